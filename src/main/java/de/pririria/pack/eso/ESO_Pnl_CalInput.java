/*
 * Builds a row, column or grid of spin panels for date and time parts from a format string, and
 * keeps a seven-slot int array in step with them. The constructor stores its arguments. jbInit
 * then picks the layout and creates the shared listener, and go parses the format into panels and
 * loads the array values into them. Each value change from a panel arrives at this_propertyChange,
 * which updates the matching field, expands two-digit years, clamps day and week into valid ranges
 * and copies all seven fields back into the array. Each time an ancestor event reports the panel
 * added, setValues reloads the array into the panels.
 */
package de.pririria.pack.eso;

import de.pririria.pack.eca.ECA_Tools;
import de.pririria.pack.emu.EMU_Pnl_SpinText;

import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Label;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.event.AncestorEvent;

/**
 * Swing implementation of a scrollwheel calendar input for time/dates.
 *
 * Use for reading and editing of date and time properties
 * in a graphical manner.
 */
public class ESO_Pnl_CalInput extends ESO_JPanel {

  /**
   * Format delimiter character, use between two formats
   */
  public static final char C_DELIMITER = '%';
  /**
   * 4-digit year format character
   */
  public static final char C_FRM_YEAR_4 = 'Y';
  /**
   * 2-digit year format character
   */
  public static final char C_FRM_YEAR = 'y';
  /**
   * Month format character
   */
  public static final char C_FRM_MONTH = 'M';
  /**
   * Day format character
   */
  public static final char C_FRM_DAY = 'D';
  /**
   * Hour format character
   */
  public static final char C_FRM_HOUR = 'h';
  /**
   * Minute format character
   */
  public static final char C_FRM_MIN = 'm';
  /**
   * Second format character
   */
  public static final char C_FRM_SEC = 's';
  /**
   * Week format character
   */
  public static final char C_FRM_WEEK = 'W';

  /**
   * Mode, all panels
   */
  public static final int N_MODE_ALL = 1;
  /**
   * Mode, panels as given by the format string
   */
  public static final int N_MODE_AS_FORMAT = 2;

  /**
   * View, single row
   */
  public static final int N_VIEW_1ROW = 1;
  /**
   * View, single column
   */
  public static final int N_VIEW_1COL = 2;
  /**
   * View, 2 rows
   */
  public static final int N_VIEW_2ROW = 3;

  /**
   * Resource keys passed to ESO_ResTexte.getStringMw to get each panel's caption text.
   */
  private static final String RESKEY_TAG =
      "ESO_Pnl_CalInput.STR.Day";
  private static final String RESKEY_MONAT =
      "ESO_Pnl_CalInput.STR.Month";
  private static final String RESKEY_JAHR =
      "ESO_Pnl_CalInput.STR.Year";
  private static final String RESKEY_WOCHE =
      "ESO_Pnl_CalInput.STR.Week";
  private static final String RESKEY_STUNDE =
      "ESO_Pnl_CalInput.STR.Hour";
  private static final String RESKEY_MINUTE =
      "ESO_Pnl_CalInput.STR.Minute";
  private static final String RESKEY_SEKUNDE =
      "ESO_Pnl_CalInput.STR.Second";

  // format characters as numbers
  private static final int N_FRM_YEAR_4 = (int)C_FRM_YEAR_4;
  private static final int N_FRM_YEAR = (int)C_FRM_YEAR;
  private static final int N_FRM_MONTH = (int)C_FRM_MONTH;
  private static final int N_FRM_DAY = (int)C_FRM_DAY;
  private static final int N_FRM_HOUR = (int)C_FRM_HOUR;
  private static final int N_FRM_MIN = (int)C_FRM_MIN;
  private static final int N_FRM_SEC = (int)C_FRM_SEC;
  private static final int N_FRM_WEEK = (int)C_FRM_WEEK;

  /**
   * Both are -1: NOT_FOUND mirrors the miss result of String.indexOf, and EMPTY marks a date or
   * time part that has no value yet.
   */
  private static final int NOT_FOUND = -1;
  private static final int EMPTY = -1;

  /**
   * Names handed to each spin panel; this_propertyChange finds the panel that fired by comparing
   * the event source's toString() with these.
   */
  private static final String STR_PNL_DAY = "Day";
  private static final String STR_PNL_MONTH = "Month";
  private static final String STR_PNL_YEAR = "Year";
  private static final String STR_PNL_HOUR = "Hour";
  private static final String STR_PNL_MIN = "Minute";
  private static final String STR_PNL_SEC = "Second";
  private static final String STR_PNL_WEEK = "Week";

  private String strFormat = null;
  private int nMode = EMPTY;
  private int nView = EMPTY;
  /**
   * Caller's array, shared by reference: setValues reads it and this_propertyChange writes into
   * it, both only when its length is exactly 7.
   */
  private int[] nArrRes = null;
  /* int array of [day][month][year][hour][min][sec][week]
   */

  private EMU_Pnl_SpinText emuSpinText_Day;
  private EMU_Pnl_SpinText emuSpinText_Month;
  private EMU_Pnl_SpinText emuSpinText_Year;
  private EMU_Pnl_SpinText emuSpinText_Hour;
  private EMU_Pnl_SpinText emuSpinText_Min;
  private EMU_Pnl_SpinText emuSpinText_Sec;
  private EMU_Pnl_SpinText emuSpinText_Week;

  /**
   * One listener shared by this panel and every spin panel, so all value changes reach
   * this_propertyChange; it is created in jbInit.
   */
  private PropertyChangeListener pcl;

  /**
   * Current value of each part; each stays -1 until setValues loads the array or a panel reports a
   * change.
   */
  private int nDay = EMPTY;
  private int nMonth  = EMPTY;
  private int nYear = EMPTY;
  private int nHour = EMPTY;
  private int nMinute = EMPTY;
  private int nSecond = EMPTY;
  private int nWeek = EMPTY;

  /**
   * Index 0 is padding so a month number from 1 to 12 indexes directly; February allows 29 here,
   * and the leap-year step in this_propertyChange lowers it to 28 when needed.
   */
  private int[] nArrLastDay = {0, 31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31}; // 1.-12. month

  /**
   * Only one of these becomes the layout, chosen by nView in jbInit.
   */
  GridLayout gridLayout1 = new GridLayout();
  FlowLayout flowLayout1 = new FlowLayout();

  /**
   * Previous and first spin panel created while parsing, used to chain keyboard focus into a ring.
   */
  private EMU_Pnl_SpinText emuSpinTextLeft = null;
  private EMU_Pnl_SpinText emuSpinTextFirst = null;
  /**
   * True unless the format contains the two-digit year character; set during parsing, then read by
   * setValues and this_propertyChange.
   */
  private boolean bYear4 = true;
  /**
   * Leading digits that setValues cuts off a year in two-digit mode, e.g. "20" from 2007; they are
   * put back in front when the user changes the year.
   */
  private String strYearPre= null;

  /**
   * Construct with values
   * @param  strFormat_ap  Format String, can be used to set labels
   * @param  nMode_ap  Mode, valid values are <code>N_MODE_ALL</code>, <code>N_MODE_AS_FORMAT</code>
   * @param  nView_ap  View, valid values are <code>N_VIEW_1ROW</code>, <code>N_VIEW_1COL</code>, <code>N_VIEW_2ROW</code>
   * @param  nArrRes_ar  Array to store calculated values in
   */
  public ESO_Pnl_CalInput(String strFormat_ap, int nMode_ap, int nView_ap, int[] nArrRes_ar) {

    strFormat = strFormat_ap;
    nMode = nMode_ap;
    nView = nView_ap;
    nArrRes = nArrRes_ar;

    // jbInit must run before go because it creates pcl, which go hands to every spin panel it
    // builds. An exception is only printed and leaves a partly built panel.
    try {
      jbInit();
      go();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Construct with defaults only
   */
  public ESO_Pnl_CalInput() {
    // This format yields day, month, four-digit year, hour, minute and second panels with "-",
    // "-", "/", ":" and ":" labels between them; with a null array nothing is loaded or written
    // back.
    this("%D-%M-%Y/%h:%m:%s", N_MODE_ALL, N_VIEW_1ROW, null);
  }

  /**
   * Handles value changes fired by the spin panels; events with any other property name are
   * ignored.
   */
  void this_propertyChange(PropertyChangeEvent e) {
    if (e.getPropertyName().equals("PCE_EMUSPINTEXT_VALUECHANGED")) {
      // Each branch matches one panel name, so a change updates one field, and the checks below
      // run again on every change.
      if (e.getSource().toString().equals(STR_PNL_DAY)) {
        nDay = ( (Integer) e.getNewValue()).intValue();
      }
      if (e.getSource().toString().equals(STR_PNL_MONTH)) {
        nMonth = ( (Integer) e.getNewValue()).intValue();
      }
      if (e.getSource().toString().equals(STR_PNL_YEAR)) {
        nYear = ( (Integer) e.getNewValue()).intValue();
      }
      if (e.getSource().toString().equals(STR_PNL_HOUR)) {
        nHour = ( (Integer) e.getNewValue()).intValue();
      }
      if (e.getSource().toString().equals(STR_PNL_MIN)) {
        nMinute = ( (Integer) e.getNewValue()).intValue();
      }
      if (e.getSource().toString().equals(STR_PNL_SEC)) {
        nSecond = ( (Integer) e.getNewValue()).intValue();
      }
      if (e.getSource().toString().equals(STR_PNL_WEEK)) {
        nWeek = ( (Integer) e.getNewValue()).intValue();
      }
      // Example: with strYearPre "20", input 5 becomes 2005 and 12 becomes 2012. Once expanded,
      // nYear is at least 100, so later events from other panels leave it alone.
      if (!(bYear4) && nYear != EMPTY && nYear < 100){    // 2-digit year format in use
        if (strYearPre != null){        // is there some remaining/predefined preceding year information?
          if (nYear < 10) {             // if input was eg 5 (2 digits) use also (2 digits), eg. 07
            nYear = Integer.parseInt(strYearPre + "0" + String.valueOf(nYear));
          }
          else {                        // else just get the whole number...
            nYear = Integer.parseInt(strYearPre + String.valueOf(nYear));
          }
        }
        else{                           // guess century
          // what happens if input was eg 80? will be interpreted as 2080!
          nYear = 2000+nYear;           // so we finally get a four-digit year
        }
      }
      // Skipped while the month is -1, since that is no valid index. Example: month 4 with day 31
      // gives day 30, and the day panel is set to match.
      if (-1 != nMonth) {
        if (nDay > nArrLastDay[nMonth]) { // bump high days down to last day of month
          nDay = nArrLastDay[nMonth];
          if (emuSpinText_Day != null) {
            emuSpinText_Day.setValue(nDay);
          }
        }
      }
      // Runs after the month step, so 29 February, which nArrLastDay allows, becomes 28 in a
      // non-leap year such as 2023.
      if (-1 != nYear) {                // change of year can cause invalid date, e.g. 2/29
        if (!isLeapYear(nYear)) {
          if (nMonth == 2) {
            if (nDay == 29) {
              nDay = 28;
              if (emuSpinText_Day != null) {
                emuSpinText_Day.setValue(nDay);
              }
            }
          }
        }
      }
      // The maximum comes from ECA_Tools.getMaxWeekInYear; only week values above it are lowered.
      if (-1 != nYear) {
        if (nWeek > ECA_Tools.getMaxWeekInYear(nYear)) { // bump max weeks down to last week of this year
          nWeek = ECA_Tools.getMaxWeekInYear(nYear);
          if (emuSpinText_Week != null) {
            emuSpinText_Week.setValue(nWeek);
          }
        }
      }
      // All seven fields are copied after every change, so a caller holding the array sees the
      // latest values; parts never loaded or changed are written as -1.
      if (nArrRes != null) if (nArrRes.length == 7) {
        nArrRes[0] = nDay;
        nArrRes[1] = nMonth;
        nArrRes[2] = nYear;
        nArrRes[3] = nHour;
        nArrRes[4] = nMinute;
        nArrRes[5] = nSecond;
        nArrRes[6] = nWeek;
      }
    }
  }

  /**
   * Reloads the array into the panels each time an ancestor event reports the panel added, so
   * values the caller put into the array since construction appear when the panel is shown.
   */
  void this_ancestorAdded(AncestorEvent e) {
    setValues();
  }

  /**
   * Registers the ancestor adapter and creates the shared listener, then sets the layout from
   * nView; any other view value falls back to the left-aligned flow layout.
   */
  private void jbInit() throws Exception {
    this.addAncestorListener(new ESO_Pnl_CalInput_this_ancestorAdapter(this));
    pcl = new ESO_Pnl_CalInput_this_propertyChangeAdapter(this);
    this.addPropertyChangeListener(pcl);

    switch (nView) {

      case N_VIEW_1ROW: {
        flowLayout1.setAlignment(FlowLayout.LEFT);
        this.setLayout(flowLayout1);
        break;
      }

      // With nonzero rows, GridLayout derives its column count from the number of components, and
      // separator labels count too; the eleven components of the default format give two columns.
      case N_VIEW_1COL: {
        gridLayout1.setRows(6);
        gridLayout1.setColumns(1);
        this.setLayout(gridLayout1);
        break;
      }

      // Here too the column count follows from the component count: eleven components from the
      // default format give six columns.
      case N_VIEW_2ROW: {
        gridLayout1.setRows(2);
        gridLayout1.setColumns(3);
        this.setLayout(gridLayout1);
        break;
      }

      default: {
        flowLayout1.setAlignment(FlowLayout.LEFT);
        this.setLayout(flowLayout1);
        break;
      }

    }

  }

  /**
   * Parsing must come first because it creates the panels and sets bYear4, and setValues relies on
   * both.
   */
  private void go() {
    setSpinTextPanels(strFormat);
    setValues();
  }

  /**
   * Copies the array into the fields and panels; a null array or one whose length is not 7 changes
   * nothing. Fields for parts absent from the format are still loaded, only their panel update is
   * skipped.
   */
  private void setValues() {
    String strYear = null;
    String strYear2 = null;

    if (nArrRes == null) {
      return;
    }
    if (nArrRes.length != 7) {
      return;
    }

    // Cleared so a prefix from an earlier load can't carry over.
    strYearPre = null;

    // day:
    nDay = nArrRes[0];
    if (emuSpinText_Day != null) {
      emuSpinText_Day.setValue(nDay);
    }

    // month:
    nMonth = nArrRes[1];
    if (emuSpinText_Month != null) {
      emuSpinText_Month.setValue(nMonth);
    }

    // year:
    nYear = nArrRes[2];
    // Example: 2007 gives strYear2 "07", prefix "20" and panel value 7; a year below 100 keeps no
    // prefix, so this_propertyChange falls back to adding 2000.
    if (!bYear4) {                   // cut the year to last two digits
      if (nYear >= 100) {
        strYear = String.valueOf(nYear);
        strYear2 = strYear.substring(strYear.length()-2);
        strYearPre = strYear.substring(0, strYear.length()-2);
        nYear = Integer.parseInt(strYear2);
      }
      else {
        strYearPre = null;
      }
    }
    if (emuSpinText_Year != null) {
      emuSpinText_Year.setValue(nYear);
    }

    // hour:
    nHour = nArrRes[3];
    if (emuSpinText_Hour != null) {
      emuSpinText_Hour.setValue(nHour);
    }

    // minute:
    nMinute = nArrRes[4];
    if (emuSpinText_Min != null) {
      emuSpinText_Min.setValue(nMinute);
    }

    // second:
    nSecond = nArrRes[5];
    if (emuSpinText_Sec != null) {
      emuSpinText_Sec.setValue(nSecond);
    }

    // week:
    nWeek = nArrRes[6];
    if (emuSpinText_Week != null) {
      emuSpinText_Week.setValue(nWeek);
    }

  }

  /**
   * Gregorian rule; a year below 100 is read as 2000 plus that year. Example: 1900 is divisible by
   * 100 but not by 400, so false; 2000 and 2024 give true.
   */
  private boolean isLeapYear(int nYear_ap) {
    if (nYear_ap < 100) {
      nYear_ap = 2000 + nYear_ap;
    }
    if (nYear_ap%400 == 0) return true;
    if (nYear_ap%100 == 0) return false;
    if (nYear_ap%4 == 0) return true;
    return false;
  }

  /**
   * Builds one spin panel per recognised format character, adds it with its separator label,
   * attaches the shared listener and links it into the focus chain.
   */
  private void setSpinTextPanels(String strFormat_ap) {
    /*
     * The format is split at each delimiter; the first character after a
     * delimiter selects the panel, the remaining text up to the next
     * delimiter is shown as a label after that panel.
     * eg. strFormat = "%Y/%M/%D %h:%m"
     *   gives panels Y, M, D, h, m with labels "/", "/", " ", ":"
     */

    if (strFormat_ap == null) return;
    // Each pass cuts the format down so it starts at the next delimiter, or to "" after the last
    // segment, so the loop always ends; text before the first delimiter is never shown.
    while (NOT_FOUND != strFormat_ap.indexOf(C_DELIMITER)) { // getting component and delimiter text
      //meanwhile guaranteed that strFormat.indexOf(C_DELIMITER) != NOT_FOUND...
      // getting temporary strings...
      String strTemp;
      int nIndxDelimiterStart = strFormat_ap.indexOf(C_DELIMITER);
      int nIndxDelimiterEnd = strFormat_ap.indexOf(C_DELIMITER, nIndxDelimiterStart+1);
      if (NOT_FOUND != nIndxDelimiterEnd){
        strTemp = strFormat_ap.substring(nIndxDelimiterStart+1, nIndxDelimiterEnd);
      }
      else{
        strTemp = strFormat_ap.substring(nIndxDelimiterStart+1);
      }
      if (NOT_FOUND != nIndxDelimiterEnd) {
        // Keeps the next delimiter at the front so the next pass finds it at index 0.
        strFormat_ap = strFormat_ap.substring(nIndxDelimiterEnd);
      }
      else{
        strFormat_ap = ""; // from here on, there are no further delimiters
      }

      // now add pnl with text to the right, if there is any...
      if (strTemp == null) {
        break;
      }
      // Two delimiters in a row give an empty segment, which adds nothing.
      if (strTemp.length() == 0) {
        continue;
      }
      char chrPnl = strTemp.charAt(0); // remember the actual time / date id
      String strToNextPnl;
      if (strTemp.length() > 1) {
        strToNextPnl = strTemp.substring(1);
      }
      else {
        strToNextPnl = null;
      }

      // A character with no case adds neither a panel nor its label text. A repeated character
      // adds another panel, and the field then points at the newer one, so only that one is
      // updated by setValues and the clamps.
      switch ( (int) chrPnl) {

        case N_FRM_DAY: {
          emuSpinText_Day = new EMU_Pnl_SpinText(STR_PNL_DAY, ESO_ResTexte.getStringMw(RESKEY_TAG), 2, 1, 31, 1, 1);
          emuSpinText_Day.addPropertyChangeListener(pcl);
          this.add(emuSpinText_Day, null);
          if (strToNextPnl != null) {
            this.add(new Label(strToNextPnl), null);
          }
          // The first panel built is remembered for closing the focus ring, and each later panel
          // becomes the focus successor of the one before it.
          if (emuSpinTextLeft != null) {
            emuSpinTextLeft.setNextFocusableComponent(emuSpinText_Day);
          }
          else {
            emuSpinTextFirst = emuSpinText_Day;
          }
          emuSpinTextLeft = emuSpinText_Day;
          break;
        }

        case N_FRM_MONTH: {
          emuSpinText_Month = new EMU_Pnl_SpinText(STR_PNL_MONTH, ESO_ResTexte.getStringMw(RESKEY_MONAT), 2, 1, 12, 1, 1);
          emuSpinText_Month.addPropertyChangeListener(pcl);
          this.add(emuSpinText_Month, null);
          if (strToNextPnl != null) {
            this.add(new Label(strToNextPnl), null);
          }
          if (emuSpinTextLeft != null) {
            emuSpinTextLeft.setNextFocusableComponent(emuSpinText_Month);
          }
          else {
            emuSpinTextFirst = emuSpinText_Month;
          }
          emuSpinTextLeft = emuSpinText_Month;
          break;
        }

        case N_FRM_WEEK: {
          emuSpinText_Week = new EMU_Pnl_SpinText(STR_PNL_WEEK, ESO_ResTexte.getStringMw(RESKEY_WOCHE), 2, 1, 53, 1, 1);
          emuSpinText_Week.addPropertyChangeListener(pcl);
          this.add(emuSpinText_Week, null);
          if (strToNextPnl != null) {
            this.add(new Label(strToNextPnl), null);
          }
          if (emuSpinTextLeft != null) {
            emuSpinTextLeft.setNextFocusableComponent(emuSpinText_Week);
          }
          else {
            emuSpinTextFirst = emuSpinText_Week;
          }
          emuSpinTextLeft = emuSpinText_Week;
          break;
        }

        case N_FRM_YEAR_4: {
          bYear4 = true;
          // Choosing a year panel also fixes bYear4 for setValues and this_propertyChange; if both
          // year characters appear, the later one wins.
          emuSpinText_Year = new EMU_Pnl_SpinText(STR_PNL_YEAR,ESO_ResTexte.getStringMw(RESKEY_JAHR),4,1900,2099,1,2002);
          emuSpinText_Year.addPropertyChangeListener(pcl);
          this.add(emuSpinText_Year, null);
          if (strToNextPnl != null) {
            this.add(new Label(strToNextPnl), null);
          }
          if (emuSpinTextLeft != null) {
            emuSpinTextLeft.setNextFocusableComponent(emuSpinText_Year);
          }
          else {
            emuSpinTextFirst = emuSpinText_Year;
          }
          emuSpinTextLeft = emuSpinText_Year;
          break;
        }

        case N_FRM_YEAR: {
          bYear4 = false;
          emuSpinText_Year = new EMU_Pnl_SpinText(STR_PNL_YEAR,ESO_ResTexte.getStringMw(RESKEY_JAHR),2,0,99,1,2);
          emuSpinText_Year.addPropertyChangeListener(pcl);
          this.add(emuSpinText_Year, null);
          if (strToNextPnl != null) {
            this.add(new Label(strToNextPnl), null);
          }
          if (emuSpinTextLeft != null) {
            emuSpinTextLeft.setNextFocusableComponent(emuSpinText_Year);
          }
          else {
            emuSpinTextFirst = emuSpinText_Year;
          }
          emuSpinTextLeft = emuSpinText_Year;
          break;
        }

        case N_FRM_HOUR: {
          emuSpinText_Hour = new EMU_Pnl_SpinText(STR_PNL_HOUR, ESO_ResTexte.getStringMw(RESKEY_STUNDE), 2, 0, 23, 1, 0);
          emuSpinText_Hour.addPropertyChangeListener(pcl);
          this.add(emuSpinText_Hour, null);
          if (strToNextPnl != null) {
            this.add(new Label(strToNextPnl), null);
          }
          if (emuSpinTextLeft != null) {
            emuSpinTextLeft.setNextFocusableComponent(emuSpinText_Hour);
          }
          else {
            emuSpinTextFirst = emuSpinText_Hour;
          }
          emuSpinTextLeft = emuSpinText_Hour;
          break;
        }

        case N_FRM_MIN: {
          emuSpinText_Min = new EMU_Pnl_SpinText(STR_PNL_MIN, ESO_ResTexte.getStringMw(RESKEY_MINUTE), 2, 0, 59, 1, 0);
          emuSpinText_Min.addPropertyChangeListener(pcl);
          this.add(emuSpinText_Min, null);
          if (strToNextPnl != null) {
            this.add(new Label(strToNextPnl), null);
          }
          if (emuSpinTextLeft != null) {
            emuSpinTextLeft.setNextFocusableComponent(emuSpinText_Min);
          }
          else {
            emuSpinTextFirst = emuSpinText_Min;
          }
          emuSpinTextLeft = emuSpinText_Min;
          break;
        }

        case N_FRM_SEC: {
          emuSpinText_Sec = new EMU_Pnl_SpinText(STR_PNL_SEC, ESO_ResTexte.getStringMw(RESKEY_SEKUNDE), 2, 0, 59, 1, 0);
          emuSpinText_Sec.addPropertyChangeListener(pcl);
          this.add(emuSpinText_Sec, null);
          if (strToNextPnl != null) {
            this.add(new Label(strToNextPnl), null);
          }
          if (emuSpinTextLeft != null) {
            emuSpinTextLeft.setNextFocusableComponent(emuSpinText_Sec);
          }
          else {
            emuSpinTextFirst = emuSpinText_Sec;
          }
          emuSpinTextLeft = emuSpinText_Sec;
          break;
        }
      } // switch ((int)chrPnl) {
    }   // while(NOT_FOUND != strFormat_ap.indexOf(C_DELIMITER)){

    // Links the last panel back to the first, closing the focus ring; with a single panel it
    // points to itself.
    if (emuSpinTextLeft != null) {  // make sure, tabbing will not get stuck
      emuSpinTextLeft.setNextFocusableComponent(emuSpinTextFirst);
    }
  }
}
