/*
 * Lists remote files for a chooser dialog as a flat list. getSubTree sends the start object's text
 * as a command through EPOS_IpretCmdAdapter over the context's clKtxt, receives a String array of
 * names, keeps those ending in the configured extension and wraps each in an EMU_ObjChooser. The
 * objChoosed field is the current selection, shared by getSubTree, getParent, setChoosed,
 * getChoosed and toString; getChoosed falls back to File.separator while nothing is set. There is
 * no hierarchy: every entry is a leaf, getParent returns null and the root list is empty.
 */
package de.aldavel.apps.alg.client;

import de.pririria.pack.emu.EMU_IfaChooser;
import de.pririria.pack.emu.EMU_ObjChooser;
import de.pririria.pack.epos.EPOS_IpretCmdAdapter;
import de.pririria.pack.eso.ESO_Dlg_ErrorMsg;
import de.pririria.pack.eso.ESO_ResTexte;

import java.io.File;
import java.util.Vector;

public class ALG_RemFileChooser implements EMU_IfaChooser 
{
	/**
	 * Context that supplies clKtxt for running the command, frParent for error dialogs and
	 * strPathData for getCurrent.
	 */
	private ALG_MainKtxt		algKtxt		= null;
	/**
	 * When null, every name is kept; otherwise it is a case-sensitive suffix, so ".bin" keeps
	 * "a.bin" and drops "a.txt".
	 */
	private String				strExtension= null;
	/**
	 * Null until a constructor, setChoosed, getParent or a successful getSubTree sets it.
	 */
	private EMU_ObjChooser		objChoosed	= null;
	
	// ------------------------------------------------------------------------
	//
	// KLASSE: ALG_RemFileChooser
	//
	public ALG_RemFileChooser( ALG_MainKtxt algKtxt_asR )
	{
		algKtxt = algKtxt_asR;
	}
	
	// ------------------------------------------------------------------------
	//
	// KLASSE: ALG_RemFileChooser
	//
	public ALG_RemFileChooser( ALG_MainKtxt 	algKtxt_asR,
							   String			strExtension_asR
							 )
	{
		this(algKtxt_asR);
		strExtension = strExtension_asR;
	}
	
	// ------------------------------------------------------------------------
	//
	// KLASSE: ALG_RemFileChooser
	//
	public ALG_RemFileChooser( ALG_MainKtxt 	algKtxt_asR,
							   String			strExtension_asR,
							   String			strChoosed_asR
							 )
	{
		this(algKtxt_asR, strExtension_asR);
		// Preselects the given name as the current choice.
		objChoosed	= new EMU_ObjChooser(strChoosed_asR);
	}

	// ------------------------------------------------------------------------
	//
	// METHODE: getSubTree
	//
	/* (non-Javadoc)
	 * @see de.pririria.pack.emu.EMU_IfaChooser#getSubTree(de.pririria.pack.emu.EMU_ObjChooser)
	 */
	public Vector getSubTree(EMU_ObjChooser objStart) throws Exception
	{
		Vector			vecResult	= new Vector();
		EPOS_IpretCmdAdapter	eposCmd		= null;
		String[] 		strList		= null;
		String			strHlp		= null;
		int				n;
		
		//1. Liste der entfernten Objekte holen
		try
		{
			eposCmd = new EPOS_IpretCmdAdapter(-2097151733);
			eposCmd.setStrNameOrRemark( objStart.toString() );
			// A failure here, or a result that is not a String array (the cast below then throws
			// ClassCastException), ends up in the catch block.
			eposCmd.runCmd(algKtxt.clKtxt,true);
			strList	= (String[])(eposCmd.getCmdResult().getObjLoad());
		}
		catch (Exception e)
		{
			//--- Fehler werden ausgegeben ---
			strHlp	= e.getMessage();
			// A null or empty exception message falls back to toString so the dialog never shows a
			// bare prefix.
			if ( (strHlp == null )	||
				 (strHlp.length()<=0 )
			   )
			{
				strHlp = e.toString();
			}
			strHlp	= ESO_ResTexte.getStringMw("ALG_RemFileChooser.STR.RemoteError") + strHlp;//$NON-NLS-1$
			// The error is only shown, not rethrown; strList stays null, so the caller gets an
			// empty Vector and the selection is unchanged.
			ESO_Dlg_ErrorMsg.showError(algKtxt.frParent, 
									   strHlp,
									   ESO_ResTexte.getStringPd("STR_ProgName") + //$NON-NLS-1$
									   ESO_ResTexte.getStringMw("ALG_RemFileChooser.STR.TitleFollowingProductName")//$NON-NLS-1$
									   ); 
		}

		//2. Filtern entsprechend der Extension
		if (strList != null)
		{
			// Every entry is built with the flag true, whether filtered or not.
			if (strExtension == null)
			{
				for (n=0;n<strList.length;n++)
				{
					vecResult.add( new EMU_ObjChooser( strList[n], true ) );
				}
			}
			else
			{
				for (n=0;n<strList.length;n++)
				{
					if (strList[n].endsWith(strExtension))
					{
						vecResult.add( new EMU_ObjChooser( strList[n], true ) );
					}
				}
			}
			// The selection moves to objStart only when the listing succeeded.
			objChoosed	= objStart;
		}
		
		//3. Ergebnis auswerten
		return(vecResult);
	}
	
	// ------------------------------------------------------------------------
	//
	// METHODE: getParent
	//
	/* (non-Javadoc)
	 * @see de.pririria.pack.emu.EMU_IfaChooser#getParent(de.pririria.pack.emu.EMU_ObjChooser)
	 */
	public EMU_ObjChooser getParent(EMU_ObjChooser objStart) throws Exception
	{
		// Records objStart as the selection; null tells the caller there is no parent level.
		objChoosed	= objStart;
		return(null);
	}

	// ------------------------------------------------------------------------
	//
	// METHODE: getRootList
	//
	/* (non-Javadoc)
	 * @see de.pririria.pack.emu.EMU_IfaChooser#getRootList()
	 */
	public Vector getRootList() throws Exception
	{
		return (new Vector()); //dummy
	}

	// ------------------------------------------------------------------------
	//
	// METHODE: getSeparator
	//
	/* (non-Javadoc)
	 * @see de.pririria.pack.emu.EMU_IfaChooser#getSeparator(de.pririria.pack.emu.EMU_ObjChooser)
	 */
	public String getSeparator(EMU_ObjChooser objStart) throws Exception
	{
		// Uses the local platform's separator, not one reported by the remote side.
		return File.separator;
	}

	// ------------------------------------------------------------------------
	//
	// METHODE: getChoosed
	//
	/* (non-Javadoc)
	 * @see de.pririria.pack.emu.EMU_IfaChooser#getChoosed()
	 */
	public EMU_ObjChooser getChoosed()
	{
		if (objChoosed == null)
		{
			// Lazy default, so getChoosed and toString never see a null selection.
			objChoosed = new EMU_ObjChooser(File.separator);
		}
		return(objChoosed);
	}

	// ------------------------------------------------------------------------
	//
	// METHODE: getCurrent
	//
	/* (non-Javadoc)
	 * @see de.pririria.pack.emu.EMU_IfaChooser#getCurrent()
	 */
	public EMU_ObjChooser getCurrent() throws Exception
	{
		// Builds a new object from strPathData on each call; it is not stored in objChoosed.
		return( new EMU_ObjChooser(algKtxt.strPathData) );
	}

	// ------------------------------------------------------------------------
	//
	// METHODE: setChoosed
	//
	/* (non-Javadoc)
	 * @see de.pririria.pack.emu.EMU_IfaChooser#setChoosed(de.pririria.pack.emu.EMU_ObjChooser)
	 */
	public void setChoosed(EMU_ObjChooser objChoosed) throws Exception
	{
		if (objChoosed == null)
		{
			// A null selection is rejected and the previous selection is kept.
			throw new Exception(ESO_ResTexte.getStringMw("ALG_RemFileChooser.STR.NullParameter"));//$NON-NLS-1$
		}
		this.objChoosed		= objChoosed;
	}

	// ------------------------------------------------------------------------
	//
	// METHODE: isLeaf
	//
	/* (non-Javadoc)
	 * @see de.pririria.pack.emu.EMU_IfaChooser#isLeaf(de.pririria.pack.emu.EMU_ObjChooser)
	 */
	public boolean isLeaf(EMU_ObjChooser objStart) throws Exception
	{
		// All remote entries are files, so none can be expanded.
		return(true);
	}

	// ------------------------------------------------------------------------
	//
	// METHODE: isParentPointer
	//
	/* (non-Javadoc)
	 * @see de.pririria.pack.emu.EMU_IfaChooser#isParentPointer(de.pririria.pack.emu.EMU_ObjChooser)
	 */
	public boolean isParentPointer(EMU_ObjChooser objStart) throws Exception
	{
		return(false); //dummy
	}

	// ------------------------------------------------------------------------
	//
	// METHODE: toString
	//
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		// Goes through getChoosed, so calling toString also creates the default selection if none
		// exists.
		return (getChoosed().strAlias);
	}

	// ------------------------------------------------------------------------
	//
	// METHODE: isSubTreeEditable
	//
	/* (non-Javadoc)
	 * @see de.pririria.pack.emu.EMU_IfaChooser#isSubTreeEditable(de.pririria.pack.emu.EMU_ObjChooser)
	 */
	public boolean isSubTreeEditable(EMU_ObjChooser objStart)
	{
		return(false);
	}

}
