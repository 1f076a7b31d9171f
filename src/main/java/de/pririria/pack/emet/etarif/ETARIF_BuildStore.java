package de.pririria.pack.emet.etarif;

import de.pririria.pack.eca.ECA_Tools;
import de.pririria.pack.emet.eacal.EACAL_Cross;
import de.pririria.pack.emet.eacal.EACAL_Cross_Element;
import de.pririria.pack.emet.eacal.EACAL_MT_P;
import de.pririria.pack.emet.eacal.EACAL_State;
import de.pririria.pack.emet.eacal.EACAL_StateTools;
import de.pririria.pack.emet.eacal.EACAL_Store;
import de.pririria.pack.emet.ecosem.ECOSEM_Cumulate;
import de.pririria.pack.emet.ecosem.ECOSEM_Data;
import de.pririria.pack.emet.ecosem.ECOSEM_DemandRegister;
import de.pririria.pack.emet.ecosem.ECOSEM_Finals;
import de.pririria.pack.emet.ecosem.ECOSEM_LogName;
import de.pririria.pack.emet.ecosem.ECOSEM_Object;
import de.pririria.pack.emet.ecosem.ECOSEM_Register;
import de.pririria.pack.emet.ecosem.ECOSEM_ScalerUnit;
import de.pririria.pack.emet.ecosem.ECOSEM_Tools;
import de.pririria.pack.emet.ecosem.ECOSEM_ValScalUnit;
import de.pririria.pack.emet.eprof.EPROF_CalcStore;
import de.pririria.pack.emet.eprof.EPROF_MathData;
import de.pririria.pack.emet.eprof.EPROF_Store;

import java.util.Vector;

/**
 * Erstellt den ETARIF_Store aus ECAL- und EPROF-Daten.
 */

public class ETARIF_BuildStore
{
  public final static int N_TARIF_NOTSET = -1;

  public final static boolean B_WITH_COSEMREGS = true;
  public final static boolean B_NO_COSEMREGS   = false;
  
  /**
   * Setzt die uebergebenen Stores in einen ETARIF_Store um
   * @param eacalStore_ap ECAL-Daten
   * @param eprofStore_ap EPROF-Daten
   * @param bWithCosemRegs_ap Flag, ob COSEM-Objekte eingetragen werden sollen (B_WITH_COSEMREGS)
   *                          oder nicht (B_NO_COSEMREGS)
   * @return Store mit den Tarifen
   */

  public static ETARIF_Store convertProfToTarifStorage(
    EACAL_Store eacalStore_ap,
    EPROF_Store eprofStore_ap,
    long lStartZst_ap,
    long lEndZst_ap,
    boolean bWithCosemRegs_ap
  )
    throws ETARIF_Exception
  {
    long lStartSu    = -1;
    long lEndSu      = -1;
    long lStartProf  = -1;
    long lEndProf    = -1;

    if( eacalStore_ap == null)
      throw new ETARIF_Exception( "0001_T_BLDSTRE_CPTS_NO_SU");
    if( eprofStore_ap == null)
      throw new ETARIF_Exception( "0002_T_BLDSTRE_CPTS_NO_LP");

    ETARIF_Store etarifStore = new ETARIF_Store();

    // Pruefen, ob alle Werte in Ordnung sind
    // Start- und Endzeit des Profils, der Su-Daten, der Abrechnung

    lStartProf = eprofStore_ap.lZstStart;
    lEndProf   = eprofStore_ap.lZstEnd;

    // -1 marks an unset time. Both profile times are required and start <= end, so a single-point
    // profile passes.
    if( ((-1) == lStartProf) || ((-1) == lEndProf ) || (lStartProf > lEndProf ))
      throw new ETARIF_Exception( "0004_T_BLDSTRE_CPTS_PROFTIME_FAIL");

    lStartSu     = eacalStore_ap.lSuStart;
    lEndSu       = eacalStore_ap.lSuStop;

    // Checked only when both switching-program times are set; start must then be strictly before
    // end.
    if( ((-1) != lStartSu ) && ((-1) != lEndSu ) && (lStartSu >= lEndSu ))
      throw new ETARIF_Exception( "0005_T_BLDSTRE_CPTS_SUTIME_FAIL");

    // With both times unset, the range defaults to 1 January 00:00:00 of the profile's start year
    // up to the profile end. With only one set, no default is applied.
    if( ((-1) == lStartSu) && ((-1) == lEndSu))
    {
      lStartSu = ECA_Tools.getDate( 1, 1, ECA_Tools.getYear( lStartProf), 0, 0, 0);
      lEndSu   = lEndProf;
    }

    // Pruefe die Start- und Endzeit der Abrechnung

    if( ((-1) == lStartZst_ap) || ((-1) == lEndZst_ap ))
      throw new ETARIF_Exception( "0003_T_BLDSTRE_CPTS_BILLTIME_FAIL");
    if( lStartZst_ap >= lEndZst_ap )
      throw new ETARIF_Exception( "0003_T_BLDSTRE_CPTS_BILLTIME_FAIL");
    // The billing interval must lie inside both the profile and the switching-program range; its
    // start and end may touch the borders.
    if(! (( lStartZst_ap >= lStartProf ) && ( lStartZst_ap >= lStartSu )) ||
          (( lEndZst_ap > lEndProf ) || ( lEndZst_ap > lEndSu ))          )
      throw new ETARIF_Exception( "0006_T_BLDSTRE_CPTS_BILLTIME_NOTINBORDERS");

    try {

      if( eacalStore_ap.isTimeTarifs() )
        etarifStore = convertProfToTarifs_Time( etarifStore, eacalStore_ap, eprofStore_ap);

      if( eacalStore_ap.isAmountTarifs() )
        etarifStore = convertProfToTarifs_Amount( etarifStore, eacalStore_ap, eprofStore_ap, eacalStore_ap.nRatioCT, eacalStore_ap.nRatioVT );

      // Order matters. This step reads the time tariff arrays and the MT store built above.
      // getStartCosemRegs reads the cross store built here, and fillCosemRegs fills the objects
      // getStartCosemRegs creates.
      etarifStore = convertProfToTarifs_Register( etarifStore, eacalStore_ap, eprofStore_ap, lStartZst_ap, lEndZst_ap );

      if( bWithCosemRegs_ap == B_WITH_COSEMREGS )
      {
        etarifStore = getStartCosemRegs( eacalStore_ap, eprofStore_ap, etarifStore, eprofStore_ap.nObis_A, eprofStore_ap.nObis_B );
        etarifStore = fillCosemRegs( etarifStore, eprofStore_ap, lStartZst_ap, lEndZst_ap, eprofStore_ap.nObis_A, eprofStore_ap.nObis_B, eacalStore_ap.nRatioCT, eacalStore_ap.nRatioVT );
      }
      return etarifStore;

    } catch (Exception e ) {   e.printStackTrace();
      throw new ETARIF_Exception( "0010_T_BLDSTRE_CPTS_ERROR", e.toString() );   }

    //... nie erreichbar
  }

  //.........................................................................
  // - Private Methoden
  //.........................................................................

  /**
   * Erstellt ein ECOSEM_Data-Array mit den Register- und Demand-Reg.
   */

  private static ETARIF_Store getStartCosemRegs(
    EACAL_Store eacalStore_ap,
    EPROF_Store eprofStore_ap,
    ETARIF_Store etarifStore_ap,
    int nObis_A_ap,
    int nObis_B_ap )
    throws ETARIF_Exception
  {
    EACAL_State eacalState                  = null;
    ECOSEM_LogName ecosemLogName            = null;
    ECOSEM_ValScalUnit ecosemValScalUnit    = null;
    ECOSEM_Object ecosemObject              = null;
    ECOSEM_Register ecosemRegister          = null;
    ECOSEM_DemandRegister ecosemDemandRegister = null;

    int nField_A                            = 0;
    int nField_B                            = 0;
    int nCompField_A                        = 0;
    int nCompField_B                        = 0;

    String strUnit_Tmp                      = null;
    ETARIF_Cross_Store etarifCrossStore     = null;

    try {

      if( etarifStore_ap.vecCosemObj == null )
        etarifStore_ap.vecCosemObj = new Vector();

      etarifCrossStore = etarifStore_ap.tarifKtxt.etarifCrossStore;

      // Registers with D = 8 are created for groups C = 1 to 9 present in the cross store, one per
      // rate number E, each starting at 0.0.
      if( etarifCrossStore.isMessart( 8 ))
      {
        for( int nIdxMgr = 1; nIdxMgr < 10; nIdxMgr++ )
        {
          if( etarifCrossStore.isMessgr( 8, nIdxMgr ))
          {
            int nArrRts[] = etarifCrossStore.getRtNumbers( 8, nIdxMgr );
            if( nArrRts != null )
            {

              for( int nCntRts = 0; nCntRts < nArrRts.length; nCntRts++ )
              {
                // Erzeuge das COSEM-Objekt und trage es ein
                // Suche das Profil: eprofStore_ap.strArrEDIS[], eprofStore_ap.strArrUnit[]

                // Suche die passende Messgroesse im Profil
                int nCountMess;
                // Takes the first profile column whose C equals the group. Its logical name serves
                // as the template and its unit is converted below, so a column with that C must
                // exist.
                for( nCountMess = 0; nCountMess < eprofStore_ap.nCountMes; nCountMess++ )
                {
                  ecosemLogName = new ECOSEM_LogName( eprofStore_ap.strArrEDIS[ nCountMess ] );
                  if( ecosemLogName.get_C() == nIdxMgr )
                    break;
                }
                // wenn A oder B auf 0 steht, nimm nObis_A_ap oder nObis_B_ap
                if( ecosemLogName.get_A() == 0 )
                  if( nObis_A_ap != 0 )
                    ecosemLogName.set_A( nObis_A_ap );
                if( ecosemLogName.get_B() == 0 )
                  if( nObis_B_ap != 0 )
                    ecosemLogName.set_B( nObis_B_ap );

                ecosemLogName.set_D( 8 ); 
                ecosemLogName.set_E( nArrRts[ nCntRts ] ); 

                // Einheit aendern
                strUnit_Tmp = ECOSEM_Tools.changeElUnit( eprofStore_ap.strArrUnit[ nCountMess ], 8 );

                // Erzeuge den ValueScaler

                ecosemValScalUnit = new ECOSEM_ValScalUnit( 0.0, strUnit_Tmp );

                // Jetzt alles mal eintragen
                ecosemRegister = new ECOSEM_Register(
                  ecosemLogName.getByteArray(),
                  ecosemValScalUnit.getValue(),
                  ecosemValScalUnit.getScalerUnit()
                );

                etarifStore_ap.vecCosemObj.addElement( ecosemRegister );

              }
            }
          }
        }
      }

      // Each rate number here yields three demand registers, under D = 6, 16 and 26.
      if( etarifCrossStore.isMessart( 6 ))
      {
        for( int nIdxMgr = 1; nIdxMgr < 10; nIdxMgr++ )
        {
          if( etarifCrossStore.isMessgr( 6, nIdxMgr ))
          {
            int nArrRts[] = etarifCrossStore.getRtNumbers( 6, nIdxMgr );
            if( nArrRts != null )
            {

              for( int nCntRts = 0; nCntRts < nArrRts.length; nCntRts++ )
              {
                // Erzeuge das COSEM-Objekt und trage es ein
                // Suche das Profil: eprofStore_ap.strArrEDIS[], eprofStore_ap.strArrUnit[]

                // Suche die passende Messgroesse im Profil
                int nCountMess;
                for( nCountMess = 0; nCountMess < eprofStore_ap.nCountMes; nCountMess++ )
                {
                  ecosemLogName = new ECOSEM_LogName( eprofStore_ap.strArrEDIS[ nCountMess ] );
                  if( ecosemLogName.get_C() == nIdxMgr )
                    break;
                }
                // wenn A oder B auf 0 steht, nimm nObis_A_ap oder nObis_B_ap
                if( ecosemLogName.get_A() == 0 )
                  if( nObis_A_ap != 0 )
                    ecosemLogName.set_A( nObis_A_ap );
                if( ecosemLogName.get_B() == 0 )
                  if( nObis_B_ap != 0 )
                    ecosemLogName.set_B( nObis_B_ap );

                ecosemLogName.set_D( 6 );
                ecosemLogName.set_E( nArrRts[ nCntRts ] );
                
                // Einheit aendern
                strUnit_Tmp = ECOSEM_Tools.changeElUnit( eprofStore_ap.strArrUnit[ nCountMess ], 6 );

                // Erzeuge den ValueScaler

                ecosemValScalUnit = new ECOSEM_ValScalUnit( 0.0, strUnit_Tmp );

                // Jetzt alles mal eintragen
                ecosemDemandRegister = new ECOSEM_DemandRegister(
                  ecosemLogName.getByteArray(),
                  ecosemValScalUnit.getValue(),
                  ecosemValScalUnit.getScalerUnit(),
                  -1L,
                  eprofStore_ap.nMinutesPeriodLength * 60
                );

                // The period length is passed in seconds, so 15 minutes becomes 900.
                etarifStore_ap.vecCosemObj.addElement( ecosemDemandRegister );

                // Jetzt alles noch einmal mit D = 16 (und 26) als ScalerUnits

                ecosemLogName.set_D( 16 );

                // Jetzt alles mal eintragen
                ecosemDemandRegister = new ECOSEM_DemandRegister(
                  ecosemLogName.getByteArray(),
                  ecosemValScalUnit.getValue(),
                  new ECOSEM_ScalerUnit( ecosemValScalUnit.getScalerUnit().nScaler, ecosemValScalUnit.getScalerUnit().nUnit ),
                  -1L,
                  eprofStore_ap.nMinutesPeriodLength * 60
                );

                etarifStore_ap.vecCosemObj.addElement( ecosemDemandRegister );

                // The same logical name instance is reused with only D changed. Each copy gets its
                // own ECOSEM_ScalerUnit built from the same scaler and unit.
                ecosemLogName.set_D( 26 );

                // Jetzt alles mal eintragen
                ecosemDemandRegister = new ECOSEM_DemandRegister(
                  ecosemLogName.getByteArray(),
                  ecosemValScalUnit.getValue(),
                  new ECOSEM_ScalerUnit( ecosemValScalUnit.getScalerUnit().nScaler, ecosemValScalUnit.getScalerUnit().nUnit ),
                  -1L,
                  eprofStore_ap.nMinutesPeriodLength * 60
                );

                etarifStore_ap.vecCosemObj.addElement( ecosemDemandRegister );

              }

            }
          }
        }
      }

      // Wenn alles fertig ist, pruefe, ob A- und B-Feld des Logical Names
      // bei allen COSEM-Objekten im Vektor gleich sind; sonst werden fuer
      // das Registerperioden-Objekt A und B auf 0 gesetzt

      if( etarifStore_ap.vecCosemObj.size() > 0 )
      {
        // A and B are passed to the register-period object only if every register shares them; one
        // difference sets both to 0, while the registers keep their own. The object is appended
        // last, and only when at least one register exists.
        boolean bABnotEqual = false;
        for( int i = 0; i < etarifStore_ap.vecCosemObj.size(); i++ )
        {
          ecosemObject = (ECOSEM_Object)etarifStore_ap.vecCosemObj.elementAt( i );
          ecosemLogName = new ECOSEM_LogName( ecosemObject.getLogicalName() );
          nField_A      = ecosemLogName.get_A();
          nField_B      = ecosemLogName.get_B();


          if( i == 0 )
          {
            nCompField_A = nField_A;
            nCompField_B = nField_B;
          }
          else
          {
            if((nField_A != nCompField_A) || (nField_B != nCompField_B) )
            {
              bABnotEqual = true;
              break;
            }
            else
              bABnotEqual = false;
          }
        }

        if(bABnotEqual)
        {
          nField_A = 0;
          nField_B = 0;
        }

        // Zeitintervall einsetzen !!!
        // Einfach anhaengen

        etarifStore_ap.vecCosemObj.addElement( getCosObj_RegPeriod( eprofStore_ap.nMinutesPeriodLength, nField_A, nField_B ));
      }
      return etarifStore_ap;
    }
    catch( Exception e )
    {
      throw new ETARIF_Exception( "0007_T_BLDSTRE_GSCR_ERROR", e.toString() );
    }
  }

  /**
   * Erstellt aus EACAL_Store und EPROF_Store den ETARIF_Cross_Store fuer die
   * Messperioden innerhalb eines Intervalls und traegt ihn in den ETARIF_Store ein.
   * Tarife werden als int-Wert eingetragen !!
   * @param eacalStore_ap EACAL_Store
   * @param eprofStore_ap EPROF_Store
   * @param lZstStart_ap     Startzeitpunkt (exklusive) fuer die Erstellung
   * @param lZstEnd_ap       Endzeitpunkt (inklusive) fuer die Erstellung
   * @return ETARIF_Store
   */

  private static ETARIF_Store convertProfToTarifs_Register(
    ETARIF_Store etarifStore_ap,
    EACAL_Store eacalStore_ap,
    EPROF_Store eprofStore_ap,
    long lZstStart_ap,
    long lZstEnd_ap )
    throws Exception
  {
    ETARIF_Cross_Store etarifCrossStore = null;
    int [] nArrZT_E                 = (int[])null;
    int [] nArrZT_M                 = (int[])null;
    ETARIF_MT_Store etarifMtStore   = null;
    ECOSEM_LogName ecosemLogName    = null;

    try {
    // Trage alle Tarife ein
      // Trage die Zeitzonentarife ein

      nArrZT_E      =  etarifStore_ap.tarifKtxt.nArrTarif_E;
      // These may be null without time tariffs, and storeRtFromMp then treats them as none.
      nArrZT_M      =  etarifStore_ap.tarifKtxt.nArrTarif_P;
      etarifMtStore = etarifStore_ap.tarifKtxt.etarifMtStore;

      // Column 0 of vecProfile holds the period timestamps; the cross store gets one slot per
      // profile row.
      long[] lArrZstMp  = (long[])eprofStore_ap.vecProfile.elementAt( 0 );
      int nObis_C     = 0;

      // Initialisiere den Rt-Store mit der Laenge des Profils
      // Die Laenge ist gleich der Anzahl der Profilzeilen

      int nLenProf = lArrZstMp.length;
      etarifCrossStore = new ETARIF_Cross_Store( nLenProf );  // Initialisiere den Tabellenspeicher

      etarifMtStore = etarifStore_ap.tarifKtxt.etarifMtStore;

      // Nur die Messperioden im Intervall Startzeit bis Endzeit werden eingetragen

      etarifCrossStore = setRtStoreStartCond( etarifCrossStore, eacalStore_ap.ptrCross, eacalStore_ap.ptrMT, eprofStore_ap );

      // Only rows with stamp > start and <= end are marked, each for every profile column's C.
      // Rows must already be set up by setRtStoreStartCond.
      for( int nIdxMp = 0; nIdxMp < nLenProf; nIdxMp++  )
      {
        // Immer ueberpruefen, ob wir innerhalb des Intervalls liegen
        if(( lArrZstMp[ nIdxMp ] > lZstStart_ap ) && ( lArrZstMp[ nIdxMp ] <= lZstEnd_ap ))
        {
          for(int nIdxMgr = 0; nIdxMgr < eprofStore_ap.strArrEDIS.length; nIdxMgr++ )
          {
            ecosemLogName = new ECOSEM_LogName( eprofStore_ap.strArrEDIS[ nIdxMgr ] );
            nObis_C = ecosemLogName.get_C();

            etarifCrossStore = storeRtFromMp( etarifCrossStore, nIdxMp, nObis_C, etarifMtStore, nArrZT_E, nArrZT_M, eacalStore_ap.ptrCross );
          }
        }
      }
      // The new cross store replaces any earlier one in tarifKtxt.
      etarifStore_ap.tarifKtxt.etarifCrossStore = etarifCrossStore;
      return etarifStore_ap;
    }
    catch( Exception e )
    {
      System.out.println(" ************* Fehler in convertProfToTarifs_Register *************");
      e.printStackTrace();
      throw e;
    }
  }

  /**
   * Allokiere bei ETARIF_Cross_Store die Bereiche, in denen Mess-Register zu fuellen sind
   */

  private static ETARIF_Cross_Store setRtStoreStartCond(
    ETARIF_Cross_Store etarifCrossStore_ap,
    EACAL_Cross[] eacalCrossArr_ap,
    EACAL_MT_P[] eacalMtArr_ap,
    EPROF_Store eprofStore_ap )
    throws Exception
  {
    EACAL_Cross_Element eacalCrossElem = null;
    EACAL_MT_P eacalMt = null;
    ECOSEM_LogName ecosemLogName = null;
    int nObis_C = -1;
    int nMgr = -1;

    for( int nIdxCross = 0; nIdxCross < eacalCrossArr_ap.length; nIdxCross++ )
    {
      for( int nIdxCrossEl = 0; nIdxCrossEl < eacalCrossArr_ap[ nIdxCross ].eacalCrossElementArr.length; nIdxCrossEl++ )
      {
        eacalCrossElem = eacalCrossArr_ap[ nIdxCross ].eacalCrossElementArr[ nIdxCrossEl ];

        // Bereite immer schon mal das Mess-Gruppen-Feld vor
        nMgr = -1;
        // nMgr is the measurement group of the MT program numbered like the element's amount
        // tariff. It stays -1 when there is none or ptrMT is null. The amount branches below act
        // only for profile columns whose C equals nMgr.
        if( eacalMtArr_ap != null )
        {
          for( int nIdxMt = 0; nIdxMt < eacalMtArr_ap.length; nIdxMt++ )
          {
            eacalMt = eacalMtArr_ap[ nIdxMt ];
            if( eacalMt.nMTP_PrgNr == eacalCrossElem.nTarif_Amount )
            {
              nMgr = eacalMt.mtpElement.nIdxMessGr;
              break;
            }
          }
        }

        for(int nIdxMgr = 0; nIdxMgr < eprofStore_ap.strArrEDIS.length; nIdxMgr++ )
        {
          try {
            ecosemLogName = new ECOSEM_LogName( eprofStore_ap.strArrEDIS[ nIdxMgr ] );
          } catch( Exception e )
          { throw new ETARIF_Exception( "0016_T_BLDSTRE_SRSSC_ERROR", e.toString() ); }
          // Cases per element: time plus amount tariff (D = 8 for the E side, D = 6 for the M
          // side), amount only (both), time only. The time-only case uses each profile column's
          // own C instead of nMgr. The calls with true are made for the rows they set up; the
          // returned arrays are not used.
          nObis_C = ecosemLogName.get_C();

          // Pruefe, ob die Messgruppe in ETARIF_Cross_Element eingetragen wurde
          // Arbeit
          if(( -1 != eacalCrossElem.nTarif_Time_E ) && ( -1 != eacalCrossElem.nTarif_Amount ))
            if( nObis_C == nMgr )
              etarifCrossStore_ap.getRtArray( 8, nMgr, eacalCrossElem.nTarif_Target, true );

          // Leistung
          if(( -1 != eacalCrossElem.nTarif_Time_M ) && ( -1 != eacalCrossElem.nTarif_Amount ))
            if( nObis_C == nMgr )
              etarifCrossStore_ap.getRtArray( 6, nMgr, eacalCrossElem.nTarif_Target, true );

          // Mtarif (Arbeit und Leistung in eine Messgruppe)
          if(( -1 == eacalCrossElem.nTarif_Time_E ) && ( -1 == eacalCrossElem.nTarif_Time_M ))
            if(( -1 != eacalCrossElem.nTarif_Amount ) && nObis_C == nMgr )
            {
              etarifCrossStore_ap.getRtArray( 8, nMgr, eacalCrossElem.nTarif_Target, true );
              etarifCrossStore_ap.getRtArray( 6, nMgr, eacalCrossElem.nTarif_Target, true );
            }

          // Arbeit, reiner Zeittarif ohne Amount -> Hier: nObis_C statt nMgr
          if( -1 != eacalCrossElem.nTarif_Time_E )
            if( -1 == eacalCrossElem.nTarif_Amount )
              etarifCrossStore_ap.getRtArray( 8, nObis_C, eacalCrossElem.nTarif_Target, true );

          // Leistung, reiner Zeittarif ohne Amount
          if( -1 != eacalCrossElem.nTarif_Time_M )
            if( -1 == eacalCrossElem.nTarif_Amount )
              etarifCrossStore_ap.getRtArray( 6, nObis_C, eacalCrossElem.nTarif_Target, true );
        }

      }
    }

    return etarifCrossStore_ap;
  }

  /**
   * Ueberprueft die Zuordnungen zwischen Profil, EACAL_Cross und Tarifen.
   * Setzt in etarifCrossStore_ap die Messperioden, bei denen man die entsprechenden
   * Messregister fuellen muss
   */

  private static ETARIF_Cross_Store storeRtFromMp(
    ETARIF_Cross_Store  etarifCrossStore_ap,
    int                 nIdxMp_ap,
    int                 nMgr_ap,            // Mgr == Obis_C
    ETARIF_MT_Store     etarifMtStore_ap,    // null, wenn keine Mtarife vorhanden
    int[]               nArrZt_E_ap,          // null, wenn keine Zeittarife vorhanden
    int[]               nArrZt_M_ap,
    EACAL_Cross[]       eacalCrossArr_ap
  )
  {
    // Messperioden holen

    int nTarif_ZT_E = N_TARIF_NOTSET;
    int nTarif_ZT_M = N_TARIF_NOTSET;
    int nTarif_MT   = N_TARIF_NOTSET;

    int[] nArrTarif_MT = (int[])null;
    EACAL_Cross_Element eacalCrossElem = null;

    int nTarif_ZT_inCross = N_TARIF_NOTSET;

    // A missing time tariff array yields N_TARIF_NOTSET, which never equals an element tariff that
    // is set, so the time cases below cannot match.
    if( nArrZt_E_ap != null )
      nTarif_ZT_E = nArrZt_E_ap[ nIdxMp_ap ];
    else
      nTarif_ZT_E = N_TARIF_NOTSET;

    if( nArrZt_M_ap != null )
      nTarif_ZT_M = nArrZt_M_ap[ nIdxMp_ap ];
    else
      nTarif_ZT_M = N_TARIF_NOTSET;

    // nArrTarif_MT lists the MT programs active for this group and period; it is null without an
    // MT store.
    if( etarifMtStore_ap != null )
      nArrTarif_MT = etarifMtStore_ap.getMtNumbersByMp( nMgr_ap, nIdxMp_ap );
    else
      nArrTarif_MT = (int[])null;

    // Ueberpruefe, ob der aktuelle Tarif einer ist, fuer den Daten in der aktuellen
    // Mp stehen

    if((N_TARIF_NOTSET != nTarif_ZT_E ) || (N_TARIF_NOTSET != nTarif_ZT_M ) || ( nArrTarif_MT != null ))
    {
      // Reached only when the period has a time tariff or active MT programs; otherwise nothing is
      // marked.
      for( int nIdxCross = 0; nIdxCross < eacalCrossArr_ap.length; nIdxCross++ )
      {
        for( int nIdxCrossEl = 0; nIdxCrossEl < eacalCrossArr_ap[ nIdxCross].eacalCrossElementArr.length; nIdxCrossEl++ )
        {
          eacalCrossElem = eacalCrossArr_ap[ nIdxCross ].eacalCrossElementArr[ nIdxCrossEl ];

          // Arbeit, MZT
          if(( eacalCrossElem.nTarif_Time_E != N_TARIF_NOTSET ) && (eacalCrossElem.nTarif_Amount != N_TARIF_NOTSET ))
            if( eacalCrossElem.nTarif_Time_E == nTarif_ZT_E )
            {
              // Time plus amount: both the period's time tariff and one of the active MT programs
              // must match the element.
              if( nArrTarif_MT != null )
              {
                for( int nIdxMTinMgr = 0; nIdxMTinMgr < nArrTarif_MT.length; nIdxMTinMgr++ )
                  if( eacalCrossElem.nTarif_Amount == nArrTarif_MT[ nIdxMTinMgr ] )
                    etarifCrossStore_ap.setRt( 8, nMgr_ap, eacalCrossElem.nTarif_Target, nIdxMp_ap );
              }
            }
          // Leistung (M)
          if(( eacalCrossElem.nTarif_Time_M != N_TARIF_NOTSET ) && (eacalCrossElem.nTarif_Amount != N_TARIF_NOTSET ))
            if( eacalCrossElem.nTarif_Time_M == nTarif_ZT_M )
            {
              if( nArrTarif_MT != null )
              {
                for( int nIdxMTinMgr = 0; nIdxMTinMgr < nArrTarif_MT.length; nIdxMTinMgr++ )
                  if( eacalCrossElem.nTarif_Amount == nArrTarif_MT[ nIdxMTinMgr ] )
                    etarifCrossStore_ap.setRt( 6, nMgr_ap, eacalCrossElem.nTarif_Target, nIdxMp_ap );
              }
            }

          // Mtarif (Arbeit und Leistung in eine Messgruppe)
          if(( N_TARIF_NOTSET == eacalCrossElem.nTarif_Time_E ) && ( N_TARIF_NOTSET == eacalCrossElem.nTarif_Time_M ))
            if(( N_TARIF_NOTSET != eacalCrossElem.nTarif_Amount ))
              if( nArrTarif_MT != null )
              {
                // Amount only: an active MT program must match, and energy and demand are marked
                // alike.
                for( int nIdxMTinMgr = 0; nIdxMTinMgr < nArrTarif_MT.length; nIdxMTinMgr++ )
                  if( eacalCrossElem.nTarif_Amount == nArrTarif_MT[ nIdxMTinMgr ] )
                  {
                    etarifCrossStore_ap.setRt( 8, nMgr_ap, eacalCrossElem.nTarif_Target, nIdxMp_ap );
                    etarifCrossStore_ap.setRt( 6, nMgr_ap, eacalCrossElem.nTarif_Target, nIdxMp_ap );
                  }
              }

          // Arbeit, reines ZT ohne Amount
          if( eacalCrossElem.nTarif_Time_E != N_TARIF_NOTSET )
          {
            // Time only: just the period's time tariff must match.
            if( eacalCrossElem.nTarif_Amount == N_TARIF_NOTSET )
            {
              if( eacalCrossElem.nTarif_Time_E == nTarif_ZT_E )
                etarifCrossStore_ap.setRt( 8, nMgr_ap, eacalCrossElem.nTarif_Target, nIdxMp_ap );
            }
          }
          // Leistung (M), reines ZT ohne Amount
          if( eacalCrossElem.nTarif_Time_M != N_TARIF_NOTSET )
          {
            if( eacalCrossElem.nTarif_Amount == N_TARIF_NOTSET )
            {
              if( eacalCrossElem.nTarif_Time_M == nTarif_ZT_M )
              {
                etarifCrossStore_ap.setRt( 6, nMgr_ap, eacalCrossElem.nTarif_Target, nIdxMp_ap );
              }
            }
          }
        }
      }
    }


    return   etarifCrossStore_ap;
  }

  /**
   * Erstellt die Zeitzonentarif-Daten fuer einen ETARIF_Store und traegt diese
   * hinein.
   * @param eacalStore_ap ECAL-Store mit Originalgeraetedaten
   * @param etarifStore_ap ETARIF_Store
   * @param bNewCalc_ap true: Tarif- und KUM-Arrays neu anlegen und initialisieren
   * @param nIdxZstStart_ap   Startindex in eprofStore_ap, ab dem die Tarife eingetragen werden
   * @param nIdxZstEnd_ap     Endindex in eprofStore_ap, bis zu dem die Tarife eingetragen werden, inklusive
   *
   * Setzt zusaetzlich die KUM-Markierungen in ETARIF_Ktxt.
   */

  private static ETARIF_Store buildTimeTarifs(
    EACAL_Store eacalStore_ap,
    EPROF_Store eprofStore_ap,
    int nIdxZstStart_ap,
    int nIdxZstEnd_ap,
    ETARIF_Store etarifStore_ap,
    boolean bNewCalc_ap
    )
    throws ETARIF_Exception
  {
    boolean bStart              =  false;
    Vector vecEacalState        =  null;
    EACAL_State eacalState      =  null;
    EPROF_CalcStore eprofCalcStore = null;
    ECOSEM_LogName ecosemLogName    = null;

    int nIdxLp_Start                =  0;
    int nIdxLp_End                  =  0;
    int nIdxLp                      =  0;
    int nTarif_E                    =  0;
    int nTarif_P                    =  0;
    long lZstSu                     =  0;
    long lZstMp                     =  0;
    int nIdxSu_Start                =  0;
    boolean bTimeTarifSet           =  false;         // true wenn irgendwo 'nTarif' veraendert worden ist
    boolean bZstAreEqual;                            // true wenn lZstSu = lZstMp ist

    try {

      ETARIF_Ktxt tKtxt           = etarifStore_ap.tarifKtxt;
      long[] lArrZstMP            = (long[])eprofStore_ap.vecProfile.elementAt( 0 );   // Aus PROFIL

      // Suche schon mal den nIdxSu_Start in vecEacalState,
      // in dem der richtige Zeitzonentarif steht
     vecEacalState = tKtxt.vecStateSU;

      // The start is the state just before the first state at or after the segment's first
      // timestamp, i.e. the tariff already in force there. It is index 0 when even the first state
      // is not earlier, and the last state when no state reaches that timestamp. An empty state
      // vector makes elementAt(-1) fail below, which is reported as 0009.
      nIdxSu_Start                = vecEacalState.size() - 1;
      for( int i = 0; i < vecEacalState.size(); i++ )
      {
        eacalState = (EACAL_State)vecEacalState.elementAt( i );
        if( eacalState.getZst() >= lArrZstMP[ nIdxZstStart_ap ] )
        {
          if( i == 0 )
            // Am Anfang gibt es einen Tarifwechsel
            nIdxSu_Start = i;
          else
            // Nimm den Zeitzonentarif, der bis jetzt gueltig war
            nIdxSu_Start = i - 1;
          break;
        }
      }

      int nDataRows = ((long[])eprofStore_ap.vecProfile.elementAt( 0 )).length;

      // The arrays are created and reset only for the first segment. Later segments of a
      // clock-back split write into the same arrays, and rows covered by no segment keep
      // N_TARIF_NOTSET and false.
      if( bNewCalc_ap )
      {
        tKtxt.nArrTarif_E   = new int[ nDataRows ];
        tKtxt.nArrTarif_P   = new int[ nDataRows ];
        tKtxt.bArrKUM       = new boolean[ nDataRows ];

        // Initialisiere alle Bereiche mit dem Ungueltig-Wert
        for( int i = 0; i < nDataRows; i++ )
        {
          tKtxt.nArrTarif_E[ i ]  = N_TARIF_NOTSET;
          tKtxt.nArrTarif_P[ i ]  = N_TARIF_NOTSET;
          tKtxt.bArrKUM[ i ]      = false;
        }
      }

      nIdxLp_Start   = nIdxZstStart_ap;                               // Startindex im Profil
      nIdxLp_End     = nIdxZstEnd_ap;                                 // Endindex im Profil

      nIdxLp = nIdxLp_Start;
      nTarif_E    = ((EACAL_State)vecEacalState.elementAt( nIdxSu_Start )).getEnergyTarif();
      nTarif_P    = ((EACAL_State)vecEacalState.elementAt( nIdxSu_Start )).getDemandTarif();

      bTimeTarifSet = false;          // Setzt true, wenn irgendwo etwas gesetzt wird

      // Walks the switching states and the profile timestamps side by side. nTarif_E and nTarif_P
      // always hold the tariff in force before the state at nIdxSu switches. Every period ending
      // at or before that switching time therefore gets the old tariff, and only after those
      // periods are filled is the new tariff taken from this state.
      for( int nIdxSu = nIdxSu_Start; nIdxSu < vecEacalState.size(); nIdxSu ++ )
      {
        eacalState = (EACAL_State)vecEacalState.elementAt( nIdxSu );
        lZstSu = eacalState.getZst();

        // Jedesmal lZstMp aktualisieren,
        // immer nach eventueller Erhoehung von nIdxLp

        if( nIdxLp > nIdxLp_End ) return etarifStore_ap;

        lZstMp = lArrZstMP[ nIdxLp ];

        // A switching time inside a period is moved up to that period's end, so the whole period
        // keeps the old tariff. Example with 15-minute periods: a state at 10:07 and current stamp
        // 10:15 give lZstSu = 10:15, and the period stamped 10:15 gets the old tariff. If the
        // rounded time still lies before lZstMp, nothing is filled for this state and only its
        // tariff is taken over.
        if( lZstMp > lZstSu )
        {
          // Falls der Schaltzeitpunkt in der Mitte einer Periode liegt,
          //    nehmen wir den naechsten Periodenendzeitpunkt

          if( !isRpEnd( lZstSu, eprofStore_ap.nMinutesPeriodLength ))
            lZstSu = getNextRpEnd( lZstSu, eprofStore_ap.nMinutesPeriodLength );

          // Spezialfall der Anfangszeitpunkte
          if( lZstMp <= lZstSu )
            lZstSu = lZstMp;
        }

        bZstAreEqual = false;

        // Hier wird hochgezaehlt

        while( lZstMp <= lZstSu )
        {
          if( lZstMp == lZstSu )
            bZstAreEqual = true;
          else
            bZstAreEqual = false;

          // Setze den Tarif
          if( nIdxLp > nIdxLp_End ) return etarifStore_ap;
          tKtxt.nArrTarif_E[ nIdxLp ] = nTarif_E;
          tKtxt.nArrTarif_P[ nIdxLp ] = nTarif_P;
          bTimeTarifSet = true;

          // Gehe auf den naechsten Messperiodenzeitpunkt

          if( ++nIdxLp <= nIdxLp_End )
            lZstMp = lArrZstMP[ nIdxLp ];
        }

        // Wenn jetzt lZstSu = lZstMp, so setze KUM fuer die zuletzt gesetzte Periode
        if( eacalState.isKum() && bZstAreEqual )
          if( nIdxLp > 0 )
            tKtxt.bArrKUM[ nIdxLp - 1 ] = true;

        // Wenn jetzt lZstSu < lZstMp, so setze auch die angebrochene Periode
        // Die Kumulation wird dann mit nIdxLp gekoppelt
        if(!bZstAreEqual && (getNextRpEnd( lZstSu, eprofStore_ap.nMinutesPeriodLength ) >= lZstMp))
        {
          if( nIdxLp > nIdxLp_End ) return etarifStore_ap;
          tKtxt.nArrTarif_E[ nIdxLp ] = nTarif_E;
          tKtxt.nArrTarif_P[ nIdxLp ] = nTarif_P;
          bTimeTarifSet = true;
          // Here the mark goes to the partly covered period itself, which is still nIdxLp before
          // the increment below.
          if( eacalState.isKum() )
            if( nIdxLp > 0 )
              tKtxt.bArrKUM[ nIdxLp ] = true;
          nIdxLp++;
        }

        //.............................................................

        if( bTimeTarifSet )
        {
          if( nTarif_E != -1 )
            tKtxt.updateUsedtarifs_E( nTarif_E );
          if( nTarif_P != -1 )
            tKtxt.updateUsedtarifs_P( nTarif_P );
          bTimeTarifSet = false;
        }

        // Naechsten Tarif setzen
        nTarif_E    = eacalState.getEnergyTarif();
        nTarif_P    = eacalState.getDemandTarif();
      }


      // Periods after the last switching state get the tariff of that last state.
      while( nIdxLp <= nIdxLp_End )
      {
        tKtxt.nArrTarif_E[ nIdxLp ]   = nTarif_E;
        tKtxt.nArrTarif_P[ nIdxLp ]   = nTarif_P;
        bTimeTarifSet                 = true;
        nIdxLp++;
      }


      // Zum Schluss noch die letzten Tarife uebernehmen, das kann natuerlich
      // nicht innerhalb der Schleife geschehen !!

      if( bTimeTarifSet )
      {
        if( nTarif_E != -1 )
          tKtxt.updateUsedtarifs_E( nTarif_E );
        if( nTarif_P != -1 )
          tKtxt.updateUsedtarifs_P( nTarif_P );
        bTimeTarifSet = false;
      }
      return etarifStore_ap;
    } catch( Exception e ) {
      e.printStackTrace();
      throw new ETARIF_Exception( "0009_T_BLDSTRE_CPTT_ERROR", e.toString() );
    }
  }

  /**
   * Methode traegt die Zeittarife ein.
   * @param eacalStore_ap EACAL_Store mit den Originalgeraetedaten
   * @param eprofStore_ap EPROF_Store mit dem eingelesenen Profil
   */
  private static ETARIF_Store convertProfToTarifs_Time(
    ETARIF_Store etarifStore_ap,
    EACAL_Store  eacalStore_ap,
    EPROF_Store  eprofStore_ap
  )
    throws Exception
  {
    try {
      // When the profile starts exactly on 1 January 00:00:00, the state vector starts a year
      // earlier so that it also holds states from before the first timestamp. buildTimeTarifs
      // takes the state preceding the first one at or after that timestamp.
      if( ECA_Tools.getDay( eprofStore_ap.lZstStart ) == 1 &&
          ECA_Tools.getMonth( eprofStore_ap.lZstStart ) == 1 &&
          ECA_Tools.getHour( eprofStore_ap.lZstStart ) == 0 &&
          ECA_Tools.getMinute( eprofStore_ap.lZstStart ) == 0  &&
          ECA_Tools.getSecond( eprofStore_ap.lZstStart ) == 0 )
        // Sonderfall: Beginne die Zt-Tarife mit dem vorherigen Jahr, wenn
        // das Profil am 1.1. 00:00:00 beginnt
        etarifStore_ap.tarifKtxt.vecStateSU = EACAL_StateTools.getStateVec(
          eacalStore_ap,
          ECA_Tools.getDate( 1, 1, ECA_Tools.getYear( eprofStore_ap.lZstStart ) - 1, 0, 0, 0 ),
          eprofStore_ap.lZstEnd,
          null
        );
      else
        // Erstelle einen Vektor mit den Zeitzonentarifen ab Jahresbeginn
        // des Profilstarts bis EndZst

        etarifStore_ap.tarifKtxt.vecStateSU = EACAL_StateTools.getStateVec(
          eacalStore_ap,
          ECA_Tools.getDate( 1, 1, ECA_Tools.getYear( eprofStore_ap.lZstStart ), 0, 0, 0 ),
          eprofStore_ap.lZstEnd,
          null
        );

      // Without a clock setback the whole profile, rows 0 to length - 1, is one segment.
      if(( eprofStore_ap.nArrIdxOld_ClockBack == null ) || ( eprofStore_ap.nArrIdxOld_ClockBack.length == 0 ))  // Keine Rueckstellung vorhanden
      {
        etarifStore_ap = buildTimeTarifs( eacalStore_ap, eprofStore_ap, 0, ((long[])eprofStore_ap.vecProfile.elementAt( 0 )).length - 1, etarifStore_ap, true );

      } else {                                                      // Tage mit Rueckstellung der Uhr vorhanden
        // The profile is split at each clock setback into the segments 0..old[0], new[0]..old[1],
        // and so on up to new[last]..last row. Rows after an old index and before the matching new
        // index are not written and keep N_TARIF_NOTSET. Example with old = {95}, new = {100} and
        // 200 rows: the segments are 0..95 and 100..199, and rows 96..99 stay -1.
        // nArrIdxNew_ClockBack must be at least as long as nArrIdxOld_ClockBack, and only the
        // first call (bStartCalc true) creates the arrays.
        int nIdxPartStart = 0;
        int nIdxPartEnd   = -1;
        boolean bStartCalc = true;

        for( int nIdxClockBack = 0; nIdxClockBack < eprofStore_ap.nArrIdxOld_ClockBack.length; nIdxClockBack++ )
        {
          nIdxPartEnd = eprofStore_ap.nArrIdxOld_ClockBack[ nIdxClockBack ];
          etarifStore_ap = buildTimeTarifs( eacalStore_ap, eprofStore_ap, nIdxPartStart, nIdxPartEnd, etarifStore_ap, bStartCalc );

          nIdxPartStart = eprofStore_ap.nArrIdxNew_ClockBack[ nIdxClockBack ];
          bStartCalc = false;
        }

        nIdxPartEnd = ((long[])eprofStore_ap.vecProfile.elementAt( 0 )).length - 1;
        etarifStore_ap = buildTimeTarifs( eacalStore_ap, eprofStore_ap, nIdxPartStart, nIdxPartEnd, etarifStore_ap, bStartCalc );
      }


      return etarifStore_ap;
    } catch( Exception e ) {
      throw new ETARIF_Exception( "0012_T_BLDSTRE_CPTSA_ERROR", e.toString() );
    }
  }

  /**
   * Methode traegt die Mtarife ein.
   * @param eacalStore_ap EACAL_Store mit den Originalgeraetedaten
   * @param eprofStore_ap EPROF_Store mit dem eingelesenen Profil
   */
  private static ETARIF_Store convertProfToTarifs_Amount(
    ETARIF_Store etarifStore_ap,
    EACAL_Store  eacalStore_ap,
    EPROF_Store  eprofStore_ap,
    int nCtRatio_ap,
    int nVtRatio_ap
  )
    throws Exception
  {
    int nCntMt          = 0;
    int nCntMgr         = 0;
    int nMgrInLp        = 0;
    ECOSEM_LogName ecosemLogName    = null;
    int nIdxCalcStore   = 0;
    try {

      // Without MT programs the store is returned unchanged and this method creates no
      // ETARIF_MT_Store; storeRtFromMp treats a null MT store as no amount tariffs.
      if( eacalStore_ap.ptrMT == null)
        return etarifStore_ap;

      // Computed once and cached on eprofStore_ap, and fillCosemRegs reuses it, so the CT and VT
      // ratios of the first computation apply to both.
      if( eprofStore_ap.eprofCalcStore == null )
        eprofStore_ap.eprofCalcStore = EPROF_MathData.getCalcStore(
                                        eprofStore_ap, nCtRatio_ap, nVtRatio_ap );

      // Recreated on every call, with one slot per profile row.
      etarifStore_ap.tarifKtxt.etarifMtStore = new ETARIF_MT_Store(
        ((long[])eprofStore_ap.vecProfile.elementAt( 0 )).length );


      for( nCntMt = 0; nCntMt < eacalStore_ap.ptrMT.length; nCntMt++ )
      {

        // nMgrInLp: Anzahl der angelegten Messgruppen im Profil

        nMgrInLp = eprofStore_ap.eprofCalcStore.dbl2ArrMathProf.length / 3;               // 3 Datenspalten pro Messgruppe

        for( nCntMgr = 0; nCntMgr < nMgrInLp; nCntMgr++ )
        {
          // Vergleiche die Messgroessen in Profil und Geraetecodierdaten

          nIdxCalcStore = ( nCntMgr * 3 ) + 0;                          // 3 Datenspalten pro Messgruppe
          ecosemLogName = new ECOSEM_LogName( eprofStore_ap.eprofCalcStore.strArrOBIS[ nIdxCalcStore ] );
          // An MT program is evaluated against every group whose C equals its measurement group
          // index.
          if( ecosemLogName.get_C() == eacalStore_ap.ptrMT[ nCntMt ].mtpElement.nIdxMessGr )
          {
            etarifStore_ap.tarifKtxt.etarifMtStore = buildAmountTarifs(
              eprofStore_ap.eprofCalcStore,
              nIdxCalcStore,
              ecosemLogName.get_C(),
              eacalStore_ap.ptrMT[ nCntMt ],
              etarifStore_ap.tarifKtxt.etarifMtStore
            );
          }
        }
      }

      return etarifStore_ap;
    }
    catch( Exception e ) {
      e.printStackTrace();
      throw new ETARIF_Exception( "0012_T_BLDSTRE_CPTSA_ERROR", e.toString() );
    }
  }

  /**
   * Methode traegt die Mtarife in eigenen Tarifstore ein.
   * @param eprofCalcStore_ap
   * @param nIdxMgrInCalcStore_ap Index der Messgruppe im eprofCalcStore
   * @param nObisFieldC_ap Messgruppe
   * @param eacalMT_ap Matrix fuer die Varianten der Messgruppe
   * @param etarifMtStore_ap Storage fuer die Tarifvarianten
   */

  private static ETARIF_MT_Store buildAmountTarifs(
    EPROF_CalcStore eprofCalcStore_ap,
    int nIdxMgrInCalcStore_ap,
    int nObisFieldC_ap,
    EACAL_MT_P eacalMT_ap,
    ETARIF_MT_Store etarifMtStore_ap )
    throws Exception
  {
    ECOSEM_ScalerUnit ecosemScalUni_MT      = null;
    ECOSEM_ScalerUnit ecosemScalUni_LP      = null;

    boolean[] bArrMtarifs     = etarifMtStore_ap.getMtArray(
      nObisFieldC_ap,           // Zeilenbereich
      eacalMT_ap.nMTP_PrgNr,    // Spaltenbereich
      true
    );

    // Kopiere nur die Daten der einen Messgruppe

    double dblValMT_Min   = eacalMT_ap.mtpElement.dblValMin;
    double dblValMT_Max   = eacalMT_ap.mtpElement.dblValMax;
    String strUnitValMT   = eacalMT_ap.mtpElement.strUnit;
    String strUnitValLP   = eprofCalcStore_ap.strArrUnit[ nIdxMgrInCalcStore_ap ];

    ecosemScalUni_MT        = ECOSEM_ValScalUnit.calcScalerUnit( strUnitValMT );
    ecosemScalUni_LP        = ECOSEM_ValScalUnit.calcScalerUnit( strUnitValLP );

    // Die Mtarifgroessen anpassen

    int nDiffScaler = ecosemScalUni_MT.nScaler - ecosemScalUni_LP.nScaler;
    if( nDiffScaler != 0 )
    {
      // Grenzwerte des MT auf den Scaler des Profils umrechnen

      dblValMT_Min *= Math.pow( 10, nDiffScaler );
      dblValMT_Max *= Math.pow( 10, nDiffScaler );
    }

    // The value tested is the group's first calc column, which fillCosemRegs treats as demand.
    for( int nCntVal = 0; nCntVal < eprofCalcStore_ap.dbl2ArrMathProf[ nIdxMgrInCalcStore_ap ].length; nCntVal++ )
    {
      boolean bCond_1 = false;
      boolean bCond_2 = false;
      double dblVal = eprofCalcStore_ap.dbl2ArrMathProf[ nIdxMgrInCalcStore_ap ][ nCntVal ];

      // Condition 1 compares against dblValMT_Min and condition 2 against dblValMT_Max. Any code
      // outside the listed ones throws 0013, and with an empty value column nothing is checked.
      switch( eacalMT_ap.mtpElement.nIdxGrtrSmlr_1 )    // ">", ">=", "<", "<="
      {
        case 0:   if( dblVal > dblValMT_Min )
                    bCond_1 = true;
                  break;
        case 1:   if( dblVal >= dblValMT_Min )
                    bCond_1 = true;
                  break;
        case 2:   if( dblVal < dblValMT_Min )
                    bCond_1 = true;
                  break;
        case 3:   if( dblVal <= dblValMT_Min )
                    bCond_1 = true;
                  break;

        default:  throw new ETARIF_Exception( "0013_T_BLDSTRE_BMTV_GRTLESS_ERROR" );
      }

      // -1: keine zweite Bedingung, nur bei nIdxAndOr == 2 erlaubt
      switch( eacalMT_ap.mtpElement.nIdxGrtrSmlr_2 )    // ">", ">=", "<", "<="
      {
        case -1:  if( eacalMT_ap.mtpElement.nIdxAndOr == 2 )
                    bCond_2 = true;
                  else
                    throw new ETARIF_Exception( "0013_T_BLDSTRE_BMTV_GRTLESS_ERROR" );
                  break;
        case 0:   if( dblVal > dblValMT_Max )
                    bCond_2 = true;
                  break;
        case 1:   if( dblVal >= dblValMT_Max )
                    bCond_2 = true;
                  break;
        case 2:   if( dblVal < dblValMT_Max )
                    bCond_2 = true;
                  break;
        case 3:   if( dblVal <= dblValMT_Max )
                    bCond_2 = true;
                  break;

        default:  throw new ETARIF_Exception( "0013_T_BLDSTRE_BMTV_GRTLESS_ERROR" );
      }

      // 0 needs both conditions, 1 needs either, 2 needs only condition 1. Entries are only ever
      // set to true, so rows marked earlier in the same array stay marked.
      switch( eacalMT_ap.mtpElement.nIdxAndOr )
      {
        case 0:   if( bCond_1 && bCond_2 )
                    bArrMtarifs[ nCntVal ] = true;
                  break;
        case 1:   if( bCond_1 || bCond_2 )
                    bArrMtarifs[ nCntVal ] = true;
                  break;
        case 2:   if( bCond_1 )
                    bArrMtarifs[ nCntVal ] = true;
                  break;

        default:  throw new ETARIF_Exception( "0014_T_BLDSTRE_BMTV_ANDOR_ERROR" );
      }
    }

    return etarifMtStore_ap;
  }

  /**
   * Fuelle die COSEM-Objekte in vecCosemObj mit den Werten aus dem Profil. Dabei benutze
   * die Tarife
   * @param nObis_A_ap A-Feld fuer die COSEM-Objekte
   * @param nObis_B_ap B-Feld fuer die COSEM-Objekte
   */

  private static ETARIF_Store fillCosemRegs(
    ETARIF_Store etarifStore_ap,
    EPROF_Store eprofStore_ap,
    long lZstStart_ap,
    long lZstEnd_ap,
    int nObis_A_ap,
    int nObis_B_ap,
    int nCtRatio_ap,
    int nVtRatio_ap
    )
    throws Exception
  {
    EPROF_CalcStore eprofCalcStore      = null;
    ETARIF_Cross_Store etarifCrossStore = null;
    ECOSEM_LogName ecosemLogName        = null;
    ECOSEM_Object ecosemObj             = null;
    ECOSEM_Register ecosemReg           = null;
    ECOSEM_DemandRegister ecosemDemReg  = null;

    try {

      if( eprofStore_ap.eprofCalcStore == null )
        eprofStore_ap.eprofCalcStore = EPROF_MathData.getCalcStore( eprofStore_ap, nCtRatio_ap, nVtRatio_ap );

      eprofCalcStore    = eprofStore_ap.eprofCalcStore;
      etarifCrossStore  = etarifStore_ap.tarifKtxt.etarifCrossStore;

      long[] lArrZstMP      = (long[])eprofStore_ap.vecProfile.elementAt( 0 );
      boolean bFoundStart   = false;
      int nIdxLp_Start      = 0;
      int nIdxLp_End        = 0;

      int nMgr;         // Messgruppe

      // Suche Start- und Endindex
      for( int i = 0; i < lArrZstMP.length; i++ )
      {
        // The rows run from the first stamp > lZstStart_ap to the last stamp <= lZstEnd_ap, the
        // same bounds as the register step. Both indexes default to 0.
        if( lArrZstMP[ i ] > lZstStart_ap )
          if( bFoundStart == false )
          {
            nIdxLp_Start = i;
            bFoundStart = true;
          }
        if( lArrZstMP[ i ] <= lZstEnd_ap )
          nIdxLp_End = i;
      }

      // Per period, all groups are added first and the KUM cumulation runs afterwards, so a marked
      // period's own values are included.
      for( int nIdxLp = nIdxLp_Start; nIdxLp <= nIdxLp_End; nIdxLp++)
      {

        // COSEM-Objekte ermitteln
        for( int nIdxMgrLp = 0; nIdxMgrLp < eprofStore_ap.nCountMes; nIdxMgrLp++ )
        {

          // Suche die zugehoerigen Register
          ecosemLogName = new ECOSEM_LogName( eprofStore_ap.strArrEDIS[ nIdxMgrLp ] );

          // The calc store is addressed at profile column * 3, so it must hold three columns per
          // profile measurement in strArrEDIS order. Column +0 is used as demand and +2 as energy.
          nMgr      = ecosemLogName.get_C();

          // Addiere die Energie-Werte der Register
          // Suche alle Register fuer die Messgruppe

          int nArrRegTar[] = etarifCrossStore.getRtNumbers( 8, nMgr );
          if( nArrRegTar != null )
          {
            for( int nIdxRegTar = 0; nIdxRegTar < nArrRegTar.length; nIdxRegTar++ )
            {

              if( etarifCrossStore.isRt( 8, nMgr, nArrRegTar[ nIdxRegTar ], nIdxLp ) )
              {
                ecosemLogName.set_D( 8 );
                ecosemLogName.set_E( nArrRegTar[ nIdxRegTar ] );

                // wenn A oder B auf 0 steht, nimm nObis_A_ap oder nObis_B_ap
                if( ecosemLogName.get_A() == 0 )
                  if( nObis_A_ap != 0 )
                    ecosemLogName.set_A( nObis_A_ap );
                if( ecosemLogName.get_B() == 0 )
                  if( nObis_B_ap != 0 )
                    ecosemLogName.set_B( nObis_B_ap );

                // The lookup is by logical name, which must match byte for byte the name built in
                // getStartCosemRegs. That is why D, E and the A/B rule are the same in both
                // places.
                ecosemObj      = ECOSEM_Tools.getCosemObject( ecosemLogName.getByteArray(), etarifStore_ap.vecCosemObj );

                ecosemReg   = (ECOSEM_Register)ecosemObj;
                ecosemReg   = ECOSEM_Tools.addEnergy(
                  eprofCalcStore.dbl2ArrMathProf[ (nIdxMgrLp * 3 ) + 2 ][ nIdxLp ],
                  eprofCalcStore.strArrUnit[ (nIdxMgrLp * 3) + 2 ],
                  ecosemReg
                );
                // etarifStore_ap.vecCosemObj muss nicht zurueckgegeben werden,
                // da 'CosemObj' eine Referenz des elementAt( i ) ist
              }
            }
          }

          // Parsed again because the energy branch changed D, E, A and B of the previous instance.
          ecosemLogName = new ECOSEM_LogName( eprofStore_ap.strArrEDIS[ nIdxMgrLp ] );
          nMgr          = ecosemLogName.get_C();

          // Suche alle Leistungs-Maximums-Register fuer die Messgruppe
          //
          nArrRegTar = etarifCrossStore.getRtNumbers( 6, nMgr );

          if( nArrRegTar != null )
          {
            for( int nIdxRegTar = 0; nIdxRegTar < nArrRegTar.length; nIdxRegTar++ )
            {
              if( etarifCrossStore.isRt( 6, nMgr, nArrRegTar[ nIdxRegTar ], nIdxLp ) )
              {
                ecosemLogName.set_D( 6 );
                ecosemLogName.set_E( nArrRegTar[ nIdxRegTar ] );
                // wenn A oder B auf 0 steht, nimm nObis_A_ap oder nObis_B_ap
                if( ecosemLogName.get_A() == 0 )
                  if( nObis_A_ap != 0 )
                    ecosemLogName.set_A( nObis_A_ap );
                if( ecosemLogName.get_B() == 0 )
                  if( nObis_B_ap != 0 )
                    ecosemLogName.set_B( nObis_B_ap );

                etarifStore_ap.vecCosemObj = ECOSEM_Tools.setIfMaximum(
                  ecosemLogName,
                  eprofCalcStore.dbl2ArrMathProf[ (nIdxMgrLp * 3 ) + 0 ][ nIdxLp ],      // Leistung
                  eprofCalcStore.strArrUnit[ (nIdxMgrLp * 3) + 0 ],
                  lArrZstMP[ nIdxLp ],                                                    // Zeit der Leistung
                  eprofStore_ap.nMinutesPeriodLength,
                  3,
                  etarifStore_ap.vecCosemObj
                );
              }
            }
          }
        }

        // Zum Schluss die KUM-Register

        if(( etarifStore_ap.tarifKtxt.bArrKUM != null ) && ( etarifStore_ap.tarifKtxt.bArrKUM[ nIdxLp ] ))
          etarifStore_ap.vecCosemObj = ECOSEM_Cumulate.cumulate(
            etarifStore_ap.vecCosemObj, lArrZstMP[ nIdxLp ], 1 );
      }

      return etarifStore_ap;

    } catch( Exception e ) {
      e.printStackTrace();
      throw new ETARIF_Exception( "0011_T_BLDSTRE_FCSMRGS_ERROR", e.toString() );
    }
  }

  // Allgemeine Methoden

  /**
   * Sagt, ob lZst_ap Ende einer Rn-Minuten - Periode ist oder nicht.
   */
  private static boolean isRpEnd( long lZst_ap, int nRp_ap )
  {
    int nMinute = 0;
    int nSecond = 0;
    long lDiff  = 0;

    nMinute = ECA_Tools.getMinute( lZst_ap );
    nSecond = ECA_Tools.getSecond( lZst_ap );

    // Ermittle den naechsten Zeitpunkt, und zwar durch nRp_ap teilbar
    int i = 0;
    while( i < nMinute ) i+= nRp_ap;
    if( i == nMinute )
    {
      // Mit Sekundenanteil liegt das Periodenende erst in der naechsten Periode
      if( nSecond != 0 )
        i+= nRp_ap;
    }

    // Same arithmetic as getNextRpEnd. The result is true only when lDiff is 0, e.g. 10:15:00 with
    // 15-minute periods. 10:15:20 gives i = 30 and lDiff = 40000 + 14 * 60000 = 880000, so it is
    // not an end.
    if( nSecond != 0 )
    {
      lDiff = ( 60 - nSecond ) * 1000;
      lDiff += (long)((i - nMinute -1) * 60 * 1000);
    } else {
      lDiff  = (( i - nMinute ) * 1000 * 60);
    }

    if( 0 == lDiff)
      return true;
    else return false;
  }

  /**
   * Liefert das naechste Periodenende des uebergebenen Zeitstempels.
   */

  private static long getNextRpEnd( long lZst_ap, int nRp_ap )
  {
    int nMinute = 0;
    int nSecond = 0;
    long lDiff  = 0;

    nMinute = ECA_Tools.getMinute( lZst_ap );
    nSecond = ECA_Tools.getSecond( lZst_ap );

    // Ermittle den naechsten Zeitpunkt, und zwar durch nRp_ap teilbar
    int i = 0;
    while( i < nMinute ) i+= nRp_ap;
    if( i == nMinute )
    {
      // Mit Sekundenanteil liegt das Periodenende erst in der naechsten Periode
      if( nSecond != 0 )
        i+= nRp_ap;
    }

    // lDiff is in milliseconds, and the grid is counted from minute 0 of each hour. Examples with
    // nRp_ap = 15: 10:07:30 gives i = 15 and lDiff = 30000 + 7 * 60000 = 450000, so 10:15:00.
    // 10:50:00 gives i = 60 and lDiff = 600000, so 11:00:00. A timestamp already on a period end,
    // such as 10:15:00, comes back unchanged.
    if( nSecond != 0 )
    {
      lDiff = ( 60 - nSecond ) * 1000;
      lDiff += (long)((i - nMinute -1) * 60 * 1000);
    } else {
      lDiff  = (( i - nMinute ) * 1000 * 60);
    }

    // Gib den naechsten Zeitpunkt zurueck
    return lZst_ap + lDiff;
  }

  /**
   * Erzeugt das ECOSEM_Data, welches nPeriodLen_ap enthaelt
   * @param nPeriodLen_ap Periodenlaenge in Minuten
   */
  private static ECOSEM_Data getCosObj_RegPeriod( int nPeriodLen_ap, int nLogName_A_ap, int nLogName_B_ap)
    throws ETARIF_Exception
  {

    try {
      ECOSEM_LogName ecosemLogName = new ECOSEM_LogName( ECOSEM_Finals.BYARR_EDIS_REG_PERIOD );
      // Set unconditionally, so 0 from a mismatch replaces the template's values. The period
      // length here is in minutes, unlike the seconds given to the demand registers.
      ecosemLogName.set_A( nLogName_A_ap );
      ecosemLogName.set_B( nLogName_B_ap );
      return new ECOSEM_Data( ecosemLogName.getByteArray(), nPeriodLen_ap );
    } catch( Exception e )
    { throw new ETARIF_Exception( "0008_T_BLDSTRE_GCORP_ERROR", e.toString() ); }
  }
}
