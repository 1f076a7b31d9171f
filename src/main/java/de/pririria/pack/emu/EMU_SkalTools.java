package de.pririria.pack.emu;

/**
 * <p>Titel:Skalierungswerte.</p>
 * <p>Beschreibung: Haelt Anfang, Ende, Zeit-/Log-Modus und Einheit einer Skala.</p>
 */
public class EMU_SkalTools
{
  /**
   * Plain value holder; callers read and write the public fields directly.
   */
  public EMU_SkalTools() {}

  public transient double dBeg    = 0;
  public transient double dEnd    = 0;

  public transient boolean bIsTime = false;
  public transient boolean bIsLog  = false;

  // Unit text of the scale
  public transient String strUnit = null;

  //---------------------------------------------------------------------------
  /**
   * calcAutoUnit
   *
   * @param nAnzMant int
   * @return boolean: derzeit immer false
   */
  public boolean calcAutoUnit(int nAnzMant)
  //---------------------------------------------------------------------------
  {
    // Always returns false and changes no field.
    return false;
  } // calcAutoUnit

} // Class
