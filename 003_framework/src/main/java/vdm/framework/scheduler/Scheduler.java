package vdm.framework.scheduler;

import java.sql.Time;

import vdm.framework.date.BasicDate;
import vdm.framework.date.DateFormater;
import vdm.framework.util.Trace;

/**
 * Thread that wakes about once a minute. It starts every active process whose execution slot
 * matches the current day and minute, each on its own SchedulerLoader thread.
 */
class Scheduler extends Thread {
  
  /**
   * Constructeur (la classe est interne au package, le Scheduler ne doit etre cree que part le SchedulerManager)
   * @param pProcess Liste des process déclarés
   */
  public Scheduler(SchedulerParameters[] pProcess) {
    this.process = pProcess;
    this.dtBegin = new BasicDate();
    this.dtLast = new BasicDate(dtBegin.getDate());
  } 

  /** 
   * Lancement des traitements enregistrés à l'exécution.
   */
	public void run() {
    // dtTest starts at the current minute, so the first pass runs nothing and a slot falling in
    // the start minute is skipped.
    BasicDate dtTest = new BasicDate();
    
    // Boucle de controle et d'execution des traitements
    while(this.running) {
      try {
        BasicDate dtCourante = new BasicDate();
        // Mise à jour de la date de dernière exécution
        this.dtLast = new BasicDate(dtCourante.getDate());
        // Compared to the minute so that no process starts twice within the same minute.
        if(DateFormater.getDate(dtTest, "dd/MM/yyyy HH:mm").equals(DateFormater.getDate(dtCourante, "dd/MM/yyyy HH:mm"))) {
          // Si les heures sont les mêmes, on ne lance aucun traitement
        }
        else {
          dtTest = dtCourante;
          for(int i=0; i<process.length; i++) {
            boolean run = false;
            int valExec = -1;
            if(process[i].isActif()) {
              SchedulerExecution[] exec = process[i].getExecution();
              // The frequency is lowercased before comparing, but exec jour is not. jour must
              // match the lowercased getDayAlpha() text.
              if(process[i].getFrequence().toLowerCase().equals(SchedulerParameters.FREQJOURNALIERE)) { 
                // Test du jour de la semaine & de l'heure de declenchement
                for(int j=0; j<exec.length; j++) {
                  // heure must be zero-padded "HH:mm", e.g. "08:05".
                  if(dtCourante.getDayAlpha().toLowerCase().equals(exec[j].getJour()) && DateFormater.getDate(dtCourante, "HH:mm").equals(exec[j].getHeure())) {
                    run = true;
                    // If several slots match, the last one wins and the process starts only once.
                    valExec = j;
                  }
                }
              }else if(process[i].getFrequence().toLowerCase().equals(SchedulerParameters.FREQHORAIRE)) {
                // Test du jour de la semaine & de l'heure de declenchement
                for(int j=0; j<exec.length; j++) {
                  if(dtCourante.getDayAlpha().toLowerCase().equals(exec[j].getJour())) {
                    // Time.valueOf needs "HH:mm:ss", so heureDebut and heureFin must be "HH:mm".
                    // Any other form throws. The outer catch then drops the remaining processes
                    // for this minute, and dtTest keeps that minute from being retried.
                    Time hDeb = Time.valueOf(exec[j].getHeureDebut() + ":00");
                    Time hFin = Time.valueOf(exec[j].getHeureFin() + ":00");
                    Time hTest = Time.valueOf(DateFormater.getDate(dtCourante, "HH:mm") + ":00");
                    // Un delai nul ou negatif ne ferait jamais avancer hDeb
                    if(exec[j].getDelai() > 0 && !hTest.before(hDeb) && hTest.before(hFin)) {
                      // Teste pour chaque heure dans l'interval de la frequence
                      while(hDeb.before(hFin)) {
                        if(hDeb.equals(hTest)) {
                          run = true;
                          valExec = j;
                          break;
                        }
                        // delai is in minutes. hDeb is a new Time for each slot, so stepping it
                        // does not affect other slots.
                        hDeb.setTime(hDeb.getTime() + ((exec[j].getDelai()*60)*1000));
                      }
                    }
                  }
                }
              }else if(process[i].getFrequence().toLowerCase().equals(SchedulerParameters.FREQMENSUELLE)) {
                // Test du jour du mois & le l'heure de declenchement
                for(int j=0; j<exec.length; j++) {
                  if(dtCourante.getDay() == exec[j].getNumjour() && DateFormater.getDate(dtCourante, "HH:mm").equals(exec[j].getHeure())) {
                    run = true;
                    valExec = j;
                  }
                }
              }
            }
            if(run) {
              // Lancement du process sans gêner l'execution de la boucle
              SchedulerLoader loader = new SchedulerLoader(process[i].getNom(), process[i].getClasse(), process[i].getMethode(), process[i].getExecution()[valExec]);
              loader.start();
            }
          }
        }
      }catch(Exception ex) {
        Trace.printErr(this,"Erreur run");
        ex.printStackTrace();
      }
      
      // Temporise d'une minute
      try {
        // An interrupt from stopScheduler ends this sleep. With running already false, no error is
        // traced and the loop exits.
        Thread.sleep(60000);
      }
      catch(Exception ex) {
        if(this.running) {
          Trace.printErr(this,"Erreur d'attente");
          ex.printStackTrace();
        }
      }
    }
    
    // Arrêt du Scheduler
    Trace.print(this,new StringBuffer().append("SCHEDULER (").append(this.getName()).append(") : Arrêt du Scheduler !").toString(),true);
	}

  /**
   * Positionne le flag running. Le mettre a false arrete l'execution du scheduler.
   * @param running Mettre a false pour arreter le scheduler.
   */
  protected void setRunning(boolean running) {
    this.running = running;
  }

  /**
   * Renvoie la date de lancement du scheduler
   * @return Date debut d'exécution du scheduler
   */
  protected BasicDate getDtBegin() {
    return this.dtBegin;
  }

  /**
   * Renvoie la derniere date de passage du scheduler
   * @return Date de dernière exécution
   */
  protected BasicDate getDtLast() {
    return this.dtLast;
  }

  
  /**
   * Liste des traitements paramétrés
   * @return Liste des traitements
   */
  protected SchedulerParameters[] getProcess() {
    return this.process;
  }

  private SchedulerParameters[] process;
  // Starts true: a setRunning(false) that comes before run skips the loop.
  private volatile boolean running = true;
  private BasicDate dtBegin;
  private BasicDate dtLast;
}
