/*
 * Builds fixed-width ticketing interface files for each manifestation and delivers them, and
 * manages the code-mapping rows those files depend on. The no-argument generateFileInterface keeps
 * the manifestations whose frequency matches today's date, then hands their ids to the overload.
 * For each manifestation the overload loads the pending tickets, resolves a product, category and
 * tariff code for each ticket, and writes them through generateTempFile and writeFile. It then
 * delivers the file with envoyerFichier and marks those tickets as sent. Failures mark tickets in
 * error and alert users with the parameter-management profile through envoyerMessageErreur. The
 * remaining methods list, add and delete the category and tariff mapping rows; all members are
 * static, and they share only the logger.
 */
package vdm.allomairie.application;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import net.sf.hibernate.ObjectNotFoundException;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.log4j.Logger;

import vdm.allomairie.mapping.ComplementDAO;
import vdm.allomairie.mapping.FicheAgendaBilletDAO;
import vdm.allomairie.mapping.FicheAgendaDAO;
import vdm.allomairie.mapping.InterfaceCategorieDAO;
import vdm.allomairie.mapping.InterfaceTarifDAO;
import vdm.allomairie.mapping.JustificatifDAO;
import vdm.allomairie.mapping.ManifestationDAO;
import vdm.allomairie.mapping.ProfilDAO;
import vdm.allomairie.mapping.ProfilTypeDAO;
import vdm.allomairie.mapping.TarifDAO;
import vdm.allomairie.metier.BilletComplement;
import vdm.allomairie.metier.Complement;
import vdm.allomairie.metier.FicheAgenda;
import vdm.allomairie.metier.FicheAgendaBillet;
import vdm.allomairie.metier.FicheAgendaComplement;
import vdm.allomairie.metier.InterfaceCategorie;
import vdm.allomairie.metier.InterfaceCategoriePK;
import vdm.allomairie.metier.InterfaceStatut;
import vdm.allomairie.metier.InterfaceTarif;
import vdm.allomairie.metier.InterfaceTarifPK;
import vdm.allomairie.metier.Justificatif;
import vdm.allomairie.metier.Manifestation;
import vdm.allomairie.metier.Message;
import vdm.allomairie.metier.ProfilType;
import vdm.allomairie.metier.StatFrequence;
import vdm.allomairie.metier.Tarif;
import vdm.allomairie.metier.Utilisateur;
import vdm.allomairie.util.FonctionUtil;
import vdm.allomairie.util.GlobalConst;
import vdm.allomairie.util.HibernateErreur;
import vdm.allomairie.util.VoInterface;
import vdm.framework.util.Trace;

public class BsManifestation {
	
	private static final Logger log = Logger.getLogger(BsManifestation.class);
	
	/**
	 * Writes one record per VoInterface. Each record is built by appending fields in a fixed
	 * order: product code right-padded to 10, the date as yyyy-MM-dd, a space and HH:mm, "V", the
	 * tariff code left-padded to 2, the category right-padded to 10, filler fields, three spaces
	 * and the ticket reference zero-padded to 16. If the product code, date, time, tariff,
	 * category or fiche agenda number is missing, the record is dropped without any error. Because
	 * padding never truncates, a value longer than its width shifts every later column.
	 */
	private static void writeFile(Writer output,Vector vctInterfaces) throws IOException{
		StringBuffer buffer =  new StringBuffer ();
		boolean allInfo = true;
		
		for(int i=0; i<vctInterfaces.size();i++){
			VoInterface voInterface = (VoInterface)vctInterfaces.get(i);
			
			buffer = new StringBuffer();
			// The buffer and allInfo are reset here, so a missing field only drops the current
			// record and never the next one.
			allInfo = true;
			
			
			/*debut du fichier*/
			/**********************************/
			/*gestion des champs de plage contigue*/
			
			//ligne1
			if(voInterface.getCodeProduit() == null)
				allInfo = false;
			else
				buffer.append(padding (voInterface.getCodeProduit(),false," ",10));
			
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			SimpleDateFormat heureFormat = new SimpleDateFormat("HH:mm");

			//ligne 2
			if(voInterface.getBillet().getFicheAgenda().getAgendaParamNb() != null && voInterface.getBillet().getFicheAgenda().getAgendaParamNb().getDtRdv() != null)
				buffer.append(dateFormat.format( voInterface.getBillet().getFicheAgenda().getAgendaParamNb().getDtRdv()));
			else
				allInfo = false;
					
			// The time is appended with a leading space, so date and time together fill 16
			// characters, for example "2024-03-05 14:30".
			if(voInterface.getBillet().getFicheAgenda().getAgendaParamNb() != null && voInterface.getBillet().getFicheAgenda().getAgendaParamNb().getHeureDeb() != null)
				buffer.append( (new StringBuffer (" ")).append(heureFormat.format( voInterface.getBillet().getFicheAgenda().getAgendaParamNb().getHeureDeb()) ).toString() );
			else
				allInfo = false;
			
			//ligne3
			buffer.append(new String ("V"));
			
			//ligne4
			if(voInterface.getCodeTarif() == null)
				allInfo = false;
			else
				buffer.append(padding (voInterface.getCodeTarif(),true," ",2));
			
			//ligne5
			if(voInterface.getCodeCategorie() == null)
				allInfo = false;
			else
				buffer.append(padding (voInterface.getCodeCategorie(),false," ",10));
			
			
			//ligne6
			buffer.append(padding ("",true,"0",10));
			
			//ligne7
			buffer.append(padding ("xxxx",false," ",4));
			
			//ligne8
			buffer.append(padding ("xxxx",true,"0",4));
			
			//ligne9
			buffer.append(padding ("xxxx",true,"0",4));
			
			//ligne10
			buffer.append(padding ("",true,"0",10));
			
			//ligne11
			//fin de la plage
			
			/*fin gestion des champs de plage contigue*/
			/**********************************/
		
			
			
			/**********************************/			
			/*gestion des champs de plage vide*/
			
			//ligne12
			buffer.append(padding ("",false," ",3));
			
			//ligne13
			if (voInterface.getBillet().getFicheAgenda() == null || voInterface.getBillet().getFicheAgenda().getNbFicheAgenda() == null)
				allInfo = false;
				
			
			// The reference is appended even when the record will be dropped, because allInfo is
			// only checked at the end. Reference "123" becomes "0000000000000123".
			buffer.append(padding (voInterface.getBillet().getReference(),true,"0",16));
			
			/*fin gestion des champs de plage vide*/
			
			
			if(allInfo) {
				output.write( buffer.toString() );
				// Records are separated by a bare carriage return, with no line feed. The FTP
				// transfer in ftpExportDataFiles uses the client's default type, so these bytes
				// are sent unchanged only if that mode leaves them alone.
				output.write("\r");
			}
		}
		
		

		
	}
	
	/**
	 * Extends txt to taille characters by adding pad on the left when gauche is true and on the
	 * right otherwise; longer text is returned as is. The loop runs once per missing character, so
	 * a pad of more than one character overshoots the width. For example, padding("7", true, " ",
	 * 2) returns " 7". A null txt throws a NullPointerException.
	 */
	public static String padding (String txt
			, boolean gauche
			, String pad
			, int taille
		) {
		
		if (txt.length()<taille) {
			
			for(int i=txt.length();i<taille;i++)
			{
				if(gauche)
					txt = pad + txt;
				else
					txt = txt + pad;
			}
			
			return txt;
		}
		
		return txt;
	}
	
	/**
	 * Creates the file in the manifestation's own interface folder and fills it through writeFile.
	 * It returns null when any IOException occurs, and generateFileInterface treats that null as a
	 * generation error.
	 */
	public static File generateTempFile(String fileName, Vector vctInterfaces , Integer idManifestation) {
		Writer output = null;
		File file = null;
	    try {

			File dossier = new File(GlobalConst.PATH_APPLI+"/"+GlobalConst.PATH_DOCUMENT +"/"+GlobalConst.PATH_INTERFACE+"/"+idManifestation+"/" );
			// mkdir creates only the last folder level; if that fails, the FileWriter below throws
			// and the method returns null.
			if(!dossier.isDirectory())
				dossier.mkdir();
			
			Date date = new Date();
			
			// le premier "?" du masque est remplace par l'horodatage
			int pos = fileName.indexOf("?");
			// Only the first "?" is replaced, with the epoch milliseconds, so "BIL?.txt" becomes
			// "BIL<millis>.txt". A "?" at index 0 is kept because the test is pos > 0.
			if(pos > 0)
				fileName = fileName.substring(0,pos)+date.getTime()+fileName.substring(pos+1,fileName.length());
			
			file = new File(dossier.getAbsolutePath()+"/"+fileName);
			
			output = null;
		       
			output = new BufferedWriter(new FileWriter(file));		
		    writeFile(output , vctInterfaces);	    

			output.close();
			
			System.out.println("Your file has been written at " + file.getAbsolutePath());
			
	    } catch (IOException e) {
	      e.printStackTrace();
	      System.err.println(e);
	      file = null;
	    } finally {
	      // This second close covers the case where writeFile threw before the explicit close;
	      // closing an already closed BufferedWriter has no effect.
	      if (output != null) {
	        try {
	          output.close();
	        } catch (IOException ex) {
	        }
	      }
	    }
	    
	    return file;

	  }
	
	/**
	 * Entry point for the scheduled export. Each row returned by findActifsByFreqOrdre holds the
	 * manifestation id in slot 0 and its frequency id in slot 1. A manifestation is kept when its
	 * frequency matches the current date, and the kept ids are then exported together in automatic
	 * mode with no date bounds.
	 */
	public static void generateFileInterface() {
		
		Vector vct = new Vector();
		
		log.info("Debut de l'interface billeterie");
		System.out.println("Debut interface");
		
		ManifestationDAO manifDAO = ManifestationDAO.getInstance();  
        List list = manifDAO.findActifsByFreqOrdre();
        
        //Recup date du jour
        Calendar cal = Calendar.getInstance();
         
        // DAY_OF_WEEK follows the Calendar constants (SUNDAY=1 through SATURDAY=7), so LUNDI is
        // matched by 2 and DIMANCHE by 1. QUINZAINE matches days 1 and 16. MENSUEL matches day 1.
        // TRIMESTRIEL matches day 1 of January, April, July and October, SEMESTRIEL day 1 of
        // January and July, and ANNUEL day 1 of January.
        for(int i=0; i<list.size();i++){
        	Object[] obj = (Object[])list.get(i);
        	
        	Integer idFrequence= (Integer)obj[1];
        	
        	boolean ok = false;
        	
        	if(idFrequence.equals(StatFrequence.JOURNALIER.getIdStatFrequence()))
        		ok= true; 
        	else if(idFrequence.equals(StatFrequence.LUNDI.getIdStatFrequence()) && cal.get(Calendar.DAY_OF_WEEK) == 2 )
        		ok= true;
        	else if(idFrequence.equals(StatFrequence.MARDI.getIdStatFrequence()) && cal.get(Calendar.DAY_OF_WEEK) == 3 )
        		ok= true;
        	else if(idFrequence.equals(StatFrequence.MERCREDI.getIdStatFrequence()) && cal.get(Calendar.DAY_OF_WEEK) == 4 )
        		ok= true;
        	else if(idFrequence.equals(StatFrequence.JEUDI.getIdStatFrequence()) && cal.get(Calendar.DAY_OF_WEEK) == 5 )
        		ok= true;
        	else if(idFrequence.equals(StatFrequence.VENDREDI.getIdStatFrequence()) && cal.get(Calendar.DAY_OF_WEEK) == 6 )
        		ok= true;
        	else if(idFrequence.equals(StatFrequence.SAMEDI.getIdStatFrequence()) && cal.get(Calendar.DAY_OF_WEEK) == 7 )
        		ok= true;
        	else if(idFrequence.equals(StatFrequence.DIMANCHE.getIdStatFrequence()) && cal.get(Calendar.DAY_OF_WEEK) == 1 )
        		ok= true;
        	else if(idFrequence.equals(StatFrequence.QUINZAINE.getIdStatFrequence()) && (cal.get(Calendar.DATE) == 1 || cal.get(Calendar.DATE) == 16 ))
        		ok= true;
        	else if(idFrequence.equals(StatFrequence.MENSUEL.getIdStatFrequence()) && cal.get(Calendar.DATE) == 1 )
        		ok= true;
        	else if(idFrequence.equals(StatFrequence.TRIMESTRIEL.getIdStatFrequence()) && cal.get(Calendar.DATE) == 1 && 
        			(cal.get(Calendar.MONTH) == Calendar.JANUARY||cal.get(Calendar.MONTH) == Calendar.APRIL||cal.get(Calendar.MONTH) == Calendar.JULY||cal.get(Calendar.MONTH) == Calendar.OCTOBER))
        		ok= true;
        	else if(idFrequence.equals(StatFrequence.SEMESTRIEL.getIdStatFrequence()) && cal.get(Calendar.DATE) == 1 && 
        			(cal.get(Calendar.MONTH) == Calendar.JANUARY||cal.get(Calendar.MONTH) == Calendar.JULY))
        		ok= true;
        	else if(idFrequence.equals(StatFrequence.ANNUEL.getIdStatFrequence()) && cal.get(Calendar.DATE) == 1 && 
        			(cal.get(Calendar.MONTH) == Calendar.JANUARY))
        		ok= true;
        		
        	if (ok)
        		vct.add((Integer)obj[0]);
        }
        
        // Passing null for both dates and true for auto lets the DAO query choose the tickets in
        // its automatic mode.
        Vector vctErreur = generateFileInterface(vct,null,null,true);
        
        if (vctErreur != null && vctErreur.size() >0){
        	// The overload adds the same message key once per failing manifestation, so this
        	// summary repeats that key once per failure. Each failing manifestation has already
        	// triggered its own detailed message inside the overload, so a failure produces two
        	// alerts.
        	String txt= "Une erreur c'est déroulé pendant le lancement de l'interface billeterie\r\npour les manifestations : ";
        	for(int i=0; i<vctErreur.size();i++)
        		txt = txt+" "+vctErreur.get(i).toString();
        	
        	envoyerMessageErreur(txt);
        	
        }
        
		
		log.info("FIN de l'interface billeterie");
		System.out.println("Fin de l'interface");
	}
	

	/**
	 * Processes each manifestation id independently, so one manifestation's failure does not stop
	 * the others. Tickets whose codes cannot be resolved are saved with status ERREUR and left out
	 * of the file, while the others are still exported. Tickets are marked INTERFACE_ENVOYER only
	 * after the file was written and envoyerFichier returned normally. The returned Vector holds
	 * one error key per failing manifestation and is empty when all succeed.
	 */
	public static Vector generateFileInterface(Vector vctManif , String dateDeb , String dateFin , boolean auto) {
		Vector vctErreur = new Vector();
		
		String txtErreur ="";
		
		for(int i=0; i<vctManif.size();i++){
			
			boolean erreur = false;
			
				Integer idManifestation= (Integer)vctManif.get(i);
				
				try {				
					FicheAgendaBilletDAO dao = FicheAgendaBilletDAO.getInstance();
							
					// The auto flag and the two date strings are passed unchanged to the ticket
					// query; the query returns ticket ids, and each ticket is then fully loaded
					// one by one.
					List listBillet = dao.findListBilletInterfaceByIdManif(idManifestation, auto , dateDeb ,dateFin);
						
					InterfaceCategorieDAO interfaceCategorieDAO = InterfaceCategorieDAO.getInstance();
					InterfaceTarifDAO interfaceTarifDAO = InterfaceTarifDAO.getInstance();
						
					Vector vctBillet = new Vector();
					
					for(int j=0; j<listBillet.size(); j++){
						Integer idFicheAgendaBillet = (Integer)listBillet.get(j);
						FicheAgendaBillet billet = dao.loadCompletById(idFicheAgendaBillet);
						
						
						try {
							VoInterface voInterface = new VoInterface();
							
							voInterface.setBillet(billet);
							
														
							//recupere le code produit de la manifestation
							voInterface.setCodeProduit(billet.getFicheAgenda().getFiche().getNomenclature().getAgenda().getCodeProduit());						
							
							//code categorie pour le couple justificatif + manifestation
							InterfaceCategoriePK categoriePK = new InterfaceCategoriePK();
							categoriePK.setJustificatif(billet.getJustificatif());
							categoriePK.setManifestation(billet.getManifestation());
							
							// The category code comes from the mapping row keyed by the ticket's
							// justificatif and manifestation. A missing row, like a missing tariff
							// row at 350, surfaces as ObjectNotFoundException and lands in the
							// first catch below.
							InterfaceCategorie categorie = interfaceCategorieDAO.load( categoriePK);
							voInterface.setCodeCategorie(categorie.getCategorieInterface());					
	
							//code tarif pour le couple tarif + liste de complements
							InterfaceTarifPK tarifPK = new InterfaceTarifPK();
							tarifPK.setManifestation(billet.getManifestation());
							// The tariff key must match exactly a concatTarifCompl stored through
							// ajouterManifestationInterfaceTarif, for example "12-3-7" for tariff
							// 12 with complements 3 and 7.
							tarifPK.setConcatTarifCompl(genereConcatTarifInterfaceByBillet(billet) );
								
							InterfaceTarif interfaceTarif = interfaceTarifDAO.load(tarifPK);
							voInterface.setCodeTarif(interfaceTarif.getTarifInterface());
	
							vctBillet.add(voInterface);
							
						} catch(ObjectNotFoundException ex){
							
							billet.setInterfaceStatut(InterfaceStatut.ERREUR);
							log.error("Erreur Interface Billet "+idFicheAgendaBillet+" - Code interface non défini pour le couple tarif + liste de compléments");
							txtErreur = txtErreur + "\r\n\r\n" +"Billet "+idFicheAgendaBillet +" - Code interface non défini pour le couple tarif + liste de compléments";
							// The failing ticket is persisted with status ERREUR right away, so
							// the export does not mark it sent along with the good tickets of the
							// same manifestation.
							dao.update(billet);
							erreur = true;
						} catch(Exception e) {							
							billet.setInterfaceStatut(InterfaceStatut.ERREUR);
							log.error("Erreur Interface Billet "+idFicheAgendaBillet+" "+e.toString());							
							txtErreur = txtErreur + "\r\n\r\n" +"Billet "+idFicheAgendaBillet +" "+e.toString();
							dao.update(billet);
							erreur = true;
						}
					}
					
					//recupere la manifestation
					ManifestationDAO manifestationDAO= ManifestationDAO.getInstance();
					// The manifestation is loaded here for its output file mask and its delivery
					// settings, which generateTempFile and envoyerFichier read.
					Manifestation manifestation = manifestationDAO.load(idManifestation);
					
					// When no ticket could be built, no file is produced and nothing is sent; the
					// manifestation counts as an error only if some ticket failed.
					if(vctBillet.size()>0){
						//GENERATION DU FICHIER
						File fichier = generateTempFile(manifestation.getMasqueFichierSortie(),vctBillet , manifestation.getIdManifestation());
						
						if(fichier != null){
							//ENVOI DU FICHIER PAR MAIL RESEAU FTP
							envoyerFichier(fichier ,manifestation );
							
							//MAJ du statut des billets
							for(int k=0; k<vctBillet.size(); k++){
								
								FicheAgendaBillet billet = ((VoInterface)vctBillet.get(k)).getBillet();
								
								//MAJ du billet
								billet.setInterfaceStatut(InterfaceStatut.INTERFACE_ENVOYER);
								
								//sauvegarde de la MAJ
								dao.update(billet);
								
							}			
						} else {
							erreur = true;
							log.error("Erreur durant la génération du fichier");
							txtErreur = txtErreur + "\r\n\r\n" +"Erreur durant la génération du fichier";
						}
	
					}
					
				}catch(Exception e){
					// Exceptions caught here, such as a failed query, a failed load or a failed
					// delivery, only set the flag; they add nothing to txtErreur, so the alert
					// sent below may carry just the header line.
					erreur = true;
					log.error("Erreur generateFileInterface "+e.toString());
					e.printStackTrace();					
				}
				
				if(erreur){
					vctErreur.add("interface.erreur.billeterie");
					txtErreur = "Erreur interface billeterie pour la manifestation "+ idManifestation +"\r\n" + txtErreur;
					envoyerMessageErreur(txtErreur);
				}
		}
		
		return vctErreur;
	}
	
	
	/**
	 * Builds the tariff lookup key: the tariff id, then "-" and the id of each ticket complement,
	 * then "-" and the id of each complement of the fiche agenda. Ids are taken in the iteration
	 * order of each collection, so the same set of complements in a different order gives a
	 * different key. With tariff 12, ticket complement 3 and agenda complement 7, the key is
	 * "12-3-7".
	 */
	public static String genereConcatTarifInterfaceByBillet(FicheAgendaBillet billet){
		
		String codeTarif ="";
		
		codeTarif = billet.getTarif().getIdTarif().toString();
		
		if(!billet.getComplementTarifs().isEmpty()){
			// Ajouter les compléments du billet
			Iterator it = billet.getComplementTarifs().iterator();
											
			for(int i=0; i <billet.getComplementTarifs().size(); i ++){
			    BilletComplement  billetComplement = (BilletComplement)it.next();
			    codeTarif += "-"+billetComplement.getId().getComplement().getIdComplement().toString();    
	        }
		}
		
		FicheAgendaDAO ficheAgendaDAO = FicheAgendaDAO.getInstance();
		// The fiche agenda is loaded again through its DAO, with all its data, to read its
		// complements instead of using the instance held by the ticket.
		FicheAgenda ficheAgenda = ficheAgendaDAO.loadCompletById(billet.getFicheAgenda().getIdFicheAgenda());
		
		if(!ficheAgenda.getComplements().isEmpty()){
			// Ajouter les compléments de la fiche agenda
			Iterator it = ficheAgenda.getComplements().iterator();
										
			for(int i=0; i < ficheAgenda.getComplements().size(); i ++){
				FicheAgendaComplement  ficheAgendaComplement = (FicheAgendaComplement)it.next();
			    codeTarif += "-"+ficheAgendaComplement.getId().getComplement().getIdComplement().toString();    
	        }
		}		
		
		return codeTarif;
	}

	/**
	 * Posts an urgent internal message to every user holding the parameter-management profile; the
	 * recipient label is the profile's name. Any exception is printed and ignored, so reporting an
	 * error never interrupts the export that called it.
	 */
	private static void envoyerMessageErreur(String txt) {

		try {
		//Message d'erreur destine aux gestionnaires des parametres
		Message message = new Message();
		message.setDtCreation(new Date());
		message.setCreateur(GlobalConst.PARAM_APPLI.getUtilisateurDefaut());
		message.setObjet("Erreur Interface billeterie");
		message.setPriorite(GlobalConst.PARAM_APPLI.getPrioriteUrgent());
		message.setTxtMessage(txt);
		
		// Recuperer la liste des utilisateur ayant le profil gestion des parametres
		ProfilTypeDAO profilTypeDAO = ProfilTypeDAO.getInstance();
		ProfilType profilType = profilTypeDAO.load(ProfilType.GESTION_PARAMETRES
				.getIdProfilType());
		message.setDestInit(profilType.getLibProfilType());
		
		ProfilDAO profilDAO = ProfilDAO.getInstance();
		List listDest = profilDAO.findUtilisateurByProfil(profilType.getIdProfilType());
		Vector vctDestinataires = new Vector();
		for(int j =0 ; j < listDest.size(); j++){
			Integer idUtil = (Integer)listDest.get(j);
			vctDestinataires.add (new Utilisateur(idUtil));
		}

		BsCommun.envoyerMessage(message, vctDestinataires);
		
		
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		
	}
	
	
	
	/**
	 * A channel is used only when its settings are present, and FTP needs all four of folder,
	 * login, password and server. Channels run in the order mail, network copy, FTP. The first
	 * failure stops the remaining channels and sends an alert, then is rethrown; a channel that
	 * already ran is not undone. If no channel is configured, nothing is sent and the method
	 * returns normally.
	 */
	private static void envoyerFichier(File fichier , Manifestation manifestation) {
		boolean reseau = false;
		boolean mail = false;
		boolean ftp = false;
		
		if(manifestation.getCheminReseau() != null)
			reseau = true;
		if(manifestation.getAdresseMail() != null)
			mail = true;
		if(manifestation.getDossierFTP() != null && manifestation.getLoginFTP() != null && manifestation.getMdpFTP() != null && manifestation.getServeurFTP() != null)
			ftp = true;
		
		
		try {
			//Envoi par mail
			if(mail){

				File [] arrayFile = {fichier};
						
				//Envoyer le fichier par e-mail
				FonctionUtil.sendMail
					(GlobalConst.EMETTEUR_MAIL_SANS_REPONSE
							, manifestation.getAdresseMail()
							, ""
							, GlobalConst.EMETTEUR_MAIL_AVEC_REPONSE
							, "Interface billeterie manifestation "+manifestation.getLibManifestation()
							, "Interface billeterie manifestation "+manifestation.getLibManifestation()+"\n"
							, arrayFile
							, GlobalConst.SERVEUR_SMTP
					);
			}
			
			//Envoi par réseau
			if(reseau){

				//enregistre le fichier dans un repertoire sur le reseau
				copierFichierDos(fichier.getAbsolutePath() , manifestation.getCheminReseau());
				
			}
					
			//Envoi par FTP
			if(ftp){

				ftpExportDataFiles(manifestation.getServeurFTP(),manifestation.getLoginFTP() ,manifestation.getMdpFTP(),manifestation.getDossierFTP(),fichier.getAbsolutePath());
				
			}
		}catch (Exception e){
			
			// The text lists every configured channel, not only the one that failed, followed by
			// the exception.
			String txtErreur ="Erreur pendant l'envoi du fichier d'interface pour "+manifestation.getLibManifestation()+"\r\nFichier : "+fichier.getAbsolutePath()+"\r\nEnvoi par "+(reseau?"reseau / ":"")+(mail?"e-mail / ":"")+(ftp?" FTP":"")+"\r\n\r\nErreur : "+e.toString();
			
			log.error(txtErreur);
			Trace.printString ( "vdm.allomairie.application.BsManifestation.copierFichierDos", txtErreur,GlobalConst.ENABLE_LOG );
			
			envoyerMessageErreur(txtErreur);			
			throw new RuntimeException(txtErreur, e);
		}
		
	}

	
	
/**
 * A destination folder receives the file under its source name. A failed copy throws an
 * IOException; otherwise this returns true.
 */
public static boolean copierFichierDos(String source , String destination) throws Exception{
	
	File fichierSource = new File(source);
	File fichierDestination = new File(destination);
	
	// comme la commande copy, une destination qui est un repertoire recoit le fichier sous son propre nom
	if (fichierDestination.isDirectory())
		fichierDestination = new File(fichierDestination, fichierSource.getName());
	
	// copierFichier reports failure only through its return value. Turning false into an
	// IOException here is what lets envoyerFichier's catch see a failed network copy.
	if (!copierFichier(fichierSource, fichierDestination))
		throw new IOException("Copie impossible vers " + fichierDestination.getAbsolutePath());
    
    Trace.printString ( "vdm.allomairie.application.BsManifestation.copierFichierDos", "fin de la copie du fichier", GlobalConst.ENABLE_LOG );
    return true;
}

/**
 * Returns true only when every byte was copied. Any IOException, including a missing source file
 * or destination folder, yields false instead of an exception. createNewFile creates the
 * destination if it is absent, and FileOutputStream then truncates any existing content before the
 * copy.
 */
public static boolean copierFichier(File source , File destination) throws Exception{
    boolean resultat = false;
  FileInputStream sourceFile = null;
  FileOutputStream destinationFile = null;

    try {
      destination.createNewFile();
      sourceFile = new FileInputStream(source);
      destinationFile = new FileOutputStream(destination);
      // Lecture par segment de 0.5Mo
      byte buffer[] = new byte[512 * 1024];
      int nbLecture;
      while ((nbLecture = sourceFile.read(buffer)) != -1) {
        destinationFile.write(buffer, 0, nbLecture);
      }
      // Copie réussie
      resultat = true;
    } catch (FileNotFoundException f) {
    } catch (IOException e) {
      e.toString();
    } finally {
    	// If opening the source failed, sourceFile is still null; the resulting
    	// NullPointerException is caught here, so the destination close below still runs.
    	try{
    		sourceFile.close();
    	} catch (Exception e){
    		e.toString();
    	}
    	try{
    		destinationFile.close();
    	} catch (Exception e){
    		
    	}
    }
  return resultat;
}

/**
 * Uploads a local file into destinationFolder under its own name. A refused login or an
 * inaccessible folder throws IOException, which envoyerFichier turns into an alert. A rejected
 * storeFile is only logged, so the caller still goes on to mark the tickets as sent.
 */
public static void ftpExportDataFiles(String server, String username, String password, String destinationFolder, String fileDownloaded) throws Exception {
	
        FTPClient ftp = new FTPClient();
        try {
        ftp.connect(server);
       	if (!ftp.login(username, password))
       		throw new IOException("Connexion FTP refusee sur le serveur :" + server);
       	if (!ftp.changeWorkingDirectory(destinationFolder))
       		throw new IOException("Dossier FTP inaccessible :" + destinationFolder);

       	log.info("Dossier "+ftp.printWorkingDirectory());
      	
        File file = new File(fileDownloaded);            
        // The input stream is closed in the inner finally even if storeFile throws; the outer
        // finally drops a connection left open by any exception after connect.
        FileInputStream fileInputStream = new FileInputStream(file);
        boolean succes = false;
        
		try{
			succes = ftp.storeFile(file.getName(), fileInputStream);
		}
		finally {
          fileInputStream.close();
		}
        
        if(!succes){
    		log.info("exportDataFiles -- fichier non transferé sur le serveur :" + server +" directory :" + destinationFolder);
        }else{
            log.info("Transfert du fichier de resultats sur "+server+" "+destinationFolder);
        }
        
        
        ftp.logout(); 
        ftp.disconnect();
        } finally {
        	if (ftp.isConnected())
        		ftp.disconnect();
        }
		

	}


//------------------------------------------------------------------
// MANIFESTATION INTERFACE
//------------------------------------------------------------------

	public static Manifestation chargerManifestation(Integer idManifestation) {
		
		// The blank instance is the result whenever load throws, so callers receive an empty
		// Manifestation rather than null on failure.
		Manifestation manifestation = new Manifestation();
		
		try{
			ManifestationDAO manifestationDao = ManifestationDAO.getInstance();			
			manifestation = manifestationDao.load( idManifestation );	
			
		} catch (Exception e) {
			Trace
					.printErrString(
							"vdm.allomairie.application.BsManifestation.chargerManifestation",
							e.getMessage());
			e.printStackTrace();
		}

		return manifestation;
	}

	public static Vector chargerListJustificatifByIdManifestation(
			Integer idManifestation) {

		Vector vct = new Vector();
		
		/*List que l'on retourne dans le vector */
		List list;
		
		/*Liste des justificatif de l'interface */
		InterfaceCategorieDAO interfaceCategorieDAO = InterfaceCategorieDAO.getInstance();
		// Lists the justificatifs already mapped to a category for this manifestation.
		list = interfaceCategorieDAO.findJustificatifByIdManifestation(idManifestation);				
		vct.addAll(list);
		
		return vct;
	}

	/**
	 * Returns two parallel arrays for a drop-down: ids at position 0 and labels at position 1 of
	 * the Vector. Slot 0 is a placeholder with an empty id and a prompt label, and the list item
	 * at i goes to slot i+1, so two remaining justificatifs give arrays of length 3.
	 */
	public static Vector chargerListJustificatifRestant(Integer idManifestation) {
		
		Vector vct = new Vector();

		/*Liste des justificatif restants liste déroulante */
		JustificatifDAO justificatifDAO = JustificatifDAO.getInstance();
		List list = justificatifDAO.findJustificatifRestantByIdManifestation(idManifestation);
		
		String[] idJustificatif = new String[list.size()+1];
		String[] libJustificatif = new String[list.size()+1];
		
		idJustificatif[0]= "";
		libJustificatif[0]= "Sélectionnez un justificatif";
		
		for(int i = 0 ; i < list.size(); i++){
			Justificatif obj = (Justificatif)list.get(i);

			idJustificatif[i+1] = new String (obj.getIdJustificatif().toString());
			libJustificatif[i+1] = obj.getLibJustificatif();
		}
		
		vct.add (idJustificatif);
		vct.add (libJustificatif);
		
		return vct;
	}

	/**
	 * Returns "" on success, or the text HibernateErreur extracts from the exception; callers tell
	 * the two cases apart by the empty string.
	 */
	public static String ajouterManifestationJustificatif(
			InterfaceCategorie interfaceCategorie) {
		
		try{
		
			InterfaceCategorieDAO dao = InterfaceCategorieDAO.getInstance();
			dao.save(interfaceCategorie);
			
			return new String ("");

		} catch (Exception e) {
			Trace
					.printErrString(
							"vdm.allomairie.application.BsManifestation.ajouterManifestationJustificatif",
							e.getMessage());
			e.printStackTrace();
			return HibernateErreur.recupErreur(e);
		}
	}

	/**
	 * vct holds justificatif ids as Strings, each converted with new Integer. Each mapping row is
	 * loaded and then deleted; the first failure, such as an unparsable id or a missing row, stops
	 * the loop and returns the error text, leaving the later ids unprocessed.
	 */
	public static String effacerManifestationJustificatif(
			Integer idManifestation, Vector vct) {
		try {
			InterfaceCategorieDAO dao = InterfaceCategorieDAO.getInstance();
			for (int i = 0; i < vct.size(); i++) {
				InterfaceCategoriePK interfaceCategoriePK = new InterfaceCategoriePK();
				
				interfaceCategoriePK.setJustificatif(new Justificatif (new Integer ((String)vct.get(i))));
				interfaceCategoriePK.setManifestation(new Manifestation(idManifestation));
				InterfaceCategorie interfaceCategorie = dao.load(interfaceCategoriePK);
				dao.delete(interfaceCategorie);
			}
			return new String("");
		} catch (Exception e) {
			Trace
					.printErrString(
							"vdm.allomairie.application.BsManifestation.effacerManifestationJustificatif",
							e.getMessage());
			e.printStackTrace();
			return HibernateErreur.recupErreur(e);
		}
	}

	public static Vector chargerListComplementByOption(boolean optionGroupe) {
	
		Vector vct = new Vector();
			
			ComplementDAO complementDAO = new ComplementDAO();
			// The DAO filters complements by the given option-group flag.
			List list = complementDAO.findAllWithOptionGroupe(optionGroupe);
			vct.addAll(list);
		
			return vct;
	}

	public static Vector chargerListInterfaceTarifByIdManifestation(
			Integer idManifestation) {

		Vector vct = new Vector();
		
		/*List que l'on retourne dans le vector */
		List list;
		
		/*Liste des tarifs de l'interface */
		InterfaceTarifDAO interfaceTarifDAO = InterfaceTarifDAO.getInstance();
		// Each row gets a readable label built from its key, which costs one tariff lookup plus
		// one complement lookup per complement in that key.
		list = interfaceTarifDAO.findTarifByIdManifestation(idManifestation);		
		
		for (int i = 0; i < list.size(); i++) {
			InterfaceTarif interfaceTarif = (InterfaceTarif) list.get(i);
			interfaceTarif.setAffichageConcatTarif(recupAffichageConcatTarif(interfaceTarif.getId().getConcatTarifCompl()));
			vct.add (interfaceTarif);
		}
		
		return vct;
	}

	/**
	 * Reverses genereConcatTarifInterfaceByBillet for display: "12-3-7" becomes the label of
	 * tariff 12 followed by " - " and the labels of complements 3 and 7. Any failed parse or
	 * lookup returns "Erreur pendant la récupération". Because split runs before the try block,
	 * concat must not be null.
	 */
	public static String recupAffichageConcatTarif(String concat) {

		String txt = "";
		String[] tab= concat.split("-");
		
		try{
			
			if(tab.length>0){
				// RECUPERER LE LIBELLÉ DU TARIF 
				TarifDAO tarifDAO = TarifDAO.getInstance();
				Tarif tarif = tarifDAO.load(new Integer(tab[0])	);
				
				txt = txt+ tarif.getLibTarif();
			}	

			for (int i = 1; i < tab.length; i++) {

				// RECUPERER LE LIBELLÉ DU COMPLEMENT
				ComplementDAO complementDAO = ComplementDAO.getInstance();
				Complement complement = complementDAO.load(new Integer(tab[i]));
				
				txt += " - " + complement.getLibComplement();

			}
			
			return txt;
		
		} catch (Exception e){
			
			txt = "Erreur pendant la récupération";
		}
			

		return txt;
	}
	
	/**
	 * The stored key is matched at export time against the key built by
	 * genereConcatTarifInterfaceByBillet, so it must list the ids in that same format and order.
	 */
	public static String ajouterManifestationInterfaceTarif(
			InterfaceTarif interfaceTarif) {
		
		try{
		
			InterfaceTarifDAO dao = InterfaceTarifDAO.getInstance();
			dao.save(interfaceTarif);
			
			return new String ("");

		} catch (Exception e) {
			Trace
					.printErrString(
							"vdm.allomairie.application.BsManifestation.ajouterManifestationInterfaceTarif",
							e.getMessage());
			e.printStackTrace();
			return HibernateErreur.recupErreur(e);
		}
	}

	/**
	 * Unlike the justificatif deletion, vct holds the concatenated tariff keys themselves, used as
	 * stored. Deletion stops at the first failing key and returns the error text.
	 */
	public static String effacerManifestationInterfaceTarif(
			Integer idManifestation, Vector vct) {
		try {
			InterfaceTarifDAO dao = InterfaceTarifDAO.getInstance();
			for (int i = 0; i < vct.size(); i++) {
				InterfaceTarifPK interfaceTarifPK = new InterfaceTarifPK();
				
				interfaceTarifPK.setConcatTarifCompl((String)vct.get(i));
				interfaceTarifPK.setManifestation(new Manifestation(idManifestation));
				InterfaceTarif interfaceCategorie = dao.load(interfaceTarifPK);
				dao.delete(interfaceCategorie);
			}
			return new String("");
		} catch (Exception e) {
			Trace
					.printErrString(
							"vdm.allomairie.application.BsManifestation.effacerManifestationInterfaceTarif",
							e.getMessage());
			e.printStackTrace();
			return HibernateErreur.recupErreur(e);
		}
	}

}
