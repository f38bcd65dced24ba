<%@ page import="vdm.allomairie.application.*,vdm.allomairie.metier.*" %>
<%-- Pour les tests des onglets d'une fiche : ouvre la fiche NUMFICHECOURANT en session comme l'écran de détail
     (ActFicheDetail.chargerInitial) le fait, par les mêmes méthodes. --%>
<%! void s(String nom, Object o, HttpServletRequest r) { vdm.allomairie.ihm.AlloMairieDisptachAction.setAttribute("fiche_" + nom + "_map", o, r, true); } %>
<% Fiche f = BsFiche.lockFiche(new Integer(request.getParameter("NUMFICHECOURANT")), (Utilisateur) session.getAttribute("global_utilisateurCourant"), session.getId());
   s("fiche_init", f.clone(), request);
   s("fiche", f, request);
   s("appelants", BsAppelant.chargerAppelantByFiche(f.getNumFiche()), request);
   s("vctAgendaElements", BsAgenda.chargerListElementsByAgenda(f.getNomenclature().getAgenda().getIdAgenda()), request);
   java.util.Vector m = BsFiche.chargerMenuEtDroit(true, f, f.getNomenclature());
   String[] menus = {"menus", "vctMenus", "vctMenusIndex", "vctMenusSousIndex"};
   for (int i = 0; i < menus.length; i++) s(menus[i], m.get(i), request); %>
