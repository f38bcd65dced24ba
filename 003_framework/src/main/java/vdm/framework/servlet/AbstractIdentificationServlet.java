package vdm.framework.servlet;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import vdm.framework.crypto.Crypto;
import vdm.framework.date.BasicDate;
import vdm.framework.widgets.web.LogonWidget;

/**
 * Servlet simple d'identification qui est chargée d'afficher le login et le password si
 * aucune commande n'est présente et qui valide ensuite les saisies de l'utilisateur, si
 * la validation est ok, affiche la page d'accueil et plante le cookie, sinon réaffiche
 * le login/password avec un message d'erreur.
 * Si l'utilisateur veut retrouver son login sans le ressaisir constamment, il doit,
 * au préalable, accepter l'utilisation des cookies à partir de son
 * navigateur (il peut aussi accepter les cookies au cas par cas par la boite d'alerte
 * s'il a choisi cette option dans le navigateur).
 * @see			   vdm.framework.servlet.AbstractDBServlet
 *  
 */
public abstract class AbstractIdentificationServlet
	extends AbstractDBServlet {
		
	protected String pageJSPIdentification, pageJSPAccueil, pageJSPError, cookieName;
	protected int sessionTimeOut;

	/**
	 * Initialiser la servlet, parametres dans le fichier web.xml
	 * @param	s	ServletConfig
	 * @exception	ServletException
	 */
	public void init(ServletConfig s) throws ServletException {
		super.init(s);

		trace("init");
		pageJSPIdentification = s.getInitParameter("pageJSPIdentification");
		if (pageJSPIdentification == null)
			throw new ServletException(
				getServletName()
					+ ".init : paramètre pageJSPIdentification introuvable dans le fichier web.xml");
		pageJSPAccueil = s.getInitParameter("pageJSPAccueil");
		if (pageJSPAccueil == null)
			throw new ServletException(
				getServletName()
					+ ".init : paramètre pageJSPAccueil introuvable dans le fichier web.xml");
		pageJSPError = s.getInitParameter("pageJSPError");
		if (pageJSPError == null)
			throw new ServletException(
				getServletName()
					+ ".init : paramètre pageJSPError introuvable dans le fichier web.xml");
		cookieName = s.getInitParameter("cookieName");
		if (cookieName == null)
			throw new ServletException(
				getServletName()
					+ ".init : paramètre cookieName introuvable dans le fichier web.xml");
		try {
			sessionTimeOut = Integer.parseInt(s.getInitParameter("sessionTimeOut"));
		} catch (Exception e) {
			throw new ServletException(
				getServletName()
					+ ".init : paramètre sessionTimeOut introuvable dans le fichier web.xml - "+e.getMessage());
		}

		trace("pageJSPIdentification : " + pageJSPIdentification);
		trace("pageJSPAccueil : " + pageJSPAccueil);
		trace("pageJSPError : " + pageJSPError);
		trace("cookieName : " + cookieName);
		trace("sessionTimeOut : " + sessionTimeOut);
	}
		
	/**
	 * Traiter la commande entrante
	 * @param	req HttpServletRequest
	 * @param	res HttpServletResponse
	 * @exception IOException
	 * @exception ServletException
	 */
	public void service(HttpServletRequest req, HttpServletResponse res)
		throws IOException, ServletException {

		// construction du logon				
		LogonWidget logon = new LogonWidget();
		HttpSession session = req.getSession(true);

		String commande = req.getParameter("C");

		if (commande == null) {
			buildFormIdentification(logon);
			// Recherche du login
			Cookie[] cookies = req.getCookies();
			String login = "";
			if (cookies != null) {

				for (int i = 0; i < cookies.length; i++) {
					if (cookies[i].getName().equals(cookieName)) {
						login = cookies[i].getValue();
						trace("COOKIE LOGIN : " + login);
					}
				}
				logon.setLoginValue(login);
			}
			session.setAttribute("logon", logon);
			getServletContext().getRequestDispatcher(
				pageJSPIdentification).forward(
				req,
				res);
		} else if (commande != null && commande.equals("VAL")) {
			boolean ssoMode = false;
			String login = "";
			String password = "";
			if((req.getParameter("SSO") !=null) && (req.getParameter("SSO").equals("YES"))) {
				// Autologon SSO : login, password et date chiffrés
				login = Crypto.decode(req.getParameter("USER"));								
				password = Crypto.decode(req.getParameter("PASSWORD"));
				try{
					String dateEncodee = req.getParameter("DT");
					if(dateEncodee==null) throw new ServletException("Aucune date encodée n'a été passée en paramètre");
					Date dateAppel = Crypto.decodeDate(dateEncodee); // déchiffrement
					BasicDate bDateSys = new BasicDate();
					Date dateSys = bDateSys.getDate();
					if((dateSys.getTime() - dateAppel.getTime()) > 600 * 1000) // 10 minutes de délai
						throw new ServletException("Délai de redirection SSO expiré");
				}catch(NumberFormatException ex) {
					throw new ServletException("Mauvais format de date");
				}

			} else {
				// login et password passés par le FORM
				login = req.getParameter("USER");
				password = req.getParameter("PASSWORD");
			}				
								
			if (validateUser(req, res, login, password)) {
				// nouvel identifiant de session après authentification
				req.changeSessionId();
								
				Cookie[] cookies = req.getCookies();
				String dateDerniereConnexion = (String) session.getAttribute("dateDerniereConnexion");
				if (dateDerniereConnexion == null) {
					if(cookies != null) {
						for (int i = 0; i < cookies.length; i++) {
							if (cookies[i].getName().equals(cookieName + "DATE")){
								dateDerniereConnexion = cookies[i].getValue();
								trace("COOKIE DATE : " + dateDerniereConnexion);
								}
							}
						}
					if(dateDerniereConnexion != null) {
						trace("dateDerniereConnexion : "+dateDerniereConnexion);
						session.setAttribute("dateDerniereConnexion",dateDerniereConnexion);
					}
				}
								
				Cookie clogin = new Cookie(cookieName, login);
				clogin.setMaxAge(60 * 60 * 24 * 180); // 24*180 heures
				res.addCookie(clogin);
				// mise à jour de la date derniere connexion
				SimpleDateFormat formatter = new SimpleDateFormat ("dd/MM/yyyy_HH:mm:ss");
				Date date = Calendar.getInstance().getTime();
				String strDate = formatter.format(date);
				strDate = strDate.replace(' ','\t');				
				Cookie cdate = new Cookie(cookieName + "DATE", strDate);
				cdate.setMaxAge(60 * 60 * 24 * 180); // 24*180 heures 
				res.addCookie(cdate);				

				//chargement des profils
				loadProfil(req, res, login, password);
				session.setMaxInactiveInterval(sessionTimeOut);
				getServletContext().getRequestDispatcher(pageJSPAccueil).forward(req,res);
					
			} else {
				buildFormIdentification(logon);
				// Recherche du login
				Cookie[] cookies = req.getCookies();
				String loginCookie = "";
				if (cookies != null) {

					for (int i = 0; i < cookies.length; i++) {
						if (cookies[i].getName().equals(cookieName)) {
							loginCookie = cookies[i].getValue();
							trace("COOKIE LOGIN : " + loginCookie);
						}
					}
					logon.setLoginValue(loginCookie);
				}
				session.setAttribute("logon", logon);
				getServletContext().getRequestDispatcher(pageJSPError).forward(req, res);
			}
		}
	}
		
	/**
	 * Construction du formulaire d'identification
	 * @param	logon LogonWidget
	 * @exception IOException
	 * @exception ServletException
	 */
	public abstract void buildFormIdentification(LogonWidget logon)
		throws IOException, ServletException;
	public abstract boolean validateUser(
		HttpServletRequest req,
		HttpServletResponse res,
		String login,
		String password);
	public abstract void loadProfil(
		HttpServletRequest req,
		HttpServletResponse res,
		String login,
		String password);
	}
