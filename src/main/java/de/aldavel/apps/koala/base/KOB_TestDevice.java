package de.aldavel.apps.koala.base;

/** Testgerät mit Vorgabewerten für Frames, Messwerte und Ausstattungsmerkmale.
 */
public class KOB_TestDevice extends KOB_Device
{
  /**
   * The default frame names stay null until a setter stores one, and the getters return null in
   * that case.
   */
  private String strDefSdf = null;
  private String strDefLgf = null;
  private String strDefLbf = null;
  
  /**
   * The measurement values start at 0, and their setters never store a negative value, so these
   * fields never hold a negative value.
   */
  private int nMwUnenn = 0;
  
  private int nMwInenn = 0;
  
  private int nMwIgrenz = 0;
  
  private int nMwIklein = 0;
  
  private int nMwMp = 0;
  
  private int nMwRp = 0;

  /**
   * Feature defaults: mains power, aux power, max registers, Lbook and Lprof are present, and PoE
   * power is absent.
   */
  private boolean bBitSetIfDfOk = true;
  
  private boolean bHasMainsPower = true;
  
  private boolean bHasPoEPower = false;
  
  private boolean bHasAuxPower = true;
  
  private boolean bHasMaxRegs = true;
  
  private boolean bHasLbook = true;
  
  private boolean bHasLprof = true;

  /**
   * The PoE defaults apply even while bHasPoEPower is false. Their setters accept any value,
   * negatives included, unlike the measurement setters.
   */
  private double dPoENomVoltage = 42;
  
  private double dPoEMaxCurrent = 0.1;
  
  /** Konstruktor, der einen Alias und zwei URIs erwartet.
   *  @param strAlias String, der für dieses Gerät als Alias verwendet wird.
   *  @param strUriIco String, der die URI für das Device-Icon enthält.
   *  @param strUriRes String, der die URI für die Ressource mit den Gerätedaten enthält.
   */
  public KOB_TestDevice(String strAlias,String strUriIco,String strUriRes) throws Exception
  {
   super(strAlias,strUriIco,strUriRes);
   return;
  }

  /** Konstruktor, der einen Alias und eine URI erwartet.
   *  @param strAlias String, der für dieses Gerät als Alias verwendet wird.
   *  @param strUriIco String, der die URI für das Device-Icon enthält.
   */
  public KOB_TestDevice(String strAlias,String strUriIco) throws Exception
  {
   super(strAlias,strUriIco);
   return;
  }

  /**
   * Leaves every field at its default. Only subclasses and classes in this package can call it.
   */
  protected KOB_TestDevice()
  {
   super();
   return;
  }
  
  /** Liefert den Namen des Standard-Sdf; <tt>null</tt>, wenn keiner gesetzt ist.
   */
  public String getStrDefSdf()
  { return(strDefSdf); }
  
  /** Setzt den Namen des Standard-Sdf; <tt>null</tt> löscht den Eintrag.
   */
  public void setStrDefSdf(String strNew)
  {
   if(strNew == null) { strDefSdf = null; return; }
   // Stores a separate String object rather than the caller's reference, so an identity comparison
   // with the argument is false.
   strDefSdf = new String(strNew);
   return;
  }

  /** Liefert den Namen des Standard-Lgf; <tt>null</tt>, wenn keiner gesetzt ist.
   */
  public String getStrDefLgf()
  { return(strDefLgf); }
  
  /** Setzt den Namen des Standard-Lgf; <tt>null</tt> löscht den Eintrag.
   */
  public void setStrDefLgf(String strNew)
  {
   if(strNew == null) { strDefLgf = null; return; }
   strDefLgf = new String(strNew);
   return;
  }

  /** Liefert den Namen des Standard-Lbf; <tt>null</tt>, wenn keiner gesetzt ist.
   */
  public String getStrDefLbf()
  { return(strDefLbf); }
  
  /** Setzt den Namen des Standard-Lbf; <tt>null</tt> löscht den Eintrag.
   */
  public void setStrDefLbf(String strNew)
  {
   if(strNew == null) { strDefLbf = null; return; }
   strDefLbf = new String(strNew);
   return;
  }

  public int getNMwUnenn() { return(nMwUnenn); }
  
  /** Negative Werte werden als 0 übernommen. */
  public void setNMwUnenn(int nNewUnenn)
  {
   // Example: -5 is stored as 0, while 0 and 7 are stored unchanged.
   if(nNewUnenn < 0) { nNewUnenn = 0; }
   nMwUnenn = nNewUnenn;
   return;
  }
  
  public int getNMwInenn() { return(nMwInenn); }
  
  /** Negative Werte werden als 0 übernommen. */
  public void setNMwInenn(int nNewInenn)
  {
   if(nNewInenn < 0) { nNewInenn = 0; }
   nMwInenn = nNewInenn;
   return;
  }
  
  public int getNMwIgrenz() { return(nMwIgrenz); }

  /** Negative Werte werden als 0 übernommen. */
  public void setNMwIgrenz(int nNewIgrenz)
  {
   if(nNewIgrenz < 0) { nNewIgrenz = 0; }
   nMwIgrenz = nNewIgrenz;
   return;
  }
  
  public int getNMwIklein() { return(nMwIklein); }

  /** Negative Werte werden als 0 übernommen. */
  public void setNMwIklein(int nNewIklein)
  {
   if(nNewIklein < 0) { nNewIklein = 0; }
   nMwIklein = nNewIklein;
   return;
  }
  
  public int getNMwMp() { return(nMwMp); }

  /** Negative Werte werden als 0 übernommen. */
  public void setNMwMp(int nNewMp)
  {
   if(nNewMp < 0) { nNewMp = 0; }
   nMwMp = nNewMp;
   return;
  }
  
  public int getNMwRp() { return(nMwRp); }

  /** Negative Werte werden als 0 übernommen. */
  public void setNMwRp(int nNewRp)
  {
   if(nNewRp < 0) { nNewRp = 0; }
   nMwRp = nNewRp;
   return;
  }

  public boolean getBBitSetIfDfOk() { return(bBitSetIfDfOk); }

  /**
   * The boolean flags are stored exactly as passed, without any checks.
   */
  public void setBBitSetIfDfOk(boolean bitSetIfDfOk) { bBitSetIfDfOk = bitSetIfDfOk; }

  public boolean getBHasMainsPower() { return(bHasMainsPower); }

  public void setBHasMainsPower(boolean hasMainsPower) { bHasMainsPower = hasMainsPower; }

  public boolean getBHasPoEPower() { return(bHasPoEPower); }

  public void setBHasPoEPower(boolean hasPoEPower) { bHasPoEPower = hasPoEPower; }

  public boolean getBHasAuxPower() { return(bHasAuxPower); }

  public void setBHasAuxPower(boolean hasAuxPower) { bHasAuxPower = hasAuxPower; }

  public boolean getBHasMaxRegs() { return(bHasMaxRegs); }

  public void setBHasMaxRegs(boolean hasMaxRegs) { bHasMaxRegs = hasMaxRegs; }

  public boolean getBHasLbook() { return(bHasLbook); }

  public void setBHasLbook(boolean hasLbook) { bHasLbook = hasLbook; }

  public boolean getBHasLprof() { return(bHasLprof); }

  public void setBHasLprof(boolean hasLprof) { bHasLprof = hasLprof; }
  
  public double getDPoENomVoltage() { return(dPoENomVoltage); }
  
  public void setDPoENomVoltage(double poENomVoltage) { dPoENomVoltage = poENomVoltage; }
  
  public double getDPoEMaxCurrent() { return(dPoEMaxCurrent); }
  
  public void setDPoEMaxCurrent(double poEMaxCurrent) { dPoEMaxCurrent = poEMaxCurrent; }

}
