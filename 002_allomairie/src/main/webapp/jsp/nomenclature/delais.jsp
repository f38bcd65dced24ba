<%@ page pageEncoding="UTF-8" %>
<%@ include file="outils.jspf" %>
<%-- Délais des services {service, libellé, délai}. --%>
<% Vector lignes = (Vector) request.getAttribute("vctDelaiService"), delais = (Vector) request.getAttribute("vctDelai"); %>
<h2>Délais des services</h2>
<input type="hidden" name="NBLIGNEDELAISERVICE" value="<%= lignes.size() %>">
<table class="liste">
	<tr><th>Supprimer</th><th>Modifier</th><th>Service</th><th>Délai</th></tr>
<% for (int i = 0; i < lignes.size(); i++) { String[] r = (String[]) lignes.get(i); %>
	<tr><td><%= coche("delDelaiService" + i, false) %><input type="hidden" name="IDDELAISERVICE<%= i %>" value="<%= r[0] %>"></td><td><%= coche("majDelaiService" + i, false) %></td>
		<td><%= r[1] %></td><td><%= liste("DELAI" + i, (String[]) delais.get(0), (String[]) delais.get(1), r[2], "") %></td></tr>
<% } %>
	<tr><td></td><td></td><td><%= liste(f, "SERVICEDELAI", "SERVICEDELAI", "") %></td><td><%= liste(f, "DELAISERVICE", "DELAISERVICE", "") %></td></tr>
</table>
<p><%= bouton("Ajouter", "ajouterDelaiService") + bouton("Modifier les lignes cochées", "modifierDelaiService") + bouton("Supprimer les lignes cochées", "effacerDelaiService") %></p>
