/*
 * Gives the inherited scheduler servlet this class's own loader, its fully qualified class name as
 * the servlet name, and null execution parameters.
 */
package vdm.allomairie.ihm;

import javax.servlet.ServletConfig;

import vdm.framework.servlet.AbstractSchedulerServlet;

public class SchedulerServlet extends AbstractSchedulerServlet {

	public ClassLoader getServletClassLoader() {
		return this.getClass().getClassLoader();
	}

	public String getServletName() {
		return this.getClass().getName();
	}

	public Object[] getParamExec(ServletConfig config) {
		return null;
	}

}
