/*
 * Gives an EAO_Tree node a parent link and a lazily created Vector of children, and keeps both
 * directions in step. Adding a child sets its parent to this node, and removing one clears it.
 * Removing with null detaches every child and drops the list.
 */
package de.pririria.pack.eao;

import java.io.Serializable;
import java.util.Vector;

/**
 * Objekte des Typs EAO_TreeElement implementieren einen generischen Baum  Man beachte hierzu  das Interface EAO_Tree
 */
public class EAO_TreeElement  implements EAO_Tree, Serializable
{
  // ********************************************************************************************

  // Konstanten
  protected static final int N_INITIAL_CAPACITY = 20;
  protected static final int N_CAPACITY_INCREMENT = 20;

  // Attribute
  protected transient int nInitialCapacity = N_INITIAL_CAPACITY;
  /**
   * Both capacity fields are transient, so serialization leaves them out and a deserialized
   * element holds 0 in them.
   */
  protected transient int nCapacityIncrement = N_CAPACITY_INCREMENT;

  // ********************************************************************************************

  private EAO_Tree  eaoParent   = null;
  /**
   * Null until the first addTreeChild and again after removeTreeChild(null); callers must expect
   * null.
   */
  private Vector    vChildren   = null;

  // ********************************************************************************************
  // Konstruktor
  // trivial

  // ********************************************************************************************

  public EAO_Tree getTreeParent()
  {
    return eaoParent;
  }
  // ********************************************************************************************

  public void setTreeParent(EAO_Tree eaoNewParent)
  {
    eaoParent = eaoNewParent;
  }

  // ********************************************************************************************
  public Vector getTreeChildren()
  {
    // Returns the internal Vector itself, so changes made through it bypass the parent links.
    return vChildren;
  }

  // ********************************************************************************************

  public void addTreeChild(EAO_Tree eaoChildToAdd)
  {
    // The list is created even for a null child, so getTreeChildren then returns an empty Vector
    // rather than null.
    if (vChildren == null)  vChildren = new Vector();
    if (eaoChildToAdd != null)
    {
      vChildren.add(eaoChildToAdd);
      // The same child added twice appears twice in the list.
      eaoChildToAdd.setTreeParent(this);
    }
  }
  // ********************************************************************************************

  public void removeTreeChild(EAO_Tree eaoChildToRemove)
  {
    // wenn eao-null als Parameter übergeben wird, sollen alle Kinder entfernt werden ...
    if (eaoChildToRemove == null && vChildren != null)
    {
      for (int n=0; n<vChildren.size(); n++)
      {
           EAO_Tree eaoTemp = (EAO_Tree) vChildren.elementAt(n);
           eaoTemp.setTreeParent(null);
      }
      // With the list gone, the single-child branch below is skipped.
      vChildren = null;
    }

    // sonst nur das angeforderte Kind entfernen ..
    if (vChildren != null)
    {
      // Vector.remove drops only the first equal entry. The parent is cleared even if the child
      // was not in this list.
      vChildren.remove(eaoChildToRemove);
      eaoChildToRemove.setTreeParent(null);
    }

  }

  // ********************************************************************************************
  // nur für interne zwecke gedacht, darf nicht öffentlich sein
  protected void setTreeChildren( Vector vNewChildren )
  {
    // Swaps in the list without setting the parent of its elements or clearing that of the old
    // ones.
    vChildren     = vNewChildren;
  }

}
