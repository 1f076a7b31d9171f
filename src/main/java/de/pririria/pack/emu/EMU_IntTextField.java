package de.pririria.pack.emu;

import java.awt.Toolkit;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * TextField for integer numbers
 */
public class EMU_IntTextField extends JTextField
{
  //------------------ constants and statics
  /**Only positive values (positive numbers including 0 )allowed*/
  public static final int N_POS_VAL=1;
  /**All values (positive numbers including 0 and negative numbers)allowed*/
  public static final int N_POSNEG_VAL=2;

  //------------------ constructors
  /** Constructor */
  public EMU_IntTextField(int nSign_ap,int nLowerLimit_ap, int nUpperLimit_ap)
  {
    // All checking happens in the document, and the limits are kept there. The limit accessors
    // below cast the document to IntDoc, so setting a document of another type makes them throw
    // ClassCastException.
    IntDoc iDoc=new IntDoc(nSign_ap, nLowerLimit_ap, nUpperLimit_ap);
    super.setDocument(iDoc);
  }

  /** Constructor */
  public EMU_IntTextField(int nSign_ap)
  {
    // The default limits span the whole int range, so only the sign mode restricts input.
    this(nSign_ap,Integer.MIN_VALUE,Integer.MAX_VALUE);
  }
  /** Constructor */
  public EMU_IntTextField()
  {
    this(N_POSNEG_VAL,Integer.MIN_VALUE,Integer.MAX_VALUE);
  }

  //------------------ very active EMU_IntTextField-methods
  public void setLowerLimit(int nLowerLimit_ap)
  {((IntDoc)super.getDocument()).setLowerLimit(nLowerLimit_ap);}
  public void setUpperLimit(int nUpperLimit_ap)
  {((IntDoc)super.getDocument()).setUpperLimit(nUpperLimit_ap);}
  public int getLowerLimit(){return ((IntDoc)super.getDocument()).getLowerLimit();}
  public int getUpperLimit(){return ((IntDoc)super.getDocument()).getUpperLimit();}

  //--------------------- Inner -Class IntDoc (Document)
  static class IntDoc extends PlainDocument
  {
    public IntDoc(int nSign_ap, int nLowerLimit_ap, int nUpperLimit_ap)
    {
      super();
      nSign=nSign_ap;
      nLowerLimit=nLowerLimit_ap;
      nUpperLimit=nUpperLimit_ap;
    }

    /**
     * Every inserted character must be a digit. '-' is allowed only in N_POSNEG_VAL mode and only
     * when inserting at offset 0. Any refusal beeps and leaves the text unchanged.
     */
    public void insertString(int offs, String strIns, AttributeSet attrSet) throws BadLocationException
    {
      String strToCheck=null, strTemp=null; int nCheck=0;
      if (strIns == null)
        return;
      char[] chArr = strIns.toCharArray();
      for(int i=0;i<chArr.length;i++)
      {
        if(!Character.isDigit(chArr[i]))
        {
          if(!(nSign==N_POSNEG_VAL)){Toolkit.getDefaultToolkit().beep(); return;}
          if(chArr[i]!='-'){Toolkit.getDefaultToolkit().beep(); return;}
          if(offs!=0){Toolkit.getDefaultToolkit().beep();return;}
        }
      }
      strTemp=super.getText(0,super.getLength());
      // The text as it would look after insertion is checked against the inclusive limits. A value
      // short of a limit is kept while a further digit can still bring it into range. With limits
      // 0..100, typing "1" after "10" gives 101 and is refused; with 10..100, "1" may start "15".
      strToCheck=strTemp.substring(0,offs)+strIns+strTemp.substring(offs);
      try{
        nCheck=Integer.parseInt(strToCheck);
        if (((nCheck>nUpperLimit)&&((nCheck>=0)||(nCheck*10L<nLowerLimit)))
          ||((nCheck<nLowerLimit)&&((nCheck<=0)||(nCheck*10L>nUpperLimit))))
        {
          Toolkit.getDefaultToolkit().beep(); return;
        }
      }catch(Exception e)
      {if(chArr[0]!='-'||strToCheck.lastIndexOf('-')!=0){Toolkit.getDefaultToolkit().beep(); return;}}
      super.insertString(offs, new String(chArr), attrSet);
    }
    
    public void setLowerLimit(int nLowerLimit_ap){nLowerLimit=nLowerLimit_ap;}
    public void setUpperLimit(int nUpperLimit_ap){nUpperLimit=nUpperLimit_ap;}
    public int getLowerLimit() {return nLowerLimit;}
    public int getUpperLimit() {return nUpperLimit;}

    //------ inner ----------------------------------------
    private int nSign;
    /**
     * Changing a limit does not recheck text already entered.
     */
    private int nLowerLimit;
    private int nUpperLimit;
    
  } //Class IntDoc
}
