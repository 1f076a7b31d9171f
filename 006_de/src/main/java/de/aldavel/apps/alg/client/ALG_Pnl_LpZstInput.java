/*
 * Lets the user choose a time range and writes it straight into the shared resource link's
 * lReadStart and lReadEnd. Each side pairs a timestamp field with a checkbox that swaps the
 * field's value for an open bound: Long.MIN_VALUE for the start, Long.MAX_VALUE for the end. Edits
 * in the fields arrive through one shared property-change listener and are copied into the link at
 * once, while the checkbox handlers switch between the open bound and the last concrete timestamp.
 * update() copies the link's values back into the widgets and runs when a link is set or an
 * ancestor-added event arrives, and checkData() rejects an end earlier than the start.
 */
package de.aldavel.apps.alg.client;

import de.pririria.pack.eca.ECA_Tools;
import de.pririria.pack.eso.ESO_Dlg_ErrorMsg;
import de.pririria.pack.eso.ESO_JPanel;
import de.pririria.pack.eso.ESO_Tf_Timestamp;
import de.aldavel.apps.alg.base.ABA_ResLink;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.border.TitledBorder;
import javax.swing.event.AncestorEvent;

public class ALG_Pnl_LpZstInput extends ESO_JPanel
{

	
    TitledBorder titledBorder2;
    TitledBorder titledBorder3;
    GridLayout gridLayout1 = new GridLayout();
    FlowLayout flowLayout1 = new FlowLayout();
    FlowLayout flowLayout2 = new FlowLayout();
    ESO_JPanel pnl_LP_von = new ESO_JPanel();
    ESO_JPanel pnl_LP_bis = new ESO_JPanel();
    JCheckBox check_von = new JCheckBox();
    JCheckBox check_bis = new JCheckBox();
    JLabel lblCheck_von = new JLabel();
    JLabel lblCheck_bis = new JLabel();
    
    
    private ResourceBundle          res             = null;
    private ALG_MainKtxt            alg_Ktxt        = null;    
    private ESO_Tf_Timestamp       ecaZstTxtField_von  = null;
    private ESO_Tf_Timestamp       ecaZstTxtField_bis  = null;
    private String                  strZstFormat    = null;
    /**
     * Last concrete timestamp of each side, kept so that clearing a checkbox can bring back the
     * value shown before the open bound was chosen.
     */
    private long                    lZstLpVon_Save, lZstLpBis_Save;
    /**
     * Lower and upper limits handed to both timestamp fields; computed once when the class loads.
     */
    private static final long       L_ZST_LOWERLIMIT    = ECA_Tools.getDate(1,1,1970,0,0,0);
    private static final long       L_ZST_UPPERLIMIT    = ECA_Tools.getDate(1,1,2200,0,0,0);
    /**
     * One listener serves both fields; this_propertyChange tells them apart by event source.
     */
    private PropertyChangeListener  thisPCL;
    
    private ABA_ResLink         resLink_LP  = null;
    private ECA_Tools               ecaTools     = null;


    // resource keys
    private static final String RESKEY_MSG_BISKLEINERVON	= "STR_ALGPNLLPZSTINPUT__MSG_BISKLEINERVON";
    private static final String RESKEY_ERROR	            = "STR_ALGPNLLPZSTINPUT__ERROR";
    private static final String RESKEY_VON	                = "STR_ALGPNLLPZSTINPUT__VON";
    private static final String RESKEY_BIS	                = "STR_ALGPNLLPZSTINPUT__BIS";
    private static final String RESKEY_VONBEGINN	        = "STR_ALGPNLLPZSTINPUT__VONBEGINN";
    private static final String RESKEY_BISENDE	            = "STR_ALGPNLLPZSTINPUT__BISENDE";
    private static final String RESKEY_STR_ZST_FORMAT       = "STR_ALGPNLLPZSTINPUT__STR_ZST_FORMAT";
    
    
    /**
     *  Konstruktor
     */
    public ALG_Pnl_LpZstInput(ALG_MainKtxt alg_Ktxt_ap, ABA_ResLink resLink_LP_ap)
    {
        // Any exception during setup is only printed, so construction still returns a panel,
        // possibly only partly built.
        try
        {
            this.alg_Ktxt   = alg_Ktxt_ap;
            this.resLink_LP = resLink_LP_ap;
            // res must be set before jbInit, which reads every label and the timestamp format from
            // it.
            res             = alg_Ktxt.res_na;
            jbInit();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     *  jbInit()
     */
    void jbInit() throws Exception
    {
        // Labels fall back to the German defaults given here whenever the bundle lacks the key;
        // see getResText.
        titledBorder2 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134)),"" + getResText(RESKEY_VON, res, "Von") + ":");

        titledBorder3 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134)),getResText(RESKEY_BIS, res, "Bis") + ":");

        // Two columns put the start panel on the left and the end panel on the right.
        gridLayout1.setColumns(2);

        setLayout(gridLayout1);

        pnl_LP_von.setLayout(flowLayout1);
        flowLayout1.setAlignment(FlowLayout.LEFT);

        pnl_LP_bis.setLayout(flowLayout2);
        flowLayout2.setAlignment(FlowLayout.LEFT);

        lblCheck_von.setText(getResText(RESKEY_VONBEGINN, res, "Von Beginn"));
        check_von.addActionListener(new ALG_Pnl_LpZstInput_check_von_actionAdapter(this));
        lblCheck_bis.setText(getResText(RESKEY_BISENDE, res, "Bis Ende"));
        check_bis.addActionListener(new ALG_Pnl_LpZstInput_check_bis_actionAdapter(this));
        pnl_LP_von.setBorder(titledBorder2);
        pnl_LP_bis.setBorder(titledBorder3);
        
        this.add(pnl_LP_von, null);
        pnl_LP_von.add(check_von, null);
        pnl_LP_von.add(lblCheck_von, null);    
        
        this.add(pnl_LP_bis, null);
        pnl_LP_bis.add(check_bis, null);
        pnl_LP_bis.add(lblCheck_bis, null);
        
        
        // Every ancestor-added event reloads the widgets from the link, so values changed
        // elsewhere in the link show up when the panel is shown again.
        this.addAncestorListener(new ALG_Pnl_LpZstInput_this_ancestorAdapter(this));

            
        strZstFormat = getResText(RESKEY_STR_ZST_FORMAT, res, "%D.%M.%Y  %h:%m");
        
        // Defaults are midnight of the current day for the start and, by adding 86400000 ms (one
        // day) before taking day, month and year, midnight of the next day for the end; a system
        // time of day D at 14:30 gives D 00:00 and D+1 00:00.
        ecaTools = new ECA_Tools(ECA_Tools.getSystemZst());
        lZstLpVon_Save  = ECA_Tools.getDate(ecaTools.getDay(), ecaTools.getMonth(), ecaTools.getYear(), 0, 0, 0);
        ecaTools = new ECA_Tools(ECA_Tools.getSystemZst()+86400000l);
        lZstLpBis_Save  = ECA_Tools.getDate(ecaTools.getDay(), ecaTools.getMonth(), ecaTools.getYear(), 0, 0, 0);
        
        ecaZstTxtField_von = new ESO_Tf_Timestamp(strZstFormat, true, lZstLpVon_Save, L_ZST_LOWERLIMIT, L_ZST_UPPERLIMIT);
        // The bracketed checkbox text is given to the field as its replacement string; the
        // checkbox handlers turn the timestamp display off and on with setBShowTimestamp.
        ecaZstTxtField_von.setStrReplacement("[" + getResText(RESKEY_VONBEGINN, res, "Von Beginn") + "]");
        ecaZstTxtField_bis = new ESO_Tf_Timestamp(strZstFormat, true, lZstLpBis_Save, L_ZST_LOWERLIMIT, L_ZST_UPPERLIMIT);
        ecaZstTxtField_bis.setStrReplacement("[" + getResText(RESKEY_BISENDE, res, "Bis Ende") + "]");
        
        pnl_LP_von.add(ecaZstTxtField_von, null);
        pnl_LP_bis.add(ecaZstTxtField_bis, null);
        
        // The listener is attached only after both fields are built with their defaults.
        this.thisPCL    = new ALG_Pnl_LpZstInput_this_propertyChangeAdapter(this);
        ecaZstTxtField_von.addPropertyChangeListener(this.thisPCL);
        ecaZstTxtField_bis.addPropertyChangeListener(this.thisPCL);
        ecaZstTxtField_von.setPreferredSize(new Dimension(200, 27));
        ecaZstTxtField_bis.setPreferredSize(new Dimension(200, 27));
        
    } 


    /**
     *  this_propertyChange()   Timestamp edit
     */    
    void this_propertyChange(PropertyChangeEvent e)
    {
        // Only the field's own value-change property is handled; other property changes are
        // ignored, and the new value is cast to Long without a check.
        if( e.getPropertyName().equals("ESO_Tf_Timestamp.Val.Changed") )
        {
            if( e.getSource() == ecaZstTxtField_von )
            {
                // The edit goes to the link and is also remembered for a later return from the
                // open bound.
                resLink_LP.lReadStart = ((Long)e.getNewValue()).longValue();
                lZstLpVon_Save = resLink_LP.lReadStart;
            }
            if( e.getSource() == ecaZstTxtField_bis )
            {
                resLink_LP.lReadEnd = ((Long)e.getNewValue()).longValue();
                lZstLpBis_Save = resLink_LP.lReadEnd;
            }
        }
    }

    /**
     *  check_von_actionPerformed
     */
    void check_von_actionPerformed(ActionEvent e)
    {
        // Selecting remembers the current field value, disables and hides the field, and stores
        // the open start Long.MIN_VALUE, which is below any end in checkData.
        if( check_von.isSelected() )
        {
            lZstLpVon_Save = ecaZstTxtField_von.getLTimestamp();
            ecaZstTxtField_von.setEnabled(false);
            ecaZstTxtField_von.setBShowTimestamp(false);
            resLink_LP.lReadStart = Long.MIN_VALUE;
        }
        else
        {
            ecaZstTxtField_von.setEnabled(true);
            // When the link still holds the open-start marker (the box was just cleared), the
            // remembered value goes into both link and field; otherwise the link already has a
            // concrete start, for example when called from update(), and only the field is set to
            // it.
            long lKtxtZst = resLink_LP.lReadStart;
            if( lKtxtZst == Long.MIN_VALUE )
            {
                resLink_LP.lReadStart = lZstLpVon_Save;
                ecaZstTxtField_von.setLTimestamp(lZstLpVon_Save);
            }
            else        ecaZstTxtField_von.setLTimestamp(lKtxtZst);

            ecaZstTxtField_von.setBShowTimestamp(true);
        }
    }

    /**
     *  check_bis_actionPerformed()
     */
    void check_bis_actionPerformed(ActionEvent e)
    {
        // Same steps as check_von_actionPerformed, with Long.MAX_VALUE as the open end.
        if( check_bis.isSelected() )
        {
            lZstLpBis_Save = ecaZstTxtField_bis.getLTimestamp();
            ecaZstTxtField_bis.setEnabled(false);
            ecaZstTxtField_bis.setBShowTimestamp(false);
            resLink_LP.lReadEnd = Long.MAX_VALUE;
        }
        else
        {
            ecaZstTxtField_bis.setEnabled(true);
            long lKtxtZst = resLink_LP.lReadEnd;
            if(lKtxtZst == Long.MAX_VALUE)
            {
                resLink_LP.lReadEnd = lZstLpBis_Save;
                ecaZstTxtField_bis.setLTimestamp(lZstLpBis_Save);
            }
            else        ecaZstTxtField_bis.setLTimestamp(lKtxtZst);
            ecaZstTxtField_bis.setBShowTimestamp(true);
        }
    }

    /**
     *  this_ancestorAdded()
     */
    void this_ancestorAdded(AncestorEvent e)
    {
        // A panel built with a null link has nothing to load.
        if( this.resLink_LP != null ) this.update();
    }
 
    /**
     *  getResText()   Get text from resources
     */
    private String getResText(String strKey_ap, ResourceBundle res_ap, String strDefault_ap) 
    {
	// A missing key or a lookup that throws, including a null bundle, yields the default, or the
	// key itself when the default is null.
	String strResult;
        try {
           strResult = res_ap.getString(strKey_ap);
        }
        catch(Exception e) 
        {
           if( strDefault_ap != null )      strResult = strDefault_ap;
           else                             strResult = strKey_ap;
        }
	return(strResult);
    }

    /**
     * setEnabled()
     */
    public void setEnabled(boolean bEnabled_ap)
    {
        // Fields are re-enabled only while their checkbox is clear, so enabling the panel does not
        // revive a field held at an open bound.
        super.setEnabled(bEnabled_ap);
        
        this.check_von.setEnabled(bEnabled_ap);
        this.check_bis.setEnabled(bEnabled_ap);
        
        if( bEnabled_ap == true )
        {
            if( !this.check_von.isSelected() )  this.ecaZstTxtField_von.setEnabled(true);
            if( !this.check_bis.isSelected() )  this.ecaZstTxtField_bis.setEnabled(true);
        }
        else
        {
            this.ecaZstTxtField_von.setEnabled(false);
            this.ecaZstTxtField_bis.setEnabled(false);
        }
    }
    
    /**
     * update()
     * -   copy ResourceLinkData.LP to GUI
     */
    public void update()
    {
        if( this.resLink_LP == null ) return;
        
        // Checkbox states come only from the two sentinel values; the handlers then set each
        // field's enabled state, display and value, and since they ignore their event argument,
        // null is passed.
        if( this.resLink_LP.lReadStart == Long.MIN_VALUE )
        {   // 'Von [Beginn]' selected
            check_von.setSelected(true);
        }
        else    check_von.setSelected(false);
        check_von_actionPerformed(null);

        if( this.resLink_LP.lReadEnd == Long.MAX_VALUE )
        {   // 'Bis [Ende]' selected
            check_bis.setSelected(true);
        }
        else    check_bis.setSelected(false);
        check_bis_actionPerformed(null);
    }
    
    /**
     *  setResLinkLp()    Set current Resource-Link
     */
    public void setResLinkLp(ABA_ResLink resLink_LP_ap)
    {
        this.resLink_LP = resLink_LP_ap;
        // A null link is stored without refreshing the widgets.
        if( this.resLink_LP != null )   this.update();
    }

    /**
     *  checkData()     Pruefe, ob 'Bis >= Von' ist
     */
    public boolean checkData()
    {
        // Equal values pass; an open start of Long.MIN_VALUE passes with any end, while a start of
        // D 00:00 and an end one hour earlier fails with a beep and an error dialog.
        if( this.resLink_LP.lReadEnd < this.resLink_LP.lReadStart )
        {
            Toolkit.getDefaultToolkit().beep();
            ESO_Dlg_ErrorMsg.showError(	this,   
        	    getResText(RESKEY_MSG_BISKLEINERVON, res, "Die Angabe 'bis' ist kleiner als die Angabe 'von'") + "!",                   
        	    getResText(RESKEY_ERROR, res, "Fehler")
            );
            return false;
        }
        return true;
    }

}
