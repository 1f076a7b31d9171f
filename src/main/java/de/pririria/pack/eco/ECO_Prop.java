package de.pririria.pack.eco;

import java.io.Serializable;

/**
 * Schnittstelle f&uuml;r die Properties der Protokolle und Schnittstellen.
 */
public abstract interface ECO_Prop extends Serializable, ECO_Finals{
//---------------------------------------------------------
public abstract String getStrPropName();
//---------------------------------------------------------

/**
 * Get a clone of this Prop.
 */
  public abstract ECO_Prop getCopy();
//---------------------------------------------------------


}
