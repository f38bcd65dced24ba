/*
 * Builds and restores fiche search criteria for a Struts search screen. It moves values between
 * two DynaActionForm objects and a CriteresFiches object. The simple form arrives with each
 * request. The advanced form is read from the session attribute "frmFicheRechercheAvance" and may
 * be absent, in which case the advanced criteria are skipped. rechercher and sauvegarder normalise
 * the checkboxes, convert both forms into a fresh CriteresFiches and store it in the session under
 * "global_criteresFichesRecherche" or "global_criteresFichesRechercheSauvegarder", and restaurer
 * runs the reverse conversion from the saved object. Checkboxes hold "on" or "", and an empty
 * string means no selection in every list and text field.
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
import org.apache.struts.action.DynaActionForm;
import org.apache.struts.actions.DispatchAction;

import vdm.allomairie.application.BsCommun;
import vdm.allomairie.application.BsRechercheMultiCriteres;
import vdm.allomairie.metier.Appelant;
import vdm.allomairie.metier.AppelantPK;
import vdm.allomairie.metier.AppelantType;
import vdm.allomairie.metier.Arrondissement;
import vdm.allomairie.metier.Commune;
import vdm.allomairie.metier.Ecole;
import vdm.allomairie.metier.EcolePK;
import vdm.allomairie.metier.Intervenant;
import vdm.allomairie.metier.Motif;
import vdm.allomairie.metier.NomenTheme;
import vdm.allomairie.metier.Objet;
import vdm.allomairie.metier.Parametre;
import vdm.allomairie.metier.Probleme;
import vdm.allomairie.metier.Provenance;
import vdm.allomairie.metier.Quartier;
import vdm.allomairie.metier.Question;
import vdm.allomairie.metier.Reponse;
import vdm.allomairie.metier.Secteur;
import vdm.allomairie.metier.Service;
import vdm.allomairie.metier.Source;
import vdm.allomairie.metier.Statut;
import vdm.allomairie.metier.Urgence;
import vdm.allomairie.metier.Utilisateur;
import vdm.allomairie.metier.Voie;
import vdm.allomairie.metier.VoiePK;
import vdm.allomairie.util.BooleanUtil;
import vdm.allomairie.util.CriteresFiches;
import vdm.allomairie.util.FonctionUtil;
import vdm.allomairie.util.GlobalConst;
import vdm.framework.date.DateFormater;

/**
 * A DispatchAction: the request parameter configured on the action mapping names which public
 * method with the Struts action signature handles the request. The public static helpers take
 * forms and criteria as arguments and keep no state of their own. All state that must survive from
 * one request to the next therefore lives in the session, under the "global_*" and
 * "frmFicheRechercheAvance" attributes.
 */
public class ActFicheRecherche extends DispatchAction {
	
	/**
	 * Opens the screen from scratch. The form is first reset to its configured initial values,
	 * then effacer clears it field by field and puts an empty CriteresFiches in the session, and
	 * only then are all dropdown lists loaded. Setting ENCOURS at the end leaves only that status
	 * box checked, which is the same default that effacer establishes.
	 */
	public ActionForward charger(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
		HttpSession session = request.getSession();
		DynaActionForm frmFicheRecherche = (DynaActionForm) form;
        Utilisateur utilisateurCourant = (Utilisateur) session.getAttribute("global_utilisateurCourant");
        
		// DynaActionForm.initialize(mapping) sets every property back to the initial value
		// declared in the form-bean configuration. This drops whatever an earlier visit left in a
		// form kept across requests.
		frmFicheRecherche.initialize(mapping);
		// Storing null under a session attribute name removes the attribute, so this flag reads as
		// unset again afterwards.
		session.setAttribute("ficheRechercheAvance_PremiereFois",null);
		
		// Called only for its side effects, and its ActionForward is discarded. It also replaces
		// "global_criteresFichesRecherche" with an empty CriteresFiches, so no earlier search
		// criteria remain in the session.
		effacer(mapping, form, request, response);
        
		// Must run after effacer. The objet, probleme and quartier lists are looked up from
		// SERVICENOMEN, OBJET and ARRONDISSEMENT, which effacer has just emptied, so no old
		// selection filters them.
		chargerListeDeroulantes(frmFicheRecherche, utilisateurCourant, GlobalConst.PARAM_APPLI);
		frmFicheRecherche.set("ENCOURS", "on");
		return mapping.findForward("afficherFicheRecherche");
	}
	
    /**
     * Redisplays the search page with the form exactly as Struts populated it. It does not touch
     * the session or reload any list.
     */
    public ActionForward afficherPage (ActionMapping mapping, ActionForm form, 
                                       HttpServletRequest request, HttpServletResponse response) 
        throws IOException, ServletException {  
        return mapping.findForward("afficherFicheRecherche");
    }
	
	/**
	 * Forwards to the advanced page while keeping the simple form consistent. Struts only copies
	 * parameters present in the request, and a browser omits an unchecked checkbox, so a box the
	 * user just unchecked would otherwise keep its old "on". Each box missing from the request is
	 * therefore forced to "", the same clearing that majCheckBox performs.
	 */
	public ActionForward changerPage (ActionMapping mapping, ActionForm form, 
                                       HttpServletRequest request, HttpServletResponse response) 
        throws IOException, ServletException {  
		HttpSession session = request.getSession();
		DynaActionForm frmFicheRecherche = (DynaActionForm) form;
		Utilisateur utilisateurCourant = (Utilisateur) session.getAttribute("global_utilisateurCourant");
		
        if(request.getParameter("ENCOURS")==null) {
        	frmFicheRecherche.set("ENCOURS","");
        }
        if(request.getParameter("HORSDELAI")==null) {
        	frmFicheRecherche.set("HORSDELAI","");
        }
        if(request.getParameter("ENATTENTE")==null) {
        	frmFicheRecherche.set("ENATTENTE","");
        }
        if(request.getParameter("ABANDONNEES")==null) {
        	frmFicheRecherche.set("ABANDONNEES","");
        }
        if(request.getParameter("SUPPRIMEES")==null) {
        	frmFicheRecherche.set("SUPPRIMEES","");
        }
        if(request.getParameter("TRAITEES")==null) {
        	frmFicheRecherche.set("TRAITEES","");
        }
        if(request.getParameter("TOUTES")==null) {
        	frmFicheRecherche.set("TOUTES","");
        }
        if(request.getParameter("ARCHIVE")==null) {
        	frmFicheRecherche.set("ARCHIVE","");
        }
        // RAPPEL is cleared only for users whose service differs from the operator service of
        // GlobalConst.PARAM_APPLI. For operator-service users it keeps its previous value even
        // when absent from the request. The current user must be in the session, because
        // getService() is called on it unconditionally.
        if(!utilisateurCourant.getService().equals(GlobalConst.PARAM_APPLI.getServiceOperateur())) {
            if(request.getParameter("RAPPEL")==null) {
            	frmFicheRecherche.set("RAPPEL","");
            }
        }
        if(request.getParameter("INFORMATION")==null) {
        	frmFicheRecherche.set("INFORMATION","");
        }
        if(request.getParameter("EXECUTION")==null) {
        	frmFicheRecherche.set("EXECUTION","");
        }
        if(request.getParameter("RENDEZVOUS")==null) {
        	frmFicheRecherche.set("RENDEZVOUS","");
        }
        if(request.getParameter("INSCRIPTION")==null) {
        	frmFicheRecherche.set("INSCRIPTION","");
        }
        if(request.getParameter("PLUSOUMOINSDIX")==null) {
        	frmFicheRecherche.set("PLUSOUMOINSDIX","");
        }
        if(request.getParameter("LIMITROPHES")==null) {
        	frmFicheRecherche.set("LIMITROPHES","");
        }

	    return mapping.findForward("afficherFicheRechercheAvance");
    }
	
	/**
	 * Runs a search in three steps. It clears the unchecked boxes of the simple form, then
	 * converts the simple form and, when it exists, the session advanced form into a new
	 * CriteresFiches. Finally it publishes that object as "global_criteresFichesRecherche" and
	 * leaves "recherche_validation" set to "true" on the request for the forwarded page.
	 */
	public ActionForward rechercher(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException {
		HttpSession session = request.getSession();
		DynaActionForm frmFicheRecherche = (DynaActionForm) form;
		DynaActionForm frmFicheRechercheAvance = (DynaActionForm) session.getAttribute("frmFicheRechercheAvance");
		Utilisateur utilisateurCourant = (Utilisateur) session.getAttribute("global_utilisateurCourant");
		
		// seules les cases du formulaire simple sont remises a jour ici
		majCheckBox(frmFicheRecherche,null,request,utilisateurCourant,GlobalConst.PARAM_APPLI, true);
		// A fresh object is needed each time. remplirCritereFicheFromForms never resets voie,
		// ecole, appelant or toute when their fields are empty, so reusing an older object would
		// carry those values into the new search.
		CriteresFiches criteresFiches = new CriteresFiches();
		criteresFiches = remplirCritereFicheFromForms(criteresFiches,frmFicheRecherche,frmFicheRechercheAvance, utilisateurCourant,GlobalConst.PARAM_APPLI, request);
		session.setAttribute("global_criteresFichesRecherche", criteresFiches);
		request.setAttribute("recherche_validation", "true");
		return mapping.findForward("afficherFicheRecherche");
	}
	
    public void chargerListeDeroulantes(DynaActionForm frm, Utilisateur utilisateurCourant, Parametre paramAppli) {
        Vector vctOperateur = BsRechercheMultiCriteres
                .chargerListUtilisateurs(paramAppli.getServiceOperateur());
        // The operateur list holds the users of the operator service taken from paramAppli.
        // IDOPERATEUR and LIBOPERATEUR are parallel arrays, so index i of one labels index i of
        // the other.
        frm.set("IDOPERATEUR", (String[]) vctOperateur.get(0));
        frm.set("LIBOPERATEUR", (String[]) vctOperateur.get(1));

        Vector vctProvenance = BsCommun.chargerListProvenances();
        frm.set("IDPROVENANCE", (String[]) vctProvenance.get(0));
        frm.set("LIBPROVENANCE", (String[]) vctProvenance.get(1));

        Vector vctServiceNomen = BsRechercheMultiCriteres
                .chargerListServicesAvecNomenclatures();
        frm.set("IDSERVICENOMEN", (String[]) vctServiceNomen.get(0));
        frm.set("LIBSERVICENOMEN", (String[]) vctServiceNomen.get(1));

        Vector vctService = null;
        // Operator-service users get the list from chargerListServices. Other users get
        // chargerListServicesByIdParent for the id of their own service. The comparison is
        // Service.equals against paramAppli.getServiceOperateur(), the same test used by
        // changerPage, majCheckBox and the criteria conversions.
        if (utilisateurCourant.getService().equals(paramAppli.getServiceOperateur())) {
                vctService = BsRechercheMultiCriteres.chargerListServices();
        } else {
            vctService = BsRechercheMultiCriteres
                    .chargerListServicesByIdParent(utilisateurCourant.getService().getIdService());
        }
        frm.set("IDSERVICE", (String[]) vctService.get(0));
        frm.set("LIBSERVICE", (String[]) vctService.get(1));
        
        // Reads SERVICENOMEN from the form. Right after effacer this value is "", so the lookup is
        // called with an empty selection.
        Vector vctObjet = BsRechercheMultiCriteres
                .chargerListObjetCritere(frm
                        .getString("SERVICENOMEN"));
        frm.set("IDOBJET", (String[]) vctObjet.get(0));
        frm.set("LIBOBJET", (String[]) vctObjet.get(1));

        Vector vctProbleme = BsRechercheMultiCriteres
                .chargerListProblemeCritere(frm
                        .getString("SERVICENOMEN"), frm
                        .getString("OBJET"));
        frm.set("IDPROBLEME", (String[]) vctProbleme.get(0));
        frm.set("LIBPROBLEME", (String[]) vctProbleme.get(1));

        Vector vctArrondissement = BsRechercheMultiCriteres
                .chargerListArrondissements();
        frm.set("IDARRONDISSEMENT", (String[]) vctArrondissement.get(0));
        frm.set("LIBARRONDISSEMENT", (String[]) vctArrondissement.get(1));

        // Depends on ARRONDISSEMENT in the form, while the secteur and extension lists below take
        // no argument.
        Vector vctQuartier = BsCommun.chargerListQuartierParArrondissements(frm.getString("ARRONDISSEMENT"));
        frm.set("IDQUARTIER", (String[]) vctQuartier.get(0));
        frm.set("LIBQUARTIER", (String[]) vctQuartier.get(1));

        Vector vctSecteur = BsCommun.chargerListSecteurs();
        frm.set("IDSECTEUR", (String[]) vctSecteur.get(0));
        frm.set("LIBSECTEUR", (String[]) vctSecteur.get(1));

        Vector vctExtension = BsCommun.chargerListExtensionVoie();
        frm.set("IDBPEXTVOIE", (String[]) vctExtension.get(0));
        frm.set("LIBBPEXTVOIE", (String[]) vctExtension.get(1));
	}
	
    /**
     * Reloads only the objet, probleme and quartier lists from the values Struts just populated,
     * then clears the unchecked boxes of the simple form. Unlike the static variant, it does not
     * rewrite OBJET, PROBLEME or QUARTIER. The selected values therefore stay in the form even
     * when the reloaded lists no longer contain them.
     */
    public ActionForward chargerListeDeroulantesAvecDependances(ActionMapping mapping, ActionForm form, 
                                 HttpServletRequest request, HttpServletResponse response) 
                   throws IOException, ServletException {
        DynaActionForm frm = (DynaActionForm)form;
        HttpSession session = request.getSession();
        Utilisateur utilisateurCourant = (Utilisateur) session.getAttribute("global_utilisateurCourant");
        
        Vector vctObjet = BsRechercheMultiCriteres
        .chargerListObjetCritere(frm
                .getString("SERVICENOMEN"));
		frm.set("IDOBJET", (String[]) vctObjet.get(0));
		frm.set("LIBOBJET", (String[]) vctObjet.get(1));
		
		// The probleme list uses the OBJET value still held by the form, even when SERVICENOMEN
		// has just changed.
		Vector vctProbleme = BsRechercheMultiCriteres
		.chargerListProblemeCritere(frm
		.getString("SERVICENOMEN"), frm
		.getString("OBJET"));
		frm.set("IDPROBLEME", (String[]) vctProbleme.get(0));
		frm.set("LIBPROBLEME", (String[]) vctProbleme.get(1));
		
		Vector vctQuartier = BsCommun.chargerListQuartierParArrondissements(frm.getString("ARRONDISSEMENT"));
        frm.set("IDQUARTIER", (String[]) vctQuartier.get(0));
        frm.set("LIBQUARTIER", (String[]) vctQuartier.get(1));
        
        // Reads the application parameters from the session attribute "global_paramAppli", whereas
        // the other actions use GlobalConst.PARAM_APPLI. majCheckBox calls getServiceOperateur()
        // on this value, so the attribute must be set.
        Parametre paramAppli = (Parametre) session.getAttribute("global_paramAppli");
		
		DynaActionForm frmFicheRechercheAvance = (DynaActionForm) session.getAttribute("frmFicheRechercheAvance");
		// Passing true lets majCheckBox also process the advanced form when that form is in the
		// session.
		majCheckBox(frm,frmFicheRechercheAvance,request, utilisateurCourant,paramAppli, true);
		
		return mapping.findForward("afficherFicheRecherche");
    }
    
	
    /**
     * Static variant that takes the dependent selections from a CriteresFiches instead of the
     * request. SERVICENOMEN is still read from the form, so a caller restoring criteria must set
     * it first, as restaurerGlobal does through selectionnerListeDeroulantes. OBJET, PROBLEME and
     * QUARTIER are written from the criteria or emptied. With the empty CriteresFiches used by
     * effacer, all three become "".
     */
    public static void chargerListeDeroulantesAvecDependances(DynaActionForm frm, CriteresFiches criteresFiches) {
        Vector vctObjet = BsRechercheMultiCriteres
                .chargerListObjetCritere(frm
                        .getString("SERVICENOMEN"));
		frm.set("IDOBJET", (String[]) vctObjet.get(0));
		frm.set("LIBOBJET", (String[]) vctObjet.get(1));
		Objet objet = criteresFiches.getObjet();
		String indiceObjet = "";
		if(objet != null) {
		    indiceObjet = objet.getIdObjet().toString();
		    frm.set("OBJET",criteresFiches.getObjet().getIdObjet().toString());
		} else {
		    frm.set("OBJET","");
		    // With no objet, the form field becomes "" but the probleme lookup receives the string
		    // "0" as objet id. The quartier lookup below receives "" for a missing arrondissement.
		    indiceObjet = "0";
		}
		Vector vctProbleme = BsRechercheMultiCriteres
		.chargerListProblemeCritere(frm
		.getString("SERVICENOMEN"), indiceObjet);
		frm.set("IDPROBLEME", (String[]) vctProbleme.get(0));
		frm.set("LIBPROBLEME", (String[]) vctProbleme.get(1));
		if(criteresFiches.getProbleme() != null) {
		    frm.set("PROBLEME",criteresFiches.getProbleme().getIdProbleme().toString());
		} else {
		    frm.set("PROBLEME","");
		}
		Arrondissement arrondissement = criteresFiches.getArrondissement();
        // indiceArrondissement stays "" when the criteria hold no arrondissement. ARRONDISSEMENT
        // is written only in the non-null branch, so otherwise the field keeps its current value.
        String indiceArrondissement="";
            if(arrondissement != null) {
                indiceArrondissement = arrondissement.getIdArrondissement().toString();
                frm.set("ARRONDISSEMENT",criteresFiches.getArrondissement().getIdArrondissement().toString());
            } 
		Vector vctQuartier = BsCommun.chargerListQuartierParArrondissements(indiceArrondissement);
        frm.set("IDQUARTIER", (String[]) vctQuartier.get(0));
        frm.set("LIBQUARTIER", (String[]) vctQuartier.get(1));
        if(criteresFiches.getQuartier() != null) {
            frm.set("QUARTIER",criteresFiches.getQuartier().getIdQuartier().toString());
        } else {
            frm.set("QUARTIER","");
        }
    }
    
    /**
     * Reapplies the objet, probleme and quartier ids from the criteria after their lists have been
     * reloaded. Null criteria are skipped, so this method never clears a field.
     */
    public static void selectionnerListeDeroulantesAvecDependances(DynaActionForm frm, CriteresFiches criteresFiches) {
		Objet objet = criteresFiches.getObjet();
		if(objet != null) {
		    frm.set("OBJET",objet.getIdObjet().toString());
		} 
		Probleme probleme = criteresFiches.getProbleme();
		if(probleme != null) {
		    frm.set("PROBLEME",probleme.getIdProbleme().toString());
		} 
		Quartier quartier = criteresFiches.getQuartier();
        if(quartier != null) {
            frm.set("QUARTIER",quartier.getIdQuartier().toString());
        } 
    }
    
    /**
     * Copies the non-dependent selections from the criteria into the form, each as its id string
     * or "": operateur, provenance, service, nomenclature service, arrondissement, secteur and
     * street-number extension. SERVICE undoes the expansion done by remplirCritereFicheFromForms.
     * There, "00" means sansService for operator-service users and all child services of the
     * user's service for everyone else.
     */
    public static void selectionnerListeDeroulantes(CriteresFiches criteresFiches,DynaActionForm frm, Utilisateur utilisateurCourant,Parametre paramAppli) {
	Utilisateur ope = criteresFiches.getOperateur();
	if(ope != null) {
	    frm.set("OPERATEUR",ope.getIdUtilisateur().toString());
	} else {
	    frm.set("OPERATEUR","");
	}
	Provenance provenance =  criteresFiches.getProvenance();
	if(provenance != null) {
	    frm.set("PROVENANCE",provenance.getIdProvenance().toString());
	} else {
	    frm.set("PROVENANCE","");
	}
	// For an operator-service user, sansService maps back to "00". Otherwise the first designated
	// service is selected, or "" when there is none. Example: designated services [Service 7] give
	// SERVICE "7".
	if(utilisateurCourant.getService().equals(paramAppli.getServiceOperateur())) {
	    if(criteresFiches.isSansService()) {
		    frm.set("SERVICE","00");
            } else {
	            Service[] tabService = criteresFiches.getServicesDesignes();
                if(tabService != null) {
                    frm.set("SERVICE",tabService[0].getIdService().toString());
                } else {
                    frm.set("SERVICE","");
                }
            }
	} else {
	    // For other users, more than one designated service is shown as "00". Example: "00" saved
	    // for a service with three children yields three services and SERVICE "00", but with a
	    // single child SERVICE becomes that child's id. A null array leaves SERVICE untouched, and
	    // an empty array throws ArrayIndexOutOfBoundsException at tabService[0].
	    Service[] tabService = criteresFiches.getServicesDesignes();
                if(tabService != null) {
                    if(tabService.length>1) {
                        frm.set("SERVICE","00");
                    } else {
                	frm.set("SERVICE",tabService[0].getIdService().toString());
                    }
                } 
	}
	Service serviceNomenclature = criteresFiches.getServiceNomenclature();
	if(serviceNomenclature != null) {
	    frm.set("SERVICENOMEN",serviceNomenclature.getIdService().toString());
	} else {
	    frm.set("SERVICENOMEN","");
	}

	Arrondissement arrondissement = criteresFiches.getArrondissement();
	if(arrondissement != null) {
	    frm.set("ARRONDISSEMENT",arrondissement.getIdArrondissement().toString());
	} else {
	    frm.set("ARRONDISSEMENT","");
	}
	Secteur secteur = criteresFiches.getSecteur();
	if(secteur != null) {
	    frm.set("SECTEUR",secteur.getIdSecteur().toString());
	} else {
	    frm.set("SECTEUR","");
	}

	// The extension is a plain string in the criteria and is copied as is.
	String ext = criteresFiches.getBpExt();
	if(ext != null) {
	    frm.set("BPEXTVOIE",ext);
	} else {
	    frm.set("BPEXTVOIE","");
	}
    }
    
    /**
     * Sets every checkbox of the simple form to "on" or "" from the criteria, the inverse of the
     * checkbox part of remplirCritereFicheFromForms. The six status boxes are first computed from
     * the statuts array and then overridden by the toute flag. Each other box mirrors one boolean
     * of the criteria.
     */
    public static void cocherCheckbox(CriteresFiches criteresFiches,DynaActionForm frm, Utilisateur utilisateurCourant,Parametre paramAppli) {
	Statut[] tabStatut = criteresFiches.getStatuts();
	String encours = "";
	String horsdelai= "";
	String enattente= "";
	String abandonnees= "";
	String supprimees= "";
	String traitees= "";
	if(tabStatut != null) {
	    // Statuses are matched by getIdStatut() against the Statut constants, so an array built
	    // elsewhere with equal ids still checks the right box. Unknown ids are ignored, and
	    // duplicates set the same box again.
	    for (int i = 0; i < tabStatut.length; i++) {
		Statut statut = tabStatut[i];
		if (statut.getIdStatut().equals(Statut.ENCOURS.getIdStatut())) {
		    encours = "on";
		} 
		if (statut.getIdStatut().equals(Statut.HORSDELAI.getIdStatut())) {
		    horsdelai = "on";
		} 
		if (statut.getIdStatut().equals(Statut.ATTENTE.getIdStatut())) {
		    enattente = "on";
		} 
		if (statut.getIdStatut().equals(Statut.ABANDON.getIdStatut())) {
			abandonnees = "on";
			} 
		if (statut.getIdStatut().equals(Statut.SUPPRIME.getIdStatut())) {
			supprimees = "on";
		}
		if (statut.getIdStatut().equals(Statut.TRAITE.getIdStatut())) {
			traitees = "on";
		}
	    }
	}
    // All six boxes are written even when the array is null, which clears boxes left from a
    // previous state. Example: statuts [ENCOURS, TRAITE] gives ENCOURS and TRAITEES "on" and the
    // other four "".
    frm.set("ENCOURS",encours);
    frm.set("HORSDELAI",horsdelai);
    frm.set("ENATTENTE",enattente);
    frm.set("ABANDONNEES",abandonnees);
    frm.set("SUPPRIMEES",supprimees);
    frm.set("TRAITEES",traitees);
	
	// remplirCritereFicheFromForms stores a null statuts array when TOUTES is checked, so this
	// override is what turns each status box back on. Example: with TOUTES and ENCOURS checked,
	// saving gives statuts null and toute true, and restoring sets all seven boxes to "on".
	if(criteresFiches.isToute()) {
	    frm.set("TOUTES","on");
	    frm.set("ENCOURS","on");
	    frm.set("HORSDELAI","on");
	    frm.set("ENATTENTE","on");
	    frm.set("ABANDONNEES","on");
	    frm.set("SUPPRIMEES","on");
	    frm.set("TRAITEES","on");
	} else {
	    frm.set("TOUTES","");
	}
	if(criteresFiches.isVisuArchive()) {
	    frm.set("ARCHIVE","on");
	} else {
	    frm.set("ARCHIVE","");
	}
	// RAPPEL is written here for every user, whereas majCheckBox clears it only for users outside
	// the operator service.
	if(criteresFiches.isAvecRappelService()) {
	    frm.set("RAPPEL","on");
	} else {
	    frm.set("RAPPEL","");
	}
	if(criteresFiches.isPourExecution()) {
	    frm.set("EXECUTION","on");
	} else {
	    frm.set("EXECUTION","");
	}
	
	if(criteresFiches.isPourInformation()) {
		    frm.set("INFORMATION","on");
	} else {
	    frm.set("INFORMATION","");
	}
	if(criteresFiches.isSansRdv()) {
	    frm.set("RENDEZVOUS","on");
	} else {
	    frm.set("RENDEZVOUS","");
	}
	 
	if(criteresFiches.isSansInscr()) {
	    frm.set("INSCRIPTION","on");
	} else {
	    frm.set("INSCRIPTION","");
	}
	
	if(criteresFiches.isPlusOuMoinsDix()) {
	    frm.set("PLUSOUMOINSDIX","on");
	} else {
	    frm.set("PLUSOUMOINSDIX","");
	}
	
	if(criteresFiches.isVoiesLimitrophes()) {
	    frm.set("LIMITROPHES","on");
	} else {
	    frm.set("LIMITROPHES","");
	}
    }

    /**
     * Writes the free-text and hidden-key fields of the simple form from the criteria, each as ""
     * when the criterion is null. Creation dates are formatted as dd/MM/yyyy through DateFormater.
     * Voie, ecole and abonne appelant each fill a visible label plus the hidden key parts that
     * remplirCritereFicheFromForms needs to rebuild their composite keys.
     */
    public static void remplirInputText(CriteresFiches criteresFiches,DynaActionForm frm, Utilisateur utilisateurCourant,Parametre paramAppli) {
		if(criteresFiches.getNumFiche() != null) {
	    frm.set("NUMFICHE",criteresFiches.getNumFiche());
		} else {
		    frm.set("NUMFICHE","");
		}
	if(criteresFiches.getDtCreationDeb() != null) {
	    frm.set("DATECREATIONDEB",DateFormater.getDate(criteresFiches.getDtCreationDeb(),"dd/MM/yyyy"));
	} else {
	    frm.set("DATECREATIONDEB","");
	}
	if(criteresFiches.getDtCreationFin() != null) {
	    frm.set("DATECREATIONFIN",DateFormater.getDate(criteresFiches.getDtCreationFin(),"dd/MM/yyyy"));
	} else {
	    frm.set("DATECREATIONFIN","");
	}
	if(criteresFiches.getBpNum() != null) {
	    frm.set("BPNUMVOIE",criteresFiches.getBpNum().toString());
	} else {
	    frm.set("BPNUMVOIE","");
	}
	// The voie key is a VoiePK of commune and voie id. Both parts go to the hidden fields IDVOIE
	// and IDCOMMUNEVOIE, and remplirCritereFicheFromForms parses both as integers.
	if(criteresFiches.getVoie() != null) {
	    frm.set("VOIESEL",criteresFiches.getVoie().getLibVoie());
	    frm.set("IDVOIE",criteresFiches.getVoie().getId().getIdVoie().toString());
	    frm.set("IDCOMMUNEVOIE",criteresFiches.getVoie().getId().getCommune().getIdCommune().toString());	
    } else {
	    frm.set("VOIESEL","");
        frm.set("IDVOIE","");
        frm.set("IDCOMMUNEVOIE","");
    }
	if(criteresFiches.getLibAppelant() != null) {
	    frm.set("LIBAPPELANT",criteresFiches.getLibAppelant());
	} else {
	    frm.set("LIBAPPELANT","");
	}
	// The ecole key goes into ECOLECOMMUNE (commune id) and CODEACAD (getCodeAcad()). CODEACAD is
	// read back as a string, not parsed.
	if(criteresFiches.getEcole() != null) {
	    frm.set("ECOLESEL",criteresFiches.getEcole().getNom());  
	    frm.set("ECOLECOMMUNE",criteresFiches.getEcole().getId().getCommune().getIdCommune().toString()); 
	    frm.set("CODEACAD",criteresFiches.getEcole().getId().getCodeAcad().toString());	    
	} else {
	    frm.set("ECOLESEL",""); 
	    frm.set("ECOLECOMMUNE","");	    
	    frm.set("CODEACAD","");	    
	}
	// The appelant key goes into IDAPPELANTTYPE (type id) and CODEAPPELANT (code), while
	// APPELANTSEL carries the name.
	if(criteresFiches.getAppAbonne() != null) {
	    frm.set("APPELANTSEL",criteresFiches.getAppAbonne().getNom());
    	frm.set("CODEAPPELANT",criteresFiches.getAppAbonne().getId().getCodeAppelant().toString());
    	frm.set("IDAPPELANTTYPE",criteresFiches.getAppAbonne().getId().getAppelantType().getIdAppelantType().toString());
	} else {
	    frm.set("APPELANTSEL","");
        frm.set("CODEAPPELANT","");
        frm.set("IDAPPELANTTYPE","");
	}
    }
    
	/**
	 * Converts the forms into criteria and returns the same object it was given. The simple form
	 * is always read, and the advanced form only when it is not null. For each list selection, a
	 * non-empty id is parsed with new Integer(...) into a new entity whose label comes from a LIB*
	 * field, and an empty or null id sets the criterion to null. A non-numeric id throws
	 * NumberFormatException. Checkbox values are compared with "on" and must not be null, which is
	 * why majCheckBox writes "" for unchecked boxes.
	 */
	public static CriteresFiches remplirCritereFicheFromForms(CriteresFiches criteresFiches,
			DynaActionForm frmFicheRecherche, DynaActionForm frmFicheRechercheAvance, 
			Utilisateur utilisateurCourant, Parametre paramAppli, HttpServletRequest request) {
		
		// Statuses are collected in the fixed order ENCOURS, HORSDELAI, ATTENTE, ABANDON,
		// SUPPRIME, TRAITE.
		Vector vctStatut = new Vector();
		if (((String) frmFicheRecherche.get("ENCOURS")).equals("on")) {
			vctStatut.add(Statut.ENCOURS);
		} 
		if (((String) frmFicheRecherche.get("HORSDELAI")).equals("on")) {
			vctStatut.add(Statut.HORSDELAI);
		} 
		if (((String) frmFicheRecherche.get("ENATTENTE")).equals("on")) {
		        vctStatut.add(Statut.ATTENTE);
			} 
		if (((String) frmFicheRecherche.get("ABANDONNEES")).equals("on")) {
	            vctStatut.add(Statut.ABANDON);
		} 
		if (((String) frmFicheRecherche.get("SUPPRIMEES")).equals("on")) {
	            vctStatut.add(Statut.SUPPRIME);
		} 
		if (((String) frmFicheRecherche.get("TRAITEES")).equals("on")) {
	            vctStatut.add(Statut.TRAITE);
		} 
		// TOUTES overrides the individual boxes: toute becomes true and the list is emptied, so
		// statuts ends up null. This method never sets toute back to false.
		if (((String) frmFicheRecherche.get("TOUTES")).equals("on")) {
            criteresFiches.setToute(true);
            vctStatut.removeAllElements();
		} 
		// An empty selection is stored as null rather than as a zero-length array, and
		// cocherCheckbox treats both the same way. Example: with only HORSDELAI checked, statuts
		// is the one-element array [HORSDELAI].
		Statut[] tabStatut=null;
		if(vctStatut.size()>0) {
	    	tabStatut = new Statut[vctStatut.size()];
	    	for (int i = 0; i < vctStatut.size(); i++) {
				tabStatut[i]= (Statut) vctStatut.get(i) ;
			} 
	    	criteresFiches.setStatuts(tabStatut);
		} else {
	    	criteresFiches.setStatuts(null);
		}
	
		if (((String) frmFicheRecherche.get("ARCHIVE")).equals("on")) {
	   	 	criteresFiches.setVisuArchive(true);
		} else {
		    criteresFiches.setVisuArchive(false);
		}
	
		// The else-if condition is the exact complement of the if, so one of the two branches
		// always runs. The same shape repeats for the fields below.
		if (frmFicheRecherche.getString("OPERATEUR")!=null && 
                !((String) frmFicheRecherche.getString("OPERATEUR")).equals("")) {
                // The new Utilisateur carries the parsed id plus the label from LIBOPE.
                Utilisateur operateur = new Utilisateur(new Integer((String) frmFicheRecherche.getString("OPERATEUR")));
                operateur.setLibUtilisateur(frmFicheRecherche.getString("LIBOPE"));
                criteresFiches.setOperateur(operateur);
		} else if(frmFicheRecherche.getString("OPERATEUR")== null || 
                 ((String) frmFicheRecherche.getString("OPERATEUR")).equals("")) {
                criteresFiches.setOperateur(null);
		} 
		
		// The fiche number stays a string and is not parsed.
		if (frmFicheRecherche.getString("NUMFICHE") != null && 
             !((String) frmFicheRecherche.getString("NUMFICHE")).equals("")) {
                criteresFiches.setNumFiche((String) frmFicheRecherche.get("NUMFICHE"));
		} else if(frmFicheRecherche.getString("NUMFICHE") == null || 
                  ((String) frmFicheRecherche.getString("NUMFICHE")).equals("")) {
                criteresFiches.setNumFiche(null);
		}
	
        // For operator-service users, majCheckBox leaves RAPPEL as the form last held it, so the
        // value read here can come from an earlier request.
        if (frmFicheRecherche.getString("RAPPEL").equals("on")) {
                criteresFiches.setAvecRappelService(true);
        } else if(!frmFicheRecherche.getString("RAPPEL").equals("on")) {
                criteresFiches.setAvecRappelService(false);
        }
    
        if (((String) frmFicheRecherche.get("INFORMATION")).equals("on")) {
                criteresFiches.setPourInformation(true);
        } else if(!frmFicheRecherche.getString("INFORMATION").equals("on")) {
                criteresFiches.setPourInformation(false);
        } 
    
        if (((String) frmFicheRecherche.get("EXECUTION")).equals("on")) {
       	    criteresFiches.setPourExecution(true);
        } else if(!frmFicheRecherche.getString("EXECUTION").equals("on")) {
       	    criteresFiches.setPourExecution(false);
        } 
	
		// Only a non-empty string reaches FonctionUtil.formatDate, and an empty field sets that
		// bound to null. Each end of the creation-date range can therefore be given alone.
		if (!((String) frmFicheRecherche.get("DATECREATIONDEB")).equals("")) {
	    	criteresFiches.setDtCreationDeb(FonctionUtil.formatDate((String) frmFicheRecherche
	    		.get("DATECREATIONDEB")));
		} else if(frmFicheRecherche.getString("DATECREATIONDEB") == null || 
			((String) frmFicheRecherche.getString("DATECREATIONDEB")).equals("")) {
	   		criteresFiches.setDtCreationDeb(null);
		}
		if (!((String) frmFicheRecherche.get("DATECREATIONFIN")).equals("")) {
	    	criteresFiches.setDtCreationFin(FonctionUtil.formatDate((String) frmFicheRecherche
	    			.get("DATECREATIONFIN")));
		} else if(frmFicheRecherche.getString("DATECREATIONFIN") == null || 
		  ((String) frmFicheRecherche.getString("DATECREATIONFIN")).equals("")) {
		    criteresFiches.setDtCreationFin(null);
		}
	
        if (frmFicheRecherche.getString("PROVENANCE")!=null  && 
         !((String) frmFicheRecherche.getString("PROVENANCE")).equals("")) {
                // Provenance follows the same id-plus-label rule, with the label from LIBPROV.
                Provenance provenance = new Provenance(new Integer((String) frmFicheRecherche.getString("PROVENANCE")));
                provenance.setLibProvenance(frmFicheRecherche.getString("LIBPROV"));
                criteresFiches.setProvenance(provenance);
        } else if(frmFicheRecherche.getString("PROVENANCE") == null || 
          ((String) frmFicheRecherche.getString("PROVENANCE")).equals("")) {
                criteresFiches.setProvenance(null);
        } 
    
        if (((String) frmFicheRecherche.get("RENDEZVOUS")).equals("on")) {
                criteresFiches.setSansRdv(true);
        } else if(!frmFicheRecherche.getString("RENDEZVOUS").equals("on")) {
                criteresFiches.setSansRdv(false);
        } 
    
        if (((String) frmFicheRecherche.get("INSCRIPTION")).equals("on")) {
                criteresFiches.setSansInscr(true);
        } else if(!frmFicheRecherche.getString("INSCRIPTION").equals("on")) {
                criteresFiches.setSansInscr(false);
        } 
	
        // The nomenclature service, which also filters the objet list, is a separate criterion
        // from the designated services read from SERVICE below.
        if (frmFicheRecherche.getString("SERVICENOMEN")!=null && 
            !((String) frmFicheRecherche.getString("SERVICENOMEN")).equals("")) {
                Service service = new Service(new Integer((String) frmFicheRecherche.getString("SERVICENOMEN")));
                service.setLibService(frmFicheRecherche.getString("LIBSERVNOMEN"));
                criteresFiches.setServiceNomenclature(service);
        } else if(frmFicheRecherche.getString("SERVICENOMEN")==null || 
                ((String) frmFicheRecherche.getString("SERVICENOMEN")).equals("")) {
                criteresFiches.setServiceNomenclature(null);
        } 
	
		// SERVICE has three cases. "00" for an operator-service user sets sansService. "00" for
		// another user designates every service returned by chargerServicesByIdParent for that
		// user's own service. Any other value designates that single service. Example: a user of
		// service 12 choosing "00" gets the array loaded for parent 12, while choosing "15" gets
		// [Service 15]. An empty SERVICE clears both designated services and sansService.
		if (frmFicheRecherche.getString("SERVICE") != null && 
		        !((String) frmFicheRecherche.getString("SERVICE")).equals("")) {
                if (((String) frmFicheRecherche.getString("SERVICE")).equals("00")) {
                    if (utilisateurCourant.getService().equals(paramAppli.getServiceOperateur())) {
                        criteresFiches.setSansService(true);
                    } else {
                        Service[] tabService = BsRechercheMultiCriteres.chargerServicesByIdParent(utilisateurCourant.getService().getIdService());
                        criteresFiches.setServicesDesignes(tabService);
                    }
                } else {
                    Service service = new Service(new Integer((String) frmFicheRecherche.getString("SERVICE")));
                    service.setLibService(frmFicheRecherche.getString("LIBSERV"));
                    Service[] tabService = new Service[1];
                    tabService[0]=service;
                    criteresFiches.setServicesDesignes(tabService);
                    // sansService is reset only for operator-service users; on this path it is not
                    // touched for other users.
                    if (utilisateurCourant.getService().equals(paramAppli.getServiceOperateur())) {
                            criteresFiches.setSansService(false);
                    }
                }
		} else if(frmFicheRecherche.getString("SERVICE")==null|| 
                    ((String) frmFicheRecherche.getString("SERVICE")).equals("")) {
                criteresFiches.setServicesDesignes(null);
                criteresFiches.setSansService(false);
		}
	
        // OBJET and PROBLEME come from lists filtered by SERVICENOMEN, but each is stored
        // independently. Nothing here checks that they belong together.
        if (frmFicheRecherche.getString("OBJET")!=null && 
            !((String) frmFicheRecherche.getString("OBJET")).equals("")) {
                    Objet objet = new Objet(new Integer((String) frmFicheRecherche.getString("OBJET")));
                    objet.setLibObjet(frmFicheRecherche.getString("LIBOBJ"));
                    criteresFiches.setObjet(objet);
            } else if(frmFicheRecherche.getString("OBJET")==null || 
                    ((String) frmFicheRecherche.getString("OBJET")).equals("")) {
                    criteresFiches.setObjet(null);
            }
	
        if (frmFicheRecherche.getString("PROBLEME") != null && 
    		!((String) frmFicheRecherche.getString("PROBLEME")).equals("")) {
                Probleme probleme = new Probleme(new Integer((String) frmFicheRecherche.getString("PROBLEME")));
                probleme.setLibProbleme(frmFicheRecherche.getString("LIBPROB"));
                criteresFiches.setProbleme(probleme);
        } else if(frmFicheRecherche.getString("PROBLEME")==null || 
    		    ((String) frmFicheRecherche.getString("PROBLEME")).equals("")) {
                criteresFiches.setProbleme(null);
        } 
    
        if (frmFicheRecherche.getString("ARRONDISSEMENT")!=null && 
            !((String) frmFicheRecherche.getString("ARRONDISSEMENT")).equals("")) {
                Arrondissement arrondissement = new Arrondissement(new Integer((String) frmFicheRecherche.getString("ARRONDISSEMENT")));
                arrondissement.setLibArrondissement(frmFicheRecherche.getString("LIBARRON"));
                criteresFiches.setArrondissement(arrondissement);
        } else if(frmFicheRecherche.getString("ARRONDISSEMENT")==null || 
                ((String) frmFicheRecherche.getString("ARRONDISSEMENT")).equals("")) {
                criteresFiches.setArrondissement(null);
        } 
	
		if (frmFicheRecherche.getString("QUARTIER")!=null && 
		        !((String) frmFicheRecherche.getString("QUARTIER")).equals("")) {
                Quartier quartier = new Quartier(new Integer((String) frmFicheRecherche.getString("QUARTIER")));
                quartier.setLibQuartier(frmFicheRecherche.getString("LIBQUAR"));
                criteresFiches.setQuartier(quartier);
		} else if(frmFicheRecherche.getString("QUARTIER")==null || 
                    ((String) frmFicheRecherche.getString("QUARTIER")).equals("")) {
                criteresFiches.setQuartier(null);
		} 
	
        if (frmFicheRecherche.getString("SECTEUR")!=null && 
            !((String) frmFicheRecherche.getString("SECTEUR")).equals("")) {
                Secteur secteur = new Secteur(new Integer((String) frmFicheRecherche.getString("SECTEUR")));
                secteur.setLibSecteur(frmFicheRecherche.getString("LIBSECT"));
                criteresFiches.setSecteur(secteur);
        } else if(frmFicheRecherche.getString("SECTEUR")==null || 
                ((String) frmFicheRecherche.getString("SECTEUR")).equals("")) {
                criteresFiches.setSecteur(null);
        } 
	
        if (frmFicheRecherche.getString("BPNUMVOIE")!=null && 
            !((String) frmFicheRecherche.getString("BPNUMVOIE")).equals("")) {
                criteresFiches.setBpNum(new Integer((String)frmFicheRecherche.getString("BPNUMVOIE")));
        } else if(frmFicheRecherche.getString("BPNUMVOIE")==null|| 
                ((String) frmFicheRecherche.getString("BPNUMVOIE")).equals("")) {
                criteresFiches.setBpNum(null);
        } 
	
        if (frmFicheRecherche.getString("BPEXTVOIE")!=null && 
            !((String) frmFicheRecherche.getString("BPEXTVOIE")).equals("")) {
                criteresFiches.setBpExt(frmFicheRecherche.getString("BPEXTVOIE"));
        } else if(frmFicheRecherche.getString("BPEXTVOIE")==null|| 
                ((String) frmFicheRecherche.getString("BPEXTVOIE")).equals("")) {
                criteresFiches.setBpExt(null);
        } 
    
        if (((String) frmFicheRecherche.get("PLUSOUMOINSDIX")).equals("on")) {
            criteresFiches.setPlusOuMoinsDix(true);
        } else if(!frmFicheRecherche.getString("PLUSOUMOINSDIX")
                .equals("on")) {
        criteresFiches.setPlusOuMoinsDix(false);									          
        } 
    
        if (((String) frmFicheRecherche.get("LIMITROPHES"))
                .equals("on")) {
        criteresFiches.setVoiesLimitrophes(true);
        } else if(!frmFicheRecherche.getString("LIMITROPHES")
                .equals("on")) {
        criteresFiches.setVoiesLimitrophes(false);
        } 
    

        // Voie, ecole and appelant are set only when their hidden key field is non-empty, and they
        // are never reset to null here. With IDVOIE filled, IDCOMMUNEVOIE must also be numeric,
        // because both parts of the VoiePK are parsed.
        if ((String) frmFicheRecherche.get("IDVOIE") != null && 		        
                !frmFicheRecherche.get("IDVOIE").equals("") ) { 
                VoiePK voiePK = new VoiePK(new Commune(new Integer((String) frmFicheRecherche.getString("IDCOMMUNEVOIE"))),new Integer((String) frmFicheRecherche.getString("IDVOIE")));
                Voie voie = new Voie(voiePK);
                voie.setLibVoie(frmFicheRecherche.getString("VOIESEL"));
                criteresFiches.setVoie(voie);
        } 
    
        if ((String) frmFicheRecherche.get("CODEACAD") != null && 		        
                !frmFicheRecherche.get("CODEACAD").equals("") ) {
                // The EcolePK is built from the parsed ECOLECOMMUNE id and the CODEACAD string as
                // is.
                EcolePK ecolePK = new EcolePK(new Commune((new Integer(frmFicheRecherche.getString("ECOLECOMMUNE")))),((String) frmFicheRecherche.getString("CODEACAD")));
                Ecole ecole = new Ecole(ecolePK);
                ecole.setNom(frmFicheRecherche.getString("ECOLESEL"));
                criteresFiches.setEcole(ecole);
        }
    
        if (frmFicheRecherche.getString("LIBAPPELANT")!=null && 
            !((String) frmFicheRecherche.getString("LIBAPPELANT")).equals("")) {
                criteresFiches.setLibAppelant(frmFicheRecherche.getString("LIBAPPELANT"));
        } else if(frmFicheRecherche.getString("LIBAPPELANT")==null|| 
                ((String) frmFicheRecherche.getString("LIBAPPELANT")).equals("")) {
                criteresFiches.setLibAppelant(null);
        } 
    
        if ((String) frmFicheRecherche.get("CODEAPPELANT") != null && 		        
                !frmFicheRecherche.getString("CODEAPPELANT").equals("") ) {
                // The AppelantPK combines the parsed IDAPPELANTTYPE with CODEAPPELANT kept as a
                // string. The name is taken from APPELANTSEL.
                AppelantPK appelantPK = new AppelantPK(new AppelantType(new Integer((String) frmFicheRecherche.getString("IDAPPELANTTYPE"))),frmFicheRecherche.getString("CODEAPPELANT"));
                Appelant appelant = new Appelant(appelantPK);
                appelant.setNom(frmFicheRecherche.getString("APPELANTSEL"));
                criteresFiches.setAppAbonne(appelant);
        } 
    
		// When the advanced form is not in the session, each advanced criterion keeps the value
		// the CriteresFiches already had. Inside this block the same null-or-empty rules apply to
		// every field.
		if (frmFicheRechercheAvance != null) {
		    if (frmFicheRechercheAvance.getString("COMMUNE")!=null && 
	        		!((String) frmFicheRechercheAvance.getString("COMMUNE")).equals("")) {
	        	Commune commune = new Commune(new Integer((String) frmFicheRechercheAvance.getString("COMMUNE")));
	        	commune.setLibCommune(frmFicheRechercheAvance.getString("LIBCOM"));
	        	criteresFiches.setCommune(commune);
		    } else if(frmFicheRechercheAvance.getString("COMMUNE")==null|| 
		    	((String) frmFicheRechercheAvance.getString("COMMUNE")).equals("")) {
		    	criteresFiches.setCommune(null);
		    } 
		    
		    if (frmFicheRechercheAvance.getString("SOURCE")!=null && 
	        		!((String) frmFicheRechercheAvance.getString("SOURCE")).equals("")) {
	        	Source source = new Source(new Integer((String) frmFicheRechercheAvance.getString("SOURCE")));
	        	source.setLibSource(frmFicheRechercheAvance.getString("LIBSRC"));
        		criteresFiches.setSource(source);
		    } else if(frmFicheRechercheAvance.getString("SOURCE")==null|| 
		    	((String) frmFicheRechercheAvance.getString("SOURCE")).equals("")) {
		    	criteresFiches.setSource(null);
		    } 
		    
		    if (frmFicheRechercheAvance.getString("HEURECREATIONDEB") != null && 
			        !((String) frmFicheRechercheAvance.getString("HEURECREATIONDEB"))
		            .equals("")) {
		    	// Creation hours are stored as the raw strings from the form, without parsing.
		    	criteresFiches.setHCreationDeb(frmFicheRechercheAvance.getString("HEURECREATIONDEB"));
		    } else if (frmFicheRechercheAvance.getString("HEURECREATIONDEB") == null || 
			        ((String) frmFicheRechercheAvance.getString("HEURECREATIONDEB")).equals("")) {
		    	criteresFiches.setHCreationDeb(null);
		    }
		    if (frmFicheRechercheAvance.getString("HEURECREATIONFIN") != null && 
			        !((String) frmFicheRechercheAvance.getString("HEURECREATIONFIN"))
		            .equals("")) {
		    	criteresFiches.setHCreationFin(frmFicheRechercheAvance.getString("HEURECREATIONFIN"));
		    } else if (frmFicheRechercheAvance.getString("HEURECREATIONDEB") == null|| 
			        ((String) frmFicheRechercheAvance.getString("HEURECREATIONDEB")).equals("")) {
		    	criteresFiches.setHCreationFin(null);
		    }
		    
		    if (frmFicheRechercheAvance.getString("DATEMODIFDEB") != null && 
			        !((String) frmFicheRechercheAvance.getString("DATEMODIFDEB"))
		            .equals("")) {
		    	criteresFiches.setDtModifDeb(
		        	FonctionUtil.formatDate((String)frmFicheRechercheAvance.getString("DATEMODIFDEB"))
	            );
		    } else if(frmFicheRechercheAvance.getString("DATEMODIFDEB")==null|| 
			        ((String) frmFicheRechercheAvance.getString("DATEMODIFDEB")).equals("")) {
		        criteresFiches.setDtModifDeb(null);
		    }
		    if (frmFicheRechercheAvance.getString("DATEMODIFFIN") != null && 
			        !((String) frmFicheRechercheAvance.getString("DATEMODIFFIN"))
		            .equals("")) {
		    	criteresFiches.setDtModifFin(
			        FonctionUtil.formatDate((String)frmFicheRechercheAvance.getString("DATEMODIFFIN"))
	            );
		    } else if(frmFicheRechercheAvance.getString("DATEMODIFFIN")==null|| 
			    ((String) frmFicheRechercheAvance.getString("DATEMODIFFIN")).equals("")) {
		    	criteresFiches.setDtModifFin(null);
		    }
		    
		    if (frmFicheRechercheAvance.getString("DATEEXECDEB") != null && 
			        !((String) frmFicheRechercheAvance.getString("DATEEXECDEB"))
		            .equals("")) {
		    	criteresFiches.setDtExecDeb(
			        FonctionUtil.formatDate((String)frmFicheRechercheAvance.getString("DATEEXECDEB"))
	            );
		    } else if(frmFicheRechercheAvance.getString("DATEEXECDEB")==null|| 
			        ((String) frmFicheRechercheAvance.getString("DATEEXECDEB")).equals("")) {
		    	criteresFiches.setDtExecDeb(null);
		    }
		    if (frmFicheRechercheAvance.getString("DATEEXECFIN") != null && 
			        !((String) frmFicheRechercheAvance.getString("DATEEXECFIN"))
		            .equals("")) {
		    	criteresFiches.setDtExecFin(
		        	FonctionUtil.formatDate((String)frmFicheRechercheAvance.getString("DATEEXECFIN"))
	            );
		    } else if(frmFicheRechercheAvance.getString("DATEEXECFIN")==null|| 
			        ((String) frmFicheRechercheAvance.getString("DATEEXECFIN")).equals("")) {
		    	criteresFiches.setDtExecFin(null);
		    }
		    
		    if (frmFicheRechercheAvance.getString("DATESAISIEEXECDEB") != null 
		    	&& !((String) frmFicheRechercheAvance.getString("DATESAISIEEXECDEB")).equals("")) {
		    	criteresFiches.setDtSaisieExecDeb(
		        	FonctionUtil.formatDate((String)frmFicheRechercheAvance.getString("DATESAISIEEXECDEB"))
	            );
		    } else if(frmFicheRechercheAvance.getString("DATESAISIEEXECDEB")==null|| 
			        ((String) frmFicheRechercheAvance.getString("DATESAISIEEXECDEB")).equals("")) {
		    	criteresFiches.setDtSaisieExecDeb(null);
		    }
		    if (frmFicheRechercheAvance.getString("DATESAISIEEXECFIN") != null 
		    		&& !((String) frmFicheRechercheAvance.getString("DATESAISIEEXECFIN")).equals("")) {
		    	criteresFiches.setDtSaisieExecFin(
		        	FonctionUtil.formatDate((String)frmFicheRechercheAvance.getString("DATESAISIEEXECFIN"))
	            );
		    } else if(frmFicheRechercheAvance.getString("DATESAISIEEXECFIN")==null|| 
			        ((String) frmFicheRechercheAvance.getString("DATESAISIEEXECFIN")).equals("")) {
		    	criteresFiches.setDtSaisieExecFin(null);
		    }
		    
		    if (frmFicheRechercheAvance.getString("DATEMODIFSERVDEB") != null && 
			        !((String) frmFicheRechercheAvance.getString("DATEMODIFSERVDEB"))
		            .equals("")) {
		    	criteresFiches.setDtModifServiceDeb(
		        	FonctionUtil.formatDate((String)frmFicheRechercheAvance.getString("DATEMODIFSERVDEB"))
	            );
		    } else if(frmFicheRechercheAvance.getString("DATEMODIFSERVDEB")==null|| 
			        ((String) frmFicheRechercheAvance.getString("DATEMODIFSERVDEB")).equals("")) {
		    	criteresFiches.setDtModifServiceDeb(null);
		    }
		    if (frmFicheRechercheAvance.getString("DATEMODIFSERVFIN") != null && 
			        !((String) frmFicheRechercheAvance.getString("DATEMODIFSERVFIN"))
		            .equals("")) {
		    	criteresFiches.setDtModifServiceFin(
		        	FonctionUtil.formatDate((String)frmFicheRechercheAvance.getString("DATEMODIFSERVFIN"))
	            );
		    } else if(frmFicheRechercheAvance.getString("DATEMODIFSERVFIN")==null|| 
			        ((String) frmFicheRechercheAvance.getString("DATEMODIFSERVFIN")).equals("")) {
		    	criteresFiches.setDtModifServiceFin(null);
		    }
		    
		    // SERVICEENATTENTE is a three-way choice: "oui" sets BooleanUtil.TRUE, "non" sets
		    // BooleanUtil.FALSE and "inactif" sets null. An empty or any other value leaves the
		    // criterion unchanged. remiseAZero resets the field to "inactif".
		    if (frmFicheRechercheAvance.getString("SERVICEENATTENTE") != null && 
			        !(frmFicheRechercheAvance.getString("SERVICEENATTENTE")).equals("")) {
		    	if (((String)frmFicheRechercheAvance.getString("SERVICEENATTENTE")).equals("oui")) {
		    		criteresFiches.setServiceEnAttente(BooleanUtil.TRUE);
		    	}
		    	if (((String)frmFicheRechercheAvance.getString("SERVICEENATTENTE")).equals("non")) {
		    		criteresFiches.setServiceEnAttente(BooleanUtil.FALSE);
		    	}
		    	if (((String)frmFicheRechercheAvance.getString("SERVICEENATTENTE")).equals("inactif")) {
		    		criteresFiches.setServiceEnAttente(null);
		    	}
		    }
		    
		    if (frmFicheRechercheAvance.getString("INTERVENANT") != null && 
			        !((String) frmFicheRechercheAvance.getString("INTERVENANT"))
		            .equals("")) {
			    Intervenant interv = new Intervenant(new Integer((String) frmFicheRechercheAvance.getString("INTERVENANT")));
		    	interv.setLibIntervenant(frmFicheRechercheAvance.getString("LIBINTERV"));
	           criteresFiches.setIntervenant(interv);
	        } else if(frmFicheRechercheAvance.getString("INTERVENANT")==null || 
	        	((String) frmFicheRechercheAvance.getString("INTERVENANT")).equals("")) {
	        	criteresFiches.setIntervenant(null);
	        } 
		    
	        if (frmFicheRechercheAvance.getString("MOTIF")!=null && 
	        		!((String) frmFicheRechercheAvance.getString("MOTIF")).equals("")) {
	        	Motif motif = new Motif(new Integer((String) frmFicheRechercheAvance.getString("MOTIF")));
	        	motif.setLibMotif(frmFicheRechercheAvance.getString("LIBMOT"));
	            criteresFiches.setMotif(motif);
	        } else if(frmFicheRechercheAvance.getString("MOTIF")==null|| 
	        		((String) frmFicheRechercheAvance.getString("MOTIF")).equals("")) {
	        	criteresFiches.setMotif(null);
	        }

	        if (frmFicheRechercheAvance.getString("DATERDVDEB") != null && 
			        !((String) frmFicheRechercheAvance.getString("DATERDVDEB"))
		            .equals("")) {
		    	criteresFiches.setDtRdvDeb(
		        	FonctionUtil.formatDate((String)frmFicheRechercheAvance.getString("DATERDVDEB"))
	            );
		    } else if(frmFicheRechercheAvance.getString("DATERDVDEB")==null|| 
			        ((String) frmFicheRechercheAvance.getString("DATERDVDEB")).equals("")) {
		    	criteresFiches.setDtRdvDeb(null);
		    }
		    if (frmFicheRechercheAvance.getString("DATERDVFIN") != null && 
			        !((String) frmFicheRechercheAvance.getString("DATERDVFIN"))
		            .equals("")) {
		    	criteresFiches.setDtRdvFin(
		        	FonctionUtil.formatDate((String)frmFicheRechercheAvance.getString("DATERDVFIN"))
	            );
		    } else if(frmFicheRechercheAvance.getString("DATERDVFIN")==null|| 
			        ((String) frmFicheRechercheAvance.getString("DATERDVFIN")).equals("")) {
		    	criteresFiches.setDtRdvFin(null);
		    }

	        if (frmFicheRechercheAvance.getString("URGENCE")!=null && 
	        		!((String) frmFicheRechercheAvance.getString("URGENCE")).equals("")) {
	        	Urgence urgence = new Urgence(new Integer((String) frmFicheRechercheAvance.getString("URGENCE")));
	        	urgence.setLibUrgence(frmFicheRechercheAvance.getString("LIBURG"));
	            criteresFiches.setUrgence(urgence);
	        } else if(frmFicheRechercheAvance.getString("URGENCE")==null|| 
	        		((String) frmFicheRechercheAvance.getString("URGENCE")).equals("")) {
	        	criteresFiches.setUrgence(null);
	        }

		    // FICHEEDITE uses the same three values as SERVICEENATTENTE.
		    if (frmFicheRechercheAvance.getString("FICHEEDITE") != null && 
			        !(frmFicheRechercheAvance.getString("FICHEEDITE")).equals("")) {
		    	if (((String)frmFicheRechercheAvance.getString("FICHEEDITE")).equals("oui")) {
		    		criteresFiches.setFicheEdite(BooleanUtil.TRUE);
		    	}
		    	if (((String)frmFicheRechercheAvance.getString("FICHEEDITE")).equals("non")) {
		    		criteresFiches.setFicheEdite(BooleanUtil.FALSE);
		    	}
		    	if (((String)frmFicheRechercheAvance.getString("FICHEEDITE")).equals("inactif")) {
		    		criteresFiches.setFicheEdite(null);
		    	}
		    }
		    
	        if (frmFicheRechercheAvance.getString("DATEBUTEEDEB") != null && 
			        !((String) frmFicheRechercheAvance.getString("DATEBUTEEDEB"))
		            .equals("")) {
		    	criteresFiches.setDtButeeDeb(
		        	FonctionUtil.formatDate((String)frmFicheRechercheAvance.getString("DATEBUTEEDEB"))
	            );
		    } else if(frmFicheRechercheAvance.getString("DATEBUTEEDEB")==null || 
			        ((String) frmFicheRechercheAvance.getString("DATEBUTEEDEB")).equals("")) {
		    	criteresFiches.setDtButeeDeb(null);
		    }
		    if (frmFicheRechercheAvance.getString("DATEBUTEEFIN") != null && 
			        !((String) frmFicheRechercheAvance.getString("DATEBUTEEFIN"))
		            .equals("")) {
		    	criteresFiches.setDtButeeFin(
		        	FonctionUtil.formatDate((String)frmFicheRechercheAvance.getString("DATEBUTEEFIN"))
	            );
		    } else if(frmFicheRechercheAvance.getString("DATEBUTEEFIN")==null || 
			        ((String) frmFicheRechercheAvance.getString("DATEBUTEEFIN")).equals("")) {
		    	criteresFiches.setDtButeeFin(null);
		    }

	        // The relance and rappel checkboxes of the advanced form are compared to "on" with no
	        // null test, so a null property here throws NullPointerException. remiseAZero sets
	        // each of them to "".
	        if (frmFicheRechercheAvance.getString("RELANCEENCOURS").equals("on")) {
	            criteresFiches.setRelanceEncours(true);
	        } else if(!frmFicheRechercheAvance.getString("RELANCEENCOURS").equals("on")) {
	            criteresFiches.setRelanceEncours(false);
	        } 
	        if (frmFicheRechercheAvance.getString("RELANCEEXECUTEE").equals("on")) {
	            criteresFiches.setRelanceExecutee(true);
	        } else if(!frmFicheRechercheAvance.getString("RELANCEEXECUTEE").equals("on")) {
	            criteresFiches.setRelanceExecutee(false);
	        } 
	        if (frmFicheRechercheAvance.getString("RELANCESANS").equals("on")) {
	            criteresFiches.setSansRelance(true);
	        } else if(!frmFicheRechercheAvance.getString("RELANCESANS").equals("on")) {
	            criteresFiches.setSansRelance(false);
	        } 

	        if (((String) frmFicheRechercheAvance.get("RAPPELOPERATEUR")).equals("on")) {
	            criteresFiches.setRappelOperateur(true);
	        } else if(!frmFicheRechercheAvance.getString("RAPPELOPERATEUR").equals("on")) {
	            criteresFiches.setRappelOperateur(false);
	        } 
		    if (((String) frmFicheRechercheAvance.get("RAPPELAPPELANT")).equals("on")) {
		        criteresFiches.setRappelAppelant(true);
		       } else if(!frmFicheRechercheAvance.getString("RAPPELAPPELANT").equals("on")) {
		       	criteresFiches.setRappelAppelant(false);
		       } 
		       if (((String) frmFicheRechercheAvance.get("RAPPELSANS")).equals("on")) {
		        criteresFiches.setSansRappel(true);
		       } else if(!frmFicheRechercheAvance.getString("RAPPELSANS").equals("on")) {
		       	criteresFiches.setSansRappel(false);
		       } 
		       
		        if (frmFicheRechercheAvance.getString("DATECREATIONRELANCEDEB") != null && 
				        !((String) frmFicheRechercheAvance.getString("DATECREATIONRELANCEDEB"))
			            .equals("")) {
			    	criteresFiches.setDtCreationRelanceDeb(
			        	FonctionUtil.formatDate((String)frmFicheRechercheAvance.getString("DATECREATIONRELANCEDEB"))
		            );
			    } else if(frmFicheRechercheAvance.getString("DATECREATIONRELANCEDEB")==null || 
				        ((String) frmFicheRechercheAvance.getString("DATECREATIONRELANCEDEB")).equals("")) {
			    	criteresFiches.setDtCreationRelanceDeb(null);
			    }
			    if (frmFicheRechercheAvance.getString("DATECREATIONRELANCEFIN") != null && 
				        !((String) frmFicheRechercheAvance.getString("DATECREATIONRELANCEFIN"))
			            .equals("")) {
			    	criteresFiches.setDtCreationRelanceFin(
			        	FonctionUtil.formatDate((String)frmFicheRechercheAvance.getString("DATECREATIONRELANCEFIN"))
		            );
			    } else if(frmFicheRechercheAvance.getString("DATECREATIONRELANCEFIN")==null || 
				        ((String) frmFicheRechercheAvance.getString("DATECREATIONRELANCEFIN")).equals("")) {
			    	criteresFiches.setDtCreationRelanceFin(null);
			    }
			    
			    if (frmFicheRechercheAvance.getString("DATEEXECRELANCEDEB") != null && 
				        !((String) frmFicheRechercheAvance.getString("DATEEXECRELANCEDEB"))
			            .equals("")) {
			    	criteresFiches.setDtExecRelanceDeb(
			        	FonctionUtil.formatDate((String)frmFicheRechercheAvance.getString("DATEEXECRELANCEDEB"))
		            );
			    } else if(frmFicheRechercheAvance.getString("DATEEXECRELANCEDEB")==null|| 
				        ((String) frmFicheRechercheAvance.getString("DATEEXECRELANCEDEB")).equals("")) {
			    	criteresFiches.setDtExecRelanceDeb(null);
			    }
			    if (frmFicheRechercheAvance.getString("DATEEXECRELANCEFIN") != null && 
				        !((String) frmFicheRechercheAvance.getString("DATEEXECRELANCEFIN"))
			            .equals("")) {
			    	criteresFiches.setDtExecRelanceFin(
			        	FonctionUtil.formatDate((String)frmFicheRechercheAvance.getString("DATEEXECRELANCEFIN"))
		            );
			    } else if(frmFicheRechercheAvance.getString("DATEEXECRELANCEFIN")==null || 
				        ((String) frmFicheRechercheAvance.getString("DATEEXECRELANCEFIN")).equals("")) {
			    	criteresFiches.setDtExecRelanceFin(null);
			    }
			    
			    
		        // The nomenclature theme, question and reponse follow the id-plus-label rule, with
		        // labels from LIBNOMTHE, LIBQUEST and LIBREP.
		        if (frmFicheRechercheAvance.getString("NOMENTHEME")!=null && 
		        		!((String) frmFicheRechercheAvance.getString("NOMENTHEME")).equals("")) {
		        	NomenTheme theme = new NomenTheme(new Integer((String) frmFicheRechercheAvance.getString("NOMENTHEME")));
		        	theme.setLibNomenTheme(frmFicheRechercheAvance.getString("LIBNOMTHE"));
		            criteresFiches.setNomenTheme(theme);
		        } else if(frmFicheRechercheAvance.getString("NOMENTHEME")==null|| 
		        		((String) frmFicheRechercheAvance.getString("NOMENTHEME")).equals("")) {
		        	criteresFiches.setNomenTheme(null);
		        }
		        
		        // MOYENCOM is copied as a raw string, not parsed into an entity.
		        if (frmFicheRechercheAvance.getString("MOYENCOM")!=null && 
		        		!((String) frmFicheRechercheAvance.getString("MOYENCOM")).equals("")) {
		        	criteresFiches.setMoyenCommunication(frmFicheRechercheAvance.getString("MOYENCOM"));
		        } else if(frmFicheRechercheAvance.getString("MOYENCOM")==null|| 
		        		((String) frmFicheRechercheAvance.getString("MOYENCOM")).equals("")) {
		        	criteresFiches.setMoyenCommunication(null);
		        }
		        
		        if (frmFicheRechercheAvance.getString("QUESTION")!=null && 
		        		!((String) frmFicheRechercheAvance.getString("QUESTION")).equals("")) {
		        	Question question = new Question(new Integer((String) frmFicheRechercheAvance.getString("QUESTION")));
		        	question.setLibQuestion(frmFicheRechercheAvance.getString("LIBQUEST"));
		            criteresFiches.setQuestion(question);
		        } else if(frmFicheRechercheAvance.getString("QUESTION")==null|| 
		        		((String) frmFicheRechercheAvance.getString("QUESTION")).equals("")) {
		        	criteresFiches.setQuestion(null);
		        }
		        if (frmFicheRechercheAvance.getString("REPONSE")!=null && 
		        		!((String) frmFicheRechercheAvance.getString("REPONSE")).equals("")) {
		        	Reponse reponse = new Reponse(new Integer((String) frmFicheRechercheAvance.getString("REPONSE")));
		        	reponse.setLibReponse(frmFicheRechercheAvance.getString("LIBREP"));
		            criteresFiches.setReponse(reponse);
		        } else if(frmFicheRechercheAvance.getString("REPONSE")==null|| 
		        		((String) frmFicheRechercheAvance.getString("REPONSE")).equals("")) {
		        	criteresFiches.setReponse(null);
		        }
		        
			    // REPONSELIEE is a checkbox like the relance boxes and maps to a boolean.
			    if (frmFicheRechercheAvance.getString("REPONSELIEE").equals("on")) {
			        criteresFiches.setReponseLiee(true);
			    } else if(!frmFicheRechercheAvance.getString("REPONSELIEE").equals("on")) {
			    	criteresFiches.setReponseLiee(false);
			    } 
			    
		    	if (frmFicheRechercheAvance.getString("REPONSETEXT")!=null && 
		        		!((String) frmFicheRechercheAvance.getString("REPONSETEXT")).equals("")) {
		            criteresFiches.setReponseText((String) frmFicheRechercheAvance.get("REPONSETEXT"));
		        } else if(frmFicheRechercheAvance.getString("REPONSETEXT")==null|| 
		        		((String) frmFicheRechercheAvance.getString("REPONSETEXT")).equals("")) {
		        	criteresFiches.setReponseText(null);
		        } 
		        
		    	// NBRAPPELANT is passed on as a string and not parsed, so it cannot raise
		    	// NumberFormatException here.
		    	if (frmFicheRechercheAvance.getString("NBRAPPELANT")!=null && 
		        		!((String) frmFicheRechercheAvance.getString("NBRAPPELANT")).equals("")) {
		        	criteresFiches.setNbrAppelant(frmFicheRechercheAvance.getString("NBRAPPELANT"));
		        } else if(frmFicheRechercheAvance.getString("NBRAPPELANT")==null|| 
		        		((String) frmFicheRechercheAvance.getString("NBRAPPELANT")).equals("")) {
		        	criteresFiches.setNbrAppelant(null);
		        } 
		    }
		    
		return criteresFiches;
	}
	
   /**
    * Clears the search. A new empty CriteresFiches replaces "global_criteresFichesRecherche",
    * remiseAZero blanks both forms, and the dependent lists are reloaded for the emptied
    * selections. The saved criteria under "global_criteresFichesRechercheSauvegarder" are not
    * touched, so restaurer still returns them afterwards.
    */
   public ActionForward effacer(ActionMapping mapping, ActionForm form,HttpServletRequest request, HttpServletResponse response) 
        throws IOException, ServletException {
	   HttpSession session = request.getSession();
	   DynaActionForm frmFicheRecherche = (DynaActionForm) form;
	   DynaActionForm frmFicheRechercheAvance = (DynaActionForm) session.getAttribute("frmFicheRechercheAvance");
	   CriteresFiches criteresFiches = new CriteresFiches();
       session.setAttribute("global_criteresFichesRecherche", criteresFiches);
       Utilisateur utilisateurCourant = (Utilisateur) session.getAttribute("global_utilisateurCourant");
       // Must run before the list reload, because chargerListeDeroulantesAvecDependances reads
       // SERVICENOMEN from the form.
       remiseAZero(frmFicheRecherche,frmFicheRechercheAvance,utilisateurCourant);
       
       chargerListeDeroulantesAvecDependances(frmFicheRecherche, criteresFiches);
       // The advanced form was changed in place, and storing it again keeps the attribute bound to
       // it. A null form leaves the attribute absent, because setAttribute with null removes it.
       session.setAttribute("frmFicheRechercheAvance", frmFicheRechercheAvance);
       return mapping.findForward("afficherFicheRecherche");
   }
    
    /**
     * Resets both forms to their default state. In the simple form the listed fields become "",
     * except ENCOURS, which is checked, and SERVICE for non-operators. OBJET, PROBLEME and
     * QUARTIER are not reset here; effacer empties them through
     * chargerListeDeroulantesAvecDependances. In the advanced form, SERVICEENATTENTE and
     * FICHEEDITE become "inactif" and the rest "". A null advanced form is skipped.
     */
    public static void remiseAZero(DynaActionForm frmFicheRecherche,DynaActionForm frmFicheRechercheAvance, Utilisateur utilisateurCourant) {
        
		frmFicheRecherche.set("OPERATEUR","");
		frmFicheRecherche.set("PROVENANCE","");
		frmFicheRecherche.set("SERVICENOMEN","");
		// Decides through utilisateurCourant.isOperateur(), whereas the other methods compare the
		// user's service with the operator service of paramAppli. Example: a non-operator user of
		// service 12 gets SERVICE "12" and its label. remplirCritereFicheFromForms then designates
		// the single service [12].
		if (utilisateurCourant.isOperateur()) {
		    frmFicheRecherche.set("SERVICE", "");
		} else {
		    frmFicheRecherche.set("SERVICE", utilisateurCourant.getService().getIdService().toString());
		    frmFicheRecherche.set("LIBSERV", utilisateurCourant.getService().getLibService());
		}
		frmFicheRecherche.set("ARRONDISSEMENT","");
		frmFicheRecherche.set("SECTEUR","");
		frmFicheRecherche.set("BPEXTVOIE","");
		
		frmFicheRecherche.set("ENCOURS", "on");
		frmFicheRecherche.set("HORSDELAI", "");
		frmFicheRecherche.set("ENATTENTE", "");
		frmFicheRecherche.set("ABANDONNEES", "");
		frmFicheRecherche.set("SUPPRIMEES", "");
		frmFicheRecherche.set("TRAITEES", "");
		frmFicheRecherche.set("TOUTES", "");
		frmFicheRecherche.set("ARCHIVE", "");
		frmFicheRecherche.set("EXECUTION", "");
		frmFicheRecherche.set("INFORMATION", "");
		frmFicheRecherche.set("RENDEZVOUS","");
		frmFicheRecherche.set("INSCRIPTION","");
		frmFicheRecherche.set("PLUSOUMOINSDIX","");
		frmFicheRecherche.set("LIMITROPHES", "");
		frmFicheRecherche.set("RAPPEL", "");
		frmFicheRecherche.set("NUMFICHE","");
	
		frmFicheRecherche.set("DATECREATIONDEB","");
		frmFicheRecherche.set("DATECREATIONFIN","");
		frmFicheRecherche.set("BPNUMVOIE","");
		frmFicheRecherche.set("VOIESEL","");
        frmFicheRecherche.set("IDVOIE","");
        frmFicheRecherche.set("IDCOMMUNEVOIE","");
		frmFicheRecherche.set("LIBAPPELANT","");
		frmFicheRecherche.set("ECOLESEL","");
        frmFicheRecherche.set("CODEACAD","");
        frmFicheRecherche.set("ECOLECOMMUNE","");
		frmFicheRecherche.set("APPELANTSEL","");
        frmFicheRecherche.set("CODEAPPELANT","");
        frmFicheRecherche.set("IDAPPELANTTYPE","");
        

	    
	    if (frmFicheRechercheAvance != null) {
		    frmFicheRechercheAvance.set("COMMUNE","");
		    frmFicheRechercheAvance.set("SOURCE","");
		    frmFicheRechercheAvance.set("INTERVENANT", "");
		    frmFicheRechercheAvance.set("MOTIF", "");
		    frmFicheRechercheAvance.set("URGENCE", "");
		    frmFicheRechercheAvance.set("NOMENTHEME","");
		    frmFicheRechercheAvance.set("QUESTION","");
		    frmFicheRechercheAvance.set("REPONSE","");
		    frmFicheRechercheAvance.set("NBRAPPELANT","");
	    	frmFicheRechercheAvance.set("RELANCEENCOURS", "");
		    frmFicheRechercheAvance.set("RELANCEEXECUTEE", "");
		    frmFicheRechercheAvance.set("RELANCESANS", "");
		    frmFicheRechercheAvance.set("RAPPELOPERATEUR", "");
		    frmFicheRechercheAvance.set("RAPPELAPPELANT", "");
		    frmFicheRechercheAvance.set("RAPPELSANS", "");		    
		    frmFicheRechercheAvance.set("REPONSELIEE", "");
		    // "inactif" is the value that remplirCritereFicheFromForms turns into a null criterion
		    // for both three-way fields.
		    frmFicheRechercheAvance.set("SERVICEENATTENTE", "inactif");		    
		    frmFicheRechercheAvance.set("FICHEEDITE", "inactif");
		    frmFicheRechercheAvance.set("HEURECREATIONDEB","");
		    frmFicheRechercheAvance.set("HEURECREATIONFIN","");
		    frmFicheRechercheAvance.set("DATEMODIFDEB","");
		    frmFicheRechercheAvance.set("DATEMODIFFIN","");
		    frmFicheRechercheAvance.set("DATEEXECDEB","");
		    frmFicheRechercheAvance.set("DATEEXECFIN","");
		    frmFicheRechercheAvance.set("DATESAISIEEXECDEB","");
		    frmFicheRechercheAvance.set("DATESAISIEEXECFIN","");
		    frmFicheRechercheAvance.set("DATEMODIFSERVDEB","");
		    frmFicheRechercheAvance.set("DATEMODIFSERVFIN","");
		    frmFicheRechercheAvance.set("DATERDVDEB","");
		    frmFicheRechercheAvance.set("DATERDVFIN","");
		    frmFicheRechercheAvance.set("DATEBUTEEDEB","");
		    frmFicheRechercheAvance.set("DATEBUTEEFIN","");
		    frmFicheRechercheAvance.set("DATECREATIONRELANCEDEB","");
            frmFicheRechercheAvance.set("DATECREATIONRELANCEFIN","");
            frmFicheRechercheAvance.set("DATEEXECRELANCEDEB","");
            frmFicheRechercheAvance.set("DATEEXECRELANCEFIN","");
		    frmFicheRechercheAvance.set("MOYENCOM","");
		    frmFicheRechercheAvance.set("REPONSETEXT","");
	    }
    }
    
	/**
	 * Saves the current forms as the criteria that restaurer brings back, under
	 * "global_criteresFichesRechercheSauvegarder". The active search in
	 * "global_criteresFichesRecherche" is left unchanged, and no "recherche_validation" flag is
	 * set.
	 */
	public ActionForward sauvegarder(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException {
		HttpSession session = request.getSession();
		DynaActionForm frmFicheRecherche = (DynaActionForm) form;
		DynaActionForm frmFicheRechercheAvance = (DynaActionForm) session.getAttribute("frmFicheRechercheAvance");
		
		
       Utilisateur utilisateurCourant = (Utilisateur) session.getAttribute("global_utilisateurCourant");       
       
       // Passing false skips the advanced block of majCheckBox. The simple-form boxes are still
       // cleared when absent from the request.
       majCheckBox(frmFicheRecherche,frmFicheRechercheAvance,request,utilisateurCourant,GlobalConst.PARAM_APPLI, false);
       CriteresFiches criteresFiches =new CriteresFiches();
       criteresFiches = remplirCritereFicheFromForms(criteresFiches,frmFicheRecherche,frmFicheRechercheAvance, utilisateurCourant,GlobalConst.PARAM_APPLI, request);
       session.setAttribute("global_criteresFichesRechercheSauvegarder", criteresFiches);
       return mapping.findForward("afficherFicheRecherche");
	}
	
    /**
     * Forces each simple-form checkbox whose parameter is missing from the request to "", the same
     * clearing as changerPage. This lets the "on" tests in remplirCritereFicheFromForms see the
     * user's latest choice. RAPPEL is cleared only for users outside the operator service. A null
     * simple form skips that part, and the current user and paramAppli must be non-null when it
     * runs.
     */
    public static void majCheckBox(DynaActionForm frmFicheRecherche,DynaActionForm frmFicheRechercheAvance,
		HttpServletRequest request,Utilisateur utilisateurCourant,Parametre paramAppli, boolean traiteCriteresAvance) {
       if(frmFicheRecherche != null) {
           if(request.getParameter("ENCOURS")==null)
        	frmFicheRecherche.set("ENCOURS","");
           if(request.getParameter("HORSDELAI")==null)
            frmFicheRecherche.set("HORSDELAI","");
           if(request.getParameter("ENATTENTE")==null)
            frmFicheRecherche.set("ENATTENTE","");
           if(request.getParameter("ABANDONNEES")==null)
            frmFicheRecherche.set("ABANDONNEES","");
           if(request.getParameter("SUPPRIMEES")==null)
            frmFicheRecherche.set("SUPPRIMEES","");
           if(request.getParameter("TRAITEES")==null)
            frmFicheRecherche.set("TRAITEES","");
           if(request.getParameter("TOUTES")==null)
            frmFicheRecherche.set("TOUTES","");
           if(request.getParameter("ARCHIVE")==null)
            frmFicheRecherche.set("ARCHIVE","");
           if(!utilisateurCourant.getService().equals(paramAppli.getServiceOperateur())) {
           if(request.getParameter("RAPPEL")==null)
            frmFicheRecherche.set("RAPPEL","");
           }
           if(request.getParameter("INFORMATION")==null)
            frmFicheRecherche.set("INFORMATION","");
           if(request.getParameter("EXECUTION")==null)
            frmFicheRecherche.set("EXECUTION","");
           if(request.getParameter("RENDEZVOUS")==null)
            frmFicheRecherche.set("RENDEZVOUS","");
           if(request.getParameter("INSCRIPTION")==null)
            frmFicheRecherche.set("INSCRIPTION","");
           if(request.getParameter("PLUSOUMOINSDIX")==null)
            frmFicheRecherche.set("PLUSOUMOINSDIX","");
           if(request.getParameter("LIMITROPHES")==null)
            frmFicheRecherche.set("LIMITROPHES","");
           }
       
       // Runs only when the advanced form is in the session and traiteCriteresAvance is true.
       // rechercher passes a null advanced form, chargerListeDeroulantesAvecDependances passes the
       // session form with true, and sauvegarder passes false.
       if(frmFicheRechercheAvance != null && traiteCriteresAvance) {
	       if(frmFicheRechercheAvance.getString("RELANCEENCOURS").equals(""))
	        frmFicheRechercheAvance.set("RELANCEENCOURS","");
	       if(frmFicheRechercheAvance.getString("RELANCEEXECUTEE").equals(""))
	    	frmFicheRechercheAvance.set("RELANCEEXECUTEE","");
	       if(frmFicheRechercheAvance.getString("RELANCESANS").equals(""))
	    	frmFicheRechercheAvance.set("RELANCESANS","");
	       if(frmFicheRechercheAvance.getString("RAPPELOPERATEUR").equals(""))
	    	frmFicheRechercheAvance.set("RAPPELOPERATEUR","");
	       if(frmFicheRechercheAvance.getString("RAPPELAPPELANT").equals(""))
	    	frmFicheRechercheAvance.set("RAPPELAPPELANT","");
	       if(frmFicheRechercheAvance.getString("RAPPELSANS").equals(""))
	    	frmFicheRechercheAvance.set("RAPPELSANS","");
	       if(frmFicheRechercheAvance.getString("REPONSELIEE").equals(""))
	        frmFicheRechercheAvance.set("REPONSELIEE","");
       	} 
	}
	
	/**
	 * Restores the forms from the saved criteria. When nothing has been saved, an empty
	 * CriteresFiches is used, which blanks the fields. Unlike effacer, this also leaves ENCOURS
	 * unchecked, because cocherCheckbox derives it from the null statuts. The restored values
	 * become the active search only on the next rechercher, since "global_criteresFichesRecherche"
	 * is not written here.
	 */
	public ActionForward restaurer(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException {
		HttpSession session = request.getSession();
		DynaActionForm frmFicheRecherche = (DynaActionForm) form;
		DynaActionForm frmFicheRechercheAvance = (DynaActionForm) session.getAttribute("frmFicheRechercheAvance");
		Utilisateur utilisateurCourant = (Utilisateur) session.getAttribute("global_utilisateurCourant");
		CriteresFiches criteresFiches = (CriteresFiches) session.getAttribute("global_criteresFichesRechercheSauvegarder");
		if(criteresFiches == null) {
		   criteresFiches = new CriteresFiches();
		}
		restaurerGlobal(frmFicheRecherche,frmFicheRechercheAvance,utilisateurCourant,GlobalConst.PARAM_APPLI,criteresFiches);
		session.setAttribute("frmFicheRechercheAvance", frmFicheRechercheAvance);
       return mapping.findForward("afficherFicheRecherche");
	}
	/**
	 * Fills both forms from one CriteresFiches, and the order matters.
	 * selectionnerListeDeroulantes writes SERVICENOMEN before
	 * chargerListeDeroulantesAvecDependances reads it to load the objet and probleme lists. The
	 * dependent selections are then reapplied after those lists are reloaded. The advanced form,
	 * when present, is handled by the static helpers of ActFicheRechercheAvance.
	 */
	public static void restaurerGlobal(DynaActionForm frmFicheRecherche,DynaActionForm frmFicheRechercheAvance, Utilisateur utilisateurCourant,Parametre paramAppli,CriteresFiches criteresFiches) {
	       cocherCheckbox(criteresFiches,frmFicheRecherche,utilisateurCourant,GlobalConst.PARAM_APPLI);
	       remplirInputText(criteresFiches,frmFicheRecherche,utilisateurCourant,GlobalConst.PARAM_APPLI);
	       selectionnerListeDeroulantes(criteresFiches, frmFicheRecherche, utilisateurCourant,GlobalConst.PARAM_APPLI);
	       chargerListeDeroulantesAvecDependances(frmFicheRecherche, criteresFiches);
	       // Runs after the list reload to reapply the objet, probleme and quartier ids, writing
	       // only those the criteria hold.
	       selectionnerListeDeroulantesAvecDependances(frmFicheRecherche,criteresFiches);
	       if(frmFicheRechercheAvance != null) {
	       ActFicheRechercheAvance.cocherCheckbox(criteresFiches,frmFicheRechercheAvance,utilisateurCourant,GlobalConst.PARAM_APPLI);
	       ActFicheRechercheAvance.remplirInputText(criteresFiches,frmFicheRechercheAvance,utilisateurCourant,GlobalConst.PARAM_APPLI);
	       ActFicheRechercheAvance.selectionnerRadioBoutons(criteresFiches,frmFicheRechercheAvance,utilisateurCourant,GlobalConst.PARAM_APPLI);
	       ActFicheRechercheAvance.selectionnerListeDeroulantes(criteresFiches,frmFicheRechercheAvance,utilisateurCourant,GlobalConst.PARAM_APPLI);
	       }

	}
}
