package de.pririria.pack.ego;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Automatic time axis of the client's graphs: limits in seconds, widened to whole raster units. */
public class EGO_AxisAutoTimeTest {

    @Test
    public void hourAxisKeepsTheLastPoint() {
        double dHour = 1700000000. - 1700000000. % 3600.;
        // from half past to 1h40 later: the end lies late in the second hour after the start
        double[] dGrenzen = {dHour + 1800., dHour + 1800. + 6000.};
        int[] nTeilung = new int[2];
        assertTrue(EGO_Axis.calcAutoTime(dGrenzen, nTeilung, false));
        assertEquals(dHour, dGrenzen[0], 0.);
        assertEquals(dHour + 3 * 3600., dGrenzen[1], 0.);
    }

    /** the axis text page shows the additional label group beside the standard one */
    @Test
    public void textPageShowsAdditionalLabelGroup() {
        EGO_Pnl_PropAxisText pnl = new EGO_Pnl_PropAxisText(new EGO_Base(), null, null);
        assertSame(pnl, pnl.jPanTextZus.getParent());
    }
}
