/*
 * Drives the edit screen for a nomenclature, a record keyed by an object id and a problem id, as a
 * Struts dispatch action whose methods are chosen per request. charger decides between creation
 * and update from request parameters or attributes, fills the DynaActionForm from the stored
 * record and forwards to the form page. enregistrer turns the form back into a Nomenclature, saves
 * it through BsNomenclature, and then either redisplays the form with an error or forwards on to
 * the list. The INSERT form field, set by charger, tells enregistrer whether to build a new key or
 * reload the existing record. Three link values (lienObjet, lienProbleme, lienService) travel from
 * the request to the form and back so the list can be reloaded with its earlier selection, and
 * chargerListeDeroulante runs before each forward to the form page.
 */
package vdm.allomairie.ihm;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.apache.struts.action.DynaActionForm;
import org.apache.struts.actions.DispatchAction;

import vdm.allomairie.application.BsCommun;
import vdm.allomairie.application.BsNomenclature;
import vdm.allomairie.metier.Agenda;
import vdm.allomairie.metier.Delai;
import vdm.allomairie.metier.Destination;
import vdm.allomairie.metier.InterfacePaiement;
import vdm.allomairie.metier.NomenTheme;
import vdm.allomairie.metier.Nomenclature;
import vdm.allomairie.metier.NomenclaturePK;
import vdm.allomairie.metier.Objet;
import vdm.allomairie.metier.PaiementType;
import vdm.allomairie.metier.Probleme;
import vdm.allomairie.metier.Urgence;
import vdm.allomairie.metier.Utilisateur;
import vdm.allomairie.util.BooleanUtil;

/**
 * Each public method taking mapping, form, request and response is a dispatch target; the form is
 * a DynaActionForm whose fields hold ids, labels and checkbox states as strings.
 */
public class ActParamParamSaisieNomenclature extends DispatchAction{

	/**
	 * fonction qui ouvre l'assistant en mode creation ou modification
	 */
	public ActionForward charger(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	throws IOException, ServletException
	{
		DynaActionForm frm = (DynaActionForm) form;
		
		// Both ids stay null when no key arrives, and that is what selects creation mode below.
		Integer idObjet = null;
		Integer idProbleme = null;
		
		//charger par lien de consultation de la lste des nomenclatures
		if (request.getParameter("idObjet") != null && request.getParameter("idProbleme") != null)
		{
			// Parameters are checked before attributes, so attributes are used only when no key
			// came in the query. Both values must parse as integers, otherwise new Integer throws
			// NumberFormatException.
			idObjet = new Integer(request.getParameter("idObjet").toString());
			idProbleme = new Integer(request.getParameter("idProbleme").toString());
			
			// INSERT is kept on the form so that enregistrer later knows whether to reload the
			// existing record or build a new key.
			frm.set("INSERT", "false");
		}
		//charger par les attributs de la requete
		else if (request.getAttribute("idObjet") != null && request.getAttribute("idProbleme") != null)
		{
			idObjet = new Integer(request.getAttribute("idObjet").toString());
			idProbleme = new Integer(request.getAttribute("idProbleme").toString());
			
			frm.set("INSERT", "false");
		}
		else
		{
			frm.set("INSERT", "true");
		}
		// The key is republished as attributes whichever source it came from, and is null in
		// creation mode.
		request.setAttribute("idObjet", idObjet);
		request.setAttribute("idProbleme", idProbleme);
		
		//cas de mise à jour de la nomenclature
		if (idObjet != null && idProbleme != null)
		{
			Nomenclature nomen = new Nomenclature();
			// This replaces the empty instance created just above. The result is dereferenced
			// right away, so the key must match a stored record.
			nomen = BsNomenclature.chargerNomenclatureById(idObjet, idProbleme);
			
			// Ids are written as strings because the form fields and the dropdown value arrays are
			// strings.
			frm.set("OBJET", nomen.getId().getObjet().getIdObjet().toString());
			frm.set("TXTOBJET", nomen.getId().getObjet().getLibObjet());
			frm.set("PROBLEME", nomen.getId().getProbleme().getIdProbleme().toString());
			frm.set("TXTPROBLEME", nomen.getId().getProbleme().getLibProbleme());
			frm.set("LIBNOMENCLATURE", nomen.getLibNomenclature());
			
			// Optional references are copied only when set; otherwise the form field keeps
			// whatever value it already held.
			if (nomen.getNomenTheme() != null)
				frm.set("THEME", nomen.getNomenTheme().getIdNomenTheme().toString());
			if (nomen.getDelai() != null)
				frm.set("DELAI", nomen.getDelai().getIdDelai().toString());
			if (nomen.getDelaiEpur() != null)
				frm.set("DELAIEPUR", nomen.getDelaiEpur().getIdDelai().toString());
			if (nomen.getDelaiAgenda() != null)
				frm.set("DELAIAGENDA", nomen.getDelaiAgenda().getIdDelai().toString());
			if (nomen.getAgenda() != null)
				frm.set("AGENDA", nomen.getAgenda().getIdAgenda().toString());
			if (nomen.getDestination() != null)
				frm.set("DESTINATION", nomen.getDestination().getIdDestination().toString());
			if (nomen.getUrgence() != null)
				frm.set("URGENCE", nomen.getUrgence().getIdUrgence().toString());
			
			// A stored flag equal to BooleanUtil.TRUE becomes the checkbox value "on", which is
			// the value enregistrer tests for; any other value leaves the field untouched.
			if (nomen.getActif() != null && nomen.getActif().equals(BooleanUtil.TRUE))
				frm.set("ACTIF", "on");
			
			if (nomen.getSaisieApp() != null && nomen.getSaisieApp().equals(BooleanUtil.TRUE))
				frm.set("SAISIEAPPELANT", "on");
			if (nomen.getSaisieComment() != null && nomen.getSaisieComment().equals(BooleanUtil.TRUE))
				frm.set("SAISIECOMMENT", "on");
			if (nomen.getSaisieProv() != null && nomen.getSaisieProv().equals(BooleanUtil.TRUE))
				frm.set("SAISIEPROVENANCE", "on");
			if (nomen.getSaisieServ() != null && nomen.getSaisieServ().equals(BooleanUtil.TRUE))
				frm.set("SAISIESERVICE", "on");
			if (nomen.getSaisieSourc() != null && nomen.getSaisieSourc().equals(BooleanUtil.TRUE))
				frm.set("SAISIESOURCE", "on");
			if (nomen.getVisuApp() != null && nomen.getVisuApp().equals(BooleanUtil.TRUE))
				frm.set("APPELANTVISIBLE", "on");
			if (nomen.getVisuAppComm() != null && nomen.getVisuAppComm().equals(BooleanUtil.TRUE))
				frm.set("APPELANTCOMVISIBLE", "on");
			if (nomen.getSaisieAppCoord() != null && nomen.getSaisieAppCoord().equals(BooleanUtil.TRUE))
				frm.set("SAISIECOORD", "on");
			if (nomen.getSaisieAppComm() != null && nomen.getSaisieAppComm().equals(BooleanUtil.TRUE))
				frm.set("SAISIECOM", "on");
			if (nomen.getSaisieFicheInit() != null && nomen.getSaisieFicheInit().equals(BooleanUtil.TRUE))
				frm.set("NUMFICHEINITIAL", "on");
			if (nomen.getSaisieNumFicheInit() != null && nomen.getSaisieNumFicheInit().equals(BooleanUtil.TRUE))
				frm.set("SAISIENUMFICHEINIT", "on");
			if (nomen.getRechDoublon() != null && nomen.getRechDoublon().equals(BooleanUtil.TRUE))
				frm.set("DOUBLON", "on");
			// NBAPP is copied as is, including null, unlike the guarded references above.
			frm.set("NBAPP", nomen.getNbApp());
			
			if (nomen.getPaiementType() != null)
				frm.set("PAIEMENTTYPE", nomen.getPaiementType().getIdPaiementType().toString());
			if (nomen.getInterfacePaiement() != null)
				frm.set("INTERFACEPAIEMENT", nomen.getInterfacePaiement().getIdInterfacePaiement().toString());
			if (nomen.getFraisDossier() != null)
				frm.set("FRAISDOSSIER", nomen.getFraisDossier().toString());
			
			//recopie des parametres du lien initial
			request.setAttribute("url", 
					new StringBuffer("HIDDEN=charger&idObjet=").append(idObjet).append("&idProbleme=").append(idProbleme)
								.append("&libNomen=").append(URLEncoder.encode(nomen.getLibNomenclature(), "UTF-8"))
								.append("&lienObjet=").append(lireLien(request, "lienObjet"))
								.append("&lienProbleme=").append(lireLien(request, "lienProbleme"))
								.append("&lienService=").append(lireLien(request, "lienService")).toString());
			
		}
		
		//recupere les parametres
		if (request.getParameter("lienObjet") != null && !request.getParameter("lienObjet").toString().equals(""))
			frm.set("LIENOBJET", request.getParameter("lienObjet").toString());
		else if (request.getAttribute("lienObjet") != null && !request.getAttribute("lienObjet").toString().equals(""))
			frm.set("LIENOBJET", request.getAttribute("lienObjet").toString());
		// Each link value comes from a non-empty parameter first, then from a non-empty attribute
		// such as those set by dupliquer. When both are empty, the form field is left unchanged.
		if (request.getParameter("lienProbleme") != null && !request.getParameter("lienProbleme").toString().equals(""))
			frm.set("LIENPROBLEME", request.getParameter("lienProbleme").toString());
		else if (request.getAttribute("lienProbleme") != null && !request.getAttribute("lienProbleme").toString().equals(""))
			frm.set("LIENPROBLEME", request.getAttribute("lienProbleme").toString());
		if (request.getParameter("lienService") != null && !request.getParameter("lienService").toString().equals(""))
			frm.set("LIENSERVICE", request.getParameter("lienService").toString());
		else if (request.getAttribute("lienService") != null && !request.getAttribute("lienService").toString().equals(""))
			frm.set("LIENSERVICE", request.getAttribute("lienService").toString());
		
		//liste deroulante du formulaire
		chargerListeDeroulante(frm);
		
		// In update mode the form page also receives the url attribute built above, which repeats
		// this charger call with the same key and links.
		return mapping.findForward("afficherNomenclature");
	}
	
	
	/**
	 * Saves the form. INSERT chooses between building a new composite key and reloading the stored
	 * record, then each editable field is overwritten from the form before the insert or update
	 * call.
	 */
	public ActionForward enregistrer(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)throws IOException, ServletException
	{
		DynaActionForm frm = (DynaActionForm) form;

		HttpSession session = request.getSession();
		// Collects the code returned by the BsNomenclature save call; an empty string means
		// success.
		String er = "";
		
		String insert = frm.getString("INSERT");
		
		Nomenclature nomen = new Nomenclature();
		
		//cas de modification
		if (insert.equals("false"))
		{
			// Reloading first means values not set below, such as the creator and creation date,
			// keep their stored values on update.
			nomen = BsNomenclature.chargerNomenclatureById(new Integer(frm.getString("OBJET")), new Integer(frm.getString("PROBLEME")));
		}
		else
		{
			// A new record gets a composite key built from the two selected ids, so OBJET and
			// PROBLEME must parse as integers.
			Objet objet = new Objet(new Integer(frm.getString("OBJET")));
			Probleme probleme = new Probleme(new Integer(frm.getString("PROBLEME")));
			NomenclaturePK nomenPK = new NomenclaturePK();
			nomenPK.setObjet(objet);
			nomenPK.setProbleme(probleme);
			
			nomen.setId(nomenPK);
		}
		
		nomen.setLibNomenclature(frm.get("LIBNOMENCLATURE").toString());
		// Every optional reference follows one rule: an empty string stores null, and any other
		// value must be an integer id, which becomes a new instance holding only that id. For
		// example, DELAI "5" gives new Delai(5).
		if (!frm.get("THEME").toString().equals(""))
			nomen.setNomenTheme(new NomenTheme(new Integer(frm.get("THEME").toString())));
		else
			nomen.setNomenTheme(null);
		if (!frm.getString("DELAI").equals(""))
			nomen.setDelai(new Delai(new Integer(frm.get("DELAI").toString())));
		else
			nomen.setDelai(null);
		if (!frm.get("DELAIEPUR").toString().equals(""))
			nomen.setDelaiEpur(new Delai(new Integer(frm.get("DELAIEPUR").toString())));
		else
			nomen.setDelaiEpur(null);
		if (!frm.get("DESTINATION").toString().equals(""))
			nomen.setDestination(new Destination(new Integer(frm.get("DESTINATION").toString())));
		else
			nomen.setDestination(null);
		if (!frm.get("URGENCE").toString().equals(""))
			nomen.setUrgence(new Urgence(new Integer(frm.get("URGENCE").toString())));
		else
			nomen.setUrgence(null);
		if (!frm.getString("AGENDA").equals(""))
			nomen.setAgenda(new Agenda(new Integer(frm.getString("AGENDA"))));
		else
			nomen.setAgenda(null);
		if (!frm.get("DELAIAGENDA").toString().equals(""))
			nomen.setDelaiAgenda(new Delai(new Integer(frm.get("DELAIAGENDA").toString())));
		else
			nomen.setDelaiAgenda(null);
		
		// A checkbox is stored as BooleanUtil.TRUE only when its value is exactly "on"; any other
		// value, empty included, stores BooleanUtil.FALSE.
		if (frm.get("ACTIF").toString().equals("on"))
			nomen.setActif(BooleanUtil.TRUE);
		else
			nomen.setActif(BooleanUtil.FALSE);
		if (frm.get("SAISIEAPPELANT").toString().equals("on"))
			nomen.setSaisieApp(BooleanUtil.TRUE);
		else
			nomen.setSaisieApp(BooleanUtil.FALSE);
		if (frm.get("SAISIECOMMENT").toString().equals("on"))
			nomen.setSaisieComment(BooleanUtil.TRUE);
		else
			nomen.setSaisieComment(BooleanUtil.FALSE);
		if (frm.get("SAISIEPROVENANCE").toString().equals("on"))
			nomen.setSaisieProv(BooleanUtil.TRUE);
		else
			nomen.setSaisieProv(BooleanUtil.FALSE);
		if (frm.get("SAISIESERVICE").toString().equals("on"))
			nomen.setSaisieServ(BooleanUtil.TRUE);
		else
			nomen.setSaisieServ(BooleanUtil.FALSE);
		if (frm.get("SAISIESOURCE").toString().equals("on"))
			nomen.setSaisieSourc(BooleanUtil.TRUE);
		else
			nomen.setSaisieSourc(BooleanUtil.FALSE);
		if (frm.get("APPELANTVISIBLE").toString().equals("on"))
			nomen.setVisuApp(BooleanUtil.TRUE);
		else
			nomen.setVisuApp(BooleanUtil.FALSE);
		if (frm.get("APPELANTCOMVISIBLE").toString().equals("on"))
			nomen.setVisuAppComm(BooleanUtil.TRUE);
		else
			nomen.setVisuAppComm(BooleanUtil.FALSE);
		if (frm.get("SAISIECOORD").toString().equals("on"))
			nomen.setSaisieAppCoord(BooleanUtil.TRUE);
		else
			nomen.setSaisieAppCoord(BooleanUtil.FALSE);
		if (frm.get("SAISIECOM").toString().equals("on"))
			nomen.setSaisieAppComm(BooleanUtil.TRUE);
		else
			nomen.setSaisieAppComm(BooleanUtil.FALSE);
		if (frm.get("NUMFICHEINITIAL").toString().equals("on"))
			nomen.setSaisieFicheInit(BooleanUtil.TRUE);
		else
			nomen.setSaisieFicheInit(BooleanUtil.FALSE);
		if (frm.get("SAISIENUMFICHEINIT").toString().equals("on"))
			nomen.setSaisieNumFicheInit(BooleanUtil.TRUE);
		else
			nomen.setSaisieNumFicheInit(BooleanUtil.FALSE);
		if (frm.get("DOUBLON").toString().equals("on"))
			nomen.setRechDoublon(BooleanUtil.TRUE);
		else
			nomen.setRechDoublon(BooleanUtil.FALSE);
		
		// Only a positive count is stored: "3" gives 3, while "0" or "-1" give null. A non-numeric
		// value throws NumberFormatException.
		if (frm.get("NBAPP") != null && new Integer(frm.get("NBAPP").toString()).intValue() > 0)
			nomen.setNbApp(new Integer(frm.get("NBAPP").toString()));
		else
			nomen.setNbApp(null);
		
		if (!frm.getString("PAIEMENTTYPE").equals(""))
			nomen.setPaiementType(new PaiementType(new Integer(frm.get("PAIEMENTTYPE").toString())));
		else
			nomen.setPaiementType(null);
		if (!frm.getString("INTERFACEPAIEMENT").equals(""))
			nomen.setInterfacePaiement(new InterfacePaiement(new Integer(frm.get("INTERFACEPAIEMENT").toString())));
		else
			nomen.setInterfacePaiement(null);
		// A non-empty fee is parsed as a Float, so "12.5" gives 12.5f, while a comma decimal such
		// as "12,5" throws NumberFormatException.
		if (!frm.get("FRAISDOSSIER").equals(""))
			nomen.setFraisDossier(new Float(frm.get("FRAISDOSSIER").toString()));
		else
			nomen.setFraisDossier(null);
		
		//Mise a jour des donnes collectees
		Utilisateur utilCourant = (Utilisateur) session.getAttribute("global_utilisateurCourant");
		// One timestamp serves both the modification date and, on insert, the creation date, so
		// the two are equal for a new record.
		Date date = new Date();

		// The session user is recorded as modifier on both paths, and as creator only in the
		// insert branch below.
		nomen.setModificateur(utilCourant);
		nomen.setDtModif(date);
		
		//cas d'ajout
		if (insert.equals("true"))
		{
			nomen.setCreateur(utilCourant);
			nomen.setDtCreation(date);

			// The returned string is appended to er, and any non-empty result is handled as an
			// error code below.
			er += BsNomenclature.ajouterSaisieNomenclature(nomen);
		}
		//cas de mofdif
		else
		{
			er += BsNomenclature.ajouterModifNomenclature(nomen);
		}
		
		//traitement d'erreur
		if (!er.equals(""))// si presence d'erreur
		{
			//gestion des erreurs
			ActionMessages msgErreurs = new ActionMessages();
			// The code serves both as the message property and as the suffix of the resource key,
			// so a code c is shown with the message stored under oracle.erreur.c.
			msgErreurs.add(er, new ActionMessage(new StringBuffer("oracle.erreur.").append(er).toString()));
			saveErrors(request, msgErreurs);
			
			//liste deroulante du formulaire
			chargerListeDeroulante(frm);
			
			// On error the dropdowns are refilled and the form is shown again with the submitted
			// values. INSERT is unchanged, so a retry runs in the same mode.
			return mapping.findForward("afficherNomenclature");
		}
		
		//reutilisation des parametres pour le retour
		if (insert.equals("false"))
		{
			// After an update, the original link values are passed back under the id attribute
			// names so the list is reloaded with the selection it had before the edit.
			request.setAttribute("idObjet", frm.getString("LIENOBJET"));//lien objet
			request.setAttribute("idProbleme", frm.getString("LIENPROBLEME"));//lien pb
			request.setAttribute("idService", frm.getString("LIENSERVICE"));//lien serv
		}
		else
		{
			// After an insert, the list is reopened on the new record's own object and problem
			// ids, with no service.
			request.setAttribute("idObjet", nomen.getId().getObjet().getIdObjet());//lien objet
			request.setAttribute("idProbleme", nomen.getId().getProbleme().getIdProbleme());//lien pb
			request.setAttribute("idService", null);//lien serv
		}
		//forcer la recherche à true
		request.setAttribute("PARAM", "rechercher");
		
		// The list forward receives the id attributes set above, together with PARAM set to
		// rechercher.
		return mapping.findForward("chargerNomenclature");
	}
	
	/**
	 * Stores nothing. It passes the current key under idObjetDuplic and idProblemeDuplic, the
	 * duplicage flag and the three link values as attributes to the dupliquer forward. OBJET and
	 * PROBLEME must parse as integers.
	 */
	public ActionForward dupliquer(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	throws IOException, ServletException
	{
		DynaActionForm frm = (DynaActionForm) form;
		
		Integer idObjet = new Integer(frm.get("OBJET").toString());
		Integer idProbleme = new Integer(frm.get("PROBLEME").toString());
		
		//flag de duplication
		request.setAttribute("duplicage", Boolean.TRUE);
		
		request.setAttribute("idObjetDuplic", idObjet);
		request.setAttribute("idProblemeDuplic", idProbleme);
		
		//copie les liens
		request.setAttribute("lienObjet", frm.get("LIENOBJET"));
		request.setAttribute("lienProbleme", frm.get("LIENPROBLEME"));
		request.setAttribute("lienService", frm.get("LIENSERVICE"));
		
		return mapping.findForward("dupliquer");
	}
	
	/**
	 * Methode de chargement des listes deroulantes
	 * @param frm
	 */
	public void chargerListeDeroulante(DynaActionForm frm)
	{
		// Each list call returns a Vector whose element 0 is the id array and element 1 the
		// matching label array; the casts require both to be String[].
		Vector vctObjet = BsNomenclature.chargerListObjet();
		frm.set("IDOBJET", (String[])vctObjet.get(0));
		frm.set("LIBOBJET", (String[])vctObjet.get(1));
		
		Vector vctProbleme = BsNomenclature.chargerListProbleme();
		frm.set("IDPROBLEME", (String[])vctProbleme.get(0));
		frm.set("LIBPROBLEME", (String[])vctProbleme.get(1));
		
		Vector vctTheme = BsNomenclature.chargerListTheme();
		frm.set("IDTHEME", (String[])vctTheme.get(0));
		frm.set("LIBTHEME", (String[])vctTheme.get(1));
		
		// One delay list feeds three dropdowns, so DELAI, DELAIEPUR and DELAIAGENDA offer the same
		// choices.
		Vector vctDelai = BsNomenclature.chargerListDelai();
		frm.set("IDDELAI", (String[])vctDelai.get(0));
		frm.set("LIBDELAI", (String[])vctDelai.get(1));
		frm.set("IDDELAIEPUR", (String[])vctDelai.get(0));
		frm.set("LIBDELAIEPUR", (String[])vctDelai.get(1));
		frm.set("IDDELAIAGENDA", (String[])vctDelai.get(0));
		frm.set("LIBDELAIAGENDA", (String[])vctDelai.get(1));
		
		Vector vctDestination = BsNomenclature.chargerListDestination();
		frm.set("IDDESTINATION", (String[])vctDestination.get(0));
		frm.set("LIBDESTINATION", (String[])vctDestination.get(1));
		
		// The urgency list comes from BsCommun rather than BsNomenclature but has the same
		// two-array layout.
		Vector vctUrgence = BsCommun.chargerListUrgence();
		frm.set("IDURGENCE", (String[])vctUrgence.get(0));
		frm.set("LIBURGENCE", (String[])vctUrgence.get(1));
		
		Vector vctAgenda = BsNomenclature.chargerListAgenda();
		frm.set("IDAGENDA", (String[])vctAgenda.get(0));
		frm.set("LIBAGENDA", (String[])vctAgenda.get(1));
		
		Vector vctPaiementType = BsNomenclature.chargerListPaiementType();
		frm.set("IDPAIEMENTTYPE", (String[])vctPaiementType.get(0));
		frm.set("LIBPAIEMENTTYPE", (String[])vctPaiementType.get(1));
		
		Vector vctInterfacePaiement = BsNomenclature.chargerListInterfacePaiement();
		frm.set("IDINTERFACEPAIEMENT", (String[])vctInterfacePaiement.get(0));
		frm.set("LIBINTERFACEPAIEMENT", (String[])vctInterfacePaiement.get(1));
	}
	
	/**
	 * Lit un lien dans les parametres puis dans les attributs de la requete, vide si absent
	 */
	private String lireLien(HttpServletRequest request, String nom)
	{
		// An empty parameter counts as absent, while an attribute is returned even when empty. The
		// result goes into the url attribute built in charger.
		if (request.getParameter(nom) != null && !request.getParameter(nom).equals(""))
			return request.getParameter(nom);
		if (request.getAttribute(nom) != null)
			return request.getAttribute(nom).toString();
		return "";
	}
}
