<%@ page pageEncoding="UTF-8" %>
<%@ include file="/jsp/commun/haut.jsp" %>
<%@ include file="/jsp/agenda/commun.jsp" %>
<%-- Fiches réservées sur un créneau de rendez-vous ou inscrites sur une séance, et leur traitement. --%>
<% boolean rdv = ((String) request.getAttribute("javax.servlet.forward.servlet_path")).startsWith("/agen");
   String p = rdv ? "agenda_" : "inscription_", action = rdv ? "/agen_consult_detail" : "/inscr_consult_detail";
   String lib = (String) session.getAttribute(p + "libCreneau");
   Date date = (Date) session.getAttribute(p + "dateCreneau");
   String jourHeure = d(date == null ? new Date() : date, "dd/MM/yyyy") + "|" + (rdv ? lib.substring(11, 16) : "00:00");
   Vector fiches = (Vector) request.getAttribute(p + "vctFicheAgenda"); %>
<h1><%= session.getAttribute(p + "libAgenda") %> : <%= lib %></h1>
<html:form action="<%= action %>" method="post">
	<input type="hidden" name="HIDDEN" value="<%= rdv ? "chargerListeAgendaConsultDetailEtCritere" : "chargerListeAgendaInscriptionConsultDetailEtCritere" %>">
	<html:hidden property="ELEMENTS"/><html:hidden property="NBNUMFICHE"/>
	Statut : <html:select property="STATUT" onchange="this.form.submit()"><html:options property="IDSTATUT" labelProperty="LIBSTATUT"/></html:select>
	<table class="liste">
		<tr><th></th><th>Fiche</th><th>Statut de la fiche</th><th><%= rdv ? "Rendez-vous" : "Inscription" %></th><th>Places</th></tr>
<% for (int i = 0; i < fiches.size(); i++) { FicheAgenda fa = (FicheAgenda) fiches.get(i); Integer num = fa.getFiche().getNumFiche(); %>
		<tr><td><input type="checkbox" name="FICHE" value="<%= fa.getIdFicheAgenda() %>-<%= num %>|<%= jourHeure %>"></td>
		<td><a href="fiche_detail.do?HIDDEN=chargerInitial&NUMFICHE=<%= num %>&NUMFICHECOURANT=<%= num %>" target="fiche<%= num %>"><%= FonctionUtil.formatNumFiche(num.toString()) %></a></td>
		<td><%= fa.getFiche().getStatut().getLibStatut() %></td><td><%= fa.getAgendaStatut().getLibFicheAgendaStatut() %></td><td><%= fa.getNbFicheAgenda() %></td></tr>
<% } %>
	</table>
<% if (Boolean.TRUE.equals(session.getAttribute(p + "serviceAdminAgenda"))) { %>
	Commentaire : <input type="text" name="MOTIF" size="40"> <input type="submit" value="Traiter les fiches cochées" onclick="return traiter(this.form)">
<% } %>
</html:form>
<%@ include file="/jsp/commun/bas.jsp" %>
