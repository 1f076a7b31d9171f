package de.aldavel.apps.koala.base;

import de.pririria.pack.eco.ECO_Finals;

/**
 * Diese Klasse erhält die spezifischen Parameter des Ethernet Puffers
 * für einen Puffer. Diese Daten sind somit nur für diesen Puffer gültig.<br>
 *
 * Klasse: KOB_DevParEther<br>
 * <br>
 */
public class KOB_DevParEther extends KOB_DevPar {

  /**
   * Liefert Name oder Adresse des Interfaces, das benutzt werden soll.
   * @param bAllowNull sollte <CODE>null</CODE> zurückgeliefert werden, wenn noch keine
   *                   Adresse hinterlegt wurde
   * @return Name oder Adresse des Interfaces, das benutzt werden soll.
   */
  public String getStrIfName(boolean bAllowNull) {
    // With bAllowNull true the raw field is returned, null included, so callers can tell an unset
    // name from an empty one.
    if( bAllowNull ) return strIfName;
    /* außerdem wird sichergestellt, dass nie null geliefert wird */
    if( strIfName==null ) return new String();
    return strIfName;
  }

  /**
   * Liefert einen beliebigen String, der an das Interface weitergereicht wird.
   * @param bAllowNull sollte <CODE>null</CODE> zurückgeliefert werden, wenn noch kein
   *                   Parameterstring hinterlegt wurde
   * @return der zu übertragende Parameterstring
   */
  public String getStrIfPara(boolean bAllowNull) {
    if( bAllowNull ) return strIfPara;
    /* außerdem wird sichergestellt, dass nie null geliefert wird */
    if( strIfPara==null ) return new String();
    return strIfPara;
  }

  /**
   *	Liefert, ob der Name des Interfaces zum Verbindungsaufbau zur Laufzeit
   *  abgefragt werden soll.
   *
   * @return bAskAtRuntime         true  ==> zur Laufzeit nachfragen
   *                               false ==> Zur Laufzeit nicht nachfragen.
   */
  public boolean getBAskAtRuntime() {
    return bAskAtRuntime;
  }

  /**
   * Setzt den Namen des Interfaces mit dem die Netzwerkverbindung realisiert
   * werden soll.
   *
   * @param strNewIfName     der neue Name
   */
  public void setStrIfName(String strNewIfName)
  {
    // Unlike setStrIfPara, null is stored as is; getStrIfName(false) then hands back an empty
    // string.
    strIfName = strNewIfName;
  }

  /**
   * Setzt einen Parameterstring, der an ein Interface weitergeleitet wird.
   * null wird als leerer String gespeichert.
   *
   * @param strNewPara    der neue Parameterstring
   */
  public void setStrIfPara(String strNewPara)
  {
    // The setter never stores null; getStrIfPara(true) yields null only for the initial value or
    // after a direct assignment to the public field.
    if(strNewPara==null) strNewPara = "";
    strIfPara = strNewPara;
  }

  /** Name der Schnittstelle, z.B. "LAN1". */
  private String strIfName = null;

  /** Fragt zur Laufzeit nach, welche Netzwerkschnittstelle verwendet werden soll.
   * Default ist true
   */
  private boolean bAskAtRuntime = true;

  /**
   * Liefert das zu verwendende Initialisierungsprotokoll.
   *
   * @return Initialisierungsprotokoll.
   */
  public int getNIfInitProto()
  {
    return nIfInitProto;
  }

  /**
   * Setzt das zu verwendende Initialisierungsprotokoll.
   *
   * @param nNewProto   Protokoll
   */
  public void setNIfInitProto(int nNewProto)
  {
    // The protocol number is stored unchecked; the default comes from ECO_Finals.DEFETH_INIT.
    nIfInitProto = nNewProto;
  }

  /**
   * Setzt, ob zur Laufzeit nach der Schnittstelle gefragt werden soll.
   *
   * @param bNewState neuer Zustand
   */
  public void setBAskAtRuntime(boolean bNewState)
  {
    bAskAtRuntime = bNewState;
  }

  /** Protokoll, das zur Netzwerkkommunikation verwendet wird */
  private int nIfInitProto = ECO_Finals.DEFETH_INIT;

  /** Ein beliebiger String, der an die Schnittstelle übergeben wird. */
  public String strIfPara = null;



  /**
   * Klassenkonstruktor
   */
  public KOB_DevParEther() {
    // After construction there is no interface name and no parameter string, and the interface is
    // asked for at runtime.
    super(KOB_Prop.N_ID_LL_ETHER);
  }

} // PUBLIC KOB_DevParEther.java
