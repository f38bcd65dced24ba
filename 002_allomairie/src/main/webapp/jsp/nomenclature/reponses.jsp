<%@ page pageEncoding="UTF-8" %>
<%@ include file="outils.jspf" %>
<%-- Réponses d'une question du questionnaire (seul leur état actif se modifie). --%>
<% Vector lignes = (Vector) request.getAttribute("vctRep"); %>
<h2>Réponses à la question : <%= v(f, "LIBQUESTION") %></h2>
<%= cache(f, "IDQUESTIONNAIRE") + cache(f, "LIBQUESTION") %>
<input type="hidden" name="NBLIGNEREPONSE" value="<%= lignes.size() %>">
<table class="liste">
	<tr><th>Supprimer</th><th>Modifier</th><th>Réponse</th><th>Type</th><th>Active</th><th>Ordre</th><th>Défaut</th><th>Minimum</th><th>Maximum</th><th>Prix</th></tr>
<% for (int i = 0; i < lignes.size(); i++) { vdm.allomairie.metier.QuestRep r = (vdm.allomairie.metier.QuestRep) lignes.get(i); %>
	<tr><td><%= coche("delReponse" + i, false) %><input type="hidden" name="IDQUESTREP<%= i %>" value="<%= r.getIdQuestRep() %>"></td><td><%= coche("majReponse" + i, false) %></td>
		<td><%= ResponseUtils.filter(r.getReponse().getLibReponse()) %></td><td><%= r.getReponseType().getLibReponseType() %></td>
		<td><%= coche("ACTIFREPONSE" + i, vdm.allomairie.util.BooleanUtil.TRUE.equals(r.getActif())) %></td><td><%= r.getOrdre() %></td>
		<td><%= r.getDef() == null ? "" : ResponseUtils.filter(r.getDef()) %></td><td><%= r.getMin() == null ? "" : r.getMin() %></td><td><%= r.getMax() == null ? "" : r.getMax() %></td><td><%= r.getPrix() == null ? "" : r.getPrix().toString() %></td></tr>
<% } %>
</table>
<h2>Nouvelle réponse</h2>
<table>
	<tr><td>Réponse</td><td><%= liste(f, "REPONSE", "REPONSE", "") %></td><td>Type</td><td><%= liste(f, "TYPEREPONSE", "TYPEREPONSE", "") %></td></tr>
	<tr><td>Active</td><td><%= coche("ACTIFREPONSE", v(f, "ACTIFREPONSE").equals("on")) %></td><td>Ordre</td><td><%= saisie(f, "ORDREREPONSE") %></td></tr>
	<tr><td>Défaut</td><td><%= saisie(f, "DEFAUTREPONSE") %></td><td>Prix</td><td><%= saisie(f, "PRIXREPONSE") %></td></tr>
	<tr><td>Minimum</td><td><%= saisie(f, "MINREPONSE") %> forcé <%= coche("FORCEMINREPONSE", v(f, "FORCEMINREPONSE").equals("on")) %></td>
		<td>Maximum</td><td><%= saisie(f, "MAXREPONSE") %> forcé <%= coche("FORCEMAXREPONSE", v(f, "FORCEMAXREPONSE").equals("on")) %></td></tr>
	<tr><td>Délai minimum</td><td><%= liste(f, "DELAIMINREPONSE", "DELAIMINREPONSE", "") %></td><td>Délai maximum</td><td><%= liste(f, "DELAIMAXREPONSE", "DELAIMAXREPONSE", "") %></td></tr>
</table>
<p><%= bouton("Ajouter", "ajouterReponse") + bouton("Modifier les lignes cochées", "modifierReponse") + bouton("Supprimer les lignes cochées", "effacerReponse") %></p>
