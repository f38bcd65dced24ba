<%@ page pageEncoding="UTF-8" %>
<%@ include file="/jsp/commun/haut.jsp" %>
<%@ include file="/jsp/fiche_detail/onglets.jsp" %>
<% java.util.Vector v = (java.util.Vector) request.getAttribute("fiche_vctMsg"); %>
<html:form action="/fiche_message" method="post">
	<input type="hidden" name="HIDDEN" value="charger">
	<input type="hidden" name="NUMFICHECOURANT" value="<%= nfc %>">
	<html:hidden property="ONBEFOREUNLOAD"/>
	Trier par <select name="critereTri" onchange="submit()"><option value="0">date</option><option value="2">lecture</option><option value="4">destinataire</option><option value="5">priorité</option><option value="6">objet</option></select>
</html:form>
<table class="liste">
	<tr><th>Date</th><th>Heure</th><th>Destinataire</th><th>Objet</th><th>Priorité</th><th>Lecture</th></tr>
<% for (int i = 0; i < v.size(); i++) { String[] m = (String[]) v.get(i); %>
	<tr><td><%= m[1] %></td><td><%= m[2] %></td><td><%= m[4] %></td><td><%= m[7] %></td><td style="background-color: #<%= m[6] %>"><%= m[5] %></td><td><%= m[3] %></td></tr>
<% } %>
</table>
<%@ include file="/jsp/commun/bas.jsp" %>
