<%@ include file="/jsp/commun/haut.jsp" %>
<%@ page pageEncoding="UTF-8" import="java.util.Vector, vdm.allomairie.metier.Statistique" %>
<h1>Statistiques</h1>
<html:form action="/param_outil_statistique_manuelle" method="post">
<input type="hidden" name="HIDDEN" value="charger">
Fréquence <html:select property="FREQUENCE"><html:options property="IDFREQUENCE" labelProperty="LIBFREQUENCE"/></html:select>
Etat <html:select property="ACTIF"><html:options property="IDACTIF" labelProperty="LIBACTIF"/></html:select>
<html:submit value="Rechercher"/>
</html:form>
<% Vector v = (Vector) request.getAttribute("vctListStat"); %>
<html:form action="/param_outil_statistique_manuelle" method="post">
<input type="hidden" name="HIDDEN" value="relancer"><input type="hidden" name="NBLIGNE" value="<%= v.size() %>">
<html:hidden property="FREQUENCE"/><html:hidden property="ACTIF"/>
<table class="liste">
	<tr><th></th><th>Statistique</th><th>Active</th><th>Ordre</th><th>Fréquence</th><th>Début</th></tr>
<% for (int i = 0; i < v.size(); i++) { Statistique s = (Statistique) v.get(i); %>
	<tr><td><input type="checkbox" name="stat<%= i %>"><input type="hidden" name="idStatistique<%= i %>" value="<%= s.getIdStatistique() %>"></td>
	<td><%= s.getLibStatistique() %></td><td><input type="checkbox" disabled <%= s.getActifAffichage() %>></td><td><%= s.getOrdre() %></td><td><%= s.getFrequence().getLibStatFrequence() %></td><td><%= s.getDateDebutAffichage() %></td></tr>
<% } %>
</table>
Date de référence <html:text property="DATE" size="10"/>
<html:submit value="Relancer"/>
</html:form>
<%@ include file="/jsp/commun/bas.jsp" %>
