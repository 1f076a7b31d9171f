/*
 * Holds the connection settings for one test or analysis setup: a display name, ask and keep flags
 * per layer, and one settings object per protocol (serial, Ether, IP, IPT master and slave, 1107,
 * EhzSml and an SML MetaBox), on top of the type, details id, viewer name and value kept in
 * KOB_BasicProperties. A change of type through setNIdType refills the protocol slots from the
 * getDefault methods, which subclasses can override. The copy constructor takes only the base
 * fields from a template. upgrade() runs after the base class's upgrade and fills the serial,
 * Ether, 1107 and SML slots if they are empty.
 */
package de.aldavel.apps.koala.base;

import de.pririria.pack.eao.EAO_Toolkit;
import de.pririria.pack.eco.ECO_Prop;
import de.pririria.pack.eco.ECO_Prop1107;
import de.pririria.pack.eco.ECO_PropEhzSml;
import de.pririria.pack.eco.ECO_PropEther;
import de.pririria.pack.eco.ECO_PropIP;
import de.pririria.pack.eco.ECO_PropIPT;
import de.pririria.pack.eco.ECO_PropSML;
import de.pririria.pack.eco.ECO_PropSerial;
import de.pririria.pack.eco.ECO_ProtoSuite;
import de.pririria.pack.est.EST_MetaBox;

import java.io.Serializable;

/******************************************************************************
*
* Title:  KOB_Properties
*
* Description: Parent-Klasse zur Kapselung von Verbindungsspezifischen
*              Eigenschaften
*
*/
public class KOB_Properties extends KOB_BasicProperties
                implements KOB_Prop,
                           ECO_ProtoSuite
{

private String strPropName=KOB_ResTexte.getStringMw("KOB_Properties.STR.DefaultPropName");
/*Spezifische Sitzungsdeskriptoren*/
private boolean bAskForPropsLL=true;
/**
 * Each layer (LL, TL, AL) has an ask flag that starts true, and only LL and TL have a keep flag,
 * which starts false; in this class the flags are only stored and returned.
 */
private boolean bAskForPropsTL=true;
private boolean bAskForPropsAL=true;
private boolean bKeepLL=false, bKeepTL=false;

private ECO_PropSerial objPropsSerial=null;
private ECO_PropIP       objPropsIp    =null;
private ECO_PropIPT      objPropsIptM  =null;
private ECO_PropIPT      objPropsIptS  =null;
private ECO_PropEther    objPropsEther =null;
private ECO_Prop1107     objProps1107  =null;
private ECO_PropEhzSml   objPropsEhzSml=null;
private EST_MetaBox      objPropsSml  =null;

/**
 * Read only by upgrade(), which moves its object into an empty serial or 1107 slot and then sets
 * it to null.
 */
private ECO_Prop         ecoProp=null;

/*
 * ******************************** HAEUFIGE SONDERFAELLE ********************************************************
 **/
public boolean getBAskForPropsLL(){return(bAskForPropsLL);}
public void    setBAskForPropsLL(boolean bAskForProps){bAskForPropsLL=bAskForProps;}

public boolean getBAskForPropsTL(){return(bAskForPropsTL);}
public void    setBAskForPropsTL(boolean bAskForProps){bAskForPropsTL=bAskForProps;}

public boolean getBAskForPropsAL(){return(bAskForPropsAL);}
public void    setBAskForPropsAL(boolean bAskForProps){bAskForPropsAL=bAskForProps;}

public boolean getBKeepLL(){return(bKeepLL);}
public void    setBKeepLL(boolean bKeepLinkLayer){bKeepLL=bKeepLinkLayer;}
public boolean getBKeepTL(){return(bKeepTL);}
public void    setBKeepTL(boolean bKeepTransportLayer){bKeepTL=bKeepTransportLayer;}

//*************************************************************
//*************************************************************
//*************************************************************
public KOB_Properties(int nPropTypeId)throws Exception
 {setNIdType(nPropTypeId);}
 
/**
 * Takes the type (through setNIdType, which installs default protocol slots), the details id, the
 * viewer class name and the value from the template; the name, flags and protocol slots are not
 * copied. A null template throws NullPointerException.
 */
public KOB_Properties(KOB_BasicProperties kobPropTemplate,
                      boolean             bNewUniqueId)throws Exception
 {
   if(null==kobPropTemplate)
    throw(new NullPointerException());

   setNIdType(kobPropTemplate.nId_Type);
   this.nId_Details=kobPropTemplate.nId_Details;

   // With a new id, lUniqueId keeps the value the base class gave it; the viewer name is copied
   // and the value goes through EAO_Toolkit.getCopy. If the value is not Serializable, the failing
   // cast is caught and the reference is shared instead.
   if(bNewUniqueId)
    {// Create a new one !
      String strHlp;
      Object objHlp;

      strHlp=kobPropTemplate.strViewerClassName;
      if(null==strHlp)
       strViewerClassName=null;
      else
       strViewerClassName=new String(strHlp);

      objHlp=kobPropTemplate.objValue;
      if(null==objHlp)
       objValue=null;
      else
       {
         try
          {objValue=EAO_Toolkit.getCopy((Serializable)objHlp);}
         catch(Exception e)
          {objValue=objHlp;}
       }
   }
   else
    {// Use the given one !
      // This branch keeps the template's unique id and shares its viewer name and value objects,
      // so changes to a mutable value show in both.
      this.lUniqueId=kobPropTemplate.lUniqueId;

      this.strViewerClassName=kobPropTemplate.strViewerClassName;
      this.objValue=kobPropTemplate.objValue;
   }
 }

/**
 * The equality check runs before validation, so passing the current type, even an invalid one,
 * changes nothing. Any other id than TEST or ANALYSE throws with a localized message. A real
 * change replaces the serial, Ether, IP, both IPT, 1107 and SML MetaBox slots with new objects and
 * discards earlier settings, while the EhzSml slot is left as it is.
 */
public void setNIdType(int nPropTypeId)
        throws Exception
 {
   if(nId_Type==nPropTypeId)
    return;
   if(N_ID_TYPE_ANALYSE!=nPropTypeId && N_ID_TYPE_TEST!=nPropTypeId)
    throw(new Exception(KOB_ResTexte.getStringMw("KOB_Properties.STR.ErrUndefinedType")));

   nId_Type=nPropTypeId;

   setPropsSerial(getDefaultSerialProps());
   setPropsEther(getDefaultEtherProps());
   setPropsIp(getDefaultIpProps());
   setPropsIptM(getDefaultIptMProps());
   setPropsIptS(getDefaultIptSProps());
   setProps1107(getDefault1107Props());
   setPropsSmlMetaBox(getDefaultSmlPropsMetaBox());
 }

            /*Divers*/
public String getStrPropName(){return(strPropName);}
public void   setStrPropName(String strNewName)
 {
   // A non-null name is stored as a new String; a null name restores the localized default, so
   // toString does not return null after this setter.
   if(null==strNewName)
    strPropName=null;
   else
    strPropName=new String(strNewName);
   if(null==strPropName)
    strPropName=KOB_ResTexte.getStringMw("KOB_Properties.STR.DefaultPropName");
 }

            /*Ser*/
public ECO_PropSerial    getPropsSerial(){return(objPropsSerial);}
public void            setPropsSerial(ECO_PropSerial objNewProps){objPropsSerial=objNewProps;}

            /*IP*/
public ECO_PropIP getPropsIp(){return(objPropsIp);}
public void      setPropsIp(ECO_PropIP objNewProps){objPropsIp=objNewProps;}

            /*IPT_MASTER*/
public ECO_PropIPT    getPropsIptM(){return(objPropsIptM);}
public void         setPropsIptM(ECO_PropIPT objNewProps){objPropsIptM=objNewProps;}

            /*IPT_SLAVE*/
public ECO_PropIPT    getPropsIptS(){return(objPropsIptS);}
public void         setPropsIptS(ECO_PropIPT objNewProps){objPropsIptS=objNewProps;}

            /*Eth*/
public ECO_PropEther    getPropsEther(){return(objPropsEther);}
public void            setPropsEther(ECO_PropEther objNewProps){objPropsEther=objNewProps;}

            /*1107*/
public ECO_Prop1107    getProps1107(){return(objProps1107);}
public void            setProps1107(ECO_Prop1107 objNewProps){objProps1107=objNewProps;}

            /*Ehz-SML*/
public ECO_PropEhzSml    getPropsEhzSml(){return(objPropsEhzSml);}
public void             setPropsEhzSml(ECO_PropEhzSml objNewProps){objPropsEhzSml=objNewProps;}

            /*SML - MetaBox*/
public EST_MetaBox    getPropsSmlMetaBox(){return(objPropsSml);}
public void         setPropsSmlMetaBox(EST_MetaBox objNewProps){objPropsSml=objNewProps;}

            /*SML*/
public ECO_PropSML    getPropsSml(){return(null);}
public void            setPropsSml(ECO_PropSML objNewProps){;}

            /*SML*/
public Object        getPropsSmlAsObj(){return(getPropsSmlMetaBox());}
public void            setPropsSmlAsObj(Object objNewProps)
 throws Exception{setPropsSmlMetaBox((EST_MetaBox)objNewProps);}

//*************************************************************
//*************************************************************
//*************************************************************
protected KOB_Properties(){/*Lesekonstruktor*/}

public ECO_PropSerial getDefaultSerialProps()
 {return(new ECO_PropSerial());}
public ECO_PropEther  getDefaultEtherProps()
 {return(new ECO_PropEther());}
public ECO_PropIP     getDefaultIpProps()
 {return(new ECO_PropIP());}
/**
 * The master and slave defaults differ only in nProto, 0 for master and 1 for slave, and each call
 * builds a new object, so the two slots never share an instance.
 */
public ECO_PropIPT    getDefaultIptMProps()
 {ECO_PropIPT ecoPropIptM;
  ecoPropIptM=new ECO_PropIPT();
  ecoPropIptM.nProto=new Integer(0);
  return(ecoPropIptM);
 }
public ECO_PropIPT    getDefaultIptSProps()
 {ECO_PropIPT ecoPropIptS;
  ecoPropIptS=new ECO_PropIPT();
  ecoPropIptS.nProto=new Integer(1);
  return(ecoPropIptS);
 }
public Object         getDefaultDlmsHdlcProps()
 {return(null);}
public Object         getDefaultDlmsCosemProps()
 {return(null);}
public ECO_Prop1107   getDefault1107Props()
 {return(new ECO_Prop1107());}
public EST_MetaBox  getDefaultSmlPropsMetaBox()
 {return(new EST_MetaBox());}

@Override
public String toString()
 {return(getStrPropName());}
 
/*
 ****************************************** UPGRADE *******************************************************************
 **/
public boolean upgrade()
 {
   // Does its work only when super.upgrade() returns true, and returns that result unchanged. A
   // set ecoProp is cast into whichever of the serial and 1107 slots is empty, and a type that
   // does not fit throws ClassCastException. After that, empty serial, Ether, 1107 and SML MetaBox
   // slots get defaults, while IP, both IPT slots and EhzSml can stay null, as they are after the
   // protected no-argument constructor.
   boolean bResult;
   bResult=super.upgrade();
   if(bResult)
    {// Take over the former single property object, then fill in missing defaults
      if(null==objPropsSerial && null!=ecoProp)
       objPropsSerial=(ECO_PropSerial)ecoProp;
      if(null==objProps1107 && null!=ecoProp)
       objProps1107=(ECO_Prop1107)ecoProp;
      ecoProp=null;

      if(null==objPropsSerial)
       objPropsSerial=getDefaultSerialProps();
      if(null==objPropsEther)
       objPropsEther=getDefaultEtherProps();
      if(null==objProps1107)
       objProps1107=getDefault1107Props();
      if(null==objPropsSml)
       objPropsSml=getDefaultSmlPropsMetaBox();
    }
   return(bResult);
 }
}//Ende public class KOB_Properties
