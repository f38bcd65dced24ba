/*
 * Gathers the settings of one report request in a single mutable object. These cover where the
 * output goes (path type, printer and copy count, mail recipient, object and subject, deposit flag
 * and folder), which file and export format to use, and the parameter strings. Each field is set
 * and read through a plain accessor.
 */
package vdm.allomairie.util;

public class VoReportCommander {
	
	private String pathType;
	private String imprimante;
	/**
	 * Boxed, so it is null until set, unlike depot, which starts false.
	 */
	private Integer nbCopies;
	private String destinataireMail;
	private String objectMail;
	private String subjectMail;
	private String fichier;
	private String exportFormat;
	/**
	 * The array is stored and returned as the same reference, so changing its elements after
	 * setParametres changes this object's parameters too.
	 */
	private String[] parametres;
	private boolean depot;
	private String repFichier;
	
	public boolean isDepot() {
		return depot;
	}
	public void setDepot(boolean depot) {
		this.depot = depot;
	}
	public String getDestinataireMail() {
		return destinataireMail;
	}
	public void setDestinataireMail(String destinataireMail) {
		this.destinataireMail = destinataireMail;
	}
	public String getExportFormat() {
		return exportFormat;
	}
	public void setExportFormat(String exportFormat) {
		this.exportFormat = exportFormat;
	}
	public String getFichier() {
		return fichier;
	}
	public void setFichier(String fichier) {
		this.fichier = fichier;
	}
	public String getImprimante() {
		return imprimante;
	}
	public void setImprimante(String imprimante) {
		this.imprimante = imprimante;
	}
	public Integer getNbCopies() {
		return nbCopies;
	}
	public void setNbCopies(Integer nbCopies) {
		this.nbCopies = nbCopies;
	}
	public String getObjectMail() {
		return objectMail;
	}
	public void setObjectMail(String objectMail) {
		this.objectMail = objectMail;
	}
	public String[] getParametres() {
		return parametres;
	}
	public void setParametres(String[] parametres) {
		this.parametres = parametres;
	}
	public String getPathType() {
		return pathType;
	}
	public void setPathType(String pathType) {
		this.pathType = pathType;
	}
	public String getRepFichier() {
		return repFichier;
	}
	public void setRepFichier(String repFichier) {
		this.repFichier = repFichier;
	}
	public String getSubjectMail() {
		return subjectMail;
	}
	public void setSubjectMail(String subjectMail) {
		this.subjectMail = subjectMail;
	}
	
	
	
	
}
