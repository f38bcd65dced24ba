<%@ include file="/jsp/commun/haut.jsp" %>
<%@ page pageEncoding="UTF-8" import="java.util.*,vdm.allomairie.metier.*,vdm.allomairie.util.BooleanUtil" %>
<%-- Liste paginée des fiches : une ligne par fiche pour l'opérateur, par service désigné pour un service.
     Tri par colonne ; chaque case cochée est notée en session par la liste, puis traitée en lot. --%>
<script type="text/javascript" src="<%= request.getContextPath() %>/js/recherche.js"></script>
<% Vector v = (Vector) request.getAttribute("liste_vctListeFiches");
   int tri = ((Integer) session.getAttribute("liste_critereTriEnSession")).intValue();
   int numPage = ((Integer) request.getAttribute("liste_numPageEncours")).intValue();
   int pages = ((Integer) request.getAttribute("liste_nombrePagesTotal")).intValue();
   int intervalle = ((Integer) request.getAttribute("global_intervallePourPaginationFiches")).intValue();
   Service service = ((Utilisateur) session.getAttribute("global_utilisateurCourant")).getService();
   boolean operateur = service.equals(((Parametre) session.getAttribute("global_paramAppli")).getServiceOperateur());
   Vector coches = (Vector) session.getAttribute("global_vctNumFichesCheckBox");
   boolean toutes = "cochées".equals(coches.get(0));
   Vector nonCochables = (Vector) session.getAttribute("global_vctListeFichesUnCheckable");
   boolean selection = operateur || BooleanUtil.TRUE.equals(service.getSelectFiches());
   String liste = "liste_fiches.do?HIDDEN=afficherListeFiches&critereTri=";
   String url = liste + tri + "&numPageEncours=" + numPage;
   String[] titres = operateur ? new String[] {"N°", "Date", "Résumé", "Numéro", "Lieu", "Statut", "Créateur", "Appelant"}
   	: new String[] {"N°", "Date", "Résumé", "Numéro", "Lieu", "Provenance", "Etat", "Editée", "Appelant", "Exécutée le"};
   int[] tris = operateur ? new int[] {2, 1, 4, 5, 6, 7, 8, 3} : new int[] {2, 1, 4, 5, 6, 9, 10, 11, 3, 0};
   String[] cles = operateur ? new String[] {"numFiche", "dateCreation", "resume", "numero", "lieu", "statut", "createur", "nomAppelant"}
   	: new String[] {"numFiche", "dateCreation", "resume", "numero", "lieu", "provenance", "etat", "edition", "nomAppelant", "dtExec"}; %>
<h1>Fiches</h1>
<p><%= session.getAttribute("liste_listeCriteres") %><br><%= session.getAttribute("liste_nombreFichesLimites") %> fiche(s)
<% Integer total = (Integer) session.getAttribute("liste_nombreFichesTotal");
   if (total != null && total.intValue() > 0) { %> affichées sur <%= total %><% } %>
 - <a href="fiche_recherche_charger.do?HIDDEN=<%= session.getAttribute("frmFicheRecherche") == null ? "charger" : "afficherPage" %>">Recherche</a>
 - Imprimer : <a href="edition_fop.do?nomEdition=<%= operateur ? "BordereauOP" : "BordereauServ" %>" target="_blank">Bordereau</a>
 <a href="edition_fop.do?nomEdition=Fiche&numFiche=0&IMPRESSION=on&numPageEncours=<%= numPage %>" target="_blank">Fiches cochées</a></p>
<% if ("ok".equals(session.getAttribute("liste_flagPrAjoutNoteOuReponse"))) { %><p>Fiches cochées :
<% if (operateur) { %><a href="javascript:ouvrir('liste_fiches_ajout_note.do?HIDDEN=chargerInitial&critereTri=<%= tri %>')">Ajouter une note</a>
<% } else { %><a href="javascript:ouvrir('liste_fiches_ajout_reponse.do?HIDDEN=chargerInitial&critereTri=<%= tri %>')">Ajouter une réponse</a>
<% if (BooleanUtil.TRUE.equals(service.getTraiterLot())) { %><a href="javascript:ouvrir('liste_fiches_traiter.do?HIDDEN=chargerInitial&critereTri=<%= tri %>')">Traiter</a><% } } %></p><% } %>
<table class="liste">
	<tr><% if (selection) { %><th><input type="checkbox"<%= toutes && coches.size() == 1 ? " checked" : "" %> onclick="location = '<%= url %>&cbMain=' + (this.checked ? 'ok' : 'non')"></th><% } %>
	<% for (int i = 0; i < titres.length; i++) { %><th><%= tris[i] == 0 ? titres[i] : "<a href=\"" + liste + tris[i] + "\">" + titres[i] + "</a>" + (tris[i] == tri ? " *" : "") %></th><% } %></tr>
<% for (int i = 0; v != null && i < v.size(); i++) { HashMap m = (HashMap) v.get(i);
   	String num = (String) m.get("numFiche"), id = operateur ? num : num + "-" + m.get("ordreFicheServ");
   	int n = Integer.parseInt(num);
   	if (m.get("lieu") == null) m.put("lieu", m.get("ecole"));
   	if (m.get("etat") != null) m.put("etat", ((FicheServEtat) m.get("etat")).getLibFicheServEtat()); %>
	<tr><% if (selection) { %><td><% if (!nonCochables.contains(id)) { %><input type="checkbox"<%= toutes != coches.contains(id) ? " checked" : "" %> onclick="location = '<%= url %>&cb=<%= id %>&checked=' + (this.checked ? 'ok' : '')"><% } %></td><% } %>
	<td><a href="fiche_detail.do?HIDDEN=chargerInitial&NUMFICHE=<%= n %>&NUMFICHECOURANT=<%= n %>" target="fiche<%= n %>"><%= num %></a></td>
	<% for (int j = 1; j < cles.length; j++) { Object o = m.get(cles[j]); %><td><%= o == null ? "" : o %></td><% } %></tr>
<% } %>
</table>
<p>Pages :
<% for (int p = Math.max(1, numPage - intervalle); p <= Math.min(pages, numPage + intervalle); p++) { %>
<%= p == numPage ? "<b>" + p + "</b>" : "<a href=\"" + liste + tri + "&numPageEncours=" + p + "\">" + p + "</a>" %>
<% } %></p>
<%@ include file="/jsp/commun/bas.jsp" %>
