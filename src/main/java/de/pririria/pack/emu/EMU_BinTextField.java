/*
 * A text field that accepts only the digits 0 and 1, and whose text, read as an unsigned binary
 * number, must stay inside a lower and an upper limit. The nested BinDoc holds the limits and
 * checks every insertion, and the field's limit methods delegate to it. setValue writes a long as
 * binary digits without leading zeros, and getValue turns the text back into a long.
 */
package de.pririria.pack.emu;

import java.awt.Toolkit;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;



public class EMU_BinTextField
    extends JTextField {







/**
 * The limit methods cast the document to BinDoc, so setting a document of another type later would
 * make them throw ClassCastException.
 */
public EMU_BinTextField( long lLowerLimit_ap, long lUpperLimit_ap ) {
    BinDoc bDoc = new BinDoc( lLowerLimit_ap, lUpperLimit_ap );
    super.setDocument( bDoc );
}

/**
 * The default limits span the whole long range.
 */
public EMU_BinTextField() {
    this( Long.MIN_VALUE, Long.MAX_VALUE );
}



public void setLowerLimit( long lLowerLimit_ap ) {
    ( (BinDoc) super.getDocument() ).setLowerLimit( lLowerLimit_ap );
}

public void setUpperLimit( long lUpperLimit_ap ) {
    ( (BinDoc) super.getDocument() ).setUpperLimit( lUpperLimit_ap );
}

public long getLowerLimit() {
    return ( (BinDoc) super.getDocument() ).getLowerLimit();
}

public long getUpperLimit() {
    return ( (BinDoc) super.getDocument() ).getUpperLimit();
}





static class BinDoc
  extends PlainDocument
{


 /**
  * Both limits are inclusive.
  */
 private long lLowerLimit;
 private long lUpperLimit;



 public BinDoc( long lLowerLimit_ap, long lUpperLimit_ap)
 {
	lLowerLimit = lLowerLimit_ap;
	lUpperLimit = lUpperLimit_ap;
 }





/**
 * An insertion is accepted only as a whole. Any character other than 0 or 1 rejects it with a
 * beep. Otherwise the text that would result is built and its bits are shifted into a long. With
 * more than 64 digits the high bits are shifted out. An insertion is also rejected when the
 * resulting value falls outside the limits.
 */
public void insertString( int offs, String str, AttributeSet attrs )
         throws BadLocationException
 {
   String strToCheck = null;
   String strTemp    = null;
   long   lCheck     = 0;

   if ( str == null ) return;



   char[] chArr = str.toCharArray();


   for( int i=0; i < chArr.length; i= i+ 1 )
   {
       if( chArr[i] != '0' && chArr[i] != '1' )
       {
	  Toolkit.getDefaultToolkit().beep();
	  return;
       }
   }


   strTemp = super.getText( 0, super.getLength() );
   strToCheck = new StringBuffer ( strTemp.substring( 0, offs ) ).append ( str ).append
	                                                     ( strTemp.substring( offs ) ).toString();



   // For text "10" with "1" inserted at offset 1, the result is "110", which gives 6. An upper
   // limit of 5 would reject it with a beep.
   lCheck = 0;
   for( int j = 0; j < strToCheck.length(); j = j + 1 )
   {
      lCheck <<= 1;
      if ( strToCheck.charAt( j ) == '1' )  lCheck |= 1;
   }

   if ( lCheck >= lLowerLimit && lCheck <= lUpperLimit )
   {
     super.insertString( offs, new String( chArr ), attrs );
   }
   else
     Toolkit.getDefaultToolkit().beep();

 }




   public void setLowerLimit( long lLowerLimit_ap )
    { lLowerLimit = lLowerLimit_ap; }



   public void setUpperLimit( long lUpperLimit_ap )
    { lUpperLimit = lUpperLimit_ap; }


   public long getLowerLimit() { return lLowerLimit; }


   public long getUpperLimit() { return lUpperLimit; }

}




   /**
    * The first loop counts bits until the shifted 1 falls out, which gives 64. Bits are then taken
    * from the lowest one upward and put in front of the text, so 5 becomes "101", 0 becomes empty
    * text and a negative value gives 64 digits. setText goes through BinDoc.insertString, so a
    * value outside the limits is rejected there.
    */
   public void setValue( long lValue_ap )
    {
       long lTemp;
       String strToCheck;
       int nCountBits;

       nCountBits = 0;
       lTemp = 1;

       // count the bits of a long
       do
       {
        nCountBits = nCountBits + 1;
        lTemp <<= 1;
       } while ( lTemp != 0 );


       lTemp = lValue_ap;
       strToCheck = "";
       String str0 = "";


       // leading zeros are dropped by keeping pending zeros in str0
       for ( int i = 0; i < nCountBits ; i = i + 1 )
       {
          if ( ( lTemp & 1 ) == 1 )
          {
            strToCheck = new StringBuffer( String.valueOf( '1' ) ).append( str0 ).append( strToCheck ).toString();
            str0 = "";
          }
          else
            str0 = new StringBuffer( String.valueOf( '0' ) ).append( str0 ).toString();
          lTemp >>= 1;
        }

        setText( strToCheck );
    }



    /**
     * Reads the digits from left to right as binary, so "101" gives 5 and empty text gives 0.
     */
    public long getValue()
    {
      long lRes = 0;
      String strToCheck = null;

      strToCheck = super.getText();
      if ( strToCheck == null )
        return lRes=0;

      for( int j = 0; j < strToCheck.length(); j = j + 1 )
      {
        lRes <<= 1;
        if ( strToCheck.charAt( j ) == '1' )  lRes |= 1;

      }

      return lRes;

    }


}
