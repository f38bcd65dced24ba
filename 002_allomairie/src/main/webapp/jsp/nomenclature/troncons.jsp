<%@ page pageEncoding="UTF-8" %>
<%@ include file="/jsp/commun/haut.jsp" %>
<%@ include file="outils.jspf" %>
<%-- Tronçons d'une voie, une ligne par côté (numéro suivi de A à gauche, B à droite) ; changer de commune recharge
     les voies (actualiseRecherche). --%>
<% Vector lignes = (Vector) request.getAttribute("vctListTroncon"), erreurs = (Vector) request.getAttribute("vctErreur");
Object commune = request.getAttribute("idCommune"), voie = request.getAttribute("idVoie"); %>
<h1>Tronçons</h1>
<form method="post" action="param_param_recherche_troncon.do">
<input type="hidden" name="HIDDEN" value="charger"><input type="hidden" name="PARAM" value="rechercher">
<p>Commune <%= liste(f, "COMMUNERECH", "COMMUNE", " onchange=\"this.form.HIDDEN.value='actualiseRecherche';this.form.submit()\"") %>
Voie <%= liste(f, "VOIERECH", "VOIE", "") %> <%= bouton("Rechercher", "charger") %></p>
<% if (lignes != null) { %>
<input type="hidden" name="NBLIGNE" value="<%= lignes.size() - 1 %>">
<table class="liste">
<% for (int i = 0; i < lignes.size(); i++) { String[] r = (String[]) lignes.get(i); String t = r[0].substring(0, r[0].length() - 1); %>
	<tr<%= erreurs != null && erreurs.contains(commune + "_" + voie + "_" + t) ? " class=\"rouge\"" : "" %>><td><%= coche("del" + i, false) %><input type="hidden" name="IDCOMMUNE<%= i %>" value="<%= commune %>"><input type="hidden" name="IDVOIE<%= i %>" value="<%= voie %>"><input type="hidden" name="IDTRONCON<%= i %>" value="<%= t %>"></td>
		<td><a href="param_param_saisie_Troncon.do?HIDDEN=charger&idCommune=<%= commune %>&idVoie=<%= voie %>&idTroncon=<%= t %>"><%= r[0] %></a></td><td><pre><%= r[1] %></pre></td></tr>
<% } %>
</table>
<p><%= bouton("Supprimer les lignes cochées", "effacer") %></p>
<% } %>
<p><a href="param_param_saisie_Troncon.do?HIDDEN=charger">Nouveau tronçon</a> <a href="param_param_recherche_voie.do?HIDDEN=charger&PARAM=rechercher">Voies</a></p>
</form>
<%@ include file="/jsp/commun/bas.jsp" %>
