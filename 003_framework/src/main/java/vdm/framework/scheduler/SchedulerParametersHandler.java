/*
 * Builds an array of SchedulerParameters from attribute callbacks of a SAX parse, as an
 * AbstractParametersHandler subclass. A "nom" attribute starts a new process, and "jour" or
 * "numjour" starts a new execution; every other attribute it knows fills in the last process or
 * execution created. Executions pile up in a shared list and are handed to a process only when the
 * next process's "actif" arrives or the document ends, so attribute order in the XML matters.
 */
package vdm.framework.scheduler;

import java.util.Vector;

import org.xml.sax.SAXException;

import vdm.framework.xml.AbstractParametersHandler;

public class SchedulerParametersHandler extends AbstractParametersHandler {
	/**
	 * Processes in document order; the last element is the one that process attributes write to.
	 */
	private Vector vctProcess = new Vector();
	/**
	 * Executions read since the last hand-off; only the actif branch clears it, so until then it
	 * belongs to the process before the newest one.
	 */
	private Vector vctExecution = new Vector();
	
	/**
	 * The last process never sees a following actif, so its pending executions are attached here
	 * before the whole list is published through setParameters; with no process at all an empty
	 * array is published.
	 */
	public void endDocument() throws SAXException {
		if (vctProcess.size() > 0) {
			SchedulerParameters processPrecedent;
			processPrecedent = (SchedulerParameters)vctProcess.get(vctProcess.size() - 1);
			processPrecedent.setExecution((SchedulerExecution[])vctExecution.toArray(new SchedulerExecution[vctExecution.size()]));
		}
		setParameters((SchedulerParameters[])vctProcess.toArray(new SchedulerParameters[vctProcess.size()]));
	}
	
	public void traiteAttribut(String pAttributCourant, String pValeur) {
		if (pAttributCourant.equals("nom")) {			
			SchedulerParameters process = new SchedulerParameters();
			process.setNom(pValeur);
			vctProcess.add(process);
		}
		else
		if (pAttributCourant.equals("actif")) {			
			// An attribute other than nom, jour or numjour arriving before the first nom makes
			// get(-1) throw ArrayIndexOutOfBoundsException.
			SchedulerParameters process = (SchedulerParameters)vctProcess.get(vctProcess.size() - 1);
			SchedulerParameters processPrecedent;
			// Example: after A's nom, actif, jour and heure, B's nom makes the size 2; B's actif
			// then hands A's one execution to A and empties the list. For the first process the
			// size is 1 and nothing is handed off.
			if (vctProcess.size() > 1) {
				processPrecedent = (SchedulerParameters)vctProcess.get(vctProcess.size() - 2);
				processPrecedent.setExecution((SchedulerExecution[])vctExecution.toArray(new SchedulerExecution[vctExecution.size()]));
				vctExecution.clear();
			}
			process.setActif(Boolean.valueOf(pValeur));
		}
		else
		if (pAttributCourant.equals("classe")) {			
			SchedulerParameters process = (SchedulerParameters)vctProcess.get(vctProcess.size() - 1);
			process.setClasse(pValeur);
		}
		else
		if (pAttributCourant.equals("methode")) {			
			SchedulerParameters process = (SchedulerParameters)vctProcess.get(vctProcess.size() - 1);
			process.setMethode(pValeur);
		}
		else
		if (pAttributCourant.equals("frequence")) {			
			SchedulerParameters process = (SchedulerParameters)vctProcess.get(vctProcess.size() - 1);
			process.setFrequence(pValeur);
		}
		else
		if (pAttributCourant.equals("jour") || pAttributCourant.equals("numjour")) {
			// Each jour or numjour opens a new execution; a numjour that is not an integer throws
			// NumberFormatException from parseInt.
			SchedulerExecution execution = new SchedulerExecution();
			if (pAttributCourant.equals("jour"))
				execution.setJour(pValeur);
			else
				execution.setNumjour(Integer.parseInt(pValeur));
			vctExecution.add(execution);
		}
		else
		if (pAttributCourant.equals("heure")) {			
			// heure, heuredebut, heurefin and delai fill the latest execution and throw if no jour
			// or numjour came first.
			SchedulerExecution execution = (SchedulerExecution)vctExecution.get(vctExecution.size() - 1);
			execution.setHeure(pValeur);
		}
		else
		if (pAttributCourant.equals("heuredebut")) {			
			SchedulerExecution execution = (SchedulerExecution)vctExecution.get(vctExecution.size() - 1);
			execution.setHeureDebut(pValeur);
		}
		else
		if (pAttributCourant.equals("heurefin")) {			
			SchedulerExecution execution = (SchedulerExecution)vctExecution.get(vctExecution.size() - 1);
			execution.setHeureFin(pValeur);
		}
		else
		if (pAttributCourant.equals("delai")) {			
			SchedulerExecution execution = (SchedulerExecution)vctExecution.get(vctExecution.size() - 1);
			execution.setDelai(Integer.parseInt(pValeur));
		}
	}
}
