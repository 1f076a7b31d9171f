package de.pririria.pack.eso;

import de.pririria.pack.emu.EMU_PackInfo;

import java.awt.Frame;

import javax.swing.JDialog;

/**
 * Zeigt eine "About"-Information als extra-Dialog ueber ein Packet ...
 * @see ESO_Dlg_Box
 */
/** public-Class**/
public class ESO_Dlg_About extends ESO_Dlg_Box
{

  /** Eigener Ressourcen-Pool **/
  /** Breite eines Panels mit (Nicht eingetragenem) Inhalt **/
  private static final int N_DLG_WIDTH  = ESO_ResTexte.getIntMw("ESO_Dlg_About.INT.LayoutPnlWidth");
  /** Hoehe eines Paneln mit (Nicht eingetragenem) Inhalt **/
  private static final int N_DLG_HEIGHT = ESO_ResTexte.getIntMw("ESO_Dlg_About.INT.LayoutPnlHeight");

  
  /**
   * Constructor
   * @param jDlgParent_asR Javax-Parent
   * @param strTitle_asR Ueberschrift des Dialogs
   */
  public ESO_Dlg_About(JDialog jDlgParent_asR, String strTitle_asR)
  {
    // Only the OK button is shown, because ESO_Dlg_Box hides any button whose caption is null.
    super(jDlgParent_asR, new ESO_Pnl_About(), strTitle_asR, ESO_Ui_Controller.getStrButOk(), null, null);
    ((ESO_JPanel)getPanToShow()).setCParent(jDlgParent_asR);
    if ( (0<N_DLG_WIDTH)
    &&   (0<N_DLG_HEIGHT) )
    {
      // Resource sizes of 0 or less keep the size from pack() in the superclass.
      this.setSize(N_DLG_WIDTH, N_DLG_HEIGHT);
    }
    // Modal, so setVisible(true) blocks the caller until the dialog is closed.
    this.setModal(true);  
  }  /* End of constructor */
  
  
  /**
   * Constructor
   * @param frParent_asR AWT-Parent
   * @param strTitle_asR Ueberschrift des Dialogs
   */
  public ESO_Dlg_About(Frame frParent_asR, String strTitle_asR)
  {
    // Same setup as the JDialog form, with an AWT Frame as owner.
    super(frParent_asR, new ESO_Pnl_About(), strTitle_asR, ESO_Ui_Controller.getStrButOk(), null, null);
    ((ESO_JPanel)getPanToShow()).setCParent(frParent_asR);
    if ( (0<N_DLG_WIDTH)
    &&   (0<N_DLG_HEIGHT) )
    {
      this.setSize(N_DLG_WIDTH, N_DLG_HEIGHT);
    }
    this.setModal(true);  
  }  /* End of constructor */


  /**
   * Liste der Packeteninformationen
   */
  public EMU_PackInfo[] getPackList()
  {
    // All accessors forward to the panel created in the constructor; after setPanToShow with
    // another panel type this cast throws ClassCastException.
    return ((ESO_Pnl_About)getPanToShow()).getPackList();
  }


  /**
   * Liste der Packeteninformationen
   * @param packList_asR Liste der Packeteninformationen
   */
   public void setPackList(EMU_PackInfo[] packList_asR)
   {
     ((ESO_Pnl_About)getPanToShow()).setPackList(packList_asR);
   }


   /**
    * Text-Teil oben (fuer Ueberschrift etc.)
    */   
   public String getStrTopText()
   {
     return ((ESO_Pnl_About)getPanToShow()).getStrTopText();
   }


   /**
    * Text-Teil oben (fuer Ueberschrift etc.)
    * @param strNew_asR Text
    */
   public void setStrTopText(String strNew_asR)
   {
     ((ESO_Pnl_About)getPanToShow()).setStrTopText(strNew_asR);
   }


   /**
    * Text-Teil oben (fuer Ueberschrift etc.)
    * @param urlNew_asR URL, auf der Text ermittelt wird
    */   
   public void setUrlTopText(java.net.URL urlNew_asR)
   {
     ((ESO_Pnl_About)getPanToShow()).setUrlTopText(urlNew_asR);
   }
   
   
   /**
    * Text-Teil unten
    */   
   public String getStrBottomText()
   {
     return ((ESO_Pnl_About)getPanToShow()).getStrBottomText();
   }


   /**
    * Text-Teil unten
    * @param strNew_asR Text
    */
   public void setStrBottomText(String strNew_asR)
   {
     ((ESO_Pnl_About)getPanToShow()).setStrBottomText(strNew_asR);
   }


   /**
    * Text-Teil unten
    * @param urlNew_asR URL fuer Text-Teil unten
    */
   public void setUrlBottomText(java.net.URL urlNew_asR)
   {
     ((ESO_Pnl_About)getPanToShow()).setUrlBottomText(urlNew_asR);
   }


   /**
    * ImageIcon unten
    */
   public String getStrBottomIcon()
   {
     return((ESO_Pnl_About)getPanToShow()).getStrBottomIcon();
   }


   /**
    * ImageIcon unten
    * @param  strNew_asR Icon
    */
   public void setStrBottomIcon(String strNew_asR)
   {
     ((ESO_Pnl_About)getPanToShow()).setStrBottomIcon(strNew_asR);
   }


   /**
    * ImageIcon unten per URL
    * @param urlNew_asR URL fuer Icon unten
    */
   public void setUrlBottomIcon(java.net.URL urlNew_asR)
   {
     ((ESO_Pnl_About)getPanToShow()).setUrlBottomIcon(urlNew_asR);
   }
   

   /**
    * ImageIcon
    */
   public String getStrTopIcon()
   {
     return ((ESO_Pnl_About)getPanToShow()).getStrTopIcon();
   }


   /**
    * ImageIcon
    * @param strNew_asR Icon
    */
   public void setStrTopIcon(String strNew_asR)
   {
     ((ESO_Pnl_About)getPanToShow()).setStrTopIcon(strNew_asR);
   }


   /**
    * ImageIcon oben per URL
    * @param urlNew_asR URL fuer ImageIcon oben
    */   
   public void setUrlTopIcon(java.net.URL urlNew_asR)
   {   
     ((ESO_Pnl_About)getPanToShow()).setUrlTopIcon(urlNew_asR);
   }


 }
