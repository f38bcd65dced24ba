<%@ page pageEncoding="UTF-8" %>
<%@ include file="/jsp/commun/haut.jsp" %>
<%-- Modification d'une note : la fenêtre se ferme et rafraîchit les notes une fois la note enregistrée. --%>
<% if (request.getAttribute("fiche_note_modification_flagPourFermer") != null) { %>
<script type="text/javascript">opener.location.href = 'fiche_note.do?HIDDEN=charger&NUMFICHECOURANT=<%= request.getAttribute("NUMFICHECOURANT") %>'; window.close();</script>
<% } %>
<html:form action="/fiche_note" method="post">
	<input type="hidden" name="HIDDEN" value="modifierNote">
	<input type="hidden" name="NUMFICHECOURANT" value="<%= request.getAttribute("NUMFICHECOURANT") %>">
	<html:hidden property="IDNOTE"/>
	<html:textarea property="NOTE" cols="60" rows="6"/><br><html:submit value="Enregistrer"/>
</html:form>
<%@ include file="/jsp/commun/bas.jsp" %>
