/*
 * Serves the string array of an EAO_PropEntry through EMU_IfaChooser as a flat, one-level list.
 * The constructor copies the values only when the entry id matches a resource text, then picks a
 * default choice. Any other id, or any failure, leaves an empty list with "-?-" chosen. getSubTree
 * returns every entry whatever the start object, and the navigation methods report no parent, no
 * roots and leaves only.
 */
package de.pririria.pack.emu;

import de.pririria.pack.eao.EAO_PropEntry;
import de.pririria.pack.eao.EAO_ResTexte;

import java.util.Vector;

/**
 * Diese Klasse bietet, analog zum LocFileChooser, die String-Liste eines
 * EAO_PropEntry als flache Auswahlliste an.
 */
public class EMU_IfaChooserAdapter implements EMU_IfaChooser {
  //* FINALS
  private static final String STR_SEPARATOR   = "\u00ff";


  //* MEMBER
  private EAO_PropEntry    eaoPeDatabase       = null;
  /**
   * Filled once by the constructor; nSize always equals its length.
   */
  private Object[]         objArrDatabase      = null;
  private int              nSize               = 0;
  /**
   * Both start out as the same default object; setChoosed later changes only objChoosed.
   */
  private EMU_ObjChooser   objChoosed          = null;
  private EMU_ObjChooser   objCurrent          = null;


  /**
   * Erzeuge eine Wrapper-Objekt für den EMU_IfaChooser.
   *
   * @param eaoPeDatabase_ Der Eintrag, der die Auswahlliste liefert.
   * @throws NullPointerException Wenn eaoPeDatabase_ null ist.
   */
  public EMU_IfaChooserAdapter(final EAO_PropEntry eaoPeDatabase_)  {
    super();

    if ( eaoPeDatabase_ == null ) {
      throw new NullPointerException(); // Hat keinen Sinn, da es keine Daten gibt.
    }

    eaoPeDatabase = eaoPeDatabase_;

    // getStrId() must return non-null, since equalsIgnoreCase is called on it outside the try
    // block.
    final String strId = eaoPeDatabase.getStrId();

    // The id is compared case-insensitively with a text from the resources; for any other id the
    // constructor goes straight to the fallback below.
    if ( strId.equalsIgnoreCase( EAO_ResTexte.getStringMw("EAO_Obis.STR.ReqInputFromStrList") ) ) {
      try {
        // The value must be a String[]; a ClassCastException is caught below and leads to the
        // fallback.
        String[] strList = (String[])eaoPeDatabase.getObjValue();
        nSize = strList.length;

        // Standard-Schleife
        objArrDatabase = new Object[nSize];

        for (int n = 0; n < nSize; n++) {
          objArrDatabase[n] = strList[n];
        }

        // Default
        String strDefault = null;

        // Default lookup order: first element of a String[] default, then the default as a plain
        // String, then the middle entry.
        try {
          strList = (String[])eaoPeDatabase.getObjValueDefault();
          strDefault = strList[0];
        }
        catch (Exception excpt) {
        }

        if ( null == strDefault ) {
          try {
            strDefault = (String)eaoPeDatabase.getObjValueDefault();
          }
          catch (Exception excpt) {
          }
        }

        if ( null == strDefault ) {
          // Middle entry: index 2 for both 5 and 4 entries. With 0 entries the index is out of
          // bounds, and the outer catch leads to the fallback.
          strDefault = objArrDatabase[ nSize/2 ].toString();
        }

        // The default text is not checked against the list entries.
        objChoosed = new EMU_ObjChooser(strDefault, true);
        objCurrent = objChoosed;

        return; //=== - N O R M A L

        } catch (Exception excpt) {
          excpt.printStackTrace();
        }
    }


    // * Errorsituation
    objArrDatabase = new Object[0];
    // Fallback used for a non-matching id or any failure above.
    nSize          = 0;
    objChoosed     = new EMU_ObjChooser("-?-", true);
    objCurrent     = objChoosed;

  }

  // ***** IfaChooser Methoden *****

  public Vector getSubTree (EMU_ObjChooser objStart) throws Exception {
    // Builds new objects on every call and ignores objStart, since the list has a single level.
    Vector vResult = new Vector(nSize);

    for (int n=0; n < nSize; n++) {
      vResult.add( new EMU_ObjChooser(objArrDatabase[n].toString(), true) );
    }

    return vResult;
  }

  public EMU_ObjChooser getParent (EMU_ObjChooser objStart) throws Exception {
    return null;
  }

  public Vector getRootList() throws Exception {
    return new Vector();
  }

  public String getSeparator (EMU_ObjChooser objStart) throws Exception {
    return STR_SEPARATOR;
  }

  public EMU_ObjChooser getChoosed() {
    return objChoosed;
  }

  public void setChoosed(EMU_ObjChooser objChoosed_) throws Exception {
    // Null is rejected, so getChoosed never returns null.
    if ( objChoosed_ == null ) {
      throw new NullPointerException();
    }

    objChoosed = objChoosed_;
  }

  public EMU_ObjChooser getCurrent() throws Exception {
    return objCurrent;
  }

  public boolean isLeaf (EMU_ObjChooser objStart) throws Exception {
    return true; // Immer kein SubTree mehr
  }

  public boolean isParentPointer (EMU_ObjChooser objStart) throws Exception {
    return false;
  }

  public boolean isSubTreeEditable(EMU_ObjChooser objStart) {
    return false;
  }

} // classEND EMU_IfaChooserAdapter
