<%@ include file="/jsp/commun/hautPopup.jsp" %>
<%@ page pageEncoding="UTF-8" import="java.util.HashMap" %>
<%-- Fiches ressemblant à celle en cours de création : ouvrir l'une d'elles ou créer la fiche malgré tout. --%>
<script type="text/javascript">
function trier(tri, page) {
	var f = document.forms["frmFicheCreationPopUpDoublons"];
	f.TRI.value = tri;
	f.NUMPAGE.value = page;
	f.NOUVELLERECHERCHE.value = page == 1 ? "ok" : "";
	f.submit();
}
function ouvrirFiche(numFiche) {
	window.opener.location.href = "fiche_detail.do?HIDDEN=chargerInitial&DOUBLON=true" + (numFiche == "" ? "&NUMFICHECOURANT=0" : "&NUMFICHE=" + numFiche + "&NUMFICHECOURANT=" + numFiche);
	window.close();
}
</script>
<h1>Doublons possibles</h1>
<html:form action="/fiche_creation_popup_doublons" method="post">
	<input type="hidden" name="HIDDEN" value="chargerNouvelleRecherche">
	<input type="hidden" name="NOUVELLERECHERCHE" value="ok">
	<input type="hidden" name="NUMPAGE" value="1">
	<html:hidden property="TRI"/>
	Etat <html:radio property="ETAT" value="encours"/>en cours <html:radio property="ETAT" value="encoursTraite"/>en cours ou traitées depuis un mois<br>
<% if ("voie".equals(session.getAttribute("fiche_creation_destinationType"))) { %>
	Voie <html:radio property="VOIE" value="seule"/>seule <html:radio property="VOIE" value="limitrophes"/>et voies limitrophes<br>
<% if ("true".equals(session.getAttribute("fiche_creation_flagPrAfficherBpNumVoie"))) { %>
	Numéro <html:radio property="NUMVOIE" value="inactif"/>indifférent <html:radio property="NUMVOIE" value="identique"/>identique <html:radio property="NUMVOIE" value="plusoumoinsdix"/>à dix près<br>
<% } } %>
	Nomenclature <html:radio property="NOMENCLATURE" value="sans"/>toutes <html:radio property="NOMENCLATURE" value="objet"/>même objet <html:radio property="NOMENCLATURE" value="objetProbleme"/>même objet et problème
<% if (session.getAttribute("fiche_creation_nomenTheme") != null) { %><html:radio property="NOMENCLATURE" value="theme"/>même thème<% } %><br>
	Service <html:select property="SERVICENOMEN"><html:options property="IDSERVICENOMEN" labelProperty="LIBSERVICENOMEN"/></html:select>
	<html:submit value="Rechercher"/>
</html:form>
<% int tri = ((Integer) request.getAttribute("fiche_creation_critereTri")).intValue();
   String[] titres = {"N°", "Date", "Résumé", "Numéro", "Lieu", "Statut", "Créateur", "Appelant"};
   int[] tris = {2, 1, 4, 5, 6, 7, 8, 3};
   String[] cles = {"numFiche", "dateCreation", "resume", "numero", "lieu", "statut", "createur", "nomAppelant"}; %>
<table class="liste">
	<tr><% for (int i = 0; i < titres.length; i++) { %><th><a href="javascript:trier(<%= tris[i] %>, 1)"><%= titres[i] %></a><%= tris[i] == tri ? " *" : "" %></th><% } %></tr>
<% Vector v = (Vector) request.getAttribute("fiche_creation_vctListeFichesDoublon");
   for (int i = 0; v != null && i < v.size(); i++) { HashMap m = (HashMap) v.get(i); %>
	<tr><% for (int j = 0; j < cles.length; j++) { Object o = m.get(cles[j]); %><td><%= j == 0 ? "<a href=\"javascript:ouvrirFiche('" + o + "')\">" + o + "</a>" : o == null ? "" : o %></td><% } %></tr>
<% } %>
</table>
<p>Pages :
<% Integer pages = (Integer) session.getAttribute("fiche_creation_nombrePagesTotal");
   for (int p = 1; pages != null && p <= pages.intValue(); p++) { %><a href="javascript:trier(<%= tri %>, <%= p %>)"><%= p %></a> <% } %>
(page <%= request.getAttribute("fiche_creation_numPageEncours") %>)</p>
<input type="button" value="Créer la fiche" onclick="ouvrirFiche('')">
<input type="button" value="Retour à la saisie" onclick="window.close()">
<%@ include file="/jsp/commun/bas.jsp" %>
