<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://jakarta.apache.org/struts/tags-logic" prefix="logic" %>
<html>
<head>
<meta http-equiv="refresh" content="<%= session.getAttribute("global_intervalleRefreshEnteteInfo") %>">
<link rel="stylesheet" type="text/css" href="<%= request.getContextPath() %>/css/allomairie.css">
</head>
<body class="entete">
<logic:present name="entete_signal"><span class="signal">Nouveau message</span></logic:present>
<logic:present name="entete_signalUrgent"><span class="signal">Nouvelle fiche urgente</span></logic:present>
<logic:present name="entete_signalRelance"><span class="signal">Nouvelle relance</span></logic:present>
Messages non lus : <span id="nbMsgNonLus"><%= request.getAttribute("entete_nbMsgNonLus") %></span>
<% vdm.allomairie.metier.Utilisateur u = (vdm.allomairie.metier.Utilisateur) session.getAttribute("global_utilisateurCourant");
   if (u != null && u.isOperateur()) { %>
 | <a href="liste_fiches.do?HIDDEN=afficherListeFiches&premierPassage=true&critereTri=2&critereEntete=rappels" target="_top">Rappels</a> : <span id="nbRappels"><%= request.getAttribute("entete_nombreFichesRappels") %></span>
<% } else { %>
 | <a href="liste_fiches.do?HIDDEN=afficherListeFiches&premierPassage=true&critereTri=2&critereEntete=enCours" target="_top">En cours</a> : <span id="nbEnCours"><%= request.getAttribute("entete_nombreFichesEnCours") %></span>
 | <a href="liste_fiches.do?HIDDEN=afficherListeFiches&premierPassage=true&critereTri=2&critereEntete=nonVues" target="_top">Non vues</a> : <span id="nbNonVues"><%= request.getAttribute("entete_nombreFichesNonVues") %></span>
 (<a href="liste_fiches.do?HIDDEN=afficherListeFiches&premierPassage=true&critereTri=2&critereEntete=urgentes" target="_top">urgentes</a> : <span id="nbNonVuesUrgentes"><%= request.getAttribute("entete_nombreFichesNonVuesUrgentes") %></span>)
 | <a href="liste_fiches.do?HIDDEN=afficherListeFiches&premierPassage=true&critereTri=2&critereEntete=modifiees" target="_top">Modifiées</a> : <span id="nbModifiees"><%= request.getAttribute("entete_nombreFichesModifiees") %></span>
 | <a href="liste_fiches.do?HIDDEN=afficherListeFiches&premierPassage=true&critereTri=2&critereEntete=relances" target="_top">Relances</a> : <span id="nbRelances"><%= request.getAttribute("entete_nombreFichesRelances") %></span>
<% } %>
</body>
</html>
