/*
 * Turns a Date, a BasicDate or a java.sql.Timestamp into text, using fixed SimpleDateFormat
 * patterns or a mask from the caller. Each BasicDate and Timestamp overload extracts a Date and
 * passes it to the Date overload of the same name, so each pattern is written only in the Date
 * versions. A null argument never throws; it returns a French placeholder, worded differently for
 * Timestamp than for Date and BasicDate. A new formatter is built on each call, so no instance is
 * shared between calls, and only getDateComplete fixes a locale (France) while the others use the
 * default.
 */
package vdm.framework.date;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormater
{
//--------------------------------------------------------
	public static String getDate(Date date)
//--------------------------------------------------------
	{
		// A null Date returns a readable placeholder instead of being formatted.
		if (date == null)
			return "Date non renseignée";
		else
		{
                       	// Two-digit day and month and a four-digit year, joined by hyphens.
                       	SimpleDateFormat df = new SimpleDateFormat ("dd-MM-yyyy");
                       return df.format(date);
		}
	}

//--------------------------------------------------------
	public static String getDate(BasicDate bDate)
//--------------------------------------------------------
	{
		if (bDate == null)
			return "Date non renseignée";
		else
		{
			Date date = bDate.getDate();
			return getDate(date);
		}
	}

//--------------------------------------------------------
	public static String getDate(Date date, String mask)
//--------------------------------------------------------
	{
		if (date == null)
			return "Date non renseignée";
		else
		{
                       	// The mask follows SimpleDateFormat syntax. An invalid mask makes the
                       	// constructor throw IllegalArgumentException, which is not caught here.
                       	SimpleDateFormat df = new SimpleDateFormat (mask);
                       return df.format(date);
		}
	}

//--------------------------------------------------------
	public static String getDate(BasicDate bDate, String mask)
//--------------------------------------------------------
	{
		if (bDate == null)
			return "Date non renseignée";
		else
		{
			Date date = bDate.getDate();
			return getDate(date,mask);
		}
	}

//--------------------------------------------------------
	public static String getDateComplete(Date date)
//--------------------------------------------------------
	{
		if (date == null)
			return "Date non renseignée";
		else
		{
                       	// EEEE and MMMM write the full weekday and month names, in French whatever
                       	// the default locale is.
                       	SimpleDateFormat  df = new SimpleDateFormat  ("EEEE dd MMMM yyyy", Locale.FRANCE);
                       return df.format(date);
		}
	}

//--------------------------------------------------------
	public static String getDateComplete(BasicDate bDate)
//--------------------------------------------------------
	{
		if (bDate == null)
			return "Date non renseignée";
		else
		{
			Date date = bDate.getDate();
			return getDateComplete(date);
		}
	}

//--------------------------------------------------------
	public static String getDateTime(Date date)
//--------------------------------------------------------
	{
		if (date == null)
			return "Date non renseignée";
		else
		{
                       	// The same day-month-year layout as getDate, followed by a 24-hour time
                       	// with seconds.
                       	SimpleDateFormat  df = new SimpleDateFormat  ("dd-MM-yyyy HH:mm:ss");
                       return df.format(date);
		}
	}

//--------------------------------------------------------
	public static String getDateTime(BasicDate bDate)
//--------------------------------------------------------
	{
		if (bDate == null)
			return "Date non renseignée";
		else
		{
			Date date = bDate.getDate();
			return getDateTime(date);
		}
	}



//--------------------------------------------------------
	public static String getDateTime(Date date, String mask)
//--------------------------------------------------------
	{
		if (date == null)
			return "Date non renseignée";
		else
		{
                       	// Behaves exactly like getDate(Date, String); only the name differs.
                       	SimpleDateFormat  df = new SimpleDateFormat  (mask);
                       return df.format(date);
		}
	}

//--------------------------------------------------------
	public static String getDateTime(BasicDate bDate, String mask)
//--------------------------------------------------------
	{
		if (bDate == null)
			return "Date non renseignée";
		else
		{
			Date date = bDate.getDate();
			return getDateTime(date,mask);
		}
	}

//--------------------------------------------------------
	public static String getTime(Date date)
//--------------------------------------------------------
	{
		if (date == null)
			return "Date non renseignée";
		else
		{
                       	// Time only, on the 24-hour clock, with seconds.
                       	SimpleDateFormat  df = new SimpleDateFormat  ("HH:mm:ss");
                       return df.format(date);
		}
	}

//--------------------------------------------------------
	public static String getTime(BasicDate bDate)
//--------------------------------------------------------
	{
		if (bDate == null)
			return "Date non renseignée";
		else
		{
			Date date = bDate.getDate();
			return getTime(date);
		}
	}

//--------------------------------------------------------
	public static String getTime(Timestamp pTimestamp)
//--------------------------------------------------------
	{
		// Timestamp overloads return a placeholder worded differently from the Date ones.
		if (pTimestamp == null)
			return "Timestamp non renseigné";
		else
		{
			// Only the millisecond value of the Timestamp is carried over, and none of these
			// patterns shows sub-second digits.
			Date date = new Date(pTimestamp.getTime());
			return getTime(date);
		}
	}

//--------------------------------------------------------
	public static String getDateTime(Timestamp pTimestamp)
//--------------------------------------------------------
	{
		if (pTimestamp == null)
			return "Timestamp non renseigné";
		else
		{
			Date date = new Date(pTimestamp.getTime());
			return getDateTime(date);
		}
	}

//--------------------------------------------------------
	public static String getDateTime(Timestamp pTimestamp, String mask)
//--------------------------------------------------------
	{
		if (pTimestamp == null)
			return "Timestamp non renseigné";
		else
		{
			Date date = new Date(pTimestamp.getTime());
			return getDateTime(date,mask);
		}
	}

//--------------------------------------------------------
	public static String getDateComplete(Timestamp pTimestamp)
//--------------------------------------------------------
	{
		if (pTimestamp == null)
			return "Timestamp non renseigné";
		else
		{
			Date date = new Date(pTimestamp.getTime());
			return getDateComplete(date);
		}
	}

//--------------------------------------------------------
	public static String getDate(Timestamp pTimestamp)
//--------------------------------------------------------
	{
		if (pTimestamp == null)
			return "Timestamp non renseigné";
		else
		{
			Date date = new Date(pTimestamp.getTime());
			return getDate(date);
		}
	}

//--------------------------------------------------------
	public static String getDate(Timestamp pTimestamp, String mask)
//--------------------------------------------------------
	{
		if (pTimestamp == null)
			return "Timestamp non renseigné";
		else
		{
			Date date = new Date(pTimestamp.getTime());
			return getDate(date, mask);
		}
	}

}
