package de.pririria.pack.exe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.beans.XMLEncoder;
import java.io.File;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

import de.pririria.pack.exe.junit.Test_EXE_FieldContainer;

/**
 * The JUnit 3 test Test_EXE_FieldContainer (main code) runs in the build's test run:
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

    /** A static field is state of the class, not of the object: a restore leaves it as it is. */
    @Test
    public void staticFieldIsNotRestored() throws Exception {
        new EXE_ResTexte();
        EXE_XmlSerializer xmlSerializer = new EXE_XmlSerializer();
        StaticHolder holder = new StaticHolder();
        holder.nValue = 3;
        StaticHolder.nShared = 1;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        xmlSerializer.setObjToStream(holder, bos);
        StaticHolder.nShared = 2;
        StaticHolder restored = (StaticHolder) xmlSerializer.getObjFromStream(new ByteArrayInputStream(bos.toByteArray()));
        assertEquals(3, restored.nValue);
        assertEquals(2, StaticHolder.nShared);
    }

    public static class StaticHolder implements Serializable {
        static int nShared = 0;
        int nValue = 0;
    }

    /** A container naming a class outside the program's own and the standard data classes is not built. */
    @Test
    public void containerOfForeignClassIsRefused() throws Exception {
        new EXE_ResTexte();
        EXE_FieldContainer fc = new EXE_FieldContainer();
        fc.setStrAlienClassType(AtomicInteger.class.getName());
        assertNotRead(toBinary(fc));
    }

    /** Only what the serializer writes is decoded: no bean-XML, no foreign class inside the binary tree. */
    @Test
    public void foreignContentIsNotDecoded() throws Exception {
        new EXE_ResTexte();
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        XMLEncoder xmlEncoder = new XMLEncoder(bos);
        xmlEncoder.writeObject(new EXE_FieldContainer().createFieldsFromObj("Hello", null, 0, 1));
        xmlEncoder.close();
        assertNotRead(bos.toByteArray());
        EXE_FieldContainer fcNull = new EXE_FieldContainer();
        fcNull.addTreeChild(null);
        fcNull.getTreeChildren().add(new AtomicInteger(1));
        assertNotRead(toBinary(fcNull));
    }

    private static byte[] toBinary(Object obj) throws Exception {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(bos);
        oos.writeObject(obj);
        oos.close();
        return bos.toByteArray();
    }

    private static void assertNotRead(byte[] bytInput) {
        try {
            Object objRestored = new EXE_XmlSerializer().getObjFromStream(new ByteArrayInputStream(bytInput));
            fail("read: " + objRestored);
        }
        catch (Exception e) {
            // refused as expected
        }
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
