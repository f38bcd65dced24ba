<%@ page pageEncoding="UTF-8" %>
<%-- Haut des onglets d'un service de la fiche : fiche, service, onglets du service. Déclare fiche, fs (la ligne du service) et nfc (NUMFICHECOURANT). --%>
<%@ page import="java.util.*, vdm.allomairie.metier.*, vdm.allomairie.ihm.AlloMairieDisptachAction, vdm.framework.date.DateFormater" %>
<script type="text/javascript" src="<%= request.getContextPath() %>/js/fiche_detail.js"></script>
<script type="text/javascript" src="<%= request.getContextPath() %>/js/fiche_service.js"></script>
<% Fiche fiche = (Fiche) AlloMairieDisptachAction.getAttribute("fiche_fiche_map", request, true);
   FicheServ fs = (FicheServ) AlloMairieDisptachAction.getAttribute("fiche_ficheServ_map", request, true);
   String nfc = (String) request.getAttribute("NUMFICHECOURANT"); %>
<h1>Fiche n° <%= vdm.allomairie.util.FonctionUtil.formatNumFiche(fiche.getNumFiche().toString()) %> : <%= fiche.getNomenclature().getLibNomenclature() %>
<%= fiche.getStatut() != null ? "(" + fiche.getStatut().getLibStatut() + ")" : "" %></h1>
<h2>Service <%= fs.getService().getLibService() %> (<%= fs.getId().getOrdre() %>)</h2>
<div id="onglets"><%= ((vdm.framework.widgets.web.PrintableWidget) AlloMairieDisptachAction.getAttribute("fiche_service_menus_map", request, true)).printWidget() %></div>
<script type="text/javascript">ongletsFiche();</script>
