package de.pririria.pack.emet.eprof;

import de.pririria.pack.emet.ecosem.ECOSEM_Finals;
import de.pririria.pack.emet.ecosem.ECOSEM_LogName;
import de.pririria.pack.emet.ecosem.ECOSEM_ScalerUnit;
import de.pririria.pack.emet.ecosem.ECOSEM_Tools;
import de.pririria.pack.emet.ecosem.ECOSEM_ValScalUnit;

import java.util.Vector;

/** Klasse zur Erzeugung von Rechenwerten aus Profildaten.
 * <ul id="topic">
 *   <li id="topic">Berechnung der Rechenwerte.
 *   <li id="topic">Suche nach Tagen innerhalb der Profildaten.
 * </ul>
 */
public class EPROF_MathData 
{
   /** Erzeugt ein Objekt <code>EPROF_CalcStore</code> in dem die erzeugten Rechenwerte gespeichert sind.
    * @param eprofStore_ap Profildaten, die als Grundlage fuer die zu erzeugenden Rechenwerte dienen.
    * @param nCtRatio_ap Ct - Verhaeltnis.
    * @param nVtRatio_ap Vt - Verhaeltnis.
    * @return Ein Objekt <code>EPROF_CalcStore</code>.
    * @throws EPROF_Exception Fehler beim Erzeugen der Rechenwerte.
    */
   
   public static EPROF_CalcStore getCalcStore(EPROF_Store eprofStore_ap, int nCtRatio_ap, int nVtRatio_ap) throws EPROF_Exception
   {
      // Builds three derived columns for every measurement and marks which C values occur. Needs a
      // non-empty profile vector with timestamps in element 0 and values in element 4, one row per
      // measurement.
      EPROF_CalcStore eprofCalcStore = null;
      double[][]      dbl2ArrProfData = null;
      double[][]      dbl2ArrTmp = null;
      int             nMessGroup = -1;
      ECOSEM_LogName  ecosemLogName = null;
      String          strUnit = null;
      String[]        strArrUnit = null;
      ECOSEM_ScalerUnit ecosemScalerUnit = null;
            
      if(     eprofStore_ap == null 
           || eprofStore_ap.vecProfile == null
           || eprofStore_ap.vecProfile.size() == 0
        )
         throw new EPROF_Exception("0048_EPROF_MDATA_GVMD_NOPROFILE");
         
      try
      {         
         if(!(   nCtRatio_ap == 1
              && nVtRatio_ap == 1
             )
           ) // Keine Transformation noetig, wenn Ct- und Vt- Verhaeltnis = 1.
         {
            dbl2ArrTmp = (double[][])eprofStore_ap.vecProfile.elementAt(4); // Profilwerte.
            // Every row is sized by row 0. An empty profile array throws here and is reported as
            // 0047.
            dbl2ArrProfData = new double[dbl2ArrTmp.length][dbl2ArrTmp[0].length];
            strArrUnit      = new String[eprofStore_ap.strArrUnit.length];
            
            // Both ratios scale every value. Whole trailing groups of 000 move into the unit's
            // scaler instead. 200 * 100 = 20000 gives a multiplier of 20 and a scaler raised by 3;
            // 1000 * 1 gives 1 and 3.
            int nTransfMultipl = nCtRatio_ap * nVtRatio_ap; // Wert zur Wertetransformation einer Groesse.
            int nUnitMultipl   = 0; // Wert zum Einheitenversatz einer Groesse.
            while(Integer.toString(nTransfMultipl).endsWith("000"))
            {
               nTransfMultipl /= 1000;
               nUnitMultipl   += 3;                  
            }
            
            for(int i=0; i<dbl2ArrProfData.length; i++)
            {
               // strArrUnit needs one entry per profile row.
               strUnit        = new String(eprofStore_ap.strArrUnit[i]);
               ecosemScalerUnit  = ECOSEM_ValScalUnit.calcScalerUnit(strUnit);
               ecosemScalerUnit.nScaler += nUnitMultipl;
               // Only element 1 of the returned pair, the unit text, is kept.
               strArrUnit[i]  = ecosemScalerUnit.getValueAndUnitAsString(12345L)[1];
               
               for(int j=0; j<dbl2ArrProfData[0].length; j++)
                  dbl2ArrProfData[i][j] = dbl2ArrTmp[i][j] * nTransfMultipl;               
            }
         }                    
         else
         {
            // No copy is made here; the arrays are shared with the store. The calc methods below
            // only read them.
            dbl2ArrProfData = (double[][])eprofStore_ap.vecProfile.elementAt(4); // Profilwerte.
            strArrUnit      = eprofStore_ap.strArrUnit;
         }

         // There are three result columns per measurement: mess*3+0 power, +1 running energy, +2
         // energy per period. Rows follow the timestamp array, which must be at least as long as
         // each profile row.
         int nCols_Res = eprofStore_ap.nCountMes * 3; // Anzahl Spalten
         int nRows_Res = ((long[])eprofStore_ap.vecProfile.elementAt(0)).length; // Anzahl Zeilen

         eprofCalcStore = new EPROF_CalcStore();
         eprofCalcStore.dbl2ArrMathProf  = new double[nCols_Res][nRows_Res];
         eprofCalcStore.dblArrMinVal     = new double[nCols_Res];
         eprofCalcStore.dblArrMaxVal     = new double[nCols_Res];         
         eprofCalcStore.strArrOBIS       = new String[nCols_Res];
         eprofCalcStore.strArrUnit       = new String[nCols_Res];
         eprofCalcStore.bDontUseIdx0     = new boolean[nCols_Res];
         
         for(int i=0; i<nCols_Res; i++)
         {
            eprofCalcStore.bDontUseIdx0[i] = false;
         }         

         // Messarten: 1000 = Leistung, 1001 = Arbeit absolut, 1002 = Arbeit relativ.
         for(int nCntMess=0; nCntMess<eprofStore_ap.nCountMes; nCntMess++)
         {
            // A measurement whose D matches no group leaves its columns at 0 and keeps nMessGroup
            // from the previous one. If D matches several groups, the last one overwrites the
            // columns.
            if(isMessArt(eprofStore_ap.strArrEDIS[nCntMess], 1000, eprofStore_ap.nKzSystem))
            {
               eprofCalcStore = calcByAverage(eprofCalcStore, dbl2ArrProfData, eprofStore_ap.dArrRollOverValue[nCntMess], eprofStore_ap.nMinutesPeriodLength, nCntMess);
               nMessGroup = 1000;
            }

            if(isMessArt(eprofStore_ap.strArrEDIS[nCntMess], 1001, eprofStore_ap.nKzSystem))
            {
               eprofCalcStore = calcByEnergy_Abs(eprofCalcStore, dbl2ArrProfData, eprofStore_ap.dArrRollOverValue[nCntMess], eprofStore_ap.nMinutesPeriodLength, nCntMess);
               nMessGroup = 1001;
            }

            if(isMessArt(eprofStore_ap.strArrEDIS[nCntMess], 1002, eprofStore_ap.nKzSystem))
            {
               eprofCalcStore = calcByEnergy_Rel(eprofCalcStore, dbl2ArrProfData, eprofStore_ap.dArrRollOverValue[nCntMess], eprofStore_ap.nMinutesPeriodLength, nCntMess);
               nMessGroup = 1002;
            }
            
            // Erzeugten OBIS Code merken.

            eprofCalcStore.strArrOBIS[nCntMess*3+0] = changeMessArt(eprofStore_ap.strArrEDIS[nCntMess], nMessGroup, 1000, eprofStore_ap.nKzSystem);
            eprofCalcStore.strArrOBIS[nCntMess*3+1] = changeMessArt(eprofStore_ap.strArrEDIS[nCntMess], nMessGroup, 1001, eprofStore_ap.nKzSystem);
            eprofCalcStore.strArrOBIS[nCntMess*3+2] = changeMessArt(eprofStore_ap.strArrEDIS[nCntMess], nMessGroup, 1002, eprofStore_ap.nKzSystem);
            
            // Erzeugte Einheit merken.
            
            eprofCalcStore.strArrUnit[nCntMess*3+0] = ECOSEM_Tools.changeElUnit(strArrUnit[nCntMess], 5); // Wirkleistung. 
            eprofCalcStore.strArrUnit[nCntMess*3+1] = ECOSEM_Tools.changeElUnit(strArrUnit[nCntMess], 8); // Arbeit (+).                                     
            eprofCalcStore.strArrUnit[nCntMess*3+2] = ECOSEM_Tools.changeElUnit(strArrUnit[nCntMess], 9); // Arbeit absolut (|-|).
         }
         
         int nMgr = -1;                      
         // Only the power column's code of each measurement is checked. The three codes differ
         // only in D, so they share C.
         for(int nCntMess=0; nCntMess < eprofCalcStore.strArrOBIS.length; nCntMess+=3) // Ermittelt das Maximum im Management Bereich und legt 
         {                                                                             // ein entsprechendes boolean - Array an. 
            ecosemLogName = new ECOSEM_LogName(eprofCalcStore.strArrOBIS[nCntMess]);
            if(ecosemLogName.get_C() > nMgr)
               nMgr = ecosemLogName.get_C();
         }
         
         // Sized by the largest C: values 1 and 2 give length 3, with index 0 left false. No
         // measurements gives length 0. A negative C makes the marking loop below fail with 0047.
         eprofCalcStore.bArrUsedMgr = new boolean[nMgr+1];                

         for(int i=0; i<eprofCalcStore.bArrUsedMgr.length; i++)
            eprofCalcStore.bArrUsedMgr[i] = false;
            
         for(int nCntMess=0; nCntMess < eprofCalcStore.strArrOBIS.length; nCntMess+=3) // true = Management Bereich wird benutzt, falls ein Messwert in diesem Bereich liegt.
         {                                                                             
            ecosemLogName = new ECOSEM_LogName(eprofCalcStore.strArrOBIS[nCntMess]);
            eprofCalcStore.bArrUsedMgr[ecosemLogName.get_C()] = true;
         }
                  
         return(eprofCalcStore);
      }
      catch(Exception e)
      {
      	// Every failure, including 0096 from the calc methods, leaves here as 0047 carrying the
      	// original text.
      	e.printStackTrace();
         throw new EPROF_Exception("0047_EPROF_MDATA_GVMD_ERROR",e.toString());         
      }  
   }


   /** Berechnet die Tagesinfos fuer ein Profil.
    * @param eprofStore_ap Objekt, das die Profildaten enthaelt, aus denen die Tagesinfos berechnet werden.
    * @param nCtRatio_ap Ct - Verhaeltnis.
    * @param nVtRatio_ap Vt - Verhaeltnis.    
    * @return Objekt <code>EPROF_DayStore</code>, das die Tagesinformationen enthaelt.
    * @throws EPROF_Exception Fehler bei der Berechnung.
    */
   
   public static EPROF_DayStore getInfoDayProfs(EPROF_Store eprofStore_ap, int nCtRatio_ap, int nVtRatio_ap) throws EPROF_Exception
   {
      EPROF_DayStore eprofDayStore  = null;
      long[]         lArrZstProf    = null;
      boolean[]      bArrNewDay     = null;    
      Vector         vecZst_Tmp     = null;
      Vector         vecIdxStart_Tmp= null;
      Vector         vecIdxEnd_Tmp  = null;

      if(     eprofStore_ap == null 
           || eprofStore_ap.vecProfile == null
           || eprofStore_ap.vecProfile.size() == 0
        )
         throw new EPROF_Exception("0056_EPROF_MDATA_GIDP_NOPROFILE");
      
      try
      {
         eprofDayStore = new EPROF_DayStore();

         // The calc store is cached in the passed store. When one is already there, the ratios
         // passed now are ignored.
         if(eprofStore_ap.eprofCalcStore == null) 
            eprofStore_ap.eprofCalcStore = getCalcStore(eprofStore_ap, nCtRatio_ap, nVtRatio_ap);
         
         lArrZstProf = (long[])eprofStore_ap.vecProfile.elementAt(0);
         bArrNewDay  = (boolean[])eprofStore_ap.vecProfile.elementAt(3);
          
         vecZst_Tmp      = new Vector();
         vecIdxStart_Tmp = new Vector();
         vecIdxEnd_Tmp   = new Vector();
      
         int i=0;
         
         // A day starts at each row flagged in element 3 and ends at the row before the next
         // start. Rows before the first flagged row belong to no day. Example: flags at rows 0 and
         // 96 of 192 give starts 0, 96 and ends 95, 191. The flag array must be at least as long
         // as the timestamps.
         for(i=0; i<lArrZstProf.length; i++)
         {
            if(bArrNewDay[i])
            {
               vecZst_Tmp.addElement(new Long(lArrZstProf[i]));
               vecIdxStart_Tmp.addElement(new Integer(i));
                  
               if(vecIdxStart_Tmp.size() > 1)
                  vecIdxEnd_Tmp.addElement(new Integer(i-1));
            }            
         }
   
         // After the loop i equals the row count, so this closes the last day at the last row.
         vecIdxEnd_Tmp.addElement(new Integer(i-1));
         
         eprofDayStore.lArrDayZst  = new long[vecZst_Tmp.size()];
         eprofDayStore.nArrIdxStart= new int  [vecIdxStart_Tmp.size()];
         eprofDayStore.nArrIdxEnd  = new int  [vecIdxEnd_Tmp.size()];
         
         // Only as many entries are copied as there are day starts.
         for(i=0; i<vecZst_Tmp.size(); i++)
         {
            eprofDayStore.lArrDayZst[i]   = ((Long)vecZst_Tmp.elementAt(i)).longValue();            
            eprofDayStore.nArrIdxStart[i] = ((Integer)vecIdxStart_Tmp.elementAt(i)).intValue();
            eprofDayStore.nArrIdxEnd[i]   = ((Integer)vecIdxEnd_Tmp.elementAt(i)).intValue();
         }
         
         vecZst_Tmp      = null;
         vecIdxStart_Tmp = null;
         vecIdxEnd_Tmp   = null;
            
         return(eprofDayStore);  
      }
      catch(Exception e)
      {
      	e.printStackTrace();
         throw new EPROF_Exception("0057_EPROF_MDATA_GIDP_ERROR",e.toString());
      }
   }
   
   
   /** Greift auf den in <code>ECOSEM_Finals</code> definierten Block zu, in dem die einzelnen Messgruppen festgelegt sind.
	* @param strEDIS_ap Aktuelle EDIS-Adresse.
	* @param nMessArt_ap Gruppe der Messart.
    * @param nKzSystem_ap Systemkennzeichen (1 = EDIS, 2 = OBIS).
	* @return True, wenn die Messgruppe korrekt ist, sonst false.
	*/

   
   private static boolean isMessArt(String strEDIS_ap, int nMessArt_ap, int nKzSystem_ap) throws EPROF_Exception
	{
	   ECOSEM_LogName ecosemLogName = null;
	   int [] nArrMemberPower = null;
	   int [] nArrMemberEnergyAbs = null;
	   int [] nArrMemberEnergyRel = null;
	   
	   try
	   {
       // Unknown systems throw 0077, which the catch below turns into 0054 with that text.
       switch(nKzSystem_ap)
       {
          case 1: // EDIS
             nArrMemberPower     = ECOSEM_Finals.INT_ARR_MEMBER_POWER_EDIS;
             nArrMemberEnergyAbs = ECOSEM_Finals.INT_ARR_MEMBER_ENERGY_ABS_EDIS;
             nArrMemberEnergyRel = ECOSEM_Finals.INT_ARR_MEMBER_ENERGY_REL_EDIS;
             break;

          case 2: // OBIS
             nArrMemberPower     = ECOSEM_Finals.INT_ARR_MEMBER_POWER_OBIS;
             nArrMemberEnergyAbs = ECOSEM_Finals.INT_ARR_MEMBER_ENERGY_ABS_OBIS;
             nArrMemberEnergyRel = ECOSEM_Finals.INT_ARR_MEMBER_ENERGY_REL_OBIS;
             break;
 
          default:
             throw new EPROF_Exception("0077_EPROF_MDATA_IMA_UNKN_KZSYSTEM");
       }

		ecosemLogName = new ECOSEM_LogName(strEDIS_ap);
		int nD = ecosemLogName.get_D();

      // Groups are told apart by the D value alone. A group number other than 1000 to 1002 gives
      // false.
      if(nMessArt_ap == 1000)
         for(int i=0; i<nArrMemberPower.length; i++)
         {
            if(nD == nArrMemberPower[i])
               return(true);
         }

      if(nMessArt_ap == 1001)
         for(int i=0; i < nArrMemberEnergyAbs.length; i++)
         {
            if(nD == nArrMemberEnergyAbs[i])
               return(true);
         }

      if(nMessArt_ap == 1002)
         for(int i=0; i < nArrMemberEnergyRel.length; i++)
         {
            if(nD == nArrMemberEnergyRel[i])
               return(true);
         }

		return(false);
	   }
	   catch(Exception e)
		{
       	throw new EPROF_Exception("0054_EPROF_MDATA_IMA_ERROR",e.toString());
		}
	}
	
   /** Sucht fuer eine Messart eine andere Messart aus der gleichen Gruppe in <code>ECOSEM_Finals</code>.
	* @param strEDIS_ap Aktuelle EDIS-Adresse.
	* @param nGlobalMessGroupOri_ap Messart (1000, 1001,...)
	* @param nGlobalMessGroupTarget_ap Ziel-Messart (1000, 1001,...)
    * @param nKzSystem_ap Systemkennzeichen (1 = EDIS, 2 = OBIS).
	* @return Neue EDIS-Adresse.
	* @throws EPROF_Exception Fehler bei der Umwandlung.
	*/

		
	private static String changeMessArt( String strEDIS_ap
									   , int nGlobalMessGroupOri_ap
									   , int nGlobalMessGroupTarget_ap
                                       , int nKzSystem_ap
									   ) throws EPROF_Exception
	{
	   int 			 nIdxOri     = -1;
	   int 			 nIdxTarget  = -1;
	   int [][] n2ArrGroup_E_P = null;

	   try
	   {
          // As in isMessArt, the 0078 thrown here is rewrapped, in this case as 0055.
          switch(nKzSystem_ap)
          {
             case 1: // EDIS
                n2ArrGroup_E_P = ECOSEM_Finals.INT_ARR2_GROUP_E_P_EDIS;
                break;
             
             case 2: // OBIS
                n2ArrGroup_E_P = ECOSEM_Finals.INT_ARR2_GROUP_E_P_OBIS;
                break;
    
             default:
                throw new EPROF_Exception("0078_EPROF_MDATA_CMA_UNKN_KZSYSTEM");
          }

	      // Column 0 of each table row is the D to look up, and columns 1 to 3 hold the D for
	      // groups 1000, 1001 and 1002. If no row matches, the name comes back unchanged.
	      if(nGlobalMessGroupTarget_ap==1000)  nIdxTarget = 1;
	      if(nGlobalMessGroupTarget_ap==1001)  nIdxTarget = 2;
	      if(nGlobalMessGroupTarget_ap==1002)  nIdxTarget = 3;

		   ECOSEM_LogName ecosemLogName = new ECOSEM_LogName(strEDIS_ap);

		   for(int i=0; i<n2ArrGroup_E_P.length; i++)
		   {
		      if(n2ArrGroup_E_P[i][0] == ecosemLogName.get_D())
		      {
		         ecosemLogName.set_D(n2ArrGroup_E_P[i][nIdxTarget]);
		         break;
		      }
		   }
		    
		   return(ecosemLogName.getLogNameString());
	   }
	   catch(Exception e)
	   {
	   	e.printStackTrace();
		   throw new EPROF_Exception("0055_EPROF_MDATA_CMA_ERROR",e.toString());				
	   }
	}		

   
   /* Berechnet aus der uebergebenen Leistung 3 neue Messgroessen.
    * Naemlich Wirkleistung, Wirkenergie (+) und Arbeit absolut.
    * @param calcStore_ap Objekt, in dem die berechneten Daten uebergeben werden.
    * @param dblArrProf_ap Leistungsprofil.
    * @param dblRollOver_ap RollOver Wert der Arbeit.
    * @param nMP_ap Zeitintervall MessPeriode
    * @param nMess_ap Index des Leistungs-Messwerts
    * @return Objekt, in dem die Rechenwerte hinzugefuegt wurden.
   */
   
   
   private static EPROF_CalcStore calcByAverage( EPROF_CalcStore calcStore_ap
                                               , double dblArrProf_ap[][]
                                               , double dblRollOver_ap
                                               , int nMP_ap
                                               , int nMess_ap
                                               )
   {
      // Wirkleistung.
      float fFactorMP = 1.f / (60.f / nMP_ap);

      // Period length in hours: 15 minutes gives 0.25, so a power of 4 adds 1 per period. Column
      // +1 is the running sum of these per-period energies, column +2 the single period value.
      int nIdxCol = 0;

      for(int i=0; i < dblArrProf_ap[nMess_ap].length; i++)
      {
         nIdxCol = nMess_ap*3+0; // Wirkleistung.
         calcStore_ap.dbl2ArrMathProf[nIdxCol][i] = dblArrProf_ap[nMess_ap][i];
         nIdxCol = nMess_ap*3+1; // Wirkenergie (+).
         // Leistung * Faktor
         float fEnergie = fFactorMP * (float)dblArrProf_ap[nMess_ap][i];

         // Arithmetic runs in float. Passing the result through Float.toString and
         // Double.parseDouble stores the double of the float's shortest decimal text, e.g. 0.1
         // rather than 0.10000000149011612.
         if(i!=0)
            calcStore_ap.dbl2ArrMathProf[nIdxCol][i] = Double.parseDouble(Float.toString(fEnergie+(float)calcStore_ap.dbl2ArrMathProf[nIdxCol][i-1]));
         else
            calcStore_ap.dbl2ArrMathProf[nIdxCol][i] = Double.parseDouble(Float.toString(fEnergie));

         nIdxCol = nMess_ap*3+2; // Arbeit, absolut.
         // Leistung * Faktor
         fEnergie = fFactorMP * (float)dblArrProf_ap[nMess_ap][i];
         calcStore_ap.dbl2ArrMathProf[nIdxCol][i] = Double.parseDouble(Float.toString(fEnergie));
      }

      nIdxCol = nMess_ap*3+0; // Min/Max-Werte.
      calcStore_ap = calcMinMax(calcStore_ap, nIdxCol); // Min/Max-Werte.


      nIdxCol = nMess_ap*3+1; // Min/Max-Werte.
      calcStore_ap = calcMinMax(calcStore_ap, nIdxCol); // Min/Max-Werte.

      nIdxCol = nMess_ap*3+2; // Min/Max-Werte.
      calcStore_ap = calcMinMax(calcStore_ap, nIdxCol); // Min/Max-Werte.

      return(calcStore_ap);
   }

	
   /** Berechnet aus der uebergebenen Arbeit 3 neue Messgroessen.
    * Naemlich Wirkleistung, Wirkenergie (+) und Arbeit absolut.
    * @param calcStore_ap Objekt, in dem die berechneten Daten uebergeben werden.
    * @param dblArrProf_ap Arbeitsprofil.
    * @param dblRollOver_ap RollOver Wert der Arbeit.
    * @param nMP_ap Zeitintervall MessPeriode
    * @param nMess_ap Index des Arbeits-Messwerts
    * @return Objekt, in dem die Rechenwerte hinzugefuegt wurden.
   */
   
    
   private static EPROF_CalcStore calcByEnergy_Abs( EPROF_CalcStore calcStore_ap
                                                  , double dblArrProf_ap[][]
                                                  , double dblRollOver_ap
                                                  , int nMP_ap
                                                  , int nMess_ap
                                                  ) throws Exception
   {
      boolean bAddRollOverVal = false;
      float fEnergy_Old      = 0.f;
      float fEnergy_Comp     = 0.f;
      // Periods per hour: with 15-minute periods the factor is 4, so an energy step of 0.5 between
      // two rows gives a power of 2. A period length of 0 makes the factor infinite.
      float fFactorMP        = 60.f / nMP_ap;

      for(int i=0; i<dblArrProf_ap[nMess_ap].length; i++)
      {
         int nIdxCol = nMess_ap*3+1; // Wirkenergie (+).
         float fEnergie = (float)dblArrProf_ap[nMess_ap][i];

         // The drop test compares raw readings. Once one reading is below its predecessor, the
         // rollover value is added to that row and to every later one, so a profile may wrap only
         // once. A second drop ends in 0096. So does a first drop that stays below the previous
         // value even after the rollover is added. Example with rollover 100000: readings 99990
         // and 5 become 99990 and 100005.
         if(i!=0)
            if(fEnergie < (float)dblArrProf_ap[nMess_ap][i-1])
               bAddRollOverVal = true;

         if(bAddRollOverVal)
            fEnergie += (float)dblRollOver_ap;

         if(i==0)
            fEnergy_Old = fEnergie;
         else
         {
            if(fEnergie < fEnergy_Old)
               throw new EPROF_Exception("0096_EPROF_MDATA_CBEA_EDIS_OBIS");
            fEnergy_Old = fEnergie;
         }

         // Columns +0 and +2 are derived from this stored, rounded value, so it has to be written
         // before they are computed.
         calcStore_ap.dbl2ArrMathProf[nIdxCol][i] = Double.parseDouble(Float.toString(fEnergie));

         nIdxCol = nMess_ap*3+0; // Wirkleistung.
         int nIdxCol_Tmp = nMess_ap*3+1; // Wirkenergie (+).
         float fPower = 0.f;
         // An der ersten Stelle gibt es keinen Vorgaengerwert.
         if(i!=0)
         {
            fPower = (float)((calcStore_ap.dbl2ArrMathProf[nIdxCol_Tmp][i] - calcStore_ap.dbl2ArrMathProf[nIdxCol_Tmp][i-1]) * fFactorMP);
         }

         else
            calcStore_ap.bDontUseIdx0[nIdxCol] = true;

         calcStore_ap.dbl2ArrMathProf[nIdxCol][i] = Double.parseDouble(Float.toString(fPower));

         nIdxCol = nMess_ap*3+2; // Arbeit, absolut.
         nIdxCol_Tmp = nMess_ap*3+1; // Wirkenergie (+).

         if(i!=0)
            fEnergie = (float)(calcStore_ap.dbl2ArrMathProf[nIdxCol_Tmp][i] - calcStore_ap.dbl2ArrMathProf[nIdxCol_Tmp][i-1]);
         else
         {
            fEnergie = 0.f;
            calcStore_ap.bDontUseIdx0[nIdxCol] = true;
         }


         calcStore_ap.dbl2ArrMathProf[nIdxCol][i] = Double.parseDouble(Float.toString(fEnergie));

      }

      int nIdxCol = nMess_ap*3+0; // Min/Max-Werte.
      calcStore_ap = calcMinMax(calcStore_ap, nIdxCol); // Min/Max-Werte.


      nIdxCol = nMess_ap*3+1; // Min/Max-Werte.
      calcStore_ap = calcMinMax(calcStore_ap, nIdxCol); // Min/Max-Werte.
      
         
      nIdxCol = nMess_ap*3+2; // Min/Max-Werte.
      calcStore_ap = calcMinMax(calcStore_ap, nIdxCol); // Min/Max-Werte.

      return(calcStore_ap);
   }


  /* Berechnet aus der uebergebenen Wirkenergie 3 neue Messgroessen.
   * Naemlich Wirkleistung, Wirkenergie (+) und Arbeit absolut.
   * @param calcStore_ap Objekt, in dem die berechneten Daten uebergeben werden.
   * @param dblArrProf_ap Arbeitsprofil.
   * @param dblRollOver_ap RollOver Wert der Arbeit.
   * @param nMP_ap Zeitintervall MessPeriode
   * @param nMess_ap Index des Arbeits-Messwerts
   * @return Objekt, in dem die Rechenwerte hinzugefuegt wurden.
  */
   

   private static EPROF_CalcStore calcByEnergy_Rel( EPROF_CalcStore calcStore_ap
                                                  , double dblArrProf_ap[][]
                                                  , double dblRollOver_ap
                                                  , int nMP_ap
                                                  , int nMess_ap
                                                  ) 
   {
   	// Input rows are per-period energies. Column +2 keeps them unchanged and column +0 scales them
   	// by periods per hour (15 minutes: 0.5 gives 2). Column +1 adds them up.
   	float fFactorMP = 60.f / nMP_ap;
   	
   	for(int i = 0; i < dblArrProf_ap[nMess_ap].length; i++)
   	{
   	   int nIdxCol = nMess_ap*3+2; // Arbeit, absolut. 			
  	   calcStore_ap.dbl2ArrMathProf[nIdxCol][i] = dblArrProf_ap[nMess_ap][i];
      
  	   nIdxCol = nMess_ap*3+0; // Wirkleistung.
  	   float fPower = (float)dblArrProf_ap[nMess_ap][i] * fFactorMP; // Leistung * Faktor
  	   calcStore_ap.dbl2ArrMathProf[nIdxCol][i] = Double.parseDouble(Float.toString(fPower));
  	   
  	   nIdxCol = nMess_ap *3+1; // Wirkenergie (+).
  	   float fEnergie = (float)dblArrProf_ap[nMess_ap][i];
  	   
  	   // The running sum reads the previous stored, already rounded value.
  	   if(i != 0)
  	   	fEnergie += (float)calcStore_ap.dbl2ArrMathProf[nIdxCol][i-1];
  	   
  	   calcStore_ap.dbl2ArrMathProf[nIdxCol][i] = Double.parseDouble(Float.toString(fEnergie));
  	}

      int nIdxCol = nMess_ap*3+0; // Min/Max-Werte.
      calcStore_ap = calcMinMax(calcStore_ap, nIdxCol); // Min/Max-Werte.         
      
      nIdxCol = nMess_ap*3+1; // Min/Max-Werte.
      calcStore_ap = calcMinMax(calcStore_ap, nIdxCol); // Min/Max-Werte.         
      
      nIdxCol = nMess_ap*3+2; // Min/Max-Werte.
      calcStore_ap = calcMinMax(calcStore_ap, nIdxCol); // Min/Max-Werte.         
         
      return(calcStore_ap);
   
   }
   
   
   
   /* Es werden die Max - und Min - Werte gesucht.
    * @param  calcStore_ap Objekt, in dem die MinMax Werte uebergeben werden.
    * @param  nIdxCol_ap Index der Spalte, in der die MinMax-Werte gesucht werden.
    * @return Objekt mit MAX- und MIN-Werten.   
   */
   
   
   private static EPROF_CalcStore calcMinMax(EPROF_CalcStore calcStore_ap, int nIdxCol_ap)
   {
      // Max starts at -1, so it stays -1 if every used value is below that. An empty column, or
      // one whose only row is skipped, keeps min at Double.MAX_VALUE and max at -1.
      calcStore_ap.dblArrMinVal[nIdxCol_ap] = Double.MAX_VALUE;         
      calcStore_ap.dblArrMaxVal[nIdxCol_ap] = -1.;
                  
      for(int i=0; i < calcStore_ap.dbl2ArrMathProf[nIdxCol_ap].length; i++)
      {  	
         // Row 0 is skipped only for columns flagged by calcByEnergy_Abs.
         if(!(   i==0
              && calcStore_ap.bDontUseIdx0[nIdxCol_ap]
             )
           )
         {
            if(calcStore_ap.dbl2ArrMathProf[nIdxCol_ap][i] > calcStore_ap.dblArrMaxVal[nIdxCol_ap])
               calcStore_ap.dblArrMaxVal[nIdxCol_ap] = calcStore_ap.dbl2ArrMathProf[nIdxCol_ap][i];

            if(calcStore_ap.dbl2ArrMathProf[nIdxCol_ap][i] < calcStore_ap.dblArrMinVal[nIdxCol_ap])
               calcStore_ap.dblArrMinVal[nIdxCol_ap] = calcStore_ap.dbl2ArrMathProf[nIdxCol_ap][i];
         }
      }
      
      return(calcStore_ap); 
   }   
   
}
