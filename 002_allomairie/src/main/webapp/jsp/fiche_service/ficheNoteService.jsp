<%@ page pageEncoding="UTF-8" %>
<%@ include file="/jsp/commun/haut.jsp" %>
<%@ include file="/jsp/fiche_service/entete.jsp" %>
<% List notes = (List) ((org.apache.struts.action.DynaActionForm) request.getAttribute("frmFicheNoteService")).get("LISTENOTES"); %>
<table class="liste">
	<tr><th>Date</th><th>Auteur</th><th>Note</th></tr>
<% for (int i = 0; notes != null && i < notes.size(); i++) { FicheServInfo n = (FicheServInfo) notes.get(i); %>
	<tr><td><%= DateFormater.getDateTime(n.getDtCreation(), "dd/MM/yyyy HH:mm") %></td><td><%= n.getCreateur().getLibUtilisateur() %></td><td><%= n.getTxtFicheServInfo() %></td></tr>
<% } %>
</table>
<html:form action="/fiche_note_service" method="post">
	<input type="hidden" name="HIDDEN" value="ajouterNote">
	<input type="hidden" name="NUMFICHECOURANT" value="<%= nfc %>">
	<html:hidden property="ONBEFOREUNLOAD"/>
	<html:textarea property="NOTE" cols="80" rows="4"/><br><html:submit value="Ajouter la note"/>
</html:form>
<%@ include file="/jsp/commun/bas.jsp" %>
