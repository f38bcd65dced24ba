<%@ page pageEncoding="UTF-8" %>
<%@ include file="outils.jspf" %>
<%-- Editions, sites web ou documents (solutions) d'une nomenclature, {id, libellé}, nommés par s. --%>
<% String s = request.getParameter("s"), S = s.toUpperCase();
Vector lignes = (Vector) request.getAttribute("vct" + s); %>
<h2><%= s.equals("Edition") ? "Editions" : s.equals("SiteWeb") ? "Sites web" : "Solutions" %></h2>
<input type="hidden" name="NBLIGNE<%= S %>" value="<%= lignes.size() %>">
<table class="liste">
<% for (int i = 0; i < lignes.size(); i++) { String[] r = (String[]) lignes.get(i); %>
	<tr><td><%= coche("del" + s + i, false) %><input type="hidden" name="ID<%= S + i %>" value="<%= r[0] %>"></td><td><%= ResponseUtils.filter(r[1]) %></td></tr>
<% } %>
</table>
<p><%= liste(f, S, S, "") + bouton("Ajouter", "ajouter" + s) + bouton("Supprimer les lignes cochées", "effacer" + s) %></p>
