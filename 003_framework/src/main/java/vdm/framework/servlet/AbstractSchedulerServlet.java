package vdm.framework.servlet;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;

import vdm.framework.scheduler.SchedulerManager;

/**
 * Servlet qui démarre le scheduler au chargement de l'application et l'arrête à sa destruction.
 * Le fichier de configuration est donné par l'init-param "schedulerFile"
 * (par défaut /WEB-INF/scheduler.xml).
 */
public abstract class AbstractSchedulerServlet extends AbstractServlet {

	/**
	 * @return ClassLoader contenant les classes des process lancés par le scheduler
	 */
	public abstract ClassLoader getServletClassLoader();

	/**
	 * @return paramètres d'exécution transmis au scheduler
	 */
	public abstract Object[] getParamExec(ServletConfig config);

	public void init(ServletConfig config) throws ServletException {
		super.init(config);
		String fichier = config.getInitParameter("schedulerFile");
		if (fichier == null) {
			fichier = "/WEB-INF/scheduler.xml";
		}
		trace("Fichier du scheduler : " + fichier);
		SchedulerManager.startScheduler(getServletContext().getResourceAsStream(fichier), getServletClassLoader(), getParamExec(config));
	}

	public void destroy() {
		SchedulerManager.stopScheduler();
		super.destroy();
	}
}
