<%@ include file="/jsp/commun/haut.jsp" %>
<%@ include file="/jsp/recherche/commun.jspf" %>
<%-- Recherche avancée : ses critères s'ajoutent à ceux de la recherche simple. --%>
<% DynaActionForm f = (DynaActionForm) session.getAttribute("frmFicheRechercheAvance"); %>
<script type="text/javascript">var libs = {COMMUNE: "LIBCOM", SOURCE: "LIBSRC", INTERVENANT: "LIBINTERV", MOTIF: "LIBMOT", URGENCE: "LIBURG", NOMENTHEME: "LIBNOMTHE", QUESTION: "LIBQUEST", REPONSE: "LIBREP"};</script>
<h1>Recherche avancée de fiches</h1>
<html:form action="/fiche_recherche_avance" method="post">
<input type="hidden" name="HIDDEN" value="rechercher">
<html:hidden property="LIBCOM"/><html:hidden property="LIBSRC"/><html:hidden property="LIBINTERV"/><html:hidden property="LIBMOT"/>
<html:hidden property="LIBURG"/><html:hidden property="LIBNOMTHE"/><html:hidden property="LIBQUEST"/><html:hidden property="LIBREP"/>
<table>
<tr><td>Commune</td><td><html:select property="COMMUNE"><html:options property="IDCOMMUNE" labelProperty="LIBCOMMUNE"/></html:select></td></tr>
<tr><td>Source</td><td><html:select property="SOURCE"><html:options property="IDSOURCE" labelProperty="LIBSOURCE"/></html:select></td></tr>
<tr><td>Urgence</td><td><html:select property="URGENCE"><html:options property="IDURGENCE" labelProperty="LIBURGENCE"/></html:select></td></tr>
<tr><td>Thème</td><td><html:select property="NOMENTHEME"><html:options property="IDNOMENTHEME" labelProperty="LIBNOMENTHEME"/></html:select></td></tr>
<tr><td>Heure de création de</td><td><html:text property="HEURECREATIONDEB" size="5"/> à <html:text property="HEURECREATIONFIN" size="5"/> (hh:mm:ss)</td></tr>
<tr><td>Modifiée du</td><td><html:text property="DATEMODIFDEB" size="10"/> au <html:text property="DATEMODIFFIN" size="10"/></td></tr>
<tr><td>Modifiée par un service du</td><td><html:text property="DATEMODIFSERVDEB" size="10"/> au <html:text property="DATEMODIFSERVFIN" size="10"/></td></tr>
<tr><td>Exécutée du</td><td><html:text property="DATEEXECDEB" size="10"/> au <html:text property="DATEEXECFIN" size="10"/></td></tr>
<tr><td>Exécution saisie du</td><td><html:text property="DATESAISIEEXECDEB" size="10"/> au <html:text property="DATESAISIEEXECFIN" size="10"/></td></tr>
<tr><td>Date butée du</td><td><html:text property="DATEBUTEEDEB" size="10"/> au <html:text property="DATEBUTEEFIN" size="10"/></td></tr>
<tr><td>Rendez-vous du</td><td><html:text property="DATERDVDEB" size="10"/> au <html:text property="DATERDVFIN" size="10"/></td></tr>
<tr><td>Service en attente</td><td><html:radio property="SERVICEENATTENTE" value="oui"/>oui <html:radio property="SERVICEENATTENTE" value="non"/>non <html:radio property="SERVICEENATTENTE" value="inactif"/>indifférent</td></tr>
<tr><td>Intervenant</td><td><html:select property="INTERVENANT"><html:options property="IDINTERVENANT" labelProperty="LIBINTERVENANT"/></html:select></td></tr>
<tr><td>Motif</td><td><html:select property="MOTIF"><html:options property="IDMOTIF" labelProperty="LIBMOTIF"/></html:select></td></tr>
<tr><td>Fiche éditée</td><td><html:radio property="FICHEEDITE" value="oui"/>oui <html:radio property="FICHEEDITE" value="non"/>non <html:radio property="FICHEEDITE" value="inactif"/>indifférent</td></tr>
<tr><td>Relances</td><td><%= cb(f, "RELANCEENCOURS", "en cours") + cb(f, "RELANCEEXECUTEE", "exécutées") + cb(f, "RELANCESANS", "sans relance") %>
	créées du <html:text property="DATECREATIONRELANCEDEB" size="10"/> au <html:text property="DATECREATIONRELANCEFIN" size="10"/>
	exécutées du <html:text property="DATEEXECRELANCEDEB" size="10"/> au <html:text property="DATEEXECRELANCEFIN" size="10"/></td></tr>
<tr><td>Rappels</td><td><%= cb(f, "RAPPELOPERATEUR", "de l'opérateur") + cb(f, "RAPPELAPPELANT", "de l'appelant") + cb(f, "RAPPELSANS", "sans rappel") %></td></tr>
<tr><td>Appelants</td><td>au moins <html:text property="NBRAPPELANT" size="3"/> ; moyen de communication contenant <html:text property="MOYENCOM"/></td></tr>
<tr><td>Question</td><td><html:select property="QUESTION"><html:options property="IDQUESTION" labelProperty="LIBQUESTION"/></html:select>
	réponse <html:select property="REPONSE"><html:options property="IDREPONSE" labelProperty="LIBREPONSE"/></html:select>
	<%= cb(f, "REPONSELIEE", "liée à la question") %> texte <html:text property="REPONSETEXT"/></td></tr>
</table>
<input type="button" value="Rechercher" onclick="envoyer(this.form, 'rechercher')">
<input type="button" value="Effacer" onclick="envoyer(this.form, 'effacer')">
<input type="button" value="Sauvegarder les critères" onclick="envoyer(this.form, 'sauvegarder')">
<input type="button" value="Restaurer les critères" onclick="envoyer(this.form, 'restaurer')">
<input type="button" value="Recherche simple" onclick="envoyer(this.form, 'changerPage')">
</html:form>
<%@ include file="/jsp/commun/bas.jsp" %>
