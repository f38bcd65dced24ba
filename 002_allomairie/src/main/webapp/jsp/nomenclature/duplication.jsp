<%@ page pageEncoding="UTF-8" %>
<%@ include file="/jsp/commun/haut.jsp" %>
<%@ include file="outils.jspf" %>
<%-- Duplication d'une nomenclature vers un autre couple objet / problème, sous un nouveau libellé. --%>
<h1>Duplication de la nomenclature</h1>
<form method="post" action="param_param_duplic_nomenclature.do">
<%= cache(f, "IDOBJETDUPLICAGE") + cache(f, "IDPROBLEMEDUPLICAGE") + cache(f, "LIENOBJETDUPLIC") + cache(f, "LIENPROBLEMEDUPLIC") + cache(f, "LIENSERVICEDUPLIC") %>
<table>
	<tr><td>Objet</td><td><%= liste(f, "OBJETDUPLIC", "OBJETDUPLIC", "") %></td></tr>
	<tr><td>Problème</td><td><%= liste(f, "PROBLEMEDUPLIC", "PROBLEMEDUPLIC", "") %></td></tr>
	<tr><td>Libellé</td><td><%= saisie(f, "LIBNOMENCLATUREDUPLIC") %></td></tr>
</table>
<p><input type="submit" value="Dupliquer"> <a href="param_param_saisie_Nomenclature.do?HIDDEN=charger&idObjet=<%= v(f, "IDOBJETDUPLICAGE") %>&idProbleme=<%= v(f, "IDPROBLEMEDUPLICAGE") %>&lienObjet=<%= v(f, "LIENOBJETDUPLIC") %>&lienProbleme=<%= v(f, "LIENPROBLEMEDUPLIC") %>&lienService=<%= v(f, "LIENSERVICEDUPLIC") %>">Retour à la nomenclature</a></p>
</form>
<%@ include file="/jsp/commun/bas.jsp" %>
