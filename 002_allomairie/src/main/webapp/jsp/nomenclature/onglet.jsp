<%@ page pageEncoding="UTF-8" %>
<%@ include file="/jsp/commun/haut.jsp" %>
<%@ include file="outils.jspf" %>
<%-- Onglet d'une nomenclature : les onglets, puis le formulaire de l'onglet, dont i nomme la partie propre. --%>
<% String q = "HIDDEN=charger&idObjet=" + v(f, "OBJET") + "&idProbleme=" + v(f, "PROBLEME") + "&libNomen=" + u(f.get("LIBNOMEN"))
	+ "&lienObjet=" + u(f.get("LIENOBJET")) + "&lienProbleme=" + u(f.get("LIENPROBLEME")) + "&lienService=" + u(f.get("LIENSERVICE")); %>
<h1><%= v(f, "LIBNOMEN") %></h1>
<%@ include file="onglets.jspf" %>
<form method="post" action="<%= mapping.getPath().substring(1) %>.do">
<input type="hidden" name="HIDDEN" value="charger"><%= cache(f, "OBJET") + cache(f, "PROBLEME") + cache(f, "LIBNOMEN") + cache(f, "LIENOBJET") + cache(f, "LIENPROBLEME") + cache(f, "LIENSERVICE") %>
<jsp:include page="<%= request.getParameter(\"i\") %>"/>
</form>
<%@ include file="/jsp/commun/bas.jsp" %>
