/*
 * Describes one configured process: its name, the class and static method to call, whether it is
 * active, a frequency keyword and its execution slots. The Scheduler reads these each minute to
 * decide which processes to launch.
 */
package vdm.framework.scheduler;

/**
 * Classe definissant un process.
 */
public class SchedulerParameters {
  /**
   * The scheduler lowercases the frequence before comparing it with these constants, so any case
   * matches; any other value never triggers.
   */
  public static final String FREQJOURNALIERE = "journaliere";
  public static final String FREQHORAIRE = "horaire";
  public static final String FREQMENSUELLE = "mensuelle";
  
  // Accesseurs
  public boolean isActif() {
    return this.actif;
  }
  public String getClasse() {
    return this.classe;
  }
  public SchedulerExecution[] getExecution() {
    return this.execution;
  }
  public String getFrequence() {
    return this.frequence;
  }
  public String getMethode() {
    return this.methode;
  }
  public String getNom() {
    return this.nom;
  }
  public void setActif(boolean actif) {
    this.actif = actif;
  }
  public void setClasse(String classe) {
    this.classe = classe;
  }
  public void setExecution(SchedulerExecution[] execution) {
    this.execution = execution;
  }
  public void setFrequence(String frequence) {
    this.frequence = frequence;
  }
  public void setMethode(String methode) {
    this.methode = methode;
  }
  public void setNom(String nom) {
    this.nom = nom;
  }
  // Variables
  private String nom = "";
  /**
   * Processes start inactive, and the scheduler skips any whose actif is false.
   */
  private boolean actif = false;
  private String classe = "";
  private String methode = "";
  private String frequence = "";
  private SchedulerExecution[] execution;
}
