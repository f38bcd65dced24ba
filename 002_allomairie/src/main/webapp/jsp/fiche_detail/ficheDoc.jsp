<%@ page pageEncoding="UTF-8" %>
<%@ include file="/jsp/commun/haut.jsp" %>
<%@ include file="/jsp/fiche_detail/onglets.jsp" %>
<% java.util.Vector v = (java.util.Vector) request.getAttribute("fiche_vctDoc");
   boolean gestion = Boolean.TRUE.equals(request.getAttribute("fiche_gestionDoc")); %>
<table class="liste">
	<tr><th>Document</th><th>Type</th><th>Ajouté le</th><th>Par</th><th></th></tr>
<% for (int i = 0; i < v.size(); i++) { String[] d = (String[]) v.get(i); %>
	<tr><td><a href="<%= d[6] %>" target="document"><%= d[4] %></a></td><td><%= d[5] %></td><td><%= d[2] %> <%= d[3] %></td><td><%= d[1] %></td>
	<td><% if (gestion) { %><a href="fiche_doc.do?HIDDEN=effacerDocument&IDDOCUMENT=<%= d[0] %>&NUMFICHECOURANT=<%= nfc %>" onclick="return confirm('Supprimer le document ?')">Supprimer</a><% } %></td></tr>
<% } %>
</table>
<html:form action='<%= "/fiche_doc?NUMFICHECOURANT=" + nfc %>' method="post" enctype="multipart/form-data">
	<input type="hidden" name="HIDDEN" value="ajouterDocument">
	<input type="hidden" name="NUMFICHECOURANT" value="<%= nfc %>">
	<html:hidden property="ONBEFOREUNLOAD"/>
	Type <html:select property="TYPE"><html:options property="IDTYPE" labelProperty="LIBTYPE"/></html:select>
	Titre <html:text property="TITRE" size="40"/> <html:checkbox property="VISUSERVICE"/>Visible des services
	<html:file property="NEWFILE"/> <html:submit value="Ajouter"/>
</html:form>
<%@ include file="/jsp/commun/bas.jsp" %>
