<%@ page pageEncoding="UTF-8" %>
<%@ include file="/jsp/commun/haut.jsp" %>
<%@ include file="/jsp/fiche_service/entete.jsp" %>
<% List relances = (List) ((org.apache.struts.action.DynaActionForm) request.getAttribute("frmFicheRelanceService")).get("LISTERELANCES"); %>
<table class="liste">
	<tr><th>Relancé le</th><th>Par</th><th>Traitée</th></tr>
<% for (int i = 0; relances != null && i < relances.size(); i++) { FicheServRelance r = (FicheServRelance) relances.get(i); %>
	<tr><td><%= DateFormater.getDateTime(r.getDtCreation(), "dd/MM/yyyy HH:mm") %></td><td><%= r.getCreateur().getLibUtilisateur() %></td>
	<td><%= r.getDtModif() != null ? "le " + DateFormater.getDateTime(r.getDtModif(), "dd/MM/yyyy HH:mm") + " par " + r.getModificateur().getLibUtilisateur() : "en cours" %></td></tr>
<% } %>
</table>
<html:form action="/fiche_relance_service" method="post">
	<input type="hidden" name="HIDDEN" value="ajouterRelance">
	<input type="hidden" name="NUMFICHECOURANT" value="<%= nfc %>">
	<html:hidden property="ONBEFOREUNLOAD"/>
	<html:submit value="Relancer le service"/>
</html:form>
<%@ include file="/jsp/commun/bas.jsp" %>
