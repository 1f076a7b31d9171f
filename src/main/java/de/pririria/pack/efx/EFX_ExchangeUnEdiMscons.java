package de.pririria.pack.efx;

import de.pririria.pack.eao.EAO_PropEntry;
import de.pririria.pack.eca.ECA_Tools;

import java.util.Vector;

/*****************************************************************************

  DEFINITION:                                                                
  ===========
*/
public class EFX_ExchangeUnEdiMscons extends EFX_ExchangeUnEdi
{

/*****************************************************************************

  ATTRIBUTE:                                                                
  ==========

*/                                                                      
static Class cachedUnbSegClass ;
/**
 * This field and the one above hold segment classes loaded on first use in convToVec and reused by
 * later calls. Access is not synchronized, so threads racing on first use each load and store the
 * class.
 */
static Class cachedUnhSegClass ;

/*****************************************************************************

  INITIALISISERUNG:                                                         
  =================
  
*/

  
  
/******************************************************************************
*                                                                             *
*  EFX_ExchangeUnEdiMscons :  Konstruktor
*                                                                             *
******************************************************************************/

public  EFX_ExchangeUnEdiMscons()
{
  // Praefix und Suffix der Namen der Segmentklassen
  strClassPrefix = "de.pririria.pack.efx.EFX_UnEdiMscons" ;
  // With the prefix above, the tag "Unb" gives EFX_UnEdiMsconsUnbSegment, the class convToVec
  // loads by full name, so prefix, suffix and those names must stay consistent.
  strClassSuffix = "Segment" ;
} // Ende von 'public  EFX_ExchangeUnEdiMscons()'

/*****************************************************************************

  METHODEN:                                                                 
  =========

*/
  


/******************************************************************************
*                                                                             *
*  getMode () :  Rueckgabe der Moduseinstellung als Text
*                                                                             *
******************************************************************************/
public String getMode ()
{
  // Localized format description; the key must exist in the resource texts.
  return EFX_ResTexte.getStringMw("EFX_ExchangeUnEdiMscons.STR.FormatDescription") ;
} // Ende von 'getMode()'


/******************************************************************************
*                                                                             *
*  getVecMode () :  Rueckgabe der Moduseinstellung als Zahlenwert
*                                                                             *
******************************************************************************/
public int getVecMode ()
{
  return EFX_Finals.N_NLASTMODE_UNEDI_MSCONS ;
} // Ende von 'getVecMode()'


/******************************************************************************
*                                                                             *
*  convToVec () :  Standardimplementierung im Konverterkontext
*
******************************************************************************/
public Vector convToVec (byte[] bytInput,
                         EFX_Abort objToInform) throws Exception
{
  // Turns an MSCONS byte stream into a single register entry. The UNB, UNH and UNS segments must
  // appear in this order. Every load profile after UNS becomes one value column, and all columns
  // share one timestamp column and one status column. Structural problems throw an Exception with
  // a localized text. An abort request only ends the profile scan early.
  Vector vResult = null ; // = uebergebener Anker    
  Vector vSeg    = null ; // zur primaeren Zerlegung der Daten
  int nIdx       = 0 ;
  boolean bAbort = false ;
  int n  ;
  int nN ;
  int nNN ;
  
  // Profile
  Vector vProf = null ;
  EFX_UnEdiMsconsLG efxProf ;
  
  
  int nRp = 0 ;
  
  // alle Datenblöcke in ein Array kopieren
  double[] dValues ;
  String[] strStatus ;
  long[]   lTimestamps ;

  // Hilfsvariable fuer die Daten
  double[] d_Src_Values ;
  String[] str_Src_Status ;
  long[]   l_Src_Timestamps ;

  int nDstStart = 0;
  
  // Aufbereiten der Registerunterstruktur
  EAO_PropEntry eaoPe ;  
  Vector vReg ;  
  Vector vNames ;
  
  // Aufbereiten der Nlast-Unterstruktur
  Vector vNlastData ;
  Vector vNlastName ;
  Vector vNlastType ;
  Vector vResultData ;
  
  // Vektoren der Hilfsstrukturen der verschiedenen OBIS-Kennziffern
  Vector vHlpData ; // Messwerte
  Vector vHlpTime ; // Zeiten
  Vector vHlpStat ; // Stati
  String strObis ;  // eigentliche Kennziffer
  
  int nAnzEleImLg = 0 ;  // Anz der Datenelemente im Leistungsprofil
  
  int nNewUnit = 0 ;
  int nScaler = 0 ;
  
  String strObisHlp ;

  // Zerlegen der Daten
  vSeg = super.convToVec (bytInput,objToInform) ;
  
  Class c ;

  // Detektieren des UNB-Segments
  //   (Klasse wird zwischengespeichert)
  c = cachedUnbSegClass ;
  if (c == null)
  {
    try{
           c = Class.forName( "de.pririria.pack.efx.EFX_UnEdiMsconsUnbSegment") ;
       }
    catch (ClassNotFoundException e )
       {
         // An Error rather than an Exception, so callers that catch Exception do not absorb a
         // missing segment class.
         throw new NoClassDefFoundError (e.getMessage()) ;
       } ;
    cachedUnbSegClass = c ;    
    } ; // Ende von 'if (c == null)'
  // UNB is searched from the first segment. A missing UNB, one that is not MSCONS compatible, or
  // one without day profile data ends the conversion.
  nIdx = EFX_UnEdiHelper.getNextSegIdx (c, nIdx, vSeg) ;
  if (-1 == nIdx)
  {
    throw new Exception (EFX_ResTexte.getStringMw("EFX_ExchangeUnEdiMscons.STR.convToVec_UNB_missing")) ;  
  } ; // Ende von 'if (-1 == nIdx)'
  EFX_UnEdiMsconsUnbSegment efxUnbSeg = (EFX_UnEdiMsconsUnbSegment)vSeg.elementAt (nIdx) ;
  if (!efxUnbSeg.isMsconsCompatible())
  {
    throw new Exception (EFX_ResTexte.getStringMw("EFX_ExchangeUnEdiMscons.STR.convToVec_UNB_notMsconsCompatible")) ;  
  } ; // Ende von 'if (!efxUnbSeg.isMsconsCompatible())'

  if (!efxUnbSeg.hasDayProfile())
  {
    throw new Exception (EFX_ResTexte.getStringMw("EFX_ExchangeUnEdiMscons.STR.convToVec_UNB_noLGdata")) ;  
  }; // Ende von 'if (!efxUnbSeg.hasDayProfile())'

  // weiter bei UNH:
  c = cachedUnhSegClass ;
  if (c == null)
  {
    try{
           c = Class.forName( "de.pririria.pack.efx.EFX_UnEdiMsconsUnhSegment") ;
       }
    catch (ClassNotFoundException e )
       {
         throw new NoClassDefFoundError (e.getMessage()) ;
       } ;
    cachedUnhSegClass = c ;    
    } ; // Ende von 'if (c == null)'
  // UNH is searched only behind the UNB, so a UNH placed before it is not found.
  nIdx = EFX_UnEdiHelper.getNextSegIdx (c, nIdx+1, vSeg) ;
  if (-1 == nIdx)
  {
    throw new Exception (EFX_ResTexte.getStringMw("EFX_ExchangeUnEdiMscons.STR.convToVec_UNH_missing")) ;  
  } ; // Ende von 'if (-1 == nIdx)'

  EFX_UnEdiMsconsUnhSegment efxUnhSeg = (EFX_UnEdiMsconsUnhSegment)vSeg.elementAt (nIdx) ;
  if (!efxUnhSeg.isMsconsMessage())
  {
    // Details may be null, and the message is then built without them.
    String strErrDetails = efxUnhSeg.getStrLastErrorDetails() ;
    if (strErrDetails != null)
    {
      throw new Exception (EFX_ResTexte.getStringMw("EFX_ExchangeUnEdiMscons.STR.convToVec_UNH_noMSCONSmessage")
                           + EFX_ResTexte.getStringMw("EFX_ExchangeUnEdiMscons.STR.convToVec_ErrDetailsIntro")
                           + strErrDetails
                          ) ;  
    } // Ende von 'if (strErrDetails != null)'
    else
    {
      throw new Exception (EFX_ResTexte.getStringMw("EFX_ExchangeUnEdiMscons.STR.convToVec_UNH_noMSCONSmessage")) ;  
    }
  }; // Ende von 'if (!efxUnhSeg.isMsconsMessage())'

  // Weiter bei UNS (Beginn der wirklichen Messwerte):
  nIdx = EFX_UnEdiHelper.getNextSegIdx ("UNS", nIdx+1, vSeg) ;
  // UNS is searched behind the UNH, and the measured values start right after it.
  if (-1 == nIdx)
  {
    throw new Exception (EFX_ResTexte.getStringMw("EFX_ExchangeUnEdiMscons.STR.convToVec_UNS_missing")) ;  
  } ; // Ende von 'if (-1 == nIdx)'
  
  
  // Profile detektieren und auseinandernehmen...
  //  (Bis nIdx =-1 laeuft, also am Ende...
  efxProf = null ;
  vProf = new Vector () ;
  // Step past UNS. If UNS is the last segment, the loop does not run and the empty result is
  // rejected further down.
  nIdx++ ; // jetzt auf das erste wichtige Element
  while (!bAbort && (nIdx<vSeg.size()))
  {
    // Each profile receives its predecessor as context, even one without data. getNextIdx returns
    // -1 when nothing more follows.
    efxProf = new EFX_UnEdiMsconsLG (vSeg,nIdx,efxUnhSeg,efxProf) ;
    nIdx = efxProf.getNextIdx() ;
    // Profiles without data are dropped but still serve as the predecessor of the next one.
    if (efxProf.hasData()) 
    { 
      vProf.add (efxProf) ; 
    } ; // Ende von 'if (efxProf.hasData())'
    if (-1 == nIdx)
    {
      // Ende der Daten erreicht...
      break ;
    } ; // Ende von 'if (-1 == nIdx)'
    if (objToInform != null)
    {
      // Progress in percent of segments consumed, e.g. index 50 of 200 gives 25. On abort the loop
      // stops, and the profiles read so far are still converted.
      bAbort = objToInform.getAbort (nIdx * 100 / vSeg.size()) ;
    } ; // Ende von 'if (objToInform != null)'
  } ; // Ende von 'while (!bAbort && (nIdx<vSeg.size()))'
               
  
  // Namen generieren...
  
  vNames = new Vector () ;
  
  for (n=0;n<vProf.size();n++)
  {
    efxProf = (EFX_UnEdiMsconsLG)vProf.elementAt (n) ;
    // Integer division truncates, e.g. 900000 and 900999 both give 900. The first profile sets the
    // period, and every later profile must match it.
    int nRpNew = (int) (efxProf.getLRp() / 1000);
    strObis = efxProf.getStrObis() ;
    nNewUnit = efxProf.getUnit() ;
    nScaler = efxProf.getScaler() ;
    
    if (1<=n)
    {
      // nur die Registerperiode vergleichen:
      if (nRpNew != nRp) 
      {
        throw new Exception (EFX_ResTexte.getStringMw("EFX_ExchangeUnEdiMscons.STR.convToVec_RP_mismatch")) ;  
      }; // Ende von 'if (nRpNew != nRp)'
    } 
    else
    {
      nRp   = nRpNew ;
    } ; // Ende von 'if (1<=n)'
    
    
    
    // ist die Obis innerhalb der generierten Strukt schonmal aufgetaucht?
    // Nein, dann einfuegen...
    for (nN=0;nN<vNames.size();nN++)
    {
      // Linear search by OBIS code, so vNames keeps the order of first appearance. Unit and scaler
      // come from the first profile of a code; later profiles of that code are not compared.
      eaoPe = (EAO_PropEntry)vNames.elementAt (nN) ;
      eaoPe = eaoPe.getPropEntry ("0-128:129.1.1*0") ;
      if (eaoPe.getStrValue().equals (strObis)) break ;
    } ; // Ende von 'for (nN=0;nN<vNames.size();nN++)'
    // The search ran to the end without a match, so this code is new.
    if (nN >= vNames.size())
    {  // wirklich einfuegen...

      vReg = new Vector () ;
      
      // OBIS an die erste Stelle
      eaoPe = new EAO_PropEntry ("0-128:129.1.1*0",strObis,false) ;
      vReg.add (eaoPe) ;
      
      // Einheit
      eaoPe = new EAO_PropEntry ("0-128:129.1.2*0",Integer.toString (nNewUnit),false) ;
      vReg.add (eaoPe) ;

      // Scaler
      eaoPe = new EAO_PropEntry ("0-128:129.1.3*0",Integer.toString (nScaler),false) ;
      vReg.add (eaoPe) ;
      
      // ... aber dann einen Aufsatzpunkt mit vReg als Inhalt  
      eaoPe = new EAO_PropEntry ("0-128:129.1.0*0",vReg,false) ;
      
      // als neues Element anhaengen
      vNames.add (eaoPe) ;

    } ; // Ende von 'if (nN >= vNames.size())'

  } ; // Ende von 'for (n=0;n<vProf.size();n++)'
  
  // Reached when no profile after UNS held data.
  if (vNames.size() == 0)
  {
    throw new Exception (EFX_ResTexte.getStringMw("EFX_ExchangeUnEdiMscons.STR.convToVec_LG_empty")) ;  
  } ; // Ende von 'if (vNames.size() == 0)'

  // jede Kennziffer muss gleich viele Profile haben
  if (vProf.size() % vNames.size() != 0)
  {
    // Only divisibility is checked, e.g. 6 profiles for 2 codes pass and 5 fail. Unequal lengths
    // per code are caught by the timestamp comparison further down.
    throw new Exception (EFX_ResTexte.getStringMw("EFX_ExchangeUnEdiMscons.STR.convToVec_LG_size_mismatch")) ;  
  } ; // Ende von 'if (vProf.size() % vNames.size() != 0)'
 
  vNlastData = new Vector () ;
  vNlastName = new Vector () ;
  vNlastType = new Vector () ;
  
  
  
  // One value column per OBIS code, in vNames order. The first code also supplies the shared
  // timestamp and status columns.
  for (n=0;n<vNames.size();n++)
  {

    // zu bedienende Kennziffer...
    eaoPe = (EAO_PropEntry)vNames.elementAt (n) ;
    eaoPe = eaoPe.getPropEntry ("0-128:129.1.1*0") ;
    strObis = eaoPe.getStrValue() ;

    // Hilfsvektor fuer alle Masswerte
    vHlpData = new Vector () ;
    
    // Hilfsvektor fuer alle Statusworte
    vHlpStat = new Vector () ;
    
    // Hilfsvektor fuer alle Zeitstempel
    vHlpTime = new Vector () ;    
    
    // alle Daten auslesen
    for (nN=0;nN<vProf.size(); nN++)
    {
      efxProf = (EFX_UnEdiMsconsLG)vProf.elementAt (nN) ;
      strObisHlp = efxProf.getStrObis() ;
      // Arrays of one code are appended in the order the profiles appear in the message.
      if (strObis.equals (strObisHlp))
      {
        // Kategorien uebernehmen
        vHlpData.add (efxProf.getValuesAsArray()) ;
        vHlpStat.add (efxProf.getStatusAsArray()) ;
        vHlpTime.add (efxProf.getTimestampsAsArray()) ;
      } ; // Ende von 'if (strObis.equals (strObisHlp))'
    } ; // Ende von 'for (nN=0;nN<vProf.size(); nN++)'

    // Gesamtmenge der Datenelemente zusammensuchen

    nAnzEleImLg = 0 ; 

    for (nN=0;nN<vHlpData.size();nN++)
    {

      // Total length, e.g. two profiles of 96 values give 192.
      nAnzEleImLg += ((double[])vHlpData.elementAt(nN)).length;
      
    } // Ende von 'for (nN=0;nN<vHlpData.size();nN++)'
    
    dValues = new double[nAnzEleImLg];
    strStatus = new String[nAnzEleImLg];
    lTimestamps = new long[nAnzEleImLg];

    
    // umkopieren...

    // Startindex
    nDstStart = 0 ;
    
    for (nN=0;nN<vHlpData.size();nN++)
    {
    
      // Copy lengths come from the value array, so each profile's status and timestamp arrays must
      // be at least that long.
      d_Src_Values = (double[])vHlpData.elementAt (nN) ;
      str_Src_Status = (String[])vHlpStat.elementAt (nN);
      l_Src_Timestamps = (long[])vHlpTime.elementAt (nN);

      // nNN Ziel-Ebenenzaehler in der aktuellen Dimension
      
      for (nNN=0;nNN<d_Src_Values.length;nNN++)
      {

        dValues[nDstStart + nNN] = d_Src_Values[nNN];
        strStatus[nDstStart + nNN] = str_Src_Status[nNN];
        lTimestamps[nDstStart + nNN] = l_Src_Timestamps[nNN];
        
      } // Ende von 'for (nNN=0;nNN<d_Src_Values.length; ...'
      
      // The next profile starts right behind this one.
      nDstStart   += d_Src_Values.length;
      
    } ; // Ende von 'for (nN=0;nN<vHlpData.size(); ...'      
      
      
   // Zeitstempel und Status muessen mit denen der ersten Spalte
   //  uebereinstimmen, sonst Abbruch
   if (n != 0)	// im ersten Durchlauf gibt es noch keine zu vergleichenden Daten
   {
   	 // Elements 0 and 1 were stored by the first column and are the reference for every later
   	 // column.
   	 long[]	lTimestampsHlp=(long[])vNlastData.elementAt(0);
   	 String[] strStatusHlp=(String[])vNlastData.elementAt(1);
   	 
   	 // A null array on either side also fails here and gets the shorter message without lengths.
   	 if ( lTimestampsHlp != null && lTimestamps != null && lTimestamps.length == lTimestampsHlp.length)	// gleiche Laenge
   	 {
   	 }
   	 else
   	 {	 	 if (lTimestampsHlp != null && lTimestamps != null)
			 { 
				throw new Exception(EFX_ResTexte.getStringMw("EFX_ExchangeUnEdiMscons.STR.convToVec_LG_countTimestampsNotEqual")+
				  EFX_ResTexte.getStringMw("EFX_ExchangeUnEdiMscons.STR.convToVec_LG_ErrorAtProfileNo")+n+
				  EFX_ResTexte.getStringMw("EFX_ExchangeUnEdiMscons.STR.convToVec_LG_ErrorAtElementNo")+nN+
				  EFX_ResTexte.getStringMw("EFX_ExchangeUnEdiMscons.STR.convToVec_LG_ErrorValueIs")+lTimestamps.length+
				  EFX_ResTexte.getStringMw("EFX_ExchangeUnEdiMscons.STR.convToVec_LG_ErrorValueShouldBe")+lTimestampsHlp.length+". ");
			  }
			  else throw new Exception(EFX_ResTexte.getStringMw("EFX_ExchangeUnEdiMscons.STR.convToVec_LG_countTimestampsNotEqual")+
				  EFX_ResTexte.getStringMw("EFX_ExchangeUnEdiMscons.STR.convToVec_LG_ErrorAtProfileNo")+n+
				  EFX_ResTexte.getStringMw("EFX_ExchangeUnEdiMscons.STR.convToVec_LG_ErrorAtElementNo")+nN+". ");  
   	 }
   	 if (strStatusHlp != null && strStatus != null && strStatus.length == strStatusHlp.length)	// gleiche Laenge
   	 {
   	 }
   	 else
   	 {	 	 if (strStatusHlp != null && strStatus != null)
			 { 
				throw new Exception(EFX_ResTexte.getStringMw("EFX_ExchangeUnEdiMscons.STR.convToVec_LG_countStatusNotEqual")+
				  EFX_ResTexte.getStringMw("EFX_ExchangeUnEdiMscons.STR.convToVec_LG_ErrorAtProfileNo")+n+
				  EFX_ResTexte.getStringMw("EFX_ExchangeUnEdiMscons.STR.convToVec_LG_ErrorAtElementNo")+nN+
				  EFX_ResTexte.getStringMw("EFX_ExchangeUnEdiMscons.STR.convToVec_LG_ErrorValueIs")+strStatus.length+
				  EFX_ResTexte.getStringMw("EFX_ExchangeUnEdiMscons.STR.convToVec_LG_ErrorValueShouldBe")+strStatusHlp.length+". ");
			  }
			  else throw new Exception(EFX_ResTexte.getStringMw("EFX_ExchangeUnEdiMscons.STR.convToVec_LG_countStatusNotEqual")+
				  EFX_ResTexte.getStringMw("EFX_ExchangeUnEdiMscons.STR.convToVec_LG_ErrorAtProfileNo")+n+
				  EFX_ResTexte.getStringMw("EFX_ExchangeUnEdiMscons.STR.convToVec_LG_ErrorAtElementNo")+nN+". ");  
   	 }
   	 // Each timestamp must equal the reference element at the same position.
   	 for (nN=0; nN < lTimestamps.length ; nN++)
	 {	 	if (lTimestamps[nN] != lTimestampsHlp[nN])	 
   	 	{  throw new Exception(EFX_ResTexte.getStringMw("EFX_ExchangeUnEdiMscons.STR.convToVec_LG_TimestampsNotEqual")+
			  EFX_ResTexte.getStringMw("EFX_ExchangeUnEdiMscons.STR.convToVec_LG_ErrorAtProfileNo")+n+
			  EFX_ResTexte.getStringMw("EFX_ExchangeUnEdiMscons.STR.convToVec_LG_ErrorAtElementNo")+nN+
			  EFX_ResTexte.getStringMw("EFX_ExchangeUnEdiMscons.STR.convToVec_LG_ErrorValueIs")+ECA_Tools.toString(lTimestamps[nN])+
			  EFX_ResTexte.getStringMw("EFX_ExchangeUnEdiMscons.STR.convToVec_LG_ErrorValueShouldBe")+ECA_Tools.toString(lTimestampsHlp[nN])+". ");		 	
	 	}
	 }
	 // Status words are compared as text, position by position.
	 for (nN=0; nN < strStatus.length ; nN++)
	 {
	 	if (!(strStatus[nN].equals( strStatusHlp[nN])))	 
		{  throw new Exception(EFX_ResTexte.getStringMw("EFX_ExchangeUnEdiMscons.STR.convToVec_LG_StatusNotEqual")+
			  EFX_ResTexte.getStringMw("EFX_ExchangeUnEdiMscons.STR.convToVec_LG_ErrorAtProfileNo")+n+
			  EFX_ResTexte.getStringMw("EFX_ExchangeUnEdiMscons.STR.convToVec_LG_ErrorAtElementNo")+nN+
			  EFX_ResTexte.getStringMw("EFX_ExchangeUnEdiMscons.STR.convToVec_LG_ErrorValueIs")+strStatus[nN]+
			  EFX_ResTexte.getStringMw("EFX_ExchangeUnEdiMscons.STR.convToVec_LG_ErrorValueShouldBe")+strStatusHlp[nN]+". ");
		}
	 }
   } // Ende von 'if (n != 0)'
   else	// "Sichern" der Daten der ersten Profil-Spalte
   {
   		// vNlastData becomes timestamps, status, then one value array per code. Names and type
   		// codes, stored as text, are kept in parallel.
   		vNlastData.add (lTimestamps) ;
	  	vNlastData.add (strStatus) ;
	  	vNlastName.add ("MSCONS-Zeitstempel") ;
	  	vNlastName.add ("MSCONS-Statusworte") ;
	  	vNlastType.add (Integer.toString (7)) ;
	  	vNlastType.add (Integer.toString (1)) ;
   } // Ende von 'else' - "Sichern" der Daten der ersten Profil-Spalte      
   // Every code, including the first, adds its value column here.
   vNlastData.add (dValues) ;
   vNlastName.add ("MSCONS-Meßwerte") ;
   vNlastType.add (Integer.toString (3)) ;
   
    
  } ; // Ende von 'for (n=0;n<vNames.size();n++)'
  
  // Zeitstempel- und Statusspalte am Anfang einfuegen...
  
  // Statusworte
  vReg = new Vector () ;
  // Inserted at index 0, then shifted to index 1 by the timestamp entry inserted below. vNames
  // thus lines up with vNlastData: timestamps, status, values.
  eaoPe = new EAO_PropEntry ("0-128:129.1.1*0","000060F00CFF",false) ;
  vReg.add (eaoPe) ;
  eaoPe = new EAO_PropEntry ("0-128:129.1.2*0","255",false) ;
  vReg.add (eaoPe) ;
  eaoPe = new EAO_PropEntry ("0-128:129.1.3*0","0",false) ;
  vReg.add (eaoPe) ;
  eaoPe = new EAO_PropEntry ("0-128:129.1.0*0",vReg,false) ;
  vNames.add (0,eaoPe) ;            
  
  // Zeitstempel
  vReg = new Vector () ;
  eaoPe = new EAO_PropEntry ("0-128:129.1.1*0","0000010000FF",false) ;
  vReg.add (eaoPe) ;
  eaoPe = new EAO_PropEntry ("0-128:129.1.2*0","255",false) ;
  vReg.add (eaoPe) ;
  eaoPe = new EAO_PropEntry ("0-128:129.1.3*0","0",false) ;
  vReg.add (eaoPe) ;
  eaoPe = new EAO_PropEntry ("0-128:129.1.0*0",vReg,false) ;
  vNames.add (0,eaoPe) ;            
  
 
  // Packen
  vResultData = new Vector () ;
  // Order name, type, data matches N_IDX_NLAST_NAME, N_IDX_NLAST_TYPE and N_IDX_NLAST_DATA.
  vResultData.add (vNlastName) ;
  vResultData.add (vNlastType) ;
  vResultData.add (vNlastData) ;
  
  
  
// Ergebnis

  // Registrieren...
  
  // Registerbezeichnung
  vResult = new Vector () ;
  eaoPe = new EAO_PropEntry ("0-128:129.0.1*0",vResult,false) ;
  eaoPe = new EAO_PropEntry ("0-128:129.0.3*0",nRp,false) ;
  vResult.add (eaoPe) ;
  
  // Registerstruktur
  eaoPe = new EAO_PropEntry ("0-128:129.0.4*0",vNames,false) ;
  vResult.add (eaoPe) ;
  
  // Registernutzlast
  eaoPe = new EAO_PropEntry ("0-128:129.0.2*0",vResultData,false) ;
  vResult.add (eaoPe) ;
  
  // Vektor
  eaoPe = new EAO_PropEntry ("0-128:129.0.1*0",vResult,false) ;
  // eaoPe already wraps the filled vector, so vResult can be replaced. The caller receives one
  // element holding period, structure and payload.
  vResult = new Vector () ;
  vResult.add (eaoPe) ;
  
  return vResult ;
  
} // Ende von 'convToVec(byte[])'


/******************************************************************************
*                                                                             *
*  main () :  Testcode 
*
******************************************************************************/
public  static  void main(String [] args)
{
  Vector vLoad = null ;
  System.out.println (" TEST der Klasse 'EFX_ExchangeUnEdiMscons' mit Stand 22.12.04 gestartet ...") ;
  System.out.println (">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>") ;

  // Manual test that prints the mode and every loaded segment. Exceptions are printed, and the run
  // continues with the null check below.
  EFX_ExchangeUnEdiMscons obj2tst = new EFX_ExchangeUnEdiMscons () ;
  try 
  {
    
    
    System.out.println ("Mode as Text: "+obj2tst.getMode()) ;
    System.out.println ("Mode as No  : "+obj2tst.getVecMode()) ;


    // Einlesen der Quelldateien
    obj2tst.load ("Testdateien\\MSCONS_MUSTER_010304.txt") ;
    vLoad = obj2tst.vLoad ;

  } // Ende von 'try'
  catch (Exception e) 
  {
    e.printStackTrace() ;
  } // Ende von 'catch'
  
  EFX_UnEdiBaseSegment efxUnEdiBase ;
  
  if (vLoad != null)
  {
    System.out.println ("Nutzlast vorhanden, Anzahl der Elemente: "+vLoad.size()) ;
    for (int n=0;n<obj2tst.vLoad.size();n++)
    {
      // Every element of vLoad is cast to a segment; any other type throws ClassCastException.
      efxUnEdiBase = (EFX_UnEdiBaseSegment)vLoad.elementAt(n) ;
      System.out.println ("Element: "+n+", "+efxUnEdiBase.getClass()+
                          ", "+efxUnEdiBase.toStringDebug()) ;
    } ;
  } // Ende von 'if (vLoad != null)'
  else
  {
    System.out.println ("Nutzlast 'null'!") ;
  } // Ende von 'else'
  
  System.out.println ("<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<") ;
  System.out.println (" TEST der Klasse 'EFX_ExchangeUnEdiMscons' beendet!") ;

} // Ende von 'main(String [])'

/*****************************************************************************

  ENDE:                                                                     
  =====

*/

} // Ende von 'EFX_ExchangeUnEdiMscons'
