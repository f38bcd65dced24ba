<%@ page pageEncoding="UTF-8" %>
<%@ include file="/jsp/commun/haut.jsp" %>
<%@ include file="/jsp/agenda/commun.jsp" %>
<%-- Justificatifs (billets), compléments par billet et compléments communs d'une réservation, avec leurs tarifs. --%>
<% Vector justificatifs = (Vector) request.getAttribute("vctJustificatif");
   Vector complements = (Vector) request.getAttribute("vctComplementTarif");
   Vector communs = (Vector) request.getAttribute("vctComplementCommun"); %>
<h1>Justificatifs et tarifs<%= "true".equals(request.getAttribute("modification")) ? " (modification)" : "" %></h1>
<html:form action="/fiche_agenda_tarif" method="post">
	<input type="hidden" name="HIDDEN" value="enregistrer">
	<html:hidden property="NBLIGNEJUSTIFICATIF"/><html:hidden property="NBLIGNECOMPLEMENT"/><html:hidden property="NBLIGNECOMMUN"/>
	<p>Places demandées : <bean:write name="frmFicheAgendaTarif" property="NBCRENEAUX"/></p>
	<table class="liste">
		<tr><th>Justificatif</th><th>Tarif</th><th>Prix</th><th>Nombre</th></tr>
<% for (int i = 0; i < justificatifs.size(); i++) { Object[] j = (Object[]) justificatifs.get(i); %>
		<tr><td><%= j[1] %><input type="hidden" name="just<%= i %>" value="<%= j[0] %>"><input type="hidden" name="libJust<%= i %>" value="<%= j[1] %>"></td>
		<td><%= j[3] %><input type="hidden" name="tarif<%= i %>" value="<%= j[2] %>"></td><td><%= j[4] %><input type="hidden" name="prix<%= i %>" value="<%= j[4] %>"></td>
		<td><input type="text" name="nbPlace<%= i %>" size="3" value="<%= j[5] %>"><input type="hidden" name="nbPlaceOld<%= i %>" value="<%= j[5] %>"></td></tr>
<% } %>
	</table>
	<table class="liste">
		<tr><th>Complément par billet</th><th>Prix</th><th>Nombre</th></tr>
<% for (int i = 0; i < complements.size(); i++) { Object[] c = (Object[]) complements.get(i); %>
		<tr><td><%= c[1] %><input type="hidden" name="cpt<%= i %>" value="<%= c[0] %>"><input type="hidden" name="libComplement<%= i %>" value="<%= c[1] %>"></td>
		<td><%= c[2] %><input type="hidden" name="prixCpt<%= i %>" value="<%= c[2] %>"></td>
		<td><input type="text" name="nombre<%= i %>" size="3" value="<%= c[3] %>"><input type="hidden" name="nombreOld<%= i %>" value="<%= c[3] %>"></td></tr>
<% } %>
	</table>
	<table class="liste">
		<tr><th>Complément commun</th><th>Prix</th><th>Nombre</th></tr>
<% for (int i = 0; i < communs.size(); i++) { Object[] c = (Object[]) communs.get(i); %>
		<tr><td><%= c[1] %><input type="hidden" name="cptCommun<%= i %>" value="<%= c[0] %>"><input type="hidden" name="libCommun<%= i %>" value="<%= c[1] %>"></td>
		<td><%= c[2] %><input type="hidden" name="prixCommun<%= i %>" value="<%= c[2] %>"></td>
		<td><input type="text" name="nombreCommun<%= i %>" size="3" value="<%= c[3] %>"><input type="hidden" name="nombreCommunOld<%= i %>" value="<%= c[3] %>"></td></tr>
<% } %>
	</table>
	<html:submit value="Enregistrer"/>
</html:form>
<%@ include file="/jsp/commun/bas.jsp" %>
