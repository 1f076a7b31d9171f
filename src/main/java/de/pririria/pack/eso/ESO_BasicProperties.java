package de.pririria.pack.eso;

/**
  Basis-Properties einer Panelklasse
  <br /> **/
public class ESO_BasicProperties
{
  /**	Property: Titel des Panels   **/
  private String strTitle = null;
  /**	Property: Hilfe als Text   **/
  private String strHelp = null;
  /**	Property: Liste der Zeichen, die eingegeben werden koennen   **/
  private java.util.Vector vFilter = null;

  /**
   * getStrHelp() Access method for the strHelp property.
   */
  public String getStrHelp()
  {
    // All three properties start as null until their setters are called.
    return strHelp;
  }
  /**
   * setStrHelp() Sets the value of the strHelp property.
   */
  public void setStrHelp(String strNewHelp)
  {
    strHelp = strNewHelp;
  }
  /**
   * Dialogtitel<br />
   * @return String strTitle  Access method for the strTitle property.
   */
  public String getStrTitle()
  {
    return strTitle;
  }
  /**
   * setStrTitle() Sets the value of the strTitle property.
   */
  public void setStrTitle(String strNewTitle)
  {
    strTitle = strNewTitle;
  }
  /**
   * Liste der Zeichen, die eingegeben werden koennen<br />
   * @return java.util.Vector   Access method for the vFilter property.
   */
  public java.util.Vector getVFilter()
  {
    return vFilter;
  }
  /**
   * setVFilter() Sets the value of the vFilter property.
   */
  public void setVFilter(java.util.Vector vNewList)
  {
  	// The vector is stored by reference; later changes by the caller show through getVFilter.
  	vFilter = vNewList;
  }
}
