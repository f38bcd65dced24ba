<%@ include file="/jsp/commun/haut.jsp" %>
<%@ page pageEncoding="UTF-8" import="java.util.Vector, vdm.allomairie.metier.EditionFiche" %>
<h1>Suppression d'éditions</h1>
<html:form action="/param_outil_suppression_edition" method="post">
<input type="hidden" name="HIDDEN" value="charger"><input type="hidden" name="RECHERCHER" value="true">
Fiche <html:text property="NUMFICHE" size="8"/> Bordereau <html:text property="IDBORDEREAU" size="6"/>
Edité le <html:text property="DATEEDITION" size="10"/> de <html:text property="HEUREDEBEDITION" size="5"/> à <html:text property="HEUREFINEDITION" size="5"/>
<html:submit value="Rechercher"/>
</html:form>
<logic:present name="vctList">
<% Vector v = (Vector) request.getAttribute("vctList"); Vector e = (Vector) request.getAttribute("vctErreur"); %>
<html:form action="/param_outil_suppression_edition" method="post">
<input type="hidden" name="HIDDEN" value="supprimer"><input type="hidden" name="NBLIGNE" value="<%= v.size() %>"><input type="hidden" name="RECHERCHER" value="true">
<html:hidden property="NUMFICHE"/><html:hidden property="IDBORDEREAU"/><html:hidden property="DATEEDITION"/><html:hidden property="HEUREDEBEDITION"/><html:hidden property="HEUREFINEDITION"/>
<table class="liste">
	<tr><th></th><th>Fiche</th><th>Edition</th><th>Type</th><th>Bordereau</th><th>Edité le</th><th>Résumé</th></tr>
<% for (int i = 0; i < v.size(); i++) { EditionFiche f = (EditionFiche) v.get(i); %>
	<tr<%= e != null && e.contains(f.getNumFicheAffichage()) ? " class=\"erreur\"" : "" %>><td><input type="checkbox" name="del<%= i %>"><input type="hidden" name="numFiche<%= i %>" value="<%= f.getNumFicheAffichage() %>"><input type="hidden" name="idEdition<%= i %>" value="<%= f.getIdEditionAffichage() %>"></td>
	<td><%= f.getNumFicheAffichage() %></td><td><%= f.getLibEditionAffichage() %></td><td><%= f.getEditionTypeAffichage() %></td><td><%= f.getNumBordereauAffichage() %></td><td><%= f.getDateBordereauAffichage() %></td><td><%= f.getResumeAffichage() %></td></tr>
<% } %>
</table>
<html:submit value="Supprimer"/>
</html:form>
</logic:present>
<%@ include file="/jsp/commun/bas.jsp" %>
