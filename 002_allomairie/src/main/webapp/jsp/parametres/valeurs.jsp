<%@ page pageEncoding="UTF-8" %>
<%@ include file="commun.jspf" %>
<%-- Valeurs d'un paramètre d'agenda : code et libellé ; seul le libellé d'une valeur se modifie. --%>
<% Vector lignes = (Vector) request.getAttribute("vctAgendaParamValeur");
if (lignes != null) { %>
<h2>Valeurs</h2>
<input type="hidden" name="NBLIGNE" value="<%= lignes.size() - 1 %>">
<table class="liste">
	<tr><th>Supprimer</th><th>Modifier</th><th>Code</th><th>Libellé</th></tr>
<% for (int i = 0; i < lignes.size(); i++) { String[] r = (String[]) lignes.get(i); %>
	<tr><td><input type="checkbox" name="del<%= i %>"></td><td><input type="checkbox" name="maj<%= i %>"></td>
		<td><input type="hidden" name="IDAGENDAPARAMVALEUR<%= i %>" value="<%= r[1] %>"><%= r[1] %></td><td><input name="LIBAGENDAPARAMVALEUR<%= i %>" value="<%= ResponseUtils.filter(r[2]) %>"></td></tr>
<% } %>
	<tr><td></td><td></td><td><input name="IDAGENDAPARAMVALEUR" value="<%= valeur(f, "IDAGENDAPARAMVALEUR") %>"></td><td><input name="LIBAGENDAPARAMVALEUR" value="<%= valeur(f, "LIBAGENDAPARAMVALEUR") %>"></td></tr>
</table>
<p><input type="submit" value="Ajouter" onclick="this.form.HIDDEN.value='ajouterValeur'">
<input type="submit" value="Modifier les lignes cochées" onclick="this.form.HIDDEN.value='modifierValeur'">
<input type="submit" value="Supprimer les lignes cochées" onclick="this.form.HIDDEN.value='effacerValeur'"></p>
<% } %>
