/*
 * Holds six independent on/off flags for the New, Cut, Delete, Copy, Paste and Append buttons, on
 * top of the title, help text and input filter inherited from ESO_BasicProperties. Every flag
 * starts false, so all six buttons count as disabled until a setter enables them.
 */
package de.pririria.pack.eso;

/**
 * Classproperties to work with "cut-and-paste in a frame"
 **/
public class ESO_CutAndPasteProp
  extends ESO_BasicProperties
{

  /**	Active for "New"-button              **/
  private boolean bNewEnabled     = false;
  /**	Active for "Cut"-button              **/
  private boolean bCutEnabled     = false;
  /**	Active for "Delete"-button           **/
  private boolean bDelEnabled     = false;
  /**	Active for "Copy"-button           **/
  private boolean bCopyEnabled     = false;
  /** Active for "Paste"-button            **/
  private boolean bPasteEnabled   = false;
  /** Active for "Append"-button            **/
  private boolean bAppendEnabled   = false;




  public boolean isBAppendEnabled()
  {
    return bAppendEnabled;
  }
  /**
   * Setters only store the value; they fire no property change and update no component, so a view
   * showing these flags has to read them again itself.
   */
  public void setBAppendEnabled(boolean appendEnabled)
  {
    bAppendEnabled = appendEnabled;
  }
  public boolean isBCopyEnabled()
  {
    return bCopyEnabled;
  }
  public void setBCopyEnabled(boolean copyEnabled)
  {
    bCopyEnabled = copyEnabled;
  }
  public boolean isBCutEnabled()
  {
    return bCutEnabled;
  }
  public void setBCutEnabled(boolean cutEnabled)
  {
    bCutEnabled = cutEnabled;
  }
  public boolean isBDelEnabled()
  {
    return bDelEnabled;
  }
  public void setBDelEnabled(boolean delEnabled)
  {
    bDelEnabled = delEnabled;
  }
  public boolean isBNewEnabled()
  {
    return bNewEnabled;
  }
  public void setBNewEnabled(boolean newEnabled)
  {
    bNewEnabled = newEnabled;
  }
  public boolean isBPasteEnabled()
  {
    return bPasteEnabled;
  }
  public void setBPasteEnabled(boolean pasteEnabled)
  {
    bPasteEnabled = pasteEnabled;
  }
}
