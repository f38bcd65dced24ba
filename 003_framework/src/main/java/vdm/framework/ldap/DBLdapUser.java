package vdm.framework.ldap;

import java.util.Vector;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

import vdm.framework.util.Trace;

/**
 * Classe d'acces aux utilisateurs LDAP
 *
 */
public class DBLdapUser {

	/**
	 * Recupere la liste des utilisateurs d'un nom donné.
	 * 
	 * @param pNom le nom
	 * 
	 * @return un tableau vide si pNom est null ou vide, la liste des utilisateurs sinon
	 */
	public final static LdapUser[] findListByNom(String pNom) {
		return findListByNom(pNom,"o=vdm");
	}
	public final static LdapUser[] findListByNom(String pNom, String searchContext) {
		Vector vctLdapUser = new Vector<>();
		if ((pNom==null) || (pNom.equals(""))) {
			return new LdapUser[0];
		}
		DirContext ctx=null;
		try{
			ctx = DBLdapManager.connectionLdap("ou=utilisateurs,o=vdm");
		}catch(Exception ex){
			ctx = DBLdapManager.connectionLdap("ou=utilisateurs,o=mpm.fr,o=vdm");
		}
		if (ctx==null) {
			ctx = DBLdapManager.connectionLdap("ou=utilisateurs,o=mpm.fr,o=vdm");
		}
		if ((ctx!=null) && (pNom!=null) && (!pNom.equals(""))) {
			NamingEnumeration answer = DBLdapManager.findLdapByFilter(ctx, searchContext, "(&(objectclass=person)(sn="+echapperFiltre(pNom, true)+")(!(vdmetat=*)))",SearchControls.SUBTREE_SCOPE, 
					new String[] {"uid","sn","givenname","telephonenumber","mail","vdmagendacreate","description","employeenumber", "organizationunitname"});
			try {
				while ((answer!=null) && answer.hasMore()) {
					LdapUser ldapUser=new LdapUser();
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
					vctLdapUser.add(ldapUser);
				}
			} catch (NamingException e) {
				Trace.printErrString("vdm.framework.ldap.DBLdapUser.findListByNom()", "Erreur de chargement");
				e.printStackTrace();
			} finally {
				DBLdapManager.close(answer, ctx);
			}
		}
		return (LdapUser[]) vctLdapUser.toArray(new LdapUser[vctLdapUser.size()]);
	}

	
	public final static String findCollByNom(String pLogin, String searchContext) {
		String pCollectivite ="";
		if ((pLogin==null) || (pLogin.equals(""))) {
			return pCollectivite;
		}
		DirContext ctx=null;
		try{
			ctx = DBLdapManager.connectionLdap("ou=utilisateurs,o=vdm");
		}catch(Exception ex){
			ctx = DBLdapManager.connectionLdap("ou=utilisateurs,o=mpm.fr,o=vdm");
		}
		if (ctx==null) {
			ctx = DBLdapManager.connectionLdap("ou=utilisateurs,o=mpm.fr,o=vdm");
		}
		if ((ctx!=null) && (pLogin!=null) && (!pLogin.equals(""))) {
			NamingEnumeration answer = DBLdapManager.findLdapByFilter(ctx, searchContext, "(&(objectclass=person)(uid="+echapperFiltre(pLogin, false)+"))",SearchControls.SUBTREE_SCOPE, 
					new String[] {"vdmCollectivite" });
			try {
				if((answer!=null) && answer.hasMore()){
					SearchResult sr = (SearchResult)answer.next();
					Attributes attributs = sr.getAttributes();
					Attribute attribut = attributs.get("vdmCollectivite");
					if (attribut!=null){
						pCollectivite = ((String)attribut.get(0));
					}
				}
			} catch (NamingException e) {
				Trace.printErrString("vdm.framework.ldap.DBLdapUser.findCollByNom()", "Erreur de chargement");
				e.printStackTrace();
			} finally {
				DBLdapManager.close(answer, ctx);
			}
		}
		return pCollectivite;
	}
	
	/**
	 * Recupere l'utilisateur a partir de son identifiant.
	 * 
	 * @param pUId l'identifiant de l'utilisateur a recuperer
	 * 
	 * @return l'utilisateur s'il existe, null sinon
	 */
	public final static LdapUser findByUId(String pUId) {
		LdapUser ldapUser=null;
		if ((pUId==null) || (pUId.equals(""))) {
			return null;
		}
		DirContext ctx=DBLdapManager.connectionLdap("o=vdm");
		if ((ctx!=null) && (pUId!=null) && (!pUId.equals(""))) {
			NamingEnumeration answer = DBLdapManager.findLdapByFilter(ctx, "o=vdm", "(&(objectclass=person)(uid="+echapperFiltre(pUId, false)+")(!(vdmetat=*)))",SearchControls.SUBTREE_SCOPE, 
						new String[] {"uid","sn","givenname","telephonenumber","mail","vdmagendacreate","description","employeenumber", "organizationunitname"});
			try {
				if ((answer!=null) && answer.hasMore()) {
					ldapUser=new LdapUser();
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
				}
			} catch (NamingException e) {
				Trace.printErrString("vdm.framework.ldap.DBLdapUser.findByUId()", "Erreur de chargement");
				e.printStackTrace();
			} finally {
				DBLdapManager.close(answer, ctx);
			}
		}
		return ldapUser;
	}
	
	/**
	 * Recupere si l'utilsateur et le password forment un couple de connection valide.
	 * 
	 * @param pLogin le login de l'utilisateur
	 * @param pPassword le password de connection de l'utilisateur
	 * 
	 * @return vrai si l'utilisateur et le mot de passe sont valides, faux sinon
	 */
	public final static boolean isValide(String pLogin, String pPassword) {
		boolean isValide=false;
		if ((!pLogin.trim().equals("")) && (!pPassword.trim().equals(""))) {
			DirContext ctx =DBLdapManager.connectionLdap(pLogin, pPassword, "ou=utilisateurs,o=vdm");
			if (ctx!=null) {
				isValide=true;
				try { 
					ctx.close();
				} catch (NamingException e) { }
			}
			else {
				ctx =DBLdapManager.connectionLdap(pLogin, pPassword, "ou=utilisateurs,o=mpm.fr,o=vdm");
				if (ctx!=null) {
					isValide=true;
					try { 
						ctx.close();
					} catch (NamingException e) { }
				}				
			}
		}
		return isValide;
	}

	/**
	 * Recupere la liste des utilisateurs associes a un groupe.
	 * 
	 * @param pGroup le groupe a tester
	 * 
	 * @return un tableau vide si pGroup est null ou vide, la liste des utilisateurs appartenant a pGroup sinon
	 */
	public final static LdapUser[] findListByGroup(String pGroup) {
		Vector vctLdapUser = new Vector<>();
		if ((pGroup==null) || (pGroup.equals(""))) {
			return new LdapUser[0];
		}
		DirContext ctx=DBLdapManager.connectionLdap("o=vdm");
		if ((ctx!=null) && (pGroup!=null) && (!pGroup.equals(""))) {
			NamingEnumeration answer = DBLdapManager.findLdapByFilter(ctx, "o=vdm", "(&(objectclass=groupofuniquenames)(cn="+echapperFiltre(pGroup, false)+")) ",SearchControls.SUBTREE_SCOPE, 
						new String[] {"uniquemember","sn","givenname"});
			try {
				while ((answer!=null) && answer.hasMore()) {
					SearchResult sr = (SearchResult)answer.next();
					Attributes attributs = sr.getAttributes();
					Attribute attribut = attributs.get("uniquemember");
					if (attribut!=null){
						NamingEnumeration all = attribut.getAll();
						while (all.hasMore()) {
							String strUser = all.next().toString();
							if (strUser!=null){
								String uid = strUser.substring(4,strUser.indexOf(","));
								LdapUser user = findByUId(uid);
								if (user!=null) {
									vctLdapUser.add(user);
								}
							}
						}
					}
				}
			} catch (NamingException e) {
				Trace.printErrString("vdm.framework.ldap.DBLdapUser.findListByGroup()", "Erreur de chargement");
				e.printStackTrace();
			} finally {
				DBLdapManager.close(answer, ctx);
			}
		}
		return (LdapUser[]) vctLdapUser.toArray(new LdapUser[vctLdapUser.size()]);
	}

	/**
	 * Echappe les caracteres speciaux d'une valeur inseree dans un filtre LDAP (RFC 4515).
	 * 
	 * @param valeur la valeur a echapper
	 * @param garderJoker vrai pour laisser le caractere '*' utilisable comme joker
	 * 
	 * @return la valeur echappee
	 */
	static String echapperFiltre(String valeur, boolean garderJoker) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < valeur.length(); i++) {
			char c = valeur.charAt(i);
			switch (c) {
				case '\\':
					sb.append("\\5c");
					break;
				case '(':
					sb.append("\\28");
					break;
				case ')':
					sb.append("\\29");
					break;
				case '\u0000':
					sb.append("\\00");
					break;
				case '*':
					sb.append(garderJoker ? "*" : "\\2a");
					break;
				default:
					sb.append(c);
			}
		}
		return sb.toString();
	}
}
