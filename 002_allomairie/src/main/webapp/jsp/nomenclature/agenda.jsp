<%@ page pageEncoding="UTF-8" import="vdm.allomairie.metier.*" %>
<%@ include file="/jsp/commun/haut.jsp" %>
<%@ include file="outils.jspf" %>
<%-- Sous-écrans d'un agenda (duplication, justificatifs, compléments) et d'une manifestation (catégories et tarifs
     de l'interface de billetterie), choisis par i. Chaque ligne {id, cellules...} se coche pour être effacée. --%>
<% String i = request.getParameter("i"), x, titre, retour;
java.util.List lignes = new java.util.ArrayList();
Agenda agenda = (Agenda) request.getAttribute("agenda");
Manifestation manif = (Manifestation) request.getAttribute("manifestation");
if (i.equals("justificatifs")) {
	x = "Justificatif";
	titre = "Justificatifs de l'agenda " + agenda.getLibAgenda();
	Vector vct = (Vector) request.getAttribute("vctJustificatif");
	for (int k = 0; k < vct.size(); k++) { AgendaJustificatif a = (AgendaJustificatif) vct.get(k);
		lignes.add(new String[] {a.getId().getJustificatif().getIdJustificatif().toString(), a.getId().getJustificatif().getLibJustificatif(),
			a.getTarif().getLibTarif(), String.valueOf(a.getPrix()), String.valueOf(a.getOrdreJustificatif())}); }
} else if (i.equals("complements")) {
	x = "Complement";
	titre = "Compléments de l'agenda " + agenda.getLibAgenda();
	Vector vct = (Vector) request.getAttribute("vctComplement");
	for (int k = 0; k < vct.size(); k++) { ComplementAgenda a = (ComplementAgenda) vct.get(k);
		lignes.add(new String[] {a.getId().getComplement().getIdComplement().toString(), a.getId().getComplement().getLibComplement(),
			String.valueOf(a.getPrixComplement()), String.valueOf(a.getOrdreComplement())}); }
} else if (i.equals("categories")) {
	x = "Justificatif";
	titre = "Catégories de l'interface de la manifestation " + manif.getLibManifestation();
	Vector vct = (Vector) request.getAttribute("vctJustificatif");
	for (int k = 0; k < vct.size(); k++) { InterfaceCategorie a = (InterfaceCategorie) vct.get(k);
		lignes.add(new String[] {a.getId().getJustificatif().getIdJustificatif().toString(), a.getId().getJustificatif().getLibJustificatif(), a.getCategorieInterface()}); }
} else if (i.equals("tarifs")) {
	x = "Tarif";
	titre = "Tarifs de l'interface de la manifestation " + manif.getLibManifestation();
	Vector vct = (Vector) request.getAttribute("vctTarif");
	for (int k = 0; k < vct.size(); k++) { InterfaceTarif a = (InterfaceTarif) vct.get(k);
		lignes.add(new String[] {a.getId().getConcatTarifCompl(), a.getAffichageConcatTarif(), a.getTarifInterface()}); }
} else {
	x = "";
	titre = "Duplication de l'agenda";
}
retour = manif != null ? "param_param_saisie_Manifestation.do?HIDDEN=charger&ID=" + v(f, "MANIFESTATION")
	: "param_param_saisie_Agenda.do?HIDDEN=charger&ID=" + (agenda != null ? v(f, "AGENDA") : v(f, "IDDUPLICAGE")); %>
<h1><%= ResponseUtils.filter(titre) %></h1>
<form method="post" action="<%= mapping.getPath().substring(1) %>.do">
<% if (x.equals("")) { %>
<%= cache(f, "IDDUPLICAGE") %>
<p>Libellé du nouvel agenda <%= saisie(f, "LIBAGENDADUPLIC") %> <input type="submit" value="Dupliquer"></p>
<% } else { %>
<input type="hidden" name="HIDDEN" value="charger"><%= cache(f, manif != null ? "MANIFESTATION" : "AGENDA") %>
<input type="hidden" name="NBLIGNE<%= x.toUpperCase() %>" value="<%= lignes.size() %>">
<table class="liste">
<% for (int k = 0; k < lignes.size(); k++) { String[] r = (String[]) lignes.get(k); %>
	<tr><td><%= coche("del" + x + k, false) %><input type="hidden" name="ID<%= x.toUpperCase() + k %>" value="<%= r[0] %>"></td>
<%	for (int j = 1; j < r.length; j++) { %><td><%= r[j] == null ? "" : ResponseUtils.filter(r[j]) %></td><% } %></tr>
<% } %>
</table>
<h2>Ajout</h2>
<table>
<% if (i.equals("justificatifs")) { %>
<%= table(f, new String[] {"JUSTIFICATIF", "Justificatif", "s", "TARIF", "Tarif", "s", "PRIXTARIF", "Prix", "", "ORDREJUSTIFICATIF", "Ordre", ""}) %>
<% } else if (i.equals("complements")) { %>
<%= table(f, new String[] {"COMPLEMENT", "Complément", "s", "PRIXCOMPLEMENT", "Prix", "", "ORDRECOMPLEMENT", "Ordre", ""}) %>
<% } else if (i.equals("categories")) { %>
<%= table(f, new String[] {"JUSTIFICATIF", "Justificatif", "s", "CATEGORIEINTERFACE", "Code de la catégorie", ""}) %>
<% } else {
	String[] groupes = {"complement", "vctComplement", "complementGroupe", "vctComplementGroupe"}; %>
<%= table(f, new String[] {"TARIF", "Tarif", "s"}) %>
<%	for (int g = 0; g < groupes.length; g += 2) { Vector c = (Vector) request.getAttribute(groupes[g + 1]); %>
	<tr><td><%= g == 0 ? "Compléments" : "Compléments de groupe" %><input type="hidden" name="NBLIGNE<%= groupes[g].toUpperCase() %>" value="<%= c.size() %>"></td><td>
<%		for (int k = 0; k < c.size(); k++) { Complement o = (Complement) c.get(k); %><%= coche(groupes[g] + k, false) %><input type="hidden" name="<%= groupes[g] %>Value<%= k %>" value="<%= o.getIdComplement() %>"><%= ResponseUtils.filter(o.getLibComplement()) %> <% } %></td></tr>
<%	} %>
<%= table(f, new String[] {"CODE", "Code du tarif", ""}) %>
<% } %>
</table>
<p><%= bouton("Ajouter", "ajouter" + x) + bouton("Supprimer les lignes cochées", "effacer" + x) %></p>
<% } %>
<p><a href="<%= retour %>">Retour</a></p>
</form>
<%@ include file="/jsp/commun/bas.jsp" %>
