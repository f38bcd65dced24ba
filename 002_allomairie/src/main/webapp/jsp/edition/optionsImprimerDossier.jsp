<%@ page pageEncoding="UTF-8" %>
<%@ include file="/jsp/commun/haut.jsp" %>
<%-- Options d'impression du dossier d'une fiche : l'édition Fiche en PDF. --%>
<h1>Imprimer le dossier de la fiche <bean:write name="frmEditionFop" property="NUMFICHE"/></h1>
<html:form action="/edition_fop" method="post">
	<input type="hidden" name="NOMEDITION" value="Fiche">
	<html:hidden property="NUMFICHE"/>
	<p><html:checkbox property="APPELANT"/> Appelants
	<html:checkbox property="APPELANTMOYENCOM"/> Moyens de communication des appelants<br>
	<html:checkbox property="NOTEOPERATEUR"/> Notes des opérateurs
	<html:checkbox property="NOTESERVICE"/> Notes des services
	<html:checkbox property="INTERVENANT"/> Intervenants<br>
	<html:checkbox property="DOCUMENT"/> Documents
	<html:checkbox property="HISTORIQUE"/> Historique
	<html:checkbox property="MESSAGE"/> Messages
	<html:checkbox property="RAPPEL"/> Rappels
	<html:checkbox property="RELANCE"/> Relances<br>
	<html:checkbox property="DOSSIER"/> Fiches liées
	<html:checkbox property="RESERVEINTERVENANT"/> Cadre réservé à l'intervenant</p>
	<html:submit value="Imprimer"/> <input type="button" value="Fermer" onclick="window.close()">
</html:form>
<%@ include file="/jsp/commun/bas.jsp" %>
