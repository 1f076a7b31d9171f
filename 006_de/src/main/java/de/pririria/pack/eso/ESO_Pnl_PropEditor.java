package de.pririria.pack.eso;

import de.pririria.pack.eao.EAO_PropConstraints;
import de.pririria.pack.eao.EAO_PropEntry;
import de.pririria.pack.eao.EAO_SimpleCb;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * Dieser Editor zeigt Properties an, und erlaubt das Ändern derselben.<BR>
 * Die Properties liegen als Vector von EAO_PropEntries vor.
 */
public class ESO_Pnl_PropEditor
    extends ESO_Pnl_TableEditor
    implements ESO_PropsEditor
    , PropertyChangeListener
{

  /**
   * The same model instance is passed to the superclass constructor and read back in initialize.
   */
  private ESO_Tm_PropEditor eTmPropEdi = null;

  private boolean bNewDelAllowed = false;

  private ESO_PropsMeta ePm = null;



  /**
   * Der Konstruktor.
   */
  public ESO_Pnl_PropEditor() {
    // An empty Vector is passed so the model starts with a list.
    super(new ESO_Tm_PropEditor(new Vector()));
    initialize();
  }


  /**
   * Der Konstruktor.
   * @param vProps_asR Properties
   */
  public ESO_Pnl_PropEditor(Vector vProps_asR) {
    super(new ESO_Tm_PropEditor(vProps_asR));
    initialize();
  }


  /**
   * Der Konstruktor.
   * @param vProps_asR Properties
   * @param bRowNumbers boolean Ob Zeilennummerierung
   */
  public ESO_Pnl_PropEditor(Vector vProps_asR, boolean bRowNumbers) {
    super(new ESO_Tm_PropEditor(vProps_asR, bRowNumbers));
    initialize();
  }

  /**
   * Der Konstruktor.<BR>
   * Es können Rows hinzugefügt werden.
   * @param vProps_asR Properties
   * @param bRowNumbers Ob Zeilennummerierung
   * @param eaoSimpleCbGetNewProp callBack für neue EAO_PropEntry.
   */
  public ESO_Pnl_PropEditor(Vector vProps_asR,
                            boolean bRowNumbers,
                            EAO_SimpleCb eaoSimpleCbGetNewProp) throws Exception {
    // Per the doc, this constructor allows adding rows through the callback. bRowNumbers goes to
    // both the model and the superclass.
    super(new ESO_Tm_PropEditor(vProps_asR, bRowNumbers, eaoSimpleCbGetNewProp),
          bRowNumbers,
          true);
    initialize();
  }



  /**
   * Gibt <CODE>JPanel</CODE>-Objekt zurück.
   * @return JPanel self
   */
  public JPanel getEditorPanel() {
    // The panel itself is the editor component.
    return this;
  }

  /**
   * Liest (veränderte) Props aus.
   * @return Vector von EAO_PropEntries
   */
  public Vector getPropsFromPanel() {
    return eTmPropEdi.getVProps();
  }

  /**
   * Schreibt Props anzuzeigen.
   * @param vProps_asR Vector von EAO_PropEntries
   */
  public  void setPropsIntoPanel(Vector vProps_asR) {
    eTmPropEdi.setVProps(vProps_asR);
    // Tells the table to redraw all rows after the vector is replaced.
    eTmPropEdi.fireTableDataChanged();
  }

  /**
   * Holt Meta-Props zu den Props, die angezeigt werden sollen.
   * @return ESO_PropsMeta
   */
  public ESO_PropsMeta getPropsMeta() {
    return ePm;
  }

  /**
   * Setzt Meta-Props zu den Props, die angezeigt werden sollen.
   * @param ePm_asR ESO_PropsMeta
   */
  public void setPropsMeta(ESO_PropsMeta ePm_asR) {
    ePm = ePm_asR;
  }

  /**
   * Setzt Anzeige von Details.
   * @param bNewState boolean
   */
  public void setDetailed(boolean bNewState) {
    eTmPropEdi.setDetailed(bNewState);
  }

  /**
   * Fragt, ob Details mit angezeigt werden sollen.<BR>
   * @return boolean
   */
  public boolean isDetailed() {
    return eTmPropEdi.isDetailed();
  }

  /**
   * Fragt, ob überhaupt Details vorhanden sind.
   * @return true, wenn mindestens eine Property ein Detail ist
   */
  public boolean areDetailsAvailable() {
    // A null or empty vector gives false. Entries that throw, such as ones that are not
    // EAO_PropEntry, are skipped.
    Vector vProps = eTmPropEdi.getVProps();
    if (vProps != null) {
      for (int n = 0; n < vProps.size(); n++) {
        try {
          EAO_PropConstraints eaoPc = ( (EAO_PropEntry) vProps.elementAt(n)).getEaoConstraints();
          if (eaoPc != null && eaoPc.isDetail()) {
            return true;
          }
        } catch (Exception e) {
        }
      }
      return false;
    }else {
      return false;
    }
  }

  /**
   * Implementiert PropertyChangeListener.
   * @param e PropertyChangeEvent
   */
  public void propertyChange(PropertyChangeEvent e) {
    // Passes the original event as the old value with null as the new value. Since the two always
    // differ, the event is always delivered, and listeners get the source event from getOldValue.
    firePropertyChange("ESO_Pnl_Properties.PropChanged", e, null);
  }

  private void initialize() {
    // Runs after the superclass constructor, which must return the model it was given for this
    // cast to hold.
    eTmPropEdi = (ESO_Tm_PropEditor) super.getTableModel();
  }



}
