package de.pririria.pack.eso;

import de.pririria.pack.eao.EAO_PropEntry;
import de.pririria.pack.emu.EMU_Choice;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JComboBox;

/**
 * Dieses Panel dient der Editierung eines EAO_PropEntry (Name, Typ und
 * Inhalt) und stellt diese in einem ESO_Pnl_PropEditor dar.<br />
 * Die ben&ouml;tigten PropEntries werden intern angelegt.
 */
public class ESO_Pnl_EditorEaoPe
extends		  ESO_Pnl_Editor
implements  ActionListener
{

	//---Konstanten:---------------------------------------------------
   public EMU_Choice[] OPT_ALL_TYPES =
      {  new EMU_Choice(ESO_ResTexte.getStringMw("ESO_Pnl_EditorEaoPe.STR.TypeString"), 1),
         new EMU_Choice(ESO_ResTexte.getStringMw("ESO_Pnl_EditorEaoPe.STR.TypeBoolean"), 4),
         new EMU_Choice(ESO_ResTexte.getStringMw("ESO_Pnl_EditorEaoPe.STR.TypeInt"), 19),
         new EMU_Choice(ESO_ResTexte.getStringMw("ESO_Pnl_EditorEaoPe.STR.TypeLong"), 2),
         new EMU_Choice(ESO_ResTexte.getStringMw("ESO_Pnl_EditorEaoPe.STR.TypeDouble"), 3)
      };
  //---Attribute:----------------------------------------------------
	private ESO_Pnl_PropEditor	ePnlContent			= null;
	/**
	 * This holds the rows name, type and content, at the positions N_IDX_NAME, N_IDX_TYPE and
	 * N_IDX_VAL.
	 */
	private Vector					vPropsToEdit		= null;
	
	private JComboBox				jCboxType      = null;
	
	/**
	 * These indices must match the order in which setEaoPeToEdit() adds the rows.
	 */
	private static final int N_IDX_NAME = 0;
	private static final int N_IDX_TYPE = 1;
	private static final int N_IDX_VAL  = 2;


  //---Konstruktoren:------------------------------------------------
   
   /**
    * Hier wird ein neuer Panel für das Editieren eines EAO_PropEntry erzeugt.
    */
   public ESO_Pnl_EditorEaoPe()
   {
      super();
      initialize();
   }


  //---Methoden:-----------------------------------------------------
	
	/**
    * Diese Methode uebernimmt das entsprechend als Parameter
    * uebergebene EAO_PropEntry in den Editor.
    *
    * @param  eaoPe2Edit  Das zu editierende Eigenschaftsobjekt
    * @exception	Exception wird bei dem Vorgang von EAO-Objekten 
    *                       hervorgerufen oder wenn ein Objekt nicht korrekt
    *                       dargestellt werden konnte bzw. nicht unterstützt wird.
    */
   public void setEaoPeToEdit(EAO_PropEntry eaoPe2Edit) throws Exception
   {
      // A null entry is replaced by a new entry named with the "New" text.
      if (eaoPe2Edit == null) {
    	   eaoPe2Edit = 
    	   	new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_Pnl_EditorEaoPe.STR.New"), false);
      }
      
      super.setEaoPeToEdit(eaoPe2Edit);
      
      vPropsToEdit = new Vector();
      
      EAO_PropEntry eaoPe = null;
      
      /*---Name der Eigenschaft:-------------------------------------------------*/
      eaoPe = 
      	new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_Pnl_EditorEaoPe.STR.Name"),
      							   eaoPe2Edit.getStrId(), 
      							   eaoPe2Edit.getStrId(),
      							   false);
      vPropsToEdit.add(eaoPe);
      
      // The old combo box is detached so it no longer calls actionPerformed().
      if (jCboxType != null) {
      	jCboxType.removeActionListener(this);
      }
      
      // The listener is added after the box is built with its preselected type, so that
      // preselection does not trigger a rebuild.
      jCboxType = EMU_Choice.getCbox(eaoPe2Edit.getNType(), OPT_ALL_TYPES);
      jCboxType.setRenderer(new ESO_Mtr_ListCellRenderer());
      jCboxType.addActionListener(this);
		eaoPe = new EAO_PropEntry(ESO_ResTexte.getStringMw("ESO_Pnl_EditorEaoPe.STR.Type"),
										  jCboxType, jCboxType,
									 	  false);
		vPropsToEdit.add(eaoPe);
      
      eaoPe = new EAO_PropEntry(eaoPe2Edit);
      eaoPe.setStrId(ESO_ResTexte.getStringMw("ESO_Pnl_EditorEaoPe.STR.Content"));
      eaoPe.setBIsFinal(false);
      eaoPe.setEaoConstraints(null);
      vPropsToEdit.add(eaoPe);
      
      /*---das Auswahlpanel selbst:----------------------------------------------*/
   	if (ePnlContent != null) {
   		ePnlContent.setPropsIntoPanel(vPropsToEdit);
   	}
   }

	/**
    * Diese Methode liefert den Eigenschaftseintrag, welcher mit den
    * vorgenommenen Werteänderungen im Editor fertig zum speichern vorliegt.
    * 
    * @return			eaoProps
    * @exception	Exception wird bei dem Versuch, Eigenschaftswerte in ein
    *                       EAO-Objekt zu übernehmen bzw. diese aus diesem
    *                       zu entnehmen eine Exception hervorgerufen.  
    */
   public EAO_PropEntry getEaoPeToEdit() throws Exception
   {
      EAO_PropEntry eaoPe = super.getEaoPeToEdit();
      eaoPe.setStrId(((EAO_PropEntry)vPropsToEdit.elementAt(N_IDX_NAME)).getStrValue());
      
      // The type comes from the combo box selection, not from the stored entry.
      int nType = EMU_Choice.getInt(((JComboBox)((EAO_PropEntry)vPropsToEdit.elementAt(N_IDX_TYPE)).getObjValue()).getSelectedItem().toString(), OPT_ALL_TYPES);
   	
		// The case codes must match the values in OPT_ALL_TYPES. A type without a case throws.
		switch (nType) {
			case 4: 
   			eaoPe.setBooleanValue(((EAO_PropEntry)vPropsToEdit.elementAt(N_IDX_VAL)).getBooleanValue());
				break;
   		case 1: 
   			eaoPe.setStrValue(((EAO_PropEntry)vPropsToEdit.elementAt(N_IDX_VAL)).getStrValue());
				break;
   		case 19: 
   			eaoPe.setIntValue(((EAO_PropEntry)vPropsToEdit.elementAt(N_IDX_VAL)).getIntValue());
				break;
   		case 2: 
   			eaoPe.setLongValue(((EAO_PropEntry)vPropsToEdit.elementAt(N_IDX_VAL)).getLongValue());
				break;
   		case 3: 
   			eaoPe.setDoubleValue(((EAO_PropEntry)vPropsToEdit.elementAt(N_IDX_VAL)).getDoubleValue());
				break;
			default:
				throw new Exception(ESO_ResTexte.getStringMw("ESO_Pnl_EditorEaoPe.STR.ErrTypeUnsupported"));
		}
			   
		return eaoPe;
	}

	public void actionPerformed(ActionEvent aE)
	{
		try {
		   JComboBox jCbox = (JComboBox)aE.getSource();
		   if (jCbox == jCboxType ) {
		   	int nType = EMU_Choice.getInt(jCbox.getSelectedItem().toString(), OPT_ALL_TYPES);
		   	// Choosing the same type again does not rebuild the editor.
		   	if (nType != super.getEaoPeToEdit().getNType()) {
                  // The entry is converted to the new type while keeping the edited name, then the
                  // editor is reloaded. That also builds a new combo box. If that fails, the combo
                  // box goes back to the type of the entry.
                  try {
                     EAO_PropEntry eaoPe = new EAO_PropEntry(nType, super.getEaoPeToEdit());
                     eaoPe.setStrId(((EAO_PropEntry)vPropsToEdit.elementAt(N_IDX_NAME)).getStrValue());
		   		   setEaoPeToEdit(eaoPe);
                  } catch (Exception e) {
                     e.printStackTrace();
                     int nOldType = super.getEaoPeToEdit().getNType();
                     for (int i = 0; i < jCbox.getItemCount(); i++) {
                        if (EMU_Choice.getInt(jCbox.getItemAt(i).toString(), OPT_ALL_TYPES) == nOldType) {
                           jCbox.setSelectedIndex(i);
                           break;
                        }
                     }
                  }
		   	}
		   }
		} catch (Exception e) { }
	}
	
  //---Hilfsmethoden:------------------------------------------------
   
   private void initialize()
   {
      try {
         this.setLayout(new BorderLayout());
         this.add(getEPnlContent(), BorderLayout.CENTER);
      } catch (Throwable e) {
         e.printStackTrace();
      }
   }


   private ESO_JPanel getEPnlContent() throws Exception
   {
   	// The panel needs the row vector, so the rows for a new entry are built before the first
   	// panel.
   	if (vPropsToEdit == null) {
   		setEaoPeToEdit(null);
   	}
   	if (ePnlContent == null) {
   		ePnlContent = new ESO_Pnl_PropEditor(vPropsToEdit);
   	}
   	return ePnlContent;
   }

}
