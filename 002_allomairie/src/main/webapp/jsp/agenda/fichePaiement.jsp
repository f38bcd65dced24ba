<%@ page pageEncoding="UTF-8" %>
<%@ include file="/jsp/commun/haut.jsp" %>
<%@ include file="/jsp/agenda/commun.jsp" %>
<%@ include file="/jsp/agenda/onglets.jsp" %>
<%-- Onglet Paiement d'une fiche : prix des réservations, paiement déclaré ou en ligne. --%>
<html:form action="/fiche_paiement" method="post">
	<input type="hidden" name="HIDDEN" value="declarerPayer">
	<input type="hidden" name="NUMFICHECOURANT" value="<%= nfc %>">
	<html:hidden property="ONBEFOREUNLOAD"/>
	<p>Prix : <%= request.getAttribute("prixFiche") %> € pour <%= request.getAttribute("paiementNbPlace") %> place(s).</p>
	<p><%= fiche.getDatePaiement() == null ? "Non payée." : "Payée le " + d(fiche.getDatePaiement(), "dd/MM/yyyy") + "." %></p>
	<p>Référence du paiement : <html:text property="REFERENCEPAIEMENT" size="30"/>
	<html:submit value="Déclarer payé"/>
	<input type="submit" value="Annuler le paiement" onclick="return envoyer(this.form, 'annulerPaiement')">
	<a href="fiche_paiement.do?HIDDEN=interfaceTelepaiement&NUMFICHECOURANT=<%= nfc %>" target="telepaiement">Paiement en ligne</a></p>
</html:form>
<%@ include file="/jsp/commun/bas.jsp" %>
