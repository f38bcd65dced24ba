<%@ page pageEncoding="UTF-8" %>
<%@ include file="/jsp/commun/haut.jsp" %>
<%@ include file="/jsp/agenda/commun.jsp" %>
<%-- Réservations de l'utilisateur, sans fiche, sur les agendas de rendez-vous et d'inscription. --%>
<% Vector[] listes = {(Vector) request.getAttribute("reservations_vctResaRdv"), (Vector) request.getAttribute("reservations_vctResaInscription")}; %>
<h1>Mes réservations</h1>
<% if (request.getAttribute("fiche_messageErreur") != null) { %><p class="erreurs"><%= request.getAttribute("fiche_messageErreur") %></p><% } %>
<html:form action="/reservations" method="post">
	<input type="hidden" name="HIDDEN" value="supprimer">
<% for (int l = 0; l < 2; l++) { %>
	<h2><%= l == 0 ? "Rendez-vous" : "Inscriptions" %></h2>
	<table class="liste">
		<tr><th></th><% if (l == 0) { %><th>Créneau</th><% } %><th>Eléments</th><th>Places réservées</th><th>Places restantes</th></tr>
<% for (int i = 0; i < listes[l].size(); i++) { VoCreneau r = (VoCreneau) listes[l].get(i); %>
		<tr><td><input type="radio" name="IDRESERVATIONSELECTIONNE" value="<%= r.getIdFicheAgenda() %>"></td><% if (l == 0) { %><td><%= creneau(r) %></td><% } %>
		<td><%= t(r.getListeElements()) %></td><td><%= r.getNbFicheAgenda() %></td><td><%= r.getNbElementsRestants() %></td></tr>
<% } %>
	</table>
<% } %>
	<html:submit value="Supprimer la réservation"/>
</html:form>
<%@ include file="/jsp/commun/bas.jsp" %>
