/*
 * A Swing table cell editor that picks its editing component from the runtime class of the cell
 * value. Strings, numbers and labels get a text field, and booleans and vectors get a combo box.
 * Buttons, check boxes, combo boxes and text fields in the cell are used as they are. Colors,
 * fonts, chooser objects, timestamps, property entries with a formatter and strings started with
 * Shift held get a borderless button that opens a modal dialog. getTableCellEditorComponent
 * records the cell and sets nType, getCellEditorValue branches on nType to build the result and
 * queue a PropertyChangeEvent carrying old and new value, and actionPerformed opens the dialog and
 * copies its result on "OK".
 */
package de.pririria.pack.eso;

import de.pririria.pack.eao.EAO_Finals;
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

/**
* Implementation, that may post an Editor
* for a Cell-Objekt in the
* {@link de.pririria.pack.eso.ESO_JTable}.<br>
* <br>
* And upon editor announcement it fires regularly the property change
* listener.<br>
* This listener is the on <code>JComponent</code> class, that calls the
* editor).
* 
* @see de.pririria.pack.eso.ESO_JTable
*/
public class ESO_Mte_TableCellEditor extends AbstractCellEditor
											implements TableCellEditor
												, ESO_Finals
												, ActionListener
												, FocusListener
												, ItemListener {

/*----------------------------------------------------------------------------------
* Attributes
*----------------------------------------------------------------------------------*/
	
	/**
	* Diese instance will wait for the new value of the newly
	* edited cell object (before
	* {@link AbstractCellEditor.stopCellEditing()} is finished)
	* and give it through.
	*/
	private PropertyChangeListener pcListener	= null;
	
	/**
	 * Value-type code from EAO_Finals. getTableCellEditorComponent sets it, and getCellEditorValue
	 * and actionPerformed read it to choose their branch. It keeps its initial 0 until the first
	 * editor is built.
	 */
	private int nType		= 0;
	/**
	 * Row and column of the cell from the latest getTableCellEditorComponent call.
	 */
	private int nRowEdited			= -1;
	private int nColEdited			= -1;
	/**
	 * The cell value as it was when editing began, with null already replaced by an empty String.
	 * Each PropertyChangeEvent sends it as the old value.
	 */
	private Object objEdited		= null;
	
	//low cost alternatives for editor indicating of type/class
	@SuppressWarnings("unused")
	private JPanel	jPnl		= null;
	/**
	 * Text field for string, number and label values, or the cell's own text field. For a string
	 * edited in the dialog, this field is created but never shown, and "OK" copies the dialog text
	 * into it so getCellEditorValue can read it the same way.
	 */
	private JTextField jTf	= null;
	/**
	 * Combo box built for boolean and Vector values, or the cell's own combo box.
	 */
	private JComboBox<Object> jCb	= null;
	/**
	 * The cell's own check box, which is returned whole as the edited value.
	 */
	private JCheckBox jCbox	= null;
	/**
	 * The button shown in the cell for dialog-edited types, or the cell's own button. A dialog
	 * button carries STR_DLG_EDIT, so clicking it opens jDlg through actionPerformed.
	 */
	private JButton jBut	= null;
	/**
	 * Modal dialog for the current cell. getTableCellEditorComponent disposes it and drops it
	 * before it builds the next editor.
	 */
	private JDialog jDlg	= null;
	
	//editors
	private ESO_Pnl_TextEditor ePnlTxt	= null;
	/**
	 * Dialog contents for the dialog-edited types. actionPerformed reads the chosen result from
	 * the one that matches nType when "OK" arrives.
	 */
	private ESO_JColorChooser jCol		= null;
	private ESO_Pnl_FontChooser jFnt	= null;
	/**
	 * Panel around the chooser object. getCellEditorValue takes its chooser back and sets that
	 * chooser's choice from strCurrentValue.
	 */
	private ESO_Pnl_Chooser jEpc		= null;
	private ESO_Pnl_Timestamp	jEts	= null;
	/**
	 * Formatter panel created by reflection for a property entry whose constraints name a
	 * formatter class.
	 */
	private ESO_Pnl_Editor		jEpe	= null;
	
	
	//Current Values
	private Color	colCurrentValue	= null;
	/**
	 * The current values start as the cell value when the editor is built. Only an "OK" in
	 * actionPerformed replaces them, so a dialog closed any other way leaves the starting value,
	 * and getCellEditorValue returns that.
	 */
	private Font	fntCurrentValue	= null;
	/**
	 * Text of the chooser. It starts as the chooser's toString and is replaced by the panel's
	 * getResult on "OK". getCellEditorValue wraps it in a new EMU_ObjChooser.
	 */
	private String	strCurrentValue	= null;
	/**
	 * Timestamp and property entry results, read back from their dialog panels on "OK".
	 */
	private EAO_Timestamp	eaoTsCurrentVal	= null;
	private EAO_PropEntry	eaoPeCurrentVal	= null;
	
	/**
	 * Rebuilt by each vector-type getCellEditorValue call. It holds the selected item first and
	 * the other items in their combo order. Example: items a, b, c with b selected give b, a, c.
	 */
	private Vector<Object> vRes = null;
	
	//dialoge contents
	private EMU_IfaChooser emuChooser	= null; 
	/**
	 * Non-null only while the inner value of a property entry is being edited. getCellEditorValue
	 * and cancelCellEditing clear it.
	 */
	private EAO_PropEntry eaoPe			= null;  
	/**
	 * Table of the current edit. focusLost compares the focus target with it, and the string
	 * branch casts it to ESO_JTable to read the Shift state.
	 */
	private JTable jTabEdited			= null;
	
	/**
	 * Boolean combo labels. getCellEditorValue compares the selected item to strTrue with ==. That
	 * works because the combo is filled with these same String instances.
	 */
	private String strTrue	= ESO_ResTexte.getStringMw("ESO_Mte_TableCellEditor.STR.True");
	private String strFalse	= ESO_ResTexte.getStringMw("ESO_Mte_TableCellEditor.STR.False");
	
	//["ESO_Mte_TableCellEditor.Dlg.startet"]
	private static final String STR_DLG_EDIT = "ESO_Mte_TableCellEditor.Dlg.startet";
	
/*----------------------------------------------------------------------------------
* Constructors
*----------------------------------------------------------------------------------*/
	/**
	* Default-Constructor.
	*/
	public ESO_Mte_TableCellEditor() {
	}
	
	/**
	* Constructor.
	* 
	* @param	pcListener	the Listener for Editors !
	*/
	public ESO_Mte_TableCellEditor(PropertyChangeListener pcListener) {
		// With no listener, as after the default constructor, values are still returned but no
		// event is sent, since every notification checks pcListener for null.
		this.pcListener = pcListener;
	}
	
/*----------------------------------------------------------------------------------
* Methods
*----------------------------------------------------------------------------------*/
	/* (non-Javadoc)
	 * @see javax.swing.CellEditor#getCellEditorValue()
	 */
	@Override
	public Object getCellEditorValue() {
		// Set while a property entry is edited through its inner value. The inner value's branch
		// below builds the result and also queues its own event. The result is then stored into
		// the entry with setObjValue, and the entry itself goes back to the table. If setObjValue
		// throws, the entry is returned as it stands.
		if (this.eaoPe != null) {
			final EAO_PropEntry eaoPeHlp = this.eaoPe;
			// The field is cleared before the recursive call, so that call takes the type branch
			// of the inner value instead of entering this branch again.
			this.eaoPe = null;
			try {
				eaoPeHlp.setObjValue(this.getCellEditorValue());
				return eaoPeHlp;
			} catch (Exception e) {
				System.out.println(ESO_ResTexte.getStringMw("ESO_Mte_TableCellEditor.STR.SysOutFehlermeldung_EAO_PropEntry_Restore"));
				e.printStackTrace();
				return eaoPeHlp;
			}
		}
		
		if (EAO_Finals.N_VALTYP_STRING == this.nType) {
			try {
				// The listener is notified later on the event thread, after the table has taken
				// the returned value. The runnable reports the text and cell taken here.
				final Object objEditedFin = this.objEdited;
				final String strTextFin = this.jTf.getText();
				EventQueue.invokeLater(new Runnable() {
					
					@Override
					public void run() {
						if (ESO_Mte_TableCellEditor.this.pcListener != null)
							ESO_Mte_TableCellEditor.this.pcListener.propertyChange(new PropertyChangeEvent(this, "ESO_Mte_TableCellEditor.PropChanged", objEditedFin, strTextFin));
					}
					
				});
				// The table receives the text at once. The listener hears about it only after the
				// current event finishes.
				return strTextFin;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	
		if (EAO_Finals.N_VALTYP_SHORT == this.nType) {
			try {
				// Short.decode also accepts hex and octal forms. Example: "0x1F" and "#1F" give
				// 31, and "010" gives 8. Text that does not parse or lies outside -32768..32767
				// (for example "40000") throws. The exception is caught, no listener is notified,
				// and the old value is returned.
				final Object objEditedFin = this.objEdited;
				final Short sInput	= Short.decode(this.jTf.getText());
				final Short sInputFin = sInput;
				EventQueue.invokeLater(new Runnable() {

					@Override
					public void run() {
						if (ESO_Mte_TableCellEditor.this.pcListener != null)
							ESO_Mte_TableCellEditor.this.pcListener.propertyChange(new PropertyChangeEvent(this, "ESO_Mte_TableCellEditor.PropChanged", objEditedFin, sInputFin));
				
					}
					
				});
				return sInput;
			} catch (Exception e) {
				e.printStackTrace();
				return this.objEdited;
			}
		}
		
		// Integer.decode takes the same forms as Short.decode. Example: "0x10" gives 16. Text that
		// does not parse, or lies outside -2147483648..2147483647, returns the old value with no
		// event.
		if (EAO_Finals.N_VALTYP_INT == this.nType) {
			try {
				final Object objEditedFin = this.objEdited;
				final Integer nInput	= Integer.decode(this.jTf.getText());
				final Integer nInputFin = nInput;
				EventQueue.invokeLater(new Runnable() {

					@Override
					public void run() {
						if (ESO_Mte_TableCellEditor.this.pcListener != null)
							ESO_Mte_TableCellEditor.this.pcListener.propertyChange(new PropertyChangeEvent(this, "ESO_Mte_TableCellEditor.PropChanged", objEditedFin, nInputFin));
				
					}
					
				});
				return nInput;
			} catch (Exception e) {
				e.printStackTrace();
				return this.objEdited;
			}
		}

		// Same rule for long. Example: "-0x1" gives -1. Text that does not parse, or lies outside
		// the long range, returns the old value with no event.
		if (EAO_Finals.N_VALTYP_LONG == this.nType) {
			try {
				final Object objEditedFin = this.objEdited;
				final Long lInput	= Long.decode(this.jTf.getText());
				final Long lInputFin = lInput;

				EventQueue.invokeLater(new Runnable() {
					
					@Override
					public void run() {
						if (ESO_Mte_TableCellEditor.this.pcListener != null)
							ESO_Mte_TableCellEditor.this.pcListener.propertyChange(new PropertyChangeEvent(this, "ESO_Mte_TableCellEditor.PropChanged", objEditedFin, lInputFin));
				
					}
					
				});
				return lInput;
			} catch (Exception e) {
				e.printStackTrace();
				return this.objEdited;
			}
		}

		if (EAO_Finals.N_VALTYP_FLOAT == this.nType) {
			try {
				// An unparsable text throws here, before the listener is scheduled, and the
				// old value is returned.
				final Object objEditedFin = this.objEdited;
				// Parsing trims surrounding whitespace and accepts exponents. Example: " 1e3"
				// gives 1000.0, and "NaN" is also accepted.
				final Float fInputFin = new Float(this.jTf.getText());
				EventQueue.invokeLater(new Runnable() {

					
					@Override
					public void run() {
						if (ESO_Mte_TableCellEditor.this.pcListener != null)
							ESO_Mte_TableCellEditor.this.pcListener.propertyChange(new PropertyChangeEvent(this, "ESO_Mte_TableCellEditor.PropChanged", objEditedFin, fInputFin));
				
					}
					
				});
				return fInputFin;
			} catch (Exception e) {
				e.printStackTrace();
				return this.objEdited;
			}
		}

		if (EAO_Finals.N_VALTYP_DOUBLE == this.nType) {
			try {
				final Object objEditedFin = this.objEdited;
				// Parses like the float branch but with double precision. Text that does not parse
				// returns the old value with no event.
				final Double dInputFin = new Double(this.jTf.getText());
				EventQueue.invokeLater(new Runnable() {
					
					@Override
					public void run() {
						if (ESO_Mte_TableCellEditor.this.pcListener != null)
							ESO_Mte_TableCellEditor.this.pcListener.propertyChange(new PropertyChangeEvent(this, "ESO_Mte_TableCellEditor.PropChanged", objEditedFin, dInputFin));
				
					}
					
				});
				return dInputFin;
			} catch (Exception e) {
				e.printStackTrace();
				return this.objEdited;
			}
		}

		// Unlike the number branches, this runnable reads objEdited and jCb when it runs and does
		// not capture them now.
		if (EAO_Finals.N_VALTYP_BOOLEAN == this.nType) {
			try {
				EventQueue.invokeLater(new Runnable() {
					
					@Override
					public void run() {
						Boolean bResult;
						if (ESO_Mte_TableCellEditor.this.strTrue == ESO_Mte_TableCellEditor.this.jCb.getSelectedItem()) {
							bResult = new Boolean(true);
						} else {
							bResult = new Boolean(false);
						}

						if (ESO_Mte_TableCellEditor.this.pcListener != null)
							ESO_Mte_TableCellEditor.this.pcListener.propertyChange(new PropertyChangeEvent(this, "ESO_Mte_TableCellEditor.PropChanged", ESO_Mte_TableCellEditor.this.objEdited, bResult));
				
					}
					
				});
				// Identity test against strTrue. The selected item is one of the two label
				// instances added in getTableCellEditorComponent.
				if (this.strTrue == this.jCb.getSelectedItem()) {
					return new Boolean(true);
				}
				return new Boolean(false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Returns the color from the last "OK" in the color dialog, or the starting color if no
		// "OK" came.
		if (EAO_Finals.N_VALTYP_COLOR == this.nType) {
			try {
				EventQueue.invokeLater(new Runnable() {
					
					@Override
					public void run() {
						if (ESO_Mte_TableCellEditor.this.pcListener != null)
							ESO_Mte_TableCellEditor.this.pcListener.propertyChange(new PropertyChangeEvent(this, "ESO_Mte_TableCellEditor.PropChanged", ESO_Mte_TableCellEditor.this.objEdited, ESO_Mte_TableCellEditor.this.colCurrentValue));
					}
					
				});
				return this.colCurrentValue;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		if (EAO_Finals.N_VALTYP_FONT == this.nType) {
			try {
				EventQueue.invokeLater(new Runnable() {
					
					@Override
					public void run() {
						if (ESO_Mte_TableCellEditor.this.pcListener != null)
							ESO_Mte_TableCellEditor.this.pcListener.propertyChange(new PropertyChangeEvent(this, "ESO_Mte_TableCellEditor.PropChanged", ESO_Mte_TableCellEditor.this.objEdited, ESO_Mte_TableCellEditor.this.fntCurrentValue));
					}
					
				});
				// Returns the font from the last "OK" in the font dialog, or the starting font.
				return this.fntCurrentValue;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// For a button cell both the returned value and the reported new value are null. The
		// button itself is not passed back.
		if (EAO_Finals.N_VALTYP_BUTTON == this.nType) {
			try {
				EventQueue.invokeLater(new Runnable() {
					
					@Override
					public void run() {
						if (ESO_Mte_TableCellEditor.this.pcListener != null)
							ESO_Mte_TableCellEditor.this.pcListener.propertyChange(new PropertyChangeEvent(this, "ESO_Mte_TableCellEditor.PropChanged", ESO_Mte_TableCellEditor.this.objEdited, null));
					}
					
				});
				return null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		if (EAO_Finals.N_VALTYP_CHECKBOX == this.nType) {
			try {
				EventQueue.invokeLater(new Runnable() {
					
					@Override
					public void run() {
						if (ESO_Mte_TableCellEditor.this.pcListener != null)
							ESO_Mte_TableCellEditor.this.pcListener.propertyChange(new PropertyChangeEvent(this, "ESO_Mte_TableCellEditor.PropChanged", ESO_Mte_TableCellEditor.this.objEdited, ESO_Mte_TableCellEditor.this.jCbox));
					}
					
				});
				// The check box object itself is both the value and the new value. Its selected
				// state is whatever the user toggled.
				return this.jCbox;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		if (EAO_Finals.N_VALTYP_COMBOBOX == this.nType) {
			try {
				EventQueue.invokeLater(new Runnable() {
					
					@Override
					public void run() {
						if (ESO_Mte_TableCellEditor.this.pcListener != null)
							ESO_Mte_TableCellEditor.this.pcListener.propertyChange(new PropertyChangeEvent(this, "ESO_Mte_TableCellEditor.PropChanged", ESO_Mte_TableCellEditor.this.objEdited, ESO_Mte_TableCellEditor.this.jCb));
					}
					
				});
				// The cell's own combo box is returned whole. Its current selection carries the
				// user's choice.
				return this.jCb;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		// The listener and the caller each get a separate new JLabel built from the same text.
		if (EAO_Finals.N_VALTYP_LABEL == this.nType) {
			try {
				EventQueue.invokeLater(new Runnable() {
					
					@Override
					public void run() {
						if (ESO_Mte_TableCellEditor.this.pcListener != null)
							ESO_Mte_TableCellEditor.this.pcListener.propertyChange(new PropertyChangeEvent(this, "ESO_Mte_TableCellEditor.PropChanged", ESO_Mte_TableCellEditor.this.objEdited, new JLabel(ESO_Mte_TableCellEditor.this.jTf.getText())));
					}
					
				});
				return new JLabel(this.jTf.getText());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		if (EAO_Finals.N_VALTYP_TEXTFIELD == this.nType) {
			try {
				EventQueue.invokeLater(new Runnable() {
					
					@Override
					public void run() {
						if (ESO_Mte_TableCellEditor.this.pcListener != null)
							ESO_Mte_TableCellEditor.this.pcListener.propertyChange(new PropertyChangeEvent(this, "ESO_Mte_TableCellEditor.PropChanged", ESO_Mte_TableCellEditor.this.objEdited, ESO_Mte_TableCellEditor.this.jTf));
					}
					
				});
				// The cell's own text field is returned whole, with the text the user typed.
				return this.jTf;
			} catch (Exception e) {
				e.printStackTrace();			
			}
		}
		
		if (EAO_Finals.N_VALTYP_EMU_IFACHOOSER == this.nType) {
			try {
				// The chooser is taken from the panel and its choice is set before it is returned.
				// The event therefore carries the same object the table receives.
				this.emuChooser = this.jEpc.getChooser();
				this.emuChooser.setChoosed(new EMU_ObjChooser(this.strCurrentValue));
				EventQueue.invokeLater(new Runnable() {
					
					@Override
					public void run() {
						if (ESO_Mte_TableCellEditor.this.pcListener != null)
							ESO_Mte_TableCellEditor.this.pcListener.propertyChange(new PropertyChangeEvent(this, "ESO_Mte_TableCellEditor.PropChanged", ESO_Mte_TableCellEditor.this.objEdited, ESO_Mte_TableCellEditor.this.emuChooser));
					}
					
				});
				return this.emuChooser;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		if (EAO_Finals.N_VALTYP_EAO_TIMESTAMP == this.nType) {
			try {
				EventQueue.invokeLater(new Runnable() {
					
					@Override
					public void run() {
						if (ESO_Mte_TableCellEditor.this.pcListener != null)
							ESO_Mte_TableCellEditor.this.pcListener.propertyChange(new PropertyChangeEvent(this, "ESO_Mte_TableCellEditor.PropChanged", ESO_Mte_TableCellEditor.this.objEdited, ESO_Mte_TableCellEditor.this.eaoTsCurrentVal));
					}
					
				});
				// Returns the timestamp from the last "OK", or the starting timestamp.
				return this.eaoTsCurrentVal;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		if (EAO_Finals.N_VALTYP_EAO_PROPENTRY == this.nType) {
			try {
				EventQueue.invokeLater(new Runnable() {
					
					@Override
					public void run() {
						if (ESO_Mte_TableCellEditor.this.pcListener != null)
							ESO_Mte_TableCellEditor.this.pcListener.propertyChange(new PropertyChangeEvent(this, "ESO_Mte_TableCellEditor.PropChanged", ESO_Mte_TableCellEditor.this.objEdited, ESO_Mte_TableCellEditor.this.eaoPeCurrentVal));
					}
					
				});
				// Returns the entry from the formatter panel after "OK", or the entry as editing
				// began.
				return this.eaoPeCurrentVal;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		if (EAO_Finals.N_VALTYP_VECTOR == this.nType) {
			try {
				this.vRes = new Vector<Object>();
				// Moves the selected item to the front and keeps the rest in order. With no
				// selection, getSelectedIndex is -1, so no item moves.
				for (int n=0; n<this.jCb.getItemCount(); n++) {
					if (n == this.jCb.getSelectedIndex()) {
						this.vRes.add(0, this.jCb.getItemAt(n));
					} else {
						this.vRes.add(this.jCb.getItemAt(n));
					}
				}
				
				EventQueue.invokeLater(new Runnable() {
					
					@Override
					public void run() {
						if (ESO_Mte_TableCellEditor.this.pcListener != null)
							ESO_Mte_TableCellEditor.this.pcListener.propertyChange(new PropertyChangeEvent(this, "ESO_Mte_TableCellEditor.PropChanged", ESO_Mte_TableCellEditor.this.objEdited, ESO_Mte_TableCellEditor.this.vRes));
					}

				});
				return this.vRes;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		// Reached when nType matches no branch or when a branch above threw.
		return new String(ESO_ResTexte.getStringMw("ESO_Mte_TableCellEditor.STR.DummyausgabeBeiFehlern"));
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.TableCellEditor#getTableCellEditorComponent(javax.swing.JTable, java.lang.Object, boolean, int, int)
	 */
	@Override
	public Component getTableCellEditorComponent(JTable jTable, Object objValue, boolean bIsSelected, int nRow, int nCol) {
		// Editors are chosen by exact class with getClass() ==. An instance of a subclass of
		// JButton, JCheckBox or JComboBox therefore skips those tests and lands in the cast chain
		// below.
		EAO_PropEntry	eaoPeHlp	= null;
		EAO_Timestamp   eaoTsHlp	= null;
		JLabel			jLab		= null;
		
		// A null cell is edited as an empty string.
		if (objValue == null)
			objValue = new String();
		
		this.nRowEdited		= nRow;
		this.nColEdited		= nCol;
		this.objEdited		= objValue;
		this.jTabEdited		= jTable;
		// A dialog left from the previous cell is disposed, so each cell edit builds a fresh one.
		if (this.jDlg != null) {
			this.jDlg.dispose();
			this.jDlg = null;
		}
		
		if (objValue.getClass() == String.class) {
			boolean bHlp;			
			try {
				// Holding Shift when editing starts picks the text dialog instead of the inline
				// field. A table that is not an ESO_JTable throws on the cast and counts as Shift
				// not held.
				bHlp = ((ESO_JTable)this.jTabEdited).isKeyShiftPressed();
			} catch (Exception e) {
				//die Tabelle ist keine ESO_JTable
				bHlp = false;
			}
			
			try {
				if (!bHlp) {
					// Inline text editing. ePnlTxt is cleared because no dialog exists on this
					// path.
					this.jTf = new JTextField((String)objValue);
					this.ePnlTxt = null;
					this.jTf.addFocusListener(this);
					this.nType		= EAO_Finals.N_VALTYP_STRING;
					
					return this.jTf;
				} else {
					// jTf is still created on the dialog path, because getCellEditorValue reads
					// the string from it after "OK" has copied the dialog text into it. The dialog
					// gets this object as its listener, and actionPerformed handles its "OK"
					// command.
					this.jTf		= new JTextField((String)objValue);
					this.ePnlTxt	= new ESO_Pnl_TextEditor((String)objValue);
					this.jDlg		= ESO_Dlg_Box.createDialog(ESO_Ui_Controller.getCParent()
																		, ESO_ResTexte.getStringMw("ESO_Mte_TableCellEditor.STR.TextEdiTitle")
																		, true
																		, this.ePnlTxt
																		, this
																		, null);
					((ESO_Dlg_Box)this.jDlg).setButOk(ESO_Ui_Controller.getStrButApply());
					((ESO_Dlg_Box)this.jDlg).setButAbort(ESO_Ui_Controller.getStrButReject());
					
					// The cell shows this borderless button. Its click opens the dialog and then
					// stops editing.
					this.jBut = new JButton();
					this.jBut.setActionCommand(STR_DLG_EDIT);
					this.jBut.addActionListener(this);
					this.jBut.setBorderPainted(false);
					this.nType		= EAO_Finals.N_VALTYP_STRING;
					
					return this.jBut;
				}
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}
		
		if (objValue.getClass() == Short.class) {
			try {
				if (this.eaoPe != null) {
					// While a property entry's inner value is being edited, the text comes from
					// the entry's getStrValue and not from the number's toString. The float and
					// double branches below do not do this.
					this.jTf	= new JTextField(this.eaoPe.getStrValue());
				} else {
					this.jTf	= new JTextField(((Short)objValue).toString());
				}
				this.jTf.addFocusListener(this);
				this.nType		= EAO_Finals.N_VALTYP_SHORT;
				
				return this.jTf;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}
		
		if (objValue.getClass() == Integer.class) {
			try {
				if (this.eaoPe != null) {
					this.jTf	= new JTextField(this.eaoPe.getStrValue());
				} else {
					this.jTf	= new JTextField(((Integer)objValue).toString());
				}
				this.jTf.addFocusListener(this);
				this.nType		= EAO_Finals.N_VALTYP_INT;
				
				return this.jTf;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		if (objValue.getClass() == Long.class) {
			try {
				if (this.eaoPe != null) {
					this.jTf	= new JTextField(this.eaoPe.getStrValue());
				} else {
					this.jTf	= new JTextField(((Long)objValue).toString());
				}
				this.jTf.addFocusListener(this);
				this.nType		= EAO_Finals.N_VALTYP_LONG;
				
				return this.jTf;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		if (objValue.getClass() == Float.class) {
			try {
				this.jTf	= new JTextField(((Float)objValue).toString());
				this.jTf.addFocusListener(this);
				this.nType		= EAO_Finals.N_VALTYP_FLOAT;
				
				return this.jTf;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		if (objValue.getClass() == Double.class) {
			try {
				this.jTf	= new JTextField(((Double)objValue).toString());
				this.jTf.addFocusListener(this);
				this.nType		= EAO_Finals.N_VALTYP_DOUBLE;
				
				return this.jTf;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		if (objValue.getClass() == Boolean.class) {
			try {
				this.jCb	= new JComboBox<Object>();
				this.jCb.addFocusListener(this);
				// Both branches add the same two labels in the same order. Only the preselected
				// label differs.
				if (((Boolean)objValue)) {
					this.jCb.addItem(this.strTrue);
					this.jCb.addItem(this.strFalse);
					
					this.jCb.setSelectedItem(this.strTrue);
				} else {
					this.jCb.addItem(this.strTrue);
					this.jCb.addItem(this.strFalse);

					this.jCb.setSelectedItem(this.strFalse);
				}
				this.nType		= EAO_Finals.N_VALTYP_BOOLEAN;

				return this.jCb;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}
		
		if (objValue.getClass() == Color.class) {
			try {
				this.jCol				= new ESO_JColorChooser();
				this.colCurrentValue	= (Color)objValue;
				this.jCol.setColor(this.colCurrentValue);
				// The dialog gets this object as its OK listener, so actionPerformed receives "OK"
				// and copies the chosen color.
				this.jDlg				= ESO_JColorChooser.createDialog(
											ESO_Ui_Controller.getCParent()
											, ESO_ResTexte.getStringMw("ESO_Mte_TableCellEditor.STR.ChooseColor")
											, true
											, this.jCol
											, this
											, null);
				
				this.jBut				= new JButton();
				this.jBut.setActionCommand(STR_DLG_EDIT);
				this.jBut.addActionListener(this);
				this.jBut.setBorderPainted(false);
				// The button's background shows the color being edited.
				this.jBut.setBackground((Color)objValue);
				this.nType				= EAO_Finals.N_VALTYP_COLOR;
				
				return this.jBut;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}
		
		if (objValue.getClass() == Font.class) {
			try {
				this.jFnt				= new ESO_Pnl_FontChooser();
				this.fntCurrentValue	= (Font)objValue;
				this.jFnt.setFntSelected(this.fntCurrentValue);
				this.jDlg				= ESO_Dlg_Box.createDialog(ESO_Ui_Controller.getCParent()
							                                     , ESO_ResTexte.getStringMw("ESO_Mte_TableCellEditor.STR.ChooseFont")
																 , true
																 , this.jFnt
																 , this
																 , null);
				this.jBut				= new JButton();
				this.jBut.setActionCommand(STR_DLG_EDIT);
				this.jBut.addActionListener(this);
				this.jBut.setBorderPainted(false);
				this.nType				= EAO_Finals.N_VALTYP_FONT;

				return this.jBut;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}
		
		if (objValue.getClass() == JButton.class) {
			try {
				// The cell's own button is the editor. Its existing listeners are left untouched.
				this.jBut	= (JButton)objValue;
				this.nType	= EAO_Finals.N_VALTYP_BUTTON;
				
				return (Component)objValue;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}
		
		if (objValue.getClass() == JCheckBox.class) {
			try {
				this.jCbox	= (JCheckBox)objValue;
				this.nType	= EAO_Finals.N_VALTYP_CHECKBOX;
				
				// Removing before adding keeps this listener from being registered twice when the
				// same check box is edited again. Any toggle then stops editing through
				// itemStateChanged.
				this.jCbox.removeItemListener(this);
				this.jCbox.addItemListener(this);
				return (Component)objValue;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}
		
		if (objValue.getClass() == JComboBox.class) {
			try {
				this.jCb	= (JComboBox<Object>)objValue;
				this.nType	= EAO_Finals.N_VALTYP_COMBOBOX;

				// Same remove-then-add rule as for the check box, for both focus and item
				// listeners.
				this.jCb.removeFocusListener(this);
				this.jCb.addFocusListener(this);
				this.jCb.removeItemListener(this);
				this.jCb.addItemListener(this);
				
				return this.jCb;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}
		
		// Each failed cast below throws a ClassCastException and moves on to the next type, in
		// this order: JLabel, JTextField, EMU_IfaChooser, EAO_PropEntry, EAO_Timestamp, and
		// finally Vector by exact class.
		try {
			jLab = (JLabel)objValue;

			try {
				this.nType = EAO_Finals.N_VALTYP_LABEL;
				// A label is edited as plain text. getCellEditorValue builds a new JLabel from the
				// field text.
				this.jTf = new JTextField(jLab.getText());
				this.jTf.addFocusListener(this);
				
				return this.jTf;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		} catch (Exception e) {
			try {
				this.jTf	= (JTextField)objValue;
				
				try {
					this.nType = EAO_Finals.N_VALTYP_TEXTFIELD;
					this.jTf.removeFocusListener(this);
					this.jTf.addFocusListener(this);
					
					return this.jTf;
				} catch (Exception e2) {
					e2.printStackTrace();
					return null;
				}
			} catch (Exception e2) {
				try {
					this.emuChooser = (EMU_IfaChooser)objValue;
					
					try {
						// The chooser's toString is both the panel's starting text and
						// strCurrentValue.
						this.jEpc = new ESO_Pnl_Chooser(this.emuChooser.toString(), this.emuChooser);
						this.strCurrentValue = this.emuChooser.toString();
						this.jDlg		= ESO_Dlg_Box.createDialog(ESO_Ui_Controller.getCParent()
							                         				, ESO_ResTexte.getStringMw("ESO_Mte_TableCellEditor.STR.ChooseFile")
							                         				, true
							                         				, this.jEpc
							                         				, this
							                         				, null);
						this.jBut				= new JButton();
						this.jBut.setActionCommand(STR_DLG_EDIT);
						this.jBut.addActionListener(this);
						this.jBut.setBorderPainted(false);
						this.nType				= EAO_Finals.N_VALTYP_EMU_IFACHOOSER;

						return this.jBut;
					} catch (Exception e3) {
						e3.printStackTrace();
						return null;
					}
				} catch (Exception e3) {
					try {
						eaoPeHlp	= (EAO_PropEntry)objValue;
						// An entry whose inner value is itself a property entry reaches this point
						// with eaoPe already set. It gets no editor (null) and only a printed
						// message.
						if (this.eaoPe != null) {	//Starte Rekursion nicht zweimal !
							System.out.println(ESO_ResTexte.getStringMw("ESO_Mte_TableCellEditor.STR.SysOutFehlermeldung_EAO_PropEntry_SecondRecursion"));
							
							return null;
						}
						
						EAO_PropConstraints eaoPc	= eaoPeHlp.getEaoConstraints();
						if (eaoPc != null) {
							try {
								// The formatter must be a class name as a String whose class has a
								// no-argument constructor and is an ESO_Pnl_Editor. Any failure
								// here drops silently to the inner-value editors below.
								java.lang.Object objPnlEditor	=	Class.forName((String)eaoPc.getObjFormatter()).newInstance();
								this.jEpe						=	(ESO_Pnl_Editor)objPnlEditor;
								
								//und präpariere den zu vergebenden Verweis, das EAO_PropEntry, im Editor
								this.jEpe.setEaoPeToEdit(eaoPeHlp);
								this.jEpe.setObjEditorProps(eaoPc.getObjFormatterProps());
								String strHlp;
								try {
									// The dialog title comes from the formatter properties when
									// they are ESO_BasicProperties. Otherwise a default text is
									// used.
									strHlp						=	((ESO_BasicProperties)eaoPc.getObjFormatterProps()).getStrTitle();
								} catch (Exception ee) {
									strHlp	= ESO_ResTexte.getStringMw("ESO_Mte_TableCellEditor.STR.EditorTitle");
								}
								this.eaoPeCurrentVal = eaoPeHlp;
								this.jDlg				= ESO_Dlg_Box.createDialog(ESO_Ui_Controller.getCParent()
								                         					, strHlp
								                         					, true
								                         					, this.jEpe
								                         					, this
								                         					, null);
								this.jBut				= new JButton();
								this.jBut.setActionCommand(STR_DLG_EDIT);
								this.jBut.addActionListener(this);
								this.jBut.setBorderPainted(false);
								this.nType				= EAO_Finals.N_VALTYP_EAO_PROPENTRY;
								
								return this.jBut;
							} catch (Exception e4) {
								//weiter mit den einfachen Standard-Editoren
							}
						}
						
						/******************************************
						 * letzter Versuch: einfache Standard-Editoren ....
						 *******************************************/
						this.eaoPe		= eaoPeHlp;
						// The recursive call builds the editor for the inner value and sets nType
						// for it. Later, getCellEditorValue wraps the result back into the entry.
						// Example: an entry holding Integer 5 gets a text field with the entry's
						// getStrValue text. If no editor can be built, eaoPe is cleared so the
						// next edit is not taken for an inner-value edit.
						Component cmpInner = getTableCellEditorComponent(jTable, this.eaoPe.getObjValue(), bIsSelected, nRow, nCol);
						if (cmpInner == null)
							this.eaoPe = null;
						return cmpInner;
					} catch (Exception e4) {
						try {
							eaoTsHlp	= (EAO_Timestamp)objValue;
							
							try {
								// The timestamp panel edits the timestamp it was given.
								// actionPerformed reads the result back on "OK".
								this.jEts	= new ESO_Pnl_Timestamp(eaoTsHlp);
								this.eaoTsCurrentVal = eaoTsHlp;
								this.jDlg = ESO_Dlg_Box.createDialog(
										ESO_Ui_Controller.getCParent(),
										ESO_ResTexte.getStringMw("ESO_Mte_TableCellEditor.STR.TimestampEditor"),
										true,
										this.jEts,
										this,
										null
								);
								this.jBut = new JButton();
								this.jBut.setActionCommand(STR_DLG_EDIT);
								this.jBut.addActionListener(this);
								this.jBut.setBorderPainted(false);
								this.nType = EAO_Finals.N_VALTYP_EAO_TIMESTAMP;
								
								return this.jBut;
							} catch (Exception e5) {
								e5.printStackTrace();
								return null;
							}
				    	} catch (Exception e5) {
				    		// The first element is preselected. An empty vector throws at
				    		// elementAt(0), the exception is printed, and no editor is returned.
				    		if (objValue.getClass() == Vector.class) {
								try {
									this.jCb	= new JComboBox<Object>();
									this.jCb.addItemListener(this);
									this.jCb.addFocusListener(this);
									for (int n=0; n<((Vector<?>)objValue).size(); n++) {	//Auffüllen der neuen Combobox
										this.jCb.addItem(((Vector<?>)objValue).elementAt(n));
									}
									
									this.jCb.setSelectedItem(((Vector<?>)objValue).elementAt(0));
									this.nType = EAO_Finals.N_VALTYP_VECTOR;
									
									return this.jCb;
								} catch (Exception e6) {
									e6.printStackTrace();
									return null;
								}
				    		}
				    		
				    		// A value of any other class gets no editor (null).
				    		System.out.println(ESO_ResTexte.getStringMw("ESO_Mte_TableCellEditor.STR.SysOutFehlermeldung_ClassUnknown"));	//DebugPrint !
				    		
				    		return null;
						}
					}
				}
			}
		}
	}
	
	/* (non-Javadoc)
	 * @see javax.swing.CellEditor#cancelCellEditing()
	 */
	@Override
	public void cancelCellEditing() {
		// Clearing eaoPe keeps the next edit from being treated as an inner-value edit of an old
		// entry. The superclass then notifies the table.
		this.eaoPe = null;
		super.cancelCellEditing();
	}
	
/*----------------------------------------------------------------------------------
* api ActionListener
*----------------------------------------------------------------------------------*/
	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// The dialog is modal, so setVisible blocks until it closes, and any "OK" has already
		// updated the current values by then. Stopping editing only afterwards lets the table's
		// getCellEditorValue call read the updated values.
		if (STR_DLG_EDIT.equals(e.getActionCommand())) {
			this.jDlg.pack();
			this.jDlg.setVisible(true);
			
			this.fireEditingStopped();

			return;
		}
		
		// Copies the dialog result into the field that getCellEditorValue reads for this type.
		// Other types need nothing here.
		if ("OK".equals(e.getActionCommand())) {
			switch (this.nType) {
				case EAO_Finals.N_VALTYP_STRING: this.jTf.setText(this.ePnlTxt.getText());
						break;
				case EAO_Finals.N_VALTYP_COLOR: this.colCurrentValue = this.jCol.getColor();
						 break;
				case EAO_Finals.N_VALTYP_FONT: this.fntCurrentValue = this.jFnt.getFntSelected();
						 break;
				// If the panel cannot give back its entry, the trace is printed and the previous
				// entry stays current.
				case EAO_Finals.N_VALTYP_EAO_PROPENTRY: try {
							this.eaoPeCurrentVal = this.jEpe.getEaoPeToEdit();
						 } catch (Exception ee) {
							ee.printStackTrace();
						 }
						 break;
				case EAO_Finals.N_VALTYP_EMU_IFACHOOSER: this.strCurrentValue = this.jEpc.getResult();
						 break;
				// The timestamp case has no break and falls into default, which only breaks.
				case EAO_Finals.N_VALTYP_EAO_TIMESTAMP: this.eaoTsCurrentVal = this.jEts.getEaoTsToEdit();
				default	: break;
			}
		}
	}
	
/*----------------------------------------------------------------------------------
* api FocusListener
*----------------------------------------------------------------------------------*/
	/* (non-Javadoc)
	 * @see java.awt.event.FocusListener#focusGained(java.awt.event.FocusEvent)
	 */
	@Override
	public void focusGained(FocusEvent e) {
	}

	/* (non-Javadoc)
	 * @see java.awt.event.FocusListener#focusLost(java.awt.event.FocusEvent)
	 */
	@Override
	public void focusLost(FocusEvent e) {
		// Focus moving to the table that owns this editor leaves editing running. Focus moving
		// anywhere else commits the edit.
		if (this.jTabEdited == e.getOppositeComponent())	//Fokuswechsel zur eigenen JTable ignorieren
			return;
		
		this.fireEditingStopped();
	}
	
/*----------------------------------------------------------------------------------
* api ItemListener (für JCheckBox und JComboBox)
*----------------------------------------------------------------------------------*/
	/* (non-Javadoc)
	 * @see java.awt.event.ItemListener#itemStateChanged(java.awt.event.ItemEvent)
	 */
	@Override
	public void itemStateChanged(ItemEvent e) {
		// Any item event commits the edit at once. A combo box selection change sends a deselect
		// and a select event, so this can run twice for one change.
		this.fireEditingStopped();
	}
}
