<%@ page pageEncoding="UTF-8" %>
<%@ include file="/jsp/commun/haut.jsp" %>
<%@ include file="/jsp/agenda/commun.jsp" %>
<%@ include file="/jsp/agenda/onglets.jsp" %>
<%-- Onglet Rdv ou Inscriptions d'une fiche : ses rendez-vous ou inscriptions, les réservations de l'utilisateur
     sur l'agenda, la recherche de créneaux et la prise de rendez-vous ou l'inscription. --%>
<% boolean rdv = request.getAttribute("fiche_vctRdv") != null;
   Vector lignes = (Vector) request.getAttribute(rdv ? "fiche_vctRdv" : "fiche_vctInscription");
   Vector resas = (Vector) request.getAttribute("fiche_vctReservations");
   Vector creneaux = (Vector) request.getAttribute("fiche_vctCreneaux");
   String idAgenda = fiche.getNomenclature().getAgenda().getIdAgenda().toString(), idSel = rdv ? "IDRDVSELECTIONNE" : "IDINSCRIPTIONSELECTIONNE";
   boolean justificatifs = ((Integer) request.getAttribute("agenda_nbJustificatif")).intValue() > 0;
   String confirmation = (String) request.getAttribute("fiche_messageErreurConfirm"), action = rdv ? "/fiche_rdv" : "/fiche_inscription"; %>
<html:form action="<%= action %>" method="post">
	<input type="hidden" name="HIDDEN" value="rechercher">
	<input type="hidden" name="NUMFICHECOURANT" value="<%= nfc %>">
	<html:hidden property="ONBEFOREUNLOAD"/><html:hidden property="AGENDA"/><html:hidden property="AFFICHAGECRENEAUCOMPLET"/><html:hidden property="TESTAPPELANTABONNE"/>
	<h2><%= rdv ? "Rendez-vous de la fiche" : "Inscriptions de la fiche" %></h2>
	<table class="liste">
		<tr><th></th><% if (rdv) { %><th>Créneau</th><% } %><th>Eléments</th><th>Places</th><th>Statut</th><% if (justificatifs) { %><th>Tarifs</th><% } %><th></th></tr>
<% for (int i = 0; i < lignes.size(); i++) { VoCreneau l = (VoCreneau) lignes.get(i); %>
		<tr><td><input type="radio" name="<%= idSel %>" value="<%= l.getIdFicheAgenda() %>"></td><% if (rdv) { %><td><%= creneau(l) %></td><% } %>
		<td><%= t(l.getListeElements()) %></td><td><%= l.getNbElementsPris() %></td><td><%= l.getStatut().getLibFicheAgendaStatut() %></td>
		<% if (justificatifs) { %><td><%= t(l.getInfoTarifs()) %> <a href="#" onclick="return tarifs(document.forms[0], <%= idAgenda %>, <%= l.getIdFicheAgenda() %>, <%= l.getNbElementsPris() %>)">Modifier</a></td><% } %>
		<td><a href="fiche_rdv_ins_detail.do?HIDDEN=charger&rdvIns=<%= rdv ? "rdv" : "ins" %>&idFicheAgenda=<%= l.getIdFicheAgenda() %>" target="detail">Détail</a></td></tr>
<% } %>
	</table>
	Nombre de places : <html:text property="NEWNBELEMENTS" size="3" value="1"/>
	<input type="submit" value="Modifier le nombre" onclick="return envoyer(this.form, 'modifier')">
	<input type="submit" value="Annuler" onclick="return envoyer(this.form, 'annuler')">
<% if (!rdv) { %>
	<input type="submit" value="Liste d'attente" onclick="return envoyer(this.form, 'basculerAttente')">
<% } %>
	<input type="submit" value="Remettre en cours" onclick="return envoyer(this.form, 'remettreEnCours')">
<% if (!resas.isEmpty()) { %>
	<h2>Mes réservations sur l'agenda</h2>
	<table class="liste">
		<tr><th></th><% if (rdv) { %><th>Créneau</th><% } %><th>Eléments</th><th>Places réservées</th></tr>
<% for (int i = 0; i < resas.size(); i++) { VoCreneau r = (VoCreneau) resas.get(i); %>
		<tr><td><input type="radio" name="IDRESERVATIONSELECTIONNE" value="<%= r.getIdFicheAgenda() %>"></td><% if (rdv) { %><td><%= creneau(r) %></td><% } %>
		<td><%= t(r.getListeElements()) %></td><td><%= r.getNbFicheAgenda() %></td></tr>
<% } %>
	</table>
	<input type="submit" value="Affecter à la fiche" onclick="return envoyer(this.form, 'ajouterResa')">
	<input type="submit" value="Supprimer la réservation" onclick="return envoyer(this.form, 'supprimer')">
<% } %>
	<h2>Recherche</h2>
<% if (rdv) { %>
	<p>Rendez-vous possibles à partir du <%= d((Date) vdm.allomairie.ihm.AlloMairieDisptachAction.getAttribute("fiche_dateOuvreeMin_map", request, true), "dd/MM/yyyy") %>.
	Semaine du <%= vdm.allomairie.ihm.AlloMairieDisptachAction.getAttribute("fiche_creneauHoraire_map", request, true) %>
	<input type="submit" value="&lt;&lt;" onclick="return envoyer(this.form, 'semainePrecedente')">
	<input type="submit" value="&gt;&gt;" onclick="return envoyer(this.form, 'semaineSuivante')">
	<input type="submit" value="Semaine avec disponibilité" onclick="return envoyer(this.form, 'semaineAvecDispo')">
	Semaine du jour <html:text property="CRENEAUHORAIRE" size="10"/> <input type="submit" value="Afficher" onclick="return envoyer(this.form, 'semaine')"></p>
<% if (request.getAttribute("fiche_creneauHoraireDispo") != null) { %><p class="erreurs">Aucune semaine avec un créneau disponible.</p><% } %>
	<p>Jour : <html:select property="JOUR"><html:options property="IDJOUR" labelProperty="LIBJOUR"/></html:select>
	Horaire : <html:select property="CRENEAU"><html:options property="IDCRENEAU" labelProperty="LIBCRENEAU"/></html:select></p>
<% } %>
	<p><%= elements((Vector) vdm.allomairie.ihm.AlloMairieDisptachAction.getAttribute("fiche_vctAgendaElements_map", request, true), (Vector) request.getAttribute("fiche_vctAgendaElementsSelectionnes")) %>
	<html:checkbox property="DISPONIBLE"/>Disponibles seulement <input type="submit" value="Rechercher"></p>
<% if (creneaux != null) { %>
	<table class="liste">
		<tr><th></th><% if (rdv) { %><th>Créneau</th><% } %><th>Eléments</th><th>Places</th><th>Prises</th><th>En attente</th><th>Restantes</th><% if (rdv) { %><th>Rendez-vous proches</th><% } %></tr>
<% for (int i = 0; i < creneaux.size(); i++) { AgendaParamNb c = (AgendaParamNb) creneaux.get(i); String lib = creneau(c); %>
		<tr><td><input type="radio" name="IDCRENEAUSELECTIONNE" value="<%= c.getIdAgendaParamNb() %>"
			onclick="this.form.AFFICHAGECRENEAUCOMPLET.value = '<%= lib.replace(' ', '|') %>|<%= t(c.getListeElements()) %>'"></td>
		<% if (rdv) { %><td><%= FonctionUtil.formatJourSemaine(d(c.getDtRdv(), "EEEE")) %> <%= lib %></td><% } %>
		<td><%= t(c.getListeElements()) %></td><td><%= c.getNb() %></td><td><%= c.getNbElementsPris() %></td><td><%= c.getNbElementsEnAttente() %></td>
		<td><%= c.getNbElementsRestants() %></td><% if (rdv) { %><td><%= t(c.getEcart()) %></td><% } %></tr>
<% } %>
	</table>
<% if (justificatifs) { %><input type="button" value="Justificatifs et tarifs" onclick="tarifs(this.form, <%= idAgenda %>, '')"><% } %>
<% if (rdv) { %><html:checkbox property="MESSAGE" value="ok"/>Prévenir le service<% } %>
	<input type="submit" value="<%= rdv ? "Prendre le rendez-vous" : "Inscrire" %>" onclick="return envoyer(this.form, '<%= rdv ? "ajouterRdv" : "ajouterInscription" %>')">
<% } %>
</html:form>
<% if (confirmation != null) { %><script type="text/javascript">
	if (confirm('<%= confirmation %>')) { document.forms[0].TESTAPPELANTABONNE.value = '0'; envoyer(document.forms[0], '<%= request.getAttribute("fiche_messageErreurConfirmFonctionAAppele") %>'); }
</script><% } %>
<%@ include file="/jsp/commun/bas.jsp" %>
