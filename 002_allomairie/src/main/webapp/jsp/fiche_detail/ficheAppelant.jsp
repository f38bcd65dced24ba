<%@ page pageEncoding="UTF-8" %>
<%@ include file="/jsp/commun/haut.jsp" %>
<%@ include file="/jsp/fiche_detail/onglets.jsp" %>
<%! static String u(String s) throws Exception { return java.net.URLEncoder.encode(t(s), "UTF-8"); } %>
<% org.apache.struts.action.DynaActionForm frm = (org.apache.struts.action.DynaActionForm) request.getAttribute("frmFicheAppelant");
   vdm.allomairie.metier.Appelant[] liste = (vdm.allomairie.metier.Appelant[]) frm.get("LISTEAPPELANT");
   vdm.allomairie.metier.Appelant app = (vdm.allomairie.metier.Appelant) frm.get("APPELANT");
   Integer vrai = vdm.allomairie.util.BooleanUtil.TRUE;
   String confirmAjout = (String) request.getAttribute("fiche_ajouterAppelantConfirm");
   String confirmCreation = (String) request.getAttribute("fiche_messageErreurConfirm");
   String existant = (String) request.getAttribute("fiche_ajouterAppelantExistantPopUp"); %>
<html:form action="/fiche_appelant" method="post">
	<input type="hidden" name="HIDDEN" value="">
	<input type="hidden" name="NUMFICHECOURANT" value="<%= nfc %>">
	<html:hidden property="ONBEFOREUNLOAD"/>
	<html:hidden property="TEST"/>
	<html:hidden property="INDICEAPPELANT"/>
	<h2>Appelants de la fiche</h2>
	<table class="liste">
		<tr><th>Code</th><th>Type</th><th>Nom</th><th>Prénom</th><th>Raison sociale</th><th>Abonné</th><th></th></tr>
	<% for (int i = 0; i < liste.length; i++) { %>
		<tr><td><%= liste[i].getId().getCodeAppelant() %></td><td><%= liste[i].getId().getAppelantType().getLibAppelantType() %></td>
		<td><%= t(liste[i].getNom()) %></td><td><%= t(liste[i].getPrenom()) %></td><td><%= t(liste[i].getRaison()) %></td><td><%= vrai.equals(liste[i].getAbon()) ? "oui" : "" %></td>
		<td><a href="fiche_appelant.do?HIDDEN=afficherListeRappel&numAppelant=<%= i %>&NUMFICHECOURANT=<%= nfc %>" target="appels">Appels</a>
		<a href="#" onclick="document.forms[0].INDICEAPPELANT.value='<%= i %>'; return envoyer('copierAppelant')">Copier</a>
		<% vdm.allomairie.metier.Communication[] cs = liste[i].getListeCommunication();
		   for (int j = 0; cs != null && j < cs.length; j++) if (vrai.equals(cs[j].getCommunicationType().getEmail()) && !"".equals(t(cs[j].getId().getValeurCommunication()))) { %>
		<a href="mail.do?dest=<%= u(cs[j].getId().getValeurCommunication()) %>&NUMFICHE=<%= fiche.getNumFiche() %>&CIVILITE=<%= u(liste[i].getCivilite() == null ? null : liste[i].getCivilite().getLibAbregCivilite()) %>&NOM=<%= u(liste[i].getNom()) %>&PRENOM=<%= u(liste[i].getPrenom()) %>&RAISON=<%= u(liste[i].getRaison()) %>" target="mail">Courriel</a><% } %></td></tr>
	<% } %>
	</table>
	<p><input type="checkbox" name="VISUAPPFICHE" <%= vrai.equals(frm.get("VISUAPPFICHE")) ? "checked" : "" %>>Appelants visibles des services
	<input type="checkbox" name="VISUAPPCOMMFICHE" <%= vrai.equals(frm.get("VISUAPPCOMMFICHE")) ? "checked" : "" %>>Coordonnées visibles des services</p>
	<h2>Appelant</h2>
	<% if (app.getId().getCodeAppelant() != null) { %><html:hidden property="APPELANT.id.codeAppelant"/>Code <%= app.getId().getCodeAppelant() %><% } %>
	<p>Type <html:select property="APPELANT.id.appelantType.idAppelantType"><html:options property="IDTYPE" labelProperty="LIBTYPE"/></html:select>
	<input type="checkbox" name="APPELANT.abon" value="-1" <%= vrai.equals(app.getAbon()) ? "checked" : "" %> onclick="envoyer('abonnerAppelant')">Abonné</p>
	<p><html:select property="APPELANT.civilite.idCivilite"><html:options property="IDCIVILITE" labelProperty="LIBCIVILITE"/></html:select>
	Nom <html:text property="APPELANT.nom"/> Prénom <html:text property="APPELANT.prenom"/> Raison sociale <html:text property="APPELANT.raison"/></p>
	<p>Adresse <html:text property="APPELANT.adr"/> <html:text property="APPELANT.cp" size="5"/> <html:text property="APPELANT.ville"/></p>
	<p><% for (int i = 0; app.getListeCommunication() != null && i < app.getListeCommunication().length; i++) { %><%= app.getListeCommunication()[i].getCommunicationType().getLibCommunicationType() %>
	<html:text property='<%= "APPELANT.listeCommunication[" + i + "].id.valeurCommunication" %>'/> <% } %></p>
	<p>Motif <html:select property="MOTIFAPPEL"><html:options property="IDMOTIFAPPEL" labelProperty="LIBMOTIFAPPEL"/></html:select>
	<html:text property="COMPLEMENTMOTIFAPPEL" size="50"/></p>
	<% if (!consultation) { %>
	<p><input type="checkbox" name="CHAMP" value="ok">Prévenir les services
	<input type="button" value="Ajouter l'appelant" onclick="envoyer('ajouterAppelant')">
	<input type="button" value="Effacer" onclick="envoyer('effacerAppelant')">
	<input type="button" value="Appelant précédent" onclick="envoyer('recupererPrecedentAppelant')">
	<% if (fiche.getNumFiche().intValue() == 0) { %><input type="button" value="Créer la fiche" onclick="envoyer('creerFiche')">
	<% } else { %><input type="button" value="Enregistrer la fiche" onclick="envoyer('modifierFiche')"><% } %></p>
	<% } %>
</html:form>
<html:form action="/fiche_appelant" method="post">
	<input type="hidden" name="HIDDEN" value="chargerAppelant">
	<input type="hidden" name="NUMFICHECOURANT" value="<%= nfc %>">
	Appelant existant (code_type) <input type="text" name="CHAMP"> <html:submit value="Charger"/>
	<input type="button" value="Annuaire" onclick="window.open('param_param_appelant_recherche.do?CHAMP=<%= u("fiche_appelant.do?HIDDEN=chargerAppelant&NUMFICHECOURANT=" + nfc) %>', 'annuaire')">
</html:form>
<% if (existant != null) { %><script type="text/javascript">alert('<%= existant %>');</script><% } %>
<% if (confirmAjout != null || confirmCreation != null) { %><script type="text/javascript">if (confirm('<%= confirmAjout != null ? confirmAjout : confirmCreation %>')) { document.forms[0].TEST.value = 0; envoyer('<%= confirmAjout != null ? "ajouterAppelant" : "creerFiche" %>'); }</script><% } %>
<%@ include file="/jsp/commun/bas.jsp" %>
