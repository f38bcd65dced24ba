<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%-- Fermeture d'une fenêtre surgissante. --%>
<html><body><script type="text/javascript">window.close();</script></body></html>
