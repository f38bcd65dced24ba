<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%-- Fin de session : l'utilisateur quitte et sa session prend fin ; le gestionnaire des verrous libère ses fiches. --%>
<% vdm.allomairie.metier.Utilisateur u = (vdm.allomairie.metier.Utilisateur) session.getAttribute("global_utilisateurCourant");
   if (u != null && u.getInfoSession() != null) u.getInfoSession().setQuitter(true);
   session.invalidate(); %>
<html>
<head><script type="text/javascript" src="<%= request.getContextPath() %>/js/allomairie.js"></script></head>
<body>
<p>Vous avez quitté AlloMairie.</p>
<p><a href="<%= request.getContextPath() %>/identification.do?HIDDEN=charger">Se reconnecter</a> - <a href="Javascript:closeAlloMairie();">Fermer</a></p>
</body>
</html>
