/*
 * Wraps one instant as both a Date and a Calendar in the default time zone and exposes its fields,
 * with months counted 1–12, weekdays indexed from Monday as 0, and French month and day names. It
 * is built from the current time, from a given Date or from separate fields. It has no setters, so
 * the two fields keep describing the same instant.
 */
package vdm.framework.date;

import java.util.Calendar;
import java.util.Date;

import vdm.framework.util.Trace;

public class BasicDate
{
  private Date date;
  private Calendar cal;
  /**
   * Indexed 0–11, like Calendar.MONTH, which getMonthAlpha uses directly as the index.
   */
  private final String[] months =
      {"Janvier", "Février", "Mars", "Avril", "Mai", "Juin",
      "Juillet", "Août", "Septembre", "Octobre", "Novembre", "Décembre"};
  /**
   * Monday comes first to match the index returned by getDayOfWeek.
   */
  private final String[] days =
      {"Lundi", "Mardi", "Mercredi", "Jeudi", "Vendredi", "Samedi", "Dimanche"};
  // ---------------------------------------------------
  public BasicDate()
  // -------------------------------------------------
  {
    cal = java.util.Calendar.getInstance();
    date = cal.getTime();
  }
  // ---------------------------------------------------
  public BasicDate(Date pDate)
  // -------------------------------------------------
  {
    cal = java.util.Calendar.getInstance();
    cal.setTime(pDate);
    // Keeps the caller's Date object itself, and getDate later returns that same object.
    date = pDate;
  }
//---------------------------------------------------
  public BasicDate(int pYear, int pMonth, int pDay, int pHour, int pMin,
            int pSec)
// -------------------------------------------------
  {
    cal = java.util.Calendar.getInstance();
    // clear() resets every field, milliseconds included, so only the given values set the instant.
    cal.clear();
    // Calendar months start at 0, so pMonth 1–12 becomes 0–11. The default lenient Calendar
    // carries out-of-range values into the next unit.
    cal.set(pYear,pMonth - 1,pDay, pHour, pMin, pSec);
    date = cal.getTime();
  }

  // --------------------------------------------------------
  public Date getDate()
  // ------------------------------------------------------
  {
    return date;
  }

  // -----------------------------------------------
  public String[] getDays()
  // -----------------------------------------------
  {
    return days;
  }

  // -----------------------------------------------
  public String[] getMonths()
  // -----------------------------------------------
  {
    return months;
  }

  //-----------------------------------------------
  public int getYear()
  //-----------------------------------------------
  {
    return cal.get(Calendar.YEAR);
  }

  //-----------------------------------------------
  public int getMonth()
  //-----------------------------------------------
  {
    // Converts Calendar's 0-based month to 1–12.
    return cal.get(Calendar.MONTH) + 1;
  }

  //-----------------------------------------------
  public String getMonthAlpha()
  //-----------------------------------------------
  {
    return months[cal.get(Calendar.MONTH)];
  }

  //-----------------------------------------------
  public int getDay()
  //-----------------------------------------------
  {
    return cal.get(Calendar.DATE);
  }

  //-----------------------------------------------
  public int getDayOfWeek()
  //-----------------------------------------------
  {
    // Calendar numbers Sunday 1 through Saturday 7. Subtracting 2 gives Monday 0 through Saturday
    // 5, and Sunday is set to 6. For example, Wednesday (4) gives 2, "Mercredi".
    int index = cal.get(Calendar.DAY_OF_WEEK);
    if (index > 1)
    {
      --index;
      --index;
    }
    else
      index = 6;
    return index;
  }

  //-----------------------------------------------
  public String getDayAlpha()
  //-----------------------------------------------
  {
    return days[getDayOfWeek()];
  }

  //-----------------------------------------------
  public int getHour()
  //-----------------------------------------------
  {
    // Uses the 24-hour clock, 0–23.
    return cal.get(Calendar.HOUR_OF_DAY);
  }

  //-----------------------------------------------
  public int getMin()
  //-----------------------------------------------
  {
    return cal.get(Calendar.MINUTE);
  }

  //-----------------------------------------------
  public int getSec()
  //-----------------------------------------------
  {
    return cal.get(Calendar.SECOND);
  }

  //-----------------------------------------------
  public void print()
  //-----------------------------------------------
  {
    // Logs the long French form produced by DateFormater.getDateComplete.
    Trace.print(this,DateFormater.getDateComplete(date),true);
  }
}
