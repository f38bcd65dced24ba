<%@ include file="/jsp/commun/hautPopup.jsp" %>
<%@ page pageEncoding="UTF-8" %>
<%-- Abandon de l'appel : commentaire, puis retour de la fenêtre appelante sur une saisie vierge ou sur la fiche abandonnée. --%>
<% if ("ok".equals(request.getAttribute("fiche_creation_Popup_Abandon_flagPourFermer"))) {
     vdm.allomairie.metier.Fiche fiche = (vdm.allomairie.metier.Fiche) vdm.allomairie.ihm.AlloMairieDisptachAction.getAttribute("fiche_fiche_map", request, true); %>
<p>Appel abandonné.</p>
<script type="text/javascript">
window.opener.location.href = "<%= "ok".equals(request.getAttribute("fiche_creation_Popup_Abandon_flagPourDetail")) ? "fiche_detail.do?HIDDEN=chargerInitial&NUMFICHE=" + fiche.getNumFiche() + "&NUMFICHECOURANT=" + request.getAttribute("NUMFICHECOURANT") : "fiche_creation.do?HIDDEN=effacer" %>";
window.close();
</script>
<% } else { %>
<h1>Abandon de l'appel</h1>
<html:form action="/fiche_creation_popup_abandon" method="post">
	<input type="hidden" name="HIDDEN" value="abandonner">
	<input type="hidden" name="NUMFICHECOURANT" value="<%= request.getAttribute("NUMFICHECOURANT") %>">
	Commentaire<br><html:textarea property="COMMENTAIRE" rows="4" cols="50"/><br>
	<html:submit value="Abandonner"/> <input type="button" value="Annuler" onclick="window.close()">
</html:form>
<% } %>
<%@ include file="/jsp/commun/bas.jsp" %>
