<%@ include file="/jsp/commun/haut.jsp" %>
<h1>AlloMairie : identification</h1>
<html:form action="/identification" method="post">
	<input type="hidden" name="HIDDEN" value="verifier">
	<table>
		<tr><td>Identifiant</td><td><html:text property="USER"/></td></tr>
		<tr><td>Mot de passe</td><td><html:password property="PASSWORD" redisplay="false"/></td></tr>
	</table>
	<html:submit value="Valider"/>
</html:form>
<%@ include file="/jsp/commun/bas.jsp" %>
