<%@ page pageEncoding="UTF-8" %>
<%@ include file="/jsp/commun/hautPopup.jsp" %>
<%-- Appel entrant : thème de l'appel et appelants abonnés ayant le numéro appelant. --%>
<h1>Appel entrant</h1>
<input type="hidden" name="flagPrSonner" value="<%= request.getAttribute("appel_flagPrSonner") == null ? "true" : "false" %>">
<p>Thème : <% if (Boolean.TRUE.equals(session.getAttribute("appel_grasThemes"))) { %><b><bean:write name="appel_provenanceLib" ignore="true"/></b><% } else { %><bean:write name="appel_provenanceLib" ignore="true"/><% } %></p>
<logic:empty name="appel_vctAppelants">
<p>Aucun appelant pour ce numéro. <a href="param_param_appelant_saisie.do?HIDDEN=charger" target="appelant">Nouvel appelant</a></p>
</logic:empty>
<logic:notEmpty name="appel_vctAppelants">
<table class="liste">
	<tr><th>Civilité</th><th>Nom</th><th>Prénom</th><th>Raison sociale</th><th>Qualité</th><th></th></tr>
<logic:iterate id="a" name="appel_vctAppelants" scope="session" type="vdm.allomairie.metier.Appelant">
<% String cle = "typeAppelant=" + a.getId().getAppelantType().getIdAppelantType() + "&amp;codeAppelant=" + a.getId().getCodeAppelant(); %>
	<tr><td><logic:notEmpty name="a" property="civilite"><bean:write name="a" property="civilite.libAbregCivilite"/></logic:notEmpty></td>
	<td><bean:write name="a" property="nom"/></td><td><bean:write name="a" property="prenom"/></td>
	<td><bean:write name="a" property="raison"/></td><td><bean:write name="a" property="qual"/></td>
	<td><a href="appel_detail_appelant.do?<%= cle %>">Détail</a> <a href="appel_appelant_en_session.do?<%= cle %>">Choisir</a></td></tr>
</logic:iterate>
</table>
</logic:notEmpty>
<% if (request.getAttribute("appel_flagPrSonner") != null) { %>
<logic:present name="fiche_initialisation_appelant">
<p>Appelant choisi pour la prochaine fiche : <bean:write name="fiche_initialisation_appelant" property="nom"/> <bean:write name="fiche_initialisation_appelant" property="raison"/>
<a href="fiche_creation.do?HIDDEN=chargerPage">Créer la fiche</a></p>
</logic:present>
<% } %>
<p><a href="param_param_appelant_recherche.do">Annuaire des appelants</a></p>
<%@ include file="/jsp/commun/bas.jsp" %>
