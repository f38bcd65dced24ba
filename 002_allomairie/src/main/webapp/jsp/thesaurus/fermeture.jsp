<%-- Fin de la modification d'un document : la fenêtre du document se ferme. --%>
<html><body><script type="text/javascript">window.close();</script></body></html>
