<%@ page pageEncoding="UTF-8" %>
<%@ include file="/jsp/commun/haut.jsp" %>
<%@ include file="/jsp/fiche_detail/onglets.jsp" %>
<% vdm.allomairie.metier.FicheInfo[] notes = (vdm.allomairie.metier.FicheInfo[]) ((org.apache.struts.action.DynaActionForm) request.getAttribute("frmFicheNote")).get("TABNOTE"); %>
<table class="liste">
	<tr><th>Date</th><th>Auteur</th><th>Note</th><th></th></tr>
<% for (int i = 0; i < notes.length; i++) { String lien = "fiche_note.do?IDNOTE=" + notes[i].getIdFicheInfo() + "&NUMFICHECOURANT=" + nfc + "&HIDDEN="; %>
	<tr><td><%= vdm.framework.date.DateFormater.getDateTime(notes[i].getDtCreation(), "dd/MM/yyyy HH:mm") %></td><td><%= notes[i].getCreateur().getLibUtilisateur() %></td>
	<td><%= notes[i].getTxtFicheInfo() %></td>
	<td><a href="<%= lien %>afficherNote" target="note">Modifier</a> <a href="<%= lien %>supprimerNote" onclick="return confirm('Supprimer la note ?')">Supprimer</a></td></tr>
<% } %>
</table>
<html:form action="/fiche_note" method="post">
	<input type="hidden" name="HIDDEN" value="ajouterNote">
	<input type="hidden" name="NUMFICHECOURANT" value="<%= nfc %>">
	<html:hidden property="ONBEFOREUNLOAD"/>
	<html:textarea property="NOTE" cols="80" rows="4"/><br><html:submit value="Ajouter la note"/>
</html:form>
<%@ include file="/jsp/commun/bas.jsp" %>
