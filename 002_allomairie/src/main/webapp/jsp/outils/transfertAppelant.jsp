<%@ include file="/jsp/commun/haut.jsp" %>
<%@ page pageEncoding="UTF-8" import="java.util.Vector" %>
<h1>Transfert d'appelant</h1>
<html:form action="/param_outil_transfert_appelant" method="post">
<html:hidden property="TRANSFERER"/>
Ancien appelant (code_type) <html:text property="IDAPPELANTOLD" size="12"/> <bean:write name="frmParamOutilTransfertAppelant" property="APPELANTOLD" ignore="true"/><br>
Nouvel appelant (code_type) <html:text property="IDAPPELANTNEW" size="12"/> <bean:write name="frmParamOutilTransfertAppelant" property="APPELANTNEW" ignore="true"/><br>
<html:submit value="Rechercher"/> <html:submit value="Transférer" onclick="this.form.TRANSFERER.value='true'"/>
</html:form>
<logic:equal name="transfert" value="true">
<p><bean:write name="msgSupAppelant" ignore="true"/></p>
<p>Fiches transférées :<% Vector v = (Vector) request.getAttribute("vctFiche"); for (int i = 0; v != null && i < v.size(); i++) { %> <%= v.get(i) %><% } %></p>
</logic:equal>
<%@ include file="/jsp/commun/bas.jsp" %>
