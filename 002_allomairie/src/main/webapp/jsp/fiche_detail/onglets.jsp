<%@ page pageEncoding="UTF-8" %>
<%-- Haut des onglets d'une fiche : numéro, onglets, messages en fenêtre. Déclare fiche, nfc (NUMFICHECOURANT), consultation et t (texte vide pour null). --%>
<script type="text/javascript" src="<%= request.getContextPath() %>/js/fiche_detail.js"></script>
<%! static String t(Object o) { return o == null ? "" : o.toString(); } %>
<% vdm.allomairie.metier.Fiche fiche = (vdm.allomairie.metier.Fiche) vdm.allomairie.ihm.AlloMairieDisptachAction.getAttribute("fiche_fiche_map", request, true);
   String nfc = (String) request.getAttribute("NUMFICHECOURANT");
   boolean consultation = vdm.allomairie.util.BooleanUtil.TRUE.equals(fiche.getModeConsultation()) && !session.getId().equals(fiche.getNumSession());
   String msg = (String) request.getAttribute("fiche_messageErreurPopUp"); %>
<h1>Fiche n° <%= vdm.allomairie.util.FonctionUtil.formatNumFiche(fiche.getNumFiche().toString()) %> : <%= fiche.getNomenclature().getLibNomenclature() %>
<%= fiche.getStatut() != null ? "(" + fiche.getStatut().getLibStatut() + ")" : "" %><%= consultation ? " - consultation" : "" %></h1>
<% String fichePrec = (String) request.getAttribute("fiche_numFichePrev"), ficheSuiv = (String) request.getAttribute("fiche_numFicheNext"),
   ficheVoisine = "fiche_detail.do?HIDDEN=chargerInitial&UNLOCK=true&NUMFICHECOURANT=" + nfc + "&NUMFICHE="; %>
<% if (fichePrec != null) { %><a href="<%= ficheVoisine + fichePrec %>">&lt; Fiche précédente</a><% } %>
<% if (ficheSuiv != null) { %><a href="<%= ficheVoisine + ficheSuiv %>">Fiche suivante &gt;</a><% } %>
<div id="onglets"><%= ((vdm.framework.widgets.web.PrintableWidget) vdm.allomairie.ihm.AlloMairieDisptachAction.getAttribute("fiche_menus_map", request, true)).printWidget() %></div>
<script type="text/javascript">ongletsFiche();</script>
<% if (msg != null && !msg.equals("")) { %><script type="text/javascript">alert('<%= msg %>');</script><% } %>
