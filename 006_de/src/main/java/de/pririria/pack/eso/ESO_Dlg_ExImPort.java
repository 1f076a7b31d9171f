/*
 * Puts an ESO_Pnl_ExImPort for loading or choosing an exchange object into a modal dialog and
 * passes its results through to callers. Each constructor sets the title and calls initialize,
 * which builds the panel once, registers the dialog as its property-change listener and adds a
 * window-closing handler. A "Done" or "Closed" event from the panel sets bPceSent and, while
 * bAutoClose is true, disposes the dialog. Closing the window before any such event calls
 * sendPceClose on the panel once. The getters and filter methods all delegate to the panel, which
 * exists once construction has succeeded.
 */
package de.pririria.pack.eso;

import de.pririria.pack.eao.EAO_Exchange;
import de.pririria.pack.emu.EMU_IfaChooser;
import de.pririria.pack.emu.EMU_IfaChooserFilter;
import de.pririria.pack.emu.EMU_IfaChooserNew;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JDialog;

// **************************************************************************
// class   : ESO_Dlg_ExImPort
//           Diese Klasse implementiert einen modalen Dialog, der ein
//           ESO_Pnl_ExImPort anzeigt. Meldet das Panel, dass es fertig oder
//           geschlossen ist, wird der Dialog (bei bAutoClose) geschlossen.

public class ESO_Dlg_ExImPort extends ESO_JDialog
                              implements ESO_Finals,
                                         PropertyChangeListener
{
// variable Members  ======================================
  private ESO_Pnl_ExImPort pnlExImPort        = null;
  /**
   * While true, a Done or Closed event from the panel disposes the dialog. When false, the dialog
   * stays open and the caller has to close it.
   */
  private boolean          bAutoClose         = true;

  /**
   * Set once the panel has reported Done or Closed, or once a close request has been sent, so that
   * closing the window does not call sendPceClose again.
   */
  private boolean          bPceSent           = false;


// con-/destructor ========================================
  public ESO_Dlg_ExImPort(Frame                frParent     ,
                          String               strTitle     ,
                          String               strHelp      ,
                          EAO_Exchange         eaoEx        ,
                          Object               objLoad      ,
                          EMU_IfaChooser       emuChooser   ,
                          Object               objChooserStart ,
                          EMU_IfaChooserNew    emuChooserNew)
                          throws Exception
  {
    // A null title falls back to the resource text ESO_Dlg_ExImPort.STR.DlgTitle.
    super(frParent);

    if (strTitle != null)
    {
      super.setTitle(strTitle);
    }
    else
    {
      super.setTitle(ESO_ResTexte.getStringMw("ESO_Dlg_ExImPort.STR.DlgTitle"));
    }

    // initialize may throw, in which case no dialog object is returned to the caller.
    initialize(strHelp, eaoEx, objLoad, emuChooser, objChooserStart, emuChooserNew);
  }


  public ESO_Dlg_ExImPort(JDialog              lDlgParent     ,
                          String               strTitle       ,
                          String               strHelp        ,
                          EAO_Exchange         eaoEx          ,
                          Object               objLoad        ,
                          EMU_IfaChooser       emuChooser     ,
                          Object               objChooserStart ,
                          EMU_IfaChooserNew    emuChooserNew)
                          throws Exception
  {
    // Same setup as the Frame constructor, but owned by a JDialog.
    super(lDlgParent);

    if (strTitle != null)
    {
      super.setTitle(strTitle);
    }
    else
    {
      super.setTitle(ESO_ResTexte.getStringMw("ESO_Dlg_ExImPort.STR.DlgTitle"));
    }

    initialize(strHelp, eaoEx, objLoad, emuChooser, objChooserStart, emuChooserNew);
  }


// create-Methoden ========================================
// *******************************************************************************
  //--------------------------------------------------------------------
  /** Erzeugt einen Dialog und returniert das Dialog-Object
    */
  public static ESO_Dlg_ExImPort createDialog(Component            cpParent       ,
                                              String               strTitle       ,
                                              String               strHelp        ,
                                              EAO_Exchange         eaoEx          ,
                                              Object               objLoad        ,
                                              EMU_IfaChooser       emuChooser     ,
                                              Object               objChooserStart  ,
                                              EMU_IfaChooserNew    emuChooserNew)
                                              throws Exception
  {
    // The parent is first cast to Frame. If that throws (for example a ClassCastException for a
    // dialog parent), the JDialog constructor is tried. A null parent passes the Frame cast.
    ESO_Dlg_ExImPort dlgResult = null;

    try
    {
      dlgResult = new ESO_Dlg_ExImPort( (Frame)cpParent,
                                        strTitle       ,
                                        strHelp        ,
                                        eaoEx          ,
                                        objLoad        ,
                                        emuChooser     ,
                                        objChooserStart  ,
                                        emuChooserNew);
    }
    catch (Exception exF)
    {
      dlgResult = new ESO_Dlg_ExImPort( (JDialog)cpParent,
                                        strTitle       ,
                                        strHelp        ,
                                        eaoEx          ,
                                        objLoad        ,
                                        emuChooser     ,
                                        objChooserStart  ,
                                        emuChooserNew);
    }

    return dlgResult;
  }

  // get-/set-Methoden =====================================
// *******************************************************************************
  //--------------------------------------------------------------------
  /** Liefert den Wert von bAutoClose.
    */
  public boolean getBAutoClose()
  {
    // Read by propertyChange each time the panel reports Done or Closed.
    return bAutoClose;
  }


  //--------------------------------------------------------------------
  /** Setzt den Wert von bAutoClose.
    */
  public void setBAutoClose(boolean bNewState)
  {
    // Takes effect for the next Done or Closed event; a dialog already disposed is not reopened.
    bAutoClose = bNewState;
  }

// output-Methoden =======================================
// *******************************************************************************
  //--------------------------------------------------------------------
  /** Liefert das Objekt, das geladen wurde.
    */
  public Object getObjLoad()
  {
    // Valid after a successful construction, because initialize either creates pnlExImPort or
    // throws.
    return pnlExImPort.getObjLoad();
  }


  //--------------------------------------------------------------------
  /** Liefert das Start-Objekt des Choosers.
    */
  public Object getObjChooserStart()
  {
    return pnlExImPort.getObjChooserStart();
  }


  //--------------------------------------------------------------------
  /** Liefert den Start des Choosers als String.
    */
  public String getStrChooserStart()
  {
    // Delegates to the panel like the other getters here; the panel determines the value.
    return pnlExImPort.getStrChooserStart();
  }


  //--------------------------------------------------------------------
  /** Liefert das gewaehlte Objekt.
    */
  public Object getObjChoosedName()
  {
    return pnlExImPort.getObjChoosedName();
  }


  //--------------------------------------------------------------------
  /** Liefert den gewaehlten Namen als String.
    */
  public String getStrChoosedName()
  {
    return pnlExImPort.getStrChoosedName();
  }



// verschiedene sonstige Members  ========================

// *******************************************************************************
  //--------------------------------------------------------------------
  /** Fuegt dem Chooser einen neuen Filter hinzu.
    */
  public void addFilter(EMU_IfaChooserFilter objNew_asR)
  {
    // Passed straight to the panel's chooser setup.
    pnlExImPort.addFilter(objNew_asR);
  }


// *******************************************************************************
  //--------------------------------------------------------------------
  /** Setzt den Wert von strDefaultExtension.
    */
  public void setStrDefaultExtension(String strNewDefaultExt)
  {
    // Forwarded to the panel unchanged.
    pnlExImPort.setStrDefaultExtension(strNewDefaultExt);
  }


// *******************************************************************************
  //--------------------------------------------------------------------------
  /** Liefert die Referenz des enthaltenen Panels.
    */
  public ESO_Pnl_ExImPort getPnlExImPort()
  {
    // Gives direct access to the panel for calls the dialog does not wrap.
    return pnlExImPort;
  }


// *******************************************************************************
  //--------------------------------------------------------------------------

  public void propertyChange(PropertyChangeEvent e)
  {
    // Both panel outcomes are handled alike: mark the notification as sent, then close if
    // auto-close is on.
    if ( e.getPropertyName().equals("ESO_Pnl_ExImPort.Done") ||
         e.getPropertyName().equals("ESO_Pnl_ExImPort.Closed") )
    {
      bPceSent = true;
      if (bAutoClose) { this.dispose(); }
    }
  }

  void this_windowEvents(WindowEvent e)
  {
    // Only WINDOW_CLOSING is handled. If the panel has not yet reported an end, it is told to
    // close, and the flag ensures this happens only once.
    if (e.getID() == WindowEvent.WINDOW_CLOSING)
    {
      if (!bPceSent)
      {
        bPceSent = true;
        pnlExImPort.sendPceClose();
      }
    }
  }


  //--------------------------------------------------------------------------
  /** Uebernimmt eine geaenderte Hintergrundfarbe (nIdChanged == 1).
    */
  public void updateEsoUi(int    nIdChanged,
                          Object objNew     )
  {
    // Only change id 1, a background colour, is applied; objNew must then be a Color. Other ids
    // are ignored.
    if (1 == nIdChanged)
    {
      this.setBackground((Color)objNew);
    }
  }


// sonstige intern genutzte Methoden  ========================
  //--------------------------------------------------------------------------
  /** Methode zur Initialisierung der GUI.
    */
  private void initialize( String               strHelp        ,
                           EAO_Exchange         eaoEx          ,
                           Object               objLoad        ,
                           EMU_IfaChooser       emuChooser     ,
                           Object               objChooserStart  ,
                           EMU_IfaChooserNew emuChooserNew)
                           throws Exception
  {
    try
    {
      // The panel is created only on the first call. It receives this dialog's parent and the
      // dialog itself along with the caller's arguments.
      if (pnlExImPort == null)
      {
        pnlExImPort = new ESO_Pnl_ExImPort( this.getParent(),
                                            this,
                                            strHelp,
                                            eaoEx,
                                            objLoad,
                                            emuChooser,
                                            objChooserStart,
                                            emuChooserNew);

        // Registering the dialog is what connects the panel's Done and Closed events to
        // propertyChange.
        pnlExImPort.addPropertyChangeListener(this);
      }

      // pack sizes the dialog to the panel, so it has to follow setContentPane.
      this.setContentPane(pnlExImPort);
      this.pack();

      this.setModal(true);

      // Closing by the window frame goes through this_windowEvents, so the panel is notified like
      // on a normal close.
      this.addWindowListener(new WindowAdapter()
      {
        public void windowClosing(WindowEvent e)
        {
          this_windowEvents(e);
        }
      });
     }
    catch (Throwable exThr)
    {
      // Failures are printed and passed on, so the constructor fails when the panel could not be
      // built.
      exThr.printStackTrace();
      // Errors and other non-Exception throwables are wrapped so they match the declared throws
      // Exception.
      throw (exThr instanceof Exception) ? (Exception)exThr : new Exception(exThr);
    }
  }
} // end class
