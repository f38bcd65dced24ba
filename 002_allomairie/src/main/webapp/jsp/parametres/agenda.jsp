<%@ page pageEncoding="UTF-8" %>
<%@ include file="commun.jspf" %>
<%-- Agenda : son type (choisi à la création seulement), ses paramètres (ordre, sélection) et ses dates non ouvrées. --%>
<% Vector params = (Vector) request.getAttribute("vctAgendaParam"), dates = (Vector) request.getAttribute("vctAgendaNonOuvre");
String type = valeur(f, "CHOIXTYPE"), fige = request.getAttribute("valAgendaRdv") == null || "".equals(request.getAttribute("valAgendaRdv")) ? "" : " disabled"; %>
<p>Type <input type="radio" name="CHOIXTYPE" value="RDV"<%= type.equals("RDV") ? " checked" : "" %><%= fige %>>Rendez-vous
<input type="radio" name="CHOIXTYPE" value="Inscription"<%= type.equals("Inscription") ? " checked" : "" %><%= fige %>>Inscription</p>
<% if (params != null) { %>
<h2>Paramètres</h2>
<input type="hidden" name="NBLIGNE" value="<%= params.size() - 1 %>">
<table class="liste">
	<tr><th>Supprimer</th><th>Modifier</th><th>Paramètre</th><th>Ordre</th><th>Sélection</th></tr>
<% for (int i = 0; i < params.size(); i++) { String[] r = (String[]) params.get(i); %>
	<tr><td><input type="checkbox" name="del<%= i %>"><input type="hidden" name="IDAGENDAPARAM<%= i %>" value="<%= r[0] %>"></td>
		<td><input type="checkbox" name="maj<%= i %>"></td><td><%= r[1] %></td><td><input name="ORDRE<%= i %>" value="<%= r[2] %>" size="3"></td><td><input type="checkbox" name="SELECTION<%= i %>"<%= r[3].equals("on") ? " checked" : "" %>></td></tr>
<% } %>
	<tr><td></td><td></td><td><%= liste(f, "AGENDAPARAM", "") %></td><td><input name="ORDRE" size="3"></td><td><input type="checkbox" name="SELECTION"></td></tr>
</table>
<p><input type="submit" value="Ajouter" onclick="this.form.HIDDEN.value='ajouterAgendaParam'">
<input type="submit" value="Modifier les lignes cochées" onclick="this.form.HIDDEN.value='modifierAgendaParam'">
<input type="submit" value="Supprimer les lignes cochées" onclick="this.form.HIDDEN.value='effacerAgendaParam'"></p>
<h2>Dates non ouvrées</h2>
<input type="hidden" name="NBLIGNENONOUVRE" value="<%= dates.size() - 1 %>">
<table class="liste">
<% for (int i = 0; i < dates.size(); i++) { String[] r = (String[]) dates.get(i); %>
	<tr><td><input type="checkbox" name="deldate<%= i %>"><input type="hidden" name="IDAGENDANONOUVRE<%= i %>" value="<%= r[0] %>"></td><td><%= r[0] %></td><td><%= r[1] %></td></tr>
<% } %>
</table>
<p><%= liste(f, "AGENDANONOUVRE", "") %> <input type="submit" value="Ajouter" onclick="this.form.HIDDEN.value='ajouterAgendaNonOuvre'">
<input type="submit" value="Supprimer les lignes cochées" onclick="this.form.HIDDEN.value='effacerAgendaNonOuvre'">
<input type="submit" value="Dupliquer l'agenda" onclick="this.form.HIDDEN.value='dupliquer'"></p>
<p><a href="param_param_saisie_AgendaJustificatif.do?HIDDEN=charger&idAgenda=<%= valeur(f, "IDAGENDA") %>">Justificatifs</a>
<a href="param_param_saisie_ComplementAgenda.do?HIDDEN=charger&idAgenda=<%= valeur(f, "IDAGENDA") %>">Compléments</a>
<% if (!valeur(f, "MANIFESTATION").equals("")) { %><a href="param_param_saisie_InterfaceCategorie.do?HIDDEN=charger&idManifestation=<%= valeur(f, "MANIFESTATION") %>">Catégories de la billetterie</a>
<a href="param_param_saisie_InterfaceTarif.do?HIDDEN=charger&idManifestation=<%= valeur(f, "MANIFESTATION") %>">Tarifs de la billetterie</a><% } %></p>
<% } %>
