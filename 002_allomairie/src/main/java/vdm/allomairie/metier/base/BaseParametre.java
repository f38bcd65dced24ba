/*
 * Abstract serializable base for a single settings record keyed by an Integer id. It links to
 * other domain objects: three AgendaParam references, two Priorite, two Service and three
 * AppelantType, plus one each of Commune, Theme, Urgence, Utilisateur and Imprimante. Each
 * reference has a plain getter and setter with no checks, so any of them may hold null. Equality
 * and hashing use only the id; the hash is cached and cleared whenever the id changes. All three
 * constructors end by calling initialize, the hook a subclass may override.
 */
package vdm.allomairie.metier.base;

import java.io.Serializable;

import vdm.allomairie.metier.AgendaParam;
import vdm.allomairie.metier.AppelantType;
import vdm.allomairie.metier.Commune;
import vdm.allomairie.metier.Imprimante;
import vdm.allomairie.metier.Priorite;
import vdm.allomairie.metier.Service;
import vdm.allomairie.metier.Theme;
import vdm.allomairie.metier.Urgence;
import vdm.allomairie.metier.Utilisateur;

public abstract class BaseParametre implements Serializable {
    /**
     * Property names as strings, one per field, spelled as in the getters and setters without the
     * leading underscore.
     */
    public static String PROP_AGENDA_PARAM_ARROND = "agendaParamArrond";
    public static String PROP_PRIORITE_URGENT = "prioriteUrgent";
    public static String PROP_THEME_CALL_BACK = "themeCallBack";
    public static String PROP_UTILISATEUR_DEFAUT = "utilisateurDefaut";
    public static String PROP_SERVICE_OPERATEUR = "serviceOperateur";
    public static String PROP_IMPRIMANTE_BORDEREAU_LIE = "imprimanteBordereauLie";
    public static String PROP_ID_PARAMETRE = "idParametre";
    public static String PROP_URGENCE_URGENT = "urgenceUrgent";
    public static String PROP_APPELANT_TYPE_ECOLE = "appelantTypeEcole";
    public static String PROP_APPELANT_TYPE_C_C_A_S = "appelantTypeCCAS";
    public static String PROP_APPELANT_TYPE_ABONNE = "appelantTypeAbonne";
    public static String PROP_AGENDA_PARAM_SECT_MAIRIE = "agendaParamSectMairie";
    public static String PROP_AGENDA_PARAM_SECT_ECOLE = "agendaParamSectEcole";
    public static String PROP_PRIORITE_DEFAUT = "prioriteDefaut";
    public static String PROP_COMMUNE_DEFAUT = "communeDefaut";
    public static String PROP_SERVICE_RADIO = "serviceRadio";


    // constructors
    public BaseParametre() {
        // Unlike some sibling bases, the no-argument constructor also runs the hook.
        initialize();
    }

    /**
     * Constructor for primary key
     */
    public BaseParametre(Integer _idParametre) {
        this.setIdParametre(_idParametre);
        initialize();
    }

    /**
     * Constructor for required fields
     */
    public BaseParametre(
              Integer _idParametre,
            AgendaParam _agendaParamSectMairie,
            Priorite _prioriteUrgent,
            Priorite _prioriteDefaut,
            AgendaParam _agendaParamSectEcole,
            Service _serviceRadio,
            AppelantType _appelantTypeCCAS,
            Service _serviceOperateur,
            Commune _communeDefaut,
            AppelantType _appelantTypeEcole,
            AgendaParam _agendaParamArrond,
      		Theme _themeCallBack,
      		AppelantType _appelantTypeAbonne,
            Urgence _urgenceUrgent,
            Utilisateur _utilisateurDefaut,
            Imprimante _imprimanteBordereauLie) {

        // Several parameters share a type (three AgendaParam, three AppelantType, two Priorite,
        // two Service), so swapping two of them at a call site still compiles and silently stores
        // the wrong reference. Only setIdParametre touches the hash cache, so the order of the
        // other setters does not matter.
        this.setIdParametre(_idParametre);
        this.setAgendaParamSectMairie(_agendaParamSectMairie);
        this.setPrioriteUrgent(_prioriteUrgent);
        this.setPrioriteDefaut(_prioriteDefaut);
        this.setAgendaParamSectEcole(_agendaParamSectEcole);
        this.setServiceRadio(_serviceRadio);
        this.setAppelantTypeCCAS(_appelantTypeCCAS);
        this.setServiceOperateur(_serviceOperateur);
        this.setCommuneDefaut(_communeDefaut);
        this.setAppelantTypeEcole(_appelantTypeEcole);
        this.setAgendaParamArrond(_agendaParamArrond);
        this.setThemeCallBack(_themeCallBack);
        this.setAppelantTypeAbonne(_appelantTypeAbonne);
        this.setUrgenceUrgent(_urgenceUrgent);
        this.setUtilisateurDefaut(_utilisateurDefaut);
        this.setImprimanteBordereauLie(_imprimanteBordereauLie);
        // Called last so an overriding initialize sees all sixteen values already stored.
        initialize();
    }

    protected void initialize() {}

    /**
     * Cached hash code; Integer.MIN_VALUE means "not computed yet".
     */
    private int hashCode = Integer.MIN_VALUE;

    // primary key
    private Integer _idParametre;

    // fields
    private AgendaParam _agendaParamSectMairie;
    /**
     * Both Priorite fields are independent references; the urgent and the default entry may be the
     * same object or different ones.
     */
    private Priorite _prioriteUrgent;
    private Priorite _prioriteDefaut;
    private AgendaParam _agendaParamSectEcole;
    /**
     * Service appears twice (radio and operator) and is set through separate setters.
     */
    private Service _serviceRadio;
    /**
     * AppelantType is held three times (CCAS, school, subscriber), each with its own getter and
     * setter.
     */
    private AppelantType _appelantTypeCCAS;
    private Service _serviceOperateur;
    private Commune _communeDefaut;
    private AppelantType _appelantTypeEcole;
    private AgendaParam _agendaParamArrond;
    private Theme _themeCallBack;
    private AppelantType _appelantTypeAbonne;
    private Urgence _urgenceUrgent;
    private Utilisateur _utilisateurDefaut;
    private Imprimante _imprimanteBordereauLie;
    /**
     * Return the unique identifier of this class
     */
    public Integer getIdParametre() {
        return _idParametre;
    }

    /**
     * Set the unique identifier of this class
     */
    public void setIdParametre(Integer _idParametre) {
        this._idParametre = _idParametre;
        // The hash depends on the id, so it is reset here to be rebuilt on the next hashCode call.
        this.hashCode = Integer.MIN_VALUE;
    }

    public AgendaParam getAgendaParamSectMairie() {
        return _agendaParamSectMairie;
    }

    public void setAgendaParamSectMairie(AgendaParam _agendaParamSectMairie) {
        // No null check; as with every reference setter below, the hash cache is left alone
        // because the hash ignores these fields.
        this._agendaParamSectMairie = _agendaParamSectMairie;
    }


    public Priorite getPrioriteUrgent() {
        return _prioriteUrgent;
    }

    public void setPrioriteUrgent(Priorite _prioriteUrgent) {
        this._prioriteUrgent = _prioriteUrgent;
    }

    public Priorite getPrioriteDefaut() {
        return _prioriteDefaut;
    }

    public void setPrioriteDefaut(Priorite _prioriteDefaut) {
        this._prioriteDefaut = _prioriteDefaut;
    }

    

    public AgendaParam getAgendaParamSectEcole() {
        return _agendaParamSectEcole;
    }

    public void setAgendaParamSectEcole(AgendaParam _agendaParamSectEcole) {
        this._agendaParamSectEcole = _agendaParamSectEcole;
    }


    public Service getServiceRadio() {
        return _serviceRadio;
    }

    public void setServiceRadio(Service _serviceRadio) {
        this._serviceRadio = _serviceRadio;
    }


    public AppelantType getAppelantTypeCCAS() {
        return _appelantTypeCCAS;
    }

    public void setAppelantTypeCCAS(AppelantType _appelantTypeCCAS) {
        this._appelantTypeCCAS = _appelantTypeCCAS;
    }


    public Service getServiceOperateur() {
        return _serviceOperateur;
    }

    public void setServiceOperateur(Service _serviceOperateur) {
        this._serviceOperateur = _serviceOperateur;
    }


    public Commune getCommuneDefaut() {
        return _communeDefaut;
    }

    public void setCommuneDefaut(Commune _communeDefaut) {
        this._communeDefaut = _communeDefaut;
    }


    public AppelantType getAppelantTypeEcole() {
        return _appelantTypeEcole;
    }

    public void setAppelantTypeEcole(AppelantType _appelantTypeEcole) {
        this._appelantTypeEcole = _appelantTypeEcole;
    }


    public AgendaParam getAgendaParamArrond() {
        return _agendaParamArrond;
    }

    public void setAgendaParamArrond(AgendaParam _agendaParamArrond) {
        this._agendaParamArrond = _agendaParamArrond;
    }


    public Theme getThemeCallBack() {
        return _themeCallBack;
    }

    public void setThemeCallBack(Theme _themeCallBack) {
        this._themeCallBack = _themeCallBack;
    }


    public AppelantType getAppelantTypeAbonne() {
        return _appelantTypeAbonne;
    }

    public void setAppelantTypeAbonne(AppelantType _appelantTypeAbonne) {
        this._appelantTypeAbonne = _appelantTypeAbonne;
    }
    public Urgence getUrgenceUrgent() {
        return _urgenceUrgent;
    }

    public void setUrgenceUrgent(Urgence _urgenceUrgent) {
        this._urgenceUrgent = _urgenceUrgent;
    }


    public Utilisateur getUtilisateurDefaut() {
        return _utilisateurDefaut;
    }

    public void setUtilisateurDefaut(Utilisateur _utilisateurDefaut) {
        this._utilisateurDefaut = _utilisateurDefaut;
    }


    public Imprimante getImprimanteBordereauLie() {
        return _imprimanteBordereauLie;
    }

    public void setImprimanteBordereauLie(Imprimante _imprimanteBordereauLie) {
        this._imprimanteBordereauLie = _imprimanteBordereauLie;
    }


    public boolean equals(Object obj) {
        if (null == obj) return false;
        if (!(obj instanceof BaseParametre)) return false;
        else {
            BaseParametre mObj = (BaseParametre) obj;
            // Records lacking an id never compare equal, whatever their other sixteen references
            // hold.
            if (null == this.getIdParametre() || null == mObj.getIdParametre()) return false;
            else return (this.getIdParametre().equals(mObj.getIdParametre()));
        }
    }

    public int hashCode() {
        // Example: with id 1, the string is the runtime class name plus ":1", and its String hash
        // is cached. A computed hash that happened to equal Integer.MIN_VALUE would simply be
        // recomputed on each call.
        if (Integer.MIN_VALUE == this.hashCode) {
            if (null == this.getIdParametre()) return super.hashCode();
            else {
                String hashStr = this.getClass().getName() + ":" + this.getIdParametre().hashCode();
                this.hashCode = hashStr.hashCode();
            }
        }
        return this.hashCode;
    }


    public String toString() {
        // Object.toString prints the class name and the hex form of hashCode(), so the printed
        // text follows the id-based hash and changes when the id is set.
        return super.toString();
    }


}
