<%@ include file="/jsp/commun/hautPopup.jsp" %>
<%@ page pageEncoding="UTF-8" %>
<%-- Note, réponse ou traitement des fiches cochées d'une liste ; une fois enregistré, la liste se recharge. --%>
<% String action = ((org.apache.struts.action.ActionMapping) request.getAttribute(org.apache.struts.Globals.MAPPING_KEY)).getPath();
   boolean note = action.endsWith("note"), traiter = action.endsWith("traiter"); %>
<% if (request.getAttribute("liste_fiches_ajout_notes_fermer") != null || request.getAttribute("liste_fiches_ajout_reponses_fermer") != null || request.getAttribute("liste_fiches_traiter") != null) { %>
<p>Enregistré.</p>
<script type="text/javascript">window.opener.location = "liste_fiches.do?HIDDEN=afficherListeFiches&premierPassage=true&critereTri=<%= session.getAttribute("critereTri") %>"; window.close();</script>
<% } else { %>
<h1><%= note ? "Ajouter une note" : traiter ? "Traiter" : "Ajouter une réponse" %> aux fiches cochées</h1>
<html:form action="<%= action %>" method="post">
	<input type="hidden" name="HIDDEN" value="<%= note ? "ajouterNote" : traiter ? "traiter" : "ajouterReponse" %>">
<% if (traiter) { %>	Exécutée le <html:text property="DATEEXEC" size="10"/> (jj/mm/aaaa)<br><% } %>
<% if (note) { %>	<html:textarea property="NOTE" cols="60" rows="5"/><% } else { %>	<html:textarea property="REPONSE" cols="60" rows="5"/><% } %><br>
	<html:submit value="Enregistrer"/> <input type="button" value="Annuler" onclick="window.close()">
</html:form>
<% } %>
<%@ include file="/jsp/commun/bas.jsp" %>
