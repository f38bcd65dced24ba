<%@ page pageEncoding="UTF-8" %>
<%@ include file="/jsp/commun/haut.jsp" %>
<h1>Envoi d'un courriel</h1>
<html:form action="/mail" method="post" enctype="multipart/form-data">
	<input type="hidden" name="ENVOYERMAIL" value="TRUE">
	<html:hidden property="THESAURUS"/>
	<html:hidden property="NUMFICHE"/>
	<html:hidden property="CIVILITE"/>
	<html:hidden property="NOM"/>
	<html:hidden property="PRENOM"/>
	<html:hidden property="RAISON"/>
	<p>De : <html:hidden property="EXPEDITEUR" write="true"/></p>
	<p>A : <html:text property="DESTINATAIRE" size="60"/></p>
	<p>Objet : <html:text property="OBJET" size="60"/></p>
	<p><html:textarea property="TEXTE" rows="10" cols="70"/></p>
	<p>Pièce jointe : <html:file property="NEWFILE"/></p>
	<html:submit value="Envoyer"/> <input type="button" value="Fermer" onclick="window.close()">
</html:form>
<%@ include file="/jsp/commun/bas.jsp" %>
