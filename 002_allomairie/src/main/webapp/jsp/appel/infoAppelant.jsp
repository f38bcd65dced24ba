<%@ page pageEncoding="UTF-8" %>
<%@ include file="/jsp/commun/hautPopup.jsp" %>
<%-- Historique d'un appelant : modifications de ses informations et de son abonnement. --%>
<% String[] titres = {"Modifications", "Abonnement"}, attributs = {"vctHisto", "vctAbon"};
   for (int t = 0; t < 2; t++) { java.util.Vector v = (java.util.Vector) request.getAttribute(attributs[t]); %>
<h2><%= titres[t] %></h2>
<table class="liste">
	<tr><th>Utilisateur</th><th>Date</th><th>Heure</th><th>Détail</th></tr>
<% for (int i = 0; v != null && i < v.size(); i++) { String[] l = (String[]) v.get(i); %>
	<tr><td><%= l[0] %></td><td><%= l[1] %></td><td><%= l[2] %></td><td><%= l[3] %></td></tr>
<% } %>
</table>
<% } %>
<%@ include file="/jsp/commun/bas.jsp" %>
