package vdm.allomairie.mapping;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Date;
import java.util.Vector;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import org.jdom.Document;
import org.jdom.Element;
import vdm.allomairie.mapping.base.BaseFicheDAO;
import vdm.allomairie.metier.InfoType;
import vdm.allomairie.metier.Statut;
import vdm.allomairie.util.BooleanUtil;
import vdm.allomairie.util.FonctionUtil;
import vdm.allomairie.util.GlobalConst;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.date.DateFormater;
import vdm.framework.util.Trace;

/**
 * Builds the XML fiche list for operators and deciders by extending a caller-supplied SQL query
 * with the joins and columns the report reads.
 */
public class FicheDAO extends BaseFicheDAO {


    /**
     * Selectionne les fiches selon leur service
     * pour un opérateur ou un décideur
     * @param Vector avec les valeurs des critères de la requête
     * @param String select de base
     * @param boolean vrai si on est un operateur faux si décideur
     * @return Document xml avec la liste des fiches formatee
     */
    public Document findListeFichesFop
      (Vector vctValeurCritere, String strSelectQuery, boolean operateur) {
        // Initialisation du document
        Document document = new Document(new Element("report"));
        Element root = document.getRootElement();
        // This one timestamp serves every deadline test. A deadline counts as passed only when it
        // is strictly after dtmaxfiche.
        java.sql.Date date = new java.sql.Date((new Date()).getTime());
            try {
                //Déclaration des variable pour les requetes
                ResultSet rs = null;
                int posFrom, posWhere, posOrder;
                String fromClauseTable, whereClauseTable, orderClause;

                //Découpage de la requete
                posFrom = strSelectQuery.indexOf("from");
                posWhere = strSelectQuery.indexOf("where");
                posOrder = strSelectQuery.indexOf("order");
                // The base query must contain lowercase "from", "where" and "order" in that order.
                // indexOf takes the first occurrence of each, and a missing keyword makes
                // substring throw, which reaches the catch with an empty report.
                fromClauseTable = strSelectQuery.substring(posFrom, posWhere);
                // Every condition appended below starts with " and", so the base where clause must
                // already hold at least one condition.
                whereClauseTable = strSelectQuery.substring(posWhere, posOrder);
                // Sort columns are appended after a comma, so the base order clause must already
                // name at least one column.
                orderClause = strSelectQuery.substring(posOrder, strSelectQuery.length());

                // Rows are read by position, so the select list order is fixed. For operators, 1
                // is numfiche to 15 the comment count, 16 libservice, 17 dtexecficheserv and 18
                // epurficheserv. For deciders, 16 to 22 are the school and street address columns
                // and plan, and 23 and 24 the execution and purge fields. Optional sort columns
                // and idficheservetat come after these, so they never shift them.
                String select = "select distinct ";
                if (operateur) {
                  select += "fiche.numfiche,";
                } else {
                  select += "ficheserv.numfiche,";
                }
                //Ajout des données de la fiche
                select += "fiche.dtcreation," +
                            "libobjet,libprobleme," +
                            "fiche.idstatut,libstatut tristatut,dtmaxfiche," +
                            "libprovenance,grasprovenance," +
                            "liburgence,grasurgence,";
                //Ajout des données du service
                select += "ficheserv.ordreficheserv,libficheservetat, pourinfoficheserv," +
                            "decode(ficheserv.ordreficheserv,null,'',(select count(*) from am_ficheservinfo " +
                            "where idinfotype=" + InfoType.COMMENTSERV.getIdInfoType() + " "+
                            "and am_ficheServInfo.numfiche=ficheserv.numfiche " +
                            "and am_ficheservinfo.ordreficheserv=ficheserv.ordreficheserv)) ";
                //Ajout du service ou de l'adresse selon si on
                //est opérateur ou décideur
                if (operateur) {
                  select += ",libservice";
                } else {
                  // For commune id '13055', the school shows its postal code and the street its
                  // arrondissement, with the bold flag '0'. Other communes show their name, with
                  // '-1'. The street text is number, extension, type, part and name, trimmed:
                  // '12', 'B', 'RUE', null, 'X' gives "12B RUE X".
                  select += ",adresseecole," +
                                "decode(comEcole.idcommune,'13055',cpecole,comEcole.libcommune) communeEcole," +
                                "decode(comEcole.idcommune,'13055','0','-1') grasCommuneEcole," +
                                "trim(nvl(bpnumvoiefiche,'') || nvl(bpextvoiefiche,'') || ' ' || " +
                                "decode(idvoietype,null,'', idvoietype || ' ') || " +
                                "decode(partvoie,null,'',partvoie || ' ') || libvoie) adresseVoie," +
                                "decode(comVoie.idcommune,'13055',libarrondissement,comVoie.libcommune) communeVoie," +
                                "decode(comVoie.idcommune,'13055','0','-1') grasCommuneVoie," +
                                "nvl(codeplanvoie,' ')";
                }
                //Ajout des champs d'exécution et d'épuration
                select += ",dtexecficheserv,epurficheserv";
                //Ajout des champs de tri supplémentaires
                if (orderClause.indexOf("trilieu") != -1) {
                  // With select distinct, Oracle requires every order by expression to appear in
                  // the select list, hence the trilieu alias. It reads the voie and ecole aliases,
                  // which only the decider branch joins here.
                  select += ",nvl(voie.libvoie, ecole.adresseecole) as trilieu";
                }
                if (orderClause.indexOf("trinomraisonapp") != -1) {
                  if (operateur) {
                    // triapp is never joined here, so it must come from the base from clause.
                    select +=
                        ",nvl(triapp.nomappelant, triapp.raisonappelant) as trinomraisonapp";
                  } else {
                    // A decider sorts on the caller's name or company only when visuappfiche
                    // equals BooleanUtil.TRUE; otherwise the sort value is null.
                    select +=
                        ",decode(fiche.visuappfiche," + BooleanUtil.TRUE + "," +
                        "nvl(triapp.nomappelant, triapp.raisonappelant), null) as trinomraisonapp";
                  }
                }

                //On sort l'idficheservetat pour les décideurs
                if (!operateur)
                  select += ", ficheserv.idficheservetat";

                // Ajout des tables dans la clause from
                // Si jointure avec nomenclature pas encore effectuée
                if (fromClauseTable.indexOf("am_nomenclature") == -1) {
                      // The presence test is a substring match on the from text. The added
                      // conditions use fixed aliases (fiche, nomen, ficheserv and others), so a
                      // table the base query already joins must carry the same alias.
                      fromClauseTable += ",am_nomenclature nomen";
                     //Liaison entre les tables
                    whereClauseTable += " and fiche.idobjet=nomen.idobjet and " +
                                        "fiche.idprobleme=nomen.idprobleme";
                }
                //Liaison entre les tables Objet et Nomen
                if (fromClauseTable.indexOf("am_objet") == -1) {
                    fromClauseTable += ",am_objet objet";
                    whereClauseTable += " and nomen.idobjet=objet.idobjet";
                }
                //Liaison entre les tables Probleme et Nomen
                if (fromClauseTable.indexOf("am_probleme") == -1) {
                    fromClauseTable += ",am_probleme probleme";
                    whereClauseTable += " and nomen.idprobleme=probleme.idprobleme";
                }
                //Liaison entre les tables Fiche et Statut
                if (fromClauseTable.indexOf("am_statut") == -1) {
                    fromClauseTable += ",am_statut statut";
                    whereClauseTable += " and fiche.idstatut=statut.idstatut";
                }
                //Liaison entre les tables Provenance et Fiche
                if (fromClauseTable.indexOf("am_provenance") == -1) {
                    fromClauseTable += ",am_provenance prov";
                    // The Oracle (+) outer joins keep fiches with no provenance or urgency, with
                    // null labels.
                    whereClauseTable += " and fiche.idprovenance=prov.idprovenance(+)";
                }
                //Liaison entre les tables Urgence et Fiche
                if (fromClauseTable.indexOf("am_urgence") == -1) {
                    fromClauseTable += ",am_urgence urgence";
                    whereClauseTable += " and fiche.idurgence=urgence.idurgence(+)";
                }

                //Si l'utilisateur est opérateur
                //L'operateur voit les services
                if (operateur) {
                  //Liaison entre les tables Fiche et FicheServ
                  if (fromClauseTable.indexOf("am_ficheserv") == -1) {
                      fromClauseTable += ",am_ficheserv ficheserv";
                      // The outer join keeps fiches that have no service yet. Their column 16 is
                      // null and no service element is produced.
                      whereClauseTable += " and fiche.numfiche=ficheserv.numfiche(+)";
                  }
                  //Liaison entre les tables FicheServ et Service
                  if (fromClauseTable.indexOf("am_service") == -1) {
                      fromClauseTable += ",am_service service";
                      whereClauseTable += " and ficheserv.idservice=service.idservice(+)";
                  }
                  //Je rajoute dans le tri l'affichage des services
                  orderClause += ",ficheserv.ordreficheserv";
                }else{
                  //Liaison entre les tables Fiche et Voie
                  if (fromClauseTable.indexOf("am_voie") == -1) {
                      fromClauseTable += ",am_voie voie";
                      whereClauseTable += " and fiche.idcommunevoie=voie.idcommune(+) " +
                                         "and fiche.idvoie=voie.idvoie(+)";
                  }
                  //Liaison entre les tables Fiche et Ecole
                  if (fromClauseTable.indexOf("am_ecole") == -1) {
                      fromClauseTable += ",am_ecole ecole";
                      whereClauseTable += " and fiche.idcommuneecole=ecole.idcommune(+) " +
                                         "and fiche.codeacadecole=ecole.codeacadecole(+)";
                  }
                  //Liaison entre les tables Fiche et Arrondissement
                  if (fromClauseTable.indexOf("am_arrondissement") == -1) {
                      fromClauseTable += ",am_arrondissement";
                      whereClauseTable += " and fiche.idarrondissement=am_arrondissement.idarrondissement(+)";
                  }

                  //Jointure avec les communes de la voie et de l'école
                    fromClauseTable += ",am_commune comVoie,am_commune comEcole";
                    // These commune joins are added without a presence test, so the base query
                    // must not already use the comVoie or comEcole aliases.
                    whereClauseTable += " and voie.idcommune=comVoie.idcommune(+)";
                    whereClauseTable += " and ecole.idcommune=comEcole.idCommune(+)";
                }
                //Liaison entre les tables Ficheserv et Ficheservetat
                if (fromClauseTable.indexOf("am_ficheservetat") == -1) {
                    fromClauseTable += ",am_ficheservetat ficheservetat";
                    // This join is added in both modes and needs the ficheserv alias, which for
                    // deciders only the base query can supply.
                    whereClauseTable += " and ficheserv.idficheservetat=ficheservetat.idficheservetat(+)";
                }

                //Construction de la requete
                String selectFop = select + " " + fromClauseTable + " " + whereClauseTable + " " + orderClause;

                //Affichage de la requête
                Trace.printString(this.getClass() + ".findListeFichesFop()", DateFormater.getDate(new Date(), "dd/MM/yyyy HH:mm:ss:SSS") + " - Début de récupération des données : " + selectFop, GlobalConst.ENABLE_LOG);

                Session session = HibernateUtil.currentSession();
                Connection con = session.connection();
                PreparedStatement ps = con.prepareStatement(selectFop);
                // Values are bound in order to the ? markers of the base query, with JDBC indexes
                // starting at 1. The text added here holds no markers, so the vector must match
                // the caller's markers one to one.
                for (int i=0; i<vctValeurCritere.size(); i++) {
                    ps.setObject(i + 1,vctValeurCritere.get(i));
                }
                rs = ps.executeQuery();

                // Parcours du résultat de la requête
                int cpt = 0; //Compteur total de fiche/ligne à afficher
                int nbFiche = 0; //Compteur total de fiche affichable
                String num = ""; //Stocke le numéro de fiche traité
                Element fiche = null;
                // For operators, all rows of one fiche must arrive one after another, or the
                // grouping breaks. The caller's order clause must keep equal numfiche values
                // together. The ficheserv.ordreficheserv term appended to it orders the services
                // within a fiche. The cap counts fiches, not rows.
                while (rs.next() && (nbFiche < GlobalConst.MAX_NB_FICHES)) {
                    //C'est une ligne de plus
                    cpt++;
                    //L'utilisateur est un opérateur
                    if (operateur) {
                      //Ce n'est plus la même fiche
                      if (!num.equals(rs.getString(1))) {
                        //Ajout de la fiche précédente
                        if (cpt != 1) {
                          // The previous fiche is attached only when a new number appears. The
                          // first row has nothing to attach, and the last fiche is attached after
                          // the loop.
                          root.addContent(fiche);
                        }
                        //Création d'une nouvelle fiche
                        fiche = new Element("fiche");

                        //C'est une fiche de plus
                        nbFiche++;

                        //Date
                        fiche.addContent( new Element("date").setText(DateFormater.getDateTime(rs.getDate(2), "dd/MM/yy") ) ) ;
                        //Numéro
                        fiche.addContent( new Element("num").setText(FonctionUtil.formatNumFiche(rs.getString(1))) ) ;
                        //Urgence
                        fiche.addContent( new Element("urgence").setText(rs.getString(10)) );
                        fiche.addContent( new Element("urgenceGras").setText(rs.getString(11)) );
                        //Provenance
                        fiche.addContent( new Element("provenance").setText(rs.getString(8)) );
                        fiche.addContent( new Element("provenanceGras").setText(rs.getString(9)) );
                        //Nomenclature
                        fiche.addContent( new Element("nomenclature").setText(rs.getString(3).toString() + " - " +  rs.getString(4)) );
                        //Statut
                        String statut = rs.getString(6);
                        //On vérifie si la fiche est hors délai
                        String horsDelai = (((rs.getString(7) != null) && (date.compareTo(rs.getDate(7)) > 0)) && (rs.getString(5).equals(Statut.ENCOURS.getIdStatut().toString()))) ? "Hors délai" : "";
                        // The fiche shows "Hors délai" instead of its status label only while its
                        // status id matches ENCOURS and today is after dtmaxfiche.
                        fiche.addContent( new Element("etat").setText( (horsDelai.equals("")) ? statut : horsDelai) );
                        //Le service de la fiche est renseigné
                        if (rs.getString(16) != null) {
                            Element service = new Element("service");
                            service.addContent( new Element("nom").setText(rs.getString(16)) );
                            service.addContent( new Element("etat").setText(rs.getString(13)) );

                            //Réponse
                            if (rs.getString(15) == null) {
                              // Column 15 is null when the row has no service order, because
                              // decode returns '' and Oracle treats it as null. Otherwise it
                              // counts the service comments. Null gives "", 0 gives "N", anything
                              // else "O".
                              service.addContent( new Element("rep").setText("") );
                            } else if (rs.getInt(15) == 0) {
                              service.addContent( new Element("rep").setText("N") );
                            } else {
                              service.addContent( new Element("rep").setText("O") );
                            }
                            //Pour info
                            service.addContent( new Element("type").setText(rs.getString(14)) );

                            //Gestion de l'état du service
                            String dateExec     = rs.getString(17);
                            // A null epurficheserv makes the Integer constructor throw, which ends
                            // the method through the catch.
                            Integer epurFiche = new Integer(rs.getString(18));
                            String statutLigne = Statut.ENCOURS.getLibStatut();
                            //Fiche supprimée
                            if ((dateExec != null) && (epurFiche.equals(BooleanUtil.TRUE))) {
                                statutLigne = Statut.SUPPRIME.getLibStatut();
                            }
                            //Fiche traitée
                            if ((dateExec != null) && (epurFiche.equals(BooleanUtil.FALSE))) {
                                statutLigne = Statut.TRAITE.getLibStatut();
                            }
                            //Fiche hors délai
                            if ((dateExec == null) && (rs.getDate(7) != null) && (date.compareTo(rs.getDate(7)) > 0)) {
                                statutLigne = Statut.HORSDELAI.getLibStatut();
                            }

                            //Ajout de l'état
                            service.addContent( new Element("statut").setText(statutLigne) );

                            //On sauvegarde les infos du service dans la fiche
                            fiche.addContent(service);

                          }
                      } else {
                        //Même fiche : ajout d'un service supplémentaire
                        Element service = new Element("service");
                        service.addContent( new Element("nom").setText(rs.getString(16)) );
                        service.addContent( new Element("etat").setText(rs.getString(13)) );

                        //Réponse
                        if (rs.getString(15) == null) {
                            service.addContent( new Element("rep").setText("") );
                        } else if (rs.getInt(15) == 0) {
                            service.addContent( new Element("rep").setText("N") );
                        } else {
                            service.addContent( new Element("rep").setText("O") );
                        }

                        //Pour info
                        service.addContent( new Element("type").setText( rs.getString(14)) );

                        //Gestion de l'état du ficheserv
                        String dateExec     = rs.getString(17);
                        Integer epurFiche = new Integer(rs.getString(18));
                        String statutLigne = Statut.ENCOURS.getLibStatut();
                        //Fiche supprimée
                        if ((dateExec != null) && (epurFiche.equals(BooleanUtil.TRUE))) {
                            statutLigne = Statut.SUPPRIME.getLibStatut();
                        }
                        //Fiche traitée
                        if ((dateExec != null) && (epurFiche.equals(BooleanUtil.FALSE))) {
                            statutLigne = Statut.TRAITE.getLibStatut();
                        }
                        //Fiche hors délai
                        if ((dateExec == null) && (rs.getDate(7) != null) && (date.compareTo(rs.getDate(7)) > 0)) {
                            statutLigne = Statut.HORSDELAI.getLibStatut();
                        }

                        //Ajout de l'état
                        service.addContent( new Element("statut").setText(statutLigne) );

                        //On sauvegarde les infos du service dans la fiche
                        fiche.addContent(service);
                      }
                    //Décideur
                  } else {
                    //Création d'une nouvelle fiche
                    fiche = new Element("fiche");

                    //C'est une fiche de plus
                    nbFiche++;


                    //Date
                    fiche.addContent(new Element("date").setText(DateFormater.getDateTime(rs.getDate(2), "dd/MM/yy")));
                    //Numéro
                    fiche.addContent(new Element("num").setText(FonctionUtil.formatNumFiche(rs.getString(1))));
                    //Urgence
                    fiche.addContent(new Element("urgence").setText(rs.getString(10)));
                    fiche.addContent(new Element("urgenceGras").setText(rs.getString(11)));
                    //Provenance
                    fiche.addContent(new Element("provenance").setText(rs.getString(8)));
                    fiche.addContent(new
                            Element("provenanceGras").setText(rs.getString(9)));
                    //Nomenclature
                    fiche.addContent(new Element("nomenclature").setText(rs.getString(3).toString() + " - " + rs.getString(4)));

                    //Gestion de l'état de la fiche
                    String dateExec = rs.getString(23);
                    // For deciders the execution fields sit at 23 and 24 because the address
                    // columns take 16 to 22.
                    Integer epurFiche = new Integer(rs.getString(24));
                    String statutLigne = Statut.ENCOURS.getLibStatut();
                    //Fiche supprimée
                    if ((dateExec != null) && (epurFiche.equals(BooleanUtil.TRUE))) {
                        statutLigne = Statut.SUPPRIME.getLibStatut();
                    }
                    //Fiche traitée
                    if ((dateExec != null) && (epurFiche.equals(BooleanUtil.FALSE))) {
                        statutLigne = Statut.TRAITE.getLibStatut();
                    }
                    //Fiche hors délai
                    if ((dateExec == null) && (rs.getDate(7) != null) && (date.compareTo(rs.getDate(7)) > 0)) {
                        statutLigne = Statut.HORSDELAI.getLibStatut();
                    }

                    //Ajout de l'état
                    fiche.addContent(new Element("etat").setText(statutLigne));
                    //L'adresse de l'école est renseignée, sinon celle de la voie
                    if (rs.getString(16) != null) {
                      //Adresse
                      fiche.addContent(new Element("adresse").setText(rs.getString(16)) );
                      // The school address takes precedence over the street one. When both are
                      // null, no address or commune element is written.
                      fiche.addContent(new Element("commune").setText(rs.getString(17)) );
                      fiche.addContent(new Element("communeGras").setText(rs.getString(18)) );
                    } else if (rs.getString(19) != null) {
                      fiche.addContent(new Element("adresse").setText(rs.getString(19)) );
                      fiche.addContent(new Element("commune").setText(rs.getString(20)) );
                      fiche.addContent(new Element("communeGras").setText(rs.getString(21)) );
                    }
                    //Plan
                    fiche.addContent( new Element("plan").setText(rs.getString(22)) );
                    //Réponse
                    if (rs.getString(15) == null) {
                      fiche.addContent( new Element("rep").setText("") );
                    } else if (rs.getInt(15) == 0) {
                      fiche.addContent( new Element("rep").setText("N") );
                    } else {
                      fiche.addContent( new Element("rep").setText("O") );
                    }
                    //Pour info
                    fiche.addContent( new Element("type").setText(rs.getString(14)) );

                    //Ajout de la fiche sans les services
                    root.addContent(fiche);
                  }
                // Only the operator branch compares against this number.
                num = rs.getString(1);
            }
            //La dernière fiche de l'opérateur n'est pas encore ajoutée
            if (operateur && fiche != null) {
              root.addContent(fiche);
            }

            // This counts fiches attached, never more than GlobalConst.MAX_NB_FICHES.
            root.addContent( new Element("totalFiche").setText(new Integer(nbFiche).toString()));

            rs.close();
            ps.close();

            //Trace de fin de récupération
            Trace.printString(this.getClass() + ".findListeFichesFop()", DateFormater.getDate(new Date(), "dd/MM/yyyy HH:mm:ss:SSS") + " - Fin de récupération des données", GlobalConst.ENABLE_LOG);

            return document;
        } catch (Exception e) {
          // Any exception returns the report as built so far, without the totalFiche element.
          Trace.printErr(this,e.getMessage());
          e.printStackTrace();
          return document;
        }finally{
        // This runs on success and failure alike. The connection used above belongs to this
        // session.
        try {
            // Ferme la session si elle tjs ouverte
            HibernateUtil.closeSession();
        } catch (HibernateException ex) {
            Trace.printErr(this,ex.getMessage());
            ex.printStackTrace();
        }
      }
    }
}
