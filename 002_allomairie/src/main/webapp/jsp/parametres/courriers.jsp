<%@ page pageEncoding="UTF-8" %>
<%@ include file="commun.jspf" %>
<%-- Courriers d'une édition (ordre, lien ; LIENCOURRIER<i> garde le lien enregistré, qui fait partie de la clé)
     et courriers liés (ordre). --%>
<% Vector lignes = (Vector) request.getAttribute("paramparam_vctCourrier"), lies = (Vector) request.getAttribute("paramparam_vctCourrierLie");
if (lignes != null) { %>
<h2>Courriers</h2>
<input type="hidden" name="NBLIGNE" value="<%= lignes.size() - 1 %>">
<table class="liste">
	<tr><th>Supprimer</th><th>Modifier</th><th>Courrier</th><th>Ordre</th><th>Lien</th></tr>
<% for (int i = 0; i < lignes.size(); i++) { String[] r = (String[]) lignes.get(i); %>
	<tr><td><input type="checkbox" name="del<%= i %>"><input type="hidden" name="IDCOURRIER<%= i %>" value="<%= r[0] %>"><input type="hidden" name="LIENCOURRIER<%= i %>" value="<%= r[3] %>"></td>
		<td><input type="checkbox" name="maj<%= i %>"></td><td><%= r[1] %></td><td><input name="ORDRE<%= i %>" value="<%= r[2] %>" size="3"></td><td><input type="checkbox" name="LIEN<%= i %>"<%= r[3].equals("on") ? " checked" : "" %>></td></tr>
<% } %>
	<tr><td></td><td></td><td><%= liste(f, "COURRIERS", "") %></td><td><input name="ORDRE" size="3"></td><td><input type="checkbox" name="LIEN"></td></tr>
</table>
<p><input type="submit" value="Ajouter" onclick="this.form.HIDDEN.value='ajouterCourrier'">
<input type="submit" value="Modifier les lignes cochées" onclick="this.form.HIDDEN.value='modifierCourrier'">
<input type="submit" value="Supprimer les lignes cochées" onclick="this.form.HIDDEN.value='effacerCourrier'"></p>
<h2>Courriers liés</h2>
<input type="hidden" name="NBLIGNELIE" value="<%= lies.size() - 1 %>">
<table class="liste">
	<tr><th>Supprimer</th><th>Modifier</th><th>Courrier</th><th>Ordre</th></tr>
<% for (int i = 0; i < lies.size(); i++) { String[] r = (String[]) lies.get(i); %>
	<tr><td><input type="checkbox" name="dellie<%= i %>"><input type="hidden" name="IDCOURRIERLIE<%= i %>" value="<%= r[0] %>"></td>
		<td><input type="checkbox" name="majlie<%= i %>"></td><td><%= r[1] %></td><td><input name="ORDRELIE<%= i %>" value="<%= r[2] %>" size="3"></td></tr>
<% } %>
	<tr><td></td><td></td><td><%= liste(f, "COURRIERSLIE", "") %></td><td><input name="ORDRELIE" size="3"></td></tr>
</table>
<p><input type="submit" value="Ajouter" onclick="this.form.HIDDEN.value='ajouterCourrierLie'">
<input type="submit" value="Modifier les lignes cochées" onclick="this.form.HIDDEN.value='modifierCourrierLie'">
<input type="submit" value="Supprimer les lignes cochées" onclick="this.form.HIDDEN.value='effacerCourrierLie'"></p>
<% } %>
