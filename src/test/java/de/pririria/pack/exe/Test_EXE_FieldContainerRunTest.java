package de.pririria.pack.exe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

import de.pririria.pack.exe.junit.Test_EXE_FieldContainer;

/**
 * Job 12: 006_de's JUnit 3 test Test_EXE_FieldContainer (main code) runs in the build's test run:
 * the XML serializer writes and rereads a string, arrays and property entries.
 */
public class Test_EXE_FieldContainerRunTest {

    @Test
    public void xmlSerializerRoundTripPasses() {
        Result result = JUnitCore.runClasses(Test_EXE_FieldContainer.class);
        assertTrue(String.valueOf(result.getFailures()), result.wasSuccessful());
        assertTrue(result.getRunCount() > 0);
    }

    @Test
    public void emptyObjectArrayRoundTrips() throws Exception {
        new EXE_ResTexte();
        EXE_XmlSerializer xmlSerializer = new EXE_XmlSerializer();
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        xmlSerializer.setObjToStream(new Object[0], bos);
        Object objRestored = xmlSerializer.getObjFromStream(new ByteArrayInputStream(bos.toByteArray()));
        assertArrayEquals(new Object[0], (Object[]) objRestored);
    }

    /** The test writes its files as "D:\Name.XML", i.e. into the working directory here. */
    @After
    public void removeItsFiles() {
        File[] files = new File(".").listFiles((dir, name) -> name.startsWith("D:\\") && name.endsWith(".XML"));
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }
}
