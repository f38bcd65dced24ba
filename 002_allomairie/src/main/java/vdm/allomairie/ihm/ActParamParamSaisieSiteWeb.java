/*
 * Handles the entry page for a web-site parameter record and the nomenclature entries
 * (object/problem pairs) linked to it. As a Struts DispatchAction, it runs one public method per
 * request, chosen by a request parameter named in the mapping. charger fills the form from a
 * stored record or with blank defaults and loads both nomenclature lists. enregistrer writes the
 * form back through BsParametres.ajouterSaisieParam. ajouterNomenclature and supprimerNomenclature
 * change the links and then rerun charger, so the page shows the result. The session attribute
 * "paramparam_param" gives the parameter kind that BsParametres receives on load and save.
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
import vdm.allomairie.metier.SiteWeb;
import vdm.allomairie.util.BooleanUtil;

public class ActParamParamSaisieSiteWeb extends DispatchAction {

  public ActionForward charger(ActionMapping mapping, ActionForm form,
                               HttpServletRequest request, HttpServletResponse response) throws IOException,
      ServletException {

    HttpSession session = request.getSession();
    DynaActionForm frm = (DynaActionForm) form;
    SiteWeb siteWeb = new SiteWeb();


    // An ID parameter means an existing record is being edited; its value is read from the form,
    // which Struts has already filled from the same request.
    if (request.getParameter("ID") != null) {
      siteWeb = (SiteWeb) BsParametres.chargerParametre(new Integer(frm.get("ID").
          toString()), (String) session.getAttribute("paramparam_param"));
      frm.set("ID", new Integer(siteWeb.getIdSiteWeb().toString()));
      frm.set("LIB", siteWeb.getLibSiteWeb());
      frm.set("URL", siteWeb.getUrl());

      if (siteWeb.getOperateur() != null) {
    	  // Only a stored value equal to BooleanUtil.TRUE becomes the checkbox value "on"; null or
    	  // any other value leaves the box unchecked.
    	  if(siteWeb.getOperateur().equals(BooleanUtil.TRUE))
    		  frm.set("OPERATEUR","on");
    	  	else
    		  frm.set("OPERATEUR","");
      	}else{
    	  frm.set("OPERATEUR","");
      	}

    }else{
    	// A new record gets ID -1, and enregistrer treats any negative ID as a creation.
    	frm.set("ID", new Integer(-1));
        frm.set("LIB", "");
        frm.set("URL", "");
        frm.set("OPERATEUR", "");     
      }

    // The returned Vector holds two parallel String arrays, ids at index 0 and labels at index 1,
    // for the nomenclature drop-down.
    Vector vctNomen = BsParametres.chargerListNomenclature();

    frm.set("IDNOMENCLATURE", (String[]) vctNomen.get(0));
    frm.set("LIBNOMENCLATURE", (String[]) vctNomen.get(1));

    // Uses the id of the loaded record, or of the fresh SiteWeb when no ID was sent, to list the
    // linked nomenclature entries; the page reads them from the "vctNomenclature" request
    // attribute.
    vctNomen = BsParametres.chargerListNomenDuSiteWeb(siteWeb.getIdSiteWeb());
    request.setAttribute("vctNomenclature", vctNomen);
    
    return mapping.findForward("afficherParamSaisie");
  }


  public ActionForward enregistrer(ActionMapping mapping, ActionForm form,
                                   HttpServletRequest request, HttpServletResponse response) throws IOException,
      ServletException {

    DynaActionForm frm = (DynaActionForm) form;
    HttpSession session = request.getSession();
    SiteWeb obj = new SiteWeb();
    String er;

    // An ID of 0 or more reloads the stored record so its other fields keep their values; -1
    // starts from a new SiteWeb.
    if ( ( (Integer) frm.get("ID")).intValue() >= 0) {
      obj = (SiteWeb) BsParametres.chargerParametre(new Integer(frm.get("ID").
          toString()), (String) session.getAttribute("paramparam_param"));
    }

    obj.setLibSiteWeb(frm.get("LIB").toString());
    obj.setUrl(frm.get("URL").toString());
    
    // An unticked checkbox is not submitted, so anything other than "on" saves FALSE.
    if(frm.get("OPERATEUR").toString().equals("on"))
    	obj.setOperateur(BooleanUtil.TRUE);
    else
    	obj.setOperateur(BooleanUtil.FALSE);

 
    // An empty return means success and leads to the list page; otherwise the string is an error
    // code, shown under the message key "oracle.erreur.<code>" on the redisplayed entry page.
    er = BsParametres.ajouterSaisieParam( (String) session.getAttribute("paramparam_param"),
                                         obj);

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


  public ActionForward ajouterNomenclature(ActionMapping mapping, ActionForm form,
                                  HttpServletRequest request, HttpServletResponse response) throws IOException,
      ServletException {

    String er;
    DynaActionForm frm = (DynaActionForm) form;

    // The selected value has the form "objet_probleme": "12_7" gives object 12 and problem 7,
    // linked to the site whose id is the ID request parameter.
    if (!request.getParameter("NOMENCLATURE").toString().equals("")) {
      String idNomen = request.getParameter("NOMENCLATURE").toString();
      Integer idObjet = new Integer(idNomen.split("_")[0]);
      Integer idProbleme = new Integer(idNomen.split("_")[1]);
      er = BsParametres.ajouterNomenSiteWeb(idObjet,idProbleme,new Integer(request.getParameter("ID")));

      if (!er.equals("")) {
        ActionMessages msgErreurs = new ActionMessages();
        msgErreurs.add(er, new ActionMessage("oracle.erreur." + er));
        saveErrors(request, msgErreurs);
      }

      // Clears the selection so the reloaded page does not show the added entry still chosen.
      frm.set("NOMENCLATURE", "");
    }

    // Reloads the record and both lists; any error saved above stays on the request for the page
    // to show.
    return charger(mapping, form, request, response);
  }
  
  public ActionForward supprimerNomenclature(ActionMapping mapping, ActionForm form,
                                                HttpServletRequest request, HttpServletResponse response) throws IOException,
      ServletException {

    Vector vct = new Vector();

    Integer idSiteWeb= new Integer(request.getParameter("ID"));
    
    // NBLIGNE is the highest row number accepted from the "CB<n>" checkbox names.
    int nbLigne = new Integer(request.getParameter("NBLIGNE")).intValue();
    Iterator lignes = indicesLignes(request, "CB", nbLigne).iterator();
    while (lignes.hasNext()) {
      int i = ((Integer) lignes.next()).intValue();
      if (request.getParameter("CB" + i) != null &&
          request.getParameter("CB" + i).equals("on")) {
        // Each checked row becomes a triple {object id, problem id, site id}, with object and
        // problem parsed from "IDNOMENCLATURE<n>" as in ajouterNomenclature.
        Integer[] tab = new Integer[3];

        String idNomen = request.getParameter("IDNOMENCLATURE"+i).toString();
        Integer idObjet = new Integer(idNomen.split("_")[0]);
        Integer idProbleme = new Integer(idNomen.split("_")[1]);
        
        tab[0] = idObjet;
        tab[1] = idProbleme;
        tab[2] = idSiteWeb;
        vct.add(tab);
      }
    }

    // The delete runs only when at least one row was checked, and all chosen rows go in one batch.
    if (vct.size() > 0) {
      String er = BsParametres.effacerNomenSiteWeb(vct);

      if (!er.equals("")) {
        ActionMessages msgErreurs = new ActionMessages();
        msgErreurs.add(er, new ActionMessage("oracle.erreur." + er));
        saveErrors(request, msgErreurs);
      }
    }

    DynaActionForm frm = (DynaActionForm) form;
    frm.set("NOMENCLATURE", "");

    return charger(mapping, form, request, response);
  }

  /**
   * Collects each row number n for which a parameter named prefixe+n exists with 0 <= n <= max,
   * sorted and without duplicates. The suffix must be the plain decimal form of n. With prefix
   * "CB", "CB3" gives 3, while "CB03" and "CB+3" fail the String.valueOf check. "CBX" or a bare
   * "CB" throw NumberFormatException and are skipped.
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
