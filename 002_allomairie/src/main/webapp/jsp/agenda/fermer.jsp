<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%-- Fermeture d'une fenêtre (tarifs enregistrés, télépaiement terminé). --%>
<html><body><script type="text/javascript">window.close();</script></body></html>
