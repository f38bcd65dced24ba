<%@ page pageEncoding="UTF-8" %>
<%@ include file="/jsp/commun/haut.jsp" %>
<%@ include file="/jsp/agenda/commun.jsp" %>
<%-- Détail d'un rendez-vous ou d'une inscription d'une fiche et de ses billets. --%>
<% org.apache.struts.action.DynaActionForm frm = (org.apache.struts.action.DynaActionForm) request.getAttribute("frmFicheRdvInsDetail");
   FicheAgenda fa = (FicheAgenda) frm.get("CRENEAU");
   AgendaParamNb c = fa.getAgendaParamNb(); %>
<h1><%= "rdv".equals(frm.get("RDVINS")) ? "Rendez-vous" : "Inscription" %> : <%= c.getAgenda().getLibAgenda() %></h1>
<p><%= "rdv".equals(frm.get("RDVINS")) ? creneau(c) : "" %> - <%= fa.getNbFicheAgenda() %> place(s) - <%= fa.getAgendaStatut().getLibFicheAgendaStatut() %></p>
<p>Créé le <%= d(fa.getDtCreation(), "dd/MM/yyyy HH:mm") %> par <%= fa.getCreateur().getLibUtilisateur() %><%= fa.getModificateur() != null ? ", modifié le " + d(fa.getDtModif(), "dd/MM/yyyy HH:mm") + " par " + fa.getModificateur().getLibUtilisateur() : "" %></p>
<table class="liste">
	<tr><th>Justificatif</th><th>Tarif</th><th>Prix</th><th>Référence</th></tr>
<% Iterator it = fa.getBillets().iterator(); while (it.hasNext()) { FicheAgendaBillet b = (FicheAgendaBillet) it.next(); %>
	<tr><td><%= b.getJustificatif().getLibJustificatif() %></td><td><%= b.getTarif().getLibTarif() %></td><td><%= b.getPrixTarif() %></td><td><%= t(b.getReference()) %></td></tr>
<% } %>
</table>
<%@ include file="/jsp/commun/bas.jsp" %>
