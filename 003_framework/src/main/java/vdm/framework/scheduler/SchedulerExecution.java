/*
 * Holds one trigger slot of a scheduled process. The scheduler matches its day name and time, or
 * its day of month, against the current minute, and the loader writes a status string into it
 * after each run.
 */
package vdm.framework.scheduler;

/**
 * Classe definissant les parametres d'execution d'un traitement.
 */
public class SchedulerExecution {

  // Accesseurs
  public String getEtat() {
    return this.etat;
  }

  public int getDelai() {
    return this.delai;
  }

  public String getHeure() {
    return this.heure;
  }

  public String getHeureDebut() {
    return this.heureDebut;
  }

  public String getHeureFin() {
    return this.heureFin;
  }

  public String getJour() {
    return this.jour;
  }

  public int getNumjour() {
    return numjour;
  }
 
  // Mutateurs
  public void setNumjour(int numjour) {
    this.numjour = numjour;
  }

  public void setJour(String jour) {
    this.jour = jour;
  }

  public void setHeureFin(String heureFin) {
    this.heureFin = heureFin;
  }

  public void setHeureDebut(String heureDebut) {
    this.heureDebut = heureDebut;
  }

  public void setEtat(String etat) {
    this.etat = etat;
  }

  public void setHeure(String heure) {
    this.heure = heure;
  }

  public void setDelai(int delai) {
    this.delai = delai;
  }

  // Variables
  private String jour = "";
  /**
   * Compared as text with the current time formatted "HH:mm", so "08:05" matches but "8:05" never
   * does.
   */
  private String heure = "";
  /**
   * The start and end get ":00" appended and go through Time.valueOf, so both must be "HH:mm".
   */
  private String heureDebut = "";
  private String heureFin = "";
  /**
   * Minutes between runs inside the hourly window; a value of 0 or less never triggers.
   */
  private int delai = 0;
  private int numjour = 0;
  private String etat = "Non exécuté";

}
