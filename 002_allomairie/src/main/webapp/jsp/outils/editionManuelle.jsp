<%@ include file="/jsp/commun/haut.jsp" %>
<%@ page pageEncoding="UTF-8" %>
<h1>Edition des fiches</h1>
<html:form action="/param_outil_edition_manuelle" method="post">
<input type="hidden" name="PARAM" value="imprimer">
Fiches du n° <html:text property="BORNEINF" size="8"/> au n° <html:text property="BORNESUP" size="8"/>
<html:submit value="Imprimer"/>
</html:form>
<logic:equal name="edition" value="true">
<p>Bordereaux édités :<logic:iterate id="b" name="vctBord"> <bean:write name="b"/></logic:iterate></p>
</logic:equal>
<%@ include file="/jsp/commun/bas.jsp" %>
