/*
 * Drives the screen that shows, creates and edits a fiche, as a Struts dispatch action whose
 * methods read and write shared state through setAttribute/getAttribute keys ending in "_map".
 * chargerInitial builds that state: it locks an existing fiche or prepares a new one from session
 * data left by the creation screen, fills the DynaActionForm with location, list and menu values,
 * and stores the fiche, its baseline clone, its callers and the questionnaire. Later requests read
 * the fiche back from "fiche_fiche_map". Most of them first call chargerQuestionsReponses, which
 * rebuilds the answers from the request parameters using the vector that construireQuestionnaire
 * stored. They then call enregistrerItem to copy form fields into the fiche bean before BsFiche or
 * BsService persist or notify. Because enregistrerItem reads the answers vector and the fiche's
 * nomenclature, the questionnaire must be built and the nomenclature set before any of these
 * actions run.
 */
package vdm.allomairie.ihm;

import java.io.IOException;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.StringTokenizer;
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

import vdm.allomairie.application.BsAppelant;
import vdm.allomairie.application.BsCommun;
import vdm.allomairie.application.BsFiche;
import vdm.allomairie.application.BsNomenclature;
import vdm.allomairie.application.BsService;
import vdm.allomairie.metier.Appelant;
import vdm.allomairie.metier.Arrondissement;
import vdm.allomairie.metier.Destination;
import vdm.allomairie.metier.Ecole;
import vdm.allomairie.metier.Fiche;
import vdm.allomairie.metier.FicheInfo;
import vdm.allomairie.metier.FicheQuestRep;
import vdm.allomairie.metier.FicheQuestRepPK;
import vdm.allomairie.metier.FicheServ;
import vdm.allomairie.metier.FicheServEtat;
import vdm.allomairie.metier.InfoType;
import vdm.allomairie.metier.Nomenclature;
import vdm.allomairie.metier.Provenance;
import vdm.allomairie.metier.Quartier;
import vdm.allomairie.metier.QuestRep;
import vdm.allomairie.metier.Question;
import vdm.allomairie.metier.Questionnaire;
import vdm.allomairie.metier.Reponse;
import vdm.allomairie.metier.Service;
import vdm.allomairie.metier.Source;
import vdm.allomairie.metier.Statut;
import vdm.allomairie.metier.Urgence;
import vdm.allomairie.metier.Utilisateur;
import vdm.allomairie.metier.Voie;
import vdm.allomairie.util.BooleanUtil;
import vdm.allomairie.util.ComparateurGenerique;
import vdm.allomairie.util.FonctionUtil;
import vdm.framework.widgets.web.Menu;

/**
 * Affichage ou creation de fiche
 */

public class ActFicheDetail extends AlloMairieDisptachAction {

	/**
	 * Entry point that opens an existing fiche or starts a new one. The fiche number comes from
	 * the NUMFICHE request parameter, or from the NUMFICHE request attribute when the parameter is
	 * missing or empty; creer and modifier set that attribute before forwarding. Any non-zero
	 * number loads and locks that fiche. Zero means creation, and the fiche is then filled from
	 * session attributes prefixed "fiche_creation_" and from the session form "frmFicheCreation".
	 * Every path ends on the afficherFicheDetail forward.
	 */
	public ActionForward chargerInitial(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException {

		HttpSession session = request.getSession();
		Utilisateur utilisateurCourant = (Utilisateur) session
				.getAttribute("global_utilisateurCourant");
        // Read once here and passed to BsFiche.chargerMenuEtDroit further down when the menu is
        // built.
        boolean operateur= utilisateurCourant.isOperateur();
		// The fiche shown before this request, read from the shared map; it is only used to
		// release its lock when UNLOCK is "true".
		Fiche fiche_fiche = (Fiche) getAttribute("fiche_fiche_map", request,
				true);
		DynaActionForm frm = (DynaActionForm) form;

		// deverrouillage de la fiche courante si le parametre UNLOCK est a true
		String fichesLieesOuSuivOuPrec = request.getParameter("UNLOCK") != null ? request.getParameter("UNLOCK")
				: "";
		// A missing UNLOCK parameter was turned into "" above, so this comparison cannot fail on
		// null. The previous fiche is unlocked before the new one is locked.
		if (fichesLieesOuSuivOuPrec.equals("true")) {
			BsFiche.unLockFiche(fiche_fiche, utilisateurCourant, session
					.getId());
		}

		// on initialise la fiche
        Integer numFiche= new Integer(0);
		Fiche fiche = null;
        // When the parameter and the attribute are both present, the parameter wins. For example,
        // NUMFICHE=123 in the query yields Integer 123 whatever the attribute holds.
        if ((request.getParameter("NUMFICHE")!=null && !request.getParameter("NUMFICHE").equals(""))||
                            (request.getAttribute("NUMFICHE")!=null && !request.getAttribute("NUMFICHE").equals(""))) {
			numFiche = new Integer(request.getParameter("NUMFICHE") != null && !request.getParameter("NUMFICHE").equals("") ? request.getParameter("NUMFICHE")
					: (String)request.getAttribute("NUMFICHE"));
			// lockFiche returns the fiche loaded with lock information. When another session
			// already holds it, the fiche comes back in consultation mode with that session's id
			// in numSession.
			fiche = BsFiche.lockFiche(numFiche,
					utilisateurCourant, session
							.getId());

			// message avertissant que la fiche est déjà ouverte dans une autre session
			if (fiche.getModeConsultation().equals(BooleanUtil.TRUE)
					&& !fiche.getNumSession().equals(session.getId())) {
				// The warning is shown only when the fiche is read-only and the lock belongs to a
				// different session. The text keeps the literal backslash sequences \n and \'
				// exactly as written.
				request.setAttribute("fiche_messageErreurPopUp",
						new StringBuffer("Fiche déjà ouverte par ")
								.append(
										fiche.getVerrouilleur().getLibUtilisateur())
								.append(
										".\\nCelle-ci n\\'est accessible qu\\'en consultation.")
								.toString());

			}

			// memorisation de la fiche init
			Fiche ficheInit = (Fiche) fiche.clone();
			// The clone is the baseline that ajouterServiceDesigne and modifier later pass to
			// BsFiche.modifierFiche together with the edited fiche.
			setAttribute("fiche_fiche_init_map", ficheInit, request, true);
            // NUMFICHE is emptied on the form. The initial-fiche number is shown through
            // formatNumFiche, with an empty string when the fiche has no initial fiche.
            frm.set("NUMFICHE", "");
            String numFicheInit = "";
            if (fiche.getNumFicheInit() != null) {
                numFicheInit = fiche.getNumFicheInit().getNumFiche().toString();
            }
            frm.set("NUMFICHEINIT", FonctionUtil.formatNumFiche(numFicheInit));
		} else {
			// creation d'une nouvelle fiche
			fiche = new Fiche(numFiche);
			// A new fiche keeps number 0, which every later test compares against new Integer(0)
			// to tell an unsaved fiche from a stored one. Its three flags start at FALSE.
			fiche.setModeConsultation(BooleanUtil.FALSE);
			fiche.setArchFiche(BooleanUtil.FALSE);
			fiche.setSupFiche(BooleanUtil.FALSE);
            // mise à jour du num fiche initiale s'il est présent en session
            String numFicheInit = "";
            // For a new fiche, an initial number left in the session goes into NUMFICHEINITTEMP,
            // not NUMFICHEINIT. A missing or empty session value is formatted from "".
            if (session.getAttribute("fiche_numFicheInit") != null && !session.getAttribute("fiche_numFicheInit").equals("")) {
                numFicheInit = (String) session.getAttribute("fiche_numFicheInit");
            }
            frm.set("NUMFICHEINITTEMP", FonctionUtil.formatNumFiche(numFicheInit));
		}

        // reactivation du controle d'existence de l'abonne
        frm.set("TESTPRCONTROLEEXISTEABONNE", BooleanUtil.TRUE);


		// Exactly one of the two branches below fills these locals. idCommune stays null when the
		// fiche has no voie or ecole, and in that state it is passed as is to the service-list
		// lookup further down.
		Nomenclature nomenclature = null;
		Appelant appelant = null;
		Vector vctContenuReponses = null;
		Vector vctServicesDesignes = null;
		Vector vctServiceDesigneTraite = null;
		Integer idCommune = null;
		// The form of the creation screen kept in the session. It supplies the caller in the
		// DOUBLON case and every location field when creating.
		DynaActionForm frmFicheCreation = (DynaActionForm) session.getAttribute("frmFicheCreation");

		// Existing fiche: the nomenclature is reloaded by its object and problem ids, and the
		// questionnaire is built from the answers already saved on the fiche.
		if (!fiche.getNumFiche().equals(new Integer(0))) {
			// recherche de la nomenclature sur la fiche
			nomenclature = (Nomenclature) BsNomenclature.chargerNomenclatureById(
							fiche.getNomenclature().getId().getObjet().getIdObjet(),
							fiche.getNomenclature().getId().getProbleme()
									.getIdProbleme());

			// construction du questionnaire
			construireQuestionnaire(request, null, fiche);

			// memorisation des reponses
			vctContenuReponses = new Vector();



			// With DOUBLON=true the caller typed on the creation form is carried over and the
			// fiche is flagged as a duplicate. Otherwise an empty caller from initAppelant is
			// used.
			if (request.getParameter("DOUBLON") != null
					&& request.getParameter("DOUBLON").equals("true")) {

				// on recupere l'appelant du formulaire precedent dans ce cas
				appelant = (Appelant) frmFicheCreation
						.get("APPELANT");

				// positionnement du flag de doublon
				fiche.setDoublon(BooleanUtil.TRUE);
			} else {
				appelant = BsAppelant.initAppelant();

				// positionnement du flag de doublon
				fiche.setDoublon(BooleanUtil.FALSE);
			}

			// The single caller being edited goes to one map and every caller already linked to
			// the fiche goes to another; modifier later checks each caller in that second array.
			setAttribute("fiche_appelant_map", appelant, request, true);

            Appelant[] appelants = BsAppelant.chargerAppelantByFiche(fiche.getNumFiche());
            setAttribute("fiche_appelants_map", appelants, request, true);

            // memorisation des données de la  fiche
            if (nomenclature.getDestination().getIdDestination().equals(Destination.VOIE.getIdDestination())) {
                // Destination VOIE with a stored voie: every voie, troncon, arrondissement and
                // quartier field is refilled from the fiche and from lists loaded for that voie.
                if ( fiche.getVoie() != null) {
                    frm.set("IDVOIE", fiche.getVoie().getId().getIdVoie().toString());
                    frm.set("CODERIVOLIVOIE", fiche.getVoie().getCodeRivoli());
                    frm.set("IDTRONCONSTATUT", fiche.getVoie().getTronconStatut().getIdTronconStatut());
                    // The returned vector holds troncon ids at index 0, labels at index 1, and at
                    // index 2 the "troncon|arrondissement|quartier" strings that
                    // chargerFromTroncon splits later.
                    Vector vctTroncons = BsCommun.chargerListTronconsByVoie(fiche.getVoie().getId().getIdVoie());
                    frm.set("IDTRONCON", (String []) vctTroncons.get(0));
                    frm.set("LIBTRONCON", (String []) vctTroncons.get(1));
                    setAttribute("fiche_valeur_pour_troncon_map", (String []) vctTroncons.get(2), request, true);
                    // The street number is set only when present, so the form keeps its previous
                    // BPNUMVOIE when the fiche has none.
                    if (fiche.getBpNumVoie() != null) {
                        frm.set("BPNUMVOIE", fiche.getBpNumVoie().toString());
                    }
                    Vector vctExtensionVoie = BsCommun.chargerListExtensionVoie();
                    frm.set("IDBPEXTVOIE", (String []) vctExtensionVoie.get(0));
                    frm.set("LIBBPEXTVOIE", (String []) vctExtensionVoie.get(1));
                    frm.set("BPEXTVOIE", fiche.getBpExtVoie());

                    // The label joins the voie type id, the part (empty when null) and the name
                    // with single spaces. A null part therefore leaves two adjacent spaces, for
                    // example "3  NAME".
                    frm.set("LIBELLEVOIE", new StringBuffer(String.valueOf(fiche.getVoie().getVoieType().getIdVoieType()))
                            .append(" ")
                            .append(fiche.getVoie().getPart() != null ? fiche.getVoie().getPart() : "")
                            .append(" ").append(fiche.getVoie().getLibVoie()).toString());
                    // Loads the arrondissements of the voie's commune and those the voie itself
                    // crosses. Commune entries that the voie also crosses get " *" appended.
                    Vector vctArrondFromCommune = BsCommun.chargerListArrondissementByCommune(
                            fiche.getVoie().getId().getCommune().getIdCommune());
                    Vector vctArrondFromVoie = BsCommun.chargerListArrondissementByVoiePourListe(
                            fiche.getVoie().getId().getIdVoie());
                    String [] idFromCommune = (String []) vctArrondFromCommune.get(0);
                    String [] libFromCommune = (String []) vctArrondFromCommune.get(1);
                    String [] idFromVoie = (String []) vctArrondFromVoie.get(0);
                    int compteurArrond = 0;
                    // For example, commune ids {1,2,3} and voie ids {2} turn label 2 into "label
                    // *". An id listed twice for the voie would receive the suffix twice.
                    for (int j = 0; j < idFromCommune.length; j++) {
                        String id = idFromCommune[j];
                        for (int k = 0; k < idFromVoie.length; k++) {
                            if (id.equals(idFromVoie[k])) {
                                String lib = new StringBuffer(String.valueOf(libFromCommune[j])).append(" *").toString();
                                libFromCommune[j] = lib;
                                compteurArrond++;
                            }
                        }
                    }
                    frm.set("IDARRONDISSEMENT", idFromCommune);
                    frm.set("LIBARRONDISSEMENT", libFromCommune);
                    // Empty string when the fiche has no arrondissement. That value then feeds the
                    // quartier lookup just below.
                    frm.set("ARRONDISSEMENT", (fiche.getArrondissement() == null ? "" : fiche.getArrondissement().getIdArrondissement().toString()));

                    frm.set("COMMUNE", fiche.getVoie().getId().getCommune().getLibCommune());
                    // The quartier list depends on the ARRONDISSEMENT value written to the form
                    // two steps earlier, so that assignment has to stay before this call.
                    Vector vctQuartierFromArrond = BsCommun.chargerListQuartierParArrondissements(frm.getString("ARRONDISSEMENT"));
                    Vector vctQuartierFromVoie = BsCommun.chargerListQuartierByVoiePourListe(fiche.getVoie().getId().getIdVoie());
                    String [] idQuartierFromArrond = (String []) vctQuartierFromArrond.get(0);
                    String [] libQuartierFromArrond = (String []) vctQuartierFromArrond.get(1);
                    String [] idQuartierFromVoie = (String []) vctQuartierFromVoie.get(0);
                    int compteurQuartier = 0;
                    // Same marking as for arrondissements: quartiers that also belong to the voie
                    // get " *" appended.
                    for (int j = 0; j < idQuartierFromArrond.length; j++) {
                        String id = idQuartierFromArrond[j];
                        for (int k = 0; k < idQuartierFromVoie.length; k++) {
                            if (id.equals(idQuartierFromVoie[k])) {
                                String lib = new StringBuffer(String.valueOf(libQuartierFromArrond[j])).append(" *").toString();
                                libQuartierFromArrond[j] = lib;
                                compteurQuartier++;
                            }
                        }
                    }
                    frm.set("IDQUARTIER", idQuartierFromArrond);
                    frm.set("LIBQUARTIER", libQuartierFromArrond);
                    frm.set("QUARTIER", ((fiche.getQuartier() == null) ? "" : fiche.getQuartier().getIdQuartier().toString()));
                    frm.set("LOCALISATION", fiche.getComLoc());
                    // The commune of the voie narrows the service list loaded near the end of the
                    // method.
                    idCommune = fiche.getVoie().getId().getCommune().getIdCommune();

                } else {
                    // No voie stored: scalar fields get "" and list fields get empty arrays, so
                    // the page renders empty selections rather than stale values.
                    frm.set("IDVOIE", "");
                    frm.set("CODERIVOLIVOIE", "");
                    frm.set("IDTRONCONSTATUT", "");
                    frm.set("TRONCON", "");
                    frm.set("IDTRONCON", new String[0]);
                    frm.set("LIBTRONCON", new String[0]);
                    frm.set("BPNUMVOIE", "");
                    frm.set("BPEXTVOIE", "");
                    frm.set("IDBPEXTVOIE", new String[0]);
                    frm.set("LIBBPEXTVOIE", new String[0]);
                    frm.set("LIBELLEVOIE", "");
                    frm.set("ARRONDISSEMENT", "");
                    frm.set("IDARRONDISSEMENT", new String[0]);
                    frm.set("LIBARRONDISSEMENT", new String[0]);
                    frm.set("COMMUNE", "");
                    frm.set("QUARTIER", "");
                    frm.set("IDQUARTIER", new String[0]);
                    frm.set("LIBQUARTIER", new String[0]);
                    frm.set("LOCALISATION", "");
                }
            } else if (nomenclature.getDestination().getIdDestination().equals(Destination.ECOLE.getIdDestination())) {
                // Destination ECOLE with a stored school. CODEACAD is built as
                // "communeId|codeAcad", for example commune 13 and code ABC give "13|ABC".
                if (fiche.getEcole() != null) {
                    Vector vctCodeAcad = BsCommun.chargerListEcoleActives();
                    frm.set("IDCODEACAD", (String []) vctCodeAcad.get(0));
                    frm.set("LIBCODEACAD", (String []) vctCodeAcad.get(1));
                    frm.set("CODEACAD", new StringBuffer()
                            .append(fiche.getEcole().getId().getCommune().getIdCommune())
                            .append("|")
                            .append(fiche.getEcole().getId().getCodeAcad()).toString());
                    frm.set("TYPEECOLE", fiche.getEcole().getTypeEcole());
                    frm.set("NOMECOLE", fiche.getEcole().getNom());
                    // The address is "adresse cp commune". String.valueOf turns a null adresse
                    // into the text "null".
                    frm.set("ADRESSEECOLE", new StringBuffer(String.valueOf(fiche.getEcole().getAdresse()))
                            .append(" ")
                            .append(fiche.getEcole().getCp())
                            .append(" ")
                            .append(fiche.getEcole().getId().getCommune().getLibCommune()).toString());
                    frm.set("LOCALISATION", fiche.getComLoc());
                    idCommune = fiche.getEcole().getId().getCommune().getIdCommune();
                } else {
                    // No school stored: the school fields are cleared.
                    frm.set("CODEACAD", "");
                    frm.set("IDCODEACAD", new String[0]);
                    frm.set("LIBCODEACAD", new String[0]);
                    frm.set("TYPEECOLE", "");
                    frm.set("NOMECOLE", "");
                    frm.set("ADRESSEECOLE", "");
                    frm.set("LOCALISATION", "");
                }
            }

            frm.set("COMMENTAIRES", fiche.getComment());
            // passage de l'état à vu ou vu après modif pour le service de l'utilisateur
            Iterator iterator = fiche.getFicheserv().iterator();
            // Runs only for users who are not operators and only on the entry whose service is the
            // user's own service. Opening the fiche moves that entry from NONVU to VU, or from
            // MODIFIE to VUAPRESMODIF, and each change is persisted.
            while (iterator.hasNext()) {
                FicheServ ficheServ = (FicheServ) iterator.next();
                // The clone is taken before any change so modifierFiceServ receives both the old
                // and the new state.
                FicheServ ficheServInit = (FicheServ) ficheServ.clone();
                if (!utilisateurCourant.isOperateur() && utilisateurCourant.getService().
                        getIdService().equals(ficheServ.getService().getIdService())) {
                    if (ficheServ.getFicheServEtat().getIdFicheServEtat().equals(FicheServEtat.NONVU.
                            getIdFicheServEtat())) {
                       ficheServ.setFicheServEtat(FicheServEtat.VU);
                       // The && binds tighter than ||, so this reads as: no execution date and
                       // either no waiting parent or a parent already executed. For example, a
                       // parent with a null dtExec blocks the info entry from being marked as
                       // read.
                       if (ficheServ.getPourInfo().equals(BooleanUtil.TRUE)       ) {
                           // une note d'information est validée lue si la dtExec est null et
                           // qu'il n'y a pas de ficheServAttente ou que celle-ci est exécutée
                           if ((ficheServ.getDtExec() == null) && (((ficheServ.getFicheServAttente() == null) ||
                                   (ficheServ.getFicheServAttente() != null) && (ficheServ.getFicheServAttente().getDtExec() != null))) ) {
                               ficheServ.setDtExec(new Date());
                           }
                       }
                       // Persists the VU transition against the clone taken before it.
                       BsService.modifierFicheServ(ficheServInit,ficheServ,utilisateurCourant,fiche);
                   }
                   // Tested after the first block. VU never equals MODIFIE, so a single entry
                   // cannot take both transitions in one pass.
                   if (ficheServ.getFicheServEtat().getIdFicheServEtat().equals(FicheServEtat.MODIFIE.
                           getIdFicheServEtat())) {
                      ficheServ.setFicheServEtat(FicheServEtat.VUAPRESMODIF);
                      if (ficheServ.getPourInfo().equals(BooleanUtil.TRUE)       ) {
                          // une note d'information est validée lue si la dtExec est null et
                          // qu'il n'y a pas de ficheServAttente ou que celle-ci est exécutée
                          if ((ficheServ.getDtExec() == null) &&
                              (((ficheServ.getFicheServAttente() == null) ||
                                (ficheServ.getFicheServAttente() != null) &&
                                (ficheServ.getFicheServAttente().getDtExec() != null))) ) {
                                    ficheServ.setDtExec(new Date());
                                }
                        }
                       // Persists the VUAPRESMODIF transition against the same clone.
                       BsService.modifierFicheServ(ficheServInit,ficheServ,utilisateurCourant,fiche);
                      }
                  }
            }
		} else
		{
            // Creation: the nomenclature chosen on the creation screen comes from the session, and
            // its visibility flags are copied onto the new fiche.
            if (fiche.getNumFiche().equals(new Integer(0))) {
                nomenclature = (Nomenclature) session.getAttribute("fiche_creation_nomenclature");
                fiche.setVisuApp(nomenclature.getVisuApp());
                fiche.setVisuAppComm(nomenclature.getVisuAppComm());
                // The same DOUBLON parameter as for an existing fiche sets the duplicate flag on
                // the new fiche.
                if (request.getParameter("DOUBLON") != null
                        && request.getParameter("DOUBLON").equals("true")) {


                    fiche.setDoublon(BooleanUtil.TRUE);
                } else {
                    fiche.setDoublon(BooleanUtil.FALSE);
                }
                // Tells the page to close the duplicates popup.
                request.setAttribute("fiche_flagPrFermerPopUpDoublons",
                        "true");

                // construction du vecteur avec les reponses
                construireQuestionnaire(request, nomenclature, null);

                // memorisation des reponses coches dans le formulaire précédent
                vctContenuReponses = (Vector) session.getAttribute("fiche_creation_vctContenuReponses");

                // Every location field, list arrays included, is copied from the creation form, so
                // the detail page shows what was entered there.
                frm.set("COMMENTAIRES", frmFicheCreation.getString("COMMENTAIRES"));
                if (nomenclature.getDestination().getIdDestination().equals(Destination.VOIE.getIdDestination())) {

                    frm.set("IDVOIE", frmFicheCreation.getString("IDVOIE"));
                    frm.set("CODERIVOLIVOIE", frmFicheCreation.getString("CODERIVOLIVOIE"));
                    frm.set("IDTRONCONSTATUT", frmFicheCreation.getString("IDTRONCONSTATUT"));
                    frm.set("TRONCON", frmFicheCreation.getString("TRONCON"));
                    frm.set("IDTRONCON", (String []) frmFicheCreation.get("IDTRONCON"));
                    frm.set("LIBTRONCON", (String []) frmFicheCreation.get("LIBTRONCON"));
                    // The troncon split values come from the session for a new fiche and are
                    // stored under the same key that chargerFromTroncon reads.
                    String [] tabValeursTroncon = (String []) session.getAttribute("fiche_creation_valeur_pour_troncon");
                    setAttribute("fiche_valeur_pour_troncon_map", tabValeursTroncon, request, true);
                    frm.set("BPNUMVOIE", frmFicheCreation.getString("BPNUMVOIE"));
                    frm.set("BPEXTVOIE", frmFicheCreation.getString("BPEXTVOIE"));
                    frm.set("IDBPEXTVOIE", (String []) frmFicheCreation.get("IDBPEXTVOIE"));
                    frm.set("LIBBPEXTVOIE", (String []) frmFicheCreation.get("LIBBPEXTVOIE"));
                    frm.set("LIBELLEVOIE", frmFicheCreation.getString("LIBELLEVOIE"));
                    frm.set("ARRONDISSEMENT", frmFicheCreation.getString("ARRONDISSEMENT"));
                    frm.set("IDARRONDISSEMENT", (String []) frmFicheCreation.get("IDARRONDISSEMENT"));
                    frm.set("LIBARRONDISSEMENT", (String []) frmFicheCreation.get("LIBARRONDISSEMENT"));
                    frm.set("COMMUNE", frmFicheCreation.getString("COMMUNE"));
                    frm.set("QUARTIER", frmFicheCreation.getString("QUARTIER"));
                    frm.set("IDQUARTIER", (String []) frmFicheCreation.get("IDQUARTIER"));
                    frm.set("LIBQUARTIER", (String []) frmFicheCreation.get("LIBQUARTIER"));
                    frm.set("LOCALISATION", frmFicheCreation.getString("LOCALISATION"));

                    // The voie object stored in the session sets both the fiche voie and the
                    // commune used for service lookups.
                    Voie voie = (Voie) session.getAttribute("fiche_creation_voie");
                    idCommune = voie.getId().getCommune().getIdCommune();
                    fiche.setVoie(voie);
                    // A blank arrondissement sets an empty Arrondissement object instead of null.
                    fiche.setArrondissement(!frmFicheCreation.getString("ARRONDISSEMENT").equals("")
                            ? BsFiche.chargerArrondissementById(
                                    new Integer(frmFicheCreation.getString("ARRONDISSEMENT")))
                            : new Arrondissement());
                } else if (nomenclature.getDestination().getIdDestination().equals(Destination.ECOLE.getIdDestination())) {

                    frm.set("CODEACAD", frmFicheCreation.getString("CODEACAD"));
                    frm.set("IDCODEACAD", (String[]) frmFicheCreation.get("IDCODEACAD"));
                    frm.set("LIBCODEACAD", (String[]) frmFicheCreation.get("LIBCODEACAD"));
                    frm.set("TYPEECOLE", frmFicheCreation.getString("TYPEECOLE"));
                    frm.set("NOMECOLE", frmFicheCreation.getString("NOMECOLE"));
                    frm.set("ADRESSEECOLE", frmFicheCreation.getString("ADRESSEECOLE"));
                    frm.set("LOCALISATION", frmFicheCreation.getString("LOCALISATION"));
                    // A school destination takes its school and commune from the session in the
                    // same way.
                    Ecole ecole = (Ecole) session.getAttribute("fiche_creation_ecole");
                    idCommune = ecole.getId().getCommune().getIdCommune();
                    fiche.setEcole(ecole);

                }

                // The caller from the creation form gets its civility replaced by the full object
                // loaded by id.
                appelant = (Appelant) frmFicheCreation.get("APPELANT");
                // chargement de la civilité
                appelant.setCivilite(BsAppelant.chargerCiviliteAppelant(
                        appelant.getCivilite().getIdCivilite()));
                setAttribute("fiche_appelant_map", appelant, request, true);
                // A new fiche has no stored callers yet, so an empty array stands in for the list
                // that modifier iterates.
                setAttribute("fiche_appelants_map", new Appelant[0], request, true);

                // ajout a la fiche des service designes en creation
                // recherche des services designes
                vctServicesDesignes = BsFiche.chargerListServiceDesigneByNomenclature(
                        nomenclature.getId().getObjet().getIdObjet(),
                        nomenclature.getId().getProbleme().getIdProbleme(), idCommune);
                // traitement de la liste des services designes
                vctServiceDesigneTraite = BsFiche.traiterListServiceDesigneByNomenclature(
                        vctServicesDesignes);
                // The services that the nomenclature designates for this commune are added to the
                // fiche before the first save.
                fiche = BsFiche.ajouterListFicheServASet(fiche,
                        vctServiceDesigneTraite);
            }
		}

        // Runs for both branches: every service entry gets a connected flag from
        // BsCommun.isConnectable.
        if (fiche.getFicheserv() != null) {
            Iterator iter = fiche.getFicheserv().iterator();
            while (iter.hasNext()) {
                FicheServ ficheServ = (FicheServ) iter.next();
                boolean testFicheServConnected = BsCommun.isConnectable(ficheServ);
                if (testFicheServConnected) {
                    ficheServ.setConnected(BooleanUtil.TRUE);
                } else {
                    ficheServ.setConnected(BooleanUtil.FALSE);
                }
            }
        }

		// enregistrerItem reads the urgence, destination, agenda and initial-number settings from
		// this nomenclature, so it must be on the fiche before any later action runs.
		fiche.setNomenclature(nomenclature);

		// enregistrement des questions/reponse
		setAttribute("fiche_vctContenuReponses_map", vctContenuReponses,
				request, true);

		// The fiche, new or locked, becomes the shared state that every other action in this class
		// reads.
		setAttribute("fiche_fiche_map", fiche, request, true);

		// ---------------MENU--------------
		Vector vctMenu = BsFiche.chargerMenuEtDroit(operateur, fiche, nomenclature);
		// mise à jour du menu et de l'objet menu
		BsFiche.setMenuColor(fiche.getNumFiche(), (Menu) vctMenu.get(0));
		// Index 0 of the menu vector is the Menu object, which setMenuColor adjusts for this fiche
		// number before it is stored. Indexes 1 to 4 are the companion vectors stored below.
		setAttribute("fiche_menus_map", (Menu) vctMenu.get(0), request,
				true);
		setAttribute("fiche_vctMenus_map", (Vector) vctMenu.get(1), request, true);
		setAttribute("fiche_vctMenusIndex_map", (Vector) vctMenu.get(2), request, true);
		setAttribute("fiche_vctMenusSousIndex_map", (Vector) vctMenu.get(3), request, true);
        setAttribute("fiche_vctMenusId_map", (Vector) vctMenu.get(4), request, true);
		// -----------FIN MENU -------------------

		// ----------CHARGEMENT DES PARAMETRES DANS LA PAGE ----------------

		// chargement des listes
		if (nomenclature.getSaisieProv() .equals(BooleanUtil.TRUE)) {
			// The provenance list is loaded only when the nomenclature allows entering a
			// provenance. The selected value is set only when the fiche already has one.
			Vector vctProvenance = BsCommun.chargerListProvenances();
			frm.set("IDPROVENANCE",  (String[]) vctProvenance.get(0));
			frm.set("LIBPROVENANCE", (String[]) vctProvenance.get(1));
			if ((fiche.getProvenance() != null)) {
				frm.set("PROVENANCE", fiche.getProvenance()
						.getIdProvenance().toString());
			}
		}

		// URGENCE holds "id|colour", with colour defaulting to EEEEEE. A stored fiche uses its own
		// urgence and a new fiche the nomenclature default, for example id 2 without colour gives
		// "2|EEEEEE". enregistrerItem splits this value back apart.
		if ((nomenclature.getUrgence() != null)) {
			Vector vctUrgence = BsCommun.chargerListUrgenceSeuleAvecCouleur();
			frm.set("IDURGENCE", (String[]) vctUrgence.get(0));
			frm.set("LIBURGENCE", (String[]) vctUrgence.get(1));
			if (!fiche.getNumFiche().equals(new Integer(0))) {
				frm.set("URGENCE", new StringBuffer(fiche.getUrgence().getIdUrgence().toString()).append("|").append((fiche.getUrgence().getCouleur() != null ? fiche.getUrgence().getCouleur(): "EEEEEE")).toString());
			} else {
				frm.set("URGENCE", new StringBuffer(nomenclature.getUrgence().getIdUrgence().toString()).append("|").append((nomenclature.getUrgence().getCouleur() != null ? nomenclature.getUrgence().getCouleur(): "EEEEEE")).toString());
			}
		}

		// Sources follow the same rule as provenances.
		if (nomenclature.getSaisieSourc() .equals(BooleanUtil.TRUE)) {
			Vector vctSource = BsCommun.chargerListSources();
			frm.set("IDSOURCE",  (String[]) vctSource.get(0));
			frm.set("LIBSOURCE", (String[]) vctSource.get(1));
			if ((fiche.getSource() != null)) {
				frm.set("SOURCE", fiche.getSource().getIdSource().toString());
			}
		}

		// chargement des dates
		// fonction de la nomenclature
		setAttribute("fiche_rdvOuInsPrAffichage_map", formatRdvOuInsPrAffichage(fiche, request), request, true);

		// les listes pr les services
		Vector vctService = BsCommun.chargerListServicesByNomenclature(
						nomenclature.getId().getObjet().getIdObjet(), nomenclature
								.getId().getProbleme().getIdProbleme(), idCommune);
		// Services offered for addition depend on the nomenclature and on idCommune. SERVICE is
		// reset so nothing is preselected.
		frm.set("IDSERVICE", (String[]) vctService.get(0));
		frm.set("LIBSERVICE", (String[]) vctService.get(1));
		frm.set("SERVICE", "");

		// les listes pr les services en attente
		Vector vctServiceEnAttente = chargerListeServiceEnAttente(fiche);
		// The entries that are not yet executed are listed as possible parents that a new service
		// can wait on.
		frm.set("IDSERVICEATTENTE", (String[]) vctServiceEnAttente.get(0));
		frm.set("LIBSERVICEATTENTE", (String[]) vctServiceEnAttente.get(1));
		frm.set("SERVICEATTENTE", "");

        // "E" is the default type. In ajouterServiceDesigne any other value marks the new service
        // as information only.
        frm.set("TYPESERVICE", "E");

		return mapping.findForward("afficherFicheDetail");
	}

	/**
	 * Redisplays the shared fiche without reading the form. The questionnaire is rebuilt from the
	 * answers saved on the fiche bean and the rdv/registration display is reformatted.
	 */
	public ActionForward charger(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException {

		Fiche fiche = (Fiche) getAttribute("fiche_fiche_map", request, true);
		// construction du questionnaire
		construireQuestionnaire(request, null, fiche);
		// formatage du rendez-vous ou de l'inscription pour l'affichage
		setAttribute("fiche_rdvOuInsPrAffichage_map", formatRdvOuInsPrAffichage(fiche, request), request, true);
		setAttribute("fiche_fiche_map", fiche, request, true);
		return mapping.findForward("afficherFicheDetail");
	}

	/**
	 * Adds a designated service chosen in SERVICE, optionally waiting on the entry chosen in
	 * SERVICEATTENTE. It then saves the form into the bean and, for a stored fiche, persists at
	 * once.
	 */
	public ActionForward ajouterServiceDesigne(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws IOException, ServletException {

		HttpSession session = request.getSession();
		Utilisateur utilisateurCourant = (Utilisateur) session
				.getAttribute("global_utilisateurCourant");
		Fiche fiche = (Fiche) getAttribute("fiche_fiche_map", request,
				true);
		DynaActionForm frm = (DynaActionForm) form;

		// recuperation des parametres du select des serviceAAjouter
		String idService = frm.getString("SERVICE");
        // TYPESERVICE selects whether the new service is executable ("E") or information only.
        String typeService = frm.getString("TYPESERVICE");
		// recuperation des parametres du select des serviceAttente
		String idEtOrdreServiceEnAttente = frm.getString("SERVICEATTENTE");
		// SERVICEATTENTE is "serviceId|ordre" as built by chargerListeServiceEnAttente. The
		// placeholder "" yields no tokens, so both slots stay null and no parent is searched.
		String[] tab = new String[2];
		StringTokenizer st = new StringTokenizer(idEtOrdreServiceEnAttente, "|");
		int i = 0;
		while (st.hasMoreTokens()) {
			tab[i] = st.nextToken();
			i = i + 1;
		}
		String idServiceEnAttente = tab[0];
		String ordreServiceEnAttente = tab[1];

		// With no service selected, the method skips straight to saving the questionnaire and form
		// data.
		if (!idService.equals("")) {
			// creation d'un ficheServ temporaire
			FicheServ ficheServAAjouter = new FicheServ();
			// recherche du service par son id
			Service service = BsService.chargerServiceById(new Integer(
					idService));
			// affectation du service
			ficheServAAjouter.setService(service);
			// A new entry always starts as NONVU and takes its info-only flag from TYPESERVICE.
			ficheServAAjouter.setFicheServEtat(FicheServEtat.NONVU);
            // prise en compte du type de service E ou I
            if (typeService.equals("E")) {
                ficheServAAjouter.setPourInfo(BooleanUtil.FALSE);
            } else {
                ficheServAAjouter.setPourInfo(BooleanUtil.TRUE);
            }
			// The new entry starts not printed, not purged and with no reminder.
			ficheServAAjouter.setEdite(BooleanUtil.FALSE);
			ficheServAAjouter.setEpur(BooleanUtil.FALSE);
			ficheServAAjouter.setRappelFicheServ(BooleanUtil.FALSE);
             // ajout de la fiche serv parente si un service en attente est sélectionné
			if (idServiceEnAttente != null && !idServiceEnAttente.equals("")) {

				// recherche du ficheServParent et affectation
				Set set = fiche.getFicheserv();
				// The parent must match both service id and ordre, for example "7|2" matches
				// service 7 at order 2. If several entries match, the last one wins; if none
				// match, no parent is set.
				Iterator iterFicheServPrAttente = set.iterator();
				while (iterFicheServPrAttente.hasNext()) {
					FicheServ ficheServTemp = (FicheServ) iterFicheServPrAttente
							.next();
					if (new Integer(idServiceEnAttente).equals(ficheServTemp
							.getService().getIdService())
							&& new Integer(ordreServiceEnAttente)
									.equals(ficheServTemp.getId().getOrdre())) {
						ficheServAAjouter.setFicheServAttente(ficheServTemp);
					}
				}
			}
			// The connected flag is computed before the entry is added, like the one set on load.
			boolean testFicheServConnected = BsCommun.isConnectable(ficheServAAjouter);
            if (testFicheServConnected) {
                ficheServAAjouter.setConnected(BooleanUtil.TRUE);
            } else {
                ficheServAAjouter.setConnected(BooleanUtil.FALSE);
            }
            // Ajout d'un ficheServ à la fiche
			fiche = BsFiche.ajouterFicheServ(fiche, ficheServAAjouter, new Date(),
					utilisateurCourant);

			// Only a stored fiche notifies the added service; the message returned is shown in the
			// popup. A new fiche gets its notifications from creer.
			if (!fiche.getNumFiche().equals(new Integer(0))) {
                // message ou email
                String message = BsFiche.envoyerMessageOuMailPrAjoutServiceDesigne(
                        fiche, utilisateurCourant, ficheServAAjouter);
                request.setAttribute("fiche_messageErreurPopUp", message);
			}

			// les listes pr les services en attente
			Vector vctServiceEnAttente = chargerListeServiceEnAttente(fiche);
			// The waiting list is rebuilt so that the newly added entry can be chosen as a parent.
			frm.set("IDSERVICEATTENTE", (String[]) vctServiceEnAttente.get(0));
			frm.set("LIBSERVICEATTENTE", (String[]) vctServiceEnAttente.get(1));
			// raz des champs select
			frm.set("SERVICE", "");
			// Both selects are cleared so a refresh does not add the same service again.
			frm.set("SERVICEATTENTE", "");
		}
		// chargement des questions/reponses coches dans le formulaire
		chargerQuestionsReponses(request);
		// enregistrement des modifications dans le bean fiche
		enregistrerItem(form, request);

		// A stored fiche goes back to ENCOURS and is saved against the baseline. The baseline then
		// takes the same status so that it matches what was just written.
		if (!fiche.getNumFiche().equals(new Integer(0))) {
			fiche.setStatut(Statut.ENCOURS);
			// modification de la fiche
			Fiche ficheInit = (Fiche) getAttribute("fiche_fiche_init_map", request, true);
			BsFiche.modifierFiche(ficheInit, fiche, utilisateurCourant);
			ficheInit.setStatut(fiche.getStatut());
		}
		return mapping.findForward("afficherFicheDetail");
	}

	/**
	 * Removes the entry whose ordre equals INDICESERVICE, unless another entry waits on it. In
	 * that case the message key frmFicheDetail.supressionServicesDesignes is saved as an error
	 * instead.
	 */
	public ActionForward supprimerServiceDesigne(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws IOException, ServletException {
		Fiche fiche = (Fiche) getAttribute("fiche_fiche_map", request,
				true);
		DynaActionForm frm = (DynaActionForm) form;
		boolean testPrSuppression = true;
		FicheServ ficheServASupp = null;
		String indiceService = frm.getString("INDICESERVICE");

		// recherche du ficheServ a supprimer
		Iterator iterFicheServ = fiche.getFicheserv().iterator();
		// The entry is found by ordre alone; if several share it, the last one iterated is kept.
		while (iterFicheServ.hasNext()) {
			FicheServ ficheServTemp = (FicheServ) iterFicheServ.next();
			if (ficheServTemp.getId().getOrdre().equals(
					new Integer(indiceService))) {
				ficheServASupp = ficheServTemp;
			}
		}
		// test si un autre ficheServ est en attente de celui-ci
		Iterator iterFicheServTestPrSupp = fiche.getFicheserv().iterator();
		// Deletion is refused as soon as one entry's waiting parent has the same id as the target.
		while (iterFicheServTestPrSupp.hasNext()) {
			FicheServ ficheServTestPrSupp = (FicheServ) iterFicheServTestPrSupp
					.next();
			if ((ficheServTestPrSupp.getFicheServAttente() != null)
					&& (ficheServASupp.getId().equals(ficheServTestPrSupp
							.getFicheServAttente().getId()))) {
				testPrSuppression = false;
				break;
			}
		}
		// si pas d'autre ficheServ en attente
		if (testPrSuppression) {
			// The fiche returned by supprimerFicheServ replaces the shared one.
			fiche = BsFiche.supprimerFicheServ(fiche, ficheServASupp);
			setAttribute("fiche_fiche_map", fiche, request, true);
		} else {
			ActionMessages msgErreurs = new ActionMessages();
			msgErreurs.add("id", new ActionMessage(
					"frmFicheDetail.supressionServicesDesignes"));
			saveErrors(request, msgErreurs);
		}

		// les listes pr les services en attente
		Vector vctServiceEnAttente = chargerListeServiceEnAttente(fiche);
		// The waiting list is rebuilt so that a removed entry no longer appears as a parent.
		frm.set("IDSERVICEATTENTE", (String[]) vctServiceEnAttente.get(0));
		frm.set("LIBSERVICEATTENTE", (String[]) vctServiceEnAttente.get(1));

		// chargement des questions/reponses coches dans le formulaire
		chargerQuestionsReponses(request);
		// enregistrement des modifications dans le bean fiche
		enregistrerItem(form, request);

		return mapping.findForward("afficherFicheDetail");
	}

	/**
	 * Reads the questionnaire answers from request parameters into fiche_vctContenuReponses_map.
	 * Consecutive rows of the same question form one group sharing a question index. A group of
	 * one reads REP<q>; a larger group reads REP<q><cb>, LIB<q><cb> and CB<q><cb>. For example,
	 * question A with one row then B with three rows reads REP0, then REP10, REP11 and REP12 along
	 * with LIB1x and CB1x.
	 */
	public void chargerQuestionsReponses(HttpServletRequest request) {
		// vecteur avec les questions/reponses
		Vector vctContenuReponses = new Vector();

		// recuperation du vecteur de questionnaires
		Vector vctQuestionnaires = (Vector) getAttribute(
				"fiche_vctQuestionnaire_map", request, true);

		// compteur pour la création des noms d'inputs
		int indiceCB = 0;
		// Starts at -1 so the first question gets index 0.
		int indiceFicheQuestRep = -1;
		int nbCbTotal = 0;
		Question questionTemp = new Question(new Integer(0));
		for (int x = 0; x < vctQuestionnaires.size(); x++) {
			Vector vector = (Vector) vctQuestionnaires.get(x);
			// recherche de la question associé à la FicheQuestRep
			Questionnaire questionnaire = (Questionnaire) vector.get(1);
			Question question = questionnaire.getQuestion();
			//test pour savoir si deux fois la même question (Check Box)
			if (!question.getIdQuestion().equals(questionTemp.getIdQuestion())) {

				indiceFicheQuestRep++;
				indiceCB = 0;
				// calcul du nombre de checkBox à afficher
				int cptRowSpan = 0;
				// The group size counts every row of the question in the whole vector, not only
				// the contiguous ones. nbCbTotal keeps that count for the following rows of the
				// group.
				for (int z = 0; z < vctQuestionnaires.size(); z++) {
					Vector vectorRecup = (Vector) vctQuestionnaires.get(z);
					Questionnaire questionnaireRecup = (Questionnaire) vectorRecup.get(1);
					Question questionRecup = questionnaireRecup.getQuestion();
					if (questionRecup.getIdQuestion().equals(question.getIdQuestion())) {
						cptRowSpan++;
						nbCbTotal = cptRowSpan;
					}
				}
				questionTemp = question;
			} else {
				// A row that repeats the previous question advances the checkbox index within the
				// group.
				indiceCB++;
			}
			// recherche des données par les parametres du formulaire
			String contenuReponse = "";
			String indiceTri = "";
			String CB = "";
			// recherche de la QuestRep associée
			Iterator iterReponse = questionnaire.getReponses().iterator();
			// construireQuestionnaire gives each Questionnaire copy exactly one QuestRep, so the
			// first element is the only one.
			QuestRep questRep = (QuestRep) iterReponse.next();

			Reponse reponse = questRep.getReponse();
			//recherche de la réponse saisie selon le cas (check Box ou non)
			if (nbCbTotal > 1) {
				contenuReponse = request
						.getParameter(new StringBuffer("REP").append(
								indiceFicheQuestRep).append(indiceCB)
								.toString());
				indiceTri = request.getParameter(new StringBuffer("LIB").append(
						indiceFicheQuestRep).append(indiceCB).toString());
				CB = request.getParameter(new StringBuffer("CB").append(
						indiceFicheQuestRep).append(indiceCB).toString());
				// An unchecked box sends no parameter and becomes "off". Single-row questions keep
				// CB as "", which enregistrerItem treats as selected.
				if (CB == null) {
					CB = "off";
				}
			} else {
				contenuReponse = request.getParameter(new StringBuffer("REP")
						.append(indiceFicheQuestRep).toString());
			}

			// ajout de l'objet FicheQuestrep pour enregstrement
			Vector vctMainRep = new Vector();
			vctMainRep.add(question);
			vctMainRep.add(reponse);
			vctMainRep.add(contenuReponse);
			vctMainRep.add(indiceTri);
			vctMainRep.add(CB);
			// The questionnaire is attached to the copied QuestRep so the FicheQuestRepPK built
			// from it in enregistrerItem carries the question.
			questRep.setQuestionnaire(questionnaire);
			vctMainRep.add(questRep);

			// ajout de l'objet au vecteur j=0 question j=1 reponse
			// j=2 contenu de la reponse j=3 indiceTri
			// j=4 contenu de la CB en on/off j=5 questRep associée à la ficheQuestRep
			vctContenuReponses.add(vctMainRep);
		}
		// memorisation des reponses cochées dans le formulaire
		setAttribute("fiche_vctContenuReponses_map", vctContenuReponses,
				request, true);
	}

	/**
	 * Runs before the page is left. For an unsaved fiche going anywhere but afficherAppelants, the
	 * caller is checked against the nomenclature. An empty result lets the superclass handle the
	 * navigation; any message saves the form into the bean and sends the user to the callers page.
	 */
	public ActionForward chargerSurOnBeforeUnload(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws IOException, ServletException {
		// chargement des questions reponses et des parametres du bean
		chargerQuestionsReponses(request);
		DynaActionForm frm = (DynaActionForm) form;
		Fiche fiche = (Fiche) getAttribute("fiche_fiche_map", request,
				true);

		// destination demandée par le formulaire
		String formDestination = frm.getString("ONBEFOREUNLOAD");
		// si la fiche n'est pas créée et que la destination n'est pas afficherAppelants,
		// controle de la fiche et de l'appelant
		if (fiche.getNumFiche().equals(new Integer(0))
				&& !formDestination.equals("afficherAppelants")) {
			String controleFicheEtAppelant = "";
			Appelant appelant = (Appelant) getAttribute(
					"fiche_appelant_map", request, true);
			// controle de la validité de l'appelant pour la nomenclature de la fiche
			controleFicheEtAppelant = BsAppelant.controle(appelant, fiche.getNomenclature());

			if (controleFicheEtAppelant.equals("")) {

				return super.chargerSurOnBeforeUnload(mapping, form, request,
						response);
			} else {
				// enregistrement des modifications dans le bean fiche
				enregistrerItem(form, request);
				request.setAttribute("fiche_messageErreurPopUp", controleFicheEtAppelant);
				return mapping.findForward("afficherAppelants");
			}
		} else {
			return super.chargerSurOnBeforeUnload(mapping, form, request,
					response);
		}
	}

	/**
	 * Creation sequence: read answers, save the form into the bean, check the initial fiche, check
	 * for an existing subscriber, check the caller, then create, notify and forward.
	 */
	public ActionForward creer(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException {
		DynaActionForm frm = (DynaActionForm) form;
		HttpSession session = request.getSession();

        // chargement des questions et reponse
		chargerQuestionsReponses(request);
		// enregistrement des modifications dans le bean fiche
		enregistrerItem(form, request);
		Fiche fiche = (Fiche) getAttribute("fiche_fiche_map", request,
				true);

		// Starts as "", so the test just below depends only on whether an initial fiche is set.
		String controleFicheEtAppelant = "";
		Appelant appelant = (Appelant) getAttribute("fiche_appelant_map",
				request, true);

		Nomenclature nomenclature = fiche.getNomenclature();
		// controle de l'existence de la fiche initiale si elle est renseignée
		if (controleFicheEtAppelant.equals("") && fiche.getNumFicheInit()!=null) {
			// An initial number that matches no stored fiche stops creation with a popup message.
			boolean testFicheExist = BsFiche.verifierExistenceFiche(fiche.getNumFicheInit().getNumFiche());
			if (!testFicheExist) {
				request.setAttribute("fiche_messageErreurPopUp", "Le numéro de fiche initiale n\\'existe pas !");
				return mapping.findForward("afficherFicheDetail");
			}
		}
		// controle de l'existence d'un abonné pour la confirmation à l'enregistrement
		boolean existe = false;
        // The subscriber lookup runs only when the form flag is TRUE (chargerInitial sets it), the
        // caller is a subscriber with no code yet, and either both name and first name or the
        // company name are non-empty.
        Integer test = (Integer)frm.get("TESTPRCONTROLEEXISTEABONNE");
		if((test.equals(BooleanUtil.TRUE))  && BooleanUtil.TRUE.equals(appelant.getAbon())
				&& (appelant.getId().getCodeAppelant() == null) &&
                    ((!(new String("")).equals(appelant.getNom()) && !(new String("")).equals(appelant.getPrenom()))
                            || !(new String("")).equals(appelant.getRaison()))){
			existe = BsAppelant.isExiste(appelant);
		}
		// A match stops creation and asks for confirmation; nothing has been saved at this point.
		if (existe) {
			request.setAttribute("fiche_messageErreurConfirm",
					"Un abonné avec le même nom et prénom ou la même raison sociale existe déjà. \\nConfirmez-vous la création du nouvel abonné ?");
			return mapping.findForward("afficherFicheDetail");
		}


		// controle sur la fiche et sur l'appelant
		controleFicheEtAppelant = BsAppelant.controle(appelant, nomenclature);

		// An empty control result means the caller is acceptable for this nomenclature.
		if (controleFicheEtAppelant.equals("")) {
			Utilisateur utilisateur = (Utilisateur) session.getAttribute("global_utilisateurCourant");
			// creation des appelants et de la fiche
			boolean erreurLorsDeCreation = BsFiche.creerFiche(fiche, appelant, utilisateur, true);
            if (!erreurLorsDeCreation) {
                request.setAttribute("fiche_messageErreurPopUp",
						"Erreur lors de la création ! Contactez votre administrateur.");
				return mapping.findForward("afficherFicheDetail");
            }

			// mise à jour du numero de la fiche dans la requete
			request.setAttribute("NUMFICHE", fiche.getNumFiche().toString());
            // raz du nombre de réservation affiché
            session.setAttribute("fiche_creation_nbResa", "");

            // envoie des messages
			String message = BsFiche.envoyerFiche(fiche, utilisateur, true, null);
			// envoyerFiche returns the notification message shown in the popup.
			request.setAttribute("fiche_messageErreurPopUp", message);

			//affectation des données de la fiche à la session
			session.setAttribute("fiche_initialisation_nomenclature",fiche.getNomenclature());
			// Stores this fiche's nomenclature, caller, school and location under
			// fiche_initialisation_* session keys, the same keys copierVoie and copierEcole write.
			// A missing street number is stored as "".
			session.setAttribute("fiche_initialisation_appelant",appelant);
			session.setAttribute("fiche_initialisation_ecole",fiche.getEcole());
			session.setAttribute("fiche_initialisation_voie",fiche.getVoie());
			session.setAttribute("fiche_initialisation_voie_arrondissement",fiche.getArrondissement());
			session.setAttribute("fiche_initialisation_voie_quartier",fiche.getQuartier());
			session.setAttribute("fiche_initialisation_voie_bpnumvoie",(fiche.getBpNumVoie() != null?fiche.getBpNumVoie().toString():""));
			session.setAttribute("fiche_initialisation_voie_bpextvoie",fiche.getBpExtVoie());

			// The NUMFICHE request attribute set above is the fallback that chargerInitial reads
			// when no parameter is given.
			return mapping.findForward("retourParFicheDetailInitial");
		} else {
			// alerte si erreur lors du controle de l'appelant
			request.setAttribute("fiche_messageErreurPopUp",
					controleFicheEtAppelant);
			// A failed caller check shows its message on the callers page.
			return mapping.findForward("afficherAppelants");
		}

	}

	/**
	 * Copies form fields into the shared fiche bean. It runs when the fiche is not in consultation
	 * mode or when this session holds the lock; otherwise the bean is left as it was.
	 */
	public void enregistrerItem(ActionForm form, HttpServletRequest request) {

		DynaActionForm frm = (DynaActionForm) form;

		Fiche fiche = (Fiche) getAttribute("fiche_fiche_map", request,
				true);
		// enregistrement des donnees des listes,commentaires,...
		
		// traitement des données selon le contexte
		// uniquement si on n'est pas en consultation ou si la fiche est verrouillée par cette session
		if (fiche.getModeConsultation().equals(BooleanUtil.FALSE) || fiche.getNumSession().equals(request.getSession().getId())) {
			// donnees du bloc 1
				// IdUrgence
				if (fiche.getNomenclature().getUrgence() != null) {
					// Splits URGENCE "id|colour" back into an Urgence, for example "2|EEEEEE"
					// gives id 2 with colour EEEEEE. It only runs when the nomenclature has an
					// urgence, which is also when chargerInitial fills the field.
					String[] tab = new String[2];
					StringTokenizer st = new StringTokenizer(frm.getString("URGENCE"), "|");
					int x = 0;
					while (st.hasMoreTokens()) {
						tab[x] = st.nextToken();
						x = x + 1;
					}
					Urgence urgence = new Urgence(new Integer(tab[0]));
					urgence.setCouleur(tab[1]);

					fiche.setUrgence(urgence);
				}
				// Provenance
				if (frm.getString("PROVENANCE") != null
						&& !frm.getString("PROVENANCE").equals("")) {
					// A blank provenance clears the fiche's provenance, while a blank SOURCE
					// further down leaves the existing source unchanged.
					fiche.setProvenance(new Provenance(new Integer(frm.getString("PROVENANCE"))));
				} else {
					fiche.setProvenance(null);
				}
				// Source
				if (frm.getString("SOURCE") != null
						&& !frm.getString("SOURCE").equals("")) {
					fiche.setSource(new Source(new Integer(frm.getString("SOURCE"))));
				}

			// donnees du bloc 2
				// Date butoir
			fiche.setDtMax(FonctionUtil.formatDate(frm.getString("DATEBUTEE")));

			// Numéro de fiche initiale
				if (fiche.getNomenclature().getSaisieNumFicheInit().equals(
						BooleanUtil.TRUE)) {
					// Runs only when the nomenclature allows entering an initial fiche; a blank
					// field then removes the link. With entry disabled, the stored link is kept.
					if (frm.getString("NUMFICHEINIT") != null
							&& !frm.getString("NUMFICHEINIT").equals("")) {
						fiche.setNumFicheInit(new Fiche(new Integer(frm
								.getString("NUMFICHEINIT"))));
					} else {
						fiche.setNumFicheInit(null);
					}
				}
			// donnees du bloc 3 suivant la destination voie ou ecole
			if (fiche.getNomenclature().getDestination().getIdDestination().equals(
					Destination.VOIE.getIdDestination())) {
                // voie quartier et arrondissement
                // Quartier
                if (!frm.getString("QUARTIER").equals("")) {
                    // Blank quartier, arrondissement or street number become null. A non-blank
                    // arrondissement is reloaded as a full object by id.
                    fiche.setQuartier(new Quartier(new Integer(frm.getString("QUARTIER"))));
                } else {fiche.setQuartier(null);}

                // Arrondissement
                if (!frm.getString("ARRONDISSEMENT").equals("")) {
                    Arrondissement arrondissement = BsCommun.chargerArrondissementById(new Integer(frm.getString("ARRONDISSEMENT")));
                    fiche.setArrondissement(arrondissement);
                } else {fiche.setArrondissement(null);}

				// localisation
				fiche.setComLoc(frm.getString("LOCALISATION"));

                // numéro de bp
                if (!frm.getString("BPNUMVOIE").equals("")) {
                    // BPNUMVOIE must be numeric here.
                    fiche.setBpNumVoie(new Integer(frm.getString("BPNUMVOIE")));
                } else {fiche.setBpNumVoie(null);}

                // extension du num de bp
                fiche.setBpExtVoie(frm.getString("BPEXTVOIE"));

			} else if (fiche.getNomenclature().getDestination().getIdDestination().equals(
					Destination.ECOLE.getIdDestination())) {
                // localisation
                fiche.setComLoc(frm.getString("LOCALISATION"));
			}
			// donnees du bloc 4
			// commentaires
			fiche.setComment(frm.getString("COMMENTAIRES"));

			// donnees du bloc 5
				// donnees du questionnaire
				// recuperation du vecteur avec les questions reponses
			Vector vctContenuReponses = (Vector) getAttribute(
					"fiche_vctContenuReponses_map", request, true);

			// FicheQuestRep a ajouter a la fiche
			TreeSet treeSet = new TreeSet(new ComparateurGenerique());

			// creation des FicheQuestRep a partir des reponses
			for (int i = 0; i < vctContenuReponses.size(); i++) {
				// Each answer row becomes a FicheQuestRep keyed by its QuestRep and this fiche.
				// The row holds the typed value at index 2, the order at index 3 and the checkbox
				// state at index 4.
				Vector vector = (Vector) vctContenuReponses.get(i);
				// creation de l'objet FicheQuestRep
				FicheQuestRep ficheQuestRep = new FicheQuestRep();
				QuestRep questRep = (QuestRep) vector.get(5);
				ficheQuestRep.setId(new FicheQuestRepPK(questRep, fiche));
				ficheQuestRep.setValFicheQuestRep((String) vector.get(2));
				// The order comes from the LIB parameter; an empty or missing value gives a null
				// order.
				Integer ordre = null;
				if (vector.get(3) != null
						&& !((String) vector.get(3)).equals("")) {
					ordre = new Integer((String) vector.get(3));
				}
				ficheQuestRep.setOrdre(ordre);

				// "on", and the "" used for single-row questions, mean selected. "off" means not
				// selected.
				Integer cb = BooleanUtil.FALSE;
				if ((((String) vector.get(4)).equals("on")
						|| ((String) vector.get(4)).equals(""))) {
					cb = BooleanUtil.TRUE;
				}
				ficheQuestRep.setSelect(cb);
				// The TreeSet relies on ComparateurGenerique, so two answers it ranks as equal are
				// stored only once.
				treeSet.add(ficheQuestRep);
			}
			// The new set replaces every answer previously held by the fiche.
			fiche.setFichequestrep(treeSet);

			// recherche de la question agenda éventuellement et enregistrement de la réponse
			String reponse = "";
			// When the nomenclature has an agenda question, its typed answer is looked up; if the
			// question appears on several rows, the last one wins.
			if ((fiche.getNomenclature().getAgenda() != null)) {
				// si la question agenda est paramétrée
				Question questionAgenda = fiche.getNomenclature().getAgenda().getQuestion();
				if (questionAgenda !=null) {
					for(int i =0;i<vctContenuReponses.size();i++) {
						Vector vector = (Vector) vctContenuReponses.get(i);
						Question question = (Question)vector.get(0);
						if (question.getIdQuestion().equals(questionAgenda.getIdQuestion())) {
							reponse = (String)vector.get(2);
						}
					}
				}
			}
			// The agenda answer is stored even when empty, so the key always reflects the latest
			// save.
			setAttribute("fiche_reponse_map", reponse, request, true);

			// The updated fiche is written back under the shared key.
			setAttribute("fiche_fiche_map", fiche, request, true);
		}
	}

	/**
	 * Construit les listes (id, libelle) des services designes non executes de la fiche.
	 */
	public static Vector chargerListeServiceEnAttente(Fiche fiche) {
		// Two passes over the same set: the first counts entries with no execution date, the
		// second fills arrays one longer than that count, with a placeholder at index 0. For
		// example, three entries with one executed give arrays of length 3.
		Vector vctListeServiceEnAttente = new Vector();
		// recherche de la taille
		Iterator iterPrTaille = fiche.getFicheserv().iterator();
		int taille = 0;
		while (iterPrTaille.hasNext()) {
			FicheServ ficheServ = (FicheServ) iterPrTaille.next();
			if (ficheServ.getDtExec() == null) {
				taille++;
			}
		}
		// creation des listes
		String[] idServiceAttente = new String[taille + 1];
		String[] libServiceAttente = new String[taille + 1];
		// The empty id at index 0 is what ajouterServiceDesigne reads as no parent selected.
		idServiceAttente[0] = "";
		libServiceAttente[0] = "Sélectionnez un service";
		Iterator iterator = fiche.getFicheserv().iterator();
		int i = 0;
		while(iterator.hasNext()) {
			FicheServ ficheServ = (FicheServ) iterator.next();
			if (ficheServ.getDtExec() == null) {
				// The id is "serviceId|ordre" and the label is "label (ordre)". For example,
				// service 7 at order 2 gives "7|2". A null service label shows as "null".
				idServiceAttente[i + 1] = new StringBuffer(
						ficheServ.getService().getIdService().toString()).append(
						"|").append(ficheServ.getId().getOrdre().toString()).toString();
				libServiceAttente[i + 1] = new StringBuffer(
						String.valueOf(ficheServ.getService().getLibService())).append(" (")
						.append(ficheServ.getId().getOrdre()).append(")")
						.toString();
				i++;
			}
		}

		vctListeServiceEnAttente.add(idServiceAttente);
		vctListeServiceEnAttente.add(libServiceAttente);

		return vctListeServiceEnAttente;
	}

	/**
	 * Construit le vecteur des questionnaires a partir de la nomenclature (creation)
	 * ou des reponses de la fiche (modification ou consultation).
	 */
	public void construireQuestionnaire(HttpServletRequest request, Nomenclature nomenclature, Fiche fiche) {

		// Each entry is a Vector of two elements: an Object[3] {value, selected flag, order} and a
		// Questionnaire copy holding one response. With both arguments null, an empty vector is
		// stored.
		Vector vctQuestionsReponses = new Vector();
		// on se trouve dans ce cas lors de la création
		if (nomenclature != null) {
			Iterator iterQuestionnaire = nomenclature.getQuestionnaires().iterator();
			while (iterQuestionnaire.hasNext()) {
				// The freshly built Questionnaire is replaced by the iterated one straight away;
				// only the iterated object is used.
				Questionnaire questionnaireRecup = new Questionnaire();
				questionnaireRecup = (Questionnaire) iterQuestionnaire.next();
				// On creation only active questionnaires and active responses are kept, one entry
				// per response.
				if (questionnaireRecup.getActif().equals(BooleanUtil.TRUE)) {
					Iterator iterator = questionnaireRecup.getReponses().iterator();
					while (iterator.hasNext()) {
						QuestRep questRepRecup = (QuestRep) iterator.next();
						if (questRepRecup.getActif().equals(BooleanUtil.TRUE)) {
							// creation d'une nouvelle reponse
							QuestRep questRepNew = new QuestRep();
							// The response is copied field by field so that
							// chargerQuestionsReponses attaches its questionnaire to this copy and
							// not to the shared nomenclature object.
							questRepNew.setIdQuestRep(questRepRecup .getIdQuestRep());
							questRepNew.setActif(questRepRecup.getActif());
							questRepNew.setDef(questRepRecup.getDef());
							questRepNew.setDelaiMax(questRepRecup.getDelaiMax());
							questRepNew.setDelaiMin(questRepRecup.getDelaiMin());
							questRepNew.setForceMax(questRepRecup.getForceMax());
							questRepNew.setForceMin(questRepRecup.getForceMin());
							questRepNew.setMax(questRepRecup.getMax());
							questRepNew.setMin(questRepRecup.getMin());
							questRepNew.setOrdre(questRepRecup.getOrdre());
							questRepNew.setReponse(questRepRecup.getReponse());
							questRepNew.setReponseType(questRepRecup.getReponseType());
                            questRepNew.setPrix(questRepRecup.getPrix());
							// creation d'un nouveau questionnaire avec la question et la réponse associée
							Questionnaire questionnaireNew = new Questionnaire();
							questionnaireNew.setActif(questionnaireRecup.getActif());
							questionnaireNew.setNbRepMax(questionnaireRecup.getNbRepMax());
							questionnaireNew.setNbRepMin(questionnaireRecup.getNbRepMin());
							questionnaireNew.setOrdre(questionnaireRecup.getOrdre());
							questionnaireNew.setQuestion(questionnaireRecup.getQuestion());
							questionnaireNew.setTrieRep(questionnaireRecup.getTrieRep());

							// The copy holds a single response, which chargerQuestionsReponses
							// reads with iterator().next().
							HashSet set = new HashSet();
							set.add(questRepNew);
							questionnaireNew.setReponses(set);

							// ajout du questionnaire au vecteur de questionnaire
							Vector vector = new Vector();
                            // A new fiche starts each row with the response default, not selected,
                            // order 0.
                            Object [] objects = new Object[3];
                            objects[0] = questRepNew.getDef();
                            objects[1] = BooleanUtil.FALSE;
                            objects[2] = new Integer(0);
							vector.add(objects);
							vector.add(questionnaireNew);
                            vctQuestionsReponses.add(vector);
						}
					}
				}
			}
		// dans ce cas on se trouve en modification ou consultation
		} else if (fiche != null) {

			// recherche des FicheQuestRep associe
			Iterator iterFicheQuestRep = fiche.getFichequestrep().iterator();
			// For a stored fiche, each saved answer gives one entry whatever its active flags. The
			// order follows the fiche's answer set.
			while (iterFicheQuestRep.hasNext()) {

				FicheQuestRep ficheQuestRepRecup = (FicheQuestRep) iterFicheQuestRep
						.next();
				Questionnaire questionnaireRecup = new Questionnaire();
				// The questionnaire is reached through the saved QuestRep, which is the link
				// chargerQuestionsReponses set before saving.
				questionnaireRecup = ficheQuestRepRecup.getId().getQuestRep().getQuestionnaire();
				// recherche de la QuestRep associe
				QuestRep questRepRecup = ficheQuestRepRecup.getId()
						.getQuestRep();

				// creation d'une nouvelle reponse
				QuestRep questRepNew = new QuestRep();
				questRepNew.setIdQuestRep(questRepRecup.getIdQuestRep());
				questRepNew.setActif(questRepRecup.getActif());
				questRepNew.setDef(questRepRecup.getDef());
				questRepNew.setDelaiMax(questRepRecup.getDelaiMax());
				questRepNew.setDelaiMin(questRepRecup.getDelaiMin());
				questRepNew.setForceMax(questRepRecup.getForceMax());
				questRepNew.setForceMin(questRepRecup.getForceMin());
				questRepNew.setMax(questRepRecup.getMax());
				questRepNew.setMin(questRepRecup.getMin());
				questRepNew.setOrdre(questRepRecup.getOrdre());
				questRepNew.setReponse(questRepRecup.getReponse());
				questRepNew.setReponseType(questRepRecup.getReponseType());
                questRepNew.setPrix( questRepRecup.getPrix());
                
				// creation d'un nouveau questionnaire avec la question et la réponse associée
				Questionnaire questionnaireNew = new Questionnaire();
				questionnaireNew.setActif(questionnaireRecup.getActif());
				questionnaireNew.setNbRepMax(questionnaireRecup.getNbRepMax());
				questionnaireNew.setNbRepMin(questionnaireRecup.getNbRepMin());
				questionnaireNew.setOrdre(questionnaireRecup.getOrdre());
				questionnaireNew.setQuestion(questionnaireRecup.getQuestion());
				questionnaireNew.setTrieRep(questionnaireRecup.getTrieRep());

				HashSet set = new HashSet();
				set.add(questRepNew);
				questionnaireNew.setReponses(set);

				// ajout du questionnaire au vecteur de questionnaire
				Vector vector = new Vector();
                Object [] objects = new Object[3];
                // A null saved value shows as "" and a null order as 0.
                objects[0] = (ficheQuestRepRecup.getValFicheQuestRep() != null ? ficheQuestRepRecup.getValFicheQuestRep():"");
                objects[1] = ficheQuestRepRecup.getSelect();
                objects[2] = (ficheQuestRepRecup.getOrdre() != null ? ficheQuestRepRecup.getOrdre():new Integer(0));
				vector.add(objects);
				vector.add(questionnaireNew);
                vctQuestionsReponses.add(vector);
			}
		}

		// memorisation du vecteur de questionnaires
		setAttribute("fiche_vctQuestionnaire_map", vctQuestionsReponses, request, true);
	}

	/**
	 * Saves changes to an existing fiche. It checks the initial fiche and every stored caller, then
	 * can mark all designated services as modified and notify them before saving.
	 */
	public ActionForward modifier(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException {
		DynaActionForm frm = (DynaActionForm) form;
		HttpSession session = request.getSession();
		Utilisateur utilisateurCourant = (Utilisateur) session.getAttribute("global_utilisateurCourant");
		Fiche fiche = (Fiche) getAttribute("fiche_fiche_map", request,
				true);
		Fiche ficheInit = (Fiche) getAttribute("fiche_fiche_init_map",
				request, true);

		// chargement des questions reponses et des parametres du bean
		chargerQuestionsReponses(request);
		// enregistrement des modifications dans le bean fiche
		enregistrerItem(form, request);

		// Starts as "", so the initial-fiche check just below depends only on whether a link is
		// set.
		String controleFicheEtAppelant = "";
		// controle de l'existence de la fiche initiale si elle est renseignée
		if (controleFicheEtAppelant.equals("") && fiche.getNumFicheInit()!=null) {
			boolean testFicheExist = true;
			testFicheExist = BsFiche.verifierExistenceFiche(fiche.getNumFicheInit().getNumFiche());
			if (!testFicheExist) {
				request.setAttribute("fiche_messageErreurPopUp", "Le numéro initial de la  fiche n\\'existe pas !");
				return mapping.findForward("afficherFicheDetail");
			}
		}

		// Each stored caller is checked in turn; the loop stops at the first non-empty message.
		Appelant[] appelants = (Appelant[]) getAttribute("fiche_appelants_map", request, true);
        Nomenclature nomenclature = fiche.getNomenclature();
        // controle sur la fiche et sur les appelants
        if (appelants != null) {
            for (int i =0;i < appelants.length;i++) {
                controleFicheEtAppelant = BsAppelant.controle(appelants[i], nomenclature);
                if (!controleFicheEtAppelant.equals(""))  {break;}
            }
        }

		// test pour savoir s'il y a une demande de mise à l'état modifié des services
		String testModifServ = frm.getString("CHAMP");
		// CHAMP "ok" asks to notify the services, and only runs when every caller passed. Only
		// entries in VU or VUAPRESMODIF move to MODIFIE, each persisted against its clone.
		if (testModifServ.equals("ok") && controleFicheEtAppelant.equals("")) {
			// passage à l'état modifié si l'état était vu ou vu après modif
			Iterator iterator = fiche.getFicheserv().iterator();
			while (iterator.hasNext()) {
				FicheServ ficheServ = (FicheServ) iterator.next();
				// copie du ficheServ avant modification
				FicheServ ficheServInit = (FicheServ) ficheServ.clone();
				// VU moves to MODIFIE.
				if (ficheServ.getFicheServEtat().getIdFicheServEtat().equals(FicheServEtat.VU.getIdFicheServEtat())) {
					ficheServ.setFicheServEtat(FicheServEtat.MODIFIE);
					BsService.modifierFicheServ(ficheServInit,ficheServ,utilisateurCourant,fiche);
				}
				// Tested after the VU block; an entry just set to MODIFIE no longer matches, so
				// each entry is saved at most once.
				if (ficheServ.getFicheServEtat().getIdFicheServEtat()
						.equals(FicheServEtat.VUAPRESMODIF.getIdFicheServEtat())) {
					ficheServ.setFicheServEtat(FicheServEtat.MODIFIE);
					BsService.modifierFicheServ(ficheServInit,ficheServ,utilisateurCourant,fiche);
				}
			}
			// création d'un ficheInfo pour signalement de la notification envoyée aux services connectables
			FicheInfo ficheInfo = new FicheInfo();
			// A history note records that connected services were notified, dated now and signed
			// by the current user.
			ficheInfo.setFiche(fiche);
			ficheInfo.setInfoType(InfoType.HISTO);
			ficheInfo.setDtCreation(new Date());
			ficheInfo.setCreateur(utilisateurCourant);
			ficheInfo.setTxtFicheInfo("Service(s) connecté(s) prévenu(s)");
			BsFiche.creerNote(ficheInfo);
            // envoi de la fiche aux services
              String message = BsFiche.envoyerFiche(fiche,utilisateurCourant,false,null);
              // envoyerFiche is called with false here, whereas creer passes true.
              request.setAttribute("fiche_messageErreurPopUp", message);
		}

        // A failed caller check skips the save and shows the message on the callers page.
        if (controleFicheEtAppelant.equals("")) {
            // modification des appelants et de la fiche
            Utilisateur utilisateur = (Utilisateur) session
                    .getAttribute("global_utilisateurCourant");

            // The baseline, the edited fiche and the callers are saved together; a false result is
            // handled as failure.
            boolean erreurLorsDeModification = BsFiche.modifierFiche(ficheInit, fiche, appelants, utilisateur);
            if (!erreurLorsDeModification) {
                request.setAttribute("fiche_messageErreurPopUp",
                    "Erreur lors de la modification ! Contactez votre administrateur.");
                return mapping.findForward("afficherFicheDetail");
            }
            // The number is placed on the request as the fallback chargerInitial reads.
            request.setAttribute("NUMFICHE", fiche.getNumFiche().toString());
            return mapping.findForward("retourParFicheDetailInitial");
        } else {
			request.setAttribute("fiche_messageErreurPopUp",
					controleFicheEtAppelant);
			return mapping.findForward("afficherAppelants");
		}
	}

	/**
	 * Saves the answers and form into the bean, hands the logical deletion to the three-argument
	 * supprimerFicheLogiquement, then shows the message returned by the deletion notification.
	 */
	public ActionForward supprimerFicheLogiquement(ActionMapping mapping,
			ActionForm form, HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException {
		HttpSession session = request.getSession();
		// recuperation de la fiche
		Fiche fiche = (Fiche) getAttribute("fiche_fiche_map", request,true);
		// recuperation de la fiche initiale
		Fiche ficheInit = (Fiche) getAttribute("fiche_fiche_init_map", request, true);

		Utilisateur utilisateurCourant = (Utilisateur) session.getAttribute("global_utilisateurCourant");
		// chargement des questions reponses et des parametres du bean
		chargerQuestionsReponses(request);
		enregistrerItem(form, request);

		// suppression de la fiche associe
		supprimerFicheLogiquement(fiche,ficheInit,utilisateurCourant);
		// The deletion message or mail is sent after the deletion call.
		String message = BsFiche.envoyerMessageOuMailPrSuppressionFiche(fiche,utilisateurCourant);
		request.setAttribute("fiche_messageErreurPopUp", message);

		return mapping.findForward("afficherFicheDetail");
	}

	/**
	 * After the arrondissement changes, reloads its quartiers, marks those of the fiche's voie
	 * with " *", and preselects one only when exactly one is marked. For example, two marked
	 * quartiers leave QUARTIER "". The troncon is cleared because it may no longer match.
	 */
	public ActionForward chargerFromArrond(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
    		throws IOException, ServletException {
		DynaActionForm frm = (DynaActionForm) form;
		Fiche fiche = (Fiche) getAttribute("fiche_fiche_map", request, true);
		Voie voie = fiche.getVoie();

        //recherche de la liste des quartiers possibles par rapport à l'arrondissement sélectionné
        //et par rapport à la voie initialement sélectionnée
        Vector vctQuartierFromArrond = BsCommun.chargerListQuartierParArrondissements(
                frm.getString("ARRONDISSEMENT"));
        Vector vctQuartierFromVoie = BsCommun.chargerListQuartierByVoiePourListe(voie.getId().getIdVoie());
        String [] idQuartierFromArrond = (String []) vctQuartierFromArrond.get(0);
        String [] libQuartierFromArrond = (String []) vctQuartierFromArrond.get(1);
        String [] idQuartierFromVoie = (String []) vctQuartierFromVoie.get(0);
        int compteurQuartier = 0;
        // Holds the id of the last matched quartier, which is meaningful only when exactly one
        // matched.
        String indiceQuartier = "";
        for (int j=0;j<idQuartierFromArrond.length;j++) {
            String id = idQuartierFromArrond[j];
            for (int k=0;k<idQuartierFromVoie.length;k++) {
                if (id.equals(idQuartierFromVoie[k])) {
                    String lib = new StringBuffer(String.valueOf(libQuartierFromArrond[j])).append(" *").toString();
                    libQuartierFromArrond[j] = lib;
                    compteurQuartier++;
                    indiceQuartier = id;
                }
            }
        }
        frm.set("IDQUARTIER", idQuartierFromArrond);
        frm.set("LIBQUARTIER", libQuartierFromArrond);
        //uniquement si il n'y a qu'un choix pour la sélection par défaut
        if (compteurQuartier == 1) {
            frm.set("QUARTIER", indiceQuartier);
        } else {
            frm.set("QUARTIER", "");
        }
        // raz du troncon
        frm.set("TRONCON", "");

		// The answers and form are saved so the refreshed page keeps what was typed.
		chargerQuestionsReponses(request);
		enregistrerItem(form, request);

		return mapping.findForward("afficherFicheDetail");
	}

    /**
     * Finds the stored "troncon|arrondissement|quartier" string whose first token equals TRONCON
     * and copies its arrondissement and quartier into the form. For example, "12|3|45" gives
     * ARRONDISSEMENT 3 and QUARTIER 45.
     */
    public ActionForward chargerFromTroncon(ActionMapping mapping, ActionForm form,HttpServletRequest request,
                                            HttpServletResponse response) throws IOException, ServletException {
        DynaActionForm frm = (DynaActionForm) form;
		Fiche fiche = (Fiche) getAttribute("fiche_fiche_map", request, true);
		Voie voie = fiche.getVoie();

        // recherche pour le troncon sélectionné le quartier et l'arrondissement
        String troncon = frm.getString("TRONCON");
        String [] valeurs = (String []) getAttribute("fiche_valeur_pour_troncon_map", request, true);
        String [] tab = new String[3];
        boolean trouve = false;

        // Empty entries are skipped. StringTokenizer drops empty tokens, so "12||45" gives
        // tab[1]="45" and tab[2]=null.
        for (int i = 0; i< valeurs.length; i++) {
            if (!valeurs[i].equals("")) {
                tab = new String[3];
                StringTokenizer st = new StringTokenizer(valeurs[i], "|");
				int j = 0;
				while (st.hasMoreTokens()) {
					tab[j] = st.nextToken();
					j = j + 1;
				}
				if (tab[0].equals(troncon)) {
                    trouve = true;
                    break;
                }
            }
        }
        // With no match the array is reset to nulls, so both fields below become "".
        if (!trouve) {
            tab = new String[3];
        }
        // The quartier list below is loaded from this new arrondissement, so this assignment must
        // come first.
        frm.set("ARRONDISSEMENT", tab[1] != null ? tab[1] : "");
        //recherche de la liste des quartiers de l'arrondissement et celui de la voie
        // sélectionné par défaut
        Vector vctQuartierFromArrond = BsCommun.chargerListQuartierParArrondissements(
                frm.getString("ARRONDISSEMENT"));
        Vector vctQuartierFromVoie = BsCommun.chargerListQuartierByVoiePourListe(voie.getId().getIdVoie());
        String [] idQuartierFromArrond = (String []) vctQuartierFromArrond.get(0);
        String [] libQuartierFromArrond = (String []) vctQuartierFromArrond.get(1);
        String [] idQuartierFromVoie = (String []) vctQuartierFromVoie.get(0);
        int compteurQuartier = 0;
        for (int j=0;j<idQuartierFromArrond.length;j++) {
            String id = idQuartierFromArrond[j];
            for (int k=0;k<idQuartierFromVoie.length;k++) {
                if (id.equals(idQuartierFromVoie[k])) {
                    String lib = new StringBuffer(String.valueOf(libQuartierFromArrond[j])).append(" *").toString();
                    libQuartierFromArrond[j] = lib;
                    compteurQuartier++;
                }
            }
        }
        frm.set("IDQUARTIER", idQuartierFromArrond);
        frm.set("LIBQUARTIER", libQuartierFromArrond);
        // The quartier of the troncon is selected directly, without the single-match rule used in
        // chargerFromArrond.
        frm.set("QUARTIER", tab[2] != null ? tab[2] : "");

		chargerQuestionsReponses(request);
		enregistrerItem(form, request);
        return mapping.findForward("afficherFicheDetail");
    }


    /**
     * Saves the form into the bean and asks the page to open the abandon popup. Answers are not
     * re-read here, so the answers vector from the previous request is reused.
     */
    public ActionForward abandonner(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException {

		// enregistrement des modifications dans le bean fiche
		enregistrerItem(form, request);
		request.setAttribute("fiche_flagPrOuvrirPopUpAbandon", "true");
		return mapping.findForward("afficherFicheDetail");
	}

    /**
     * Delegates to the two-argument helper of the same name, then saves the form into the bean.
     */
    public ActionForward copierNumFichePrNumFicheInit(ActionMapping mapping, ActionForm form,HttpServletRequest request,
                                                      HttpServletResponse response) throws IOException, ServletException {
		copierNumFichePrNumFicheInit(form, request);
        enregistrerItem(form, request);
		return mapping.findForward("afficherFicheDetail");
	}

    /**
     * Copies the nomenclature through the one-argument helper, then saves the form into the bean.
     */
    public ActionForward copierNomenclature(ActionMapping mapping, ActionForm form,HttpServletRequest request,
                    HttpServletResponse response) throws IOException, ServletException {
        copierNomenclature(request);
        enregistrerItem(form, request);
        return mapping.findForward("afficherFicheDetail");
    }


    /**
     * Stores the fiche's location under the same fiche_initialisation_* keys that creer writes.
     * The values come from the bean before enregistrerItem applies the current form, so they are
     * the last saved ones.
     */
    public ActionForward copierVoie(ActionMapping mapping, ActionForm form,HttpServletRequest request,
                                                      HttpServletResponse response) throws IOException, ServletException {
        HttpSession session= request.getSession();
        Fiche fiche = (Fiche) getAttribute("fiche_fiche_map", request, true);
		session.setAttribute("fiche_initialisation_voie",fiche.getVoie());
        session.setAttribute("fiche_initialisation_voie_arrondissement",fiche.getArrondissement());
        session.setAttribute("fiche_initialisation_voie_quartier",fiche.getQuartier());
        session.setAttribute("fiche_initialisation_voie_bpnumvoie",(fiche.getBpNumVoie() != null?fiche.getBpNumVoie().toString():""));
        session.setAttribute("fiche_initialisation_voie_bpextvoie",fiche.getBpExtVoie());

        enregistrerItem(form, request);
        return mapping.findForward("afficherFicheDetail");
    }


    /**
     * Stores the fiche's school in the session the same way, also before the form is applied.
     */
    public ActionForward copierEcole(ActionMapping mapping, ActionForm form,HttpServletRequest request,
                                                      HttpServletResponse response) throws IOException, ServletException {
		Fiche fiche = (Fiche) getAttribute("fiche_fiche_map", request, true);
        request.getSession().setAttribute("fiche_initialisation_ecole",fiche.getEcole());
        enregistrerItem(form, request);
        return mapping.findForward("afficherFicheDetail");
    }

}
