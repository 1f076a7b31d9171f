/*
 * Text field showing a timestamp held in an ESO_Dm_Timestamp, formatted with strFormat through
 * ECA_Sprintf, or a bundle text when display is off. Each setter changes the model or a setting
 * and then calls updateView. updateView also records the shown value in lOldValue and switches
 * editability. editorInvoked opens a calendar dialog, writes the chosen date back and fires
 * "ESO_Tf_Timestamp.Val.Changed" when it differs from the last shown value.
 */
package de.pririria.pack.eso;

import de.pririria.pack.eca.ECA_Sprintf;
import de.pririria.pack.eca.ECA_Tools;

public class ESO_Tf_Timestamp extends ESO_JLabTextField {
    private ESO_Dm_Timestamp	esoDm			=   null;
    /**
     * The meaning of the %-codes is defined by ECA_Sprintf; setStrFormat(null) restores this same
     * string.
     */
    private String		strFormat		=   "%D.%M.%y %h:%m:%s";
    private String		strReplacement		=   ESO_ResTexte.getStringMw("ESO_Tf_Timestamp.STR.UsedIfTimestampNotShown");
    private boolean		bShowTimestamp		=   true;
    /**
     * Last value displayed. It is Long.MIN_VALUE while the replacement text shows, so any date
     * picked then counts as a change.
     */
    private long		lOldValue		=   Long.MIN_VALUE;


    public ESO_Tf_Timestamp() {
        // Starts at the current time, limited to the range 0 to Long.MAX_VALUE.
        esoDm = new ESO_Dm_Timestamp(System.currentTimeMillis(), 0, Long.MAX_VALUE);
        initialize();
    }


    public ESO_Tf_Timestamp(String strFormat, boolean bShowTimestamp, long lValue, long lLowerLimit, long lUpperLimit) {
        this.strFormat = strFormat;
        this.bShowTimestamp = bShowTimestamp;
        esoDm = new ESO_Dm_Timestamp(lValue, lLowerLimit, lUpperLimit);
        initialize();
    }



    public ESO_Dm_Timestamp getEsoDm() {
        return esoDm;
    }


    public long getLTimestamp() {
        return esoDm.getLValue();
    }


    public void setLTimestamp(long lNew) {
        esoDm.setLValue(lNew);
        updateView();
    }


    public boolean isBShowTimestamp() {
        return bShowTimestamp;
    }


    public void setBShowTimestamp(boolean bNew) {
        bShowTimestamp = bNew;
        updateView();
    }


    public String getStrFormat() {
        return strFormat;
    }


    public void setStrFormat(String strNew) {
        if (strNew != null) {
            strFormat = strNew;
        } else {
            strFormat = "%D.%M.%y %h:%m:%s";
        }

        updateView();
    }


    public String getStrReplacement() {
        return strReplacement;
    }


    public void setStrReplacement(String strNew) {
        if (strNew != null) {
            strReplacement = strNew;
        } else {
            strReplacement = ESO_ResTexte.getStringMw("ESO_Tf_Timestamp.STR.UsedIfTimestampNotShown");
        }

        updateView();
    }


    public void updateView() {
        if (bShowTimestamp) {
            setText(ECA_Sprintf.toString(esoDm.getLValue(), strFormat));
            lOldValue = esoDm.getLValue();
            // Editing is allowed only while the timestamp itself is shown.
            setEditable(true);
        } else {
            setText(strReplacement);
            lOldValue = Long.MIN_VALUE;
            setEditable(false);
        }
    }


    private void initialize() {
        try {
            // Wrapped so that a failure in the first formatting or resource lookup is printed and
            // the constructor still completes.
            updateView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Fills nArr with day, month, year, hour, minute, second and week from the current value and
     * hands it to the calendar panel. After showAndLocate returns, the same array is read, so
     * whatever it holds then becomes the new value.
     */
    protected String editorInvoked(String strJustDisplayed) {
        ESO_Pnl_CalInput esoPnlCalInput;
        ESO_Dlg_Box esoDlgCalInput;
        ECA_Tools ecaTools;
        int[] nArr = new int[7];

        ecaTools = new ECA_Tools(esoDm.getLValue());
        nArr[0] = ecaTools.getDay();
        nArr[1] = ecaTools.getMonth();
        nArr[2] = ecaTools.getYear();
        nArr[3] = ecaTools.getHour();
        nArr[4] = ecaTools.getMinute();
        nArr[5] = ecaTools.getSecond();
        nArr[6] = ecaTools.getWeek();

        esoPnlCalInput = new ESO_Pnl_CalInput(strFormat, 1, 1, nArr);
        esoDlgCalInput = ESO_Dlg_Box.createDialog(ESO_Ui_Controller.getCParent()
                , esoPnlCalInput
                , ESO_ResTexte.getStringMw("ESO_Tf_Timestamp.STR.TitleEditDlg")
                , ESO_Ui_Controller.getStrButOk()
                , null
                , null);
        esoDlgCalInput.showAndLocate();
        // Only the first six entries are used; the week in nArr[6] plays no part in the new value.
        esoDm.setLValue(ECA_Tools.getDate(nArr[0], nArr[1], nArr[2], nArr[3], nArr[4], nArr[5]));

        // Compares against the displayed value, not the model value from before the dialog.
        if (lOldValue != esoDm.getLValue()) {
            firePropertyChange("ESO_Tf_Timestamp.Val.Changed", new Long(lOldValue), new Long(esoDm.getLValue()));
        }

        // Redisplays, so the returned text is the new formatted value or the replacement text.
        updateView();
        return getText();
    }
}
