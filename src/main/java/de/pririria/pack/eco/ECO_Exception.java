/*
 * Checked exception whose getMessage returns a text fixed at construction: the raw id, the id plus
 * " --> " and a detail, or the id looked up in a ResourceBundle with or without that detail. Each
 * constructor with an id also passes the raw id up to Exception.
 */
package de.pririria.pack.eco;

import java.util.ResourceBundle;

/**
 * Base Exception for all Messages
 */
class ECO_Exception extends Exception {

  /**
   * Kept unresolved when the no-argument constructor runs, so getMessage then returns the key
   * string itself.
   */
  private String strMessage = ECO_Finals.ERR_UNKNOWN;


//==================================================================================

  /**
   * Konstruktor
   */
  public ECO_Exception() {
  }

  //------------------------------------------------------------------------------

  /**
   * Konstruktor
   */
  public ECO_Exception(final String strId) {
    super(strId);

    this.strMessage = strId;
  }

  //------------------------------------------------------------------------------

  /**
   * Konstruktor
   */
  public ECO_Exception(final String strId, final String strTxt) {
    super(strId);

    // E.g. ("X", "port 2") gives "X --> port 2".
    this.strMessage = strId + " --> " + strTxt;
  }

  //------------------------------------------------------------------------------

  /**
   * Konstruktor
   */
  public ECO_Exception(final ResourceBundle resMsg, final String strId) {
    super(strId);

    // getString throws MissingResourceException when the key is absent, so the constructor itself
    // fails instead of yielding this exception.
    this.strMessage = resMsg.getString(strId);
  }

  //------------------------------------------------------------------------------

  /**
   * Konstruktor
   */
  public ECO_Exception(final ResourceBundle resMsg, final String strId, final String strTxt) {
    super(strId);

    this.strMessage = resMsg.getString(strId) + " --> " + strTxt;
  }

//==================================================================================

  /**
   * Gibt die Message zurueck
   * @return Die Message
   */
  public String getMessage() {
    // Overrides Throwable's version, so toString and printed stack traces show this text, not the
    // id passed to super.
    return this.strMessage;
  }
}
