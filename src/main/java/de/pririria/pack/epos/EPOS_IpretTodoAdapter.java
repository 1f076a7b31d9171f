package de.pririria.pack.epos;

import java.util.Vector;

public abstract class EPOS_IpretTodoAdapter implements EPOS_IpretTodo {

  private Vector vCommands = new Vector();

  public EPOS_IpretTodoAdapter() {
  }

  public EPOS_IpretTodoAdapter(int nCommand) {
    setNCommand(nCommand);
  }

  /**
  * @see de.pririria.pack.epos.EPOS_IpretTodo#hasNCommand(int)
  */
  public boolean hasNCommand(int nCmd) {
    // Linear scan, so ids added twice through addNCommand do no harm.
    for (int n = 0; n < vCommands.size(); n++) {
      if (nCmd == ((Integer) vCommands.elementAt(n)).intValue())
        return true;
    }
    return false;
  }

  /**
  * Sets the nCommand.
  * 
  * @param nNewCmd
  *            The nCommand to set
  */
  public void setNCommand(int nNewCmd) {
    // Replaces every served id with this one. Use addNCommand to serve several ids.
    vCommands.removeAllElements();
    vCommands.add(new Integer(nNewCmd));
  }

  /**
  * Adds a command to the list of commands the Ipret-Object will serve.
  */
  public void addNCommand(int nNewCmd) {
    vCommands.add(new Integer(nNewCmd));
  }

}
