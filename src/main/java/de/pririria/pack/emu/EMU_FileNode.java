/*
 * Wraps a File as a node of a file tree, where a File with an empty path stands for a virtual root
 * whose children are the file system roots. When an EMU_TreeAction is given, the user object, user
 * panel and children come from it. Otherwise the node adds only subdirectories as children and
 * shows its directory's plain files in an EMU_Pnl_List. bExplored makes children get added once.
 */
package de.pririria.pack.emu;

import java.awt.datatransfer.DataFlavor;
import java.io.File;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.filechooser.FileSystemView;

/**
 *<li> encapsulated tree item (= node) for JFileChooser
 *<p>
 */
class EMU_FileNode extends EMU_AbstractTreeNode {

//..... Members

// Objects

  private File           file;
  /**
   * When non-null, replaces the default file-system behaviour of getUserObject, getUserPanel and
   * explore.
   */
  private EMU_TreeAction emuTreeAction;

// Booleans

  private boolean        bExplored = false;

//..... Constructors

  /**
	 * standard Constructor of class EMU_FileNode
	 *
	 * @param file_ap itself
	 * @param emuTreeAction_ap tree action or null for default behaviour
	 */
  public EMU_FileNode(File file_ap, EMU_TreeAction emuTreeAction_ap) {

		// Program

    file = file_ap;
    emuTreeAction = emuTreeAction_ap;
		// The empty-path root is filled at construction, so its root entries exist before the tree
		// first asks for children.
		if(isFileEmpty(file))
			explore();
  }

//..... Methods

  public Icon getIcon() {
		return null;
  }


  public String getToolTip() {
    return file.toString();
  }

  public String getInfo() {
    return file.getPath();
  }

  public Object getUserObject() {

		// Program

		if(emuTreeAction != null)
			return emuTreeAction.getTreeActionUserObject();
		return file;
	}

  public JPanel getUserPanel() {

		// Program

		if(emuTreeAction != null)
			return emuTreeAction.getTreeActionUserPanel();
		return getUserPanelDefault();
	}

	public JPanel getUserPanelDefault() {

		// local Variables

		String          strArrFileNames[] = null;
		File[]          fileArr = null;
		Vector          vecString = null;

		JPanel          pnl = null;

		int             i;

		// Program

		fileArr = file.listFiles();
		// No panel when listFiles gives null (not a directory, or an I/O error) or the directory
		// has no entries.
		if(fileArr == null || fileArr.length == 0)
			return null;

		vecString = new Vector();

		for(i = 0; i < fileArr.length; i++) {
			if(fileArr[i].isFile())
				vecString.addElement(fileArr[i].getName());
		}

		// If the directory holds only subdirectories, the array stays null and the panel is built
		// from null.
		if(vecString.size() != 0) {
			strArrFileNames = new String[vecString.size()];
			for(i = 0; i < vecString.size(); i++)
				strArrFileNames[i] = new String((String) vecString.elementAt(i));
		}
		pnl = new EMU_Pnl_List(strArrFileNames);

		return pnl;
  }

  public boolean getAllowsChildren() {

		// Program

		if(isFileEmpty(file))
			return true;
    return isDirectory();
  }

  public boolean isLeaf() {
    return !isDirectory();
  }

  public boolean isDirectory() {

		// Program

		if(isFileEmpty(file)) {
			return true;
		}

		return file.isDirectory();
	}

  public boolean isExplored() {
    return bExplored;
  }

  public String toString() {

		// local Variables

		String      filename = file.toString();
		// Example: "/home/a/b.txt" gives "b.txt". A root such as "C:\" ends in the separator and
		// is shown whole, and a name without a separator gives index -1 and also stays whole.
		int         index    = filename.lastIndexOf(File.separator);

		// Program

		if(index == filename.length() - 1)
			return filename;
		else
			return filename.substring(index + 1);
  }

  public void explore() {

		// local Variables

		Vector    vec = null;

		int       i;

		// Program

		if(emuTreeAction != null) {
			// The subtree is fetched even when the node is already explored. A null result returns
			// before bExplored is set, so a later call asks again.
			vec = emuTreeAction.getTreeActionSubTree(null);
			if(vec == null)
				return;
			if(!isExplored()) {
				// Each element must be an EMU_FileNode, or the cast throws.
				for (i = 0; i < vec.size(); i++)
					add((EMU_FileNode) vec.elementAt(i));
				bExplored = true;
			}
			return;
		}
		else
			exploreDefault();
	}

	public void exploreDefault() {

	// local Variables

		File[]    children = null;

		int       i;

		// Program

		if (isFileEmpty(file)) {
			FileSystemView view = FileSystemView.getFileSystemView();

			children = view.getRoots();
			for (i = 0; i < children.length; i++)
				add(new EMU_FileNode(children[i], null));
			bExplored = true;
			return;
		}
		if(!isDirectory())
			return;

		if (!isExplored()) {
			children = file.listFiles();
			// A null listing makes the loop throw. The catch swallows it and leaves bExplored
			// false, so the next call retries.
			try {
				for (i = 0; i < children.length; i++) {
					if(children[i].isDirectory()) {
						add(new EMU_FileNode(children[i], null));
					}
				}
				bExplored = true;
			} catch (Exception e) {
			}
		}
  }

  public EMU_TreeNodePopUp getPopupMenu() {
		return null;
	}

	/**
	 * Only EMU_FileNode children are accepted, and other node types fail the cast.
	 */
	public void addNode(EMU_AbstractTreeNode child_ap) {

		// Program

		super.add((EMU_FileNode) child_ap);
	}

	public void removeNode(EMU_AbstractTreeNode child_ap) {

		// Program

		super.remove((EMU_FileNode) child_ap);
	}

  public void setAllowedToDelete(boolean bFlag) {
	}

  public DataFlavor getInfoFlavor() {
		return null;
	}

  public boolean isAllowedToDelete() {
		return false;
	}

  public boolean isAllowedToDrag() {
		return false;
	}

  public boolean isAllowedToDrop() {
		return false;
	}

  //----- private Methods

	private boolean isFileEmpty(File file_ap) {

		// Program

		if(file_ap.toString().equals(""))
			return true;
		return false;
	}

} // class EMU_FileNode  -   End
