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

/**
 * <code>ESO_JToolBar</code> should be used to create (docked) toolbars.
 */
public class ESO_JToolBar extends JToolBar implements
                                    ESO_Ui_Globals, ESO_Finals {

  /** The preferred orientation. */
  private int nPreferredOrientation = JToolBar.VERTICAL;

  /** The layout-manager for the toolbar. */
  private BoxLayout boxLo = null;

  /** The parent component. */
  private Component cParent = null;

  /** The attribute describing if the toolbar is docked or not. */
  private boolean bDocked = false;

  /**
   * Creates an instance.
   */
  public ESO_JToolBar() {
    super();
    esoJToolBar();
  }

  /**
   * Creates an instance.
   * @param nOrientation the orientation.
   */
  public ESO_JToolBar(int nOrientation) {
    super(nOrientation);
    nPreferredOrientation = nOrientation;
    esoJToolBar();
  }

  /**
   * Creates an instance.
   * @param strName the name.
   */
  public ESO_JToolBar(String strName) {
    super(strName);
    esoJToolBar();
  }

  /**
   * Creates an instance.
   * @param strName the name.
   * @param nOrientation the orientation.
   */
  public ESO_JToolBar(String strName, int nOrientation) {
    super(strName, nOrientation);
    nPreferredOrientation = nOrientation;
    esoJToolBar();
  }

  /**
   * Creates an instance.
   * @param vComp vector of components to add.
   * @param strTitle the title for JToolBar-window.
   * @param strHeader the description displayed on the toolbar.
   */
  public ESO_JToolBar(Vector vComp, String strTitle, String strHeader) {
    // The header label, if given, is added before any of the vector's components.
    super(strTitle);
    if(strHeader != null) {
      JLabel jLabHead = new JLabel(strHeader);
      jLabHead.setHorizontalAlignment(JLabel.CENTER);
      jLabHead.setBackground(ESO_Ui_Controller.getColBgRemText());
      jLabHead.setForeground(ESO_Ui_Controller.getColFgRemText());
      jLabHead.setFont(ESO_Ui_Controller.getFntHeadline());
      jLabHead.setOpaque(true);
      add(jLabHead);
    }
    // Even without components the toolbar must still register and get its layout and listener.
    if(vComp == null) {
      esoJToolBar();
      return;
    }
    // A null element adds a separator in its place. Any other element must be a Component, or the
    // cast throws ClassCastException.
    for(int n = 0; n < vComp.size(); n++) {
      if(vComp.elementAt(n) != null) {
        Component cpHlp = ((Component)vComp.elementAt(n));
        add(cpHlp);
      }
      else {
        addSeparator();
      }
    }
    // Layout and listener setup runs after the components are added. The new BoxLayout then covers
    // them all.
    esoJToolBar();
  }

  /**
   * Class finalizer.
   * Necessary for controller-resources.
   */
  protected void finalize () throws Throwable {
    // The following code is for the ESO_Ui-controller support
    ESO_Ui_Controller.removeEsoUiObj(this);
    super.finalize();
  }

  /**
   * Updates GUI-changes for the elements.
   */
  public void updateEsoUi(int nIdChanged, Object objNew) {
  }

  /**
   * Returns the docked attribute.
   * @return true iff the toolbar is marked as docked.
   */
  public boolean isDocked() {
    return bDocked;
  }

  /**
   * Sets an preferred initial orientation for the tool-bar.
   * @param nOrientation preferred orientation for the toolbar.
   */
  public void setPreferredOrientation(int nOrientation) {
    // The stored value is the orientation used whenever the toolbar is not docked; see the
    // listener in esoJToolBar.
    nPreferredOrientation = nOrientation;
    super.setOrientation(nOrientation);
  }

  /**
   * Sets all (JComponents) in the JToolBar to
   * the same width as comp.
   * @param comp the JComponent to set all JComponents to
   *             the same width - note: may be a dummy to
   *             calculate the width and not really be in
   *             the JToolBar-component.
   * @param bOnlySameType only the same type or all as the parameter-JComponent.
   */
  public void setAllCompToSameWidth(Component comp,
                                    boolean bOnlySameType) {
    // The target width is the maximum width of comp. A null comp or a null maximum size changes
    // nothing.
    if(comp == null) return;
    Dimension dim = comp.getMaximumSize();
    if(dim == null) return;
    int nWidth = dim.width;
    for(int n = 0; n < getComponentCount(); n++) {
      Component cpHlp = getComponent(n);
      if(bOnlySameType) {
        // Only exactly the same class qualifies; subclasses of comp's class are skipped.
        if(comp.getClass() != cpHlp.getClass()) {
          continue;
        }
      }
      // Components that are JComponents get only the width of their maximum size replaced. Others
      // fail the cast and fall through to the catch, which sets their current size instead.
      try {
        JComponent jcHlp = (JComponent)cpHlp;
        Dimension dimNew = jcHlp.getMaximumSize();
        if(dimNew != null) {
          dimNew.width = nWidth;
        }
        else {
          dimNew = dim;
        }
        jcHlp.setMaximumSize(dimNew);
      }
      catch(Exception e) {
        Dimension dimNew = cpHlp.getSize();
        if(dimNew != null) {
          dimNew.width = nWidth;
        }
        else {
          dimNew = dim;
        }
        cpHlp.setSize(dimNew);
      }
    }
  }

  /**
   * Does the basic constructing for an instance of the object.
   */
  private void esoJToolBar() {
    // Called once from every constructor, so each instance registers and gets exactly one
    // listener.
    ESO_Ui_Controller.addEsoUiObj(this);
    // Always applies nPreferredOrientation, which is VERTICAL during construction unless an
    // orientation was passed to the constructor.
    this.setOrientation(nPreferredOrientation);
    if(JToolBar.VERTICAL == nPreferredOrientation) {
      // A BoxLayout is tied to the container it was built for, and its axis follows the
      // orientation.
      boxLo = new BoxLayout(this, BoxLayout.Y_AXIS);
    }
    else {
      boxLo = new BoxLayout(this, BoxLayout.X_AXIS);
    }
    this.setLayout(boxLo);
    // tracks docking state and re-creates the layout on orientation changes
    addPropertyChangeListener(new PropertyChangeListener() {
      public void propertyChange(PropertyChangeEvent e) {
        // This snapshot of the docked state lets the check below detect a change caused by this
        // event.
        boolean bHlp = bDocked;
        if("ancestor".equals(e.getPropertyName())) {
          // The first ancestor reported is kept as the docking parent.
          if(cParent == null) {
            cParent = (Component)e.getNewValue();
          }
          // Docked means the new ancestor is that first parent; any other ancestor counts as
          // undocked. A null ancestor (removal) leaves the state unchanged.
          if(e.getNewValue() != null) {
            if(cParent == (Component)e.getNewValue()) {
              bDocked = true;
            }
            else {
              bDocked = false;
            }
          }
        }
        // The layout is rebuilt on an orientation change or when the docked state flips.
        if("orientation".equals(e.getPropertyName())
            || bHlp != bDocked) {
          int nOrientation =
            ((javax.swing.JToolBar)e.getSource()).getOrientation();
          // When not docked, the preferred orientation overrides whatever orientation the toolbar
          // reports.
          if(bDocked == false) {
            nOrientation = nPreferredOrientation;
          }
          if(JToolBar.VERTICAL == nOrientation) {
            // A new BoxLayout is built for the event source, because a BoxLayout can't be shared
            // with another container.
            boxLo = new BoxLayout((javax.swing.JToolBar)e.getSource(),
                                  BoxLayout.Y_AXIS);
            ((javax.swing.JToolBar)e.getSource()).setLayout(boxLo);
          }
          else {
            boxLo = new BoxLayout((javax.swing.JToolBar)e.getSource(),
                                  BoxLayout.X_AXIS);
            ((javax.swing.JToolBar)e.getSource()).setLayout(boxLo);
          }
        }
      }
    });
  }

}
