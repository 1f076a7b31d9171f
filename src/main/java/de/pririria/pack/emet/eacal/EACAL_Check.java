/*
 * Validates an EACAL_Store tariff configuration and returns the first problem found as a localized
 * message string, or null when no check reports a problem. checkStore is the entry point: the
 * selector value decides which of checkStore_Time, checkStore_Amount and checkStore_Cross run,
 * always in that order, and the first non-null result is returned at once. Each check walks the
 * store's arrays of time programs, amount programs and cross entries, tests ranges with isInRange
 * and names with checkName, and resolves references through the store's lookups and flags.
 * Messages are built by concatenating ResourceBundle texts whose keys are the constants below, and
 * the class keeps no mutable state.
 */
package de.pririria.pack.emet.eacal;

import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Klasse zum Überprüfen von EACAL_Store-Objekten.
 *
 */
public class EACAL_Check {


/**
 * Auswahl der zu überprüfenden Tarifarten
 */
public static final int INT_CHECK_TP = 1;         // Zeittarif
/**
 * Values 1 to 6 each select one section of checkStore_Time. The selector is only compared for
 * equality, so a number matching none of these constants makes checkStore run no check and return
 * null.
 */
public static final int INT_CHECK_WP = 2;         // Wochentarif
public static final int INT_CHECK_JP = 3;         // Jahrestarif
public static final int INT_CHECK_VT = 4;         // Feiertarif
public static final int INT_CHECK_VTJ = 5;        // SonderJahrestarif
public static final int INT_CHECK_SA = 6;         // Sammeltarif
/**
 * Selects checkStore_Amount only; that method ignores the selector, so 7 and 60 lead to the same
 * checks.
 */
public static final int INT_CHECK_MT = 7;         // Mengentarif
/**
 * Selects checkStore_Cross only, without running the time or amount checks first.
 */
public static final int INT_CHECK_CROSS = 8;      // Crosstabelle
/**
 * Group selectors: 50 runs every section of checkStore_Time but neither the amount nor the cross
 * check, 60 runs only checkStore_Amount, and 99 runs all three checks and also requires the TP, WP
 * and JP arrays to be present.
 */
public static final int INT_CHECK_ALL_TIMETARIFS = 50;   // Zeittarifstruktur
public static final int INT_CHECK_ALL_AMOUNTTARIFS = 60; // Mengentarifstruktur
public static final int INT_CHECK_ALL = 99;              // Alle Tarifarten

/**
 * Keys into the caller's ResourceBundle. ResourceBundle.getString throws MissingResourceException
 * for an absent key, so every key reached on an error path must exist in the bundle, or the check
 * ends with that exception instead of a message.
 */
private static final String RESKEY_CS_TIMETARIF = "STR_CS_TIMETARIF";
private static final String RESKEY_CS_AMOUNTTARIF = "STR_CS_AMOUNTTARIF";
private static final String RESKEY_CS_REGTARIF = "STR_CS_REGTARIF";
private static final String RESKEY_CS_MESSGR= "STR_CS_MESSGR";
private static final String RESKEY_CS_NOT_IN_CROSS = "STR_CS_NOT_IN_CROSS";
private static final String RESKEY_CS_IST_FUER_EREG = "STR_CS_IST_FUER_EREG";
private static final String RESKEY_CS_IST_FUER_PREG = "STR_CS_IST_FUER_PREG";
private static final String RESKEY_CS_STILL_IN_USE = "STR_CS_STILL_IN_USE";
private static final String RESKEY_ERR_CS_ERROR_NO_CROSS = "STR_CS_ERROR_NO_CROSS";
private static final String RESKEY_ERR_CSC_NO_ENTRY = "STR_ERR_CSC_NO_ENTRY";
private static final String RESKEY_ERR_CSC_NO_RTNUMBER = "STR_ERR_CSC_NO_RTNUMBER";
private static final String RESKEY_CS_UNKNOWN = "STR_CS_UNKNOWN";

/**
 * Error keys for the individual checks; several texts are joined into one message, e.g. the
 * ERR_CS_ERROR_SU text followed by ': ' and the ERR_CS_NO_TP text.
 */
private static final String RESKEY_ERR_CS_NO_SU = "STR_ERR_CS_NO_SU";
private static final String RESKEY_ERR_CS_ERROR_SU = "STR_ERR_CS_ERROR_SU";
private static final String RESKEY_ERR_CS_NO_TP = "STR_ERR_CS_NO_TP";
private static final String RESKEY_ERR_CS_NO_WP = "STR_ERR_CS_NO_WP";
private static final String RESKEY_ERR_CS_NO_JP = "STR_ERR_CS_NO_JP";
private static final String RESKEY_ERR_CS_ERROR_TP = "STR_ERR_CS_ERROR_TP";
private static final String RESKEY_ERR_CS_ERROR_TIME = "STR_ERR_CS_ERROR_TIME";
private static final String RESKEY_ERR_CS_UNKNOWN_ACTION = "STR_ERR_CS_UNKNOWN_ACTION";
private static final String RESKEY_ERR_CS_NO_ENERGY_00_00 = "STR_ERR_CS_NO_ENERGY_00_00";
private static final String RESKEY_ERR_CS_NO_MAXIMUM_00_00 = "STR_ERR_CS_NO_MAXIMUM_00_00";
private static final String RESKEY_ERR_CS_NO_ELEMENTS = "STR_ERR_CS_NO_ELEMENTS";
private static final String RESKEY_ERR_CS_ERROR_WP = "STR_ERR_CS_ERROR_WP";
private static final String RESKEY_ERR_CS_TP = "STR_ERR_CS_TP";
private static final String RESKEY_ERR_CS_NOT_EXIST = "STR_ERR_CS_NOT_EXIST";
private static final String RESKEY_ERR_CS_ERROR_JP = "STR_ERR_CS_ERROR_JP";
private static final String RESKEY_ERR_CS_DATE_WP_WRONG = "STR_ERR_CS_DATE_WP_WRONG";
private static final String RESKEY_ERR_CS_WP = "STR_ERR_CS_WP";
private static final String RESKEY_ERR_CS_NO_01_01 = "STR_ERR_CS_NO_01_01";
private static final String RESKEY_ERR_CS_ERROR_VT = "STR_ERR_CS_ERROR_VT";
private static final String RESKEY_ERR_CS_DATE_TP = "STR_ERR_CS_DATE_TP";
private static final String RESKEY_ERR_CS_ERROR_VTJ = "STR_ERR_CS_ERROR_VTJ";
private static final String RESKEY_ERR_CS_ERROR_SA = "STR_ERR_CS_ERROR_SA";
private static final String RESKEY_ERR_CS_ERROR_TIME_ACTION = "STR_ERR_CS_ERROR_TIME_ACTION";
private static final String RESKEY_ERR_CS_WRONG_KEYWORD = "STR_ERR_CS_WRONG_KEYWORD";
private static final String RESKEY_ERR_CS_ERROR_CROSS = "STR_ERR_CS_ERROR_CROSS";
private static final String RESKEY_ERR_CS_NO_AMOUNTTARIFS = "STR_ERR_CS_NO_AMOUNTTARIFS";
private static final String RESKEY_ERR_CSA_MT = "STR_ERR_CSA_MT";
private static final String RESKEY_ERR_CSA_NO_MGR = "STR_ERR_CSA_NO_MGR";
private static final String RESKEY_ERR_CSA_NO_COND1 = "STR_ERR_CSA_NO_COND1";
private static final String RESKEY_ERR_CSA_NO_LOGIC = "STR_ERR_CSA_NO_LOGIC";
private static final String RESKEY_ERR_CSA_NO_COND2 = "STR_ERR_CSA_NO_COND2";
private static final String RESKEY_ERR_CSA_NO_UNIT = "STR_ERR_CSA_NO_UNIT";
private static final String RESKEY_ERR_CSA_WRONG_UNIT = "STR_ERR_CSA_WRONG_UNIT";
private static final String RESKEY_ERR_CSC_NO_TIME_NO_AMOUNT = "STR_ERR_CSC_NO_TIME_NO_AMOUNT";
/**
 * Texts returned by checkName when a tariff name contains an opening or a closing parenthesis.
 */
private static final String RESKEY_ERR_CS_ERROR_NAME_KLAAUF = "STR_ERR_CSN_NAME_KLAAUF";
private static final String RESKEY_ERR_CS_ERROR_NAME_KLAZU = "STR_ERR_CSN_NAME_KLAZU";

/*************************************************************************/
/**
* checkStore
* Überprüft die als nCheck_ap selektierte Tarifart des als eacalStore_ap übergebenen
* <code>EACAL_Store</code> Objekts.
*
* @param eacalStore_ap  <code>EACAL_Store</code>-Objekt, das untersucht werden soll
* @param nCheck_ap      Selektion der Tarifart, die untersucht werden soll
* @param res_ap         ResourceBundle für Fehlertexte
*
* @return  "null"               bei Erfolg
*          String, der den Fehler beschreibt
*/
public static String checkStore(EACAL_Store eacalStore_ap, int nCheck_ap,
                                ResourceBundle res_ap)
{
   // Stays null unless a selected check reports a problem; since each block returns as soon as it
   // gets a message, at most one message is returned even for INT_CHECK_ALL.
   String strError = null;
   // Time checks run for the six single time kinds (1 to 6), for 50 and for 99; checkStore_Time
   // then runs only the sections matching the selector, e.g. 3 checks only the JP programs.
   if (nCheck_ap == INT_CHECK_TP || nCheck_ap == INT_CHECK_WP || nCheck_ap == INT_CHECK_JP || nCheck_ap == INT_CHECK_VT
   || nCheck_ap == INT_CHECK_VTJ || nCheck_ap == INT_CHECK_SA || nCheck_ap == INT_CHECK_ALL_TIMETARIFS
       || nCheck_ap == INT_CHECK_ALL)
   {
      strError = checkStore_Time(eacalStore_ap, nCheck_ap, res_ap);
   }
   if (strError != null)
      return strError;

   // Amount checks run for 7, 60 and 99, and for 99 only after the time checks returned null, so a
   // time error hides any amount error.
   if (nCheck_ap == INT_CHECK_MT || nCheck_ap == INT_CHECK_ALL_AMOUNTTARIFS || nCheck_ap == INT_CHECK_ALL)
   {
      strError = checkStore_Amount(eacalStore_ap, nCheck_ap, res_ap);
   }
   if (strError != null)
      return strError;

    // The cross table is checked last and only for 8 and 99; with 99 it is reached only after both
    // the time and the amount checks returned null.
    if (nCheck_ap == INT_CHECK_CROSS || nCheck_ap == INT_CHECK_ALL)
    {
        strError = checkStore_Cross(eacalStore_ap, nCheck_ap, res_ap);

        if (strError != null)
            return strError;
    }

    // Reached when every selected check returned null, or when the selector matched none of the
    // constants.
    return null;
}
/*************************************************************************/
/**
* checkStore_Time
* Überprüft die als nCheck_ap selektierte Tarifart des als eacalStore_ap übergebenen
* <code>EACAL_Store</code> Objekts.
*
* @param eacalStore_ap  <code>EACAL_Store</code>-Objekt, das untersucht werden soll
* @param nCheck_ap      Selektion der Tarifart, die untersucht werden soll
* @param res_ap         ResourceBundle für Fehlertexte
*
* @return  "null"               bei Erfolg
*          String, der den Fehler beschreibt
*/
private static String checkStore_Time(EACAL_Store eacalStore_ap, int nCheck_ap,
                                      ResourceBundle res_ap)
{
   // Stays null on every path that reaches the end, because each failure below returns its message
   // directly.
   String strError = null;

   // Working values for the element being inspected; -1 is only the starting value and is
   // overwritten before each use.
   int nHour_loc = -1;
   int nMinute_loc = -1;
   int nDay_loc = -1;
   int nMonth_loc = -1;
   int nYear_loc = -1;
   int nTPNr_loc = -1;
   int nWPNr_loc = -1;
   int nAction_loc = -1;
   String strDummy_loc = null;
   boolean bFoundAction_loc = false;
   // Set when any TP element processed so far switches an energy or a maximum tariff; these two
   // flags are declared once for the whole method.
   boolean bEnergietarifsAreUsed = false;
   boolean bMaximumtarifsAreUsed = false;
   // Reset for every TP; they record whether that TP has a switch of the matching kind at exactly
   // 00:00.
   boolean bFoundMidnightEnergie = false;
   boolean bFoundMidnightMaximum = false;
   // Reset for every JP and set when one of its elements falls on 1 January.
   boolean bFoundNewyear = false;
   String strErrCheckName_loc = null;

   // Die übergebene Storestruktur darf NICHT leer sein!
   if (eacalStore_ap == null)
   {
      // A missing store is an error here, while checkStore_Amount treats a null store as nothing
      // to check.
      return new String(res_ap.getString(RESKEY_ERR_CS_NO_SU)
         + "!");
   }

   // Wenn diese Art von Tarifen nicht angelegt ist => OK
   if (!eacalStore_ap.isTimeTarifs())
   {
      // When isTimeTarifs() reports false, none of the time sections below is run and the result
      // is null, even for INT_CHECK_ALL.
      return null;
   }

   // Überprüfen, ob TP, WP und JP vorhanden sind, wenn ALL ausgewählt wurde
   //-------------------------------------------------------------------------
   if (INT_CHECK_ALL == nCheck_ap)
   {
      // For INT_CHECK_ALL the chain TP, WP, JP must be present in that order; the first missing
      // array is reported as the ERR_CS_ERROR_SU text, ': ' and its own NO_ text.
      if (eacalStore_ap.ptrTP == null)
      {
         strError = new String(
            res_ap.getString(RESKEY_ERR_CS_ERROR_SU)
            + ": " + res_ap.getString(RESKEY_ERR_CS_NO_TP));
         return strError;
      }
      // ptrTP is non-null here because the previous block returned otherwise, so only ptrWP
      // decides.
      if (eacalStore_ap.ptrTP != null)
      {
         if (eacalStore_ap.ptrWP == null)
         {
            strError = new String(
               res_ap.getString(RESKEY_ERR_CS_ERROR_SU)
               + ": " + res_ap.getString(RESKEY_ERR_CS_NO_WP));
            return strError;
         }
      }
      // Reaching this point with INT_CHECK_ALL means ptrWP is set, so a missing ptrJP is the only
      // remaining failure of the chain.
      if (eacalStore_ap.ptrWP != null)
      {
         if (eacalStore_ap.ptrJP == null)
         {
            strError = new String(
               res_ap.getString(RESKEY_ERR_CS_ERROR_SU)
               + ": " + res_ap.getString(RESKEY_ERR_CS_NO_JP));
            return strError;
         }
      }
   }
   //-------------------------------------------------------------------------

   // 1. Zeittarif überprüfen
   //************************
   if ((INT_CHECK_TP == nCheck_ap || INT_CHECK_ALL_TIMETARIFS == nCheck_ap ||
      INT_CHECK_ALL == nCheck_ap) &&
      eacalStore_ap.ptrTP != null)
   {
      // Alle angelegten TP überprüfen
      //------------------------------
      for (int nCntTP = 0;
         nCntTP < eacalStore_ap.ptrTP.length; nCntTP++)
      {
         // The name is checked first for every program; a failure is reported with the program
         // number, the name in parentheses, a line break and checkName's text plus '!', e.g.
         // '<ERROR_TP>5 (Peak):' followed by the text on the next line.
         strErrCheckName_loc = checkName(eacalStore_ap.ptrTP[nCntTP].
            strTPPrgName, res_ap);
         if (strErrCheckName_loc != null)
         {
            strError = new String(
               res_ap.getString(RESKEY_ERR_CS_ERROR_TP) +
               eacalStore_ap.ptrTP[nCntTP].nTPPrgNr + " " +
               "(" + eacalStore_ap.ptrTP[nCntTP].strTPPrgName + "):"
               + "\r\n" + strErrCheckName_loc + "!");
            return strError;
         }

         // A TP whose element array is null is rejected in the else branch below; a non-null empty
         // array does not enter the element loop at all.
         if (eacalStore_ap.ptrTP[nCntTP].ptrTPElement != null)
         {
            bFoundMidnightEnergie = false;
            bFoundMidnightMaximum = false;
            for (int nCntElement = 0;
               nCntElement < eacalStore_ap.ptrTP[nCntTP].ptrTPElement.length;
               nCntElement++)
            {
               nHour_loc = eacalStore_ap.ptrTP[nCntTP].
                  ptrTPElement[nCntElement].nHour;
               nMinute_loc = eacalStore_ap.ptrTP[nCntTP].
                  ptrTPElement[nCntElement].nMinute;
               // Switch times must be valid clock times, hour 0..23 and minute 0..59 inclusive, so
               // 24:00 or 12:60 is rejected with ERROR_TIME.
               if (isInRange(nHour_loc, 0, 23) == false ||
                  isInRange(nMinute_loc, 0, 59) == false)
               {
                  strError = new String(
                     res_ap.getString(RESKEY_ERR_CS_ERROR_TP) +
                     eacalStore_ap.ptrTP[nCntTP].nTPPrgNr + ": " +
                     res_ap.getString(RESKEY_ERR_CS_ERROR_TIME));
                  return strError;
               }
               // Unbekannter Aktionsindex löst eine Exception aus
               try
               {
                  // The looked-up text is discarded: indexing STR_ARRAY_ALL_ACTION with nAction
                  // only tests that the action index lies inside the array, and the out-of-bounds
                  // exception becomes UNKNOWN_ACTION. This must come before the
                  // isAction...TarifSwitch calls below, which index the same array without
                  // catching.
                  strDummy_loc = EACAL_Finals.STR_ARRAY_ALL_ACTION[
                     eacalStore_ap.ptrTP[nCntTP].ptrTPElement[nCntElement].
                     nAction];
               }
               catch (Exception e_loc)
               {
                  strError = new String(
                     res_ap.getString(RESKEY_ERR_CS_ERROR_TP) +
                     eacalStore_ap.ptrTP[nCntTP].nTPPrgNr + ": " +
                     res_ap.getString(RESKEY_ERR_CS_UNKNOWN_ACTION));
                  return strError;
               }

               // The action is classified by its text against two separate lists in EACAL_Finals;
               // the two tests are independent, so an action listed in both sets both flags.
               if (isActionEnergyTarifSwitch(
                  eacalStore_ap.ptrTP[nCntTP].ptrTPElement[nCntElement].nAction))
               {
                  bEnergietarifsAreUsed = true;
               }
               if (isActionMaximumTarifSwitch(
                  eacalStore_ap.ptrTP[nCntTP].ptrTPElement[nCntElement].nAction))
               {
                  bMaximumtarifsAreUsed = true;
               }
               // Only an element at exactly 00:00 whose action is an energy switch sets the
               // midnight flag tested after the loop; an energy switch at 00:01 does not count.
               if (nHour_loc == 0 && nMinute_loc == 0 &&
                  isActionEnergyTarifSwitch(eacalStore_ap.ptrTP[nCntTP].ptrTPElement[nCntElement].nAction))
               {
                  bFoundMidnightEnergie = true;
               }
               // The same midnight test for maximum switches, using the maximum list.
               if (nHour_loc == 0 && nMinute_loc == 0 &&
                  isActionMaximumTarifSwitch(eacalStore_ap.ptrTP[nCntTP].ptrTPElement[nCntElement].nAction))
               {
                  bFoundMidnightMaximum = true;
               }

               nAction_loc = eacalStore_ap.ptrTP[nCntTP].ptrTPElement[nCntElement].
                  nAction;
               if (-1 == nAction_loc)
               {
                  strError = new String(
                     res_ap.getString(RESKEY_ERR_CS_ERROR_TP) +
                     eacalStore_ap.ptrTP[nCntTP].nTPPrgNr + ": " +
                     res_ap.getString(RESKEY_ERR_CS_UNKNOWN_ACTION));
                  return strError;
               }
            } // Elemente eines TP
            // After all elements of this TP: if energy switches are in use, one of them must lie
            // at 00:00, otherwise NO_ENERGY_00_00 is returned; e.g. energy switches only at 06:00
            // and 22:00 fail here.
            if (bEnergietarifsAreUsed == true && bFoundMidnightEnergie == false)
            {
               strError = new String(res_ap.getString(RESKEY_ERR_CS_ERROR_TP) +
                  eacalStore_ap.ptrTP[nCntTP].nTPPrgNr + ": " +
                  res_ap.getString(RESKEY_ERR_CS_NO_ENERGY_00_00));
               return strError;
            }
            // The same rule for maximum switches, reported with NO_MAXIMUM_00_00.
            if (bMaximumtarifsAreUsed == true && bFoundMidnightMaximum == false)
            {
               strError = new String(res_ap.getString(RESKEY_ERR_CS_ERROR_TP) +
                  eacalStore_ap.ptrTP[nCntTP].nTPPrgNr + ": " +
                  res_ap.getString(RESKEY_ERR_CS_NO_MAXIMUM_00_00));
               return strError;
            }
         } // Elemente eines TP
         else
         {
            // A TP whose element array is null is reported as having no elements.
            strError = new String(
               res_ap.getString(RESKEY_ERR_CS_ERROR_TP) +
               eacalStore_ap.ptrTP[nCntTP].nTPPrgNr + ": " +
               res_ap.getString(RESKEY_ERR_CS_NO_ELEMENTS));
            return strError;
         }
      } // TP's
   } // 1. Zeittarif überprüfen

   // 2. Wochentarif überprüfen
   //**************************
   if ((INT_CHECK_WP == nCheck_ap || INT_CHECK_ALL_TIMETARIFS == nCheck_ap ||
      INT_CHECK_ALL == nCheck_ap) &&
      eacalStore_ap.ptrWP != null)
   {
      // Alle angelegten WP überprüfen
      //------------------------------
      for (int nCntWP = 0;
         nCntWP < eacalStore_ap.ptrWP.length; nCntWP++)
      {
         // Same name rule and message layout as for TP, using the WP program number and name.
         strErrCheckName_loc = checkName(eacalStore_ap.ptrWP[nCntWP].
            strWPPrgName, res_ap);
         if (strErrCheckName_loc != null)
         {
            strError = new String(
               res_ap.getString(RESKEY_ERR_CS_ERROR_WP) +
               eacalStore_ap.ptrWP[nCntWP].nWPPrgNr + " " +
               "(" + eacalStore_ap.ptrWP[nCntWP].strWPPrgName + "):"
               + "\r\n" + strErrCheckName_loc + "!");
            return strError;
         }

         // A WP element holds one TP number per weekday; exactly the seven entries nTPNr[0] to
         // nTPNr[6] are read.
         if (eacalStore_ap.ptrWP[nCntWP].ptrWPElement != null)
         {
            for (int nCntWeekday = 0; nCntWeekday < 7; nCntWeekday++)
            {
               nTPNr_loc = eacalStore_ap.ptrWP[nCntWP].ptrWPElement.
                  nTPNr[nCntWeekday];
               try
               {
                  // Only the exception matters: getTPIndex signalling EACAL_Exception for this TP
                  // number becomes '<ERROR_WP><wp nr>: <TP><tp nr> <NOT_EXIST>', and the returned
                  // index is not used.
                  eacalStore_ap.getTPIndex(nTPNr_loc);
               }
               catch (EACAL_Exception ae_loc)
               {
                  strError = new String(
                     res_ap.getString(RESKEY_ERR_CS_ERROR_WP) +
                     eacalStore_ap.ptrWP[nCntWP].nWPPrgNr + ": " +
                     res_ap.getString(RESKEY_ERR_CS_TP) +
                     nTPNr_loc + " " + res_ap.getString(RESKEY_ERR_CS_NOT_EXIST));
                  return strError;
               }
            }
         }
         else
         {
            // A WP without its element object is reported as having no elements.
            strError = new String(
               res_ap.getString(RESKEY_ERR_CS_ERROR_WP) +
               eacalStore_ap.ptrWP[nCntWP].nWPPrgNr + ": " +
               res_ap.getString(RESKEY_ERR_CS_NO_ELEMENTS));
            return strError;
         }
      } // WP's
   } // 2. Wochentarif überprüfen

   // 3. Jahrestarif überprüfen
   //**************************
   if ((INT_CHECK_JP == nCheck_ap || INT_CHECK_ALL_TIMETARIFS == nCheck_ap ||
      INT_CHECK_ALL == nCheck_ap) &&
      eacalStore_ap.ptrJP != null)
   {
      // Alle angelegten JP überprüfen
      //------------------------------
      for (int nCntJP = 0;
         nCntJP < eacalStore_ap.ptrJP.length; nCntJP++)
      {
         // Same name rule and message layout as for TP, using the JP program number and name.
         strErrCheckName_loc = checkName(eacalStore_ap.ptrJP[nCntJP].
            strJPPrgName, res_ap);
         if (strErrCheckName_loc != null)
         {
            strError = new String(
               res_ap.getString(RESKEY_ERR_CS_ERROR_JP) +
               eacalStore_ap.ptrJP[nCntJP].nJPPrgNr + " " +
               "(" + eacalStore_ap.ptrJP[nCntJP].strJPPrgName + "):"
               + "\r\n" + strErrCheckName_loc + "!");
            return strError;
         }

         if (eacalStore_ap.ptrJP[nCntJP].ptrJPElement != null)
         {
            // Reset per JP, so every year program needs its own 1 January entry.
            bFoundNewyear = false;
            for (int nCntElement = 0;
               nCntElement < eacalStore_ap.ptrJP[nCntJP].ptrJPElement.length;
               nCntElement++)
            {
               nDay_loc = eacalStore_ap.ptrJP[nCntJP].
                  ptrJPElement[nCntElement].nDay;
               nMonth_loc = eacalStore_ap.ptrJP[nCntJP].
                  ptrJPElement[nCntElement].nMonth;
               // Day 1..31 and month 1..12 are range-checked separately, so day 31 with month 2
               // passes this test; the message for a bad date carries no JP number.
               if (isInRange(nDay_loc, 1, 31) == false ||
                  isInRange(nMonth_loc, 1, 12) == false)
               {
                  strError = new String(
                     res_ap.getString(RESKEY_ERR_CS_ERROR_JP) +
                     ": " + res_ap.getString(RESKEY_ERR_CS_DATE_WP_WRONG));
                  return strError;
               }
               else
               {
                  // Only dates inside both ranges reach this branch; day 1 with month 1 sets the
                  // flag required after the loop.
                  if (1 == nDay_loc && 1 == nMonth_loc)
                  {
                     bFoundNewyear = true;
                  }
               }

               nWPNr_loc = eacalStore_ap.ptrJP[nCntJP].
                  ptrJPElement[nCntElement].nWPNr;
               try
               {
                  // Each element names a WP by number; getWPIndex signalling EACAL_Exception is
                  // reported as that WP number not existing.
                  eacalStore_ap.getWPIndex(nWPNr_loc);
               }
               catch (EACAL_Exception ae_loc)
               {
                  strError = new String(
                     res_ap.getString(RESKEY_ERR_CS_ERROR_JP) +
                     ": " +
                     res_ap.getString(RESKEY_ERR_CS_WP) +
                     nWPNr_loc + " " +
                     res_ap.getString(RESKEY_ERR_CS_NOT_EXIST));
                  return strError;
               }
            } // Elemente eines JP
            // Every JP must contain an element on 1 January; e.g. elements on 1 April and 1
            // October alone fail with NO_01_01.
            if (bFoundNewyear == false)
            {
               strError = new String(
                  res_ap.getString(RESKEY_ERR_CS_ERROR_JP) +
                  ": " +
                  res_ap.getString(RESKEY_ERR_CS_NO_01_01));
               return strError;
            }
         } // Elemente eines JP
         else
         {
            // A JP whose element array is null is reported as having no elements.
            strError = new String(
               res_ap.getString(RESKEY_ERR_CS_ERROR_JP) + ": " +
               res_ap.getString(RESKEY_ERR_CS_NO_ELEMENTS));
            return strError;
         }
      } // JP's
   } // 3. Jahrestarif überprüfen

   // 4. Feiertarif überprüfen
   //*************************
   if ((INT_CHECK_VT == nCheck_ap || INT_CHECK_ALL_TIMETARIFS == nCheck_ap ||
      INT_CHECK_ALL == nCheck_ap) &&
      eacalStore_ap.ptrVT != null)
   {
      // Alle angelegten VT überprüfen
      //------------------------------
      for (int nCntVT = 0;
         nCntVT < eacalStore_ap.ptrVT.length; nCntVT++)
      {
         // Same name rule and message layout as for TP, using the VT program number and name.
         strErrCheckName_loc = checkName(eacalStore_ap.ptrVT[nCntVT].
            strVTPrgName, res_ap);
         if (strErrCheckName_loc != null)
         {
            strError = new String(
               res_ap.getString(RESKEY_ERR_CS_ERROR_VT)+
               eacalStore_ap.ptrVT[nCntVT].nVTPrgNr + " " +
               "(" + eacalStore_ap.ptrVT[nCntVT].strVTPrgName + "):"
               + "\r\n" + strErrCheckName_loc + "!");
            return strError;
         }

         // A VT program holds a single element, not an array: one day and month and the TP number
         // used on it.
         if (eacalStore_ap.ptrVT[nCntVT].ptrVTElement != null)
         {
            nDay_loc = eacalStore_ap.ptrVT[nCntVT].ptrVTElement.nDay;
            nMonth_loc = eacalStore_ap.ptrVT[nCntVT].ptrVTElement.nMonth;
            // No year is checked here, unlike VTJ; day and month use the same ranges as JP, and a
            // failure is reported with DATE_TP and the VT number.
            if (isInRange(nDay_loc, 1, 31) == false ||
               isInRange(nMonth_loc, 1, 12) == false)
            {
               strError = new String(
                  res_ap.getString(RESKEY_ERR_CS_ERROR_VT)+
                  ": " +
                  eacalStore_ap.ptrVT[nCntVT].nVTPrgNr +
                  ": " +
                  res_ap.getString(RESKEY_ERR_CS_DATE_TP));
               return strError;
            }

            // The TP named by the element must exist; getTPIndex is called only for its
            // EACAL_Exception.
            nTPNr_loc = eacalStore_ap.ptrVT[nCntVT].ptrVTElement.nTPNr;
            try
            {
               eacalStore_ap.getTPIndex(nTPNr_loc);
            }
            catch (EACAL_Exception ae_loc)
            {
               strError = new String(
                  res_ap.getString(RESKEY_ERR_CS_ERROR_VT)+
                  ": " +
                  eacalStore_ap.ptrVT[nCntVT].nVTPrgNr +
                  ": " +
                  res_ap.getString(RESKEY_ERR_CS_TP)+
                  nTPNr_loc + " " +
                  res_ap.getString(RESKEY_ERR_CS_NOT_EXIST));
               return strError;
            }
         }
         else
         {
            // A VT without its element object is reported as having no elements.
            strError = new String(
               res_ap.getString(RESKEY_ERR_CS_ERROR_VT)+
               ": " +
               eacalStore_ap.ptrVT[nCntVT].nVTPrgNr +
               ": " +
               res_ap.getString(RESKEY_ERR_CS_NO_ELEMENTS));
            return strError;
         }
      } // VT's
   } // 4. Feiertarif überprüfen

   // 5. Sonderjahrestarif überprüfen
   //********************************
   if ((INT_CHECK_VTJ == nCheck_ap || INT_CHECK_ALL_TIMETARIFS == nCheck_ap ||
      INT_CHECK_ALL == nCheck_ap) &&
      eacalStore_ap.ptrVTJ != null)
   {
      // Alle angelegten VTJ überprüfen
      //-------------------------------
      for (int nCntVTJ = 0;
         nCntVTJ < eacalStore_ap.ptrVTJ.length; nCntVTJ++)
      {
         // Same name rule and message layout as for TP, using the VTJ program number and name.
         strErrCheckName_loc = checkName(eacalStore_ap.ptrVTJ[nCntVTJ].
            strVTJPrgName, res_ap);
         if (strErrCheckName_loc != null)
         {
            strError = new String(
               res_ap.getString(RESKEY_ERR_CS_ERROR_VTJ)+
               eacalStore_ap.ptrVTJ[nCntVTJ].nVTJPrgNr + " " +
               "(" + eacalStore_ap.ptrVTJ[nCntVTJ].strVTJPrgName + "):"
               + "\r\n" + strErrCheckName_loc + "!");
            return strError;
         }

         if (eacalStore_ap.ptrVTJ[nCntVTJ].ptrVTJElement != null)
         {
            nDay_loc = eacalStore_ap.ptrVTJ[nCntVTJ].ptrVTJElement.nDay;
            nMonth_loc = eacalStore_ap.ptrVTJ[nCntVTJ].ptrVTJElement.nMonth;
            nYear_loc = eacalStore_ap.ptrVTJ[nCntVTJ].ptrVTJElement.nYear;
            // Adds a year bound of 2000..2100 inclusive to the day and month ranges, so a VTJ
            // dated 1999 or 2101 is rejected with DATE_TP.
            if (isInRange(nDay_loc, 1, 31) == false ||
               isInRange(nMonth_loc, 1, 12) == false ||
               isInRange(nYear_loc, 2000, 2100) == false)
            {
               strError = new String(
                  res_ap.getString(RESKEY_ERR_CS_ERROR_VTJ)+
                  ": " +
                  eacalStore_ap.ptrVTJ[nCntVTJ].nVTJPrgNr +
                  ": " +
                  res_ap.getString(RESKEY_ERR_CS_DATE_TP));
               return strError;
            }

            nTPNr_loc = eacalStore_ap.ptrVTJ[nCntVTJ].ptrVTJElement.nTPNr;
            try
            {
               // As for VT, the referenced TP must exist and only the lookup's EACAL_Exception is
               // used.
               eacalStore_ap.getTPIndex(nTPNr_loc);
            }
            catch (EACAL_Exception ae_loc)
            {
               strError = new String(
                  res_ap.getString(RESKEY_ERR_CS_ERROR_VTJ)+
                  ": " +
                  eacalStore_ap.ptrVTJ[nCntVTJ].nVTJPrgNr +
                  ": " +
                  res_ap.getString(RESKEY_ERR_CS_TP)+
                  nTPNr_loc + " " +
                  res_ap.getString(RESKEY_ERR_CS_NOT_EXIST));
               return strError;
            }
         }
         else
         {
            // A VTJ without its element object is reported as having no elements.
            strError = new String(
               res_ap.getString(RESKEY_ERR_CS_ERROR_VTJ)+
               ": " +
               eacalStore_ap.ptrVTJ[nCntVTJ].nVTJPrgNr +
               ": " +
               res_ap.getString(RESKEY_ERR_CS_NO_ELEMENTS));
            return strError;
         }
      } // VTJ's
   } // 5. Sonderjahrestarif überprüfen

   // 6. Sammeltarif überprüfen
   //**************************
   if ((INT_CHECK_SA == nCheck_ap || INT_CHECK_ALL_TIMETARIFS == nCheck_ap ||
      INT_CHECK_ALL == nCheck_ap) &&
      eacalStore_ap.ptrSA != null)
   {
      // Alle angelegten SA überprüfen
      //------------------------------
      for (int nCntSA = 0;
         nCntSA < eacalStore_ap.ptrSA.length; nCntSA++)
      {
         // Same name rule and message layout as for TP, using the SA program number and name.
         strErrCheckName_loc = checkName(eacalStore_ap.ptrSA[nCntSA].
            strSAPrgName, res_ap);
         if (strErrCheckName_loc != null)
         {
            strError = new String(
               res_ap.getString(RESKEY_ERR_CS_ERROR_SA)+
               eacalStore_ap.ptrSA[nCntSA].nSAPrgNr + " " +
               "(" + eacalStore_ap.ptrSA[nCntSA].strSAPrgName + "):"
               + "\r\n" + strErrCheckName_loc + "!");
            return strError;
         }

         if (eacalStore_ap.ptrSA[nCntSA].ptrSAElement != null)
         {
            // An SA program holds one element with a time of day, an action and a periodical
            // keyword index.
            nHour_loc = eacalStore_ap.ptrSA[nCntSA].ptrSAElement.nHour;
            nMinute_loc = eacalStore_ap.ptrSA[nCntSA].ptrSAElement.nMinute;
            // Same clock ranges as TP elements, but an out-of-range time is reported with
            // ERROR_TIME_ACTION instead of ERROR_TIME.
            if (isInRange(nHour_loc, 0, 23) == false ||
               isInRange(nMinute_loc, 0, 59) == false)
            {
               strError = new String(
                  res_ap.getString(RESKEY_ERR_CS_ERROR_SA)+
                  eacalStore_ap.ptrSA[nCntSA].nSAPrgNr + ": " +
                  res_ap.getString(RESKEY_ERR_CS_ERROR_TIME_ACTION));
               return strError;
            }

            nAction_loc = eacalStore_ap.ptrSA[nCntSA].ptrSAElement.nAction;
            // Unlike TP elements, the action here is only compared with -1 and not looked up in
            // STR_ARRAY_ALL_ACTION.
            if (-1 == nAction_loc)
            {
               strError = new String(
                  res_ap.getString(RESKEY_ERR_CS_ERROR_SA)+
                  eacalStore_ap.ptrSA[nCntSA].nSAPrgNr + ": " +
                  res_ap.getString(RESKEY_ERR_CS_UNKNOWN_ACTION));
               return strError;
            }

            // An nIndexPeriodicalArray of -1 is reported as WRONG_KEYWORD.
            if (-1 == eacalStore_ap.ptrSA[nCntSA].ptrSAElement.nIndexPeriodicalArray)
            {
               strError = new String(
                  res_ap.getString(RESKEY_ERR_CS_ERROR_SA)+
                  eacalStore_ap.ptrSA[nCntSA].nSAPrgNr + ": " +
                  res_ap.getString(RESKEY_ERR_CS_WRONG_KEYWORD));
               return strError;
            }
         }
         else
         {
            strError = new String(
               res_ap.getString(RESKEY_ERR_CS_ERROR_SA)+
               eacalStore_ap.ptrSA[nCntSA].nSAPrgNr + ": " +
               res_ap.getString(RESKEY_ERR_CS_NO_ELEMENTS));
            return strError;
         }
      } // SA's
   } // 6. Sammeltarif überprüfen

   // Every section passed or was not selected.
   return strError;

}
/*************************************************************************/
/**
* checkStore_Amount
* Überprüft die Mengentarife des <code>EACAL_Store</code>-Objektes.
*
* @param eacalStore_ap  EACAL_Store-Objekt, das untersucht werden soll
* @param nCheck_ap      Selektion der Tarifart, die untersucht werden soll
* @param res_ap         ResourceBundle für Fehlertexte
*
* @return  "null"               bei Erfolg
*          String, der den Fehler beschreibt
*/
public static String checkStore_Amount(EACAL_Store eacalStore_ap, int nCheck_ap, ResourceBundle res_ap)
{
   // Only eacalMtArr is used below; eacalMt and nCheck_ap take no part in the result.
   String strError = null;
   EACAL_MT_P eacalMt = null;
   EACAL_MT_P[] eacalMtArr = null;
   String strErrCheckName_loc = null;

   // Ohne Storestruktur gibt es nichts zu prüfen => OK
   if (eacalStore_ap == null)
   {
      // Unlike checkStore_Time, a null store is not an error here and yields null.
      return null;
   }

   // Wenn diese Art von Tarifen nicht angelegt ist => OK
   if (eacalStore_ap.isAmountTarifs() == false)
   {
      // When isAmountTarifs() reports false, no MT program is checked.
      return null;
   }

   // 1. Mengentarif überprüfen
   //**************************
   eacalMtArr = eacalStore_ap.ptrMT;
   // A null or empty MT array is also accepted, through the else branch.
   if (eacalMtArr != null && eacalMtArr.length != 0)
   {
      for (int nCntMt = 0; nCntMt < eacalMtArr.length; nCntMt++)
      {
         // The name error message puts the program number right after the ERR_CSA_MT text, while
         // the field checks below insert a space first.
         strErrCheckName_loc = checkName(eacalMtArr[nCntMt].strMTP_Name, res_ap);
         if (strErrCheckName_loc != null)
         {
            strError = new String(
               res_ap.getString(RESKEY_ERR_CSA_MT)
               + eacalMtArr[nCntMt].nMTP_PrgNr + " (" + eacalMtArr[nCntMt].strMTP_Name + "):"
               + "\r\n" + strErrCheckName_loc + "!");
            return strError;
         }
         // nIdxMessGr is tested before the other fields because the unit check below uses it as a
         // row index into STRARR_MT_P_MESSGR; a -1 there would throw instead of giving NO_MGR.
         if (eacalMtArr[nCntMt].mtpElement.nIdxMessGr == -1)
         {
            strError = new String(
               res_ap.getString(RESKEY_ERR_CSA_MT)
               + " " + eacalMtArr[nCntMt].nMTP_PrgNr + ": "
               + res_ap.getString(RESKEY_ERR_CSA_NO_MGR));
            return strError;
         }
         // Each required selection uses -1 for unset: first the first comparison, then the logical
         // link.
         if (eacalMtArr[nCntMt].mtpElement.nIdxGrtrSmlr_1 == -1)
         {
            strError = new String(
               res_ap.getString(RESKEY_ERR_CSA_MT)
               + " " + eacalMtArr[nCntMt].nMTP_PrgNr + ": "
               + res_ap.getString(RESKEY_ERR_CSA_NO_COND1));
            return strError;
         }
         if (eacalMtArr[nCntMt].mtpElement.nIdxAndOr == -1)
         {
             strError = new String(
                res_ap.getString(RESKEY_ERR_CSA_MT)
                + " " + eacalMtArr[nCntMt].nMTP_PrgNr + ": "
                + res_ap.getString(RESKEY_ERR_CSA_NO_LOGIC));
             return strError;
          }
         // The second comparison may be missing only when nIdxAndOr is 2; any other link value
         // requires nIdxGrtrSmlr_2 to be set.
         if (eacalMtArr[nCntMt].mtpElement.nIdxGrtrSmlr_2 == -1 &&
             eacalMtArr[nCntMt].mtpElement.nIdxAndOr != 2)
         {
            strError = new String(
               res_ap.getString(RESKEY_ERR_CSA_MT)
               + " " + eacalMtArr[nCntMt].nMTP_PrgNr + ": "
               + res_ap.getString(RESKEY_ERR_CSA_NO_COND2));
            return strError;
         }
         // A null unit is caught here so that the equals calls below never run on null.
         if (eacalMtArr[nCntMt].mtpElement.strUnit == null)
         {
            strError = new String(
               res_ap.getString(RESKEY_ERR_CSA_MT)
               + " " + eacalMtArr[nCntMt].nMTP_PrgNr + ": "
               + res_ap.getString(RESKEY_ERR_CSA_NO_UNIT));
            return strError;
         }
         // The unit must equal column 1, 2 or 3 of the measurement-group row chosen by nIdxMessGr;
         // e.g. with nIdxMessGr 2 it is compared with STRARR_MT_P_MESSGR[2][1], [2][2] and [2][3].
         // Column 0 is not compared here; checkStore_Cross prints it as the group label.
         if (!eacalMtArr[nCntMt].mtpElement.strUnit.equals(EACAL_Finals.STRARR_MT_P_MESSGR
            [eacalMtArr[nCntMt].mtpElement.nIdxMessGr][1]) &&
             !eacalMtArr[nCntMt].mtpElement.strUnit.equals(EACAL_Finals.STRARR_MT_P_MESSGR
            [eacalMtArr[nCntMt].mtpElement.nIdxMessGr][2]) &&
             !eacalMtArr[nCntMt].mtpElement.strUnit.equals(EACAL_Finals.STRARR_MT_P_MESSGR
            [eacalMtArr[nCntMt].mtpElement.nIdxMessGr][3]))
         {
            strError = new String(
               res_ap.getString(RESKEY_ERR_CSA_MT)
               + " " + eacalMtArr[nCntMt].nMTP_PrgNr + ": "
               + res_ap.getString(RESKEY_ERR_CSA_WRONG_UNIT));
            return strError;
         }
      }
   }
   else
   {
       // No MT programs to check.
       return null;
   }
   // Every MT program passed all checks.
   return null;
}
/*************************************************************************/
/**
* checkStore_Cross
* Überprüft die Cross-Tabelle des EACAL_Store-Objektes
*
* @param eacalStore_ap_  EACAL_Store-Objekt, das untersucht werden soll
* @param nCheck_ap_      Selektion der Tarifart, die untersucht werden soll
* @param res_ap_         ResourceBundle für Fehlertexte
*
* @return  "null"               bei Erfolg
*          String, der den Fehler beschreibt
*/
public static String checkStore_Cross(EACAL_Store eacalStore_ap_, int nCheck_ap_, ResourceBundle res_ap_)
{
    // Sections run in a fixed order and the first failing one ends the method, so e.g. a missing
    // register number hides every later finding.
    String strError = null;
    EACAL_Cross_Element eacalCrEl = null;
    boolean bFound = false;

    Vector vecRt_E = null;
    Vector vecRt_M = null;
    Vector vecTmp_Mgr_E = null;
    Vector vecTmp_Mgr_M = null;
    boolean bIs_E = false;
    boolean bIs_M = false;
    // Sizes the per-group tables of the duplicate check; it is set to 9 below and the groups
    // compared there are 1 to 8.
    int nMaxMgrPl1 = 0;
    boolean[] bArr_E = null;
    boolean[] bArr_M = null;

    // Ohne Crosstabelle => Fehler
    if (eacalStore_ap_.ptrCross == null || eacalStore_ap_.ptrCross.length == 0)
    {
        // The store must not be null, as it is dereferenced here at once; a missing or empty cross
        // table is reported whenever this check runs, whatever tariffs the store holds.
        return new String(res_ap_.getString(RESKEY_ERR_CS_ERROR_NO_CROSS));
    }

    // Überprüfen, ob eine RegisterTarifnummer eingetragen wurde
    //----------------------------------------------------------
    for (int nCntCross=0; nCntCross<eacalStore_ap_.ptrCross.length; nCntCross++)
    {
        // Every element of every cross table must carry a register tariff number; the first one
        // with nTarif_Target -1 ends the check with NO_RTNUMBER.
        for (int nCntCrossEl=0; nCntCrossEl<eacalStore_ap_.ptrCross[nCntCross].eacalCrossElementArr.length; nCntCrossEl++)
        {
            if (eacalStore_ap_.ptrCross[nCntCross].eacalCrossElementArr[nCntCrossEl].nTarif_Target == -1)
            {
                strError=new String(
                    res_ap_.getString(RESKEY_ERR_CS_ERROR_CROSS)
                    +":\r\n"
                    + res_ap_.getString(RESKEY_ERR_CSC_NO_RTNUMBER));
                return strError;
            }
        }
    }

    // Überprüfen, ob eine leere Zeile vorhanden ist
    //----------------------------------------------
    for (int nCntCross=0; nCntCross<eacalStore_ap_.ptrCross.length; nCntCross++)
    {
        for (int nCntCrossEl=0; nCntCrossEl<eacalStore_ap_.ptrCross[nCntCross].eacalCrossElementArr.length; nCntCrossEl++)
        {
            // Reports an element whose target, time tariff index and amount tariff are all -1 as
            // an empty entry.
            if (eacalStore_ap_.ptrCross[nCntCross].eacalCrossElementArr[nCntCrossEl].nTarif_Target == -1
            && eacalStore_ap_.ptrCross[nCntCross].eacalCrossElementArr[nCntCrossEl].nIdxAllTarifs == -1
            && eacalStore_ap_.ptrCross[nCntCross].eacalCrossElementArr[nCntCrossEl].nTarif_Amount == -1)
            {
                strError=new String(
                    res_ap_.getString(RESKEY_ERR_CS_ERROR_CROSS)
                    +":\r\n"
                    + res_ap_.getString(RESKEY_ERR_CSC_NO_ENTRY));
                return strError;
            }
        }
    }

    // Überprüfen, ob eine ZeitraumGruppe UND/ODER ein Mengenreg.tarif vorhanden ist
    //-------------------------------------------------------------------------------
    for (int nCntCross=0; nCntCross<eacalStore_ap_.ptrCross.length; nCntCross++)
    {
        for (int nCntCrossEl=0; nCntCrossEl<eacalStore_ap_.ptrCross[nCntCross].eacalCrossElementArr.length; nCntCrossEl++)
        {
            // An element with a register tariff number but neither a time tariff index nor an
            // amount tariff is reported with its number, e.g. target 4 gives '<REGTARIF> 4:
            // <NO_TIME_NO_AMOUNT>'.
            if (eacalStore_ap_.ptrCross[nCntCross].eacalCrossElementArr[nCntCrossEl].nTarif_Target != -1
            && eacalStore_ap_.ptrCross[nCntCross].eacalCrossElementArr[nCntCrossEl].nIdxAllTarifs == -1
            && eacalStore_ap_.ptrCross[nCntCross].eacalCrossElementArr[nCntCrossEl].nTarif_Amount == -1)
            {
                strError=new String(res_ap_.getString(RESKEY_ERR_CS_ERROR_CROSS)
                    +":\r\n"
                    + res_ap_.getString(RESKEY_CS_REGTARIF)
                    + " "
                    + eacalStore_ap_.ptrCross[nCntCross].eacalCrossElementArr[nCntCrossEl].nTarif_Target
                    + ": "
                    + res_ap_.getString(RESKEY_ERR_CSC_NO_TIME_NO_AMOUNT));
                return strError;
            }
        }
    }

    // Überprüfen, ob die Zeittarife und die Mengentarife angelegt sind
    //-----------------------------------------------------------------
    for (int nCntCross=0; nCntCross<eacalStore_ap_.ptrCross.length; nCntCross++)
    {
        for (int nCntCrossEl=0; nCntCrossEl<eacalStore_ap_.ptrCross[nCntCross].eacalCrossElementArr.length; nCntCrossEl++)
        {
            // This pass checks that every reference an element makes points at something present
            // in the store.
            eacalCrEl = eacalStore_ap_.ptrCross[nCntCross].eacalCrossElementArr[nCntCrossEl];
            if (eacalCrEl.nTarif_Time_E != -1)
            {
                // An energy time reference is accepted only if bUsedActions is true at
                // nIdxAllTarifs; otherwise the action text at that index is printed with UNKNOWN.
                if (eacalStore_ap_.bUsedActions[eacalCrEl.nIdxAllTarifs] == false)
                {
                    strError=new String(res_ap_.getString(RESKEY_ERR_CS_ERROR_CROSS)
                        +":\r\n"
                        + res_ap_.getString(RESKEY_CS_TIMETARIF)
                        + " "
                        + EACAL_Finals.STR_ARRAY_ALL_ACTION[eacalCrEl.nIdxAllTarifs]
                        + " "
                        + res_ap_.getString(RESKEY_CS_UNKNOWN));
                    return strError;
                }
            }
            // The maximum time reference is validated the same way, against the same nIdxAllTarifs
            // index.
            if (eacalCrEl.nTarif_Time_M != -1)
            {
                if (eacalStore_ap_.bUsedActions[eacalCrEl.nIdxAllTarifs] == false)
                {
                    strError=new String(res_ap_.getString(RESKEY_ERR_CS_ERROR_CROSS)
                        +":\r\n"
                        + res_ap_.getString(RESKEY_CS_TIMETARIF)
                        + " "
                        + EACAL_Finals.STR_ARRAY_ALL_ACTION[eacalCrEl.nIdxAllTarifs]
                        + " "
                        + res_ap_.getString(RESKEY_CS_UNKNOWN));
                    return strError;
                }
            }
            if (eacalCrEl.nTarif_Amount != -1)
            {
                // An amount reference needs at least one MT program; the linear search compares
                // nTarif_Amount with program numbers, so e.g. 3 is found only if some MT has
                // nMTP_PrgNr 3.
                if (eacalStore_ap_.ptrMT != null && eacalStore_ap_.ptrMT.length != 0)
                {
                    bFound = false;
                    for (int nCntMt_loc=0; nCntMt_loc < eacalStore_ap_.ptrMT.length; nCntMt_loc++)
                    {
                        if (eacalCrEl.nTarif_Amount == eacalStore_ap_.ptrMT[nCntMt_loc].nMTP_PrgNr)
                        {
                            bFound = true;
                        }
                    }
                    if (!bFound)
                    {
                        strError = new String(
                            res_ap_.getString(RESKEY_ERR_CS_ERROR_CROSS)
                            +":\r\n"
                            + res_ap_.getString(RESKEY_CS_AMOUNTTARIF)
                            + " "
                            + eacalCrEl.nTarif_Amount
                            + " "
                            + res_ap_.getString(RESKEY_CS_UNKNOWN));
                        return strError;
                    }
                }
                else
                {
                    // The element names an amount tariff but the store has no MT programs at all.
                    strError = new String(
                        res_ap_.getString(RESKEY_ERR_CS_ERROR_CROSS)
                        +":\r\n"
                        + res_ap_.getString(RESKEY_ERR_CS_NO_AMOUNTTARIFS));
                    return strError;
                }
            }
        }
    }

    // Prüfen, ob jeder Zeittarif in den Crossdaten aufgeführt ist.
    //-------------------------------------------------------------
    for (int nCntZt=0; nCntZt<eacalStore_ap_.bUsedActions.length; nCntZt++)
    {
        // The reverse direction: every index marked in bUsedActions must be the nIdxAllTarifs of
        // at least one element, searched across all cross tables.
        bFound = false;
        // Die Aktionen 20 und 21 werden nicht geprüft
        if (nCntZt == 21 || nCntZt == 20)
        {
            // Indexes 20 and 21 are exempt from this requirement.
            continue;
        }
        if (eacalStore_ap_.bUsedActions[nCntZt])
        {
            for (int nCntCross=0; nCntCross<eacalStore_ap_.ptrCross.length; nCntCross++)
            {
                for (int nCntCrossEl=0; nCntCrossEl<eacalStore_ap_.ptrCross[nCntCross].eacalCrossElementArr.length; nCntCrossEl++)
                {
                    eacalCrEl = eacalStore_ap_.ptrCross[nCntCross].eacalCrossElementArr[nCntCrossEl];
                    if (eacalCrEl.nIdxAllTarifs == nCntZt)
                    {
                        bFound = true;
                    }
                }
            }
            // Reported with the action text from STR_ARRAY_ALL_ACTION at the same index and
            // NOT_IN_CROSS.
            if (bFound == false)
            {
                strError = new String(res_ap_.getString(RESKEY_ERR_CS_ERROR_CROSS)
                    +":\r\n"
                    +res_ap_.getString(RESKEY_CS_TIMETARIF)
                    +" "
                    +EACAL_Finals.STR_ARRAY_ALL_ACTION[nCntZt]
                    +" "
                    +res_ap_.getString(RESKEY_CS_NOT_IN_CROSS));
                return strError;
            }
        }
    }

    // Prüfen, ob jeder Mengentarif in den Crossdaten aufgeführt ist.
    //---------------------------------------------------------------
    if (eacalStore_ap_.isAmountTarifs())
    {
        // When amount tariffs exist, each MT program number must appear as nTarif_Amount in some
        // element; e.g. an MT 2 that no element names gives '<AMOUNTTARIF> 2 <NOT_IN_CROSS>'.
        for (int nCntMt=0; nCntMt < eacalStore_ap_.ptrMT.length; nCntMt++)
        {
            bFound = false;
            for (int nCntCross=0; nCntCross<eacalStore_ap_.ptrCross.length; nCntCross++)
            {
                for (int nCntCrossEl=0; nCntCrossEl<eacalStore_ap_.ptrCross[nCntCross].eacalCrossElementArr.length; nCntCrossEl++)
                {
                    eacalCrEl = eacalStore_ap_.ptrCross[nCntCross].eacalCrossElementArr[nCntCrossEl];
                    if (eacalCrEl.nTarif_Amount == eacalStore_ap_.ptrMT[nCntMt].nMTP_PrgNr)
                    {
                        bFound = true;
                    }
                }
            }
            if (bFound == false)
            {
                strError = new String(res_ap_.getString(RESKEY_ERR_CS_ERROR_CROSS)
                    +":\r\n"
                    +res_ap_.getString(RESKEY_CS_AMOUNTTARIF)
                    +" "
                    +eacalStore_ap_.ptrMT[nCntMt].nMTP_PrgNr
                    +" "
                    +res_ap_.getString(RESKEY_CS_NOT_IN_CROSS));
                return strError;
            }
        }
    }

    // Überprüfen, ob jede Registertarifnummer je Messgruppe nur einmal eingesetzt ist
    //--------------------------------------------------------------------------------
    nMaxMgrPl1 = 9;
    // Vektoren vorbereiten, für die energetischen Tarife
    vecRt_E = new Vector();
    // Vektoren vorbereiten, für die Maximumtarife
    vecRt_M = new Vector();
    // Energetisch
    bIs_E = false;
    // Maximum
    bIs_M = false;
    // For the element in hand, bArr_E and bArr_M mark the measurement groups its target occupies;
    // vecRt_E and vecRt_M hold per group index the targets already taken and live across all cross
    // tables, so duplicates between tables are found too.
    bArr_E = new boolean[nMaxMgrPl1];
    bArr_M = new boolean[nMaxMgrPl1];

    // Es werden für jede Messgruppe jeweils zwei Vektoren parallel angelegt
    // darin können die einzelnen RT1, RT2...sortiert nach Energetischen bzw.
    // Maximumtarifen gespeichert werden.
    for (int nCnt = 0; nCnt < nMaxMgrPl1; nCnt++)
    {
        // One list per index 0 to 8 for energy and one for maximum; index 0 is created but never
        // read, as the group loops below start at 1.
        vecRt_E.addElement(new Vector());
        vecRt_M.addElement(new Vector());
        bArr_E[nCnt] = false;
        bArr_M[nCnt] = false;
    }

    // Es wird für jeden RT festgestellt, ob der ZT niedergeschrieben
    // wird oder der MT, wenn MT dann Energetisch oder Maximum?
    for (int nCntCross=0; nCntCross<eacalStore_ap_.ptrCross.length; nCntCross++)
    {
        for (int nCntCrossEl=0; nCntCrossEl<eacalStore_ap_.ptrCross[nCntCross].eacalCrossElementArr.length; nCntCrossEl++)
        {
            // The flags are cleared for each element, while the target lists keep growing over the
            // whole pass.
            bIs_E = false;
            bIs_M = false;
            for (int nCnt = 0; nCnt < nMaxMgrPl1; nCnt++)
            {
                bArr_E[nCnt] = false;
                bArr_M[nCnt] = false;
            }
            eacalCrEl = eacalStore_ap_.ptrCross[nCntCross].eacalCrossElementArr[nCntCrossEl];
            // With no time tariff index the element is amount-only: the MT with the matching
            // program number places the target in its measurement group for both energy and
            // maximum.
            if (eacalCrEl.nIdxAllTarifs == -1)
            {
                // bestimme Mengentarif:
                for (int nCnt = 0; nCnt < eacalStore_ap_.ptrMT.length; nCnt++)
                {
                    if (eacalStore_ap_.ptrMT[nCnt].nMTP_PrgNr == eacalCrEl.nTarif_Amount)
                    {
                        bIs_E = true;
                        bIs_M = true;
                        bArr_E[eacalStore_ap_.ptrMT[nCnt].mtpElement.nIdxMessGr] = true;
                        bArr_M[eacalStore_ap_.ptrMT[nCnt].mtpElement.nIdxMessGr] = true;
                        break;
                    }
                }
            }
            // Without an amount tariff the target claims every group 1 to 8, for energy if
            // nTarif_Time_E is set and for maximum if nTarif_Time_M is set.
            if (eacalCrEl.nTarif_Amount == -1)
            {
                if (eacalCrEl.nTarif_Time_E != -1)
                {
                    bIs_E = true;
                    for (int nCnt = 1; nCnt < nMaxMgrPl1; nCnt++)
                    {
                        bArr_E[nCnt] = true;
                    }
                }
                if (eacalCrEl.nTarif_Time_M != -1)
                {
                    bIs_M = true;
                    for (int nCnt = 1; nCnt < nMaxMgrPl1; nCnt++)
                    {
                        bArr_M[nCnt] = true;
                    }
                }
            }
            // With both an energy time tariff and an amount tariff, the energy claim is limited to
            // the MT's group.
            if (eacalCrEl.nTarif_Time_E != -1 && eacalCrEl.nTarif_Amount != -1)
            {
                for (int nCnt = 0; nCnt < eacalStore_ap_.ptrMT.length; nCnt++)
                {
                    if (eacalStore_ap_.ptrMT[nCnt].nMTP_PrgNr == eacalCrEl.nTarif_Amount)
                    {
                        bIs_E = true;
                        bArr_E[eacalStore_ap_.ptrMT[nCnt].mtpElement.nIdxMessGr] = true;
                        break;
                    }
                }
            }
            // With both a maximum time tariff and an amount tariff, the maximum claim is limited
            // to the MT's group.
            if (eacalCrEl.nTarif_Time_M != -1 && eacalCrEl.nTarif_Amount != -1)
            {
                for (int nCnt = 0; nCnt < eacalStore_ap_.ptrMT.length; nCnt++)
                {
                    if (eacalStore_ap_.ptrMT[nCnt].nMTP_PrgNr == eacalCrEl.nTarif_Amount)
                    {
                        bIs_M = true;
                        bArr_M[eacalStore_ap_.ptrMT[nCnt].mtpElement.nIdxMessGr] = true;
                        break;
                    }
                }
            }
            // Each marked group's list is searched for the target and the target is appended if
            // absent. E.g. element A with target 1 and only an energy time tariff fills the energy
            // lists of groups 1 to 8 with 1; an amount-only element B with target 1 whose MT is in
            // group 3 then hits group 3 and is reported with IST_FUER_EREG and
            // STRARR_MT_P_MESSGR[3][0].
            if (bIs_E)
            {
                for (int nCntMgr = 1; nCntMgr < nMaxMgrPl1; nCntMgr++)
                {
                    if (bArr_E[nCntMgr])
                    {
                        vecTmp_Mgr_E = (Vector) vecRt_E.elementAt(nCntMgr);
                        for (int nCnt = 0; nCnt < vecTmp_Mgr_E.size(); nCnt++)
                        {
                            if (eacalCrEl.nTarif_Target == ((Integer)vecTmp_Mgr_E.elementAt(nCnt)).intValue())
                            {
                                strError = new String(res_ap_.getString(RESKEY_ERR_CS_ERROR_CROSS)
                                    +":\r\n"
                                    +res_ap_.getString(RESKEY_CS_REGTARIF)
                                    +" "
                                    +eacalCrEl.nTarif_Target
                                    +" "
                                    +res_ap_.getString(RESKEY_CS_IST_FUER_EREG)
                                    +" " + "("+res_ap_.getString(RESKEY_CS_MESSGR)
                                    +" "
                                    +EACAL_Finals.STRARR_MT_P_MESSGR[nCntMgr][0]+")"
                                    +" "
                                    +res_ap_.getString(RESKEY_CS_STILL_IN_USE));
                                return strError;
                            }
                        }
                        // The target is boxed as an Integer; the comparison above unboxes it with
                        // intValue().
                        vecTmp_Mgr_E.addElement(new Integer(eacalCrEl.nTarif_Target));
                    }
                }
           }
            // The same search and append for maximum registers, reported with IST_FUER_PREG.
            if (bIs_M)
            {
                for (int nCntMgr = 1; nCntMgr < nMaxMgrPl1; nCntMgr++)
                {
                    if (bArr_M[nCntMgr])
                    {
                        vecTmp_Mgr_M = (Vector) vecRt_M.elementAt(nCntMgr);
                        for (int nCnt = 0; nCnt < vecTmp_Mgr_M.size(); nCnt++)
                        {
                            if (eacalCrEl.nTarif_Target == ((Integer)vecTmp_Mgr_M.elementAt(nCnt)).intValue())
                            {
                                strError = new String(res_ap_.getString(RESKEY_ERR_CS_ERROR_CROSS)
                                    +":\r\n"
                                    +res_ap_.getString(RESKEY_CS_REGTARIF)
                                    +" "
                                    +eacalCrEl.nTarif_Target
                                    +" "
                                    +res_ap_.getString(RESKEY_CS_IST_FUER_PREG)
                                    +" "
                                    + "("+res_ap_.getString(RESKEY_CS_MESSGR)
                                    +" "
                                    +EACAL_Finals.STRARR_MT_P_MESSGR[nCntMgr][0]+")"
                                    +" "
                                    +res_ap_.getString(RESKEY_CS_STILL_IN_USE));
                                return strError;
                            }
                        }
                        vecTmp_Mgr_M.addElement(new Integer(eacalCrEl.nTarif_Target));
                    }
                }
            }
        }
    }

    // No duplicate register tariff number in any group and every earlier pass succeeded.
    return null;
}
/*************************************************************************/
/**
 * isInRange
 * Überprüft, ob der Wert innerhalb des Bereiches liegt
 *
 * @param nVal_ap           zu prüfender Wert
 * @param nLowerBorder_ap   untere Grenze
 * @param nUpperBorder_p    obere Grenze
 *
 * @return  "true" innerhalb
 */
private static boolean isInRange(int nVal_ap, int nLowerBorder_ap, int nUpperBorder_p)
{
   // Both bounds are inclusive: isInRange(23, 0, 23) is true and isInRange(24, 0, 23) is false.
   if ((nVal_ap >= nLowerBorder_ap) && (nVal_ap <= nUpperBorder_p))
   {
      return true;
   }
   return false;
}
/*************************************************************************/
/**
 * isActionEnergyTarifSwitch
 * Es wird überprüft, ob eine Aktion mit energetischen Tarifsteuerwort vorliegt.
 *
 * @param nActionIndex_ap   Index
 *
 * @return  "true"  wird verwendet
 *           "false" wird nicht verwendet
 */
public static boolean isActionEnergyTarifSwitch(int nActionIndex_ap)
{
   // The index is mapped to its action text, which is compared with equals against each entry of
   // STR_ARRAY_ALL_ENERGY_TARIF_ACTION; an index outside STR_ARRAY_ALL_ACTION throws
   // ArrayIndexOutOfBoundsException, so checkStore_Time validates it before calling.
   String strAction_loc = EACAL_Finals.STR_ARRAY_ALL_ACTION[nActionIndex_ap];
   for (int nCntAllEnergAction = 0;
      nCntAllEnergAction < EACAL_Finals.STR_ARRAY_ALL_ENERGY_TARIF_ACTION.length;
      nCntAllEnergAction++)
   {
      if (strAction_loc.equals(EACAL_Finals.STR_ARRAY_ALL_ENERGY_TARIF_ACTION[nCntAllEnergAction]))
      {
         return true;
      }
   }
   return false;
}
/*************************************************************************/
/**
 * isActionMaximumTarifSwitch
 * Es wird überprüft, ob eine Aktion mit maximalem Tarifsteuerwort vorliegt.
 *
 * @param nActionIndex_ap   Index
 *
 * @return  "true"  wird verwendet
 *           "false" wird nicht verwendet
 */
public static boolean isActionMaximumTarifSwitch(int nActionIndex_ap)
{
   // Same text lookup and comparison as isActionEnergyTarifSwitch, against
   // STR_ARRAY_ALL_MAXIMUM_TARIF_ACTION, with the same index precondition.
   String strAction_loc = EACAL_Finals.STR_ARRAY_ALL_ACTION[nActionIndex_ap];
   for (int nCntAllMaxAction = 0;
      nCntAllMaxAction < EACAL_Finals.STR_ARRAY_ALL_MAXIMUM_TARIF_ACTION.length;
      nCntAllMaxAction++)
   {
      if (strAction_loc.equals(EACAL_Finals.STR_ARRAY_ALL_MAXIMUM_TARIF_ACTION[nCntAllMaxAction]))
      {
         return true;
      }
   }
   return false;
}
/*************************************************************************/
/**
 * Es wird überprüft, ob ein korrekter Name für die Tarifstruktur angegeben
 * wurde.
 *
 * @param strName_ap  zu prüfender Name
 * @param res_ap      ResourceBundle für Fehlertexte
 *
 * @return  "null" bei Erfolg, sonst der Fehlertext
 */
private static String checkName(String strName_ap, ResourceBundle res_ap)
{
   String strRes_loc = null;

   // Null or empty names are accepted; only parentheses are rejected.
   if (strName_ap == null || strName_ap.length() == 0)
   {
      return null;
   }

   // Darf keine Klammern enthalten
   if (-1 != strName_ap.indexOf("("))
   {
      // '(' is tested first, so a name containing both, like 'A(1)', gets the opening-parenthesis
      // text.
      return res_ap.getString(RESKEY_ERR_CS_ERROR_NAME_KLAAUF);
   }
   if (-1 != strName_ap.indexOf(")"))
   {
      return res_ap.getString(RESKEY_ERR_CS_ERROR_NAME_KLAZU);
   }

   // The name contains no parenthesis.
   return null;
}
}
