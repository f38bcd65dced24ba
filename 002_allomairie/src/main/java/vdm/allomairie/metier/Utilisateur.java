/*
 * Subclass of BaseUtilisateur that adds nom, prenom, an operateur value and a session-info object,
 * all held only in memory and none set by the constructors. isOperateur reads the operateur value,
 * and finalize marks the attached session as ended when the object is collected.
 */
package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseUtilisateur;
import vdm.allomairie.util.BooleanUtil;
import vdm.allomairie.util.VoUtilisateurInfoSession;

public class Utilisateur extends BaseUtilisateur {
	
	private String nom;
	
	private String prenom;

	private VoUtilisateurInfoSession infoSession = null;
	
	private Integer operateur;
	
	public Utilisateur() {
		super();
	}

	public Utilisateur(Integer _idUtilisateur) {
		super(_idUtilisateur);
	}

	public Utilisateur(Integer _idUtilisateur, Service _service,
			Integer _actif, String _libUtilisateur, String _login) {
		super(_idUtilisateur, _service, _actif, _libUtilisateur, _login);
	}

	public String getNom() {
		return nom;
	}

	public void setNom(String nom) {
		this.nom = nom;
	}

	public String getPrenom() {
		return prenom;
	}

	public void setPrenom(String prenom) {
		this.prenom = prenom;
	}
	
	public Integer getOperateur() {
		return operateur;
	}

	public void setOperateur(Integer operateur) {
		this.operateur = operateur;
	}
	
	/**
	 * operateur must be set before this is called, because equals is invoked on it. Any value
	 * other than BooleanUtil.FALSE gives true.
	 */
	public boolean isOperateur(){
		if( operateur.equals(BooleanUtil.FALSE)){
			return false;
		}
		return true;
	}

	//A la destruction de l'objet, signale la fin de session
	@Override
	protected void finalize(){
		// This runs only if the JVM finalizes the object, at a time of its choosing. With no
		// session attached there is nothing to mark.
		if (infoSession != null) {
			infoSession.setQuitter(true);
		}
	}

	public VoUtilisateurInfoSession getInfoSession() {
		return infoSession;
	}

	public void setInfoSession(VoUtilisateurInfoSession infoSession) {
		this.infoSession = infoSession;
	}
	
	
}
