/*
 * Provides one JTable cell editor that picks its editing component from the runtime class of the
 * cell value, and reports each finished edit to an optional PropertyChangeListener.
 * getTableCellEditorComponent records the value, the table and a numeric type code in fields. It
 * then returns a text field, a combo box, the value itself when that value is already a component,
 * or a borderless button that opens a dialog for colors, fonts, chooser objects, timestamps and
 * property entries with an editor panel. Dialog, focus and item events end editing through
 * fireEditingStopped, after which the table reads getCellEditorValue. That method uses the stored
 * type code to build the result, returns it, and queues a property-change event on the AWT event
 * thread carrying the old and new values. The type code is shared state, so for each edit
 * getTableCellEditorComponent must run before getCellEditorValue.
 */
package de.pririria.pack.eso;

import de.pririria.pack.eao.EAO_PropConstraints;
import de.pririria.pack.eao.EAO_PropEntry;
import de.pririria.pack.eao.EAO_Timestamp;
import de.pririria.pack.emu.EMU_IfaChooser;
import de.pririria.pack.emu.EMU_ObjChooser;

import java.awt.Color;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.AbstractCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;

public class ESO_Mte_TableCellEditor extends AbstractCellEditor implements TableCellEditor
                                                                           ,ESO_Finals
                                                                           ,ActionListener
                                                                           ,FocusListener
                                                                           ,ItemListener
{

  //Variablen

  private PropertyChangeListener pcListener = null;
  /**
   * Type code set by getTableCellEditorComponent and read by getCellEditorValue and
   * actionPerformed. It stays 0 until the first edit; getCellEditorValue then matches no branch
   * and returns the localized placeholder text.
   */
  private int nType = 0;
  /**
   * Row and column of the cell being edited, overwritten on each call to
   * getTableCellEditorComponent.
   */
  private int nRowEdited = -1;
  private int nColEdited = -1;
  /**
   * The Object is returned within the fireproperty change event.
   */
  private Object objEdited = null;
  private JPanel jPnl = null;
  /**
   * Shared text field for String, Integer, Long, Float, Double and JLabel values, or the cell's
   * own field when the value is a JTextField; getCellEditorValue reads its text.
   */
  private JTextField jTf = null;
  /**
   * New combo box for Boolean and Vector values, or the cell's own combo box when the value is a
   * JComboBox.
   */
  private JComboBox jCb = null;
  private JCheckBox jCbox = null;
  private JButton jBut = null;
  /**
   * Dialog for the current dialog-based edit; it is disposed at the start of every new edit, so at
   * most one is held.
   */
  private JDialog jDlg = null;
  private ESO_JColorChooser jCol = null;
  private ESO_Pnl_FontChooser jFnt = null;
  private ESO_Pnl_Chooser jEpc = null;
  private ESO_Pnl_Timestamp jEts = null;
  private ESO_Pnl_Editor jEpe = null;
  /**
   * Result fields for dialog edits. Each is set from the cell value when editing starts and
   * replaced only when actionPerformed receives OK, so closing the dialog any other way returns
   * the start value.
   */
  private Color colCurrentValue = null;
  private Font fntCurrentValue = null;
  private String strCurrentValue = null;
  private EAO_Timestamp eaoTsCurrentVal = null;
  private EAO_PropEntry eaoPeCurrentVal = null;
  /**
   * Enth&auml;lt j&uuml;ngstes Editorergebnis vom Typ {@link java.util.Vector}
   */
  private Vector vRes = null;
  /**
   * Enth&auml;lt j&uuml;ngstes Editorergebnis vom Typ {@link de.pririria.pack.emu.EMU_IfaChooser}
   */
  private EMU_IfaChooser emuChooser = null;
  
  /**
   * Property entry whose contained value is being edited in place. It is non-null only between its
   * getTableCellEditorComponent call and the next getCellEditorValue or cancel, and it also serves
   * as the guard against nested property entries.
   */
  private EAO_PropEntry eaoPe = null;
  
  /**
   * The Table that uses this editor.
   * It is needed for focuslost events from that table.
   */
  private JTable jTabEdited = null;
  
  /**
   * Localized labels for the Boolean combo box. The combo box holds these very String instances,
   * so the type 4 branch can compare the selected item by reference.
   */
  private String strTrue
    = ESO_ResTexte.getStringMw("ESO_Mte_TableCellEditor.STR.True");
  
  private String strFalse
    = ESO_ResTexte.getStringMw("ESO_Mte_TableCellEditor.STR.False");
  
  //Konstanten
  
  private static final String STR_DLG_EDIT
    = "ESO_Mte_TableCellEditor.Dlg.startet";

  //Konstruktoren

  public ESO_Mte_TableCellEditor()
  {
  }  

  /**
   * Constructor to set the Listener that get all editing results by propertychange events.  
   * @param pcListener
   */
  public ESO_Mte_TableCellEditor(PropertyChangeListener pcListener)
  {
    // May be null; edits still return values, but no events are sent.
    this.pcListener = pcListener;
  }

  //Methoden

  /**
   * @see javax.swing.CellEditor#getCellEditorValue()
   */
  public Object getCellEditorValue()
  {
    // A property entry edit: the contained value was edited with the component for its own type,
    // and the result is wrapped back into the entry.
    if (this.eaoPe != null)
    {
      EAO_PropEntry eaoPeHlp = this.eaoPe;
      // Cleared before the recursive call so that call takes a type branch instead of entering
      // this one again. That branch also queues its own event, so the listener gets the contained
      // value while the table gets the wrapping entry.
      this.eaoPe = null;
      try
      {
        eaoPeHlp.setObjValue(this.getCellEditorValue());
        return eaoPeHlp;
      }
      catch (Exception e)
      {
        // If storing the new value fails, the entry is still returned, holding whatever
        // setObjValue left in it.
        System.out.println(ESO_ResTexte.getStringMw("ESO_Mte_TableCellEditor.STR.SysOutFehlermeldung_EAO_PropEntry_Restore"));
        e.printStackTrace();
        return eaoPeHlp;
      }
    }
    // String edit: the text field's text is the new value and is returned as it is.
    if (1 == this.nType)
    {
      try
      {
        // The listener is notified later on the event thread. When the table calls this from its
        // editingStopped, the model is updated before the listener runs. The Runnable reads the
        // fields as they were when it was queued. Inside run(), this is the Runnable, so the
        // Runnable is the event source, not the editor.
        final Object objOld = this.objEdited;
        final String strNew = this.jTf.getText();
        EventQueue.invokeLater (new Runnable() 
        {          
            @SuppressWarnings("synthetic-access")
          public void run()
            {
              if (ESO_Mte_TableCellEditor.this.pcListener != null)
              {
                ESO_Mte_TableCellEditor.this.pcListener.propertyChange
                  (new PropertyChangeEvent(this
                                          ,"ESO_Mte_TableCellEditor.PropChanged"
                                          ,objOld
                                          ,strNew));
              }
            }
        }); 
        return strNew;
      }
      catch (Exception e)
      {
        // After a caught exception, control passes through the remaining checks, none of which
        // match type 1, and reaches the placeholder text at the end.
        e.printStackTrace(); 
      }
    }
    // For the numeric types the text is parsed once, before the event is queued. Text that is not
    // a valid number throws NumberFormatException there; the catch prints it, no event is sent and
    // the old value is returned.
    if (19 == this.nType)//type = (Integer)Object
    {
      try
      {
        final Object objOld = this.objEdited;
        // Example: "42" gives Integer 42, while "4.2" and "" both throw and leave objEdited as the
        // result.
        final Integer intNew = new Integer(this.jTf.getText());
        EventQueue.invokeLater (new Runnable() 
        {          
            @SuppressWarnings("synthetic-access")
          public void run()
            {
              if (ESO_Mte_TableCellEditor.this.pcListener != null)
              {
                ESO_Mte_TableCellEditor.this.pcListener.propertyChange
                  (new PropertyChangeEvent(this
                         ,"ESO_Mte_TableCellEditor.PropChanged"
                         ,objOld
                         ,intNew));
              }
            }
        }); 
        return intNew;
      }
      catch (Exception e)
      {
        e.printStackTrace(); 
        return this.objEdited;
      }
    }
    if (2 == this.nType)
    {
      try
      {
        final Object objOld = this.objEdited;
        // Same as the Integer branch but wider; "9000000000" parses here though it would not fit
        // an Integer.
        final Long lngNew = new Long(this.jTf.getText());
        EventQueue.invokeLater (new Runnable() 
        {          
            @SuppressWarnings("synthetic-access")
          public void run()
            {
              if (ESO_Mte_TableCellEditor.this.pcListener != null)
              {
                ESO_Mte_TableCellEditor.this.pcListener.propertyChange
                  (new PropertyChangeEvent(this
                         ,"ESO_Mte_TableCellEditor.PropChanged"
                         ,objOld
                         ,lngNew));
              }
            }
        }); 
        return lngNew;
      }
      catch (Exception e)
      {
        e.printStackTrace(); 
        return this.objEdited;
      }
    }
    if (20 == this.nType)//type = (Float)Object
    {
      try
      {
        final Object objOld = this.objEdited;
        // Accepts forms such as "1.5" or "1e3". Text beyond the float range, such as "1e40",
        // parses to infinity instead of throwing.
        final Float fltNew = new Float(this.jTf.getText());
        EventQueue.invokeLater (new Runnable() 
        {          
            @SuppressWarnings("synthetic-access")
          public void run()
            {
              if (ESO_Mte_TableCellEditor.this.pcListener != null)
              {
                ESO_Mte_TableCellEditor.this.pcListener.propertyChange
                  (new PropertyChangeEvent(this
                         ,"ESO_Mte_TableCellEditor.PropChanged"
                         ,objOld
                         ,fltNew));
              }
            }
        }); 
        return fltNew;
      }
      catch (Exception e)
      {
        e.printStackTrace(); 
        return this.objEdited;
      }
    }
    if (3 == this.nType)
    {
      try
      {
        final Object objOld = this.objEdited;
        // Double edit, parsed the same way as Float but with double range and precision.
        final Double dblNew = new Double(this.jTf.getText());
        EventQueue.invokeLater (new Runnable() 
        {          
            @SuppressWarnings("synthetic-access")
          public void run()
            {
              if (ESO_Mte_TableCellEditor.this.pcListener != null)
              {
                ESO_Mte_TableCellEditor.this.pcListener.propertyChange
                  (new PropertyChangeEvent(this
                         ,"ESO_Mte_TableCellEditor.PropChanged"
                         ,objOld
                         ,dblNew));
              }
            }
        }); 
        return dblNew;
      }
      catch (Exception e)
      {
        e.printStackTrace(); 
        return this.objEdited;
      }
    }
    if (4 == this.nType)
    {
      try
      {
        // Unlike the text branches, this Runnable reads jCb and objEdited when it runs, not when
        // it is queued, so the event shows those fields as they are at that time.
        EventQueue.invokeLater (new Runnable() 
        {          
            @SuppressWarnings("synthetic-access")
          public void run()
            {
              Boolean b;//für event
              // The reference comparison holds because the items were added from strTrue and
              // strFalse themselves; the same test decides the return value below.
              if (ESO_Mte_TableCellEditor.this.strTrue == ESO_Mte_TableCellEditor.this.jCb.getSelectedItem())
              {
                b = new Boolean(true);               
              }
              else
              {
                b = new Boolean(false);
              }
              if (ESO_Mte_TableCellEditor.this.pcListener != null)
              {
                ESO_Mte_TableCellEditor.this.pcListener.propertyChange
                  (new PropertyChangeEvent(this
                         ,"ESO_Mte_TableCellEditor.PropChanged"
                         ,ESO_Mte_TableCellEditor.this.objEdited
                         ,b));
              }
            }
        }); 
        if (this.strTrue == this.jCb.getSelectedItem())
        {
          return new Boolean(true);
        }
        return new Boolean(false);
      }
      catch (Exception e)
      {
        e.printStackTrace(); 
      }
    }
    if (13 == this.nType)//type = (Color)Object
    {
      try
      {
        // colCurrentValue holds the start color, or the chooser's color taken on OK; the Runnable
        // reads it when it runs.
        EventQueue.invokeLater (new Runnable() 
        {          
            @SuppressWarnings("synthetic-access")
          public void run()
            {
              if (ESO_Mte_TableCellEditor.this.pcListener != null)
              {
                ESO_Mte_TableCellEditor.this.pcListener.propertyChange
                  (new PropertyChangeEvent(this
                         ,"ESO_Mte_TableCellEditor.PropChanged"
                         ,ESO_Mte_TableCellEditor.this.objEdited
                         ,ESO_Mte_TableCellEditor.this.colCurrentValue));
              }
            }
        }); 
        return this.colCurrentValue;
      }
      catch (Exception e)
      {
        e.printStackTrace(); 
      }
    }
    if (14 == this.nType)//type = (Font)Object
    {
      try
      {
        // fntCurrentValue holds the start font, or the panel's font taken on OK.
        EventQueue.invokeLater (new Runnable() 
        {          
            @SuppressWarnings("synthetic-access")
          public void run()
            {
              if (ESO_Mte_TableCellEditor.this.pcListener != null)
              {
                ESO_Mte_TableCellEditor.this.pcListener.propertyChange
                  (new PropertyChangeEvent(this
                         ,"ESO_Mte_TableCellEditor.PropChanged"
                         ,ESO_Mte_TableCellEditor.this.objEdited
                         ,ESO_Mte_TableCellEditor.this.fntCurrentValue));
              }
            }
        }); 
        return this.fntCurrentValue;
      }
      catch (Exception e)
      {
        e.printStackTrace(); 
      }
    }
    if (15 == this.nType)//type = (JButton)Object
    {
      try
      {
        // A JButton cell is shown as itself and carries no edited value, so null is both returned
        // and sent as the new value.
        EventQueue.invokeLater (new Runnable() 
        {          
            @SuppressWarnings("synthetic-access")
          public void run()
            {
              if (ESO_Mte_TableCellEditor.this.pcListener != null)
              {
                ESO_Mte_TableCellEditor.this.pcListener.propertyChange
                  (new PropertyChangeEvent(this
                         ,"ESO_Mte_TableCellEditor.PropChanged"
                         ,ESO_Mte_TableCellEditor.this.objEdited
                         ,null));
              }
            }
        }); 
        return null;
      }
      catch (Exception e)
      {
        e.printStackTrace(); 
      }
    }
    if (16 == this.nType)//type = (JCheckBox)Object
    {
      try
      {
        // JCheckBox and JComboBox cells return the component itself, so its changed state travels
        // as the new value.
        EventQueue.invokeLater (new Runnable() 
        {          
            @SuppressWarnings("synthetic-access")
          public void run()
            {
              if (ESO_Mte_TableCellEditor.this.pcListener != null)
              {
                ESO_Mte_TableCellEditor.this.pcListener.propertyChange
                  (new PropertyChangeEvent(this
                         ,"ESO_Mte_TableCellEditor.PropChanged"
                         ,ESO_Mte_TableCellEditor.this.objEdited
                         ,ESO_Mte_TableCellEditor.this.jCbox));
              }
            }
        }); 
        return this.jCbox;
      }
      catch (Exception e)
      {
        e.printStackTrace(); 
      }
    }
    if (17 == this.nType)//type = (JComboBox)Object
    {
      try
      {
        EventQueue.invokeLater (new Runnable() 
        {          
            @SuppressWarnings("synthetic-access")
          public void run()
            {
              if (ESO_Mte_TableCellEditor.this.pcListener != null)
              {
                ESO_Mte_TableCellEditor.this.pcListener.propertyChange
                  (new PropertyChangeEvent(this
                         ,"ESO_Mte_TableCellEditor.PropChanged"
                         ,ESO_Mte_TableCellEditor.this.objEdited
                         ,ESO_Mte_TableCellEditor.this.jCb));
              }
            }
        }); 
        return this.jCb;
      }
      catch (Exception e)
      {
        e.printStackTrace(); 
      }
    }
    if (22 == this.nType)//type = (JLabel)Object
    {
      try
      {
        // The event gets its own JLabel, separate from the one returned, both built from the text
        // field's text.
        EventQueue.invokeLater (new Runnable() 
        {          
            @SuppressWarnings("synthetic-access")
          public void run()
            {
              if (ESO_Mte_TableCellEditor.this.pcListener != null)
              {
                ESO_Mte_TableCellEditor.this.pcListener.propertyChange
                  (new PropertyChangeEvent(this
                         ,"ESO_Mte_TableCellEditor.PropChanged"
                         ,ESO_Mte_TableCellEditor.this.objEdited
                         ,new JLabel(ESO_Mte_TableCellEditor.this.jTf.getText())));
              }
            }
        }); 
        return new JLabel(this.jTf.getText());
      }
      catch (Exception e)
      {
        e.printStackTrace(); 
      }
    }
    if (23 == this.nType)//type = (JTextField)Object
    {
      try
      {
        // A JTextField cell was edited in place, so the same field is the new value.
        EventQueue.invokeLater (new Runnable() 
        {          
            @SuppressWarnings("synthetic-access")
          public void run()
            {
              if (ESO_Mte_TableCellEditor.this.pcListener != null)
              {
                ESO_Mte_TableCellEditor.this.pcListener.propertyChange
                  (new PropertyChangeEvent(this
                         ,"ESO_Mte_TableCellEditor.PropChanged"
                         ,ESO_Mte_TableCellEditor.this.objEdited
                         ,ESO_Mte_TableCellEditor.this.jTf));
              }
            }
        }); 
        return this.jTf;
      }
      catch (Exception e)
      {
        e.printStackTrace(); 
      }
    }
    if (21 == this.nType)//type = (EMU_IfaChooser)Object
    {
      try
      {
        // The chooser taken from the panel is given the string recorded on OK, or the start string
        // if OK never came, wrapped in an EMU_ObjChooser.
        this.emuChooser = this.jEpc.getChooser();
        this.emuChooser.setChoosed(new EMU_ObjChooser(this.strCurrentValue));
        
        EventQueue.invokeLater (new Runnable() 
        {          
            @SuppressWarnings("synthetic-access")
          public void run()
            {
              if (ESO_Mte_TableCellEditor.this.pcListener != null)
              {
                ESO_Mte_TableCellEditor.this.pcListener.propertyChange
                  (new PropertyChangeEvent(this
                         ,"ESO_Mte_TableCellEditor.PropChanged"
                         ,ESO_Mte_TableCellEditor.this.objEdited
                         ,ESO_Mte_TableCellEditor.this.emuChooser));
              }
            }
        }); 
        return this.emuChooser;
      }
      catch (Exception e)
      {
        e.printStackTrace(); 
      }
    }
    if (41 == this.nType)//type = (EAO_Timestamp)Object
    {
      try
      {
        // eaoTsCurrentVal is the timestamp from the start of the edit, or the one read from the
        // panel on OK.
        EventQueue.invokeLater (new Runnable() 
        {          
            @SuppressWarnings("synthetic-access")
          public void run()
            {
              if (ESO_Mte_TableCellEditor.this.pcListener != null)
              {
                ESO_Mte_TableCellEditor.this.pcListener.propertyChange
                  (new PropertyChangeEvent(this
                         ,"ESO_Mte_TableCellEditor.PropChanged"
                         ,ESO_Mte_TableCellEditor.this.objEdited
                         ,ESO_Mte_TableCellEditor.this.eaoTsCurrentVal));
              }
            }
        }); 
        return this.eaoTsCurrentVal;
      }
      catch (Exception e)
      {
        e.printStackTrace(); 
      }
    }
    if (18 == this.nType)//type = (EAO_PropEntry)Object
    {
      try
      {
        // eaoPeCurrentVal is the entry from the start of the edit, or the one read from the editor
        // panel on OK.
        EventQueue.invokeLater (new Runnable() 
        {          
          @SuppressWarnings("synthetic-access")
          public void run()
            {
              if (ESO_Mte_TableCellEditor.this.pcListener != null)
              {
                ESO_Mte_TableCellEditor.this.pcListener.propertyChange
                  (new PropertyChangeEvent(this
                         ,"ESO_Mte_TableCellEditor.PropChanged"
                         ,ESO_Mte_TableCellEditor.this.objEdited
                         ,ESO_Mte_TableCellEditor.this.eaoPeCurrentVal));
              }
            }
        }); 
        return this.eaoPeCurrentVal;
      }
      catch (Exception e)
      {
        e.printStackTrace(); 
      }
    }
    if (12 == this.nType)
    {
      try
      {
        // A new Vector holds every item with the selected one first, the layout
        // getTableCellEditorComponent expects when it selects element 0. Example: items a, b, c
        // with c selected give c, a, b.
        this.vRes = new Vector();

        for (int n = 0; n < this.jCb.getItemCount(); n++)
        {
          // With no selection getSelectedIndex is -1, so the items keep their order.
          if (n == this.jCb.getSelectedIndex())
          {
            //nur ausgewählter wert ist an der position 0 in vector
            this.vRes.add(0, this.jCb.getItemAt(n));
          }
          else
          {
            this.vRes.add(this.jCb.getItemAt(n));
          }
        }
        
        EventQueue.invokeLater (new Runnable() 
        {          
            @SuppressWarnings("synthetic-access")
          public void run()
            {
              if (ESO_Mte_TableCellEditor.this.pcListener != null)
              {
                ESO_Mte_TableCellEditor.this.pcListener.propertyChange
                  (new PropertyChangeEvent(this
                         ,"ESO_Mte_TableCellEditor.PropChanged"
                         ,ESO_Mte_TableCellEditor.this.objEdited
                         ,ESO_Mte_TableCellEditor.this.vRes));
              }
            }
        }); 
        return this.vRes;
      }
      catch (Exception e)
      {
        e.printStackTrace(); 
      }
    }
  
    // Reached when the type code matches no branch, or when a branch caught an exception without
    // returning.
    return new String(ESO_ResTexte.getStringMw("ESO_Mte_TableCellEditor.STR.DummyausgabeBeiFehlern"));
  }

  /* (non-Javadoc)
   * @see javax.swing.table.TableCellEditor#getTableCellEditorComponent(javax.swing.JTable, java.lang.Object, boolean, int, int)
   */
  public Component getTableCellEditorComponent
    (JTable jTable, Object objValue, boolean bIsSelected, int nRow, int nCol)
  {
    EAO_PropEntry eaoPeHlp = null;
    EAO_Timestamp eaoTsHlp = null;
    JLabel jLab = null;
    
    // A null cell is edited as an empty String, so it gets a text field and its result is a
    // String.
    if (objValue == null)
    {
      objValue = new String();
    }
    // These fields are overwritten on every call; getCellEditorValue and focusLost use them for
    // the edit started last.
    this.nRowEdited = nRow;
    this.nColEdited = nCol;
    this.objEdited = objValue;
    this.jTabEdited = jTable;
    // Any dialog left from an earlier edit is released before this edit may create a new one.
    if (this.jDlg != null)
    {
      this.jDlg.dispose();
      this.jDlg = null;
    }
    
    // Exact class tests: a subclass of these types skips them and goes on to the later branches,
    // or to the unknown-class path if none fits.
    if (objValue.getClass() == String.class)
    {
      try
      {
        this.jTf = new JTextField((String)objValue);
        // The focus listener ends the edit when the field loses focus to anything other than the
        // table.
        this.jTf.addFocusListener(this);
        this.nType = 1;
        return this.jTf;
      }
      catch(Exception e)
      {
        e.printStackTrace();
        return null;
      }
    }

    if (objValue.getClass() == Integer.class)//type = (Integer)Object
    {
      try
      {
        this.jTf = new JTextField(((Integer)objValue).toString());
        this.jTf.addFocusListener(this);
        this.nType = 19;
        return this.jTf;
      }
      catch(Exception e)
      {
        e.printStackTrace();
        return null;
      }
    }
    
    if (objValue.getClass() == Long.class)
    {
      try
      {
        this.jTf = new JTextField(((Long)objValue).toString());
        this.jTf.addFocusListener(this);
        this.nType = 2;
        return this.jTf;
      }
      catch(Exception e)
      {
        e.printStackTrace();
        return null;
      }
    }

    if (objValue.getClass() == Float.class)//type = (Float)Object
    {
      try
      {
        this.jTf = new JTextField(((Float)objValue).toString());
        this.jTf.addFocusListener(this);
        this.nType = 20;
        return this.jTf;
      }
      catch(Exception e)
      {
        e.printStackTrace();
        return null;
      }
    }
    
    if (objValue.getClass() == Double.class)
    {
      try
      {
        this.jTf = new JTextField(((Double)objValue).toString());
        this.jTf.addFocusListener(this);
        this.nType = 3;
        return this.jTf;
      }
      catch(Exception e)
      {
        e.printStackTrace();
        return null;
      }
    }
    if (objValue.getClass() == Boolean.class)
    {
      try
      {
        // Boolean becomes a two-item combo box with the true and false labels in fixed order and
        // the current value selected.
        this.jCb = new JComboBox();
        this.jCb.addFocusListener(this);
        if (((Boolean)objValue).booleanValue())
        {
          this.jCb.addItem(this.strTrue);
          this.jCb.addItem(this.strFalse);
          this.jCb.setSelectedItem(this.strTrue);
        }
        else
        {
          this.jCb.addItem(this.strTrue);
          this.jCb.addItem(this.strFalse);
          this.jCb.setSelectedItem(this.strFalse);
        }
        this.nType = 4;
        return this.jCb;
      }
      catch (Exception e)
      {
        e.printStackTrace();
        return null;
      }
    }
    
    if (objValue.getClass() == Color.class)//type = (Color)Object
    {
      try
      {
        // The chooser starts at the cell's color. The dialog is built now but shown only when the
        // returned button is clicked, and the button shows the color as its background.
        this.jCol = new ESO_JColorChooser();
        this.colCurrentValue = (Color)objValue;
        this.jCol.setColor(this.colCurrentValue);
        // This editor is given to the dialog as a listener; actionPerformed copies the chosen
        // color only on an action whose command is OK.
        this.jDlg
          = ESO_JColorChooser.createDialog(ESO_Ui_Controller.getCParent()
                                          ,ESO_ResTexte.getStringMw("ESO_Mte_TableCellEditor.STR.ChooseColor")
                                          ,true
                                          ,this.jCol, this, null);
        // The button's action command sends its click to the dialog branch of actionPerformed.
        this.jBut = new JButton();
        this.jBut.setActionCommand(ESO_Mte_TableCellEditor.STR_DLG_EDIT);
        this.jBut.addActionListener(this);
        this.jBut.setBorderPainted(false);
        this.jBut.setBackground(this.colCurrentValue);
        this.nType = 13;
        return this.jBut;
      }
      catch (Exception e)
      {
        e.printStackTrace();
        return null;
      }
    }

    if (objValue.getClass() == Font.class)//type = (Font)Object
    {
      try
      {
        this.jFnt = new ESO_Pnl_FontChooser();
        this.fntCurrentValue = (Font)objValue;
        this.jFnt.setFntSelected(this.fntCurrentValue);
        this.jDlg
          = ESO_Dlg_Box.createDialog(ESO_Ui_Controller.getCParent()
                                  ,ESO_ResTexte.getStringMw("ESO_Mte_TableCellEditor.STR.ChooseFont")
                                  ,true
                                  ,this.jFnt, this, null);
        this.jBut = new JButton();
        this.jBut.setActionCommand(ESO_Mte_TableCellEditor.STR_DLG_EDIT);
        this.jBut.addActionListener(this);
        this.jBut.setBorderPainted(false);
        this.nType = 14;
        return this.jBut;
      }
      catch (Exception e)
      {
        e.printStackTrace();
        return null;
      }
    }
    
    if (objValue.getClass() == JButton.class)//type = (JButton)Object
    {
      try
      {
        // Component values serve as the editor themselves, so the cell edits the object stored in
        // the model.
        this.jBut = (JButton)objValue;
        this.nType = 15;
        return (Component)objValue;
      }
      catch (Exception e)
      {
        e.printStackTrace();
        return null;
      }
    }
    
    if (objValue.getClass() == JCheckBox.class)//type = (JCheckBox)Object
    {
      try
      {
        this.jCbox = (JCheckBox)objValue;
        this.nType = 16;
        // Removing first keeps a component that is edited again from getting this editor as a
        // listener twice. Any item change then ends the edit.
        this.jCbox.removeItemListener(this);
        this.jCbox.addItemListener(this);
        return (Component)objValue;
      }
      catch (Exception e)
      {
        e.printStackTrace();
        return null;
      }
    }
    
    if (objValue.getClass() == JComboBox.class)//type = (JComboBox)Object
    {
      try
      {
        this.jCb = (JComboBox)objValue;
        this.nType = 17;
        // Same remove-then-add for focus and item listeners, so a reused combo box holds this
        // editor only once each.
        this.jCb.removeFocusListener(this);
        this.jCb.addFocusListener(this);
        this.jCb.removeItemListener(this);
        this.jCb.addItemListener(this);
        return this.jCb;
      }
      catch (Exception e)
      {
        e.printStackTrace();
        return null;
      }
    }

    try
    {
      // From here on the casts also accept subclasses. A ClassCastException lands in the outer
      // catch and moves on to the next type. A JLabel is edited through a new text field that
      // holds its text.
      jLab = (JLabel)objValue;
      try
      {
        this.nType = 22;
        this.jTf = new JTextField(jLab.getText());
        this.jTf.addFocusListener(this);
        return this.jTf;
      }
      catch (Exception e)
      {
        e.printStackTrace();
        return null;
      }
    }
    catch (Exception e)
    {
      // not of this type, try the next one
    }

    try
    {
      // A JTextField cell is edited in place, with the focus listener registered only once.
      this.jTf = (JTextField)objValue;
      try
      {
        this.nType = 23;
        this.jTf.removeFocusListener(this);
        this.jTf.addFocusListener(this);
        return this.jTf;
      }
      catch (Exception e)
      {
        e.printStackTrace();
        return null;
      }
    }
    catch (Exception e)
    {
      // not of this type, try the next one
    }

    try
    {
      // Chooser objects are edited in a dialog panel seeded with the chooser's string form, which
      // is also the start result.
      this.emuChooser = (EMU_IfaChooser)objValue;
      try
      {
        this.jEpc = new ESO_Pnl_Chooser(this.emuChooser.toString(), this.emuChooser);
        this.strCurrentValue = this.emuChooser.toString();
        this.jDlg
          = ESO_Dlg_Box.createDialog(ESO_Ui_Controller.getCParent()
                                  ,ESO_ResTexte.getStringMw("ESO_Mte_TableCellEditor.STR.ChooseFile")
                                  ,true
                                  ,this.jEpc, this, null);
        this.jBut = new JButton();
        this.jBut.setActionCommand(ESO_Mte_TableCellEditor.STR_DLG_EDIT);
        this.jBut.addActionListener(this);
        this.jBut.setBorderPainted(false);
        this.nType = 21;
        return this.jBut;
      }
      catch (Exception e)
      {
        e.printStackTrace();
        return null;
      }
    }
    catch (Exception e)
    {
      // not of this type, try the next one
    }

    try
    {
      eaoPeHlp = (EAO_PropEntry)objValue;
      
      /*
       * The EAO_PropEntry object can contain any object and no more EAO Information.
       * A sub assertion is not possible.
       */
      if (this.eaoPe != null)
      {
        // A non-null eaoPe here means this call comes from the recursion below, so the contained
        // value is itself an entry; that nesting is refused with null.
        System.out.println(ESO_ResTexte.getStringMw("ESO_Mte_TableCellEditor.STR.SysOutFehlermeldung_EAO_PropEntry_SecondRecursion"));
        return null;
      }
      
      /*Look if the eaoPropEntry is to modify in a special editor panel*/
      EAO_PropConstraints eaoPc = eaoPeHlp.getEaoConstraints();
      if (eaoPc != null)
      {
        try
        { 
          // The formatter names a class that is loaded by reflection. It must have a public
          // no-argument constructor and be an ESO_Pnl_Editor; any failure in this block falls back
          // to editing the contained value.
          Object objPnlEditor
            = Class.forName((String)eaoPc.getObjFormatter()).newInstance();
          this.jEpe = (ESO_Pnl_Editor)objPnlEditor;
          this.jEpe.setEaoPeToEdit(eaoPeHlp);
          this.jEpe.setObjEditorProps(eaoPc.getObjFormatterProps());
          
          String strHlp = null;
          try
          {
            // The dialog title comes from the formatter properties when they are
            // ESO_BasicProperties, otherwise from the default editor title text.
            strHlp = ((ESO_BasicProperties)eaoPc.getObjFormatterProps()).getStrTitle();
          }
          catch (Exception e)
          {
            strHlp = ESO_ResTexte.getStringMw("ESO_Mte_TableCellEditor.STR.EditorTitle");
          }
          
          this.eaoPeCurrentVal = eaoPeHlp;
          
          this.jDlg
            = ESO_Dlg_Box.createDialog(ESO_Ui_Controller.getCParent()
                     ,strHlp
                     ,true
                     ,this.jEpe, this, null);
          this.jBut = new JButton();
          this.jBut.setActionCommand(ESO_Mte_TableCellEditor.STR_DLG_EDIT);
          this.jBut.addActionListener(this);
          this.jBut.setBorderPainted(false);
          this.nType = 18;
          return this.jBut;
        }
        catch (Exception e)
        {
          // no special editor panel, edit the contained value instead
        }
      }
      
      // Set before the recursive call so that getCellEditorValue later wraps the contained value's
      // result back into this entry.
      this.eaoPe = eaoPeHlp;
      
      Component cmpInner = this.getTableCellEditorComponent
        (jTable, this.eaoPe.getObjValue(), bIsSelected, nRow, nCol);
      if (cmpInner == null)
      {
        // A contained value that no branch could edit leaves no pending entry behind, so the
        // nesting guard above does not block later edits.
        this.eaoPe = null;
      }
      return cmpInner;
    }
    catch (Exception e)
    {
      // not of this type, try the next one
    }

    try
    {
      eaoTsHlp = (EAO_Timestamp)objValue;
      try
      {
        this.jEts = new ESO_Pnl_Timestamp(eaoTsHlp);
        this.eaoTsCurrentVal = eaoTsHlp;
        this.jDlg
          = ESO_Dlg_Box.createDialog
            (ESO_Ui_Controller.getCParent()
            ,ESO_ResTexte.getStringMw("ESO_Mte_TableCellEditor.STR.TimestampEditor")
            ,true
            ,this.jEts, this, null);
        this.jBut = new JButton();
        this.jBut.setActionCommand(ESO_Mte_TableCellEditor.STR_DLG_EDIT);
        this.jBut.addActionListener(this);
        this.jBut.setBorderPainted(false);
        this.nType = 41;
        return this.jBut;
      }
      catch (Exception e)
      {
        e.printStackTrace();
        return null;
      }
    }
    catch (Exception e)
    {
      // not of this type, try the next one
    }

    // Vector is matched exactly, and its first element is selected as the current value. An empty
    // Vector throws at elementAt(0), which is caught and yields null.
    if (objValue.getClass() == Vector.class)
    {
      try
      {
        this.jCb = new JComboBox();
        this.jCb.addItemListener(this);
        this.jCb.addFocusListener(this);
        for (int n = 0; n < ((Vector)objValue).size(); n++)
        {
          this.jCb.addItem(((Vector)objValue).elementAt(n));
        }
        this.jCb.setSelectedItem(((Vector)objValue).elementAt(0));
        this.nType = 12;
        return this.jCb;
      }
      catch (Exception e)
      {
        e.printStackTrace();
        return null;
      }
    }

    // No branch matched: a message is printed and null is returned, so the table gets no editor
    // component.
    System.out.println(ESO_ResTexte.getStringMw("ESO_Mte_TableCellEditor.STR.SysOutFehlermeldung_ClassUnknown"));
    return null;
  }

  /**
   * 
   * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
   */
  public void actionPerformed(ActionEvent e)
  {
    if (ESO_Mte_TableCellEditor.STR_DLG_EDIT.equals(e.getActionCommand()))
    {
      // The cell's button was clicked. The dialog is shown, and editing is stopped right after
      // setVisible returns so the table reads the value at once; for a modal dialog that is after
      // the user closes it.
      this.jDlg.setVisible(true);
      this.fireEditingStopped();
      return;
    }

    // OK from a dialog copies the panel's result into the current-value field that matches the
    // type code. Any other command, such as a cancel, leaves the start value in place.
    if ("OK".equals(e.getActionCommand()))
    {
      switch (this.nType)
      {
        case 13:
          this.colCurrentValue = this.jCol.getColor();
          break;
        case 14:
          this.fntCurrentValue = this.jFnt.getFntSelected();
          break;
        case 21:
          this.strCurrentValue = this.jEpc.getResult();
          break;
          
        case 18:
          try
          {
            // If reading the entry fails, the earlier entry stays as the result.
            this.eaoPeCurrentVal = this.jEpe.getEaoPeToEdit();
          }
          catch (Exception ee)
          {
            ee.printStackTrace();
          }
          break;
          
        case 41:
          this.eaoTsCurrentVal = this.jEts.getEaoTsToEdit();
          break;
          
        default:
          break;
     }
    }
  }

  /**
   * @see javax.swing.CellEditor#cancelCellEditing()
   */
  public void cancelCellEditing()
  {
    // A cancelled edit leaves no property entry waiting for a value.
    this.eaoPe = null;
    // The superclass notifies the editor listeners that editing was cancelled, so the table
    // removes the editor without reading getCellEditorValue.
    super.cancelCellEditing();
  }

  //Interface FocusListener
  /**
   * 
   * @see java.awt.event.FocusListener#focusGained(java.awt.event.FocusEvent)
   */
  public void focusGained(FocusEvent e)
  {
  }

  /**
   * 
   * @see java.awt.event.FocusListener#focusLost(java.awt.event.FocusEvent)
   */
  public void focusLost(FocusEvent e)
  {
    // Focus moving into the table itself is left for the table to handle. Any other focus loss
    // stops editing, so the value is committed.
    if (this.jTabEdited == e.getOppositeComponent())
    {
      return;
    }

    this.fireEditingStopped();
  }

  //Interface FocusListener - Ende
  
  //Interface ItemListener
  /**
   * 
   * @see java.awt.event.ItemListener#itemStateChanged(java.awt.event.ItemEvent)
   */
  public void itemStateChanged(ItemEvent e)
  {
    // Any item change, in a Vector combo box or in a cell's own check box or combo box, commits
    // the edit at once.
    this.fireEditingStopped();
  }

  //Interface ItemListener - Ende

  //Methoden - Ende

}
