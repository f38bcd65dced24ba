<% response.sendRedirect("identification.do?HIDDEN=charger"); %>
