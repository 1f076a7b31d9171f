package de.pririria.pack.eso;

import de.pririria.pack.eao.EAO_LogEntry;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

/**
 * Panel to display the content of a EAO_LogEntry.
 * The LogEntry content is e.g. displayed in a JTable.</p>
 * Can be used for LogEntry's with byte[] contents.
 *
 */
public class ESO_Pnl_LogEntryViewer extends ESO_JPanel{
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
        /** Remark-Icon unter Timestamp */
        private JButton jButIcon = null;
//**************************************************************************** Konstruktoren
    public ESO_Pnl_LogEntryViewer(EAO_LogEntry eaoLe){
        super();
        // Arbeite erstmal mit dem Helper
        esoLe = new ESO_LogEntryHelper(eaoLe);
        // initialize reads esoLe, so it must be assigned before this call.
        initialize();
    }
    
    public ESO_Pnl_LogEntryViewer(ESO_LogEntry esoLe){
        super();
        this.esoLe = esoLe;
        initialize();
    }
//**************************************************************************** Methoden
    /**
     * Oberfl‰che aus Bestandteilen zusammen setzen.
     */
     private void initialize(){
        // Unlike ESO_Pnl_LogEntry, no decoration is applied here, so the remark and icon appear
        // only if they are already set on the entry.
        BorderLayout bL = new BorderLayout();
        try {
            this.setLayout(bL);
            bL.setVgap(5);
            bL.setHgap(5);
            // Timestamp
            add(getJLabTimestamp(), BorderLayout.NORTH);
            // Inhalt
            add(getLogContent(), BorderLayout.CENTER);

            // Remark Icon Button
            if (esoLe.getIcoRemark() != null){
                add(getJButIcon(), BorderLayout.WEST);
            }
         }
         catch (Exception e){
            e.printStackTrace();
         }

     }

    /**
     * Testet auf Vorhandensein von Remark und gibt
     * das entsprechende JLabel zur¸ck.
     */
    private JLabel getJLabTimestamp(){
        // The timestamp is shown without the check for 0 that ESO_Pnl_LogEntry makes, and the
        // remark is prefixed without a separator.
        if (jLabTimestamp == null){
                // Pr¸ft immer zuerst, ob ein Remark gesetzt ist und nimmt diesen
                if (esoLe.getStrRemark() != null){
                    // Der Timestamp wird normal angezeigt
                    if (!esoLe.getBLogEntryTimestampAmbigous()){
                        jLabTimestamp = new JLabel(esoLe.getStrRemark() + esoLe.getStrLogEntryTimestamp());
                    }
                    // Der Timestamp muss mit einem Hinweis auf seine Unvollst‰ndigkeit gekennzeichnet werden
                    else{
                        jLabTimestamp = new JLabel(esoLe.getStrRemark() + esoLe.getStrLogEntryTimestamp()
                                + ESO_ResTexte.getStringMw("ESO_Pnl_LogEntryViewer.STR.TimestampIsAmbiguos"));
                    }
                }
                // Kein Remark, dann nur Timestamp benutzen
                else{
                    // Der Timestamp wird normal angezeigt
                    if (!esoLe.getBLogEntryTimestampAmbigous()){
                        jLabTimestamp = new JLabel(esoLe.getStrLogEntryTimestamp());
                    }
                    // Der Timestamp muss mit einem Hinweis auf seine Unvollst‰ndigkeit gekennzeichnet werden
                    else{
                        jLabTimestamp = new JLabel(esoLe.getStrLogEntryTimestamp()
                                + ESO_ResTexte.getStringMw("ESO_Pnl_LogEntryViewer.STR.TimestampIsAmbiguos"));

                    }
                }
        }
        return jLabTimestamp;
    }

    /**
     * Testet auf Vorhandensein von einem Icon und baut einen Button dar¸ber.
     */
    private JButton getJButIcon(){
        if (jButIcon == null){
            if (esoLe.getIcoRemark() != null){
                jButIcon = new JButton(esoLe.getIcoRemark());
                // The button is 5 pixels larger than its icon in each direction.
                jButIcon.setPreferredSize(new Dimension(esoLe.getIcoRemark().getIconWidth()+5, esoLe.getIcoRemark().getIconHeight()+5));
                // The WEST slot stretches to the table's height; this keeps the icon at the top of
                // the button.
                jButIcon.setVerticalAlignment(javax.swing.SwingConstants.TOP);
            }
            else{
                jButIcon = new JButton();
            }
        }
        return jButIcon;
    }

    /**
     * Baut Inhalt des esoLe's auf.
     */
    private JComponent getLogContent(){
        try{
             // Zuerst versuchen, ob nur byte-Inhalt vorhanden ist
                if (esoLe.getObjLogEntry() != null){
                    // 0 and -1 are passed where ESO_Pnl_LogEntry passes 1 and its row limit. The
                    // model cast expects ESO_Tm_SimpleData, and a failure there also ends in the
                    // "?" label.
                    esoTab = new ESO_JTableDumpView((byte[])esoLe.getObjLogEntry(), 0, -1);
                    ((ESO_Tm_SimpleData) esoTab.getModel()).setShowIndex(true);
                    // The scroll pane lets the whole dump be scrolled instead of stretching the
                    // panel.
                    JScrollPane jScrTab = new JScrollPane(esoTab);
                    return jScrTab;
                }
                else{
                    JLabel jLabEmpty = new JLabel(ESO_ResTexte.getStringMw("ESO_Pnl_LogEntryViewer.STR.ByteListEmpty"));
                    return jLabEmpty;
                }
         }
         catch (Exception e)
         {
                    // Content that is not byte[], or any failure while building the table, shows
                    // only "?".
                    JLabel jLabFrg = new JLabel("?");
                    return jLabFrg;
         }
    }
}
