package de.pririria.pack.emet.eprof;

import de.pririria.pack.eao.EAO_PropEntry;

import java.util.ResourceBundle;
import java.util.Vector;

/**
 * erzeugt ein EPROF_Store-Objekt mit den Metwerten im Load-Profile, der Signatur des
 * Load Profiles, dem aktuellen Zeitstempel und die Reinigungsobjekte
 * sowie die prüft des LP auf Integrität.
 */
//==============================================================================
public class EPROF_BuildStore
{
/**
 * konvertiert die Metwerte im <I>Load Profile</I> in double-Werte und bildet mit ihnen 
 * ein EPROF_Store-Objekt.
 * @param   bLine_ap              <I>Load Profile</I> auf das die Signatur passt
 * @param   lZstFrom_ap           Startzeitstempel
 * @param   lZstTo_ap             Endzeitstempel
 * @param   hSet_ap               aktives Exchange Set, kann null sein, wenn nicht vorhanden
 * @param   vEmp_ap               Vector mit Exchange Objekten, Item 0 wird verwendet, wenn der Vector nicht leer ist
 * @param   strKzSystem_ap        Code des Zählersystems (0-128:130.0.1*0 ergibt 1, sonst 2)
 * @param   nObis_A_ap        		OBIS Code A
 * @param   nObis_B_ap        		OBIS Code B
 * @return  EPROF_Store           = PROF Store Object
 * @exception  EPROF_Exception    alles
 */
//------------------------------------------------------------------------------
public static EPROF_Store convertProfileToStorage( byte[] bLine_ap,
                                                    long lZstFrom_ap,
                                                    long lZstTo_ap,
                                                    Object hSet_ap,
                                                    Vector vEmp_ap,
                                                    String strKzSystem_ap,
                                                    int    nObis_A_ap,
                                                    int    nObis_B_ap )
	throws EPROF_Exception
 	{
	EPROF_Store    eprofStorageObj = null;
	EPROF_Status   eprofStatusAktObj = null;
	
	boolean[] 		bArrIsHeader_LP = null;
	String[]			strArrStatus_LP = null;
	
	EAO_PropEntry eaoPropEntryObj  = null;

	
	try  {
		// Loaded before any input checks, so a missing bundle fails even for valid input. It is
		// passed on only on the exchange-object path and to the unit and clock-back checks.
		ResourceBundle res = ResourceBundle.getBundle("de/pririria/pack/emet/eprof/EPROF_Texte");
		if ( bLine_ap == null )
			throw new EPROF_Exception("0001_PROF_PTO_CPTS_NULL_BARRAY");
	
		if ( bLine_ap.length == 0 )
			throw new EPROF_Exception("0002_PROF_PTO_CPTS_EMTY_BARRAY");
		
		String strProf = new String(bLine_ap);
	
		int nKzSystem;
		// Only the exact code "0-128:130.0.1*0" gives system 1. Null, "0-128:130.0.2*0" and any
		// other text give 2.
		if (strKzSystem_ap == null)
			nKzSystem = 2;
		else
			{
			if ( strKzSystem_ap.equals( "0-128:130.0.1*0") )
				nKzSystem = 1;
			else if ( strKzSystem_ap.equals("0-128:130.0.2*0") )
				nKzSystem = 2;
			else
				nKzSystem = 2;
			}
		
		//Unterschiedliche Exchangetypen abhandeln	
		if (vEmp_ap == null || vEmp_ap.size() == 0)				//convertProfileToStorage_LH20
			{
			try      {  
				eprofStorageObj = EPROF_BuildStore_LH20.convertProfileToStorage(	bLine_ap,
		                                           											lZstFrom_ap, 
		                                           											lZstTo_ap,
				  			  																nKzSystem,
				  			  																hSet_ap );
			        }
			catch ( Exception elh)   
			     {  
			     throw elh; 
			     }
			}						  			  
		else							//convertProfileToStorage_EfxExch
			{
			eaoPropEntryObj  = (EAO_PropEntry) vEmp_ap.elementAt(0);
									
			try      {  
				eprofStorageObj = EPROF_BuildStore_EfxExch.convertProfileToStorage(	bLine_ap,
		                                           												lZstFrom_ap, 
		                                           												lZstTo_ap,
				  			  																	nKzSystem,
				  			  																	res, 
				  			  																	hSet_ap,
				  			  																	eaoPropEntryObj );
			        }
			catch ( Exception eefx)   
			     {  
			     throw eefx; 
			     }
			}							//convertProfileToStorage_EfxExch
			
			
		
		//zum Abschluss einige Konsistenz Checks ausführen     
		//wirft Exception, wenn nicht erfolgreich
		EPROF_Check.checkOnDiffObisAB( eprofStorageObj );
		EPROF_Check.checkOnEqulObisCD( eprofStorageObj );
		EPROF_Check.checkOnValidUnits( eprofStorageObj, res );
		EPROF_Check.checkOnClockBack( eprofStorageObj, res );


		//jetzt noch das Set Flag für die Statusbits setzen
		//die werden erst hier bekannt, weil es nur in den Daten auftritt
		eprofStorageObj.bArrUsedStatusBits = new boolean[EPROF_Finals.INT_MAXEVENTBITS];
		// Relies on the vecProfile layout of the builders: index 1 holds the status words, index 2
		// the header flags.
		bArrIsHeader_LP = (boolean[])		eprofStorageObj.vecProfile.elementAt(2);
		strArrStatus_LP = (String[])		eprofStorageObj.vecProfile.elementAt(1);
					
		for (int nIdxMp=0; nIdxMp<strArrStatus_LP.length; nIdxMp++)
			{
			// Only header rows are merged, because rows after a header repeat that header's status
			// word. The result is the OR of all status bits seen, e.g. headers with bit 2 and bit
			// 5 give both flags true.
			if ( bArrIsHeader_LP[nIdxMp] == true)
				for ( int i=0; i<eprofStorageObj.bArrUsedStatusBits.length; i++ )
					eprofStorageObj.bArrUsedStatusBits[i] =	        
						eprofStorageObj.bArrUsedStatusBits[i]  |   EPROF_Status.getStatusBits(strArrStatus_LP[nIdxMp] )[i];
			} 
				
		
		// Caller values replace any OBIS A/B set by the builders, after the consistency checks
		// have run.
		eprofStorageObj.nObis_A   = nObis_A_ap;
		eprofStorageObj.nObis_B   = nObis_B_ap;
		} 
	catch ( Exception e )  
		{  
		// Every failure, including EPROF_Exception from the builders or checks, is rewrapped here
		// and keeps only its message text.
		throw new EPROF_Exception("0085_EPRBULDST_CPTS_ERROR_ERROR",e.getMessage());   
		}

	return eprofStorageObj;
	}
//------------------------------------------------------------------------------


 
}
