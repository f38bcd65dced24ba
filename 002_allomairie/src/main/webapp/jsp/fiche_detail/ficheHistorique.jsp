<%@ page pageEncoding="UTF-8" %>
<%@ include file="/jsp/commun/haut.jsp" %>
<%@ include file="/jsp/fiche_detail/onglets.jsp" %>
<% java.util.List h = (java.util.List) request.getAttribute("fiche_histoModifListe");
   java.util.List e = (java.util.List) request.getAttribute("fiche_histoEditionListe"); %>
<html:form action="/fiche_historique" method="post">
	<input type="hidden" name="HIDDEN" value="charger">
	<input type="hidden" name="NUMFICHECOURANT" value="<%= nfc %>">
	<html:hidden property="ONBEFOREUNLOAD"/>
</html:form>
<h2>Modifications</h2>
<table class="liste">
	<tr><th>Date</th><th>Par</th><th>Modification</th></tr>
<% for (int i = 0; h != null && i < h.size(); i++) { vdm.allomairie.metier.FicheInfo f = (vdm.allomairie.metier.FicheInfo) h.get(i); %>
	<tr><td><%= vdm.framework.date.DateFormater.getDateTime(f.getDtCreation(), "dd/MM/yyyy HH:mm") %></td><td><%= f.getCreateur().getLibUtilisateur() %></td><td><%= f.getTxtFicheInfo() %></td></tr>
<% } %>
</table>
<h2>Editions</h2>
<table class="liste">
	<tr><th>Edition</th><th>Type</th></tr>
<% for (int i = 0; e != null && i < e.size(); i++) { vdm.allomairie.metier.EditionFiche f = (vdm.allomairie.metier.EditionFiche) e.get(i); %>
	<tr><td><%= f.getId().getEdition().getLibEdition() %></td><td><%= f.getEditiontype() != null ? f.getEditiontype().getLibEditionType() : "" %></td></tr>
<% } %>
</table>
<%@ include file="/jsp/commun/bas.jsp" %>
