<%@ page pageEncoding="UTF-8" %>
<%@ include file="/jsp/commun/haut.jsp" %>
<%-- Menu Paramètres : les tables de référence, chacune ouverte dans la liste générique. --%>
<h1>Paramètres</h1>
<% String[] tables = {"Agenda", "Agendas", "AgendaDate", "Dates non ouvrées des agendas", "AgendaParam", "Paramètres des agendas",
	"Civilite", "Civilités des appelants", "Complement", "Compléments", "Courrier", "Courriers des éditions",
	"Delai", "Délais", "Edition", "Editions", "Imprimante", "Imprimantes", "Intervenant", "Intervenants des services",
	"Justificatif", "Justificatifs", "Manifestation", "Manifestations", "Motif", "Motifs de re-routage des services",
	"MotifAppel", "Motifs d'appel", "MotifReponse", "Motifs de réponse", "Objet", "Objets de la nomenclature",
	"Priorite", "Priorités des messages", "Probleme", "Problèmes de la nomenclature", "Provenance", "Provenances",
	"Quartier", "Quartiers", "Question", "Questions de la nomenclature", "Reponse", "Réponses de la nomenclature",
	"Service", "Services", "SiteWeb", "Sites web de la nomenclature", "SocieteBilleterie", "Sociétés de billeterie",
	"Source", "Sources", "Statistique", "Statistiques", "StatRegroupService", "Services regroupés des statistiques",
	"StatRegroupTheme", "Nomenclatures regroupées des statistiques", "StatRegroupType", "Types de regroupement des statistiques",
	"Tarif", "Tarifs", "Theme", "Thèmes des appels", "NomenTheme", "Thèmes de la nomenclature", "DocumentType", "Types de document",
	"AppelantType", "Types des appelants", "CommunicationType", "Types de moyen de communication des appelants",
	"PaiementType", "Types de paiement", "Urgence", "Urgences", "Utilisateur", "Utilisateurs"}; %>
<ul>
<% for (int i = 0; i < tables.length; i += 2) { %>
	<li><a href="param_param_liste.do?HIDDEN=charger&PARAM=<%= tables[i] %>"><%= tables[i + 1] %></a></li>
<% } %>
	<li><a href="param_param_recherche_nomenclature.do?HIDDEN=charger">Nomenclatures</a></li>
	<li><a href="param_param_recherche_voie.do?HIDDEN=charger">Voies</a></li>
	<li><a href="param_param_recherche_troncon.do?HIDDEN=charger">Tronçons des voies</a></li>
	<li><a href="param_param_appelant_recherche.do">Annuaire des appelants</a></li>
</ul>
<%@ include file="/jsp/commun/bas.jsp" %>
