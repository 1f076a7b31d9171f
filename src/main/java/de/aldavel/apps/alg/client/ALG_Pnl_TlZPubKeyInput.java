/*
 * Swing panel where the user chooses how a public key is supplied. A check box turns signature
 * checking on or off, two grouped radio buttons pick automatic or manual entry, and a text field
 * below shows either the key or a status text. Separate adapter classes forward action, focus and
 * ancestor events to the package-private handlers here. Those handlers set the two flags
 * bPubKeyLegalCheck and bPubKeyIsAuto and then call update() so the widgets match the flags again.
 * The typed key is captured into strPublicKey when the field loses focus, and getPublicKey() hands
 * it out only in manual mode with the check box ticked.
 */
package de.aldavel.apps.alg.client;

import de.pririria.pack.eso.ESO_JPanel;
import de.pririria.pack.eso.ESO_JTextField;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.AncestorEvent;


public class ALG_Pnl_TlZPubKeyInput extends ESO_JPanel 
{
	TitledBorder titledBorder1;
	
    ESO_JPanel pnlBase=new ESO_JPanel();
    ESO_JPanel pnlRadBut=new ESO_JPanel();
    ESO_JPanel pnlTf=new ESO_JPanel();
    GridLayout gridLayout1 = new GridLayout();
    FlowLayout flowLayout1 = new FlowLayout();
    JRadioButton jRadBut_Man = new JRadioButton();
    JRadioButton jRadBut_Auto = new JRadioButton();
    ButtonGroup radGroup = new ButtonGroup();
    JCheckBox jCheckBox_Check = new JCheckBox();
    
    /**
     * Mode values for setMode and setPubKeyAutoNotMan: true means automatic capture and false
     * means manual entry.
     */
    public static final boolean B_MODE_AUTO=true;
    public static final boolean B_MODE_MAN=false;
    /**
     * Values for setPubKeyCheckEnabled; they match the check box state.
     */
    public static final boolean B_MODE_CHECK_ON=true;
    public static final boolean B_MODE_CHECK_OFF=false;
    
    /**
     * Bundle taken from the context in the constructor; if it is null, getString throws inside
     * getResText and every text falls back to its default.
     */
    private ResourceBundle res = null;
    
    private ALG_MainKtxt alg_Ktxt = null;
    
    private ESO_JTextField tfPublicKey=null;
    
    /**
     * True means the key is obtained automatically and the field shows a fixed status text; false
     * means the user types the key.
     */
    private boolean bPubKeyIsAuto=true;
    
    /**
     * True while key checking is on; it is kept in step with the check box by the handler and by
     * setPubKeyCheckEnabled.
     */
    private boolean bPubKeyLegalCheck=true;
    
    /**
     * Last key taken from the field with spaces removed, or null when the field was left empty. It
     * survives mode switches so update() can put it back.
     */
    private String strPublicKey=null;
    
    
    private static final String RESKEY_PUBLIC_KEY="ALG_PNL_TLZ_PUBKEYINPUT.STR.PUBLICKEY";
    private static final String RESKEY_AUTOMATISCH="ALG_PNL_TLZ_PUBKEYINPUT.STR.AUTOMATISCH";
    private static final String RESKEY_MANUELL="ALG_PNL_TLZ_PUBKEYINPUT.STR.MANUELL";
    private static final String RESKEY_LEGALCHECK="ALG_PNL_TLZ_PUBKEYINPUT.STR.LEGALCHECK";
    private static final String RESKEY_TF_AUTO="ALG_PNL_TLZ_PUBKEYINPUT.STR.TF_AUTO";
    private static final String RESKEY_TF_NOCHECK="ALG_PNL_TLZ_PUBKEYINPUT.STR.TF_NOCHECK";
    private static final String RESKEY_TF_PLEASEINPUTPUBLICKEY="ALG_PNL_TLZ_PUBKEYINPUT.STR.TF_PLEASEINPUTPUBLICKEY";
    

    /**
     * Any exception during setup is only printed, leaving a partly built panel. This includes the
     * NullPointerException that a null context causes when res_na is read.
     */
    public ALG_Pnl_TlZPubKeyInput(ALG_MainKtxt alg_Ktxt_ap) 
    {
        try 
        {
        	alg_Ktxt=alg_Ktxt_ap;
        	
        	res=alg_Ktxt.res_na;
        	
            jbInit();
        }
        catch(Exception ex) 
        {
            ex.printStackTrace();
        }
    }
    void jbInit() throws Exception 
    {
    	// The title is the bundle text followed by a colon, for example "Public-Key:" when the
    	// bundle has no entry.
    	titledBorder1=new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134)),
    					new StringBuffer(String.valueOf(getResText(RESKEY_PUBLIC_KEY,res,"Public-Key"))).append(":").toString());
    	this.setBorder(titledBorder1);
        
    	// The group keeps the radio buttons mutually exclusive; neither is selected until update()
    	// runs.
    	radGroup.add(jRadBut_Auto);
    	radGroup.add(jRadBut_Man);
    	
        jRadBut_Auto.setText(getResText(RESKEY_AUTOMATISCH,res,"Automatisch"));
        jRadBut_Man.setText(getResText(RESKEY_MANUELL,res,"Manuell"));
        jCheckBox_Check.setText(getResText(RESKEY_LEGALCHECK,res,"Legale Prüfung (Signaturen)"));
        
        jRadBut_Man.addActionListener(new ALG_Pnl_TlZPubKeyInput_RadBut_Man_actionAdapter(this));
        jRadBut_Auto.addActionListener(new ALG_Pnl_TlZPubKeyInput_RadBut_Auto_actionAdapter(this));
        jCheckBox_Check.addActionListener(new ALG_Pnl_TlZPubKeyInput_CheckBox_NoCheck_actionAdapter(this));
        
        // The first grid row holds the check box and both radio buttons; the second row holds the
        // key field.
        pnlRadBut.setLayout(flowLayout1);
        pnlRadBut.add(jCheckBox_Check, null);
        pnlRadBut.add(jRadBut_Auto, null);
        pnlRadBut.add(jRadBut_Man, null);
        add(pnlRadBut, null);
        
        tfPublicKey=new ESO_JTextField("");
        tfPublicKey.setHorizontalAlignment(SwingConstants.CENTER);
        
        tfPublicKey.addFocusListener(new ALG_Pnl_TlZPubKeyInput_Tf_focusAdapter(this));
        
        add(tfPublicKey, null);
        
        // Two rows by one column, so the two added children each get half the height; GridLayout
        // needs no constraints, so setting it after the adds works.
        gridLayout1.setRows(2);
        gridLayout1.setColumns(1);
        this.setLayout(gridLayout1);
        
        // update() runs when the panel joins a shown hierarchy, so the radio selection and the
        // field text are correct before the user sees them.
        this.addAncestorListener(new ALG_Pnl_TlZPubKeyInput_this_ancestorAdapter(this));

        
        // Defaults are checking on and automatic mode; the widgets are only synced to these on the
        // next update().
        jCheckBox_Check.setSelected(true);
        bPubKeyLegalCheck=true;
        bPubKeyIsAuto=true;
        
    }
    /**
     * Copies the box state into the flag and refreshes; unticking hides the field, disables both
     * radio buttons and shows the no-check text.
     */
    void checkBox_NoCheck_actionPerformed(ActionEvent e) 
    {
    	bPubKeyLegalCheck=jCheckBox_Check.isSelected();
    	update();
    	
    }
    void radBut_Auto_actionPerformed(ActionEvent e) 
    {
    	bPubKeyIsAuto=true;
    	update();
    }
    void radBut_Man_actionPerformed(ActionEvent e) 
    {
    	bPubKeyIsAuto=false;
    	update();
    }
    
    /**
     * Stores the field content as the key with every space removed, for example "AB 12 CD" becomes
     * "AB12CD"; an empty field sets the key to null.
     */
    void TF_PubKey_focusLost(FocusEvent e) 
    {
    	String 	strHlp=tfPublicKey.getText();
    	
    	// The prompt is not a key, so leaving the field while it still shows the prompt keeps the
    	// previous strPublicKey.
    	if(strHlp==null || strHlp.equals(getResText(RESKEY_TF_PLEASEINPUTPUBLICKEY,res,"Bitte den Public-Key eingeben ..."))
    	  )
    	{
    		return;
    	}
    		
    	
    	
    	if(!strHlp.equals("")==true)
    	{
    		strHlp.trim();
    		
    		// remove all blanks from the entered key
    		String[] strArrHlp=strHlp.split(" ");
    		strHlp="";
    		
    		// Joining the pieces drops the spaces; a run of spaces gives empty pieces that add
    		// nothing, while tabs and other whitespace stay in the key.
    		for(int i=0;i!=strArrHlp.length;i++)
    		{
    			 strHlp=new StringBuffer(String.valueOf(strHlp)).append(strArrHlp[i]).toString();
    		}
    		
    		strPublicKey=strHlp;
    	
    	}
    	else
    	{
    		strPublicKey=null;
    	}
    	
    }
    /**
     * Clears the prompt on entry so typing starts in an empty field; any other text, such as an
     * earlier key, is left in place for editing.
     */
    void TF_PubKey_focusGained(FocusEvent e) 
    {
    	String 	strHlp=tfPublicKey.getText();
		if (strHlp.equals(getResText(RESKEY_TF_PLEASEINPUTPUBLICKEY,res,"Bitte den Public-Key eingeben ...")))
    	{
    		tfPublicKey.setText("");
    	}
    }
    void this_ancestorAdded(AncestorEvent e) 
    {
    	update();
    }
    
	/**
	 * Looks the key up in the bundle. On any failure, including a missing key or a null bundle, it
	 * returns the default, or the key itself when the default is null.
	 */
	private String getResText(String strKey_ap,ResourceBundle res_ap,String strDefault_ap)
	{
		String strResult;
		
		try
		{
		    strResult=res_ap.getString(strKey_ap);
		}
		catch(Exception e)
		{
			if(strDefault_ap!=null)
				strResult=strDefault_ap;
			else
				strResult=strKey_ap;
		}
		
		
		return strResult;
	}
    /**
     * Children follow the panel switch: the radio buttons are enabled only when the panel is
     * enabled and the check box is ticked.
     */
    public void setEnabled(boolean bEnabled_ap)
    {
    	super.setEnabled(bEnabled_ap);
    	
    	jCheckBox_Check.setEnabled(bEnabled_ap);
    	
    	
    	if(bEnabled_ap==true)
    	{
    		if(jCheckBox_Check.isSelected())
    		{
    			jRadBut_Auto.setEnabled(true);
    			jRadBut_Man.setEnabled(true);
    		}
    		else
    		{
    			jRadBut_Auto.setEnabled(false);
    			jRadBut_Man.setEnabled(false);
    		}
    	}
    	else
    	{
    		jRadBut_Auto.setEnabled(false);
			jRadBut_Man.setEnabled(false);
    	}
    	
    	// The field is enabled only in manual mode. In automatic mode its enabled state is left
    	// unchanged, and update() keeps it false there.
    	if(bEnabled_ap==true)
    	{
    		if(!jRadBut_Auto.isSelected())
    		{
    			tfPublicKey.setEnabled(true);
    		}
    	}
    	else
    	{
    		tfPublicKey.setEnabled(false);
    	}
    	
    	
    	
    }
    /**
     * Writes the flag and the box together; setSelected on a JCheckBox fires no ActionEvent, so
     * the handler would not update the flag by itself.
     */
    public void setPubKeyCheckEnabled(boolean bCheck_ap)
    {
    	bPubKeyLegalCheck=bCheck_ap;
    	jCheckBox_Check.setSelected(bCheck_ap);
    	update();
    }
    public boolean getPubKeyCheckEnabled()
    {
    	return  bPubKeyLegalCheck;
    }
    public void setPubKeyAutoNotMan(boolean bAutoNotMan_ap)
    {
    	bPubKeyIsAuto=bAutoNotMan_ap;
    	update();
    }
    public boolean isAutoSelected()
    {
    	return bPubKeyIsAuto;
    }
    public void setMode(boolean bAutoNotMan_ap)
    {
    	bPubKeyIsAuto=bAutoNotMan_ap;
    	update();
    }
    /**
     * Syncs the controls with the two flags. Field visibility follows the check box; field text
     * and editability follow bPubKeyLegalCheck and bPubKeyIsAuto. While the panel is disabled,
     * the radio buttons and the field stay disabled.
     */
    public void update()
    {
    	// The radio buttons are driven from the flag, so a setter call shows up on screen without
    	// a click.
    	jRadBut_Auto.setSelected(bPubKeyIsAuto);
    	jRadBut_Man.setSelected(!bPubKeyIsAuto);
    	
    	if(!jCheckBox_Check.isSelected())
    	{
    		jRadBut_Auto.setEnabled(false);
    		jRadBut_Man.setEnabled(false);
    		tfPublicKey.setVisible(false);
    	}
    	else
    	{
    		// isEnabled() ties the radio buttons to the panel's own state, so update() never
    		// enables them on a disabled panel.
    		jRadBut_Auto.setEnabled(isEnabled());
    		jRadBut_Man.setEnabled(isEnabled());
    		tfPublicKey.setVisible(true);
    	}
    	
    	// There are three field states: the no-check text, the automatic status text, or in manual
    	// mode the stored key or the prompt; only manual mode can make the field editable.
    	if(!bPubKeyLegalCheck)
    	{
    		tfPublicKey.setEnabled(false);
    		tfPublicKey.setText(getResText(RESKEY_TF_NOCHECK,res,"Keine Prüfung mittels eines Public-Key"));
    	}
    	else
    	{
    		if(bPubKeyIsAuto)
    		{
    			tfPublicKey.setEnabled(false);
    			tfPublicKey.setText(getResText(RESKEY_TF_AUTO,res,"Automatische Erfassung des Public-Key"));
    		}
    		else
    		{
    			tfPublicKey.setEnabled(isEnabled());
    			
    			// Shows the prompt when no key is stored or the field is empty; otherwise it
    			// restores the key. For example, going manual, then automatic, then manual brings
    			// back the key typed earlier.
    			if(strPublicKey==null || tfPublicKey.getText()==null || tfPublicKey.getText().equals(""))
    			{
    				tfPublicKey.setText(getResText(RESKEY_TF_PLEASEINPUTPUBLICKEY,res,"Bitte den Public-Key eingeben ..."));
    				
    			}
    			else
    			{
    				tfPublicKey.setText(strPublicKey);
    				// The caret moves to 0 so a long key shows its start in the centered field.
    				tfPublicKey.setCaretPosition(0);
    			}
    			
    		}
    	}
    	
    }
    /**
     * Reads the widgets, not the flags: returns null while the automatic button is selected or the
     * box is unticked, and otherwise the last captured key, which may itself be null.
     */
    public String getPublicKey()
    {
    	if(jRadBut_Auto.isSelected()==true || (jCheckBox_Check.isSelected()==false))
    	{
    		return null;
    	}
    	
    	
    	return strPublicKey;
    }
    /**
     * Stores the key and shows it as given, spaces included, even in automatic mode until the next
     * update() replaces the text. A null argument clears the stored key but leaves the field text
     * unchanged.
     */
    public void setPublicKey(String strPubKey_ap)
    {
    	
    	strPublicKey=strPubKey_ap;
    	
    	if(strPubKey_ap!=null)
    	{
    		tfPublicKey.setText(strPubKey_ap);
    		tfPublicKey.setCaretPosition(0);
    	}
    	
    	
    }
}
