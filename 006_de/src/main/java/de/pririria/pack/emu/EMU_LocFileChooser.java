/*
 * EMU_IfaChooser over the local file system, built on java.io.File. Each EMU_ObjChooser is read as
 * a path through toString(). getSubTree returns a parent pointer "\..", then subdirectories with
 * flag false, then files with flag true; isParentPointer recognises that same text. objChoosed is
 * set by getSubTree, getParent, getSeparator and setChoosed, and getChoosed falls back to
 * File.separator when it is null. Each SecurityException is rethrown as a plain Exception whose
 * message is STR_ERR_SECURITY.
 */
package de.pririria.pack.emu;

import java.io.File;
import java.util.Vector;

/**
 * Diese Klasse stellt über das Interface {@link EMU_IfaChooser} eine Möglichkeit
 * dar, das lokale Dateisystem eines Laufzeitsystems zu navigieren.
 *
 * @see                EMU_ObjChooser
 * @see                EMU_IfaChooser
 */
public class EMU_LocFileChooser implements EMU_IfaChooser {

  //* LOKALE KONSTANTEN
  public static final String             STR_ERR_SECURITY         = "0001_EMU_LocFileChooser";
  /**
   * These codes are the messages of the Exceptions thrown here: the security code for a
   * SecurityException and the null code for a null argument to setChoosed.
   */
  public static final String             STR_ERR_NULL             = "0002_EMU_LocFileChooser";


  //* MEMBERS
  private EMU_ObjChooser                 objChoosed               = null;


  /*****↑***ABSTRAKTE INTERFACE-METHODEN***********************************************************************************************************************************↑**********************
  *                                                                                                                                                                                               *
  *                                                                                                                                                                                               *
  **↓**ABSTRAKTE INTERFACE-METHODEN*****←←←P U B L I C←←←**********************************************************************************************************↓***********************/
  public Vector getSubTree (EMU_ObjChooser objStart) throws Exception {
    final Vector vecResult = new Vector();

    try {
      // listFiles() returns null when the path is not a readable directory; then only the parent
      // pointer is returned.
      final File        fileHlp[] = new File(objStart.toString()).listFiles();  // throws SecurityException
      // The literal is a backslash followed by two dots and must match the text checked in
      // isParentPointer.
      final EMU_ObjChooser objtree   = new EMU_ObjChooser( "\\..", false );
      int               n         = 0;

      vecResult.add(objtree);

      if ( fileHlp != null ) {
        // Two passes put all directories before all files; within each group the order is that of
        // listFiles(), which is not sorted.
        for ( n=0; n < fileHlp.length; n++ ) {
          if ( fileHlp[n].isDirectory() ) {
            vecResult.add(new EMU_ObjChooser(fileHlp[n].getName(), false));
          }
        }

        for ( n=0; n < fileHlp.length; n++ ) {
          if ( fileHlp[n].isFile() ) {
            vecResult.add(new EMU_ObjChooser(fileHlp[n].getName(), true));
          }
        }
      }

    } catch (SecurityException se) {
      throw new Exception(STR_ERR_SECURITY);
    }

    // Updated only after listing succeeds; a SecurityException leaves the previous choice in
    // place.
    objChoosed = objStart;

    return vecResult;
  }

  public EMU_ObjChooser getParent(EMU_ObjChooser objStart) throws Exception {
    EMU_ObjChooser objResult = null;

    try {
      final File fileStart = new File(objStart.toString());

      // The parent is null for a root or a single-component name. objChoosed then becomes null,
      // and getChoosed later replaces it with the separator.
      if ( fileStart != null  &&  fileStart.getParent() != null ) {
        objResult = new EMU_ObjChooser(fileStart.getParent(), false);
      }
    } catch (SecurityException se) {
      throw new Exception(STR_ERR_SECURITY);
    }

    objChoosed = objResult;

    return objResult;
  }

  public Vector getRootList() throws Exception {
    final Vector vecResult = new Vector();
    int          n         = 0;

    try {
      final File fileList[] = File.listRoots();

      if ( fileList != null ) {
        for ( n=0; n < fileList.length; n++ ) {
          // Each root is given as its absolute path.
          vecResult.add(new EMU_ObjChooser( fileList[n].getAbsolutePath(), false, true ));
        }
      }
    } catch (SecurityException se) {
      throw new Exception(STR_ERR_SECURITY);
    }

    return vecResult;
  }

  public String getSeparator(EMU_ObjChooser objStart) throws Exception {
    // Records objStart as the current choice as a side effect.
    objChoosed = objStart;

    return File.separator;
  }

  public EMU_ObjChooser getChoosed() {
    if ( objChoosed == null ) {
      objChoosed = new EMU_ObjChooser( File.separator );
    }

    return objChoosed;
  }

  public void setChoosed(EMU_ObjChooser objChoosed_) throws Exception {
    if ( objChoosed_ == null ) {
      throw new Exception(STR_ERR_NULL);
    }

    objChoosed = objChoosed_;
  }

  public EMU_ObjChooser getCurrent() throws Exception {
    // Builds a new object each time from "user.dir" plus a trailing separator; objChoosed is not
    // changed.
    return new EMU_ObjChooser( new StringBuffer( String.valueOf(System.getProperty("user.dir")) ).append(File.separator).toString() ); // Das CurrentDir!
  }

  public boolean isLeaf(EMU_ObjChooser objStart) throws Exception {
    try {
      final File fileStart = new File(objStart.toString());

      // Only an existing directory counts as a non-leaf; files and paths that do not exist both
      // return true.
      if ( fileStart != null  &&  fileStart.isDirectory() ) {
        return false;
      }
    } catch (SecurityException se) {
      throw new Exception(STR_ERR_SECURITY);
    }

    return true;
  }

  public boolean isParentPointer(EMU_ObjChooser objStart) throws Exception {
    // Compares the text of objStart with the parent-pointer literal that getSubTree uses.
    final String strHlp = new String( "\\.." );

    if ( strHlp.equals( objStart.toString() ) ) {
      return true;
    }

    return false;
  }

  public boolean isSubTreeEditable(EMU_ObjChooser objStart) {
    return true;
  }

}  // class EMU_LocFileChooser
