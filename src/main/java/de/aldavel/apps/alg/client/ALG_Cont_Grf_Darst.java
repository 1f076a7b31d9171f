/*
 * Decides whether one display group of a load-profile graph (plain profile, status bits, energy or
 * maximum time tariffs, measured-value tariffs, control-time tariffs) can be shown for a given
 * measuring type and measured quantity, and builds a per-point visibility array for it. The
 * constructor records the group and either one tariff number or an array of them. setMgrMart must
 * run next to set the showable flag and the reason text. getBoolArr then fills a points-by-graphs
 * boolean array, whose column names getBoolArrNames returns afterwards. toString gives the combo
 * label and, for a single status mask, also fills the tooltip text.
 */
package de.aldavel.apps.alg.client;

import de.pririria.pack.emet.eacal.EACAL_Cross_Element;
import de.pririria.pack.emet.eacal.EACAL_Finals;
import de.pririria.pack.emet.eacal.EACAL_MT_P;
import de.pririria.pack.emet.eacal.EACAL_Store;
import de.pririria.pack.emet.eprof.EPROF_Status;
import de.pririria.pack.emet.eprof.EPROF_Store;
import de.pririria.pack.emet.etarif.ETARIF_Store;

import java.util.ResourceBundle;
import java.util.Vector;

//===========================
// ALG_Cont_Grf_Darst
//===========================
/**
 * Die Klasse kapselt Methoden fuer eine Darstellung.
 */
class ALG_Cont_Grf_Darst
{
  // ---------------
  // various methods:
  // ---------------
  //---------------------------------
  // Konstruktor:
  //---------------------------------
  public ALG_Cont_Grf_Darst ( int nGrp_ap, int nTarif_ap, int[] nArrTarif_ap
                            , Object objTarif_ap, Object [] objArrTarifs_ap
                            , EPROF_Store eprofStore_ap, EACAL_Store eacalStore_ap, ETARIF_Store etarifStore_ap
                            , boolean bIsTlz_ap, ResourceBundle res_ap, ResourceBundle resEprof_ap )
  {
    // Holds the candidate action text while the time-tariff lookups below search for the matching
    // entry.
    String strAction = null;

    // Vorbelegung:
    bGlobNotDef     = true;
    // Only the LP group becomes showable here; every other group stays not showable until
    // setMgrMart decides for a concrete measuring type and quantity.
    bShowable       = false;
    nGrp            = -1;
    nIdxAllTimeTarifs = -1;
    nZT_E    = -1;
    nZT_M    = -1;
    nMT   = -1;
    nRT   = -1;
    nArrZT_E= null;
    nArrZT_M= null;
    nArrMT = null;
    nArrRT = null;

    // The output array and reason text start empty; getBoolArr and setMgrMart replace them on each
    // call.
    b2Arr_ShowMp = null;
    strWhyNotShowable = null;

    res    = res_ap;    // von ALG
    resEprof = resEprof_ap; // Eprof
    nGrp   = nGrp_ap;
    // Stored as Object because its type depends on the group: a boolean status mask for STATUS, an
    // EACAL_MT_P for MT and an EACAL_Cross_Element for RT, as the casts further down expect.
    objTarif = objTarif_ap; // g a n z e s Tarif-Objekt, kein int !
    objArrTarifs = objArrTarifs_ap; // Array !

    // Stores:
    eprofStore  = eprofStore_ap;
    etarifStore = etarifStore_ap;
    eacalStore  = eacalStore_ap;
    bIsTlz      = bIsTlz_ap;

    // copy parameters:
    switch ( nGrp ) // welcher Tarif liegt hier vor ?
    {
      // ------------------------------------------------------------------
      // LP: Spezialfall ! es gibt nur "Normales" Lastprofil, keine Tarife
      // ------------------------------------------------------------------
      case N_GRP_LP:
        // The plain profile has no tariffs, so it counts as globally defined and is showable from
        // the start, whatever setMgrMart later receives.
        bGlobNotDef = true;
        bShowable   = true;
      break;

      // ---------------------------
      // ProZeit (L_BITS)
      // ---------------------------
      case N_GRP_STATUS:
        // A tariff number of -1 selects the centrally defined status bits; any other value means
        // objTarif carries a caller-chosen bit mask that toString and getBoolArr read.
        if ( nTarif_ap == -1 )
          bGlobNotDef = true;
        else
          bGlobNotDef = false;
      break;

      // ---------------------------
      // ZeitTarif Energie
      // ---------------------------
      case N_GRP_ZT_E:
        // No array means one single tariff; its number is kept and its display text is looked up
        // once, so toString can later index it directly.
        if ( nArrTarif_ap == null )
        {
          nZT_E = nTarif_ap;
          bGlobNotDef = false;
          // Darstellungsgruppe herausfinden:
          for ( int i = 0; i < EACAL_Finals.STR_ARRAY_ALL_ENERGY_TARIF_ACTION.length; i++)
          {
            strAction = EACAL_Finals.STR_ARRAY_ALL_ENERGY_TARIF_ACTION[i];
            // Matches by decimal suffix: for nZT_E = 3, every energy action text ending in "3" is
            // taken and then located in the full action list. The last hit found wins, and
            // nIdxAllTimeTarifs stays -1 when nothing matches.
            if ( strAction.endsWith(Integer.toString ( nZT_E )))
            {
              for ( int j = 0; j < EACAL_Finals.STR_ARRAY_ALL_ACTION.length; j++ )
              {
                if ( EACAL_Finals.STR_ARRAY_ALL_ACTION[j].equals ( strAction ))
                  nIdxAllTimeTarifs = j;
              }
            }
          }
        }
        else
        {
          // An array selects several tariffs at once; the group then counts as globally defined
          // and the single number stays -1.
          bGlobNotDef = true;
          nArrZT_E = nArrTarif_ap;
        }
      break;

      // ---------------------------
      // ZeitTarif Maximum
      // ---------------------------
      case N_GRP_ZT_M:
        // Same two paths as the energy case, but the lookup runs over the maximum-tariff action
        // list.
        if ( nArrTarif_ap == null )
        {
          bGlobNotDef = false;
          nZT_M = nTarif_ap;
          // Darstellungsgruppe herausfinden:
          for ( int i = 0; i < EACAL_Finals.STR_ARRAY_ALL_MAXIMUM_TARIF_ACTION.length; i++)
          {
            strAction = EACAL_Finals.STR_ARRAY_ALL_MAXIMUM_TARIF_ACTION[i];
            if ( strAction.endsWith(Integer.toString ( nZT_M )))
            {
              for ( int j = 0; j < EACAL_Finals.STR_ARRAY_ALL_ACTION.length; j++ )
              {
                if ( EACAL_Finals.STR_ARRAY_ALL_ACTION[j].equals ( strAction ))
                  nIdxAllTimeTarifs = j;
              }
            }
          }
        }
        else
        {
          bGlobNotDef = true;
          nArrZT_M = nArrTarif_ap;
        }
      break;

      // ---------------------------
      // MesswertTarife (Analog)
      // ---------------------------
      case N_GRP_MT:
        // Measured-value tariffs need no name lookup; the number alone is enough for the label
        // built in toString.
        if ( nArrTarif_ap == null )
        {
          bGlobNotDef = false;
          nMT= nTarif_ap;
        }
        else
        {
          bGlobNotDef = true;
          nArrMT= nArrTarif_ap;
        }
      break;

      // ---------------------------
      // Regelzeit doppelte Messwerte
      // ---------------------------
      case N_GRP_RT:
        // Control-time tariffs follow the same pattern; with an array, the tariff numbers actually
        // drawn are later fetched from the cross store instead.
        if ( nArrTarif_ap == null )
        {
          bGlobNotDef = false;
          nRT= nTarif_ap;
        }
        else
        {
          bGlobNotDef = true;
          nArrRT= nArrTarif_ap;
        }
      break;
    }
  } // --- ctor ---
  //-----------------------------------------------
  // Methode: setMgrMart
  // vorbelegte Werte fuer
  // -Messgroesse
  // -Messart
  // setze  strWhyNotShowable, bShowable,
  //-----------------------------------------------
  public void setMgrMart ( int nMart_ap, int nMgr_ap )
  {
    // Vorbelegung
    strWhyNotShowable = null;
    // Each call starts again from not showable with no reason, so a previous result never carries
    // over to the next type and quantity pair.
    bShowable = false;


    // LP ist immer darstellbar da es aus Messarten besteht:
    switch ( nGrp )
    {
      // The plain profile consists of measuring types only, so every type and quantity pair is
      // accepted.
      case N_GRP_LP:
        bShowable = true;
        strWhyNotShowable = null;
        return;

      case N_GRP_STATUS:
        bShowable = true;
        strWhyNotShowable = null;
        return;

      case N_GRP_ZT_E:
        // The measuring type code 8 (the value of N_ENERGY) is the only one accepted for energy
        // time tariffs.
        if ( nMart_ap == 8 )
          bShowable = true;
        else
        {
          bShowable = false;
          // The reason text is the display prefix, the quoted label from toString and the
          // not-possible suffix, all read from the ALG resource bundle.
          strWhyNotShowable = new String ( res.getString ( "STR_ACGD_DARSTELLUNG" )+ " '"+toString()+"' "+
                               res.getString( "STR_ACGD_MARTMGR_NOT_POSSIBLE" ));
        }
        return;

      case N_GRP_ZT_M:
        // The measuring type code 5 (the value of N_POWER) is the only one accepted for maximum
        // time tariffs.
        if ( nMart_ap == 5 )
          bShowable = true;
        else
        {
          bShowable = false;
          strWhyNotShowable = new String ( res.getString ( "STR_ACGD_DARSTELLUNG" )+ " '"+toString()+"' "+
                               res.getString( "STR_ACGD_MARTMGR_NOT_POSSIBLE" ));
        }
        return;

      case N_GRP_MT:
        // falls in den ausgewaehlten Tarifen eine Messart ist, dann darstellbar
        bShowable = false;
        // In the global case objArrTarifs must be set and hold only EACAL_MT_P elements; the first
        // element whose quantity index equals nMgr_ap makes the group showable and returns.
        if ( bGlobNotDef )
        {
          for ( int nIdxMT = 0; nIdxMT < objArrTarifs.length; nIdxMT++)
          {
            if ( ((EACAL_MT_P)objArrTarifs[nIdxMT]).mtpElement.nIdxMessGr == nMgr_ap )
            {
              bShowable = true;
              return;
            }
          }
        }
        else
        {
          // With a single tariff only its own quantity index is compared; the measuring type plays
          // no part for this group.
          if ( ((EACAL_MT_P)objTarif).mtpElement.nIdxMessGr == nMgr_ap )
          {
            bShowable = true;
            return;
          }
        }
        // Reached only when no tariff matched the quantity, so the reason text is built before
        // leaving with bShowable false.
        strWhyNotShowable = new String ( res.getString ( "STR_ACGD_DARSTELLUNG" )+ " '"+toString()+"' "+
                               res.getString( "STR_ACGD_MARTMGR_NOT_POSSIBLE" ));
      break;

      case N_GRP_RT:
        // falls in den ausgewaehlten Tarifen eine Messart ist, dann darstellbar:
        bShowable = false;

        // jeder Tarif mit der gegebenen Messart ist (entweder Zeit-M bzw. -E ist != -1)
        // UND die dazu freigegebene Messgr ist == nMgr_ap
        if ( bGlobNotDef )
        {
          for ( int nIdxRT = 0; nIdxRT < objArrTarifs.length; nIdxRT++)
          {
            // For each cross element the type is derived: 8 if an energy time tariff is set, 5 if
            // a maximum time tariff is set (checked second, so it wins when both are set),
            // otherwise -1, which means no restriction.
            int nRT_Mart = -1; // zum Vergleich
            int nRT_Mgr  = -1;
            // RegelTarif Mart = Zeit E:
            if ( ((EACAL_Cross_Element)objArrTarifs[nIdxRT]).nTarif_Time_E != -1 )
              nRT_Mart = 8;
            // RegelTarif Mart= Zeit M:
            if ( ((EACAL_Cross_Element)objArrTarifs[nIdxRT]).nTarif_Time_M != -1 )
              nRT_Mart = 5;
            // RegelTarif Mgr = feste Messart:
            if ( (((EACAL_Cross_Element)objArrTarifs[nIdxRT]).nTarif_Amount != -1)
                 &&
                 ( eacalStore != null )
                 &&
                 ( eacalStore.ptrMT != null )
               )
             {
               // The quantity comes from the measured-value program whose number equals
               // nTarif_Amount; the last matching program wins, and without a match the quantity
               // stays -1, which means no restriction.
               for ( int nIdxMT = 0; nIdxMT < eacalStore.ptrMT.length; nIdxMT++)
               {
                 if ( eacalStore.ptrMT[nIdxMT].nMTP_PrgNr == ((EACAL_Cross_Element)objArrTarifs[nIdxRT]).nTarif_Amount)
                   nRT_Mgr = eacalStore.ptrMT[nIdxMT].mtpElement.nIdxMessGr;
               }
             }
            // Example: Time_E = 3, Time_M = -1, Amount = -1 gives type 8 and quantity -1, so the
            // call succeeds for type 8 with any quantity and fails for type 5.
            if ( (nMart_ap == 8) && (( nRT_Mart == 8 )||( nRT_Mart == -1 )) && (( nRT_Mgr == nMgr_ap )||( nRT_Mgr == -1 )))
            {
              bShowable = true;
              return;
            }
            if ( (nMart_ap == 5) && (( nRT_Mart == 5 )||( nRT_Mart == -1 )) && (( nRT_Mgr == nMgr_ap )||( nRT_Mgr == -1 )))
            {
              bShowable = true;
              return;
            }
          }
        }
        else
        {
          // The single-tariff path repeats the same derivation and test on objTarif alone.
          int nRT_Mart = -1; // zum Vergleich
          int nRT_Mgr  = -1;
          // RegelTarif Mart = Zeit E:
          if ( ((EACAL_Cross_Element)objTarif).nTarif_Time_E != -1 )
            nRT_Mart = 8;
          // RegelTarif Mart= Zeit M:
          if ( ((EACAL_Cross_Element)objTarif).nTarif_Time_M != -1 )
            nRT_Mart = 5;
          // RegelTarif Mgr = feste Messart:
          if ( (((EACAL_Cross_Element)objTarif).nTarif_Amount != -1)
               &&
               ( eacalStore != null )
               &&
               ( eacalStore.ptrMT != null )
             )
           {
             for ( int nIdxMT = 0; nIdxMT < eacalStore.ptrMT.length; nIdxMT++)
             {
               if ( eacalStore.ptrMT[nIdxMT].nMTP_PrgNr == ((EACAL_Cross_Element)objTarif).nTarif_Amount)
                 nRT_Mgr = eacalStore.ptrMT[nIdxMT].mtpElement.nIdxMessGr;
             }
           }
          // Both tests allow -1 as a wildcard on the tariff side, but the caller's type must still
          // be exactly 8 or 5.
          if ( (nMart_ap == 8) && (( nRT_Mart == 8 )||( nRT_Mart == -1 )) && (( nRT_Mgr == nMgr_ap )||( nRT_Mgr == -1 )))
          {
            bShowable = true;
            return;
          }
          if ( (nMart_ap == 5) && (( nRT_Mart == 5 )||( nRT_Mart == -1 )) && (( nRT_Mgr == nMgr_ap )||( nRT_Mgr == -1 )))
          {
            bShowable = true;
            return;
          }
        }
        // Built only when no element passed either test.
        strWhyNotShowable = new String ( res.getString ( "STR_ACGD_DARSTELLUNG" )+ " '"+toString()+"' "+
                              res.getString( "STR_ACGD_MARTMGR_NOT_POSSIBLE" ));
      break;

      default:
        // An unknown group is never showable; the reason is just the label with a marker.
        bShowable = false;
        strWhyNotShowable = new String ( toString()+" - ? - ");
      break;
    }
  }
  //--------------
  // Methode: isBGlobNotDef ()
  //--------------
  public boolean isBGlobNotDef ()
  {
    return bGlobNotDef;
  }
  //--------------
  // Methode: getWhyNotShowable
  //--------------
  public String getWhyNotShowable ()
  {
    // Null after a successful setMgrMart, and before setMgrMart has run at all.
    return strWhyNotShowable;
  }
  //--------------
  // Methode: isShowable
  //--------------
  public boolean isShowable ( )
  {
    // False for every group except LP until setMgrMart has run.
    return bShowable;
  }
  //--------------
  // Methode: getComboText, Text fuer die combo
  //--------------
  public String getComboText ( )
  {
    String strRes = null;

    strRes = toString();
    // A group covering all or central tariffs shows its plain label.
    if ( isBGlobNotDef()) // nur zentrale Def
      return strRes;
    // A single selected tariff gets the resource prefix in front of its label.
    strRes = res.getString( "STR_ACGD_PRE_TARIF" ) + strRes; // mit Vortext
    return strRes;
  }
  //--------------
  // Methode: getToolTipText
  //--------------
  public String getToolTipText ()
  {
    // Stays null until toString has run for a single status mask with at least one set bit,
    // because only that path assigns it.
    return strToolTip;
  }

  //--------------
  // Methode: toString
  //--------------
  public String toString ()
  {
    boolean [] bArrStatus  = null;
    String   strTmp = null;

    // The LP and status checks return early; the later checks for the other groups therefore never
    // see these two groups.
    if ( nGrp == N_GRP_LP ) // nur ein Tarif
       return res.getString( "STR_ACGD_COMBO_LP" );
    if ( nGrp == N_GRP_STATUS )
    {
        if ( bGlobNotDef )
          return res.getString( "STR_ACGD_COMBO_STATUS" );
        else
        {
          // For a single status selection objTarif must be a boolean array of status bits.
          bArrStatus  = (boolean[])objTarif;
          // Default label used when no bit in the mask is set.
          strTmp = resEprof.getString( "STR_PROF_EVENT_UNGEST_BETR" );
          for ( int nIdxStatBit = 0; nIdxStatBit < bArrStatus.length; nIdxStatBit++)
          {
            if ( bArrStatus[nIdxStatBit] == true)
            {
              // jetzt einen sinnvollen String bilden
              try
              {
                // Each set bit repeats the same call over the whole mask and keeps element 0, so
                // the label describes the mask as a whole, not the bit at hand.
                strTmp = EPROF_Status.getStatusStringsShort ( bArrStatus, bIsTlz, resEprof )[0];
              }
              catch ( Exception e)
              {
               // If building the short text throws, the label falls back to the status-bit text
               // followed by the index of the current bit.
               strTmp = new String ( res.getString("STR_ACGD_COMBO_STATUSBIT") +" "+
                                     Integer.toString( nIdxStatBit));
              }
              try
              {
                // The full status text for the tooltip is kept as a side effect; a failure here
                // leaves the previous tooltip unchanged.
                strToolTip = EPROF_Status.getStatusStrings ( bArrStatus, bIsTlz, resEprof )[0];
              }
              catch ( Exception e){}
            }
          }
          return strTmp;
        }
    }
    if ( nGrp == N_GRP_ZT_E )
    {
      // A single tariff is shown by the action text cached in the constructor, which requires that
      // a matching action was found there.
      if (nZT_E == -1 )
        return res.getString( "STR_ACGD_COMBO_ALL_ZT_E" );
      else
        return  new String ( EACAL_Finals.STR_ARRAY_ALL_ACTION[nIdxAllTimeTarifs] );
    }
    else
    if ( nGrp == N_GRP_ZT_M )
    {
      if (nZT_M == -1 )
        return res.getString( "STR_ACGD_COMBO_ALL_ZT_M" );
      else
        return  new String ( EACAL_Finals.STR_ARRAY_ALL_ACTION[nIdxAllTimeTarifs] );
    }
    else
    {
      if ( nGrp == N_GRP_MT )
      {
        // A single measured-value tariff is labelled with the resource prefix plus its number, for
        // example prefix + "4".
        if ( nMT== -1 )
          return res.getString( "STR_ACGD_COMBO_ALL_MT" );
        else
          return  new String ( res.getString ( "STR_ACGD_MT" )+ Integer.toString ( nMT ));
      }
    }
    if ( nGrp == N_GRP_RT )
    {
      // Reached for RT directly, and after the MT branch for MT, ZT_E and ZT_M, which have all
      // returned by this point.
      if ( nRT== -1 )
        return res.getString( "STR_ACGD_COMBO_ALL_RT" );
      else
        return  new String ( res.getString ( "STR_ACGD_RT" )+ Integer.toString ( nRT ));
    }
    else
      return new String ( " - ? - ");
  }
  //--------------
  // Methode: getBoolArr
  //--------------
  public boolean[][] getBoolArr ( int nMart_ap, int nMgr_ap, int nMps_ap )
  {
    Vector   vecTmp = null;
    boolean[]bArrTmp= null;
    // required for distinguish ZT etc:
    boolean    [] bArrStatus  = null;
    // for LP processing:
    boolean    [] bArrIsHeader_LP = null; // alle Headerspuren
    String     [] strArrStatus_LP = null; // alle Statusstrings


    // Carries the disturbed-operation result from one measuring point to the next; rows whose
    // header flag is false reuse the value of the last header row.
    boolean    bGestBetr  = false;
    int nIdxMp = 0;

    // nur darstellbare Gruppen liefern ein Array
    if ( bShowable == false )
      return null;

    // Every result has one row per measuring point and one column per graph, with a matching name
    // in strArrNameGrph; the array is kept in b2Arr_ShowMp and returned as that same reference.
    switch ( nGrp )
    {
      // ---------------------------------
      // Spezialfall Lastprofil
      // ---------------------------------
      case N_GRP_LP:
        // (2-dimensionales Array, einmal 1 Grphen und Bornes
        b2Arr_ShowMp = new boolean[nMps_ap][1];
        // The plain profile has one graph that covers every point, since it cannot be filtered by
        // single values.
        for ( int i = 0; i < b2Arr_ShowMp.length; i++)
        {
          for ( int j = 0; j < b2Arr_ShowMp[i].length; j++)
             b2Arr_ShowMp[i][j] = true; // Lp kann nicht nach einzelnen Werten gefiltert werden
        }
        strArrNameGrph = new String [1];
        strArrNameGrph[0] = toString();
      return b2Arr_ShowMp;

      // ---------------------------------
      // LasProfil mit ev. Farbfilter
      // ---------------------------------
      case N_GRP_STATUS:
        // The shown code reads element 2 of the profile vector as the per-point header flags and
        // element 1 as the per-point status strings.
        bArrIsHeader_LP = (boolean[])eprofStore.vecProfile.elementAt(2);
        strArrStatus_LP = (String[]) eprofStore.vecProfile.elementAt(1);

        // Central definition: any set status bit in a header row counts as disturbed operation,
        // whichever bit it is.
        if ( bGlobNotDef == true) // full lp with 2 zentral definierte Bits
        {
          b2Arr_ShowMp = new boolean[nMps_ap][2]; // 2 Grphen
          // Vorbelegung true
          for ( int i = 0; i < b2Arr_ShowMp.length; i++)
          {
            for ( int j = 0; j < b2Arr_ShowMp[i].length; j++)
               b2Arr_ShowMp[i][j] = true; // lp2d darf nicht von Statusbits ausgblendet werden
          }
          bGestBetr = false;
          // Rows are walked up to the number of status strings, so nMps_ap must be at least that
          // large; rows beyond it keep the true preset.
          for ( nIdxMp = 0; nIdxMp < strArrStatus_LP.length; nIdxMp++ )
          {
            //einfach mit or - Verknuepfung suchen:
            if ( bArrIsHeader_LP[nIdxMp] )
            {
              try
              {
                bArrStatus = EPROF_Status.getStatusBits ( strArrStatus_LP[nIdxMp] );
              }
              catch ( Exception e)
              {
                // A status string that cannot be parsed ends the whole build with null, leaving
                // b2Arr_ShowMp as the partly filled array.
                return null;
              }
              // Example: bits {false, true, false} give true at index 1 and stop; all false gives
              // false; an empty bit array keeps the carried value.
              for ( int nIdxStatBit = 0 ; nIdxStatBit < bArrStatus.length; nIdxStatBit++)
              {
                if ( bArrStatus[nIdxStatBit] == true )
                {
                  bGestBetr = true;
                  break;
                }
                bGestBetr = false;
              }
            }
            // Grphen fuellen:
            b2Arr_ShowMp[nIdxMp][0] = !bGestBetr;
            // The two columns are complementary: column 0 marks undisturbed points and column 1
            // disturbed ones.
            b2Arr_ShowMp[nIdxMp][1] = bGestBetr;
          }
          // The graph names come from the profile bundle for the two operating states.
          strArrNameGrph = new String[2];
          strArrNameGrph[0] = resEprof.getString("STR_PROF_EVENT_UNGEST_BETR");
          strArrNameGrph[1] = resEprof.getString("STR_PROF_EVENT_GEST_BETR");
        }
        else
        {
          // Same layout as the central case; only the bit test differs below.
          b2Arr_ShowMp = new boolean[nMps_ap][2]; // 2 Grphen
          // Vorbelegung true
          for ( int i = 0; i < b2Arr_ShowMp.length; i++)
          {
            for ( int j = 0; j < b2Arr_ShowMp[i].length; j++)
            {
               b2Arr_ShowMp[i][j] = true;
            }
          }
          bGestBetr = false;
          // einfach mit or - Verknuepfung suchen:
          for ( nIdxMp = 0; nIdxMp < strArrStatus_LP.length; nIdxMp++ )
          {
            // Non-header rows skip the test and inherit the state of the previous header row.
            if ( bArrIsHeader_LP[nIdxMp] ) // nur wenn Gesamtbetrieb
            {
              try
              {
                bArrStatus = EPROF_Status.getStatusBits ( strArrStatus_LP[nIdxMp] );
              } // try
              catch ( Exception e)
              {
                return null;
              }
              for ( int nIdxStatBit = 0 ; nIdxStatBit < bArrStatus.length; nIdxStatBit++)
              {
                // A bit counts only when it is set in the data and also in the selected mask; for
                // example data {T, F} with mask {F, T} gives undisturbed.
                if (( bArrStatus[nIdxStatBit] == true ) // nur wenn daten-Bit gesetzt ist
                     &&
                     (((boolean[])objTarif)[nIdxStatBit] == true ) // nur wenn auch zu betrachten
                   )
                  {
                   bGestBetr = true;
                   break;
                 }
                 bGestBetr = false;
              } // for nIdxStatBit
            }
            // Grphen fuellen:
            b2Arr_ShowMp[nIdxMp][0] = !bGestBetr;
            b2Arr_ShowMp[nIdxMp][1] = bGestBetr;
          } // for nIdxMp
          // Column 0 is labelled as the plain profile and column 1 with this selection's label.
          strArrNameGrph = new String[2];
          strArrNameGrph[0] = res.getString( "STR_ACGD_COMBO_LP");
          strArrNameGrph[1] = toString();
        }
      return b2Arr_ShowMp;

      // ---------------------------------
      // Energie Zeit
      // ---------------------------------
      case N_GRP_ZT_E:
      {
        // The tariffs to draw are either the whole stored array or a one-element array with the
        // single number.
        int [] nArrTarif_Tmp = null;
        // Tarif(e) herausfinden
        if ( bGlobNotDef == true)
          nArrTarif_Tmp = nArrZT_E;
        else
        {
          nArrTarif_Tmp = new int[1];
          nArrTarif_Tmp[0] = nZT_E;
        }

        // The row count is taken from the length of the maximum-tariff array in the tariff store,
        // not from nMps_ap.
        b2Arr_ShowMp = new boolean[etarifStore.tarifKtxt.nArrTarif_P.length][nArrTarif_Tmp.length]; // ein Grph je Tarif
        // Vorbelegung immer false, einer ist true
        for ( int i = 0; i < b2Arr_ShowMp.length; i++)
        {
          for ( int j = 0; j < b2Arr_ShowMp[i].length; j++)
             b2Arr_ShowMp[i][j] = false;
        }
        strArrNameGrph = new String [nArrTarif_Tmp.length];
        // Grphen fuellen:
        for ( int nIdxTarif = 0; nIdxTarif < nArrTarif_Tmp.length; nIdxTarif++)
        {
           // jetzt noch den Namen stattdessen fuellen
          for ( int i=0; i < EACAL_Finals.STR_ARRAY_ALL_ENERGY_TARIF_ACTION.length; i++ )
          {
            // The graph name is the last energy action text whose decimal suffix equals the tariff
            // number; it stays null if none matches.
            if ( EACAL_Finals.STR_ARRAY_ALL_ENERGY_TARIF_ACTION[i].endsWith ( Integer.toString ( nArrTarif_Tmp[nIdxTarif] )))
              strArrNameGrph[nIdxTarif] = EACAL_Finals.STR_ARRAY_ALL_ENERGY_TARIF_ACTION[i];
          }
          // jetzt herausfinden, an welchen Messpunkten dieser Tarif angemeldet ist
          for ( nIdxMp = 0; nIdxMp < etarifStore.tarifKtxt.nArrTarif_E.length; nIdxMp++ )
          {
            // A point is marked when its assigned energy tariff equals the column's tariff; for
            // example assignments {2, 3, 2} with tariffs {2, 3} give rows {T, F}, {F, T}, {T, F}.
            if ( etarifStore.tarifKtxt.nArrTarif_E[nIdxMp] == nArrTarif_Tmp[nIdxTarif])
              b2Arr_ShowMp[nIdxMp][nIdxTarif] = true;
          }
        }
      }
      return b2Arr_ShowMp;

      // ---------------------------------
      // Maximum Zeit
      // ---------------------------------
      case N_GRP_ZT_M:
      {
        int [] nArrTarif_Tmp = null;

        // Tarif(e) herausfinden
        if ( bGlobNotDef == true)
          nArrTarif_Tmp = nArrZT_M;
        else
        {
          nArrTarif_Tmp = new int[1];
          nArrTarif_Tmp[0] = nZT_M;
        }
        // Rows come from the maximum-tariff assignment array, which the marking loop below also
        // walks.
        b2Arr_ShowMp  = new boolean[etarifStore.tarifKtxt.nArrTarif_P.length][nArrTarif_Tmp.length]; // ein Grph je Tarif

        // Vorbelegung immer false, einer ist true:
        for ( int i = 0; i < b2Arr_ShowMp.length; i++)
        {
          for ( int j = 0; j < b2Arr_ShowMp[i].length; j++)
             b2Arr_ShowMp[i][j] = false;
        }
        strArrNameGrph = new String [nArrTarif_Tmp.length];
        // Grphen fuellen
        for ( int nIdxTarif = 0; nIdxTarif < nArrTarif_Tmp.length; nIdxTarif++)
        {
           // jetzt noch den Namen stattdessen
          for ( int i=0; i < EACAL_Finals.STR_ARRAY_ALL_MAXIMUM_TARIF_ACTION.length; i++ )
          {
            // Names are looked up by suffix in the maximum-tariff action list, the last match
            // winning.
            if ( EACAL_Finals.STR_ARRAY_ALL_MAXIMUM_TARIF_ACTION[i].endsWith ( Integer.toString ( nArrTarif_Tmp[nIdxTarif] )))
              strArrNameGrph[nIdxTarif] = EACAL_Finals.STR_ARRAY_ALL_MAXIMUM_TARIF_ACTION[i];
          }
          // jetzt herausfinden, an welchen Messpunkten dieser Tarif angemeldet ist
          for ( nIdxMp = 0; nIdxMp < etarifStore.tarifKtxt.nArrTarif_P.length; nIdxMp++ )
          {
            // Example: assignments {5, 5, 1} and the single tariff 5 give the column {T, T, F}.
            if ( etarifStore.tarifKtxt.nArrTarif_P[nIdxMp] == nArrTarif_Tmp[nIdxTarif])
              b2Arr_ShowMp[nIdxMp][nIdxTarif] = true;
          }
        }
      }
      return b2Arr_ShowMp;

      // ---------------------------------
      // 1 und mehr Messwert(e)
      // ---------------------------------
      case N_GRP_MT:
      {
        // Holds the measured-value tariff numbers that become columns.
        int [] nArrTarif_Tmp = null;

        // Tarif(e) (Messgroesse) herausfinden
        if ( bGlobNotDef == true)
        {
          //Messwertfilter, Tarif-Mgr muss die zu benutzende Messgroesse beinhalten
          vecTmp = null;
          // Keeps only tariffs whose program in the calendar store records the requested quantity;
          // this path needs nArrMT and the program array to be set.
          for ( int i = 0; i < nArrMT.length; i++ )
          {
            for ( int nIdxMT = 0; nIdxMT < eacalStore.ptrMT.length; nIdxMT++ )
            {
              if ( (  eacalStore.ptrMT[nIdxMT].nMTP_PrgNr == nArrMT[i] )
                   &&
                   (  eacalStore.ptrMT[nIdxMT].mtpElement.nIdxMessGr == nMgr_ap )  // Mg muss hier drueber stellen
                 )
              {
                if ( vecTmp == null )
                  vecTmp = new Vector();
                // A tariff is added once for each matching program entry, so two entries with the
                // same program number and quantity give two columns.
                vecTmp.addElement (new Integer(nArrMT[i]));
              }
            }
          }
          // When no selected tariff belongs to the requested quantity there is nothing to draw,
          // and the caller receives null.
          if ( vecTmp == null ) // keine Mt an aktueller Mgr
            return null;
          nArrTarif_Tmp = new int[vecTmp.size()];
          for ( int i=0; i < nArrTarif_Tmp.length; i++) //Kopieren
            nArrTarif_Tmp[i] = ((Integer)vecTmp.elementAt(i)).intValue();
        }
        else// nur einer
        {
          nArrTarif_Tmp = new int[1];
          nArrTarif_Tmp[0] = nMT;
        }
        // Rows follow nMps_ap here, unlike the time-tariff cases.
        b2Arr_ShowMp=new boolean[nMps_ap][nArrTarif_Tmp.length]; // 1 bis n Grphen

        // Vorbelegung immer false, einer ist true
        for ( int i = 0; i < b2Arr_ShowMp.length; i++)
        {
          for ( int j = 0; j < b2Arr_ShowMp[i].length; j++)
             b2Arr_ShowMp[i][j] = false;
        }

        strArrNameGrph = new String [nArrTarif_Tmp.length];
        // Grphen fuellen
        for ( int nIdxTarif = 0; nIdxTarif < nArrTarif_Tmp.length; nIdxTarif++)
        {
          strArrNameGrph[nIdxTarif] = new String(res.getString ( "STR_ACGD_MT" )+Integer.toString ( nArrTarif_Tmp[nIdxTarif] ));
          // The column is copied from the store's per-point array for this quantity and tariff,
          // which must hold at least nMps_ap entries.
          bArrTmp = etarifStore.tarifKtxt.etarifMtStore.getMtArray ( nMgr_ap, nArrTarif_Tmp[nIdxTarif], false );
          for ( nIdxMp = 0; nIdxMp < nMps_ap; nIdxMp++ )
            b2Arr_ShowMp[nIdxMp][nIdxTarif] = bArrTmp[nIdxMp];
        }
      }
      return b2Arr_ShowMp;

      // ---------------------------------
      // 1 / n Tar fuer RegelZeitProfil
      // ---------------------------------
      case N_GRP_RT:
      {
        // Holds the control-time tariff numbers that become columns.
        int [] nArrTarif_Tmp = null;

        if ( bGlobNotDef == true)
        {
          //Messwertfilter (nMart_ap RegelZeit darf nicht filtern)
          vecTmp = null;
          // gibt es RT welche mit nMart und gleichgesetzter nMgr_ap verknuepft sind ?
          if ( nMart_ap == 8 )
          {
            // The central case asks the cross store for the numbers linked to type 8 and the given
            // quantity, rather than using the array stored by the constructor.
            nArrTarif_Tmp = etarifStore.tarifKtxt.etarifCrossStore.getRtNumbers ( 8, nMgr_ap );
          }
          else
          {
            if ( nMart_ap == 5 )
            {
              // A caller type of 5 is passed on to the cross store as code 6; this pairing is
              // repeated in the per-tariff lookup below.
              nArrTarif_Tmp = etarifStore.tarifKtxt.etarifCrossStore.getRtNumbers ( 6, nMgr_ap );
            }
            else // Mart nicht ZeitE oder ZeitM = Messwertart
            {
              // Any other measuring type is a measured-value type, which this group cannot filter,
              // so no array is produced.
              return null;
            }
          }
        } // if ( bGlobNotDef == true)
        else// generate only one tar
        {
          nArrTarif_Tmp = new int[1];
          nArrTarif_Tmp[0] = nRT;
        }
        // One column per control-time tariff, with nMps_ap rows.
        b2Arr_ShowMp  = new boolean[nMps_ap][nArrTarif_Tmp.length];// 1 bis n Grphen

        // Vorbelegung immer false, einer ist true
        for ( int i = 0; i < b2Arr_ShowMp.length; i++)
        {
          for ( int j = 0; j < b2Arr_ShowMp[i].length; j++)
             b2Arr_ShowMp[i][j] = false;
        }

        // Grphen filling/fuelle:
        strArrNameGrph = new String [nArrTarif_Tmp.length];

        for ( int nIdxTarif = 0; nIdxTarif < nArrTarif_Tmp.length; nIdxTarif++)
        {
          // TarifArray herausfinden: je nach Messart
          if ( nMart_ap == 8 )
          {
            // The per-point array comes from the cross store using the same type code as the
            // number lookup above.
            bArrTmp = etarifStore.tarifKtxt.etarifCrossStore.getRtArray ( 8, nMgr_ap, nArrTarif_Tmp[nIdxTarif], false );
            strArrNameGrph[nIdxTarif] = new String(res.getString ( "STR_ACGD_RT" )+Integer.toString ( nArrTarif_Tmp[nIdxTarif] ));

          }
          else if ( nMart_ap == 5 )
          {
            bArrTmp = etarifStore.tarifKtxt.etarifCrossStore.getRtArray ( 6, nMgr_ap, nArrTarif_Tmp[nIdxTarif], false );
            strArrNameGrph[nIdxTarif] = new String(res.getString ( "STR_ACGD_RT" )+ Integer.toString ( nArrTarif_Tmp[nIdxTarif] ));
          }
          else // Mart nicht ZeitE oder ZeitM = Messwertart
          {
            // Reached in the single-tariff case when the type is neither 8 nor 5; it returns null
            // without copying any column.
            return null;
          }
          for ( nIdxMp = 0; nIdxMp < nMps_ap; nIdxMp++ )
          {
            // The copied array must hold at least nMps_ap entries.
            b2Arr_ShowMp[nIdxMp][nIdxTarif] = bArrTmp[nIdxMp];
          }
        }
      }
      return b2Arr_ShowMp;

      // An unknown group yields no array.
      default:
        return null;
    }
  }

  // ---------------
  // Getter-Methoden fuer Private-referencen
  // ---------------
  // liefert einen String-Array mit den Namen der Arrays fuer die Combodarstellung
  public String[] getBoolArrNames ()
  {
    // Names line up with the columns of the last array built by getBoolArr; null before its first
    // run.
    return strArrNameGrph;
  }
  public int getGroup()
  {
    // Returns the group code fixed by the constructor.
    return nGrp;
  }
  // ---------------
  // various fields:
  // ---------------
  // Idx fuer alle tarifdefinitionen:
  public static final int N_NOTSET          = -1;
  /**
   * Group codes used in the constructor switch and in every group-dependent method.
   */
  public static final int N_GRP_LP          = 0;
  public static final int N_GRP_STATUS      = 1;
  public static final int N_GRP_ZT_E        = 2;
  public static final int N_GRP_ZT_M        = 3;
  public static final int N_GRP_MT          = 4;
  public static final int N_GRP_RT          = 5;
  /**
   * These two values equal the measuring type codes compared as plain literals in setMgrMart and
   * getBoolArr.
   */
  public static final int N_ENERGY = 8;
  public static final int N_POWER = 5;

  // Referenz zu den Messgroessen:
  private ResourceBundle res       = null;
  private ResourceBundle resEprof  = null;
  private int         nGrp         = -1;
  /**
   * True when the group stands for all or centrally defined tariffs, false when one tariff or one
   * status mask was chosen; it decides which of the single or array fields below are read.
   */
  private boolean bGlobNotDef = true;
  // Wenn nicht alle (nArrZT_E != null) dann Nummer der allgemeinen Bedingung:
  private int nIdxAllTimeTarifs   = -1; //Cache
  // Idx: bei nicht global, immer nur die ZT, hier die absolute zahl, keine Zeiger
  private int nZT_E= -1;
  /**
   * Each group keeps a single number and an array; the constructor fills only one of the pair, the
   * other keeps its preset.
   */
  private int [] nArrZT_E = null;
  private int nZT_M= -1;
  private int [] nArrZT_M = null;
  private int nMT= -1;
  private int [] nArrMT = null;
  private int nRT= -1;
  private int [] nArrRT = null;

  // Verwaltung der Referenzen zu den anderen Stores
  private EPROF_Store        eprofStore = null;
  /** Status-Bits einer TLZ (anders belegt als beim Lastprofil) */
  private boolean            bIsTlz     = false;
  /**
   * Source of the measured-value programs used to map tariff numbers to quantities.
   */
  private EACAL_Store        eacalStore = null;
  private ETARIF_Store    etarifStore= null;

  // vars for determine in which file(s) the data are allowed to display:
  private boolean        bShowable         = false;
  /**
   * Only meaningful when bGlobNotDef is false.
   */
  private Object         objTarif          = null; // Object, da gesamt-Tarifbits mit uebergeben werden
  /**
   * Read by setMgrMart for the MT and RT groups when bGlobNotDef is true.
   */
  private Object        [] objArrTarifs    = null; // gilt bei bGlobNotDef
  /**
   * Set only by setMgrMart when the group is not showable.
   */
  private String         strWhyNotShowable = null;

  // Darstellarray (2d):
  boolean[][] b2Arr_ShowMp = null;
  // String-Array fuer die Namen der einzelnen Grph-Arraybornes:
  String   []strArrNameGrph= null;
  // Speicher fuer die toString Methode, ermittelt in Abhaengigk von objTarif ganz
  String strToolTip = null;

  // Bezeichner fuer staticStrings in der Resource
  // fuer die unterschiedlichen GRUPPEN von Berechnungen
  private static final String RESKEY_STR_COMBO_LP        = "STR_ACGD_COMBO_LP";
  /**
   * Resource keys for the combo labels; the methods above spell the same key texts out directly.
   */
  private static final String RESKEY_STR_COMBO_STATUS    = "STR_ACGD_COMBO_STATUS";
  private static final String RESKEY_STR_COMBO_STATUSBIT = "STR_ACGD_COMBO_STATUSBIT";
  private static final String RESKEY_STR_COMBO_ALL_ZT_E  = "STR_ACGD_COMBO_ALL_ZT_E";
  private static final String RESKEY_STR_COMBO_ALL_ZT_M  = "STR_ACGD_COMBO_ALL_ZT_M";
  private static final String RESKEY_STR_COMBO_ALL_MT    = "STR_ACGD_COMBO_ALL_MT";
  private static final String RESKEY_STR_COMBO_ALL_RT    = "STR_ACGD_COMBO_ALL_RT";
  private static final String RESKEY_STR_MT       = "STR_ACGD_MT";
  private static final String RESKEY_STR_RT       = "STR_ACGD_RT";
  private static final String RESKEY_STR_PRE_TARIF = "STR_ACGD_PRE_TARIF";
  // fuer Meldungsausgabe
  private static final String RESKEY_STR_DARSTELLUNG= "STR_ACGD_DARSTELLUNG";
  /**
   * Suffix key for the reason text built in setMgrMart.
   */
  private static final String RESKEY_STR_MARTMGR_NOT_POSSIBLE = "STR_ACGD_MARTMGR_NOT_POSSIBLE";
}// --- class ALG_Cont_Grf_Darst ---
