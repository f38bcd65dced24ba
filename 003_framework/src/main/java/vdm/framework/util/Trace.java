package vdm.framework.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Trace {

        /**
         * Trace un message en utilisant le nom de la classe de l'objet
         * @param obj
         * @param log
         * @param enableLog
         */
	public static void print(Object obj,String log, boolean enableLog) {
           // obj must not be null: its runtime class name becomes the label, so a null object
           // throws NullPointerException.
           print(obj.getClass().getName(), log, enableLog, true );	
	}
      
	/**
	 * Trace un message en utilisant le nom fourni
	 * @param nomObj
	 * @param log
	 * @param enableLog
	 */
	public static void printString(String nomObj,String log, boolean enableLog) {
	   print(nomObj, log, enableLog, true );	
      }
	

	/**
	 * Error traces take no enable flag and always go to System.err.
	 */
	public static void printErr(Object obj,String log) {
	   print(obj.getClass().getName(), log, true, false );	
	}
      
	public static void printErrString(String nomObj,String log) {
	   print(nomObj, log, true, false );	
	}

	private static void print(String nomObj, String log, boolean enableLog, boolean stdout) {
	 if ( enableLog) { 
         // A new formatter is created on each call because SimpleDateFormat is not thread-safe.
         // The stamp is day/month/year followed by the 24-hour time.
         SimpleDateFormat sdft = new SimpleDateFormat( "dd/MM/yyyy HH:mm:ss" );
         String strDate = sdft.format(  Calendar.getInstance().getTime() );
        if (stdout) 
           System.out.println(strDate + " - " + nomObj + " --> " + log);
        else 
           System.err.println(strDate + " - " + nomObj + " --> " + log);
	 }	
	}
}
