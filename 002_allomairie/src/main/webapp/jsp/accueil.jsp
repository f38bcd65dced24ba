<%@ include file="/jsp/commun/haut.jsp" %>
<h1>Accueil</h1>
<p>Bienvenue <%= ((vdm.allomairie.metier.Utilisateur) session.getAttribute("global_utilisateurCourant")).getLibUtilisateur() %>.</p>
<logic:present name="global_dateDerniereConnexion" scope="session">
<p>Dernière connexion le <bean:write name="global_dateDerniereConnexion" scope="session"/>.</p>
</logic:present>
<%@ include file="/jsp/commun/bas.jsp" %>
