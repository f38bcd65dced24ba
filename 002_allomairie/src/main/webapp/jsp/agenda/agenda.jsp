<%@ page pageEncoding="UTF-8" %>
<%@ include file="/jsp/commun/haut.jsp" %>
<%@ include file="/jsp/agenda/commun.jsp" %>
<%-- Paramétrage des créneaux d'un agenda de rendez-vous ou des séances d'un agenda d'inscription. --%>
<% boolean rdv = ((String) request.getAttribute("javax.servlet.forward.servlet_path")).startsWith("/agen");
   String p = rdv ? "agenda_" : "inscription_", action = rdv ? "/agen_param_charger" : "/inscr_param_charger"; %>
<h1><%= rdv ? "Paramétrage des rendez-vous" : "Paramétrage des inscriptions" %></h1>
<html:form action="<%= action %>" method="post">
	<input type="hidden" name="HIDDEN" value="<%= rdv ? "chargerListeAgenda" : "chargerListeAgendaInscription" %>">
	Agenda : <html:select property="AGENDA" onchange="this.form.submit()">
		<html:options property="IDAGENDA" labelProperty="LIBAGENDA"/></html:select>
<% if (request.getAttribute(p + "agendaSelectionne") != null) { %>
	<p><%= elements((Vector) request.getAttribute(p + "vctAgendaElements"), (Vector) request.getAttribute(p + "vctAgendaElementsSelectionnes")) %></p>
<% if (rdv) { %>
	<p>Du <html:text property="DATEDEB" size="10"/> au <html:text property="DATEFIN" size="10"/>,
	de <html:text property="HEUREDEB" size="5"/> à <html:text property="HEUREFIN" size="5"/> (hh:mm)</p>
	<p><html:checkbox property="LUNDI"/>Lundi <html:checkbox property="MARDI"/>Mardi <html:checkbox property="MERCREDI"/>Mercredi
	<html:checkbox property="JEUDI"/>Jeudi <html:checkbox property="VENDREDI"/>Vendredi <html:checkbox property="SAMEDI"/>Samedi
	<html:checkbox property="DIMANCHE"/>Dimanche</p>
<% } %>
	<p>Nombre de places : <html:text property="NBELEMENTS" size="3"/>
	<input type="submit" value="Rechercher" onclick="return envoyer(this.form, 'rechercher')">
	<input type="submit" value="<%= rdv ? "Créer les créneaux" : "Créer les séances" %>" onclick="return envoyer(this.form, 'ajouter')"></p>
<% } %>
<% Vector creneaux = (Vector) request.getAttribute(p + "vctCreneaux");
   if (request.getAttribute(p + "creneauxSelectionne") != null) { %>
	<table class="liste">
		<tr><th></th><% if (rdv) { %><th>Créneau</th><% } %><th>Eléments</th><th>Places</th><th>Prises</th><th>Restantes</th></tr>
<% for (int i = 0; i < creneaux.size(); i++) { AgendaParamNb c = (AgendaParamNb) creneaux.get(i); %>
		<tr><td><input type="radio" name="IDCRENEAU" value="<%= c.getIdAgendaParamNb() %>"></td><% if (rdv) { %><td><%= creneau(c) %></td><% } %>
		<td><%= t(c.getListeElements()) %></td><td><%= c.getNb() %></td><td><%= c.getNbElementsPris() %></td><td><%= c.getNbElementsRestants() %></td></tr>
<% } %>
	</table>
	Nouveau nombre de places : <html:text property="NEWNBELEMENTS" size="3" value=""/>
	<input type="submit" value="Modifier" onclick="return envoyer(this.form, 'modifier')">
	<input type="submit" value="Supprimer" onclick="return confirm('Supprimer ce créneau ?') && envoyer(this.form, 'supprimer')">
<% } %>
</html:form>
<%@ include file="/jsp/commun/bas.jsp" %>
