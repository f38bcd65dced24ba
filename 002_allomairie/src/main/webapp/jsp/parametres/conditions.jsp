<%@ page pageEncoding="UTF-8" %>
<%@ include file="commun.jspf" %>
<%-- Conditions de saisie d'un objet : les lignes cochées "Modifier" sont mises à jour, les lignes cochées
     "Supprimer" effacées. --%>
<% Vector lignes = (Vector) request.getAttribute("paramparam_vctCond");
if (lignes != null) { %>
<h2>Conditions de saisie</h2>
<input type="hidden" name="NBLIGNE" value="<%= lignes.size() - 1 %>">
<table class="liste">
	<tr><th>Supprimer</th><th>Modifier</th><th>Ordre</th><th>Condition</th></tr>
<% for (int i = 0; i < lignes.size(); i++) { String[] r = (String[]) lignes.get(i); %>
	<tr><td><input type="checkbox" name="del<%= i %>"><input type="hidden" name="IDOBJET<%= i %>" value="<%= r[0] %>"><input type="hidden" name="ORDREOLD<%= i %>" value="<%= r[1] %>"></td>
		<td><input type="checkbox" name="maj<%= i %>"></td><td><input name="ORDRE<%= i %>" value="<%= r[1] %>" size="3"></td><td><input name="TXTCONDITION<%= i %>" value="<%= ResponseUtils.filter(r[2]) %>"></td></tr>
<% } %>
	<tr><td></td><td></td><td><input name="ORDRECONDITION" value="<%= valeur(f, "ORDRECONDITION") %>" size="3"></td><td><input name="TXTCONDITION" value="<%= valeur(f, "TXTCONDITION") %>"></td></tr>
</table>
<p><input type="submit" value="Ajouter" onclick="this.form.HIDDEN.value='ajouterCondition'">
<input type="submit" value="Modifier les lignes cochées" onclick="this.form.HIDDEN.value='modifierCondition'">
<input type="submit" value="Supprimer les lignes cochées" onclick="this.form.HIDDEN.value='effacerCondition'"></p>
<% } %>
