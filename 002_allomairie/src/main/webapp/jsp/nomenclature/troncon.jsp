<%@ page pageEncoding="UTF-8" %>
<%@ include file="/jsp/commun/haut.jsp" %>
<%@ include file="outils.jspf" %>
<%-- Saisie d'un tronçon : la voie et le numéro (pris dans la séquence s'il est vide) se choisissent à la création. --%>
<% boolean creation = !"FALSE".equals(f.get("INSERT")); %>
<h1>Tronçon</h1>
<form method="post" action="param_param_saisie_Troncon.do">
<input type="hidden" name="HIDDEN" value="enregistrer"><%= cache(f, "INSERT") %>
<table>
<%= table(f, creation ? new String[] {"COMMUNE", "Commune", "s", "VOIE", "Voie", "s", "IDTRONCON", "Numéro", ""}
	: new String[] {"COMMUNE", "Commune", "v", "VOIE", "Voie", "v", "IDTRONCON", "Numéro", "v"})
	+ table(f, new String[] {"NUMSEQTRONCON", "Séquence", "", "TRONCONSTATUT", "Statut", "s", "BPDGTRONCON", "Premier numéro à gauche", "",
	"BPFGTRONCON", "Dernier numéro à gauche", "", "QUARTIERGAUCHE", "Quartier à gauche", "s", "BPDDTRONCON", "Premier numéro à droite", "",
	"BPFDTRONCON", "Dernier numéro à droite", "", "QUARTIERDROIT", "Quartier à droite", "s", "COMMUNEDEPART", "Commune de départ", "s",
	"VOIEDEPART", "Voie de départ", "s", "COMMUNEARRIVEE", "Commune d'arrivée", "s", "VOIEARRIVEE", "Voie d'arrivée", "s"}) %>
</table>
<p><input type="submit" value="Enregistrer"> <a href="param_param_recherche_troncon.do?HIDDEN=charger&PARAM=rechercher">Retour à la recherche</a></p>
</form>
<%@ include file="/jsp/commun/bas.jsp" %>
