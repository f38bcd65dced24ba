/*
 * Copies pending callback requests from the TSP database into the application's AM_CALLBACK table,
 * then passes each unprocessed AM_CALLBACK row to an external executable through a generated XML
 * file. main checks that there are eight arguments, builds the object and starts the thread, and
 * run does all the work on two JDBC connections with autocommit off. In the first phase a source
 * row is flagged 'O' only after its insert succeeded. In the second phase each row flagged 'N' is
 * flagged 'O', written to XML and handed to the executable, and the change is committed only if
 * the process has ended within about 30 seconds. Any failure rolls back the current row, stops the
 * loop and mails the accumulated step log to the configured recipients.
 */
package vdm.allomairie.application;

import java.io.File;
import java.io.FileWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Date;
import java.util.Vector;

import vdm.allomairie.metier.CallBack;
import vdm.framework.date.DateFormater;
import vdm.framework.jdbc.DBParameters;
import vdm.framework.jdbc.DBParametersHandler;
import vdm.framework.mail.MailSender;
import vdm.framework.string.StringParser;
import vdm.framework.string.StringUtil;
import vdm.framework.util.Trace;
import vdm.framework.xml.ParametersXMLLoader;

/**
 * Mise à jour de la base TSP vers la base de l'application
 */
public class BsCallBack	extends Thread {

	/** La trace est-elle activée ? */
	private boolean enableLog = false;
	/** Le nom du fichier contenant les paramètres de connexion à ALLOMAIRIE dans la base JDBC */
	private String fileName;
	/** Le nom du fichier contenant les paramètres de connexion à TSP dans la base JDBC */
	private String fileNameTSP;
	/** L'adresse email de l'expéditeur du mail envoyé en cas d'erreur */
	private String expediteurMail;
	/** L'adresse email du destinataire du mail envoyé en cas d'erreur */
	private String destinataireMail;
	/** Le hote SMTP */
	private String smtpHost;
	/** Exécutable à appeler pour lancer un callback vers l'IVR */
	private String executable;
	/** Fichier XML à générer pour le callback */
	private String fichierXML;
	
	/**
	 * Initialise les attributs de l'objet
	 * @param args Les paramètres
	 */
	private BsCallBack(String[] args) {
		// The arguments are positional and their order must match main's caller. Logging is
		// enabled only when the first argument is exactly "true"; any other value leaves it off.
		if (args[0].equals("true"))	enableLog = true;
		this.fileName = args[1];
		this.fileNameTSP = args[2];
		this.expediteurMail = args[3];
		this.destinataireMail = args[4];	
		this.smtpHost = args[5];
		this.executable = args[6];
		this.fichierXML = args[7];
	}

	/**
	 * Initialisation et lancement du thread associé à l'objet
	 * @param args Les paramètres
	 */
	public static void main(String[] args) {
		// With the wrong argument count only an error trace is written: no thread is started and
		// no mail is sent.
		if (args.length != 8)  {  
			Trace.printErrString("vdm.allomairie.application.BsCallBack.main()", "Nombre de paramètres incorrects : " + args.length + "/8");
		}
		else {
			BsCallBack callback = new BsCallBack(args);
			callback.start();
		}
	}

	/**
	 * Encode un texte pour l'écrire dans le contenu d'un élément XML
	 * @param s Le texte
	 * @return Le texte encodé
	 */
	private static String xmlText(String s) {
		// A null input returns null, so the string concatenation in run writes the text "null"
		// into the element. For example, "A&B" becomes "A&amp;B".
		if (s == null) return null;
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&apos;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Ajout des enregistrements de callBack dans la base allomairie et envoie de requêtes callBack à l'IVR
	 * @see java.lang.Thread#run()
	 */
	public void run() {
		
		// dtdeb serves both to compute the elapsed time at the end and to build the subject of the
		// error mail.
		Date dtdeb = new Date ( );
		String txtToAdd = "Début de mise à jour le " + DateFormater.getDate(dtdeb, "dd/MM/yyyy à HH:mm:ss");
		Trace.printString("vdm.allomairie.application.BsCallBack.run()", txtToAdd,	enableLog);		
		// message collects every step and error so that the mail sent on failure shows how far the
		// run got.
		String message = txtToAdd + "\n\n";
		boolean ok = true;
		Connection connection = null;
		Connection connectionTSP = null;
		FileWriter fw = null;

		try {
			txtToAdd = "  Création de la connexion à l'application";
			Trace.printString("vdm.allomairie.application.BsCallBack.run()", txtToAdd, enableLog);
			message += txtToAdd + "\n\n";

			// Only the first entry of the parsed parameter array is used to open the connection.
			DBParameters dbParameters[] = (DBParameters[]) ParametersXMLLoader.load(this.fileName,new DBParametersHandler());
			Class.forName(dbParameters[0].getDbDriver());
			connection = DriverManager.getConnection(dbParameters[0].getDbURL(), dbParameters[0].getDbUser(), dbParameters[0].getDbPassword());
			// Autocommit is off so that each callback's insert and flag update are committed or
			// rolled back together by explicit calls.
			connection.setAutoCommit(false);
			Statement s = connection.createStatement();

			txtToAdd = "  Création de la connexion à TSP";
			Trace.printString("vdm.allomairie.application.BsCallBack.run()", txtToAdd, enableLog);
			message += txtToAdd + "\n\n";

			DBParameters dbParametersTSP[] = (DBParameters[]) ParametersXMLLoader.load(this.fileNameTSP,new DBParametersHandler());
			Class.forName(dbParametersTSP[0].getDbDriver());
			connectionTSP = DriverManager.getConnection(dbParametersTSP[0].getDbURL(), dbParametersTSP[0].getDbUser(), dbParametersTSP[0].getDbPassword());
			connectionTSP.setAutoCommit(false);
			Statement sTSP = connectionTSP.createStatement();
			
			txtToAdd = "  Récupération des callbacks sur TSP";
			Trace.printString("vdm.allomairie.application.BsCallBack.run()", txtToAdd, enableLog);
			message += txtToAdd + "\n\n";
			
			// Rows with a null FLAG are the pending ones. They are all read into memory first,
			// because running the UPDATE on the same Statement sTSP later would close this
			// ResultSet.
			ResultSet rsTSP = sTSP.executeQuery("SELECT * FROM CALLBACK WHERE FLAG IS NULL");

			Vector vctTSP = new Vector(); 
			while (rsTSP.next()) {
				CallBack cb = new CallBack();
				cb.setRefNum(new Integer(rsTSP.getInt("REFNUM")));
				cb.setNomAppel(rsTSP.getString("NOMAPPEL"));
				cb.setPrenomAppel(rsTSP.getString("PRENOMAPPEL"));
				cb.setCivilite(rsTSP.getString("CIVILITE"));
				cb.setTel(rsTSP.getString("TEL"));
				cb.setEmail(rsTSP.getString("EMAIL"));
				cb.setObjetAppel(rsTSP.getString("OBJETAPPEL"));
				cb.setDateDem(rsTSP.getString("DATEDEM"));
				cb.setHeureDem(rsTSP.getString("HEUREDEM"));
				cb.setDateRappel(rsTSP.getString("DATERAPPEL"));
				cb.setHeureDeb(rsTSP.getString("HEUREDEB"));
				cb.setHeureFin(rsTSP.getString("HEUREFIN"));
				cb.setFlag("N");
				vctTSP.add(cb);
			}
			rsTSP.close();
			
			txtToAdd = "  Insertion des enregistrements et mise à jour de TSP";
			Trace.printString("vdm.allomairie.application.BsCallBack.run()", txtToAdd, enableLog);
			message += txtToAdd + "\n\n";
			for(int i=0; i<vctTSP.size(); i++) {
				CallBack cb = (CallBack)vctTSP.get(i);
				// Text values pass through StringParser.doubleApostrophes and are placed inside
				// single quotes. REFNUM is inserted unquoted, and the flag is always the literal
				// 'N'.
				int res = s.executeUpdate(
					"INSERT INTO AM_CALLBACK " +
					"(REFNUMCALLBACK, NOMAPPELCALLBACK, PRENOMAPPELCALLBACK, CIVILITECALLBACK, " +
					"TELCALLBACK, EMAILCALLBACK, OBJETAPPELCALLBACK, " +
					"DATEDEMCALLBACK, HEUREDEMCALLBACK, DATERAPPELCALLBACK, " +
					"HEUREDEBCALLBACK, HEUREFINCALLBACK, FLAGCALLBACK) " +
					"VALUES(" +
					cb.getRefNum() + ", '" +
					StringParser.doubleApostrophes(cb.getNomAppel()) + "', '" +
					StringParser.doubleApostrophes(cb.getPrenomAppel()) + "', '" +
					StringParser.doubleApostrophes(cb.getCivilite()) + "', '" +
					StringParser.doubleApostrophes(cb.getTel()) + "', '" +
					StringParser.doubleApostrophes(cb.getEmail()) + "', '" +
					StringParser.doubleApostrophes(cb.getObjetAppel()) + "', '" +
					StringParser.doubleApostrophes(cb.getDateDem()) + "', '" +
					StringParser.doubleApostrophes(cb.getHeureDem()) + "', '" +
					StringParser.doubleApostrophes(cb.getDateRappel()) + "', '" +
					StringParser.doubleApostrophes(cb.getHeureDeb()) + "', '" +
					StringParser.doubleApostrophes(cb.getHeureFin()) + "', " +
					"'N')");
				// Exactly one inserted row counts as success; any other count goes to the else
				// branch.
				if (res == 1) {
					int resTSP = sTSP.executeUpdate("UPDATE CALLBACK SET FLAG='O' WHERE REFNUM = " + cb.getRefNum());
					if (resTSP == 1) {
						// Each callback is committed separately on both connections, so rows
						// transferred before a later failure stay transferred.
						connection.commit();
						connectionTSP.commit();
					}
					else {
						txtToAdd = "  Erreur de mise à jour TSP pour REFNUM="  + cb.getRefNum();
						Trace.printErrString("vdm.allomairie.application.BsCallBack.run()", txtToAdd);
						message += txtToAdd + "\n\n";
						// The insert has already succeeded at this point, so both connections are
						// rolled back and the source row keeps its null FLAG for the next run.
						connection.rollback();
						connectionTSP.rollback();
						ok = false;
						break;
					}
				}
				else {
					txtToAdd = "  Erreur d'insertion pour REFNUM="  + cb.getRefNum();
					Trace.printErrString("vdm.allomairie.application.BsCallBack.run()", txtToAdd);
					message += txtToAdd + "\n\n";
					// TSP has not been modified for this row yet, so only the application
					// connection is rolled back.
					connection.rollback();
					ok = false;
					break;
				}
			}
			
			// The dispatch phase is skipped entirely if any copy failed.
			if (ok) {
				
				txtToAdd = "  Récupération des callbacks à traiter";
				Trace.printString("vdm.allomairie.application.BsCallBack.run()", txtToAdd, enableLog);
				message += txtToAdd + "\n\n";
				
				// This also picks up rows left at 'N' by earlier runs, for example after a
				// timeout, not only the rows just copied.
				ResultSet rs = s.executeQuery("SELECT * FROM AM_CALLBACK WHERE FLAGCALLBACK ='N'");

				Vector vct = new Vector(); 
				while (rs.next()) {
					CallBack cb = new CallBack();
					cb.setRefNum(new Integer(rs.getInt("REFNUMCALLBACK")));
					cb.setNomAppel(rs.getString("NOMAPPELCALLBACK"));
					cb.setPrenomAppel(rs.getString("PRENOMAPPELCALLBACK"));
					cb.setCivilite(rs.getString("CIVILITECALLBACK"));
					cb.setTel(rs.getString("TELCALLBACK"));
					cb.setEmail(rs.getString("EMAILCALLBACK"));
					cb.setObjetAppel(rs.getString("OBJETAPPELCALLBACK"));
					cb.setDateDem(rs.getString("DATEDEMCALLBACK"));
					cb.setHeureDem(rs.getString("HEUREDEMCALLBACK"));
					cb.setDateRappel(rs.getString("DATERAPPELCALLBACK"));
					cb.setHeureDeb(rs.getString("HEUREDEBCALLBACK"));
					cb.setHeureFin(rs.getString("HEUREFINCALLBACK"));
					cb.setFlag("N");
					vct.add(cb);
				}
				rs.close();

				txtToAdd = "  Traitement des callBacks";
				Trace.printString("vdm.allomairie.application.BsCallBack.run()", txtToAdd, enableLog);
				message += txtToAdd + "\n\n";

				Runtime r = Runtime.getRuntime();
	        
				for(int i=0; i<vct.size(); i++) {
					CallBack cb = (CallBack)vct.get(i);
					
					// The 'O' flag stays uncommitted until the executable has ended. A rollback
					// therefore returns the row to 'N' so it is retried on a later run.
					int res = s.executeUpdate("UPDATE AM_CALLBACK SET FLAGCALLBACK='O' WHERE REFNUMCALLBACK = " + cb.getRefNum());
					if (res != 1) {
						txtToAdd = "  Erreur de mise à jour pour REFNUM="  + cb.getRefNum();
						Trace.printErrString("vdm.allomairie.application.BsCallBack.run()", txtToAdd);
						message += txtToAdd + "\n\n";
						connection.rollback();
						ok = false;
						break;
					}
					
					// Génération du XML de l'appelant et du callback dans l'IVR
					File fic = new File(this.fichierXML);
					// The same file path is reused for every callback, so each row's XML
					// overwrites the previous one.
					if (fic.exists())	fic.delete();
					fic.createNewFile();
					fw = new FileWriter(fic);
					fw.write("<?xml version=\"1.0\"?>\n");
					fw.write("<BCC_CallBack>\n");
					fw.write("  <Dialer>\n");
					fw.write("    <Type>Topic</Type>\n");
					fw.write("    <Name>call back</Name>\n");
					fw.write("  </Dialer>\n");
					// A leading "0" is added unless the number has exactly 5 characters:
					// "123456789" is written as "0123456789", while "12345" is left unchanged. A
					// null TEL throws here and ends the run through the outer catch.
					fw.write("  <Number>" + ((cb.getTel().length()!=5)?"0":"") + xmlText(cb.getTel()) + "</Number>\n");
					fw.write("  <Time>\n");
					fw.write("    <Timezone>GMT</Timezone>\n");
					fw.write("    <From>\n");
					// The reminder date is cut by position: characters 0-1 give the day, 3-4 the
					// month and 6 onward the year, so it must follow dd/MM/yyyy. A shorter string
					// throws StringIndexOutOfBoundsException.
					fw.write("        <Day>" + xmlText(cb.getDateRappel().substring(0, 2)) + "</Day>\n");
					fw.write("        <Month>" + xmlText(cb.getDateRappel().substring(3, 5))  + "</Month>\n");
					fw.write("        <Year>" + xmlText(cb.getDateRappel().substring(6))  + "</Year>\n");
					// Times are split the same way, so "08:30" gives Hour "08" and Minute "30".
					fw.write("        <Hour>" + xmlText(cb.getHeureDeb().substring(0, 2)) + "</Hour>\n");
					fw.write("        <Minute>" + xmlText(cb.getHeureDeb().substring(3)) + "</Minute>\n");
					fw.write("    </From>\n");
					fw.write("    <To>\n");
					// The To block reuses the same day as From; only the hour and minute come from
					// HEUREFIN.
					fw.write("        <Day>" + xmlText(cb.getDateRappel().substring(0, 2)) + "</Day>\n");
					fw.write("        <Month>" + xmlText(cb.getDateRappel().substring(3, 5)) + "</Month>\n");
					fw.write("        <Year>" + xmlText(cb.getDateRappel().substring(6)) + "</Year>\n");
					fw.write("        <Hour>" + xmlText(cb.getHeureFin().substring(0, 2)) + "</Hour>\n");
					fw.write("        <Minute>" + xmlText(cb.getHeureFin().substring(3)) + "</Minute>\n");
					fw.write("    </To>\n");
					fw.write("  </Time>\n");
					fw.write("  <Tag>\n");
					fw.write("    <Name>Civilité</Name>\n");
					fw.write("    <Value>" + xmlText(cb.getCivilite()) + "</Value>\n");
					fw.write("  </Tag>\n");
					fw.write("  <Tag>\n");
					fw.write("    <Name>Nom</Name>\n");
					fw.write("    <Value>" + xmlText(cb.getNomAppel()) + "</Value>\n");
					fw.write("  </Tag>\n");
					fw.write("  <Tag>\n");
					fw.write("    <Name>Prénom</Name>\n");
					fw.write("    <Value>" + xmlText(cb.getPrenomAppel()) + "</Value>\n");
					fw.write("  </Tag>\n");
					fw.write("  <Tag>\n");
					fw.write("    <Name>Email</Name>\n");
					fw.write("    <Value>" + xmlText(cb.getEmail()) + "</Value>\n");
					fw.write("  </Tag>\n");
					fw.write("  <Tag>\n");
					fw.write("    <Name>Objet</Name>\n");
					fw.write("    <Value>" + xmlText(cb.getObjetAppel()) + "</Value>\n");
					fw.write("  </Tag>\n");
					fw.write("</BCC_CallBack>\n");
					// The writer is closed before exec so the file is complete when the executable
					// reads it.
					fw.close();
		
					// Runtime.exec(String) splits this command line on whitespace into the program
					// and its arguments.
					Process p = r.exec(this.executable + " " + this.fichierXML);

					// Attente de la fin du processus pendant 30 secondes au plus
					Date dtCourant = new Date();
					// The deadline is set 30 × 1000 = 30 000 ms after the process starts.
					Date dtFin = new Date(dtCourant.getTime()+30*1000);
					int exitValue = 0;
					// Process.exitValue throws while the process is still running, so exitValue
					// only records whether it has ended (0) or not (-1). The code the process
					// returned is not kept.
					try {p.exitValue(); exitValue = 0;}catch(Exception ex){exitValue = -1;}
          
					// Polling every 500 ms gives about 60 checks before the deadline.
					while (exitValue != 0 && dtCourant.before(dtFin)) {
						sleep(500);
						dtCourant = new Date();
						try {p.exitValue(); exitValue = 0;}catch(Exception ex){exitValue = -1;}
					}
					// destroy is called in both cases and stops the process if it is still running
					// at the deadline.
					p.destroy();

					// A process still running at the deadline rolls back this row's flag update
					// and stops processing the remaining rows.
					if (exitValue != 0) {
						txtToAdd = "  Erreur de transmission BCC (Code = " + exitValue + ") pour REFNUM="  + cb.getRefNum();
						Trace.printErrString("vdm.allomairie.application.BsCallBack.run()", txtToAdd);
						message += txtToAdd + "\n\n";
						connection.rollback();
						ok = false;
						break;
					}
					else connection.commit();
				}
			}

			// These closes run only on the normal path; the catch block closes resources itself
			// when an exception occurs.
			s.close();
			sTSP.close();
			connection.close();
			connectionTSP.close();
		}
		catch(Exception ex) {
			// Every exception raised during the run ends up here, including SQL and IO errors and
			// failures from null or short field values.
			txtToAdd = "  ERREUR DANS LA MISE A JOUR :";
			Trace.printErrString("vdm.allomairie.application.BsCallBack.run()", txtToAdd);
			ex.printStackTrace();
			message += txtToAdd + "\n\n" + ex.toString() + "\n\n";
			ok = false;
			try { if (fw != null) fw.close(); } catch(Exception e) {}
			// The rollback undoes only work not yet committed, meaning the row in progress;
			// earlier rows were already committed.
			try { if (connection != null) { connection.rollback(); connection.close(); } } catch(Exception e) {}
			try { if (connectionTSP != null) { connectionTSP.rollback(); connectionTSP.close(); } } catch(Exception e) {}
		}
		
		Date dtfin = new Date ( );			
		// The duration is truncated to whole seconds, so 2500 ms is reported as 2.
		txtToAdd = "Fin de mise à jour le " + DateFormater.getDate(dtfin, "dd/MM/yyyy à HH:mm:ss") + " (" + ((dtfin.getTime()-dtdeb.getTime())/1000) + " seconde(s))";
		Trace.printString("vdm.allomairie.application.BsCallBack.run()", txtToAdd, enableLog);
		message += txtToAdd;
			
		// A mail is sent only when some step failed; a successful run leaves only the trace
		// output.
		if (!ok) {
			Vector toMail = new Vector();
			// Recipients are separated by ";" in the argument, so a value with two entries yields
			// two addresses.
			String[] dest = StringUtil.getWords(this.destinataireMail, ";");
			for (int i=0; i<dest.length; i++) {
				toMail.add(dest[i]);
			}
			
			// ok is reused here to hold the result of sending the mail.
			ok = MailSender.send(this.smtpHost, this.expediteurMail, toMail, false, "CallBack : Mise à jour de la base le " + DateFormater.getDate(dtdeb, "dd/MM/yyyy à HH:mm:ss"), message);
			if (!ok) {
				Trace.printErrString("vdm.allomairie.application.BsCallBack.run()", "Erreur d'envoi du mail de mise à jour");
			}
		}
	}
}
