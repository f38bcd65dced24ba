package vdm.allomairie.ihm;

import java.io.IOException;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;
import org.apache.struts.actions.DispatchAction;

import vdm.allomairie.application.BsCommun;
import vdm.allomairie.application.BsRechercheMultiCriteres;
import vdm.allomairie.util.GlobalConst;

/**
 * Classe ActionMap de la page de recherche d'?cole.
 */
public class ActRechercheEcole extends DispatchAction {

    /* (sans javadoc)
     * Chargement des donn?es
     */
    public ActionForward charger (ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
        // *************************** Variables ***************************
        DynaActionForm frm; // Formulaire de la JSP

        Vector vctEcoles = new Vector(); // Vector contenant les Ecoles retenu suite ? la recherche utilisateur.
        // ****************************** Init *****************************
        frm = (DynaActionForm)form;
        
                
        // Chargement de listes d?roulantes
        //----------------------- Communes -----------------------------------

        Vector vctCommune = BsRechercheMultiCriteres.chargerListCommunes();//chargement de la Vector des communes
        frm.set("IDCOMMUNE", (String[])vctCommune.get(0));//mise ? jour des listes d?roulantes pour la JSP
        frm.set("LIBCOMMUNE", (String[])vctCommune.get(1));
        

        // Indique s'il s'agit du premier appel de la page
        String premierAppel = request.getParameter("PREMIERAPPEL");
        // si le param?tre vaut "false" => ce n'est pas le premier appel
        if (premierAppel!= null && premierAppel.equals("false"))
        {
            // Recherche de l'?cole suivant les crit?res renseign? par l'utilisateur 
            vctEcoles = BsCommun.chargerListEcoleActivesByCriteres(frm.getString("COMMUNE"), frm.getString("ECOLE").replaceAll("'","''"), frm.getString("CODEACAD").replaceAll("'","''"), frm.getString("ECOLECOMMENCEPAR"), frm.getString("CODEACADCOMMENCEPAR"));
            // Envoi du Vector des ?coles vers le forward
            request.setAttribute("recherche_ecole_vctListeEcoles",vctEcoles);
        }
        // Sinon premier appel
        else{
            // cases "commence par" coch?es par d?faut
            frm.set("ECOLECOMMENCEPAR","on");
            frm.set("CODEACADCOMMENCEPAR","on");

            //        par d?faut, la commune choisie est la commune par d?faut de l'application
            frm.set("COMMUNE",GlobalConst.PARAM_APPLI.getCommuneDefaut().getIdCommune().toString());
        }

        // *************************** Forward *************************** 
        return mapping.findForward("afficherRechercheEcole");
    } 
}
