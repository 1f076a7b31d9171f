/*
 * JUnit test that round-trips objects through EXE_XmlSerializer: each value is written to an XML
 * file, the stream is closed, the file is read back and the result is compared with the input. The
 * cases cover a String, a char array with unset elements, a two-dimensional boolean array, an
 * EAO_PropEntry, and a Vector and an Object array that mix entries with nulls. Any exception,
 * including a failed comparison or a wrong type on a cast, is turned into a JUnit failure; the
 * files are written to fixed paths on drive D and are not removed afterwards.
 */
package de.pririria.pack.exe.junit;

import de.pririria.pack.eao.EAO_PluginSerializer;
import de.pririria.pack.eao.EAO_PropEntry;
import de.pririria.pack.exe.EXE_ResTexte;
import de.pririria.pack.exe.EXE_XmlSerializer;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Vector;

import junit.framework.TestCase;
import junit.textui.TestRunner;

public class Test_EXE_FieldContainer
    extends TestCase
{

  /**
   * Constructor, required by junit.
   */
  public Test_EXE_FieldContainer()
  {
    // do nothing
  }

  /**
   * Starts all the tests in this class.
   * @param args the commandline parameters (not used).
   */
  public static void main(String[] args)
  {
    // Allows running the test from the command line with the text runner.
    TestRunner.run(Test_EXE_FieldContainer.class);
  }

  /**
   * Writes several objects with the XML serializer to files, reads them
   * back and compares them with the originals.
   */
  public void testCreateFieldsFromObj()
  {
    FileOutputStream fos = null;
    FileInputStream fis = null;
    try
    {
      // The instance is created before the serializer and then discarded.
      new EXE_ResTexte();
      EAO_PluginSerializer xmlSerializer = new EXE_XmlSerializer();

      String strToTest = "Hello World!";

      // Each case closes the output stream before reopening the file, so the reader sees the
      // complete written document.
      fos = new FileOutputStream("D:\\StrToTest.XML"); //$NON-NLS-1$
      xmlSerializer.setObjToStream(strToTest, fos);
      fos.close();
      fis = new FileInputStream("D:\\StrToTest.XML"); //$NON-NLS-1$
      Object objRestored = xmlSerializer.getObjFromStream(fis);
      fis.close();
      if(!strToTest.equals(objRestored))
      {
        throw new Exception("Restored String not equal!"); //$NON-NLS-1$
      }

      char[] chrArr1DimToTest = new char[4];
      chrArr1DimToTest[0]='0';
      chrArr1DimToTest[1]='1';

      fos = new FileOutputStream("D:\\ChrArr1DimToTest.XML"); //$NON-NLS-1$
      xmlSerializer.setObjToStream(chrArr1DimToTest, fos);
      fos.close();
      fis = new FileInputStream("D:\\ChrArr1DimToTest.XML"); //$NON-NLS-1$
      objRestored = xmlSerializer.getObjFromStream(fis);
      fis.close();
      if(!Arrays.equals(chrArr1DimToTest, (char[])objRestored))
      {
        throw new Exception("Restored Char-Array not equal!"); //$NON-NLS-1$
      }

      // Unset elements default to false, so rows 1 and 2 are all false; setting row 3 to false
      // changes nothing.
      boolean[][] boolArr2DimToTest = new boolean[4][3];
      boolArr2DimToTest[0][0]=true;
      boolArr2DimToTest[0][1]=true;
      boolArr2DimToTest[3][1]=false;
      boolArr2DimToTest[3][2]=false;

      fos = new FileOutputStream("D:\\BoolArr2DimToTest.XML"); //$NON-NLS-1$
      xmlSerializer.setObjToStream(boolArr2DimToTest, fos);
      fos.close();
      fis = new FileInputStream("D:\\BoolArr2DimToTest.XML"); //$NON-NLS-1$
      objRestored = xmlSerializer.getObjFromStream(fis);
      fis.close();

      // The rows are compared one by one because Arrays.equals on the outer arrays would compare
      // the row arrays by reference.
      for(int n=0; n<boolArr2DimToTest.length; n++)
      {
        boolean[] boolArray_In = boolArr2DimToTest[n];
        // A restored object of another type throws ClassCastException, which the catch turns into
        // a test failure.
        boolean[] boolArray_Out = ((boolean[][])objRestored)[n];
        if(!Arrays.equals(boolArray_In, boolArray_Out))
        {
          throw new Exception("Restored Boolean-Array-Array not equal!"); //$NON-NLS-1$
        }
      }

      EAO_PropEntry eaoPeToTest = new EAO_PropEntry("OBIS-Kennzahl",
                                                    "Datenwert",
                                                    "Defaultwert",
                                                    false);

      fos = new FileOutputStream("D:\\EaoPeToTest.XML"); //$NON-NLS-1$
      xmlSerializer.setObjToStream(eaoPeToTest, fos);
      fos.close();
      fis = new FileInputStream("D:\\EaoPeToTest.XML"); //$NON-NLS-1$
      objRestored = xmlSerializer.getObjFromStream(fis);
      fis.close();
      // The comparison uses EAO_PropEntry.equals on the restored object, so the result depends on
      // how that method defines equality.
      if(!eaoPeToTest.equals(objRestored))
      {
        throw new Exception("Restored EAO_PropEntry not equal!"); //$NON-NLS-1$
      }


      Vector vecToTest = new Vector();
      // Even indices 0, 2, 4, 6, 8 get entries and odd ones get null, giving five of each in ten
      // slots.
      for(int n=0; n<10; n++)
      {
        if(n%2 == 0)
        {
          eaoPeToTest = new EAO_PropEntry("OBIS-Kennzahl",
                                              "Datenwert",
                                              "Defaultwert",
                                              false);
          vecToTest.add(eaoPeToTest);
        }
        else
        {
          vecToTest.add(null);
        }
      }

      fos = new FileOutputStream("D:\\VecToTest.XML"); //$NON-NLS-1$
      xmlSerializer.setObjToStream(vecToTest, fos);
      fos.close();
      fis = new FileInputStream("D:\\VecToTest.XML"); //$NON-NLS-1$
      objRestored = xmlSerializer.getObjFromStream(fis);
      fis.close();
      Vector vecRestored = (Vector)objRestored;
      if(vecToTest.size() != vecRestored.size())
      {
        throw new Exception("Restored Vector not equal!"); //$NON-NLS-1$
      }
      for(int n=0; n<vecRestored.size(); n++)
      {
        if(n%2 == 0)
        {
          // Every even slot is compared with the last entry built (at n = 8); all entries were
          // built with the same constructor arguments.
          if(!eaoPeToTest.equals(vecRestored.elementAt(n)))
          {
            throw new Exception("Restored Vector not equal!"); //$NON-NLS-1$
          }
        }
        else
        {
          if(vecRestored.elementAt(n) != null)
          {
            throw new Exception("Restored Vector not equal!"); //$NON-NLS-1$
          }
        }
      }


      Object[] objArrToTest = new Object[10];
      // Stepping by two fills indices 0 to 8; the odd slots keep their default null.
      for(int n=0; n<objArrToTest.length; n+=2)
      {
        eaoPeToTest = new EAO_PropEntry("OBIS-Kennzahl",
                                            "Datenwert",
                                            "Defaultwert",
                                            false);
        objArrToTest[n]= eaoPeToTest;
      }

      fos = new FileOutputStream("D:\\ObjArrToTest.XML"); //$NON-NLS-1$
      xmlSerializer.setObjToStream(objArrToTest, fos);
      fos.close();
      fis = new FileInputStream("D:\\ObjArrToTest.XML"); //$NON-NLS-1$
      objRestored = xmlSerializer.getObjFromStream(fis);
      fis.close();
      Object[] objArrRestored = (Object[])objRestored;
      if(objArrToTest.length != objArrRestored.length)
      {
        throw new Exception("Restored Object-Array not equal!"); //$NON-NLS-1$
      }
      // A null in the input must come back as null; a non-null slot must equal the last entry
      // built in the loop above.
      for(int n=0; n<objArrToTest.length; n++)
      {
        if(objArrToTest[n] != null)
        {
          if(!eaoPeToTest.equals(objArrRestored[n]))
          {
            throw new Exception("Restored Object-Array not equal!"); //$NON-NLS-1$
          }
        }
        else
        {
          if(objArrRestored[n] != null)
          {
            throw new Exception("Restored Object-Array not equal!"); //$NON-NLS-1$
          }
        }
      }

    }
    catch(Exception e)
    {
      // The stack trace is printed before fail(), because fail() only carries the message into the
      // JUnit report.
      e.printStackTrace();
      fail(e.getMessage());
    }
    finally
    {
      // After an exception in the middle of a case a stream may still be open; in the normal path
      // both were already closed, and closing a file stream again has no effect.
      try
      {
        if(fos != null)
        {
          fos.close();
        }
      }
      catch(IOException ex)
      {
        ex.printStackTrace();
      }
      try
      {
        if(fis != null)
        {
          fis.close();
        }
      }
      catch(IOException ex)
      {
        ex.printStackTrace();
      }
    }
  }
}
