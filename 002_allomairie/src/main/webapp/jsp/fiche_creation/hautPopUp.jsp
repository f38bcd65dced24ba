<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-html" prefix="html" %>
<%@ page import="java.util.Vector" %>
<%-- Haut des fenêtres de recherche : sans menu ni applet. --%>
<html>
<head>
<title>AlloMairie</title>
<link rel="stylesheet" type="text/css" href="<%= request.getContextPath() %>/css/allomairie.css">
</head>
<body>
