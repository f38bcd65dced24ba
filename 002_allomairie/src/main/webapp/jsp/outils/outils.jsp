<%@ include file="/jsp/commun/haut.jsp" %>
<%@ page pageEncoding="UTF-8" %>
<h1>Outils</h1>
<ul>
	<li><a href="param_outil_bascule_inscription.do?HIDDEN=charger">Bascule des inscriptions</a></li>
	<li><a href="param_outil_billeterie_manuelle.do?HIDDEN=charger">Interface billetterie</a></li>
	<li><a href="param_outil_edition_manuelle.do">Edition des fiches</a></li>
	<li><a href="param_outil_epuration_manuelle.do?HIDDEN=charger">Epuration des fiches</a></li>
	<li><a href="param_outil_statistique_manuelle.do?HIDDEN=charger">Statistiques</a></li>
	<li><a href="param_outil_suppression_edition.do?HIDDEN=charger">Suppression d'éditions</a></li>
	<li><a href="param_outil_transfert_appelant.do">Transfert d'appelant</a></li>
	<li><a href="param_outil_visu_callback.do">Demandes de rappel</a></li>
</ul>
<%@ include file="/jsp/commun/bas.jsp" %>
