<%@ include file="/jsp/commun/haut.jsp" %>
<%@ page pageEncoding="UTF-8" import="java.util.Vector" %>
<h1>Interface billetterie</h1>
<% Vector v = (Vector) request.getAttribute("vctListManif"); %>
<html:form action="/param_outil_billeterie_manuelle" method="post">
<input type="hidden" name="HIDDEN" value="relancer"><input type="hidden" name="NBLIGNE" value="<%= v.size() %>">
Billets payés du <html:text property="DATEDEBUT" size="10"/> au <html:text property="DATEFIN" size="10"/>
<table class="liste">
	<tr><th></th><th>Manifestation</th><th>Active</th><th>Début d'envoi</th><th>Fin d'envoi</th><th>Fréquence</th></tr>
<% for (int i = 0; i < v.size(); i++) { String[] l = (String[]) v.get(i); %>
	<tr><td><input type="checkbox" name="manif<%= i %>"><input type="hidden" name="idManifestation<%= i %>" value="<%= l[0] %>"></td>
	<td><%= l[1] %></td><td><input type="checkbox" disabled<%= l[2] %>></td><td><%= l[3] %></td><td><%= l[4] %></td><td><%= l[5] %></td></tr>
<% } %>
</table>
<html:submit value="Relancer"/>
</html:form>
<%@ include file="/jsp/commun/bas.jsp" %>
