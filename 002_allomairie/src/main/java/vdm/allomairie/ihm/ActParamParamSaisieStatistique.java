/*
 * Edits a statistics report's settings through a Struts form: label, file, active flag, order,
 * frequency, start date, printer, mail fields, file directory, the two PDF options and the copy
 * count. charger copies a stored Statistique into the form or sets defaults for a new one, and
 * enregistrer copies the form back and saves it through BsParametres. charger always calls
 * chargerListeDeroulante to fill the printer, file and frequency dropdowns, and enregistrer calls
 * it when a save error sends the user back to the entry page. ID -1 marks a new record;
 * enregistrer reloads the stored record only when ID is 0 or more.
 */
package vdm.allomairie.ihm;

import java.io.IOException;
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
import vdm.allomairie.metier.Imprimante;
import vdm.allomairie.metier.StatFrequence;
import vdm.allomairie.metier.Statistique;
import vdm.allomairie.util.BooleanUtil;
import vdm.allomairie.util.FonctionUtil;
import vdm.allomairie.util.GlobalConst;
import vdm.framework.date.DateFormater;

public class ActParamParamSaisieStatistique extends DispatchAction {
    public ActionForward charger(ActionMapping mapping, ActionForm form,
        HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {
        HttpSession session = request.getSession();
        DynaActionForm frm = (DynaActionForm) form;

        // Editing needs both an ID request parameter and a non-negative form ID; otherwise the
        // form is set up as new.
        if ((request.getParameter("ID") != null) &&
                ((Integer) frm.get("ID")).intValue() >= 0) {
            Statistique obj = new Statistique();
            obj = (Statistique) BsParametres.chargerParametre(new Integer(
                        frm.get("ID").toString()),
                    (String) session.getAttribute("paramparam_param"));
            frm.set("ID", new Integer(obj.getIdStatistique().toString()));
            frm.set("LIB", obj.getLibStatistique());

            frm.set("FICHIER", obj.getFichier());

            // The checkbox gets on only when the stored flag equals BooleanUtil.TRUE; null or any
            // other value leaves it unticked.
            if (obj.getActif() != null) {
                if (obj.getActif().equals(BooleanUtil.TRUE)) {
                    frm.set("ACTIF", "on");
                } else {
                    frm.set("ACTIF", "");
                }
            } else {
                frm.set("ACTIF", "");
            }

            frm.set("ORDRE", new Integer(obj.getOrdre().toString()));

            // Frequency, start date and printer are copied only when set; when null, the form
            // property keeps whatever value it already held.
            if (obj.getFrequence() != null) {
                frm.set("FREQUENCE",
                    obj.getFrequence().getIdStatFrequence().toString());
            }

            if (obj.getDtDeb() != null) {
                // The date is shown as day/month/year text, the same text enregistrer later passes
                // to FonctionUtil.formatDate.
                frm.set("DATEDEBUT",
                    DateFormater.getDateTime(obj.getDtDeb(), "dd/MM/yyyy"));
            }

            if (obj.getImprimante() != null) {
                frm.set("IMPRIMANTE",
                    obj.getImprimante().getIdImprimante().toString());
            }
            
            frm.set("ADRESSEMAIL", obj.getDestMail());
            frm.set("SUJETMAIL", obj.getSujetMail());
            frm.set("OBJETMAIL", obj.getObjetMail());
            frm.set("PDFMAIL", obj.getPdfMail());
            frm.set("REPFICH", obj.getRepFic());
            frm.set("PDFFICH", obj.getPdfFic());
            frm.set("NBCOPIE", obj.getNbcopies());
        } else {
            // A new report starts with both PDF options set to BooleanUtil.TRUE and zero copies.
            frm.set("ID", new Integer(-1));
            frm.set("PDFMAIL", BooleanUtil.TRUE);
            frm.set("PDFFICH", BooleanUtil.TRUE);
            frm.set("NBCOPIE", new Integer(0));
        }

        chargerListeDeroulante(frm);

        return mapping.findForward("afficherParamSaisie");
    }

    public ActionForward enregistrer(ActionMapping mapping, ActionForm form,
        HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {
        DynaActionForm frm = (DynaActionForm) form;
        HttpSession session = request.getSession();
        Statistique obj = new Statistique();

        // An id of 0 or more reloads the stored report so fields not on the form keep their
        // values.
        if (((Integer) frm.get("ID")).intValue() >= 0) {
            obj = (Statistique) BsParametres.chargerParametre(new Integer(
                        frm.get("ID").toString()),
                    (String) session.getAttribute("paramparam_param"));
        }

        obj.setLibStatistique(frm.get("LIB").toString());
        obj.setFichier(frm.getString("FICHIER"));

        // An unticked checkbox sends nothing, so any value other than on is stored as
        // BooleanUtil.FALSE.
        if (frm.get("ACTIF").toString().equals("on")) {
            obj.setActif(BooleanUtil.TRUE);
        } else {
            obj.setActif(BooleanUtil.FALSE);
        }

        obj.setOrdre(new Integer(frm.get("ORDRE").toString()));

        // An empty choice clears the link with null instead of parsing an empty string, which
        // would throw NumberFormatException; the printer is handled the same way below.
        if (!frm.getString("FREQUENCE").equals("")) {
            obj.setFrequence(new StatFrequence(
                    new Integer(frm.getString("FREQUENCE"))));
        } else {
            obj.setFrequence(null);
        }

        obj.setDtDeb(FonctionUtil.formatDate(frm.get("DATEDEBUT").toString()));

        if (!frm.getString("IMPRIMANTE").equals("")) {
            obj.setImprimante(new Imprimante(
                    new Integer(frm.getString("IMPRIMANTE"))));
        } else {
            obj.setImprimante(null);
        }

        obj.setDestMail(frm.get("ADRESSEMAIL").toString());
        obj.setSujetMail(frm.get("SUJETMAIL").toString());
        obj.setObjetMail(frm.get("OBJETMAIL").toString());
        obj.setRepFic(frm.get("REPFICH").toString());
        // PDFMAIL and PDFFICH are cast straight to Integer, so those form properties hold Integer
        // values, while NBCOPIE goes through toString and is parsed again.
        obj.setPdfMail((Integer) frm.get("PDFMAIL"));
        obj.setPdfFic((Integer) frm.get("PDFFICH"));
        obj.setNbcopies(new Integer(frm.get("NBCOPIE").toString()));

        String er = BsParametres.ajouterSaisieParam((String) session.getAttribute(
                    "paramparam_param"), obj);

        // On error the dropdowns are refilled before the entry page is shown again with the
        // message.
        if (!er.equals("")) {
            ActionMessages msgErreurs = new ActionMessages();
            msgErreurs.add(er,
                new ActionMessage(new StringBuffer("oracle.erreur.").append(er)
                                                                    .toString()));
            saveErrors(request, msgErreurs);

            chargerListeDeroulante(frm);

            return mapping.findForward("afficherParamSaisie");
        } else {
            return mapping.findForward("afficherParamListe");
        }
    }

    //charge les listes deroulantes
    public void chargerListeDeroulante(DynaActionForm frm) {
        //charegemtn du deroulant imprimante
        Vector vctImprim = BsParametres.chargerListImprimantes();
        // Each list call returns ids at element 0 and labels at element 1, stored under the
        // matching ID and LIB form properties for printers, files and frequencies.
        frm.set("IDIMPRIMANTE", (String[]) vctImprim.get(0));
        frm.set("LIBIMPRIMANTE", (String[]) vctImprim.get(1));

        //chargement du deroulant fichier
        Vector vctFichier = BsParametres.chargerListFichiers(new StringBuffer(String.valueOf(
                    GlobalConst.PATH_APPLI)).append("/")
                                            .append(GlobalConst.PATH_DOCUMENT)
                                            .append("/")
                                            .append(GlobalConst.PATH_STATISTIQUE)
                                            .append("/").toString());
        // The file choices come from the directory PATH_APPLI/PATH_DOCUMENT/PATH_STATISTIQUE/,
        // built with slash separators and a trailing slash.
        frm.set("IDFICHIER", (String[]) vctFichier.get(0));
        frm.set("LIBFICHIER", (String[]) vctFichier.get(1));

        //charegment du deroulant frequence
        Vector vctFreq = BsParametres.chargerListFrequences();
        // Frequency ids here are the values enregistrer turns into a StatFrequence.
        frm.set("IDFREQUENCE", (String[]) vctFreq.get(0));
        frm.set("LIBFREQUENCE", (String[]) vctFreq.get(1));
    }
}
