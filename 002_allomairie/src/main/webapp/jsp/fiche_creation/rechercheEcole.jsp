<%@ include file="/jsp/commun/hautPopup.jsp" %>
<%@ page pageEncoding="UTF-8" %>
<%-- Recherche d'une école active ; le choix est rendu à la page appelante par choisirEcole("idCommune|codeAcad", libellé). --%>
<h1>Recherche d'école</h1>
<html:form action="/recherche_ecole" method="post">
	<input type="hidden" name="HIDDEN" value="charger">
	<input type="hidden" name="PREMIERAPPEL" value="false">
	Nom <html:text property="ECOLE"/> <html:checkbox property="ECOLECOMMENCEPAR"/> commence par<br>
	Code académique <html:text property="CODEACAD"/> <html:checkbox property="CODEACADCOMMENCEPAR"/> commence par<br>
	Commune <html:select property="COMMUNE"><html:options property="IDCOMMUNE" labelProperty="LIBCOMMUNE"/></html:select>
	<html:submit value="Rechercher"/>
</html:form>
<table class="liste">
<% Vector v = (Vector) request.getAttribute("recherche_ecole_vctListeEcoles");
   for (int i = 0; v != null && i < v.size(); i++) { Object[] l = (Object[]) v.get(i); %>
	<tr><td><a href="javascript:window.opener.choisirEcole('<%= l[5] %>|<%= l[0] %>', '<%= (l[1] + " " + l[2]).replace("'", "\\'") %>'); window.close();"><%= l[1] %> <%= l[2] %></a></td><td><%= l[0] %></td><td><%= l[4] %> <%= l[3] %> <%= l[6] %></td></tr>
<% } %>
</table>
<%@ include file="/jsp/commun/bas.jsp" %>
