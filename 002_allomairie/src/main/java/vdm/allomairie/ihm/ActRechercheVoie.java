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
 * Classe ActionMap de la page de recherche des voies.
 */
public class ActRechercheVoie extends DispatchAction {

    /* (sans javadoc)
     * Chargement des donn?es
     */
    public ActionForward charger (ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
        // *************************** Variables ***************************
        DynaActionForm frm; // Formulaire de la JSP

        Vector vctVoies = new Vector(); // Vector contenant les Voies retenu suite ? la recherche utilisateur.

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
            // Recherche de la voie suivant les crit?res renseign? par l'utilisateur 
            vctVoies = BsCommun.chargerListVoiesActivesByLib(frm.getString("VOIE").replaceAll("'","''"), frm.getString("COMMUNE"), frm.getString("COMMENCEPAR"));
            
            // R?cup?ration des arrondissement pour chaque voie
            // Cas d'une recherche sur la commune principale.
            if (frm.getString("COMMUNE").equals(GlobalConst.PARAM_APPLI.getCommuneDefaut().getIdCommune().toString())){
                for (int i = 0; i < vctVoies.size();i++){
                    Object[] objVoie = (Object[])vctVoies.get(i);
                    Vector vctArrondByVoie = BsCommun.chargerListArrondissementByVoie((Integer)objVoie[0]);
                    String libVoie = (String)objVoie[4];
                    for (int j = 0; j < vctArrondByVoie.size();j++){
                        Object[] objArrond = (Object[])vctArrondByVoie.get(j);
                        
                        libVoie += (j==0?" (":", ")+objArrond[0];
                    }
                    libVoie += (vctArrondByVoie.size() > 0?") ":"");
                    // Le libelle complet de la voie est stock? dans le tableau de la voie.
                    objVoie[4] = libVoie;
                }
            }
            // sinon si l'ensemble des communes sont prises en compte ou si la recherche est une recherche sur les communes annexes
            else {
                for (int i = 0; i < vctVoies.size();i++){
                    Object[] objVoie = (Object[])vctVoies.get(i);
                    // On r?cup?re les arrondissement si la voie est une voie de la commune principale
                    if (objVoie[6].equals(GlobalConst.PARAM_APPLI.getCommuneDefaut().getIdCommune())){
                        Vector vctArrondByVoie = BsCommun.chargerListArrondissementByVoie((Integer)objVoie[0]);
                        String libVoie = (String)objVoie[4];
                        for (int j = 0; j < vctArrondByVoie.size();j++){
                            Object[] objArrond = (Object[])vctArrondByVoie.get(j);

                            libVoie += (j==0?" (":", ")+objArrond[0];
                        }
                        libVoie += (vctArrondByVoie.size() > 0?") ":"");
                        // Le libelle complet de la voie est stock? dans le tableau de la voie.
                        objVoie[4] = libVoie;
                    }
                    // sinon si c'est une voie d'une annexe, la commune de la voie est ajout?e au libelle
                    else {
                        objVoie[4] = (String)objVoie[4] + " ("+(String)objVoie[7]+")";
                    }
                }
                
            }
            
            // Envoi du Vector des voies vers le forward
            request.setAttribute("recherche_voie_vctListeVoies",vctVoies);
        }
        else{
            //        par d?faut, la commune choisie est la commune par d?faut de l'application
            frm.set("COMMUNE",GlobalConst.PARAM_APPLI.getCommuneDefaut().getIdCommune().toString());
        }

        // *************************** Forward *************************** 
        return mapping.findForward("afficherRechercheVoie");
    } 
}
