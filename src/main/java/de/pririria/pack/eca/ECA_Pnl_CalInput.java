/*
 * Builds a Swing panel of spin-text input fields for date and time parts from a format string, and
 * keeps a caller-supplied seven-element int array in step with what the user enters. The
 * constructor stores its arguments, sets the layout, parses the format into one spinner per field
 * letter with the following text as a label, then loads the array into the spinners. One shared
 * property-change listener receives each spinner's value changes; it expands two-digit years,
 * clamps day and week to valid limits, and writes all fields back into the array. Whenever the
 * panel is added to a visible hierarchy, the values are reloaded from the array.
 */
package de.pririria.pack.eca;

import de.pririria.pack.emu.EMU_Pnl_SpinText;

import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Label;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;

import javax.swing.JPanel;
import javax.swing.event.AncestorEvent;

public class ECA_Pnl_CalInput extends JPanel {
	/**
	 * Zeichen, das im Formatstring ein Parameterfeld einleitet.
	 */
	public final static char C_DELIMITER = '%';
	/**
	 * 'Y': Jahr, 4-stellig.
	 */
	public final static char C_FRM_YEAR_4 = 'Y';
	/**
	 * 'y': Jahr, 2-stellig.
	 */
	public final static char C_FRM_YEAR = 'y';
	/**
	 * 'M': Monat.
	 */
	public final static char C_FRM_MONTH = 'M';
	/**
	 * 'D': Tag.
	 */
	public final static char C_FRM_DAY = 'D';
	/**
	 * 'h': Stunde.
	 */
	public final static char C_FRM_HOUR = 'h';
	/**
	 * 'm': Minute.
	 */
	public final static char C_FRM_MIN  = 'm';
	/**
	 * 's': Sekunde.
	 */
	public final static char C_FRM_SEC  = 's';
	/**
	 * 'W': Kalenderwoche.
	 */
	public final static char C_FRM_WEEK = 'W';
	public final static int N_MODE_ALL       = 1;
	public final static int N_MODE_AS_FORMAT = 2;
	/**
	 * {@value #N_VIEW_1ROW}: Anzeigemodus, alle Panels in einer Reihe.
	 */
	public final static int N_VIEW_1ROW = 1;
	/**
	 * {@value #N_VIEW_1COL}: Anzeigemodus, alle Panels in einer Spalte.
	 */
	public final static int N_VIEW_1COL = 2;
	/**
	 * {@value #N_VIEW_2ROW}: Anzeigemodus, Raster mit 2 Reihen und 3 Spalten.
	 */
	public final static int N_VIEW_2ROW = 3;
	/**
	 * May be null; getResText then falls back to the German default labels.
	 */
	private ResourceBundle res;
	private static final String RESKEY_TAG     = "STR_ECA_PNL_CI_TAG";
	private static final String RESKEY_MONAT   = "STR_ECA_PNL_CI_MONAT";
	private static final String RESKEY_JAHR    = "STR_ECA_PNL_CI_JAHR";
	private static final String RESKEY_WOCHE   = "STR_ECA_PNL_CI_WOCHE";
	private static final String RESKEY_STUNDE  = "STR_ECA_PNL_CI_STUNDE";
	private static final String RESKEY_MINUTE  = "STR_ECA_PNL_CI_MINUTE";
	private static final String RESKEY_SEKUNDE = "STR_ECA_PNL_CI_SEKUNDE";
	private static final int N_FRM_YEAR_4 = (int)C_FRM_YEAR_4;
	private static final int N_FRM_YEAR   = (int)C_FRM_YEAR;
	private static final int N_FRM_MONTH  = (int)C_FRM_MONTH;
	private static final int N_FRM_DAY    = (int)C_FRM_DAY;
	private static final int N_FRM_HOUR   = (int)C_FRM_HOUR;
	private static final int N_FRM_MIN    = (int)C_FRM_MIN;
	private static final int N_FRM_SEC    = (int)C_FRM_SEC;
	private static final int N_FRM_WEEK   = (int)C_FRM_WEEK;
	/**
	 * Konstante f&uuml;r "nicht gefunden".
	 */
	private static final int NOT_FOUND = -1;
	private static final int EMPTY = -1;
	/**
	 * Namen der einzelnen Panels. Am Namen der Quelle wird erkannt,
	 * welches Panel einen ge&auml;nderten Wert meldet.
	 */
	private static final String STR_PNL_DAY = "Day";
	private static final String STR_PNL_MONTH = "Month";
	private static final String STR_PNL_YEAR = "Year";
	private static final String STR_PNL_HOUR = "Hour";
	private static final String STR_PNL_MIN = "Minute";
	private static final String STR_PNL_SEC = "Second";
	private static final String STR_PNL_WEEK = "Week";
	private String strFormat = null;
	private int nMode = -1;
	private int nView = -1;
	/**
	 * The caller's own array is kept by reference in the order day, month, year, hour, minute,
	 * second, week; it is read by setValues and overwritten on every value change, and any length
	 * other than 7 disables both.
	 */
	private int[] nArrRes = null;
	private EMU_Pnl_SpinText emuSpinText_Day;
	private EMU_Pnl_SpinText emuSpinText_Month;
	private EMU_Pnl_SpinText emuSpinText_Year;
	private EMU_Pnl_SpinText emuSpinText_Hour;
	private EMU_Pnl_SpinText emuSpinText_Min;
	private EMU_Pnl_SpinText emuSpinText_Sec;
	private EMU_Pnl_SpinText emuSpinText_Week;
	private PropertyChangeListener pcl;
	/**
	 * Current field values; -1 means not loaded yet and is the sentinel the NOT_FOUND checks test
	 * for.
	 */
	private int nDay = -1;
	private int nMonth = -1;
	private int nYear = -1;
	private int nHour = -1;
	private int nMinute = -1;
	private int nSecond = -1;
	private int nWeek = -1;
	/**
	 * Letzter Tag je Monat (Index 1 bis 12).
	 */
	private int[] nArrLastDay = {0, 31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
	GridLayout gridLayout1 = new GridLayout();
	FlowLayout flowLayout1 = new FlowLayout();
	/**
	 * Previous and first spinner created while parsing; used to chain focus order from field to
	 * field.
	 */
	private EMU_Pnl_SpinText emuSpinTextLeft = null;
	private EMU_Pnl_SpinText emuSpinTextFirst = null;
	/**
	 * Set by whichever year letter is parsed last; strYearPre holds the century digits cut off for
	 * a two-digit display, e.g. "19" for 1987.
	 */
	private boolean bYear4 = true;
	private String strYearPre = null;
	/**
	 * @param strFormat_ap Formatstring
	 * @param nMode_ap Modus
	 * @param nView_ap Anzeigemodus
	 * @param nArrRes_ar Ausgangs- und Ergebnisinhalte
	 */
	public ECA_Pnl_CalInput(String strFormat_ap, int nMode_ap, int nView_ap,
  								int[] nArrRes_ar) {
		this(strFormat_ap, nMode_ap, nView_ap, nArrRes_ar, null);
	}
	/**
	 * @param strFormat_ap Formatstring, z.B. "%D-%M-%Y/%h:%m:%s".
	 * Jedes Feld beginnt mit {@link #C_DELIMITER}, gefolgt vom Formatzeichen;
	 * der Text bis zum n&auml;chsten Feld wird als Label dahinter angezeigt.
	 * @param nMode_ap Modus:<br>
	 * {@link #N_MODE_ALL}<br>
	 * {@link #N_MODE_AS_FORMAT}<br>
	 * @param nView_ap Anzeigemodus:<br>
	 * {@link #N_VIEW_1ROW}: alle Panels in einer Reihe.<br>
	 * {@link #N_VIEW_1COL}: alle Panels in einer Spalte.<br>
	 * {@link #N_VIEW_2ROW}: Raster mit 2 Reihen und 3 Spalten.<br>
	 * @param nArrRes_ar Ausgangs- und Ergebnisinhalte (Tag, Monat, Jahr, Stunde,
	 * Minute, Sekunde, Woche)
	 * @param res_ap Bei Bedarf ResourceBundle, ansonsten null.
	 */
	public ECA_Pnl_CalInput(String strFormat_ap, int nMode_ap, int nView_ap,
  								int[] nArrRes_ar, ResourceBundle res_ap) {
	// Fields must be set before jbInit, which reads nView, and before go, which reads the format
	// and array.
	strFormat = strFormat_ap;
	nMode     = nMode_ap;
	nView     = nView_ap;
	nArrRes   = nArrRes_ar;
	res       = res_ap;
	try	{
			jbInit();
			go();
		}
		catch(Exception e) {
			// Any failure while building is only printed, so the panel can end up with just part
			// of its fields.
			e.printStackTrace();
		} 
	}
	/**
	 * Default format with six fields and no array, so setValues returns at once and changes are
	 * never reported out.
	 */
	public ECA_Pnl_CalInput(){
		this("%D-%M-%Y/%h:%m:%s",
				N_MODE_ALL,
				N_VIEW_1ROW,
				null, null);
	}
	/**
	 * Runs for this panel's own events and for every spinner's, since all share pcl; each call
	 * updates one field, then re-checks all dependent limits and copies every field to the array.
	 */
	void this_propertyChange(PropertyChangeEvent e) {
		if(e.getPropertyName().equals("PCE_EMUSPINTEXT_VALUECHANGED"))
		{
			// The source is recognised by comparing its toString() with the panel names passed to
			// the spinners.
			if(e.getSource().toString().equals(STR_PNL_DAY))
			{
				nDay = ((Integer)(e.getNewValue())).intValue();
			}
			if(e.getSource().toString().equals(STR_PNL_MONTH))
			{
				nMonth = ((Integer)(e.getNewValue())).intValue();
			}
			if(e.getSource().toString().equals(STR_PNL_YEAR))
			{
				nYear = ((Integer)(e.getNewValue())).intValue();
			}
			if(e.getSource().toString().equals(STR_PNL_HOUR))
			{
				nHour = ((Integer)(e.getNewValue())).intValue();
			}
			if(e.getSource().toString().equals(STR_PNL_MIN))
			{
				nMinute = ((Integer)(e.getNewValue())).intValue();
			}
			if(e.getSource().toString().equals(STR_PNL_SEC))
			{
				nSecond = ((Integer)(e.getNewValue())).intValue();
			}
			if(e.getSource().toString().equals(STR_PNL_WEEK))
			{
				nWeek = ((Integer)(e.getNewValue())).intValue();
			}
			// 2-stellige Jahreszahl wieder zur vollen Jahreszahl erg&auml;nzen
			if(!bYear4 && NOT_FOUND != nYear && nYear < 100)
			{
				// Restores the century cut off in setValues, e.g. prefix "19" and entry 5 gives
				// "19"+"0"+"5" = 1905, entry 87 gives 1987.
				if(strYearPre != null)
				{
					if(nYear < 10)
					{
						nYear = Integer.parseInt(strYearPre + "0" + String.valueOf(nYear));
					}else
					{
						nYear = Integer.parseInt(strYearPre + String.valueOf(nYear));
					}
				}else
				{
					// With no stored century, e.g. entry 5 becomes 2005.
					nYear += 2000;
				}
			}
			// Clamps the day to the month's length, e.g. month 4 and day 31 becomes 30; the -1
			// check keeps an unset month from being used as an index.
			if(NOT_FOUND != nMonth && nDay > nArrLastDay[nMonth])
			{
				nDay = nArrLastDay[nMonth];
				if(emuSpinText_Day != null)
				{
					emuSpinText_Day.setValue(nDay);
				}
			}
			
			// Runs after the month clamp because nArrLastDay allows 29 for February; in a non-leap
			// year 29 becomes 28.
			if(NOT_FOUND != nYear 
				&& !isLeapYear(nYear) 
				&& nMonth == 2
				&& nDay == 29)
			{
				nDay = 28;
				if(emuSpinText_Day != null)
				{
					emuSpinText_Day.setValue(nDay);
				}
			}
			// Limits the week to the year's last week as reported by ECA_Tools.getMaxWeekInYear.
			if(NOT_FOUND != nYear && nWeek > ECA_Tools.getMaxWeekInYear(nYear))
			{
				nWeek = ECA_Tools.getMaxWeekInYear(nYear);
				if(emuSpinText_Week != null)
				{
					emuSpinText_Week.setValue(nWeek);
				}
			}
			// Every field is written, so fields not in the format are passed back unchanged or as
			// -1.
			if(nArrRes != null && nArrRes.length == 7)
			{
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
	 * Reloads from the array each time the panel gains an ancestor, so changes the caller made to
	 * the array appear.
	 */
	void this_ancestorAdded(AncestorEvent e) {
		setValues();
	}
	/**
	 * Both adapters only forward to this panel; pcl is created here because setSpinTextPanels
	 * attaches it to every spinner.
	 */
	private void jbInit() throws Exception{
		addAncestorListener(new ECA_Pnl_CalInput_this_ancestorAdapter(this));
		pcl = new ECA_Pnl_CalInput_this_propertyChangeAdapter(this);
		addPropertyChangeListener(pcl);
		switch(nView){
		case N_VIEW_1ROW:
			flowLayout1.setAlignment(FlowLayout.LEFT);
			setLayout(flowLayout1);
			break;
		case N_VIEW_1COL:
			// Labels from the format are components too and take grid cells alongside the
			// spinners.
			gridLayout1.setRows(6);
			gridLayout1.setColumns(1);
			setLayout(gridLayout1);
			break;
		case N_VIEW_2ROW:
			gridLayout1.setRows(2);
			gridLayout1.setColumns(3);
			setLayout(gridLayout1);
			break;
		default:
			flowLayout1.setAlignment(FlowLayout.LEFT);
			setLayout(flowLayout1);
		}
	}
	/**
	 * Spinners must exist first, since setValues only pushes values into spinners that are not
	 * null.
	 */
	private void go(){
		//zuerst erzeugen wir die Panels,
		//dann können wir sie mit den Arrayinhalten befüllen.
		setSpinTextPanels(strFormat);
		setValues();
	}
	/**
	 * Copies the array into the fields and spinners; does nothing when the array is null or not of
	 * length 7.
	 */
	public void setValues() {
		String strYear  = null;
		String strYear2 = null;
		if(nArrRes == null) return;
		if(nArrRes.length != 7) return;
		// Cleared so a century from an earlier load is not reused.
		strYearPre = null;
		nDay = nArrRes[0];
		if(emuSpinText_Day != null)
		{
			emuSpinText_Day.setValue(nDay);
		}
		nMonth = nArrRes[1];
		if(emuSpinText_Month != null)
		{
			emuSpinText_Month.setValue(nMonth);
		}
		nYear = nArrRes[2];
		// Splits a full year for a two-digit spinner, e.g. 1987 shows as 87 with prefix "19";
		// values under 100, including -1, keep no prefix.
		if(!bYear4)
		{
			// Jahrhundert merken, angezeigt werden nur die letzten 2 Stellen
			if(nYear >= 100)
			{
				strYear = String.valueOf(nYear);
				strYear2   = strYear.substring(strYear.length()-2);
				strYearPre = strYear.substring(0, strYear.length()-2);
				nYear = Integer.parseInt(strYear2);
			}else
			{
				strYearPre = null;
			}
		}
		if(emuSpinText_Year != null)
		{
			emuSpinText_Year.setValue(nYear);
		}
		nHour = nArrRes[3];
		if(emuSpinText_Hour != null)
		{
			emuSpinText_Hour.setValue(nHour);
		}
		nMinute = nArrRes[4];
		if(emuSpinText_Min != null)
		{
			emuSpinText_Min.setValue(nMinute);
		}
		nSecond = nArrRes[5];
		if(emuSpinText_Sec != null)
		{
			emuSpinText_Sec.setValue(nSecond);
		}
		nWeek = nArrRes[6];
		if(emuSpinText_Week != null)
		{
			emuSpinText_Week.setValue(nWeek);
		}
	}
	/**
	 * @param nYear_ap Jahreszahl; Werte unter 100 werden als 2000 + Wert gewertet.
	 */
	private boolean isLeapYear(int nYear_ap){
		// Two-digit years count as 20xx, e.g. 0 becomes 2000, a leap year by the 400 rule; 1900 is
		// divisible by 100 only and is not leap.
		if(nYear_ap < 100)
		{
			nYear_ap += 2000;
		}
		if(nYear_ap % 400 == 0)
		{
			return true;
		}
		if(nYear_ap % 100 == 0)
		{                               
			return false;
		}
		if(nYear_ap % 4 == 0)
		{
			return true;
		}
		return false;
	}
	/**
	 * Creates one spinner per recognised field in format order, adds any following text as a
	 * Label, and links the focus chain.
	 */
	private void setSpinTextPanels(String strFormat_ap){
		String strTemp;
		String strToNextPnl;
		char chrPnl;
		int nIndxDelimiterEnd;
		int nIndxDelimiterStart;
		if(strFormat_ap == null) return;
		// Trace for "%D-%M-%Y": "D-" leaves "%M-%Y", "M-" leaves "%Y", "Y" leaves "", and the loop
		// ends; text before the first '%' is dropped.
		while(NOT_FOUND != strFormat_ap.indexOf(C_DELIMITER))
		{
			nIndxDelimiterStart = strFormat_ap.indexOf(C_DELIMITER);
			nIndxDelimiterEnd   = strFormat_ap.indexOf(C_DELIMITER, nIndxDelimiterStart+1);
			if(NOT_FOUND != nIndxDelimiterEnd)
			{
				strTemp  = strFormat_ap.substring(nIndxDelimiterStart+1, nIndxDelimiterEnd);
			}else
			{
				strTemp  = strFormat_ap.substring(nIndxDelimiterStart+1); 
			}
			
			if(NOT_FOUND != nIndxDelimiterEnd)
			{
				// The remainder starts at the next '%' so the next pass finds it first.
				strFormat_ap = strFormat_ap.substring(nIndxDelimiterEnd);
			}else
			{
				strFormat_ap = "";
			}
			
			if(strTemp == null) break;
			// Two adjacent '%' yield an empty field, which is skipped.
			if(strTemp.length() == 0) continue;
			chrPnl      = strTemp.charAt(0);
			if(strTemp.length() > 1)
			{
				strToNextPnl = strTemp.substring(1);
			}else
			{
				strToNextPnl = null;
			}
			// A letter with no case adds nothing, not even its following text.
			switch(chrPnl){
			case C_FRM_DAY:
				emuSpinText_Day = new EMU_Pnl_SpinText(STR_PNL_DAY, getResText(RESKEY_TAG, res, "Tag"),
												2, 1, 31, 1, 1) ;
				emuSpinText_Day.addPropertyChangeListener(pcl);
				add(emuSpinText_Day, null);
				if(strToNextPnl != null)
				{
					add(new Label(strToNextPnl), null);
				}
				// The previous spinner passes focus to this one; the first spinner is remembered
				// for closing the loop.
				if(emuSpinTextLeft != null)
				{
					emuSpinTextLeft.setNextFocusableComponent(emuSpinText_Day);
				}else
				{
					emuSpinTextFirst = emuSpinText_Day;
				}
				emuSpinTextLeft = emuSpinText_Day;
				break;
			case C_FRM_MONTH:
				emuSpinText_Month = new EMU_Pnl_SpinText(STR_PNL_MONTH, getResText(RESKEY_MONAT, res, "Monat"),
												2, 1, 12, 1, 1) ;
				emuSpinText_Month.addPropertyChangeListener(pcl);
				add(emuSpinText_Month, null);
				if(strToNextPnl != null)
				{
					add(new Label(strToNextPnl), null);
				}
				if(emuSpinTextLeft != null)
				{
					emuSpinTextLeft.setNextFocusableComponent(emuSpinText_Month);
				}else
				{
					emuSpinTextFirst = emuSpinText_Month;
				}
				emuSpinTextLeft = emuSpinText_Month;
				break;
			case C_FRM_YEAR:
				// Two-digit year mode makes propertyChange and setValues convert between full and
				// shortened years.
				bYear4 = false;
				emuSpinText_Year = new EMU_Pnl_SpinText(STR_PNL_YEAR, getResText(RESKEY_JAHR, res, "Jahr"),
												2, 0, 99, 1, 2) ;
				emuSpinText_Year.addPropertyChangeListener(pcl);
				add(emuSpinText_Year,null);
				if(strToNextPnl != null)
				{
					add(new Label(strToNextPnl), null);
				}
				if(emuSpinTextLeft != null)
				{
					emuSpinTextLeft.setNextFocusableComponent(emuSpinText_Year);
				}else
				{
					emuSpinTextFirst = emuSpinText_Year;
				}
				emuSpinTextLeft = emuSpinText_Year;
				break;
			case C_FRM_YEAR_4:
				bYear4 = true;
				emuSpinText_Year = new EMU_Pnl_SpinText(STR_PNL_YEAR, getResText(RESKEY_JAHR, res, "Jahr"),
												4, 1900, 2099, 1, 2002) ;
				emuSpinText_Year.addPropertyChangeListener(pcl);
				add(emuSpinText_Year,null);
				if(strToNextPnl != null)
				{
					add(new Label(strToNextPnl), null);
				}
				if(emuSpinTextLeft != null)
				{
					emuSpinTextLeft.setNextFocusableComponent(emuSpinText_Year);
				}else
				{
					emuSpinTextFirst = emuSpinText_Year;
				}
				emuSpinTextLeft = emuSpinText_Year;
				break;
			case C_FRM_HOUR:
				emuSpinText_Hour = new EMU_Pnl_SpinText(STR_PNL_HOUR, getResText(RESKEY_STUNDE, res, "Stunde"),
												2, 0, 23, 1, 0) ;
				emuSpinText_Hour.addPropertyChangeListener(pcl);
				add(emuSpinText_Hour, null);
				if(strToNextPnl != null)
				{
					add(new Label(strToNextPnl), null);
				}
				if(emuSpinTextLeft != null)
				{
					emuSpinTextLeft.setNextFocusableComponent(emuSpinText_Hour);
				}else
				{
					emuSpinTextFirst = emuSpinText_Hour;
				}
				emuSpinTextLeft = emuSpinText_Hour;
				break;
			case C_FRM_MIN:
				emuSpinText_Min = new EMU_Pnl_SpinText(STR_PNL_MIN, getResText(RESKEY_MINUTE, res, "Minute"),
												2, 0, 59, 1, 0) ;
				emuSpinText_Min.addPropertyChangeListener(pcl);
				add(emuSpinText_Min, null);
				if(strToNextPnl != null)
				{
					add(new Label(strToNextPnl), null);
				}
				if(emuSpinTextLeft != null)
				{
					emuSpinTextLeft.setNextFocusableComponent(emuSpinText_Min);
				}else
				{
					emuSpinTextFirst = emuSpinText_Min;
				}
				emuSpinTextLeft = emuSpinText_Min;
				break;
			case C_FRM_SEC:
				emuSpinText_Sec = new EMU_Pnl_SpinText(STR_PNL_SEC, getResText(RESKEY_SEKUNDE, res, "Sekunde"),
												2, 0, 59, 1, 0) ;
				emuSpinText_Sec.addPropertyChangeListener(pcl);
				add(emuSpinText_Sec,null);
				if(strToNextPnl != null)
				{
					add(new Label(strToNextPnl), null);
				}
				if(emuSpinTextLeft != null)
				{
					emuSpinTextLeft.setNextFocusableComponent(emuSpinText_Sec);
				}else
				{
					emuSpinTextFirst = emuSpinText_Sec;
				}
				emuSpinTextLeft = emuSpinText_Sec;
				break;
			case C_FRM_WEEK:
				// manche Jahre haben 53 Wochen
				emuSpinText_Week = new EMU_Pnl_SpinText(STR_PNL_WEEK, getResText(RESKEY_WOCHE, res, "Woche"), 
												2, 1, 53, 1, 1) ;
				emuSpinText_Week.addPropertyChangeListener(pcl);
				add(emuSpinText_Week,null);
				if(strToNextPnl != null)
				{
					add(new Label(strToNextPnl), null);
				}
				if(emuSpinTextLeft != null)
				{
					emuSpinTextLeft.setNextFocusableComponent(emuSpinText_Week);
				}else
				{
					emuSpinTextFirst = emuSpinText_Week;
				}
				emuSpinTextLeft = emuSpinText_Week;
				break;
			}
		}
		
		//zurück auf den Anfang
		if(emuSpinTextLeft != null)
		{
			// The last spinner hands focus back to the first, making the order a cycle; a single
			// spinner points to itself.
			emuSpinTextLeft.setNextFocusableComponent(emuSpinTextFirst);
		}
	}
	/**
	 * Returns the bundle text for the key; a null bundle or missing key gives the default, and a
	 * null default gives the key itself.
	 */
	private String getResText(String strKey_ap, ResourceBundle res_ap, String strDefault_ap){
		String strResult;
		try
		{
			strResult = res_ap.getString(strKey_ap);
		}
		//MissingResourceException or NullPointerException;
		catch(Exception e)
		{
			if(strDefault_ap != null)
			{
				strResult = strDefault_ap;
			}else
			{
				strResult = strKey_ap;
			}
		}
		return strResult;
	}
 }
