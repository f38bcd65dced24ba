<%@ page pageEncoding="UTF-8" %>
<%@ include file="outils.jspf" %>
<%-- Informations historiques {auteur, date, texte}. --%>
<% Vector lignes = (Vector) request.getAttribute("vctHisto"); %>
<h2>Informations</h2>
<table class="liste">
<% for (int i = 0; i < lignes.size(); i++) { String[] r = (String[]) lignes.get(i); %>
	<tr><td><%= r[0] %></td><td><%= r[1] %></td><td><%= ResponseUtils.filter(r[2]) %></td></tr>
<% } %>
</table>
<p><%= saisie(f, "TEXTHISTO") %> <%= bouton("Ajouter", "ajouterHisto") %></p>
