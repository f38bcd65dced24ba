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

import vdm.allomairie.application.BsIndependant;
import vdm.allomairie.application.BsNomenclature;
import vdm.allomairie.metier.Commune;
import vdm.allomairie.metier.TronconStatut;
import vdm.allomairie.metier.Voie;
import vdm.allomairie.metier.VoiePK;
import vdm.allomairie.metier.VoieType;
import vdm.allomairie.util.BooleanUtil;

/**
 * Classe ActionMap de la page de saisie des param?tres des voies.
 */
public class ActParamParamSaisieVoie extends DispatchAction {

    /* (sans javadoc)
     * Chargement des donn?es et forward vers la saisie.
     * 
     * Si mode insertion, les param?tres ne sont pas charg?s.
     */
    
    public ActionForward charger (ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
        
        // *************************** Variables ***************************
        DynaActionForm frm; // Formulaire de la JSP
        
        // ****************************** Init *****************************
        
        frm = (DynaActionForm)form;
        // Objet m?tier voie
        Voie obj;
        
        // Si les cl?s sont absentes => mode insertion
        if (request.getParameter("idVoie")!= null && request.getParameter("idCommune") != null) {
            obj = new Voie();

            //        id voie et commune re?us en param?tre de la requ?te.
            Integer idVoie = new Integer(request.getParameter("idVoie").toString());
            Integer idCommune = new Integer(request.getParameter("idCommune").toString());

            // charge l'objet voie en BDD pour renseigner les champs.        
            obj = BsIndependant.chargerVoie(idVoie, idCommune);
            
            // R?cup?ration des donn?es du bo pour l'envoi ? la JSP.
            // insert a false pour le mode modif.
            frm.set("INSERT","FALSE");
            // id voie ne peut pas ?tre modifi?             
            frm.set("IDVOIE", obj.getId().getIdVoie().toString());
            // R?cup?ration code commune. Obligatoire
            if (obj.getId().getCommune() != null)
                frm.set("COMMUNE", obj.getId().getCommune().getIdCommune().toString());
            else
                frm.set("COMMUNE", "");

            frm.set("LIBVOIE",obj.getLibVoie());
            
            // V?rifie la pr?sence du statut du tron?on de voies avant de recup l'id
            if (obj.getTronconStatut()!= null)
                frm.set("TRONCONSTATUT",obj.getTronconStatut().getIdTronconStatut().toString());
            else
                frm.set("TRONCONSTATUT","");
            
            // R?cup?ration du type de la voie si pr?sent. Si absence => "" dans la combo
            if (obj.getVoieType() != null)
                frm.set("VOIETYPE",obj.getVoieType().getIdVoieType().toString());
            else
                frm.set("VOIETYPE","");
            
            frm.set("CODERIVOLIVOIE",obj.getCodeRivoli());
            frm.set("PARTVOIE",obj.getPart());
            frm.set("CODEPLANVOIE",obj.getCodePlan());

            // Mise ? jour de la checkbox si la voie est active (ActifVoie = "on")                                   
            // De m?me si la voie est inactive => checkbox d?coch?e (ActifVoie = "")
            if (obj.getActif()!=null){
                if (obj.getActif().equals(BooleanUtil.TRUE))
                    frm.set("ACTIFVOIE", "on");
                else
                    frm.set("ACTIFVOIE", "");
            }
            // Le num de la voie est mis en attribut de request.
            request.setAttribute("idVoie",idVoie);
        }
        // Sinon => Mode insertion
        else {
            frm.set("IDVOIE","");
            frm.set("INSERT","TRUE");
            
            // par defaut l'id commune choisi est ""
            frm.set("COMMUNE","");
        }
        
        // Chargement de la liste d?roulante
        chargerListeDeroulante(frm);
        
        // *************************** forward *************************** 
        //charge la page Jsp de la voie ? sauvegarder
        return mapping.findForward("afficherParamSaisie");
    }
    
    /* (sans javadoc)
     * Enregistrement des donn?es
     */

    public ActionForward enregistrer (ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
        // *************************** Variables ***************************
        String er; // Code erreur d'oracle
        DynaActionForm frm; // Formulaire de la JSP
        
        // ****************************** Init *****************************
        
        frm = (DynaActionForm)form;
        // Objet m?tier voie.
        Voie obj;
        
        boolean insert = true;
        
        // R?cup?ration du mode insert
        if (frm.getString("INSERT").equals("FALSE")){
            // Mode modification
            insert = false;
        }
        
        obj = new Voie();
        
        //        id voie saisi par l'utilisateur.
        String idVoie = frm.get("IDVOIE").toString();
        
        // Modification de l'objet dans la BD
        // En mode modif, l'objet m?tier est charg? par rapport ? l'id voie et ? l'id commune.
        if (!insert){
            //            R?cup?ration code commune.
            Integer idCommune = new Integer(frm.getString("COMMUNE").toString());
            
            obj = BsIndependant.chargerVoie(new Integer(idVoie), idCommune);           
        }
        // En cr?ation l'objet m?tier est cr?? et son id mis a jour
        else {
            // Recupere le prochain idVoie
            if (idVoie.equals("")){
                idVoie = BsIndependant.findNextIdVoie().toString();
            }
            
            // Cr?ation du pk de l'objet m?tier Voie
            VoiePK voiePK = new VoiePK();
            
            // Cr?ation de l'objet Commune
            voiePK.setCommune(new Commune(new Integer(frm.getString("COMMUNE").toString())));
            voiePK.setIdVoie(new Integer(idVoie));
            
            obj.setId(voiePK);
        }
        

        obj.setLibVoie(frm.getString("LIBVOIE").toUpperCase());
        
        // Mise a jour du tronconStatut de l'objet m?tier. Null si vide dans la liste d?roulante
        if (!frm.getString("TRONCONSTATUT").equals(""))
            obj.setTronconStatut(new TronconStatut(frm.get("TRONCONSTATUT").toString()));
        else
            obj.setTronconStatut(null);
        
        // Mise a jour du type de la voie de l'objet m?tier. null si vide dans la liste d?roulante      
        if (!frm.getString("VOIETYPE").equals(""))
            obj.setVoieType(new VoieType(frm.get("VOIETYPE").toString()));
        else
            obj.setVoieType(null);
        
        obj.setCodeRivoli(frm.getString("CODERIVOLIVOIE"));
        obj.setPart(frm.getString("PARTVOIE"));
        obj.setCodePlan(frm.getString("CODEPLANVOIE"));
        
        // Si la checkox indiquant que la voie retenu est active est coch? => elle passe ? true
        if (frm.getString("ACTIFVOIE").equals("on")){
            // Mise a jour de l'objet m?tier
            obj.setActif(BooleanUtil.TRUE);
        }
        // sinon elle passe a false
        else{
            obj.setActif(BooleanUtil.FALSE);
        } 
        
        er = "";
        // Appel server layer
        
        // En mode cr?ation la voie est ajout?e
        if (insert)
            er = BsIndependant.ajouterVoie(obj);
        
        // En mode modification, la voie est modifi?e
        else 
            er = BsIndependant.modifierVoie(obj);
        
        if (!er.equals("")) {
            ActionMessages msgErreurs = new ActionMessages();
            msgErreurs.add(er, new ActionMessage(new StringBuffer("oracle.erreur.").append(er).toString())); 
            saveErrors(request, msgErreurs); 
            
            // Rechargement des listes d?roulantes
            chargerListeDeroulante(frm);

            // *************************** forward *************************** 

            return mapping.findForward("afficherParamSaisie");
        }
        else {
            // *************************** forward *************************** 

            return mapping.findForward("afficherParamListe");
        }
    }

    // Chargement des listes d?roulantes
    public void chargerListeDeroulante(DynaActionForm frm){
        //---------------------liste des communes--------------------------//
        //chargement de la Vector des communes
        Vector vct = BsNomenclature.chargerListCommune();
        //mise ? jour des listes d?roulantes pour la JSP
        frm.set("IDCOMMUNE", (String[])vct.get(0));
        frm.set("LIBCOMMUNE", (String[])vct.get(1));
        

        //-----------------liste des tron?on-statuts-----------------------//
        vct = BsIndependant.chargerListTronconStatut();
        //mise ? jour des listes d?roulantes pour la JSP
        frm.set("IDTRONCONSTATUT", (String[])vct.get(0));
        frm.set("LIBTRONCONSTATUT", (String[])vct.get(1));
        

        //---------------------liste des type-voies------------------------//
        vct = BsIndependant.chargerListVoieType();
        //mise ? jour des listes d?roulantes pour la JSP
        frm.set("IDVOIETYPE", (String[])vct.get(0));
        frm.set("LIBVOIETYPE", (String[])vct.get(1));
    }

}
