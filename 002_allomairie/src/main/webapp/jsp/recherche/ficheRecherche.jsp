<%@ include file="/jsp/commun/haut.jsp" %>
<%@ include file="/jsp/recherche/commun.jspf" %>
<%-- Recherche simple des fiches ; les critères se sauvegardent et se restaurent. --%>
<% DynaActionForm f = (DynaActionForm) session.getAttribute("frmFicheRecherche");
   boolean operateur = ((Utilisateur) session.getAttribute("global_utilisateurCourant")).getService().equals(GlobalConst.PARAM_APPLI.getServiceOperateur()); %>
<script type="text/javascript">var libs = {OPERATEUR: "LIBOPE", PROVENANCE: "LIBPROV", SERVICENOMEN: "LIBSERVNOMEN", SERVICE: "LIBSERV", OBJET: "LIBOBJ", PROBLEME: "LIBPROB", ARRONDISSEMENT: "LIBARRON", QUARTIER: "LIBQUAR", SECTEUR: "LIBSECT"};</script>
<h1>Recherche de fiches</h1>
<html:form action="/fiche_recherche_charger" method="post">
<input type="hidden" name="HIDDEN" value="rechercher">
<html:hidden property="LIBOPE"/><html:hidden property="LIBPROV"/><html:hidden property="LIBSERVNOMEN"/><html:hidden property="LIBSERV"/><html:hidden property="LIBOBJ"/>
<html:hidden property="LIBPROB"/><html:hidden property="LIBARRON"/><html:hidden property="LIBQUAR"/><html:hidden property="LIBSECT"/>
<table>
<tr><td>Statut</td><td><%= cb(f, "ENCOURS", "en cours") + cb(f, "HORSDELAI", "hors délai") + cb(f, "ENATTENTE", "en attente") + cb(f, "ABANDONNEES", "abandonnées")
	+ cb(f, "SUPPRIMEES", "supprimées") + cb(f, "TRAITEES", "traitées") + cb(f, "TOUTES", "toutes") + cb(f, "ARCHIVE", "archives comprises") %></td></tr>
<tr><td>Affectation</td><td><%= cb(f, "EXECUTION", "pour exécution") + cb(f, "INFORMATION", "pour information") + (operateur ? "" : cb(f, "RAPPEL", "avec rappel service")) %></td></tr>
<tr><td>Fiches</td><td><%= cb(f, "RENDEZVOUS", "sans rendez-vous") + cb(f, "INSCRIPTION", "sans inscription") %></td></tr>
<tr><td>N° de fiche contenant</td><td><html:text property="NUMFICHE" size="10"/></td></tr>
<tr><td>Créée du</td><td><html:text property="DATECREATIONDEB" size="10"/> au <html:text property="DATECREATIONFIN" size="10"/> (jj/mm/aaaa)</td></tr>
<tr><td>Opérateur</td><td><html:select property="OPERATEUR"><html:options property="IDOPERATEUR" labelProperty="LIBOPERATEUR"/></html:select></td></tr>
<tr><td>Provenance</td><td><html:select property="PROVENANCE"><html:options property="IDPROVENANCE" labelProperty="LIBPROVENANCE"/></html:select></td></tr>
<tr><td>Service de la nomenclature</td><td><html:select property="SERVICENOMEN" onchange="envoyer(this.form, 'chargerListeDeroulantesAvecDependances')"><html:options property="IDSERVICENOMEN" labelProperty="LIBSERVICENOMEN"/></html:select>
	<input type="button" value="..." onclick="ouvrir('fiche_recherche_popup_listes.do?HIDDEN=chargerServices&PREMIERAPPEL=true&NOMEN=true')"></td></tr>
<tr><td>Objet</td><td><html:select property="OBJET" onchange="envoyer(this.form, 'chargerListeDeroulantesAvecDependances')"><html:options property="IDOBJET" labelProperty="LIBOBJET"/></html:select>
	<input type="button" value="..." onclick="ouvrir('fiche_recherche_popup_listes.do?HIDDEN=chargerObjets&PREMIERAPPEL=true&SERVICE=' + this.form.SERVICENOMEN.value)"></td></tr>
<tr><td>Problème</td><td><html:select property="PROBLEME"><html:options property="IDPROBLEME" labelProperty="LIBPROBLEME"/></html:select>
	<input type="button" value="..." onclick="ouvrir('fiche_recherche_popup_listes.do?HIDDEN=chargerProblemes&PREMIERAPPEL=true&SERVICE=' + this.form.SERVICENOMEN.value + '&OBJET=' + this.form.OBJET.value)"></td></tr>
<tr><td>Service désigné</td><td><html:select property="SERVICE"><html:options property="IDSERVICE" labelProperty="LIBSERVICE"/></html:select>
	<input type="button" value="..." onclick="ouvrir('fiche_recherche_popup_listes.do?HIDDEN=chargerServices&PREMIERAPPEL=true&NOMEN=false')"></td></tr>
<tr><td>Arrondissement</td><td><html:select property="ARRONDISSEMENT" onchange="envoyer(this.form, 'chargerListeDeroulantesAvecDependances')"><html:options property="IDARRONDISSEMENT" labelProperty="LIBARRONDISSEMENT"/></html:select>
	Quartier <html:select property="QUARTIER"><html:options property="IDQUARTIER" labelProperty="LIBQUARTIER"/></html:select>
	Secteur <html:select property="SECTEUR"><html:options property="IDSECTEUR" labelProperty="LIBSECTEUR"/></html:select></td></tr>
<tr><td>Voie</td><td><html:text property="VOIESEL" readonly="true"/><html:hidden property="IDVOIE"/><html:hidden property="IDCOMMUNEVOIE"/>
	<input type="button" value="Rechercher" onclick="ouvrir('recherche_voie.do?HIDDEN=charger')">
	n° <html:text property="BPNUMVOIE" size="5"/> <html:select property="BPEXTVOIE"><html:options property="IDBPEXTVOIE" labelProperty="LIBBPEXTVOIE"/></html:select>
	<%= cb(f, "PLUSOUMOINSDIX", "à dix près") + cb(f, "LIMITROPHES", "voies limitrophes") %></td></tr>
<tr><td>Ecole</td><td><html:text property="ECOLESEL" readonly="true"/><html:hidden property="ECOLECOMMUNE"/><html:hidden property="CODEACAD"/>
	<input type="button" value="Rechercher" onclick="ouvrir('recherche_ecole.do?HIDDEN=charger')"></td></tr>
<tr><td>Appelant contenant</td><td><html:text property="LIBAPPELANT"/> <bean:write name="frmFicheRecherche" property="APPELANTSEL"/>
	<html:hidden property="APPELANTSEL"/><html:hidden property="CODEAPPELANT"/><html:hidden property="IDAPPELANTTYPE"/></td></tr>
</table>
<input type="button" value="Rechercher" onclick="envoyer(this.form, 'rechercher')">
<input type="button" value="Effacer" onclick="envoyer(this.form, 'effacer')">
<input type="button" value="Sauvegarder les critères" onclick="envoyer(this.form, 'sauvegarder')">
<input type="button" value="Restaurer les critères" onclick="envoyer(this.form, 'restaurer')">
<input type="button" value="Recherche avancée" onclick="envoyer(this.form, 'changerPage')">
</html:form>
<%@ include file="/jsp/commun/bas.jsp" %>
