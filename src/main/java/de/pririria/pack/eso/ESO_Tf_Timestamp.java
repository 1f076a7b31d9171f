package de.pririria.pack.eso;

import de.pririria.pack.eao.EAO_Timestamp;
import de.pririria.pack.eca.ECA_Sprintf;

/**
 * 
 * 
 * This class shows a Timestamp in a given format. Editing is only possible if the 
 * Timestamp is shown.
 * 
 **************************************************************************************************/


public class ESO_Tf_Timestamp extends ESO_JLabTextField
{
	private ESO_Dm_Timestamp esoDm = null;				//holds the given timevalue
	private String strFormat = "%D.%M.%y %h:%m:%s";		//the format to use to show this value
	private String strReplacement = 					//this is used if no timestamp is shown
		ESO_ResTexte.getStringMw("ESO_Tf_Timestamp.STR.UsedIfTimestampNotShown");
	private boolean bShowTimestamp = true;				//indicates if the timestamp is shown
	private long lOldValue = Long.MIN_VALUE;			//contents before last editor call
	
	private EAO_Timestamp eaoTsRef = null;				//EAO_Timestamp to use as storage
	
	
	//the constructors

	/**
	 * constructor using the current time as value
	 * 
	 */
	public ESO_Tf_Timestamp ()
	{
		
		// The value starts at the current time, limited to the range 0 to Long.MAX_VALUE.
		esoDm = new ESO_Dm_Timestamp (System.currentTimeMillis(), 0L, Long.MAX_VALUE);	
		eaoTsRef = new EAO_Timestamp (esoDm.getLValue(), false);
		
		initialize();
	}


	/**
	 * constructor
	 * 
	 * @param strFormat_p the format to use to show this value
	 * 
	 * @param bShowTimestamp_p if <code>false</code> the replacement text is shown
	 * instead of the actual value and editing is disabled
	 * 
	 * @param lValue_p the value
	 * 
	 * @param lLowerLimit_p lower limit
	 * 
	 * @param lUpperLimit_p upper limit
	 */
	public ESO_Tf_Timestamp (String strFormat_p
		, boolean bShowTimestamp_p
		, long lValue_p
		, long lLowerLimit_p
		, long lUpperLimit_p)
	{
		strFormat = strFormat_p;
		bShowTimestamp = bShowTimestamp_p;
		esoDm = new ESO_Dm_Timestamp (lValue_p, lLowerLimit_p, lUpperLimit_p);
		
		eaoTsRef = new EAO_Timestamp (esoDm.getLValue(), false);

		initialize();
	}


	/**	
	 * constructor
	 * 
	 * @param strFormat_p the format to use to show this value
	 * 
	 * @param bShowTimestamp_p if <code>false</code> the replacement text is shown
	 * instead of the actual value and editing is disabled
	 * 
	 * @param eaoTimestamp_Value the Timestamp to use
	 * 
	 * @param eaoTimestamp_LowerLimit lower limit
	 * 
	 * @param eaoTimestamp_UpperLimit upper limit
	 */
	public ESO_Tf_Timestamp (String strFormat_p
		, boolean bShowTimestamp_p
		, EAO_Timestamp eaoTimestamp_Value
		, EAO_Timestamp eaoTimestamp_LowerLimit
		, EAO_Timestamp eaoTimestamp_UpperLimit)
	{
		strFormat = strFormat_p;
		bShowTimestamp = bShowTimestamp_p;
		// The caller's object becomes the storage and is overwritten by later writes. The limits
		// are only read once here.
		eaoTsRef = eaoTimestamp_Value;
		esoDm = new ESO_Dm_Timestamp(eaoTimestamp_Value.getLTimestamp()
			, eaoTimestamp_LowerLimit.getLTimestamp()
			, eaoTimestamp_UpperLimit.getLTimestamp());
		initialize();
	}
	
	
	//the get methods
	
	public ESO_Dm_Timestamp getEsoDm ()
	{
		return esoDm;
	}
	
	
	public long getLTimestamp ()
	{
		return esoDm.getLValue();
	}


	//the set methods
	
	public void setLTimestamp (long lNew)
	{
		esoDm.setLValue(lNew);
		// Only the reference code -2113862144 stores just the low 32 bits, so 0x100000005L is
		// stored as 5; any other code takes the full long value.
		if (eaoTsRef.getNRefAsObis() == -2113862144)
		{
			eaoTsRef.setNTimestamp((int)(0xFFFFFFFFL & lNew));
		}		
		else
		{
			eaoTsRef.setLTimestamp(lNew);
		}
		updateView();
	}
	
	
	public void setLTimestamp (EAO_Timestamp esoTimestamp_New)
	{
		esoDm.setLValue(esoTimestamp_New.getLTimestamp());
		// The given object replaces the storage object, so later writes go into the caller's
		// instance.
		eaoTsRef = esoTimestamp_New;
		updateView();		
	}
	
	
	public void setTimestamp (EAO_Timestamp esoTimestamp_New)
	{
		esoDm.setLValue(esoTimestamp_New.getLTimestamp());
		eaoTsRef = esoTimestamp_New;
		updateView();		
	}
	
	
	public EAO_Timestamp getTimestamp ()
	{
		EAO_Timestamp eaoTimestamp_res = null;
		
		if (eaoTsRef.getNRefAsObis() == -2113862144)
		{
			// Masking and then casting keeps the low 32 bits as a signed int, so 0xFFFFFFFFL is
			// written as -1.
			eaoTsRef.setNTimestamp((int)(0xFFFFFFFFL & esoDm.getLValue()));
		}		
		else
		{
			eaoTsRef.setLTimestamp(esoDm.getLValue());
		}
		
		eaoTimestamp_res = eaoTsRef;
		return eaoTimestamp_res;
	}
	
	
	public boolean isBShowTimestamp ()
	{
		return bShowTimestamp;
	}


	public void setBShowTimestamp (boolean bNew)
	{
		bShowTimestamp = bNew;
		updateView();
	}
	
	
	public String getStrFormat ()
	{
		return strFormat;
	}


	public void setStrFormat (String strNew)
	{
		if (strNew != null)
		{
			strFormat = strNew;
		}
		else
		{
			strFormat = "%D.%M.%y %h:%m:%s";
		}
		updateView();
	}
	
	
	public String getStrReplacement ()
	{
		return strReplacement;
	}


	public void setStrReplacement (String strNew)
	{
		if (strNew != null)
		{
			strReplacement = strNew;
		}
		else
		{
			strReplacement = ESO_ResTexte.getStringMw("ESO_Tf_Timestamp.STR.UsedIfTimestampNotShown");
		}
		updateView();
	}
	
	
	//updates the view of this object
	
	public void updateView ()
	{
		if (bShowTimestamp == true)
		{
			// An empty format shows the raw long value, as in the else branch below.
			if (!"".equals(strFormat))
			//format to use exists
			{
				setText(ECA_Sprintf.toString(esoDm.getLValue(), strFormat));
			}

			else
			//no format exists
			{
				setText((Long.toString(esoDm.getLValue())));
			}
			// This records the shown value so editorInvoked can tell whether the dialog changed
			// it.
			lOldValue = esoDm.getLValue();
			setEditable(true);
		}

		else
		//Timestamp isn't shown
		{
			setText(strReplacement);
			setEditable(false);
			lOldValue = Long.MIN_VALUE;
		}
	}




	//just initializes the components

	private void initialize()
	{
		// Exceptions from the first updateView are printed, so the constructor still completes.
		try
		{
			//initialize the components
			
			updateView();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}



	//here it comes: the editor dialog

	@Override
	protected String editorInvoked (String strJustDisplayed)
	{

		//ensure that the reference part contains the correct value, may have been
		//edited by calling function
		if (eaoTsRef.getNRefAsObis() == -2113862144)
		{
			// The caller may have changed the value through getEsoDm, so the reference object is
			// refreshed before the panel is built from it.
			eaoTsRef.setNTimestamp((int)(0xFFFFFFFFL & esoDm.getLValue()));
		}		
		else
		{
			eaoTsRef.setLTimestamp(esoDm.getLValue());
		}

		//create the Panel
		ESO_Pnl_Timestamp esoPnlTimestamp = new ESO_Pnl_Timestamp(eaoTsRef);

		//create the Dialogbox, disable Cancel
		ESO_Dlg_Box esoDlgCalInput = ESO_Dlg_Box.createDialog (ESO_Ui_Controller.getCParent()
			, esoPnlTimestamp
			, ESO_ResTexte.getStringMw("ESO_Tf_Timestamp.STR.TitleEditDlg")
			, ESO_Ui_Controller.getStrButOk()
			, null
			, null);

		//register the Dialogbox as PceListener at the Panel
		esoPnlTimestamp.setPceListener(esoDlgCalInput);

		//show the Dialogbox
		esoDlgCalInput.showAndLocate();
		
			
		//read back the edited values (from Panel)
		esoDm.setLValue(esoPnlTimestamp.getEaoTsToEdit().getLTimestamp());

		//ensure that the reference part still contains the correct value
		if (eaoTsRef.getNRefAsObis() == -2113862144)
		{
			// The panel's result was copied into esoDm above, so the reference object is brought
			// back in step with it before the change check.
			eaoTsRef.setNTimestamp((int)(0xFFFFFFFFL & esoDm.getLValue()));
		}		
		else
		{
			eaoTsRef.setLTimestamp(esoDm.getLValue());
		}
		
		//has anything changed?
		if (lOldValue != esoDm.getLValue())
		{
			firePropertyChange ("ESO_Tf_Timestamp.Val.Changed"
				, new Long (lOldValue)
				, new Long (esoDm.getLValue()));
		}
		// The view is redrawn after the event, so listeners still see the old text while they
		// handle it.
		updateView();

		// This returns the text set by updateView, which is the replacement text if the timestamp
		// is hidden.
		return getText();
	}

}
