package de.pririria.pack.eao;

import java.io.Serializable;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Vector;

/**
 * EAO_Exception. This exception class also implements the interface
 * EAO_LogEntry, so its messages can be used like entries of a log.
 * </p>
 */
public class EAO_Exception extends Exception implements EAO_LogEntry, Serializable
{
  /** Ein see {@link #getStrUsrInfo()} n&auml;here Erkl&auml;rung
   */
  private String strUsrInfo = EAO_ResTexte.getStringMw("EAO_Exception.STR.DefaultUsrInfo");

  /**
   * Ein {@link #getStrUsrTodo()} n&auml;here Erkl&auml;rung.
   */
  private String strUsrTodo = EAO_ResTexte.getStringMw("EAO_Exception.STR.DefaultUsrTodo");

  /**
   * Hierarchie nach oben; wer hat dieses Objekt erzeugt?
   */
  private EAO_Tree eaoParent = null;

  /**
   * Hierarchie nach unten; untergeordnete Eintr&auml;ge
   */
  private Vector vChildren = null;

  /**
   * Zeitstempel dieses Log-Eintrags
   */
  private long lLogEntryTimestamp = System.currentTimeMillis();

  /**
   * <B>true</B>, wenn der Zeitstempel nicht eindeutig ist
   */
  protected boolean bLogEntryTimestampAmbiguos = false;

  /**
   * The default Constructor.
   */
  public EAO_Exception()
  {
  } // EAO_Exception()

  /**
   * Creates a new exception with the specified detail message.  The
   * <code>strUserInfo</code> and <code>strUserTodo</code> are
   * retrieved by resource.
   *
   * @param strMessage   the detail message.
   */
  public EAO_Exception( String strMessage )
  {
    super( strMessage );
  } // EAO_Exception(String)

  /**
   * Creates a new exception with the specified detail message.  The
   * <code>strUserTodo</code> is retrieved by resource.
   *
   * @param strMessage   the detail message
   * @param strUserInfo   Representation of what User can read.  If <B>null</B>,
   * then see <B>getStrUserInfo()</B>
   */
  public EAO_Exception( String strMessage, String strUserInfo )
  {
    super( strMessage );

    if ( strUserInfo != null ) this.strUsrInfo = strUserInfo;

  } // EAO_Exception(String,String)

  /**
   * Creates a new exception with the specified detail message.
   *
   * @param strMessage   the detail message
   * @param strUserInfo   Representation of what User can read.  If <B>null</B>,
   * then see <B>getStrUserInfo()</B>
   * @param strUserTodo   Representation of that User shall-should can do.  If <B>null</B>,
   * then see <B>getStrUserTodo()</B>
   */
  public EAO_Exception( String strMessage, String strUserInfo, String strUserTodo )
  {
    super( strMessage );
    if ( strUserInfo != null ) this.strUsrInfo = strUserInfo;
    if ( strUserTodo != null ) this.strUsrTodo = strUserTodo;

  } // EAO_Exception(String,String,String)

  public String getStrUsrInfo()
  {
    return strUsrInfo;
  }

  public String getStrUsrTodo()
  {
    return strUsrTodo;
  }

  /**
   * implemented method from "interface EAO_Tree".
   *
   * @return tree class implements <I>Interface EAO_Tree</I>
   */
  public EAO_Tree getTreeParent()
  {
    return this.eaoParent;
  }

  /**
   * implemented method from "interface EAO_Tree".
   *
   * @param eaoNewParent tree class implements <I>Interface EAO_Tree</I>
   */
  public void setTreeParent( EAO_Tree eaoNewParent )
  {
    this.eaoParent = eaoNewParent;
  }

  /**
   * implemented method from "interface EAO_Tree".
   *
   * @return a vector of <I>Interface EAO_Tree</I>
   */
  public Vector getTreeChildren()
  {
    return this.vChildren;
  }

  /**
   * implemented method from "interface EAO_Tree".
   *
   * @param eaoChildToAdd child of type <I>Interface EAO_Tree</I>
   */
  public void addTreeChild( EAO_Tree eaoChildToAdd )
  {
    if ( this.vChildren == null ) this.vChildren = new Vector();
    if ( eaoChildToAdd != null ) this.vChildren.add( eaoChildToAdd );
  }

  /**
   * implemented method from "interface EAO_Tree". <B>null</B> removes all
   * children.
   *
   * @param eaoChildToRemove child of type <I>Interface EAO_Tree</I>
   */
  public void removeTreeChild( EAO_Tree eaoChildToRemove )
  {
    if ( eaoChildToRemove == null )
      this.vChildren = null;
    if ( this.vChildren != null )
      this.vChildren.remove( eaoChildToRemove );
  }

  /**
   * implemented method from "interface EAO_LogEntry".
   *
   * @return the EAO_Exception itself
   */
  public Object getObjLogEntry()
  {
    return this;
  }

  /**
   * implemented method from "interface EAO_LogEntry".
   *
   * @param newObj ignored
   */
  public void setObjLogEntry( Object newObj )
  {
    ;
  }

  /**
   * implemented method from "interface EAO_LogEntry".
   *
   * @return internal log-time in millis
   */
  public long getLLogEntryTimestamp()
  {
    return this.lLogEntryTimestamp;
  }

  /**
   * implemented method from "interface EAO_LogEntry".
   *
   * @return internal log-time as a string (dd.MM.yyyy HH:mm:ss-SSS)
   */
  public String getStrLogEntryTimestamp()
  {
    GregorianCalendar cal = new GregorianCalendar();
    cal.setTimeInMillis( this.lLogEntryTimestamp );
    String strResult = null;
    int n = 0;

    n = cal.get( Calendar.DAY_OF_MONTH );
    if ( n <= 9 )
      strResult = "0" + n;
    else
      strResult = n + "";

    n = 1 + cal.get( Calendar.MONTH );
    if ( n <= 9 )
      strResult = strResult + ".0" + n;
    else
      strResult = strResult + "." + n;

    n = cal.get( Calendar.YEAR );
    strResult = strResult + "." + n;

    n = cal.get( Calendar.HOUR_OF_DAY );
    if ( n <= 9 )
      strResult = strResult + " 0" + n;
    else
      strResult = strResult + " " + n;

    n = cal.get( Calendar.MINUTE );
    if ( n <= 9 )
      strResult = strResult + ":0" + n;
    else
      strResult = strResult + ":" + n;

    n = cal.get( Calendar.SECOND );
    if ( n <= 9 )
      strResult = strResult + ":0" + n;
    else
      strResult = strResult + ":" + n;

    n = cal.get( Calendar.MILLISECOND );
    if ( n <= 9 )
      strResult = strResult + "-00" + n;
    else if ( n <= 99 )
      strResult = strResult + "-0" + n;
    else
      strResult = strResult + "-" + n;

    return strResult;
  }

  /**
   * implemented method from "interface EAO_LogEntry".
   *
   * @return internal flag variable
   */
  public boolean getBLogEntryTimestampAmbigous()
  {
    return bLogEntryTimestampAmbiguos;
  }

  /**
   * implemented method from "interface EAO_LogEntry".
   *
   * The user message info is returned as description of this LogEntry
   * @return {@link #strUsrInfo}
   */
  public String getStrLogEntry()
  {
    return this.strUsrInfo;
  }

  public int getLogEntryType()
  {
    return EAO_LogEntry.N_TYPE_EXCEPTION;
  }

  /**
   * ignored; the type is fixed
   * @param nNewType number of new logentry-typ
   */
  public void setLogEntryType( int nNewType )
  {
    ;
  }

  /**
   * error string representation.
   * @return a string of information of the exception.
   */
  public String toString()
  {
    String strHlp = null;

    strHlp = new String( this.getStrLogEntryTimestamp() + ", " + this.strUsrInfo );

    // untergeordnete Eintraege eingerueckt anhaengen
    Vector vChildren = this.getTreeChildren();

    if ( vChildren == null )
      return strHlp;

    for ( int n = 0; n < vChildren.size(); n++ )
    {
      try {
        EAO_LogEntry eaoLe = (EAO_LogEntry) vChildren.elementAt( n );
        strHlp = strHlp +
                 "\n" +
                 "   " + eaoLe.toString();
      } // try cc interface cast
      catch ( Exception e ) { ; }
    } // for(int)

    return strHlp;

  } // toString()

} // class EAO_Exception
