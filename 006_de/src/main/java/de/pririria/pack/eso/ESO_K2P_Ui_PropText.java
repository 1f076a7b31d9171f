/*
 * Exposes the nine button captions held in ESO_Ui_Controller to the generic property editor and
 * writes edited captions back. getPropsFromObj reads each current caption with its default from
 * ESO_Finals into a new vector and records its size. setPropsIntoObj applies the vector only when
 * its size matches, mapping indices 0 to 8 to OK, cancel, apply, default, yes, no, help, load and
 * save. Both methods must keep the same index order.
 */
package de.pririria.pack.eso;

import de.pririria.pack.eao.EAO_PropEntry;

import java.util.Vector;

// ---------------------------------------------------------------------------
/**
 * Klasse 2 PropEditor Definitionen nutzerspezifischer Textstrings<br />
 */
// ---------------------------------------------------------------------------

public class ESO_K2P_Ui_PropText extends ESO_PropertySet {

  // -- private
  private Vector vUiText = new Vector();
  /**
   * Size of the last vector built; it is 0 until getPropsFromObj runs, then 9.
   */
  private int nVecSize = 0;

  // ---------------------------------------------------------------------------
  /**
   * Konst, Default.
   */
  // ---------------------------------------------------------------------------

  public ESO_K2P_Ui_PropText() {
    super(
        ESO_ResTexte.getStringMw("ESO_K2P_Ui_PropText.STR.TreeTextStrings"),
        ESO_ResTexte.getIconMw(
            "ESO_K2P_Ui_PropText.STR.TreeIconStrings"),
        ESO_ResTexte.getStringMw("ESO_K2P_Ui_PropText.STR.MsgTextStrings") );
    try {
      // An editor construction failure is only printed, and the object is still created.
      esoPropsEditor = new ESO_Pnl_PropEditor();
    } catch(Exception eArg) {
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
    // A new vector on each call, so earlier vectors are not changed by later reads.
    vUiText = new Vector();

    // Each entry holds a label, the current caption from ESO_Ui_Controller and the fallback from
    // ESO_Finals.
    vUiText.add(
        new EAO_PropEntry(
            ESO_ResTexte.getStringMw(
                "ESO_K2P_Ui_PropText.STR.OK_Button"),
            ESO_Ui_Controller.getStrButOk(),
            ESO_Finals.STR_BUT_OK_DEFAULT,
            false));
    vUiText.add(
        new EAO_PropEntry(
            ESO_ResTexte.getStringMw(
                "ESO_K2P_Ui_PropText.STR.CANCEL_Button"),
            ESO_Ui_Controller.getStrButCancel(),
            ESO_Finals.STR_BUT_CANCEL_DEFAULT,
            false));
    vUiText.add(
        new EAO_PropEntry(
            ESO_ResTexte.getStringMw(
                "ESO_K2P_Ui_PropText.STR.APPLY_Button"),
            ESO_Ui_Controller.getStrButApply(),
            ESO_Finals.STR_BUT_APPLY_DEFAULT,
            false));
    vUiText.add(
        new EAO_PropEntry(
            ESO_ResTexte.getStringMw(
                "ESO_K2P_Ui_PropText.STR.SET_DEFAULT_Button"),
            ESO_Ui_Controller.getStrButDefault(),
            ESO_Finals.STR_BUT_DEFAULT_DEFAULT,
            false));
    vUiText.add(
        new EAO_PropEntry(
            ESO_ResTexte.getStringMw(
                "ESO_K2P_Ui_PropText.STR.YES_Button"),
            ESO_Ui_Controller.getStrButYes(),
            ESO_Finals.STR_BUT_YES_DEFAULT,
            false));
    vUiText.add(
        new EAO_PropEntry(
            ESO_ResTexte.getStringMw(
                "ESO_K2P_Ui_PropText.STR.NO_Button"),
            ESO_Ui_Controller.getStrButNo(),
            ESO_Finals.STR_BUT_NO_DEFAULT,
            false));
    vUiText.add(
        new EAO_PropEntry(
            ESO_ResTexte.getStringMw(
                "ESO_K2P_Ui_PropText.STR.HELP_Button"),
            ESO_Ui_Controller.getStrButHelp(),
            ESO_Finals.STR_BUT_HELP_DEFAULT,
            false));
    vUiText.add(
        new EAO_PropEntry(
            ESO_ResTexte.getStringMw(
                "ESO_K2P_Ui_PropText.STR.LOAD_Button"),
            ESO_Ui_Controller.getStrButLoad(),
            ESO_Finals.STR_BUT_LOAD_DEFAULT,
            false));
    vUiText.add(
        new EAO_PropEntry(
            ESO_ResTexte.getStringMw(
                "ESO_K2P_Ui_PropText.STR.SAVE_Button"),
            ESO_Ui_Controller.getStrButSave(),
            ESO_Finals.STR_BUT_SAVE_DEFAULT,
            false));

    // With all nine captions added this records 9, the only size setPropsIntoObj accepts.
    nVecSize = vUiText.size();
    return vUiText;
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
    // A vector of another size, or a null one, is skipped entirely, so captions are never taken
    // from a mismatched layout.
    if (vNewProps != null && nVecSize == vNewProps.size()) {
      // Strings umsetzen
      ESO_Ui_Controller.setStrButOk(
          (String) ( (EAO_PropEntry) vNewProps.elementAt(0)).getObjValue());
      // Each cast expects the entry's object value to be a String, and setter order mirrors the
      // order of adds above.
      ESO_Ui_Controller.setStrButCancel(
          (String) ( (EAO_PropEntry) vNewProps.elementAt(1)).getObjValue());
      ESO_Ui_Controller.setStrButApply(
          (String) ( (EAO_PropEntry) vNewProps.elementAt(2)).getObjValue());
      ESO_Ui_Controller.setStrButDefault(
          (String) ( (EAO_PropEntry) vNewProps.elementAt(3)).getObjValue());
      ESO_Ui_Controller.setStrButYes(
          (String) ( (EAO_PropEntry) vNewProps.elementAt(4)).getObjValue());
      ESO_Ui_Controller.setStrButNo(
          (String) ( (EAO_PropEntry) vNewProps.elementAt(5)).getObjValue());
      ESO_Ui_Controller.setStrButHelp(
          (String) ( (EAO_PropEntry) vNewProps.elementAt(6)).getObjValue());
      ESO_Ui_Controller.setStrButLoad(
          (String) ( (EAO_PropEntry) vNewProps.elementAt(7)).getObjValue());
      // Index 8, the save caption, is the last entry of the nine.
      ESO_Ui_Controller.setStrButSave(
          (String) ( (EAO_PropEntry) vNewProps.elementAt(8)).getObjValue());
    }
    return false;
  }
}
