<%@ page pageEncoding="UTF-8" %>
<%@ include file="/jsp/commun/haut.jsp" %>
<h1>Messages reçus</h1>
<% java.util.Vector v = (java.util.Vector) request.getAttribute("vctMsg"); String tri = "msg_recep_charger.do?HIDDEN=charger&critereTri="; %>
<form action="msg_recep_charger.do" method="post">
	<input type="hidden" name="HIDDEN" value="effacerListeMsg">
	<input type="hidden" name="NBLIGNE" value="<%= v.size() - 1 %>">
	<table class="liste">
		<tr><th></th><th><a href="<%= tri %>1">Date</a></th><th>Heure</th><th><a href="<%= tri %>2">Etat</a></th><th><a href="<%= tri %>3">Expéditeur</a></th><th><a href="<%= tri %>5">Priorité</a></th><th><a href="<%= tri %>6">Objet</a></th></tr>
<% for (int i = 0; i < v.size(); i++) { String[] l = (String[]) v.get(i); %>
		<tr style="background-color:#<%= l[6] %>"><td><input type="checkbox" name="del<%= i %>"><input type="hidden" name="NUMMSG<%= i %>" value="<%= l[0] %>"></td><td><%= l[1] %></td><td><%= l[2] %></td><td><%= l[3] %></td><td><%= l[4] %></td><td><%= l[5] %></td><td><a href="msg_recep_charger.do?HIDDEN=chargerMsg&NUMMSG=<%= l[0] %>" target="message"><%= l[7] %></a></td></tr>
<% } %>
	</table>
	<input type="submit" value="Supprimer la sélection">
	<input type="button" value="Tout supprimer" onclick="if (confirm('Supprimer tous les messages ?')) location.href = 'msg_recep_charger.do?HIDDEN=effacerAllMsg'">
	<input type="button" value="Nouveau message" onclick="window.open('msg_recep_charger.do?HIDDEN=newMsg', 'message')">
</form>
<%@ include file="/jsp/commun/bas.jsp" %>
