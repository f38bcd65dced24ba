package vdm.allomairie.mapping;

import java.io.StringReader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;
import net.sf.hibernate.Transaction;
import net.sf.hibernate.type.Type;

import vdm.allomairie.mapping.base.BaseMessageDAO;
import vdm.allomairie.metier.Destinataire;
import vdm.allomairie.metier.DestinatairePK;
import vdm.allomairie.metier.Fiche;
import vdm.allomairie.metier.Message;
import vdm.allomairie.metier.Priorite;
import vdm.allomairie.metier.Utilisateur;
import vdm.allomairie.util.BooleanUtil;
import vdm.allomairie.util.HibernateErreur;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.util.Trace;

/**
 * Every method except load(Integer, Session) takes the current session from HibernateUtil and
 * closes it before returning. Failures are logged and swallowed, so callers get a fallback value
 * instead of an exception: an empty Message, a null list or error text.
 */
public class MessageDAO extends BaseMessageDAO {
	
	public MessageDAO() {
		super();
	}

	/**
	 * Loads the message and its recipients in one session, then closes it. If a step fails, the
	 * error is rethrown.
	 */
	public Message loadCompletById(Integer numMessage) {
		Message msgComplet = new Message();		
		try {
			DestinataireDAO dstDAO = DestinataireDAO.getInstance();
			Session session = HibernateUtil.currentSession();
			// The two-argument load leaves the session open, so the recipient lookup below can
			// reuse it. The finally block closes it.
			msgComplet = this.load(numMessage, session);
			Set destinataires = dstDAO.findByMessage(msgComplet.getNumMessage(), session);
			msgComplet.setDestinataires(destinataires);
		} catch(Exception e) {
			Trace.printErr(this, e.getMessage());
			e.printStackTrace();
			throw new RuntimeException(e);
		} finally {
			try {
				HibernateUtil.closeSession();					
			} catch (HibernateException he) {
				Trace.printErr(this, he.getMessage());
				he.printStackTrace();
			}
		}
		return msgComplet;
	}	
	
	/**
	 * Envoie un message.
	 * 
	 * @param msg Le message à envoyer (personnel ou lié à une fiche)
	 * @param vctDestinataire Les destinataires à qui le message est envoyé directement
	 * @return Un message d'erreur qui informe sur le bon déroulement ou les problèmes rencontrés dans le cas d'un echec de l'envoie.
	 */
	public String sendMessage (Message msg, Vector vctDestinataire) {
		// An empty result means success. Otherwise it holds the error text, plus any error from
		// closing the session.
		String er = "";
		Session session = null;
		Connection connection = null;
		Statement sta = null;
		ResultSet rset = null;
		PreparedStatement pstmt = null;
		Transaction transaction = null;
		int idmessage = 0;
		String query = "";
		try {
			session = HibernateUtil.currentSession();
			transaction = session.beginTransaction();

		// On recupere une nouvelle valeur pour seq_num_message
			query = "select SEQ_NUM_MESSAGE.nextval from dual";			

			// The insert runs on the session's own JDBC connection. It therefore belongs to the
			// transaction begun above and commits together with the recipient rows saved through
			// Hibernate.
			connection = session.connection();
			sta = connection.createStatement();
			rset = sta.executeQuery(query);

			// If the sequence returns no row, the message number stays 0.
			if (rset.next()) {
				idmessage = rset.getInt(1);
			}

		// On insere un nouveau message dans AM_MESSAGE
		
			pstmt = connection.prepareStatement("insert into AM_MESSAGE (nummessage, idpriorite, numfiche, idcreateur, dtcreation, objetmessage, txtmessage, destinitlmessage) values (?,?,?,?,?,?,?,?)");
			pstmt.setInt(1, idmessage);			
			// Priority, creator, creation date and text must be non-null. A NullPointerException
			// here is caught and reported through the returned text.
			pstmt.setInt(2, msg.getPriorite().getIdPriorite());
			// setObject with an explicit SQL type lets a message without a fiche store NULL in
			// numfiche, which setInt cannot do.
			pstmt.setObject(3, (msg.getFiche() == null ? null : msg.getFiche().getNumFiche()), Types.INTEGER);
			pstmt.setInt(4, msg.getCreateur().getIdUtilisateur());
			pstmt.setTimestamp(5,new Timestamp(msg.getDtCreation().getTime()));		
			pstmt.setString(6,msg.getObjet());
			// The text is bound as a character stream of getTxtMessage().length() characters
			// rather than as a plain string.
			pstmt.setCharacterStream(7, new StringReader(msg.getTxtMessage()),msg.getTxtMessage().length());
			pstmt.setString(8, msg.getDestInit());
			
			pstmt.execute();
		
			
		// On insere un nouveau destinataire dans AM_DESTINATAIRE
		
			// Un vecteur contenant les id d'utilisateurs de destinataire
			// participant déjà à la conversation.
			Vector destUtil = new Vector();
			
			DestinataireDAO dstDAO = DestinataireDAO.getInstance();
			
			// A user listed twice gets only one recipient row. destUtil holds the ids already
			// saved, so for users [4, 9, 4] only 4 and 9 are inserted.
			for(int i = 0; i < vctDestinataire.size(); i++) {
				Utilisateur utilActuel = (Utilisateur)vctDestinataire.get(i);
				if(!destUtil.contains(utilActuel.getIdUtilisateur()))	{			
					Destinataire dstActuel = new Destinataire();
					// The key refers to a new Message holding only the generated number. msg
					// itself is never given that number.
					dstActuel.setId(new DestinatairePK (new Message(new Integer(idmessage)), utilActuel));
					// New recipient rows start as not deleted, which is the condition
					// findMessageByUtil filters on.
					dstActuel.setMsgSup(BooleanUtil.FALSE);
					dstDAO.save(dstActuel,session);
					destUtil.add(utilActuel.getIdUtilisateur());
				}
			}

			// Commit is reached only after the message and every recipient row were written. On an
			// exception the transaction is rolled back before the session is closed.
			transaction.commit();			
		} catch (Exception e){
			Trace.printErr(this, e.getMessage());				
			e.printStackTrace();
			er += HibernateErreur.recupErreur(e);					
			if (transaction != null) {
				try {
					transaction.rollback();
				} catch (HibernateException rbe) {
					Trace.printErr(this, rbe.getMessage());
				}
			}
		} finally {
			try {
				if (rset != null) rset.close();
			} catch (SQLException se) {
				Trace.printErr(this, se.getMessage());
			}
			try {
				if (pstmt != null) pstmt.close();
			} catch (SQLException se) {
				Trace.printErr(this, se.getMessage());
			}
			try {
				if (sta != null) sta.close();
			} catch (SQLException se) {
				Trace.printErr(this, se.getMessage());
			}
			try {
				HibernateUtil.closeSession();					
			} catch (HibernateException he) {
				Trace.printErr(this, he.getMessage());					
				he.printStackTrace();
				er += HibernateErreur.recupErreur(he);					
			}
		}

		return er;
	}
	
	
	/**
	 * Recherche la liste des messages recu par un utilisateur.
	 * 
	 * @param utilisateur L'utilisateur dont on veut recuperer la liste
	 * @param critereTri critere de tri de la liste.(date, lecture, expediteur, priorite, objet)
	 * @return La liste des messages recu.
	 */
	public List findMessageByUtil(Utilisateur utilisateur, int critereTri) {
		// Stays null if the query fails.
		List listeMessage = null;
		String sqlWhereDeb = "";
		// critereTri 1 sorts by date, 2 puts unread first, 3 by sender, 5 by priority and 6 by
		// subject, each then newest first. 0 and any other code, 4 included, leave the list
		// unsorted.
		String sqlOrderBy = "";

		try {
			Session session = HibernateUtil.currentSession();

			// Le tri par critère de tri.
			if (critereTri != 0) {
				// Tri par date.
				if (critereTri == 1) {
					sqlOrderBy = " order by " + "msg." + Message.PROP_DT_CREATION + " desc";
			
				// Tri par état de lecture par date.
				} else if (critereTri == 2) {
					// decode maps a missing reception date to 0 and any other to 1. In ascending
					// order, unread messages therefore come first, newest first within each group.
					sqlOrderBy = " order by " + "decode(" + "dest." + Destinataire.PROP_DT_RECEP + ", null, 0, 1)" + ",msg." + Message.PROP_DT_CREATION + " desc";
				
				// Tri par expediteur par date.
				} else if (critereTri == 3) {
					sqlOrderBy = " order by "
					+ "msg." + Message.PROP_CREATEUR + "." + Utilisateur.PROP_LIB_UTILISATEUR	
					+ ",msg." + Message.PROP_DT_CREATION + " desc";

				// Tri par priorite par date.
				} else if (critereTri == 5) {
					sqlOrderBy = " order by "
					+ "msg." + Message.PROP_PRIORITE + "." + Priorite.PROP_LIB_PRIORITE					
					+ ",msg." + Message.PROP_DT_CREATION + " desc";

				// Tri par objet par date.
				} else if (critereTri == 6) {
					sqlOrderBy = " order by "
					+ "msg." + Message.PROP_OBJET 
					+ ",msg." + Message.PROP_DT_CREATION + " desc";
				}
			}

			// Rows are Object[] in select order: number, creation date, sender label, priority
			// label, colour, subject, reception date. Callers read them by position. Only this
			// user's recipient rows not flagged deleted are kept.
			sqlWhereDeb = "select msg." + Message.PROP_NUM_MESSAGE
				+ ",msg." + Message.PROP_DT_CREATION
				+ ",msg." + Message.PROP_CREATEUR + "." + Utilisateur.PROP_LIB_UTILISATEUR
				+ ",msg." + Message.PROP_PRIORITE + "." + Priorite.PROP_LIB_PRIORITE
				+ ",msg." + Message.PROP_PRIORITE + "." + Priorite.PROP_COULEUR
				+ ",msg." + Message.PROP_OBJET

				+ ",dest." + Destinataire.PROP_DT_RECEP
							
				+ " from "
				+ Message.class.getName() + " as msg,"
				+ Destinataire.class.getName() + " as dest"
				+ " where "
				+ "msg." + Message.PROP_NUM_MESSAGE + "=" + "dest." + Destinataire.PROP_ID + ".message." + Message.PROP_NUM_MESSAGE
				+ " and " + "dest." + Destinataire.PROP_ID + ".destinataire." + Utilisateur.PROP_ID_UTILISATEUR + "=" + utilisateur.getIdUtilisateur()
				+ " and dest." + Destinataire.PROP_MSG_SUP + " = " + BooleanUtil.FALSE
				+ " ";

			listeMessage = find(sqlWhereDeb + sqlOrderBy, session);
		} catch (Exception e) {
			Trace.printErr(this, e.getMessage());
			e.printStackTrace();
		} finally {
			try {
				HibernateUtil.closeSession();					
			} catch (HibernateException he) {
				Trace.printErr(this, he.getMessage());
				he.printStackTrace();
			}
		}			
		return listeMessage;
	}
	
	
	/**
	 * Charge un message par son numero dans une nouvelle session.
	 */
	public Message load(Integer numMessage) {
		// Returned as is when no row matches or the query fails.
		Message message = new Message();
		
		try {
			Session session = HibernateUtil.currentSession();
			List lstMessage = find("select msg from " + Message.class.getName() + " as msg " + " where msg." + Message.PROP_NUM_MESSAGE + "=" + numMessage,session);
			// Only the first match is used.
			if (lstMessage.size() > 0) {
				message = (Message) lstMessage.get(0);					
			}
		} catch (Exception e) {
			Trace.printErr(this, e.getMessage());
			e.printStackTrace();
		} finally {
			try {
				HibernateUtil.closeSession();					
			} catch (HibernateException he) {
				Trace.printErr(this, he.getMessage());
				he.printStackTrace();
			}
		}			
		return message;
	}
	

	/**
	 * Recherche un message.
	 * 
	 * @param numMessage Le numero du message recherché
	 * @param unSession Une channe sur l'objet session à utiliser
	 * @return Le message recherché
	 */
	public Message load(Integer numMessage, Session unSession) {
		// Returned as is when no row matches or the query fails. The caller owns unSession and it
		// is not closed here.
		Message message = new Message();
		
		try {
			Session session = unSession;

			List lstMessage = find("select msg from " + Message.class.getName() + " as msg " + " where msg." + Message.PROP_NUM_MESSAGE + "=" + numMessage,session);
			if (lstMessage.size() > 0) {
				message = (Message) lstMessage.get(0);					
			}
		} catch (Exception e) {
			Trace.printErr(this, e.getMessage());
			e.printStackTrace();
		} 
		return message;
	}
	
	
	/**
	 * Recherche la liste des messages envoyé par un utilisateur entre deux dates données.
	 * 
	 * @param utilisateur L'utilisateur dont on veut recuperer la liste
	 * @param dateDebut La date minimale des messages à rechercher
	 * @param dateFin La date masimale des messages à rechercher
	 * @param lstDestinataire La liste des destinataires des messages à rechercher (s'il y a besoin)
	 * @param critereTri Le critere de tri de la liste (date, lecture, destinataire, priorite, objet)
	 * @return La liste des messages envoyé par l'utilisateur entre les dates données.
	 */
	public List findMessageEmisByUtilDate(Utilisateur utilisateur, String dateDebut, String dateFin, Vector lstDestinataire, int critereTri) {
		// Stays null if the query fails.
		List listeMessage = null;
		String sqlWhereDeb = "";
		String sqlOrderBy = "";
		// With recipients 3 and 8 this becomes " and ( ...=3 or ...=8 ) ". A null or empty vector
		// adds no filter.
		String sqlWhereDestinataire = "";
		
		if ((lstDestinataire != null) && (lstDestinataire.size() > 0)) {
			sqlWhereDestinataire = " and ( ";
			int tailleVect = lstDestinataire.size();
			for (int i = 0; i < tailleVect; i++) {
				Utilisateur destinataire = (Utilisateur)lstDestinataire.get(i);
				sqlWhereDestinataire += " dest." + Destinataire.PROP_ID + ".destinataire." + Utilisateur.PROP_ID_UTILISATEUR + " = " + destinataire.getIdUtilisateur() ;
				// Puts " or " between terms, never after the last one.
				if ((tailleVect > 1) && (i < tailleVect - 1)) {
					sqlWhereDestinataire += " or ";
				}
			}
			sqlWhereDestinataire += " ) ";			
		}
		
		try {
			Session session = HibernateUtil.currentSession();

			// Le tri par critère de tri.
			if (critereTri != 0) {
				// Tri par date.
				if (critereTri == 1) {
					sqlOrderBy = " order by " + "msg." + Message.PROP_DT_CREATION + " desc";
					
				// Tri par état de lecture par date.
				} else if (critereTri == 2) {
					sqlOrderBy = " order by " + "decode(" + "dest." + Destinataire.PROP_DT_RECEP + ", null, 0, 1)" + ",msg." + Message.PROP_DT_CREATION + " desc";
		
				// Tri par destinataire par date.
				} else if (critereTri == 4) {
					sqlOrderBy = " order by "
						+ "dest." + Destinataire.PROP_ID + ".destinataire." + Utilisateur.PROP_LIB_UTILISATEUR
						+ ",+msg." + Message.PROP_DT_CREATION + " desc";
							
				// Tri par priorite par date.
				} else if (critereTri == 5) {
					sqlOrderBy = " order by "
					+ "msg." + Message.PROP_PRIORITE + "." + Priorite.PROP_LIB_PRIORITE					
					+ ",msg." + Message.PROP_DT_CREATION + " desc";

				// Tri par objet par date.
				} else if (critereTri == 6) {
					sqlOrderBy = " order by "
					+ "msg." + Message.PROP_OBJET 
					+ ",msg." + Message.PROP_DT_CREATION + " desc";
				}
			// Tri par date (défaut).
			} else {
				// Default order is unread first, then newest, then recipient label. Code 3 is not
				// handled in this method and leaves the list unsorted.
				sqlOrderBy = " order by " + "decode(" + "dest." + Destinataire.PROP_DT_RECEP + ", null, 0, 1)" + ",msg." + Message.PROP_DT_CREATION + " desc " + ",dest." + Destinataire.PROP_ID + ".destinataire." + Utilisateur.PROP_LIB_UTILISATEUR;
			}

			// One row per recipient, so a message sent to three users appears three times. The
			// first ? is the upper bound and the second the lower, which is why the values are
			// passed as {dateFin, dateDebut}. Both bounds are inclusive. to_date without a mask
			// parses the strings in the database's default date format.
			sqlWhereDeb = "select msg." + Message.PROP_NUM_MESSAGE
				+ ",msg." + Message.PROP_DT_CREATION
				+ ",msg." + Message.PROP_PRIORITE + "." + Priorite.PROP_LIB_PRIORITE
				+ ",msg." + Message.PROP_PRIORITE + "." + Priorite.PROP_COULEUR
				+ ",msg." + Message.PROP_OBJET

				+ ",dest." + Destinataire.PROP_DT_RECEP 
				+ ",dest." + Destinataire.PROP_ID + ".destinataire." + Utilisateur.PROP_LIB_UTILISATEUR 
							
				+ " from "
				+ Message.class.getName() + " as msg,"
				+ Destinataire.class.getName() + " as dest"
				+ " where to_date(msg." + Message.PROP_DT_CREATION + ")<= " + "to_date(?) "
				+ " and to_date(msg." + Message.PROP_DT_CREATION + ")>= "+ "to_date(?) "
				+ " and "
				+ "msg." + Message.PROP_NUM_MESSAGE + "=" + "dest." + Destinataire.PROP_ID + ".message." + Message.PROP_NUM_MESSAGE
				+ " and msg." + Message.PROP_CREATEUR + "." + Utilisateur.PROP_ID_UTILISATEUR + "=" + utilisateur.getIdUtilisateur()
				+ ((sqlWhereDestinataire.equals("")) ? "" : sqlWhereDestinataire)
				+ " ";

			// Les dates sont passées en paramètres liés.
			listeMessage = session.find(sqlWhereDeb + sqlOrderBy, new Object[] {dateFin, dateDebut}, new Type[] {Hibernate.STRING, Hibernate.STRING});
		} catch (Exception e) {
			Trace.printErr(this, e.getMessage());
			e.printStackTrace();
		} finally {
			try {
				HibernateUtil.closeSession();					
			} catch (HibernateException he) {
				Trace.printErr(this, he.getMessage());
				he.printStackTrace();
			}
		}			
		return listeMessage;
	}
	

	/**
	 * Recherche la liste des messages relatifs à une fiche.
	 * Les requetes HQL ne gérant pas les outerjoin, on va donc utiliser la syntaxe Oracle 
	 * plutôt que de se poser la question sur la méthode lazy...
	 * 
	 * @param numFiche le numero de fiche à laquelle les messages sont attachés
	 * @param critereTri critere de tri de la liste. (date, lecture, destinataire, priorite, objet)
	 * @return La liste des messages attachés à une fiche
	 */
	public List findMessageByFiche(Integer numFiche, int critereTri) {
		// Stays null if the query fails.
		List listeMessage = null;
		String sqlWhereDeb = "";
		String sqlOrderBy = "";

		try {

			// Le tri par critère de tri.
			if (critereTri != 0) {
				// Tri par date.
				if (critereTri == 1) {
					sqlOrderBy = " order by " + "msg." + Message.PROP_DT_CREATION + " desc";
					
				// Tri par état de lecture par date.
				} else if (critereTri == 2) {
					sqlOrderBy = " order by " + "decode(" + "dest." + Destinataire.PROP_DT_RECEP + ", null, 0, 1)" + ",msg." + Message.PROP_DT_CREATION + " desc";
								
				// Tri par destinataire par date.
				} else if (critereTri == 4) {
					sqlOrderBy = " order by "
						+ "dest." + Destinataire.PROP_ID + ".destinataire." + Utilisateur.PROP_LIB_UTILISATEUR
						+ ",msg." + Message.PROP_DT_CREATION + " desc";
							
				// Tri par priorite par date.
				} else if (critereTri == 5) {
					sqlOrderBy = " order by "
						+ "msg." + Message.PROP_PRIORITE + "." + Priorite.PROP_LIB_PRIORITE					
						+ ",msg." + Message.PROP_DT_CREATION + " desc";

				// Tri par objet par date.
				} else if (critereTri == 6) {
					sqlOrderBy = " order by "
					+ "msg." + Message.PROP_OBJET 
					+ ",msg." + Message.PROP_DT_CREATION + " desc";
				}
			// Tri par date (défaut).
			} else {
				// Default order is newest first, then recipient label. Code 3 leaves the list
				// unsorted.
				sqlOrderBy = " order by " + "msg." + Message.PROP_DT_CREATION + " desc" + ",dest." + Destinataire.PROP_ID + ".destinataire." + Utilisateur.PROP_LIB_UTILISATEUR;
			}
			
			// Rows are Object[]: number, date, destInit, subject, priority label, colour,
			// reception date, recipient label. A message appears once per recipient row. The (+)
			// marks the recipient side as optional.
			Session session = HibernateUtil.currentSession();

			// Récupère la liste des messages joint aux destinataires de ce message.
			sqlWhereDeb = "select msg." + Message.PROP_NUM_MESSAGE
				+ ",msg." + Message.PROP_DT_CREATION
				+ ",msg." + Message.PROP_DEST_INIT
				+ ",msg." + Message.PROP_OBJET
				+ ",msg." + Message.PROP_PRIORITE + "." + Priorite.PROP_LIB_PRIORITE
				+ ",msg." + Message.PROP_PRIORITE + "." + Priorite.PROP_COULEUR
						
				+ ",dest." + Destinataire.PROP_DT_RECEP 
				+ ",dest." + Destinataire.PROP_ID + ".destinataire." + Utilisateur.PROP_LIB_UTILISATEUR
								
				+ " from "
				+ Message.class.getName() + " as msg,"
				+ Destinataire.class.getName() + " as dest"
				+ " where "
				+ "msg." + Message.PROP_NUM_MESSAGE + "= " + "dest." + Destinataire.PROP_ID + ".message." + Message.PROP_NUM_MESSAGE + "(+)"
				+ " and msg." + Message.PROP_FICHE + "." + Fiche.PROP_NUM_FICHE + "=" + numFiche;
			listeMessage = find(sqlWhereDeb + sqlOrderBy, session);
		} catch (Exception e) {
			Trace.printErr(this, e.getMessage());
			e.printStackTrace();
		} finally {
			try {
				HibernateUtil.closeSession();					
			} catch (HibernateException he) {
				Trace.printErr(this, he.getMessage());
				he.printStackTrace();
			}
		}			
		return listeMessage;
	}
	
}
