<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%-- Ferme la fenêtre surgissante et recharge la page qui l'a ouverte. --%>
<html><body><script type="text/javascript">
if (window.opener) window.opener.location.reload();
window.close();
</script></body></html>
