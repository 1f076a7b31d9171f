/*
 * A serializable entry that pairs a display label with an int code and an optional object. Arrays
 * of these entries serve as lookup tables and as combo box items. The static lookups search such
 * an array by code, by label, or by the object, which is compared by value for colors, strings and
 * int, float or double arrays and by identity or class name otherwise. getCbox fills a JComboBox
 * and preselects an entry by its code. cloneFrom and getCopy duplicate an entry, and only getCopy
 * copies known value types of the object.
 */
package de.pririria.pack.emu;

import java.awt.Color;
import java.io.Serializable;

import javax.swing.JComboBox;

public class EMU_Choice
  implements Serializable, EMU_Finals
{




  /**
   * The version number comes from the L_SERIAL_VERSION_UID constant in EMU_Finals.
   */
  final static long serialVersionUID         = L_SERIAL_VERSION_UID;


  /**
   * The label is what toString returns, and so it is what a JComboBox shows.
   */
  public String strRemark;
  public int    nChoice;
  public Object objChoice;

  /**
   * Both markers are -1, so an entry whose code is really -1 cannot be told apart from a failed
   * getInt.
   */
  public static final int   NOT_FOUND                = -1;
  public static final int   NOT_VALID                = -1;



  /**
   * new String(strRem) throws a NullPointerException for a null label.
   */
  public EMU_Choice( String strRem, int nVal )
    {
      strRemark = new String( strRem );
      nChoice   = nVal;
      objChoice = null;
    }

  /**
   * An entry built only around an object gets the code NOT_VALID.
   */
  public EMU_Choice(String strRem, Object obj)
    {
      strRemark = new String( strRem );
      nChoice   = NOT_VALID;
      objChoice = obj;
    }

  public EMU_Choice(String strRem, int nVal, Object obj)
    {
      strRemark = new String( strRem );
      nChoice   = nVal;
      objChoice = obj;
    }

  /**
   * The object is shared with the source, not copied.
   */
  public EMU_Choice( EMU_Choice objSrc )
  {
    cloneFrom( objSrc );
  }



  /**
   * Returns the label of the first entry with the given code, or null when none matches.
   */
  public static String getStr( int nQuery, EMU_Choice[] list )
  {
    for( int n=0; n<list.length; n++ )
      if ( list[ n ].nChoice == nQuery )
        return list[ n ].strRemark;
    return null;
  }

  /**
   * Compares with equals, so an entry with a null label throws a NullPointerException if the scan
   * reaches it.
   */
  public static int getInt( String strQuery, EMU_Choice[] list )
  {
    for( int n=0; n<list.length; n++ )
      if ( list[ n ].strRemark.equals( strQuery ) )
        return list[ n ].nChoice;
    return NOT_FOUND;
  }

  public static EMU_Choice getObj( int nQuery, EMU_Choice[] list )
  {
    for( int n=0; n<list.length; n++ )
      if ( nQuery == list[ n ].nChoice )
        return list[ n ];
    return null;
  }

    /**
     * Any exception ends the search with null: a null query, or an entry whose object is not a
     * Color, which makes the cast fail even when a later entry would match.
     */
    public static EMU_Choice getObj( Color colQuery, EMU_Choice[] list )     
    {
            try
            {
                for( int n=0; n<list.length; n++ )
                    if ( colQuery.equals( (Color)list[n].objChoice) )
                        return list[ n ];
                return null;
            }
            catch(Exception e) {}
            return null;
    }

    /**
     * Works like the Color lookup, but with a String cast.
     */
    public static EMU_Choice getObj( String strQuery, EMU_Choice[] list)
    {
            try
            {
                for( int n=0; n < list.length; n=n+1 )
                    if ( strQuery.equals( (String)list[n].objChoice))
                        return list[n];
                return null;
            }
            catch( Exception e ) {}
            return null;
    }


    /**
     * An entry matches when its array is the same instance, or when both arrays have the same
     * length and equal elements. For example {1,2} matches an entry holding a separate {1,2}. A
     * null query matches the first entry whose object is null. A later non-null entry makes
     * intQuery.length throw, and the search then ends with null.
     */
    public static EMU_Choice getObj( int [] intQuery, EMU_Choice[] list)
    {
            try
            {
                for( int n=0; n < list.length; n=n+1 )
		{
		    int[] intSrc = (int[])list[n].objChoice;
                    if ( intSrc == intQuery )
		        return list[n];
		    if( intSrc != null && intQuery.length == intSrc.length )
		    {
			int nN;
			for( nN=0; nN < intQuery.length && intQuery[nN] == intSrc[nN] ; nN=nN+1 );
			if( nN == intQuery.length ) return list[n];
		    }
		}

                return null;
            }
            catch( Exception e ) {}
            return null;
    }

    /**
     * The elements are compared with ==, so NaN never matches and 0.0f matches -0.0f.
     */
    public static EMU_Choice getObj( float [] floatQuery, EMU_Choice[] list)
    {
            try
            {
                for( int n=0; n < list.length; n=n+1 )
                {
		    float[] floatSrc = (float[])list[n].objChoice;
                    if ( floatSrc == floatQuery )
		        return list[n];
		    if( floatSrc != null && floatQuery.length == floatSrc.length )
		    {
			int nN;
			for( nN=0; nN < floatQuery.length && floatQuery[nN] == floatSrc[nN] ; nN=nN+1 );
			if( nN == floatQuery.length ) return list[n];
		    }
                }

                return null;
            }
            catch( Exception e ) {}
            return null;
    }

    public static EMU_Choice getObj( double [] doubleQuery, EMU_Choice[] list)
    {
            try
            {
                for( int n=0; n < list.length; n=n+1 )
                {
		    double[] doubleSrc = (double[])list[n].objChoice;
                    if ( doubleSrc == doubleQuery )
		        return list[n];
		    if( doubleSrc != null && doubleQuery.length == doubleSrc.length )
		    {
			int nN;
			for( nN=0; nN < doubleQuery.length && doubleQuery[nN] == doubleSrc[nN] ; nN=nN+1 );
			if( nN == doubleQuery.length ) return list[n];
		    }
                }
                return null;
            }
            catch( Exception e ) {}
            return null;
    }

    /**
     * Other objects match by identity or by having the same class name. A query "red" therefore
     * matches the first entry holding any String. A null query matches only an entry whose object
     * is null.
     */
    public static EMU_Choice getObj( Object objQuery, EMU_Choice[] list )
    {
        if( objQuery != null )
        {
                if( objQuery instanceof int [] ) return getObj((int []) objQuery,list);
                if( objQuery instanceof float [] ) return getObj((float []) objQuery,list);
                if( objQuery instanceof double [] ) return getObj((double []) objQuery,list);
        }

	// otherwise match by identity or by class name
	for( int n=0; n<list.length; n++ )
            if ( objQuery == list[ n ].objChoice )
                return list[ n ];
            else if( objQuery != null && list[ n ].objChoice != null )
                if ( objQuery.getClass().getName().equals(list[n].objChoice.getClass().getName() ))
                    return list[ n ];
	return null;
    }
  

  public String toString()
  {
    return strRemark;
  }

  /**
   * The box is cleared first, so calling this again replaces the items instead of adding to them.
   */
  public static void loadCbox( JComboBox jCbox, EMU_Choice[] list )
  {
    jCbox.removeAllItems();
    for( int n=0; n<list.length; n++ )
      jCbox.addItem( list[ n ] );
  }

  /**
   * Selects the first item whose code equals nSelected. If none matches, the box keeps the
   * selection it got when the items were added.
   */
  public static JComboBox getCbox( int nSelected, EMU_Choice[] list )
  {
    JComboBox jCbox    = new JComboBox();
    loadCbox( jCbox, list );

    for( int n=0; n<jCbox.getItemCount(); n++ )
      if ( nSelected == ( ( EMU_Choice ) ( jCbox.getItemAt( n ) ) ).nChoice )
      {
        jCbox.setSelectedItem( jCbox.getItemAt( n ) );
        break;
      }

    return jCbox;
  }

  /**
   * A null source leaves this entry unchanged. The object reference is shared and only the label
   * is duplicated.
   */
  public void cloneFrom( EMU_Choice objSrc )
  {
    if ( objSrc == null )
      return;

    this.nChoice = objSrc.nChoice;
    this.objChoice = objSrc.objChoice;

    if( objSrc.strRemark != null )
      this.strRemark = new String( objSrc.strRemark );
    else
      this.strRemark = null;
  }

  /**
   * Tries Color, String, Boolean, Integer, Long, Float, Double and Character in turn, and the
   * first cast that succeeds gives a new instance. For any other object, such as an int[], objCopy
   * stays null and the copy has no object. A null label makes the constructor throw.
   */
  public EMU_Choice getCopy()
  {
    EMU_Choice emuResult = null;


    Object objCopy = null;

    Color colObj = null;
    String strObj = null;
    Boolean bObj = null;
    Integer intObj = null;
    Long longObj = null;
    Float fObj = null;
    Double dObj = null;
    Character chrObj = null;

    // copy known value types, other objects are not copied
    if( objChoice != null )
    {

      try
      {
	colObj = (Color)objChoice;
	objCopy = new Color(colObj.getRGB());
      }
      catch( Exception e ) {}

      if( objCopy == null )
      try
      {
	strObj = (String)objChoice;
	objCopy = new String(strObj);
      }
      catch( Exception e ) {}

      if( objCopy == null )
      try
      {
	bObj = (Boolean)objChoice;
	objCopy = new Boolean( bObj.booleanValue() );
      }
      catch( Exception e ) {}

      if( objCopy == null )
      try
      {
	intObj = (Integer)objChoice;
	objCopy = new Integer( intObj.intValue() );
      }
      catch( Exception e ) {}

      if( objCopy == null )
      try
      {
	longObj = (Long)objChoice;
	objCopy = new Long( longObj.longValue() );
      }
      catch( Exception e ) {}

      if( objCopy == null )
      try
      {
	fObj = (Float)objChoice;
	objCopy = new Float( fObj.floatValue() );
      }
      catch( Exception e ) {}

      if( objCopy == null )
      try
      {
	dObj = (Double)objChoice;
	objCopy = new Double( dObj.doubleValue() );
      }
      catch( Exception e ) {}

      if( objCopy == null )
      try
      {
	chrObj = (Character)objChoice;
	objCopy = new Character( chrObj.charValue() );
      }
      catch( Exception e ) {}
    }

    emuResult = new EMU_Choice( strRemark,nChoice,objCopy);
    return emuResult;
   }
}
