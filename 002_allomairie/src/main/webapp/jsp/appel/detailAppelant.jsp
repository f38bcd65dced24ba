<%@ page pageEncoding="UTF-8" %>
<%@ include file="/jsp/commun/hautPopup.jsp" %>
<%-- Détail d'un appelant et de ses moyens de communication. --%>
<% String cle = "typeAppelant=" + request.getParameter("typeAppelant") + "&amp;codeAppelant=" + java.net.URLEncoder.encode(request.getParameter("codeAppelant"), "UTF-8");
   java.util.Vector com = (java.util.Vector) session.getAttribute("appel_vctMoyensDeCommunication"); %>
<h1>Détail de l'appelant</h1>
<table>
<logic:notEmpty name="appel_detail_appelant" property="id">
	<tr><td>Code</td><td><bean:write name="appel_detail_appelant" property="id.codeAppelant"/></td></tr>
	<tr><td>Type</td><td><bean:write name="appel_detail_appelant" property="id.appelantType.libAppelantType"/></td></tr>
</logic:notEmpty>
<logic:notEmpty name="appel_detail_appelant" property="civilite">
	<tr><td>Civilité</td><td><bean:write name="appel_detail_appelant" property="civilite.libCivilite"/></td></tr>
</logic:notEmpty>
	<tr><td>Nom</td><td><bean:write name="appel_detail_appelant" property="nom"/></td></tr>
	<tr><td>Prénom</td><td><bean:write name="appel_detail_appelant" property="prenom"/></td></tr>
	<tr><td>Qualité</td><td><bean:write name="appel_detail_appelant" property="qual"/></td></tr>
	<tr><td>Raison sociale</td><td><bean:write name="appel_detail_appelant" property="raison"/></td></tr>
	<tr><td>Adresse</td><td><bean:write name="appel_detail_appelant" property="adr"/> <bean:write name="appel_detail_appelant" property="cpl1"/> <bean:write name="appel_detail_appelant" property="cpl2"/></td></tr>
	<tr><td>Ville</td><td><bean:write name="appel_detail_appelant" property="cp"/> <bean:write name="appel_detail_appelant" property="ville"/></td></tr>
<% for (int i = 0; com != null && i + 1 < com.size(); i += 2) { %>
	<tr><td><%= com.get(i) %></td><td><%= com.get(i + 1) %></td></tr>
<% } %>
</table>
<p><a href="appel_appelant_en_session.do?<%= cle %>">Choisir cet appelant</a>
<a href="param_param_appelant_saisie.do?HIDDEN=charger&amp;<%= cle %>" target="appelant">Fiche de l'appelant</a>
<a href="param_param_appelant_info.do?<%= cle %>">Historique</a>
<a href="liste_fiches.do?HIDDEN=afficherListeFiches&amp;premierPassage=true&amp;critereTri=2&amp;<%= cle %>" target="_blank">Fiches de l'appelant</a></p>
<%@ include file="/jsp/commun/bas.jsp" %>
