/*
 * Handles the entry page for a ticketing-company parameter record: its name, active flag, range
 * start and end, and model. It also adds and removes nomenclature entries through
 * BsParametres.ajouterPaiementType and effacerNomenPaiementType. As a Struts DispatchAction, it
 * runs one public method per request. charger fills the form from the record named by the ID
 * request parameter or with blank defaults; enregistrer saves the form, reloading the stored
 * record first when the form ID is not negative. ajouterNomen and effacerNomen do not redraw the
 * page themselves: they put the record id in the "ID" request attribute and forward to
 * "apresUpdate".
 */
package vdm.allomairie.ihm;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;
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

import vdm.allomairie.application.BsParametres;
import vdm.allomairie.metier.SocieteBilleterie;
import vdm.allomairie.util.BooleanUtil;

public class ActParamParamSaisieSocieteBilleterie extends DispatchAction {

  public ActionForward charger(ActionMapping mapping, ActionForm form,
                               HttpServletRequest request, HttpServletResponse response) throws IOException,
      ServletException {


    DynaActionForm frm = (DynaActionForm) form;

    if (request.getParameter("ID") != null) {
    	
      // Loads directly with chargerSocieteBilleterie from the request parameter, unlike
      // enregistrer, which goes through chargerParametre and the session attribute
      // "paramparam_param".
      SocieteBilleterie societeBilleterie = BsParametres.chargerSocieteBilleterie(new Integer(
          request.getParameter("ID")));
      
      // The id is rebuilt as an Integer from its string form and exposed both in the form and as
      // the "ID" request attribute.
      Integer idJustificatif = new Integer(societeBilleterie.getIdSocieteBilleterie().toString());
      frm.set("ID", idJustificatif);
      frm.set("NOMSOCIETEBILLETERIE", societeBilleterie.getNomSocieteBilleterie());
      
      // Only a value equal to BooleanUtil.TRUE ticks the ACTIF box; null or any other value leaves
      // it blank.
      if (societeBilleterie.getActif() != null) {
    	  if(societeBilleterie.getActif().equals(BooleanUtil.TRUE))
    		  frm.set("ACTIF","on");
    	  	else
    		  frm.set("ACTIF","");
      }else{
    	  frm.set("ACTIF","");
      }
      
      frm.set("DEBUTPLAGE", societeBilleterie.getDebutPlage());
      frm.set("FINPLAGE", societeBilleterie.getFinPlage());
      frm.set("MODEL", societeBilleterie.getModel());

      request.setAttribute("ID", idJustificatif);
    }
    else {
      // -1 marks a new record, and enregistrer creates one for any negative ID.
      frm.set("ID", new Integer(-1));
      frm.set("NOMSOCIETEBILLETERIE", "");
      frm.set("ACTIF", "");  
      frm.set("DEBUTPLAGE", "");
      frm.set("FINPLAGE", "");
      frm.set("MODEL", "");
    }

    return mapping.findForward("afficherParamSaisie");
  }
  
  public ActionForward enregistrer(ActionMapping mapping, ActionForm form,
                                   HttpServletRequest request, HttpServletResponse response) throws IOException,
  ServletException {


	      	DynaActionForm frm = (DynaActionForm) form;
	      	HttpSession session = request.getSession();
	      	SocieteBilleterie societeBilleterie = new SocieteBilleterie();
	      	
	      // An ID of 0 or more reloads the stored record so fields not on the form keep their
	      // values.
	      if ( ( (Integer) frm.get("ID")).intValue() >= 0) {
	    	  societeBilleterie = (SocieteBilleterie) BsParametres.chargerParametre(new Integer(frm.get("ID").
	          toString()), (String) session.getAttribute("paramparam_param"));
	      }
	      
	      societeBilleterie.setNomSocieteBilleterie(frm.get("NOMSOCIETEBILLETERIE").toString());
	      
	      // A checkbox is submitted only when ticked, so an empty ACTIF saves FALSE.
	      if(frm.getString("ACTIF").equals("on")){
	    	  societeBilleterie.setActif(BooleanUtil.TRUE);
	      }else{
	    	  societeBilleterie.setActif(BooleanUtil.FALSE);
	      }
	      
	      // An empty range bound is stored as null, not as an empty string; the same holds for
	      // FINPLAGE below.
	      if(!frm.get("DEBUTPLAGE").equals("")){
	    	  societeBilleterie.setDebutPlage(frm.getString("DEBUTPLAGE"));
	      }else{
	    	  societeBilleterie.setDebutPlage(null);
	      }
	      
	      if(!frm.get("FINPLAGE").equals("")){
	    	  societeBilleterie.setFinPlage(frm.getString("FINPLAGE"));
	      }else{
	    	  societeBilleterie.setFinPlage(null);
	      }
	      
	      societeBilleterie.setModel(frm.get("MODEL").toString());
	                                  
	      // An empty return means success and leads to the list page; otherwise the error code
	      // becomes the message key "oracle.erreur.<code>" and the entry page is shown again with
	      // the form as typed.
	      String er = BsParametres.ajouterSaisieParam( (String) session.getAttribute("paramparam_param"),
	    		  										societeBilleterie);
	
	    if (! (er.equals(""))) {
	      ActionMessages msgErreurs = new ActionMessages();
	      msgErreurs.add(er, new ActionMessage("oracle.erreur." + er));
	      saveErrors(request, msgErreurs);
	      return mapping.findForward("afficherParamSaisie");
	    }
	    else {
	      return mapping.findForward("afficherParamListe");
	    }
  }
  
 public ActionForward ajouterNomen(ActionMapping mapping, ActionForm form,
                                 HttpServletRequest request, HttpServletResponse response) throws IOException,
     ServletException {

   String er;
   DynaActionForm frm = (DynaActionForm) form;
   
   // The value has the form "objet_probleme": "4_15" gives object 4 and problem 15, linked with
   // the id from the ID request parameter.
   if (!request.getParameter("NOMEN").toString().equals("")) {
       String idNomen = request.getParameter("NOMEN").toString();
       Integer idObjet = new Integer(idNomen.split("_")[0]);
       Integer idProbleme = new Integer(idNomen.split("_")[1]);

	    er = BsParametres.ajouterPaiementType(idObjet,idProbleme,new Integer(request.getParameter("ID")));

     if (!er.equals("")) {
       ActionMessages msgErreurs = new ActionMessages();
       msgErreurs.add(er, new ActionMessage("oracle.erreur." + er));
       saveErrors(request, msgErreurs);
     }
   }
   
   // The form's Integer ID is passed on as the "ID" request attribute for the "apresUpdate"
   // forward, whether or not the insert succeeded.
   request.setAttribute("ID", frm.get("ID"));
   return mapping.findForward("apresUpdate");
 }

 public ActionForward effacerNomen(ActionMapping mapping, ActionForm form,
                                HttpServletRequest request, HttpServletResponse response) throws IOException,
     ServletException {

   Vector vct = new Vector();

   // Row numbers come from the "del<n>" checkbox names, limited by indicesLignes to 0..NBLIGNE.
   int nbLigne = new Integer(request.getParameter("NBLIGNE")).intValue();
   Iterator lignes = indicesLignes(request, "del", nbLigne).iterator();
   while (lignes.hasNext()) {
     int i = ((Integer) lignes.next()).intValue();
     if (request.getParameter("del" + i) != null &&
         request.getParameter("del" + i).equals("on")) {
       // Each checked row gives a pair {object id, problem id} parsed from "IDNOMEN<n>"; the
       // record id is not part of the pair.
       Integer[] tab = new Integer[2];

       String idNomen = request.getParameter("IDNOMEN"+i).toString();
       Integer idObjet = new Integer(idNomen.split("_")[0]);
       Integer idProbleme = new Integer(idNomen.split("_")[1]);
       
       tab[0] = idObjet;
       tab[1] = idProbleme;
       vct.add(tab);
     }
   }

   // The delete runs only when at least one row was checked, with all chosen pairs in one batch.
   if (vct.size() > 0) {
     String er = BsParametres.effacerNomenPaiementType(vct);

     if (!er.equals("")) {
       ActionMessages msgErreurs = new ActionMessages();
       msgErreurs.add(er, new ActionMessage("oracle.erreur." + er));
       saveErrors(request, msgErreurs);
     }
   }

   // Here the attribute holds the ID request parameter as a String, whereas ajouterNomen stores
   // the form's Integer.
   request.setAttribute("ID", request.getParameter("ID"));
   return mapping.findForward("apresUpdate");
 }

 /**
  * Returns, in ascending order, each n in 0..max for which a parameter prefixe+n exists with n in
  * plain decimal form: "del2" gives 2, while "del02" and non-numeric suffixes are skipped.
  */
 private static SortedSet indicesLignes(HttpServletRequest request, String prefixe, int max) {
   SortedSet indices = new TreeSet();
   Enumeration noms = request.getParameterNames();
   while (noms.hasMoreElements()) {
     String nom = (String) noms.nextElement();
     if (nom.startsWith(prefixe)) {
       String suffixe = nom.substring(prefixe.length());
       try {
         int i = Integer.parseInt(suffixe);
         if (i >= 0 && i <= max && String.valueOf(i).equals(suffixe)) {
           indices.add(new Integer(i));
         }
       }
       catch (NumberFormatException e) {
         // parametre sans numero de ligne
       }
     }
   }
   return indices;
 }


}
