<%@ page pageEncoding="UTF-8" %>
<%@ include file="/jsp/commun/haut.jsp" %>
<%@ include file="/jsp/agenda/commun.jsp" %>
<%-- Consultation des créneaux d'un agenda de rendez-vous (par semaine et par jour) ou des séances d'un agenda
     d'inscription, réservation de places et réservations en cours de l'utilisateur. Le formulaire est gardé en
     session : sans créneau ni réservation cochés, les champs cachés vides sont postés (un bouton coché, avant eux,
     l'emporte) et remplacent le choix précédent. --%>
<% boolean rdv = ((String) request.getAttribute("javax.servlet.forward.servlet_path")).startsWith("/agen");
   String p = rdv ? "agenda_" : "inscription_", action = rdv ? "/agen_consult_charger" : "/inscr_consult_charger";
   Agenda agenda = (Agenda) session.getAttribute(p + "agendaCourant"); %>
<h1><%= rdv ? "Consultation des rendez-vous" : "Consultation des inscriptions" %></h1>
<% if (((Utilisateur) session.getAttribute("global_utilisateurCourant")).isOperateur()) { %><p><a href="reservations.do?HIDDEN=chargerListes">Toutes mes réservations</a></p><% } %>
<html:form action="<%= action %>" method="post">
	<input type="hidden" name="HIDDEN" value="<%= rdv ? "chargerListeAgendaConsult" : "chargerListeAgendaInscriptionConsult" %>">
	Agenda : <html:select property="AGENDA" onchange="this.form.submit()"><html:options property="IDAGENDA" labelProperty="LIBAGENDA"/></html:select>
<% if (request.getAttribute(p + "agendaSelectionne") != null) {
	if (rdv) { Vector types = (Vector) session.getAttribute("agenda_vctPaiementType"); %>
<% if (types != null && !types.isEmpty()) { %>
	Paiement : <select name="PAIEMENTTYPE" onchange="envoyer(this.form, 'rechercher')"><option value="<%= agenda.getNbJours() %>">Sans délai de paiement</option>
<% for (int i = 0; i < types.size(); i++) { PaiementType pt = (PaiementType) types.get(i); %>
		<option value="<%= pt.getNbJourDelai() %>"<%= String.valueOf(pt.getNbJourDelai()).equals(session.getAttribute("agenda_nbJour")) ? " selected" : "" %>><%= pt.getLibPaiementType() %></option>
<% } %></select>
<% } %>
	<p>Rendez-vous possibles à partir du <%= d((Date) session.getAttribute("agenda_dateMinRdv"), "dd/MM/yyyy") %>.
	Semaine du <%= session.getAttribute("agenda_creneauHoraire") %>
	<input type="submit" value="&lt;&lt;" onclick="return envoyer(this.form, 'semainePrecedente')">
	<input type="submit" value="&gt;&gt;" onclick="return envoyer(this.form, 'semaineSuivante')">
	<input type="submit" value="Semaine avec disponibilité" onclick="return envoyer(this.form, 'semaineAvecDispo')">
	Semaine du jour <html:text property="CRENEAUHORAIRE" size="10"/> <input type="submit" value="Afficher" onclick="return envoyer(this.form, 'semaine')"></p>
<% if (request.getAttribute("agenda_creneauHoraireDispo") != null) { %><p class="erreurs">Aucune semaine avec un créneau disponible.</p><% } %>
	<p>Jour : <html:select property="JOUR"><html:options property="IDJOUR" labelProperty="LIBJOUR"/></html:select>
	Horaire : <html:select property="CRENEAU"><html:options property="IDCRENEAU" labelProperty="LIBCRENEAU"/></html:select></p>
<% } %>
	<p><%= elements((Vector) session.getAttribute(p + "vctAgendaElements"), (Vector) request.getAttribute(p + "vctAgendaElementsSelectionnes")) %>
	<html:checkbox property="DISPONIBLE"/>Disponibles seulement
	<input type="submit" value="Rechercher" onclick="return envoyer(this.form, 'rechercher')"></p>
<% }
   Vector creneaux = (Vector) request.getAttribute(p + "vctCreneaux");
   if (request.getAttribute(p + "creneauxSelectionne") != null) { %>
	<table class="liste">
		<tr><th></th><% if (rdv) { %><th>Créneau</th><% } %><th>Eléments</th><th>Places</th><th>Prises</th><th>En attente</th><th>Restantes</th><th></th></tr>
<% for (int i = 0; i < creneaux.size(); i++) { AgendaParamNb c = (AgendaParamNb) creneaux.get(i);
	String lib = rdv ? creneau(c) + " " + t(c.getListeElements()) : t(c.getListeElements());
	String detail = (rdv ? "agen_consult_detail.do?HIDDEN=chargerListeAgendaConsultDetail" : "inscr_consult_detail.do?HIDDEN=chargerListeAgendaInscriptionConsultDetail")
		+ "&idCreneau=" + c.getIdAgendaParamNb() + "&libAgenda=" + java.net.URLEncoder.encode(agenda.getLibAgenda(), "UTF-8") + "&libCreneau=" + java.net.URLEncoder.encode(lib, "UTF-8"); %>
		<tr><td><input type="radio" name="IDCRENEAUSELECTIONNE" value="<%= c.getIdAgendaParamNb() %>"></td>
		<% if (rdv) { %><td><%= FonctionUtil.formatJourSemaine(d(c.getDtRdv(), "EEEE")) %> <%= creneau(c) %></td><% } %>
		<td><%= t(c.getListeElements()) %></td><td><%= c.getNb() %></td><td><%= c.getNbElementsPris() %></td><td><%= c.getNbElementsEnAttente() %></td>
		<td><%= c.getNbElementsRestants() %></td><td><a href="<%= detail %>" target="detail">Fiches</a>
		<% if (rdv) { String ed = "edition_fop.do?agenda=" + agenda.getIdAgenda() + "&creneau=" + c.getIdAgendaParamNb() + "&nomEdition="; %>
		- Imprimer : <% if (agenda.getBordereau() != null) { %><a href="<%= ed + agenda.getBordereau().getLibAgendaBordereau() %>" target="_blank">Bordereau</a> <% } %><a href="<%= ed %>Fiche" target="_blank">Fiches</a><% } %></td></tr>
<% } %>
	</table>
	<input type="hidden" name="IDCRENEAUSELECTIONNE" value="">
	Nombre de places : <html:text property="NEWNBELEMENTS" size="3" value="1"/> <input type="submit" value="Réserver" onclick="return envoyer(this.form, 'ajouter')">
<% }
   Vector resas = (Vector) request.getAttribute(p + "vctReservations");
   if (resas != null && !resas.isEmpty()) { %>
	<h2>Mes réservations</h2>
	<table class="liste">
		<tr><th></th><% if (rdv) { %><th>Créneau</th><% } %><th>Eléments</th><th>Places réservées</th></tr>
<% for (int i = 0; i < resas.size(); i++) { VoCreneau r = (VoCreneau) resas.get(i); %>
		<tr><td><input type="radio" name="IDRESERVATIONSELECTIONNE" value="<%= r.getIdFicheAgenda() %>"></td><% if (rdv) { %><td><%= creneau(r) %></td><% } %>
		<td><%= t(r.getListeElements()) %></td><td><%= r.getNbFicheAgenda() %></td></tr>
<% } %>
	</table>
	<input type="hidden" name="IDRESERVATIONSELECTIONNE" value="">
	<input type="submit" value="Supprimer la réservation" onclick="return envoyer(this.form, 'supprimer')">
<% } %>
</html:form>
<%@ include file="/jsp/commun/bas.jsp" %>
