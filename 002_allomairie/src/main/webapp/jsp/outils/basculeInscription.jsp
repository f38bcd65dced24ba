<%@ include file="/jsp/commun/haut.jsp" %>
<%@ page pageEncoding="UTF-8" import="java.util.Vector, vdm.allomairie.metier.Agenda" %>
<h1>Bascule des inscriptions</h1>
<% Vector v = (Vector) request.getAttribute("vctList"); Vector s = (Vector) request.getAttribute("vctInscription"); %>
<form action="param_outil_bascule_inscription.do" method="post">
<input type="hidden" name="HIDDEN" value="basculer"><input type="hidden" name="NBLIGNE" value="<%= v.size() %>">
<table class="liste">
	<tr><th>Inscription</th><th>Fiches en attente</th><th>Successeur</th></tr>
<% for (int i = 0; i < v.size(); i++) { Agenda a = (Agenda) v.get(i); %>
	<tr><td><input type="hidden" name="idAgenda_<%= i %>" value="<%= a.getIdAgenda() %>"><%= a.getLibAgenda() %></td><td><%= a.getNbFicheAffichage() %></td>
	<td><select name="sucesseur_<%= i %>"><% for (int j = 0; j < s.size(); j++) { Object[] o = (Object[]) s.get(j); %><option value="<%= o[0] %>"><%= o[1] %></option><% } %></select></td></tr>
<% } %>
</table>
<input type="submit" value="Basculer">
</form>
<%@ include file="/jsp/commun/bas.jsp" %>
