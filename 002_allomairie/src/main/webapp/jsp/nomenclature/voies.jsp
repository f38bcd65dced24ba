<%@ page pageEncoding="UTF-8" %>
<%@ include file="/jsp/commun/haut.jsp" %>
<%@ include file="outils.jspf" %>
<%-- Recherche des voies par libellé et commune ; les lignes cochées s'effacent, chaque voie mène à ses tronçons. --%>
<% Vector lignes = (Vector) request.getAttribute("vctListVoie"), erreurs = (Vector) request.getAttribute("vctErreur"); %>
<h1>Voies</h1>
<form method="post" action="param_param_recherche_voie.do">
<input type="hidden" name="HIDDEN" value="charger"><input type="hidden" name="PARAM" value="rechercher">
<p>Libellé <%= saisie(f, "VOIERECH") %> Commune <%= liste(f, "COMMUNERECH", "COMMUNE", "") %> <%= bouton("Rechercher", "charger") %></p>
<% if (lignes != null) { %>
<input type="hidden" name="NBLIGNE" value="<%= lignes.size() - 1 %>">
<table class="liste">
	<tr><th></th><th>Voie</th><th>Active</th><th></th></tr>
<% for (int i = 0; i < lignes.size(); i++) { vdm.allomairie.metier.Voie r = (vdm.allomairie.metier.Voie) lignes.get(i);
	String cle = "idCommune=" + r.getId().getCommune().getIdCommune() + "&idVoie=" + r.getId().getIdVoie(); %>
	<tr<%= erreurs != null && erreurs.contains(r.getId().getCommune().getIdCommune() + "_" + r.getId().getIdVoie()) ? " class=\"rouge\"" : "" %>><td><%= coche("del" + i, false) %><input type="hidden" name="IDCOMMUNE<%= i %>" value="<%= r.getId().getCommune().getIdCommune() %>"><input type="hidden" name="IDVOIE<%= i %>" value="<%= r.getId().getIdVoie() %>"></td>
		<td><a href="param_param_saisie_Voie.do?HIDDEN=charger&<%= cle %>"><%= ResponseUtils.filter(r.getLibVoie()) %></a></td><td><%= vdm.allomairie.util.BooleanUtil.TRUE.equals(r.getActif()) ? "Oui" : "Non" %></td>
		<td><a href="param_param_recherche_troncon.do?HIDDEN=charger&PARAM=rechercher&COMMUNERECH=<%= r.getId().getCommune().getIdCommune() %>&VOIERECH=<%= r.getId().getIdVoie() %>">Tronçons</a></td></tr>
<% } %>
</table>
<p><%= bouton("Supprimer les lignes cochées", "effacer") %></p>
<% } %>
<p><a href="param_param_saisie_Voie.do?HIDDEN=charger">Nouvelle voie</a> <a href="param_param_charger.do">Retour aux paramètres</a></p>
</form>
<%@ include file="/jsp/commun/bas.jsp" %>
