/*
 * Lists statistics filtered by frequency and active state, and re-runs the editions for the ones
 * the user ticks. charger queries BsOutils.chargerListStatistique with the FREQUENCE and ACTIF
 * filters, then rebuilds both drop-downs. relancer gathers the ticked ids and sends them with the
 * form DATE to BsOutils.editionStatistique, and each returned string becomes an error message.
 */
package vdm.allomairie.ihm;

import java.io.IOException;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.apache.struts.action.DynaActionForm;
import org.apache.struts.actions.DispatchAction;

import vdm.allomairie.application.BsOutils;
import vdm.allomairie.application.BsParametres;
import vdm.allomairie.util.BooleanUtil;

public class ActParamOutilStatistiqueManuelle extends DispatchAction {
  
  public ActionForward charger(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
   throws IOException, ServletException
  {
    DynaActionForm frm = (DynaActionForm)form;

    
    Vector vctListStat = BsOutils.chargerListStatistique(frm.getString("FREQUENCE"), frm.getString("ACTIF"));
    request.setAttribute("vctListStat", vctListStat);

    Vector vctFrequence = BsParametres.chargerListFrequences();
    // The frequency lookup returns ids at index 0 and labels at index 1.
    frm.set("IDFREQUENCE", (String[]) vctFrequence.get(0));
    frm.set("LIBFREQUENCE", (String[]) vctFrequence.get(1));

    // The active filter offers three fixed choices: an empty id labelled with dashes, then the
    // BooleanUtil true and false values. These are the values the ACTIF filter then carries into
    // chargerListStatistique.
    frm.set("IDACTIF", new String[]{"", BooleanUtil.TRUE.toString(), BooleanUtil.FALSE.toString()});
    frm.set("LIBACTIF", new String[]{"-------", "Actif", "Inactif"});

    return mapping.findForward("afficherListe");
  }

  public ActionForward relancer(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
   throws IOException, ServletException
  {
    DynaActionForm frm = (DynaActionForm)form;
    String er = "";
    Vector vct = new Vector();

    // Rows 0 to NBLIGNE-1 are scanned, and a missing or non-numeric NBLIGNE throws
    // NumberFormatException. A row is taken when its stat{i} checkbox came back as "on", and its
    // idStatistique{i} is kept as a String, not parsed.
    for (int i = 0; i < (new Integer(request.getParameter("NBLIGNE")).intValue()); i++){

      if ((request.getParameter("stat" + i) != null) && (request.getParameter("stat" + i).equals("on"))){
        vct.add(request.getParameter("idStatistique" + i));
      }
    }

    if (vct.size() > 0){
      // Called only with at least one id, and every string in the returned Vector is used as a
      // message resource key.
      Vector vctErr = BsOutils.editionStatistique(vct, frm.getString("DATE"), false);

      if (vctErr.size() > 0){
        ActionMessages msgErreurs = new ActionMessages();
        for (int i = 0; i < vctErr.size(); i++){
          msgErreurs.add(er, new ActionMessage((String) vctErr.get(i)));
        }
        saveErrors(request, msgErreurs);
      }
    }

    return mapping.findForward("chargerListe");
  }

}
