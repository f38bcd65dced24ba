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
	<tr><td><%= m[1] %></td><td><%= m[2] %></td><td><%= m[4] %></td><td><a href="msg_recep_charger.do?HIDDEN=chargerMsg&MSGFICHE=1&NUMMSG=<%= m[0] %>" target="message"><%= m[7] %></a></td><td style="background-color: #<%= m[6] %>"><%= m[5] %></td><td><%= m[3] %></td></tr>
<% } %>
</table>
<a href="msg_recep_charger.do?HIDDEN=newMsg&numFiche=<%= fiche.getNumFiche() %>" target="message">Nouveau message</a>
<%@ include file="/jsp/commun/bas.jsp" %>
