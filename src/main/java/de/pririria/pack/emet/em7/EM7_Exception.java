/*
 * Checked exception whose getMessage returns the constructor's text, or a fixed default text when
 * none was given.
 */
package de.pririria.pack.emet.em7;

class EM7_Exception extends java.lang.Exception
{
  private String strMessage = "EM7-Dummy: 11-10-01 / XY";

  public EM7_Exception ()
  {
  }

  public EM7_Exception (String strError)
  {
    super (strError);
    this.strMessage = strError;
  }

  public String getMessage ()
  {
    return this.strMessage;
  }
}
