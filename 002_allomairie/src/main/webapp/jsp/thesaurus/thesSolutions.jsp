<%@ page pageEncoding="UTF-8" %>
<%@ include file="/jsp/commun/haut.jsp" %>
<h1>Solutions</h1>
<table class="liste">
	<tr><th>Document</th><th>Validité</th></tr>
<% java.util.Vector v = (java.util.Vector) request.getAttribute("vctDoc");
   for (int i = 0; v != null && i < v.size(); i++) { vdm.allomairie.metier.Document d = (vdm.allomairie.metier.Document) v.get(i); %>
	<tr><td><a href="<%= d.getPathDocumentAffichage() %>" target="_blank"><%= d.getTxt() %></a></td><td><%= d.getDateValiditeAffichage() == null ? "" : d.getDateValiditeAffichage() %></td></tr>
<% } %>
</table>
<h2>Sites web</h2>
<ul>
<% v = (java.util.Vector) request.getAttribute("vctSite");
   for (int i = 0; v != null && i < v.size(); i++) { vdm.allomairie.metier.SiteWeb s = (vdm.allomairie.metier.SiteWeb) v.get(i); %>
	<li><a href="<%= s.getUrl() %>" target="_blank"><%= s.getLibSiteWeb() %></a></li>
<% } %>
</ul>
<%@ include file="/jsp/commun/bas.jsp" %>
