/*
 * Holds a set of search criteria as a mutable bean with no logic of its own: callers fill it
 * through setters and read it back through getters, and each accessor reads or writes exactly one
 * field. The criteria fall into single references to business objects, Date bounds paired as Deb
 * and Fin, boolean flags, and a few Integer and String values, while the public int constants
 * number from 0 to 11. Nothing is validated, compared or copied, so whatever is set, null
 * included, comes back unchanged.
 */
package vdm.allomairie.util;

import java.util.Date;

import vdm.allomairie.metier.Appelant;
import vdm.allomairie.metier.Arrondissement;
import vdm.allomairie.metier.Commune;
import vdm.allomairie.metier.Ecole;
import vdm.allomairie.metier.FicheServEtat;
import vdm.allomairie.metier.Intervenant;
import vdm.allomairie.metier.Motif;
import vdm.allomairie.metier.NomenTheme;
import vdm.allomairie.metier.Objet;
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

/**
 * <p>Titre : Allo Mairie !</p>
 * <p>Description : Objet utilise pour contenir les criteres de recherche des fiches</p>
*/

public class CriteresFiches {
  /**
   * The constants run consecutively from 0 to 11 with no gaps, so a new code should take 12 to
   * stay distinct from every existing one; no field of this class stores a chosen code, so the
   * caller keeps it separately.
   */
  public static final int SANS_TRI = 0;
  public static final int TRI_PAR_DATE_CREATION = 1;
  public static final int TRI_PAR_NUMERO_FICHE = 2;
  public static final int TRI_PAR_APPELANT = 3;
  public static final int TRI_PAR_RESUME = 4;
  public static final int TRI_PAR_NUMERO_VOIE = 5;
  public static final int TRI_PAR_LIEU = 6;
  public static final int TRI_PAR_STATUT = 7;
  public static final int TRI_PAR_CREATEUR = 8;
  public static final int TRI_PAR_PROVENANCE = 9;
  public static final int TRI_PAR_ETAT_SERVICE = 10;
  public static final int TRI_PAR_EDITE = 11;

  /**
   * Array criteria start as null rather than as an empty array, so code reading them must handle
   * both null and zero length as separate cases.
   */
  private Statut[] statuts = null;
  /**
   * Boolean criteria all default to false, and a primitive cannot express an unset state, so false
   * here means the same as never having called the setter.
   */
  private boolean toute = false;
  private boolean visuArchive = false;
  private Utilisateur operateur = null;
  private String numFiche = null;
  private boolean avecRappelService = false;
  private boolean pourExecution = false;
  private boolean pourInformation = false;
  /**
   * Creation date range; both bounds start null and each has its own setter, so either may be left
   * open, and nothing here requires the start to precede the end.
   */
  private Date dtCreationDeb = null;
  private Date dtCreationFin = null;
  private Provenance provenance = null;
  private boolean sansRdv = false;
  private boolean sansInscr = false;
  private Objet objet = null;
  private Probleme probleme = null;
  private boolean sansService = false;
  private Service serviceNomenclature = null;
  /**
   * Unlike serviceNomenclature just above, which holds one Service, this holds several, so a
   * caller can set both without either replacing the other.
   */
  private Service[] servicesDesignes = null;

  /**
   * Location criteria stored side by side; setting one does not clear the others, so a caller can
   * fill arrondissement, quartier and secteur at the same time.
   */
  private Arrondissement arrondissement = null;
  private Quartier quartier = null;
  private Secteur secteur = null;
  /**
   * bpNum is an Integer, not an int, so null stays distinct from 0, while its companion bpExt is a
   * free String that is never checked here.
   */
  private Integer bpNum = null;
  private String bpExt = null;
  private boolean plusOuMoinsDix = false;
  private Voie voie = null;
  private boolean voiesLimitrophes = false;
  private Ecole ecole = null;

  /**
   * libAppelant is free text, while appAbonne holds an Appelant object; the two are independent
   * fields and may both be set.
   */
  private String libAppelant = null;
  private Appelant appAbonne = null;
  private Commune commune = null;
  private Source source = null;
  /**
   * Creation hours are kept as Strings, not Dates, so their format is whatever the caller passed,
   * and the class performs no parsing or range check on them.
   */
  private String hCreationDeb = null;
  private String hCreationFin = null;
  private Date dtModifDeb = null;
  private Date dtModifFin = null;
  private Date dtExecDeb = null;
  private Date dtExecFin = null;
  private Date dtSaisieExecDeb = null;
  private Date dtSaisieExecFin = null;
  private Date dtModifServiceDeb = null;
  private Date dtModifServiceFin = null;
  /**
   * Integer, so it can be null as well as any number; unlike the boolean flags, this gives a
   * caller a distinct unset state.
   */
  private Integer serviceEnAttente = null;
  private Intervenant intervenant = null;
  private Motif motif = null;
  private Date dtRdvDeb = null;
  private Date dtRdvFin = null;
  private Urgence urgence = null;
  /**
   * Also an Integer with null as its default, so null, 0 and any other number remain three
   * different values.
   */
  private Integer ficheEdite = null;
  private Date dtButeeDeb =null;
  private Date dtButeeFin =null;

  /**
   * Six independent flags with no exclusivity enforced: setting sansRelance does not reset
   * relanceEncours or relanceExecutee, and likewise for the rappel flags.
   */
  private boolean relanceEncours = false;
  private boolean relanceExecutee = false;
  private boolean sansRelance = false;
  private boolean rappelOperateur = false;
  private boolean rappelAppelant = false;
  private boolean sansRappel = false;
  /**
   * The relance dates follow the same Deb and Fin pairing as the other ranges, each bound settable
   * alone.
   */
  private Date dtCreationRelanceDeb = null;
  private Date dtCreationRelanceFin = null;
  private Date dtExecRelanceDeb = null;
  private Date dtExecRelanceFin = null;

  /**
   * Another array criterion; its setter stores the reference it receives, so later edits by the
   * caller to that array are seen through this object.
   */
  private FicheServEtat[] ficheServEtats = null;
  private String moyenCommunication = null;
  private Question question = null;
  private Reponse reponse = null;
  /**
   * reponseText is a String set apart from the Reponse object above, and reponseLiee is a separate
   * flag; none of the three updates the others.
   */
  private String reponseText = null;
  private boolean reponseLiee = false;
  /**
   * Kept as a String rather than a number, so any text, including a non-numeric one, is stored as
   * given.
   */
  private String nbrAppelant = null;

  private NomenTheme nomenTheme = null;

  /**
   * Both flags default to false and have getters and setters like the rest.
   */
  private boolean nomenclatureAvecRechercheDoublons = false;
  private boolean traiteMoinsUnMois = false;

  /**
   * Does nothing; every field keeps its initializer, null for references and false for booleans.
   */
  public CriteresFiches() {
  }

  /**
   * Returns the stored Date itself, and java.util.Date is mutable, so changing the returned object
   * changes this criterion too.
   */
  public Date getDtCreationDeb() {
    return dtCreationDeb;
  }

  public Date getDtCreationFin() {
    return dtCreationFin;
  }

  /**
   * Returns the internal array reference, so writing into the returned array alters the stored
   * criterion.
   */
  public FicheServEtat[] getFicheServEtats() {
    return ficheServEtats;
  }

  public Utilisateur getOperateur() {
    return operateur;
  }

  public boolean isRappelAppelant() {
    return rappelAppelant;
  }

  public boolean isRappelOperateur() {
    return rappelOperateur;
  }

  public boolean isRelanceEncours() {
    return relanceEncours;
  }

  public boolean isRelanceExecutee() {
    return relanceExecutee;
  }

  public boolean isSansInscr() {
    return sansInscr;
  }

  public boolean isSansRappel() {
    return sansRappel;
  }

  public boolean isSansRdv() {
    return sansRdv;
  }

  public boolean isSansRelance() {
    return sansRelance;
  }

  /**
   * Returns the stored array reference as is, or null if never set.
   */
  public Service[] getServicesDesignes() {
    return servicesDesignes;
  }

  public Service getServiceNomenclature() {
    return serviceNomenclature;
  }

  /**
   * Returns the internal reference; null and an empty array both come back exactly as they were
   * set.
   */
  public Statut[] getStatuts() {
    return statuts;
  }

  public Urgence getUrgence() {
    return urgence;
  }

  public void setUrgence(Urgence urgence) {
    this.urgence = urgence;
  }

  /**
   * Keeps the caller's array reference rather than a copy, so the caller and this object share one
   * array afterwards.
   */
  public void setStatuts(Statut[] statuts) {
    this.statuts = statuts;
  }

  /**
   * Stores the reference directly; passing null clears the criterion back to its initial state.
   */
  public void setServicesDesignes(Service[] servicesDesignes) {
    this.servicesDesignes = servicesDesignes;
  }

  public void setServiceNomenclature(Service serviceNomenclature) {
    this.serviceNomenclature = serviceNomenclature;
  }

  public void setSansRelance(boolean sansRelance) {
    this.sansRelance = sansRelance;
  }

  public void setSansRdv(boolean sansRdv) {
    this.sansRdv = sansRdv;
  }

  public void setSansRappel(boolean sansRappel) {
    this.sansRappel = sansRappel;
  }

  public void setSansInscr(boolean sansInscr) {
    this.sansInscr = sansInscr;
  }

  public void setRelanceExecutee(boolean relanceExecutee) {
    this.relanceExecutee = relanceExecutee;
  }

  public void setRelanceEncours(boolean relanceEncours) {
    this.relanceEncours = relanceEncours;
  }

  public void setRappelOperateur(boolean rappelOperateur) {
    this.rappelOperateur = rappelOperateur;
  }

  public void setRappelAppelant(boolean rappelAppelant) {
    this.rappelAppelant = rappelAppelant;
  }

  public void setOperateur(Utilisateur operateur) {
    this.operateur = operateur;
  }

  /**
   * No copy is made, so an array edited later by the caller changes what getFicheServEtats
   * returns.
   */
  public void setFicheServEtats(FicheServEtat[] ficheServEtats) {
    this.ficheServEtats = ficheServEtats;
  }

  /**
   * Accepts any Date or null with no comparison against dtCreationDeb.
   */
  public void setDtCreationFin(Date dtCreationFin) {
    this.dtCreationFin = dtCreationFin;
  }

  /**
   * The Date object is shared with the caller, not cloned.
   */
  public void setDtCreationDeb(Date dtCreationDeb) {
    this.dtCreationDeb = dtCreationDeb;
  }

  /**
   * Follows the is prefix used for every boolean field in this class, as the JavaBeans convention
   * expects for boolean properties.
   */
  public boolean isAvecRappelService() {
    return avecRappelService;
  }

  public void setAvecRappelService(boolean avecRappelService) {
    this.avecRappelService = avecRappelService;
  }

  public Appelant getAppAbonne() {
    return appAbonne;
  }

  public void setAppAbonne(Appelant appAbonne) {
    this.appAbonne = appAbonne;
  }

  public String getLibAppelant() {
    return libAppelant;
  }

  public void setLibAppelant(String libAppelant) {
    this.libAppelant = libAppelant;
  }

  public String getNumFiche() {
    return numFiche;
  }

  public void setNumFiche(String numFiche) {
    this.numFiche = numFiche;
  }

  public boolean isPourExecution() {
    return pourExecution;
  }

  public boolean isPourInformation() {
    return pourInformation;
  }

  public void setPourExecution(boolean pourExecution) {
    this.pourExecution = pourExecution;
  }

  public void setPourInformation(boolean pourInformation) {
    this.pourInformation = pourInformation;
  }

  public Provenance getProvenance() {
    return provenance;
  }

  public void setProvenance(Provenance provenance) {
    this.provenance = provenance;
  }

  public Objet getObjet() {
    return objet;
  }

  public void setObjet(Objet objet) {
    this.objet = objet;
  }

  public Probleme getProbleme() {
    return probleme;
  }

  public void setProbleme(Probleme probleme) {
    this.probleme = probleme;
  }

  public boolean isSansService() {
    return sansService;
  }

  public void setSansService(boolean sansService) {
    this.sansService = sansService;
  }

  public boolean isTraiteMoinsUnMois() {
    return traiteMoinsUnMois;
  }

  public void setTraiteMoinsUnMois(boolean traiteMoinsUnMois) {
    this.traiteMoinsUnMois = traiteMoinsUnMois;
  }

  public Arrondissement getArrondissement() {
    return arrondissement;
  }

  public void setArrondissement(Arrondissement arrondissement) {
    this.arrondissement = arrondissement;
  }

  public Quartier getQuartier() {
    return quartier;
  }

  public void setQuartier(Quartier quartier) {
    this.quartier = quartier;
  }

  public Secteur getSecteur() {
    return secteur;
  }

  public void setSecteur(Secteur secteur) {
    this.secteur = secteur;
  }

  public String getBpExt() {
    return bpExt;
  }

  public Integer getBpNum() {
    return bpNum;
  }

  public boolean isPlusOuMoinsDix() {
    return plusOuMoinsDix;
  }

  public Voie getVoie() {
    return voie;
  }

  public boolean isVoiesLimitrophes() {
    return voiesLimitrophes;
  }

  public void setBpExt(String bpExt) {
    this.bpExt = bpExt;
  }

  /**
   * Accepts null, which restores the unset state that an int field could not express.
   */
  public void setBpNum(Integer bpNum) {
    this.bpNum = bpNum;
  }

  public void setPlusOuMoinsDix(boolean plusOuMoinsDix) {
    this.plusOuMoinsDix = plusOuMoinsDix;
  }

  public void setVoie(Voie voie) {
    this.voie = voie;
  }

  public void setVoiesLimitrophes(boolean voiesLimitrophes) {
    this.voiesLimitrophes = voiesLimitrophes;
  }

  public Ecole getEcole() {
    return ecole;
  }

  public void setEcole(Ecole ecole) {
    this.ecole = ecole;
  }

  public Commune getCommune() {
    return commune;
  }

  public void setCommune(Commune commune) {
    this.commune = commune;
  }

  public Source getSource() {
    return source;
  }

  public void setSource(Source source) {
    this.source = source;
  }

  /**
   * Under JavaBeans naming, a getter whose name after get starts with two capitals gives the
   * property name HCreationDeb unchanged, not hCreationDeb, which matters to any tool that binds
   * properties by name.
   */
  public String getHCreationDeb() {
    return hCreationDeb;
  }

  public String getHCreationFin() {
    return hCreationFin;
  }

  /**
   * The matching setter for the HCreationDeb property; the string is stored without trimming or
   * format check.
   */
  public void setHCreationDeb(String hCreationDeb) {
    this.hCreationDeb = hCreationDeb;
  }

  public void setHCreationFin(String hCreationFin) {
    this.hCreationFin = hCreationFin;
  }

  public Motif getMotif() {
    return motif;
  }

  public void setMotif(Motif motif) {
    this.motif = motif;
  }

  public Date getDtModifDeb() {
    return dtModifDeb;
  }

  public void setDtModifDeb(Date dtModifDeb) {
    this.dtModifDeb = dtModifDeb;
  }

  public Date getDtModifFin() {
    return dtModifFin;
  }

  public void setDtModifFin(Date dtModifFin) {
    this.dtModifFin = dtModifFin;
  }

  public Date getDtButeeDeb() {
    return dtButeeDeb;
  }

  public void setDtButeeDeb(Date dtButeeDeb) {
    this.dtButeeDeb = dtButeeDeb;
  }

  public Date getDtButeeFin() {
    return dtButeeFin;
  }

  public void setDtButeeFin(Date dtButeeFin) {
    this.dtButeeFin = dtButeeFin;
  }

  public Date getDtCreationRelanceDeb() {
    return dtCreationRelanceDeb;
  }

  public void setDtCreationRelanceDeb(Date dtCreationRelanceDeb) {
    this.dtCreationRelanceDeb = dtCreationRelanceDeb;
  }

  public Date getDtCreationRelanceFin() {
    return dtCreationRelanceFin;
  }

  public void setDtCreationRelanceFin(Date dtCreationRelanceFin) {
    this.dtCreationRelanceFin = dtCreationRelanceFin;
  }

  public Date getDtExecDeb() {
    return dtExecDeb;
  }

  public void setDtExecDeb(Date dtExecDeb) {
    this.dtExecDeb = dtExecDeb;
  }

  public Date getDtExecFin() {
    return dtExecFin;
  }

  public void setDtExecFin(Date dtExecFin) {
    this.dtExecFin = dtExecFin;
  }

  public Date getDtExecRelanceDeb() {
    return dtExecRelanceDeb;
  }

  public void setDtExecRelanceDeb(Date dtExecRelanceDeb) {
    this.dtExecRelanceDeb = dtExecRelanceDeb;
  }

  public Date getDtExecRelanceFin() {
    return dtExecRelanceFin;
  }

  public void setDtExecRelanceFin(Date dtExecRelanceFin) {
    this.dtExecRelanceFin = dtExecRelanceFin;
  }

  public Date getDtModifServiceDeb() {
    return dtModifServiceDeb;
  }

  public void setDtModifServiceDeb(Date dtModifServiceDeb) {
    this.dtModifServiceDeb = dtModifServiceDeb;
  }

  public Date getDtModifServiceFin() {
    return dtModifServiceFin;
  }

  public void setDtModifServiceFin(Date dtModifServiceFin) {
    this.dtModifServiceFin = dtModifServiceFin;
  }

  public Date getDtRdvDeb() {
    return dtRdvDeb;
  }

  public void setDtRdvDeb(Date dtRdvDeb) {
    this.dtRdvDeb = dtRdvDeb;
  }

  public Date getDtRdvFin() {
    return dtRdvFin;
  }

  public void setDtRdvFin(Date dtRdvFin) {
    this.dtRdvFin = dtRdvFin;
  }

  public Date getDtSaisieExecDeb() {
    return dtSaisieExecDeb;
  }

  public void setDtSaisieExecDeb(Date dtSaisieExecDeb) {
    this.dtSaisieExecDeb = dtSaisieExecDeb;
  }

  public Date getDtSaisieExecFin() {
    return dtSaisieExecFin;
  }

  public void setDtSaisieExecFin(Date dtSaisieExecFin) {
    this.dtSaisieExecFin = dtSaisieExecFin;
  }

  public Integer getServiceEnAttente() {
    return serviceEnAttente;
  }

  /**
   * Null is accepted and restores the initial state.
   */
  public void setServiceEnAttente(Integer serviceEnAttente) {
    this.serviceEnAttente = serviceEnAttente;
  }

  public Integer getFicheEdite() {
    return ficheEdite;
  }

  /**
   * Any Integer is stored as given, with no restriction on its value.
   */
  public void setFicheEdite(Integer ficheEdite) {
    this.ficheEdite = ficheEdite;
  }

  public Intervenant getIntervenant() {
    return intervenant;
  }

  public void setIntervenant(Intervenant intervenant) {
    this.intervenant = intervenant;
  }

  public NomenTheme getNomenTheme() {
    return nomenTheme;
  }

  public void setNomenTheme(NomenTheme nomenTheme) {
    this.nomenTheme = nomenTheme;
  }

  public Question getQuestion() {
    return question;
  }

  public void setQuestion(Question question) {
    this.question = question;
  }

  public Reponse getReponse() {
    return reponse;
  }

  public void setReponse(Reponse reponse) {
    this.reponse = reponse;
  }

  public boolean isReponseLiee() {
    return reponseLiee;
  }

  public void setReponseLiee(boolean reponseLiee) {
    this.reponseLiee = reponseLiee;
  }

  public String getReponseText() {
    return reponseText;
  }

  public void setReponseText(String reponseText) {
    this.reponseText = reponseText;
  }

  public String getMoyenCommunication() {
    return moyenCommunication;
  }

  public void setMoyenCommunication(String moyenCommunication) {
    this.moyenCommunication = moyenCommunication;
  }

  public String getNbrAppelant() {
    return nbrAppelant;
  }

  public void setNbrAppelant(String nbrAppelant) {
    this.nbrAppelant = nbrAppelant;
  }

  /**
   * Like every boolean setter here, the value simply overwrites the flag; there is no unset state
   * to return to other than false.
   */
  public boolean isVisuArchive() {
    return visuArchive;
  }

  public void setVisuArchive(boolean visuArchive) {
    this.visuArchive = visuArchive;
  }

  /**
   * Returns false unless setToute(true) has been called.
   */
  public boolean isToute() {
    return toute;
  }

  public void setToute(boolean toute) {
    this.toute = toute;
  }

  /**
   * Plain getter for a flag that starts false.
   */
  public boolean isNomenclatureAvecRechercheDoublons()
  {
    return nomenclatureAvecRechercheDoublons;
  }

  /**
   * Overwrites the flag; calling it twice keeps only the last value.
   */
  public void setNomenclatureAvecRechercheDoublons(boolean nomenclatureAvecRechercheDoublons)
  {
    this.nomenclatureAvecRechercheDoublons = nomenclatureAvecRechercheDoublons;
  }
}
