package de.pririria.pack.emu;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/** EMU_XmlContainer's main prints its property entries as XML. */
public class EMU_XmlContainerMainTest {

    @Test
    public void mainPrintsEntriesAsXml() throws Exception {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        PrintStream old = System.out;
        System.setOut(new PrintStream(bos, true, "UTF-8"));
        try {
            EMU_XmlContainer.main(new String[0]);
        } finally {
            System.setOut(old);
        }
        String out = bos.toString("UTF-8");
        assertTrue(out, out.contains("<Properties>"));
        assertTrue(out, out.contains("<BLATT Ein_Int-Attribut=\"1234567\"/>"));
        assertTrue(out, out.contains("<ZWEIG><BLATT Child_1_A_Boolean-Attribut=\"false\"/>"));
        assertTrue(out, out.contains("</ZWEIG><BLATT Zwei_Int-Attribut=\"890123\"/></Properties>"));
    }
}
