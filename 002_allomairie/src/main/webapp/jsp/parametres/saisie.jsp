<%@ page pageEncoding="UTF-8" %>
<%@ include file="/jsp/commun/haut.jsp" %>
<%@ include file="commun.jspf" %>
<%-- Fiche de saisie d'une ligne d'une table de paramètres. Le forward donne dans c les champs, séparés par des
     virgules (le premier est la clé, cachée ; :c case à cocher "on", :b case à cocher d'un booléen entier, :s liste
     déroulante IDx/LIBx, :v affichage seul), et dans i les sous-listes à inclure. --%>
<h1><%= session.getAttribute("paramparam_libParam") %></h1>
<form name="saisie" method="post" action="<%= ((ActionMapping) request.getAttribute(Globals.MAPPING_KEY)).getPath().substring(1) %>.do">
<input type="hidden" name="HIDDEN" value="enregistrer">
<% String[] champs = request.getParameter("c").split(","); %>
<input type="hidden" name="<%= champs[0] %>" value="<%= valeur(f, champs[0]) %>">
<table>
<% for (int k = 1; k < champs.length; k++) {
	String[] c = champs[k].split(":");
	String v = valeur(f, c[0]), t = c.length > 1 ? c[1] : ""; %>
	<tr><td><%= libelle(c[0]) %></td><td>
<%	if (t.equals("v")) { %><%= v %>
<%	} else if (t.equals("c") || t.equals("b")) { String on = t.equals("c") ? "on" : vdm.allomairie.util.BooleanUtil.TRUE.toString(); %><input type="checkbox" name="<%= c[0] %>" value="<%= on %>"<%= v.equals(on) ? " checked" : "" %>>
<%	} else if (t.equals("s")) { %><%= liste(f, c[0], "") %>
<%	} else { %><input name="<%= c[0] %>" value="<%= v %>">
<%	} %></td></tr>
<% } %>
</table>
<% if (request.getParameter("i") != null) {
	String[] inclus = request.getParameter("i").split(",");
	for (int k = 0; k < inclus.length; k++) { %><jsp:include page="<%= inclus[k] %>"/><% }
} %>
<p><input type="submit" value="Enregistrer"> <a href="param_param_liste.do?HIDDEN=charger">Retour à la liste</a></p>
</form>
<%@ include file="/jsp/commun/bas.jsp" %>
