/*
 * Fills the detail form of the fiche stored under fiche_fiche_map, section by section, and the
 * flags of the fiche's nomenclature decide which sections load. Choice lists come from BsCommun as
 * Vectors of parallel id and label arrays. Current selections are restored from the fiche, so the
 * page shows its saved values. For a fiche on a street it rebuilds the street, section,
 * arrondissement and quartier data and marks the entries that belong to the street; for a school
 * it rebuilds the school data. It ends with the services for the nomenclature and the services
 * holding a waiting fiche, each with a blank selection.
 */
package vdm.allomairie.ihm.forms;

import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;

import vdm.allomairie.application.BsCommun;
import vdm.allomairie.ihm.ActFicheDetail;
import vdm.allomairie.ihm.AlloMairieDisptachAction;
import vdm.allomairie.metier.Destination;
import vdm.allomairie.metier.Fiche;
import vdm.allomairie.metier.Nomenclature;
import vdm.allomairie.util.BooleanUtil;
import vdm.allomairie.util.FonctionUtil;

public class FrmFicheDetail extends DynaActionForm {
    /**
     * Methode : reset
     *         PMU : Initialiser les attributs dynamiques
     *        PMI : &lt;request> HttpServletRequest : une requete HTTP
     */
    @Override
	public void reset(ActionMapping mapping, HttpServletRequest request) { 		 
        //RECUPERATION DE LA FICHE EN SESSION
        //-----------------------------------
        Fiche fiche = (Fiche)AlloMairieDisptachAction.getAttribute("fiche_fiche_map", request, true);
        // Without a fiche nothing is filled and only the parent reset runs.
        if(fiche!=null){
	        Nomenclature nomenclature = fiche.getNomenclature();
	        // Stays null unless the nomenclature's destination is VOIE with a street set, or ECOLE
	        // with a school set. It narrows the service list loaded at the end.
	        Integer idCommune = null;
	        
            
	        //CHARGEMENT DE LA LISTE DES PROVENANCES
            //--------------------------------------
	        if(nomenclature.getSaisieProv().equals(BooleanUtil.TRUE)){
	            Vector vctProvenance = BsCommun.chargerListProvenances();
	            dynaValues.put("IDPROVENANCE", (String[])vctProvenance.get(0));
	            dynaValues.put("LIBPROVENANCE", (String[])vctProvenance.get(1));	        
	            // The selection is restored only when the fiche already has a provenance.
	            if (fiche.getProvenance() != null)
	                dynaValues.put("PROVENANCE", fiche.getProvenance().getIdProvenance().toString());
	        }
	        
	        
	        //CHARGEMENT DE LA LISTE DES URGENCES AVEC COULEUR
	        //------------------------------------------------
	        if(nomenclature.getUrgence() != null){
	            Vector vctUrgence = BsCommun.chargerListUrgenceSeuleAvecCouleur();
	            dynaValues.put("IDURGENCE", (String[])vctUrgence.get(0));
	            dynaValues.put("LIBURGENCE", (String[])vctUrgence.get(1));
	            // The value has the form "id|colour", with "EEEEEE" when no colour is set. A fiche
	            // numbered 0 takes the nomenclature's default urgency, and any other fiche takes
	            // its own. For example, urgency 3 without a colour gives "3|EEEEEE".
	            if(!fiche.getNumFiche().equals(new Integer(0)))
	                dynaValues.put("URGENCE", fiche.getUrgence().getIdUrgence().toString() + "|" + (fiche.getUrgence().getCouleur()!=null?fiche.getUrgence().getCouleur():"EEEEEE"));
	            else
	                dynaValues.put("URGENCE", nomenclature.getUrgence().getIdUrgence().toString() + "|" + (nomenclature.getUrgence().getCouleur()!=null?nomenclature.getUrgence().getCouleur():"EEEEEE"));
	        }
	        
	        
	        //CHARGEMENT DE LA LISTE DES SOURCES
            //----------------------------------
	        if(nomenclature.getSaisieSourc().equals(BooleanUtil.TRUE)){
	            Vector vctSource = BsCommun.chargerListSources();
	            dynaValues.put("IDSOURCE", (String[])vctSource.get(0));
	            dynaValues.put("LIBSOURCE", (String[])vctSource.get(1));
	            if (fiche.getSource() != null)
	                dynaValues.put("SOURCE", fiche.getSource().getIdSource().toString());
	        }
	        
	        
	        //RECHARGEMENT DU NUMERO DE FICHE INITIALE
            //----------------------------------------
	        if(nomenclature.getSaisieNumFicheInit().equals(BooleanUtil.TRUE)){
	            // Empty text when there is no initial fiche, otherwise its number as formatted by
	            // FonctionUtil.formatNumFiche.
	            dynaValues.put("NUMFICHEINIT", (fiche.getNumFicheInit() != null?FonctionUtil.formatNumFiche(fiche.getNumFicheInit().getNumFiche().toString()):""));	        	            
	        }
	        
	        
	        //RECHARGEMENT DU COMMENTAIRES
            //----------------------------
	        dynaValues.put("COMMENTAIRES", fiche.getComment());
	        
            
	        //RECHARGEMENT DU LIEU DE LA FICHE
            //--------------------------------
	        if(fiche.getVoie() != null){
                // A street must have its id, commune, type and section status set, because their
                // fields are read without null checks.
                dynaValues.put("IDVOIE", fiche.getVoie().getId().getIdVoie().toString());
                dynaValues.put("CODERIVOLIVOIE", fiche.getVoie().getCodeRivoli());
                dynaValues.put("IDTRONCONSTATUT", fiche.getVoie().getTronconStatut().getIdTronconStatut());
                
                
                //RECHARGEMENT DES TRONCONS ET DU TRONCON
	            //---------------------------------------	
	            Vector vctTroncons = BsCommun.chargerListTronconsByVoie(fiche.getVoie().getId().getIdVoie());
	            dynaValues.put("IDTRONCON", (String[])vctTroncons.get(0));
	            dynaValues.put("LIBTRONCON", (String[])vctTroncons.get(1));
	            // The third array of the section Vector is kept under
	            // fiche_valeur_pour_troncon_map through AlloMairieDisptachAction instead of in the
	            // form.
	            AlloMairieDisptachAction.setAttribute("fiche_valeur_pour_troncon_map", (String[])vctTroncons.get(2), request, true); 
	            
	            if (fiche.getBpNumVoie() != null)
	                dynaValues.put("BPNUMVOIE", fiche.getBpNumVoie().toString());
                
	            //CHARGEMENT DE LA LISTE DES EXTENSION DE VOIE
                //--------------------------------------------
	            Vector vctExtensionVoie = BsCommun.chargerListExtensionVoie();
	            dynaValues.put("IDBPEXTVOIE", (String[])vctExtensionVoie.get(0));
	            dynaValues.put("LIBBPEXTVOIE", (String[])vctExtensionVoie.get(1));
	            dynaValues.put("BPEXTVOIE", fiche.getBpExtVoie());
              
                // Type id, part and label are joined by single spaces, and a null part becomes
                // empty. So type T with label L and no part gives "T  L", with two spaces.
                dynaValues.put("LIBELLEVOIE", fiche.getVoie().getVoieType().getIdVoieType() + " " + (fiche.getVoie().getPart() != null?fiche.getVoie().getPart():"") + " " +fiche.getVoie().getLibVoie()) ;
                
                
                //CHARGEMENT DES ARRONDISSEMENTS
                //------------------------------
	            Vector vctArrondFromCommune = BsCommun.chargerListArrondissementByCommune(fiche.getVoie().getId().getCommune().getIdCommune());
	            // Two lists are fetched: every arrondissement of the street's commune, which feeds
	            // the choice list, and the street's own arrondissements, used only for marking.
	            Vector vctArrondFromVoie = BsCommun.chargerListArrondissementByVoiePourListe(fiche.getVoie().getId().getIdVoie());
	            String[] idFromCommune = (String[])vctArrondFromCommune.get(0);
	            String[] libFromCommune = (String[])vctArrondFromCommune.get(1);
	            String[] idFromVoie = (String[])vctArrondFromVoie.get(0);
	            
	            //MARQUAGE DES ARRONDISSEMENTS PRESENTS DANS LES ARRONDISSEMENTS DE LA VOIE
		        int compteurArrond = 0;
	            // For each commune arrondissement whose id also appears in the street's list, " *"
	            // is appended to its label in place. With commune ids {1,2,3} and street ids {2},
	            // only the second label is marked. An id listed twice for the street gets two
	            // marks.
	            for(int j=0; j<idFromCommune.length; j++){
	                String id = idFromCommune[j];
	                for(int k=0; k<idFromVoie.length; k++){	                    
	                    if(id.equals(idFromVoie[k])){
		                    String lib = libFromCommune[j] + " *";
		                    libFromCommune[j] = lib;	
		                    compteurArrond++;
	                    }
	                }
	            }
	            dynaValues.put("IDARRONDISSEMENT", idFromCommune);
	            dynaValues.put("LIBARRONDISSEMENT", libFromCommune);
	            
	            
	            // An empty string when the fiche has no arrondissement or the arrondissement has
	            // no id, otherwise its id as text.
	            dynaValues.put("ARRONDISSEMENT", (fiche.getArrondissement()==null?"":(fiche.getArrondissement().getIdArrondissement()!= null?fiche.getArrondissement().getIdArrondissement().toString():"")));
	            
	            //RECHARGEMENT DE LA COMMUNE
	            dynaValues.put("COMMUNE", fiche.getVoie().getId().getCommune().getLibCommune());
	            
	            //CHARGEMENT DES QUARTIERS
                //------------------------	            
	            Vector vctQuartierFromArrond = BsCommun.chargerListQuartierParArrondissements((fiche.getArrondissement()!=null?(fiche.getArrondissement().getIdArrondissement()!= null?fiche.getArrondissement().getIdArrondissement().toString():""):""));
	            Vector vctQuartierFromVoie = BsCommun.chargerListQuartierByVoiePourListe(fiche.getVoie().getId().getIdVoie());
	            String[] idQuartierFromArrond = (String[])vctQuartierFromArrond.get(0);
	            String[] libQuartierFromArrond = (String[])vctQuartierFromArrond.get(1);
	            String[] idQuartierFromVoie = (String[])vctQuartierFromVoie.get(0);
	            
	            //MARQUAGE DES QUARTIERS PRESENTS DANS LES QUARTIERS DE LA VOIE
	            int compteurQuartier = 0;
	            // Same marking as for arrondissements: each quartier of that arrondissement that
	            // also belongs to the street gets " *" appended to its label.
	            for(int j=0; j<idQuartierFromArrond.length; j++){
	                String id = idQuartierFromArrond[j];
	                for(int k=0; k<idQuartierFromVoie.length; k++){	                    
	                    if(id.equals(idQuartierFromVoie[k])){
		                    String lib = libQuartierFromArrond[j] + " *";
		                    libQuartierFromArrond[j] = lib;
		                    compteurQuartier++;
	                    }
	                }
	            }
	            dynaValues.put("IDQUARTIER", idQuartierFromArrond);
	            dynaValues.put("LIBQUARTIER", libQuartierFromArrond);
	            
	            //RECHARGEMENT DU QUARTIER
	            dynaValues.put("QUARTIER", (fiche.getQuartier()==null?"":fiche.getQuartier().getIdQuartier().toString()));
	            
	            //LOCALISATION
	            dynaValues.put("LOCALISATION", fiche.getComLoc());
	        }
	        
	        
	        //RECHARGEMENT DU LIEU ECOLE
	        //--------------------------
	        if(fiche.getEcole() != null){
	            
	            //CHARGEMENT DE LA LISTE DES ECOLES ACTIVES
	            //-----------------------------------------
	            Vector vctCodeAcad = BsCommun.chargerListEcoleActives();
	            dynaValues.put("IDCODEACAD", (String[])vctCodeAcad.get(0));
	            dynaValues.put("LIBCODEACAD", (String[])vctCodeAcad.get(1));
	            // The selection is the key "communeId|codeAcad"; for example, commune 5 and code C
	            // give "5|C".
	            dynaValues.put("CODEACAD", new StringBuffer().append(fiche.getEcole().getId().getCommune().getIdCommune()).append("|").append(fiche.getEcole().getId().getCodeAcad()).toString());
	            
	            dynaValues.put("TYPEECOLE", fiche.getEcole().getTypeEcole());
	            dynaValues.put("NOMECOLE", fiche.getEcole().getNom());
	            dynaValues.put("ADRESSEECOLE", fiche.getEcole().getAdresse()+" "+fiche.getEcole().getCp()+" "+fiche.getEcole().getId().getCommune().getLibCommune());
	            // Set to the same fiche value as in the street branch, so a fiche with both a
	            // street and a school keeps one value.
	            dynaValues.put("LOCALISATION", fiche.getComLoc());
	        }

	        
	        //CHARGEMENT DE LA LISTE DES SERVICES PAR NOMENCLATURE
            //----------------------------------------------------
	        if( nomenclature.getDestination().getIdDestination().equals(Destination.VOIE.getIdDestination()) ){
	            if(fiche.getVoie()!=null)
	            	idCommune = fiche.getVoie().getId().getCommune().getIdCommune();
	        }else if( nomenclature.getDestination().getIdDestination().equals(Destination.ECOLE.getIdDestination()) ){
	            if(fiche.getEcole()!=null)	
	            	idCommune = fiche.getEcole().getId().getCommune().getIdCommune();
	        }
	        // The nomenclature's objet and probleme ids, plus the commune chosen above, select the
	        // services. A null commune is passed as is.
	        Vector vctService = BsCommun.chargerListServicesByNomenclature(nomenclature.getId().getObjet().getIdObjet(), nomenclature.getId().getProbleme().getIdProbleme(), idCommune);
	        dynaValues.put("IDSERVICE", (String[])vctService.get(0));
	        dynaValues.put("LIBSERVICE", (String[])vctService.get(1));
	        // The service selection is blanked on every reset, so no service is preselected.
	        dynaValues.put("SERVICE","");
	        	            
            
	        //CHARGEMENT DE LA LISTE DES SERVICES AYANT UNE FICHE EN ATTENTE
	        //--------------------------------------------------------------
	        Vector vctServiceEnAttente = ActFicheDetail.chargerListeServiceEnAttente(fiche);
	        dynaValues.put("IDSERVICEATTENTE", (String[])vctServiceEnAttente.get(0));
	        dynaValues.put("LIBSERVICEATTENTE", (String[])vctServiceEnAttente.get(1));
	        dynaValues.put("SERVICEATTENTE","");
	        
	        
	        // TYPESERVICE starts as "E" on every reset.
	        dynaValues.put("TYPESERVICE", "E");
        }
        
        super.reset(mapping, request);        
    }
     
}
