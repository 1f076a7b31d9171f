package de.pririria.pack.eso;

import de.pririria.pack.emu.EMU_IfaChooser;
import de.pririria.pack.emu.EMU_IfaChooserFilter;
import de.pririria.pack.emu.EMU_IfaChooserNew;

import java.awt.Color;
import java.awt.Frame;

import javax.swing.Icon;
import javax.swing.JDialog;

/**
 * Small dialog window containing a chooser in extended panel.
 *
 */
public class ESO_Dlg_Chooser extends ESO_Dlg_Box
{

   /**
    * Panel to show.
    *
    */
   private ESO_Pnl_Chooser esoPnlChooser = null;



   /**
    * <code>
    * See ESO_Pnl_Chooser, 
    * </code>
    */
   public ESO_Dlg_Chooser(Frame frParent,
                          EMU_IfaChooser objSrc_asRef,
                          String strStartOrt_asRef,
                          String strDlgTitle_asR) {
      // The panel must be built inside the super call, because no statement may come before it;
      // the field is filled from getPanToShow afterwards.
      super(frParent,
            new ESO_Pnl_Chooser(strStartOrt_asRef, objSrc_asRef),
            strDlgTitle_asR,
            ESO_Ui_Controller.getStrButApply(),
            ESO_Ui_Controller.getStrButReject(),
            null);
      // This cast holds because both constructors hand an ESO_Pnl_Chooser to super.
      esoPnlChooser = (ESO_Pnl_Chooser)super.getPanToShow();
      // The dialog listens to the panel's property changes; the listener methods come from
      // ESO_Dlg_Box.
      esoPnlChooser.addPropertyChangeListener(this);
   }

   /**
    * <code>
    * See ESO_Pnl_Chooser, 
    * </code>
    */
   public ESO_Dlg_Chooser(JDialog jDlgParent,
                          EMU_IfaChooser objSrc_asRef,
                          String strStartOrt_asRef,
                          String strDlgTitle_asR) {
      super(jDlgParent,
            new ESO_Pnl_Chooser(strStartOrt_asRef, objSrc_asRef),
            strDlgTitle_asR,
            ESO_Ui_Controller.getStrButApply(),
            ESO_Ui_Controller.getStrButReject(),
            null);
      // Same cast and registration as in the Frame constructor.
      esoPnlChooser = (ESO_Pnl_Chooser)super.getPanToShow();
      esoPnlChooser.addPropertyChangeListener(this);
   }


   
   /**
    * <code>
    * Gets the 'manualEdit' state of the panel.
    * </code>
    */
   public boolean isManualEdit() { return esoPnlChooser.isManualEdit(); }

   /**
    * <code>
    * Sets 'manualEdit' for 'manual-edit'-switch. 
    * This forces the manual editing and completely inhibits auto-fill.
    * 
    * </code>
    */
   public void setManualEdit(boolean bNew_asV) { esoPnlChooser.setManualEdit(bNew_asV); }

   /**
    * The getters and setters below only delegate to the panel; the dialog keeps no copy of these
    * values.
    */
   public String getChoosedDir() { return esoPnlChooser.getChoosedDir(); }

   public String getChoosedFile() { return esoPnlChooser.getChoosedFile(); }

   /**
    * The full path comes from the panel's getResult, not from joining dir and file here.
    */
   public String getChoosedPath() { return esoPnlChooser.getResult(); }
   
   /**
    * <code>
    * Dialog to get a name for a new directory.
    * 
    * </code>
    */
   public void setNewDirChooser(EMU_IfaChooserNew objNew_asR) { esoPnlChooser.setNewDirChooser(objNew_asR); }

   public EMU_IfaChooserNew getNewDirChooser() { return esoPnlChooser.getNewDirChooser(); }

   /**
    * <code>
    * Retrieves chooser instance used.
    * 
    * </code>
    */
   public EMU_IfaChooser getChooser() { return  esoPnlChooser.getChooser(); }

   /**
    * <code>
    * Icon for 'up' to show in chooser.
    * 
    * </code>
    */
   public void setIcoUp(Icon icoNew_asR) { esoPnlChooser.setIcoUp(icoNew_asR); }

   public Icon getIcoUp() { return esoPnlChooser.getIcoUp(); }

   /**
    * <code>
    * Icon for 'root' to show in tree.
    * 
    * </code>
    */
   public void setIcoRoot(Icon icoNew_asR) { esoPnlChooser.setIcoRoot(icoNew_asR); }

   public Icon getIcoRoot() { return esoPnlChooser.getIcoRoot(); }

   /**
    * <code>
    * Icon for normal, non-empty directories to show in tree.
    * 
    * </code>
    */
   public void setIcoNode(Icon icoNew_asR) { esoPnlChooser.setIcoNode(icoNew_asR); }

   public Icon getIcoNode() { return esoPnlChooser.getIcoNode(); }

   /**
    * <code>
    * Icon for empty directories/leafs to show in tree.
    * This are directories w/o child-dirs but may containing files.
    * 
    * </code>
    */
   public void setIcoLeaf(Icon icoNew_asR) { esoPnlChooser.setIcoLeaf(icoNew_asR); }

   public Icon getIcoLeaf() { return esoPnlChooser.getIcoLeaf(); }

   /**
    * <code>
    * Set foreground color of normal view for chooser to show.
    * 
    * </code>
    */
   public void setColFgNorm(Color colNew_asR) { esoPnlChooser.setColFgNorm(colNew_asR); }

   public Color getColFgNorm() { return esoPnlChooser.getColFgNorm(); }

   /**
    * <code>
    * Set background color of normal view for chooser to show.
    * 
    * </code>
    */
   public void setColBgNorm(Color colNew_asR) { esoPnlChooser.setColBgNorm(colNew_asR); }

   public Color getColBgNorm() { return esoPnlChooser.getColBgNorm(); }

   /**
    * <code>
    * Set foreground color of table text to show for selected cells.
    * 
    * </code>
    */
   public void setColFgSel(Color colNew_asR) { esoPnlChooser.setColFgSel(colNew_asR); }

   public Color getColFgSel() { return esoPnlChooser.getColFgSel(); }

   /**
    * <code>
    * Set background color of table to show for selected cells.
    * 
    * </code>
    */
   public void setColBgSel(Color colNew_asR) { esoPnlChooser.setColBgSel(colNew_asR); }

   public Color getColBgSel() { return esoPnlChooser.getColBgSel(); }

   /**
    * <code>
    * Set foreground color of table text to show for selected nodes.
    * 
    * </code>
    */
   public void setColFgSelNode(Color colNew_asR) { esoPnlChooser.setColFgSelNode(colNew_asR); }

   public Color getColFgSelNode() { return esoPnlChooser.getColFgSelNode(); }

   /**
    * <code>
    * Set background color of table to show for selected nodes.
    * 
    * </code>
    */
   public void setColBgSelNode(Color colNew_asR) { esoPnlChooser.setColBgSelNode(colNew_asR); }

   public Color getColBgSelNode() { return esoPnlChooser.getColBgSelNode(); }

   /**
    * <code>
    * Adds a filter to the chooser.
    * See also: 'setColFgSelNode'
    *           'setColBgSelNode'
    * 
    * </code>
    */
   public void addFilter(EMU_IfaChooserFilter objNew_asR) { esoPnlChooser.addFilter(objNew_asR); }

} // end of ESO_Dlg_Chooser
