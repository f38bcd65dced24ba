<%@ page pageEncoding="UTF-8" %>
<%-- Haut des onglets Rdv, Inscriptions et Paiement d'une fiche : numéro, onglets, message en fenêtre. Déclare fiche et nfc (NUMFICHECOURANT). --%>
<% Fiche fiche = (Fiche) vdm.allomairie.ihm.AlloMairieDisptachAction.getAttribute("fiche_fiche_map", request, true);
   String nfc = (String) request.getAttribute("NUMFICHECOURANT");
   String msg = (String) request.getAttribute("fiche_messageErreurPopUp"); %>
<h1>Fiche n° <%= FonctionUtil.formatNumFiche(fiche.getNumFiche().toString()) %> : <%= fiche.getNomenclature().getLibNomenclature() %></h1>
<div id="onglets"><%= ((vdm.framework.widgets.web.PrintableWidget) vdm.allomairie.ihm.AlloMairieDisptachAction.getAttribute("fiche_menus_map", request, true)).printWidget() %></div>
<script type="text/javascript">onglets();</script>
<% if (msg != null && !msg.equals("")) { %><script type="text/javascript">alert('<%= msg %>');</script><% } %>
<% if (request.getAttribute("fiche_messageErreur") != null) { %><p class="erreurs"><%= request.getAttribute("fiche_messageErreur") %></p><% } %>
