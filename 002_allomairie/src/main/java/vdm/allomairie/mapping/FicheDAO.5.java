package vdm.allomairie.mapping;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;
import vdm.allomairie.mapping.base.BaseFicheDAO;
import vdm.allomairie.metier.Agenda;
import vdm.allomairie.metier.Edition;
import vdm.allomairie.metier.EditionFiche;
import vdm.allomairie.metier.EditionNomen;
import vdm.allomairie.metier.Fiche;
import vdm.allomairie.metier.FicheAgenda;
import vdm.allomairie.metier.FicheAgendaStatut;
import vdm.allomairie.metier.Nomenclature;
import vdm.allomairie.metier.Objet;
import vdm.allomairie.metier.Probleme;
import vdm.allomairie.metier.Statut;
import vdm.allomairie.util.BooleanUtil;
import vdm.allomairie.util.FonctionUtil;
import vdm.allomairie.util.GlobalConst;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.date.DateFormater;
import vdm.framework.util.Trace;

/**
 * The FicheDAO contains additional business related DAO methods, as part of
 * the DAO facade.
 */
public class FicheDAO extends BaseFicheDAO
{

    /**
     * Permet de recuperer les fiches liees a une fiche
     * 
     * @param numFiche Le numero de la fiche origine
     * @return vecteur de hashMap<String,Object> : cle :numFiche Value : numero de la fiche
     * 			   cle :level   Value : level de la fiche correspondante
     *         			
     */
    
    @SuppressWarnings("unchecked")
	public Vector findListeFichesLiees(Integer numFiche)
    {
    	java.sql.Date date = new java.sql.Date((new java.util.Date()).getTime());
    	//mis en Vector de HashMAP
    	Vector fichesLieesVector = new Vector();
    	Fiche ficheLiee = new Fiche();
    	String stat = "";
        try
        {
            Session session = HibernateUtil.currentSession();
            Connection con = session.connection();
            
            //remontee jusqu'a la fiche racine
            String sqlQuery = "select numfiche from am_fiche"
       		 				+" start  with numfiche=? "
       		 				+"connect BY prior numficheinit = numfiche ORDER SIBLINGS BY numficheinit";
           
            PreparedStatement ps = con.prepareStatement(sqlQuery);
            ps.setInt(1, numFiche.intValue());

            ResultSet rs = ps.executeQuery();

            // Stays 0 when numFiche matches no row, and the descent below then starts from
            // numfiche 0. Otherwise each row overwrites it, so it ends as the topmost ancestor.
            int numFicheMaxLevel = 0;
            // The upward walk is a single chain, since each fiche has at most one numficheinit.
            // Its last row is therefore the root.
            while (rs.next())
            {
                numFicheMaxLevel = rs.getInt(1);
            }
            rs.close();
            ps.close();
            

            Trace.printString(getClass() + ".findListeFichesLiees()",
                    		 " REQUETE : " + sqlQuery, GlobalConst.ENABLE_LOG);

            
            
            //descente depuis la fiche racine
            sqlQuery = "select numfiche,level from am_fiche"
                        +" start  with numfiche=? "
                        +"connect BY prior numfiche = numficheinit ORDER SIBLINGS BY numfiche";
           
            ps = con.prepareStatement(sqlQuery);
            ps.setInt(1, numFicheMaxLevel);

            rs = ps.executeQuery();

            Trace.printString(getClass() + ".findListeFichesLiees()",
                    		 " REQUETE : " + sqlQuery, GlobalConst.ENABLE_LOG);
            if(GlobalConst.ENABLE_LOG)
    		{

    		    Trace.printString(getClass() + ".findListeFichesLiees()"
    			    , " PARAMETRES : " + numFiche
    			    , GlobalConst.ENABLE_LOG);

            }
            // Each map holds num (formatted), numFiche, level (1 for the root), date, heure,
            // statut, objet and createur.
            HashMap ficheLieeMap = null;
            while (rs.next())
            {
               
            	// Each linked fiche is loaded through the session to read its creation date,
            	// status, nomenclature and creator, which the raw query does not return.
            	ficheLiee = (Fiche) load(new Integer(rs.getString(1)), session);
                ficheLieeMap = new HashMap();
                //num
                ficheLieeMap.put("num",FonctionUtil.formatNumFiche(rs.getString(1)));
                //numFiche
               
                ficheLieeMap.put("numFiche",new Integer(rs.getInt(1)));
                //level
                ficheLieeMap.put("level",new Integer(rs.getInt(2)));

                //date
                ficheLieeMap.put("date",DateFormater.getDateTime(ficheLiee.getDtCreation(),"dd/MM/yyyy"));
                //heure
                ficheLieeMap.put("heure",DateFormater.getDateTime(ficheLiee.getDtCreation(),"HH:mm:ss"));
                //statut
                stat = ficheLiee.getStatut().getLibStatut();
        		//on verifie si elle est hors délai
                String horsDelai = (ficheLiee.getDtMax() != null && 
                		date.compareTo((java.sql.Date) ficheLiee.getDtMax()) > 0 &&
        				ficheLiee.getStatut().getIdStatut().toString().equals(Statut.ENCOURS.getIdStatut().toString())
        				?"Hors d\u00e9lai":"" );
                // The hors délai label replaces the status label rather than being added to it.
                stat = (horsDelai.equals("")?stat:horsDelai);
            	ficheLieeMap.put("statut",stat);
                
            	//objet
                ficheLieeMap.put("objet",ficheLiee.getNomenclature().getLibNomenclature());
                //createur
                ficheLieeMap.put("createur",ficheLiee.getCreateur().getLibUtilisateur());
                fichesLieesVector.add(ficheLieeMap);
            }
            rs.close();
            ps.close();
       
        } catch (Exception e)
        {
            // On any error the vector is returned with the rows gathered so far, possibly empty,
            // and the caller gets no exception.
            Trace.printErr(this, e.getMessage());
            e.printStackTrace();
        } finally
        {
            try
            {
                // The session is closed after every call, so the fiches loaded above must not be
                // used for lazy loading afterwards.
                HibernateUtil.closeSession();

            } catch (HibernateException e)
            {
                Trace.printErr(this, e.getMessage());
                e.printStackTrace();
            }
        }
       
        return fichesLieesVector;
    }
    
    
   /**
    * Permet de recuperer les fiches liees (peres ayant des fils, ou fils) en cours,
    * ayant une edition existante et pas encore traitees par l'edition
    *
    * Si les bornes sont renseignees, permet de filtrer par numFiche de fiche
    * 
    * @param borneInf borne inferieure des numFiche
    * @param borneSup borne superieure des numFiche
    * @return un vector contenant le vector des numFiche et le vector des numFiche init
    */
   @SuppressWarnings("unchecked")
public Vector findPereFicheLie(Integer borneInf, Integer borneSup)
   {
     Vector vct = new Vector();
     try
     {
         String query = new StringBuffer("SELECT fiche.").append(Fiche.PROP_NUM_FICHE)
             .append(",fiche.").append(Fiche.PROP_NUM_FICHE_INIT).append(".").append(Fiche.PROP_NUM_FICHE)             
             .append(" FROM ").append(Fiche.class.getName())
             .append(" as  fiche,").append(Nomenclature.class.getName())
             .append(" as nomenclature,").append(FicheAgenda.class.getName())
             .append(" as agenda ")
             //fiche pere ayant des fils, ou fiche fils
             .append(" WHERE (fiche.").append(Fiche.PROP_NUM_FICHE_INIT).append(" is null ")
             .append(" and exists (select fiche2.").append(Fiche.PROP_NUM_FICHE).append(" from ")
             .append(Fiche.class.getName())
             .append(" as fiche2")
             .append(" where fiche2.").append(Fiche.PROP_NUM_FICHE_INIT).append("=fiche.").append(Fiche.PROP_NUM_FICHE).append(")")
             .append(" or fiche.").append(Fiche.PROP_NUM_FICHE_INIT).append(" is not null)")
             //existence d'une edition            
             .append(" and exists(select edition.").append(Edition.PROP_ID_EDITION)
             .append(" from ").append(EditionNomen.class.getName())
             .append(" as nomen,").append(Edition.class.getName())
             .append(" as edition ").append(" where ")
             .append(" fiche.").append(Fiche.PROP_NOMENCLATURE).append(".").append(Nomenclature.PROP_ID).append(".objet.").append(Objet.PROP_ID_OBJET).append("=nomen.").append(EditionNomen.PROP_ID).append(".nomenclature.").append(Nomenclature.PROP_ID).append(".objet.").append(Objet.PROP_ID_OBJET)
             .append(" and fiche.").append(Fiche.PROP_NOMENCLATURE).append(".").append(Nomenclature.PROP_ID).append(".probleme.").append(Probleme.PROP_ID_PROBLEME).append("=nomen.").append(EditionNomen.PROP_ID).append(".nomenclature.").append(Nomenclature.PROP_ID).append(".probleme.").append(Probleme.PROP_ID_PROBLEME).append(" and nomen.").append(EditionNomen.PROP_EDITION).append(".").append(Edition.PROP_ID_EDITION).append("=edition.").append(Edition.PROP_ID_EDITION)
             .append(" and edition.").append(Edition.PROP_ACTIF).append("=").append(BooleanUtil.TRUE)
             .append(" AND fiche.").append(Fiche.PROP_DT_CREATION).append("<sysdate-edition.").append(Edition.PROP_DECAL).append("-1/48")
             .append(" AND fiche.").append(Fiche.PROP_DT_CREATION).append(">=edition.").append(Edition.PROP_DT_DEB).append(")")
             //elle ne doit pas avoir déjà été traitée par l'édition
             .append(" and not exists (select edit.").append(EditionFiche.PROP_ID).append(".fiche.").append(Fiche.PROP_NUM_FICHE).append(" from ")
             .append(EditionFiche.class.getName())
             .append(" as edit ")
             .append(" where edit.").append(EditionFiche.PROP_ID).append(".fiche.").append(Fiche.PROP_NUM_FICHE).append("=fiche.").append(Fiche.PROP_NUM_FICHE).append(")")
             //statut de la fiche en cours
             .append(" and fiche.").append(Fiche.PROP_STATUT).append(".").append(Statut.PROP_ID_STATUT).append("=").append(Statut.ENCOURS.getIdStatut()) 
             .append(" and fiche.").append(Fiche.PROP_NOMENCLATURE).append(".").append(Nomenclature.PROP_ID).append(".objet.").append(Objet.PROP_ID_OBJET).append("=nomenclature.").append(Nomenclature.PROP_ID).append(".objet.").append(Objet.PROP_ID_OBJET)
             .append(" and fiche.").append(Fiche.PROP_NOMENCLATURE).append(".").append(Nomenclature.PROP_ID).append(".probleme.").append(Probleme.PROP_ID_PROBLEME).append("=nomenclature.").append(Nomenclature.PROP_ID).append(".probleme.").append(Probleme.PROP_ID_PROBLEME)
             .append(" and fiche.").append(Fiche.PROP_NUM_FICHE).append("=agenda.").append(FicheAgenda.PROP_FICHE).append(".").append(Fiche.PROP_NUM_FICHE).append("(+)")
             .append(" and (agenda.").append(FicheAgenda.PROP_AGENDA_STATUT).append(".").append(FicheAgendaStatut.PROP_ID_FICHE_AGENDA_STATUT).append("<=").append(FicheAgendaStatut.TRAITE.getIdFicheAgendaStatut()).append(" or ")
             .append("(agenda.").append(FicheAgenda.PROP_AGENDA_STATUT).append(".").append(FicheAgendaStatut.PROP_ID_FICHE_AGENDA_STATUT).append(" is null and nomenclature.").append(Nomenclature.PROP_AGENDA).append(".").append(Agenda.PROP_ID_AGENDA).append(" is null)) ")
             .toString();
     
         
         
         //rajout du filtre sur les numFiche désirés...
         if(borneInf != null && borneSup != null) {
             // The range filter is added only when both bounds are given. Both bounds are
             // inclusive.
             query += " AND fiche." + Fiche.PROP_NUM_FICHE + ">=" + borneInf + " AND fiche." + Fiche.PROP_NUM_FICHE + "<=" + borneSup;
             
         }
         // Ordering by numFiche keeps the two returned vectors in a stable order across calls.
         query += " ORDER BY fiche." + Fiche.PROP_NUM_FICHE;
         //recuperation de tableaux de fiches/ficheInit
         Session session = HibernateUtil.currentSession();           
         List list = find(query,session) ;         
         if (list != null)
         {
             Vector vctFiche = new Vector();
             Vector vctInit = new Vector();
             // The two vectors are parallel: index i of vctInit is the father of index i of
             // vctFiche. It is null for a root fiche selected because it has children.
             for(int i=0;i<list.size();i++){
             	Object[] tab = (Object[]) list.get(i);
             	if(tab[0]!=null) vctFiche.add(new Integer(tab[0].toString()));
             	else vctFiche.add(null);
             	if(tab[1]!=null) vctInit.add(new Integer(tab[1].toString()));
             	else vctInit.add(null);
             	
             }
             vct.add(vctFiche);
             vct.add(vctInit);
             // The result holds exactly two vectors, fiches first and fathers second. It stays
             // empty when find returns null or an error occurs.
             return vct;
         }
      }catch(Exception e)
      {
          Trace.printErr(this, e.getMessage());
          e.printStackTrace();
      }finally
      {
          try
          {
              HibernateUtil.closeSession();

          }catch(HibernateException e)
          {
              Trace.printErr(this, e.getMessage());
              e.printStackTrace();
          }
      }
      return vct;
   }
   
   /**
    * Permet de récupérer les fils d'une fiche liée
    * 
    * Les fils sont cherchés selon le critère suivant
    * - Les fils ont une edition existante
    * 
    * @param numFiche Numero du père pour lequel on cherche les fils
    * @return un vector contenant les valeurs suivantes :
    *		-FicheID
    *		-FicheID
    *		-etc..
    */
   @SuppressWarnings("unchecked")
public Vector findFilsFicheLie(Integer numFiche)
   {
       Vector vct = new Vector();
       try
       {
           //requete à base de connect by
           String sql = new StringBuffer("SELECT fiche.")
           	.append(Fiche.PROP_NUM_FICHE)
           	.append(" FROM am_fiche fiche ")
           	.append(" WHERE exists(select edition.").append(Edition.PROP_ID_EDITION)
           	.append(" from am_editionnomen nomen,am_edition edition")
           	.append(" where ")
           	.append(" fiche.").append(Objet.PROP_ID_OBJET).append("=nomen.").append(Objet.PROP_ID_OBJET)
           	.append(" and fiche.").append(Probleme.PROP_ID_PROBLEME).append("=nomen.").append(Probleme.PROP_ID_PROBLEME)
           	.append(" and nomen.").append(Edition.PROP_ID_EDITION).append("=edition.").append(Edition.PROP_ID_EDITION)
           	.append(" and edition.actiFedition=").append(BooleanUtil.TRUE)
           	.append(" AND fiche.").append(Fiche.PROP_DT_CREATION).append("<sysdate-edition.decalEdition-1/48") 
           	.append(" AND fiche.").append(Fiche.PROP_DT_CREATION).append(">=edition.dtDebEdition)")
     		.toString();
			
           // Starts from the direct children of numFiche, not from numFiche itself, so the father
           // is never in the result. CONNECT BY then adds every deeper descendant.
           sql = new StringBuffer(sql).append(" START WITH fiche.")	
           	.append(Fiche.PROP_NUM_FICHE_INIT).append("=").append(numFiche)
           	.append(" CONNECT BY PRIOR fiche.").append(Fiche.PROP_NUM_FICHE).append("=fiche.").append(Fiche.PROP_NUM_FICHE_INIT).toString();

           sql = new StringBuffer(sql).append(" ORDER SIBLINGS BY fiche.").append(Fiche.PROP_NUM_FICHE).toString();
           
           Session session = HibernateUtil.currentSession();
           Connection con = session.connection();

           Statement s = con.createStatement();
           Trace.print(this, sql, GlobalConst.ENABLE_LOG);
           
           ResultSet rs = s.executeQuery(sql);
           while(rs.next())
           {
               // The column is read by the label "numFiche", so it must match the name produced by
               // Fiche.PROP_NUM_FICHE in the select list.
               vct.add(new Integer(rs.getInt("numFiche")));
           }
           
           rs.close();
           s.close();
       
       // The finally block still runs after this return and closes the session.
       return vct;

       }catch(Exception e)
       {
           // On error the descendants read so far are returned, and the caller cannot tell a
           // failure from a short list.
           Trace.printErr(this, e.getMessage());
           e.printStackTrace();
       }finally
       {
           try
           {
               HibernateUtil.closeSession();
           }catch(HibernateException e)
           {
               Trace.printErr(this, e.getMessage());
               e.printStackTrace();
           }
       }
       return vct;
   }
   
   /**
    * Permet de compter le nombre de fiches filles d'une fiche.
    * 
    * @param numFiche Numero de la fiche pour laquelle on compte
    * @return le nombre de fiches filles, -1 en cas d'erreur
    */  
   @SuppressWarnings("unchecked")
public int getNbFilsByNumFiche(Integer numFiche){
	   int nb = -1;
	   List list = null;
	   try{
	       Session session = HibernateUtil.currentSession();
	       StringBuffer buffer = new StringBuffer("SELECT count(fiche.").append(Fiche.PROP_NUM_FICHE).append(")")
	       	.append(" FROM ");
	       buffer.append(Fiche.class.getName())
	       	.append(" as fiche ")
	       	.append(" WHERE fiche.").append(Fiche.PROP_NUM_FICHE_INIT).append("=").append(numFiche);
	       list = find(buffer.toString(), session);
	       if(list != null && list.size() > 0){
	    	   // The count comes back as an Integer here. nb stays -1 when the query fails or
	    	   // returns no row.
	    	   nb = ((Integer)list.get(0)).intValue();
	       }
	   }catch (HibernateException e){
	       Trace.printErr(this, e.getMessage());
	       e.printStackTrace();
	   }finally{
	       try{
	           HibernateUtil.closeSession();
	       }catch (HibernateException e){
	           Trace.printErr(this, e.getMessage());
	           e.printStackTrace();
	       }
	   }
	   
	   return nb;
   }
   
   
   
}
