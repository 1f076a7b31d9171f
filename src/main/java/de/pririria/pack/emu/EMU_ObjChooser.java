package de.pririria.pack.emu;

/**
 * Auxiliary class that represents the list-, combo- and tree-box entries.<br>
 */

public class EMU_ObjChooser {

  //
  // Member variables
  //

  /**
   * Alias String for list; is represented on screen.<br>
   */
  public String strAlias = null;

  /**
   * Image entry; can be used in addition to alias-String.<br>
   */
  public Object objIcon = null;

 /**
   * Object represented by the varaible can be specified.<br>
   * If not set, alias is used for storage in respective lists.
   */
  public Object objToStore = null;

  /**
   * Indicator node is a leaf in a tree
   */
  public boolean bLeaf = false;

  /**
   * Indicator node is a root in a tree
   */
  public boolean bRoot = false;

  //
  // Constructor
  //

  /**
   * Returns entry for display list shown on screen.<br>
   * Alias is also used for storage.
   *
   * @param strObject   object representation
   */
  public EMU_ObjChooser( String strObject ) {

    strAlias  = strObject;
    // Without a separate object, the alias string itself is stored.
    objToStore = strObject;
  }

  /**
   * Returns entry for display list shown on screen.<br>
   * Alias is also used for storage.
   *
   * @param strObject_asR   object representation
   * @param   bLeaf_asV          indicates if the entry is representing a leaf in a tree
   */
  public EMU_ObjChooser( String strObject_asR, boolean bLeaf_asV ) {

    strAlias  = strObject_asR;
    objToStore = strObject_asR;
    bLeaf      = bLeaf_asV;
  }

  /**
   * Returns entry for display list shown on screen.<br>
   * Alias is also used for storage.
   *
   * @param strObject_asR   object representation
   * @param   bLeaf_asV          indicates if the entry is representing a leaf in a tree
   * @param   bRoot_asV          indicates if the entry is representing the root in a tree
   */
  public EMU_ObjChooser( String strObject_asR, boolean bLeaf_asV, boolean bRoot_asV ) {

    // The two-argument constructor sets alias, stored object and leaf flag before the root flag is
    // applied.
    this( strObject_asR, bLeaf_asV );
    bRoot = bRoot_asV;
  }

  //
  // Methods

  /**
   * String representation of object.<br>
   *
   * @return   String representation.
   */
   public String toString() {

     // The alias takes precedence for display. Only when it is null does the stored object's text
     // appear, and with both null this throws NullPointerException.
     if (strAlias != null)
     // String rausgeben?
       return strAlias;
     else
       return objToStore.toString();
   }


  /**
   * Image representation of object.<br>
   *
   * @return icon.
   */
   public Object toIcon() {

     // Stays null unless a caller assigns the public icon field.
     return objIcon;
   }

}
