<%@ include file="/jsp/commun/haut.jsp" %>
<h1>Erreur</h1>
<p class="erreurs"><%= session.getAttribute("global_message") %></p>
<p><a href="<%= session.getAttribute("global_urlRetour") %>">Retour</a></p>
<%@ include file="/jsp/commun/bas.jsp" %>
