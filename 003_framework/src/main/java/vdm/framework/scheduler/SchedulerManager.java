package vdm.framework.scheduler;

import java.io.InputStream;

import vdm.framework.date.BasicDate;
import vdm.framework.util.Trace;
import vdm.framework.xml.ParametersXMLLoader;

/**
 * Holds at most one Scheduler in static fields. The accessors return null or false while none
 * exists.
 */
public class SchedulerManager {
  
  private static Scheduler scheduler = null;
  private static ClassLoader classLoader = null;
  private static Object[] paramsExec = null;

  /**
   * Démarre le Scheduler.<br>
   * <b>IMPORTANT</b> Tous les paramètres doivent être issues de l'application appelante. (sauf le template de paramètres pour le scheduler)
   * @param is InputStream sur un fichier configuration du scheduler
   * @param pClassLoader ClassLoader contenant les process gérés par le scheduler
   * @param pParamsExec Tableau de paramètres d'exécution. (pour gérer tous les paramètres sensibles du scheduler)
   * @return true si le démarrage est correct, false sinon
   */
  public static boolean startScheduler(InputStream is, ClassLoader pClassLoader, Object[] pParamsExec) {
    boolean flag = false;
    // Teste l'existence d'un scheduler déjà démarré
    if(SchedulerManager.scheduler == null) {
      // Chargement du scheduler
      SchedulerParameters[] process = null;
      try {
        // If the configuration cannot be loaded, nothing is stored and false is returned.
        process = (SchedulerParameters[])ParametersXMLLoader.load(is, new SchedulerParametersHandler());
      }
      catch(Exception ex) {
        Trace.printErrString("vdm.framework.scheduler.SchedulerManager.startScheduler()", "Erreur start");
        ex.printStackTrace();
        return flag;
      }
      SchedulerManager.scheduler = new Scheduler(process);
      // Stored before the thread starts, so loaders find the class loader and parameters already
      // set.
      SchedulerManager.classLoader = pClassLoader;
      SchedulerManager.paramsExec = pParamsExec;
      SchedulerManager.scheduler.start();
      flag = true;
      Trace.printString("vdm.framework.scheduler.SchedulerManager.startScheduler()", new StringBuffer().append("SCHEDULER (").append(SchedulerManager.scheduler.getName()).append(") : Démarrage du Scheduler !").toString(), true);
    }
    else {
      Trace.printErrString("vdm.framework.scheduler.SchedulerManager.startScheduler()", "SCHEDULER Erreur : Scheduler déjà démarré !");
    }
    return flag;
  }

  public static boolean stopScheduler() {
    // Teste l'existence du scheduler
    if(SchedulerManager.scheduler != null) {
      // Arret du scheduler
      SchedulerManager.scheduler.setRunning(false);
      // Wakes the thread from its one-minute sleep so it exits now. A pass already running still
      // finishes, and loaders already started keep running.
      SchedulerManager.scheduler.interrupt();
      // Cleared at once, so isRunning is false even while the old thread ends its last pass.
      SchedulerManager.scheduler = null;
      return true; 
    }
    return false;
  }

  public static boolean isRunning() {
    if(SchedulerManager.scheduler != null) {
      return SchedulerManager.scheduler.isAlive();  
    }
    return false;
  }

  public static BasicDate getDtBegin() {
    if(SchedulerManager.scheduler != null) {
      return SchedulerManager.scheduler.getDtBegin();
      
    }
    return null;
  }

  public static BasicDate getDtLast() {
    if(SchedulerManager.scheduler != null) {
      return SchedulerManager.scheduler.getDtLast();
    }
    return null;
  }

  public static SchedulerParameters[] getProcess() {
    if(SchedulerManager.scheduler != null) {
      return SchedulerManager.scheduler.getProcess();
    }
    return null;
  }

  protected static ClassLoader getManagerClassLoader() {
    return SchedulerManager.classLoader;
  }
  
  /**
   * Execute un traitement
   * @param pIdProcess Id du process (position dans le template du scheduler : 0 pour le premier)
   */
  public static void execute(int pIdProcess) {
    if(SchedulerManager.scheduler != null) {
      SchedulerParameters[] process = getProcess();
      // Runs the process now on its own thread, whatever actif and the schedule say. A fresh
      // SchedulerExecution means no configured slot records the result. A bad index throws
      // ArrayIndexOutOfBoundsException to the caller.
      SchedulerLoader loader = new SchedulerLoader(process[pIdProcess].getNom(), process[pIdProcess].getClasse(), process[pIdProcess].getMethode(), new SchedulerExecution());
      loader.start();
    }
  }
  
  /**
   * Renvoie le parametre d'execution specifie par l'index
   * @param pIdParam Id du parametre (position dans le tableau de parametres : 0 pour le premier)
   */
  public static Object getParamExec(int pIdParam) {
    if(SchedulerManager.scheduler != null) {
      // The array given at start, stored without copying. Only reachable while a scheduler exists.
      return SchedulerManager.paramsExec[pIdParam];
    }
    return null;
  }
  
  
  // Methode statique de test
  public static void testScheduler() {
    // Static no-argument method that only traces, usable as a process target.
    Trace.printString("vdm.framework.scheduler.SchedulerManager.testScheduler()", "SCHEDULER : Méthode de test SchedulerManager.testScheduler()", true);
  }

}
