<%@ page pageEncoding="UTF-8" %>
<%@ include file="outils.jspf" %>
<%-- Conditions de saisie {ordre, texte} : ORDREOLD<i> garde l'ordre enregistré, qui fait partie de la clé. --%>
<% Vector lignes = (Vector) request.getAttribute("vctCondition"); %>
<h2>Conditions</h2>
<input type="hidden" name="NBLIGNECONDITION" value="<%= lignes.size() %>">
<table class="liste">
	<tr><th>Supprimer</th><th>Modifier</th><th>Ordre</th><th>Condition</th></tr>
<% for (int i = 0; i < lignes.size(); i++) { String[] r = (String[]) lignes.get(i); %>
	<tr><td><%= coche("delCondition" + i, false) %><input type="hidden" name="ORDREOLD<%= i %>" value="<%= r[0] %>"></td><td><%= coche("majCondition" + i, false) %></td>
		<td><input name="ORDRE<%= i %>" value="<%= r[0] %>" size="3"></td><td><input name="CONDITION<%= i %>" value="<%= ResponseUtils.filter(r[1]) %>"></td></tr>
<% } %>
	<tr><td></td><td></td><td><input name="ORDRE" value="<%= v(f, "ORDRE") %>" size="3"></td><td><%= saisie(f, "CONDITION") %></td></tr>
</table>
<p><%= bouton("Ajouter", "ajouterCondition") + bouton("Modifier les lignes cochées", "modifierCondition") + bouton("Supprimer les lignes cochées", "effacerCondition") %></p>
