package vdm.allomairie.mapping;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;
import net.sf.hibernate.type.Type;

import vdm.allomairie.mapping.base.BaseUtilisateurDAO;
import vdm.allomairie.metier.FicheServ;
import vdm.allomairie.metier.Parametre;
import vdm.allomairie.metier.Service;
import vdm.allomairie.metier.Utilisateur;
import vdm.allomairie.util.BooleanUtil;
import vdm.allomairie.util.GlobalConst;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.date.BasicDate;
import vdm.framework.ldap.DBLdapUser;
import vdm.framework.ldap.LdapUser;
import vdm.framework.util.Trace;

/**
 * Each method obtains the current Hibernate session and closes it in finally. Entities returned
 * are therefore detached. Errors are logged and turned into the method's default result: null,
 * false, an error key or zero counters.
 */
public class UtilisateurDAO extends BaseUtilisateurDAO
{

    //------------------------------------
    /**
     * Permet de verifier si le login saisi existe bien parmis la liste des
     * utilisateurs actifs.
     * @param pLogin Le login à verifier.
     * @return "ok" si le login est correct, sinon une clé de message d'erreur.
     */
    public String isLoginValide( String pLogin )
    {
        // Both branches below overwrite this value. This key is returned only after a Hibernate
        // error.
        String ok = "oracle.erreur.default";
        try
        {
            Session session = HibernateUtil.currentSession();

            // Le login est passé en paramètre lié.
            List list = session.find( 
                "select util."+ Utilisateur.PROP_LOGIN +
                " from Utilisateur as util"+
                " where util."+ Utilisateur.PROP_ACTIF +"="+ BooleanUtil.TRUE +
                " and util."+ Utilisateur.PROP_LOGIN +"=?",
                pLogin, Hibernate.STRING );

            if ( !list.isEmpty() )
            {
                ok = "ok";
            }
            else
            {
                // An unknown login and an inactive user give the same key.
                ok = "frmIdentification.erreur.loginInconnu";
            }
        }
        catch ( HibernateException ex )
        {
            Trace.printErr( this, ex.getMessage() );
            ex.printStackTrace();
            ok = "oracle.erreur.default";
        }
        finally
        {
            try
            {
                HibernateUtil.closeSession();
            }
            catch ( HibernateException e )
            {
                Trace.printErr( this,e.getMessage() );
                e.printStackTrace();
            }
        }

        return ok;
    }

    /**
     * Permet de verifier le couple Login, PasswordBCC d'un utilisateur actif.
     * @param pLogin Le login.
     * @param pPassword Le password ( obligatoirement crypté ).
     * @return Un boolean indiquant l'existence ou non de cet utilisateur.
     */
    public boolean isValideBCC(String pLogin, String pPassword  )
    {
        // This method also returns false after a Hibernate error, so callers cannot tell a failed
        // query from a wrong password.
        boolean ok = false;

        try
        {
            Session session = HibernateUtil.currentSession();

            // Le login et le password sont passés en paramètres liés.
            List list = session.find(
                "select util."+ Utilisateur.PROP_LOGIN +
                " from Utilisateur as util"+
                " where util."+ Utilisateur.PROP_ACTIF +"="+ BooleanUtil.TRUE +
                " and util."+ Utilisateur.PROP_LOGIN +"=?"+
                " and util."+ Utilisateur.PROP_PWD_B_C_C +"=?",
                new Object[] { pLogin, pPassword },
                new Type[] { Hibernate.STRING, Hibernate.STRING } );

            // The stored value is compared by plain equality with pPassword. No encryption is
            // applied here.
            if ( !list.isEmpty() )
            {
                ok = true;
            }

        }
        catch ( HibernateException ex )
        {
            Trace.printErr( this, ex.getMessage() );
            ex.printStackTrace();
        }
        finally
        {
            try
            {
                HibernateUtil.closeSession();
            }
            catch (HibernateException e)
            {
                Trace.printErr( this, e.getMessage() );
                e.printStackTrace();
            }
        }

        return ok;
    }

    /**
     * Permet de récupérer un Utilisateur. On récupère aussi ses profils,
     * le service auquel il appartient et les agendas qui lui sont rattachés.
     * /!\ L'utilisateur doit être actif.
     * @param pLogin Le login de l'utilisateur.
     * @return L'utilisateur si il a été trouvé, <code>null</code> sinon.
     */
    public Utilisateur loadCompletByLogin( String pLogin )
    {
        Utilisateur utilisateur = null;
        Session s = null;
        
        try
        {
            s = HibernateUtil.currentSession();
            // Le login est passé en paramètre lié.
            List list = s.find(
                "select util from "+
                Utilisateur.class.getName() +" as util "+
                " where util."+ Utilisateur.PROP_ACTIF +"="+ BooleanUtil.TRUE +
                " and util."+ Utilisateur.PROP_LOGIN +"=?",
                pLogin, Hibernate.STRING );

            if ( !list.isEmpty() )
            {
                // The user must have a service. A null service throws NullPointerException on the
                // next lines, and since only HibernateException is caught, it leaves this method
                // after the finally block closes the session.
                utilisateur = ( Utilisateur )list.get( 0 );

                // Pour que l'utilisateur soit créé complétement dans la session.
                boolean ok = utilisateur.getProfils().isEmpty();
                // Calling isEmpty() on the profiles and on the service's agendas forces both
                // collections to load while the session is still open. The finally block closes
                // the session, so the returned user is detached, and a collection not loaded here
                // cannot be loaded later. The result in ok is never read.
                ok = utilisateur.getService().getAgendas().isEmpty();
                // Negating ok only keeps the variable in use. It has no effect on the result.
                ok = !ok;

                // Renseignements du nom et du prénom à partir du login !!
                LdapUser ldapUSer = DBLdapUser.findByUId( utilisateur.getLogin() );
                
                // When no directory entry matches the login, the names are set to empty strings,
                // so nom and prenom are never left null by this method.
                if ( ldapUSer != null )
                {
                    utilisateur.setNom( ldapUSer.getSn() );
                    utilisateur.setPrenom( ldapUSer.getGivenName() );
                }
                else
                {
                    utilisateur.setNom( "" );
                    utilisateur.setPrenom( "" );
                }
            }

        }
        catch ( HibernateException ex )
        {
            Trace.printErr( this, ex.getMessage() );
            ex.printStackTrace();
        }
        finally
        {
            try
            {
                HibernateUtil.closeSession();
            }
            catch ( HibernateException e )
            {
                Trace.printErr( this,e.getMessage() );
                e.printStackTrace();
            }
        }

        return utilisateur;
    }

    /**
     * Récupère une liste d'utilisateurs d'un service contenue ou non dans un vecteur.
     * Les informations de la liste sont:
     *  - 0: id de l'utilisateur.
     *  - 1: lib  de l'utilisateur.
     *  - 2: lib  du service.
     *  - 3: datdercon.
     * /!\ Les utilisateurs sont actifs.
     * @param service Le service concerné.
     * @param inNotIn Chaine "in", "not in" ou null.
     * @param vctUtilisateurs Les id des utilisateurs.
     * @return Une liste correspondant à la requête.
     */
    public List findByIdServiceAndListIdUtilisateur( String service, String inNotIn, Vector vctUtilisateurs )
    {
        List list = null;
        String listeUtilisateurs = "";
        Vector valeurs = new Vector();

        // The service parameter is added first because its ? comes before the id list in the
        // query. The order of valeurs must match the order of the placeholders.
        if ( service != null )
        {
            valeurs.add( service );
        }

        // On formate la liste des utilisateurs.
        if ( (inNotIn != null) && ( inNotIn.equals( "in" ) || (inNotIn.equals( "not in" )) )
             && (vctUtilisateurs != null) && ( !vctUtilisateurs.isEmpty() ) )
        {
            // For example, "not in" with ids {"12","40","7"} produces " and util.<id> not in
            // (?,?,?)", with valeurs = [service, "12", "40", "7"].
            listeUtilisateurs = " and util."+ Utilisateur.PROP_ID_UTILISATEUR +" "+
                inNotIn +" (";
            
            String virgule = "";
            
            for ( int i = 0; i < vctUtilisateurs.size(); i++ )
            {
                listeUtilisateurs += virgule + "?";
                // Every element must be a String. Any other type throws ClassCastException before
                // the try block, so no session is opened.
                valeurs.add( ( String )vctUtilisateurs.get( i ) );
                if ( i == 0 )
                {
                    // The separator is set after the first id, so the list has no leading comma.
                    virgule = ",";
                }
            }
            
            listeUtilisateurs += ")";
        }
        
        
        try
        {
            Session session = HibernateUtil.currentSession();

            // Every bound value, including the service id, is typed as STRING.
            Type[] types = new Type[ valeurs.size() ];
            for ( int i = 0; i < types.length; i++ )
            {
                types[ i ] = Hibernate.STRING;
            }

            list  = session.find(
                "select util."+ Utilisateur.PROP_ID_UTILISATEUR +
                ", util."+ Utilisateur.PROP_LIB_UTILISATEUR +
                ", util."+ Utilisateur.PROP_SERVICE +"."+ Service.PROP_LIB_SERVICE +
                ", util."+ Utilisateur.PROP_DT_DER_CONN +
                " from Utilisateur as util"+
                " where util."+ Utilisateur.PROP_ACTIF +"="+ BooleanUtil.TRUE +
                (( service == null ) ? "" : " and util."+ Utilisateur.PROP_SERVICE +"."+ Service.PROP_ID_SERVICE + "=?" ) +
                listeUtilisateurs +
                " order by util."+ Utilisateur.PROP_SERVICE +"."+ Service.PROP_LIB_SERVICE +
                ", util."+ Utilisateur.PROP_LIB_UTILISATEUR,
                valeurs.toArray(), types );
        }
        catch ( HibernateException ex )
        {
            Trace.printErr( this, ex.getMessage() );
            ex.printStackTrace();
        }
        finally
        {
            try
            {
                HibernateUtil.closeSession();
            }
            catch ( HibernateException e )
            {
                Trace.printErr( this, e.getMessage() );
                e.printStackTrace();
            }
        }

        // On a Hibernate error this returns null, not an empty list.
        return list;
    }

    /**
     * Récupère la liste de tous les utilisateurs ordonnée sur le service et 
     * le libellé des utilisateurs, qui contient les informations suivantes:
     *  - 0: id de l'utilisateur.
     *  - 1: lib  de l'utilisateur.
     *  - 2: lib du service
     *  - 3: actif
     * @return La liste d'utilisateurs correspondant à la requête.
     */
    public List findAllByServiceAndLibelle()
    {
        List list = null;

        try
        {
            Session session = HibernateUtil.currentSession();

            // This query has no actif filter, so inactive users are included. Their state is
            // column 3.
            list  = find(
                "select util."+ Utilisateur.PROP_ID_UTILISATEUR +
                ", util."+ Utilisateur.PROP_LIB_UTILISATEUR +
                ", util."+ Utilisateur.PROP_SERVICE +"."+ Service.PROP_LIB_SERVICE +
                ", util."+ Utilisateur.PROP_ACTIF +
                " from "+ Utilisateur.class.getName()+ " as util"+
                " order by util."+ Utilisateur.PROP_SERVICE +"."+ Service.PROP_LIB_SERVICE +
                ", util."+ Utilisateur.PROP_LIB_UTILISATEUR,
                session );
        }
        catch ( HibernateException ex )
        {
            Trace.printErr( this, ex.getMessage() );
            ex.printStackTrace();
        }
        finally
        {
            try
            {
                HibernateUtil.closeSession();
            }
            catch ( HibernateException e )
            {
                Trace.printErr( this, e.getMessage() );
                e.printStackTrace();
            }
        }

        return list;
    }

    /**
     * Permet de récuperer la liste des utilisateurs d'un service donné.
     * Les utilisateurs sont triés par rapport à leur libellé et seules 2 informations 
     * sont récupérées :<br>
     *  - 0 : L'ID.<br>
     *  - 1 : Le libellé.<br>
     * @param idService ID du service recherché.
     * @return Une liste contenant les informations recherchées.
     */
    public List findAllByService(Integer idService)
    {
        List list = null;
        try
        {
            Session session = HibernateUtil.currentSession();

            // idService is written into the query text, not bound. There is no actif filter here,
            // so inactive users are listed too.
            list  = find(
                "select util."+ Utilisateur.PROP_ID_UTILISATEUR +", "+
                "util."+ Utilisateur.PROP_LIB_UTILISATEUR +" "+
                "from "+ Utilisateur.class.getName()+ " as util "+
                "where "+
                "util."+ Utilisateur.PROP_SERVICE +"."+ Service.PROP_ID_SERVICE +" = "+
                idService +" "+
                "order by util."+ Utilisateur.PROP_LIB_UTILISATEUR,
                session
            );

        }
        catch(HibernateException ex)
        {
            Trace.printErr( this, ex.getMessage() );
            ex.printStackTrace();
        }
        finally
        {
            try
            {
                HibernateUtil.closeSession();
            }
            catch(HibernateException e)
            {
                Trace.printErr( this, e.getMessage() );
                e.printStackTrace();
            }
        }

        return list;
    }
    
    /**
     * Récupère un utilisateur et tous ses profils.
     * @param id L'Id de l'utilisateur à récupérer.
     * @return L'utilisateur créé.
     */
    public Utilisateur loadCompletById( Integer id )
    {
        Utilisateur util = new Utilisateur();
        
        try
        {
            Session s = HibernateUtil.currentSession();
            util = load( id, s );
  
            // Pour que l'utilisateur soit créé complétement dans la session.
            boolean ok = util.getProfils().isEmpty();
            // Same forced loading as in loadCompletByLogin. If load fails, util stays the empty
            // new Utilisateur(), so this method never returns null. A user without a service
            // throws NullPointerException here. It is caught as Exception, so the loaded user is
            // still returned with its profiles read.
            ok = util.getService().getAgendas().isEmpty();
            ok = !ok;
        }
        catch( Exception ex )
        {
            Trace.printErr( this, ex.getMessage() );
            ex.printStackTrace();
        }
        finally
        {
            try
            {
                HibernateUtil.closeSession();
            }
            catch ( HibernateException e )
            {
                Trace.printErr( this,e.getMessage() );
                e.printStackTrace();
            }
        }
        return util;
    }

    /**
     * Permet de récuperer une liste des utilisateurs connectés.
     * @return Une List d'utilisateur ayant chacun 2 informations :<br>
     *  - 0 : id.<br>
     *  - 1 : Nom Prénom.
     */
    public List findAllConnectes()
    {
        List list = null;
        try
        {
            Session session = HibernateUtil.currentSession();
            
            list  = find(
                "select util."+ Utilisateur.PROP_ID_UTILISATEUR +
                ",util."+ Utilisateur.PROP_LIB_UTILISATEUR +
                " from "+ Utilisateur.class.getName()+ " as util "+
                " where util."+ Utilisateur.PROP_ACTIF +"="+ BooleanUtil.TRUE +
                " order by util."+ Utilisateur.PROP_LIB_UTILISATEUR,
                session );
        }
        catch(Exception ex)
        {
            Trace.printErr( this, ex.getMessage() );
            ex.printStackTrace();
        }
        finally
        {
            try
            {
                HibernateUtil.closeSession();
            }
            catch(HibernateException e)
            {
                Trace.printErr( this, e.getMessage() );
                e.printStackTrace();
            }
        }
        return list;
    }//findAllConnectes()

    /**
     * Permet de récuperer une liste des utilisateurs connectés 
     * n'appartenant pas au service des opérateurs.
     * @param util <code>true</code> pour récupérer les utilisateurs, 
     * <code>false</code> pour récupérer seulement leur id et leur libellé.
     * @return Une List d'utilisateurs.
     */
    public List findAllConnectesSaufPC( boolean util )
    {
        List list = null;
        try
        {
            // If PARAM_APPLI or its operator service is null, the NullPointerException is caught
            // as Exception and the method returns null.
            Parametre param = GlobalConst.PARAM_APPLI;
            
            Session session = HibernateUtil.currentSession();
            
            list  = find(
                "select "+
                (( util ) ? "util " :
                "util."+ Utilisateur.PROP_ID_UTILISATEUR +
                ",util."+ Utilisateur.PROP_LIB_UTILISATEUR ) +
                " from "+ Utilisateur.class.getName()+ " as util "+
                " where util."+ Utilisateur.PROP_ACTIF +"="+ BooleanUtil.TRUE +
                " and util."+ Utilisateur.PROP_SERVICE +"."+ Service.PROP_ID_SERVICE +"!="+ param.getServiceOperateur().getIdService() + 
                " order by util."+ Utilisateur.PROP_LIB_UTILISATEUR,
                session
                );

        } 
        catch( Exception e )
        {
            Trace.printErr( this, e.getMessage() );
            e.printStackTrace();
        }
        finally
        {
            try
            {
                HibernateUtil.closeSession();
            }
            catch ( HibernateException e )
            {
                Trace.printErr( this,e.getMessage() );
                e.printStackTrace();
            }
        }
        return list;
    }//findAllConnectesSaufPC()

    /**
     * Permet de récuperer une liste des utilisateurs connectés 
     * du service des opérateurs.
     * @return Une List contenant l'id et le libellé des utilisateurs.
     */
    public List findAllConnectesPC()
    {
        List list = null;
        try
        {
            Parametre param = GlobalConst.PARAM_APPLI;
            
            Session session = HibernateUtil.currentSession();
            
            list  = find(
                "select util."+ Utilisateur.PROP_ID_UTILISATEUR +
                ",util."+ Utilisateur.PROP_LIB_UTILISATEUR +
                " from "+ Utilisateur.class.getName()+ " as util "+
                " where util."+ Utilisateur.PROP_ACTIF +"="+ BooleanUtil.TRUE +
                " and util."+ Utilisateur.PROP_SERVICE +"."+ Service.PROP_ID_SERVICE +"="+ param.getServiceOperateur().getIdService() + 
                " order by util."+ Utilisateur.PROP_LIB_UTILISATEUR,
                session
                );

        } 
        catch( Exception e )
        {
            Trace.printErr( this, e.getMessage() );
            e.printStackTrace();
        }
        finally
        {
            try
            {
                HibernateUtil.closeSession();
            }
            catch ( HibernateException e )
            {
                Trace.printErr( this,e.getMessage() );
                e.printStackTrace();
            }
        }
        return list;
    }//findAllConnectesPC()

    /**
     * Permet de récuperer une liste des utilisateurs actifs d'un service 
     * @param idService L'id du service concerné par la recherche.
     * @return Une List d'utilisateurs.
     */
    public List findAllActifByService(Integer idService)
    {
        List list = null;
        try
        {
            Session session = HibernateUtil.currentSession();
            
            list  = find(
                "select util  from "+Utilisateur.class.getName()+ " as util "+
                " where " +
                " util."+ Utilisateur.PROP_SERVICE +"."+ Service.PROP_ID_SERVICE +" = "+ idService +
                " and util."+ Utilisateur.PROP_ACTIF +"="+ BooleanUtil.TRUE +
                " order by util."+ Utilisateur.PROP_LIB_UTILISATEUR,
                session);

        }
        catch(HibernateException ex)
        {
            Trace.printErr( this, ex.getMessage() );
            ex.printStackTrace();
        }
        finally
        {
            try
            {
                HibernateUtil.closeSession();
            }
            catch(HibernateException e)
            {
                Trace.printErr( this, e.getMessage() );
                e.printStackTrace();
            }
        }
        return list;
    }//findAllActifByService

    /**
     * Permet de récupérer la liste de tous les utilisateurs actifs dont
     * l'id du service n'est pas celui des opérateurs.
     * @return La liste des utilisateurs correspondant à la requête.
     */
    public List findAllSaufOperateur()
    {
        List list = null;
        
        try
        {
            // This method and findAllConnectesSaufPC(true) run the same query.
            Parametre param = GlobalConst.PARAM_APPLI;
            Session session = HibernateUtil.currentSession();

            list  = find(
                "select util  from "+Utilisateur.class.getName()+ " as util "+
                " where util."+ Utilisateur.PROP_ACTIF +"="+ BooleanUtil.TRUE +
                " and util."+ Utilisateur.PROP_SERVICE +"."+ Service.PROP_ID_SERVICE +
                "!="+ param.getServiceOperateur().getIdService() +
                " order by util."+ Utilisateur.PROP_LIB_UTILISATEUR,
                session
            );

        }
        catch ( Exception ex )
        {
            Trace.printErr( this, ex.getMessage() );
            ex.printStackTrace();
        }
        finally
        {
            try
            {
                HibernateUtil.closeSession();
            }
            catch ( HibernateException e )
            {
                Trace.printErr( this,e.getMessage() );
                e.printStackTrace();
            }
        }
        
        return list;
    }//findAllSaufOperateur()

    /**
     * Permet de récupérer les informations nécessaire à l'affichage 
     * dynamique de l'accueil.
     * @param utilisateur L'utilisateur considéré.
     * @return Le vecteur d'information contenu dans les ligne de la table.
     */
    public Vector findEnteteInfo( Utilisateur utilisateur )
    {
        Vector vctResult = new Vector();
    
        Integer nbNonLus = new Integer( 0 );
        Integer maxNumMessage = new Integer( 0 );
    
        Integer nbRappels = new Integer( 0 );
    
        Integer nbEnCours = new Integer( 0 );
        Integer nbNonVues = new Integer( 0 );
        Integer nbNonVuesUrgentes = new Integer( 0 );
        // This default date is kept only when no row is read. Once a row is read for a
        // non-operator service, a NULL date in the view replaces it with null.
        Date dtCreationMaxNonVuesUrgentes = new BasicDate( 1901, 1, 1, 0, 0, 0 ).getDate();
        Integer nbModifiees = new Integer( 0 );
        Integer nbRelances = new Integer( 0 );
        Integer numRelMaxRelances = new Integer( 0 );

        String selectQuery;

        //Si l'utilisateur appartient au service Activité Opérateur
        //le nombre de rappels est affiché.
        if( utilisateur.getService().equals( GlobalConst.PARAM_APPLI.getServiceOperateur() ) )
        {
            selectQuery =
                "select " +
                    "m.nbnonlus, " +
                    "m.maxnummessage, " +
                    "o.nbrappel " +
                "from " +
                    "am_utilisateur u, " +
                    "vm_msg m, " +
                    "vm_ope o " +
                "where " +
                    "u.idutilisateur =? " +
                "and " +
                    "u.idutilisateur = m.idutilisateur(+) " +
                "and " +
                    " u.idutilisateur = o.idcreateur(+)";
        }//if
        //Sinon les informations de la fiche courante sont affichées.
        else
        {
            selectQuery =
                "select " +
                    "m.nbnonlus, " +
                    "m.maxnummessage, " +
                    "s.nbencours, " +
                    "s.nbnonvues, " +
                    "s.nbnonvuesurgentes, " +
                    "s.dtcreationmaxnonvuesurgentes, " +
                    "s.nbmodifiees, " +
                    "s.nbrelances, " +
                    "s.numrelmaxrelances " +
                "from " +
                    "am_utilisateur u, " +
                    "vm_msg m, " +
                    "vm_serv s " +
                "where " +
                    "u.idutilisateur =? " +
                "and " +
                    "u.idutilisateur = m.idutilisateur(+) " +
                "and " +
                    " u.idservice = s.idservice(+)" ;

        }//else


        PreparedStatement ps = null;
        ResultSet rs = null;
        try
        {
            Session session = HibernateUtil.currentSession();
            // The JDBC connection belongs to the session, so the statement must run before
            // closeSession in the finally block.
            Connection con = session.connection();
            ps = con.prepareStatement( selectQuery );
            ps.setObject( 1, utilisateur.getIdUtilisateur() );
            rs = ps.executeQuery();
            
            if( rs.next() )
            {
                nbNonLus = new Integer( rs.getInt( "nbnonlus" ) );
                maxNumMessage = new Integer( rs.getInt( "maxnummessage" ) );

                // This test must choose the same branch as the query above. The two queries return
                // different columns, so reading nbencours from the operator query would fail.
                if( utilisateur.getService().equals( GlobalConst.PARAM_APPLI.getServiceOperateur() ) )
                {
                    nbRappels = new Integer( rs.getInt( "nbrappel" ) );
                }//if
                else
                {
                    nbEnCours = new Integer( rs.getInt( "nbencours" ) );
                    nbNonVues = new Integer( rs.getInt( "nbnonvues" ) );
                    nbNonVuesUrgentes = new Integer( rs.getInt( "nbnonvuesurgentes" ) );
                    dtCreationMaxNonVuesUrgentes = rs.getDate( "dtcreationmaxnonvuesurgentes" );
                    nbModifiees = new Integer( rs.getInt( "nbmodifiees" ) );
                    nbRelances = new Integer( rs.getInt( "nbrelances" ) );
                    numRelMaxRelances = new Integer( rs.getInt( "numrelmaxrelances" ) );
                }//else
            }//if
        }//try
        catch ( Exception ex )
        {
            Trace.printErr( this, ex.getMessage() );
            ex.printStackTrace();
        }//catch
        finally
        {
            try
            {
                try
                {
                    if ( rs != null )
                    {
                        rs.close();
                    }
                }
                finally
                {
                    if ( ps != null )
                    {
                        ps.close();
                    }
                }
            }//try
            catch ( Exception e )
            {
                Trace.printErr( this, e.getMessage() );
                e.printStackTrace();
            }//catch
            try
            {
                HibernateUtil.closeSession();
            }//try
            catch ( HibernateException e )
            {
                Trace.printErr( this,e.getMessage() );
                e.printStackTrace();
            }//catch
        }//finally


        // These values are added even when the query failed or returned no row, so the caller then
        // gets the zero defaults.
        vctResult.add( nbNonLus );
        vctResult.add( maxNumMessage );


        // The vector layout depends on the service. For the operator service it holds 3 elements:
        // nbNonLus, maxNumMessage, nbRappels. For any other service it holds 9: nbNonLus,
        // maxNumMessage, then the seven fiche counters in the order added below. Callers read by
        // position.
        if( utilisateur.getService().equals( GlobalConst.PARAM_APPLI.getServiceOperateur() ) )
        {
            vctResult.add( nbRappels );
        }//if
        else
        {
            vctResult.add( nbEnCours );
            vctResult.add( nbNonVues );
            vctResult.add( nbNonVuesUrgentes );
            vctResult.add( dtCreationMaxNonVuesUrgentes );
            vctResult.add( nbModifiees );
            vctResult.add( nbRelances );
            vctResult.add( numRelMaxRelances );
        }//else
        return vctResult;
    }//findEnteteInfo( Utilisateur utilisateur )


    /**
     * Permet de tester si il y a au moins un utilisateur connected 
     * pour le service de la fiche passée en paramètre.
     * @param ficheServ La fiche dont le service est concerné par la requête.
     */
    public boolean isConnected ( FicheServ ficheServ )
    {
        boolean existe = false;
            
        try
        {
            Session session = HibernateUtil.currentSession();
            
            // All matching users are loaded just to test for at least one. The fiche must have a
            // service. A null service throws NullPointerException, which is not caught here.
            List list = find(
                "select utilisateur from "+
                Utilisateur.class.getName() +" as utilisateur "+
                "where utilisateur."+ Utilisateur.PROP_SERVICE +"."+ Service.PROP_ID_SERVICE +"="+ ficheServ.getService().getIdService() +" "+
                "and utilisateur."+ Utilisateur.PROP_ACTIF + "="+ BooleanUtil.TRUE,
                session);
            if(!list.isEmpty())
            {
              existe = true;
            }
            
        } 
        catch(HibernateException ex)
        {
            Trace.printErr( this, ex.getMessage() );
            ex.printStackTrace();
        }
        finally
        {
            try
            {
            	HibernateUtil.closeSession();
	        }
            catch(HibernateException e)
            {
                Trace.printErr( this, e.getMessage() );
                e.printStackTrace();
            }
        }
        return existe;
    }
}//UtilisateurDAO
