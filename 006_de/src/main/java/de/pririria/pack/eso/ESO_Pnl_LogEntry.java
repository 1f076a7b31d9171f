/*
 * Builds a Swing panel that shows one log entry: a header line with remark and timestamp on top,
 * the entry's content in the middle, a small spacer below and, when the entry has an icon, an icon
 * button on the left. Either constructor stores the entry and the table limit, then calls
 * initialize, which first runs setEsoLeDecoration. That step fills any missing remark text and
 * icon from the static per-type resources, and for two types also a viewer class. The getters then
 * read those filled-in values lazily. The content is found by trying the payload as byte[], then
 * as String[], then through toString.
 */
package de.pririria.pack.eso;

import de.pririria.pack.eao.EAO_LogEntry;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * Panel to display a EAO_LogEntry.
 * Can be used for LogEntry's with byte[] and String[] contents.
 *
 */
public class ESO_Pnl_LogEntry extends ESO_JPanel{
//**************************************************************************** Konstanten
    //____________________________________________________________ Resourcen: W‹rter und Texte
    public static Icon icoDecorationUnknown = ESO_ResTexte.getIconMw("ESO_Pnl_LogEntry.STR.IconTypeUnknown");
    /**
     * Each icon and text pair is read from resources once, when the class loads.
     * setEsoLeDecoration hands these same shared instances to every entry of the matching type,
     * and the Unknown pair is used for any type the switch does not list.
     */
    public static String strDecorationUnknown = ESO_ResTexte.getStringMw("ESO_Pnl_LogEntry.STR.TextTypeUnknown");
    public static Icon icoDecorationRemark = ESO_ResTexte.getIconMw("ESO_Pnl_LogEntry.STR.IconTypeRemark");
    public static String strDecorationRemark = ESO_ResTexte.getStringMw("ESO_Pnl_LogEntry.STR.TextTypeRemark");
    public static Icon icoDecorationParameter = ESO_ResTexte.getIconMw("ESO_Pnl_LogEntry.STR.IconTypeParameter");
    public static String strDecorationParameter = ESO_ResTexte.getStringMw("ESO_Pnl_LogEntry.STR.TextTypeParameter");
    public static Icon icoDecorationOk = ESO_ResTexte.getIconMw("ESO_Pnl_LogEntry.STR.IconTypeOk");
    public static String strDecorationOk = ESO_ResTexte.getStringMw("ESO_Pnl_LogEntry.STR.TextTypeOk");
    public static Icon icoDecorationError = ESO_ResTexte.getIconMw("ESO_Pnl_LogEntry.STR.IconTypeError");
    public static String strDecorationError = ESO_ResTexte.getStringMw("ESO_Pnl_LogEntry.STR.TextTypeError");
    public static Icon icoDecorationException = ESO_ResTexte.getIconMw("ESO_Pnl_LogEntry.STR.IconTypeException");
    public static String strDecorationException = ESO_ResTexte.getStringMw("ESO_Pnl_LogEntry.STR.TextTypeException");
    public static Icon icoDecorationWarning = ESO_ResTexte.getIconMw("ESO_Pnl_LogEntry.STR.IconTypeWarning");
    public static String strDecorationWarning = ESO_ResTexte.getStringMw("ESO_Pnl_LogEntry.STR.TextTypeWarning");
    public static Icon icoDecorationIOEvent = ESO_ResTexte.getIconMw("ESO_Pnl_LogEntry.STR.IconTypeIOEvent");
    public static String strDecorationIOEvent = ESO_ResTexte.getStringMw("ESO_Pnl_LogEntry.STR.TextTypeIOEvent");
    public static Icon icoDecorationIOParameter = ESO_ResTexte.getIconMw("ESO_Pnl_LogEntry.STR.IconTypeIOParameter");
    public static String strDecorationIOParameter = ESO_ResTexte.getStringMw("ESO_Pnl_LogEntry.STR.TextTypeIOParameter");
    public static Icon icoDecorationIOSend = ESO_ResTexte.getIconMw("ESO_Pnl_LogEntry.STR.IconTypeIOSend");
    public static String strDecorationIOSend = ESO_ResTexte.getStringMw("ESO_Pnl_LogEntry.STR.TextTypeIOSend");
    public static Icon icoDecorationIORecv = ESO_ResTexte.getIconMw("ESO_Pnl_LogEntry.STR.IconTypeIORecv");
    public static String strDecorationIORecv = ESO_ResTexte.getStringMw("ESO_Pnl_LogEntry.STR.TextTypeIORecv");
//**************************************************************************** Membervariablen
    //____________________________________________________________ Datenint.
        private ESO_LogEntry esoLe = null;
    //____________________________________________________________ Sub-Komponenten
        /** Inhalt f¸r Byte, bzw. String-Array */
        private ESO_JTable esoTab = null;
        /** Tabellenmodell f¸r esoTab. */
        private ESO_Tm_SimpleData esoTm = null;
        /** Timestamp */
        private JLabel jLabTimestamp = null;
        /** Platzhalter f¸r BorderLayout-SOUTH */
        private JLabel jLabDummy = null;
        /** Remark-Icon */
        private JButton jButIcon = null;
    //____________________________________________________________ Sonstiges
        private int nMaxTabElements = -1;
//**************************************************************************** Konstruktoren
    public ESO_Pnl_LogEntry(EAO_LogEntry eaoLe, int nMaxAnz){
        // The first constructor wraps the EAO_LogEntry in ESO_LogEntryHelper, so every other
        // method works only with the ESO_LogEntry view.
        super();
        // Arbeite erstmal mit dem Helper
        esoLe = new ESO_LogEntryHelper(eaoLe);
        nMaxTabElements = nMaxAnz;
        // Must come last: initialize reads both esoLe and nMaxTabElements, which are passed on to
        // the dump table.
        initialize();
    }
    
    /**
     * Uses the given entry as it is, and initialize may still write remark, icon and viewer class
     * into it. A null entry passes setEsoLeDecoration but makes the first getter throw, and that
     * exception is only printed.
     */
    public ESO_Pnl_LogEntry(ESO_LogEntry esoLe, int nMaxAnz){
        super();
        this.esoLe = esoLe;
        nMaxTabElements = nMaxAnz;
        initialize();
    }
//**************************************************************************** Methoden
    /**
     * Sucht die Decoration (Icon, Text, ...) Informationen zum Logentry
     */
	public static void setEsoLeDecoration(ESO_LogEntry esoLe){
		// A null entry is left alone and the method returns without effect.
		if (esoLe == null) return;
        int nType = esoLe.getLogEntryType();
        // Only fields that are still null are filled, so values the caller has already set win.
        // For example, a type 4 entry that already has a remark keeps it and receives only the
        // Error icon.
        switch (nType){
            case 1:
                if (esoLe.getStrRemark() == null) esoLe.setStrRemark(strDecorationRemark);
                if (esoLe.getIcoRemark() == null) esoLe.setIcoRemark(icoDecorationRemark);
                break;
            case 2:
                if (esoLe.getStrRemark() == null) esoLe.setStrRemark(strDecorationOk);
                if (esoLe.getIcoRemark() == null) esoLe.setIcoRemark(icoDecorationOk);
                break;
            case 3:
                if (esoLe.getStrRemark() == null) esoLe.setStrRemark(strDecorationWarning);
                if (esoLe.getIcoRemark() == null) esoLe.setIcoRemark(icoDecorationWarning);
                break;
            case 4:
                if (esoLe.getStrRemark() == null) esoLe.setStrRemark(strDecorationError);
                if (esoLe.getIcoRemark() == null) esoLe.setIcoRemark(icoDecorationError);
                break;
            case 5:
                if (esoLe.getStrRemark() == null) esoLe.setStrRemark(strDecorationException);
                if (esoLe.getIcoRemark() == null) esoLe.setIcoRemark(icoDecorationException);
                break;
            case 6:
                if (esoLe.getStrRemark() == null) esoLe.setStrRemark(strDecorationParameter);
                if (esoLe.getIcoRemark() == null) esoLe.setIcoRemark(icoDecorationParameter);
                break;
            case 100:
                if (esoLe.getStrRemark() == null) esoLe.setStrRemark(strDecorationIOEvent);
                if (esoLe.getIcoRemark() == null) esoLe.setIcoRemark(icoDecorationIOEvent);
                break;
            case 101:
                if (esoLe.getStrRemark() == null) esoLe.setStrRemark(strDecorationIOParameter);
                if (esoLe.getIcoRemark() == null) esoLe.setIcoRemark(icoDecorationIOParameter);
                break;
            case 102:
                if (esoLe.getStrRemark() == null) esoLe.setStrRemark(strDecorationIOSend);
                if (esoLe.getIcoRemark() == null) esoLe.setIcoRemark(icoDecorationIOSend);
                // Only types 102 and 103 get a viewer class, and only if none is set. The class is
                // loaded by its name, ESO_Pnl_LogEntryViewer.
                if (esoLe.getViewerClass() == null){
                    try{
                        esoLe.setViewerClass(Class.forName("de.pririria.pack.eso.ESO_Pnl_LogEntryViewer"));
                    }
                    catch (ClassNotFoundException e){
                        // The checked exception is rethrown as an Error, so the catch (Exception)
                        // in initialize does not swallow it and it travels up through the
                        // constructor.
                        throw new NoClassDefFoundError(e.getMessage());
                    }
                }
                break;
            case 103:
                if (esoLe.getStrRemark() == null) esoLe.setStrRemark(strDecorationIORecv);
                if (esoLe.getIcoRemark() == null) esoLe.setIcoRemark(icoDecorationIORecv);
                if (esoLe.getViewerClass() == null){
                    try{
                        esoLe.setViewerClass(Class.forName("de.pririria.pack.eso.ESO_Pnl_LogEntryViewer"));
                    }
                    catch (ClassNotFoundException e){
                        throw new NoClassDefFoundError(e.getMessage());
                    }
                }
                break;
            default:
                if (esoLe.getStrRemark() == null) esoLe.setStrRemark(strDecorationUnknown);
                if (esoLe.getIcoRemark() == null) esoLe.setIcoRemark(icoDecorationUnknown);
                break;
        }
    }

    /**
     * Oberfl‰che aus Bestandteilen zusammen setzen.
     */
     private void initialize(){
        BorderLayout bL = new BorderLayout();
        // Decoration runs before any component is built, because the timestamp label and the icon
        // check both read the remark text and icon that it may fill in.
        try {
            this.setLayout(bL);
            // Leaves 5 pixels between the border regions both vertically and horizontally.
            bL.setVgap(5);
            bL.setHgap(5);
            // EAO entnehmen und entsprechende Decoration suchen
            setEsoLeDecoration(esoLe);
            
            // Timestamp
            add(getJLabTimestamp(), BorderLayout.NORTH);
            // Inhalt
            add(getLogContent(), BorderLayout.CENTER);
            // Dummy
            add(getJLabDummy(), BorderLayout.SOUTH);

            // Remark Icon Button
            if (esoLe.getIcoRemark() != null){
                // The WEST region is filled only when an icon exists, so entries without one get
                // no empty button.
                add(getJButIcon(), BorderLayout.WEST);
            }
         }
         catch (Exception e){
            // Any exception while building is printed, and the panel keeps whatever regions were
            // already added.
            e.printStackTrace();
         }

     }

    /**
     * Testet auf Vorhandensein von Timestamp und Remark und gibt
     * das entsprechende JLabel zur¸ck.
     */
    private JLabel getJLabTimestamp(){
        // The label is built once and cached, so later changes to the entry do not change its
        // text.
        if (jLabTimestamp == null){
            // Pr¸fe, ob Timestamp ¸berhaupt gesetzt wurde
            if (0 < esoLe.getLLogEntryTimestamp()){
                // Pr¸fe auf komplette Remark
                if (esoLe.getStrRemark() != null){
                    // Der Timestamp wird normal angezeigt
                    if (!esoLe.getBLogEntryTimestampAmbigous()){
                        // Remark and timestamp string are joined with no separator. A remark "R"
                        // and a timestamp string "T" give the label "RT".
                        jLabTimestamp = new JLabel(esoLe.getStrRemark() + esoLe.getStrLogEntryTimestamp());
                    }
                    // Der Timestamp muss mit einem Hinweis auf seine Unvollst‰ndigkeit gekennzeichnet werden
                    else{
                        // An ambiguous timestamp gets the resource note appended after it, which
                        // gives remark, then timestamp, then note.
                        jLabTimestamp = new JLabel(esoLe.getStrRemark() + esoLe.getStrLogEntryTimestamp()
                                + ESO_ResTexte.getStringMw("ESO_Pnl_LogEntry.STR.TimestampIsAmbiguos"));
                    }
                }
                // Wenn kein Remark gesetzt ....
                else{
                    // Der Timestamp wird normal angezeigt
                    if (!esoLe.getBLogEntryTimestampAmbigous()){
                        jLabTimestamp = new JLabel(esoLe.getStrLogEntryTimestamp());
                    }
                    // Der Timestamp muss mit einem Hinweis auf seine Unvollst‰ndigkeit gekennzeichnet werden
                    else{
                        jLabTimestamp = new JLabel(esoLe.getStrLogEntryTimestamp()
                                + ESO_ResTexte.getStringMw("ESO_Pnl_LogEntry.STR.TimestampIsAmbiguos"));

                    }
                }
            }
            // Es wurde kein Timestamp angegeben
            else{
                // Pr¸ft immer zuerst, ob ein Remark gesetzt ist und nimmt diesen
                if (esoLe.getStrRemark() != null){
                    // Without a timestamp the remark is shown alone. Because decoration fills the
                    // remark by type, this branch is the usual one for non-null entries.
                    jLabTimestamp = new JLabel(esoLe.getStrRemark());
                }
                // Kein Remark, dann leeren String
                else{
                    // A single space is used instead of empty text, so the north label still takes
                    // up a line of height.
                    jLabTimestamp = new JLabel(" ");
                }
            }
        }
        return jLabTimestamp;
    }

    /**
     * Testet auf Vorhandensein von einem Icon und baut einen Button dar¸ber.
     */
    private JButton getJButIcon(){
        // The button is created lazily. initialize calls this only when an icon exists.
        if (jButIcon == null){
            if (esoLe.getIcoRemark() != null){
                jButIcon = new JButton(esoLe.getIcoRemark());
                // The button is 5 pixels larger than the icon in each direction, so a 16x16 icon
                // gives a preferred size of 21x21.
                jButIcon.setPreferredSize(new Dimension(esoLe.getIcoRemark().getIconWidth()+5, esoLe.getIcoRemark().getIconHeight()+5));
            }
            else{
                jButIcon = new JButton();
            }
        }
        return jButIcon;
    }

    /**
     * Platzhalter
     */
    private JLabel getJLabDummy(){
        if (jLabDummy == null){
            jLabDummy = new JLabel("");
            // The empty label has a preferred size of 5x5 pixels and serves only as a fixed spacer
            // in the south region.
            jLabDummy.setPreferredSize(new Dimension(5,5));
        }
        return jLabDummy;
    }


    /**
     * Baut Inhalt des esoLe's auf.
     * Stapelt dazu diverse Versuche ab.
     */
    private JComponent getLogContent(){
        // The cast attempts are chained through catch blocks: a payload that is not a byte[]
        // throws ClassCastException and falls through to the String[] attempt.
        try{
             // Zuerst versuchen, ob nur byte-Inhalt vorhanden ist
                if (esoLe.getObjLogEntry() != null){
                    // The byte dump table is stored in esoTab and returned directly, without a
                    // scroll pane, with the display limit taken from the constructor.
                    esoTab = new ESO_JTableDumpView((byte[])esoLe.getObjLogEntry(), 1, nMaxTabElements);
                    return esoTab;
                }
                else{
                    // A null payload ends here with the byte-list-empty text, so the String[] and
                    // toString branches are reached only for non-null payloads.
                    JLabel jLabEmpty = new JLabel(ESO_ResTexte.getStringMw("ESO_Pnl_LogEntry.STR.ByteListEmpty"));
                    return jLabEmpty;
                }
         }
         catch (Exception e)
         {
            // This path is reached when the byte[] cast fails or when the dump table constructor
            // throws.
            try{
                // Dann evtl. String-Inhalt ?
                if (esoLe.getObjLogEntry() != null){
                    // Baue einen String-String
                    String[] strList = (String[])esoLe.getObjLogEntry();
                    String strToShow = new String();
                    // und trenne die Elemente
                    for (int n=0; n<strList.length; n++){
                        // Every element is followed by ", ", including the last. {"a","b"} becomes
                        // "a, b, " and an empty array gives an empty label.
                        strToShow += strList[n] + ", ";
                    }

                    JLabel jLabString = new JLabel(strToShow);
                    return jLabString; 
                }
                else{
                    JLabel jLabEmpty = new JLabel(ESO_ResTexte.getStringMw("ESO_Pnl_LogEntry.STR.StringListEmpty"));
                    return jLabEmpty;
                }
            }
            catch (Exception e1)
            {
                // Wenn alles versagt dann versuche es mit toString()
                if (esoLe.getObjLogEntry() != null){
                    // This is the last fallback: any other payload type is shown through its
                    // toString text.
                    JLabel jLabString = new JLabel(esoLe.getObjLogEntry().toString());
                    return jLabString; 
                }
                else{
                    JLabel jLabNull = new JLabel(ESO_ResTexte.getStringMw("ESO_Pnl_LogEntry.STR.ContentNull"));
                    return jLabNull;
                }
            }
        }
    }
}
