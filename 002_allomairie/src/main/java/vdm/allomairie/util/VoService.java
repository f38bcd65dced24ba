/*
 * Holds, as plain fields, execution date and time, a deadline date, a reminder value, and
 * rerouting, reason, execution, control, response and note texts plus a response list. Each has a
 * getter and a setter with no checks.
 */
package vdm.allomairie.util;

import java.util.Date;

public class VoService {
	private Date dateExec;
	/**
	 * Date and time of execution are two separate Date objects; nothing here keeps them consistent
	 * or combines them.
	 */
	private Date heureExec;
	private Date dateButee;
	private Integer rappel;
	private String reroutage;
	private String motif;
	private String pourExec;
	private String controle;
	private String reponse;
	private String note;
	/**
	 * A single String, not a collection, so any list format is left to callers.
	 */
	private String listeReponse;
	
	public String getControle() {
		return controle;
	}
	public void setControle(String controle) {
		this.controle = controle;
	}
	/**
	 * Dates are returned as the stored instance, so a caller mutating the returned Date changes
	 * this object.
	 */
	public Date getDateButee() {
		return dateButee;
	}
	public void setDateButee(Date dateButee) {
		this.dateButee = dateButee;
	}
	public Date getDateExec() {
		return dateExec;
	}
	public void setDateExec(Date dateExec) {
		this.dateExec = dateExec;
	}
	public Date getHeureExec() {
		return heureExec;
	}
	public void setHeureExec(Date heureExec) {
		this.heureExec = heureExec;
	}
	public String getMotif() {
		return motif;
	}
	public void setMotif(String motif) {
		this.motif = motif;
	}
	public String getPourExec() {
		return pourExec;
	}
	public void setPourExec(String pourExec) {
		this.pourExec = pourExec;
	}
	public Integer getRappel() {
		return rappel;
	}
	public String getReponse() {
		return reponse;
	}
	public void setReponse(String reponse) {
		this.reponse = reponse;
	}
	public String getReroutage() {
		return reroutage;
	}
	public void setReroutage(String reroutage) {
		this.reroutage = reroutage;
	}
	public void setRappel(Integer rappel) {
		this.rappel = rappel;
	}
	public String getNote() {
		return note;
	}
	public void setNote(String note) {
		this.note = note;
	}
	public String getListeReponse() {
		return listeReponse;
	}
	public void setListeReponse(String listeReponse) {
		this.listeReponse = listeReponse;
	}
	
	
}
