<%@ page pageEncoding="UTF-8" %>
<%@ include file="outils.jspf" %>
<%-- Questionnaire : questions de la nomenclature (seul leur état actif se modifie), chacune menant à ses réponses. --%>
<% Vector lignes = (Vector) request.getAttribute("vctQuestion"); %>
<h2>Questionnaire</h2>
<input type="hidden" name="NBLIGNEQUESTION" value="<%= lignes.size() %>">
<table class="liste">
	<tr><th>Supprimer</th><th>Modifier</th><th>Question</th><th>Active</th><th>Ordre</th><th>Réponses triées</th><th>Minimum</th><th>Maximum</th></tr>
<% for (int i = 0; i < lignes.size(); i++) { vdm.allomairie.metier.Questionnaire r = (vdm.allomairie.metier.Questionnaire) lignes.get(i);
	String lib = r.getQuestion().getLibQuestion(); %>
	<tr><td><%= coche("delQuestion" + i, false) %><input type="hidden" name="IDQUESTIONNAIRE<%= i %>" value="<%= r.getIdQuestionnaire() %>"></td><td><%= coche("majQuestion" + i, false) %></td>
		<td><a href="<%= request.getAttribute("url") %>&idQuestionnaire=<%= r.getIdQuestionnaire() %>&libQuestion=<%= u(lib) %>"><%= ResponseUtils.filter(lib) %></a></td>
		<td><%= coche("ACTIFQUESTION" + i, vdm.allomairie.util.BooleanUtil.TRUE.equals(r.getActif())) %></td><td><%= r.getOrdre() %></td>
		<td><%= vdm.allomairie.util.BooleanUtil.TRUE.equals(r.getTrieRep()) ? "Oui" : "Non" %></td><td><%= r.getNbRepMin() %></td><td><%= r.getNbRepMax() %></td></tr>
<% } %>
	<tr><td></td><td></td><td><%= liste(f, "QUESTION", "QUESTION", "") %></td><td><%= coche("ACTIFQUESTION", v(f, "ACTIFQUESTION").equals("on")) %></td>
		<td><input name="ORDREQUESTION" value="<%= v(f, "ORDREQUESTION") %>" size="3"></td><td><%= coche("TRIEQUESTION", v(f, "TRIEQUESTION").equals("on")) %></td>
		<td><input name="MINQUESTION" value="<%= v(f, "MINQUESTION") %>" size="3"></td><td><input name="MAXQUESTION" value="<%= v(f, "MAXQUESTION") %>" size="3"></td></tr>
</table>
<p><%= bouton("Ajouter", "ajouterQuestion") + bouton("Modifier les lignes cochées", "modifierQuestion") + bouton("Supprimer les lignes cochées", "effacerQuestion") %></p>
