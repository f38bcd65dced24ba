package vdm.framework.servlet;

import javax.servlet.http.HttpServlet;

import vdm.framework.util.Trace;

/**
 * Servlet ancêtre de toutes les servlets du framework.
 */
public abstract class AbstractServlet extends HttpServlet {

	/**
	 * Trace un message préfixé du nom de la classe de la servlet.
	 * @param pMessage message à tracer
	 */
	protected void trace(String pMessage) {
		Trace.print(this, pMessage, true);
	}
}
