<%@ page pageEncoding="UTF-8" %>
<%@ include file="/jsp/commun/haut.jsp" %>
<h1>Thésaurus</h1>
<html:form action="/thes_consult_charger" method="post">
	<input type="hidden" name="HIDDEN" value="charger">
	<input type="hidden" name="RECHERCHER" value="true">
	<input type="hidden" name="IDDOCUMENT">
	Rechercher <html:text property="TEXTE" size="40"/>
	<html:radio property="MOT" value="UN"/>un des mots
	<html:radio property="MOT" value="TOUS"/>tous les mots
	<html:radio property="MOT" value="EXPRESSION"/>l'expression
	<html:checkbox property="TITRE"/>dans le titre seulement<br>
	Type <html:select property="TYPE"><html:options property="IDTYPE" labelProperty="LIBTYPE"/></html:select>
	Valide au (jj/mm/aaaa) <html:text property="VALIDITE" size="10"/>
	<html:submit value="Rechercher"/>
</html:form>
<% Boolean gestionThes = (Boolean) request.getAttribute("gestionThes");
   if (gestionThes.booleanValue()) { %>
<a href="#" onclick="window.open('thes_consult_detail.do?HIDDEN=charger','document')">Ajouter un document</a>
<% }
   java.util.Vector v = (java.util.Vector) request.getAttribute("vctDoc");
   if (v != null) { %>
<p><%= v.size() %> document(s) trouvé(s)</p>
<table class="liste">
	<tr><th>Titre</th><th>Type</th><th>Validité</th><th>Modifié le</th><th>Par</th><th>Fiche</th><th>Service</th><th>Score</th><th></th></tr>
<% for (int i = 0; i < v.size(); i++) { vdm.allomairie.metier.Document d = (vdm.allomairie.metier.Document) v.get(i);
     boolean base = d.getIdDocument() != null; %>
	<tr><td><a href="<%= base ? d.getPathDocumentAffichage() : d.getNom() %>" target="_blank"><%= d.getTitreDocAffichage() %></a></td>
	<td><%= base ? d.getTypeDocumentAffichage() : "" %></td><td><%= d.getDateValiditeAffichage() == null ? "" : d.getDateValiditeAffichage() %></td>
	<td><%= d.getDateModifAffichage() %></td><td><%= base ? d.getModificateurAffichage() : "" %></td>
	<td><%= d.getNumFicheAffichage() == null ? "" : d.getNumFicheAffichage() %></td><td><%= d.getServiceAffichage() == null ? "" : d.getServiceAffichage() %></td>
	<td><%= d.getscoreAffichage() %></td>
	<td><% if (base) { %><a href="#" onclick="window.open('thes_consult_detail.do?HIDDEN=charger&IDDOCUMENT=<%= d.getIdDocument() %>','document')">Détail</a>
	<% if (gestionThes.booleanValue()) { %><a href="#" onclick="if (confirm('Supprimer ce document ?')) { var f = document.forms[0]; f.HIDDEN.value = 'effacer'; f.IDDOCUMENT.value = '<%= d.getIdDocument() %>'; f.submit(); }">Supprimer</a><% } } %></td></tr>
<% } %>
</table>
<% } %>
<%@ include file="/jsp/commun/bas.jsp" %>
