<%@ page pageEncoding="UTF-8" %>
<%@ include file="/jsp/commun/haut.jsp" %>
<%-- Message : saisie (nouveau, réponse), lecture d'un message reçu (charger), d'un message de fiche (chargerMsgFiche) ou émis (visu). --%>
<script type="text/javascript" src="<%= request.getContextPath() %>/js/message.js"></script>
<% vdm.allomairie.metier.Message msg = (vdm.allomairie.metier.Message) request.getAttribute("msg");
   String action = (String) request.getAttribute("action");
   if ("nouveau".equals(action)) { %>
<h1><%= request.getAttribute("reponse") != null ? "Réponse" : "Nouveau message" %></h1>
<html:form action="/msg_recep_charger" method="post">
	<input type="hidden" name="HIDDEN" value="envoyerMsg">
	<html:hidden property="IDDESTINIT"/>
	<p>De : <%= msg.getCreateur().getLibUtilisateur() %></p>
	<p>Destinataires : <html:text property="DESTINIT" size="60" readonly="true"/> <input type="button" value="Effacer" onclick="effacerDestinataires(this.form)"><br>
	<html:select property="DEST"><html:options property="IDDEST" labelProperty="LIBDEST"/></html:select> <input type="button" value="Ajouter" onclick="ajouterDestinataire(this.form)"></p>
	<p>Fiche : <html:text property="NUMFICHE" size="10"/>
	Priorité : <html:select property="PRIORITE"><html:options property="IDPRIORITE" labelProperty="LIBPRIORITE"/></html:select></p>
	<p>Objet : <html:text property="OBJET" size="60"/></p>
	<p><html:textarea property="TEXTE" value="<%= msg.getTxtMessage() %>" rows="10" cols="70"/></p>
	<html:submit value="Envoyer"/> <input type="button" value="Fermer" onclick="window.close()">
</html:form>
<% } else if (action != null) { %>
<h1><%= msg.getObjet() %></h1>
<p><a href="edition_fop.do?nomEdition=Message&NUMMESSAGE=<%= msg.getNumMessage() %>" target="_blank">Imprimer</a></p>
<p>De : <%= msg.getCreateur().getLibUtilisateur() %>, le <%= vdm.framework.date.DateFormater.getDate(msg.getDtCreation(), "dd/MM/yyyy HH:mm") %></p>
<p>A : <%= msg.getDestInit() %></p>
<p>Priorité : <%= msg.getPriorite().getLibPriorite() %><%= msg.getFiche() != null ? " - Fiche : " + msg.getFiche().getNumFiche() : "" %></p>
<pre><%= msg.getTxtMessage() %></pre>
<table class="liste">
	<tr><th>Destinataire</th><th>Lu le</th></tr>
<% for (java.util.Iterator it = msg.getDestinataires().iterator(); it.hasNext();) { vdm.allomairie.metier.Destinataire d = (vdm.allomairie.metier.Destinataire) it.next(); %>
	<tr><td><%= d.getId().getDestinataire().getLibUtilisateur() %></td><td><%= d.getDtRecep() == null ? "Non lu" : vdm.framework.date.DateFormater.getDate(d.getDtRecep(), "dd/MM/yyyy HH:mm") %></td></tr>
<% } %>
</table>
<% if ("charger".equals(action)) { %>
<html:form action="/msg_recep_charger" method="post">
	<input type="hidden" name="NUMMESSAGE" value="<%= msg.getNumMessage() %>">
	<button type="submit" name="HIDDEN" value="repondreMsg">Répondre</button>
	<button type="submit" name="HIDDEN" value="effacerMsg">Supprimer</button>
</html:form>
<% } %>
<% } %>
<input type="button" value="Fermer" onclick="window.close()">
<%@ include file="/jsp/commun/bas.jsp" %>
