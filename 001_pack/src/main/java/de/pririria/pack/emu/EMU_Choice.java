package de.pririria.pack.emu;

import java.awt.Color;

import javax.swing.JComboBox;

/**
 * Einzel-Element einer Auswahlliste.
 */
public class EMU_Choice
{
  /**
   * Wird geliefert, falls die gesuchte Zeichenfolge nicht gefunden wurde.
   */
  public static final int NOT_FOUND = -1;
  /**
   * Kennzeichnung einer ungueltigen ganzen Zahl.
   */
  public static final int NOT_VALID = -1;

  /**
   * Der angezeigte String mit der Erklaerung des Auswahlpunktes.
   */
  public transient String strRemark;

  /**
   * Die dem Auswahlpunkt zugeordnete ganze Zahl.
   */
  public transient int    nChoice;

  /**
   * Das dem Auswahlpunkt zugeordnete Element.
   */
  public transient Object objChoice;


  //---------------------------------------------------------------------------
  /**
   * Konstruktor.
   *
   * @param strRemark String
   *        der angezeigte Erklärungstext des Auswahlpunktes
   * @param nChoice int
   *        die dem Auswahlpunkt zugeordnete ganze Zahl
   */
  public EMU_Choice( String strRemark, int nChoice)
  {
    // strRemark must not be null, because new String(null) throws.
    this.strRemark = new String( strRemark);
    this.nChoice   = nChoice;
    this.objChoice = null;
  }

  //---------------------------------------------------------------------------
  /**
   * Konstruktor.
   *
   * @param strRemark String
   *        der angezeigte Erklaerungstext des Auswahlpunktes
   * @param obj Object
   *        der mit dem Auswahlpunkt verknuepfte Objekt-Verweis
   */
  public EMU_Choice( String strRemark, Object obj)
  {
    this.strRemark =  new String( strRemark);
    // Object entries carry -1. This is the same value as NOT_FOUND and NOT_VALID, so the int
    // lookups can match these entries for -1.
    this.nChoice   = -1;
    this.objChoice = obj;
  }

  //---------------------------------------------------------------------------
  /**
   * Liefert die zugehoerige Zeichenfolge zur gespeicherten Zahl.
   *
   * @param nVal int
   *        die gespeicherte Zahl
   * @param choLst EMU_Choice[]
   *        Feld von Auswahlpunkten
   * @return String
   *        die zugehoerige Zeichenfolge; 'null', wenn nicht auffindbar
   */
  public static String getStr( int nVal, EMU_Choice[] choLst)
  {
    // choLst and its entries must not be null. The first entry with a matching number wins.
    for (int i = 0; i < choLst.length; i++)
    {
      if (choLst[i].nChoice == nVal) {return( choLst[i].strRemark);}
    }
    return( null);
  } // of public static String getStr( int nVal, EMU_Choice[] choLst)

  //---------------------------------------------------------------------------
  /**
   * Liefert den zugehoerigen Zahlen-Wert zur gespeicherten Zeichenfolge.
   *
   * @param strVal String
   *        die gespeicherte Zeichenfolge in einem String-Objekt
   * @param choLst EMU_Choice[]
   *        Feld von Auswahlpunkten
   * @return int
   *        der zugehoerigen Zahlen-Wert (nicht 'Integer' !); NOT_FOUND, wenn nicht
   *        auffindbar
   */
  public static int getInt( String strVal, EMU_Choice[] choLst)
  {
    for (int i = 0; i < choLst.length; i++)
    {
      // A null strVal never matches, so NOT_FOUND is returned. The first entry with an equal
      // remark wins.
      if (true == choLst[i].strRemark.equals( strVal)) {return( choLst[i].nChoice);}
    }
    return( EMU_Choice.NOT_FOUND);
  }


  //---------------------------------------------------------------------------
  /**
   * Liefert zur gespeicherten Integer-Zahl das zugehoerige <I>EMU_Choice</I>-Element.
   *
   * @param nVal int
   *        die gespeicherte Zahl
   * @param choLst EMU_Choice[]
   *        Feld von Auswahlpunkten
   * @return EMU_Choice
   *        das zugehoerige Element; 'null', wenn nicht auffindbar
   */
  public static EMU_Choice getObj( int nVal, EMU_Choice[] choLst)
  {
    int i;

    for (i = 0; i < choLst.length; i++)
    {
      if (nVal == choLst[i].nChoice)
      {
        return( choLst[i]);
      }
    } // of for (i = 0; i < choLst.length; i++)
    return( null);
  }

  //---------------------------------------------------------------------------
  /**
   * Liefert zur gespeicherten <I>java.awt.Color</I> das zugehoerige <I>EMU_Choice</I>-Element.
   *
   * @param color Color
   *        die gespeicherte Farbe
   * @param choLst EMU_Choice[]
   *        Feld von Auswahlpunkten
   * @return EMU_Choice
   *        das zugehoerige Element; 'null', wenn nicht auffindbar
   */
  public static EMU_Choice getObj( Color color, EMU_Choice[] choLst)
  {
    int i;

    try
    {
      for (i = 0; i < choLst.length; i++)
      {
        // Any exception, for example a non-Color objChoice or a null color, ends the whole search
        // with null, even if a later entry would match. A null objChoice is simply skipped.
        if (true == color.equals( (Color) choLst[i].objChoice))
        {
          return( choLst[i]);
        }
      } // of for (i = 0; i < choLst.length; i++)
      return( null);
    } // of try
    catch (Exception e) {}
    return( null);
  } // of public static EMU_Choice getObj( Color color, EMU_Choice[] choLst)

  //---------------------------------------------------------------------------
  /**
   * Liefert zur gespeicherten <I>java.lang.String</I> das zugehoerige <I>EMU_Choice</I>-Element.
   *
   * @param strVal String
   *        die gespeicherte Zeichenfolge
   * @param choLst EMU_Choice[]
   *        Feld von Auswahlpunkten
   * @return EMU_Choice
   *        das zugehoerige Element; 'null', wenn nicht auffindbar
   */
  public static EMU_Choice getObj( String strVal, EMU_Choice[] choLst)
  {
    int i;

    try
    {
      for (i = 0; i < choLst.length; i++)
      {
        // As for colours, a non-String objChoice or a null strVal aborts the search with null
        // rather than skipping the entry.
        if (true == strVal.equals( (String) choLst[i].objChoice))
        {
          return( choLst[i]);
        }
      } // of for (i = 0; i < choLst.length; i++)
      return( null);
    } // of try
    catch (Exception e) {}
    return( null);
  } // of public static EMU_Choice getObj( String strVal, EMU_Choice[] choLst)

  //---------------------------------------------------------------------------
  /**
   * Liefert zur gespeicherten Objekt-Klasse das zugehoerige <I>EMU_Choice</I>-Element.
   */
  public static EMU_Choice getObj( Object obj, EMU_Choice[] choLst)
  {
    int i;

    for (i = 0; i < choLst.length; i++)
    {
      // null matches only an entry whose object is also null.
      if ((null == obj) || (null == choLst[i].objChoice))
      {
        if (obj == choLst[i].objChoice) {return( choLst[i]);}
      }
      else
      {
        // Entries are matched by class name, not by equality, so any object of the same class
        // finds the first entry of that class.
        if (true == obj.getClass().getName().equals(
          choLst[i].objChoice.getClass().getName()))
        {
          return( choLst[i]);
        }
      }
    } // of for (i = 0; i < choLst.length; i++)
    return( null);
  } // public static EMU_Choice getObj( Object obj, EMU_Choice[] choLst)


  //---------------------------------------------------------------------------
  /**
   * Liefert den im Element hinterlegten Erklaerungstext.
   */
  public String toString() {return( strRemark);}


  //---------------------------------------------------------------------------
  /**
   * Befuellt die angegebene Kombobox mit den Auswahlpunkten.
   *
   * @param cbox JComboBox
   *        die mit Daten zu befuellende Kombobox
   * @param choLst EMU_Choice[]
   *        die Daten bzw. Auswahlmoeglichkeiten
   */
  public static void loadCbox( JComboBox cbox, EMU_Choice[] choLst)
  {
    // The box is cleared first. It displays each entry through toString, which is the remark.
    cbox.removeAllItems();
    for (int i = 0; i < choLst.length; i++)
    {
      cbox.addItem( choLst[i]);
    }
  }

} // of public class EMU_Choice
