/*
 * Exposes the user interface colours held in ESO_Ui_Controller to the generic property editor and
 * writes edited colours back. getPropsFromObj reads seventeen current colours, each paired with
 * its default from ESO_Finals, into a new vector and records its size. setPropsIntoObj accepts
 * only a vector of exactly that size and sets each colour from the entry at the same index. The
 * index order in both methods must therefore stay in step: global background, then headline,
 * remark text, editable, not editable, selected, focus, enabled and disabled, each background
 * before foreground.
 */
package de.pririria.pack.eso;

import de.pririria.pack.eao.EAO_PropEntry;

import java.awt.Color;
import java.util.Vector;

// ---------------------------------------------------------------------------
/**
 * Klasse 2 PropEditor Definitionen nutzerspezifischer Farben<br />
 */
// ---------------------------------------------------------------------------

public class ESO_K2P_Ui_PropColors extends ESO_PropertySet {

  // -- private
  private Vector vUiColor = new Vector();
  /**
   * Size of the last vector built; it is 0 until getPropsFromObj has run, and setPropsIntoObj
   * compares the incoming size against it.
   */
  private int nVecSize = 0;

  // ---------------------------------------------------------------------------
  /**
   * Konst, Default.
   */
  // ---------------------------------------------------------------------------

  public ESO_K2P_Ui_PropColors() {
    // Tree text, tree icon and message text come from resource keys of this class, not from any
    // colour value.
    super(
        ESO_ResTexte.getStringMw("ESO_K2P_Ui_PropColors.STR.TreeTextColor"),
        ESO_ResTexte.getIconMw(
            "ESO_K2P_Ui_PropColors.STR.TreeIconColor"),
        ESO_ResTexte.getStringMw("ESO_K2P_Ui_PropColors.STR.MsgTextColor") );
    // An editor construction failure is only printed; the object is still created without an
    // assigned editor.
    try {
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
    // A new vector on each call, so a vector handed out earlier is not changed by later reads.
    vUiColor = new Vector();

    // Each entry holds a label, the current colour from ESO_Ui_Controller and the fallback from
    // ESO_Finals; index 0 here is read back as index 0 in setPropsIntoObj.
    vUiColor.add(
        new EAO_PropEntry(
            ESO_ResTexte.getStringMw(
                "ESO_K2P_Ui_PropColors.STR.BgColGlobal"),
            ESO_Ui_Controller.getColBgGlobal(),
            ESO_Finals.COL_BG_GLOBAL_DEFAULT,
            false));
    vUiColor.add(
        new EAO_PropEntry(
            ESO_ResTexte.getStringMw(
                "ESO_K2P_Ui_PropColors.STR.BgColHeadline"),
            ESO_Ui_Controller.getColBgHeadline(),
            ESO_Finals.COL_BG_HEADLINE_DEFAULT,
            false));
    vUiColor.add(
        new EAO_PropEntry(
            ESO_ResTexte.getStringMw(
                "ESO_K2P_Ui_PropColors.STR.FgColHeadline"),
            ESO_Ui_Controller.getColFgHeadline(),
            ESO_Finals.COL_FG_HEADLINE_DEFAULT,
            false));
    vUiColor.add(
        new EAO_PropEntry(
            ESO_ResTexte.getStringMw(
                "ESO_K2P_Ui_PropColors.STR.BgColRemText"),
            ESO_Ui_Controller.getColBgRemText(),
            ESO_Finals.COL_BG_REMTEXT_DEFAULT,
            false));
    vUiColor.add(
        new EAO_PropEntry(
            ESO_ResTexte.getStringMw(
                "ESO_K2P_Ui_PropColors.STR.FgColRemText"),
            ESO_Ui_Controller.getColFgRemText(),
            ESO_Finals.COL_FG_REMTEXT_DEFAULT,
            false));
    vUiColor.add(
        new EAO_PropEntry(
            ESO_ResTexte.getStringMw(
                "ESO_K2P_Ui_PropColors.STR.BgColEditable"),
            ESO_Ui_Controller.getColBgEditable(),
            ESO_Finals.COL_BG_EDITABLE_DEFAULT,
            false));
    vUiColor.add(
        new EAO_PropEntry(
            ESO_ResTexte.getStringMw(
                "ESO_K2P_Ui_PropColors.STR.FgColEditable"),
            ESO_Ui_Controller.getColFgEditable(),
            ESO_Finals.COL_FG_EDITABLE_DEFAULT,
            false));
    vUiColor.add(
        new EAO_PropEntry(
            ESO_ResTexte.getStringMw(
                "ESO_K2P_Ui_PropColors.STR.BgColNotEditable"),
            ESO_Ui_Controller.getColBgNotEditable(),
            ESO_Finals.COL_BG_NOTEDITABLE_DEFAULT,
            false));
    vUiColor.add(
        new EAO_PropEntry(
            ESO_ResTexte.getStringMw(
                "ESO_K2P_Ui_PropColors.STR.FgColNotEditable"),
            ESO_Ui_Controller.getColFgNotEditable(),
            ESO_Finals.COL_FG_NOTEDITABLE_DEFAULT,
            false));
    // Indices 9 and 10 use the IsSelected getters, and setPropsIntoObj writes them back through
    // the matching IsSelected setters.
    vUiColor.add(
        new EAO_PropEntry(
            ESO_ResTexte.getStringMw(
                "ESO_K2P_Ui_PropColors.STR.BgColSelected"),
            ESO_Ui_Controller.getColBgIsSelected(),
            ESO_Finals.COL_BG_ISSELECTED_DEFAULT,
            false));
    vUiColor.add(
        new EAO_PropEntry(
            ESO_ResTexte.getStringMw(
                "ESO_K2P_Ui_PropColors.STR.FgColSelected"),
            ESO_Ui_Controller.getColFgIsSelected(),
            ESO_Finals.COL_FG_ISSELECTED_DEFAULT,
            false));
    vUiColor.add(
        new EAO_PropEntry(
            ESO_ResTexte.getStringMw(
                "ESO_K2P_Ui_PropColors.STR.BgColHasFocus"),
            ESO_Ui_Controller.getColBgHasFocus(),
            ESO_Finals.COL_BG_HASFOCUS_DEFAULT,
            false));
    vUiColor.add(
        new EAO_PropEntry(
            ESO_ResTexte.getStringMw(
                "ESO_K2P_Ui_PropColors.STR.FgColHasFocus"),
            ESO_Ui_Controller.getColFgHasFocus(),
            ESO_Finals.COL_FG_HASFOCUS_DEFAULT,
            false));
    vUiColor.add(
        new EAO_PropEntry(
            ESO_ResTexte.getStringMw(
                "ESO_K2P_Ui_PropColors.STR.BgColEnabled"),
            ESO_Ui_Controller.getColBgEnabled(),
            ESO_Finals.COL_BG_ENABLED_DEFAULT,
            false));
    vUiColor.add(
        new EAO_PropEntry(
            ESO_ResTexte.getStringMw(
                "ESO_K2P_Ui_PropColors.STR.FgColEnabled"),
            ESO_Ui_Controller.getColFgEnabled(),
            ESO_Finals.COL_FG_ENABLED_DEFAULT,
            false));
    vUiColor.add(
        new EAO_PropEntry(
            ESO_ResTexte.getStringMw(
                "ESO_K2P_Ui_PropColors.STR.BgColDisabled"),
            ESO_Ui_Controller.getColBgDisabled(),
            ESO_Finals.COL_BG_DISABLED_DEFAULT,
            false));
    vUiColor.add(
        new EAO_PropEntry(
            ESO_ResTexte.getStringMw(
                "ESO_K2P_Ui_PropColors.STR.FgColDisabled"),
            ESO_Ui_Controller.getColFgDisabled(),
            ESO_Finals.COL_FG_DISABLED_DEFAULT,
            false));

    // With all entries added this is 17, the only size setPropsIntoObj will accept.
    nVecSize = vUiColor.size();
    return vUiColor;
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
    // A vector of another size, for example 16 entries, is rejected as a whole, so no colours are
    // applied from a mismatched layout.
    if (vNewProps != null && nVecSize == vNewProps.size()) {
      // Farben umsetzen
      ESO_Ui_Controller.setColBgGlobal(
          (Color) ( (EAO_PropEntry) vNewProps.elementAt(0)).getObjValue());
      // Each cast expects the entry's object value to be a Color, and the order of setters mirrors
      // the order of adds in getPropsFromObj.
      ESO_Ui_Controller.setColBgHeadline(
          (Color) ( (EAO_PropEntry) vNewProps.elementAt(1)).getObjValue());
      ESO_Ui_Controller.setColFgHeadline(
          (Color) ( (EAO_PropEntry) vNewProps.elementAt(2)).getObjValue());
      ESO_Ui_Controller.setColBgRemText(
          (Color) ( (EAO_PropEntry) vNewProps.elementAt(3)).getObjValue());
      ESO_Ui_Controller.setColFgRemText(
          (Color) ( (EAO_PropEntry) vNewProps.elementAt(4)).getObjValue());
      ESO_Ui_Controller.setColBgEditable(
          (Color) ( (EAO_PropEntry) vNewProps.elementAt(5)).getObjValue());
      ESO_Ui_Controller.setColFgEditable(
          (Color) ( (EAO_PropEntry) vNewProps.elementAt(6)).getObjValue());
      ESO_Ui_Controller.setColBgNotEditable(
          (Color) ( (EAO_PropEntry) vNewProps.elementAt(7)).getObjValue());
      ESO_Ui_Controller.setColFgNotEditable(
          (Color) ( (EAO_PropEntry) vNewProps.elementAt(8)).getObjValue());
      ESO_Ui_Controller.setColBgIsSelected(
          (Color) ( (EAO_PropEntry) vNewProps.elementAt(9)).getObjValue());
      ESO_Ui_Controller.setColFgIsSelected(
          (Color) ( (EAO_PropEntry) vNewProps.elementAt(10)).getObjValue());
      ESO_Ui_Controller.setColBgHasFocus(
          (Color) ( (EAO_PropEntry) vNewProps.elementAt(11)).getObjValue());
      ESO_Ui_Controller.setColFgHasFocus(
          (Color) ( (EAO_PropEntry) vNewProps.elementAt(12)).getObjValue());
      ESO_Ui_Controller.setColBgEnabled(
          (Color) ( (EAO_PropEntry) vNewProps.elementAt(13)).getObjValue());
      ESO_Ui_Controller.setColFgEnabled(
          (Color) ( (EAO_PropEntry) vNewProps.elementAt(14)).getObjValue());
      ESO_Ui_Controller.setColBgDisabled(
          (Color) ( (EAO_PropEntry) vNewProps.elementAt(15)).getObjValue());
      // Index 16 is the last entry, matching the recorded size of 17.
      ESO_Ui_Controller.setColFgDisabled(
          (Color) ( (EAO_PropEntry) vNewProps.elementAt(16)).getObjValue());
      // Reached once all seventeen colours have been written to the controller.
      return true;
    }
    // Returns false when no colours were applied.
    return false;
  }
}
