/*
 * Searches the directory for person entries with a given surname that carry a vdmetat attribute,
 * and turns each hit into an LdapUserTmp. The two-argument search opens a context through
 * DBLdapManager, builds an escaped filter with DBLdapUser.echapperFiltre and reads the first value
 * of each requested attribute into the bean. The one-argument form searches under "o=vdm".
 */
package vdm.framework.ldap;

import java.util.Vector;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

import vdm.framework.date.BasicDate;
import vdm.framework.util.Trace;

/**
 * Classe d'acces aux utilisateurs LDAP temporaires
 *
 */
public class DBLdapUserTmp {

	/**
	 * Recupere la liste des utilisateurs d'un nom donné.
	 * 
	 * @param pNom le nom
	 * 
	 * @return un tableau vide si pNom est null ou vide, la liste des utilisateurs sinon
	 */
	public final static LdapUserTmp[] findListByNom(String pNom) {
		return findListByNom(pNom,"o=vdm");
	}
	public final static LdapUserTmp[] findListByNom(String pNom, String searchContext) {
		Vector vctLdapUser = new Vector<>();
		DirContext ctx=null;
		try{
			ctx = DBLdapManager.connectionLdap("ou=utilisateurs,o=vdm");
		}catch(Exception ex){
			// The second base is tried only when the first connection call throws; a null return
			// is not retried.
			ctx = DBLdapManager.connectionLdap("ou=utilisateurs,o=mpm.fr,o=vdm");
		}
		// A null or empty name, or a missing context, skips the search, so the method returns an
		// empty array.
		if ((ctx!=null) && (pNom!=null) && (!pNom.equals(""))) {
			// The '*' wildcard is kept, so "Dup*" matches every surname starting with "Dup". The
			// clause vdmetat=* keeps only entries that have that attribute, the reverse of the
			// filter in DBLdapUser.
			NamingEnumeration answer = DBLdapManager.findLdapByFilter(ctx, searchContext, "(&(objectclass=person)(sn="+DBLdapUser.echapperFiltre(pNom, true)+")(vdmetat=*))",SearchControls.SUBTREE_SCOPE, 
					new String[] {"uid","sn","givenname","telephonenumber","mail","vdmetat","vdmbalcreate","vdmagendacreate","description","employeenumber", "organizationunitname","createtimestamp"});
			try {
				while ((answer!=null) && answer.hasMore()) {
					LdapUserTmp ldapUser=new LdapUserTmp();
					SearchResult sr = (SearchResult)answer.next();
					Attributes attributs = sr.getAttributes();
					Attribute attribut = attributs.get("uid");
					if (attribut!=null){
						ldapUser.setUid((String)attribut.get(0));
					}
					attribut = attributs.get("sn");
					if (attribut!=null){
						ldapUser.setSn((String)attribut.get(0));
					}
					attribut = attributs.get("givenname");
					if (attribut!=null){
						ldapUser.setGivenName((String)attribut.get(0));
					}
					attribut = attributs.get("telephonenumber");
					if (attribut!=null){
						ldapUser.setTelephoneNumber((String)attribut.get(0));
					}
					attribut = attributs.get("mail");
					if (attribut!=null){
						ldapUser.setMail((String)attribut.get(0));
					}
					attribut = attributs.get("vdmetat");
					if (attribut!=null){
						ldapUser.setEtat((String)attribut.get(0));
					}
					attribut = attributs.get("vdmbalcreate");
					if (attribut!=null){
						// Only the exact string "true" gives true. An absent attribute leaves the
						// default false.
						if (((String)attribut.get(0)).equals("true"))
							ldapUser.setBal(true);
						else
							ldapUser.setBal(false);
					}
					attribut = attributs.get("vdmagendacreate");
					if (attribut!=null){
						if (((String)attribut.get(0)).equals("true"))
							ldapUser.setAgenda(true);
						else
							ldapUser.setAgenda(false);
					}
					attribut = attributs.get("description");
					if (attribut!=null){
						ldapUser.setDescription((String)attribut.get(0));
					}
					attribut = attributs.get("employeenumber");
					if (attribut!=null){
						ldapUser.setEmployeeNumber((String)attribut.get(0));
					}
					attribut = attributs.get("organizationunitname");
					if (attribut!=null){
						ldapUser.setOrganizationUnitName((String)attribut.get(0));
					}
					attribut = attributs.get("createtimestamp");
					if (attribut!=null){
						String strDate = (String)attribut.get(0);
						if(strDate!=null){
							// The first 14 characters are read as year (0-4), month (4-6), day
							// (6-8), hour, minute and second in two-character slices. A shorter
							// value throws StringIndexOutOfBoundsException, which the
							// NamingException handler does not catch.
							BasicDate dt = new BasicDate(Integer.parseInt(strDate.substring(0,4)),
														 Integer.parseInt(strDate.substring(4,6)),
														 Integer.parseInt(strDate.substring(6,8)),
														 Integer.parseInt(strDate.substring(8,10)),
														 Integer.parseInt(strDate.substring(10,12)),
														 Integer.parseInt(strDate.substring(12,14)));
							ldapUser.setCreateTimeStamp(dt.getDate());
						}
							
					}
					vctLdapUser.add(ldapUser);
				}
				// Closing happens only after the loop finishes. A NamingException jumps straight
				// to the handler without reaching these calls.
				if (answer!=null) answer.close();
				ctx.close();
			} catch (NamingException e) {
				Trace.printErrString("vdm.framework.ldap.DBLdapUserTmp.findListByNom()", "Erreur de chargement");
				e.printStackTrace();
			}
		}
		// Passing a sized LdapUserTmp array makes toArray return that runtime type, so the cast
		// holds even when no user was found.
		return (LdapUserTmp[]) vctLdapUser.toArray(new LdapUserTmp[vctLdapUser.size()]);
	}

}
