/*
 * Copies an existing nomenclature, meaning an object and problem pair, under a new object and
 * problem with a label the user typed. When the request carries a true "duplicage" attribute, the
 * source ids and navigation links are first copied into the form. If the label is not empty, the
 * source is loaded, given the new key, marked inactive, relabelled and passed to
 * BsNomenclature.ajouterDuplicageNomenclature. An error code or an empty label sends the user back
 * to the entry page with the drop-down lists reloaded; success forwards to the edit page of the
 * new nomenclature.
 */
package vdm.allomairie.ihm;

import java.io.IOException;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.apache.struts.action.DynaActionForm;

import vdm.allomairie.application.BsNomenclature;
import vdm.allomairie.metier.Nomenclature;
import vdm.allomairie.metier.NomenclaturePK;
import vdm.allomairie.metier.Objet;
import vdm.allomairie.metier.Probleme;
import vdm.allomairie.util.BooleanUtil;

/**
 * Duplication d'une nomenclature.
 * 
 * @see vdm.allomairie.ihm.ActParamParamDuplicNomenclature
 * @see vdm.allomairie.application.BsNomenclature
 */
public class ActParamParamDuplicNomenclature extends Action
{
    /* (non-Javadoc)
     * @see org.apache.struts.action.Action#execute(
     * org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, 
     * javax.servlet.http.HttpServletRequest, 
     * javax.servlet.http.HttpServletResponse)
     */
    public ActionForward execute(
                        ActionMapping mapping,
                        ActionForm form,
                        HttpServletRequest request,
                        HttpServletResponse response) 
    throws 	IOException, ServletException 
    {
        DynaActionForm frm=(DynaActionForm)form;
        // Collects the error code returned by the business layer; an empty string means the copy
        // succeeded.
        String er = "";
        
        //Récupération de paramètres via le formulaire de duplicage
	    if ((request.getAttribute("duplicage") != null) &&
	        ((Boolean)request.getAttribute("duplicage")).booleanValue()){
	        // When "duplicage" is true, the idObjetDuplic and idProblemeDuplic attributes must be
	        // present, since toString() is called on them directly.
	        frm.set("IDOBJETDUPLICAGE", request.getAttribute("idObjetDuplic").toString());
	        frm.set("IDPROBLEMEDUPLICAGE", request.getAttribute("idProblemeDuplic").toString());
	        frm.set("LIENOBJETDUPLIC", request.getAttribute("lienObjet"));
	        frm.set("LIENPROBLEMEDUPLIC", request.getAttribute("lienProbleme"));
	        frm.set("LIENSERVICEDUPLIC", request.getAttribute("lienService"));
	    }
	    
        //Appel du code métier
	    if (!frm.getString("LIBNOMENCLATUREDUPLIC").equals("")){
		    // All four fields must hold integer text such as "12"; an empty or non-numeric value
		    // throws NumberFormatException.
		    Integer idObjet = new Integer(frm.getString("IDOBJETDUPLICAGE"));
		    Integer idProbleme = new Integer(frm.getString("IDPROBLEMEDUPLICAGE"));
		    Integer newIdObjet = new Integer(frm.getString("OBJETDUPLIC"));
		    Integer newIdProbleme = new Integer(frm.getString("PROBLEMEDUPLIC"));
		    
		    // The loaded entity itself becomes the copy once its key is replaced, so the source
		    // ids are passed separately to ajouterDuplicageNomenclature.
		    Nomenclature nomen = BsNomenclature.chargerNomenclatureById(idObjet, idProbleme);
		    NomenclaturePK nomenPK = new NomenclaturePK(new Probleme(newIdProbleme), new Objet(newIdObjet));
		    nomen.setId(nomenPK);
		    //Par défaut la nomenclature n'est pas actif.
		    nomen.setActif(BooleanUtil.FALSE);
		    nomen.setLibNomenclature(frm.getString("LIBNOMENCLATUREDUPLIC"));
		        
	        // The source ids let the business layer locate the original; the call returns "" on
	        // success or an error code otherwise.
	        er += BsNomenclature.ajouterDuplicageNomenclature(nomen, idObjet, idProbleme);
	        
	        if (!er.equals("")){
	            //Gestion des messages d'erreurs.
	            ActionMessages msgErreurs = new ActionMessages();
	            // The error code is used both as the message property and as the suffix of the
	            // resource key, so a code E gives the key "oracle.erreur.E".
	            msgErreurs.add(er, new ActionMessage("oracle.erreur."+er));
	            saveErrors(request, msgErreurs);
	            
	            //On revient au formulaire avec les données saisies par l'utilisateur.
			    this.chargerListeDeroulante(frm);
			    return mapping.findForward("afficherParamSaisie");
	        }else{
	            //On revient sur la saisie de la nomenclature dupliquée
	            request.setAttribute("idObjet", nomen.getId().getObjet().getIdObjet());
	            request.setAttribute("idProbleme", nomen.getId().getProbleme().getIdProbleme());
	            request.setAttribute("lienObjet", nomen.getId().getObjet().getIdObjet());
	            request.setAttribute("lienProbleme", nomen.getId().getProbleme().getIdProbleme());
	            return mapping.findForward("retourSaisieNomenclature");
	        }
	    }else{
	        //Le libellé nomenclature n'a pas été saisi.
	        this.chargerListeDeroulante(frm);
	        return mapping.findForward("afficherParamSaisie");
	    }
    }
    
    /**
     * Charge les listes déroulantes
     * @param frm DynaActionForm
     */
    public void chargerListeDeroulante(DynaActionForm frm)
    {
        // Each returned vector holds two parallel arrays, ids at index 0 and labels at index 1,
        // which must stay the same length for the drop-down to pair them.
        Vector vctObjet =  BsNomenclature.chargerListObjet();
	    frm.set("IDOBJETDUPLIC", (String[])vctObjet.get(0));
	    frm.set("LIBOBJETDUPLIC", (String[])vctObjet.get(1));
	    
	    Vector vctProbleme =  BsNomenclature.chargerListProbleme();
	    frm.set("IDPROBLEMEDUPLIC", (String[])vctProbleme.get(0));
	    frm.set("LIBPROBLEMEDUPLIC", (String[])vctProbleme.get(1));
    }
}
