<%@ page pageEncoding="UTF-8" %>
<%@ include file="/jsp/commun/hautPopup.jsp" %>
<%-- Fiche d'un appelant : création (INSERT=true) ou modification ; consultation seule sans le profil de
     gestion des appelants ou pour un appelant CCAS ou école. --%>
<h1>Appelant</h1>
<% if ("true".equals(request.getAttribute("closeWindow"))) { %>
<p>Appelant <%= request.getAttribute("nomOuRaisonAppelant") %> enregistré.</p>
<script type="text/javascript">if (window.opener) window.close();</script>
<p><a href="param_param_appelant_recherche.do">Annuaire des appelants</a></p>
<% } else {
	boolean insert = "true".equals(request.getAttribute("insert"));
	boolean saisie = "true".equals(request.getAttribute("gestionAppelant")) && !"true".equals(request.getAttribute("exclu"));
	vdm.allomairie.metier.Appelant a = (vdm.allomairie.metier.Appelant) ((org.apache.struts.action.DynaActionForm) session.getAttribute("frmParamParamSaisieAppelant")).get("APPELANT");
	String[] libelles = {"Nom", "Prénom", "Qualité", "Raison sociale", "Adresse", "Complément 1", "Complément 2", "Code postal", "Ville"};
	String[] champs = {"nom", "prenom", "qual", "raison", "adr", "cpl1", "cpl2", "cp", "ville"}; %>
<html:form action="/param_param_appelant_saisie" method="post">
	<input type="hidden" name="HIDDEN" value="enregistrer">
	<input type="hidden" name="INSERT" value="<%= insert %>">
<% if (!insert) { %>
	<input type="hidden" name="typeAppelant" value="<%= request.getAttribute("idTypeAppelant") %>">
	<input type="hidden" name="codeAppelant" value="<%= request.getAttribute("codeAppelant") %>">
<% } %>
	<table>
<% if (insert) { %>
		<tr><td>Type</td><td><html:select property="APPELANT.id.appelantType.idAppelantType"><html:options property="IDTYPE" labelProperty="LIBTYPE"/></html:select></td></tr>
<% } else { %>
		<tr><td>Code</td><td><bean:write name="frmParamParamSaisieAppelant" property="APPELANT.id.codeAppelant"/></td></tr>
		<tr><td>Type</td><td><bean:write name="frmParamParamSaisieAppelant" property="APPELANT.id.appelantType.libAppelantType"/></td></tr>
<% } %>
		<tr><td>Civilité</td><td><html:select property="APPELANT.civilite.idCivilite" disabled="<%= !saisie %>"><html:options property="IDCIVILITE" labelProperty="LIBCIVILITE"/></html:select></td></tr>
<% for (int i = 0; i < champs.length; i++) { %>
		<tr><td><%= libelles[i] %></td><td><html:text property='<%= "APPELANT." + champs[i] %>' readonly="<%= !saisie %>"/></td></tr>
<% } for (int i = 0; i < a.getListeCommunication().length; i++) { %>
		<tr><td><%= a.getListeCommunication()[i].getCommunicationType().getLibCommunicationType() %></td>
		<td><html:text property='<%= "APPELANT.listeCommunication[" + i + "].id.valeurCommunication" %>' readonly="<%= !saisie %>"/></td></tr>
<% } if (!insert) { %>
		<tr><td>Abonné</td><td><html:checkbox property="APPELANT.abon" value="-1" disabled="<%= !saisie %>"/></td></tr>
<% } %>
	</table>
<% if (saisie) { %><html:submit value="Enregistrer"/><% } %>
</html:form>
<% if (!insert) { %><p><a href="param_param_appelant_info.do?typeAppelant=<%= request.getAttribute("idTypeAppelant") %>&amp;codeAppelant=<%= request.getAttribute("codeAppelant") %>">Historique</a></p><% } %>
<% } %>
<%@ include file="/jsp/commun/bas.jsp" %>
