<%@ page pageEncoding="UTF-8" %>
<%@ include file="/jsp/commun/haut.jsp" %>
<%@ include file="outils.jspf" %>
<%-- Saisie d'une voie : la commune et le numéro (pris dans la séquence s'il est vide) se choisissent à la création. --%>
<% boolean creation = !"FALSE".equals(f.get("INSERT")); %>
<h1>Voie</h1>
<form method="post" action="param_param_saisie_Voie.do">
<input type="hidden" name="HIDDEN" value="enregistrer"><%= cache(f, "INSERT") %>
<table>
<%= table(f, creation ? new String[] {"COMMUNE", "Commune", "s", "IDVOIE", "Numéro", ""} : new String[] {"COMMUNE", "Commune", "v", "IDVOIE", "Numéro", "v"})
	+ table(f, new String[] {"PARTVOIE", "Particule", "", "LIBVOIE", "Libellé", "", "VOIETYPE", "Type", "s", "TRONCONSTATUT", "Statut", "s",
	"CODERIVOLIVOIE", "Code Rivoli", "", "CODEPLANVOIE", "Code plan", "", "ACTIFVOIE", "Active", "c"}) %>
</table>
<p><input type="submit" value="Enregistrer"> <a href="param_param_recherche_voie.do?HIDDEN=charger&PARAM=rechercher">Retour à la recherche</a></p>
</form>
<%@ include file="/jsp/commun/bas.jsp" %>
