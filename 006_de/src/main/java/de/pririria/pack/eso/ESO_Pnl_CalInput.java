/*
 * Builds a Swing panel of spinner fields for date and time parts from a format string, keeps the
 * entered values consistent, and mirrors them into an int array the caller supplies. The
 * constructor runs jbInit, which picks the layout and creates the shared listener, and then go,
 * which parses the format into spinners and labels and loads the array's values into them. Each
 * spinner is registered with the shared listener, which routes change events to
 * this_propertyChange. That method updates the fields, clamps day and week, and writes all seven
 * values back into the array. setValues reloads from the array whenever an ancestor is added.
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

public class ESO_Pnl_CalInput extends ESO_JPanel {
    /**
     * Marks the start of each field in a format string: the letter after it selects the field, and
     * any text up to the next marker becomes a label.
     */
    public static final char C_DELIMITER = '%';
    public static final char C_FRM_YEAR_4 = 'Y';
    public static final char C_FRM_YEAR = 'y';
    public static final char C_FRM_MONTH = 'M';
    public static final char C_FRM_DAY = 'D';
    public static final char C_FRM_HOUR = 'h';
    public static final char C_FRM_MIN = 'm';
    public static final char C_FRM_SEC = 's';
    public static final char C_FRM_WEEK = 'W';
    public static final int N_MODE_ALL = 1;
    public static final int N_MODE_AS_FORMAT = 2;
    /**
     * View constants pick the layout in jbInit; any other value falls back to the one-row flow
     * layout.
     */
    public static final int N_VIEW_1ROW = 1;
    public static final int N_VIEW_1COL = 2;
    public static final int N_VIEW_2ROW = 3;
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
    private static final int N_FRM_YEAR_4 = (int)ESO_Pnl_CalInput.C_FRM_YEAR_4;
    private static final int N_FRM_YEAR = (int)ESO_Pnl_CalInput.C_FRM_YEAR;
	private static final int N_FRM_MONTH = (int)ESO_Pnl_CalInput.C_FRM_MONTH;
    private static final int N_FRM_DAY = (int)ESO_Pnl_CalInput.C_FRM_DAY;
	private static final int N_FRM_HOUR = (int)ESO_Pnl_CalInput.C_FRM_HOUR;
	private static final int N_FRM_MIN = (int)ESO_Pnl_CalInput.C_FRM_MIN;
	private static final int N_FRM_SEC = (int)ESO_Pnl_CalInput.C_FRM_SEC;
	private static final int N_FRM_WEEK = (int)ESO_Pnl_CalInput.C_FRM_WEEK;
	/**
	 * Both are -1: NOT_FOUND matches a miss from String.indexOf, and EMPTY marks values not yet
	 * set, so checks against NOT_FOUND also treat unset fields as absent.
	 */
	private static final int NOT_FOUND = -1;
	private static final int EMPTY = -1;
    /**
     * Names passed to the spinners; this_propertyChange compares each event source's toString with
     * these to tell which field changed.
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
     * The caller's array, held by reference: setValues reads it and this_propertyChange writes
     * into it, so the caller sees edits directly. It is only used when it has exactly seven
     * entries.
     */
    private int[] nArrRes = null;
    private EMU_Pnl_SpinText emuSpinText_Day;
    private EMU_Pnl_SpinText emuSpinText_Month;
    private EMU_Pnl_SpinText emuSpinText_Year;
    private EMU_Pnl_SpinText emuSpinText_Hour;
    private EMU_Pnl_SpinText emuSpinText_Min;
    private EMU_Pnl_SpinText emuSpinText_Sec;
    private EMU_Pnl_SpinText emuSpinText_Week;

    /**
     * Shared listener created in jbInit and registered on this panel and on each spinner, so it
     * must exist before setSpinTextPanels runs.
     */
    private PropertyChangeListener pcl;

    private int nDay = EMPTY;
    private int nMonth = EMPTY;
    private int nYear = EMPTY;
    private int nHour = EMPTY;
    private int nMinute = EMPTY;
    private int nSecond = EMPTY;
    private int nWeek = EMPTY;
    /**
     * Last day of each month, indexed 1 to 12 with index 0 unused. February holds 29 so leap years
     * pass the first clamp, and the isLeapYear check trims non-leap years to 28.
     */
    private int[] nArrLastDay = { 0,31,29,31,30,31,30,31,31,30,31,30,31 };

    GridLayout gridLayout1 = new GridLayout();
    FlowLayout flowLayout1 = new FlowLayout();
    /**
     * Previous spinner while parsing, used to chain the focus order; emuSpinTextFirst holds the
     * first spinner so the last one can loop back to it.
     */
    private EMU_Pnl_SpinText emuSpinTextLeft = null;
    private EMU_Pnl_SpinText emuSpinTextFirst = null;
    /**
     * Becomes false once a two-digit year field is created. The spinner then shows only the last
     * two digits, and strYearPre holds the leading digits split off in setValues.
     */
    private boolean bYear4 = true;
    private String strYearPre = null;

    public ESO_Pnl_CalInput( String strFormat_ap, int nMode_ap,
                             int nView_ap, int[] nArrRes_ar ) {
        super();
        strFormat = strFormat_ap;
        nMode = nMode_ap;
        nView = nView_ap;
        nArrRes = nArrRes_ar;
        try {
            // jbInit must run before go, since it creates pcl, which each spinner registers with.
            jbInit();
            go();
        }
        catch ( Exception e )
        {e.printStackTrace();}
    }
    /**
     * Defaults to day-month-year/hour:minute:second in one row with no result array, so setValues
     * returns at once and nothing is written back.
     */
    public ESO_Pnl_CalInput() {
        this( "%D-%M-%Y/%h:%m:%s", N_MODE_ALL, N_VIEW_1ROW, null );
    }

    /**
     * Stores the new value in the matching field, expands a two-digit year, clamps the day to the
     * month and year and the week to the year's maximum, and then copies all seven values into
     * nArrRes.
     */
    void this_propertyChange(PropertyChangeEvent e) {
        if ( e.getPropertyName().equals( "PCE_EMUSPINTEXT_VALUECHANGED" ) ) {
            if ( e.getSource().toString().equals(STR_PNL_DAY) )
                nDay = ((Integer)e.getNewValue()).intValue();
            if ( e.getSource().toString().equals(STR_PNL_MONTH) )
                nMonth = ((Integer)e.getNewValue()).intValue();
            if ( e.getSource().toString().equals(STR_PNL_YEAR) )
                nYear = ((Integer)e.getNewValue()).intValue();
            if ( e.getSource().toString().equals(STR_PNL_HOUR) )
                nHour = ((Integer)e.getNewValue()).intValue();
            if ( e.getSource().toString().equals(STR_PNL_MIN) )
                nMinute = ((Integer)e.getNewValue()).intValue();
            if ( e.getSource().toString().equals(STR_PNL_SEC) )
                nSecond = ((Integer)e.getNewValue()).intValue();
            if ( e.getSource().toString().equals(STR_PNL_WEEK) )
                nWeek = ((Integer)e.getNewValue()).intValue();
            // Two-digit mode turns the spinner value into a full year. With a prefix from
            // setValues, loading 1987 and then entering 5 gives 19+0+5 = 1905; without a prefix, 5
            // becomes 2005. Once expanded, the value is 100 or more, so later events leave it
            // alone.
            if ( !bYear4 && nYear<100 ) {
                if ( strYearPre != null ) {
                    if ( nYear < 10 ) {
                        nYear = Integer.parseInt( strYearPre+"0"+String.valueOf( nYear ) );
                    } else {
                        nYear = Integer.parseInt( strYearPre+String.valueOf( nYear ) );
                    }
                } else {
                    nYear = nYear + 2000;
                }
            }
            // Skipped while no month is set, since EMPTY equals NOT_FOUND. For example, day 31
            // with month 4 becomes 30 and the day spinner is updated.
            if ( NOT_FOUND != nMonth ) {
                if ( nDay > nArrLastDay[nMonth] ) {
                    nDay = nArrLastDay[nMonth];
                    if ( emuSpinText_Day != null )
                        emuSpinText_Day.setValue( nDay );
                }
            }
            // February 29 drops to 28 in non-leap years, e.g. 2023; 2024 keeps it.
            if ( NOT_FOUND != nYear ) {
                if ( !isLeapYear( nYear ) ) {
                    if ( nMonth == 2 && nDay == 29 ) {
                        nDay = 28;
                        if ( emuSpinText_Day != null )
                            emuSpinText_Day.setValue( nDay );
                    }
                }
            }
            // The week is capped at the highest week ECA_Tools.getMaxWeekInYear reports for the
            // year, and the week spinner is set to match.
            if ( NOT_FOUND != nYear ) {
                if ( nWeek > ECA_Tools.getMaxWeekInYear( nYear ) ) {
                    nWeek = ECA_Tools.getMaxWeekInYear( nYear );
                    if ( emuSpinText_Week != null )
                        emuSpinText_Week.setValue( nWeek );
                }
            }
            // Writes back in the same order setValues reads (day, month, year, hour, minute,
            // second, week); the year stored is the full expanded year.
            if ( nArrRes != null && nArrRes.length == 7 ) {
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
     * Reloads the fields and spinners from nArrRes each time Swing reports an ancestor added, so
     * changes the caller made to the array appear when the panel is added again.
     */
    void this_ancestorAdded(AncestorEvent e) {
        setValues();
    }

    private void jbInit() throws Exception {
        addAncestorListener(new ESO_Pnl_CalInput_this_ancestorAdapter(this));
        pcl = new ESO_Pnl_CalInput_this_propertyChangeAdapter(this);

        this.addPropertyChangeListener( pcl );

        // The one-column view gives a 6 by 1 grid and the two-row view a 2 by 3 grid; other values
        // use a left-aligned flow layout.
        switch ( nView ) {
            case N_VIEW_1ROW:
                this.flowLayout1.setAlignment( FlowLayout.LEFT );
                this.setLayout(flowLayout1);
                break;
            case N_VIEW_1COL:
                this.gridLayout1.setRows( 6 );
                this.gridLayout1.setColumns( 1 );
                this.setLayout( gridLayout1 );
                break;
            case N_VIEW_2ROW:
                this.gridLayout1.setRows( 2 );
                this.gridLayout1.setColumns( 3 );
                this.setLayout( gridLayout1 );
                break;
            default:
                this.flowLayout1.setAlignment( FlowLayout.LEFT );
                this.setLayout(flowLayout1);
                break;
        }
    }
    private void go() {
        // Spinners must exist before setValues runs so the loaded values reach them.
        setSpinTextPanels( strFormat );
        setValues();
    }
    /**
     * Copies the array into the fields and into whichever spinners the format created; fields
     * without a spinner still take the array value.
     */
    private void setValues() {
        String strYear = null;
        String strYear2 = null;
        if ( nArrRes == null )
            return;
        if ( nArrRes.length != 7 ) //nArrRes[7]: [0]Day, [1]Monat, [2]Jahr,
                                   //  [3]Stunde, [4]Minute, [5]Sekunde, [6]Woche
            return;
        // Reset so a prefix from an earlier load does not carry over when the new year is under
        // 100.
        strYearPre = null;
        nDay = nArrRes[0];
        if ( emuSpinText_Day != null )
            emuSpinText_Day.setValue( nDay );
        nMonth = nArrRes[1];
        if ( emuSpinText_Month != null )
            emuSpinText_Month.setValue( nMonth );
        nYear = nArrRes[2];
        // In two-digit mode the spinner gets only the last two digits: 2024 gives strYear2 "24"
        // and prefix "20", which this_propertyChange prepends again.
        if ( !bYear4 ) {
            if ( nYear >= 100 ) {
                strYear = String.valueOf( nYear );
                strYear2 = strYear.substring( strYear.length()-2 );
                strYearPre = strYear.substring( 0,strYear.length()-2 );
                nYear = Integer.parseInt( strYear2 );
            } else {
                strYearPre = null;
            }
        }
        if ( emuSpinText_Year != null )
            emuSpinText_Year.setValue( nYear );
        nHour = nArrRes[3];
        if ( emuSpinText_Hour != null )
            emuSpinText_Hour.setValue( nHour );
        nMinute = nArrRes[4];
        if ( emuSpinText_Min != null )
            emuSpinText_Min.setValue( nMinute );
        nSecond = nArrRes[5];
        if ( emuSpinText_Sec != null )
            emuSpinText_Sec.setValue( nSecond );
        nWeek = nArrRes[6];
        if ( emuSpinText_Week != null )
            emuSpinText_Week.setValue( nWeek );
    }
    /**
     * Years under 100 are read as 2000 plus the value. For example, 2000 is a leap year (divisible
     * by 400), 1900 is not (divisible by 100 only), and 2024 is.
     */
    private boolean isLeapYear( int nYear_ap ) {
        //schaltjahr nacher einführung des gregorianischen kalendars
        if ( nYear_ap < 100 )
            nYear_ap = nYear_ap + 2000;
        if ( nYear_ap%400 == 0 ) return true;
        if ( nYear_ap%100 == 0 ) return false;
        if ( nYear_ap%4 == 0 ) return true;
        return false;
    }
    /**
     * Consumes the format one marker at a time. Each pass cuts out the text between this '%' and
     * the next, uses its first character to pick the spinner and the rest as a trailing label,
     * then keeps the format from the next '%' on. For "%D-%M", the first pass takes "D-", giving a
     * day spinner and label "-", and leaves "%M"; the second pass takes "M" and empties the
     * format.
     */
    private void setSpinTextPanels( String strFormat_ap ) {
        if ( strFormat_ap == null )
            return;
        char chrPnl;
        int nIndxDelimiterStart;
        int nIndxDelimiterEnd;
        String strTemp;
        String strToNextPnl;

        // Text before the first marker is skipped, since each pass starts cutting just after the
        // next '%'.
        while ( NOT_FOUND != strFormat_ap.indexOf( C_DELIMITER ) ) {
            nIndxDelimiterStart = strFormat_ap.indexOf( C_DELIMITER );
            nIndxDelimiterEnd = strFormat_ap.indexOf( C_DELIMITER,nIndxDelimiterStart+1 );
            if ( NOT_FOUND != nIndxDelimiterEnd ) {
                strTemp = strFormat_ap.substring( nIndxDelimiterStart+1, nIndxDelimiterEnd );
            } else {
                strTemp = strFormat_ap.substring( nIndxDelimiterStart+1 );
            }
            if ( NOT_FOUND != nIndxDelimiterEnd ) {
                // Keeps the next '%' so the loop finds it; with no further marker the format
                // becomes empty and the loop ends.
                strFormat_ap = strFormat_ap.substring( nIndxDelimiterEnd );
            } else {
                strFormat_ap = "";
            }
            if ( strTemp == null )
                break;
            chrPnl = strTemp.charAt( 0 );
            if ( strTemp.length() > 1 ) {
                strToNextPnl = strTemp.substring( 1 );
            } else {
                strToNextPnl = null;
            }
            // Letters without a case add neither a spinner nor a label, so their text is dropped.
            // Each case registers pcl, adds the spinner and its label, and links the previous
            // spinner's focus to it.
            switch( chrPnl ) {
                case C_FRM_DAY:
                    emuSpinText_Day = new EMU_Pnl_SpinText( STR_PNL_DAY,
                        ESO_ResTexte.getStringMw( ESO_Pnl_CalInput.RESKEY_TAG ), 2, 1, 31, 1, 1 );
                    emuSpinText_Day.addPropertyChangeListener( pcl );
                    this.add( emuSpinText_Day, null );
                    if ( strToNextPnl != null )
                        this.add( new Label( strToNextPnl ),null );
                    if ( emuSpinTextLeft != null ) {
                        emuSpinTextLeft.setNextFocusableComponent( emuSpinText_Day );
                    } else {
                        emuSpinTextFirst = emuSpinText_Day;
                    }
                    emuSpinTextLeft = emuSpinText_Day;
                    break;
                case C_FRM_MONTH:
                    emuSpinText_Month = new EMU_Pnl_SpinText( STR_PNL_MONTH,
                        ESO_ResTexte.getStringMw( ESO_Pnl_CalInput.RESKEY_MONAT ), 2, 1, 12, 1, 1 );
                    emuSpinText_Month.addPropertyChangeListener( pcl );
                    this.add( emuSpinText_Month, null );
                    if ( strToNextPnl != null )
                        this.add( new Label( strToNextPnl ),null );
                    if ( emuSpinTextLeft != null ) {
                        emuSpinTextLeft.setNextFocusableComponent( emuSpinText_Month );
                    } else {
                        emuSpinTextFirst = emuSpinText_Month;
                    }
                    emuSpinTextLeft = emuSpinText_Month;
                    break;
                // The year case chosen also sets bYear4, which setValues and this_propertyChange
                // use to split and expand the year.
                case C_FRM_YEAR_4:
                    this.bYear4 = true;
                    emuSpinText_Year = new EMU_Pnl_SpinText( STR_PNL_YEAR,
                        ESO_ResTexte.getStringMw( ESO_Pnl_CalInput.RESKEY_JAHR ), 4,1900, 2099, 1, 2002 );
                    emuSpinText_Year.addPropertyChangeListener( pcl );
                    this.add( emuSpinText_Year,null );
                    if ( strToNextPnl != null )
                        this.add( new Label( strToNextPnl ),null );
                    if ( emuSpinTextLeft != null ) {
                        emuSpinTextLeft.setNextFocusableComponent( emuSpinText_Year );
                    } else {
                        emuSpinTextFirst = emuSpinText_Year;
                    }
                    emuSpinTextLeft = emuSpinText_Year;
                    break;
                case C_FRM_YEAR:
                    this.bYear4 = false;
                    emuSpinText_Year = new EMU_Pnl_SpinText( STR_PNL_YEAR,
                        ESO_ResTexte.getStringMw( ESO_Pnl_CalInput.RESKEY_JAHR ), 2,0, 99, 1, 2 );
                    emuSpinText_Year.addPropertyChangeListener( pcl );
                    this.add( emuSpinText_Year,null );
                    if ( strToNextPnl != null )
                        this.add( new Label( strToNextPnl ),null );
                    if ( emuSpinTextLeft != null ) {
                        emuSpinTextLeft.setNextFocusableComponent( emuSpinText_Year );
                    } else {
                        emuSpinTextFirst = emuSpinText_Year;
                    }
                    emuSpinTextLeft = emuSpinText_Year;
                    break;
                case C_FRM_WEEK:
                    emuSpinText_Week = new EMU_Pnl_SpinText( STR_PNL_WEEK,
                        ESO_ResTexte.getStringMw( ESO_Pnl_CalInput.RESKEY_WOCHE ), 2, 1, 53, 1, 1 );
                    emuSpinText_Week.addPropertyChangeListener( pcl );
                    this.add( emuSpinText_Week, null );
                    if ( strToNextPnl != null )
                        this.add( new Label( strToNextPnl ),null );
                    if ( emuSpinTextLeft != null ) {
                        emuSpinTextLeft.setNextFocusableComponent( emuSpinText_Week );
                    } else {
                        emuSpinTextFirst = emuSpinText_Week;
                    }
                    emuSpinTextLeft = emuSpinText_Week;
                    break;
                case C_FRM_HOUR:
                    emuSpinText_Hour = new EMU_Pnl_SpinText( STR_PNL_HOUR,
                        ESO_ResTexte.getStringMw( ESO_Pnl_CalInput.RESKEY_STUNDE ), 2, 0,23, 1, 0 );
                    emuSpinText_Hour.addPropertyChangeListener( pcl );
                    this.add( emuSpinText_Hour,null );
                    if ( strToNextPnl != null )
                        this.add( new Label( strToNextPnl ),null );
                    if ( emuSpinTextLeft != null ) {
                        emuSpinTextLeft.setNextFocusableComponent( emuSpinText_Hour );
                    } else {
                        emuSpinTextFirst = emuSpinText_Hour;
                    }
                    emuSpinTextLeft = emuSpinText_Hour;
                    break;
                case C_FRM_MIN:
                    emuSpinText_Min = new EMU_Pnl_SpinText( STR_PNL_MIN,
                        ESO_ResTexte.getStringMw( ESO_Pnl_CalInput.RESKEY_MINUTE ), 2, 0, 59, 1, 0 );
                    emuSpinText_Min.addPropertyChangeListener( pcl );
                    this.add( emuSpinText_Min,null );
                    if ( strToNextPnl != null )
                        this.add( new Label( strToNextPnl ),null );
                    if ( emuSpinTextLeft != null ) {
                        emuSpinTextLeft.setNextFocusableComponent( emuSpinText_Min );
                    } else {
                        emuSpinTextFirst = emuSpinText_Min;
                    }
                    emuSpinTextLeft = emuSpinText_Min;
                    break;
                case C_FRM_SEC:
                    emuSpinText_Sec = new EMU_Pnl_SpinText( STR_PNL_SEC,
                        ESO_ResTexte.getStringMw( ESO_Pnl_CalInput.RESKEY_SEKUNDE ), 2, 0, 59, 1, 0 );
                    emuSpinText_Sec.addPropertyChangeListener( pcl );
                    this.add( emuSpinText_Sec, null );
                    if ( strToNextPnl != null )
                        this.add( new Label( strToNextPnl ),null );
                    if ( emuSpinTextLeft != null ) {
                        emuSpinTextLeft.setNextFocusableComponent( emuSpinText_Sec );
                    } else {
                        emuSpinTextFirst = emuSpinText_Sec;
                    }
                    emuSpinTextLeft = emuSpinText_Sec;
                    break;
            }
        }
        // Closes the focus chain so moving on from the last spinner returns to the first.
        if ( emuSpinTextLeft != null )
            emuSpinTextLeft.setNextFocusableComponent( emuSpinTextFirst );
    }
}
