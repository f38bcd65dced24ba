<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-html" prefix="html" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-logic" prefix="logic" %>
<%-- Haut de toutes les pages : styles, scripts, menu général, informations d'entête, sites web des opérateurs et applet de téléphonie. --%>
<html>
<head>
<title>AlloMairie</title>
<link rel="stylesheet" type="text/css" href="<%= request.getContextPath() %>/css/allomairie.css">
<script type="text/javascript" src="<%= request.getContextPath() %>/js/allomairie.js"></script>
</head>
<body>
<% if (session.getAttribute("global_menus") != null) { %>
<table width="760"><tr>
<td><img src="<%= request.getContextPath() %>/images/LogoAM.gif" alt="AlloMairie"></td>
<td align="right"><iframe name="enteteInfo" src="<%= request.getContextPath() %>/entete_info.do" width="500" height="40" frameborder="0"></iframe></td>
</tr></table>
<%= ((vdm.framework.widgets.web.PrintableWidget) session.getAttribute("global_menus")).printWidget() %>
<logic:notEmpty name="global_vctSitesWeb">
<p>Sites web :<logic:iterate id="site" name="global_vctSitesWeb" type="java.lang.String[]"> <a href="<%= site[1] %>" target="_blank"><%= site[0] %></a></logic:iterate></p>
</logic:notEmpty>
<% } %>
<% if (session.getAttribute("global_DDE_Service") != null) { %>
<applet name="ServeurDde" codebase="<%= request.getContextPath() %>/applet" code="vdm.allomairie.dde.ServeurDde" archive="pelririo.jar,stubs.jar,framework.jar" width="1" height="1">
	<param name="enableLog" value="<%= session.getAttribute("global_enableLog") %>">
	<param name="url" value="<%= session.getAttribute("global_urlAppelEntrant") %>">
	<param name="callBack" value="<%= ((vdm.allomairie.metier.Parametre) session.getAttribute("global_paramAppli")).getThemeCallBack().getNumTheme() %>">
	<param name="DDE_Service" value="<%= session.getAttribute("global_DDE_Service") %>">
	<param name="DDE_Topic_Newcall" value="<%= session.getAttribute("global_DDE_Topic_Newcall") %>">
	<param name="DDE_Topic_Tag" value="<%= session.getAttribute("global_DDE_Topic_Tag") %>">
	<param name="DDE_I2DDE_Service" value="<%= session.getAttribute("global_DDE_I2DDE_Service") %>">
	<param name="DDE_I2DDE_Topic" value="<%= session.getAttribute("global_DDE_I2DDE_Topic") %>">
	<param name="DDE_I2DDE_Applic" value="<%= session.getAttribute("global_DDE_I2DDE_Applic") %>">
</applet>
<% } %>
<div class="erreurs"><html:errors/></div>
