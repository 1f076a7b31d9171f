package de.pririria.pack.eca;

/** 
 *        Formatiert einen Zeitstempel anhand eines Musters. Formatier-Folgen
 *        bestehen aus einem Prozent-Zeichen und einem Buchstaben, z.B. %D.%M.%y,
 *        und werden durch die entsprechende Information ersetzt.
 *        @see de.pririria.pack.eca.ECA_Tools
 */
public class ECA_Sprintf implements ECA_Finals{
    /** 
     *        Zeichen, mit dem eine Formatier-Folge beginnt.
     *        @see de.pririria.pack.eca.ECA_Sprintf#N_FRM_SIZE
    */
    public final static char C_DELIMITER = '%';
    /** Jahr vierstellig. */
    public final static char C_FRM_YEAR_4 = 'Y';
    /** Jahr zweistellig. */
    public final static char C_FRM_YEAR = 'y';
    /** Monat als Zahl, beginnt bei Eins. */
    public final static char C_FRM_MONTH = 'M';
    /** Monat als Kurztext. */
    public final static char C_FRM_MONTH_STXT = 'n';
    /** Monat als Langtext. */
    public final static char C_FRM_MONTH_LTXT = 'N';
    /** Tag im Monat, beginnt bei Eins. */
    public final static char C_FRM_DAY = 'D';
    /** Wochentag als Langtext, von 'Montag' bis 'Sonntag'. */
    public final static char C_FRM_WDAY_LTXT = 'E';
    /** Wochentag als Kurztext. */
    public final static char C_FRM_WDAY_STXT = 'e';
    /** Wochentag als Zahl. */
    public final static char C_FRM_WDAY = 'd';
    /** Kalenderwoche. */
    public final static char C_FRM_WEEK = 'W';
    /** Stunde. */
    public final static char C_FRM_HOUR = 'h';
    /** Minute. */
    public final static char C_FRM_MIN = 'm';
    /** Sekunde. */
    public final static char C_FRM_SEC = 's';
    /** Muster für Stunde:Minute:Sekunde. */
    public final static String STR_FRM_HHMMSS = "%h:%m:%s";
    /** Muster für Tag.Monat.Jahr mit zweistelligem Jahr. */
    public final static String STR_FRM_TTMMJJ = "%D.%M.%y";
    /** Kurznamen der Wochentage für %e, beginnend mit Montag. */
    static public String[] strWdaysShort = {"Mo.", "Di.", "Mi.", "Do.", "Fr.", "Sa.", "So."};
    /** Namen der Wochentage für %E, beginnend mit Montag. */
    static public String[] strWdaysLong = {"Montag", "Dienstag", "Mittwoch", "Donnerstag",
                                           "Freitag", "Samstag", "Sonntag"};
    /** Kurznamen der Monate für %n. */
    static public String[] strMonthsShort = {"Jan.", "Feb.", "Mar.", "Apr.",
                                             "Mai.", "Jun.", "Jul.", "Aug.",
                                             "Sep.", "Okt.", "Nov.", "Dez."};
    /** Namen der Monate für %N. */
    static public String[] strMonthsLong = {"Januar", "Februar", "März", "April",
                                             "Mai", "Juni", "Juli", "August",
                                             "September", "Oktober", "November", "Dezember"};

    /** Anzahl der Zeichen einer Formatier-Folge. */
    private final static int N_FRM_SIZE = 2;
    /** Interne Konstante für eine Formatier-Folge. */
    private final static int N_FRM_YEAR_4 = 'Y';
    /** Interne Konstante für eine Formatier-Folge. */
    private final static int N_FRM_YEAR = 'y';
    /** Interne Konstante für eine Formatier-Folge. */
    private final static int N_FRM_MONTH = 'M';
    /** Interne Konstante für eine Formatier-Folge. */
    private final static int N_FRM_MONTH_STXT = 'n';
    /** Interne Konstante für eine Formatier-Folge. */
    private final static int N_FRM_MONTH_LTXT = 'N';
    /** Interne Konstante für eine Formatier-Folge. */
    private final static int N_FRM_DAY = 'D';
    /** Interne Konstante für eine Formatier-Folge. */
    private final static int N_FRM_WDAY = 'd';
    /** Interne Konstante für eine Formatier-Folge. */
    private final static int N_FRM_WDAY_STXT = 'e';
    /** Interne Konstante für eine Formatier-Folge. */
    private final static int N_FRM_WDAY_LTXT = 'E';
    /** Interne Konstante für eine Formatier-Folge. */
    private final static int N_FRM_WEEK = 'W';
    /** Interne Konstante für eine Formatier-Folge. */
    private final static int N_FRM_HOUR = 'h';
    /** Interne Konstante für eine Formatier-Folge. */
    private final static int N_FRM_MIN = 'm';
    /** Interne Konstante für eine Formatier-Folge. */
    private final static int N_FRM_SEC = 's';
    /**
     *        Rückgabewert von indexOf, wenn das Zeichen nicht gefunden wurde.
     */
    private final static int NOT_FOUND = -1;


    /** 
     *        Ersetzt die Formatier-Folgen im Muster durch die Werte des Zeitstempels.
     *        Unbekannte Folgen werden unverändert übernommen.
     *        Beispiel: 'Uhrzeit:%h:%m:%s'.
     *        @param lZst_ap Zeitstempel
     *        @param strFrm_ap Muster mit Formatier-Folgen
     *        @return formatierte Zeichenfolge; enthält das Muster keine vollständige
     *                Formatier-Folge, das Muster selbst
     */
    public static String toString(long lZst_ap, String strFrm_ap) {
        // Ergebnis
        String strErgeb = null;
        // nächste auszuwertende Formatier-Folge
        String strNextFrm = null;
        // Buchstabe der Formatier-Folge
        char cHlp = ' ';
        // liefert die Werte des Zeitstempels
        ECA_Tools ecaTime = null;
        // Position des nächsten % innerhalb von strFrm_ap
        int nNextFrmBeg = 0;
        // Position innerhalb von strFrm_ap, ab der weitergesucht wird
        int nNextSearch = 0;

        // Built even when the pattern contains no '%'. A null pattern throws NullPointerException
        // at the indexOf below.
        ecaTime = new ECA_Tools(lZst_ap);
        // suche das erste % innerhalb der Zeichenfolge
        nNextFrmBeg = strFrm_ap.indexOf(C_DELIMITER);

        // With no '%' at all the pattern is returned unchanged, e.g. "abc" gives "abc".
        if (NOT_FOUND != nNextFrmBeg) {
            // Text vor dem ersten % übernehmen
            strErgeb = strFrm_ap.substring(0, nNextFrmBeg);
            // suche die nächste Formatier-Folge
            if (nNextFrmBeg+N_FRM_SIZE<=strFrm_ap.length()) {
                // A sequence is always the '%' plus exactly one following character. If the first
                // '%' is the last character, as in "ab%", the pattern is returned unchanged.
                strNextFrm = strFrm_ap.substring(nNextFrmBeg, nNextFrmBeg+N_FRM_SIZE);
                // Scanning resumes after both characters, so the sequence letter is never copied
                // as text.
                nNextSearch = nNextFrmBeg+N_FRM_SIZE;
            // Each pass appends the current sequence, then the plain text up to the next '%'. The
            // loop ends either by return or when a sequence ends exactly at the end of the
            // pattern.
            while (null!=strNextFrm) {
                // vollständige Formatier-Folge?
                if (N_FRM_SIZE==strNextFrm.length()) {
                    // Only the character after '%' decides, and "%%" is not an escape. For
                    // example, "%%D" gives "%%D": "%%" falls to default, and "D" is then copied as
                    // plain text.
                    cHlp = strNextFrm.charAt(1);
                    switch (cHlp) {
                        case C_FRM_DAY:
                            // %D gefunden
                            strErgeb = strErgeb + ecaTime.getStrDay();
                            break;

                        // Keeps characters 2 and 3 of the year string, e.g. "1999" gives "99".
                        // getStrYear must therefore return at least four characters.
                        case C_FRM_YEAR:
                            // %y gefunden
                            strErgeb = strErgeb+ecaTime.getStrYear().substring(2, 4);
                            break;

                        case C_FRM_YEAR_4:
                            // %Y gefunden
                            strErgeb = strErgeb+ecaTime.getStrYear();
                            break;

                        case C_FRM_MONTH:
                            // %M gefunden
                            strErgeb = strErgeb+ecaTime.getStrMonth();
                            break;

                        case C_FRM_MONTH_STXT:
                            // %n gefunden
                            if ((null!=strMonthsShort)&&(strMonthsShort.length==N_MONTH)) {
                                // getMonth is 1-based, so month 1 maps to index 0, "Jan.". The
                                // public arrays can be replaced; with any length other than 12 the
                                // numeric month is used instead.
                                strErgeb = strErgeb + strMonthsShort[ecaTime.getMonth()-1];
                            }
                            else {
                                // sonst numerische Darstellung
                                strErgeb = strErgeb + ecaTime.getStrMonth();
                            }
                            break;

                        case C_FRM_MONTH_LTXT:
                            // %N gefunden
                            if ((null!=strMonthsLong)&&(strMonthsLong.length==N_MONTH)) {
                                strErgeb = strErgeb + strMonthsLong[ecaTime.getMonth()-1];
                            }
                            else {
                                // sonst numerische Darstellung
                                strErgeb = strErgeb + ecaTime.getStrMonth();
                            }
                            break;

                        case C_FRM_WDAY:
                            // %d gefunden
                            strErgeb = strErgeb + ecaTime.getStrWeekday();
                            break;

                        case C_FRM_WDAY_STXT:
                            // %e gefunden
                            if ((null!=strWdaysShort)&&(strWdaysShort.length==N_WEEKDAYS)) {
                                // getWeekday 1 maps to index 0, Monday. Arrays with any length
                                // other than 7 fall back to the number.
                                strErgeb = strErgeb + strWdaysShort[ecaTime.getWeekday()-1];
                            }
                            else {
                                // sonst numerische Darstellung
                                strErgeb = strErgeb + ecaTime.getStrWeekday();
                            }
                            break;

                        case C_FRM_WDAY_LTXT:
                            // %E gefunden
                            if ((null!=strWdaysLong)&&(strWdaysLong.length==N_WEEKDAYS)) {
                                strErgeb = strErgeb + strWdaysLong[ecaTime.getWeekday()-1];
                            }
                            else {
                                // sonst numerische Darstellung
                                strErgeb = strErgeb + ecaTime.getStrWeekday();
                            }
                            break;

                        case C_FRM_WEEK:
                            // %W gefunden
                            strErgeb = strErgeb + ecaTime.getStrWeek();
                            break;

                        case C_FRM_HOUR:
                            // %h gefunden
                            strErgeb = strErgeb + ecaTime.getStrHour();
                            break;

                        case C_FRM_MIN:
                            // %m gefunden
                            strErgeb = strErgeb + ecaTime.getStrMinute();
                            break;

                        case C_FRM_SEC:
                            // %s gefunden
                            strErgeb = strErgeb + ecaTime.getStrSecond();
                            break;

                        // Unknown sequences are copied whole, e.g. "%x" stays "%x".
                        default:
                            // unbekannte Formatier-Folge unverändert übernehmen
                            strErgeb = strErgeb + strNextFrm;
                    } // switch
                } // if (N_FRM_SIZE==strNextFrm.length())
                // suche weitere Formatier-Folgen ab nNextSearch
                if (nNextSearch<strFrm_ap.length()) {
                    // Equality with the length means the pattern ended exactly after a sequence.
                    nNextFrmBeg = strFrm_ap.indexOf(C_DELIMITER, nNextSearch);
                    // With no further '%', the rest is appended as plain text and returned. For
                    // example, "%h%" gives the hour followed by "%".
                    if (NOT_FOUND != nNextFrmBeg) {
                        // Text bis zum nächsten % übernehmen
                        strErgeb = strErgeb + strFrm_ap.substring(nNextSearch, nNextFrmBeg);
                        // nächste Formatier-Folge, falls vollständig innerhalb von strFrm_ap
                        if (nNextFrmBeg+N_FRM_SIZE<=strFrm_ap.length()) {
                            // For example, in "%h:%m" the ":" after "%h" is copied above, and "%m"
                            // becomes the next sequence.
                            strNextFrm = strFrm_ap.substring(nNextFrmBeg, nNextFrmBeg+N_FRM_SIZE);
                            nNextSearch = nNextFrmBeg + N_FRM_SIZE;
                        }
                        else {
                            // Ende von strFrm_ap wurde erreicht
                            return strErgeb + strFrm_ap.substring(nNextFrmBeg);
                        }
                    }
                    else {
                        // Ende von strFrm_ap wurde erreicht
                        return strErgeb + strFrm_ap.substring(nNextSearch);
                    }
                }
                else {
                    // Muster vollständig abgearbeitet
                    strNextFrm = null;
                }
            } // while strNextFrm!=null
            // Reached only when the last sequence ended exactly at the end of the pattern.
            return strErgeb;
            }
            else return strFrm_ap; // keine vollständige Formatier-Folge: Muster unverändert
        }
        else return strFrm_ap; // keine Formatier-Folge: Muster unverändert
    }

    /**
     *        Wie toString(long lZst_ap, String strFrm_ap), der Zeitstempel wird
     *        jedoch in Sekunden übergeben und vor der Formatierung in eine ganze
     *        Zahl umgewandelt und mit 1000L multipliziert.
     *        @param dZst_ap Zeitstempel in Sekunden
     *        @param strFrm_ap Muster mit Formatier-Folgen
     *        @return formatierte Zeichenfolge
     */
    public static String toString(double dZst_ap, String strFrm_ap) {
        // The cast binds before the multiplication, so fractions of a second are cut toward zero:
        // 1.9 gives 1000 and -1.5 gives -1000. Second counts above Long.MAX_VALUE / 1000 wrap
        // around in the product.
        return toString((long)dZst_ap * 1000L, strFrm_ap);
    }

    /**
     *        Wie toString(long lZst_ap, String strFrm_ap), zum Zeitstempel wird
     *        jedoch vorher ECA_Tools.get0oClock(0) addiert.
     *        @param lZst_ap Zeitstempel
     *        @param strFrm_ap Muster mit Formatier-Folgen
     *        @return formatierte Zeichenfolge
     */
    public static String toStringWithoutLocale(long lZst_ap, String strFrm_ap) {
        // The offset from ECA_Tools.get0oClock(0) is added before formatting. Timestamps near
        // Long.MAX_VALUE can wrap in the sum.
        return toString(lZst_ap+ECA_Tools.get0oClock(0),strFrm_ap);
    }

    /**
     *        Wie toStringWithoutLocale(long lZst_ap, String strFrm_ap), der
     *        Zeitstempel wird jedoch in Sekunden übergeben und vorher in eine ganze
     *        Zahl umgewandelt und mit 1000L multipliziert.
     *        @param dZst_ap Zeitstempel in Sekunden
     *        @param strFrm_ap Muster mit Formatier-Folgen
     *        @return formatierte Zeichenfolge
     */
    public static String toStringWithoutLocale(double dZst_ap, String strFrm_ap) {
        // Same truncation as the double variant of toString: 2.999 becomes 2000 before the offset
        // is added.
        return toStringWithoutLocale((long)dZst_ap * 1000L, strFrm_ap);
    }

}
