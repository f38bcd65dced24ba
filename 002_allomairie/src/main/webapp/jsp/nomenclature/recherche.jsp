<%@ page pageEncoding="UTF-8" %>
<%@ include file="/jsp/commun/haut.jsp" %>
<%@ include file="outils.jspf" %>
<%-- Recherche des nomenclatures par service, objet et problème : changer un critère recharge les listes
     (actualiseRecherche), Rechercher affiche la liste, dont les lignes cochées s'effacent. --%>
<% Vector lignes = (Vector) request.getAttribute("vctListNomen"), erreurs = (Vector) request.getAttribute("vctErreur");
String maj = " onchange=\"this.form.HIDDEN.value='actualiseRecherche';this.form.submit()\"";
String liens = "&lienObjet=" + request.getAttribute("lienObjet") + "&lienProbleme=" + request.getAttribute("lienProbleme") + "&lienService=" + request.getAttribute("lienService"); %>
<h1>Nomenclatures</h1>
<form method="post" action="param_param_recherche_nomenclature.do">
<input type="hidden" name="HIDDEN" value="charger"><input type="hidden" name="PARAM" value="rechercher">
<p>Service <%= liste(f, "SERVICERECH", "SERVICE", maj) %> Objet <%= liste(f, "OBJETRECH", "OBJET", maj) %>
Problème <%= liste(f, "PROBLEMERECH", "PROBLEME", maj) %> <%= bouton("Rechercher", "charger") %></p>
<% if (lignes != null) { %>
<input type="hidden" name="NBLIGNE" value="<%= lignes.size() - 1 %>">
<table class="liste">
	<tr><th></th><th>Nomenclature</th><th>Active</th></tr>
<% for (int i = 0; i < lignes.size(); i++) { vdm.allomairie.metier.Nomenclature n = (vdm.allomairie.metier.Nomenclature) lignes.get(i);
	Integer o = n.getId().getObjet().getIdObjet(), p = n.getId().getProbleme().getIdProbleme(); %>
	<tr<%= erreurs != null && erreurs.contains(o + "_" + p) ? " class=\"rouge\"" : "" %>><td><%= coche("del" + i, false) %><input type="hidden" name="IDOBJET<%= i %>" value="<%= o %>"><input type="hidden" name="IDPROBLEME<%= i %>" value="<%= p %>"></td>
		<td><a href="param_param_saisie_Nomenclature.do?HIDDEN=charger&idObjet=<%= o %>&idProbleme=<%= p + liens %>"><%= ResponseUtils.filter(n.getLibNomenclature()) %></a></td><td><%= vdm.allomairie.util.BooleanUtil.TRUE.equals(n.getActif()) ? "Oui" : "Non" %></td></tr>
<% } %>
</table>
<p><%= bouton("Supprimer les lignes cochées", "effacer") %></p>
<% } %>
<p><a href="param_param_saisie_Nomenclature.do?HIDDEN=charger<%= liens %>">Nouvelle nomenclature</a> <a href="param_param_charger.do">Retour aux paramètres</a></p>
</form>
<%@ include file="/jsp/commun/bas.jsp" %>
