<%@ include file="/jsp/commun/haut.jsp" %>
<%@ page pageEncoding="UTF-8" import="java.util.Vector, vdm.allomairie.metier.FicheServ" %>
<h1>Epuration des fiches</h1>
<html:form action="/param_outil_epuration_manuelle" method="post">
<input type="hidden" name="HIDDEN" value="charger"><input type="hidden" name="RECHERCHER" value="true">
Service <html:select property="SERVICE" onchange="this.form.HIDDEN.value='actualiseRecherche';this.form.submit()"><html:options property="IDSERVICE" labelProperty="LIBSERVICE"/></html:select>
Objet <html:select property="OBJET" onchange="this.form.HIDDEN.value='actualiseRecherche';this.form.submit()"><html:options property="IDOBJET" labelProperty="LIBOBJET"/></html:select>
Problème <html:select property="PROBLEME"><html:options property="IDPROBLEME" labelProperty="LIBPROBLEME"/></html:select>
Service désigné <html:select property="SERVICEDESIGNE"><html:options property="IDSERVICEDESIGNE" labelProperty="LIBSERVICEDESIGNE"/></html:select>
Créées après le <html:text property="DATEDEBUT" size="10"/> et avant le <html:text property="DATEFIN" size="10"/>
<html:submit value="Rechercher"/>
</html:form>
<logic:present name="vctList">
<% Vector v = (Vector) request.getAttribute("vctList"); %>
<html:form action="/param_outil_epuration_manuelle" method="post">
<input type="hidden" name="HIDDEN" value="epurer"><input type="hidden" name="NBLIGNE" value="<%= v.size() %>"><input type="hidden" name="RECHERCHER" value="true">
<html:hidden property="SERVICE"/><html:hidden property="OBJET"/><html:hidden property="PROBLEME"/><html:hidden property="SERVICEDESIGNE"/><html:hidden property="DATEDEBUT"/><html:hidden property="DATEFIN"/>
<table class="liste">
	<tr><th></th><th>Fiche</th><th>Créée le</th><th>Résumé</th><th>Date butée</th><th>Service</th></tr>
<% for (int i = 0; i < v.size(); i++) { FicheServ f = (FicheServ) v.get(i); %>
	<tr><td><input type="checkbox" name="epurer<%= i %>"><input type="hidden" name="numFiche<%= i %>" value="<%= f.getNumFicheAffichage() %>"><input type="hidden" name="ordreFicheServ<%= i %>" value="<%= f.getOrdreAffichage() %>"></td>
	<td><%= f.getNumFicheAffichage() %></td><td><%= f.getDateCreationAffichage() %></td><td><%= f.getResumeAffichage() %></td><td><%= f.getDateButeAffichage() %></td><td><%= f.getLibServiceAffichage() %></td></tr>
<% } %>
</table>
<html:submit value="Epurer"/>
</html:form>
</logic:present>
<%@ include file="/jsp/commun/bas.jsp" %>
