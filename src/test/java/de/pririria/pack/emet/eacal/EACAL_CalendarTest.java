package de.pririria.pack.emet.eacal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ResourceBundle;

import org.junit.Test;

/**
 * Tariff calendar rules: a day program is saved as the tariff program text the client sends to the
 * server and read back as the server reads it; bad times and empty programs are refused.
 */
public class EACAL_CalendarTest {

  private static final ResourceBundle RES = ResourceBundle.getBundle("de/pririria/pack/emet/eacal/EACAL_Texte");

  @Test
  public void dayProgramSurvivesSaveAndLoad() throws Exception {
    EACAL_Store store = new EACAL_Store();
    int nTp = store.createNewTP();
    store.setTPName(nTp, "Werktag");
    store.createNewTPElement(nTp);
    store.createNewTPElement(nTp);
    store.setTPElementTime(nTp, 0, 0, 0);
    store.setTPElementAction(nTp, 0, 0);   // T1
    store.setTPElementTime(nTp, 1, 22, 30);
    store.setTPElementAction(nTp, 1, 1);   // T2

    byte[] byText = EACAL_BuildAscii.convertStorageToAscii(store, false, RES);
    String strText = new String(byText);
    assertTrue(strText, strText.startsWith("HERDAT 000 TP1 (Werktag) : (00:00 T1) (22:30 T2)\r\n"));

    EACAL_Store back = EACAL_BuildStore.convertAcalToStorage(byText, RES);
    assertEquals(1, back.getTPCount());
    assertEquals("Werktag", back.getTPName(1));
    EACAL_TP_Element[] el = back.ptrTP[0].ptrTPElement;
    assertEquals(2, el.length);
    assertEquals(22, el[1].nHour);
    assertEquals(30, el[1].nMinute);
    assertEquals(1, el[1].nAction);
  }

  @Test
  public void programEndingInCarriageReturnLoads() throws Exception {
    String strCal = "HERDAT 000 TP1 (Tag) : (00:00 T1) (00:30 T2)\r\n"
        + "HERDAT 000 WP1 (Woche) : (TP1) (TP1) (TP1) (TP1) (TP1) (TP1) (TP1)\r\n"
        + "HERDAT 000 JP (Jahr) : (01-01 WP1)\r\n\r";
    EACAL_Store back = EACAL_BuildStore.convertAcalToStorage(strCal.getBytes("ISO-8859-1"), RES);
    assertEquals(1, back.getTPCount());
  }

  @Test
  public void lastWeekdayOfMonthIsTheLastDayWhenTheMonthEndsOnIt() throws Exception {
    // March 2024 ends on Sunday the 31st (weekday scale Monday 0 .. Sunday 6)
    long lMarch = de.pririria.pack.eca.ECA_Tools.getDate(15, 3, 2024, 0, 0, 0);
    assertEquals(31, de.pririria.pack.eca.ECA_Tools.getLastWeekdayOfMonth(lMarch, 6));
    assertEquals(30, de.pririria.pack.eca.ECA_Tools.getLastWeekdayOfMonth(lMarch, 5));
  }

  @Test
  public void badInputIsRefused() throws Exception {
    EACAL_Store store = new EACAL_Store();
    int nTp = store.createNewTP();
    store.createNewTPElement(nTp);
    try {
      store.setTPElementTime(nTp, 0, 24, 0);
      fail("24:00 accepted");
    } catch (EACAL_Exception e) {
      assertEquals(-1, store.ptrTP[0].ptrTPElement[0].nHour);
    }
    try {
      EACAL_BuildStore.convertAcalToStorage(new byte[0], RES);
      fail("empty program accepted");
    } catch (EACAL_Exception e) {
      // expected
    }
  }
}
