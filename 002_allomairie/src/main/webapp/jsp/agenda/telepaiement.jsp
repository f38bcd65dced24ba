<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%-- Renvoi vers le service de paiement en ligne ; il revient sur fiche_paiement.do?HIDDEN=validerInterface. --%>
<% String url = (String) request.getAttribute("urlPaiement"); %>
<html><body>
<p><a href="<%= url %>">Accéder au paiement en ligne</a></p>
<script type="text/javascript">location.href = '<%= url %>';</script>
</body></html>
