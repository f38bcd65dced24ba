<%@ page pageEncoding="UTF-8" %>
<%@ include file="/jsp/commun/haut.jsp" %>
<%@ include file="/jsp/fiche_service/entete.jsp" %>
<% Vector reponses = (Vector) AlloMairieDisptachAction.getAttribute("fiche_vctFicheServReponses_map", request, true);
   Vector reroutage = (Vector) AlloMairieDisptachAction.getAttribute("fiche_vctMessagePrReroutage_map", request, true);
   String attente = Boolean.TRUE.equals(AlloMairieDisptachAction.getAttribute("fiche_flagPrDtExecDuServiceEnAttente_map", request, true))
		? (String) AlloMairieDisptachAction.getAttribute("fiche_flagPrListFicheServPrEnvoiMailOuMessage_map", request, true) : "";
   String[] alertes = { (String) request.getAttribute("fiche_messagePopUp"), (String) request.getAttribute("fiche_messagePopUpFichesLiees") };
   String confirmation = (String) request.getAttribute("fiche_messageConfirm"); %>
<script type="text/javascript">
var avertissements = {<% for (int i = 0; reroutage != null && i < reroutage.size(); i++) { String[] m = (String[]) reroutage.get(i); %>'<%= m[0] %>': '<%= m[1] %>', <% } %>exec: '<%= attente %>'};
<% for (int i = 0; i < alertes.length; i++) if (alertes[i] != null) { %>alert('<%= alertes[i] %>');
<% } if (confirmation != null) { %>if (confirm('<%= confirmation %>')) location.href = 'fiche_detail_service.do?HIDDEN=executerRelances&NUMFICHECOURANT=<%= nfc %>';
<% } if (request.getAttribute("fiche_flagPrFermer") != null) { %>if (opener) opener.location.href = 'fiche_detail.do?HIDDEN=charger&NUMFICHECOURANT=<%= nfc %>'; window.close();
<% } %></script>
<html:form action="/fiche_detail_service" method="post">
	<input type="hidden" name="HIDDEN" value="">
	<input type="hidden" name="NUMFICHECOURANT" value="<%= nfc %>">
	<html:hidden property="ONBEFOREUNLOAD"/>
	<html:hidden property="IDREPONSE"/>
	<% if (fs.getFicheServAttente() != null) { %><p>En attente du service <%= fs.getFicheServAttente().getService().getLibService() %> (<%= fs.getFicheServAttente().getId().getOrdre() %>)</p><% } %>
	<p>Exécutée le <html:text property="DATEEXEC" size="10"/> à <html:text property="HEUREEXEC" size="5"/>
	Date butée <html:text property="DATEBUTEE" size="10"/> <html:checkbox property="RAPPEL"/>Rappel</p>
	<h2>Réponses</h2>
	<table class="liste">
		<tr><th>Date</th><th>Auteur</th><th>Réponse</th><th>Texte</th><th></th></tr>
	<% for (int i = 0; i < reponses.size(); i++) { FicheServInfo r = (FicheServInfo) reponses.get(i); %>
		<tr><td><%= DateFormater.getDateTime(r.getDtCreation(), "dd/MM/yyyy HH:mm") %></td><td><%= r.getCreateur().getLibUtilisateur() %></td>
		<td><%= r.getMotifReponse() != null ? r.getMotifReponse().getLibMotifReponse() : "" %></td><td><%= r.getTxtFicheServInfo() %></td>
		<td><a href="fiche_detail_service.do?HIDDEN=afficherReponse&IDREPONSE=<%= r.getIdFicheServInfo() %>&NUMFICHECOURANT=<%= nfc %>" target="reponse">Modifier</a>
		<a href="#" onclick="if (confirm('Supprimer la réponse ?')) { document.forms[0].IDREPONSE.value = '<%= r.getIdFicheServInfo() %>'; envoyer('supprimerReponse'); } return false">Supprimer</a></td></tr>
	<% } %>
	</table>
	<p><html:select property="REP"><html:options property="IDREP" labelProperty="LIBREP"/></html:select><br>
	<html:textarea property="REPONSE" cols="80" rows="4"/><br>
	<input type="button" value="Ajouter la réponse" onclick="envoyer('ajouterReponse')"></p>
	<h2>Re-routage</h2>
	<p><html:select property="REROUTAGE"><html:options property="IDREROUTAGE" labelProperty="LIBREROUTAGE"/></html:select>
	<html:select property="MOTIF"><html:options property="IDMOTIF" labelProperty="LIBMOTIF"/></html:select> ((c) : réponse obligatoire)<br>
	<html:radio property="POUREXEC" value="E"/>Pour exécution <html:radio property="POUREXEC" value="I"/>Pour information -
	contrôle <html:radio property="CONTROLE" value="sans"/>sans <html:radio property="CONTROLE" value="apres"/>après le service re-routé<br>
	<input type="checkbox" name="CHAMP" value="true">Les services en attente de celui-ci attendront le service re-routé</p>
	<p><input type="button" value="Valider" onclick="validerService()"> <input type="button" value="Fermer" onclick="window.close()"></p>
</html:form>
<%@ include file="/jsp/commun/bas.jsp" %>
