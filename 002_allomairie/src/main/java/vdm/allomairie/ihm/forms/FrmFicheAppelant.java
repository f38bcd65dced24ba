/*
 * Rebuilds the caller form of the current fiche each time it is reset. It reloads the fiche's
 * callers and stores them both under fiche_appelants_map through AlloMairieDisptachAction and in
 * the form. It fills the civility, caller-type and call-motive choice lists and restores the
 * chosen motive and its complement. When the request carries numAppelant, it also prepares a
 * FicheAppelantAppel that links the chosen caller to the fiche, the current user and the reset
 * time.
 */
package vdm.allomairie.ihm.forms;

import java.util.Date;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;

import vdm.allomairie.application.BsAppelant;
import vdm.allomairie.application.BsCommun;
import vdm.allomairie.ihm.AlloMairieDisptachAction;
import vdm.allomairie.metier.Appelant;
import vdm.allomairie.metier.Fiche;
import vdm.allomairie.metier.FicheAppelantAppel;
import vdm.allomairie.metier.Utilisateur;
import vdm.allomairie.util.BooleanUtil;

public class FrmFicheAppelant extends DynaActionForm{
    /**
     * Methode : reset
     *         PMU : Initialiser les attributs dynamiques
     *        PMI : &lt;request> HttpServletRequest : une requete HTTP
     */
    @Override
	public void reset(ActionMapping mapping, HttpServletRequest request) { 		 
        HttpSession session = request.getSession();
        
        //RECUPERER LA FICHE COURANTE EN SESSION
        //-------------------------------------
        Fiche fiche = (Fiche)AlloMairieDisptachAction.getAttribute("fiche_fiche_map", request, true);
        
        //ACTUALISATION DE LA LISTE DES APPELANT
        //--------------------------------------
        Appelant[] appelants = BsAppelant.chargerAppelantByFiche(fiche.getNumFiche());
        AlloMairieDisptachAction.setAttribute("fiche_appelants_map", appelants, request, true);        
        dynaValues.put("LISTEAPPELANT", appelants);  
        // The caller being edited is read apart from the list and may be null, which the type-list
        // choice below allows for.
        Appelant appelant = (Appelant)AlloMairieDisptachAction.getAttribute("fiche_appelant_map",request, true);
        dynaValues.put("APPELANT", appelant);

        
        //CHARGEMENT DE LA LISTE DES CIVILITES
        //------------------------------------
        Vector vctCivilites = BsCommun.chargerListCivilite();
        // Each lookup Vector holds parallel arrays, index 0 the ids and index 1 the labels, stored
        // under matching ID and LIB names.
        dynaValues.put("IDCIVILITE", (String[])vctCivilites.get(0));
        dynaValues.put("LIBCIVILITE", (String[])vctCivilites.get(1));
        
        // Only a caller whose abon equals BooleanUtil.TRUE and who has no code yet gets the
        // subscribable types. A null caller, a non-subscriber or a caller that already has a code
        // gets every valid type.
        if ( appelant != null && appelant.getAbon().equals(BooleanUtil.TRUE) && appelant.getId().getCodeAppelant() == null){
            //CHARGEMENT DE LA LISTE DES TYPES D'APPELANTS (ABONNABLE + VALIDE)
            //-----------------------------------------------------------------
            Vector vctTypeAppelant = BsCommun.chargerListAppelantTypeAbonnables();
            dynaValues.put("IDTYPE", (String[])vctTypeAppelant.get(0));
            dynaValues.put("LIBTYPE", (String[])vctTypeAppelant.get(1));
	    }else{
	        //CHARGEMENT DE LA LISTE DES TYPES D'APPELANTS (VALIDE)
	        //-----------------------------------------------------
	        Vector vctTypeAppelant = BsCommun.chargerListAppelantType();
	        dynaValues.put("IDTYPE", (String[])vctTypeAppelant.get(0));
	        dynaValues.put("LIBTYPE", (String[])vctTypeAppelant.get(1));
	    }
        
        //CHARGEMENT DE LA LISTE DES MOTIFS D'APPEL
        //-----------------------------------------
        Vector vctMotifAppel = BsAppelant.chargerListMotifAppel();
        dynaValues.put("IDMOTIFAPPEL", (String[])vctMotifAppel.get(0));
        dynaValues.put("LIBMOTIFAPPEL", (String[])vctMotifAppel.get(1));
        
        //RECHARGEMENT DU MOTIF D'APPEL
        //-----------------------------
        String idMotifAppel = (String)AlloMairieDisptachAction.getAttribute("fiche_appelant_motif_appel_map", request, true);
        dynaValues.put("MOTIFAPPEL", idMotifAppel);
        
        //RECHARGEMENT DU COMPLEMENT DU MOTIF D'APPEL
        //-------------------------------------------
        String complementMotifAppel = (String)AlloMairieDisptachAction.getAttribute("fiche_appelant_complement_motif_appel_map", request, true);
        dynaValues.put("COMPLEMENTMOTIFAPPEL", complementMotifAppel);
        
        
        //FICHEAPPELANTAPPEL
        //------------------
        Utilisateur utilCourant = (Utilisateur)session.getAttribute("global_utilisateurCourant");	    
	    // A single Date is taken, so the link records the moment of this reset.
	    Date date = new Date();
        FicheAppelantAppel ficheAppelantAppel = new FicheAppelantAppel();
        
        String numAppelant = request.getParameter("numAppelant");
        // Stored even when the parameter is absent; under the Servlet API a null value removes the
        // session attribute.
        request.getSession().setAttribute("fiche_num_appelant",numAppelant);
 	    if(( numAppelant != null) && (!numAppelant.equals( "" ))){
 		    Appelant[] tab = (Appelant[])dynaValues.get("LISTEAPPELANT");	
 		    // numAppelant is a zero-based index into LISTEAPPELANT, so "2" picks the third caller.
 		    // A non-numeric value throws NumberFormatException, and an index past the end throws
 		    // ArrayIndexOutOfBoundsException.
 		    Appelant appelantFromTab  = tab[(new Integer(numAppelant)).intValue()];
 		    ficheAppelantAppel.setAppelant(appelantFromTab);
 		    ficheAppelantAppel.setFiche(fiche);
 		    ficheAppelantAppel.setCreateur(utilCourant);
 		    ficheAppelantAppel.setDtCreation(date);
 	    }	 
 	    
 	    // Put in every case, so without a numAppelant the form holds an empty FicheAppelantAppel.
 	    dynaValues.put("FICHEAPPELANTAPPEL",ficheAppelantAppel);    		 	    
		    
		        
        
        super.reset(mapping, request);
    }

}
