/*
 * Prepares the documents tab of the current fiche. It first copies the fiche number from the query
 * string into a request attribute and prints the session's fiche map to standard output. It then
 * loads the documents the current user may see and sets request flags for document management and
 * for whether the user's service is on the fiche. The form gets the document-type lists and, when
 * a document is held under fiche_document_map, that document's title, type and visibility.
 */
package vdm.allomairie.ihm.forms;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;

import vdm.allomairie.application.BsFiche;
import vdm.allomairie.application.BsThesaurus;
import vdm.allomairie.ihm.AlloMairieDisptachAction;
import vdm.allomairie.metier.Document;
import vdm.allomairie.metier.Fiche;
import vdm.allomairie.metier.ProfilType;
import vdm.allomairie.metier.Utilisateur;
import vdm.allomairie.util.BooleanUtil;
import vdm.allomairie.util.GlobalConst;

public class FrmFicheDoc extends DynaActionForm {
    
    @Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
    {
        //RECUPERER LE NUMERO DE FICHE COURANT
        //------------------------------------
        String numFicheCourant = request.getQueryString();
        // getQueryString returns null when the URL has no query, and then nothing is copied.
        if(numFicheCourant!=null){
            // Only the first name/value pair is recognised. "name=12" and "name=12&b=3" both set
            // the attribute to "12".
            String[] test = numFicheCourant.split("&")[0].split("=", 2);
            // The value is copied only when the first name equals
            // AlloMairieDisptachAction.numFicheCourant. A pair without "=" splits into one element
            // and is ignored.
            if(test.length == 2 && test[0].equals(AlloMairieDisptachAction.numFicheCourant))
                request.setAttribute(AlloMairieDisptachAction.numFicheCourant, test[1]);
        }
        
        HttpSession httpSession = request.getSession();
        // The session must hold the fiche_fiche_map HashMap, because its keys are iterated without
        // a null check. Each entry is printed, with null values shown as "null".
        HashMap map = (HashMap)httpSession.getAttribute("fiche_fiche_map");
        Iterator it = map.keySet().iterator();
        System.out.println("NUMFICHECOURANT => "+request.getParameter(numFicheCourant));
        while(it.hasNext()){
            String key = (String)it.next();
            Object obj = map.get(key);
            System.out.println("SESSION => " + key + "=" + (obj!=null?obj.toString():"null"));
        }
        
	    // RECUPERATION DE LA FICHE
        // ------------------------
	    Fiche fiche = (Fiche) AlloMairieDisptachAction.getAttribute("fiche_fiche_map", request, true);	    
	    Integer numFiche = fiche.getNumFiche();
	    
	    // CHARGEMENT DE LA LISTE DES DOCUMENTS
	    //-------------------------------------
	    Utilisateur utilisateurCourant = (Utilisateur) request.getSession().getAttribute("global_utilisateurCourant");
	    // True only when the user's service equals the operator service in
	    // GlobalConst.PARAM_APPLI. This flag and the service id decide which documents are loaded.
	    boolean operateur = utilisateurCourant.getService().equals(GlobalConst.PARAM_APPLI.getServiceOperateur());
	    Vector vctDoc = BsFiche.chargerListDocumentByNumFiche(numFiche, operateur, utilisateurCourant.getService().getIdService());

	    // The document list and the flags below go into request attributes, not into the form.
	    request.setAttribute("fiche_vctDoc", vctDoc);

	    
	    // PROFILS DE L'UTILISATEUR COURANT
	    // --------------------------------
	    if (utilisateurCourant.getProfils().contains(ProfilType.GESTION_DOCUMENTS)) {
	        request.setAttribute("fiche_gestionDoc", Boolean.TRUE);
	    } else {
	        request.setAttribute("fiche_gestionDoc", Boolean.FALSE);
	    }

	    
	    // UTILISATEUR COURANT DANS UN SERVICE CONCERNE
	    // --------------------------------------------
	    request.setAttribute("fiche_service", new Boolean(BsFiche.verifierExistenceServiceFiche(numFiche, utilisateurCourant.getService().getIdService())));
	    
	    
	    // CHARGEMENT DE LA LISTE DES TYPES DE DOCUMENT
	    // -------------------------------------------- 
	    Vector vctType = BsThesaurus.chargerListTypeDocument();
	    dynaValues.put("IDTYPE", (String[]) vctType.get(0));
	    dynaValues.put("LIBTYPE", (String[]) vctType.get(1));
	   
	    // RECUPERATION DU VALUEOBJECT DEPUIS LA SESSION
	    //----------------------------------------------
	    Document document = (Document) AlloMairieDisptachAction.getAttribute("fiche_document_map", request, true);
	    if(document!=null){	        
	        dynaValues.put("TITRE", document.getTxt());
	        // TYPE is empty when the document has no type. VISUSERVICE is "on" only when visible
	        // equals BooleanUtil.TRUE, so visible must be non-null.
	        dynaValues.put("TYPE", (document.getDocumentType()!=null?document.getDocumentType().getIdDocumentType().toString():""));
	        dynaValues.put("VISUSERVICE", (document.getVisible().equals(BooleanUtil.TRUE)?"on":""));
	    }
	    
	    super.reset(mapping, request);
    }
}
