package vdm.allomairie.application;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;
import net.sf.hibernate.Transaction;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.io.UTF8;
import org.apache.log4j.Logger;
import org.apache.lucene.analysis.fr.FrenchAnalyzer;
import org.apache.lucene.document.DateTools;
import org.apache.lucene.document.Field;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.Term;
import org.apache.lucene.queryParser.QueryParser;
import org.apache.lucene.search.Hits;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.Query;
import org.apache.lucene.store.Directory;
import org.apache.lucene.store.FSDirectory;
import org.apache.nutch.crawl.CrawlDatum;
import org.apache.nutch.parse.Parse;
import org.apache.nutch.parse.ParseUtil;
import org.apache.nutch.protocol.Content;
import org.apache.nutch.protocol.Protocol;
import org.apache.nutch.protocol.ProtocolFactory;
import org.apache.nutch.util.NutchConfiguration;
import org.apache.struts.upload.FormFile;

import vdm.allomairie.mapping.DocumentDAO;
import vdm.allomairie.mapping.DocumentTypeDAO;
import vdm.allomairie.mapping.FicheDAO;
import vdm.allomairie.mapping.NomenSolutionDAO;
import vdm.allomairie.mapping.ProfilDAO;
import vdm.allomairie.mapping.ProfilTypeDAO;
import vdm.allomairie.metier.Document;
import vdm.allomairie.metier.DocumentType;
import vdm.allomairie.metier.Fiche;
import vdm.allomairie.metier.Message;
import vdm.allomairie.metier.NomenSolution;
import vdm.allomairie.metier.Nomenclature;
import vdm.allomairie.metier.NomenclaturePK;
import vdm.allomairie.metier.Objet;
import vdm.allomairie.metier.Probleme;
import vdm.allomairie.metier.ProfilType;
import vdm.allomairie.metier.Utilisateur;
import vdm.allomairie.util.FonctionUtil;
import vdm.allomairie.util.GlobalConst;
import vdm.allomairie.util.HibernateErreur;
import vdm.framework.date.DateFormater;
import vdm.framework.string.StringUtil;
import vdm.framework.util.DeleteFileRecursif;
import vdm.framework.util.Trace;

/**
 * Business service de gestion des documents du thésaurus (indexation et recherche)
 */
public class BsThesaurus {
	
	private static final Logger log = Logger.getLogger(BsThesaurus.class);
	
	
	/**
	 * Effectue une recherche par mot clé et retourne la liste des documents trouvés
	 * @param texte
	 * @param mot
	 * @param type
	 * @param validite
	 * @param titre
	 * @return
	 */
	public static Vector rechercheListDocuments(String texte, String mot, String type, String validite, String titre) {
		// texte, mot and type are dereferenced and must not be null; validite and titre may be
		// null. Any failure returns an empty or partial vector, never an exception.
		Vector vct = new Vector();	
		
		try {
			// Préparation des fichiers
			String rep = new StringBuffer("./").append(GlobalConst.PATH_DOCUMENT).append("/").append(GlobalConst.PATH_THESAURUS).append("/").toString();
			String index = new StringBuffer(String.valueOf(GlobalConst.PATH_APPLI)).append("/").append(GlobalConst.PATH_DOCUMENT).append("/").append(GlobalConst.PATH_THESAURUS).append("/").append(GlobalConst.PATH_INDEXATION).append("/").toString();

			Vector vctReq = new Vector();
			String req = "";
			
			// On ajoute le mot clé de la recherche
			texte = texte.toLowerCase();
			String motReq = texte;
			// A hyphen has a meaning in the query syntax, while '?' matches any single character.
			// So "porte-clé" is sent to the parser as "porte?clé".
			motReq = StringUtil.replaceAll(motReq, "-", "?");
			if  (!motReq.equals("")) {
				// "UN" joins the words with OR, so "eau fuite" gives "(eau OR fuite) ". "TOUS"
				// gives "(eau AND fuite) " and "EXPRESSION" gives a quoted phrase. Any other value
				// leaves the words to the parser's default operator.
				if  (mot.equals("UN")) {
					String[] tab = StringUtil.getWords(motReq, " ");
					if  (tab.length > 0) {
						motReq = new StringBuffer("(").append(tab[0]).toString();
						for (int i = 1; i < tab.length; i++) {
							motReq = new StringBuffer(motReq).append(" OR ").append(tab[i]).toString();										
						}
						motReq = new StringBuffer(motReq).append(") ").toString();
					}
				} else if  (mot.equals("TOUS")) {
						String[] tab = StringUtil.getWords(motReq, " ");					
						if  (tab.length > 0) {
							motReq = new StringBuffer("(").append(tab[0]).toString();
							for (int i = 1; i < tab.length; i++) {
								motReq = new StringBuffer(motReq).append(" AND ").append(tab[i]).toString();										
						}
						motReq = new StringBuffer(motReq).append(") ").toString();
					}
				} else if  (mot.equals("EXPRESSION")) {
						motReq = new StringBuffer("\"").append(motReq).append("\"").toString();
				}
				// Recherche dans le titre ou dans le contenu
				if  (titre != null && titre.equals("on")) {
					motReq = new StringBuffer("TXTDOCUMENT:").append(motReq).toString();
				} else {
					motReq = new StringBuffer("contents:").append(motReq).toString();
				}				
				vctReq.add(motReq);				
			}

			// On ajoute le type de document à chercher
			if  (!type.equals("")) {
				DocumentTypeDAO typeDAO = DocumentTypeDAO.getInstance();
				DocumentType docType = typeDAO.load(new Integer(type));
				// A range with equal bounds on the untokenized, unstored IDTYPEDOCUMENT field
				// matches exactly that type id.
				req = new StringBuffer("IDTYPEDOCUMENT:[")
	                .append(docType.getIdDocumentType())
	                .append(" TO ")
	                .append(docType.getIdDocumentType())
	                .append("]")
	                .toString();
				vctReq.add(req);
			}

			// On ajoute la date de validité
			if  (validite!=null && !validite.equals("")) {
	            // yyyyMMdd strings have a fixed width, so their text order is date order. The
	            // range keeps documents whose validity is on or after the chosen date; entries
	            // without VALIDITEDOCUMENT never match this clause.
	            req = new StringBuffer("VALIDITEDOCUMENT:[")
                 				.append(DateFormater.getDateTime(FonctionUtil.formatDate(validite), "yyyyMMdd"))
                 				.append(" TO 99991231]")
                 				.toString(); 
				vctReq.add(req);
			}

			// All clauses are joined with AND. When texte, type and validite are all empty, req
			// stays "". Any parse error ends in the outer catch and returns an empty vector.
			if  (vctReq.size() > 0) {
				req = (String)vctReq.get(0);
			}
			for  (int i = 1; i < vctReq.size(); i++) {
				req = new StringBuffer(req).append(" AND ").append(vctReq.get(i)).toString();
			}
			
			// The default field and analyzer must match the FrenchAnalyzer used by the writers,
			// otherwise query terms are not stemmed the way indexed terms were.
			QueryParser queryParser = new QueryParser("contents", new FrenchAnalyzer());
			Query query = queryParser.parse(req);
			
			// Effectuer la recherche
			IndexSearcher searcher = new IndexSearcher(index);
			try {
				Hits hits = searcher.search(query);
				for (int i = 0; i < hits.length(); i++) {
					Document doc = new Document();
					// Only entries written by indexationDocument carry IDDOCUMENT. Entries from
					// the equivalent folders hold only the name, titles, validity and modification
					// date, hence the shorter branch.
					if  (hits.doc(i).getField("IDDOCUMENT")!=null) {
						doc.setIdDocument(new Integer(hits.doc(i).getField("IDDOCUMENT").stringValue()));
						doc.setNom(hits.doc(i).getField("NAMEDOCUMENT").stringValue());						
						doc.setTxt(hits.doc(i).getField("TXTDOCUMENT").stringValue());
						doc.setTitreDocAffichage(hits.doc(i).getField("TITREAFFDOCUMENT").stringValue());												
						doc.setTypeDocumentAffichage(hits.doc(i).getField("TYPEDOCUMENT").stringValue());						
						// Database documents get VALIDITEDOCUMENT only when they have a validity
						// date.
						if  (hits.doc(i).getField("VALIDITEDOCUMENT")!=null) {
							Date dateValid = DateTools.stringToDate(hits.doc(i).getField("VALIDITEDOCUMENT").stringValue());
							doc.setDateValiditeAffichage(DateFormater.getDateTime(dateValid, "dd/MM/yy"));
						}
						doc.setDateModifAffichage(hits.doc(i).getField("DTMODIFDOCUMENT").stringValue());
						doc.setModificateurAffichage(hits.doc(i).getField("MODIFICATEURDOCUMENT").stringValue());
						doc.setScoreAffichage(new Float(hits.score(i)));
						doc.setpathDocumentAffichage(new StringBuffer(rep).append(FonctionUtil.formatNumFiche(doc.getIdDocument().toString())).append("/").append(doc.getNom()).toString());
						// NUMFICHE, SERVICE and VISUSERVICE are written together, and only for
						// documents linked to a fiche.
						Field field = hits.doc(i).getField("NUMFICHE");
						if  (field != null) {
							String numFiche = hits.doc(i).getField("NUMFICHE").stringValue();
							if  (!numFiche.equals("")) {
								doc.setNumFicheAffichage(FonctionUtil.formatNumFiche(numFiche));
								doc.setServiceAffichage(hits.doc(i).getField("SERVICE").stringValue());
								doc.setVisible(new Integer(hits.doc(i).getField("VISUSERVICE").stringValue()));
							}
						}
					}
					else {
						doc.setNom(hits.doc(i).getField("NAMEDOCUMENT").stringValue());
						doc.setTxt(hits.doc(i).getField("TXTDOCUMENT").stringValue());
						doc.setTitreDocAffichage(hits.doc(i).getField("TITREAFFDOCUMENT").stringValue());												
						Date dateValid = DateTools.stringToDate(hits.doc(i).getField("VALIDITEDOCUMENT").stringValue());						
						doc.setDateValiditeAffichage(DateFormater.getDateTime(dateValid, "dd/MM/yy"));
						doc.setDateModifAffichage(hits.doc(i).getField("DTMODIFDOCUMENT").stringValue());
						doc.setScoreAffichage(new Float(hits.score(i)));											
					}
					vct.add(doc);					
				}
			} catch (Exception e) {
				e.printStackTrace();
				Trace.printErrString("vdm.allomairie.application.BsThesaurus.rechercheListDocuments", e.getMessage());
			} finally {
				searcher.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Trace.printErrString("vdm.allomairie.application.BsThesaurus.rechercheListDocuments", e.getMessage());
		}
		return vct;
	}
	
	
	/**
	 * Effectue la re-indexation générale des documents
	 */
	public static void reIndexationGlobalDocument() {
		try {
			// Deleting the whole folder drops every entry, including those from the equivalent
			// folders. Those entries have no IDDOCUMENT, so they cannot be removed one by one.
			File repIndex = new File(new StringBuffer().append(GlobalConst.PATH_APPLI).append("/").append(GlobalConst.PATH_DOCUMENT).append("/").append(GlobalConst.PATH_THESAURUS).append("/").append(GlobalConst.PATH_INDEXATION).toString());
			if  (repIndex.exists()) {
				DeleteFileRecursif.delete(repIndex);
			} 
			
			// Indexation dont ceux dans les fiches 
			DocumentDAO docDAO = DocumentDAO.getInstance();
			List listDoc = docDAO.findAll();
			Vector vct = new Vector();
			for (int i = 0; i < listDoc.size(); i++) {
				vct.add(listDoc.get(i));				
			}		
			
			// The session is passed so that document types can be loaded inside the same
			// transaction, which is committed once all documents are indexed.
			Vector vctTr = docDAO.creerTransaction();
			Session s = (Session)vctTr.get(0);
			Transaction t = (Transaction)vctTr.get(1);			
			// Must run before the folder indexing below. The index folder was just deleted, so
			// this call creates it (auto mode, create true), and indexationRepertoire then appends
			// to it.
			Vector vctErr = indexationDocument(vct, true, s);
			docDAO.commit(t);		
			
			// Indexation des répertoires équivalents
			for  (int i = 0; i < GlobalConst.REP_INDEXATION.length; i++) {
				// REP_INDEXATION and URL_INDEXATION are read as parallel arrays and must have the
				// same length.
				Vector vctErrBis = indexationRepertoire(GlobalConst.REP_INDEXATION[i], GlobalConst.URL_INDEXATION[i]);
				// On ajoute si il y a des erreurs
				if  (vctErrBis.size() > 0) {
					for  (int j = 0; j < vctErrBis.size(); j++) {
						vctErr.add(vctErrBis.get(j));
					}
				}
			}
			
			if  (vctErr.size() > 0) {
				// envoyerMessageErreur empties vctErr once the message has been sent.
				envoyerMessageErreur(vctErr, true);			
			}			
		} catch (Exception e) {
			Trace.printErrString("vdm.allomairie.application.BsThesaurus.reIndexationGlobalDocument", e.getMessage());
			e.printStackTrace();	
		}				
	}
	
	
	/**
	 * Indexe une liste de documents
	 * 
	 * @param vctDoc
	 * @param auto
	 * @param s
	 * @return
	 */
	private static Vector indexationDocument(Vector vctDoc, boolean auto, Session s) {
		// In auto mode one writer serves the whole list. Otherwise a writer is opened per document
		// after its old entry is removed; the only caller in that mode passes a single document.
		IndexWriter writer = null;
		Vector vctErr = new Vector();
		
		try {
			// Préparation des fichiers
			File rep = new File(new StringBuffer().append(GlobalConst.PATH_APPLI).append("/").append(GlobalConst.PATH_DOCUMENT).append("/").append(GlobalConst.PATH_THESAURUS).append("/").toString());
            String index = new StringBuffer().append(GlobalConst.PATH_APPLI).append("/").append(GlobalConst.PATH_DOCUMENT).append("/").append(GlobalConst.PATH_THESAURUS).append("/").append(GlobalConst.PATH_INDEXATION).append("/").toString();            
			// If the thesaurus root is missing, nothing is indexed and no error is added.
			if (rep.isDirectory()) {
				File fIndex = new File(index);				
				if  (auto) {
					if  (fIndex.exists()) {
						writer = new IndexWriter(index, new FrenchAnalyzer(), false);
					} else {
						writer = new IndexWriter(index, new FrenchAnalyzer(), true);
					}
				}
				// Protocole d'indexation
				Configuration conf = NutchConfiguration.create();
				Protocol protocol = new ProtocolFactory(conf).getProtocol("file:");
							
				for (int i = 0; i < vctDoc.size(); i++) {
					Document doc = (Document)vctDoc.get(i);
										
					// Récupère le répertoire associé au document (nommé d'après l'identifiant du document)
					File repFile = new File(new StringBuffer(rep.getAbsolutePath()).append("/").append(FonctionUtil.formatNumFiche(doc.getIdDocument().toString())).toString());
					if (repFile.isDirectory()) {		
						// On indexe ce document s'il existe
						File file = new File(new StringBuffer(repFile.getAbsolutePath()).append("/").append(doc.getNom()).toString());
						if (file.isFile()) {
							// Any exception here is recorded as an error for this document, and
							// the loop goes on with the next one.
							try {
								// Suppression du document de l'index s'il y est déjà
								Directory directory = FSDirectory.getDirectory(index, false);
						        IndexReader reader = IndexReader.open(directory);
						        
						        // On indique le critère de suppression
						        Term term = new Term("IDDOCUMENT", doc.getIdDocument().toString());
						        // While an IndexWriter is open on the same folder it holds the
						        // write lock, so in batch mode (auto) the old entry is not deleted
						        // here. After a full rebuild that does no harm, because the index
						        // was just recreated empty. In single mode the writer is opened
						        // only after this reader is closed, which is why the deletion
						        // comes first.
						        if (!IndexReader.isLocked(directory)) {
						        	reader.deleteDocuments(term);
						        }
						        reader.close();
								directory.close();
								
								// Ouverture de l'index dans le cas d'une indexation unitaire
								if  (!auto) {
									if  (fIndex.exists()) {
										writer = new IndexWriter(index, new FrenchAnalyzer(), false);
									} else {
										writer = new IndexWriter(index, new FrenchAnalyzer(), true);
									}
								}
			                    
								// Lucene truncates a field after a maximum number of terms, 10,000
								// by default. Here the limit is raised to the file size plus one,
								// e.g. a 250,000-byte file allows 250,001 terms. The int cast
								// keeps only the low 32 bits, so a file of 2 GB or more gives a
								// wrong or negative limit.
								writer.setMaxFieldLength((int)file.length() + 1);	                    
			                    org.apache.lucene.document.Document docLucene = new org.apache.lucene.document.Document();
			                    
			                    // On indexe les valeur du Document
			                    docLucene.add(new Field("IDDOCUMENT", doc.getIdDocument().toString(), Field.Store.YES, Field.Index.UN_TOKENIZED));						// ID Document
			                    docLucene.add(new Field("NAMEDOCUMENT", doc.getNom(), Field.Store.YES, Field.Index.NO));																// Nom du document sans le chemin
			                    // A title search matches this lowercased copy; TITREAFFDOCUMENT
			                    // keeps the original case for display only.
			                    docLucene.add(new Field("TXTDOCUMENT", doc.getTxt().toLowerCase(), Field.Store.YES, Field.Index.TOKENIZED));								// Libellé du document
			                    docLucene.add(new Field("TITREAFFDOCUMENT", doc.getTxt(), Field.Store.YES, Field.Index.NO));											// Libellé du document a afficher
			                    
								String typeDoc = "";
								String idTypeDoc = null;
								// Soit le type du document est déjà chargé, soit on doit le récupérer
								if  (doc.getDocumentType().getLibDocumentType() != null) {
			                    	typeDoc = doc.getDocumentType().getLibDocumentType();
									idTypeDoc = doc.getDocumentType().getIdDocumentType().toString();
			                    } else {
									DocumentTypeDAO typeDAO = DocumentTypeDAO.getInstance();
									DocumentType documentType = typeDAO.load(doc.getDocumentType().getIdDocumentType(), s);
									typeDoc = documentType.getLibDocumentType();
									idTypeDoc = documentType.getIdDocumentType().toString();
			                    }
								docLucene.add(new Field("TYPEDOCUMENT", typeDoc, Field.Store.YES, Field.Index.NO));														// Type du document	                    
			                    docLucene.add(new Field("IDTYPEDOCUMENT", idTypeDoc, Field.Store.NO, Field.Index.UN_TOKENIZED));										// Id du Type du document
			                    
			                    if  (doc.getValidite() != null) {
			                    	docLucene.add(new Field("VALIDITEDOCUMENT", DateFormater.getDateTime(doc.getValidite(), "yyyyMMdd"), Field.Store.YES, Field.Index.UN_TOKENIZED));		// Date de validité	    
			                    }
			                    docLucene.add(new Field("DTMODIFDOCUMENT", DateFormater.getDateTime(doc.getDtModif(), "dd/MM/yy - HH:mm:ss"), Field.Store.YES, Field.Index.NO));				// Date de modification	  	                    
			                    docLucene.add(new Field("MODIFICATEURDOCUMENT", doc.getModificateur().getLibUtilisateur(), Field.Store.YES, Field.Index.NO));					// Libelle du modificateur                                        
			                    if (doc.getFiche() != null) {
			                    	docLucene.add(new Field("NUMFICHE", (doc.getFiche() != null ? doc.getFiche().getNumFiche().toString() : ""), Field.Store.YES, Field.Index.NO));			// Numero de fiche                    	
			                    	docLucene.add(new Field("SERVICE", doc.getCreateur().getService().getLibService(), Field.Store.YES, Field.Index.NO));										// Service
			                    	docLucene.add(new Field("VISUSERVICE", doc.getVisible().toString(), Field.Store.YES, Field.Index.NO));										// Visibilité     	                    	
			                    }
			                    
			                    // On indexe le contenu du fichier
			                    String urlString = new StringBuffer("file:").append(file.getAbsolutePath()).toString();
			                    // Nutch fetches the file through its file: protocol, and ParseUtil
			                    // picks a parser from the content type; the extracted text is what
			                    // becomes searchable.
			                    Content cont = protocol.getProtocolOutput(new UTF8(urlString), new CrawlDatum()).getContent();
			                    Parse parse = new ParseUtil(conf).parse(cont);
			                    
			                    // The title is prepended so a content search also finds the words
			                    // of the title.
			                    String content = new StringBuffer(String.valueOf(doc.getTxt())).append(" ").append(parse.getText()).toString(); 									// On rajoute le titre du document au contenu du document
			                    // Indexed but not stored, so search results cannot show the
			                    // content.
			                    docLucene.add(new Field("contents", content.toLowerCase(), Field.Store.NO, Field.Index.TOKENIZED));	                    		// Contenu du document
			                    
			                    // Ajout document Lucene
				                writer.addDocument(docLucene);
			                    
			                    // Trace
			    				Trace.printString("vdm.allomairie.application.BsThesaurus.indexationDocument", new StringBuffer("fichier \"").append(doc.getNom()).append("\" indéxé correctement").toString(), GlobalConst.ENABLE_LOG);			                    
			            	} catch (Exception e) {
			            		log.error(new StringBuffer("Erreur ").append(e.toString()).append(" -- ").append(e.getMessage()).toString());
			            		e.printStackTrace();
			        			vctErr.add(new StringBuffer("Erreur durant l'indexation du fichier '").append(doc.getNom()).append("' dans le dossier '").append(FonctionUtil.formatNumFiche(doc.getIdDocument().toString())).append("'\n").toString());
							}  
						} else {
		        			vctErr.add(new StringBuffer("Erreur durant l'indexation du fichier '").append(doc.getNom()).append("' dans le dossier '").append(FonctionUtil.formatNumFiche(doc.getIdDocument().toString())).append("' fichier non présent\n").toString());							
						}
					} else {
	        			vctErr.add(new StringBuffer("Erreur durant l'indexation du document '").append(doc.getNom()).append("' dossier '").append(FonctionUtil.formatNumFiche(doc.getIdDocument().toString())).append("' non présent\n").toString());						
					}
				}				
			}			
		} catch (Exception e) { 
    		log.error(new StringBuffer("Erreur2 ").append(e.toString()).append(" -- ").append(e.getMessage()).toString());
			e.printStackTrace();
			Trace.printErrString("vdm.allomairie.application.BsThesaurus.indexationDocument", e.getMessage());
		} finally {
			// optimize merges segments before close. Errors here are only logged and never reach
			// the returned vector.
			try {
				if (writer != null) {
					// Fermeture des flux
					writer.optimize();
					writer.close();					
				}
			} catch (IOException e) {
				log.error(new StringBuffer("Erreur3 ").append(e.toString()).append(" -- ").append(e.getMessage()).toString());
				e.printStackTrace();
				Trace.printErrString("vdm.allomairie.application.BsThesaurus.indexationDocument", e.getMessage());
			}			
		}
		return vctErr;
	}
	
	
	/**
	 * Indexation les répertoires équivalents
	 * 
	 * @param repReference
	 * @param urlEquivalent
	 */
	private static Vector indexationRepertoire(String repReference, String urlEquivalent) {
		IndexWriter writer = null;		
		Vector vctErr = new Vector();
		
		try {		
			String index = new StringBuffer().append(GlobalConst.PATH_APPLI).append("/").append(GlobalConst.PATH_DOCUMENT).append("/").append(GlobalConst.PATH_THESAURUS).append("/").append(GlobalConst.PATH_INDEXATION).append("/").toString();
			
			// Parcour de tous les documents du répertoire
			Vector vctDoc = new Vector();
			parcoursArborescence(repReference, vctDoc);

			// Instancier l'indexation
			writer = new IndexWriter(index, new FrenchAnalyzer(), false);							

			// Protocole d'indexation
			Configuration conf = NutchConfiguration.create();
			Protocol protocol = new ProtocolFactory(conf).getProtocol("file:");			

			// Déclaration des informations du document
			Date dtEncours = new Date();
			
			// On parcour tous les fichiers du répertoires de référence pour les indexer
			for  (int i = 0; i < vctDoc.size(); i++) {
				File file = (File)vctDoc.get(i);
                try {
                	// On ignore les fichiers commençant par '.' comme par exemple les fichiers temporaires de word '.~xxx.doc'
                	if  (!file.getName().substring(0, 1).equals(".")) {
	                	// Préparation et indexation
	                    writer.setMaxFieldLength((int)file.length() + 1);	                    
	                    org.apache.lucene.document.Document docLucene = new org.apache.lucene.document.Document();
	                    
	                    // On indexe les valeur du document	                    
	                    docLucene.add(new Field("NAMEDOCUMENT", new StringBuffer(String.valueOf(urlEquivalent)).append(file.getAbsolutePath()).toString(), Field.Store.YES, Field.Index.NO));	// Nom du document
	                    // The indexing day is stored as validity. These files therefore pass a
	                    // validity filter only for dates on or before the last full reindexing.
	                    docLucene.add(new Field("VALIDITEDOCUMENT", DateFormater.getDateTime(dtEncours, "yyyyMMdd"), Field.Store.YES, Field.Index.UN_TOKENIZED));					// Date de validité
	                    docLucene.add(new Field("DTMODIFDOCUMENT", DateFormater.getDateTime(dtEncours, "dd/MM/yy - HH:mm:ss"), Field.Store.YES, Field.Index.NO));					// Date de modification
	                    
	                    // On indexe le contenu du fichier
	                    String urlString = new StringBuffer("file:").append(file.getAbsolutePath()).toString();
	                    Content cont = protocol.getProtocolOutput(new UTF8(urlString), new CrawlDatum()).getContent();
	                    Parse parse = new ParseUtil(conf).parse(cont);
	                    
	                    // The title comes from the parsed metadata, or is "Sans titre" when absent
	                    // or empty.
	                    docLucene.add(new Field("TXTDOCUMENT", ((parse.getData().getTitle() != null && !parse.getData().getTitle().equals("")) ? parse.getData().getTitle() : "Sans titre").toLowerCase(), Field.Store.YES, Field.Index.TOKENIZED));
	                    // The display form is "title (file name)".
	                    docLucene.add(new Field("TITREAFFDOCUMENT", new StringBuffer((parse.getData().getTitle() != null && !parse.getData().getTitle().equals("") ? parse.getData().getTitle() : "Sans titre")).append(" (").append(file.getName()).append(")").toString(), Field.Store.YES, Field.Index.NO));
	                    String content = parse.getText();
	                    docLucene.add(new Field("contents", content.toLowerCase(), Field.Store.NO, Field.Index.TOKENIZED));	// Contenu indexé mais non stocké
	                    
	                    // Ajout document Lucene
		                writer.addDocument(docLucene);
		                Trace.printString("vdm.allomairie.application.BsThesaurus.indexationRepertoire", new StringBuffer("fichier \"").append(file.getAbsolutePath()).append("\" indéxé correctement").toString(), GlobalConst.ENABLE_LOG);
                	}
                } catch (Exception e) {
					e.printStackTrace();
					String strErr = new StringBuffer("Erreur durant l'indexation du fichier '").append(file.getName()).append("' dans le dossier '").append(file.getPath()).toString();
					Trace.printString("vdm.allomairie.application.BsThesaurus.indexationRepertoire", strErr, GlobalConst.ENABLE_LOG);
					vctErr.add(new StringBuffer(strErr).append("'\n").toString());
				}
			}		
		} catch (Exception e) { 
			e.printStackTrace();
			Trace.printErrString("vdm.allomairie.application.BsThesaurus.indexationRepertoire", e.getMessage());
		} finally {
			try {
				if (writer != null) {
					// Fermeture des flux
					writer.optimize();
					writer.close();					
				}
			} catch (IOException e) {
				e.printStackTrace();
				Trace.printErrString("vdm.allomairie.application.BsThesaurus.indexationDocument", e.getMessage());
			}			
		}
		return vctErr;						
	}
	
	
	/**
	 * Parcour l'arborescence des répertoires et ajoute les fichiers contenus à vctDocuments
	 * 
	 * @param root
	 * @param vctDocuments
	 */
	private static void parcoursArborescence(String root, Vector vctDocuments) {
		// Depth-first walk. listFiles returns null for a plain file or an unreadable directory, so
		// only files are added and directories never are.
		File f = new File(root);
        File[] children = f.listFiles();
        if  (children != null) {
			for (int i=0; i<children.length;i++) {
				parcoursArborescence(children[i].getAbsolutePath(), vctDocuments);
			}        	
        }
        if  (f.isFile()) {
        	vctDocuments.add(f);
		}
	}	
	
	
	/**
	 * Charge les types de documents possibles
	 * 
	 * @return Vector
	 */
	public static Vector chargerListTypeDocument() {
		Vector vct = new Vector();
		
		DocumentTypeDAO documentTypeDAO = DocumentTypeDAO.getInstance();
		List list = documentTypeDAO.findAllByLibelle();
		// Slot 0 holds an empty id with a prompt label; an empty type id means no type filter in
		// rechercheListDocuments. Each row is read as {id, label}.
		String[] idType = new String[list.size()+1];
		String[] libType = new String[list.size()+1];
		idType[0] = ""; libType[0] = "Sélectionnez un type";
		for (int i = 0; i < list.size(); i++) {
			Object[] obj = (Object[]) list.get(i);
			idType[i+1] = obj[0].toString();
			libType[i+1] = (String) obj[1];
		}	
		vct.add(idType);
		vct.add(libType);
		return vct;
	}

	
	/**
	 * Efface le fichier ainsi que son index
	 * 
	 * @param idDoc
	 * @return String
	 */
	public static String effacerDocument(Integer idDoc) {
		String er = "";
		
		// On récupère le document
		DocumentDAO docDAO = DocumentDAO.getInstance();
		Vector vctTr = docDAO.creerTransaction();
		Session s = (Session)vctTr.get(0);
		Transaction t = (Transaction)vctTr.get(1);		
		try {
			String index = new StringBuffer(String.valueOf(GlobalConst.PATH_APPLI)).append("/").append(GlobalConst.PATH_DOCUMENT).append("/").append(GlobalConst.PATH_THESAURUS).append("/").append(GlobalConst.PATH_INDEXATION).append("/").toString();
			String rep = new StringBuffer().append(GlobalConst.PATH_APPLI).append("/").append(GlobalConst.PATH_DOCUMENT).append("/").append(GlobalConst.PATH_THESAURUS).append("/").toString();

			// On supprime tout d'abord le document de la base
			Document doc = docDAO.load(idDoc, s);
			File file = new File(new StringBuffer(rep).append(FonctionUtil.formatNumFiche(doc.getIdDocument().toString())).append("/").append(doc.getNom()).toString());			
			// The database row and the file are deleted only when the file exists. Removal from
			// the index is attempted in every case.
			boolean fichierPresent = file.isFile();
			if  (fichierPresent) {
				docDAO.delete(idDoc, s);
				Trace.printString("vdm.allomairie.application.BsThesaurus.effacerDocument", new StringBuffer("Document ").append(idDoc).append(" effacer").toString(), GlobalConst.ENABLE_LOG);
			}
			
			// Ensuite on retire  le nom du fichier de l'index
	        Directory directory = FSDirectory.getDirectory(index, false);
	        IndexReader reader = IndexReader.open(directory);

	        // On indique le critère de suppression 
	        Term term = new Term("IDDOCUMENT", idDoc.toString());
	        // If the write lock is held elsewhere, the entry stays in the index and no error is
	        // raised.
	        if (!IndexReader.isLocked(directory)) {
	        	int deleted = reader.deleteDocuments(term);
	        	if  (deleted > 0) {
	        		Trace.printString("vdm.allomairie.application.BsThesaurus.effacerDocument", new StringBuffer("Document ").append(idDoc).append(" retiré de l'index").toString(), GlobalConst.ENABLE_LOG);
	        	}
	        }
	        reader.close();
			directory.close();			
			// The commit follows the index step, so an exception there rolls back the database
			// delete and returns the mapped error message. The file is removed only once committed.
			docDAO.commit(t);
			if  (fichierPresent) {
				// On supprime ensuite le document
		        file.delete();
		        
		        // On supprime le dossier contenant le document
		        File dossier = new File(new StringBuffer(String.valueOf(file.getParent())).append("/").toString());
		        // File.delete removes a directory only when it is empty, so a folder still holding
		        // files stays.
		        dossier.delete();
		        Trace.printString("vdm.allomairie.application.BsThesaurus.effacerDocument", new StringBuffer("fichier ").append(file.getName()).append(" effacer du repertoire").toString(), GlobalConst.ENABLE_LOG);
			}
		} catch (Exception e) {
			Trace.printErrString("vdm.allomairie.application.BsThesaurus.effacerDocument", e.getMessage());
			e.printStackTrace();
			docDAO.unCommit(t);
			return HibernateErreur.recupErreur(e);
		} 
		return er;
	}
	
	
	/**
	 * Charge le document complet
	 * 
	 * @param idDocument
	 * @return Document
	 */
	public static Document chargerDocument(Integer idDocument) {
		Document doc = new Document();
		try {
			DocumentDAO docDAO = DocumentDAO.getInstance();
			// On failure the caller gets an empty Document rather than an exception.
			doc = docDAO.load(idDocument);
		} catch (Exception e) {
			Trace.printErrString("vdm.allomairie.application.BsThesaurus.chargerDocument", e.getMessage());
			e.printStackTrace();
		}
		return doc;
	}
	
	
	/**
	 * Récupère le document (seulement les champs utiles/vides pour la modification)
	 * 
	 * @param idDocument
	 * @return Document
	 */
	public static Document chargerPartielDocument(Integer idDocument) {
		Document doc = new Document();
		try {
			DocumentDAO docDAO = DocumentDAO.getInstance();
			doc = docDAO.loadPartielById(idDocument);
		} catch (Exception e) {
			Trace.printErrString("vdm.allomairie.application.BsThesaurus.chargerPartielDocument", e.getMessage());
			e.printStackTrace();
		}
		return doc;
	}
	
	
	/**
	 * Enregistre le document, copie le fichier dans le répertoire du document et l'indexe
	 * 
	 * @param doc
	 * @param file
	 * @return String
	 */
	public static String enregistrerDocument(Document doc, FormFile file) {
		String er = "";
		DocumentDAO docDAO = DocumentDAO.getInstance();
		Transaction tr = null;
		try {
			String oldNom = "";
			
			Vector vctTr = docDAO.creerTransaction();
			Session s = (Session)vctTr.get(0);
			Transaction t = (Transaction)vctTr.get(1);				
			
			tr = t;
			// On enregistre le document
			boolean update = false;
			// A non-null id means update. The stored name is read before the update so the old
			// file can still be found.
			if  (doc.getIdDocument() != null) {
				// On enregistre le nom du document avant modification
				oldNom = docDAO.findNomDocumentById(doc.getIdDocument(), s);
				
				// Mise a jour
				docDAO.update(doc, s);
				update = true;
			} else {
				// Ajout
				docDAO.save(doc, s);
			}
			
			// On enregistre le fichier dans le répertoire du document
			try {
		        // A new document relies on save having assigned its id.
		        File rep = new File(new StringBuffer().append(GlobalConst.PATH_APPLI).append("/").append(GlobalConst.PATH_DOCUMENT).append("/").append(GlobalConst.PATH_THESAURUS).append("/").append(FonctionUtil.formatNumFiche(doc.getIdDocument().toString())).append("/").toString());
		        if  (!rep.isDirectory()) {
		        	rep.mkdir();
		        }
		        
		        // Fichier destination du document à uploader (doit rester dans le répertoire du document)
		        File destination = null;
		        if (file != null) {
		        	// fichierDansRepertoire throws IOException when the name leaves the folder.
		        	// That ends in the catch below, which rolls back and returns "indexation".
		        	destination = fichierDansRepertoire(rep, doc.getNom());
		        }
		        
		        // Si on est sur le cas d'une modification et pas seulement d'une modification du libellé du document
		        if  (update) {
			        File oldFile = new File(new StringBuffer(rep.getAbsolutePath()).append("/").append(oldNom).toString());
			        if (oldFile.isFile()) {
			        	// Si le doc à uploader est != null
			        	if (file != null) { 
			        	 	// On supprime l'ancien fichier, remplacé par le nouveau
			        		oldFile.delete();
			        	}
			        }
		        }
		        
				// On uploade le fichier
				 if (file != null) {
					 if (!copier(file, destination)) {
						 throw new IOException(new StringBuffer("Copie du fichier impossible : ").append(doc.getNom()).toString());
					 }
				 }
									 				 
				 // On ajoute (ou met à jour le document dans l'index)
				 Vector vctDoc = new Vector();
				 vctDoc.add(doc);
				 // Indexing runs before the commit, with its own writer. Indexing errors do not
				 // roll back the save: they send a message and return "indexation".
				 Vector vctErr = indexationDocument(vctDoc, false, s);
				 docDAO.commit(t);
				 
				 // On envoi un message d'erreur à qui de droit
				 if  (vctErr.size() > 0) {
					 envoyerMessageErreur(vctErr, false);
					 er = "indexation";
				 }				 
			} catch (Exception e) {
				Trace.printErrString("vdm.allomairie.application.BsThesaurus.enregistrerDocument", e.getMessage());
				e.printStackTrace();
				er = "indexation";
				docDAO.unCommit(t);
			}			
			return er;			
		} catch (Exception e) {
			Trace.printErrString("vdm.allomairie.application.BsThesaurus.enregistrerDocument", e.getMessage());
			e.printStackTrace();
			if (tr != null) {
				docDAO.unCommit(tr);
			}
			return HibernateErreur.recupErreur(e);
		}
	}
	
	
	/**
	 * Construit le fichier nommé nom dans le répertoire rep, en vérifiant qu'il ne sort pas de ce répertoire
	 * 
	 * @param rep
	 * @param nom
	 * @return File
	 * @throws IOException
	 */
	private static File fichierDansRepertoire(File rep, String nom) throws IOException {
		// Canonical paths resolve ".." and links. Adding the separator to the base keeps a sibling
		// folder such as "12b" from passing as "12". With rep /a/12, a name "../13/x" resolves to
		// /a/13/x and is rejected.
		File fichier = new File(new StringBuffer(rep.getAbsolutePath()).append("/").append(nom).toString());
		String base = rep.getCanonicalPath() + File.separator;
		if (!fichier.getCanonicalPath().startsWith(base)) {
			throw new IOException(new StringBuffer("Nom de fichier invalide : ").append(nom).toString());
		}
		return fichier;
	}
	
	
	/**
	 * Envoi un message d'erreur d'indexation aux utilisateurs du profil de gestion des documents
	 * 
	 * @param vctErr
	 * @param auto
	 */
	private static void envoyerMessageErreur(Vector vctErr, boolean auto) {
		try {
			Message message = new Message();
		
			// Déclaration des informations du Message
			Date date = new Date();
	 		message.setDtCreation(date);
	 		// The sender is the application's default user. The recipients are all users holding
	 		// the GESTION_DOCUMENTS profile, whose ids come back as Integer.
	 		message.setCreateur(GlobalConst.PARAM_APPLI.getUtilisateurDefaut());
	 		message.setObjet(new StringBuffer("Problème indexation ").append(auto ? "automatique" : "").append(" du ").append(DateFormater.getDateTime(date, "dd/MM/yyyy à HH:mm")).toString());
	 		
	 		// Construction des données du libellé du message
	 		String msg = "";
	 		for (int i = 0; i < vctErr.size(); i++) {	
	 			msg = new StringBuffer(msg).append((String)vctErr.get(i)).toString();
	 		}
	 		
	 		message.setTxtMessage(new StringBuffer("Indexation ").append(auto ? "automatique" : "").append(" du ").append(DateFormater.getDateTime(date, "dd/MM/yyyy à HH:mm")).append("\n").append(msg).toString());
	 		message.setPriorite(GlobalConst.PARAM_APPLI.getPrioriteUrgent());
	 		
	 		ProfilTypeDAO profilTypeDAO = ProfilTypeDAO.getInstance();
	 		ProfilType profilType = profilTypeDAO.load(ProfilType.GESTION_DOCUMENTS.getIdProfilType());
	 		message.setDestInit(profilType.getLibProfilType());
	 		
	 		// Récupération des destinataires du message
	 		Vector vctDestinataires = new Vector();
			ProfilDAO profilDAO = ProfilDAO.getInstance();
			List listDest = profilDAO.findUtilisateurByProfil(profilType.getIdProfilType());
			for (int i = 0; i < listDest.size(); i++){
				Integer idUtil = (Integer)listDest.get(i);
				vctDestinataires.add(new Utilisateur(idUtil));
			}
	 			
	 		// Envoi du message (pour chaque utilisateur)
	 		BsCommun.envoyerMessage(message, vctDestinataires);		
	 		
	 		// The caller's vector is cleared only after a successful send; on failure it keeps its
	 		// entries.
	 		vctErr.clear();
		} catch (Exception e) {
			Trace.printErrString("vdm.allomairie.application.BsThesaurus.envoieMessageErreur", e.getMessage());
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Envoi un message au createur de la fiche
	 * 
	 * @param numFiche
	 * @param doc
	 */
	public static void envoyerMessageToCreateurFiche(Integer numFiche, Document doc, Utilisateur utilisateurCourant) {
		try {
			Message message = new Message();
		
			// Déclaration des informations du Message
			Date date = new Date();
	 		message.setDtCreation(date);
	 		message.setCreateur(utilisateurCourant);
	 		message.setObjet(new StringBuffer("Ajout d'un document à la fiche N°").append(numFiche).toString());
	 		
	 		// Construction des données du libellé du message
	 		message.setTxtMessage(new StringBuffer("Le document '").append(doc.getNom()).append("' a été rajouté à la fiche N°").append(numFiche).append(" par l'utilisateur '").append(doc.getCreateur().getLibUtilisateur()).append("' le ").append(DateFormater.getDateTime(doc.getDtCreation(), "dd/MM/yyyy à HH:mm")).toString());
	 		message.setPriorite(GlobalConst.PARAM_APPLI.getPrioriteUrgent());
	 		
	 		FicheDAO ficheDAO = FicheDAO.getInstance();
	 		Fiche fiche = ficheDAO.load(numFiche);	 		
	 		message.setDestInit(fiche.getCreateur().getLibUtilisateur());
	 		
	 		// Lien avec la fiche
	 		message.setFiche(fiche);
	 		
	 		// Récupération du créateur de la fiche
	 		Vector vctDestinataires = new Vector();
	 		// Only the creator of the fiche receives it.
	 		vctDestinataires.add(fiche.getCreateur());
			
	 		// Envoi du message (pour chaque utilisateur)
	 		BsCommun.envoyerMessage(message, vctDestinataires);		
		} catch (Exception e) {
			Trace.printErrString("vdm.allomairie.application.BsThesaurus.envoieMessageToCreateurFiche", e.getMessage());
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Copie le fichier source dans le fichier destination
	 * @param source
	 * @param destination
	 * @return boolean
	 */
	public static boolean copier(FormFile source, File destination) {
	    boolean resultat = false;
	    InputStream sourceFile = null;
	    FileOutputStream destinationFile = null;
	    try {
	        sourceFile = source.getInputStream();
	        destinationFile = new FileOutputStream(destination);
	        // 512 × 1024 = 524,288 bytes per read.
	        byte[] buffer = new byte[512 * 1024];
			int nbLecture;
	        while ((nbLecture = sourceFile.read(buffer)) != -1){
	            destinationFile.write(buffer, 0, nbLecture);
	        }
	        resultat = true;
	    } catch (FileNotFoundException f) {
	        f.printStackTrace();
	        Trace.printErrString("vdm.allomairie.application.BsThesaurus.copier", f.getMessage());
		} catch (IOException e) {
	        e.printStackTrace();
	        Trace.printErrString("vdm.allomairie.application.BsThesaurus.copier", e.getMessage());
	    } finally {
	        try {
	        	// If opening a stream failed, its variable is still null. The exception that
	        	// raises is caught here, so the other stream is still closed.
	        	sourceFile.close();
	        } catch (Exception e) {
	        	e.printStackTrace();
	        	Trace.printErrString("vdm.allomairie.application.BsThesaurus.copier", e.getMessage());
	        }
	        try {
	        	destinationFile.close();
	        } catch (Exception e) {
	        	e.printStackTrace();
	        	Trace.printErrString("vdm.allomairie.application.BsThesaurus.copier", e.getMessage());
	        }
	    }
	    return resultat;
	}

	
	
	/**
	 * Enregistre le document et la solution
	 * 
	 * @param idDocument
	 * @param idObjet
	 * @param idProbleme
	 * @return String
	 */
	public static String ajouterNomenclatureDocument(Integer idDocument, Integer idObjet, Integer idProbleme) {
		String er = "";
		try {
			NomenSolutionDAO solutionDAO = NomenSolutionDAO.getInstance();
			NomenSolution solution = new NomenSolution();
			solution.setDocument(new Document(idDocument));
			// NomenclaturePK takes the problem before the object, the reverse of this method's
			// parameter order. Only HibernateException is caught.
			NomenclaturePK nomenPK = new NomenclaturePK(new Probleme(idProbleme), new Objet(idObjet));
			solution.setNomenclature(new Nomenclature(nomenPK));
			solutionDAO.save(solution);
			return er;
		} catch (HibernateException e) {
			Trace.printErrString("vdm.allomairie.application.BsThesaurus.ajouterNomenclatureDocument", e.getMessage());
			e.printStackTrace();
			return HibernateErreur.recupErreur(e);
		}		
	}	
	
	
	/**
	 * Construit une liste de lignes de trois éléments : le premier contient l'id de l'objet, le second l'id
	 * du problème et le troisième le libellé du couple objet problème
	 * 
	 * @param doc
	 * @return Vector
	 */
	public static Vector chargerListNomenSolution(Document doc) {
		Vector vct = new Vector();
		Iterator it = doc.getNomenclatures().iterator();
		while (it.hasNext()) {
			Nomenclature nomen = (Nomenclature) it.next();
			String[] ligne = new String[3];
			ligne[0] = nomen.getId().getObjet().getIdObjet().toString();
			ligne[1] = nomen.getId().getProbleme().getIdProbleme().toString();
			ligne[2] = new StringBuffer(String.valueOf(nomen.getId().getObjet().getLibObjet())).append(" - ").append(nomen.getId().getProbleme().getLibProbleme()).toString();
			vct.addElement(ligne);
		}			
		return vct;
	}	

	
	/**
	 * Supprime un couple objet probleme
	 * 
	 * @param idDocument
	 * @param idObjet
	 * @param idProbleme
	 * @return String
	 */
	public static String effacerNomenclatureDocument(Integer idDocument, Integer idObjet, Integer idProbleme) {
		String er = "";
		try {
			NomenSolutionDAO solutionDAO = NomenSolutionDAO.getInstance();
			NomenSolution solution = new NomenSolution();
			solution.setDocument(new Document(idDocument));
			NomenclaturePK nomenPK = new NomenclaturePK(new Probleme(idProbleme), new Objet(idObjet));
			solution.setNomenclature(new Nomenclature(nomenPK));
			solutionDAO.delete(solution);
			return er;
		} catch (HibernateException e) {
			Trace.printErrString("vdm.allomairie.application.BsThesaurus.effacerNomenclatureDocument", e.getMessage());
			e.printStackTrace();
			return HibernateErreur.recupErreur(e);
		}
	}	
	
}
