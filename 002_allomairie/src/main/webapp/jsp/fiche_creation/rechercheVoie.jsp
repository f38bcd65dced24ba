<%@ include file="/jsp/commun/hautPopup.jsp" %>
<%@ page pageEncoding="UTF-8" %>
<%-- Recherche d'une voie active ; le choix est rendu à la page appelante par choisirVoie("idCommune|idVoie", libellé). --%>
<h1>Recherche de voie</h1>
<html:form action="/recherche_voie" method="post">
	<input type="hidden" name="HIDDEN" value="charger">
	<input type="hidden" name="PREMIERAPPEL" value="false">
	Voie <html:text property="VOIE"/> <html:checkbox property="COMMENCEPAR"/> commence par
	Commune <html:select property="COMMUNE"><html:options property="IDCOMMUNE" labelProperty="LIBCOMMUNE"/></html:select>
	<html:submit value="Rechercher"/>
</html:form>
<table class="liste">
<% Vector v = (Vector) request.getAttribute("recherche_voie_vctListeVoies");
   for (int i = 0; v != null && i < v.size(); i++) { Object[] l = (Object[]) v.get(i); %>
	<tr><td><a href="javascript:window.opener.choisirVoie('<%= l[6] %>|<%= l[0] %>', '<%= (l[2] + " " + (l[3] == null ? "" : l[3] + " ") + l[4]).replace("'", "\\'") %>'); window.close();"><%= l[2] %> <%= l[3] == null ? "" : l[3] %> <%= l[4] %></a></td><td><%= l[1] %></td></tr>
<% } %>
</table>
<%@ include file="/jsp/commun/bas.jsp" %>
