package vdm.allomairie.ihm;

import java.io.File;
import java.io.IOException;
import java.util.Date;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.apache.struts.action.DynaActionForm;
import org.apache.struts.upload.FormFile;

import vdm.allomairie.application.BsFiche;
import vdm.allomairie.application.BsMessagerie;
import vdm.allomairie.application.BsThesaurus;
import vdm.allomairie.metier.Fiche;
import vdm.allomairie.metier.FicheInfo;
import vdm.allomairie.metier.InfoType;
import vdm.allomairie.metier.Message;
import vdm.allomairie.metier.Utilisateur;
import vdm.allomairie.util.FonctionUtil;
import vdm.allomairie.util.GlobalConst;
import vdm.framework.util.Trace;

/** Action qui permet d'envoyer un mail.
 */
public class ActMail extends Action {

    /**
     * Two modes, chosen by ENVOYERMAIL. With "TRUE" the mail is sent and the flow forwards to
     * "fermer", or back to "afficherMail" with an error. Otherwise the entry form is filled from
     * the request parameters and shown.
     */
    public ActionForward execute(ActionMapping mapping,
    ActionForm form,
    HttpServletRequest request,
    HttpServletResponse response)
    throws IOException, ServletException {

        // conteneur qui permet de mettre les erreurs lors de la saisie
        ActionMessages msgErreurs = null;
        DynaActionForm frm = (DynaActionForm) form;

        HttpSession session = request.getSession();

        //récupère l'utilisateur courant
        Utilisateur utilCourant = (Utilisateur) session.getAttribute("global_utilisateurCourant");

        // ============================================================
        // RECUPERE LES PARAMETRES ENVOYES
        // parametres pour savoir si on vient du thesaurus ou non
        String thesaurus = request.getParameter("THESAURUS");
        // In the send branch only numFiche is taken from these parameters. Civilité, nom, prénom
        // and raison are read again from the form.
        String numFiche = request.getParameter("NUMFICHE");
        String civilite = request.getParameter("CIVILITE");
        String nom = request.getParameter("NOM");
        String prenom = request.getParameter("PRENOM");
        String raison = request.getParameter("RAISON");

        // le mail est-il a envoyer
        if (request.getParameter("ENVOYERMAIL")!=null && request.getParameter("ENVOYERMAIL").equals("TRUE")) {
            //on envoye le mail
            // récupère les fichiers a envoyer
            File[] arrayFile =  (File[])null;

            // arrayFile stays null when no file was uploaded, so sendMail then gets null as its
            // attachment list.
            FormFile file = null;
            File f = null;
            //on récupere le fichier qui a été envoyé si il existe
            if(frm.get("NEWFILE") != null && !frm.get("NEWFILE").toString().equals("")){
                // getName() keeps only the last path segment of the client file name, so the copy
                // is created directly inside documents/temp. At most one attachment is sent.
                file = (FormFile)frm.get("NEWFILE");
                //on le stocke dans une variable temp afin d'envoyer le mail
                // on recupere le repertoire dans le context
                File tempDir = new File(GlobalConst.PATH_APPLI.concat("/documents/temp"));
                // creation du fichier dans le repertoire temp (seul le nom du fichier est conservé)
                f = new File(tempDir, new File(file.getFileName()).getName());
                // copie le fichier dans le repertoire temp
                BsThesaurus.copier(file, f);
                // ajoute le fichier dans le tableau a envoyer si necessaire
                arrayFile = new File[1];
                arrayFile[0] = f;
            }

            // Any exception from sending or recording, including a non-numeric numFiche, ends in
            // the catch below. The user is then sent back to the form with mail.erreur.envoi.
            try{

                String texte = frm.getString("TEXTE");

                // si on vient de la vision d'une fiche (du thesaurus) il ne faut pas ajouter la fiche ni tracer le message
                if (thesaurus != null && thesaurus.equals("TRUE"))
                    // lancer le send mail
                    FonctionUtil.sendMail(GlobalConst.EMETTEUR_MAIL_AVEC_REPONSE, frm.getString("DESTINATAIRE"), "", GlobalConst.EMETTEUR_MAIL_AVEC_REPONSE, frm.getString("OBJET"), texte, arrayFile, GlobalConst.SERVEUR_SMTP);
                // sinon il faut créer un message avec le numéro de la fiche et tracer le message
                else {
                    // If the mail is not from the thesaurus and NUMFICHE is empty, nothing is sent
                    // or recorded, and the flow still forwards to "fermer".
                    if (!frm.getString("NUMFICHE").equals("")) {
                        // ajouter le numéro de la fiche et l'utilisateur a la fin du mail
                        texte = texte + GlobalConst.TXT_MAIL_REFERENCE + " " + FonctionUtil.formatNumFiche(numFiche) + "-" + utilCourant.getIdUtilisateur() + GlobalConst.TXT_MAIL_SANS_REPONSE;

                        // lancer le send mail
                        FonctionUtil.sendMail(GlobalConst.EMETTEUR_MAIL_SANS_REPONSE, frm.getString("DESTINATAIRE"), "", GlobalConst.EMETTEUR_MAIL_AVEC_REPONSE, frm.getString("OBJET"), texte, arrayFile, GlobalConst.SERVEUR_SMTP);

                        // The mail has already left when the message and note are written. If
                        // recording fails, the user sees a send error even though the mail went
                        // out.
                        Date date = new Date();
                        // création d'un objet message
                        Message msg = new Message();
                        msg.setCreateur(utilCourant);
                        msg.setDtCreation(date);
                        msg.setDestInit(frm.getString("DESTINATAIRE"));
                        msg.setObjet(frm.getString("OBJET"));
                        msg.setPriorite(GlobalConst.PARAM_APPLI.getPrioriteDefaut());
                        // This sentence is added after sending, so it appears only in the stored
                        // message, never in the mail itself.
                        if(f != null) texte = texte.concat("\n\n").concat("Le fichier ").concat(file.getFileName()).concat(" a \u00e9t\u00e9 joint au mail envoy\u00e9.\n");// ajout de la ligne indiquant qu'un fichier a été joint
                        msg.setTxtMessage(texte);
                        // new Integer throws NumberFormatException when numFiche is not numeric.
                        msg.setFiche(new Fiche(new Integer(numFiche)));
                        // création du message dans la base (sans destinataire)
                        BsMessagerie.envoyerMessage(msg, null);

                        // nouvelle note
                        // remplir l'objet fiche info
                        FicheInfo ficheInfo = new FicheInfo();
                        ficheInfo.setCreateur(utilCourant);
                        ficheInfo.setDtCreation(new Date());
                        ficheInfo.setFiche(new Fiche(new Integer(numFiche)));
                        // The note gets "civilité nom prénom" when both civilité and nom are
                        // filled. It gets raison only when both are empty. Otherwise it keeps the
                        // bare prefix.
                        String texteNote = "Mail envoy\u00e9 \u00e0 l'administr\u00e9 ";
                        if (!frm.getString("CIVILITE").equals("") && !frm.getString("NOM").equals(""))
                            texteNote = texteNote + frm.getString("CIVILITE") + " " + frm.getString("NOM") + " " + frm.getString("PRENOM");
                        if (frm.getString("CIVILITE").equals("") && frm.getString("NOM").equals("") && !frm.getString("RAISON").equals(""))
                            texteNote = texteNote + frm.getString("RAISON");
                        ficheInfo.setTxtFicheInfo(texteNote);
                        ficheInfo.setInfoType(InfoType.NOTE);

                        BsFiche.creerNote(ficheInfo);
                    }
                }
                // efface le fichier qui existe dans le répertoire temp
                if(f != null) f.delete();
            }
            catch(Exception e) {
                // e.getMessage() can be null, for example on a NullPointerException.
                Trace.printString(this.getClass().getName(), e.getMessage(), GlobalConst.ENABLE_LOG);
                e.printStackTrace();

                // comportement du programme
                msgErreurs = new ActionMessages();
                msgErreurs.add("mail.erreur.envoi",
                new ActionMessage("mail.erreur.envoi"));
                // sauve les erreurs
                saveErrors(request, msgErreurs);
                // efface le fichier qui existe dans le répertoire temp
                if(f != null) f.delete();

                return mapping.findForward("afficherMail");

            }

            // comportement du programme
            return mapping.findForward("fermer");

        }
        //sinon, afficher la page de saisie du mail
        else {
            //charger les paramètres en entrées : expediteur, objet
            //description
            // destinataire
            String dest = null;
            // With no "dest" parameter, DESTINATAIRE is set to null.
            if (request.getParameter("dest") != null)
                // récupère le destinataire
                dest = request.getParameter("dest");
            frm.set("DESTINATAIRE", dest);
            frm.set("OBJET", "");

            // récupère l'expéditeur
            frm.set("EXPEDITEUR", utilCourant.getLibUtilisateur());
            // si thesaurus = "true" on met un flag thesaurus a true
            if (thesaurus != null && thesaurus.equals("TRUE"))
                frm.set("THESAURUS", "TRUE");
            else
                frm.set("THESAURUS", "FALSE");
            // Vérifie la présence du numéro de la fiche, si elle existe on le récupère
            if (numFiche != null)
                frm.set("NUMFICHE", numFiche);
            else
                frm.set("NUMFICHE", "");
            // Unlike NUMFICHE, these fields are not reset when their parameter is absent.
            if (civilite != null)
                frm.set("CIVILITE", civilite);
            if (nom != null)
                frm.set("NOM", nom);
            if (prenom != null)
                frm.set("PRENOM", prenom);
            if (raison != null)
                frm.set("RAISON", raison);

            // comportement du programme
            return mapping.findForward("afficherMail");
        }
    }

}
