/*
 * Tool bar laid out by a BoxLayout whose axis follows the orientation, Y for VERTICAL and X
 * otherwise. Every constructor ends in esoJToolBar, which registers the bar with
 * ESO_Ui_Controller, applies the preferred orientation and layout, and adds a listener that tracks
 * docking through ancestor events and rebuilds the layout when orientation or docking changes.
 * setAllCompToSameWidth widens the contained components to a reference component's maximum width.
 */
package de.pririria.pack.eso;

import java.awt.Component;
import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

public class ESO_JToolBar extends JToolBar
    implements ESO_Ui_Globals, ESO_Finals {
    /**
     * Constructors without an orientation argument keep VERTICAL, so esoJToolBar turns such a bar
     * vertical although JToolBar starts horizontal.
     */
    private int nPreferredOrientation = VERTICAL;
    private BoxLayout boxLo = null;
    /**
     * First non-null ancestor reported to the listener; later ancestor events are compared with it
     * to decide bDocked.
     */
    private Component cParent = null;
      // die übergeordnete Komponente
    private boolean bDocked = false;
      // ist das Toolbar im Haupt-Frame verankert ?

public ESO_JToolBar() {
  super ();
  esoJToolBar ();
}

public ESO_JToolBar(int nOrientation) {
  super (nOrientation);
  nPreferredOrientation = nOrientation;
  esoJToolBar ();
}

public ESO_JToolBar(String strName) {
  super (strName);
  esoJToolBar ();
}

public ESO_JToolBar(String strName, int nOrientation) {
  super (strName, nOrientation);
  nPreferredOrientation = nOrientation;
  esoJToolBar ();
}

/**
 * The header label and components are added before esoJToolBar installs the BoxLayout; non-null
 * elements must be Components, or the cast throws ClassCastException.
 */
public ESO_JToolBar(Vector vComp, String strTitle, String strHeader) {
  // ein null-Element in vComp markiert einen Separator
  super (strTitle);

  if (strHeader != null) {
    // Header
    JLabel jLabHead = new JLabel (strHeader);
    jLabHead.setHorizontalAlignment (SwingConstants.CENTER);
    jLabHead.setBackground (ESO_Ui_Controller.getColBgRemText ());
    jLabHead.setForeground (ESO_Ui_Controller.getColFgRemText ());
    jLabHead.setFont (ESO_Ui_Controller.getFntHeadline ());
    jLabHead.setOpaque (true);
    add (jLabHead);
  }

  // With a null vector only the header, if any, is added, and esoJToolBar still has to run before
  // returning.
  if (vComp == null) {
    esoJToolBar ();
    return;
  }

  for (int n = 0; n < vComp.size (); n++) {
    if (vComp.elementAt (n) != null) {
      Component cpHlp = (Component) vComp.elementAt (n);
      add(cpHlp);
    }
    else {
      addSeparator ();
    }
  }
  esoJToolBar ();
}

protected void finalize () throws Throwable {
  // de-register UI-object
  ESO_Ui_Controller.removeEsoUiObj (this);
  super.finalize ();
}

public void updateEsoUi (int nIdChanged, Object objNew) {
}

public boolean isDocked () {
  return bDocked;
}

/**
 * Storing the value as preferred lets a floating bar fall back to it; setOrientation also fires
 * the orientation event that rebuilds the layout.
 */
public void setPreferredOrientation (int nOrientation) {
  nPreferredOrientation = nOrientation;
  super.setOrientation (nOrientation);
}

/**
 * With bOnlySameType the loop stops at the first component whose class differs from comp's, so a
 * header JLabel at index 0 ends it at once unless comp is a JLabel. Example: comp maximum width
 * 120, button maximum 80x30 gives 120x30.
 */
public void setAllCompToSameWidth (Component comp, boolean bOnlySameType) {
  // die Komponenten in der ToolBar auf die maximale Breite von comp setzen,
  // ist bOnlySameType == true, so wird bei der ersten Komponente eines anderen
  // Objekttyps abgebrochen

  if (comp == null) {
    return;
  }
  Dimension dim = comp.getMaximumSize ();
  if (dim == null) {
    return;
  }
  int nWidth = dim.width;
  for (int n = 0; n < getComponentCount (); n++) {
    Component cpHlp = getComponent (n);

    // gleichen Objekttyp vergleichen
    if (bOnlySameType) {
      if (comp.getClass () != cpHlp.getClass ()) {
        // ungleiche Komponente gefunden, abbrechen
        break;
      }
    }

    // maximale Breite überschreiben
    try {
      // A component that is not a JComponent fails this cast and gets its current size widened
      // through setSize in the catch instead.
      JComponent jcHlp = (JComponent) cpHlp;
      Dimension dimNew = jcHlp.getMaximumSize ();
      if (dimNew!= null) {
        // nur die Breite überschreiben
        dimNew.width = nWidth;
      }
      else {
        // Without a maximum size the component takes comp's whole maximum size, height included.
        dimNew= dim;
      }
      jcHlp.setMaximumSize (
          dimNew);
    }
    catch (Exception e) {
      Dimension dimNew = cpHlp.getSize ();
      if (dimNew != null) {
        // nur die Breite überschreiben
        dimNew.width = nWidth;
      }
      else {
        dimNew = dim;
      }
      cpHlp.setSize (dimNew);
    }
  }
}

/**
 * Must run after nPreferredOrientation is set; because the listener is added only at the end, this
 * setOrientation triggers no relayout, so the layout is built directly here.
 */
private void esoJToolBar() {
  ESO_Ui_Controller.addEsoUiObj (this);

  setOrientation (nPreferredOrientation);

  // BoxLayout
  if (VERTICAL == nPreferredOrientation) {
    boxLo = new BoxLayout (this,  BoxLayout.Y_AXIS);
  }
  else {
    boxLo = new BoxLayout (this,  BoxLayout.X_AXIS);
  }
  setLayout (boxLo);

  // reagieren, sobald die toolbar aus dem Mainframe verschoben bzw.
  // eingebunden wird
  addPropertyChangeListener (new PropertyChangeListener () {
      public void propertyChange(PropertyChangeEvent e) {
        // The previous docking state lets a change of bDocked alone trigger a relayout.
        boolean bHlp = bDocked;
        if("ancestor".equals (e.getPropertyName ())) {
          if (cParent == null) {
            cParent = (Component) e.getNewValue ();
          }
          // A null new ancestor, meaning removal, leaves bDocked unchanged.
          if (e.getNewValue () != null) {
            if (cParent == (Component) e.getNewValue ()) {
              bDocked = true;
            }
            else {
              bDocked = false;
            }
          }
        }

        if("orientation".equals (e.getPropertyName ())
            || (bHlp != bDocked)) {
          // verankert -> Orientierung der Toolbar übernehmen
          int nOrientation = ((JToolBar) e.getSource ()).getOrientation ();
          // A floating bar uses the preferred orientation instead of the current one.
          if ( ! bDocked) {
            nOrientation = nPreferredOrientation;
          }

          // A new BoxLayout is created because a BoxLayout's axis is fixed at construction.
          if (VERTICAL == nOrientation) {
              boxLo = new BoxLayout ((JToolBar) e.getSource (),  BoxLayout.Y_AXIS);
              ((JToolBar) e.getSource ()).setLayout (boxLo);
          }
          else {
              boxLo = new BoxLayout ((JToolBar) e.getSource (),  BoxLayout.X_AXIS);
              ((JToolBar) e.getSource ()).setLayout (boxLo);
          }
        } // bei Orientierungs- oder Verankerungsänderung
      } // propertyChange
    } // PropertyChangeListener
  ); // addPropertyChangeListener
}
      
} // class
