package de.aldavel.apps.alg.client;

import java.util.ResourceBundle;

import javax.swing.JDialog;

/**
 * Sammlung von Methoden mit Hilfsfunktionen.
 */
public class ALG_Dlg_Tools {

    /**
     * Index 0 is a placeholder so the month number indexes directly. February allows 29 here; the
     * year check is done separately.
     */
    private static int[] nArrLastDay = {0,31,29,31,30,31,30,31,31,30,31,30,31};
/**
 * <P>
 * Prueft, ob ein Wert in einem Intervall liegt.
 * </P>
 *
 * @return boolean
 * @param nProbe int
 * @param nLowerBorder int
 * @param nUpperBorder int
 */
public boolean isIntInRange(int nProbe, int nLowerBorder, int nUpperBorder) {

	boolean bInRange = false;
	// Both borders are inclusive.
	if(nProbe>=nLowerBorder && nProbe<=nUpperBorder)
		bInRange = true;
	else
		bInRange = false;
	return bInRange;
}


/**
 * <P>
 * Wendet isIntInRange(int, int, int) auf einen String an;
 * nicht numerische Strings liefern false.
 * </P>
 *
 * @return boolean
 * @param strProbe String
 * @param nLowerBorder int
 * @param nUpperBorder int
 */
public boolean isStringInRange(String strProbe, int nLowerBorder, int nUpperBorder) {
	int nProbe;
	// A null string also raises NumberFormatException and so returns false.
	try { nProbe = Integer.parseInt(strProbe); }
	catch(NumberFormatException nfe) { return false; }
	
	return isIntInRange(nProbe, nLowerBorder, nUpperBorder);
}

/**
 * <P>
 * Erzeugt einen String in der Form "08:15" aus zwei als Integer vorliegenden
 * Zeitangaben.
 * </P>
 *
 * @return java.lang.String
 * @param nHour_ap int
 * @param nMinute_ap int
 */
public String convertAlgTime2String(int nHour_ap, int nMinute_ap) {

  String strHour   = Integer.toString(nHour_ap);
  // Only single-digit values are padded: 5 becomes "05", while 123 and -5 stay as they are.
  if(1==strHour.length()) { strHour   = "0" + strHour;   }
  String strMinute = Integer.toString(nMinute_ap);
  if(1==strMinute.length()) { strMinute = "0" + strMinute; }
  
  return new String(strHour+":"+strMinute);
}
/**
 * <P>
 * Erzeugt einen String in der Form "08-11" aus zwei als Integer vorliegenden
 * Tagesangaben.
 * </P>
 *
 * @return java.lang.String
 * @param nDay_ap int
 * @param nMonth_ap int
 */
public String convertAlgDate2String(int nDay_ap, int nMonth_ap) {

  String strDay   = Integer.toString(nDay_ap);
  if(1==strDay.length()) { strDay   = "0" + strDay; }
  String strMonth = Integer.toString(nMonth_ap);
  if(1==strMonth.length()) { strMonth = "0" + strMonth; }
  
  return new String(strDay+"-"+strMonth);
}
/**
 * <P>
 * Variante mit Jahr.
 * </P>
 *
 * @return java.lang.String
 * @param nDay_ap int
 * @param nMonth_ap int
 * @param nYear_ap int
 */
public String convertAlgDate2String(int nDay_ap, int nMonth_ap, int nYear_ap) {

  String strDay   = Integer.toString(nDay_ap);
  if(1==strDay.length()) { strDay   = "0" + strDay; }
  String strMonth = Integer.toString(nMonth_ap);
  if(1==strMonth.length()) { strMonth = "0" + strMonth; }
  // The year is not padded: 7 stays "7".
  String strYear = Integer.toString(nYear_ap);
  
  return new String(strDay+"-"+strMonth+"-"+strYear);
}

/**
 * <P>
 * Schuettelt den Dialog in einem Fehlerfall bildschirmsichtbar
 * </P>
 *
 * @param jdialog_ap javax.swing.JDialog
 */
public static void shakeDialog(JDialog jdialog_ap) {

   if(jdialog_ap==null) return;

   // Shifts the dialog one pixel and back. getLocationOnScreen needs the dialog to be showing,
   // otherwise it throws IllegalComponentStateException.
   jdialog_ap.setLocation((int)(jdialog_ap.getLocationOnScreen().getX()+1.0), (int)(jdialog_ap.getLocationOnScreen().getY()+1.0));
   jdialog_ap.setLocation((int)(jdialog_ap.getLocationOnScreen().getX()-1.0), (int)(jdialog_ap.getLocationOnScreen().getY()-1.0));
}
/**
 * <P>
 * Prueft nach, ob Tag und Monat ein gueltiges Datum ergeben
 * (Februar mit bis zu 29 Tagen).
 * </P>
 *
 * @return boolean
 * @param nDay_ap int
 * @param nMonth_ap int
 */
public static boolean checkDateOnLastDayInMonth(int nDay_ap, int nMonth_ap) {

  // Without a year, 29 February is always accepted.
  if(nDay_ap<1 || nDay_ap>31) return false;
  if(nMonth_ap<1 || nMonth_ap>12) return false;
  
  if(nDay_ap>nArrLastDay[nMonth_ap]) return false;
  
  /* Erfolg */
  return true;
}
/**
 * <P>
 * Prueft nach, ob Tag, Monat und Jahr ein gueltiges Datum ergeben.<br>
 * Beruecksichtigt dabei auch Schaltjahre; zweistellige Jahre
 * werden als 20xx gedeutet.
 * </P>
 *
 * @return boolean
 * @param nDay_ap int
 * @param nMonth_ap int
 * @param nYear_ap int
 */
public static boolean checkDateOnLastDayInMonthWithYear(int nDay_ap, int nMonth_ap, int nYear_ap) {

  // Values below 100 move into the 2000s; the range check below then allows only 2000 to 2100.
  if(nYear_ap<100) nYear_ap +=2000;
  
  if(nDay_ap<1 || nDay_ap>31) return false;
  if(nMonth_ap<1 || nMonth_ap>12) return false;
  if(nYear_ap<2000 || nYear_ap>2100) return false;
  
  if(nDay_ap>nArrLastDay[nMonth_ap]) return false;
  // For example, 29-02-2100 is rejected because 2100 is not a leap year, while 29-02-2000 passes.
  if(!isLeapYear(nYear_ap) && 2==nMonth_ap && nDay_ap>28) return false;
  
  /* Erfolg */
  return true;
}
/**
 * <P>
 * Stellt fest, ob das Jahr ein Schaltjahr ist;
 * zweistellige Jahre werden als 20xx gedeutet.
 * </P>
 *
 * @return boolean
 * @param nYear_ap int
 */
public static boolean isLeapYear(int nYear_ap) {

 if(nYear_ap<100) nYear_ap +=2000;
 
 // The order of the checks matters: 400 before 100 before 4. So 2000 is a leap year, 1900 and 2100
 // are not, and 2024 is.
 if(nYear_ap % 400 == 0) return true;
 if(nYear_ap % 100 == 0) return false;
 if(nYear_ap % 4 == 0) return true;
 
 return false;
}
/**
 * <P>
 * Extrahiert aus einer Ressource den ersten Buchstaben
 * und konvertiert ihn in ein Upper-Case-Zeichen.
 * </P>
 *
 * @return char
 * @param res_ap java.util.ResourceBundle
 * @param strRes_ap String
 */
public static char getMnemChar(ResourceBundle res_ap, String strRes_ap) {

  char chResult = (char)0;
  try {
    /* Holen den String */
    String strTemp = res_ap.getString(strRes_ap);
    // An empty string gives char 0. A missing key or a null bundle throws, is caught, and also
    // gives char 0.
    if(strTemp==null || strTemp.length()<=0) return chResult;
    /* ersten Buchstaben holen und konvertieren */
    chResult = strTemp.charAt(0);
    chResult = Character.toUpperCase(chResult);
  }
  catch(Exception e) {
  }
  return chResult;	
}
}
