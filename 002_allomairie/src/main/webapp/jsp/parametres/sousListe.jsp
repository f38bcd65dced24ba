<%@ page pageEncoding="UTF-8" %>
<%@ include file="commun.jspf" %>
<%-- Sous-liste {id, libellé} d'une fiche de saisie, dans l'attribut v : les lignes cochées (d<i>, "del" par défaut,
     id dans l<i>) vont à la méthode e (effacer<s> par défaut), la liste déroulante a à la méthode ajouter<s>. --%>
<% Vector lignes = (Vector) request.getAttribute(request.getParameter("v"));
String a = request.getParameter("a"), s = request.getParameter("s"), l = request.getParameter("l");
String d = request.getParameter("d") == null ? "del" : request.getParameter("d"), e = request.getParameter("e") == null ? "effacer" + s : request.getParameter("e");
if (lignes != null) { %>
<h2><%= libelle(a) %></h2>
<input type="hidden" name="NBLIGNE" value="<%= lignes.size() - 1 %>">
<table class="liste">
<% for (int i = 0; i < lignes.size(); i++) { String[] r = (String[]) lignes.get(i); %>
	<tr><td><input type="checkbox" name="<%= d + i %>"><input type="hidden" name="<%= l + i %>" value="<%= r[0] %>"></td><td><%= r[1] %></td></tr>
<% } %>
</table>
<p><%= liste(f, a, "") %> <input type="submit" value="Ajouter" onclick="this.form.HIDDEN.value='ajouter<%= s %>'">
<input type="submit" value="Supprimer les lignes cochées" onclick="this.form.HIDDEN.value='<%= e %>'"></p>
<% } %>
