/*
 * Reports an exception by sending its message, tagged with the given object, to Trace.printErr and
 * then printing the stack trace to standard error.
 */
package vdm.framework.erreur;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import vdm.framework.util.Trace;

/**
 * Allow the print of an error message.
 */
public class MessageException
{

	//--------------------------------------------------------
	public MessageException()
	//-------------------------------------------------------- 	
	{
	}
	
	//--------------------------------------------------------
	public static void printMessageException(Object obj, Exception e)
	//--------------------------------------------------------
	{
	 SimpleDateFormat formateur = new SimpleDateFormat("dd/MM/yyyy - HH:mm:ss");
	 Date date = Calendar.getInstance().getTime();
	 // getMessage() is null for an exception built without a message, and that null is passed on.
	 // A null e throws NullPointerException here.
	 Trace.printErr(obj,e.getMessage());
	 e.printStackTrace();
	}
}
