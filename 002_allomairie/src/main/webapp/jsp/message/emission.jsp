<%@ page pageEncoding="UTF-8" %>
<%@ include file="/jsp/commun/haut.jsp" %>
<h1>Messages émis</h1>
<html:form action="/msg_emis_charger" method="post">
	Du <html:text property="DATEDEB" size="10"/> au <html:text property="DATEFIN" size="10"/>
	Destinataire <html:select property="DEST"><html:options property="IDDEST" labelProperty="LIBDEST"/></html:select>
	<html:submit value="Rechercher"/>
</html:form>
<% java.util.Vector v = (java.util.Vector) request.getAttribute("vctMsg");
   org.apache.struts.action.DynaActionForm f = (org.apache.struts.action.DynaActionForm) request.getAttribute("frmMsgEmis");
   String tri = "msg_emis_charger.do?DATEDEB=" + f.get("DATEDEB") + "&DATEFIN=" + f.get("DATEFIN") + "&DEST=" + (f.get("DEST") == null ? "" : f.get("DEST")) + "&critereTri="; %>
<table class="liste">
	<tr><th><a href="<%= tri %>1">Date</a></th><th>Heure</th><th><a href="<%= tri %>2">Etat</a></th><th><a href="<%= tri %>4">Destinataire</a></th><th><a href="<%= tri %>5">Priorité</a></th><th><a href="<%= tri %>6">Objet</a></th></tr>
<% for (int i = 0; i < v.size(); i++) { String[] l = (String[]) v.get(i); %>
	<tr style="background-color:#<%= l[6] %>"><td><%= l[1] %></td><td><%= l[2] %></td><td><%= l[3] %></td><td><%= l[4] %></td><td><%= l[5] %></td><td><a href="msg_recep_charger.do?HIDDEN=visualiserMsgEnvoyer&NUMMSG=<%= l[0] %>" target="message"><%= l[7] %></a></td></tr>
<% } %>
</table>
<%@ include file="/jsp/commun/bas.jsp" %>
