package de.pririria.pack.emet.eprof;

import de.pririria.pack.eca.ECA_Tools;
import de.pririria.pack.ecc.ECC_Hash;

import java.util.Vector;

/**
 * Erzeugt ein EPROF_Store-Objekt mit den Metwerten im Load-Profile, der Signatur des
 * Load Profiles, dem aktuellen Zeitstempel und den Reinigungsobjekten
*/
//==============================================================================
public class EPROF_BuildStore_LH20
{
/**
 * konvertiert die Metwerte im <I>Load Profile</I> (LH20) in double-Werte und bildet mit ihnen
 * ein EPROF_Store-Objekt.
 * @param   bLine                 Profil auf das die Signatur passt
 * @param   lZstFrom_ap					Startzeitstempel
 * @param   lZstTo_ap						Endzeitstempel
 * @param   nKzSystem_ap					Kennzeichen des Zählersystems
 * @param   hSet_ap		            aktives Exchange Set, kann null sein
 * @return  EPROF_Store           = PROF StoreObject
 * @exception  EPROF_Exception    alles
 */
//------------------------------------------------------------------------------
public static EPROF_Store convertProfileToStorage(  byte[] bLine,
								                    long lZstFrom_ap,
								                    long lZstTo_ap,
								                    int nKzSystem_ap,
								                    Object hSet_ap )
 	throws EPROF_Exception
 	{
    int         i = 0, j = 0, n = 0;
    byte[] 		byArrToSignature = null, byArrTemp=null;
    EPROF_Store eprofStore = null;      //wird am Ende zurückgegeben

    EPROF_Header       eprofHeaderObj  = null;
    boolean     bFirstHeaderHasGone   = false;      //bei Kopfdaten
    boolean     bFirstValueLineHasGone = false;     //bei Messwerten

    boolean     bNewHeader      = false;    //Header-Flag für neuen Zeitstempel
    long        lHeaderZst      = 0;        //Temp Zeitstempel des Datensatzes

    long        lPrevHeaderZst  = 0;        //ZSt des letzten Headers als lokale Var

    int         nCountBytes     = 0, nLengthTemp = 0;
 
    									//Arrays für das definitive EPROF_Store Objekt, 
    long[]      lArrStoreZst        = null; //ZSt
    String[]    strArrStoreEvent    = null; //Status-Wort
    boolean[]   bArrStoreIsHeader   = null; //wird erzeugt
    boolean[]   bArrStoreIsNewDay   = null; //wird erzeugt

    double[][]  dArrMetValues       = null; //Metwerte
    									//Arrays als Zwischenspeicher, könnten etwas groesser als die definitiven sein
    long[]      lArrStoreZst_Tmp        = null; //ZSt
    String[]    strArrStoreEvent_Tmp    = null; //Status-Wort
    boolean[]   bArrStoreIsHeader_Tmp   = null; //wird erzeugt
    boolean[]   bArrStoreIsNewDay_Tmp   = null; //wird erzeugt

    double[][]  dArrMetValues_Tmp       = null; //Metwerte

    String[]    strArrVal       = null;         //Metwerte als String-Array    
    int         nCountPeriods   = 0;            //Zaehler der Perioden im Profil
    
    long        lZstToUse               = 0;        //Zeitstempel der aktuellen Periode
    String      strStatusWord           = null;     //Status-Wort in Header wird immer das letzte, d.h. zuletzt empfangene
    boolean     bNewDay                 = false;    //wird in Hdr gesetzt
 
    int         nLineCount = 0;
    String      strTemp         = null;
  
    Vector      vecLines  = null;           //mit allen Zeilen des Profils
    int[]       nArrDigitsAroundDp = null;  //Vk und Nk des Messenwertes
    int         nVKS = 0;
    
    Vector		vecZstNew_ClockBack=null,		vecZstOld_ClockBack=null;
    Vector		vecIdxNew_ClockBack=null,		vecIdxOld_ClockBack=null;
    
    long lZstLpCalcStart		= -1;
    
    Vector  vecRes_Clean			= null;
    Vector  vecWasteObj  		= null;
    if (bLine==null) throw new EPROF_Exception("0001_PROF_PTO_CPTS_NULL_BARRAY");
    if (bLine.length == 0) throw new EPROF_Exception("0002_PROF_PTO_CPTS_EMTY_BARRAY");
    //Profil bereinigen
    try      {  vecRes_Clean = EPROF_Clean.cleanProf(bLine); 				
	             vecLines		= (Vector) vecRes_Clean.elementAt(0);	
	             vecWasteObj	= (Vector) vecRes_Clean.elementAt(1);								//Clean Object
		        }
    catch (Exception ee) {  throw new EPROF_Exception("0042_EPRFBLDSTRE_CPTS_ERROR",ee.toString());  }
    // Lines are cut to the requested time range first, so the signature and raw data below cover
    // only the cut profile, not the caller's input.
    try      {  vecLines = EPROF_Cut.cutProf_LH20(vecLines, lZstFrom_ap,lZstTo_ap,hSet_ap);
		        	}
    catch (Exception eee) {  throw new EPROF_Exception("0042_EPRFBLDSTRE_CPTS_ERROR",eee.toString());  }

    //Zeilen wieder zu einem Byte-Array zusammensetzen
    n=0;
    nCountBytes = 0;
    for( i=0; i<vecLines.size(); i++ ) 
    		nCountBytes =  nCountBytes + ((byte[])vecLines.elementAt(i)).length;
   // Buffer sized to the exact sum of the line lengths, e.g. lines of 10 and 12 bytes give 22.
   bLine = new byte[nCountBytes];

	for( i=0; i<vecLines.size(); i++ )
		{
		nLengthTemp = ((byte[])vecLines.elementAt(i)).length;
		for( j=0; j<nLengthTemp; j++ )          
			{  bLine[n] = ((byte[])vecLines.elementAt(i))[j];  n++;  }
		}

	//Kopie als Grundlage der Signatur
	byArrToSignature = new byte[bLine.length];
	for( j=0; j<bLine.length; j++ )          
			byArrToSignature[j] = bLine[j]; 

	//erzeuge EPROF_Store Objekt und setze Werte
	eprofStore = new EPROF_Store();
	//in der Laufrolenreinigung anfallende CleanObj's aufnehmen
	eprofStore.vecCleanWaste	= vecWasteObj;
	eprofStore.nKzSystem = nKzSystem_ap;          	//wurde von extern übergeben
	eprofStore.byArrProfRawData = bLine;				//LP bzw. Rohdaten

	//Prüfsignatur berechnen und als Hex-String ablegen
	    
if ( eprofStore != null)             
		{	                                                   
		String  strRes=null, strHex=null;

	    String[] strArrHex = {
                            "0","1","2","3","4","5","6","7","8","9","A","B","C","D","E","F"
                            };
	  	try  {  
    	    ECC_Hash eccHash = new ECC_Hash( byArrToSignature );
			    eprofStore.byArrProfSignature = eccHash.getHashcode(0);     
				// If no hash is returned, strProfSignature stays unset, and no error is raised.
				if ( eprofStore.byArrProfSignature != null)               
					{                                             
					strRes=new String();
					for ( int c=0; c<eprofStore.byArrProfSignature.length; c++)
						{
						byte byTemp = eprofStore.byArrProfSignature[c];
						// The mask keeps the high nibble in 0..15 even for negative bytes.
						// Example: 0xA7 is -89, >>4 gives -6, & 0x0F gives 10, so "A" followed by
						// "7".
						byTemp = (byte)(( byTemp >> 4 ) & 0x0F); 
						strHex = strArrHex[byTemp];
						byte byTemp2 = (byte)eprofStore.byArrProfSignature[c]; 		          
						byTemp2 &= 0x0F; 
						strHex = strHex+strArrHex[byTemp2];
						strRes = strRes+strHex;
						}                                                          
					eprofStore.strProfSignature = strRes;          //belegen Member der StoreKlasse      
	    			}                                                                  
			}
		catch ( Exception e)  
			{  
			throw new EPROF_Exception("0025_PROF_PTO_CPTS_CALC_SIGNATURE");  
			}
       }

 	// Line count is an upper bound for the number of periods, since header lines produce no
 	// period.
 	lArrStoreZst_Tmp        = new long[vecLines.size()];          //evtl. etwas größer als das wirkliche Array
  strArrStoreEvent_Tmp    = new String[vecLines.size()];
  bArrStoreIsHeader_Tmp   = new boolean[vecLines.size()];
  bArrStoreIsNewDay_Tmp   = new boolean[vecLines.size()];
  		bFirstHeaderHasGone   = false;              //bei Kopfdaten
  		bFirstValueLineHasGone      = false;        //bei Messwerten
  		bNewHeader              	= false;        //Header-Flag fuer neuen Zeitstempel
  		nCountPeriods           	= 0;            //Zaehler der Perioden im LP	
   	for( nLineCount=0; nLineCount<vecLines.size(); nLineCount++ )
		{
		strTemp = new String((byte[])vecLines.elementAt(nLineCount));
	  
    	if ( strTemp.endsWith(EPROF_Finals.STR_CRLF))
      	strTemp = strTemp.substring(0,strTemp.length()-2);
    	
    	//Schutz
    	if ( strTemp.length() == 0 )     break;
    	
    	byArrTemp = strTemp.getBytes();
		
    	if ( isHeader( byArrTemp ) )				//1: Header analysieren
  	  	 	{
	    	try      {
				  	eprofHeaderObj = new EPROF_Header();
				  	eprofHeaderObj.convertLineToHeaderObj( byArrTemp );             
				  		
				   	//daraus einwandfreie(!) Eigenschaften nehmen				
					if (!bFirstHeaderHasGone)              //nur beim ersten Header aktiv
						{
						//Grössen initialisieren und belegen
					    dArrMetValues_Tmp   = new double[eprofHeaderObj.nCountMes][vecLines.size()];
					    eprofStore.strArrEDIS          = new String[eprofHeaderObj.nCountMes];
					    eprofStore.strArrUnit          = new String[eprofHeaderObj.nCountMes];

					    //kopiere EDIS- und Unit-Werte aus Header             
			            
					    for (i=0; i< eprofHeaderObj.nCountMes; i++ )
					        {
					        eprofStore.strArrEDIS[i] = eprofHeaderObj.strEDIS[i];
					        eprofStore.strArrUnit[i] = eprofHeaderObj.strUnit[i];                    
					        }
					        
		  				eprofStore.nMinutesPeriodLength = eprofHeaderObj.nPeriodLength;
						eprofStore.nCountMes = eprofHeaderObj.nCountMes;
						//Statusbits 2, 5, 6 und 7 wirken sich auf den Startzeitstempel aus
						if (		EPROF_Status.isStatusBitTrue(eprofHeaderObj.strStatus, 2)
						    	||	EPROF_Status.isStatusBitTrue(eprofHeaderObj.strStatus, 5)
						    	||	EPROF_Status.isStatusBitTrue(eprofHeaderObj.strStatus, 7)
						    	||  EPROF_Status.isStatusBitTrue(eprofHeaderObj.strStatus, 6) )
							lZstLpCalcStart =		eprofHeaderObj.lDateTime;
						else
							lZstLpCalcStart = eprofHeaderObj.lDateTime - ((eprofHeaderObj.nPeriodLength)*60*1000);
						
						bFirstHeaderHasGone = true;
						}
						}
			catch ( Exception e1)   {  throw new EPROF_Exception("0042_EPRFBLDSTRE_CPTS_ERROR",e1.toString());   }

			strStatusWord = eprofHeaderObj.strStatus;    //jetzt immer aktuelles, auch erstes    
			lHeaderZst  = eprofHeaderObj.lDateTime;     //temporaerer ZST nur fuer die Datenzeilen, immer aktuelles

			
			// The first header is compared with timestamp 0. The new-day flag goes only to the
			// first data row after a header, see below.
			if ( ECA_Tools.getDay(eprofHeaderObj.lDateTime) != ECA_Tools.getDay(lPrevHeaderZst) ||
         	ECA_Tools.getMonth(eprofHeaderObj.lDateTime) != ECA_Tools.getMonth(lPrevHeaderZst) ||
         	ECA_Tools.getYear(eprofHeaderObj.lDateTime) != ECA_Tools.getYear(lPrevHeaderZst) )
			            bNewDay = true;
			else
			            bNewDay = false;

        	lPrevHeaderZst = lHeaderZst;

			bNewHeader = true;              //gesetzt, da Header behandelt
		}		//behandle Header
    	else    //kein Header
   		 	{
			if ( !isDataLine( byArrTemp)  )
				throw new EPROF_Exception("0015_PROF_PTO_CPTS_LINE_FIRST_CHAR");
			
			else    //es sind Daten, behandle
				{
				try     {
					    strArrVal = getDataFromLpLine(byArrTemp);
					        }
				catch(Exception e2)     {  throw new EPROF_Exception("0042_EPRFBLDSTRE_CPTS_ERROR",e2.toString());   }
	            
	            // Digit counts and rollover limits come from the first data line only. Rollover is
	            // 10 to the power of the integer digits, e.g. "12345.678" gives 100000. If no
	            // digit count is returned, the entry stays 0 and the rollover is 1.
	            if ( bFirstValueLineHasGone == false ) // nur wenn bisher keine Datenzeile behandelt wurde
	                {
	                eprofStore.nArrDigAroundDp = new int[strArrVal.length][2];
	                
					for (i=0;i < strArrVal.length; i++)
						{                        
	                    nArrDigitsAroundDp = EPROF_Tools.getCountDigitsAroundDp(strArrVal[i]);
	                    if ( nArrDigitsAroundDp != null ) 
							{
	                        eprofStore.nArrDigAroundDp[i][0] = nArrDigitsAroundDp[0];            //Vk
	                        eprofStore.nArrDigAroundDp[i][1] = nArrDigitsAroundDp[1];           //Nk
							}
						}                                               
	                eprofStore.dArrRollOverValue  = new double[strArrVal.length];
					
	                for (i=0;i < strArrVal.length; i++) 
						{
	                    //Rollover bei 10 hoch Anzahl der Vorkommastellen
	                    nVKS = eprofStore.nArrDigAroundDp[i][0];     //Vor dem Komma 
	                    eprofStore.dArrRollOverValue[i] = Math.pow(10,nVKS);
	    						}
					bFirstValueLineHasGone = true;                  //true
					}               
					        
				for ( i=0;i<eprofHeaderObj.nCountMes; i++)
					dArrMetValues_Tmp[i][nCountPeriods] = Double.valueOf(strArrVal[i]).doubleValue();
                          
				// The first data row after a header takes the header timestamp. Each further row
				// adds one period in ms, e.g. 15 minutes adds 900000.
				if ( bNewHeader == true)
					{
					lZstToUse = lHeaderZst;
					bArrStoreIsHeader_Tmp[nCountPeriods] = true;        //gehoert zum Header
					bNewHeader = false;                         //weitere Sätze nur bei true
					}
				else    //kein Header, interpoliere
					{
					bArrStoreIsHeader_Tmp[nCountPeriods] = false;   //kein Header
					lZstToUse = lZstToUse + (eprofHeaderObj.nPeriodLength * 60000);
					}
				lArrStoreZst_Tmp[nCountPeriods]       = lZstToUse;
				// Each row carries the most recent header's status word.
				strArrStoreEvent_Tmp[nCountPeriods]   = strStatusWord;
				if ( bNewDay)
					{bArrStoreIsNewDay_Tmp[nCountPeriods] = true;bNewDay = false;}
				else    bArrStoreIsNewDay_Tmp[nCountPeriods] = false;
            nCountPeriods++;
	    	}
			}
		}     // >>> for(nLineCount)
	      	
  // Final arrays are trimmed to the number of data rows actually read.
  lArrStoreZst 			= new long[nCountPeriods];
  strArrStoreEvent 	= new String[nCountPeriods];
  bArrStoreIsHeader	= new boolean[nCountPeriods];
  bArrStoreIsNewDay	= new boolean[nCountPeriods];
  dArrMetValues    	= new double[eprofStore.nCountMes][nCountPeriods];     //Metwerte
	        
	//für Clock-Back
	vecZstNew_ClockBack = new Vector();
	vecIdxNew_ClockBack = new Vector();
	vecZstOld_ClockBack = new Vector();
	vecIdxOld_ClockBack = new Vector();
	        
	//jetzt sind die richtigen Arrays mit den richtigen Einträgen gefüllt, leicht zu kopieren
	for ( i=0; i<nCountPeriods; i++ )
		{
	    lArrStoreZst[i]       	= lArrStoreZst_Tmp[i];
	    strArrStoreEvent[i]   	= strArrStoreEvent_Tmp[i];
	    bArrStoreIsHeader[i]  	= bArrStoreIsHeader_Tmp[i];
	    bArrStoreIsNewDay[i]  	= bArrStoreIsNewDay_Tmp[i];
		for ( j=0; j<eprofStore.nCountMes; j++)
			dArrMetValues[j][i] = dArrMetValues_Tmp[j][i];

	 	// A row earlier than its predecessor is recorded as a clock-back. The four clock-back
	 	// lists grow together, so index k in each describes the same pair of rows.
	 	if ( i >0 && lArrStoreZst[i] < lArrStoreZst[i-1] )
				{
	        vecZstNew_ClockBack.addElement( new Long(lArrStoreZst[i]) );
	        vecIdxNew_ClockBack.addElement( new Integer(i) );
				
					vecZstOld_ClockBack.addElement( new Long(lArrStoreZst[i-1]) );
					vecIdxOld_ClockBack.addElement( new Integer(i-1) );
		      }
		}
	        
	//gesammelt ins StorageObjekt
	eprofStore.vecProfile = new Vector();
	eprofStore.vecProfile.addElement(lArrStoreZst);
	eprofStore.vecProfile.addElement(strArrStoreEvent);
	eprofStore.vecProfile.addElement(bArrStoreIsHeader);
	eprofStore.vecProfile.addElement(bArrStoreIsNewDay);
	eprofStore.vecProfile.addElement(dArrMetValues);
	        
	//Start und Ende
	eprofStore.lZstStart = lZstLpCalcStart;
	if ( lArrStoreZst.length == 0 ) throw new EPROF_Exception("0042_EPRFBLDSTRE_CPTS_ERROR");
	eprofStore.lZstEnd   = lArrStoreZst[ lArrStoreZst.length -1];
	        
	// The clock-back arrays stay unset when no backward step was found.
	if ( vecZstNew_ClockBack.size()>0) 
		{
		eprofStore.lArrZstNew_ClockBack = new long[vecZstNew_ClockBack.size()];
	    eprofStore.nArrIdxNew_ClockBack = new int[vecIdxNew_ClockBack.size()];
	    eprofStore.lArrZstOld_ClockBack = new long[vecZstOld_ClockBack.size()];
	    eprofStore.nArrIdxOld_ClockBack = new int[vecIdxOld_ClockBack.size()];
	    for (i=0; i < vecZstNew_ClockBack.size(); i++)
				{
        eprofStore.lArrZstNew_ClockBack[i] = ((Long)vecZstNew_ClockBack.elementAt(i)).longValue();
        eprofStore.nArrIdxNew_ClockBack[i] = ((Integer)vecIdxNew_ClockBack.elementAt(i)).intValue();
			
        eprofStore.lArrZstOld_ClockBack[i] = ((Long)vecZstOld_ClockBack.elementAt(i)).longValue();
        eprofStore.nArrIdxOld_ClockBack[i] = ((Integer)vecIdxOld_ClockBack.elementAt(i)).intValue();
				}
		}
	        
  return(eprofStore);
	}


/**
 * prüft, ob die Zeile ein Header ist (beginnt mit 'P')
 */
private static boolean isHeader ( byte[] byArrLine_ap )
    {
    // Only the first byte is checked. Empty lines never reach here because the loop stops on them
    // first.
    if (byArrLine_ap[0]=='P' ) return true;
    else                    				return false;
    }
/**
 * prüft, ob die Zeile eine Datenzeile ist (beginnt mit '(')
 */

private static boolean isDataLine ( byte[] byArrLine_ap )
    {
    if (byArrLine_ap[0]=='(' )    return true;
    else                        				    return false;
    }
/**
 * getDataFromLpLine
 * Behandelt die einzelne Datenzeile und liefert die Messwerte als Strings,
 *   wirft eine Exception bei ungültigen Zeichen
 */
private static String[] getDataFromLpLine ( byte[] byArrLine_ap ) throws EPROF_Exception
    {
    int i=0, j=0;
    String strLine = new String(byArrLine_ap);
    String[] strTokens = EPROF_Tools.tokenizeLine(strLine);
    //kontrollieren
    for (i=0; i<strTokens.length; i++)
        {
		for (j=0; j<strTokens[i].length(); j++)
			if ( (strTokens[i].charAt(j)< '0' || strTokens[i].charAt(j)>'9') && strTokens[i].charAt(j)!='.')
	    		throw new EPROF_Exception("0020_PROF_PTO_COLTD_VALUE_DATA");    //ungültiger Wert, wirft Exception
        } 
    return strTokens;
    }

}
