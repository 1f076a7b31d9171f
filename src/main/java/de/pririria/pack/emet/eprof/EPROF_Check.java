/*
 * Static validators for a decoded EPROF_Store. Each returns silently when the store is null or the
 * data passes, and otherwise throws EPROF_Exception with a message key plus, where a
 * ResourceBundle is passed, localized detail text. The checks share no state, so a caller runs
 * whichever it needs in any order. The OBIS checks parse each strArrEDIS entry with
 * ECOSEM_LogName, the unit check uses ECOSEM_ValScalUnit, and the value checks read the double[][]
 * at position 4 of vecProfile, whose rows line up with strArrEDIS.
 */
package de.pririria.pack.emet.eprof;

import de.pririria.pack.eca.ECA_Tools;
import de.pririria.pack.emet.ecosem.ECOSEM_LogName;
import de.pririria.pack.emet.ecosem.ECOSEM_ValScalUnit;

import java.util.ResourceBundle;
import java.util.Vector;

// Ueber spezielle checkmethoden muss sichergestellt werden,
// dass die uebergebenen EPROF-Daten gueltig sind

public class EPROF_Check
  {
    /**
     * Requires every EDIS code to share the A and B fields of the first one. The first entry only
     * sets the reference values, so a single-entry or empty array always passes. A parse failure
     * of any entry lands in the catch and is reported as 0082 with the original exception text.
     */
    public static void checkOnDiffObisAB(EPROF_Store eprofStore_ap)
      throws EPROF_Exception
      {
        ECOSEM_LogName ecosemLogName=null;

        int
          nIdxObis=0,
          nObis_A_Comp=-1,
          nObis_B_Comp=-1;

        if (eprofStore_ap==null)
          return;

        try
          {
            for(nIdxObis=0;nIdxObis<eprofStore_ap.strArrEDIS.length;nIdxObis++)
              {
                ecosemLogName=new ECOSEM_LogName(eprofStore_ap.strArrEDIS[nIdxObis]);

                if (nIdxObis==0)
                  {
                    nObis_A_Comp=ecosemLogName.get_A();
                    nObis_B_Comp=ecosemLogName.get_B();
                  }
                else
                  {
                    if (nObis_A_Comp!=ecosemLogName.get_A())
                      throw new EPROF_Exception("0083_EPROFCHECK_DIFFERENT_OBIS_A_ERROR");
                    if (nObis_B_Comp!=ecosemLogName.get_B())
                      throw new EPROF_Exception("0084_EPROFCHECK_DIFFERENT_OBIS_B_ERROR");
                  }
              }
          }
        catch (Exception e)
          {
            throw new EPROF_Exception("0082_EPROFCHECK_CHECK_OBIS_AB_ERROR",e.toString());
          }
      }


    /**
     * Rejects any two EDIS codes with the same C and D pair. The pairs seen so far are kept in two
     * parallel vectors and compared element by element. For example, C/D pairs 1.8, 2.8, 1.8 fail
     * at the third entry, while 1.8 and 1.9 pass.
     */
    public static void checkOnEqulObisCD(EPROF_Store eprofStore_ap)
      throws EPROF_Exception
      {
        ECOSEM_LogName ecosemLogName=null;
        Vector vecObis_C_Comp=null,vecObis_D_Comp=null;

        int
          nIdxObis=0,
          n=0;

        if (eprofStore_ap==null)
          return;

        try
          {
            for(nIdxObis=0;nIdxObis<eprofStore_ap.strArrEDIS.length;nIdxObis++)
              {
                ecosemLogName=new ECOSEM_LogName(eprofStore_ap.strArrEDIS[nIdxObis]);

                // The vectors are created only on the pass for index 0, so this branch relies on
                // that pass having run first.
                if (nIdxObis!=0)
                  {
                    for(n=0;n<vecObis_C_Comp.size();n++)
                    {
                      if (ecosemLogName.get_C()==((Integer)vecObis_C_Comp.elementAt(n)).intValue()
                        &&ecosemLogName.get_D()==((Integer)vecObis_D_Comp.elementAt(n)).intValue())
                        throw new EPROF_Exception("0087_EPROFCHECK_EQUAL_OBIS_CD_ERROR");
                    }
                    vecObis_C_Comp.addElement(new Integer(ecosemLogName.get_C()));
                    vecObis_D_Comp.addElement(new Integer(ecosemLogName.get_D()));
                  }
                else
                  {
                    vecObis_C_Comp=new Vector();
                    vecObis_C_Comp.addElement(new Integer(ecosemLogName.get_C()));
                    vecObis_D_Comp=new Vector();
                    vecObis_D_Comp.addElement(new Integer(ecosemLogName.get_D()));
                  }
              }
          }
        catch (Exception e)
          {
            throw new EPROF_Exception("0086_EPROFCHECK_CHECK_OBIS_CD_ERROR",e.toString());
          }
      }


    /**
     * Each unit string must be resolvable by calcScalerUnit. The first one that yields null aborts
     * the check and is named in the detail text after the localized label.
     */
    public static void checkOnValidUnits(EPROF_Store eprofStore_ap, ResourceBundle res_ap)
      throws EPROF_Exception
      {
        int nIdxUnit=0;

        if (eprofStore_ap==null)
          return;

        for(nIdxUnit=0;nIdxUnit<eprofStore_ap.strArrUnit.length;nIdxUnit++)
        {
          if (ECOSEM_ValScalUnit.calcScalerUnit(eprofStore_ap.strArrUnit[nIdxUnit])==null)
            throw new EPROF_Exception("0088_EPROFCHECK_CHECK_VALID_UNITS_ERROR",new String(res_ap.getString("0089_EPROFCHECK_UNKNOWN_UNIT")+":\r\n"+eprofStore_ap.strArrUnit[nIdxUnit]));
        }
      }


    /**
     * Every clock-back timestamp must be no earlier than lZstStart; a missing or empty array means
     * there is nothing to check. The message shows both the start timestamp and the offending new
     * timestamp, formatted by ECA_Tools.toString.
     */
    public static void checkOnClockBack(EPROF_Store eprofStore_ap, ResourceBundle res_ap)
      throws EPROF_Exception
      {
        int nIdxClockBack=0;

        if (eprofStore_ap==null)
          return;

        if (eprofStore_ap.lArrZstNew_ClockBack==null||eprofStore_ap.lArrZstNew_ClockBack.length==0)
          return;

        for (nIdxClockBack=0; nIdxClockBack<eprofStore_ap.lArrZstNew_ClockBack.length; nIdxClockBack++)
          {
            if (eprofStore_ap.lArrZstNew_ClockBack[nIdxClockBack]<eprofStore_ap.lZstStart)
              throw new EPROF_Exception("0090_EPROFCHECK_CHECK_CLOCKBACK_ERROR"
                                         , new String(res_ap.getString("0091_EPROFCHECK_CLOCKBACK_1")+":\r\n"+
                                                      res_ap.getString("0092_EPROFCHECK_GEW_STARTZST")+": "+
                                                      ECA_Tools.toString(eprofStore_ap.lZstStart)+"\r\n"+
                                                      res_ap.getString("0093_EPROFCHECK_CLOCKBACK_NEW_ZST")+": "+
                                                      ECA_Tools.toString(eprofStore_ap.lArrZstNew_ClockBack[nIdxClockBack]) ));
          }
      }

      /**
       * Fails on the first negative value anywhere in the profile and names the measurement by its
       * EDIS code.
       */
      public static void checkOnNegValues(EPROF_Store eprofStore_ap, ResourceBundle res_ap)
          throws EPROF_Exception
      {
          if (eprofStore_ap==null)
              return;

        // The row index is the measurement, matching strArrEDIS, and the column index is the
        // interval. The inner bound uses the length of row 0, so all rows are taken to be as long
        // as the first.
        double [][] dArrValues=(double[][])eprofStore_ap.vecProfile.elementAt(4);

        for (int nIdxMess=0; nIdxMess<dArrValues.length; nIdxMess++)
            for (int i=0; i<dArrValues[0].length; i++)
                if (dArrValues[nIdxMess][i]<0)
                    throw new EPROF_Exception("EPROF_CHECK.STR.ERR_CHECK_ON_NEGVALUE"
                                         , new String(res_ap.getString("EPROF_CHECK.STR.NEGVALUE_AT_MG")+
                                                      "  ["+eprofStore_ap.strArrEDIS[nIdxMess]+"] !" ));
      }

      /**
       * Only measurements whose D field isMessArt accepts with 1001 under nKzSystem are checked;
       * their values must not decrease from one interval to the next.
       */
      public static void checkOnFallingEnergy(EPROF_Store eprofStore_ap, ResourceBundle res_ap)
          throws EPROF_Exception
      {
          if (eprofStore_ap==null)
              return;

          double [][] dArrValues=(double[][])eprofStore_ap.vecProfile.elementAt(4);

          ECOSEM_LogName ecosemLogName;

          for (int nIdxMess=0; nIdxMess<dArrValues.length; nIdxMess++)
          {
              try
              {
                  ecosemLogName=new ECOSEM_LogName(eprofStore_ap.strArrEDIS[nIdxMess]);
              }
              catch (Exception e)
              {
                  throw new EPROF_Exception("EPROF_CHECK.STR.ERR_CHECK_ON_FALLING_ENERGY"
                                         , e.getMessage());
              }
              if (EPROF_Tools.isMessArt (ecosemLogName.get_D(), 1001, eprofStore_ap.nKzSystem))
              {
                  // Starting at -1 means the first value is only rejected if it is below -1. After
                  // that each value must be at least its predecessor, so 5, 5, 7 passes and 5, 4
                  // fails at the second value.
                  double dVal_Pre=-1;

                  for (int i=0; i<dArrValues[0].length; i++)
                  {
                      if (dArrValues[nIdxMess][i]<dVal_Pre)
                          throw new EPROF_Exception("EPROF_CHECK.STR.ERR_CHECK_ON_FALLING_ENERGY"
                                         , new String(res_ap.getString("EPROF_CHECK.STR.FALLING_ENERGY_FOUND_AT_MG")+
                                                      "  ["+eprofStore_ap.strArrEDIS[nIdxMess]+"] !" ));

                      dVal_Pre=dArrValues[nIdxMess][i];
                  }
              }
          }
      }

      /**
       * The period length in minutes must be positive; zero or a negative value is reported
       * together with the actual number.
       */
      public static void checkRP(EPROF_Store eprofStore_ap, ResourceBundle res_ap)
          throws EPROF_Exception
      {
        if (eprofStore_ap==null)
          return;

        if (eprofStore_ap.nMinutesPeriodLength<=0)
          throw new EPROF_Exception("EPROF_CHECK.STR.ERR_CHECK_RP"
                                   , new String(res_ap.getString("EPROF_CHECK.STR.RP_EQUAL_LESS_0")+
                                                "  ("+res_ap.getString("EPROF_CHECK.STR.HERE")+"  "+eprofStore_ap.nMinutesPeriodLength+") !" ));
      }
  }
