<%@ include file="/jsp/commun/haut.jsp" %>
<%@ page pageEncoding="UTF-8" import="java.util.Vector,vdm.allomairie.metier.*,org.apache.struts.action.DynaActionForm" %>
<%-- Saisie d'une fiche : objet / problème, questionnaire, lieu, appelant. --%>
<script type="text/javascript" src="<%= request.getContextPath() %>/js/fiche_creation.js"></script>
<% DynaActionForm frm = (DynaActionForm) session.getAttribute("frmFicheCreation");
   Nomenclature nomen = (Nomenclature) session.getAttribute("fiche_creation_nomenclature");
   if (frm.getString("PROBLEME").equals("")) nomen = null;
   Integer dest = nomen == null ? null : nomen.getDestination().getIdDestination(); %>
<h1>Création de fiche</h1>
<html:form action="/fiche_creation" method="post">
<input type="hidden" name="HIDDEN" value="chargerPage">
<input type="hidden" name="FROMFICHECREATION" value="ficheCreation">
<input type="hidden" name="CHAMP" value="">
<h2>Objet / Problème</h2>
<table>
<tr><td>Service</td><td><html:select property="SERVICENOMEN" onchange="choisirDansListe('chargerServices', this.value)"><html:options property="IDSERVICENOMEN" labelProperty="LIBSERVICENOMEN"/></html:select>
	<input type="button" value="..." onclick="ouvrir('fiche_creation_popup_listes.do?HIDDEN=chargerServices&PREMIERAPPEL=true&NOMEN=true')"></td></tr>
<tr><td>Objet</td><td><html:select property="OBJET" onchange="choisirDansListe('chargerObjets', this.value)"><html:options property="IDOBJET" labelProperty="LIBOBJET"/></html:select>
	<input type="button" value="..." onclick="ouvrir('fiche_creation_popup_listes.do?HIDDEN=chargerObjets&PREMIERAPPEL=true&SERVICE=' + this.form.SERVICENOMEN.value)"></td></tr>
<tr><td>Problème</td><td><html:select property="PROBLEME" onchange="choisirDansListe('chargerProblemes', this.value)"><html:options property="IDPROBLEME" labelProperty="LIBPROBLEME"/></html:select>
	<input type="button" value="..." onclick="ouvrir('fiche_creation_popup_listes.do?HIDDEN=chargerProblemes&PREMIERAPPEL=true&SERVICE=' + this.form.SERVICENOMEN.value + '&OBJET=' + this.form.OBJET.value)"></td></tr>
</table>
<% String[] conds = {"fiche_creation_vctCondObjet", "fiche_creation_vctCondProbleme"};
   for (int c = 0; c < 2; c++) { Vector v = (Vector) session.getAttribute(conds[c]);
     for (int i = 0; v != null && i < v.size(); i++) { %><p class="signal"><%= v.get(i) %></p><% } } %>
<% if (session.getAttribute("fiche_initialisation_nomenclature") != null) { %><input type="button" value="Nomenclature précédente" onclick="soumettre('recupererPrecedenteNomenclature')"><% } %>
<% if (nomen != null) { %>
<h2>Questionnaire</h2>
<table>
<% Vector vq = (Vector) session.getAttribute("fiche_creation_vctQuestionnaire");
   Vector vc = (Vector) session.getAttribute("fiche_creation_vctContenuReponses");
   int q = -1, r = 0, n = 0;
   Integer prec = null;
   for (int x = 0; vq != null && x < vq.size(); x++) {
     Questionnaire qn = (Questionnaire) ((Vector) vq.get(x)).get(1);
     QuestRep qr = (QuestRep) qn.getReponses().iterator().next();
     Integer id = qn.getQuestion().getIdQuestion();
     if (id.equals(prec)) {
       r++;
     } else {
       q++; r = 0; n = 0; prec = id;
       for (int z = 0; z < vq.size(); z++) if (id.equals(((Questionnaire) ((Vector) vq.get(z)).get(1)).getQuestion().getIdQuestion())) n++;
     }
     Object val = ((Object[]) ((Vector) vq.get(x)).get(0))[0];
     boolean coche = false;
     if (vc != null && x < vc.size() && ((QuestRep) ((Vector) vc.get(x)).get(5)).getIdQuestRep().equals(qr.getIdQuestRep())) {
       val = ((Vector) vc.get(x)).get(2);
       coche = "on".equals(((Vector) vc.get(x)).get(4));
     }
     String suffixe = n > 1 ? "" + q + r : "" + q; %>
<tr><td><%= r == 0 ? qn.getQuestion().getLibQuestion() : "" %></td><td>
<% if (n > 1) { %><input type="checkbox" name="CB<%= suffixe %>"<%= coche ? " checked" : "" %>><input type="hidden" name="LIB<%= suffixe %>" value="<%= qr.getOrdre() == null ? "" : qr.getOrdre().toString() %>"><% } %>
<%= qr.getReponse().getLibReponse() %>
<% if (!ReponseType.SANS.equals(qr.getReponseType())) { %><input type="text" name="REP<%= suffixe %>" value="<%= val == null ? "" : val %>"><% } %>
</td></tr>
<% } %>
</table>
<h2><a name="lieu"></a>Lieu</h2>
<% if (Destination.VOIE.getIdDestination().equals(dest)) { %>
<table>
<tr><td>Voie</td><td><html:text property="LIBELLEVOIE" readonly="true" size="40"/> <input type="button" value="Rechercher" onclick="ouvrir('recherche_voie.do?HIDDEN=charger')">
	<bean:write name="frmFicheCreation" property="COMMUNE"/>
	<% if (session.getAttribute("fiche_initialisation_voie") != null) { %><input type="button" value="Voie précédente" onclick="soumettre('recupererPrecedenteVoie')"><% } %></td></tr>
<tr><td>Numéro</td><td><html:text property="BPNUMVOIE" size="5"/> <html:select property="BPEXTVOIE"><html:options property="IDBPEXTVOIE" labelProperty="LIBBPEXTVOIE"/></html:select></td></tr>
<tr><td>Tronçon</td><td><html:select property="TRONCON" onchange="soumettre('chargerFromTroncon')"><html:options property="IDTRONCON" labelProperty="LIBTRONCON"/></html:select></td></tr>
<tr><td>Arrondissement</td><td><html:select property="ARRONDISSEMENT" onchange="soumettre('chargerFromArrond')"><html:options property="IDARRONDISSEMENT" labelProperty="LIBARRONDISSEMENT"/></html:select></td></tr>
<tr><td>Quartier</td><td><html:select property="QUARTIER"><html:options property="IDQUARTIER" labelProperty="LIBQUARTIER"/></html:select></td></tr>
</table>
<% } else if (Destination.ECOLE.getIdDestination().equals(dest)) { %>
<table>
<tr><td>Ecole</td><td><html:select property="CODEACAD" onchange="soumettre('chargerFromCodeAcadEcole')"><html:options property="IDCODEACAD" labelProperty="LIBCODEACAD"/></html:select>
	<input type="button" value="Rechercher" onclick="ouvrir('recherche_ecole.do?HIDDEN=charger')">
	<% if (session.getAttribute("fiche_initialisation_ecole") != null) { %><input type="button" value="Ecole précédente" onclick="soumettre('recupererPrecedenteEcole')"><% } %></td></tr>
<tr><td>Ecole choisie</td><td><bean:write name="frmFicheCreation" property="TYPEECOLE"/> <bean:write name="frmFicheCreation" property="NOMECOLE"/> <bean:write name="frmFicheCreation" property="ADRESSEECOLE"/></td></tr>
</table>
<% } %>
Précisions <html:textarea property="LOCALISATION" rows="2" cols="60"/>
<input type="button" value="Adresse du lieu pour l'appelant" onclick="soumettre('chargerLieu')">
<% } %>
<h2><a name="appelant"></a>Appelant</h2>
<table>
<tr><td>Civilité</td><td><html:select property="APPELANT.civilite.idCivilite"><html:options property="IDCIVILITE" labelProperty="LIBCIVILITE"/></html:select>
	Nom <html:text property="APPELANT.nom"/> Prénom <html:text property="APPELANT.prenom"/></td></tr>
<tr><td>Raison sociale</td><td><html:text property="APPELANT.raison" size="40"/></td></tr>
<tr><td>Adresse</td><td><html:text property="APPELANT.adr" size="40"/> <html:text property="APPELANT.cpl1"/> <html:text property="APPELANT.cpl2"/></td></tr>
<tr><td>Code postal</td><td><html:text property="APPELANT.cp" size="5"/> Ville <html:text property="APPELANT.ville"/></td></tr>
<tr><td>Type</td><td><html:select property="APPELANT.id.appelantType.idAppelantType"><html:options property="IDTYPE" labelProperty="LIBTYPE"/></html:select>
	Abonné <input type="checkbox" name="APPELANT.abon" value="-1"<%= vdm.allomairie.util.BooleanUtil.TRUE.equals(((Appelant) frm.get("APPELANT")).getAbon()) ? " checked" : "" %> onclick="soumettre('abonne')"></td></tr>
<% Communication[] coms = ((Appelant) frm.get("APPELANT")).getListeCommunication();
   for (int i = 0; coms != null && i < coms.length; i++) { %>
<tr><td><%= coms[i].getCommunicationType().getLibCommunicationType() %></td><td><html:text property='<%= "APPELANT.listeCommunication[" + i + "].id.valeurCommunication" %>'/></td></tr>
<% } %>
</table>
<input type="button" value="Annuaire" onclick="ouvrir('param_param_appelant_recherche.do?CHAMP=fiche_creation.do%3FHIDDEN%3DchargerAppelant')">
<input type="button" value="Effacer l'appelant" onclick="soumettre('effacerAppelant')">
<% if (session.getAttribute("fiche_initialisation_appelant") != null) { %><input type="button" value="Appelant précédent" onclick="soumettre('recupererPrecedentAppelant')"><% } %>
<h2>Commentaires</h2>
<html:textarea property="COMMENTAIRES" rows="3" cols="60"/>
<p>
<% if (nomen != null) { %><input type="button" value="Enregistrer" onclick="soumettre('ajouter')"><% } %>
<input type="button" value="Abandon" onclick="soumettre('abandonner')">
<input type="button" value="Effacer" onclick="soumettre('effacer')">
</p>
</html:form>
<% if ("true".equals(request.getAttribute("fiche_creation_flagPrOuvrirPopUpAbandon"))) { %><script type="text/javascript">ouvrir("fiche_creation_popup_abandon.do?HIDDEN=chargerInitial&FLAG=creation");</script><% } %>
<% if ("true".equals(request.getAttribute("fiche_creation_flagPourOuvrirPopUpDoublons"))) { %><script type="text/javascript">ouvrir("fiche_creation_popup_doublons.do?HIDDEN=charger");</script><% } %>
<% if ("ok".equals(request.getAttribute("fiche_creation_flagPourUtiliserAncre"))) { %><script type="text/javascript">location.hash = "<%= request.getAttribute("fiche_creation_flagPourAncre") %>";</script><% } %>
<%@ include file="/jsp/commun/bas.jsp" %>
