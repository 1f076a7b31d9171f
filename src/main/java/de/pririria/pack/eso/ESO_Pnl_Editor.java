package de.pririria.pack.eso;

import de.pririria.pack.eao.EAO_PropEntry;

/*
=======
<pre>
  Class                 <b>ESO_Pnl_Editor</b>
  Description:          Abstract class to model editing interface.
</pre>
 */
abstract public class ESO_Pnl_Editor extends ESO_JPanel {

	//Members
	// Key components
	private EAO_PropEntry eaoPeToEdit = null;
	/**
	 * Editor options are only stored here and passed through unchanged.
	 */
	private Object objEditorProps = null;



	/**
	 * Default constructor
	 */
	public ESO_Pnl_Editor()
	{
		super();
	}

	/**
	 * Constructor with initialisation
	 */
	public ESO_Pnl_Editor(EAO_PropEntry eaoPe2Edit)
	{
		try {
			// Subclasses override this setter, so their version runs here before their own fields
			// are initialised. Exceptions are printed and construction still completes.
			setEaoPeToEdit(eaoPe2Edit);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Constructor with initialisation
	 */
	public ESO_Pnl_Editor(EAO_PropEntry eaoPe2Edit,Object objEdiProps)
	{
		try {
			setEaoPeToEdit(eaoPe2Edit);
			setObjEditorProps(objEdiProps);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/*
	 * Getter / Setter methods
	 */
	/**
	 * @return the eaoPeToEdit
	 */
	public EAO_PropEntry getEaoPeToEdit() throws Exception {
		// Declared to throw so that overrides may fail while building or reading their edit state.
		return eaoPeToEdit;
	}
	/**
	 * @param eaoPe2Edit the eaoPeToEdit to set
	 */
	public void setEaoPeToEdit(EAO_PropEntry eaoPe2Edit) throws  Exception {
		eaoPeToEdit = eaoPe2Edit;
	}


	/**
	 * @return the objEditorProps
	 */
	public Object getObjEditorProps() throws Exception {
		return objEditorProps;
	}

	/**
	 * @param objNewEdiProps the objEditorProps to set
	 */
	public void setObjEditorProps(Object objNewEdiProps) throws Exception {
		this.objEditorProps = objNewEdiProps;
	}

}
