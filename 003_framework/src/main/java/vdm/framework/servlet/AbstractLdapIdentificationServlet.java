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
import vdm.framework.ldap.DBLdapManager;
import vdm.framework.ldap.DBLdapParameters;
import vdm.framework.ldap.DBLdapParametersHandler;
import vdm.framework.util.Trace;
import vdm.framework.widgets.web.LogonWidget;
import vdm.framework.xml.ParametersXMLLoader;

/**
 * Servlet générique d'identification via Cookie.
 * <p>
 * Paramètes du web.xml :
 * <li> pageJSPIdentification  : page de logon ou d'erreur de logon 
 * <li> pageJSPAccueil         : page d'accueil de l'application web
 * <li> pageJSPError           : page d'erreur de logon 
 * <li> cookieName             : Nom du cookie contenant le login de l'utilisateur
 *	<p>
 * 	Un second cookie contient la date de la derniere connexion 
 * 	Cette date est accessible depuis une jsp via l'attribut de session "dateDerniereConnexion"
 *	<p>
 * 	Le logon web est une instance de la classe vdm.framework.widgets.web.LogonWidget.
 * 	Cette instance est accessible depuis une jsp via l'attribut de session "logon".
 */
public abstract class AbstractLdapIdentificationServlet  extends AbstractDBServlet 
{ 
	/** jsp page of identification */
	protected String pageJSPIdentification ;  
	/** jsp page of home page */	
	protected String pageJSPAccueil ; 
	/** jsp page of error logon */	
	protected String pageJSPError ; 
	/** Cookie name of login */
	protected String cookieName ; 
	/** temps inactif maximum de la session en secondes */	
	protected int sessionTimeOut ;
	/** Paramètres LDAP chargés depuis ldap.xml */	
	protected DBLdapParameters[] dbLdapParameters ;
	
	/**
     * Init servlet
	 * Param of web.xml :
	 * <li> pageJSPIdentification  : page de logon ou d'erreur de logon 
	 * <li> pageJSPAccueil         : page d'accueil de l'application web
	 * <li> pageJSPError           : page d'erreur de logon 
	 * <li> cookieName             : Nom du cookie contenant le login de l'utilisateur
	 *   La date de la derniere connexion est dans un cookie dont le nom est cookieName suivi de DATE
	 *   Cette date est accessible aux pages JSP via l'attribut de session "dateDerniereConnexion"
	 * <li> sessionTimeOut         : temps en secondes durant lequel la session est maintenue
     * Paramètres du context :
     * <li> dbLdapParameters : param of database of ldap.xml
	 * @param config ServletConfig
	 * @exception ServletException
     */ 
	public void init(ServletConfig config) throws ServletException 
	{
		super.init(config);
		trace("init");
		
		// Page JSP pour l'identification ou l'erreur de logon	
		pageJSPIdentification = config.getInitParameter("pageJSPIdentification");		
		if (pageJSPIdentification==null) throw new ServletException(getServletName() + 		
			".init : paramètre pageJSPIdentification introuvable dans le fichier web.xml");		

		// Page JSP d'accueil 
		pageJSPAccueil = config.getInitParameter("pageJSPAccueil");		
		if (pageJSPAccueil==null) throw new ServletException(getServletName() + 		
			".init : paramètre pageJSPAccueil introuvable dans le fichier web.xml");		

		// Page JSP d'erreur de logon
		pageJSPError = config.getInitParameter("pageJSPError");		
		if (pageJSPError==null) throw new ServletException(getServletName() + 		
			".init : paramètre pageJSPError introuvable dans le fichier web.xml");		

		// Cookie d'identification	
		cookieName= config.getInitParameter("cookieName");		
		if (cookieName==null) throw new ServletException(getServletName() + 		
			".init : paramètre cookieName introuvable dans le fichier web.xml");		

		// temps durant lequel la session reste active
		try
		{
			sessionTimeOut= Integer.parseInt(config.getInitParameter("sessionTimeOut"));		
		}
		catch (Exception e)
		{
			throw new ServletException(getServletName()+
					".init : paramètre sessionTimeOut introuvable dans le fichier web.xml - " +e.getMessage());
		} 		

		// Chargement des paramètres pour la gestion des droits d'accès utilisateurs
		try 
		{ 	String fileName = getServletContext().getRealPath("/WEB-INF/ldap.xml");
			
			trace("ldap.xml :"+fileName);
			dbLdapParameters = (DBLdapParameters[]) ParametersXMLLoader.load(getServletContext().getResourceAsStream("/WEB-INF/ldap.xml"), new DBLdapParametersHandler());	
			
			// Initilaise le context de la base de données des droits 
			DBLdapManager.setDbLdapParameters( dbLdapParameters[0] ) ;
		}
		catch (Exception ex)
		{
			Trace.printErr(this,"Erreur de chargement de ldap.xml");
			ex.printStackTrace();
			throw new ServletException(getServletName()+
					".init : erreur de chargement de ldap.xml - " +ex.getMessage());
		}
		
		// informations de debug 
		trace("dbLdapParameters.application : "+dbLdapParameters[0].getApplication());
		trace("dbLdapParameters.driver : "+dbLdapParameters[0].getDbLdapDriver());
		trace("dbLdapParameters.url : "+dbLdapParameters[0].getDbLdapURL());
		trace("dbLdapParameters.user : "+dbLdapParameters[0].getDbLdapUser());
		trace("dbLdapParameters.password : ****");		
		trace("pageJSPIdentification : "+pageJSPIdentification);
		trace("pageJSPAccueil : "+pageJSPAccueil);
		trace("pageJSPError : "+pageJSPError);
		trace("cookieName : "+cookieName);
		trace("sessionTimeOut : "+sessionTimeOut);
	}
	
	/**
     * Service servlet 
	 * @param req HttpServletRequest 
	 * @param res HttpServletResponce
	 * @exception IOException ;
	 * @exception ServletException;
	 */ 
	public void service(HttpServletRequest req, HttpServletResponse res) 
		throws IOException, ServletException 
	{
		LogonWidget 	logon			;

		logon = new LogonWidget();		
		
		// On récupère un objet session
		HttpSession session= req.getSession(true); 
		
		// on récupère la commande de la requête 
		String commande= req.getParameter("C"); 
		
		// La commande est null, reponce de formulaire de logon a vide, avec cookies
		if (commande==null)
		{
			// On charge le formulaire de logon
			buildFormIdentification( logon ) ;
			
			Cookie[] cookies= req.getCookies();
			String login="";
			
			// On recupere le login du cookie	
			if (cookies!=null)
			{
				for (int i=0;i<cookies.length;i++)
				{
					// On recupere le login du cookie
					if (cookies[i].getName().equals(cookieName)) 
					{	
						login = cookies[i].getValue();
						trace("COOKIE LOGIN : "+login);
					}
				}
				// initialise le logon
				logon.setLoginValue(login);
			}

			// Place le logon en attribut de session
			session.setAttribute("logon",logon);
			getServletContext().getRequestDispatcher(pageJSPIdentification).forward(req,res);
		}
		// SUBMITTED (OK)
		else if (commande!=null && commande.equals("VAL")) 
		{
			boolean ssoMode = false ;
			String login	= ""	;
			String password	= ""	;

			// Gestion du SSO(single sign-on)
			// Décode les paramètres USER, PASSWORD et DT si SSO=YES
			if (req.getParameter("SSO")!=null && req.getParameter("SSO").equals("YES"))
			{
				// Décode les paramètres
				login = Crypto.decode( req.getParameter("USER") );
				password = Crypto.decode( req.getParameter("PASSWORD") );
				
				// Decode la date passée en paramètre et retourne une erreur après un délai de 10minutes
				try 
				{
					String dateEncodee = req.getParameter("DT");

					if (dateEncodee==null) throw new ServletException("Aucune date encodée n'a été passée en paramètre");

					// Décode la date
					Date dateAppel = Crypto.decodeDate(dateEncodee);
					
					// Date du système
					BasicDate bDateSys = new BasicDate();
					Date dateSys = bDateSys.getDate();
					
					// Ok si moins de 10 minutes
					if (((dateSys.getTime()-dateAppel.getTime()) > 600000L) ) throw new ServletException("Délai de redirection SSO expiré");
				}
				catch (NumberFormatException ex)
				{
					throw new ServletException("Mauvais format de date");
				}
			}
			// Mode classique sans SSO
			else
			{
				// Récupère le login et le password passés en paramètre dans le formulaire d'identification
				login= req.getParameter("USER");
				password= req.getParameter("PASSWORD");
			}
						
			// Authentification de l'utilisateur
			// false si mauvais login ou mot de passe
			if (validateUser( req, res ,login ,password )) 
			{
				// Nouvel identifiant de session après authentification
				req.changeSessionId();

				Cookie[] cookies= req.getCookies();
				String dateDerniereConnexion= (String)session.getAttribute("dateDerniereConnexion"); 
								
				// Initialisee la date de la derniere connexion
				if (dateDerniereConnexion==null)					
				{
					if (cookies!=null)
					{
						// On récupere la date dans le cookie
						for (int i=0;i<cookies.length;i++)
						{
							// On recupere la date dans le cookie
							if (cookies[i].getName().equals(cookieName+"DATE")) 
							{	
								dateDerniereConnexion = cookies[i].getValue();
								trace("COOKIE DATE : "+dateDerniereConnexion);
							}
						}
					}
					if (dateDerniereConnexion!=null)
					{
						trace("dateDerniereConnexion : "+dateDerniereConnexion);
						session.setAttribute("dateDerniereConnexion",dateDerniereConnexion);
					}
				}

				// enregistre login dans le cookie
				Cookie clogin = new Cookie(cookieName,login);
				clogin.setMaxAge(180*24*60*60);
				res.addCookie(clogin);

				// enregistre la date de la derniere connexion du client dans le cookie 
				SimpleDateFormat formatter = new SimpleDateFormat( "dd/MM/yyyy_HH:mm:ss" );
				Date date = Calendar.getInstance().getTime();
				String strDate = formatter.format(date);
				strDate=strDate.replace(' ','\t');
				Cookie cdate = new Cookie(cookieName+"DATE",strDate);
				cdate.setMaxAge(180*24*60*60);
				res.addCookie(cdate);
						
				// Initialise la session applicative de l'utilisateur ici ...
				loadProfil( req, res, login , password ) ;
				
				// Durée d'inactivité maximale de la session
				session.setMaxInactiveInterval( sessionTimeOut ) ;
								
				// On redirige vers l'accueil de l'application web
				getServletContext().getRequestDispatcher(pageJSPAccueil).forward(req,res);
			}
			else
			{				
				// On charge le formulaire de logon
				buildFormIdentification( logon ) ;
								
				Cookie[] cookies= req.getCookies();
				String loginCookie="";
				
				// On recupere le login du cookie	
				if (cookies!=null)
				{
					for (int i=0;i<cookies.length;i++)
					{
						// On recupere le login du cookie
						if (cookies[i].getName().equals(cookieName)) 
						{	
							loginCookie = cookies[i].getValue();
							trace("COOKIE LOGIN : "+loginCookie);
						}
					}									
					// initialise le logon
					logon.setLoginValue(loginCookie);
				}

				// Place le logon en attribut de session et redirige vers la page d'erreur de logon
				session.setAttribute("logon",logon);
				getServletContext().getRequestDispatcher(pageJSPError).forward(req,res);
			}
		}
	}	
	
	/**
     * Construit le formulaire d'identification.
	 * @param  	logon 		: widget de logon à initialiser
	 * @throws 	IOException
	 * @throws 	ServletException 
	 */ 	
	public abstract void buildFormIdentification( LogonWidget logon ) throws IOException,ServletException ;
	
	/**
     * Valide l'utilisateur qui se connecte.
	 * @return true si l'utilisateur est reconnu
	 * @param  	req 		: HttpServletRequest 
	 * @param  	res 		: HttpServletResponce
	 * @param 	login 		: user
	 * @param 	password 	: password
	 */
	public abstract boolean validateUser(	HttpServletRequest 	req		, 
								HttpServletResponse	res		,  
								String				login	, 
								String				password);
	
	/**
     * Charge le profil de l'utilisateur.
	 * @param  	req 		: HttpServletRequest 
	 * @param  	res 		: HttpServletResponce
	 * @param 	login 		: user
	 * @param 	password 	: password
	 */
	public abstract void loadProfil(		HttpServletRequest 	req			, 
									HttpServletResponse	res			,  
									String				login		, 
									String				password) ;

}
