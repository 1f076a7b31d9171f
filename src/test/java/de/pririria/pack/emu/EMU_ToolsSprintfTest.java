package de.pririria.pack.emu;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;

import org.junit.Test;

/** EMU_Tools.sprintf, whose "%f" output the profile and billing code feeds into new BigDecimal(...). */
public class EMU_ToolsSprintfTest {

    @Test
    public void floatFormatsUseAPointAndParseAsBigDecimal() {
        assertEquals(new BigDecimal("1234.500000"),
                new BigDecimal(EMU_Tools.sprintf("%f", new Object[] {Double.valueOf(1234.5)})));
        assertEquals("-0.125", EMU_Tools.sprintf("%.3f", new Object[] {Double.valueOf(-0.125)}));
        assertEquals("Max: 12.3 kW", EMU_Tools.sprintf("Max: %.1f kW", new Object[] {Double.valueOf(12.34)}));
    }

    @Test
    public void integerValuesAndIntegerFormats() {
        assertEquals("   42", EMU_Tools.sprintf("%5d", new Object[] {Integer.valueOf(42)}));
        assertEquals("ff", EMU_Tools.sprintf("%x", new Object[] {Integer.valueOf(255)}));
        // an int printed with a float format
        assertEquals("7.00", EMU_Tools.sprintf("%.2f", new Object[] {Integer.valueOf(7)}));
        // 100 % : the escaped percent sign stays one
        assertEquals("50%", EMU_Tools.sprintf("%d%%", new Object[] {Integer.valueOf(50)}));
    }

    @Test
    public void unusableFormatOrValueGivesQuestionMark() {
        // a double cannot be printed with an integer format
        assertEquals("?", EMU_Tools.sprintf("%d", new Object[] {Double.valueOf(1.5)}));
        assertEquals("?", EMU_Tools.sprintf("%q", new Object[] {Double.valueOf(1.5)}));
        assertEquals("?", EMU_Tools.sprintf("%f", new Object[] {"text"}));
        // without data the format comes back unchanged
        assertEquals("%f", EMU_Tools.sprintf("%f", null));
    }
}
