package de.pririria.pack.eso;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Structure for displaying any panel in a dialog consisting of 3 buttons (at the moment)
 * OK, Abort, Help. The latter two might not be necessary and so not to display (setting
 * their captions to null).<p>
 * Panel to display and button panel are combined using <code>BorderLayout</code>.<p>
 * Use method <code>createDialog()</code> to create a new ESO-dialog in any case.<p>
 */

/** public-Class**/
public class ESO_Dlg_Box extends ESO_JDialog
implements java.beans.PropertyChangeListener
{

   /** Dialog-Title **/
   private String strDlgTitle  = null;
   /** Panel, welches angezeigt wird **/
   private JPanel      panToShow  = null;
   /** Text Button Ok **/
   private String strButOk     = null;
   /** Text Button Abbruch **/
   private String strButAbort  = null;
   /** Text Button Hilfe **/
   private String strButHelp   = null;
   /** Ergebnis des Dialogs: true => Eingaben ist O.K. (nc) **/
   private boolean bResult = false;
   /** Komponente, die Focus erhalten soll (Default: OK) **/
   private Component compForFocus = null;

  /** Eigener Ressourcen-Pool => Buttonabmessungen **/
  /** Breite der Buttons **/
  private final static int N_BUT_WIDTH  = ESO_ResTexte.getIntMw("ESO_Dlg_Box.INT.ButWidth");
  /** Hoehe der Buttons **/
  private final static int N_BUT_HEIGHT = ESO_ResTexte.getIntMw("ESO_Dlg_Box.INT.ButHeight");

  /**
   * Field initialisers run after the superclass constructor and before prvConstructor, so jbInit
   * finds all components created.
   */
  JPanel jPanMain = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel jPanButtons = new JPanel();
  FlowLayout flowLayout1 = new FlowLayout();
  JButton jButOk = new JButton();
  JButton jButAbo = new JButton();
  JLabel jLabDumWest = new JLabel();
  JLabel jLabDumEast = new JLabel();
  JButton jButHlp = new JButton();
  JLabel jLabDumNorth = new JLabel();

  
  /**
   * Constructor to create the dialog by using a Frame as parent
   * @param frParent_asR Parent-Frame under which this dialog should run/be shown                       
   * @param pan2Show_asR Panel which will be shown in the dialog and then be controlled 
   * @param strTitle_asR Caption for dialog-titel
   * @param strOk_asR Caption for OK-button
   * @param strAbort_asR Caption for Abort-button
   * @param strHelp_asR Caption for Help-button
   * @see ESO_Dlg_Box
   */
  public ESO_Dlg_Box(Frame frParent_asR
                         , JPanel pan2Show_asR
                         , String strTitle_asR 
                         , String strOk_asR 
                         , String strAbort_asR
                         , String strHelp_asR)
  {
    super(frParent_asR);
    // The cast lets both owner types share one setup path.
    prvConstructor( (Component)frParent_asR
                  , pan2Show_asR
                  , strTitle_asR 
                  , strOk_asR 
                  , strAbort_asR
                  , strHelp_asR);
  }
  
  
  /**
   * Constructor to create the dialog by using a JDialog as parent
   * @param dlgParent_asR Parent-Dialog under which this dialog should run/be shown                       
   * @param pan2Show_asR Panel which will be shown in the dialog and then be controlled 
   * @param strTitle_asR Caption for dialog-titel
   * @param strOk_asR Caption for OK-button
   * @param strAbort_asR Caption for Abort-button
   * @param strHelp_asR Caption for Help-button
   * @see ESO_Dlg_Box
   */  
  public ESO_Dlg_Box(JDialog dlgParent_asR
                         , JPanel pan2Show_asR
                         , String strTitle_asR 
                         , String strOk_asR 
                         , String strAbort_asR
                         , String strHelp_asR)
  {
    super(dlgParent_asR);
    prvConstructor( (Component)dlgParent_asR
                  , pan2Show_asR
                  , strTitle_asR 
                  , strOk_asR 
                  , strAbort_asR
                  , strHelp_asR);
  }


  /**
   * Es geht durch das Betaetigen der Buttons von Chooser bzw. Cancel-Event
   * eines sichtbaren Panels los ...
   * @param e PropertyChangeEvent
   */
public synchronized void propertyChange(java.beans.PropertyChangeEvent e)
{
    if ( ("ESO_Pnl_Chooser.Choosed".equals(e.getPropertyName()))
    ||   ("ESO_Dlg_Box.But.Ok".equals(e.getPropertyName())) )
    { 
      // A chooser selection and an OK event from the panel both act as a click on OK, so its
      // listeners run and the dialog closes.
      jButOk.doClick();
    }   
  	if ("ESO_Pnl_Chooser.Cancelled".equals(e.getPropertyName()))
    { 
      // Cancel from the chooser acts as a click on the abort button.
      jButAbo.doClick();
    }   
   }	/* Ende propertyChange */



  /**
   * Immer mit dieser Methode einen neuen Dialog erzeugen.<br>
   * @param cParent Dialog under which this dialog should run ...
   * @param jPnlToShow Panel of dialog
   * @param strTitel Caption for dialog
   * @param strButOk OK-Button
   * @param strButAbort Abort-Button
   * @param strButHelp Help-Button
   */
  public static ESO_Dlg_Box createDialog(Component  cParent
                                       , JPanel   jPnlToShow
                                       , String    strTitel
                                       , String    strButOk
                                       , String    strButAbort
                                       , String    strButHelp)
  {
    // The owner type is found by trying JDialog first and Frame after a failed cast; any other
    // Component, e.g. a JPanel, gets an ownerless dialog.
    ESO_Dlg_Box dlgResult = null;
    if (null != cParent)
    {
      try
      { // Try for javax ...
        dlgResult = new ESO_Dlg_Box ((JDialog)cParent
                                  , jPnlToShow
                                  , strTitel
                                  , strButOk
                                  , strButAbort
                                  , strButHelp);
      }
      catch (Exception e)
      { //Try now for AWT .
        try
        {
          dlgResult = new ESO_Dlg_Box ((Frame)cParent
                                    , jPnlToShow
                                    , strTitel
                                    , strButOk
                                    , strButAbort
                                    , strButHelp);
        }
        catch (Exception e1)
        { // No dialog :-(
        }
      }
    }  /* End of creating new dialog using new entity */

    if (null == dlgResult)
    { // Try at last one
      // Last resort for a null parent or two failed casts: a dialog with no owner.
      dlgResult = new ESO_Dlg_Box ( (Frame)null
                                , jPnlToShow
                                , strTitel
                                , strButOk
                                , strButAbort
                                , strButHelp);
    }
    return dlgResult;
  }	/* Ende createDialog */


   /**
    * Immer mit dieser Methode einen neuen Dialog erzeugen.<br>
    * @param cParent Parent winodw
    * @param strTitel Titel des Dialogs
    * @param bIsModal Ist der Dialog modal?
    * @param jPnlToShow Zu verwendendes Panel fuer Inhalt des Dialogs
    * @param actListOk ActionListener OK
    * @param actListCancel ActionListener Cancel
    * @return Fertig zusammengesetzter Dialog
    */
  public static ESO_Dlg_Box createDialog(Component cParent
          						       , String strTitel
          						       , boolean bIsModal
          						       , JPanel jPnlToShow
                                   , java.awt.event.ActionListener actListOk
                                   , java.awt.event.ActionListener actListCancel)
   {
	 // Same owner lookup as above, but captions come from ESO_Ui_Controller and no help button is
	 // shown.
	 ESO_Dlg_Box dlgResult = null;
	
	 if (null != cParent)
	 {
	   try
	   { // Try for javax ...
		 dlgResult = new ESO_Dlg_Box ((JDialog)cParent
								  , jPnlToShow
								  , strTitel
								  , ESO_Ui_Controller.getStrButOk()
								  , ESO_Ui_Controller.getStrButCancel()
								  , null);// No Help ... 
	   }
	   catch (Exception e)
	   { //Try now for AWT .
		 try
		 {
		   dlgResult = new ESO_Dlg_Box ((Frame)cParent
									, jPnlToShow
									, strTitel
									, ESO_Ui_Controller.getStrButOk()
									, ESO_Ui_Controller.getStrButCancel()
									, null);// No Help ...
		 }
		 catch (Exception e1)
		 { // No dialog :-(
		 }
	   }
	 }  /* End of creating new dialog using new entity */

	 if (null == dlgResult)
	 { // Try at last one
		 dlgResult = new ESO_Dlg_Box ((Frame)null
								  , jPnlToShow
								  , strTitel
								  , ESO_Ui_Controller.getStrButOk()
								  , ESO_Ui_Controller.getStrButCancel()
								  , (String)null);// No Help ...
	 }
	 // Replaces the modal default from jbInit. jPnlToShow must not be null, since the dialog is
	 // added to it as property-change listener below.
	 dlgResult.setModal(bIsModal);
	 // A null parent places the dialog in the middle of the screen.
	 dlgResult.setLocationRelativeTo(cParent);
	 if (null != actListOk)
	 {
	  // Added next to the internal listener from jbInit, so each click still fires the dialog's
	  // event and closes it.
	  dlgResult.jButOk.addActionListener(actListOk);
	  // The action commands let one shared listener tell OK from cancel.
	  dlgResult.jButOk.setActionCommand("OK");
	 }
	 if (null != actListCancel)
	 {
	  dlgResult.jButAbo.addActionListener(actListCancel);
	  dlgResult.jButAbo.setActionCommand("CANCEL");
     }
	 // Hang up with panel
	 jPnlToShow.addPropertyChangeListener(dlgResult);
	 return dlgResult;
   }	/* Ende createDialog, Buttons OK/CANCEL  */


   /**
    * Einen modalen Dialog mit Ja/Nein-Option erzeugen.
    * @param cParent Parent-Komponente des Dialogs
    * @param strTitel Titel des Dialogs
    * @param jPnlToShow Anzuzeigendes Panel
    * @return Dialog, fertig konfiguriert
    */
  public static ESO_Dlg_Box createDialogSimpleYesNo(Component cParent
                                    , String strTitel
                                    , JPanel  jPnlToShow)
  {
    // Yes and No take the OK and abort slots, so isOkay() is true after Yes. Unlike the variant
    // above, this dialog does not listen to the panel.
    ESO_Dlg_Box dlgResult = null;
    if (null != cParent)
    {
      try
      { // Try for javax ...
        dlgResult = new ESO_Dlg_Box ((JDialog)cParent
                                  , jPnlToShow
                                  , strTitel
                                  , ESO_Ui_Controller.getStrButYes()
                                  , ESO_Ui_Controller.getStrButNo()
                                  , null);// No Help ... 
      }
      catch (Exception e)
      { //Try now for AWT .
        try
        {
          dlgResult = new ESO_Dlg_Box ((Frame)cParent
                                    , jPnlToShow
                                    , strTitel
                                    , ESO_Ui_Controller.getStrButYes()
                                    , ESO_Ui_Controller.getStrButNo()
                                    , null);// No Help ...
        }
        catch (Exception e1)
        { // No dialog :-(
        }
      }
    }  /* End of creating new dialog using new entity */

    if (null == dlgResult)
    { // Try at last one
      dlgResult = new ESO_Dlg_Box ((Frame)null
                                , jPnlToShow
                                , strTitel
                                , ESO_Ui_Controller.getStrButYes()
                                , ESO_Ui_Controller.getStrButNo()
                                , (String)null);// No Help ...
    }
    // Always modal, and no location is set here.
    dlgResult.setModal(true);
    return dlgResult;
  }	/* Ende createDialogSimpleYesNo, Buttons YES/NO  */


  /**
   * Komponente, die Focus erhalten soll (Default: OK)
   */
  public void setCompForFocusButOk()
  {
    // This holds only until the next caption change: updateScreen makes OK the focus target again
    // whenever OK is visible.
    compForFocus = jButOk;
  }


  /**
   * Komponente, die Focus erhalten soll (Default: OK)
   */
  public void setCompForFocusButAbo()
  {
    // Reverted to OK by any later caption or panel setter while OK is visible.
    compForFocus = jButAbo;
  }

  /**
   * Komponente, die Focus erhalten soll (Default: OK)
   */
  public void setCompForFocusButHlp()
  {
    // The help button can only take focus when it has a caption and is therefore visible.
    compForFocus = jButHlp;
  }


  /**
   * Wer soll Focus erhalten koennen?
   * @return Wer den Focus hinter sich her ziehen soll ...
   */
  public Component getCompForFocus()
  {
    return compForFocus;
  }


  /**
   * Ueberschrift fuer Button Ok
   * @param   strNew_asR The same as above
   */
  public void setButOk(String strNew_asR)
  {
    strButOk = strNew_asR;
    // Each caption setter redraws title and buttons at once; a null caption hides the button.
    updateScreen();
  }


  /**
   * Ueberschrift fuer Button Ok
   * @return Ueberschrift fuer Button Ok
   */
  public String getButOk()
  {
    return strButOk;
  }


  /**
   * Ueberschrift fuer Button Abbruch
   * @param   strNew_asR The same as above
   */
  public void setButAbort(String strNew_asR)
  {
    strButAbort = strNew_asR;
    updateScreen();
  }


  /**
   * Ueberschrift fuer Button Abbruch
   * @return Ueberschrift
   */
  public String getButAbort()
  {
    return strButAbort;
  }


  /**
   * Ueberschrift fuer Button "Help..." => null bedeutet Button wird nicht dargestellt!
   * @param   strNew_asR The same as above
   */
  public void setButHelp(String strNew_asR)
  {
    strButHelp = strNew_asR;
    updateScreen();
  }


  /**
   * Ueberschrift fuer Button "Help..."
   * @return Ueberschrift
   */
  public String getButHelp()
  {
    return strButHelp;
  }


  /**
   * Panel, welches innerhalb des Dialogs angezeigt werden soll
   * @param panNew_asR Neues Panel (null: kein Panel)
   */
  public void setPanToShow(JPanel panNew_asR)
  {
    if (panToShow != null)
    {
      // The old panel is removed first, so the center of the layout never holds two panels.
      jPanMain.remove(panToShow);
    }
    panToShow = panNew_asR;
    if (null != panToShow)
    {
    	jPanMain.add(panToShow, BorderLayout.CENTER);
        // pack() runs only when a panel is added, so a null panel keeps the old size. The dialog
        // is not registered as listener on the new panel.
        super.pack();
    }
    updateScreen();
  }


  /**
   * Panel, welches innerhalb des Dialogs angezeigt wird
   */
  public JPanel getPanToShow()
  {
    return panToShow;
  }


  /**
   * Ergebnis ermitteln, wie der Dialog beendet wurde<br>
   * bResult == true: Eingabe im Dialog o.k. (Button Ok)<br>
   * bResult == false: Eingabe im Dialog nicht o.k. (Button Abbruch)
   * @return Ergebnis des Dialogs
   * */
  public boolean isOkay()
  {
    // Only the OK action sets true, and the abort action sets false again.
    return bResult;
  }


  /**
   * Methode um ueber Ereignisse in angehaengten ESO_Ui-Objekten zu informieren...
   * @see ESO_Ui_Controller
   * @param nIdChanged Welche Eigenschaft hat sich geaendert
   * @param objNew Neuer Wert
   */
   public void updateEsoUi(int nIdChanged, Object objNew)
   {
     // Change-Info about background colour
     if (1 == nIdChanged)
     {
        // Only id 1 is handled, and its value must be a Color or the cast throws
        // ClassCastException; other ids are ignored.
        setBackground((Color)objNew);
     }
   }


/**
   * Konstruktor sowohl von aus AWT als auch Swing-Ebene aufrufbar
   * @param cmpParent_asR AWT-/Swing-Parent
   * @param pan2Show_asR Panel, welches angezeigt werden soll
   */
  private void prvConstructor(Component cmpParent_asR
                 , JPanel pan2Show_asR
                 , String strTitle_asR 
                 , String strOk_asR 
                 , String strAbort_asR
                 , String strHelp_asR)
  {
    // Dialog aufbauen
    strDlgTitle = strTitle_asR;
    // All values must be in place before jbInit, which adds panToShow and calls updateScreen with
    // these captions.
    strButOk = strOk_asR;
    strButAbort = strAbort_asR;
    strButHelp = strHelp_asR;
    panToShow = pan2Show_asR;
    compParent = cmpParent_asR;
    try
    { 
      jbInit();
      pack();
    }
    catch (Exception ex)
    {
      // A build failure is only printed, and the constructor still returns a possibly half-built
      // dialog.
      ex.printStackTrace();
    }
  }


  void jbInit() throws Exception
  {
    jPanMain.setLayout(borderLayout1);
    borderLayout1.setHgap(10);
    borderLayout1.setVgap(10);
    jPanButtons.setLayout(flowLayout1);
    flowLayout1.setAlignment(FlowLayout.RIGHT);
    flowLayout1.setHgap(20);
    flowLayout1.setVgap(20);
    jButOk.addActionListener(new ESO_Dlg_Box_jButOk_actionAdapter(this));
    jButAbo.addActionListener(new ESO_Dlg_Box_jButAbo_actionAdapter(this));
    jButHlp.addActionListener(new ESO_Dlg_Box_jButHelp_actionAdapter(this));
    addComponentListener(new ESO_Dlg_Box_this_componentAdapter(this));
    // Single-space labels act as spacers on the west, east and north sides of the layout.
    jLabDumWest.setText(" ");
    jLabDumEast.setText(" ");
    jLabDumNorth.setText(" ");
    getContentPane().add(jPanMain);
    jPanMain.add(jPanButtons, BorderLayout.SOUTH);
    // With right alignment the buttons stay in the order OK, abort, help at the right edge.
    jPanButtons.add(jButOk, null);
    jPanButtons.add(jButAbo, null);
    jPanButtons.add(jButHlp, null);
    jPanMain.add(jLabDumWest, BorderLayout.WEST);
    jPanMain.add(jLabDumEast, BorderLayout.EAST);
    jPanMain.add(jLabDumNorth, BorderLayout.NORTH);
    // Modal by default; the createDialog variant with bIsModal can change it.
    setModal(true);
    // A mnemonic fires together with the look-and-feel's modifier key, usually Alt, not on the
    // plain Enter or Escape key.
    jButOk.setMnemonic(KeyEvent.VK_ENTER);
    jButAbo.setMnemonic(KeyEvent.VK_ESCAPE);

    // Jetzt schon mal sooft wie moeglich konfigurieren
    if (null != panToShow)
    {
        // A plain add is enough here because no panel is in jPanMain yet.
        jPanMain.add(panToShow, BorderLayout.CENTER);
    }
    updateScreen();
  }	/* Ende jbInit */


  /**
   * Titel und Buttons gemaess den aktuellen Texten setzen ...
   */
  private void updateScreen()
  {
    if(strDlgTitle != null)
    {
      setTitle(strDlgTitle);
    }
    else
    { // Not expected ...
      // A null title falls back to a resource text, so the previous title is never kept.
      setTitle(ESO_ResTexte.getStringMw("ESO_Dlg_Box.STR.ErrorTitleNull"));
    }
    if (strButOk != null)
    {
      jButOk.setText(strButOk);
      // The tooltip always repeats the caption.
      jButOk.setToolTipText(jButOk.getText());
      jButOk.setVisible(true);
    }
    else
    {
      jButOk.setVisible(false);
    }
    if (strButAbort != null)
    {
      jButAbo.setText(strButAbort);
      jButAbo.setToolTipText(jButAbo.getText());
      jButAbo.setVisible(true);
    }
    else
    {
      jButAbo.setVisible(false);
    }
    if (strButHelp != null)
    {
      jButHlp.setText(strButHelp);
      jButHlp.setToolTipText(jButHlp.getText());
      jButHlp.setVisible(true);
    }
    else
    {
      jButHlp.setVisible(false);
    }
    if (jButOk.isVisible())
    {
        // OK retakes the focus target whenever it is visible; with OK hidden the earlier target
        // stays, even if that button is hidden as well.
        compForFocus = jButOk;
    }
  } 	/* Ende updateScreen() */


  /**
   * Component-Ressourcen freischalten und Dialog killen ...
   */
  protected void jButAbo_actionPerformed(ActionEvent e)
  {
      // The old and new values differ, so the event fires on every click, before bResult changes
      // and before the dialog is disposed.
      firePropertyChange("ESO_Dlg_Box.But.Cancel" , false, true);
      bResult = false;
     dispose(); 
  } /* Ende Button-Abo */


  /**
   * Component-Ressourcen freischalten, Daten uebernehmen und Dialog beenden ...
   */
  protected void jButOk_actionPerformed(ActionEvent e)
  {
     // bResult is set after the event, so a listener calling isOkay() during it still sees the
     // previous value.
     firePropertyChange("ESO_Dlg_Box.But.Ok" , false, true);
     bResult = true;
     dispose();
  }	/* Ende Button-Ok */


  /**
   * Hilfe-Anforderung per PropertyChange melden ...
   */
  protected void jButHelp_actionPerformed(ActionEvent e)
  {
     // Help only reports the click; the dialog stays open and bResult is unchanged.
     firePropertyChange("ESO_Dlg_Box.But.Help" , false, true);
   }	/* Ende Button-Help */


  /**
   * Focus-Slot, defaultmaessig auf Ok schalten ...
   * @param e Anzeigen-Event
   */
  void this_componentShown(ComponentEvent e)
  {
    if (null != panToShow)
    {
      panToShow.requestFocus();
      // The target button gets focus only if the panel can take the focus; otherwise no button is
      // focused. The focus itself is granted later, once the dialog's window is focused.
      if (panToShow.isFocusable())
      {
        if (null != compForFocus)
        {
          compForFocus.requestFocus();
        }
        else
        {
          jButOk.requestFocus();
        }
      }
    }
    else
    {
      // Without a panel the target button is focused directly.
      if (null != compForFocus)
      {
        compForFocus.requestFocus();
      } 
      else
      {
        jButOk.requestFocus();
      }
    }
  }

 }
