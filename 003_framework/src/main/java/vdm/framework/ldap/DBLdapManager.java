/*
 * Opens LDAP directory contexts through JNDI, runs searches on them and closes the results and
 * contexts. Connection settings come from one static DBLdapParameters, so setDbLdapParameters must
 * run before any connection is opened. A caller gets a context (null on failure), passes it to
 * findLdapByFilter, then releases both through close. Errors are traced and swallowed, so failures
 * show up as null returns rather than as exceptions.
 */
package vdm.framework.ldap;

import java.util.Hashtable;

import javax.naming.AuthenticationException;
import javax.naming.AuthenticationNotSupportedException;
import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.ldap.Rdn;

import vdm.framework.util.Trace;

public class DBLdapManager{
	/**
	 * Shared by every call in the class and null until setDbLdapParameters stores a value.
	 */
	private static DBLdapParameters dbLdapParameters = null;

	public final static DirContext connectionLdap(String searchContext){
		DirContext ctx = null;
		Hashtable env = new Hashtable();
		env.put(Context.INITIAL_CONTEXT_FACTORY, dbLdapParameters.getDbLdapDriver());
		env.put(Context.PROVIDER_URL, dbLdapParameters.getDbLdapURL());
		// Binds with the configured account only when both user and password are non-empty,
		// otherwise binds anonymously; for example user "app" with SEARCHCONTEXT_GLOBAL gives the
		// principal uid=app,o=vdm.
		if( dbLdapParameters.getDbLdapUser() != null && !dbLdapParameters.getDbLdapUser().equals("") 
			&& dbLdapParameters.getDbLdapPassword() != null && !dbLdapParameters.getDbLdapPassword().equals("")  ){
				env.put(Context.SECURITY_AUTHENTICATION, "simple");
				env.put(Context.SECURITY_PRINCIPAL, "uid="+dbLdapParameters.getDbLdapUser()+","+searchContext); 
				env.put(Context.SECURITY_CREDENTIALS, dbLdapParameters.getDbLdapPassword());
		}else{
			env.put(Context.SECURITY_AUTHENTICATION, "none");
		}
		try {
			// On failure ctx stays null, so callers must test it before searching.
			ctx = new InitialDirContext(env);
		} catch (NamingException e) {
			Trace.printErrString("vdm.framework.ldap.DBLdapManager.connectionLdap()", "Erreur de connexion");
			e.printStackTrace();
		}

		return ctx;
	}

	public final static DirContext connectionLdap(String pLogin, String pPassword,String searchContext){
		DirContext ctx = null;
		// An empty or null password is refused before any bind, so an empty credential never
		// reaches the server.
		if ( pPassword == null || pPassword.equals("") ) {
			Trace.printErrString("vdm.framework.ldap.DBLdapManager.connectionLdap()", "Connexion refusée par password incorrect sur "+searchContext);
			return ctx;
		}
		Hashtable env = new Hashtable();
		env.put(Context.INITIAL_CONTEXT_FACTORY, dbLdapParameters.getDbLdapDriver());
		env.put(Context.PROVIDER_URL, dbLdapParameters.getDbLdapURL());
		env.put(Context.SECURITY_AUTHENTICATION, "simple");
		// Rdn.escapeValue escapes DN special characters so the login cannot change the shape of
		// the principal; a null login becomes the text uid=null.
		env.put(Context.SECURITY_PRINCIPAL, "uid="+(pLogin == null ? null : Rdn.escapeValue(pLogin))+","+searchContext); 
		env.put(Context.SECURITY_CREDENTIALS, pPassword);

		try {
			ctx = new InitialDirContext(env);
		} catch (AuthenticationException ae) {
			Trace.printErrString("vdm.framework.ldap.DBLdapManager.connectionLdap()", "Connexion refusée par login incorrect sur "+searchContext);
		}catch (AuthenticationNotSupportedException anse) {
			Trace.printErrString("vdm.framework.ldap.DBLdapManager.connectionLdap()", "Connexion refusée par password incorrect sur "+searchContext);
		}catch (NamingException e) {
			Trace.printErrString("vdm.framework.ldap.DBLdapManager.connectionLdap()", "Erreur de connexion par login / password sur "+searchContext);
			e.printStackTrace();
		}
		return ctx;
	}

	public final static NamingEnumeration findLdapByFilter( DirContext pCtx, String searchContext, String pFilter, int pScope, String[] pAttributsToReturn){
		NamingEnumeration answer = null;
		SearchControls searchControl = new SearchControls();

		searchControl.setReturningAttributes(pAttributsToReturn);
		searchControl.setSearchScope(pScope);
		try {
			// The name is resolved relative to pCtx. A NamingException leaves answer null, while a
			// null pCtx raises an uncaught NullPointerException.
			answer = pCtx.search(searchContext, pFilter , searchControl);
		} catch (NamingException e) {
			Trace.printErrString("vdm.framework.ldap.DBLdapManager.findLdapByFilter()", "Erreur de chargement");
			e.printStackTrace();
		}
		return answer;

	}

	/**
	 * Ferme la réponse et le contexte quand ils existent, en traçant les erreurs.
	 */
	public final static void close(NamingEnumeration pAnswer, DirContext pCtx){
		// The two closes are in separate try blocks so a failure closing the answer still lets the
		// context close; either argument may be null.
		try {
			if (pAnswer != null) pAnswer.close();
		} catch (NamingException e) {
			e.printStackTrace();
		}
		try {
			if (pCtx != null) pCtx.close();
		} catch (NamingException e) {
			e.printStackTrace();
		}
	}

	public static void setDbLdapParameters(DBLdapParameters pDbLdapParameters) {
		dbLdapParameters = pDbLdapParameters;
	}

}
