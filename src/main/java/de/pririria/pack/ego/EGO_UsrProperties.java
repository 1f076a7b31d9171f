package de.pririria.pack.ego;

/**
 * Callbacks receive the EGO_RootNat they belong to; runUsrCallBack is only meant for entries whose
 * getMenuText returned non-null text.
 */
public interface EGO_UsrProperties
{
  /**
   * Die Methode wird beim Aufbauen der Anwenderabfragemenu's gefragt, ob der Menupunkt installiert
   * werden soll. Wenn nicht, einfach null zurueckgeben.
   *
   * @param egoRoot Die Referenz auf das EGOscope-Objekt
   *
   * @return strText Der Menu-Text, oder null wenn kein Menue aufgebaut werden soll
   */
  public String  getMenuText (EGO_RootNat egoRoot);

  /**
   * Wenn ein entsprechendes Menu per 'getMenuText ()' aufgebaut wurde und vom Anwender
   * ausgewaehlt wurde, dann ruft das EGOscope diese Methode.
   *
   * @param egoRoot Die Referenz auf das EGOscope-Objekt
   *
   * @return blAction Konnte die Aktion erfolgreich ausgefuehrt werden?
   */
  public boolean runUsrCallBack (EGO_RootNat egoRoot);
}
