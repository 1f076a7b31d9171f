/*
 * Lets a chooser browse the local file system as a tree of directories only. getSubTree lists a
 * directory's subdirectories behind a leading "\.." parent marker, getParent moves one level up,
 * and getRootList supplies the file system roots as starting points. The field objChoosed is
 * shared state: getSubTree, getParent, getSeparator and setChoosed all overwrite it, and
 * getChoosed falls back to "C:\\" while it is null. A SecurityException from the file system is
 * rethrown as a plain Exception whose message is the key STR_ERR_SECURITY.
 */
package de.pririria.pack.emu;

import java.io.File;
import java.util.Vector;

/**
 * DirectoryChooser for the local environment.<br>
 * Lists only directories; every element is handled as a non-leaf.
 */
public class EMU_LocDirChooser implements EMU_IfaChooser
{
	//********************************************************************
	//********************** P U B L I C  ********************************
	//********************************************************************
	//----------------------------- Konstanten -------------------------------
	/**Prefix for error messages of security-violations*/
	public static final String STR_ERR_SECURITY = "0001_EMU_LocDirChooser";
	/**Prefix for error messages of invalide null-arguments*/
	public static final String STR_ERR_NULL = "0002_EMU_LocDirChooser";

	//--------------------- Aktive EMU_IfaChooser-Methoden ------------------------
	public Vector getSubTree(EMU_ObjChooser emuObj_p) throws Exception
	{
		Vector vecResult = new Vector();
		try
		{
			// listFiles returns null when the path is not a directory or cannot be read, so in
			// that case the result holds only the parent marker.
			File[] fileList = new File(emuObj_p.toString()).listFiles();
			//Parent directory listing
			vecResult.add(new EMU_ObjChooser("\\..", false));
			if (fileList != null)
			{
				for (int n = 0; n < fileList.length; n++)
				{
					if (fileList[n].isDirectory())
					{
						// Entries carry only the bare directory name, not the full path; files are
						// skipped entirely.
						vecResult.add(new EMU_ObjChooser(fileList[n].getName(), false));
					}
				}
			}
		}catch (SecurityException se)
		{
			throw new Exception(STR_ERR_SECURITY);
		}
		// Records the listed directory, so a later getChoosed reports the directory last shown.
		objChoosed=emuObj_p;
		return vecResult;
	}

	public EMU_ObjChooser getParent(EMU_ObjChooser emuObj_p) throws Exception
	{
		EMU_ObjChooser objResult =null;
		try
		{
			File fileStart=new File(emuObj_p.toString());
			// At a root such as "/" getParent yields null, so objResult stays null.
			if((fileStart!=null)&&(fileStart.getParent()!=null))
			{objResult=new EMU_ObjChooser(fileStart.getParent(),false);}
		}
		catch(SecurityException se){throw new Exception(STR_ERR_SECURITY);}
		// Can store null at a root, after which getChoosed returns the "C:\\" default again.
		objChoosed=objResult;
		return objResult;
	}

	public Vector getRootList() throws Exception
	{
		Vector vecResult=new Vector();
		try
		{
			File[] fileList=File.listRoots();
			if(fileList!=null)
			{
				for(int n=0;n<fileList.length;n++)
				{vecResult.add(new EMU_ObjChooser(fileList[n].getAbsolutePath(),false,true));}
			}
		}catch(SecurityException se) {throw new Exception(STR_ERR_SECURITY);}
		return vecResult;
	}

	public String getSeparator(EMU_ObjChooser objChoosed_p) throws Exception
	{
		objChoosed=objChoosed_p;
		return File.separator;
	}

	//---------------------- Aktive EMU_IfaChooserMethoden ------------------------
	public EMU_ObjChooser getChoosed()
	{
		if(objChoosed==null)
		{objChoosed=new EMU_ObjChooser("C:\\");}
		return objChoosed;
	}

	public void setChoosed(EMU_ObjChooser objChoosed_p) throws Exception
	{
		if(objChoosed_p==null)
		{throw new Exception(STR_ERR_NULL);}
		objChoosed=objChoosed_p;
	}

	public EMU_ObjChooser getCurrent() throws Exception
	{
		return new EMU_ObjChooser(System.getProperty("user.dir"));
	}

	public boolean isLeaf(EMU_ObjChooser objChoosed_p) throws Exception
	{
		// Every element counts as a non-leaf, so any entry can be opened further.
		return false;
	}
	public boolean isParentPointer(EMU_ObjChooser emuObj_p) throws Exception
	{
		// Recognises the marker that getSubTree puts first, by exact string comparison.
		if((new String("\\..").equals(emuObj_p.toString())))
		{return true;}
		return false;
	}
	public boolean isSubTreeEditable(EMU_ObjChooser emuObj_p)
	{
		return true;
	}

	//********************************************************************
	//*************** P R O T E C T E D  / P R I V A T E *****************
	//********************************************************************

	//----------------------------- Attribute --------------------------------
	private EMU_ObjChooser objChoosed = null;
}
/**EOF*/
