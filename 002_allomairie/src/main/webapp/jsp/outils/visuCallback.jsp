<%@ include file="/jsp/commun/haut.jsp" %>
<%@ page pageEncoding="UTF-8" import="java.util.Vector, vdm.allomairie.metier.CallBack" %>
<h1>Demandes de rappel</h1>
<html:form action="/param_outil_visu_callback" method="post">
<input type="hidden" name="PARAM" value="rechercher">
Demandées le <html:text property="DATEDEMANDE" size="10"/> Nom <html:text property="NOM" size="20"/>
<html:submit value="Rechercher"/>
</html:form>
<logic:present name="vctList">
<table class="liste">
	<tr><th>Référence</th><th>Appelant</th><th>Téléphone</th><th>Email</th><th>Objet</th><th>Demandé le</th><th>Rappel le</th><th>Traité</th></tr>
<% Vector v = (Vector) request.getAttribute("vctList"); for (int i = 0; i < v.size(); i++) { CallBack c = (CallBack) v.get(i); %>
	<tr><td><%= c.getRefNum() %></td><td><%= c.getCivilite() %> <%= c.getNomAppel() %> <%= c.getPrenomAppel() %></td><td><%= c.getTel() %></td><td><%= c.getEmail() %></td><td><%= c.getObjetAppel() %></td>
	<td><%= c.getDateDem() %> <%= c.getHeureDem() %></td><td><%= c.getDateRappel() %> de <%= c.getHeureDeb() %> à <%= c.getHeureFin() %></td><td><%= c.getFlag() %></td></tr>
<% } %>
</table>
</logic:present>
<%@ include file="/jsp/commun/bas.jsp" %>
