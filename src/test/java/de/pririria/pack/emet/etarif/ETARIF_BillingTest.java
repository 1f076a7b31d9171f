package de.pririria.pack.emet.etarif;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.ResourceBundle;
import java.util.Vector;

import org.junit.Test;

import de.pririria.pack.emet.eacal.EACAL_BuildStore;
import de.pririria.pack.emet.eacal.EACAL_Store;
import de.pririria.pack.emet.ecosem.ECOSEM_DemandRegister;
import de.pririria.pack.emet.ecosem.ECOSEM_LogName;
import de.pririria.pack.emet.ecosem.ECOSEM_ScalerUnit;
import de.pririria.pack.emet.ecosem.ECOSEM_Tools;
import de.pririria.pack.emet.eprof.EPROF_BuildStore;
import de.pririria.pack.emet.eprof.EPROF_Store;
import de.pririria.pack.eao.EAO_Timestamp;

/**
 * Billing rules: each profile period gets the tariff the calendar has switched on at the period's
 * start; the billing period must start before it ends and lie inside the load profile.
 */
public class ETARIF_BillingTest {

  /** T1 from 00:00, T2 from 00:30, every day of the year. */
  private static final String STR_CAL =
      "HERDAT 000 TP1 (Tag) : (00:00 T1) (00:30 T2)\r\n"
    + "HERDAT 000 WP1 (Woche) : (TP1) (TP1) (TP1) (TP1) (TP1) (TP1) (TP1)\r\n"
    + "HERDAT 000 JP (Jahr) : (01-01 WP1)\r\n"
    + "HERDAT 000 TARIF-CROSSTABLE () : (T1; ; RT1; ) (T2; ; RT2; )\r\n";

  /** Four 15-minute periods ending 00:00, 00:15, 00:30 and 00:45. */
  private static EPROF_Store profile() throws Exception {
    String strP01 = "P.01(1061201000000)(00)(15)(1)(1.5)(kW)\r\n(0.1)\r\n(0.2)\r\n(0.3)\r\n(0.4)\r\n";
    return EPROF_BuildStore.convertProfileToStorage(strP01.getBytes("ISO-8859-1"),
        new EAO_Timestamp(Long.MIN_VALUE), new EAO_Timestamp(Long.MAX_VALUE),
        0, null, null, 1, 1, 0L, false);
  }

  private static EACAL_Store calendar() throws Exception {
    return EACAL_BuildStore.convertAcalToStorage(STR_CAL.getBytes("ISO-8859-1"),
        ResourceBundle.getBundle("de/pririria/pack/emet/eacal/EACAL_Texte"));
  }

  @Test
  public void periodsGetTheTariffSwitchedOnAtTheirStart() throws Exception {
    EPROF_Store prof = profile();
    ETARIF_Store tarif = ETARIF_BuildStore.convertProfToTarifStorage(calendar(), prof,
        prof.lZstStart, prof.lZstEnd, ETARIF_BuildStore.B_WITH_COSEMREGS);
    // 23:45-00:00 still T2 from the day before, then T1, T1, and T2 from 00:30
    assertArrayEquals(new int[] {2, 1, 1, 2}, tarif.tarifKtxt.nArrTarif_E);
  }

  private static void assertRefused(EACAL_Store cal, EPROF_Store prof, long lStart, long lEnd) {
    try {
      ETARIF_BuildStore.convertProfToTarifStorage(cal, prof, lStart, lEnd,
          ETARIF_BuildStore.B_NO_COSEMREGS);
      fail("billing period " + lStart + ".." + lEnd + " accepted");
    } catch (ETARIF_Exception e) {
      // expected
    }
  }

  @Test
  public void billingPeriodOutsideProfileOrReversedIsRefused() throws Exception {
    EPROF_Store prof = profile();
    EACAL_Store cal = calendar();
    assertRefused(cal, prof, prof.lZstEnd, prof.lZstStart);          // reversed
    assertRefused(cal, prof, prof.lZstStart, prof.lZstStart);        // empty
    assertRefused(cal, prof, prof.lZstStart - 1, prof.lZstEnd);      // begins before the profile
    assertRefused(cal, prof, prof.lZstStart, prof.lZstEnd + 1);      // ends after the profile
    assertRefused(cal, prof, -1, prof.lZstEnd);                      // not set
  }

  /** Maximum registers of the bill (mode 3): a power between maximum 2 and 1 becomes maximum 2 at its own size. */
  @Test
  public void secondMaximumTakesTheNewPowerWhenScalersDiffer() throws Exception {
    byte[] m1 = {1, 0, 1, 6, 1, (byte) 0xFF}, m2 = {1, 0, 1, 16, 1, (byte) 0xFF}, m3 = {1, 0, 1, 26, 1, (byte) 0xFF};
    Vector vec = new Vector();
    vec.addElement(new ECOSEM_DemandRegister(m1, 400, new ECOSEM_ScalerUnit(0, 27), 1L, 900L));  // 400 W
    vec.addElement(new ECOSEM_DemandRegister(m2, 3, new ECOSEM_ScalerUnit(2, 27), 2L, 900L));    // 300 W
    vec.addElement(new ECOSEM_DemandRegister(m3, 2, new ECOSEM_ScalerUnit(2, 27), 3L, 900L));    // 200 W
    ECOSEM_Tools.setIfMaximum(new ECOSEM_LogName(m1), 0.35, "kW", 4L, 15, 3, vec);               // 350 W
    ECOSEM_DemandRegister max2 = (ECOSEM_DemandRegister) ECOSEM_Tools.getCosemObject(m2, vec);
    assertEquals(350.0, max2.getValueLong() * Math.pow(10, max2.getScalerUnit().nScaler), 1e-9);
    assertEquals(4L, max2.getCaptureTime());
  }
}
