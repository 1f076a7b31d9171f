package de.pririria.pack.emu;

import java.io.File;
import java.util.Vector;

/**
 * DirectoryNew for the local environment.<br>
 * Use this to create a new directory within or parallel to your existing file structure.
 */
public class EMU_LocDirNew implements EMU_IfaChooserNew
{
  /**Prefix for error messages of invalide null-arguments*/
  public static final String STR_ERR_NULL = "0000_EMU_LocDirNew";
  /**Prefix for error messages of an existing part*/
  public static final String STR_ERR_EXIST = "0001_EMU_LocDirNew";
	/**Prefix for error messages of a failed mkdir*/
	public static final String STR_ERR_MKDIR = "0002_EMU_LocDirNew";

	/**Constructor
	 * @param uiInput_asR The UI_Input adapter representing the access to a user input function
	 */
	public EMU_LocDirNew (EMU_IfaUiInput uiInput_asR)
	{
		uiInput = uiInput_asR;
	}

	public String getInputText(String strDefault)
	{
		return uiInput.askForString(strDefault);
	}

  /** Add the new part to the tree structure.
   *
   *@param strDir The current directory of the tree/FileChooser
   *@param strNew The name of the new part
   *@param vecRoots List of top-level parts (root objects e.g. drives in windows)
   *
   *@return name of the new part including full path
   *@throws Exception in case of any error. The exception message is a language found string key.
   */
  public String setNewPart (String strDir, String strNew, Vector vecRoots)
      throws Exception
  {
    String strHlp = null;

    // If any argument is null, STR_ERR_NULL is thrown.
    if (strDir != null && strNew != null && vecRoots != null)
    {
      //Neueingabe beginnt mit einem Root: absoluter Pfad
      for (int n = 0; n < vecRoots.size(); n++)
      {
        if (strNew.startsWith(((EMU_ObjChooser) vecRoots.elementAt(n)).toString()))
        {
          strHlp = strNew;
        }
      }

      //Keine separator, kein root, strDir nicht leer
      if (!strDir.endsWith(File.separator) &&
          !strNew.startsWith(File.separator) && 1 <= strDir.length() &&
          strHlp == null)
      {
        strHlp = new StringBuffer(strDir).append(File.separator).append(strNew).
            toString();
      }
      //separator, kein root, strDir nicht leer
      if (strDir.endsWith(File.separator) &&
          !strNew.startsWith(File.separator) && 1 <= strDir.length() &&
          strHlp == null)
      {
        strHlp = new StringBuffer(strDir).append(strNew).
            toString();
      }
      //separator am Anfang der Neueingabe
      if (strNew.startsWith(File.separator) && strHlp == null)
      {
        strHlp = strNew;
      }

      // With an empty strDir and a name starting with no root or separator, strHlp is still null
      // here, and no directory can be created.
      if (strHlp == null)
      {
        throw new Exception(STR_ERR_MKDIR);
      }
      File fileDir = new File(strHlp);
      //Verzeichnis darf nicht existieren
      if (!fileDir.exists())
      {
        //makeDir
        if (fileDir.mkdirs())
        {
          //all ok
          return strHlp;
        }
        else
        {
          throw new Exception(STR_ERR_MKDIR);
        }
      }

      // This point is reached only when the path already exists, as a file or a directory.
      throw new Exception(STR_ERR_EXIST);
    }
    else
    {
      throw new Exception(STR_ERR_NULL);
    }
  }
  //********************************************************************
    //*************** P R O T E C T E D  / P R I V A T E *****************
    //********************************************************************

    //----------------------------- Attribute --------------------------------
  private EMU_IfaUiInput uiInput = null;
}
/**EOF*/
