/*
 * Lets a chooser browse the local file system, listing each directory as a "\.." parent marker,
 * then its subdirectories, then its files. getSubTree and getParent navigate, getRootList supplies
 * the file system roots, and isLeaf asks the file system whether a path is a directory. The field
 * objChoosed is shared state, overwritten by getSubTree, getParent, getSeparator and setChoosed;
 * getChoosed substitutes File.separator while it is null. getCurrent returns the working directory
 * with a separator appended. A SecurityException is rethrown as a plain Exception carrying the key
 * STR_ERR_SECURITY.
 */
package de.pririria.pack.emu;

import java.io.File;
import java.util.Vector;

/**
 * FileChooser for the local environment.<br>
 * Lists directories first, then files. Files are leaves, directories are never leaves.
 */
public class EMU_LocFileChooser implements EMU_IfaChooser
{
  //********************************************************************
  //********************** P U B L I C  ********************************
  //********************************************************************
  //----------------------------- Konstanten -------------------------------
  /**Prefix for error messages of security-violations*/
  public static final String STR_ERR_SECURITY = "0001_EMU_LocFileChooser";
  /**Prefix for error messages of invalide null-arguments*/
  public static final String STR_ERR_NULL = "0002_EMU_LocFileChooser";

  //--------------------- Aktive EMU_IfaChooser-Methoden ------------------------
  public Vector getSubTree(EMU_ObjChooser emuObj_p) throws Exception
  {
    Vector vecResult = new Vector();
    try
    {
      // listFiles gives null for a path that is not a readable directory; the result then holds
      // only the parent marker.
      File[] fileList = new File(emuObj_p.toString()).listFiles();
      //Parent directory listing
      vecResult.add(new EMU_ObjChooser("\\..", false));
      if (fileList != null)
      {
        //Prepare first the listing of directories
        int n = 0;
        // Two passes over the same array put all directories before all files; within each group
        // the order is whatever listFiles returned.
        for (n = 0; n < fileList.length; n++)
        {
          if (fileList[n].isDirectory())
          {
            vecResult.add(new EMU_ObjChooser(fileList[n].getName(), false));
          }
        }
        //then the listing of files to them
        for (n = 0; n < fileList.length; n++)
        {
          if (fileList[n].isFile())
          {
            // The second argument is true for files and false for directories and the marker, and
            // only bare names are stored.
            vecResult.add(new EMU_ObjChooser(fileList[n].getName(), true));
          }
        }
      }
    } catch (SecurityException se)
    {
      throw new Exception(STR_ERR_SECURITY);
    }
    // Remembers the listed directory so getChoosed reports it afterwards.
    objChoosed = emuObj_p;
    return vecResult;
  }

  public EMU_ObjChooser getParent(EMU_ObjChooser emuObj_p) throws Exception
  {
    EMU_ObjChooser objResult = null;
    try
    {
      File fileStart = new File(emuObj_p.toString());
      // getParent is null at a root, leaving objResult null.
      if (fileStart != null && fileStart.getParent() != null)
      {
        objResult = new EMU_ObjChooser(fileStart.getParent(), false);
      }
    } catch (SecurityException se)
    {
      throw new Exception(STR_ERR_SECURITY);
    }
    // May store null, in which case the next getChoosed falls back to File.separator.
    objChoosed = objResult;
    return objResult;
  }

  public Vector getRootList() throws Exception
  {
    Vector vecResult = new Vector();
    try
    {
      File[] fileList = File.listRoots();
      if (fileList != null)
      {
        for (int n = 0; n < fileList.length; n++)
        {
          vecResult.add(new EMU_ObjChooser(fileList[n].getAbsolutePath(),
                                           false, true));
        }
      }
    } catch (SecurityException se)
    {
      throw new Exception(STR_ERR_SECURITY);
    }
    return vecResult;
  }

  public String getSeparator(EMU_ObjChooser objChoosed_p) throws Exception
  {
    objChoosed = objChoosed_p;
    return File.separator;
  }

  //---------------------- Aktive EMU_IfaChooserMethoden ------------------------
  public EMU_ObjChooser getChoosed()
  {
    if (objChoosed == null)
    {
      objChoosed = new EMU_ObjChooser(File.separator);
    }
    return objChoosed;
  }

  public void setChoosed(EMU_ObjChooser objChoosed_p) throws Exception
  {
    if (objChoosed_p == null)
    {
      throw new Exception(STR_ERR_NULL);
    }
    objChoosed = objChoosed_p;
  }

  public EMU_ObjChooser getCurrent() throws Exception
  {
    // The appended separator turns a working directory like "/home/u" into "/home/u/".
    return new EMU_ObjChooser(System.getProperty("user.dir") +
                              File.separator);
  }

  public boolean isLeaf(EMU_ObjChooser emuObj) throws Exception
  {
    try
    {
      File fileStart = new File(emuObj.toString());
      // Anything that is not an existing directory counts as a leaf, including a path that does
      // not exist at all.
      if (!fileStart.isDirectory())
      {
        return true;
      }
    } catch (SecurityException se)
    {
      throw new Exception(STR_ERR_SECURITY);
    }
    return false;
  }

  public boolean isParentPointer(EMU_ObjChooser emuObj_p) throws Exception
  {
    // Matches the marker added at the head of every getSubTree result, by exact string comparison.
    if ( (new String("\\..").equals(emuObj_p.toString())))
    {
      return true;
    }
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
