/*
 * Panel wrapping a color chooser that edits the color list held in egoBase.oList_Color. Being
 * shown loads that list into the chooser, and being removed writes the chooser's colors back, so
 * edits reach egoBase only on removal. The no-argument constructor builds an empty panel with no
 * chooser or base, and both handlers then do nothing.
 */
package de.pririria.pack.ego;

import de.pririria.pack.emu.EMU_Pnl_ColorChooser;
import de.pririria.pack.eso.ESO_JPanel;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.util.ResourceBundle;

import javax.swing.event.AncestorEvent;

public class EGO_Pnl_PropXtra extends ESO_JPanel implements EGO_Finals
{
  private boolean bIsLife = false;

  private transient ResourceBundle res = null;
  private transient EGO_Base egoBase;
  protected Frame frParent=null;
  private transient EMU_Pnl_ColorChooser emuCol;

  BorderLayout borderLayout1 = new BorderLayout();

  public EGO_Pnl_PropXtra()
  {
    try {
      jbInit();
    }catch(Exception ex) {
              ex.printStackTrace();
    };
  };

  public EGO_Pnl_PropXtra(EGO_Base egoBase_asR, ResourceBundle res_asR,
                          Frame frParent_asR)
  {
    egoBase   =egoBase_asR;
    res       =res_asR;
    frParent  =frParent_asR;
    // Must be set before jbInit, which creates and adds the chooser only when this flag is true.
    bIsLife   =true;
    try {
      jbInit();
    }catch(Exception ex) {
              ex.printStackTrace();
    };
  };


  void this_ancestorAdded(AncestorEvent e)
  {
    if (egoBase!=null)
      emuCol.setEmuColors(egoBase.oList_Color);
  };
  /**
   * Copies the chooser's current colors back into the shared base list so other users of egoBase
   * see the edits.
   */
  void this_ancestorRemoved(AncestorEvent e)
  {
    if (egoBase!=null)
      egoBase.oList_Color=emuCol.getEmuColors();
  };

  private void jbInit() throws Exception
  {
    this.addAncestorListener(new EGO_Pnl_PropXtra_this_ancestorAdapter(this));
    this.setLayout(borderLayout1);
    if (bIsLife)
    {
      emuCol=new EMU_Pnl_ColorChooser(egoBase.oList_Color
                                    , frParent);
      this.add(emuCol,  BorderLayout.CENTER);
      setName("Extras");
      updateScreen();
    };
  };

  private void updateScreen()
  {
  };
}
