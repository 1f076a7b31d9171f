/*
 * Serves as both renderer and editor for the panel's button column, reusing the inherited renderer
 * component as the editor. getTableCellEditorComponent remembers the row's EMU_Choice.
 * shouldSelectCell then opens a modal color dialog for that entry, whose OK and Cancel buttons
 * notify the registered CellEditorListeners. getCellEditorValue writes the chosen color into the
 * same entry, so the editor component must be requested before the dialog opens or the value is
 * read.
 */
package de.pririria.pack.emu;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.util.EventObject;

import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.EventListenerList;
import javax.swing.table.TableCellEditor;

class EMU_Pnl_ColorChooser_prvButCellEdi extends EMU_Pnl_ColorChooser_prvButCellRenderer
                                         implements TableCellEditor
{
  protected transient EventListenerList evListenerList = new EventListenerList();
  protected transient ChangeEvent evChange = new ChangeEvent(this);
  /**
   * Entry of the row being edited; getCellEditorValue changes this object directly.
   */
  protected transient EMU_Choice emuColorChoosed = null;
  /**
   * One chooser is reused for every edit, so it keeps the last picked color until setColor seeds
   * it again.
   */
  protected transient JColorChooser jColPnl = new JColorChooser();

  /**
   * A null cell value yields no editor component.
   */
  public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
  {
    if(value==null)
    { return null; }

    emuColorChoosed = (EMU_Choice)value;

    return this.getTableCellRendererComponent(table, value, isSelected, true, row, column);
  }

  public boolean isCellEditable(EventObject e)
  {
    return true;
  }

  /**
   * Runs the dialog synchronously: setVisible blocks on the modal dialog until OK or Cancel, and
   * the dialog is then disposed. The chooser is seeded with the entry's color, or black when that
   * is missing or not a Color. Returns false only when no entry is remembered.
   */
  public boolean shouldSelectCell(EventObject e)
  {
    Color colToStart = null;
    JDialog jColBox = null;

    if(emuColorChoosed==null)
      return false;
    
    try
    {
      colToStart = (Color)(emuColorChoosed.objChoice);
    }catch(Exception e1){}

    if(colToStart==null)
      colToStart = new Color(0,0,0);

    if(jColPnl==null)
      jColPnl = new JColorChooser();

    jColPnl.setColor(colToStart);

    jColBox = JColorChooser.createDialog(emuPnlCol.frParent,
                                         emuPnlCol.strTitle,
                                         true,
                                         jColPnl,
                                         //OK
                                         new ActionListener()
                                         {
                                           public void actionPerformed(ActionEvent e)
                                           {
                                             fireEditingStopped();
                                           }
                                         },
                                         //Cancel
                                         new ActionListener()
                                         {
                                           public void actionPerformed(ActionEvent e)
                                           {
                                             fireEditingCanceled();
                                           }
                                         }
                                         );

    jColBox.setLocationRelativeTo(emuPnlCol.frParent);
    jColBox.setVisible(true);
    jColBox.dispose();
    return true;
  }

  public void cancelCellEditing()
  {
    fireEditingCanceled();
  }
  
  /**
   * Always accepts; editing ends when the dialog buttons fire editingStopped or editingCanceled.
   */
  public boolean stopCellEditing()
  {
    return true;
  }
  
  /**
   * Needs a remembered entry; stores the chooser's current color in it and returns that same
   * object.
   */
  public Object getCellEditorValue()
  {
    emuColorChoosed.objChoice = jColPnl.getColor();
    return emuColorChoosed;
  }
  
  public void addCellEditorListener(javax.swing.event.CellEditorListener l)
  {
    evListenerList.add(CellEditorListener.class, l);
  }
  
  public void removeCellEditorListener(javax.swing.event.CellEditorListener l)
  {
    evListenerList.remove(CellEditorListener.class, l);
  }
  
  /**
   * getListenerList alternates class and listener, so stepping by two from the end reads each
   * listener at n+1.
   */
  public void fireEditingStopped()
  {
    // Guaranteed to return a non-null array
    Object[] objListeners = evListenerList.getListenerList();
    // Process the listeners last to first
    for(int n = objListeners.length-2; n >= 0; n -= 2)
    {
      ((CellEditorListener)objListeners[n+1]).editingStopped(evChange);
    }
  }
  
  public void fireEditingCanceled()
  {
    // Guaranteed to return a non-null array
    Object[] objListeners = evListenerList.getListenerList();
    // Process the listeners last to first
    for(int n = objListeners.length-2; n >= 0; n -= 2)
    {
      ((CellEditorListener)objListeners[n+1]).editingCanceled(evChange);
    }
  }
  
  /**
   * Empty; the panel calls it with null when the panel is removed from its ancestors.
   */
  public void componentHidden(ComponentEvent e)
  {

  }
  
  /**
   * Passes the colors and the panel to the renderer superclass, whose emuPnlCol supplies the
   * parent frame and title for the dialog.
   */
  public EMU_Pnl_ColorChooser_prvButCellEdi(EMU_Choice[] colors, EMU_Pnl_ColorChooser emuPnlCol)
  {
    super(colors, emuPnlCol);
  }
}
