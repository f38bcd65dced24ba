<%@ page pageEncoding="UTF-8" %>
<%@ include file="/jsp/commun/haut.jsp" %>
<%@ include file="/jsp/fiche_detail/onglets.jsp" %>
<%@ page import="java.util.*, vdm.allomairie.metier.*, vdm.allomairie.util.BooleanUtil, vdm.framework.date.DateFormater" %>
<% org.apache.struts.action.DynaActionForm frm = (org.apache.struts.action.DynaActionForm) request.getAttribute("frmFicheDetail");
   Nomenclature nomen = fiche.getNomenclature();
   boolean creation = fiche.getNumFiche().intValue() == 0;
   String confirm = (String) request.getAttribute("fiche_messageErreurConfirm"); %>
<html:form action="/fiche_detail" method="post">
	<input type="hidden" name="HIDDEN" value="">
	<input type="hidden" name="NUMFICHECOURANT" value="<%= nfc %>">
	<input type="hidden" name="CHAMPPRCOPIERNUMFICHEINIT" value="<%= fiche.getNumFiche() %>">
	<html:hidden property="ONBEFOREUNLOAD"/>
	<html:hidden property="TESTPRCONTROLEEXISTEABONNE"/>
	<html:hidden property="INDICESERVICE"/>
	<% if (!creation) { %>
	<p>Créée le <%= DateFormater.getDateTime(fiche.getDtCreation(), "dd/MM/yyyy HH:mm") %> par <%= fiche.getCreateur().getLibUtilisateur() %>
	- <a href="fiche_detail_liaison.do?HIDDEN=charger&NUMFICHECOURANT=<%= nfc %>" target="liaison">Fiches liées</a></p>
	<% } %>
	<p><a href="thes_solutions.do?OBJET=<%= nomen.getId().getObjet().getIdObjet() %>&PROBLEME=<%= nomen.getId().getProbleme().getIdProbleme() %>" target="solutions">Solutions</a></p>
	<% if (BooleanUtil.TRUE.equals(nomen.getSaisieNumFicheInit())) { %>
	<p>Fiche initiale n° <input type="text" name="NUMFICHEINIT" value="<%= !"".equals(frm.get("NUMFICHEINIT")) ? frm.get("NUMFICHEINIT") : frm.get("NUMFICHEINITTEMP") %>"></p>
	<% } %>
	<p>Date butée <input type="text" name="DATEBUTEE" value="<%= fiche.getDtMax() != null ? DateFormater.getDateTime(fiche.getDtMax(), "dd/MM/yyyy") : "" %>">
	<% if (nomen.getUrgence() != null) { %>Urgence <html:select property="URGENCE"><html:options property="IDURGENCE" labelProperty="LIBURGENCE"/></html:select><% } %>
	<% if (BooleanUtil.TRUE.equals(nomen.getSaisieProv())) { %>Provenance <html:select property="PROVENANCE"><html:options property="IDPROVENANCE" labelProperty="LIBPROVENANCE"/></html:select><% } %>
	<% if (BooleanUtil.TRUE.equals(nomen.getSaisieSourc())) { %>Source <html:select property="SOURCE"><html:options property="IDSOURCE" labelProperty="LIBSOURCE"/></html:select><% } %>
	</p>
	<h2>Lieu</h2>
	<% if (fiche.getVoie() != null) { %>
	<p><html:text property="BPNUMVOIE" size="4"/>
	<html:select property="BPEXTVOIE"><html:options property="IDBPEXTVOIE" labelProperty="LIBBPEXTVOIE"/></html:select>
	<bean:write name="frmFicheDetail" property="LIBELLEVOIE"/> (<bean:write name="frmFicheDetail" property="COMMUNE"/>)</p>
	<p>Tronçon <html:select property="TRONCON" onchange="envoyer('chargerFromTroncon')"><html:options property="IDTRONCON" labelProperty="LIBTRONCON"/></html:select>
	Arrondissement <html:select property="ARRONDISSEMENT" onchange="envoyer('chargerFromArrond')"><html:options property="IDARRONDISSEMENT" labelProperty="LIBARRONDISSEMENT"/></html:select>
	Quartier <html:select property="QUARTIER"><html:options property="IDQUARTIER" labelProperty="LIBQUARTIER"/></html:select></p>
	<% } else if (fiche.getEcole() != null) { %>
	<p><bean:write name="frmFicheDetail" property="TYPEECOLE"/> <bean:write name="frmFicheDetail" property="NOMECOLE"/>, <bean:write name="frmFicheDetail" property="ADRESSEECOLE"/></p>
	<% } %>
	<p>Localisation <html:text property="LOCALISATION" size="60"/></p>
	<h2>Questionnaire</h2>
	<% Vector vq = (Vector) vdm.allomairie.ihm.AlloMairieDisptachAction.getAttribute("fiche_vctQuestionnaire_map", request, true);
	   Vector vc = (Vector) vdm.allomairie.ihm.AlloMairieDisptachAction.getAttribute("fiche_vctContenuReponses_map", request, true);
	   int q = -1, n = 0, nb = 0; Integer prec = null;
	   for (int i = 0; vq != null && i < vq.size(); i++) {
		Object[] val = (Object[]) ((Vector) vq.get(i)).get(0);
		Questionnaire qu = (Questionnaire) ((Vector) vq.get(i)).get(1);
		Integer id = qu.getQuestion().getIdQuestion();
		if (!id.equals(prec)) {
			q++; n = 0; nb = 0; prec = id;
			for (int j = 0; j < vq.size(); j++) if (id.equals(((Questionnaire) ((Vector) vq.get(j)).get(1)).getQuestion().getIdQuestion())) nb++;
			%><br><b><%= qu.getQuestion().getLibQuestion() %></b><%
		} else n++;
		QuestRep qr = (QuestRep) qu.getReponses().iterator().next();
		if (vc != null && i < vc.size() && qr.getIdQuestRep().equals(((QuestRep) ((Vector) vc.get(i)).get(5)).getIdQuestRep())) {
			Vector c = (Vector) vc.get(i);
			val = new Object[] { c.get(2), "off".equals(c.get(4)) ? null : BooleanUtil.TRUE, t(c.get(3)) };
		}
		String rep = nb > 1 ? "" + q + n : "" + q; %>
	<br><% if (nb > 1) { %><input type="checkbox" name="CB<%= rep %>" <%= BooleanUtil.TRUE.equals(val[1]) ? "checked" : "" %>>
	<input type="hidden" name="LIB<%= rep %>" value="<%= val[2] %>"><% } %>
	<%= qr.getReponse().getLibReponse() %> <input type="text" name="REP<%= rep %>" value="<%= val[0] != null ? val[0] : "" %>">
	<% } %>
	<p><%= vdm.allomairie.ihm.AlloMairieDisptachAction.getAttribute("fiche_rdvOuInsPrAffichage_map", request, true) %></p>
	<h2>Commentaires</h2>
	<html:textarea property="COMMENTAIRES" cols="80" rows="4"/>
	<h2>Services désignés</h2>
	<table class="liste">
		<tr><th>Ordre</th><th>Service</th><th>Type</th><th>En attente de</th><th>Etat</th><th>Exécution</th><th></th></tr>
	<% for (Iterator it = fiche.getFicheserv().iterator(); it.hasNext();) { FicheServ fs = (FicheServ) it.next(); %>
		<tr><td><%= fs.getId().getOrdre() %></td><td><%= fs.getService().getLibService() %></td><td><%= BooleanUtil.TRUE.equals(fs.getPourInfo()) ? "Information" : "Exécution" %></td>
		<td><%= fs.getFicheServAttente() != null ? fs.getFicheServAttente().getId().getOrdre().toString() : "" %></td>
		<td><%= fs.getFicheServEtat().getLibFicheServEtat() %></td><td><%= fs.getDtExec() != null ? DateFormater.getDateTime(fs.getDtExec(), "dd/MM/yyyy") : "" %></td>
		<td><% if (creation) { %><a href="#" onclick="document.forms[0].INDICESERVICE.value='<%= fs.getId().getOrdre() %>'; return envoyer('supprimerServiceDesigne')">Retirer</a><% } else { %><a href="fiche_detail_service.do?HIDDEN=chargerInitial&ORDRE=<%= fs.getId().getOrdre() %>&NUMFICHECOURANT=<%= nfc %>" target="service">Traiter</a><% } %></td></tr>
	<% } %>
	</table>
	<% if (!consultation) { %>
	<p><html:select property="SERVICE"><html:options property="IDSERVICE" labelProperty="LIBSERVICE"/></html:select>
	<html:radio property="TYPESERVICE" value="E"/>Exécution <html:radio property="TYPESERVICE" value="I"/>Information
	en attente de <html:select property="SERVICEATTENTE"><html:options property="IDSERVICEATTENTE" labelProperty="LIBSERVICEATTENTE"/></html:select>
	<input type="button" value="Ajouter le service" onclick="envoyer('ajouterServiceDesigne')"></p>
	<p><% if (creation) { %><input type="button" value="Créer la fiche" onclick="envoyer('creer')">
	<input type="button" value="Abandonner" onclick="envoyer('abandonner')">
	<% } else { %><input type="checkbox" name="CHAMP" value="ok">Prévenir les services
	<input type="button" value="Enregistrer" onclick="envoyer('modifier')">
	<input type="button" value="Supprimer la fiche" onclick="if (confirm('Supprimer la fiche ?')) envoyer('supprimerFicheLogiquement')"><% } %>
	<% } %>
	<input type="button" value="Copier le n° pour une fiche liée" onclick="envoyer('copierNumFichePrNumFicheInit')">
	<input type="button" value="Copier la nomenclature" onclick="envoyer('copierNomenclature')">
	<% if (fiche.getVoie() != null) { %><input type="button" value="Copier la voie" onclick="envoyer('copierVoie')"><% } %>
	<% if (fiche.getEcole() != null) { %><input type="button" value="Copier l'école" onclick="envoyer('copierEcole')"><% } %>
	<input type="button" value="Imprimer le dossier" onclick="window.open('fiche_options_imprimer_dossier.do?HIDDEN=charger&numFiche=<%= fiche.getNumFiche() %>')">
	<input type="button" value="Fermer" onclick="fermerFiche('fiche_detail.do?HIDDEN=fermer&NUMFICHECOURANT=<%= nfc %>')"></p>
</html:form>
<html:form action="/fiche_detail" method="post">
	<input type="hidden" name="HIDDEN" value="chargerInitial">
	<input type="hidden" name="UNLOCK" value="true">
	<input type="hidden" name="NUMFICHECOURANT" value="<%= nfc %>">
	Aller à la fiche n° <html:text property="NUMFICHE" size="8"/> <html:submit value="Ouvrir"/>
</html:form>
<% if (confirm != null) { %><script type="text/javascript">if (confirm('<%= confirm %>')) { document.forms[0].TESTPRCONTROLEEXISTEABONNE.value = 0; envoyer('creer'); }</script><% } %>
<% if (request.getAttribute("fiche_flagPrOuvrirPopUpAbandon") != null) { %><script type="text/javascript">window.open('fiche_creation_popup_abandon.do?HIDDEN=chargerInitial&FLAG=detail&NUMFICHECOURANT=<%= nfc %>', 'abandon', 'width=500,height=300');</script><% } %>
<%@ include file="/jsp/commun/bas.jsp" %>
