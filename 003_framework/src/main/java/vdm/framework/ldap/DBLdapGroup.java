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

public class DBLdapGroup{
	public static boolean isInGroup( String pUId, String pGroup){
		boolean flag = false;
		DirContext ctx = DBLdapManager.connectionLdap(DBLdapParameters.SEARCHCONTEXT_GLOBAL);
		
		// vérifie l'appartenance d'un uid à un groupe
			if ( ctx != null ) {
						
								NamingEnumeration answer = DBLdapManager.findLdapByFilter(ctx,
										DBLdapParameters.SEARCHCONTEXT_GLOBAL,
										"(&(objectclass=groupofuniquenames)(cn="+escapeLdapFilter(pGroup)+")(uniquemember=uid="+escapeLdapFilter(pUId)+","+DBLdapParameters.SEARCHCONTEXT_VDM+"))",
										SearchControls.SUBTREE_SCOPE,
										new String[] { "cn" });

								try {
									if (answer != null && answer.hasMore()){
										flag = true;	
									}
									if (answer != null) answer.close();
								} catch (NamingException e) {
									Trace.printErrString("vdm.framework.ldap.DBLdapGroup.isInGroup()","Erreur de chargement");
									e.printStackTrace();
								} 
								
								answer = DBLdapManager.findLdapByFilter(ctx,
										DBLdapParameters.SEARCHCONTEXT_GLOBAL,
										"(&(objectclass=groupofuniquenames)(cn="+escapeLdapFilter(pGroup)+")(uniquemember=uid="+escapeLdapFilter(pUId)+","+DBLdapParameters.SEARCHCONTEXT_MPM+"))",
										SearchControls.SUBTREE_SCOPE,
										new String[] { "cn" });

								try {
									if (answer != null && answer.hasMore()){
										flag = true;
									}
								} catch (NamingException e) {
									Trace.printErrString("vdm.framework.ldap.DBLdapGroup.isInGroup()","Erreur de chargement");
									e.printStackTrace();
								} finally {
									DBLdapManager.close(answer, ctx);
								}
			}				
			return flag;
}
	
	public final static LdapGroup[] findList(){
		Vector vctLdapGroup = new Vector();
		DirContext ctx = DBLdapManager.connectionLdap(DBLdapParameters.SEARCHCONTEXT_GLOBAL);
		SearchResult sr;
		Attribute attribut;
		Attributes attributs;
		LdapGroup ldapGroup;

		if ( ctx != null ) {
			
			NamingEnumeration answer = DBLdapManager.findLdapByFilter(ctx,
					DBLdapParameters.SEARCHCONTEXT_GLOBAL,
					"(objectclass=groupofuniquenames)",
					SearchControls.SUBTREE_SCOPE,
					new String[] { "cn", "description", "seealso", "businesscategory" });
					
			try {
				while ( answer != null && answer.hasMore()) {
					
					ldapGroup = new LdapGroup();
					sr = (SearchResult)answer.next();
					attributs = sr.getAttributes();
					attribut = attributs.get("cn");
					if ( attribut != null ){
						ldapGroup.setCn((String)attribut.get(0));}
					attribut = attributs.get("description");
					if ( attribut != null ){
						ldapGroup.setDescription((String)attribut.get(0));}
					attribut = attributs.get("seealso");
					if ( attribut != null ){
						ldapGroup.setSeeAlso((String)attribut.get(0));}
					attribut = attributs.get("businesscategory");
					if ( attribut != null ){
						ldapGroup.setBusinessCategory((String)attribut.get(0));}
					vctLdapGroup.add(ldapGroup);		
					
				}
			} catch (NamingException e) {
				Trace.printErrString("vdm.framework.ldap.DBLdapGroup.findList()","Erreur de chargement");
				e.printStackTrace();
			} finally {
				DBLdapManager.close(answer, ctx);
			}
		} 
		
		return (LdapGroup[])vctLdapGroup.toArray(new LdapGroup[vctLdapGroup.size()]);
	}
	
	public final static LdapGroup[] findListByUId(String pUId){
		Vector vctLdapGroup = new Vector();
		DirContext ctx = DBLdapManager.connectionLdap(DBLdapParameters.SEARCHCONTEXT_GLOBAL);
		SearchResult sr;
		Attribute attribut;
		Attributes attributs;
		LdapGroup ldapGroup;
						
		// recherche de la description d'un groupe à l'aide d'un uid
			if ( ctx != null && pUId != null && !pUId.equals("") ) {
						
								NamingEnumeration answer = DBLdapManager.findLdapByFilter(ctx,
										DBLdapParameters.SEARCHCONTEXT_GLOBAL,
										"(&(objectclass=groupofuniquenames)(uniquemember=uid="+escapeLdapFilter(pUId)+","+DBLdapParameters.SEARCHCONTEXT_VDM+"))",
										SearchControls.SUBTREE_SCOPE,
										new String[] { "cn", "description", "seealso", "businesscategory" });

								try {
									while ( answer != null && answer.hasMore() ) {
										
										ldapGroup = new LdapGroup();
										sr = (SearchResult)answer.next();
										attributs = sr.getAttributes();
										attribut = attributs.get("cn");
										if ( attribut != null )
											ldapGroup.setCn((String)attribut.get(0));
										attribut = attributs.get("description");
										if ( attribut != null )
											ldapGroup.setDescription((String)attribut.get(0));
										attribut = attributs.get("seealso");
										if ( attribut != null )
											ldapGroup.setSeeAlso((String)attribut.get(0));
										attribut = attributs.get("businesscategory");
										if ( attribut != null )
											ldapGroup.setBusinessCategory((String)attribut.get(0));
										vctLdapGroup.add(ldapGroup);
									}
									if (answer != null) answer.close();
								} catch (NamingException e) {
									Trace.printErrString("vdm.framework.ldap.DBLdapGroup.findListByUId()","Erreur de chargement");
									e.printStackTrace();
								} 
								
								answer = DBLdapManager.findLdapByFilter(ctx,
										DBLdapParameters.SEARCHCONTEXT_GLOBAL,
										"(&(objectclass=groupofuniquenames)(uniquemember=uid="+escapeLdapFilter(pUId)+","+DBLdapParameters.SEARCHCONTEXT_MPM+"))",
										SearchControls.SUBTREE_SCOPE,
										new String[] { "cn", "description", "seealso", "businesscategory" });

								try {
									while ( answer != null && answer.hasMore() ){
										
										ldapGroup = new LdapGroup();
										sr = (SearchResult)answer.next();
										attributs = sr.getAttributes();
										attribut = attributs.get("cn");
										if ( attribut != null )
											ldapGroup.setCn((String)attribut.get(0));
										attribut = attributs.get("description");
										if ( attribut != null )
											ldapGroup.setDescription((String)attribut.get(0));
										attribut = attributs.get("seealso");
										if ( attribut != null )
											ldapGroup.setSeeAlso((String)attribut.get(0));
										attribut = attributs.get("businesscategory");
										if ( attribut != null )
											ldapGroup.setBusinessCategory((String)attribut.get(0));
										vctLdapGroup.add(ldapGroup);		
									}
								} catch (NamingException e) {
									Trace.printErrString("vdm.framework.ldap.DBLdapGroup.findListByUId()","Erreur de chargement");
									e.printStackTrace();
								} finally {
									DBLdapManager.close(answer, ctx);
								}
			} else if ( ctx != null ) {
				DBLdapManager.close(null, ctx);
			}						
		
		return (LdapGroup[])vctLdapGroup.toArray(new LdapGroup[vctLdapGroup.size()]);
		
	}
	
	public final static LdapGroup[] findListGrpOrgaByUId(String pUId){
		Vector vctLdapGroup = new Vector();
		DirContext ctx = DBLdapManager.connectionLdap(DBLdapParameters.SEARCHCONTEXT_VDM);
		SearchResult sr;
		Attribute attribut;
		Attributes attributs;
		LdapGroup ldapGroup;
						
		// Recherche de la liste des groupes orga d'un utilisateur
		if ( ctx != null && pUId != null && !pUId.equals("") ) {
			NamingEnumeration answer = DBLdapManager.findLdapByFilter(ctx,
					DBLdapParameters.SEARCHCONTEXT_GLOBAL,
					"(&(objectclass=groupofuniquenames)(uniquemember=uid="+escapeLdapFilter(pUId)+","+DBLdapParameters.SEARCHCONTEXT_VDM+")(businesscategory=groupe organisationnel))",
					SearchControls.SUBTREE_SCOPE,
					new String[] { "cn", "description", "seealso", "businesscategory" });

			try {
				while ( answer != null && answer.hasMore() ) {
					
					ldapGroup = new LdapGroup();
					sr = (SearchResult)answer.next();
					attributs = sr.getAttributes();
					attribut = attributs.get("cn");
					if ( attribut != null )
						ldapGroup.setCn((String)attribut.get(0));
					attribut = attributs.get("description");
					if ( attribut != null )
						ldapGroup.setDescription((String)attribut.get(0));
					attribut = attributs.get("seealso");
					if ( attribut != null )
						ldapGroup.setSeeAlso((String)attribut.get(0));
					attribut = attributs.get("businesscategory");
					if ( attribut != null )
						ldapGroup.setBusinessCategory((String)attribut.get(0));
					vctLdapGroup.add(ldapGroup);
				}
				if (answer != null) answer.close();
			} catch (NamingException e) {
				Trace.printErrString("vdm.framework.ldap.DBLdapGroup.findListGrpOrgaByUId()","Erreur de chargement");
				e.printStackTrace();
			} 
			
			answer = DBLdapManager.findLdapByFilter(ctx,
					DBLdapParameters.SEARCHCONTEXT_GLOBAL,
					"(&(objectclass=groupofuniquenames)(uniquemember=uid="+escapeLdapFilter(pUId)+","+DBLdapParameters.SEARCHCONTEXT_MPM+")(businesscategory=groupes organisationnels mpm))",
					SearchControls.SUBTREE_SCOPE,
					new String[] { "cn", "description", "seealso", "businesscategory" });

			try {
				while ( answer != null && answer.hasMore() ){
					
					ldapGroup = new LdapGroup();
					sr = (SearchResult)answer.next();
					attributs = sr.getAttributes();
					attribut = attributs.get("cn");
					if ( attribut != null )
						ldapGroup.setCn((String)attribut.get(0));
					attribut = attributs.get("description");
					if ( attribut != null )
						ldapGroup.setDescription((String)attribut.get(0));
					attribut = attributs.get("seealso");
					if ( attribut != null )
						ldapGroup.setSeeAlso((String)attribut.get(0));
					attribut = attributs.get("businesscategory");
					if ( attribut != null )
						ldapGroup.setBusinessCategory((String)attribut.get(0));
					vctLdapGroup.add(ldapGroup);		
				}
			} catch (NamingException e) {
				Trace.printErrString("vdm.framework.ldap.DBLdapGroup.findListGrpOrgaByUId()","Erreur de chargement");
				e.printStackTrace();
			} finally {
				DBLdapManager.close(answer, ctx);
			} 
		} else if ( ctx != null ) {
			DBLdapManager.close(null, ctx);
		}
		return (LdapGroup[])vctLdapGroup.toArray(new LdapGroup[vctLdapGroup.size()]);
		
	}

	// échappe les caractères spéciaux d'une valeur insérée dans un filtre LDAP
	private static String escapeLdapFilter(String pValue){
		if ( pValue == null ) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		for ( int i = 0; i < pValue.length(); i++ ) {
			char c = pValue.charAt(i);
			switch ( c ) {
				case '\\': sb.append("\\5c"); break;
				case '*': sb.append("\\2a"); break;
				case '(': sb.append("\\28"); break;
				case ')': sb.append("\\29"); break;
				case '\u0000': sb.append("\\00"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
}
