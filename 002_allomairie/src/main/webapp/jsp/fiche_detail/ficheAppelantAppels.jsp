<%@ page pageEncoding="UTF-8" %>
<%@ include file="/jsp/commun/haut.jsp" %>
<%-- Appels d'un appelant de la fiche ; ajout d'un appel. --%>
<%! static String t(Object o) { return o == null ? "" : o.toString(); } %>
<% org.apache.struts.action.DynaActionForm frm = (org.apache.struts.action.DynaActionForm) request.getAttribute("frmFicheAppelant");
   vdm.allomairie.metier.FicheAppelantAppel appel = (vdm.allomairie.metier.FicheAppelantAppel) frm.get("FICHEAPPELANTAPPEL");
   java.util.List l = (java.util.List) frm.get("APPELANTRAPPELS"); %>
<h1>Appels de <%= t(appel.getAppelant().getNom()) %> <%= t(appel.getAppelant().getPrenom()) %> <%= t(appel.getAppelant().getRaison()) %></h1>
<table class="liste">
	<tr><th>Date</th><th>Motif</th><th>Complément</th></tr>
<% for (int i = 0; i < l.size(); i++) { vdm.allomairie.metier.FicheAppelantAppel a = (vdm.allomairie.metier.FicheAppelantAppel) l.get(i); %>
	<tr><td><%= vdm.framework.date.DateFormater.getDateTime(a.getDtCreation(), "dd/MM/yyyy HH:mm") %></td><td><%= a.getMotifAppel() != null ? a.getMotifAppel().getLibMotifAppel() : "" %></td><td><%= t(a.getTxtFicheAppelantAppel()) %></td></tr>
<% } %>
</table>
<html:form action="/fiche_appelant" method="post">
	<input type="hidden" name="HIDDEN" value="ajouterRappel">
	<input type="hidden" name="NUMFICHECOURANT" value="<%= request.getAttribute("NUMFICHECOURANT") %>">
	<input type="hidden" name="numAppelant" value="<%= session.getAttribute("fiche_num_appelant") %>">
	Motif <html:select property="MOTIFAPPEL"><html:options property="IDMOTIFAPPEL" labelProperty="LIBMOTIFAPPEL"/></html:select>
	<html:text property="FICHEAPPELANTAPPEL.txtFicheAppelantAppel" size="50"/> <html:submit value="Ajouter un appel"/>
</html:form>
<%@ include file="/jsp/commun/bas.jsp" %>
