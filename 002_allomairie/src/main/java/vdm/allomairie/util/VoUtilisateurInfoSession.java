/*
 * Tracks one user's web session: it keeps the HttpSession, its id as a separate string, the date
 * of the last visit, and two flags for quitting and lock handling, all set by callers.
 */
package vdm.allomairie.util;

import java.util.Date;

import javax.servlet.http.HttpSession;

public class VoUtilisateurInfoSession {
	
	private HttpSession session;
	/**
	 * Stored apart from session; nothing here ties it to the session's own id.
	 */
	private String idSession;
	private Date dtDernierPassage;
	private boolean quitter;
	private boolean traiteVerrous;
	
	public Date getDtDernierPassage() {
		return dtDernierPassage;
	}
	public HttpSession getSession() {
		return session;
	}
	public boolean isQuitter() {
		return quitter;
	}
	public boolean isTraiteVerrous() {
		return traiteVerrous;
	}
	public void setDtDernierPassage(Date dtDernierPassage) {
		this.dtDernierPassage = dtDernierPassage;
	}
	public void setSession(HttpSession session) {
		this.session = session;
	}
	public void setQuitter(boolean quitter) {
		this.quitter = quitter;
	}
	public void setTraiteVerrous(boolean traiteVerrous) {
		this.traiteVerrous = traiteVerrous;
	}
	public String getIdSession() {
		return idSession;
	}
	public void setIdSession(String idSession) {
		this.idSession = idSession;
	}
	
}
