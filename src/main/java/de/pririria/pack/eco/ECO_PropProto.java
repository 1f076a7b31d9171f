package de.pririria.pack.eco;

import java.util.Vector;

/**
 * Basis-Prop. Beinhaltet alle Infos ueber ein Interface, mit dem man "reden" kann.<p>
 * Alle Variablen sind public, dass man vom Property direkt mit dem Protokoll "reden" kann.
 */
public class ECO_PropProto implements ECO_Prop, Cloneable{
  public String        strAlias               = "COM-1";
  public String        strRemark              = "ECO-Default-Sio";
  public Integer       nNumOfRetries          = DEFPROTO_NUM_OR;

  /**
   * Each instance gets its own Integer. Subclass constructors overwrite it with their protocol
   * constant.
   */
  public Integer       nProto                 = new Integer(0);

  public Integer       nTimeOffsetStandard    = DEFPROTO_N_TIME_OFFSET_STANDARD;
  public Integer       nTimeOffsetSummer      = DEFPROTO_N_TIME_OFFSET_SUMMER;

  public int           nConnectTimeout        = DEFPROTO_TOUT_CONNECT;
  public int           nResponseTimeout       = DEFPROTO_TOUT_RESPONSE;
  public int           nInterChrTimeout       = DEFPROTO_TOUT_INTERCHR;
  public int           nSendChrTimeout        = DEFPROTO_TOUT_SENDCHR;


/**
 * Setzt den Namen des Properties auf <code>strNewAlias</code>, wenn ihn noch kein anderes Objekt
 * aus <code>vResList</code> verwendet.
 * @param strNewAlias     Suggestion
 * @param vResList        Liste, aus der die Eigenschaft geprueft werden kann
 * @return <code>false</code>, wenn <code>strNewAlias</code> null ist oder
 * bereits in <code>vResList</code> zu finden ist.
 */
  public boolean setAliasIfUnique( String strNewAlias, Vector vResList ){
    if( isAliasUnique( strNewAlias, vResList ) ){
      this.strAlias = strNewAlias;
      return true;
    }
    return false;
  }


/**
 * Prueft, ob der Name in der Liste noch nicht vorhanden ist.
 * Dabei werden ALLE! Properties genommen, denn der Name darf sich auch nicht in anderen Protokollen widerspiegeln.
 * @return <code>false</code>, wenn <code>strAliasToCheck</code> null ist, oder er bereits in vResList ist.
 */
  public boolean isAliasUnique( String strAliasToCheck, Vector vResList ){
    if( strAliasToCheck == null )
      return false;
    // A null list counts as unique, but a null alias never does.
    if( vResList != null ){
      int n;
      for( n=0; n < vResList.size(); n++ ){
        // Every element must be an ECO_PropProto, otherwise a ClassCastException is thrown. A null
        // element causes a NullPointerException. An element with a null strAlias never matches.
        ECO_PropProto ecoRl = (ECO_PropProto)vResList.elementAt(n);
        if( strAliasToCheck.equals( ecoRl.strAlias ) )
          break;
      }
      // n below size means the loop stopped at a match. This includes this prop itself, so keeping
      // the current alias in a list that holds this prop returns false.
      if( n < vResList.size() ){
        return false;
      }
    }
    return true;
  }


/**
 * Im Prinzip Kloppung, aber so kann man sich die Anzeige per default sparen.<br>
 * Naja, man kann Objekte zur besseren Uebersichtlichkeit in JLists etc packen, ohne dass
 * man extra eine Darstellungsmethode dazu braucht.
 */
  public String toString(){
    return this.strAlias;
  }


/**
 * Setzt das Cloning, weil man sich in Listen nicht unbedingt auf Seiteneffekte verlassen darf.
 * @return ein genaues Abbild des Objekts
 */
  public ECO_Prop getCopy(){
    try{
      // Object.clone is shallow. Arrays, Vectors and other referenced objects are shared with the
      // copy. The fallback returns a plain ECO_PropProto and loses the subclass type.
      return (ECO_Prop)this.clone();
    }catch( Exception e ){
      e.printStackTrace();
      return new ECO_PropProto();
    }
  }


/**
 * Liefert den Namen des Property zurueck.
 */
  public String getStrPropName(){
    try{
      // A null strAlias throws here, and the fallback uses toString. In ECO_PropProto that returns
      // null, while ECO_PropSerial returns the port description.
      return new String( this.strAlias );
    }catch(Exception e){
      return this.toString();
    }
  }
}
