/*
 * Finds the services assigned to a nomenclature, given by objet id and probleme id, in four ways.
 * findServiceByNomen and findServiceCommuneByNomen run HQL through the inherited find and return
 * null on a Hibernate failure; the second also filters by commune while keeping rows with no
 * commune. findServiceDesigneByNomen and findServiceReroutable instead take the JDBC connection of
 * the current Hibernate session and run Oracle hierarchical SQL over am_nomenservice and
 * am_service. Those two return Vectors of small Vectors and never return null. Every method closes
 * the Hibernate session in finally, so no session outlives a call.
 */
package vdm.allomairie.mapping;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.List;
import java.util.Vector;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.base.BaseNomenServiceDAO;
import vdm.allomairie.metier.Commune;
import vdm.allomairie.metier.NomenService;
import vdm.allomairie.metier.Nomenclature;
import vdm.allomairie.metier.Objet;
import vdm.allomairie.metier.Probleme;
import vdm.allomairie.metier.Service;
import vdm.allomairie.util.BooleanUtil;
import vdm.allomairie.util.GlobalConst;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.util.Trace;

public class NomenServiceDAO extends BaseNomenServiceDAO
{
    /**
     * Entity class for NomenService, loaded by name on first use and shared by both HQL finders
     * below.
     */
    static Class metierClass;

    /**
     * Returns every NomenService row of the nomenclature, whatever its commune, sorted by the
     * label of the linked Service through PROP_SERVICE.
     */
    public List findServiceByNomen(Integer idObjet,Integer idProbleme)
    {
            List liste = null;
            try
            {
                Session session = HibernateUtil.currentSession();
                StringBuffer buf = new StringBuffer();
                buf.append("select serv ")
                   .append("from ");

                Class metCls = metierClass;
                if(metCls == null) {
                    try	        {
                               metCls = Class.forName("vdm.allomairie.metier.NomenService");		    }
                    catch(ClassNotFoundException ex)     {
                                    throw new NoClassDefFoundError(ex.getMessage());
                            }
                    metierClass = metCls;
                }
                String requete = buf.append(metCls.getName())
                                    .append(" as serv ")
                                    .append(" where serv.")
                                    .append(NomenService.PROP_NOMENCLATURE)
                                    .append(".")
                                    .append(Nomenclature.PROP_ID)
                                    .append(".objet.")
                                    .append(Objet.PROP_ID_OBJET)
                                    .append("=")
                                    .append(idObjet)
                                    .append(" and ")
                                    .append("serv.")
                                    .append(NomenService.PROP_NOMENCLATURE)
                                    .append(".")
                                    .append(Nomenclature.PROP_ID)
                                    .append(".probleme.")
                                    .append(Probleme.PROP_ID_PROBLEME)
                                    .append("=")
                                    .append(idProbleme)
                                    .append(" order by serv.")
                                    .append(NomenService.PROP_SERVICE)
                                    .append(".")
                                    .append(Service.PROP_LIB_SERVICE)
                                    .toString();

                liste = this.find(requete, session);
            }
            catch (HibernateException ex)
            {
                // A Hibernate failure is printed and liste stays null.
                ex.printStackTrace();
            }
            finally
            {
                try
                {
                    HibernateUtil.closeSession();
                }
                catch (HibernateException ex2)
                {
                    Trace.printErr(this,ex2.getMessage());
                    ex2.printStackTrace();
                }
            }
            return liste;
    }

    /**
     * Works like findServiceByNomen with an extra commune filter. A null idCommune keeps only
     * services with no commune. A given idCommune keeps that commune's services plus those with no
     * commune, so commune-less rows come back for every commune.
     */
    public List findServiceCommuneByNomen(Integer idObjet,Integer idProbleme,Integer idCommune)
    {
            List liste = null;
            try
            {
                String selCom = new StringBuffer()
                                    .append(" and serv.")
                                    .append(NomenService.PROP_COMMUNE)
                                    .append(".")
                                    .append(Commune.PROP_ID_COMMUNE)
                                    .append(" is null ")
                                    .toString();

                // For idCommune 12 the fragment becomes "and ( serv.commune.id=12 or
                // serv.commune.id is null)". The parentheses stop the or from overriding the objet
                // and probleme conditions before it.
                if(idCommune != null)
                {
                    selCom = new StringBuffer()
                                    .append(" and ( serv.")
                                    .append(NomenService.PROP_COMMUNE)
                                    .append(".")
                                    .append(Commune.PROP_ID_COMMUNE)
                                    .append("=")
                                    .append(idCommune)
                                    .append(" or  serv.")
                                    .append(NomenService.PROP_COMMUNE)
                                    .append(".")
                                    .append(Commune.PROP_ID_COMMUNE)
                                    .append(" is null) ")
                                    .toString();
                }

                Session session = HibernateUtil.currentSession();
                StringBuffer buf = new StringBuffer();
                buf.append("select serv ")
                   .append("from ");

                Class metCls = metierClass;
                if(metCls == null) {
                    try	        {
                               metCls = Class.forName("vdm.allomairie.metier.NomenService");		    }
                    catch(ClassNotFoundException ex)     {
                                    throw new NoClassDefFoundError(ex.getMessage());
                            }
                    metierClass = metCls;
                }
                // selCom is appended after the probleme test and before order by, so it adds one
                // more and-condition to the where clause. For idObjet 3, idProbleme 7 and
                // idCommune 12, the clause tests objet=3 and probleme=7 and (commune=12 or commune
                // is null).
                String requete = buf.append(metCls.getName())
                                    .append(" as serv ")
                                    .append(" where serv.")
                                    .append(NomenService.PROP_NOMENCLATURE)
                                    .append(".")
                                    .append(Nomenclature.PROP_ID)
                                    .append(".objet.")
                                    .append(Objet.PROP_ID_OBJET)
                                    .append("=")
                                    .append(idObjet)
                                    .append(" and ")
                                    .append("serv.")
                                    .append(NomenService.PROP_NOMENCLATURE)
                                    .append(".")
                                    .append(Nomenclature.PROP_ID)
                                    .append(".probleme.")
                                    .append(Probleme.PROP_ID_PROBLEME)
                                    .append("=")
                                    .append(idProbleme)
                                    .append(selCom) // Requete par commune
                                    .append(" ")
                                    .append(" order by serv.")
                                    .append(NomenService.PROP_SERVICE)
                                    .append(".")
                                    .append(Service.PROP_LIB_SERVICE)
                                    .toString();

                liste = this.find(requete, session);

            }
            catch (HibernateException ex)
            {
                ex.printStackTrace();
            }
            finally
            {
                try
                {
                    HibernateUtil.closeSession();
                }
                catch (HibernateException ex2)
                {
                    Trace.printErr(this,ex2.getMessage());
                    ex2.printStackTrace();
                }
            }
            return liste;
    }

    /**
    * Retourne la liste des services désignés
    *
    *@param idObjet
    *@param idProbleme
    *@param idCommune
    *@return
    */
    public Vector findServiceDesigneByNomen(Integer idObjet, Integer idProbleme, Integer idCommune)
    {
        // Built afresh for each result row. vctServicesDesignes collects these rows and is
        // returned even when the query fails, so callers get an empty or partial Vector, never
        // null.
        Vector vctServiceDesigne;
        Vector vctServicesDesignes = new Vector();
        Connection con;
        PreparedStatement ps = null;
        ResultSet rs = null;

        // The ? in the commune fragment exists only when idCommune is given, which is why
        // parameter 3 is bound only in that case.
        String selCom = " and ns.idCommune is null ";
        if (idCommune != null)
        {
            selCom = " and (ns.idCommune=? or ns.idCommune is null) ";
        }

        // This is an Oracle hierarchical query. Rows with no parent nomenservice are the roots at
        // level 1, and CONNECT BY PRIOR walks down to the rows that name each row as parent (level
        // 2, 3 and so on). ORDER SIBLINGS BY keeps that tree order while sorting the children of
        // one parent by IDNOMENSERVICE. decode turns POURINFONOMENSERVICE 0 into 'E' and any other
        // value, null included, into 'I'. enAttenteDe is the service of the parent nomenservice
        // when that parent has DEFAUTNOMENSERVICE = -1, and NULL otherwise.
        String sqlQuery= new StringBuffer()
        .append("select level, ns.idservice, libservice, ")
        .append("decode(ns.POURINFONOMENSERVICE,0,'E','I') TypeExe, ")
        .append("(select idservice ")
        .append("from am_nomenservice ")
        .append("where idNomenservice= ns.IDNOMENSERVICEPARENT ")
        .append("and DEFAUTNOMENSERVICE = -1) enAttenteDe ")

        .append("from   am_nomenservice ns, am_service s ")
        .append("where  ns.IDSERVICE = s.IDSERVICE ")
        .append("and  ns.DEFAUTNOMENSERVICE = ").append(BooleanUtil.TRUE).append(" ")
        .append("and  ns.idobjet=? and ns.idprobleme=? ")
        .append(selCom).append(" ")
        .append("start  with ns.IDNOMENSERVICEPARENT is null ")
        .append("connect BY prior ns.IDNOMENSERVICE = ns.IDNOMENSERVICEPARENT  ")
        .append("ORDER SIBLINGS BY ns.IDNOMENSERVICE")
        .toString();

        try
        {
            Session session = HibernateUtil.currentSession();
            con = session.connection();

            Trace.printString(this.getClass()+".findServiceDesigneByNomen()"," REQUETE : "+sqlQuery, GlobalConst.ENABLE_LOG);

            // The parameter message is concatenated only when ENABLE_LOG is true.
            if (GlobalConst.ENABLE_LOG)
            {
                Trace.printString(this.getClass()+".findServiceDesigneByNomen()"," PARAMETRES : "+idObjet+","+idProbleme+","+idCommune, GlobalConst.ENABLE_LOG);
            }

            ps = con.prepareStatement(sqlQuery);

            // Placeholders are bound in text order: 1 objet, 2 probleme, then 3 commune from
            // selCom.
            ps.setObject(1,idObjet);
            ps.setObject(2,idProbleme);
            if (idCommune != null)
            {
                ps.setObject(3,idCommune);
            }

            rs = ps.executeQuery();

            while (rs.next())
            {
                // LEV,		IDSERVICE, LIBSERVICE, POURINFONOMENSERVICE, ENATTENTEDE,
                //  1			2	           3		       4		           5
                vctServiceDesigne = new Vector();

                vctServiceDesigne.add(new Integer(rs.getInt(1)));		// lev
                vctServiceDesigne.add(new Integer(rs.getInt(2)));		// idservice
                vctServiceDesigne.add(rs.getString(3)); 				// libservice
                vctServiceDesigne.add(rs.getString(4)); 				// type execution
                // getInt maps SQL NULL to 0, so 0 in the fifth slot means the parent was not a
                // default row. For example, service 15 at level 2 with POURINFONOMENSERVICE 0,
                // under a default parent whose service is 4, gives [2, 15, label, "E", 4].
                vctServiceDesigne.add(new Integer(rs.getInt(5)));		// en attente de

                vctServicesDesignes.add(vctServiceDesigne);
            }

            rs.close();
            ps.close();
        }
        catch (Exception ex)
        {
            // Any failure, SQL or Hibernate, is logged, and the rows read so far are still
            // returned.
            Trace.printErr(this,ex.getMessage());
            ex.printStackTrace();
        }
        finally
        {
            try
            {
                // Each resource is closed in its own try, so a failure closing rs still lets ps
                // and the session close. When the query failed, these are the only closes that
                // run.
                if (rs != null)
                {
                    rs.close();
                }
            }
            catch (Exception ex3)
            {
                Trace.printErr(this,ex3.getMessage());
            }
            try
            {
                if (ps != null)
                {
                    ps.close();
                }
            }
            catch (Exception ex3)
            {
                Trace.printErr(this,ex3.getMessage());
            }
            try
            {
                // The session is closed last, after rs and ps, because the connection they use
                // comes from it.
                HibernateUtil.closeSession();
            }
            catch (HibernateException ex2)
            {
                Trace.printErr(this,ex2.getMessage());
                ex2.printStackTrace();
            }
        }

        return vctServicesDesignes;
    }

    /**
    * Retourne la liste des services reroutables à partir d'un service
    *
    *@param idObjet
    *@param idProbleme
    *@param idCommune
    *@param idService
    *@return
    */
    public Vector findServiceReroutable(Integer idObjet, Integer idProbleme, Integer idCommune, Integer idService)
    {
        // Holds the current row. Rows for idService itself are skipped, so vctServicesReroutables
        // lists only other services, each as [Integer idservice, String libservice].
        Vector vctServiceReroutable;
        Vector vctServicesReroutables = new Vector();

        Connection con;
        PreparedStatement ps = null;
        ResultSet rs = null;

        // As in findServiceDesigneByNomen, the commune ? is present only for a non-null idCommune,
        // which moves idService from parameter 3 to parameter 4.
        String selCom = " and ns.idCommune is null ";
        if (idCommune != null)
        {
            selCom = " and (ns.idCommune=? or ns.idCommune is null) ";
        }

        // Union of two Oracle hierarchical queries. The first gives the reroutable services found
        // by walking the nomenservice tree of the objet and probleme from its roots. The second
        // gives the reroutable services reached by walking the am_service tree down from idService
        // through IDSERVICEPARENT. UNION drops duplicate id and label pairs, and the combined
        // result is sorted by label.
        String sqlQuery = new StringBuffer()
        .append("select ns.idservice, libservice ")
        .append("from  am_nomenservice ns, am_service s ")
        .append(" where ns.IDSERVICE = s.IDSERVICE ")
        .append(" and   s.REROUTABLESERVICE = ").append(BooleanUtil.TRUE).append(" ")
            .append(" and   ns.idobjet=? and ns.idprobleme=?").append(" ").append(selCom)
        .append(" start with ns.IDNOMENSERVICEPARENT is null ")
        .append(" connect BY prior ns.IDNOMENSERVICE = ns.IDNOMENSERVICEPARENT")
        .append(" union ")
        .append(" select idservice,  libservice ")
        .append(" from  am_service")
        .append(" where REROUTABLESERVICE = ").append(BooleanUtil.TRUE).append(" ")
        .append(" start with idservice = ?")
        .append(" connect BY prior IDSERVICE = IDSERVICEPARENT")
        .append(" ORDER BY libSERVICE")
        .toString();

        try
        {
            vctServiceReroutable = new Vector();

            Session session = HibernateUtil.currentSession();
            con = session.connection();

            Trace.printString(this.getClass()+".findServiceReroutable()"," REQUETE : "+sqlQuery, GlobalConst.ENABLE_LOG);

            if (GlobalConst.ENABLE_LOG)
            {
                Trace.printString(this.getClass()+".findServiceReroutable()"," PARAMETRES : "+idObjet+","+idProbleme+","+idCommune, GlobalConst.ENABLE_LOG);
            }

            ps = con.prepareStatement(sqlQuery);

            // With idCommune null the binds are 1 objet, 2 probleme, 3 idService. With idCommune 5
            // they are 1 objet, 2 probleme, 3 = 5, 4 idService.
            ps.setObject(1,idObjet);
            ps.setObject(2,idProbleme);
            if (idCommune != null)
            {
                ps.setObject(3,idCommune);
                ps.setObject(4,idService);
            }
            else
            {
                ps.setObject(3,idService);
            }

            rs = ps.executeQuery();

            while (rs.next())
            {
                // IDSERVICE, LIBSERVICE
                //  1			2
                vctServiceReroutable = new Vector();

                // The am_service branch starts at idService, so that service can come back in the
                // result and is filtered out here. idService must not be null: a null makes this
                // call throw, and the catch then ends the scan.
                if (!idService.equals(new Integer(rs.getInt(1))))
                {
                    vctServiceReroutable.add(new Integer(rs.getInt(1))); 	// idservice
                    vctServiceReroutable.add(rs.getString(2));	    		// libservice
                    vctServicesReroutables.add(vctServiceReroutable);
                }
            }

            rs.close();
            ps.close();
        }
        catch (Exception ex)
        {
            // Failures are logged, and the services collected so far are returned.
            Trace.printErr(this,ex.getMessage());
            ex.printStackTrace();
        }
        finally
        {
            try
            {
                if (rs != null)
                {
                    rs.close();
                }
            }
            catch (Exception ex3)
            {
                Trace.printErr(this,ex3.getMessage());
            }
            try
            {
                if (ps != null)
                {
                    ps.close();
                }
            }
            catch (Exception ex3)
            {
                Trace.printErr(this,ex3.getMessage());
            }
            try
            {
                // The session is closed after rs and ps because their connection came from it.
                HibernateUtil.closeSession();
            }
            catch (HibernateException ex2)
            {
                Trace.printErr(this,ex2.getMessage());
                ex2.printStackTrace();
            }
        }
        return vctServicesReroutables;
    }
}
