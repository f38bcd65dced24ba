<%@ include file="/jsp/commun/haut.jsp" %>
<h1>Connexions</h1>
<html:form action="/connexion" method="post">
	<input type="hidden" name="HIDDEN" value="actualiser">
	Service <html:select property="SERVICES"><html:options property="IDSERVICES" labelProperty="LIBSERVICES"/></html:select>
	Etat <html:select property="ETATS"><html:options property="IDETATS" labelProperty="LIBETATS"/></html:select>
	<html:submit value="Actualiser"/>
</html:form>
<table class="liste">
	<tr><th>Utilisateur</th><th>Service</th><th>Dernière connexion</th><th>Sessions</th><th>Dernier passage</th></tr>
<% java.util.Vector v = (java.util.Vector) session.getAttribute("connexion_vctUtilisateurs");
   for (int i = 0; v != null && i < v.size(); i++) { String[] l = (String[]) v.get(i); %>
	<tr class="<%= l[0] %>"><td><%= l[1] %></td><td><%= l[2] %></td><td><%= l[3] %></td><td><%= l[4] %></td><td><%= l[5] %></td></tr>
<% } %>
</table>
<%@ include file="/jsp/commun/bas.jsp" %>
