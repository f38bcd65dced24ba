<%@ page pageEncoding="UTF-8" %>
<%@ include file="/jsp/commun/hautPopup.jsp" %>
<%-- Annuaire des appelants abonnés. CHAMP (sélection) : adresse que la fenêtre appelante recharge avec CHAMP=code_type. --%>
<% boolean gestion = "true".equals(request.getAttribute("gestionAppelant"));
   String champ = "true".equals(request.getAttribute("champ")) ? (String) ((org.apache.struts.action.DynaActionForm) request.getAttribute("frmParamParamRechercheAppelant")).get("CHAMP") : null; %>
<h1>Annuaire des appelants</h1>
<html:form action="/param_param_appelant_recherche" method="post">
	<input type="hidden" name="RECHERCHER" value="true">
	<html:hidden property="CHAMP"/>
	Nom ou raison sociale <html:text property="NOM"/> Prénom <html:text property="PRENOM"/> Code <html:text property="CODE"/>
	<html:checkbox property="COMMENCE" value="on"/> Commence par
	Type <html:select property="TYPE"><html:options property="IDTYPE" labelProperty="LIBTYPE"/></html:select>
	<html:submit value="Rechercher"/>
</html:form>
<% if (gestion) { %><p><a href="param_param_appelant_saisie.do?HIDDEN=charger" target="appelant">Nouvel appelant</a></p><% } %>
<logic:present name="vctListAppelant">
<table class="liste">
	<tr><th>Code</th><th>Type</th><th>Civilité</th><th>Nom</th><th>Prénom</th><th>Raison sociale</th><th></th></tr>
<logic:iterate id="a" name="vctListAppelant" type="vdm.allomairie.metier.Appelant">
<% String code = a.getId().getCodeAppelant(), type = a.getId().getAppelantType().getIdAppelantType().toString();
   String cle = "typeAppelant=" + type + "&amp;codeAppelant=" + code; %>
	<tr><td><a href="liste_fiches.do?HIDDEN=afficherListeFiches&amp;premierPassage=true&amp;critereTri=2&amp;<%= cle %>" target="_blank"><%= code %></a></td><td><bean:write name="a" property="id.appelantType.libAppelantType"/></td>
	<td><logic:notEmpty name="a" property="civilite"><bean:write name="a" property="civilite.libAbregCivilite"/></logic:notEmpty></td>
	<td><bean:write name="a" property="nom"/></td><td><bean:write name="a" property="prenom"/></td><td><bean:write name="a" property="raison"/></td>
	<td><% if (champ != null) { %><a href="javascript:window.opener.location='<%= champ %>&amp;CHAMP=<%= code %>_<%= type %>';window.close();">Choisir</a><% } %>
	<a href="param_param_appelant_saisie.do?HIDDEN=charger&amp;<%= cle %>" target="appelant"><%= gestion ? "Modifier" : "Consulter" %></a>
	<a href="param_param_appelant_info.do?<%= cle %>">Historique</a></td></tr>
</logic:iterate>
</table>
</logic:present>
<%@ include file="/jsp/commun/bas.jsp" %>
