<%@ page pageEncoding="UTF-8" %>
<%@ include file="/jsp/commun/haut.jsp" %>
<%-- Liste générique d'une table de paramètres (session paramparam_*) : la cellule 0 d'une ligne est sa clé. --%>
<% String saisie = "param_param_saisie_" + session.getAttribute("paramparam_param") + ".do?HIDDEN=charger";
String[] titres = (String[]) session.getAttribute("paramparam_titreCol"), tailles = (String[]) session.getAttribute("paramparam_tailleCol");
java.util.Vector lignes = (java.util.Vector) session.getAttribute("paramparam_vctligne"), erreurs = (java.util.Vector) request.getAttribute("vctErreur"); %>
<h1><%= session.getAttribute("paramparam_libParam") %></h1>
<form method="post" action="param_param_liste.do">
<input type="hidden" name="HIDDEN" value="effacer">
<input type="hidden" name="NBLIGNE" value="<%= lignes.size() - 1 %>">
<table class="liste">
	<tr><th></th><% for (int j = 0; j < titres.length; j++) { %><th width="<%= tailles[j] %>"><%= titres[j] %></th><% } %></tr>
<% for (int i = 0; i < lignes.size(); i++) { String[] l = (String[]) lignes.get(i); %>
	<tr<%= erreurs != null && erreurs.contains(l[0]) ? " class=\"rouge\"" : "" %>><td><input type="checkbox" name="del<%= i %>"><input type="hidden" name="IDLISTE<%= i %>" value="<%= l[0] %>"></td>
		<td><a href="<%= saisie %>&ID=<%= l[0] %>"><%= l[1] %></a></td><% for (int j = 2; j < l.length; j++) { %><td><%= l[j] == null ? "" : l[j] %></td><% } %></tr>
<% } %>
</table>
<p><input type="submit" value="Supprimer les lignes cochées"> <a href="<%= saisie %>">Nouveau</a> <a href="param_param_charger.do">Retour aux paramètres</a></p>
</form>
<%@ include file="/jsp/commun/bas.jsp" %>
