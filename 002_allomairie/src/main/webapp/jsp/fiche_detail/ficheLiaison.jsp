<%@ page pageEncoding="UTF-8" %>
<%@ include file="/jsp/commun/haut.jsp" %>
<%-- Fiches liées à la fiche courante (arbre des fiches initiales), chacune ouverte dans la fenêtre de la fiche. --%>
<% vdm.allomairie.metier.Fiche fiche = (vdm.allomairie.metier.Fiche) vdm.allomairie.ihm.AlloMairieDisptachAction.getAttribute("fiche_fiche_map", request, true);
   java.util.Vector v = fiche.getFichesLiees(); %>
<h1>Fiches liées</h1>
<table class="liste">
	<tr><th>Fiche</th><th>Date</th><th>Statut</th><th>Objet</th><th>Créateur</th></tr>
<% for (int i = 0; i < v.size(); i++) { java.util.Map m = (java.util.Map) v.get(i); String pad = "";
	for (int l = 1; l < ((Integer) m.get("level")).intValue(); l++) pad += "&nbsp;&nbsp;"; %>
	<tr><td><%= pad %><a href="fiche_detail.do?HIDDEN=chargerInitial&UNLOCK=true&NUMFICHE=<%= m.get("numFiche") %>&NUMFICHECOURANT=<%= request.getAttribute("NUMFICHECOURANT") %>" onclick="opener.location = this.href; window.close(); return false;"><%= m.get("num") %></a></td>
	<td><%= m.get("date") %> <%= m.get("heure") %></td><td><%= m.get("statut") %></td><td><%= m.get("objet") %></td><td><%= m.get("createur") %></td></tr>
<% } %>
</table>
<%@ include file="/jsp/commun/bas.jsp" %>
