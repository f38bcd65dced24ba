/*
 * Runs one scheduled process on its own thread. It loads the configured class through the
 * SchedulerManager's class loader, invokes the public no-argument static method by reflection, and
 * records success or failure, with the start time, in the given SchedulerExecution.
 */
package vdm.framework.scheduler;

import java.lang.reflect.Method;

import vdm.framework.date.BasicDate;
import vdm.framework.date.DateFormater;
import vdm.framework.util.Trace;

/**
 * Classe servant de loader pour les process
 */
public class SchedulerLoader extends Thread {

  // Constructeur
  public SchedulerLoader(String pProcess, String pClasse, String pMethode, SchedulerExecution pExec) {
    this.exec = pExec;
    this.classe = pClasse;
    this.methode = pMethode;
    this.process = pProcess;
  }

  /**
   * Lance le process construit avec les parametres indiques lors de la construction du loader.
   */
  public void run() {
    // Taken before the call, so the status shows when the run began, not when it ended.
    BasicDate dtexec = new BasicDate();
    Trace.print(this, new StringBuffer().append("SCHEDULER Loader : Lancement du process ").append(process).toString(), true);
    try {
      // An unknown class, a missing or non-static method, a null class loader or an exception from
      // the method itself all land in the catch and set the error status.
      Class classLoad = SchedulerManager.getManagerClassLoader().loadClass(classe);
      Method methodLoad = classLoad.getMethod(this.methode, null);
      methodLoad.invoke(null, null);
      this.exec.setEtat(new StringBuffer().append("Exécuté le ").append(DateFormater.getDate(dtexec.getDate(), "dd/MM/yyyy à HH:mm:ss")).toString());
    }catch(Exception ex) {
      this.exec.setEtat(new StringBuffer().append("Erreur d'exécution le ").append(DateFormater.getDate(dtexec.getDate(), "dd/MM/yyyy à HH:mm:ss")).toString());
      Trace.printErr(this, new StringBuffer().append("SCHEDULER Loader - Erreur : Impossible d'exécuter '").append(classe).append(".").append(methode).append("' !").toString());
      ex.printStackTrace();
    }
  }

  private SchedulerExecution exec;
  private String process;
  private String classe;
  private String methode;
}
