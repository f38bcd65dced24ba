<%@ page pageEncoding="UTF-8" %>
<%@ include file="outils.jspf" %>
<%-- Services désignés {id, service, commune, parent, défaut, information} ; IDSERVICE<i> porte l'id de la ligne. --%>
<% Vector lignes = (Vector) request.getAttribute("vctService"), communes = (Vector) request.getAttribute("vctCommune"); %>
<h2>Services</h2>
<input type="hidden" name="NBLIGNESERVICE" value="<%= lignes.size() %>">
<table class="liste">
	<tr><th>Supprimer</th><th>Modifier</th><th>Service</th><th>Commune</th><th>Service parent</th><th>Par défaut</th><th>Pour information</th></tr>
<% for (int i = 0; i < lignes.size(); i++) { String[] r = (String[]) lignes.get(i); %>
	<tr><td><%= coche("delService" + i, false) %><input type="hidden" name="IDSERVICE<%= i %>" value="<%= r[0] %>"></td><td><%= coche("majService" + i, false) %></td>
		<td><%= r[1] %></td><td><%= liste("COMMUNE" + i, (String[]) communes.get(0), (String[]) communes.get(1), r[2], "") %></td><td><%= r[3] %></td>
		<td><%= coche("DEFAUT" + i, r[4].equals("on")) %></td><td><%= coche("INFORMATION" + i, r[5].equals("on")) %></td></tr>
<% } %>
	<tr><td></td><td></td><td><%= liste(f, "SERVICE", "SERVICE", "") %></td><td><%= liste(f, "COMMUNE", "COMMUNE", "") %></td><td><%= liste(f, "SERVICEPARENT", "SERVICEPARENT", "") %></td>
		<td><%= coche("DEFAUT", false) %></td><td><%= coche("INFORMATION", false) %></td></tr>
</table>
<p><%= bouton("Ajouter", "ajouterService") + bouton("Modifier les lignes cochées", "modifierService") + bouton("Supprimer les lignes cochées", "effacerService") %></p>
