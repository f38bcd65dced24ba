/*
 * Turns a string into a digit string and back using a shift derived from a key, and wraps dates in
 * that encoding. encode writes "000", then for each character the three decimal digits of its code
 * plus a position-dependent shift, followed by zero to two random padding digits, with a newline
 * roughly every 51 digits, and ends with "000". decode finds the leading "000", keeps only digits,
 * reads three-digit groups, removes the same shift and skips the padding until a "000" group. Both
 * derive the key through codageCle from the same literal, so they must change together; encodeDate
 * and decodeDate pack a date as yyyyMMddHHmmss around this pair.
 */
package vdm.framework.crypto;

import java.util.Date;
import java.util.Random;

import vdm.framework.date.BasicDate;
import vdm.framework.util.Trace;

public class Crypto
{
  // --------------------------------------------------
  public static String encode(String text)
  // --------------------------------------------------
   {
    // decode subtracts exactly the shift added here at each position, so both methods must build
    // the key from the same string.
    int code[] = codageCle("secretkeyplaceholder");
    Random rand = new Random();
    String chaine = "000";
    int i = 0;
    int nbAlea = 0;
    int val = 0;
    int j = 3;
    for(int loop1 = 0; loop1 < text.length();
                       loop1++)
     {
        char lettre = text.charAt(loop1);
        // The multiplier runs 1 to 12 and then restarts. Example: 'A' (65) at position 13 with key
        // value 3 gives 65 + 3 * ((13 % 12) + 1) = 71.
        val = ((int)lettre) + code[loop1 %code.length] * ((loop1 % 12)+1);
        // These three appends write the hundreds, tens and units digits of val in turn, so 71
        // becomes 0, 7, 1.
        chaine = chaine + (val / 100 - ((val/1000) * 10));
        // j counts the digits on the current line and starts at 3 because of the leading "000";
        // the old value is compared before the increment, so a newline follows once 50 is reached
        // and the count restarts at 0.
        if (j++ >= 50)
         {
          chaine = chaine + "\n";
          j = 0;
         }

        chaine = chaine + (val / 10 - ((val/100) * 10));
        if (j++ >= 50)
         {
          chaine = chaine + "\n";
          j = 0;
         }

        chaine = chaine + (val - ((val/10) * 10));
        if (j++ >= 50)
         {
          chaine = chaine + "\n";
          j = 0;
         }

        // random padding digits, their count depends on the letter
        nbAlea = ((int)(lettre)%3);
        // The count is 0, 1 or 2; for 'A' it is 65 % 3 = 2. decode recovers this count from the
        // decoded character, so it must stay the character code mod 3.
        for (int loop2 = 0; loop2 < nbAlea; loop2++)
         {
          // nextInt() % 10 lies in -9..9, and negating a negative result gives a digit from 0 to
          // 9.
          i = (rand.nextInt()%10);
          if (i < 0)
             i = -i;
          chaine = chaine + i;
          if (j++ >= 50)
           {
            chaine = chaine + "\n";
            j = 0;
           }
         }
     }
    // The trailing "000" ends decode's group loop.
    chaine = chaine + "000";
    return chaine;
   }

  // --------------------------------------------------
  public static String decode(String text)
  // --------------------------------------------------
   {
    int code[] = codageCle("secretkeyplaceholder");
    int i = 0; // compte le nb de lettres du mot decodé;
    String chiffre = "";
    int valeur = 0;
    String mot = "";

    int loop = 0;
    try
     {
      // Skips ahead to the first "000", the leading marker. Text without one returns "error".
      while (loop + 2 < text.length() && (text.charAt(loop) != '0' ||
             text.charAt(loop + 1) != '0' || text.charAt(loop + 2) != '0'))
          loop++;
      if (loop + 2 < text.length())
       {
        loop = loop + 3;
        // Keeps only digits, so the newlines inserted by encode do not split the three-digit
        // groups.
        for (i = 0; loop < text.length(); loop++)
         {
          char carac = text.charAt(loop);
          if (carac >= '0' && carac <= '9')
             chiffre = chiffre + carac;
         }
        int j = 0;
        mot = "";
        i = 0;
        valeur = 0;
        // Each pass reads one three-digit group. A "000" group, or fewer than three digits left,
        // ends the word.
        while (j + 2 < chiffre.length() && (chiffre.charAt(j) != '0' || chiffre.charAt(j + 1) != '0' || chiffre.charAt(j + 2) != '0'))
         {
          valeur = (chiffre.charAt(j) - '0') * 100 + ((chiffre.charAt(j + 1) - '0') * 10) + (chiffre.charAt(j +
                 2) - '0');
          // Undoes the shift with the same key index and multiplier as encode, e.g. 71 - 3 * 2 =
          // 65 at position 13.
          valeur = valeur - code[i %code.length] * ((i % 12)+1);
          j = j + 3;
          // Skips the padding digits, because the restored code mod 3 equals the count encode
          // wrote: 65 gives 2 digits.
          j = j + (valeur %3);
          mot = mot + (char)valeur;
          i++;
         }
        return mot;
       }
      else
         return "error";
     }
    catch (IndexOutOfBoundsException exc)
     {
      // Index errors come back as this text rather than as an exception, so callers receive it as
      // if it were decoded text.
      return "Bug in program and text, please try again.";
     }
   }

  // -----------------------
  private static int[] codageCle(String unecle)
  // -----------------------
   {
    // Maps letters to 1–26 whatever their case and digits 0–9 to 1–10, so 'c' gives 3 and '5'
    // gives 6. Any other character leaves 0 in its slot and is not counted.
    int[] cle = new int[unecle.length()];
    char lettre;
    int loop1 = 0;
    int loop2 = 0;
    for (loop1 = 0; loop1 < unecle.length(); loop1++)
     {
      lettre = unecle.charAt(loop1);
      if (lettre >= 'A' && lettre <= 'Z')
       {
        cle[loop1] = ((int)lettre) - 65 + 1;
        loop2++;
       }
      if (lettre >= 'a' && lettre <= 'z')
       {
        cle[loop1] = ((int)lettre) - 97 + 1;
        loop2++;
       }
      if (lettre >= '0' && lettre <= '9')
       {
        cle[loop1] = ((int)lettre) - 48 + 1;
        loop2++;
       }
     }
    // Copies the first loop2 slots into a shorter array. A key with no letters or digits falls
    // back to {0, 1, 2, 3, 4}.
    if (loop2 > 0)
     {
      int[] cle2 = new int[loop2];
      for (loop1 = 0; loop1 < loop2; loop1++)
         cle2[loop1] = cle[loop1];
      return cle2;
     }
    else
     {
      cle = new int[5];
      for (int loop3 = 0; loop3 < 5; loop3++)
         cle[loop3] = loop3;
      return cle;
     }
   }

  // --------------------------------------------------
  public static String encodeDate(Date date)
  // --------------------------------------------------
   {
    BasicDate bd = new BasicDate(date);
    // The year is written unpadded, while decodeDate reads it from the first four characters.
    String an = String.valueOf(bd.getYear());
    // two digits per field so that decodeDate can split them
    String mois = (bd.getMonth() < 10 ? "0" : "") + bd.getMonth();
    String jour = (bd.getDay() < 10 ? "0" : "") + bd.getDay();
    String heure = (bd.getHour() < 10 ? "0" : "") + bd.getHour();
    String min = (bd.getMin() < 10 ? "0" : "") + bd.getMin();
    String sec = (bd.getSec() < 10 ? "0" : "") + bd.getSec();
    // For a four-digit year the plain text is fourteen digits, yyyyMMddHHmmss.
    return encode(an + mois + jour + heure + min + sec);
   }

//--------------------------------------------------------
    public static Date decodeDate(String strDate)
//--------------------------------------------------------
    {
     // When decoding fails, decode returns a message instead of digits, and parsing it below ends
     // in the null return.
     strDate = decode(strDate);
     try
     {
        int an = Integer.parseInt(strDate.substring(0,4));
        int mois = Integer.parseInt(strDate.substring(4,6));
        int jour = Integer.parseInt(strDate.substring(6,8));
        int heure = Integer.parseInt(strDate.substring(8,10));
        int min = Integer.parseInt(strDate.substring(10,12));
        // The seconds take the rest of the string, from index 12 to the end.
        int sec = Integer.parseInt(strDate.substring(12));
        BasicDate bd = new BasicDate(an,mois,jour,heure,min,sec);
        return bd.getDate();
     }
     catch (Exception e)
     {
        // Any parse or substring error is logged and returned as null instead of being thrown.
        Trace.printErrString("vdm.framework.util.Crypto.decodeDate()","Mauvais format de date");
        e.printStackTrace();
        return null;
     }
    }
}
