package de.pririria.pack.epos;

/**
*
* OBJECT: Implement thread for writing & saving of one shared text chunk to local store area from dialog.<br>
* -----<br>
* == Diese Klasse dient dazu, den gemeinsamen Textspeicher auf dem Client zu sichern.<br>
* Als Thread ist sie dafür geeignet, den Bearbeitungsschirm nicht zu blockieren - auch bei großen Texten. ==
*
*/
public class EPOS_ShKtxtWriter extends EPOS_ThrRdWr {
  // UC: Use class and OBJECT variables

  /** shared text storage to write */
  private EPOS_ShKtxt shKtxt = null;

  /**
   * CTOR for immediate thread start to save shared text chunk to local store.<br>
   * -----<br>
   * == Sichert den übergebenen gemeinsamen Textspeicher unter dem Namen {@link #strName} auf dem Client ==
   * 
   * @param strName_apIn name for store
   * @param shKtxt_apIn shared text storage class from calling huge client
   * 
   */
  public EPOS_ShKtxtWriter(final String strName_apIn, final EPOS_ShKtxt shKtxt_apIn) {
    // Configure & start Thread - both parameters are required

    // Class parms up
    if ((shKtxt_apIn!=null) && (strName_apIn!=null)) {
      // Both fields are set before startRunner(), so runJob() always finds them assigned.
      shKtxt = shKtxt_apIn;
      strName = strName_apIn;
      super.startRunner(null, null, null, false);
    } else {
      // If either argument is null, no thread is started.
      throw new NullPointerException();
    } // else
  } //EPOS_ShKtxtWriter()

  /**
   * Write & save chunk of shared text buffer to local file system.<br>
   * -----<br>
   * == Das Speichern als Thread läßt den Bearbeitungsfläche frei, aber führt bei Fehlern zu einem String, damit diese ausgegeben werden können ==
   *
   * An error message is put into strResult for further access.
   *
   * @see EPOS_ShKtxt
   *
   */
  public void runJob() throws Exception {
    try {
      // Exceptions are not rethrown. Their message, or their description if none, becomes strResult, so
      // callers check strResult instead of catching.
      EPOS_ShKtxt.save(strName, shKtxt);
    } catch (Exception e) {
      strResult = (e.getMessage() != null) ? e.getMessage() : e.toString();
    } // catch
  } // runJob()

} // class
