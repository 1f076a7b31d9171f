/*
 * Lets the user pick a time range as two timestamps, each shown read-only in a text field. A
 * timestamp changes through a modal calendar dialog, opened by the field's "..." button or by a
 * mouse release on the field, or through the setters. The dialog path stores the new value,
 * refreshes the text through ECA_Sprintf with the current format, and fires a property change with
 * Long values when the value differs. setZstFrom and setZstTo store and display without firing. An
 * optional Auto checkbox hides both inputs and fires a Boolean property change, and small adapter
 * classes forward the listener calls to the package-private handlers here.
 */
package de.pririria.pack.eca;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.AncestorEvent;

public class ECA_Pnl_InpVonBis extends JPanel{
    TitledBorder titledBorder1;
    FlowLayout flowLayout1 = new FlowLayout();
    JCheckBox ckbox_Auto = new JCheckBox();
    JLabel lbl_Von = new JLabel();
    JTextField txt_Von = new JTextField();
    JButton pub_Von = new JButton();
    JLabel lbl_Space = new JLabel();
    JLabel lbl_Bis = new JLabel();
    JTextField txt_Bis = new JTextField();
    JButton pub_Bis = new JButton();
    
    /** 
     *        Name des PropertyChange-Ereignisses, wenn sich der Von-Wert ändert.
     *        Alter und neuer Wert werden als 'Long' geliefert.
     */
    public static final String STR_PCE_ECA_PNL_INPVONBIS_VALUECHANGED_FROM =
            "PCE_ECA_PNL_INPVONBIS_VALUECHANGED_FROM";
    /** 
     *        Name des PropertyChange-Ereignisses, wenn sich der Bis-Wert ändert.
     *        Alter und neuer Wert werden als 'Long' geliefert.
     */
    public static final String STR_PCE_ECA_PNL_INPVONBIS_VALUECHANGED_TO =
            "PCE_ECA_PNL_INPVONBIS_VALUECHANGED_TO";
    /** 
     *        Name des PropertyChange-Ereignisses, wenn die Auto-Markierung gesetzt
     *        oder entfernt wird. Alter und neuer Wert werden als 'Boolean' geliefert.
     */
    public static final String STR_PCE_ECA_PNL_INPVONBIS_VALUECHANGED_AUTO =
            "PCE_ECA_PNL_INPVONBIS_VALUECHANGED_AUTO";
    
    /** 
     *        Ressourcen für die angezeigten Texte. Fehlt ein Schlüssel, wird ein
     *        Standardtext verwendet.
     *        @link java.util.ResourceBundle
     */
    private ResourceBundle res = null;
    
    /** 
     *        Schlüssel der Texte im ResourceBundle.
     */
    private static final String RESKEY_VON = "STR_ECA_PNL_IVB_VON";
    private static final String RESKEY_BIS = "STR_ECA_PNL_IVB_BIS";
    private static final String RESKEY_AUTO = "STR_ECA_PNL_IVB_AUTO";
    private static final String RESKEY_TITLE_DLG = "STR_ECA_PNL_IVB_TITLE_DLG_CALINPUT";
    
    /**
     * Recreated on every dialog call, so it always refers to the last dialog shown.
     */
    private ECA_Dlg_CalInput ecaDlgCalInput;
    
    /**
     * Owner frame for the calendar dialog; it is null when the panel is built with the no-argument
     * constructor.
     */
    private Frame frParent = null;
    /**
     * Start and end timestamps, in the units that ECA_Tools and ECA_Sprintf take; nothing here
     * checks that the start lies before the end.
     */
    private long lVon = 0;
    private long lBis = 0;
    /**
     * Seven slots shared with the dialog, in this order: day, month, year, hour, minute, second,
     * week.
     */
    private int[] nArrCalValues = null;
    /**
     * Pattern for the displayed text; ECA_Sprintf replaces each % letter pair.
     */
    private String strFormat = "%D.%M.%Y-%h:%m:%s";
    private boolean bShowAuto = true;
    /**
     * Copy of the last setEnabled argument, which the mouse handlers read.
     */
    private boolean bEnabled = true;
    
    /**
     * Keeps every default: both timestamps are 0, there is no bundle so the fallback texts apply,
     * and the Auto checkbox is shown. An exception from jbInit is only printed, which leaves a
     * partly built panel.
     */
    public ECA_Pnl_InpVonBis() {
        try {
            jbInit();
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * The fields are assigned before jbInit because it reads res and bShowAuto. The texts for lVon
     * and lBis are not written here; they are written when the panel gets an ancestor.
     */
    public ECA_Pnl_InpVonBis(Frame frParent_ap, long lVon_ap, long lBis_ap,
            String strFormat_ap, boolean bShowAuto_ap,
            ResourceBundle res_ap) {
        try {
            frParent = frParent_ap;
            lVon = lVon_ap;
            lBis = lBis_ap;
            strFormat = strFormat_ap;
            bShowAuto = bShowAuto_ap;
            res = res_ap;
            jbInit();
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Adds the widgets in FlowLayout order: checkbox, then the from label, field and button, a
     * spacer, then the to label, field and button. The fields are not editable, so values enter
     * only through the dialog or the setters.
     */
    private void jbInit() throws Exception {
        ckbox_Auto.setText(getResText(RESKEY_AUTO, res, "Auto"));
        ckbox_Auto.setSelected(false);
        ckbox_Auto.addActionListener(new ECA_Pnl_InpVonBis_ckbox_Auto_actionAdapter(this));
        flowLayout1.setAlignment(FlowLayout.LEFT);
        this.setBorder(titledBorder1);
        this.addAncestorListener(new ECA_Pnl_InpVonBis_this_ancestorAdapter(this));
        titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,
                    new Color(134, 134, 134)), "Zu erfassender Zeitraum:");
        this.setLayout(flowLayout1);
        
        lbl_Von.setText(getResText(RESKEY_VON, res, "von") + ":");
        txt_Von.setPreferredSize(new Dimension(130, 21));
        txt_Von.setHorizontalAlignment(SwingConstants.CENTER);
        txt_Von.addMouseListener(new ECA_Pnl_InpVonBis_txt_Von_mouseAdapter(this));
        txt_Von.setEditable(false);
        pub_Von.setPreferredSize(new Dimension(30, 21));
        pub_Von.setText("...");
        pub_Von.addActionListener(new ECA_Pnl_InpVonBis_pub_Von_actionAdapter(this));
        lbl_Space.setText("     ");
        lbl_Bis.setText(getResText(RESKEY_BIS, res, "bis") + ":");
        txt_Bis.setPreferredSize(new Dimension(130, 21));
        txt_Bis.setHorizontalAlignment(SwingConstants.CENTER);
        txt_Bis.addMouseListener(new ECA_Pnl_InpVonBis_txt_Bis_mouseAdapter(this));
        txt_Bis.setEditable(false);
        pub_Bis.setPreferredSize(new Dimension(30, 21));
        pub_Bis.setText("...");
        pub_Bis.addActionListener(new ECA_Pnl_InpVonBis_pub_Bis_actionAdapter(this));
        // Leaves the checkbox out of the layout when bShowAuto is false, but setStateAuto can
        // still select it and hide the inputs.
        if (bShowAuto) this.add(ckbox_Auto, null);
        this.add(lbl_Von, null);
        this.add(txt_Von, null);
        this.add(pub_Von, null);
        this.add(lbl_Space, null);
        this.add(lbl_Bis, null);
        this.add(txt_Bis, null);
        this.add(pub_Bis, null);
        
        // Placeholder values; showInputDlgGetValue overwrites every slot before the array reaches
        // a dialog.
        nArrCalValues = new int[7];
        nArrCalValues[0] = 1;
        nArrCalValues[1] = 1;
        nArrCalValues[2] = 2;
        nArrCalValues[3] = 0;
        nArrCalValues[4] = 0;
        nArrCalValues[5] = 0;
        nArrCalValues[6] = 1;
    }

    /**
     * Splits the timestamp into the shared array, hands that same array to a new dialog, and
     * rebuilds a timestamp from the array after the dialog closes, so the dialog reports its input
     * by writing into these slots. The week in slot 6 is read but takes no part in the result.
     */
    private long showInputDlgGetValue(long lTimeDate_ap, String strFormat_ap) {
        ECA_Tools ecaTools = new ECA_Tools(lTimeDate_ap);
        
        nArrCalValues[0] = ecaTools.getDay();
        nArrCalValues[1] = ecaTools.getMonth();
        nArrCalValues[2] = ecaTools.getYear();
        nArrCalValues[3] = ecaTools.getHour();
        nArrCalValues[4] = ecaTools.getMinute();
        nArrCalValues[5] = ecaTools.getSecond();
        nArrCalValues[6] = ecaTools.getWeek();
        ecaDlgCalInput = new ECA_Dlg_CalInput(frParent, getResText(RESKEY_TITLE_DLG, res,
                "Eingabe"), strFormat_ap, 1, 1, nArrCalValues);
        ecaDlgCalInput.setSize(350, 120);
        ecaDlgCalInput
                .setLocationRelativeTo(this.getParent());
        // setModal must come before show so that show blocks until the dialog closes; otherwise
        // the array would be read back before any input.
        ecaDlgCalInput.setModal(true);
        ecaDlgCalInput.show();
        int nDay = nArrCalValues[0];
        int nMonth = nArrCalValues[1];
        int nYear = nArrCalValues[2];
        int nHour = nArrCalValues[3];
        int nMinute = nArrCalValues[4];
        int nSecond = nArrCalValues[5];
        int nWeek = nArrCalValues[6];
        
        return ECA_Tools.getDate(nDay, nMonth, nYear, nHour, nMinute, nSecond);
    }

    /**
     * Refreshes the text even when the value is unchanged, but fires the event only on a real
     * change; for example, 1000 to 2000 gives old Long 1000 and new Long 2000.
     */
    private void showAndGet_Von() {
        long lVon_Old = lVon;
        lVon = showInputDlgGetValue(lVon, strFormat);
        txt_Von.setText(ECA_Sprintf.toString(lVon, strFormat));
        if (lVon != lVon_Old)
            firePropertyChange(STR_PCE_ECA_PNL_INPVONBIS_VALUECHANGED_FROM,
                    new Long(lVon_Old), new Long(lVon)); // fire event
    }

    /**
     * Works like showAndGet_Von, but for the end value and with the TO event name.
     */
    private void showAndGet_Bis() {
        long lBis_Old = lBis;
        lBis = showInputDlgGetValue(lBis, strFormat);
        txt_Bis.setText(ECA_Sprintf.toString(lBis, strFormat));
        if (lBis != lBis_Old)
            firePropertyChange(STR_PCE_ECA_PNL_INPVONBIS_VALUECHANGED_TO,
                    new Long(lBis_Old), new Long(lBis)); // fire event
    }
    
    /**
     * A null bundle or a missing key throws, and the catch falls back to the default, or to the
     * key when the default is null; for example, getResText(RESKEY_AUTO, null, "Auto") returns
     * "Auto".
     */
    private String getResText(String strKey_ap, ResourceBundle res_ap,
            String strDefault_ap) {
        String strResult;
        try {
            strResult = res_ap.getString(strKey_ap);
        } catch (Exception e) {
            if (strDefault_ap != null) strResult = strDefault_ap;
            else strResult = strKey_ap;
        }
        return strResult;
    }
    
    /**
     * Switches the checkbox, both buttons, both fields and both labels together, while the spacer
     * label keeps its state. The stored flag makes the mouse handlers ignore clicks while the
     * panel is disabled.
     */
    public void setEnabled(boolean bEnabled_ap) {
        bEnabled = bEnabled_ap;
        if (bEnabled_ap) {
            ckbox_Auto.setEnabled(true);
            pub_Von.setEnabled(true);
            txt_Von.setEnabled(true);
            lbl_Von.setEnabled(true);
            pub_Bis.setEnabled(true);
            txt_Bis.setEnabled(true);
            lbl_Bis.setEnabled(true);
        }
        else {
            ckbox_Auto.setEnabled(false);
            pub_Von.setEnabled(false);
            txt_Von.setEnabled(false);
            lbl_Von.setEnabled(false);
            pub_Bis.setEnabled(false);
            txt_Bis.setEnabled(false);
            lbl_Bis.setEnabled(false);
        }
    }

    /**
     * Calls the checkbox handler directly, so visibility is updated and the AUTO event fires even
     * when the selection did not change.
     */
    public void setStateAuto(boolean bStateAuto_ap) {
        ckbox_Auto.setSelected(bStateAuto_ap);
        ckbox_Auto_actionPerformed(null);
    }

    public boolean isAutoSelected() {
        return ckbox_Auto.isSelected();
    }

    /**
     * Stores and displays the value without firing a property change, unlike the dialog path.
     */
    public void setZstFrom(long lZst_ap) {
        lVon = lZst_ap;
        txt_Von.setText(ECA_Sprintf.toString(lVon, strFormat));
    }

    public long getZstFrom() {
        return lVon;
    }

    public void setZstTo(long lZst_ap) {
        lBis = lZst_ap;
        txt_Bis.setText(ECA_Sprintf.toString(lBis, strFormat));
    }
    
    public long getZstTo() {
        return lBis;
    }

    /**
     * Only stores the pattern; the shown texts keep the old format until the next setter call,
     * dialog input or ancestor event.
     */
    public void setStrFormat(String strFormat_ap) {
        strFormat = strFormat_ap;
    }

    /**
     * Takes the old value as the negation of the current one, so old and new always differ and
     * every call fires; for example, checking the box gives false, then true.
     */
    void ckbox_Auto_actionPerformed(ActionEvent e) {
        if (ckbox_Auto.isSelected()) {
            lbl_Von.setVisible(false);
            txt_Von.setVisible(false);
            pub_Von.setVisible(false);
            lbl_Bis.setVisible(false);
            txt_Bis.setVisible(false);
            pub_Bis.setVisible(false);
        }
        else {
            lbl_Von.setVisible(true);
            txt_Von.setVisible(true);
            pub_Von.setVisible(true);
            lbl_Bis.setVisible(true);
            txt_Bis.setVisible(true);
            pub_Bis.setVisible(true);
        }
        firePropertyChange(STR_PCE_ECA_PNL_INPVONBIS_VALUECHANGED_AUTO,
                new Boolean(!ckbox_Auto.isSelected()),
                new Boolean(ckbox_Auto.isSelected())); // fire event
    }

    /**
     * The guard keeps a disabled panel from opening the dialog on a click in the field; the button
     * handlers have no such check, and disabled buttons fire no action events.
     */
    void txt_Von_mouseReleased(MouseEvent e) {
        if (!bEnabled) return;
        showAndGet_Von();
    }

    void pub_Von_actionPerformed(ActionEvent e) {
        showAndGet_Von();
    }

    void txt_Bis_mouseReleased(MouseEvent e) {
        if (!bEnabled) return;
        showAndGet_Bis();
    }

    void pub_Bis_actionPerformed(ActionEvent e) {
        showAndGet_Bis();
    }

    /**
     * Fills both fields when the panel or one of its ancestors is added or shown, which is how the
     * constructor values first appear.
     */
    void this_ancestorAdded(AncestorEvent e) {
        txt_Von.setText(ECA_Sprintf.toString(lVon, strFormat));
        txt_Bis.setText(ECA_Sprintf.toString(lBis, strFormat));
    }
}
