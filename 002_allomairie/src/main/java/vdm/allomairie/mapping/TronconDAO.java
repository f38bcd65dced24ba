/*
 * Queries the troncon tables with plain SQL over the JDBC connection behind the current Hibernate
 * session. findTronconByVoie turns each result row into an Object[7] collected in a Vector, and
 * recupNewId reads the next value of a database sequence. Both close the result set and statement,
 * and then the Hibernate session, in finally. Both log errors instead of rethrowing them.
 */
package vdm.allomairie.mapping;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Vector;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.base.BaseTronconDAO;
import vdm.allomairie.util.GlobalConst;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.util.Trace;

public class TronconDAO extends BaseTronconDAO
{

	   /**
	    * Retourne tous les tronons d'une voie donnee
	    * en tableau d'objet
	    * @return Vector de tableau objet tronçon
	    */
	public Vector  findTronconByVoie(Integer idVoie) 
	{
		// variables
		String selectQuery = new StringBuffer(
				"select distinct t.IDTRONCON ||'A' as troncon, t.BPDGTRONCON bpD, t.BPFGTRONCON bpF, t.IDTRONCONSTATUT, "
						+ "libarrondissement, q.idarrondissement, q.idquartier "
				+ "from am_troncon t,am_quartier q,am_arrondissement a "
				+ "where t.IDQUARTIERGAUCHE=q.IDQUARTIER " + 
				" and q.IDARRONDISSEMENT=a.IDARRONDISSEMENT "
				+ " and idvoie='").append(idVoie).append("' ").append(" and t.idcommune = '").append(
				GlobalConst.PARAM_APPLI.getCommuneDefaut().getIdCommune()).append("' ").append(					
				"union "
				+ "select distinct t.IDTRONCON ||'B' as troncon, t.BPDDTRONCON bpD,t.BPFDTRONCON bpF, t.IDTRONCONSTATUT, "
						+ "libarrondissement, q.idarrondissement, q.idquartier "
				+ "from am_troncon t,am_quartier q,am_arrondissement a "
				+ "where t.IDQUARTIERDROIT=q.IDQUARTIER ").append(
				"  and q.IDARRONDISSEMENT=a.IDARRONDISSEMENT ").append(
				"  and idvoie='").append(idVoie).append("' ").append("  and t.idcommune = '").append(
				GlobalConst.PARAM_APPLI.getCommuneDefaut().getIdCommune()).append("' ").append(
				"order by  bpD,bpF,IDTRONCONSTATUT,libarrondissement "). toString();
		Vector vctTroncon = new Vector();
		Connection con = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		try{
			Session session = HibernateUtil.currentSession();
			con = session.connection();
		
			// The query is a union of two branches over each troncon. The first branch joins on
			// IDQUARTIERGAUCHE, reads BPDGTRONCON and BPFGTRONCON, and suffixes the id with 'A'.
			// The second joins on IDQUARTIERDROIT, reads BPDDTRONCON and BPFDTRONCON, and suffixes
			// 'B', so troncon 42 gives the rows "42A" and "42B". idVoie and the default commune id
			// are quoted literals in the text.
			ps = con.prepareStatement(selectQuery);
			rs = ps.executeQuery();
			while (rs.next()) {
				// The array holds: at 0 the suffixed id, at 1 and 2 bpD and bpF, at 3 the status
				// id, at 4 the arrondissement label, and at 5 and 6 the arrondissement and
				// quartier ids as Integer. getInt turns SQL NULL into 0.
				Object[] objTroncon = new Object[7];
				objTroncon [0]= rs.getString("troncon");
				objTroncon [1]= rs.getString("BPD");
				objTroncon [2]= rs.getString("BPF");
				objTroncon [3]= rs.getString("IDTRONCONSTATUT");
				objTroncon [4]= rs.getString("libarrondissement");
				objTroncon [5]= new Integer(rs.getInt("idarrondissement"));
				objTroncon [6]= new Integer(rs.getInt("idquartier"));
				vctTroncon.add(objTroncon);
			}
			rs.close();
			ps.close();
			return vctTroncon;
		} catch (Exception ex) {
			Trace.printErr(this, ex.getMessage() ) ;
			ex.printStackTrace(); 
		} finally {
			try {
				// Closes the result set and statement here as well, for the case where an
				// exception skipped the closes in the try.
				if (rs != null) rs.close();
				if (ps != null) ps.close();
			} catch (Exception e) {
				Trace.printErr(this, e.getMessage() ) ;
			}
			try {
				HibernateUtil.closeSession();
			} catch (HibernateException e) {
				Trace.printErr(this, e.getMessage() ) ;
				e.printStackTrace(); 
			}
		}
	   // Reached only after an exception; the rows read before it are still returned, so the
	   // Vector may be empty or partial.
	   return vctTroncon;
	  }
		
	/**
	 * recuperer nouvel Id ( recup directemnt à partir de la sequence)
	 */
	public Integer recupNewId(){
		// variables
		Session session=null;
		Connection con = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		Integer idTroncon = null;
		try{
			session = HibernateUtil.currentSession();
			con = session.connection();
			// Each call uses up one value of SEQ_ID_TRONCON, whether or not the caller stores the
			// id.
			String sql = "select SEQ_ID_TRONCON.nextval as idTroncon from dual";
			ps= con.prepareStatement(sql);
			rs=ps.executeQuery();
			if (rs.next()){
				idTroncon = new Integer(rs.getInt("idTroncon"));
			}
	        rs.close();
	        ps.close();
	        
		} catch (Exception ex) {
			Trace.printErr(this, ex.getMessage() ) ;
			ex.printStackTrace(); 
		} finally {
			try {
				if (rs != null) rs.close();
				if (ps != null) ps.close();
			} catch (Exception e) {
				Trace.printErr(this, e.getMessage() ) ;
			}
			try {
				HibernateUtil.closeSession();
			} catch (HibernateException e) {
				Trace.printErr(this, e.getMessage() ) ;
				e.printStackTrace(); 
			}
		}
		// This is null if the query failed or returned no row.
		return idTroncon;
	}

}
