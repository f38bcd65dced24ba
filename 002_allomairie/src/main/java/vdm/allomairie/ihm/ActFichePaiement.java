/*
 * Struts dispatch actions for a fiche's payment screen. charger shows the price and the number of
 * booked places, declarerPayer and annulerPaiement set or clear the payment reference and date,
 * interfaceTelepaiement builds the address of an online payment page, and validerInterface handles
 * the status that page sends back. Every action that saves reads the working fiche from
 * "fiche_fiche_map" and its initial copy from "fiche_fiche_init_map". After a successful save,
 * both copies get the same payment fields and are stored back. Apart from charger, fermerFenetre,
 * the error exits and the payment-window forward, the actions return to the "charger" forward so
 * the screen is rebuilt. writeLog puts one line per event on the "paiement" logger.
 */
package vdm.allomairie.ihm;

import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;

import vdm.allomairie.application.BsFiche;
import vdm.allomairie.mapping.CommunicationDAO;
import vdm.allomairie.mapping.FicheAppelantDAO;
import vdm.allomairie.metier.Fiche;
import vdm.allomairie.metier.FicheAgenda;
import vdm.allomairie.metier.FicheAgendaStatut;
import vdm.allomairie.metier.InterfacePaiement;
import vdm.allomairie.metier.Utilisateur;
import vdm.allomairie.util.GlobalConst;
import vdm.framework.util.Trace;

public class ActFichePaiement extends AlloMairieDisptachAction{

	private final static String LOGGER_NAME = "paiement";
	/**
	 * Named logger used by every instance and by the static writeLog, so payment events can be set
	 * up separately in log4j under the name "paiement".
	 */
	private final static Logger log = Logger.getLogger(LOGGER_NAME);
	
	public ActFichePaiement() {
		super();
	}

	/**
	 * Gets the price from BsFiche.calculPrixByFiche, sums the booked places and prefills the
	 * reference field. When the session holds no fiche, it sets a global message and goes to the
	 * error forward instead.
	 */
	public ActionForward charger(ActionMapping mapping, ActionForm form, 
			HttpServletRequest request, HttpServletResponse response)
	throws IOException, ServletException{
		DynaActionForm frm = (DynaActionForm) form;
		Fiche fiche = (Fiche) getAttribute("fiche_fiche_map",request,true);
		HttpSession httpSession = request.getSession();
		if(fiche==null){
			httpSession.setAttribute("global_message", "Perte de la session de la fiche");
			writeLog("charger", request, fiche, "ERREUR => Perte de la session de la fiche");
			return mapping.findForward("error");
		}
		Float prixFiche = new Float(BsFiche.calculPrixByFiche(fiche.getNumFiche()));

		// Only agenda entries with status ENCOURS, TRAITE or ATTENTE count toward the places. For
		// example, two such entries holding 2 and 3 places give paiementNbPlace = 5, and no
		// matching entry gives 0.
		Vector vctFicheAgendaStatut = new Vector();
		vctFicheAgendaStatut.add(FicheAgendaStatut.ENCOURS);
		vctFicheAgendaStatut.add(FicheAgendaStatut.TRAITE);
		vctFicheAgendaStatut.add(FicheAgendaStatut.ATTENTE);
		FicheAgenda ficheAgenda = null;
		int paiementNbPlace = 0;
		List list =  BsFiche.chargerListTotalFicheAgendaByNumFiche(fiche.getNumFiche(), vctFicheAgendaStatut);
		for (int i = 0; i < list.size(); i++) {
			ficheAgenda = (FicheAgenda)list.get(i);
			paiementNbPlace+=ficheAgenda.getNbFicheAgenda().intValue();
		}

		// A null reference becomes an empty string, so the form field always holds a String.
		if(fiche.getReferencePaiement()!=null){
			frm.set("REFERENCEPAIEMENT",fiche.getReferencePaiement());
		}
		else{
			frm.set("REFERENCEPAIEMENT","");
		}
		setAttribute("fiche_fiche_map", fiche, request, true);
		request.setAttribute("prixFiche", prixFiche);
		request.setAttribute("paiementNbPlace", new Integer(paiementNbPlace));
		return mapping.findForward("afficherPaiement");
	}
	/**
	 * Delegates to the inherited helper of the same name, then reloads the payment screen.
	 */
	public ActionForward copierNumFichePrNumFicheInit(ActionMapping mapping, ActionForm form, 
			HttpServletRequest request, HttpServletResponse response)
	throws IOException, ServletException{
		copierNumFichePrNumFicheInit(form, request);
		return mapping.findForward("charger");	
	}
	/**
	 * Delegates to the inherited copierNomenclature helper, then reloads the payment screen.
	 */
	public ActionForward copierNomenclature(ActionMapping mapping, ActionForm form, 
			HttpServletRequest request, HttpServletResponse response)
	throws IOException, ServletException{
		copierNomenclature(request);
		return mapping.findForward("charger");
	}	
	
	/**
	 * Hands both session copies and the current user to the inherited logical-delete helper; the
	 * screen is reloaded afterwards in every case.
	 */
	public ActionForward supprimerFicheLogiquement(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws IOException, ServletException {
		Fiche fiche =(Fiche)getAttribute("fiche_fiche_map",request,true);
		Fiche ficheInit =(Fiche)getAttribute("fiche_fiche_init_map",request,true);
		Utilisateur utilisateurCourant = (Utilisateur) request.getSession().getAttribute("global_utilisateurCourant");

		supprimerFicheLogiquement(fiche, ficheInit, utilisateurCourant);

		return mapping.findForward("charger");
	}

	
	/**
	 * Manual payment. It stores the typed reference and the current time as payment date, saves
	 * through BsFiche.modifierFiche, then calls BsFiche.remplirReferenceBillet to build the ticket
	 * reference. If either call returns false, the action stops with an error message before the
	 * session copies are updated.
	 */
	public ActionForward declarerPayer(ActionMapping mapping, ActionForm form, 
			HttpServletRequest request, HttpServletResponse response)
	throws IOException, ServletException{
		Fiche fiche =(Fiche)getAttribute("fiche_fiche_map",request,true);
		Fiche ficheInit =(Fiche)getAttribute("fiche_fiche_init_map",request,true);
		Utilisateur utilisateurCourant = (Utilisateur) request.getSession().getAttribute("global_utilisateurCourant");
		DynaActionForm frm = (DynaActionForm) form;
		String reference = frm.getString("REFERENCEPAIEMENT");
		writeLog("declarerPayer", request, fiche, "Fiche payé => reference "+ reference);
		fiche.setReferencePaiement(reference);
		fiche.setDatePaiement(new Date());
		fiche.setDtModif(new Date());
		fiche.setModificateur(utilisateurCourant);
		// A true result means the save worked; false is treated as failure.
		boolean erreurLorsDeModification=BsFiche.modifierFiche(ficheInit,fiche,null,utilisateurCourant);
		if(!erreurLorsDeModification){
			request.setAttribute("fiche_messageErreur","Erreur lors de la modification ! Contactez votre administrateur.");	
			return(mapping.findForward("charger"));
		}

		/*
		 * Pour créer la référence de billet
		 */
		if(!BsFiche.remplirReferenceBillet(fiche)){
			request.setAttribute("fiche_messageErreur","Erreur lors de la modification ! Contactez votre administrateur.");	
			return(mapping.findForward("charger"));			
		}
		// The initial copy gets the payment fields only after both calls succeed, so it matches
		// what was saved.
		ficheInit.setReferencePaiement(fiche.getReferencePaiement());
		ficheInit.setDatePaiement(fiche.getDatePaiement());
		setAttribute("fiche_fiche_init_map",ficheInit,request,true);
		setAttribute("fiche_fiche_map",fiche,request,true);
		return mapping.findForward("charger");
	}
	/**
	 * Builds the payment page address for the fiche's nomenclature and forwards to the window that
	 * opens it. If no interface is configured, or the URL is empty, an error message is shown on
	 * the charger page instead.
	 */
	public ActionForward interfaceTelepaiement(ActionMapping mapping, ActionForm form, 
			HttpServletRequest request, HttpServletResponse response)
	throws IOException, ServletException{
		Fiche fiche = (Fiche) getAttribute("fiche_fiche_map",request,true);
		String url = "";
		String params = "";
		Float prixFiche = new Float(BsFiche.calculPrixByFiche(fiche.getNumFiche()));
		if(fiche.getNomenclature().getInterfacePaiement()!=null){
			url = fiche.getNomenclature().getInterfacePaiement().getUrlInterface();
			// Only the SP_PLUS interface gets extra query parameters; any other interface uses its
			// configured URL unchanged.
			if(fiche.getNomenclature().getInterfacePaiement().getIdInterfacePaiement().equals(InterfacePaiement.SP_PLUS.getIdInterfacePaiement())){
				//Paramètre fixe pour SPPLUS
				Date date = new Date();
				// reference is the current time in milliseconds, so each attempt gets a new value.
				// montant is Float.toString of the price, e.g. 12.5 gives "12.5". arg1 carries the
				// fiche number.
				params = fiche.getNomenclature().getInterfacePaiement().getUrlParametre()+"&reference="+ date.getTime() +"&montant="+ prixFiche.toString() +"&arg1="+ fiche.getNumFiche();
				FicheAppelantDAO ficheAppelantDAO = FicheAppelantDAO.getInstance();
				// Each row is an Object array holding the caller code first and its type second;
				// the type is parsed to Integer here. Only the first caller's email is sent, and
				// the email parameter is left out when none is found.
				List listAppelant = ficheAppelantDAO.findFirstAppelantByNumFiche(fiche.getNumFiche());
				String email = null;
				if(listAppelant.size()>0){
					Object[] obj = (Object[]) listAppelant.get(0);
					CommunicationDAO comDAO = CommunicationDAO.getInstance();
					//On récupère l'email du premier appelant
					email = comDAO.findEmailByAppelant(obj[0].toString(), new Integer(obj[1].toString()));
					if(email!=null)params+="&email="+email;
				}
				// NUMFICHECOURANT is taken from a request attribute; string concatenation turns an
				// absent attribute into the text "null".
				params+="&urlretour="+ fiche.getNomenclature().getInterfacePaiement().getUrlRetour() +"&HIDDEN=validerInterface&NUMFICHECOURANT="+ request.getAttribute("NUMFICHECOURANT");				
				//On récupère les valeurs des paramètres uniquement
				String[] tData = params.split("&");
				String param;
				String data = "";
				String[] valeur;
				// Joins the value part of each name=value pair in order, e.g. "a=1&b=2" yields
				// "12". A pair without '=' adds nothing, and a value containing '=' keeps only its
				// text up to that sign.
				for(int i=0;i<tData.length;i++){
					param=tData[i];
					valeur=param.split("=");
					if(valeur.length>1)
						data+=valeur[1];
				}
				String cle = fiche.getNomenclature().getInterfacePaiement().getCleInterface();
				String hmac="";
				params+="&hmac="+hmac;
				String httpEncodedParams = "";
				String encryptedParams = "";
				writeLog("interfaceTelepaiement", request, fiche, "url1 => " + url+params);
				url+="!"+encryptedParams;
				writeLog("interfaceTelepaiement", request, fiche, "url2 => " + url);
			}
			
			// An empty URL is reported as a configuration error instead of opening the payment
			// window.
			if(!url.equals("")){
				request.setAttribute("urlPaiement", url);
				return mapping.findForward("fenetreTelepaiement");
			}
			else{
				request.setAttribute("fiche_messageErreur","Erreur ! Aucune url pour le logiciel de paiement<br>Contactez votre administrateur");
				return mapping.findForward("charger");
			}
			
		}
		else{
			request.setAttribute("fiche_messageErreur","Erreur ! Aucun logiciel de paiement associé à cette nomenclature<br>Contactez votre administrateur");
			return mapping.findForward("charger");
		}		
	}
	
	/**
	 * SPPLUS
	 * Action qui traite le retour du télépaiement SPPLUS
	 **/
	public ActionForward validerInterface(ActionMapping mapping, ActionForm form, 
			HttpServletRequest request, HttpServletResponse response)
	throws IOException, ServletException{
		Fiche fiche = (Fiche) getAttribute("fiche_fiche_map",request,true);
		Fiche ficheInit = (Fiche) getAttribute("fiche_fiche_init_map",request,true);
		Utilisateur utilisateurCourant = (Utilisateur) request.getSession().getAttribute("global_utilisateurCourant");
		HttpSession session = request.getSession();
		// The full return URL and its query string are logged first, so the payment page's answer
		// is kept even when the session fiche is lost.
		writeLog("validerInterface", request, fiche, "url page => "+request.getRequestURL().toString()+"?"+request.getQueryString());
		if(fiche==null){
			session.setAttribute("global_message", "ERREUR => Perte de la session de la fiche");
			writeLog("validerInterface", request, fiche, "Perte de la session de la fiche");
			return mapping.findForward("error");
		}
		DynaActionForm frm = (DynaActionForm) form;
		Date date = new Date();  
		// etat is the return status: "1" accepted, "2" refused, "99" test card used against
		// production, anything else unknown. refsfp is the reference stored when the payment is
		// accepted.
		String etat = request.getParameter("etat"); 
		String ref = request.getParameter("refsfp"); 
		if(etat.equals("1")){ //payement accepté
			writeLog("validerInterface", request, fiche, "Paiement accepté "+etat+" ref "+ref);
			// On acceptance, the same save sequence as declarerPayer runs with the returned
			// reference. Any exception is logged and shown as a message, and the action still
			// forwards to charger.
			try{
				fiche.setDatePaiement(date);
				fiche.setDtModif(date);
				fiche.setModificateur(utilisateurCourant);
				frm.set("REFERENCEPAIEMENT",ref);
				fiche.setReferencePaiement(ref);				
				boolean erreurLorsDeModification=BsFiche.modifierFiche(ficheInit,fiche,null,utilisateurCourant);
				if(!erreurLorsDeModification){
					request.setAttribute("fiche_messageErreur","Erreur lors de la modification ! Contactez votre administrateur.");	
					return(mapping.findForward("charger"));
				}
				//pour créer la référence de billet
				if(!BsFiche.remplirReferenceBillet(fiche)){
					request.setAttribute("fiche_messageErreur","Erreur lors de la modification ! Contactez votre administrateur.");	
					return(mapping.findForward("charger"));			
				}
				ficheInit.setReferencePaiement(fiche.getReferencePaiement());
				ficheInit.setDatePaiement(fiche.getDatePaiement());
				setAttribute("fiche_fiche_init_map",ficheInit,request,true);
				setAttribute("fiche_fiche_map",fiche,request,true);
			}catch (Exception e){
				e.getMessage();
				e.printStackTrace();
				writeLog("validerInterface", request, fiche, "ERREUR => " + e.getMessage());
				request.setAttribute("fiche_messageErreur","Erreur lors de la modification ! Contactez votre administrateur.");
			}
		}else if(etat.equals("2")){
			// Refused, test-card and unknown states change no payment field. Each one adds a
			// history entry through BsFiche.ajouterHistorique and calls Trace.printString with
			// GlobalConst.ENABLE_LOG.
			writeLog("validerInterface", request, fiche, "Paiement refusé "+etat+" ref "+ref);
			request.setAttribute("fiche_messageErreur","Paiement refusé !<br>");
			BsFiche.ajouterHistorique(fiche,"Paiement refusé",utilisateurCourant);
			Trace.printString("vdm.allomairie.ihm.ActFichePaiement.validerInterface","Paiement refusé : "+etat+" pour la fiche "+fiche.getNumFiche().toString(),GlobalConst.ENABLE_LOG);
		}else if(etat.equals("99")){
			request.setAttribute("fiche_messageErreur","Site en production, vous utilisez actuelement une carte de test!<br>");
			BsFiche.ajouterHistorique(fiche,"Site en production et utilisation d'une carte de test",utilisateurCourant);
			Trace.printString("vdm.allomairie.ihm.ActFichePaiement.validerInterface","Site en production et utilisation carte test : "+etat+" pour la fiche "+fiche.getNumFiche().toString(),GlobalConst.ENABLE_LOG);
		}else{
			request.setAttribute("fiche_messageErreur","Echec du paiement etat de retour inconnu : "+etat+" !<br>Contactez votre administrateur");
			BsFiche.ajouterHistorique(fiche,"Echec du paiement etat de retour inconnu "+etat,utilisateurCourant);
			Trace.printString("vdm.allomairie.ihm.ActFichePaiement.validerInterface","Echec du paiement etat de retour inconnu : "+etat+" pour la fiche "+fiche.getNumFiche().toString(),GlobalConst.ENABLE_LOG);
		}					
		return mapping.findForward("charger");
	}	


/**
 * Undoes a payment by clearing the reference and date and saving. The initial copy is cleared only
 * after the save succeeds, so a failed save leaves it as it was.
 */
public ActionForward annulerPaiement(ActionMapping mapping, ActionForm form, 
				HttpServletRequest request, HttpServletResponse response)
		throws IOException, ServletException{
			Fiche fiche = (Fiche) getAttribute("fiche_fiche_map",request,true);
			Fiche ficheInit = (Fiche) getAttribute("fiche_fiche_init_map",request,true);
			Utilisateur utilisateurCourant = (Utilisateur) request.getSession().getAttribute("global_utilisateurCourant");
			writeLog("annulerPaiement", request, fiche, "Paiement annulée");
			fiche.setReferencePaiement(null);
			fiche.setDatePaiement(null);
			fiche.setDtModif(new Date());
			fiche.setModificateur(utilisateurCourant);
			if(!BsFiche.modifierFiche(ficheInit,fiche,null,utilisateurCourant)){
				request.setAttribute("fiche_messageErreur","Erreur lors de la modification ! Contactez votre administrateur.");
				return(mapping.findForward("charger"));
			}
			ficheInit.setReferencePaiement(null);
			ficheInit.setDatePaiement(null);
			setAttribute("fiche_fiche_init_map",ficheInit,request,true);
			setAttribute("fiche_fiche_map",fiche,request,true);
			return mapping.findForward("charger");
		}
	
	/**
	 * Stores the fiche back under its key and forwards to "fermer"; nothing is saved.
	 */
	public ActionForward fermerFenetre(ActionMapping mapping, ActionForm form, 
			HttpServletRequest request, HttpServletResponse response)
	throws IOException, ServletException{
		Fiche fiche = (Fiche) getAttribute("fiche_fiche_map",request,true);
		setAttribute("fiche_fiche_map",fiche,request,true);

		return mapping.findForward("fermer");
	}

	/**
	 * Reads the request only to find the session user. It writes "method - user label - fiche
	 * number - message", falling back to "pas de user" or "pas de fiche" when either is missing.
	 */
	public static void writeLog(String classe, HttpServletRequest request, Fiche fiche, String message){
		Utilisateur utilisateurCourant = (Utilisateur) request.getSession().getAttribute("global_utilisateurCourant");
		log.info(classe + " - " +
				(utilisateurCourant!=null?utilisateurCourant.getLibUtilisateur():"pas de user") + " - " +
				(fiche!=null?fiche.getNumFiche().toString():"pas de fiche") +" - " +message);
	}

}
