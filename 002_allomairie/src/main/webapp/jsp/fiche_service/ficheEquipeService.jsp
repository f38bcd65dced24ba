<%@ page pageEncoding="UTF-8" %>
<%@ include file="/jsp/commun/haut.jsp" %>
<%@ include file="/jsp/fiche_service/entete.jsp" %>
<% List equipes = (List) ((org.apache.struts.action.DynaActionForm) request.getAttribute("frmFicheEquipeService")).get("LISTEEQUIPES"); %>
<table class="liste">
	<tr><th>Intervenant</th><th></th></tr>
<% for (int i = 0; equipes != null && i < equipes.size(); i++) { Intervenant in = (Intervenant) equipes.get(i); %>
	<tr><td><%= in.getLibIntervenant() %></td><td><a href="fiche_equipe_service.do?HIDDEN=effacerIntervenant&INTERVENANT=<%= in.getIdIntervenant() %>&NUMFICHECOURANT=<%= nfc %>">Retirer</a></td></tr>
<% } %>
</table>
<html:form action="/fiche_equipe_service" method="post">
	<html:hidden property="HIDDEN" value="ajouterIntervenant"/>
	<input type="hidden" name="NUMFICHECOURANT" value="<%= nfc %>">
	<html:hidden property="ONBEFOREUNLOAD"/>
	<html:select property="INTERVENANT"><html:options property="IDINTERVENANT" labelProperty="LIBINTERVENANT"/></html:select>
	<html:submit value="Ajouter l'intervenant"/>
</html:form>
<%@ include file="/jsp/commun/bas.jsp" %>
