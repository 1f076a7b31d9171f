/*
 * Exposes the three user interface fonts held in ESO_Ui_Controller to the generic property editor,
 * in the index order label, button, headline. getPropsFromObj pairs each current font with the
 * controller's default and records the vector size, and setPropsIntoObj writes fonts back only
 * when the incoming vector has that size.
 */
package de.pririria.pack.eso;

import de.pririria.pack.eao.EAO_PropEntry;

import java.awt.Font;
import java.util.Vector;

// ---------------------------------------------------------------------------
/**
 * Klasse 2 PropEditor Definitionen nutzerspezifischer Schriften<br />
 */
// ---------------------------------------------------------------------------

public class ESO_K2P_Ui_PropFonts extends ESO_PropertySet {

  // -- private
  private Vector vUiFont  = new Vector();
  /**
   * Stays 0 until getPropsFromObj runs, and is 3 afterwards.
   */
  private int    nVecSize = 0;

  // ---------------------------------------------------------------------------
  /**
   * Konst, Default.
   */
  // ---------------------------------------------------------------------------

  public ESO_K2P_Ui_PropFonts() {
    super(ESO_ResTexte.getStringMw("ESO_K2P_Ui_PropFonts.STR.TreeTextFont"),
          ESO_ResTexte.getIconMw("ESO_K2P_Ui_PropFonts.STR.TreeIconFont"),
          ESO_ResTexte.getStringMw("ESO_K2P_Ui_PropFonts.STR.MsgTextFont"));
    // A failure to build the editor is only printed, and the object is still created.
    try {
      esoPropsEditor = new ESO_Pnl_PropEditor();
    }
    catch (Exception eArg) {
      eArg.printStackTrace();
    }
  }

  // ---------------------------------------------------------------------------
  /**
   * Vector fuellen.
   *
   * @return      Vector
   */
  // ---------------------------------------------------------------------------

  public Vector getPropsFromObj() throws Exception {
    // Defaults come from the controller's default getters, not from ESO_Finals as for colours and
    // texts.
    vUiFont = new Vector();

    vUiFont.add(new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_Ui_PropFonts.STR.Font4text"),
                                  ESO_Ui_Controller.getFntLabel(),
                                  ESO_Ui_Controller.getFntLabelDefault(),
                                  false));
    vUiFont.add(new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_Ui_PropFonts.STR.Font4button"),
                                  ESO_Ui_Controller.getFntButton(),
                                  ESO_Ui_Controller.getFntButtonDefault(),
                                  false));
    vUiFont.add(new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_K2P_Ui_PropFonts.STR.Font4headline"),
                                  ESO_Ui_Controller.getFntHeadline(),
                                  ESO_Ui_Controller.getFntHeadlineDefault(),
                                  false));

    // Records 3, the size setPropsIntoObj requires.
    nVecSize = vUiFont.size();
    return vUiFont;
  }

  // ---------------------------------------------------------------------------
  /**
   * aktualisiere Objekt.
   *
   * @param		vNewProps   Vector Referenz
   * @return          boolean si, da ist was zu tun gewesen
   */
  // ---------------------------------------------------------------------------

  public boolean setPropsIntoObj(Vector vNewProps) throws Exception {
    // Only a vector of exactly three entries is applied; indices 0 to 2 map to label, button and
    // headline font, each cast to Font.
    if (vNewProps != null && nVecSize == vNewProps.size()) {
      ESO_Ui_Controller.setFntLabel((Font)((EAO_PropEntry)vNewProps.elementAt(0)).getObjValue());
      ESO_Ui_Controller.setFntButton((Font)((EAO_PropEntry)vNewProps.elementAt(1)).getObjValue());
      ESO_Ui_Controller.setFntHeadline((Font)((EAO_PropEntry)vNewProps.elementAt(2)).getObjValue());
    }
    return false;
  }
}
