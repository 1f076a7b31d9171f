package de.pririria.pack.eso;

import de.pririria.pack.eao.EAO_Finals;
import de.pririria.pack.eao.EAO_PropEntry;
import de.pririria.pack.eao.EAO_Timestamp;
import de.pririria.pack.emu.EMU_Choice;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JComboBox;

/*
=======<pre>
  Class                 <b>ESO_Pnl_EditorEaoPe</b>
  Description:          Panel to edit or create an EAO_PropEntry.
</pre>
 */
public class ESO_Pnl_EditorEaoPe extends ESO_Pnl_Editor implements ActionListener {

	//Members
	// Key components
	//Array of possible value types
	public EMU_Choice[] OPT_ALL_TYPES = new EMU_Choice[] {
		new EMU_Choice(ESO_ResTexte.getStringMw("ESO_Pnl_EditorEaoPe.STR.TypeString"),EAO_Finals.N_VALTYP_STRING),
		new EMU_Choice(ESO_ResTexte.getStringMw("ESO_Pnl_EditorEaoPe.STR.TypeBoolean"),EAO_Finals.N_VALTYP_BOOLEAN),
		new EMU_Choice(ESO_ResTexte.getStringMw("ESO_Pnl_EditorEaoPe.STR.TypeShort"),EAO_Finals.N_VALTYP_SHORT),
		new EMU_Choice(ESO_ResTexte.getStringMw("ESO_Pnl_EditorEaoPe.STR.TypeUShort"),EAO_Finals.N_VALTYP_USHORT),
		new EMU_Choice(ESO_ResTexte.getStringMw("ESO_Pnl_EditorEaoPe.STR.TypeInt"),EAO_Finals.N_VALTYP_INT),
		new EMU_Choice(ESO_ResTexte.getStringMw("ESO_Pnl_EditorEaoPe.STR.TypeUInt"),EAO_Finals.N_VALTYP_UINT),
		new EMU_Choice(ESO_ResTexte.getStringMw("ESO_Pnl_EditorEaoPe.STR.TypeLong"),EAO_Finals.N_VALTYP_LONG),
		new EMU_Choice(ESO_ResTexte.getStringMw("ESO_Pnl_EditorEaoPe.STR.TypeULong"),EAO_Finals.N_VALTYP_ULONG),
		new EMU_Choice(ESO_ResTexte.getStringMw("ESO_Pnl_EditorEaoPe.STR.TypeDouble"),EAO_Finals.N_VALTYP_DOUBLE),
		
		new EMU_Choice(ESO_ResTexte.getStringMw("ESO_Pnl_EditorEaoPe.STR.TypeTimestamp"),EAO_Finals.N_VALTYP_EAO_TIMESTAMP),
		new EMU_Choice(ESO_ResTexte.getStringMw("ESO_Pnl_EditorEaoPe.STR.TypeSecIndex"),EAO_Finals.N_VALTYP_TLZ_SI),
		new EMU_Choice(ESO_ResTexte.getStringMw("ESO_Pnl_EditorEaoPe.STR.TypeDate"),42),
		new EMU_Choice(ESO_ResTexte.getStringMw("ESO_Pnl_EditorEaoPe.STR.TypeTime"),43),
		new EMU_Choice(ESO_ResTexte.getStringMw("ESO_Pnl_EditorEaoPe.STR.TypeUtcTstamp"),44),
		new EMU_Choice(ESO_ResTexte.getStringMw("ESO_Pnl_EditorEaoPe.STR.TypeLocTstamp"),45)
	};
	/**
	 * Created on first use in getEPnlContent(), after vPropsToEdit has been filled.
	 */
	private ESO_Pnl_PropEditor ePnlContent = null;
	/**
	 * Order is fixed: name, type, value, matching the N_IDX_* constants.
	 */
	private Vector vPropsToEdit = null;  // Contains the templates during editing 
	private JComboBox jCboxType = null;
	/**
	 * Type code last seen in the combo box; used to tell a real type change from a repeated
	 * selection.
	 */
	private int nTypeSelected = 0;
	// Predefined indexes to edited properties
	private final static int N_IDX_NAME = 0; // index to name entry [0]
	private final static int N_IDX_TYPE = 1; // index to type entry [1]
	private final static int N_IDX_VAL = 2;  // index to value entry [2]



	/**
	 * Constructor with initialization
	 */
	public ESO_Pnl_EditorEaoPe()
	{
		// super() sets no entry; initialize() creates a default one through getEPnlContent().
		super();
		initialize();
	}



	/*
	 * Getter / Setter methods
	 */
	/**
	 * Add the given property entry as current edited entry.
	 * If no entry is given, a new one is created.
	 * @see de.pririria.pack.eso.ESO_Pnl_Editor#setEaoPeToEdit(de.pririria.pack.eao.EAO_PropEntry)
	 */
	public void setEaoPeToEdit(EAO_PropEntry eaoPe2Edit) throws Exception {
		// A missing entry is replaced by a new one carrying the localized default name.
		if (null == eaoPe2Edit) { eaoPe2Edit =  new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_Pnl_EditorEaoPe.STR.New"), false); }
		super.setEaoPeToEdit(eaoPe2Edit);
		// Initialize vector with edited properties
		vPropsToEdit = new Vector();
		// Prepare name of the PropEntry
		EAO_PropEntry eaoPe =  new EAO_PropEntry(
				ESO_ResTexte.getStringMw("ESO_Pnl_EditorEaoPe.STR.Name"),
				eaoPe2Edit.getStrId(),
				eaoPe2Edit.getStrId(),
				false);
		vPropsToEdit.add(eaoPe);
		// Prepare the type selection
		if (null != jCboxType) { jCboxType.removeActionListener(this); }
		int nType = eaoPe2Edit.getNType();
		// A type 41 entry holding a seconds-index timestamp is shown as type 40. If that check
		// fails, it stays 41.
		if (EAO_Finals.N_VALTYP_EAO_TIMESTAMP == nType) {
			try {
				if (eaoPe2Edit.getTimestamp().isSecIndex()) { nType = EAO_Finals.N_VALTYP_TLZ_SI; }
			} catch (Exception e) { }
		}
		nTypeSelected = nType;
		jCboxType = EMU_Choice.getCbox(nType,this.OPT_ALL_TYPES);
		jCboxType.setRenderer(new ESO_Mtr_ListCellRenderer());
		// The listener is attached only after the combo box is built.
		jCboxType.addActionListener(this);
		eaoPe = new EAO_PropEntry(
				ESO_ResTexte.getStringMw("ESO_Pnl_EditorEaoPe.STR.Type"),
				jCboxType,
				jCboxType,
				false);
		vPropsToEdit.add(eaoPe);
		// Prepare the content without constraints
		eaoPe = new EAO_PropEntry(eaoPe2Edit);
		// Constraints are removed from the content entry.
		eaoPe.setEaoConstraints(null);
		eaoPe = new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_Pnl_EditorEaoPe.STR.Content"), eaoPe, false);
		vPropsToEdit.add(eaoPe);
		// On the first call the panel does not exist yet and is built from this vector later.
		if (null != ePnlContent) { ePnlContent.setPropsIntoPanel(vPropsToEdit); }
	}

	/**
	 * Returns an EAO_PropEntry with values from the current edited one,
	 * which can be set by the user.
	 * @see de.pririria.pack.eso.ESO_Pnl_Editor#getEaoPeToEdit()
	 */
	public EAO_PropEntry getEaoPeToEdit() throws Exception {
		// The stored entry itself is updated and returned, so callers holding it see the edited
		// values.
		EAO_PropEntry eaoPe = super.getEaoPeToEdit();

		eaoPe.setStrId(((EAO_PropEntry)vPropsToEdit.elementAt(N_IDX_NAME)).getStrValue());
		// The type is looked up by the displayed label, so labels in OPT_ALL_TYPES must be
		// distinct.
		int nType = EMU_Choice.getInt(
				((JComboBox)((EAO_PropEntry)
						vPropsToEdit.elementAt(N_IDX_TYPE)).getObjValue()).getSelectedItem().toString(),
						OPT_ALL_TYPES);

		EAO_PropEntry eaoPeEdited = (EAO_PropEntry)vPropsToEdit.elementAt(N_IDX_VAL);
		// The value row wraps the entry that is actually edited.
		eaoPeEdited = (EAO_PropEntry)eaoPeEdited.getObjValue();
		switch (nType) {
		case EAO_Finals.N_VALTYP_STRING:
			eaoPe.setStrValue(eaoPeEdited.getStrValue());
			break;
		case EAO_Finals.N_VALTYP_BOOLEAN:
			eaoPe.setBooleanValue(eaoPeEdited.getBooleanValue());
			break;
		case EAO_Finals.N_VALTYP_INT:
			eaoPe.setIntValue(eaoPeEdited.getIntValue());
			break;
		// Unsigned types use the setter of the matching signed width.
		case EAO_Finals.N_VALTYP_UINT:
			eaoPe.setIntValue(eaoPeEdited.getIntValue());
			break;
		case EAO_Finals.N_VALTYP_SHORT:
			eaoPe.setShortValue(eaoPeEdited.getShortValue());
			break;
		case EAO_Finals.N_VALTYP_USHORT:
			eaoPe.setShortValue(eaoPeEdited.getShortValue());
			break;
		case EAO_Finals.N_VALTYP_LONG:
			eaoPe.setLongValue(eaoPeEdited.getLongValue());
			break;
		case EAO_Finals.N_VALTYP_ULONG:
			eaoPe.setLongValue(eaoPeEdited.getLongValue());
			break;
		case EAO_Finals.N_VALTYP_DOUBLE:
			eaoPe.setDoubleValue(eaoPeEdited.getDoubleValue());
			break;

		// Time types keep their value as an object.
		case EAO_Finals.N_VALTYP_TLZ_SI:
		case EAO_Finals.N_VALTYP_EAO_TIMESTAMP:
		case 42:
		case 43:
		case 44:
		case 45:
			eaoPe.setObjValue(eaoPeEdited.getObjValue());
			break;
		default:
			// A type code without a case here is rejected.
			throw new Exception(ESO_ResTexte.getStringMw("ESO_Pnl_EditorEaoPe.STR.ErrTypeUnsupported"));
		}
		return eaoPe;
	}



	/*
	 * Implement ActionListener
	 */
	public void actionPerformed(ActionEvent aE) {
		try {
			JComboBox jCbox = (JComboBox) aE.getSource();
			if (jCbox == jCboxType) {
				int nType = EMU_Choice.getInt(jCbox.getSelectedItem().toString(), OPT_ALL_TYPES); 
				// Reselecting the current type leaves the content untouched.
				if (nType != nTypeSelected) {
					// Type has been modified
					int nTypeOld = nTypeSelected;
					nTypeSelected = nType;
					try {
						EAO_PropEntry eaoPe;
						if (EAO_Finals.N_VALTYP_TLZ_SI != nType) {
							// The new entry is built from the stored entry, not from the content row,
							// so unsaved value edits are not carried over.
							eaoPe = new EAO_PropEntry(nType,super.getEaoPeToEdit());
						} else {
							// Seconds index is edited as a timestamp
							eaoPe = new EAO_PropEntry(EAO_Finals.N_VALTYP_EAO_TIMESTAMP,super.getEaoPeToEdit());
							eaoPe.setObjValue(new EAO_Timestamp(0));
						}
						// The name typed by the user is kept across the type change.
						eaoPe.setStrId(((EAO_PropEntry)vPropsToEdit.elementAt(N_IDX_NAME)).getStrValue());
						// Rebuilds all three rows and refreshes the panel.
						setEaoPeToEdit(eaoPe);
					} catch (Exception e) {
						// If the conversion fails, the combo box goes back to the type of the entry.
						e.printStackTrace();
						nTypeSelected = nTypeOld;
						for (int i = 0; i < jCbox.getItemCount(); i++) {
							if (EMU_Choice.getInt(jCbox.getItemAt(i).toString(), OPT_ALL_TYPES) == nTypeOld) {
								jCbox.setSelectedIndex(i);
								break;
							}
						}
					}
				}
			}
		} catch (Exception e) {
			// Nothing to do
		}
	}


	/**
	 * This method initializes the object.
	 * 
	 * @return void
	 */
	private void initialize()
	{
		try {
			this.setLayout(new BorderLayout());
			this.add(getEPnlContent(), BorderLayout.CENTER);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}


	/*
	 * Factory method to get the property editor panel
	 */
	private ESO_JPanel getEPnlContent() throws Exception
	{
		// The vector is filled before the panel is created, so the panel receives all three rows.
		if (null == vPropsToEdit) { setEaoPeToEdit(null); }
		if (null == ePnlContent) {
			ePnlContent = new ESO_Pnl_PropEditor(vPropsToEdit);
		}
		return ePnlContent;
	}
}
