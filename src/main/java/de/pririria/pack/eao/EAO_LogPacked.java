package de.pririria.pack.eao;

import java.io.Serializable;
import java.util.Vector;

/**
 * Holds log entries as bracketed byte records packed back to back across fixed-size byte buffers,
 * so one record may span two or more buffers.
 */
public class EAO_LogPacked implements Serializable
{
	/**
	 * Every offset is split into buffer number (offset / nBufSize) and position (offset %
	 * nBufSize), so this must not change once buffers exist.
	 */
	private int             nBufSize      = N_BUFSIZE;
	private int             nBufUsed      = 0;
	/**
	 * Allocated but unwritten bytes. Whole buffers are added in addLeAsBytes until a record fits.
	 */
	private int             nBufFree      = 0;
	private int             nSize         = 0;
	private Vector          vLogPacked    = new Vector();
	/**
	 * Start offset of each root entry. It is transient and rebuilt by getLeAsBytes from the
	 * bracket structure after deserialization.
	 */
	private transient Vector          vLogIndices   = null;
	private final static int N_BUFSIZE    = 20 * 1024;
	// delimters in the reloadable log entry
	private final static byte BYT_BEG_LE   = (byte)'(';
	private final static byte BYT_END_LE   = (byte)')';
	private final static byte BYT_DELIMITER= (byte)';';
	private final static int N_MIN_ENTRY_BEGSIZE = 36;
	private final static byte [] BYT_KW_TRUE  = "T;".getBytes();
	private final static byte [] BYT_KW_FALSE = "F;".getBytes();
	private final static byte [] BYT_KW_NULL  = "NU".getBytes();


  	private static final int N_SIZE_TRANSFORMED_INT  = 8;
  	private static final int N_SIZE_TRANSFORMED_LONG = 16;
  	private static final int N_SIZE_TRANSFORMED_KW   = 2; // "T;" , "F;" or "NU"
  	/**
  	 * Kontruktor, der keine Buffergroesse uebergibt.
  	 * Es wird die vorgabe eines 20 KB Buffers benutzt.
  	 */
  	public EAO_LogPacked()
 	{
 	}
  	
  	
    /**
    * Kontruktor, der die Buffergroesse anfordert.
    */
    public EAO_LogPacked( int nNewBufSize )
    {
   		// Sizes below 1 fall back to the 20 KB default (20 * 1024 = 20480).
   		if( 1 > nNewBufSize )
    		nBufSize = N_BUFSIZE;
    	else
    		nBufSize = nNewBufSize;
    }

    /**
    * Gibt die Groesse der benutzten Buffer zurueck.
    */
    public int getNBufSize()
    {
    	return nBufSize;
    }

    /**
    * Gibt die Anzahl der Eintrage im LogFile zurueck.
    */ 
    public int size()
    {
    	return nSize;
    }


    /**
    * Gibt alle Eintraege, die sich im Log_Packed befinden zurueck.
    * Der Rueckgabewert muss auf die Tiefe der Eintraege umgewandelt werden.
    * e Potenzieller Fehler
    */
    public java.util.Vector getVEntries()
    {
    	Vector vResult = null;
    	try
    	{
    		nSize = size();
    		vResult = new Vector(nSize);


    		int [] nHlp = new int[1];

    		for( int n = 0 ; n < nSize ; n++ )
    		{
    			nHlp[0] = n;
    			vResult.add( getLogEntry(nHlp) );
    		}
    		return vResult;
    	}
    	catch( Exception e )
    	{
    		// On failure the trace is printed and the vector holds only the entries decoded before
    		// the failing one.
    		e.printStackTrace();
    	}
    	return vResult;
    }


    /**
    * Extrahiert eine Logentry aus dem logFile.
    * d nPath        Adresse des Logentry im LogFile
    * @return EAO_LogEntry zurueck
    * e Potenzieller Fehler
    * s EAO_LogPacked.getLogEntry
    */
    public EAO_LogEntry getLogEntry( int[] nPath ) throws Exception
    {
    	// Only a one-element path, addressing a root entry, is accepted. Anything else gives null.
    	if( ( null == nPath ) || ( 1 != nPath.length ) )
    		return null;

    	byte [] bytLe = getLeAsBytes(nPath[0]);
    	return convToLe( bytLe , nPath[0] );
    }

    /**
    * Haengt einen Eintrag dem Log hinzu.
    * Der eintrag wird so abgehangen, das dieser als Wurzelebene erscheint.
    * d eaoLeNew      Der anzuhaengende Log-Eintrag.
    * e Potenzieller Fehler
    * s EAO_LogPacked.addLogEntry
    */
    public synchronized void addLogEntry( EAO_LogEntry eaoLeNew ) throws Exception
    {
    	if( null == eaoLeNew )
    		return;

    	// wandel den zu hinterlegenden LogEntry in ein byte-Array um
    	byte[] bytLeNew = convToByt(eaoLeNew,nSize);
    	// The record carries nSize, the count before this add, so entry k is stamped k. convToLe
    	// rejects a record whose stamp differs from the requested index.
    	addLeAsBytes( bytLeNew );
    }


    /**
    * interne Funktion, hinterlegt Bytes als LogEntry ab.
    * d bytLe         Das zu speichernde Byte-Array
    */ 
    private synchronized void addLeAsBytes( byte [] bytLe )
    {
    	if( ( null == bytLe ) && ( bytLe.length <= 0 ) )
    		return;
    	byte [] bytBuf;
    	int nIdxLogPacked;
    	int nBytesFree;
    	int nIdxBuf;

		/* wenn keine leBytes zu speichern sind -> abbruch */

		while( nBufFree < bytLe.length )
		{
			vLogPacked.add(new byte[nBufSize]);
			nBufFree += nBufSize;
		}

		if( vLogIndices == null )
		{
			vLogIndices = new Vector();
		}

		// The start offset is recorded before copying. The entry's end is the next entry's start,
		// or nBufUsed for the last one.
		vLogIndices.add(new Integer(nBufUsed));
		nSize++;

		int n = 0;
		while( n < bytLe.length )
		{
			nIdxLogPacked = nBufUsed/nBufSize;
			bytBuf        = (byte[])vLogPacked.elementAt(nIdxLogPacked);
			// This is the room left in the current buffer. With nBufSize 20480 and nBufUsed 20000,
			// buffer 0 has 480 bytes free at position 20000. A 1000-byte record writes 480 there
			// and 520 at position 0 of buffer 1.
			nBytesFree    = nBufSize - nBufUsed + nIdxLogPacked*nBufSize;
			nIdxBuf       = nBufSize-nBytesFree;
			if( nBytesFree > bytLe.length - n )
				nBytesFree = bytLe.length - n;

			System.arraycopy( bytLe , n , bytBuf , nIdxBuf , nBytesFree );
			n += nBytesFree;
			nBufUsed += nBytesFree;
			nBufFree -= nBytesFree;
		}
		return;
    }

    /**
    * interne Zugriffsfunktion auf Der Logbuffer
    * d nLogIndex     Der Index des Logeintrags
    * @return byte []  Der angeforderte Logbuffer.
    */
    private synchronized byte [] getLeAsBytes( int nLogIndex ) throws Exception
    {
		int    n;
		int    nEbenen;
		byte []bytSrc;
		int    nIdxLogPacked;
		int    nBufBegIdx;
		int    nBufEndIdx;
		int    nSrcStartIdx;
		int    nSrcSize;
		byte [] bytBuf;
		byte [] bytResult;
		int     nResSize;
		int     nCopied;
    
    	// Rebuild works only because record contents never contain '(' or ')'. Fields are hex
    	// digits, ';', "T;", "F;", "NU" and the class names of String and byte[].
    	if( vLogIndices == null )
    	{
			// Indizes nach dem Deserialisieren aus der Klammerstruktur neu aufbauen
			vLogIndices = new Vector();
			nBufBegIdx = 0;

			nIdxLogPacked = nBufBegIdx/nBufSize;
			bytBuf        = (byte[])vLogPacked.elementAt(nIdxLogPacked);
			nSrcStartIdx = 0;


			for( n = 0 ; n < nSize ; n++ )
			{
				vLogIndices.add(new Integer(nBufBegIdx));
				nEbenen = 1;

				do
				{
					// Advances before reading, since the opening '(' at the start offset is
					// already counted in nEbenen. A new buffer is fetched each time the offset
					// crosses a multiple of nBufSize.
					nBufBegIdx++;
					nSrcStartIdx++;
					if( nSrcStartIdx >= nBufSize )
					{
						nIdxLogPacked = nBufBegIdx/nBufSize;
						bytBuf        = (byte[])vLogPacked.elementAt(nIdxLogPacked);
						nSrcStartIdx  = nBufBegIdx % nBufSize;
					}
					if( BYT_BEG_LE == bytBuf[nSrcStartIdx] )
						nEbenen++;
					if( BYT_END_LE == bytBuf[nSrcStartIdx] )
						nEbenen--;
				}
				while( nEbenen != 0 );
				// und nach letzter Runde runter
				nSrcStartIdx++;
				nBufBegIdx++;
			}
		}

		nBufBegIdx = ((Integer)vLogIndices.elementAt(nLogIndex)).intValue();
		if( nLogIndex < vLogIndices.size()-1 )
			nBufEndIdx = ((Integer)vLogIndices.elementAt(nLogIndex+1)).intValue();
		else
			nBufEndIdx = nBufUsed;

		nResSize = nBufEndIdx - nBufBegIdx;
		bytResult = new byte[nResSize];
		nCopied = 0;

		while( nCopied < nResSize )
		{
			// Copies chunk by chunk across buffer borders. With nBufSize 20480, a 1000-byte record
			// at offset 20000 comes from 480 bytes of buffer 0 and 520 bytes of buffer 1.
			nIdxLogPacked = (nBufBegIdx+nCopied)/nBufSize;
			bytSrc        = (byte[])vLogPacked.elementAt(nIdxLogPacked);
			nSrcStartIdx  = (nBufBegIdx+nCopied)%nBufSize;
			nSrcSize      = nBufSize-nSrcStartIdx;
			if( nSrcSize > nResSize - nCopied )
				nSrcSize = nResSize - nCopied;

			System.arraycopy( bytSrc , nSrcStartIdx , bytResult , nCopied , nSrcSize );
			nCopied += nSrcSize;
		}

		return bytResult;
    }


    /**
    * wandelt einen LogEntry in Bytes um.
    * Diese werden dann unter rekursiver Betrachtung 
    * der Tiefe umgewandelt.
    * d eaoLe         Das zu speichernde LogEntry-Objekt.
    * d nPathIdx      Die Indizierung im Vector
    * @return byte []  Die Byte Darstellung des LogEntry-Objekts.
    * e Potenzieller Fehler
    * s EAO_LogPacked.convToByt
    */
    private byte [] convToByt( EAO_LogEntry eaoLe , int nPathIdx ) throws Exception
    {
  		byte[] bytResult 		= (byte[])null;
		int    nResSize 			= 0;
		byte[] bytHlp;
		byte[] bytEle;
		int    n;
		Vector vResParts = new Vector();

      	if( eaoLe == null )
      		return null;

		// ( Hexindex ; Typ des LogEntry ; Timestamp )
  		nResSize = 1 + 8 + 1 + 8 + 1 + 16 + 1;
  		// PathIdx ; Typ in Int ; 16stelliger LongWert mit Timestamp
  		// byte[1 - 8] = PathIdx ; byte[10 - 17] = Typ ; byte[19 - 34] = Timestamp

  		bytHlp = new byte[nResSize];


		// The fixed 36-byte header (N_MIN_ENTRY_BEGSIZE) is '(' + 8 hex index + ';' + 8 hex type +
		// ';' + 16 hex timestamp + ';'. convToLe reads exactly these widths back.
		n       = 0;
		bytHlp[n++] = BYT_BEG_LE;
		bytEle   = EAO_String.toHexString(nPathIdx).getBytes();
		System.arraycopy( bytEle , 0 , bytHlp, n , bytEle.length );
		n       += bytEle.length;
		bytHlp[n++] = BYT_DELIMITER;

		// Eintragen des Typs des LE
		bytEle   = EAO_String.toHexString(eaoLe.getLogEntryType()).getBytes();
		System.arraycopy( bytEle , 0 , bytHlp, n , bytEle.length );
		n       += bytEle.length;
		bytHlp[n++] = BYT_DELIMITER;

		bytEle   = EAO_String.toHexString(eaoLe.getLLogEntryTimestamp()).getBytes();
		System.arraycopy( bytEle , 0 , bytHlp, n , bytEle.length );
		n       += bytEle.length;
		bytHlp[n++] = BYT_DELIMITER;
		vResParts.add(bytHlp);

		// The flag keywords carry their own ';', so no extra delimiter is written after them.
		if( eaoLe.getBLogEntryTimestampAmbigous() )
			vResParts.add(BYT_KW_TRUE);
		else
			vResParts.add(BYT_KW_FALSE);


       	// Pruefen ob Elemente vorliegen, die unterstuetzt werden
      	Class classHlp = eaoLe.getObjLogEntry().getClass();
      	// The payload must be a non-null String or byte[]. Any other class throws before anything
      	// is stored.
      	if( ( String.class  != classHlp ) &&
         	( byte[].class  != classHlp ) )
         	throw new Exception( EAO_ResTexte.getStringMw("EAO_LogPacked.STR.ErrUnsupportedType"));

		bytEle = classHlp.getName().getBytes();
		bytHlp = new byte[ bytEle.length + 1 ];
		System.arraycopy( bytEle , 0 , bytHlp , 0 , bytEle.length );
		bytHlp[ bytHlp.length-1 ] = BYT_DELIMITER;
		vResParts.add(bytHlp);


       	// Transformation in Byte-Werte
      	if( String.class  == classHlp )
      	{
         	bytEle = ( EAO_String.toHexString( ((String) eaoLe.getObjLogEntry()).getBytes() ) ).getBytes();
   			bytHlp = new byte[ bytEle.length + 1 ];
   			System.arraycopy( bytEle , 0 , bytHlp , 0 , bytEle.length );
   			bytHlp[ bytHlp.length-1 ] = BYT_DELIMITER;
   			vResParts.add(bytHlp);
      }
      if( byte[].class  == classHlp )
      {
         	bytEle = ( EAO_String.toHexString( (byte[]) eaoLe.getObjLogEntry() ) ).getBytes();
   			bytHlp = new byte[ bytEle.length + 1 ];
   			System.arraycopy( bytEle , 0 , bytHlp , 0 , bytEle.length );
   			bytHlp[ bytHlp.length-1 ] = BYT_DELIMITER;
   			vResParts.add(bytHlp);
      }

      // Children follow as complete nested records, numbered by sibling position. "NU" marks a
      // null child list.
      Vector vChildren = eaoLe.getTreeChildren();
      if( vChildren != null )
      {
			for( n = 0 ; n < vChildren.size(); n++ )
				vResParts.add( convToByt( (EAO_LogEntry)vChildren.elementAt(n) , n ));
		}
		else
		{
			vResParts.add( BYT_KW_NULL );
		}
		nResSize = 0;
		for( n = 0 ; n < vResParts.size() ; n++ )
			nResSize += ((byte[])vResParts.elementAt(n)).length;
		// Ende des Logeintrags
		nResSize++;

		bytResult = new byte[nResSize];
		nResSize = 0;
		for( n = 0 ; n < vResParts.size() ; n++ )
		{
			bytHlp   = (byte[])vResParts.elementAt(n);
			System.arraycopy( bytHlp , 0 , bytResult , nResSize , bytHlp.length );
			nResSize += bytHlp.length;
		}

		// so jetzt fehlt nur noch ")" 
		bytResult[nResSize] = BYT_END_LE;

		return bytResult;
    }

	
    /**
    * wandelt gespeicherte bytes in einen LogEntry um.
    * d bytLe         Der Byte-Array, der einen LogEntry bildet.
    * d nPathIdx      Der Pfad am anfang des LogEntry
    * @return EAO_LogEntry Das Objekt 
    * e Potenzieller Fehler
    * s EAO_LogPacked.convToLe
    */

    private EAO_LogEntry convToLe( byte [] bytLe , int nPathIdx ) throws Exception
    {
      	EAO_LogEntry eaoLeRes = null;
      	boolean      bLeTime = true;
      	long         lLeTime = 0;
      	int          nLeType = 0;
      	int          nHlp;
  		int          n;
  		byte []      bytHlp;
  		String       strHlp;
  		String       strTypeName;
  		Object       objLeLoad=null;


	  	if( bytLe == null )
  			return null;

  		// A record must be framed by '(' and ')'. Otherwise it is rejected before any field is
  		// parsed.
  		if( ( BYT_BEG_LE != bytLe[0] ) || ( BYT_END_LE != bytLe[bytLe.length-1] ) )
  			throw new Exception( EAO_ResTexte.getStringMw("EAO_LogPacked.STR.ErrConvToLeFrame"));

  		n = 1;

  		bytHlp = new byte[N_SIZE_TRANSFORMED_INT];
  		System.arraycopy( bytLe , n , bytHlp , 0 , bytHlp.length );
  		n += bytHlp.length;
  		strHlp  = new String(bytHlp);
  		// The index is read as exactly 8 hex characters and must equal the requested position.
  		nHlp    = Integer.parseInt(strHlp,16);
  		// Pruefen ob Pfadindex korrekt ist
  		if( nHlp != nPathIdx )
  			throw new Exception( EAO_ResTexte.getStringMw("EAO_LogPacked.STR.ErrConvToLePathIndex"));

  		// und einen delimiter ueberpruefen und konsumieren
  		if( BYT_DELIMITER != bytLe[n++] )
  			throw new Exception( EAO_ResTexte.getStringMw("EAO_LogPacked.STR.ErrConvToLeFrame"));

  		// Auslesen des LEType
  		bytHlp = new byte[N_SIZE_TRANSFORMED_INT];
  		System.arraycopy( bytLe , n , bytHlp , 0 , bytHlp.length );
  		n += bytHlp.length;
  		strHlp  = new String(bytHlp);
  		nLeType = Integer.parseInt(strHlp,16);
  		if( BYT_DELIMITER != bytLe[n++] )
  			throw new Exception( EAO_ResTexte.getStringMw("EAO_LogPacked.STR.ErrConvToLeFrame"));

   		// Auslesen des LE Zeitstempels
  		bytHlp = new byte[N_SIZE_TRANSFORMED_LONG];
  		System.arraycopy( bytLe , n , bytHlp , 0 , bytHlp.length );
  		n += bytHlp.length;
  		strHlp  = new String(bytHlp);
  		lLeTime = Long.parseLong(strHlp,16);
  		if( BYT_DELIMITER != bytLe[n++] )
  			throw new Exception( EAO_ResTexte.getStringMw("EAO_LogPacked.STR.ErrConvToLeFrame"));

   		// Auslesen des Timestampflags , das signalisiert ob der 
   		// TS eindeutig ist, oder nicht...
  		bytHlp = new byte[N_SIZE_TRANSFORMED_KW];
  		System.arraycopy( bytLe , n , bytHlp , 0 , bytHlp.length );
  		n += bytHlp.length;
  		boolean bHlp = false;
  		// "T;" or "F;" is checked as a whole, which also consumes the delimiter. Any other pair is
  		// a frame error.
  		if( BYT_KW_FALSE[0] == bytHlp[0] && BYT_KW_FALSE[1] == bytHlp[1] )
  		{
  			bLeTime = false;
  			bHlp    = true;
  		}
  		if( BYT_KW_TRUE[0] == bytHlp[0] && BYT_KW_TRUE[1] == bytHlp[1] )
  		{
  			bLeTime = true;
  			bHlp    = true;
  		}
  		if( !bHlp )
  			throw new Exception( EAO_ResTexte.getStringMw("EAO_LogPacked.STR.ErrConvToLeFrame"));

  		// und jetzt wird der Typname des Objekts ermittelt
  		nHlp = n+1;
  		// Scanning starts one past n, so the class name is taken to have at least one character
  		// before its ';'.
  		while( BYT_DELIMITER != bytLe[nHlp] )
  			nHlp++;
  		bytHlp = new byte[nHlp-n];
  		System.arraycopy( bytLe , n , bytHlp , 0 , bytHlp.length );
  		n += bytHlp.length;

 		strHlp = new String(bytHlp);
 		if( BYT_DELIMITER != bytLe[n++] )
  			throw new Exception( EAO_ResTexte.getStringMw("EAO_LogPacked.STR.ErrConvToLeFrame"));

 		// und jetzt werden die Daten des Objekts gelesen
 		nHlp = n;
  		while( BYT_DELIMITER != bytLe[nHlp] )
  			nHlp++;
  		bytHlp = new byte[nHlp-n];
  		System.arraycopy( bytLe , n , bytHlp , 0 , bytHlp.length );
  		n += bytHlp.length;
  		strTypeName = strHlp;
  		if( strTypeName.equals( String.class.getName() ))
 	 		objLeLoad = EAO_String.getStrFromHex(bytHlp);
	 	strTypeName = strHlp;
  		if( strTypeName.equals( byte[].class.getName() ))
 	 		objLeLoad = EAO_String.getStrFromHex(bytHlp).getBytes();

 	 	// und der Delimiter am Ende...
 		if( BYT_DELIMITER != bytLe[n++] )
  			throw new Exception( EAO_ResTexte.getStringMw("EAO_LogPacked.STR.ErrConvToLeFrame"));

  		if( objLeLoad == null )
  			throw new Exception( EAO_ResTexte.getStringMw("EAO_LogPacked.STR.ErrConvToLeType"));

  		// und wenn das alles richtig verlaeuft koennen wir einen Logentry erzeugen.
		eaoLeRes = new EAO_LogEntryHelper( objLeLoad , lLeTime );
		((EAO_LogEntryHelper)eaoLeRes).setLogEntryType( nLeType );
		((EAO_LogEntryHelper)eaoLeRes).setBLogEntryTimestampAmbiguos( bLeTime );


  		// After the payload's ';' comes either "NU" or a run of child records ending at this
  		// record's ')'.
  		bytHlp = new byte[N_SIZE_TRANSFORMED_KW];
  		if( BYT_END_LE != bytLe[n] )
  			System.arraycopy( bytLe , n , bytHlp , 0 , bytHlp.length );
  		if( BYT_KW_NULL[0] == bytHlp[0] && BYT_KW_NULL[1] == bytHlp[1] )
  			return eaoLeRes; // keine Kinder vorhanden

  		// sonst gibt es Kinder, auf diese beziehen sich dann Indizeseintraege...
		Vector vChildren = new Vector();
		nHlp = 0;
		while( ( n < bytLe.length ) && ( BYT_END_LE != bytLe[n] ) )
		{
			bytHlp = extractChildTree( bytLe , n );
			// Children are decoded recursively and must carry their sibling position, 0, 1, 2 and
			// so on, as their index.
			vChildren.add( convToLe( bytHlp , nHlp++ ) );
			n += bytHlp.length;
		}

		EAO_LogEntry eaoLeChild;
		for( nHlp = 0 ; nHlp < vChildren.size() ; nHlp++ )
		{
			eaoLeChild = (EAO_LogEntry)vChildren.elementAt(nHlp);
			eaoLeChild.setTreeParent(eaoLeRes);
			eaoLeRes.addTreeChild( eaoLeChild );
		}
    	return eaoLeRes;
    }

	
    /**
    * exportiert aus einem gespeicherten Logbuffer-Block einen Kind-Knoten vom Rootpunkt aus.
    * d bytLe         gespeicherter Bytearray
    * d nStartIdx     Anfang des Eintrags im LogBuffer
    */
    private byte [] extractChildTree( byte [] bytLe , int nStartIdx ) throws Exception
    {
    	byte [] bytResult = (byte[])null;
  		int n;
		int nAnzBegLe;
    	
    	if( null == bytLe )
    		throw new NullPointerException();
    	
    	if( BYT_BEG_LE != bytLe[nStartIdx] )
			throw new Exception( EAO_ResTexte.getStringMw("EAO_LogPacked.STR.ErrExtractChildFrame"));

 	 	n = nStartIdx+1;
 	 	nAnzBegLe = 1;
 	 	// Counts nested '(' while scanning to each ')'. The slice returned runs from the child's
 	 	// '(' to its matching ')', both included, so the caller can advance by its length.
 	 	while( nAnzBegLe > 0 )
 	 	{
 	 		while( BYT_END_LE != bytLe[n] )
 	 		{
				if( BYT_BEG_LE == bytLe[n] )
					nAnzBegLe++;
				n++;
			}
			nAnzBegLe--;
			n++;
		}
		bytResult = new byte[n-nStartIdx];
		System.arraycopy( bytLe , nStartIdx , bytResult , 0 , bytResult.length );
		return bytResult;
    }

}
