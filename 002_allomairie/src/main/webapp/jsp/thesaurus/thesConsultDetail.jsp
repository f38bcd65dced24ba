<%@ page pageEncoding="UTF-8" %>
<%@ include file="/jsp/commun/haut.jsp" %>
<% boolean lecture = !((Boolean) request.getAttribute("gestionThes")).booleanValue();
   boolean ajout = ((Boolean) request.getAttribute("ajout")).booleanValue(); %>
<h1><%= ajout ? "Nouveau document" : "Document" %></h1>
<html:form action="/thes_consult_detail" method="post" enctype="multipart/form-data">
	<input type="hidden" name="HIDDEN" value="enregistrer">
	<html:hidden property="IDDOCUMENT"/><html:hidden property="FICHIER"/><html:hidden property="NOMFICHIER"/>
	<html:hidden property="IDOBJETDEL"/><html:hidden property="IDPROBLEMEDEL"/>
	Titre <html:text property="TITRE" size="60" readonly="<%= lecture %>"/><br>
	Type <html:select property="TYPE" disabled="<%= lecture %>"><html:options property="IDTYPE" labelProperty="LIBTYPE"/></html:select><br>
	Fichier <logic:notEmpty name="frmThesConsultDetail" property="NOMFICHIER"><a href="<bean:write name="frmThesConsultDetail" property="FICHIER"/>" target="_blank"><bean:write name="frmThesConsultDetail" property="NOMFICHIER"/></a></logic:notEmpty>
	<% if (!lecture) { %><html:file property="NEWFILE"/><% } %><br>
	Validité (jj/mm/aaaa) <html:text property="VALIDITE" size="10" readonly="<%= lecture %>"/><br>
	Source <html:text property="SOURCE" readonly="<%= lecture %>"/><br>
	<% if (!lecture || ((Boolean) request.getAttribute("tel1")).booleanValue()) { %>Téléphone 1 <html:text property="TEL1" readonly="<%= lecture %>"/><br><% } %>
	<% if (!lecture || ((Boolean) request.getAttribute("tel2")).booleanValue()) { %>Téléphone 2 <html:text property="TEL2" readonly="<%= lecture %>"/><br><% } %>
	<% if (!lecture || ((Boolean) request.getAttribute("mail")).booleanValue()) { %>Courriel <html:text property="EMAIL" readonly="<%= lecture %>"/>
	<% if (((Boolean) request.getAttribute("mail")).booleanValue()) { %><a href="mail.do?THESAURUS=TRUE&dest=<bean:write name="frmThesConsultDetail" property="EMAIL"/>" target="mail">Envoyer un courriel</a><% } %><br><% } %>
	<% if ("ok".equals(session.getAttribute("thes_consult_detail_docAvecFiche"))) { %>
	<html:checkbox property="VISIBILITESERVICE" value="-1" disabled="<%= lecture %>"/>visible des services<br>
	<% } %>
	<% if (!lecture) { %><html:submit value="Enregistrer"/><% } %>
<% if (!ajout) { %>
	<h2>Objets / problèmes</h2>
	<table class="liste">
<% java.util.Vector v = (java.util.Vector) session.getAttribute("thes_consult_detail_vctSol");
   for (int i = 0; v != null && i < v.size(); i++) { String[] l = (String[]) v.get(i); %>
		<tr><td><%= l[2] %></td><td><% if (!lecture) { %><input type="submit" value="Retirer" onclick="var f = this.form; f.HIDDEN.value = 'effacerNomenclature'; f.IDOBJETDEL.value = '<%= l[0] %>'; f.IDPROBLEMEDEL.value = '<%= l[1] %>';"><% } %></td></tr>
<% } %>
	</table>
	<% if (!lecture) { %>
	<html:select property="OBJET" onchange="this.form.HIDDEN.value = 'actualiserRecherche'; this.form.submit();"><html:options property="IDOBJET" labelProperty="LIBOBJET"/></html:select>
	<html:select property="PROBLEME" onchange="this.form.HIDDEN.value = 'actualiserRecherche'; this.form.submit();"><html:options property="IDPROBLEME" labelProperty="LIBPROBLEME"/></html:select>
	<input type="submit" value="Ajouter" onclick="this.form.HIDDEN.value = 'ajouterNomenclature';">
	<% } %>
<% } %>
</html:form>
<%@ include file="/jsp/commun/bas.jsp" %>
