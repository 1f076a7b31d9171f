package de.aldavel.apps.alg.client;

import de.pririria.pack.eso.ESO_JDialog;
import de.pririria.pack.eso.ESO_JTree;
import de.pririria.pack.eso.ESO_K2P_Ui_Properties;
import de.pririria.pack.eso.ESO_Mtr_TreeCellRenderer;
import de.pririria.pack.eso.ESO_Pnl_Comment;
import de.pririria.pack.eso.ESO_Pnl_Properties;
import de.pririria.pack.eso.ESO_ResTexte;
import de.pririria.pack.eso.ESO_TreeModel;

import java.awt.Color;
import java.awt.Frame;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * Properties dialog with a tree of property nodes that is rebuilt from the main context each time
 * setAlgKtxt is called.
 */
public class ALG_Dlg_Properties extends ESO_JDialog{
  /** Conventional reference to this dialog */
  private ALG_Dlg_Properties thisDialog  = this;
  /** Panel containing controls and sub-dialogs */
  private ESO_Pnl_Properties esoPnlProp = null;
  /** EspUi_K2proxy */
  private ESO_K2P_Ui_Properties esoK2pUiProps = null;
  /** ALG_K2proxy for the Tdata properties */
  private ALG_K2P_Tdata algK2pTdata = null;
  /** ALG_K2proxy for the Lgang properties */
  private ALG_K2P_Lgang algK2pLgang = null;
  /** JTree for the properties panel */
  private ESO_JTree eTree = null;
  /** Model for the JTree */
  private ESO_TreeModel eTm = null;
  /** Parent frame */
  private Frame frParent = null;
  /** String for the window title */
  private String strTitel = null;
  /** Reference to the main context */
  private ALG_MainKtxt algKtxt = null;

  public ALG_Dlg_Properties() {
    super();
    initialize();
  }

  public ALG_Dlg_Properties(ALG_MainKtxt algKtxt_asR, Frame frParent_asR, String strTitel_asR){
    super(frParent_asR);
    super.setTitle(strTitel_asR);
    frParent = frParent_asR;
    // The dialog keeps its own String instance of the title, separate from the one handed to
    // setTitle.
    strTitel = new String(strTitel_asR);
    // The context must be set before initialize, so the tree already exists when getJContentPane
    // creates the panel and attaches it.
    setAlgKtxt(algKtxt_asR);
    initialize();
  }
  /**
   * Returns the parent frame.
   * @return java.awt.Frame
   */
  public Frame getFrParent(){
    return frParent;
  }
  /**
   * @return de.aldavel.apps.alg.client.ALG_MainKtxt
   */
  public ALG_MainKtxt getAlgKtxt(){
    return algKtxt;
  }
  /**
   * Sets the context and rebuilds the properties tree.
   * @param algKtxt_asR de.aldavel.apps.alg.client.ALG_MainKtxt
   */
  public void setAlgKtxt(ALG_MainKtxt algKtxt_asR) {
    // Each call throws away the previous tree and builds a new one. algKtxt must not be null,
    // because clKtxt.nRange is read from it.
    algKtxt = algKtxt_asR;
    /* Create the JTree on the left side of the window */
    eTree = new ESO_JTree();
    eTree.setCellRenderer(new ESO_Mtr_TreeCellRenderer());
    /* Create the Tree root */
    eTm = new ESO_TreeModel();
    eTm.setEsoTreeParent(null);
    /* Init the payload */
    eTm.setObjPayload(new ALG_K2P_Root(algKtxt, eTm));
    /* Layer 2 nodes */
    Vector vHlp = new Vector();
    // With nRange 3 the Tdata node is left out. algK2pTdata then keeps whatever it held before,
    // which is null on the first call.
    if(3!=algKtxt.clKtxt.nRange){
      algK2pTdata = new ALG_K2P_Tdata(algKtxt, eTree);
      vHlp.add(algK2pTdata.getEsoTreeModel(eTm));
    }
    // The order of the children vector fixes the tree order: Tdata, Lgang, AppServ, UI properties.
    algK2pLgang = new ALG_K2P_Lgang(algKtxt, eTree);
    vHlp.add(algK2pLgang.getEsoTreeModel(eTm));
    /* ApplicationServer node is omitted when nRange is 3 */
    if(3!=algKtxt.clKtxt.nRange){
      ESO_TreeModel eTmHlp = new ESO_TreeModel();
      eTmHlp.setEsoTreeParent(eTm);
      eTmHlp.setObjPayload(new ALG_K2P_AppServ(algKtxt, eTm));
      vHlp.add(eTmHlp);
    }
    /* Add an EspUi_K2proxy */
    esoK2pUiProps = new ESO_K2P_Ui_Properties();
    vHlp.add(esoK2pUiProps.getEsoTreeModel(eTm));
    eTm.setVChildren(vHlp);
    eTree.setEsoTmRoot(eTm);
    // On the call from the constructor the panel does not exist yet; getJContentPane attaches the
    // tree later. Later calls hand the new tree to the existing panel.
    if(esoPnlProp!=null) esoPnlProp.setEsoTree(eTree);
  }
  /**
   * Returns the stored title string.
   * @return java.lang.String
   */
  public String getStrTitel(){
    return strTitel;
  }
  /**
   * Sets the stored title string.
   * @param strTitel_asR String
   */
  public void setStrTitel(String strTitel_asR){
    strTitel = new String(strTitel_asR);
  }
  /**
   * Returns the properties panel.
   * @return de.pririria.pack.eso.ESO_Pnl_Properties
   */
  public ESO_Pnl_Properties getEsoPnlProp(){
    return esoPnlProp;
  }
  /**
   * Updates some UI elements independent of the UI specific interface.
   * @param nIdChanged int
   * @param objNew Object
   */
  public void updateEsoUi(final int nIdChanged, Object objNew){
    // Only id 1 is handled, and for it objNew must be a Color, otherwise the cast throws
    // ClassCastException.
    if(1==nIdChanged)  setBackground((Color)objNew);
  }
  /**
   * This method initializes this
   *
   */
  private void initialize() {
    this.setSize(763, 541);
    this.setContentPane(getJContentPane());
    // Apply has no effect here. Ok and Cancel both just dispose the dialog.
    esoPnlProp.addPropertyChangeListener(
      new java.beans.PropertyChangeListener() {
        public void propertyChange(java.beans.PropertyChangeEvent e) {
          if("ESO_Pnl_Properties.But.Apply".equals(e.getPropertyName())){
          }
          if("ESO_Pnl_Properties.But.Ok".equals(e.getPropertyName())){
            try{
              thisDialog.dispose();
            }catch(Exception ee){
              ee.printStackTrace();
            }
          }
          if("ESO_Pnl_Properties.But.Cancel".equals(e.getPropertyName())){
            try{
              thisDialog.dispose();
            }catch(Exception ee){
              ee.printStackTrace();
            }
          }
        }
      });
    this.addWindowListener(
      new java.awt.event.WindowListener(){
        public void windowActivated(java.awt.event.WindowEvent e){
          /* ignore */
        }
        // The panel's pixel positions are stored under the same keys that getJContentPane reads,
        // so the layout is restored the next time the dialog is created.
        public void windowClosed(java.awt.event.WindowEvent e){
          ESO_ResTexte.updateResDyn("ALG_Dlg_Properties.INT.PixelPosAreaRem",
                                    new Integer(esoPnlProp.getNPixelPosAreaRem()));
          ESO_ResTexte.updateResDyn("ALG_Dlg_Properties.INT.PixelPosAreaTree",
                                    new Integer(esoPnlProp.getNPixelPosAreaTree()));
        }
        public void windowClosing(java.awt.event.WindowEvent e){
          /* ignore */
        }
        public void windowDeactivated(java.awt.event.WindowEvent e){
          /* ignore */
        }
        public void windowIconified(java.awt.event.WindowEvent e){
          /* ignore */
        }
        public void windowDeiconified(java.awt.event.WindowEvent e){
          /* ignore */
        }
        public void windowOpened(java.awt.event.WindowEvent e){
          /* ignore */
        }
      }
    );
    if(algKtxt!=null)
      esoPnlProp.setEsoHelpDlg(algKtxt.emuDlgHelp,
                               "STR_HLP_ALG_Dlg_Properties",
                               true);
  }
  /**
   * This method initializes jContentPane
   *
   * @return javax.swing.JPanel
   */
  private JPanel getJContentPane() {
    // The panel is built only once, so the resource texts and pixel positions are read only on
    // first creation.
    if(esoPnlProp==null){
      esoPnlProp = new ESO_Pnl_Properties(frParent);
      ( (ESO_Pnl_Comment)esoPnlProp.getJPanNorth()).setStrComment(ESO_ResTexte.
          getStringMw(
          "ALG_Dlg_Properties.STR.MainComment"));
      ( (ESO_Pnl_Comment) esoPnlProp.getJPanPropComment()).setStrComment(
          ESO_ResTexte.getStringMw(
          "ALG_Dlg_Properties.STR.ToDoComment"));
      esoPnlProp.setNPixelPosAreaRem(ESO_ResTexte.getIntMw(
          "ALG_Dlg_Properties.INT.PixelPosAreaRem"));
      esoPnlProp.setNPixelPosAreaTree(ESO_ResTexte.getIntMw(
          "ALG_Dlg_Properties.INT.PixelPosAreaTree"));
    }
    // eTm is still null when setAlgKtxt has not run (default constructor), and then no tree is
    // attached.
    if(eTm!=null){
      esoPnlProp.setEsoTree(eTree);
    }
    return esoPnlProp;
  }
}
