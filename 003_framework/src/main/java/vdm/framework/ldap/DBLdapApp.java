/*
 * Reads and updates application entries in an LDAP directory whose object class is vdmapp. Each
 * public method opens its own DirContext through DBLdapManager.connectionLdap and closes it before
 * returning, so nothing is shared between calls. Lookups build a search filter, with user-supplied
 * values passed through escapeFilter, and copy the returned attributes into LdapApp objects or DN
 * strings. Membership changes add or remove one uniquemember value on the entry named
 * "cn=<appId>,<context>". Errors are logged through Trace and turned into an empty result, null or
 * false instead of being thrown.
 */
package vdm.framework.ldap;

import java.util.Vector;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

import vdm.framework.util.Trace;

public class DBLdapApp
{

	// Escapes the special characters of an LDAP search filter value (RFC 4515)
	private static String escapeFilter(String pValue)
	{
		if (pValue == null)
		{
			return null;
		}
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < pValue.length(); i++)
		{
			char c = pValue.charAt(i);
			switch (c)
			{
				case '\\': sb.append("\\5c"); break;
				case '*': sb.append("\\2a"); break;
				case '(': sb.append("\\28"); break;
				case ')': sb.append("\\29"); break;
				case '\0': sb.append("\\00"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	public static final String[] findListDNUserByAppId(String pAppId)
	{
		return findListDNUserByAppId(pAppId, "o=vdm");
	}

	/**
	 * Only the first matching vdmapp entry is read, and every value of its uniquemember attribute
	 * is returned in directory order. The result is an empty array when the connection fails, the
	 * id is null or empty, nothing matches, or a NamingException occurs.
	 */
	public static final String[] findListDNUserByAppId(String pAppId, String pContext)
	{
		Vector vctDNUser = new Vector();
		DirContext ctx = DBLdapManager.connectionLdap(pContext);
		// The context is opened before the id is checked, so the else branch must still close it
		// when the id is rejected.
		if (ctx != null && pAppId != null && !pAppId.equals(""))
		{
			NamingEnumeration answer = DBLdapManager.findLdapByFilter(ctx, pContext, 
				"(&(objectclass=vdmapp)"
				+ "(vdmappidldap=" +  escapeFilter(pAppId) + "))",
				SearchControls.SUBTREE_SCOPE,
				new String[] {"uniquemember"});
	
			try
			{	
				if (answer != null && answer.hasMore()) 
				{
					SearchResult sr = (SearchResult) answer.next();
					Attributes attributs = sr.getAttributes();
					Attribute attribut = attributs.get("uniquemember");
					if (attribut != null)
					{
						if (attribut.size() > 0)
						{
							for (int i=0; i < attribut.size(); i++)
							{
								// Each value is cast to String, so a member attribute returned in
								// binary form would throw ClassCastException; the finally block
								// still closes the enumeration and context.
								String dnUser = new String();
								dnUser = (String) attribut.get(i);
								vctDNUser.add(dnUser);
							}
						}
					}											
				}
			}		
			catch (javax.naming.NamingException e)
			{		
				Trace.printErrString("vdm.framework.ldap.DBLdapApp.findListDNUserByAppId()", "Erreur de chargement");
				e.printStackTrace();		
			}
			finally
			{
				DBLdapManager.close(answer, ctx);
			}
		}	
		else
		{
			DBLdapManager.close(null, ctx);
		}
		return (String[]) vctDNUser.toArray(new String[vctDNUser.size()]);		
	}




	public static final boolean insertUserApp(String pUid, String pAppId)
	{
		return insertUserApp(pUid, pAppId, "o=vdm");
	}

	/**
	 * The member DN and the target entry DN are both built by plain concatenation under pContext,
	 * with no escaping: uid "jd" and app "mail" under "o=vdm" add "uid=jd,o=vdm" to
	 * "cn=mail,o=vdm".
	 */
	public static final boolean insertUserApp(String pUid, String pAppId, String pContext)
	{
		boolean flag = false;
		DirContext ctx = DBLdapManager.connectionLdap(pContext);
		if (ctx != null)
		{
			// The flag is set before the modify so that only a NamingException from the modify
			// turns the result into false; a failure while closing is logged but leaves the result
			// unchanged.
			flag = true;
			Attributes attmember = new BasicAttributes();
			attmember.put(new BasicAttribute("uniquemember", "uid=" + pUid + "," + pContext));
			try
			{	
				ctx.modifyAttributes("cn=" + pAppId + "," + pContext, DirContext.ADD_ATTRIBUTE, attmember);
			}
			catch (javax.naming.NamingException e)
			{		
				Trace.printErrString("vdm.framework.ldap.DBLdapApp.insertUserApp()", "Erreur enregistrement");
				e.printStackTrace();
				flag = false;		
			}
		}
		try
		{	
			if (ctx != null)
			{
				ctx.close();
			}
		}
		catch (javax.naming.NamingException e)
		{		
			Trace.printErrString("vdm.framework.ldap.DBLdapApp.insertUserApp()", "Erreur d'enregistrement");
			e.printStackTrace();		
		}
		return flag;
	}

	
	/**
	 * The connection and the target entry are fixed to "ou=utilisateurs,o=vdm" whatever context
	 * other callers use. pUid must not be null once a connection exists, because indexOf is called
	 * on it.
	 */
	public static final boolean insertUserAppGedHab(String pUid, String pAppId)
	{
		boolean flag = false;

		DirContext ctx = DBLdapManager.connectionLdap("ou=utilisateurs,o=vdm");

		if (ctx != null)
		{
			flag = true;
			Attributes attmember = new BasicAttributes();
			// A uid without a dot is placed in the main users branch, and a uid with a dot in the
			// mpm.fr branch: "jdupont" gives "uid=jdupont,ou=utilisateurs,o=vdm", while
			// "jean.dupont" gives "uid=jean.dupont,ou=utilisateurs,o=mpm.fr,o=vdm".
			if (pUid.indexOf(".") < 0)
			{
				attmember.put(new BasicAttribute("uniquemember", "uid=" + pUid + "," + "ou=utilisateurs,o=vdm"));
			}
			else
			{
				attmember.put(new BasicAttribute("uniquemember", "uid=" + pUid + "," + "ou=utilisateurs,o=mpm.fr,o=vdm"));
			}
			try
			{	
				ctx.modifyAttributes("cn=" + pAppId + "," + "ou=utilisateurs,o=vdm", DirContext.ADD_ATTRIBUTE, attmember);
			}
			catch (javax.naming.NamingException e)
			{		
				Trace.printErrString("vdm.framework.ldap.DBLdapApp.insertUserAppGedHab()", "Erreur enregistrement");
				e.printStackTrace();
				flag = false;		
			}
		}
		try
		{	
			if (ctx != null)
			{
				ctx.close();
			}
		}
		catch (javax.naming.NamingException e)
		{		
			Trace.printErrString("vdm.framework.ldap.DBLdapApp.insertUserApp()", "Erreur d'enregistrement");
			e.printStackTrace();		
		}
		return flag;
	}



	public static final boolean deleteUserApp(String pUid, String pAppId)
	{
		return deleteUserApp(pUid, pAppId, "o=vdm");
	}

	/**
	 * REMOVE_ATTRIBUTE with a value removes only that one uniquemember value, leaving the
	 * application's other members in place. The member DN must match the stored one exactly as
	 * built here, "uid=<uid>,<context>".
	 */
	public static final boolean deleteUserApp(String pUid, String pAppId, String pContext)
	{
		boolean flag = false;
		DirContext ctx = DBLdapManager.connectionLdap(pContext);
		if (ctx != null)
		{
			flag = true;
			Attributes atts = new BasicAttributes();
			atts.put(new BasicAttribute("uniquemember", "uid=" + pUid + "," + pContext));
			try
			{	
				ctx.modifyAttributes("cn=" + pAppId + "," + pContext, DirContext.REMOVE_ATTRIBUTE, atts);
			}
			catch (javax.naming.NamingException e)
			{		
				Trace.printErrString("vdm.framework.ldap.DBLdapApp.deleteUserApp()", "Erreur de suppression");
				e.printStackTrace();
				flag = false;		
			}
		}
		try
		{	
			if (ctx != null)
			{
				ctx.close();
			}
		}
		catch (javax.naming.NamingException e)
		{		
			Trace.printErrString("vdm.framework.ldap.DBLdapApp.deleteUserApp()", "Erreur de suppression");
			e.printStackTrace();		
		}
		return flag;
	}

	/**
	 * Mirrors insertUserAppGedHab: the same dot rule chooses the member's branch, so a user added
	 * there is removed here only when the same uid is given.
	 */
	public static final boolean deleteUserAppGedHab(String pUid, String pAppId)
	{
		boolean flag = false;
		DirContext ctx = DBLdapManager.connectionLdap("ou=utilisateurs,o=vdm");
		if (ctx != null)
		{
			flag = true;
			Attributes atts = new BasicAttributes();
			// Must stay in step with the rule in insertUserAppGedHab, or the removed value would
			// not match the one that was added.
			if (pUid.indexOf(".") < 0)
			{
				atts.put(new BasicAttribute("uniquemember", "uid=" + pUid + "," + "ou=utilisateurs,o=vdm"));
			}
			else
			{
				atts.put(new BasicAttribute("uniquemember", "uid=" + pUid + "," + "ou=utilisateurs,o=mpm.fr,o=vdm"));
			}
			try
			{	
				ctx.modifyAttributes("cn=" + pAppId + "," + "ou=utilisateurs,o=vdm", DirContext.REMOVE_ATTRIBUTE, atts);
			}
			catch (javax.naming.NamingException e)
			{		
				Trace.printErrString("vdm.framework.ldap.DBLdapApp.deleteUserApp()", "Erreur de suppression");
				e.printStackTrace();
				flag = false;		
			}
		}
		try
		{	
			if (ctx != null)
			{
				ctx.close();
			}
		}
		catch (javax.naming.NamingException e)
		{		
			Trace.printErrString("vdm.framework.ldap.DBLdapApp.deleteUserApp()", "Erreur de suppression");
			e.printStackTrace();		
		}
		return flag;
	}	

	/**
	 * Members are stored under two different user branches, so two searches are run on one
	 * connection and their results are appended in order, main branch first. An application
	 * listing the user in both branches appears twice. The result is empty when the uid is null or
	 * empty, or when the connection fails.
	 */
	public static final LdapApp[] findListByUId(String pUId)
	{
		Vector vctLdapApp = new Vector();
		DirContext ctx = DBLdapManager.connectionLdap("o=vdm");
		if (ctx != null && pUId != null && !pUId.equals(""))
		{
			NamingEnumeration answer = DBLdapManager.findLdapByFilter(ctx, "o=vdm", 
				"(&(objectclass=vdmapp)"
				+ "(uniquemember=uid=" + escapeFilter(pUId) + "," + "ou=utilisateurs,o=vdm" + "))",
				SearchControls.SUBTREE_SCOPE,
				new String[] {"vdmAppIdLdap",
							"vdmAppType",
							"vdmAppNomAffiche",
							"vdmAppCde",
							"description"});

			try
			{	
				while (answer != null && answer.hasMore()) 
				{
					LdapApp ldapApp = new LdapApp();
					SearchResult sr = (SearchResult) answer.next();
					Attributes attributs = sr.getAttributes();
					// The names are looked up in lowercase while they were requested in mixed
					// case; this relies on the LDAP provider's attribute sets ignoring case.
					Attribute attribut = attributs.get("vdmappidldap");
					if (attribut != null)
					{
						ldapApp.setVdmAppIdLdap((String) attribut.get(0));
					}
					attribut = attributs.get("vdmapptype");
					if (attribut != null)
					{
						// A vdmapptype value that is not a decimal integer throws
						// NumberFormatException, which the NamingException handler does not catch.
						ldapApp.setVdmAppType(Integer.parseInt((String) attribut.get(0)));
					}
					attribut = attributs.get("vdmappnomaffiche");
					if (attribut != null)
					{
						ldapApp.setVdmAppNomAffiche((String) attribut.get(0));
					}
					attribut = attributs.get("description");
					if (attribut != null)
					{
						ldapApp.setDescription((String) attribut.get(0));
					}
					attribut = attributs.get("vdmappcde");
					if (attribut != null)
					{
						ldapApp.setVdmAppCde((String) attribut.get(0));
					}
					vctLdapApp.add(ldapApp);
				}
				// The first enumeration is closed here because the variable is reused for the
				// second search, and the finally block below closes only the second one.
				if (answer != null) answer.close();
			}		
			catch (javax.naming.NamingException e)
			{
				Trace.printErrString("vdm.framework.ldap.DBLdapApp.findListByUId()", "Erreur de chargement");
				e.printStackTrace();		
			}
			catch (RuntimeException e)
			{
				DBLdapManager.close(answer, ctx);
				throw e;
			}

			// The same connection is reused; this time the filter matches members stored under the
			// mpm.fr users branch.
			answer = DBLdapManager.findLdapByFilter(ctx, "o=vdm", 
				"(&(objectclass=vdmapp)"
				+ "(uniquemember=uid=" + escapeFilter(pUId) + "," + "ou=utilisateurs,o=mpm.fr,o=vdm" + "))",
				SearchControls.SUBTREE_SCOPE,
				new String[] {"vdmAppIdLdap",
							"vdmAppType",
							"vdmAppNomAffiche",
							"vdmAppCde",
							"description"});

			try
			{	
				while (answer != null && answer.hasMore()) 
				{
					LdapApp ldapApp = new LdapApp();
					SearchResult sr = (SearchResult) answer.next();
					Attributes attributs = sr.getAttributes();
					Attribute attribut = attributs.get("vdmappidldap");
					if (attribut != null)
					{
						ldapApp.setVdmAppIdLdap((String) attribut.get(0));
					}
					attribut = attributs.get("vdmapptype");
					if (attribut != null)
					{
						ldapApp.setVdmAppType(Integer.parseInt((String) attribut.get(0)));
					}
					attribut = attributs.get("vdmappnomaffiche");
					if (attribut != null)
					{
						ldapApp.setVdmAppNomAffiche((String) attribut.get(0));
					}
					attribut = attributs.get("description");
					if (attribut != null)
					{
						ldapApp.setDescription((String) attribut.get(0));
					}
					attribut = attributs.get("vdmappcde");
					if (attribut != null)
					{
						ldapApp.setVdmAppCde((String) attribut.get(0));
					}
					vctLdapApp.add(ldapApp);
				}
			}		
			catch (javax.naming.NamingException e)
			{
				Trace.printErrString("vdm.framework.ldap.DBLdapApp.findListByUId()", "Erreur de chargement");
				e.printStackTrace();		
			}
			finally
			{
				// Closes the second enumeration and the shared context on every path out of the
				// second search, including runtime exceptions.
				DBLdapManager.close(answer, ctx);
			}

		}	
		else
		{
			DBLdapManager.close(null, ctx);
		}
		return (LdapApp[]) vctLdapApp.toArray(new LdapApp[vctLdapApp.size()]);		
	}	
	
	/**
	 * Lists every vdmapp entry under "o=vdm" without any filter on members, and returns an empty
	 * array when the connection fails or nothing matches.
	 */
	public static final LdapApp[] findList()
	{
		Vector vctLdapApp = new Vector();
		DirContext ctx = DBLdapManager.connectionLdap("o=vdm");
		if (ctx != null)
		{
			NamingEnumeration answer = DBLdapManager.findLdapByFilter(ctx, "o=vdm", 
				"(objectclass=vdmapp)",
				SearchControls.SUBTREE_SCOPE,
				new String[] {"vdmAppIdLdap",
							"vdmAppType",
							"vdmAppNomAffiche",
							"vdmAppCde",
							"description"});

			try
			{	
				while (answer != null && answer.hasMore()) 
				{
					LdapApp ldapApp = new LdapApp();
					SearchResult sr = (SearchResult) answer.next();
					Attributes attributs = sr.getAttributes();
					Attribute attribut = attributs.get("vdmappidldap");
					if (attribut != null)
					{
						ldapApp.setVdmAppIdLdap((String) attribut.get(0));
					}
					attribut = attributs.get("vdmapptype");
					if (attribut != null)
					{
						ldapApp.setVdmAppType(Integer.parseInt((String) attribut.get(0)));
					}
					attribut = attributs.get("vdmappnomaffiche");
					if (attribut != null)
					{
						ldapApp.setVdmAppNomAffiche((String) attribut.get(0));
					}
					attribut = attributs.get("description");
					if (attribut != null)
					{
						ldapApp.setDescription((String) attribut.get(0));
					}
					attribut = attributs.get("vdmappcde");
					if (attribut != null)
					{
						ldapApp.setVdmAppCde((String) attribut.get(0));
					}
					vctLdapApp.add(ldapApp);
				}
			}		
			catch (javax.naming.NamingException e)
			{		
				Trace.printErrString("vdm.framework.ldap.DBLdapApp.findList()", "Erreur de chargement");
				e.printStackTrace();		
			}
			finally
			{
				DBLdapManager.close(answer, ctx);
			}
		}	
		return (LdapApp[]) vctLdapApp.toArray(new LdapApp[vctLdapApp.size()]);		
	}

	public static final LdapApp findByPK(String pVdmAppIdLdap)
	{
		return findByPK(pVdmAppIdLdap, "o=vdm");
	}

	/**
	 * Returns null when the connection fails, when nothing matches, or when the search throws
	 * before an object is created; when several entries share the id, only the first is used.
	 */
	public static final LdapApp findByPK(String pVdmAppIdLdap, String pContext)
	{
		LdapApp ldapApp = null;
		DirContext ctx = DBLdapManager.connectionLdap(pContext);
		if (ctx != null)
		{
			NamingEnumeration answer = DBLdapManager.findLdapByFilter(ctx, pContext, 
				"(&(objectclass=vdmapp)"
				+ "(vdmappidldap=" + escapeFilter(pVdmAppIdLdap) + "))",
				SearchControls.SUBTREE_SCOPE,
				new String[] {"vdmAppIdLdap",
							"vdmAppType",
							"vdmAppNomAffiche",
							"vdmAppCde",
							"description"});
	
			try
			{	
				if (answer != null && answer.hasMore()) 
				{
					// The object is created before the attributes are read, so a NamingException
					// during the copy returns a partly filled LdapApp instead of null.
					ldapApp = new LdapApp();
					SearchResult sr = (SearchResult) answer.next();
					Attributes attributs = sr.getAttributes();
					Attribute attribut = attributs.get("vdmappidldap");
					if (attribut != null)
					{
						ldapApp.setVdmAppIdLdap((String) attribut.get(0));
					}
					attribut = attributs.get("vdmapptype");
					if (attribut != null)
					{
						ldapApp.setVdmAppType(Integer.parseInt((String) attribut.get(0)));
					}
					attribut = attributs.get("vdmappnomaffiche");
					if (attribut != null)
					{
						ldapApp.setVdmAppNomAffiche((String) attribut.get(0));
					}
					attribut = attributs.get("description");
					if (attribut != null)
					{
						ldapApp.setDescription((String) attribut.get(0));
					}
					attribut = attributs.get("vdmappcde");
					if (attribut != null)
					{
						ldapApp.setVdmAppCde((String) attribut.get(0));
					}
					
				}
			}		
			catch (javax.naming.NamingException e)
			{		
				Trace.printErrString("vdm.framework.ldap.DBLdapApp.findByPK()", "Erreur de chargement");
				e.printStackTrace();		
			}
			finally
			{
				// Runs on every path out of the try, so a NumberFormatException from the type
				// parse still releases the enumeration and context before it propagates.
				DBLdapManager.close(answer, ctx);
			}
		}	
		return ldapApp;		
	}

}
