<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-html" prefix="html" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-bean" prefix="bean" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-logic" prefix="logic" %>
<%@ page import="java.util.Vector" %>
<%-- Haut des fenêtres surgissantes : sans menu ni applet de téléphonie, déjà présents dans la fenêtre principale. --%>
<html>
<head>
<title>AlloMairie</title>
<link rel="stylesheet" type="text/css" href="<%= request.getContextPath() %>/css/allomairie.css">
</head>
<body>
<div class="erreurs"><html:errors/></div>
