<%@ page pageEncoding="UTF-8" %>
<%@ include file="/jsp/commun/haut.jsp" %>
<%@ include file="/jsp/fiche_detail/onglets.jsp" %>
<% java.util.List l = (java.util.List) request.getAttribute("fiche_rappelsListe"); %>
<table class="liste">
	<tr><th>Demandé le</th><th>Par</th><th>Appelant</th><th>A rappeler avant le</th><th>Fait</th></tr>
<% for (int i = 0; l != null && i < l.size(); i++) { vdm.allomairie.metier.FicheRappel r = (vdm.allomairie.metier.FicheRappel) l.get(i); %>
	<tr><td><%= vdm.framework.date.DateFormater.getDateTime(r.getDtCreation(), "dd/MM/yyyy HH:mm") %></td><td><%= r.getCreateur().getLibUtilisateur() %></td>
	<td><%= r.getFicheAppelant() != null ? r.getFicheAppelant().getId().getAppelant().getNom() : "" %></td>
	<td><%= vdm.framework.date.DateFormater.getDateTime(r.getDtMax(), "dd/MM/yyyy HH:mm") %></td>
	<td><% if (r.getDtModif() != null) { %>le <%= vdm.framework.date.DateFormater.getDateTime(r.getDtModif(), "dd/MM/yyyy HH:mm") %> par <%= r.getModificateur().getLibUtilisateur() %>
	<% } else { %><a href="fiche_rappel.do?HIDDEN=validerRappel&numFicheRappel=<%= r.getNumFicheRappel() %>&NUMFICHECOURANT=<%= nfc %>">Fait</a><% } %></td></tr>
<% } %>
</table>
<html:form action="/fiche_rappel" method="post">
	<html:hidden property="HIDDEN" value="ajouterRappel"/>
	<input type="hidden" name="NUMFICHECOURANT" value="<%= nfc %>">
	<html:hidden property="ONBEFOREUNLOAD"/>
	Rappeler <html:select property="APPELANT"><html:options property="IDAPPELANT" labelProperty="LIBAPPELANT"/></html:select>
	dans <html:text property="MOIS" size="2"/> mois <html:text property="JOURS" size="2"/> jours <html:text property="HEURES" size="2"/> heures
	<html:submit value="Demander un rappel"/>
</html:form>
<%@ include file="/jsp/commun/bas.jsp" %>
