/*
 * Property editor panel over a Vector of property entries, built on ESO_Pnl_TableEditor with an
 * ESO_Tm_PropEditor model. Each constructor creates the model and passes it to the superclass, and
 * initialize then fetches it back, so every read and write of the properties goes through that
 * model. Property changes received here are re-fired under one fixed name.
 */
package de.pririria.pack.eso;

import de.pririria.pack.eao.EAO_PropConstraints;
import de.pririria.pack.eao.EAO_PropEntry;
import de.pririria.pack.eao.EAO_SimpleCb;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class ESO_Pnl_PropEditor 
  extends ESO_Pnl_TableEditor
  implements ESO_PropsEditor, PropertyChangeListener
{
  private              ESO_Tm_PropEditor eTmPropEdi = null;

  private              boolean   bNewDelAllowed= false;

  private              ESO_PropsMeta ePm = null;


  /**
   * This is the default constructor
   */
  public ESO_Pnl_PropEditor() 
  { 
    // The default constructor starts with an empty vector.
    super(new ESO_Tm_PropEditor(new java.util.Vector())); 
    initialize(); 
  }


  public ESO_Pnl_PropEditor(java.util.Vector vProps_asR) 
  { 
    super(new ESO_Tm_PropEditor(vProps_asR)); 
    initialize(); 
  }


  public ESO_Pnl_PropEditor(java.util.Vector vProps_asR, 
                                        boolean bFirstColHasNum) 
  { 
    super(new ESO_Tm_PropEditor(vProps_asR, bFirstColHasNum)); 
    initialize(); 
  }


  public ESO_Pnl_PropEditor(java.util.Vector vProps_asR, 
                                        boolean bFirstColHasNum, 
                                        EAO_SimpleCb eaoSimpleCbGetNewProp) 
    throws Exception
  { 
    // This variant also passes the column flag and true to the superclass, and it may throw.
    super(new ESO_Tm_PropEditor(vProps_asR, bFirstColHasNum, eaoSimpleCbGetNewProp), bFirstColHasNum, true); 
    initialize(); 
  }


  public javax.swing.JPanel getEditorPanel()
  {
    return(this);
  }


  public java.util.Vector getPropsFromPanel()
  {
    return(eTmPropEdi.getVProps());
  }


  public void setPropsIntoPanel(java.util.Vector vProps_asR)
  {
    eTmPropEdi.setVProps(vProps_asR);
    // Tells the table that the data changed, so it redraws with the new vector.
    eTmPropEdi.fireTableDataChanged();
  }


  public ESO_PropsMeta getPropsMeta()
  {
    return(ePm);
  }


  public void setPropsMeta(ESO_PropsMeta ePm_asR)
  {
    ePm = ePm_asR;
  }


  public void setDetailed(boolean bNewState)
  {
    eTmPropEdi.setDetailed(bNewState);
  }


  public boolean isDetailed()
  {
    return(eTmPropEdi.isDetailed());
  }


  public boolean areDetailsAvailable()
  {
    java.util.Vector                      vProps        = null;
    int                                   n             = 0;
    EAO_PropConstraints                   eaoPc         = null;

    vProps = eTmPropEdi.getVProps();
    if(vProps != null)
    {
      // Returns true as soon as one entry's constraints report isDetail. Entries without
      // constraints are skipped, and an element that cannot be cast or read is skipped through the
      // empty catch. A null or empty vector gives false.
      for(n = 0; n < vProps.size(); n++) try
      {
        eaoPc = ((EAO_PropEntry) vProps.elementAt(n)).getEaoConstraints();
        if(eaoPc == null) continue;
        if(eaoPc.isDetail()) return(true);

      } catch (Exception e) { }

      return(false);
    }

    return(false);
  }


  public void propertyChange(PropertyChangeEvent e)
  {
    // The received event is sent as the old value with null as the new one, so the two always
    // differ and the change is fired.
    firePropertyChange("ESO_Pnl_Properties.PropChanged", e, null);
  }


  private void initialize()
  {
    // The cast holds because every constructor hands the superclass an ESO_Tm_PropEditor.
    eTmPropEdi = (ESO_Tm_PropEditor) super.getTableModel();
  }
}
