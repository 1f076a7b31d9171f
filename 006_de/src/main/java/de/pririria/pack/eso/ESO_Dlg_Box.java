package de.pririria.pack.eso;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * ESO_Dlg_Box.java
 *
 * Zeigt Paneele als Dialoge an.
 */

public class ESO_Dlg_Box extends ESO_JDialog implements PropertyChangeListener
{
  /**
   * Titel des Dialogs
   */
  private String strDlgTitle = null;

  /**
   * Panel als Eingabefeld
   */
  private JPanel  panToShow = null;

  /**
   * Text auf Button Ok
   */
  private String strButOk = null;

  /**
   * Text auf Button Abbruch
   */
  private String strButAbort = null;

  /**
   * Text auf Button Help
   */
  private String strButHelp = null;

  /**
   * R&uuml;ckgabewert
   */
  private boolean bResult = false;

  /**
   * Component fuer das Focus
   */
  private Component compForFocus = null;

  /**
   * Breite der Buttons
   */
  private static final int N_BUT_WIDTH  = ESO_ResTexte.getIntMw("ESO_Dlg_Box.INT.ButWidth");

  /**
   * H&ouml;he der Buttons
   */
  private static final int N_BUT_HEIGHT = ESO_ResTexte.getIntMw("ESO_Dlg_Box.INT.ButHeight");


  /**
   * Rahmender Panel
   */
  JPanel jPanMain = new JPanel();

  /**
   * Border Layout
   */
  BorderLayout borderLayout1 = new BorderLayout();

  /**
   * Buttonbereich
   */
  JPanel jPanButtons = new JPanel();

  /**
   * Flow Layout fuer Buttonbereich
   */
  FlowLayout flowLayout1 = new FlowLayout();

  /**
   * Button OK
   */
  JButton jButOk = new JButton();

  /**
   * Button Cancel
   */
  JButton jButAbo = new JButton();

  /**
   * Dummy als Platzhalter
   */
  JLabel jLabDumWest = new JLabel();

  /**
   * Dummy als Platzhalter
   */
  JLabel jLabDumEast = new JLabel();

  /**
   * Button Help
   */
  JButton jButHlp = new JButton();

  /**
   * Dummy als Platzhalter
   */
  JLabel jLabDumNorth = new JLabel();


  /**
   * Konstruktor
   *
   * @param frParent_asR Parent des Dialogs
   * @param pan2Show_asR Anzuzeigendes Panel
   * @param strTitle_asR Titel
   * @param strOk_asR    Text Ok-Button
   * @param strAbort_asR Text Abbruch-Button
   * @param strHelp_asR  Text Hilfe-Button
   */
  public ESO_Dlg_Box (Frame frParent_asR, JPanel pan2Show_asR,
                      String strTitle_asR, String strOk_asR, String strAbort_asR, String strHelp_asR)
  {
    // The owner must be a Frame or a Dialog, hence one constructor for each.
    super(frParent_asR);

    prvConstructor(frParent_asR, pan2Show_asR, strTitle_asR, strOk_asR, strAbort_asR, strHelp_asR);
  }


  /**
   * Konstruktor
   *
   * @param dlgParent_asR Parent des Dialogs
   * @param pan2Show_asR Anzuzeigendes Panel
   * @param strTitle_asR Titel
   * @param strOk_asR    Text Ok-Button
   * @param strAbort_asR Text Abbruch-Button
   * @param strHelp_asR  Text Hilfe-Button
   */
  public ESO_Dlg_Box (JDialog  dlgParent_asR, JPanel pan2Show_asR,
                      String strTitle_asR, String strOk_asR, String strAbort_asR, String strHelp_asR)
  {
    super(dlgParent_asR);

    prvConstructor(dlgParent_asR, pan2Show_asR, strTitle_asR, strOk_asR, strAbort_asR, strHelp_asR);
  }


  /**
   * Verkn&uuml;pft ESO_Pnl_Chooser-Events mit den Buttons des Dialogs
   * @param e
   * @see PropertyChangeListener
   */
  public synchronized void propertyChange(PropertyChangeEvent e)
  {
    // Chooser events are mapped to button clicks, so the same listeners, result and dispose run as
    // for a mouse click.
    if ("ESO_Pnl_Chooser.Choosed".equals(e.getPropertyName()))
    {
      jButOk.doClick();
    }

    if ("ESO_Pnl_Chooser.Cancelled".equals(e.getPropertyName()))
    {
      jButAbo.doClick();
    }
  }


  /**
   * Erzeugt einen Dialog.<br>
   *
   *
   * @param cParent     Parent
   * @param jPnlToShow  Panel das angezeigt werden soll
   * @param strTitel    Titel des Dialogs
   * @param strButOk    Text des Ok-Knopfes
   * @param strButAbort Text des Abbruch-Knopfes
   * @param strButHelp  Text des Hilfe-Knopfes
   * @return            neuen Dialog
   */
  public static ESO_Dlg_Box createDialog(Component cParent, JPanel jPnlToShow, String strTitel,
                                         String strButOk, String strButAbort, String strButHelp)
  {
    ESO_Dlg_Box dlgResult = null;

    // Tries JDialog first. A ClassCastException, or any other exception from the constructor,
    // falls through to Frame, and then to no owner.
    if (cParent != null)
    {
      try
      {
        dlgResult = new ESO_Dlg_Box((JDialog)cParent, jPnlToShow, strTitel, strButOk, strButAbort, strButHelp);
      }
      catch (Exception e)
      {
        try
        {
          dlgResult = new ESO_Dlg_Box((Frame)cParent, jPnlToShow, strTitel, strButOk, strButAbort, strButHelp);
        }
        catch (Exception e1)
        {
          //ignorieren
        }
      }
    }

    if (dlgResult == null)
    {
      // The cast to Frame picks that constructor; a bare null would be ambiguous between the two
      // overloads.
      dlgResult = new ESO_Dlg_Box((Frame)null, jPnlToShow, strTitel, strButOk, strButAbort, strButHelp);
    }

    return dlgResult;
  }


  /**
   * Erzeugt einen Dialog.<br>
   *
   * Es wird der Parent nach seinem Typ ermittelt, dann JDialog oder Frame versucht.
   *
   * @param cParent           Parent
   * @param strTitel          Titel des Dialogs
   * @param bIsModal          Dialog modal ?  true oder false
   * @param jPnlToShow        Panel das angezeigt werden soll
   * @param actListOk         ActionListener fuer OK Button
   * @param actListCancel     ActionListener fuer Cancel Button
   * @return                  neuen Dialog
   */
  public static ESO_Dlg_Box createDialog(Component cParent, String strTitel, boolean bIsModal, JPanel jPnlToShow,
                                         ActionListener actListOk, ActionListener actListCancel)
  {
    ESO_Dlg_Box dlgResult = null;

    if (cParent != null)
    {
      try
      {
        // A null help text hides the help button.
        dlgResult = new ESO_Dlg_Box((JDialog)cParent, jPnlToShow, strTitel,
                                    ESO_Ui_Controller.getStrButOk(),
                                    ESO_Ui_Controller.getStrButCancel(), null);
      }
      catch (Exception e)
      {
        try
        {
          dlgResult = new ESO_Dlg_Box((Frame)cParent, jPnlToShow, strTitel,
                                      ESO_Ui_Controller.getStrButOk(),
                                      ESO_Ui_Controller.getStrButCancel(), null);
        }
        catch (Exception e1)
        {
          //ignorieren
        }
      }
    }

    if (dlgResult == null)
    {
      dlgResult = new ESO_Dlg_Box((Frame)null, jPnlToShow, strTitel,
                                  ESO_Ui_Controller.getStrButOk(),
                                  ESO_Ui_Controller.getStrButCancel(), (String)null);
    }

    // Overrides the modal default set in jbInit.
    dlgResult.setModal(bIsModal);
    // With a null parent, the dialog is centred on the screen.
    dlgResult.setLocationRelativeTo(cParent);

    if (actListOk != null)
    {
      dlgResult.jButOk.addActionListener(actListOk);
      // The action command lets one listener tell OK from CANCEL.
      dlgResult.jButOk.setActionCommand("OK");
    }

    if (actListCancel != null)
    {
      dlgResult.jButAbo.addActionListener(actListCancel);
      dlgResult.jButAbo.setActionCommand("CANCEL");
    }

    // Needed so chooser events reach propertyChange; jPnlToShow must not be null here.
    jPnlToShow.addPropertyChangeListener(dlgResult);

    return dlgResult;
  }


  /**
   * Erzeugt einen Dialog mit den Buttons YES/OK und NO/Cancel.<br>
   * 
   * @param cParent           Parent
   * @param strTitel          Titel des Dialogs
   * @param jPnlToShow        Panel das angezeigt werden soll
   * @return                  neuen Dialog
   */
  public static ESO_Dlg_Box createDialogSimpleYesNo(Component cParent, String strTitel, JPanel jPnlToShow)
  {
    ESO_Dlg_Box dlgResult = null;

    if (cParent != null)
    {
      try
      {
        dlgResult = new ESO_Dlg_Box((JDialog)cParent, jPnlToShow, strTitel,
                                    ESO_Ui_Controller.getStrButYes(),
                                    ESO_Ui_Controller.getStrButNo(), null);
      }
      catch (Exception e)
      {
        try
        {
          dlgResult = new ESO_Dlg_Box((Frame)cParent, jPnlToShow, strTitel,
                                      ESO_Ui_Controller.getStrButYes(),
                                      ESO_Ui_Controller.getStrButNo(), null);
        }
        catch (Exception e1)
        {
          //ignorieren
        }
      }
    }

    if (dlgResult == null)
    {
      dlgResult = new ESO_Dlg_Box((Frame)null, jPnlToShow, strTitel,
                                  ESO_Ui_Controller.getStrButYes(),
                                  ESO_Ui_Controller.getStrButNo(), (String)null);
    }

    // Always modal and without listeners; the caller reads isOkay() after the dialog closes.
    dlgResult.setModal(true);
    
    return dlgResult;
  }


  /**
   * Setzt die ComponentForFocus auf Button Ok
   */
  public void setCompForFocusButOk()
  {
    compForFocus = jButOk;
  }


  /**
   * Setzt die ComponentForFocus auf Button Abbruch
   */
  public void setCompForFocusButAbo()
  {
    compForFocus = jButAbo;
  }


  /**
   * Setzt die ComponentForFocus auf Button Hilfe
   */
  public void setCompForFocusButHlp()
  {
    compForFocus = jButHlp;
  }


  /**
   * Getter: ComponentForFocus
   */
  public Component getCompForFocus()
  {
    return compForFocus;
  }


  /**
   * Setzt den Text des Ok-Buttons
   *
   * @param strNew_asR Neuer Text
   *
   * @see #getButOk()
   */
  public void setButOk (String strNew_asR)
  {
    strButOk = strNew_asR;
    // Every text setter calls updateScreen. A null text hides the button, and a visible OK button
    // takes back the focus target.
    updateScreen();
  }


  /**
   * Liest den Text des Ok-Buttons
   *
   * @return Text
   *
   * @see #setButOk (String)
   */
  public String getButOk()
  {
    return strButOk;
  }


  /**
   * Setzt den Text des Abbruch-Buttons
   *
   * @param strNew_asR Neuer Text
   *
   * @see #getButAbort()
   */
  public void setButAbort (String strNew_asR)
  {
    strButAbort = strNew_asR;
    updateScreen();
  }


  /**
   * Liest den Text des Abbruch-Buttons
   *
   * @return Text
   *
   * @see #setButAbort (String)
   */
  public String getButAbort()
  {
    return strButAbort;
  }


  /**
   * Setzt den Text des Help-Buttons
   *
   * @param strNew_asR Neuer Text
   *
   * @see #getButHelp()
   */
  public void setButHelp (String strNew_asR)
  {
    strButHelp = strNew_asR;
    updateScreen();
  }


  /**
   * Liest den Text des Help-Buttons
   *
   * @return Text
   *
   * @see #setButHelp (String)
   */
  public String getButHelp()
  {
    return strButHelp;
  }


  /**
   * Setzt das anzuzeigende Panel in den Dialog
   *
   * @param panNew_asR Panel
   *
   * @see #getPanToShow()
   */
  public void setPanToShow(JPanel panNew_asR)
  {
    // The old panel is removed first, so CENTER holds just one panel. pack only runs when a new
    // panel is set.
    if (panToShow != null)
    {
      jPanMain.remove(panToShow);
    }

    panToShow = panNew_asR;

    if (panToShow != null)
    {
      jPanMain.add(panToShow, BorderLayout.CENTER);
      super.pack();
    }

    updateScreen();
  }


  /**
   * Liest das angezeigte Panel
   *
   * @return Panel
   *
   * @see #setPanToShow(JPanel)
   */
  public JPanel getPanToShow()
  {
    return panToShow;
  }


  /**
   * R&uuml;ckgabewert des Dialogs
   *
   * @return okay
   *
   * @see #jButOk_actionPerformed(ActionEvent)
   */
  public boolean isOkay()
  {
    // True only after the OK button; stays false when the dialog closes any other way.
    return bResult;
  }


  /**
   * Durch &Auml;nderungen an der Oberfl&auml;che<br>
   *
   * Pr&uuml;ft ob eine &Auml;derung f&uuml;r Basis-Panels sinnvoll ist und nimmt
   * diese dann vor.<br>
   * Hier: Sets the background<br>
   *
   * @param nIdChanged interne Nummer die f&uuml;r das &auml;ndernde
   *                   Ereignis steht.<br>
   * @param objNew     Objekt mit dem Wert der &Auml;nderung <br>
   *                   i.d.R. einfache Wrapper f&uuml;r Primitive <br>
   *                   oder das ge&auml;nderte Pannel (falls sinnvoll)
   */
  public void updateEsoUi(int nIdChanged, Object objNew)
  {
    /* nun den eigentlichen Wert setzen */
    switch(nIdChanged)
    {
      // Only id 1, the background colour, is handled; other ids are ignored.
      case 1:
      {
        setBackground((Color)objNew);
        break;
      }
    }
  }


  /**
   * &Uuml;ber Konstruktoren aufzurufender Initialisierer
   *
   * @param cmpParent_asR Parent
   * @param pan2Show_asR  Panel das angezeigt werden soll
   * @param strTitle_asR  Titel des Dialogs
   * @param strOk_asR     Text des Ok-Knopfes
   * @param strAbort_asR  Text des Abbruch-Knopfes
   * @param strHelp_asR   Text des Hilfe-Knopfes
   */
  private void prvConstructor (Component cmpParent_asR, JPanel pan2Show_asR,
                               String strTitle_asR, String strOk_asR, String strAbort_asR, String strHelp_asR)
  {
    strDlgTitle  = strTitle_asR;
    strButOk     = strOk_asR;
    strButAbort  = strAbort_asR;
    strButHelp   = strHelp_asR;
    panToShow    = pan2Show_asR;
    compParent   = cmpParent_asR;

    try
    {
      // Failures are only printed, so the dialog may be left partly built.
      jbInit();
      pack();
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
    }
  }


  /**
   * Initialisiert das Fenster
   */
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

    // Blank labels act as margins west, east and north of the panel.
    jLabDumWest.setText(" ");
    jLabDumEast.setText(" ");
    jLabDumNorth.setText(" ");

    getContentPane().add(jPanMain);
    jPanMain.add(jPanButtons, BorderLayout.SOUTH);
    jPanButtons.add(jButOk, null);
    jPanButtons.add(jButAbo, null);
    jPanButtons.add(jButHlp, null);

    jPanMain.add(jLabDumWest, BorderLayout.WEST);
    jPanMain.add(jLabDumEast, BorderLayout.EAST);
    jPanMain.add(jLabDumNorth, BorderLayout.NORTH);

    setModal(true);
    // 10 and 27 are the key codes KeyEvent.VK_ENTER and KeyEvent.VK_ESCAPE.
    jButOk.setMnemonic(10);
    jButAbo.setMnemonic(27);

    // The panel is added directly here; setPanToShow is not used during construction.
    if (panToShow != null)
    {
      jPanMain.add(panToShow, BorderLayout.CENTER);
    }

    updateScreen();
  }


  /**
   * Aktualisiert die Anzeige
   */
  private void updateScreen ()
  {
    if (strDlgTitle != null)
    {
      setTitle (strDlgTitle);
    }
    else
    {
      // A null title shows a resource text instead of an empty title bar.
      setTitle(ESO_ResTexte.getStringMw("ESO_Dlg_Box.STR.ErrorTitleNull"));
    }

    if (strButOk != null)
    {
      jButOk.setText (strButOk);
      jButOk.setToolTipText(jButOk.getText());
      jButOk.setVisible(true);
    }
    else
    {
      jButOk.setVisible(false);
    }

    if (strButAbort != null)
    {
      jButAbo.setText (strButAbort);
      jButAbo.setToolTipText(jButAbo.getText());
      jButAbo.setVisible(true);
    }
    else
    {
      jButAbo.setVisible(false);
    }

    if (strButHelp != null)
    {
      jButHlp.setText (strButHelp);
      jButHlp.setToolTipText(jButHlp.getText());
      jButHlp.setVisible(true);
    }
    else
    {
      jButHlp.setVisible(false);
    }

    // Runs on every text setter, so setCompForFocusButAbo or setCompForFocusButHlp must be called
    // after those setters or the focus goes back to OK.
    if (jButOk.isVisible())
    {
      compForFocus = jButOk;
    }
  }


  /**
   * Auftreten von <tt>ActionEvent</tt> auf dem Button <tt>jButAbo</tt>
   *
   * @param e Event Objekt
   */
  protected void jButAbo_actionPerformed(ActionEvent e)
  {
    // Listeners get the event while the dialog still exists; isOkay() reads false afterwards.
    firePropertyChange("ESO_Dlg_Box.But.Cancel", false, true);

    bResult = false;
    dispose();
  }


  /**
   * Auftreten von <tt>ActionEvent</tt> auf dem ersten Button <tt>jButOk</tt>
   *
   * @param e Event Objekt
   */
  protected void jButOk_actionPerformed(ActionEvent e)
  {
    // bResult is set only after the event, so a listener calling isOkay() from it still sees the
    // old value.
    firePropertyChange("ESO_Dlg_Box.But.Ok", false, true);

    bResult = true;
    dispose();
  }


  /**
   * Auftreten von <tt>ActionEvent</tt> auf dem Button <tt>jButHlp</tt>
   *
   * @param e Event Objekt
   */
  protected void jButHelp_actionPerformed(ActionEvent e)
  {
    // The help button does not close the dialog and leaves the result unchanged.
    firePropertyChange("ESO_Dlg_Box.But.Help", false, true);
  }


  /**
   * Auftreten von <tt>ComponentEvent</tt> beim Anzeigen (Show) des Dialog
   * und Setzen des Focus auf die Componente.
   *
   * @param e Event Objekt
   */
  void this_componentShown(ComponentEvent e)
  {
    // Focus moves on to compForFocus or OK only if the panel can take the focus; otherwise it stays
    // where the platform put it. The focus itself is granted later, once the window is focused.
    if (panToShow != null)
    {
      panToShow.requestFocus();

      if (panToShow.isFocusable())
      {
        if (compForFocus != null)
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
      if (compForFocus != null)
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
