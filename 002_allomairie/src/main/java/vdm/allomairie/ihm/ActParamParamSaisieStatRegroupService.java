/*
 * Handles the entry page for a statistics service grouping: its label, its grouping type and the
 * services attached to it. As a Struts DispatchAction, it runs one public method per request.
 * charger fills the form from the stored grouping or with blank defaults, and always refills the
 * grouping-type drop-down. enregistrer saves the label and type through
 * BsParametres.ajouterSaisieParam. ajouterService and effacerService change the attached services,
 * set the grouping id as the "ID" request attribute and forward to "apresUpdate"; charger reads
 * that attribute when no ID parameter is present.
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
import vdm.allomairie.metier.StatRegroupService;
import vdm.allomairie.metier.StatRegroupType;

public class ActParamParamSaisieStatRegroupService extends DispatchAction {

  public ActionForward charger(ActionMapping mapping, ActionForm form,
                               HttpServletRequest request, HttpServletResponse response) throws IOException,
      ServletException {

    HttpSession session = request.getSession();
    DynaActionForm frm = (DynaActionForm) form;

    // The grouping id comes from the ID request parameter first, then from the "ID" request
    // attribute set by the service actions; toString accepts both the Integer and the String forms
    // they store.
    Integer idRegroup = null;
    if (request.getParameter("ID") != null) {
    	idRegroup = new Integer(request.getParameter("ID"));
    }
    else if (request.getAttribute("ID") != null) {
    	idRegroup = new Integer(request.getAttribute("ID").toString());
    }

    // Re-exposes the id as an Integer, or null when neither source had one.
    request.setAttribute("ID", idRegroup);

    if (idRegroup != null) {
    	
      StatRegroupService obj = new StatRegroupService();
      obj = (StatRegroupService) BsParametres.chargerParametre(idRegroup,(String)session.getAttribute("paramparam_param"));

      frm.set("IDREGROUPSERVICE",new Integer(obj.getIdStatRegroupService().toString()));
      frm.set("LIBREGROUPSERVICE",obj.getLibStatRegroupService());
      // REGROUPEMENT holds the type id as a String, which enregistrer parses back into a
      // StatRegroupType.
      frm.set("REGROUPEMENT",obj.getStatRegroupType().getIdStatRegroupType().toString());
      
      // Both service lists exist only for a stored grouping. The first holds parallel id and label
      // arrays at indexes 0 and 1 for the service drop-down; the second goes to the page as
      // "paramparam_vctService".
      Vector vct = BsParametres.chargerListServiceRestant(idRegroup);
      frm.set("IDSERVICE", (String[]) vct.get(0));
      frm.set("LIBSERVICE", (String[]) vct.get(1));
      
      Vector vctService = BsParametres.chargerListServiceRegroup(idRegroup);
      request.setAttribute("paramparam_vctService",vctService);

    }
    else {
      // -1 marks a new grouping, and no service lists are loaded because there is no id yet.
      frm.set("IDREGROUPSERVICE",new Integer(-1));
      frm.set("LIBREGROUPSERVICE","");
      frm.set("REGROUPEMENT","");
    }
    
    // Runs on both branches, so the type drop-down is always filled.
    chargerListeDeroulante(frm);

    return mapping.findForward("afficherParamSaisie");
  }


  public ActionForward enregistrer(ActionMapping mapping, ActionForm form,
                                   HttpServletRequest request, HttpServletResponse response) throws IOException,
      ServletException {

    DynaActionForm frm = (DynaActionForm) form;
    HttpSession session = request.getSession();
    StatRegroupService obj = new StatRegroupService();

    // An id of 0 or more reloads the stored grouping; a negative id saves a new one.
    if ( ( (Integer) frm.get("IDREGROUPSERVICE")).intValue() >= 0) {
    	obj = (StatRegroupService)BsParametres.chargerParametre(new Integer(frm.get("IDREGROUPSERVICE").toString()),(String)session.getAttribute("paramparam_param"));
    }

    obj.setLibStatRegroupService(frm.get("LIBREGROUPSERVICE").toString());
    // REGROUPEMENT must hold a numeric type id; only that id is set on the StatRegroupType passed
    // to the save.
    obj.setStatRegroupType(new StatRegroupType(new Integer(frm.get("REGROUPEMENT").toString())));

    String er = BsParametres.ajouterSaisieParam((String)session.getAttribute("paramparam_param"), obj);

    if (! (er.equals(""))) {
      ActionMessages msgErreurs = new ActionMessages();
      msgErreurs.add(er, new ActionMessage("oracle.erreur." + er));
      saveErrors(request, msgErreurs);
      
      // The drop-down arrays are refilled because the entry page is shown again; the success path
      // goes to the list page instead.
      chargerListeDeroulante(frm);
      
      return mapping.findForward("afficherParamSaisie");
    }
    else {
      return mapping.findForward("afficherParamListe");
    }
  }

  public ActionForward ajouterService(ActionMapping mapping, ActionForm form,
                                 HttpServletRequest request, HttpServletResponse response) throws IOException,
      ServletException {

    String er;
    DynaActionForm frm = (DynaActionForm) form;

    // SERVICE holds the chosen service id, and the grouping id comes from the IDREGROUPSERVICE
    // request parameter.
    if (!request.getParameter("SERVICE").toString().equals("")) {
    	
      er = BsParametres.ajouterServiceRegroup(new Integer(request.getParameter("SERVICE").toString()),new Integer(request.getParameter("IDREGROUPSERVICE")));

      if (!er.equals("")) {
        ActionMessages msgErreurs = new ActionMessages();
        msgErreurs.add(er, new ActionMessage("oracle.erreur." + er));
        saveErrors(request, msgErreurs);
      }
    }

    // The form's Integer id is passed on whether or not the insert succeeded.
    request.setAttribute("ID", frm.get("IDREGROUPSERVICE"));
    return mapping.findForward("apresUpdate");
  }

  public ActionForward effacerService(ActionMapping mapping, ActionForm form,
                                 HttpServletRequest request, HttpServletResponse response) throws IOException,
      ServletException {

    Vector vct = new Vector();

    int nbLigne = new Integer(request.getParameter("NBLIGNE")).intValue();
    Iterator lignes = indicesLignes(request, "del", nbLigne).iterator();
    while (lignes.hasNext()) {
      int i = ((Integer) lignes.next()).intValue();
      if (request.getParameter("del" + i) != null &&
          request.getParameter("del" + i).equals("on")) {
        // Each checked row gives a pair {grouping id, service id}, with the service id read from
        // "IDSERVICE<n>".
        Integer[] condition = new Integer[2];
        condition[0] = new Integer(request.getParameter("IDREGROUPSERVICE"));
        condition[1] = new Integer(request.getParameter("IDSERVICE"+i));
        vct.add(condition);
      }
    }

    if (vct.size() > 0) {
      String er = BsParametres.effacerServiceRegroup(vct);

      if (!er.equals("")) {
        ActionMessages msgErreurs = new ActionMessages();
        msgErreurs.add(er, new ActionMessage("oracle.erreur." + er));
        saveErrors(request, msgErreurs);
      }
    }

    // Stored as a String; charger converts it through toString.
    request.setAttribute("ID", request.getParameter("IDREGROUPSERVICE"));
    return mapping.findForward("apresUpdate");
  }

  
  /**
   * Fills IDREGROUPEMENT and LIBREGROUPEMENT from the two parallel arrays, ids at index 0 and
   * labels at index 1; it is needed whenever the entry page is shown.
   */
  public void chargerListeDeroulante(DynaActionForm frm){
      Vector vct = BsParametres.chargerListRegroupementType();
      frm.set("IDREGROUPEMENT", (String[]) vct.get(0));
      frm.set("LIBREGROUPEMENT", (String[]) vct.get(1));
  }

  /**
   * Returns, in ascending order, each n in 0..max for which a parameter prefixe+n exists with n in
   * plain decimal form: "del4" gives 4, while "del04" and non-numeric suffixes are skipped.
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
