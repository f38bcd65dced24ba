package vdm.allomairie.ihm;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.Cookie;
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

import vdm.allomairie.application.BsCommun;
import vdm.allomairie.application.BsIdentification;
import vdm.allomairie.metier.Parametre;
import vdm.allomairie.metier.Utilisateur;
import vdm.allomairie.util.BooleanUtil;
import vdm.allomairie.util.CriteresFiches;
import vdm.allomairie.util.GlobalConst;
import vdm.allomairie.util.VoUtilisateurInfoSession;
import vdm.framework.widgets.web.Menu;

/**
 * Gere l'authentification a l'application et chargement de la gestion des utilisateurs
 */
public class ActIdentification extends DispatchAction  {
  /** 
   *  Affichage de la page de connexion au site 
   *  Gere les cookies (nom utilisateur remplir automatiquement).
   */
  public ActionForward charger(
                      ActionMapping mapping,
                      ActionForm form, 
                      HttpServletRequest request, 
                      HttpServletResponse response) throws IOException, ServletException {

    Cookie[] cookies = request.getCookies();
    String user="";
 
    if (cookies!=null) {
      for (int i = 0; i < cookies.length; i++) {
                
          if (cookies[i].getName().equals(GlobalConst.COOKIE_NAME))
            user = cookies[i].getValue();
                
      }  
    }
    DynaActionForm formIdent=(DynaActionForm)form;
    formIdent.set("USER", user);
    return mapping.findForward("afficherIdentification");
  }
  
  /** 
   * Verifie le login et met a disposition les informations de session.
   * Charge les menus en fonction des droits utilisateurs.  
   */
  public ActionForward verifier(
                      ActionMapping mapping,
                      ActionForm form, 
                      HttpServletRequest request, 
                      HttpServletResponse response) throws IOException, ServletException {

      HttpSession session=request.getSession();
      Utilisateur utilisateurFromSession =(Utilisateur)session.getAttribute("global_utilisateurCourant");
      // si un utilisateur est deja identifie dans la session, inutile de s'identifier
      if (utilisateurFromSession==null || utilisateurFromSession.getLogin()==null) {
          
          Vector vctUsers=((MainActionServlet)getServlet()).getVctUsers();
          Vector vctUsersInfosSessions=((MainActionServlet)getServlet()).getVctUsersInfosSessions();
          
          DynaActionForm formIdent=(DynaActionForm)form;
            
          String user=formIdent.getString("USER");
          String pwd=formIdent.getString("PASSWORD");
          
          String isValid=BsIdentification.isValid(user,pwd);
          
          if(!isValid.equals("ok")) {
              //par securite
              formIdent.set("PASSWORD","");
              ActionMessages msgErreurs=new ActionMessages();
              msgErreurs.add("loginInval",new ActionMessage(isValid));
              this.saveErrors(request,msgErreurs);

              return mapping.findForward("afficherErreurs");
          }
          else {
            //creation de cookies avec login pour affichage automatique sur page de login   
            Cookie clogin= new Cookie(GlobalConst.COOKIE_NAME, user);
            clogin.setMaxAge(15552000);
        
            //ajout des cookies a la response
            response.addCookie(clogin);
              
            //charger l'objet Utilisateur
            Utilisateur utilisateurCourant = BsIdentification.chargeUtilisateur(user);
              
            Parametre paramAppli=GlobalConst.PARAM_APPLI;
        
            // determine si l'utilisateur est un operateur.
            if(utilisateurCourant.getService().equals(paramAppli.getServiceOperateur()))
                utilisateurCourant.setOperateur(BooleanUtil.TRUE);
            else utilisateurCourant.setOperateur(BooleanUtil.FALSE);
        
            //met la date de derniere connexion a disposition de la JSP
            if (utilisateurCourant.getDtDerConn() != null){
                SimpleDateFormat formatter=new SimpleDateFormat("dd/MM/yyyy à HH:mm:ss");
                session.setAttribute("global_dateDerniereConnexion",formatter.format(utilisateurCourant.getDtDerConn()));
            }
            
            //on enregistre la courante date de connexion  
            BsIdentification.sauveDateConnexionUtilisateur(utilisateurCourant);
        
            //chargement du vecteur des services enfants du service de l'utilisateur
            Vector vctServiceFils=
              BsCommun.chargerListServiceFils(utilisateurCourant.getService().getIdService());
              
            // chargement des menus et droits
            Vector vecteur=
              BsIdentification.chargeMenuEtDroit(
              utilisateurCourant,vctServiceFils);
        
            //recherche de l'utilisateur dans le vector des users
            synchronized (vctUsers) {
            int index = vctUsers.indexOf(utilisateurCourant.getIdUtilisateur());
            if (index==-1){
                
                //utilisateur n'a pas ete trouve, on cree un nouveau vector
                vctUsers.add(utilisateurCourant.getIdUtilisateur());
                vctUsersInfosSessions.add(new Vector());
                
                // l'utilisateur ajoute est le dernier element
                index=vctUsers.size()-1;
            }
        
            // Creation des infos de session
            VoUtilisateurInfoSession voUserInfoSession = new VoUtilisateurInfoSession();
                
            voUserInfoSession.setDtDernierPassage(new Date());
            voUserInfoSession.setIdSession(request.getSession().getId());
            voUserInfoSession.setSession(request.getSession()) ; 
            voUserInfoSession.setQuitter(false);
            voUserInfoSession.setTraiteVerrous(false);
            // vctUserInfosSessions reference le vector des infos de sessions de l'utilisateur
            Vector vctUserInfosSessions = (Vector)vctUsersInfosSessions.get(index);
            vctUserInfosSessions.add(voUserInfoSession);
                
            //rattache les infos de session a l'utilisateur, enregistre comme global_utilisateurCourant
            utilisateurCourant.setInfoSession(voUserInfoSession);
            }
        
            session.setAttribute("global_utilisateurCourant", utilisateurCourant);
            session.setAttribute("global_premierPassage", "non");
            session.setAttribute("global_paramAppli",GlobalConst.PARAM_APPLI);
        
            //enregistrement menu et sous menu
            session.setAttribute("global_menus", (Menu)vecteur.get(0));
            session.setAttribute("global_vctMenus", (Vector)vecteur.get(1));
            session.setAttribute("global_vctMenusIndex", (Vector)vecteur.get(2));
            session.setAttribute("global_vctMenusSousIndex", (Vector)vecteur.get(3)); 
            session.setAttribute("global_vctMenusId", (Vector)vecteur.get(4));
        
            //vector des services fils
            session.setAttribute("global_vctServiceFils",vctServiceFils);
        
            //critere de recherche en variable de session
            CriteresFiches criteresFiches=new CriteresFiches();
            session.setAttribute("global_criteresFichesRecherche",criteresFiches);
            
            // valeur "non cochees" par defaut, contient la liste des fiches selectionnees
            // par l'utilisateur lors de l'affichage de l'ensemble des fiches issues de la recherche
            Vector vector = new Vector();
            vector.add(new String("non cochées"));
            session.setAttribute("global_vctNumFichesCheckBox",vector);
        
            // si l'utilisateur est operateur et travaille avec le logiciel BCC,
            // on initialise les variables globales DDE
            if(utilisateurCourant.getService().equals(GlobalConst.PARAM_APPLI.getServiceOperateur())
                     && utilisateurCourant.getLoginBCC()!=null){
        
                session.setAttribute
                ("global_urlAppelEntrant",
                            new StringBuffer(String.valueOf(request.getScheme())).append("://").append(request.getServerName()).
                                append(":").append(request.getServerPort()).append(request.getContextPath()).
                                append("/").append(GlobalConst.ACTION_APPEL_ENTRANT).toString());
        
                session.setAttribute("global_DDE_Service",GlobalConst.DDE_SERVICE);
                session.setAttribute("global_DDE_Topic_Newcall",GlobalConst.DDE_TOPIC_NEWCALL);
                session.setAttribute("global_DDE_Topic_Tag",GlobalConst.DDE_TOPIC_TAG);
        
                session.setAttribute("global_DDE_I2DDE_Service",GlobalConst.DDE_I2DDE_SERVICE);
                session.setAttribute("global_DDE_I2DDE_Topic",GlobalConst.DDE_I2DDE_TOPIC);
                session.setAttribute("global_DDE_I2DDE_Applic",GlobalConst.DDE_I2DDE_APPLIC);
        
                session.setAttribute("global_enableLog",GlobalConst.ENABLE_LOG?"true":"false");
            }
        
            // charge la liste des sites Web relatif aux operateurs
            if(utilisateurCourant.getService().equals(GlobalConst.PARAM_APPLI.getServiceOperateur())){
                session.setAttribute("global_vctSitesWeb",BsIdentification.chargerSitesOperateurs());
            } 
          }
      }
          //forward sur la page d'accueil
          return mapping.findForward("afficherAccueil");
      }
}
