/*
 * Prepares the form used to process the fiche's current FicheServ. It loads the services the fiche
 * can be rerouted to, the rerouting motives, the deadline, reminder and execution defaults, and
 * the possible answers. When a VoService is held under fiche_voService, its values then overwrite
 * those defaults, so a redisplayed form keeps what was entered. The current user is read from the
 * session and must be present whenever a FicheServ exists.
 */
package vdm.allomairie.ihm.forms;

import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;

import vdm.allomairie.application.BsCommun;
import vdm.allomairie.application.BsService;
import vdm.allomairie.ihm.AlloMairieDisptachAction;
import vdm.allomairie.metier.Destination;
import vdm.allomairie.metier.Fiche;
import vdm.allomairie.metier.FicheServ;
import vdm.allomairie.metier.Utilisateur;
import vdm.allomairie.util.BooleanUtil;
import vdm.allomairie.util.VoService;
import vdm.framework.date.DateFormater;

public class FrmFicheDetailService extends DynaActionForm {
    /**
     * Methode : reset
     *         PMU : Initialiser les attributs dynamiques
     *        PMI : &lt;request> HttpServletRequest : une requete HTTP
     */
    @Override
	public void reset(ActionMapping mapping, HttpServletRequest request) { 		 
        HttpSession session = request.getSession();
        
        Utilisateur utilisateurCourant = (Utilisateur) session.getAttribute("global_utilisateurCourant");
        
        Fiche fiche = (Fiche)AlloMairieDisptachAction.getAttribute("fiche_fiche_map", request, true);
        FicheServ ficheServ = (FicheServ)AlloMairieDisptachAction.getAttribute("fiche_ficheServ_map", request, true);
        // Without a FicheServ, none of the lists or defaults are set; only the VoService values,
        // if there are any, are restored.
        if(ficheServ!=null){
	        //CHARGEMENT DE LA LISTE DES SERVICES POUR LE REROUTAGE
            //-----------------------------------------------------
	        if ( utilisateurCourant.isOperateur() || utilisateurCourant.getService().getVisuAllServices().equals(BooleanUtil.TRUE)) {
	            //SERVICES EXEMPTES
	            Vector vctServices = BsCommun.chargerListServicesExempte(ficheServ.getService().getIdService());
	            dynaValues.put("IDREROUTAGE", (String[]) vctServices.get(0));
                dynaValues.put("LIBREROUTAGE", (String[]) vctServices.get(1));
	        } else {
	            //SERVICES REROUTES DEPUIS LES PARAMETRES DE LA FICHE
                Integer idCommune = null;
		        
		        // A VOIE destination needs a street on the fiche, and an ECOLE destination needs a
		        // school, because the commune is read without a null check. Any other destination
		        // leaves the commune null.
		        if( fiche.getNomenclature().getDestination().getIdDestination().equals(Destination.VOIE.getIdDestination()) ){
		            idCommune = fiche.getVoie().getId().getCommune().getIdCommune();
		        }
		        
		        if(fiche.getNomenclature().getDestination().getIdDestination().equals(Destination.ECOLE.getIdDestination()) ){
		            idCommune = fiche.getEcole().getId().getCommune().getIdCommune();
		        }
		        Vector vctServices = BsCommun.chargerListServicesReroutes(fiche.getNomenclature().getId().getObjet().getIdObjet(), fiche.getNomenclature().getId().getProbleme().getIdProbleme(), idCommune,utilisateurCourant.getService().getIdService());
                dynaValues.put("IDREROUTAGE", (String[]) vctServices.get(0));
                dynaValues.put("LIBREROUTAGE", (String[]) vctServices.get(1));
	        }
	        // Rerouting target and motive start blank.
	        dynaValues.put("REROUTAGE","");
	        
	        //CHARGEMENT DE LA LISTE DES MOTIFS DE REROUTAGE
	        //----------------------------------------------
	        Vector vctMotifs = BsCommun.chargerListMotifs();
            dynaValues.put("IDMOTIF", (String[]) vctMotifs.get(0));
            dynaValues.put("LIBMOTIF", (String[]) vctMotifs.get(1));
            dynaValues.put("MOTIF","");
            
            
            //RECHARGER LE FICHEDETAILSERVICE
	        //-------------------------------
	        dynaValues.put("DATEBUTEE",ficheServ.getDtPrevue()!=null?DateFormater.getDateTime(ficheServ.getDtPrevue(),"dd/MM/yyyy"):"");
	        // POUREXEC "E", CONTROLE "sans" and REP "0" are defaults that the VoService block
	        // below may replace.
	        dynaValues.put("POUREXEC","E");
	        dynaValues.put("CONTROLE","sans");
	        // "on" is the checked value of the reminder checkbox, set only when the flag equals
	        // BooleanUtil.TRUE.
	        dynaValues.put("RAPPEL", (ficheServ.getRappelFicheServ().equals(BooleanUtil.TRUE)?"on":""));
	        
	        
	        //CHARGEMENT DE LA LISTE DES REPONSES POSSIBLES
		    //----------------------------------------------
		    Vector vctReponses = BsService.chargerListMotifReponse();
		    dynaValues.put("IDREP", (String[])vctReponses.get(0));
		    dynaValues.put("LIBREP", (String[])vctReponses.get(1));
		    
		    dynaValues.put("REP", "0");
        }
	    
	    //RECHARGER LE FORMULAIRE DEPUIS L'OBJET EN SESSION
	    //-------------------------------------------------
	    VoService service = (VoService)AlloMairieDisptachAction.getAttribute("fiche_voService", request, true);
	    // Runs after the defaults so its values win: DATEBUTEE, RAPPEL and REP set above are
	    // replaced by the VoService's values. Execution time is formatted as HH:mm, and REPONSE is
	    // set only here.
	    if(service!=null){
	 		dynaValues.put("DATEEXEC",service.getDateExec()!=null?DateFormater.getDateTime(service.getDateExec(),"dd/MM/yyyy"):"");
	 		dynaValues.put("HEUREEXEC",service.getHeureExec()!=null?DateFormater.getDateTime(service.getHeureExec(),"HH:mm"):"");
            dynaValues.put("DATEBUTEE",service.getDateButee()!=null?DateFormater.getDateTime(service.getDateButee(),"dd/MM/yyyy"):"");
            dynaValues.put("RAPPEL",(service.getRappel().equals(BooleanUtil.TRUE)?"on":""));
            dynaValues.put("REROUTAGE",service.getReroutage());
            dynaValues.put("MOTIF",service.getMotif());
            dynaValues.put("POUREXEC",service.getPourExec());
            dynaValues.put("CONTROLE",service.getControle());
            
            dynaValues.put("REPONSE",service.getReponse());
            dynaValues.put("REP",service.getListeReponse());
	    }
	    
        
        super.reset(mapping, request);        
    }
}
