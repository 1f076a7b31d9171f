/*
 * Shows the request of an EAO_ReqInput in a modal box with Apply and Reject buttons and hands the
 * answer back to that object on dispose. The panel needs a reference to the dialog, so each
 * constructor first calls super without a panel and then sets it. Choosing or cancelling in the
 * panel's chooser presses OK or Abort. The first dispose stores either the panel's response or the
 * unchanged request.
 */
package de.pririria.pack.eso;

import de.pririria.pack.eao.EAO_ReqInput;

import java.awt.Frame;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JDialog;

/**
 * Dialog fuer einen EAO_ReqInput, der die korrespondierende Erweiterung zum ESO_Pnl_ReqInput
 * ist.
 */

public class ESO_Dlg_ReqInput extends ESO_Dlg_Box implements PropertyChangeListener
{
  private ESO_Pnl_ReqInput esoPnlRi    = null;
  private EAO_ReqInput     eaoRiReq    = null;
  /**
   * Makes sure setResponse runs only on the first dispose, even if dispose is called again.
   */
  private boolean          bDisposeDone = false;


  //construct a ReqInput-Box from a Frame
  public ESO_Dlg_ReqInput(Frame    frParent_ ,
                          EAO_ReqInput eaoRi_)
  {
    // No panel is passed here; the request's message becomes the title and the buttons read Apply
    // and Reject.
    super( frParent_,
           null,
           eaoRi_.getStrMessage(),
           ESO_Ui_Controller.getStrButApply(),
           ESO_Ui_Controller.getStrButReject(),
           null);

    eaoRiReq = eaoRi_;
    // The panel is built after super because it needs this dialog.
    esoPnlRi = new ESO_Pnl_ReqInput(eaoRi_, this);

    super.setPanToShow(esoPnlRi);
  }


  //construct a ReqInput-Box from a JDialog
  public ESO_Dlg_ReqInput(JDialog  jDlgParent_ ,
                          EAO_ReqInput eaoRi_    )
  {
    super( jDlgParent_,
           null,
           eaoRi_.getStrMessage(),
           ESO_Ui_Controller.getStrButApply(),
           ESO_Ui_Controller.getStrButReject(),
           null);

    eaoRiReq = eaoRi_;
    esoPnlRi = new ESO_Pnl_ReqInput(eaoRi_, this);

    super.setPanToShow(esoPnlRi);
  }


  public static ESO_Dlg_Box createDialog( EAO_ReqInput      eaoRi_    ,
                                          boolean           bShowModal_)
  {
    ESO_Dlg_Box esoDlg = null;

    try
    {
      // A ClassCastException for a non-Frame parent falls back to the JDialog constructor.
      esoDlg = new ESO_Dlg_ReqInput((Frame)ESO_Ui_Controller.getCParent(), eaoRi_);
    }
    catch (Exception exF)
    {
      esoDlg = new ESO_Dlg_ReqInput((JDialog)ESO_Ui_Controller.getCParent(), eaoRi_);
    }

    // When bShowModal_ is false the dialog is only created, and the caller must show it.
    if (bShowModal_)
    {
      esoDlg.setModal(true);
      esoDlg.showAndLocate();
    }

    return esoDlg;
  }


  /**
   * EventListener
   */
  public synchronized void propertyChange(PropertyChangeEvent e)
  {
    // A choice in the chooser acts like the Apply button, and a cancel acts like Reject.
    if ( "ESO_Pnl_Chooser.Choosed".equals(e.getPropertyName()) )
    {
      super.jButOk_actionPerformed(null);
    }

    if ( "ESO_Pnl_Chooser.Cancelled".equals(e.getPropertyName()) )
    {
      super.jButAbo_actionPerformed(null);
    }
  }

  /**
   * Uebergibt beim ersten Schliessen die Antwort an den EAO_ReqInput:
   * bei OK die Eingabe des Panels, sonst die unveraenderte Anfrage.
   */
  public void dispose()
  {
    try
    {
      if (!bDisposeDone)
      {
        bDisposeDone = true;

        // A confirmed box returns the panel's response; any other close returns the request
        // unchanged.
        if (super.isOkay())
        {
          eaoRiReq.setResponse( esoPnlRi.getResponse() );
        }
        else
        {
          eaoRiReq.setResponse( eaoRiReq.getRequest(null) );
        }
      }
    }
    catch (Exception exD)
    {
      // A failure while storing the response is printed, and the dialog is disposed anyway.
      exD.printStackTrace();
    }

    super.dispose();
  }
}
