<%@ page pageEncoding="UTF-8" %>
<%@ include file="commun.jspf" %>
<%-- Nomenclatures (objet, problème) d'une édition ou d'un regroupement statistique : cases d<i>, nombre de lignes
     dans le champ n ; choisir un objet ou un problème recharge l'autre liste (actualiseTheme). --%>
<% Vector lignes = (Vector) request.getAttribute("paramparam_vctTheme");
String d = request.getParameter("d"), maj = " onchange=\"this.form.HIDDEN.value='actualiseTheme';this.form.submit()\"";
if (lignes != null) { %>
<h2>Nomenclatures</h2>
<input type="hidden" name="<%= request.getParameter("n") %>" value="<%= lignes.size() - 1 %>">
<table class="liste">
	<tr><th></th><th>Objet</th><th>Problème</th></tr>
<% for (int i = 0; i < lignes.size(); i++) { String[] r = (String[]) lignes.get(i); %>
	<tr><td><input type="checkbox" name="<%= d + i %>"><input type="hidden" name="IDOBJET<%= i %>" value="<%= r[0] %>"><input type="hidden" name="IDPROBLEME<%= i %>" value="<%= r[1] %>"></td><td><%= r[2] %></td><td><%= r[3] %></td></tr>
<% } %>
</table>
<p><%= liste(f, "OBJET", maj) %> <%= liste(f, "PROBLEME", maj) %> <input type="submit" value="Ajouter" onclick="this.form.HIDDEN.value='ajouterTheme'">
<input type="submit" value="Supprimer les lignes cochées" onclick="this.form.HIDDEN.value='effacerTheme'"></p>
<% } %>
