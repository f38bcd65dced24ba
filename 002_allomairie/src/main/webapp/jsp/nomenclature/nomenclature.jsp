<%@ page pageEncoding="UTF-8" %>
<%@ include file="/jsp/commun/haut.jsp" %>
<%@ include file="outils.jspf" %>
<%-- Saisie d'une nomenclature : en création l'objet et le problème se choisissent, en modification ils sont
     fixés et les onglets s'ouvrent (url). --%>
<% boolean creation = !"false".equals(f.get("INSERT"));
String q = (String) request.getAttribute("url");
String[] champs = {"LIBNOMENCLATURE", "Libellé", "", "ACTIF", "Active", "c", "THEME", "Thème", "s", "DELAI", "Délai", "s",
	"DELAIEPUR", "Délai d'épuration", "s", "DESTINATION", "Destination", "s", "URGENCE", "Urgence", "s", "AGENDA", "Agenda", "s",
	"DELAIAGENDA", "Délai de l'agenda", "s", "SAISIEAPPELANT", "Saisie de l'appelant", "c", "SAISIECOORD", "Saisie des coordonnées", "c",
	"SAISIECOM", "Saisie des moyens de communication", "c", "APPELANTVISIBLE", "Appelant visible", "c",
	"APPELANTCOMVISIBLE", "Communications de l'appelant visibles", "c", "SAISIECOMMENT", "Saisie du commentaire", "c",
	"SAISIEPROVENANCE", "Saisie de la provenance", "c", "SAISIESERVICE", "Saisie du service", "c", "SAISIESOURCE", "Saisie de la source", "c",
	"NUMFICHEINITIAL", "Fiche initiale", "c", "SAISIENUMFICHEINIT", "Saisie du numéro de fiche initiale", "c",
	"DOUBLON", "Recherche des doublons", "c", "NBAPP", "Nombre d'appelants", "", "PAIEMENTTYPE", "Type de paiement", "s",
	"INTERFACEPAIEMENT", "Interface de paiement", "s", "FRAISDOSSIER", "Frais de dossier", ""}; %>
<h1>Nomenclature</h1>
<% if (q != null) { %><%@ include file="onglets.jspf" %><% } %>
<form method="post" action="param_param_saisie_Nomenclature.do">
<input type="hidden" name="HIDDEN" value="enregistrer"><%= cache(f, "INSERT") + cache(f, "LIENOBJET") + cache(f, "LIENPROBLEME") + cache(f, "LIENSERVICE") %>
<table>
<%= table(f, creation ? new String[] {"OBJET", "Objet", "s", "PROBLEME", "Problème", "s"} : new String[] {"OBJET", "Objet", "v", "PROBLEME", "Problème", "v"}) + table(f, champs) %>
</table>
<p><%= bouton("Enregistrer", "enregistrer") + (creation ? "" : bouton("Dupliquer", "dupliquer")) %>
<a href="param_param_recherche_nomenclature.do?HIDDEN=charger&PARAM=rechercher">Retour à la recherche</a></p>
</form>
<%@ include file="/jsp/commun/bas.jsp" %>
