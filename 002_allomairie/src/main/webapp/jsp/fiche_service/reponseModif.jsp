<%@ page pageEncoding="UTF-8" %>
<%@ include file="/jsp/commun/haut.jsp" %>
<%-- Modification d'une réponse du service : une fois enregistrée, la fenêtre se ferme et recharge le service. --%>
<% String nfc = (String) request.getAttribute("NUMFICHECOURANT");
   if (request.getAttribute("fiche_reponse_service_modification_flagPourFermer") != null) { %>
<script type="text/javascript">opener.location.href = 'fiche_detail_service.do?HIDDEN=chargerInitial&ORDRE=<%= ((vdm.allomairie.metier.FicheServ) vdm.allomairie.ihm.AlloMairieDisptachAction.getAttribute("fiche_ficheServ_map", request, true)).getId().getOrdre() %>&NUMFICHECOURANT=<%= nfc %>'; window.close();</script>
<% } %>
<html:form action="/fiche_detail_service" method="post">
	<input type="hidden" name="HIDDEN" value="modifierReponse">
	<input type="hidden" name="NUMFICHECOURANT" value="<%= nfc %>">
	<html:hidden property="IDREPONSE"/>
	<html:select property="REP"><html:options property="IDREP" labelProperty="LIBREP"/></html:select><br>
	<html:textarea property="REPONSE" cols="60" rows="6"/><br><html:submit value="Enregistrer"/>
</html:form>
<%@ include file="/jsp/commun/bas.jsp" %>
