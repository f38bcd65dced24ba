<%@ include file="/jsp/commun/hautPopup.jsp" %>
<%@ page pageEncoding="UTF-8" %>
<%-- Choix d'un service, d'un objet ou d'un problème par son libellé ; le choix remplit la liste de la recherche. --%>
<% String methode = request.getParameter("HIDDEN");
   String champ = methode.equals("chargerObjets") ? "OBJET" : methode.equals("chargerProblemes") ? "PROBLEME" : "true".equals(request.getParameter("NOMEN")) ? "SERVICENOMEN" : "SERVICE"; %>
<h1>Recherche par libellé</h1>
<html:form action="/fiche_recherche_popup_listes" method="post">
	<input type="hidden" name="HIDDEN" value="<%= methode %>">
	<input type="hidden" name="PREMIERAPPEL" value="false">
<% String[] params = {"NOMEN", "SERVICE", "OBJET"};
   for (int i = 0; i < params.length; i++) if (request.getParameter(params[i]) != null) { %>
	<input type="hidden" name="<%= params[i] %>" value="<%= request.getParameter(params[i]) %>">
<% } %>
	Libellé <html:text property="CRITERE"/> <html:checkbox property="COMMENCEPAR"/> commence par
	<html:submit value="Rechercher"/>
</html:form>
<table class="liste">
<% Vector v = (Vector) request.getAttribute("recherche_vctListes");
   for (int i = 0; v != null && i < v.size(); i++) { Object[] l = (Object[]) v.get(i); %>
	<tr><td><a href="javascript:window.opener.choisirDansListe('<%= champ %>', '<%= l[0] %>'); window.close();"><%= l[1] %></a></td></tr>
<% } %>
</table>
<%@ include file="/jsp/commun/bas.jsp" %>
