/*
 * Holds a point in time as a millisecond count, together with an offset, a reference code, a value
 * type and seven flags for the calendar fields in use. Constructors fill these from the clock,
 * from a given UTC value, from a second index, from a copy, or from the difference of two stamps.
 * For a local reference they also store the default time zone's offset at that instant, taken from
 * GregorianCalendar. The ordering and closeness tests compare lTimestamp minus lOffset on both
 * sides, and they treat a stamp as invalid while lTimestamp or nRefAsObis is still -1. Text output
 * is handed to EAO_TimeHelper and EAO_String, and reference names come from EAO_ResTexte.
 */
package de.pririria.pack.eao;

import java.io.Serializable;
import java.util.GregorianCalendar;


public class EAO_Timestamp implements Serializable{


	
	/**
	 * Both bounds are built through the long constructor, so each carries the UTC reference code
	 * and a zero offset.
	 */
	public static final EAO_Timestamp EAO_TS_MIN_VAL = new EAO_Timestamp( 0L );
	public static final EAO_Timestamp EAO_TS_MAX_VAL = new EAO_Timestamp( Long.MAX_VALUE );

    /**
     * The value -1 marks an empty stamp; isValid, getLTimeWithOffset and setBEmptyAllowed all test
     * for it.
     */
    private long lTimestamp = -1L;
    /**
     * Milliseconds; getLTimeWithOffset adds it for local references, and every comparison
     * subtracts it from lTimestamp.
     */
    private long lOffset = 0L;
    /**
     * The value -1 means no reference is set, which makes isValid false even when a timestamp is
     * present.
     */
    private int nRefAsObis = -1;
    /**
     * Chooses the formatting path in getStrTimestampFormatted and decides which field flags
     * setNType switches on.
     */
    private int nType = EAO_Finals.N_VALTYP_TIMESTAMP;  
    /**
     * Once this is switched off on an empty stamp, setBEmptyAllowed fills in the current clock
     * time.
     */
    private boolean bEmptyAllowed = true;
    /**
     * This class only stores and compares the seven field flags (in equals and in isEqual with
     * bUseAllAttributes); they never change lTimestamp.
     */
    private boolean bYearEnabled = true;
    private boolean bMonthEnabled = true;
    private boolean bDayEnabled = true;
    private boolean bHourEnabled = true;
    private boolean bMinuteEnabled = true;
    private boolean bSecondEnabled = true;
    private boolean bMillisEnabled = true;

    
	/**
	 * Leaves lTimestamp and nRefAsObis at -1, so the stamp stays invalid until a setter fills it.
	 */
	public EAO_Timestamp( ){
	
	}
	

	
    /**
     * Takes the current clock time; a zone at +1 h yields lOffset 3600000 for the local reference.
     */
    public EAO_Timestamp( boolean bUseUtc ){
        lTimestamp  = System.currentTimeMillis( );
        if ( bUseUtc ){
            // UTC reference
            nRefAsObis = -2113863424;
        }else{
            // local PC time reference
            nRefAsObis = -2113862400;

            // If getOffset fails, the trace is printed and lOffset stays 0 while the reference is
            // already the local one.
            try{
        	    GregorianCalendar 	cal = new GregorianCalendar( );
        	    lOffset = cal.getTimeZone( ).getOffset( lTimestamp );
		    }catch( Exception e ){
                e.printStackTrace( );
            }
        }
    }




    
	/**
	 * The offset stays 0, so getLTimeWithOffset and the comparisons both use the value unchanged.
	 */
	public EAO_Timestamp( long lUtcTimestamp ){
		lTimestamp = lUtcTimestamp;
		nRefAsObis = -2113863424;
	}


        
    /**
     * The reference switches to local only after the offset has been computed, so a failure leaves
     * the UTC reference with offset 0.
     */
    public EAO_Timestamp( long lUtcTimestamp, boolean bChangeToLocal ){
        lTimestamp  = lUtcTimestamp;
		nRefAsObis  = -2113863424;
		try{
            if ( bChangeToLocal ){	
        	    GregorianCalendar 	cal = new GregorianCalendar( );
        	    lOffset = cal.getTimeZone( ).getOffset( lTimestamp );
                nRefAsObis = -2113862400;
            }
        }catch( Exception e ){
            e.printStackTrace( );   
        }
    }


        
    /**
     * No check is made; an offset paired with a UTC code is stored but ignored by
     * getLTimeWithOffset.
     */
    public EAO_Timestamp( long lUtcTimestamp, long lUtcOffset, int nRefAsObis ){
        setTimestamp( lUtcTimestamp, lUtcOffset, nRefAsObis );
	}



	/**
	 * Delegates to setNTimestamp, which treats the int as unsigned and sets the second-index
	 * reference and type.
	 */
	public EAO_Timestamp( int nSekundenindex ){
            setNTimestamp( nSekundenindex );
	}

	
        
    /**
     * A null source leaves the default, invalid state.
     */
    public EAO_Timestamp( EAO_Timestamp eaoTs ){
        if ( eaoTs == null ) return;
        set( eaoTs );
    }


    /**
     * Builds a difference stamp: it copies every attribute of the head, then sets lTimestamp to
     * head minus tail, so 5000 and 2000 give 3000 while the head's offset is kept. A null head
     * fails at its first getter call. A reference or type mismatch throws an Exception whose
     * message is the resource key.
     */
    public EAO_Timestamp( EAO_Timestamp eaoTsHead, EAO_Timestamp eaoTsTail ) throws Exception{
    	
    	if ( eaoTsTail == null ) throw new NullPointerException( );

    	if ( eaoTsHead.getNRefAsObis() != eaoTsTail.getNRefAsObis() )
    		throw new Exception( "EAO_Timestamp.STR.ErrRefAsObisDifferent" );

    	if ( eaoTsHead.getNType() != eaoTsTail.getNType() )
    		throw new Exception( "EAO_Timestamp.STR.ErrTypeDifferent" );
    	
    	set( eaoTsHead );
    	setLTimestamp( eaoTsHead.getLTimestamp() - eaoTsTail.getLTimestamp() );
    	
    }


    /**
     * Offsets come in seconds and are summed and scaled, so 3600 + 3600 gives 7200000 ms. nType is
     * assigned directly, so setNType's flag reset does not run and every flag stays on. nRefAsObis
     * stays -1, so isValid is false until a reference is set.
     */
    public EAO_Timestamp( long lNewTs,
            long lNewZoneOffset,
            long lNewSeasonOffset ){

    	nType = 45;

    	lTimestamp = lNewTs;
    	lOffset = ( lNewZoneOffset + lNewSeasonOffset ) * 1000L;
    }


    public boolean isBEmptyAllowed( ){
        return bEmptyAllowed;
    }


    public void setBEmptyAllowed( boolean emptyAllowed ){
        bEmptyAllowed = emptyAllowed;
        if ( ( !bEmptyAllowed ) && ( ( -1 ) == lTimestamp ) ){
        	// Keeps the current offset and reference and only replaces the empty value with the
        	// clock time.
        	setTimestamp( System.currentTimeMillis( ), lOffset, nRefAsObis );
        }
    }

    
    public EAO_Timestamp getCopy( ){
        // The copy constructor runs set, so every field, including nType and bEmptyAllowed, is
        // duplicated.
        return new EAO_Timestamp( this );
    }

	

    public boolean isValid( ){
        if ( ( lTimestamp != -1 ) && ( nRefAsObis != -1 ) )
            return true;
        return false;
    }



	public boolean isSecIndex(){
		if( nType == EAO_Finals.N_VALTYP_TLZ_SI )
			return true;
		else return false;
	}

	
    public static boolean isValid( EAO_Timestamp eaoTs ){
        // A static form that also accepts null; it reads the fields directly and applies the same
        // rule as isValid().
        if ( ( eaoTs != null ) && ( eaoTs.lTimestamp != -1 ) && ( eaoTs.nRefAsObis != -1 ) )
            return true;
        return false;
    }



    public long getLOffset( ){
            return lOffset;
    }



    public void setLOffset( long lNewOffset ){
            lOffset = lNewOffset;
    }



    public long getLOffsetOfTimezone( ){
    	// These are constants for type 45 (3600 each) and 0 for every other type; neither reads
    	// lOffset.
    	if( 45==nType  ) return 3600;
    	else
    		return 0;
    }
    	

    public long getLOffsetOfSeason( ){
    	if( 45==nType  ) return 3600;
    	else
    		return 0;
    }




    public long getLTimestamp( ){
        return lTimestamp;
    }



    public void setLTimestamp( long lTimestamp )    {
        this.lTimestamp = lTimestamp;
    }
    

    /**
     * The second-index type returns the raw value; other types truncate milliseconds to seconds
     * (1500 gives 1). The int cast keeps only the low 32 bits, so an unsigned index above
     * Integer.MAX_VALUE comes back negative.
     */
    public int getNTimestamp( ){
    	if( nType == EAO_Finals.N_VALTYP_TLZ_SI )
    		return ((int) lTimestamp );
    	else
    return ((int) ( lTimestamp / 1000 ));
    }
    
    public void setNTimestamp( int nSekundenindex ){
    	// Masking keeps the int unsigned: an argument of -1 is stored as 4294967295. lOffset is
    	// left untouched.
    	lTimestamp = (0xFFFFFFFFl & nSekundenindex);
    	// second index reference
    	nRefAsObis = -2113862144;
    	nType = EAO_Finals.N_VALTYP_TLZ_SI;
    	
    }



    /**
     * Only the two local reference codes add the offset, so 1000 with offset 3600000 gives
     * 3601000; the UTC code, the second-index code and unknown codes return the raw value.
     */
    public long getLTimeWithOffset( ){
        if ( -1 == lTimestamp ){
            return -1;
        }
        
        switch ( nRefAsObis ){
            
            // local references carry an offset
            case -2113862656:
            case -2113862400:
                return lTimestamp + lOffset;

            default:
                return lTimestamp;

		}
    }



    public int getNRefAsObis( ){
        return nRefAsObis;
    }



    public void setNRefAsObis( int nRefAsObis ){
        this.nRefAsObis = nRefAsObis;
    }


	

	public int getNType( ){
		return nType;
	}



	/**
	 * Resets all seven flags every time it runs. N_VALTYP_DATE or 42 keeps only year, month and
	 * day; N_VALTYP_TIME or 43 keeps hour, minute and second; any other type enables everything.
	 * Flag setters must therefore be called after this.
	 */
	public void setNType( int nNewType ){
		nType = nNewType;
		switch( nType ){
			case EAO_Finals.N_VALTYP_DATE:
			case 42:{
				bHourEnabled = false;
				bMinuteEnabled = false;
				bSecondEnabled = false;
				bMillisEnabled = false;
				bDayEnabled = true;
				bMonthEnabled = true;
				bYearEnabled = true;
			} break;

			case EAO_Finals.N_VALTYP_TIME:
			case 43: {
				bHourEnabled = true;
				bMinuteEnabled = true;
				bSecondEnabled = true;
				bMillisEnabled = false;
				bDayEnabled = false;
				bMonthEnabled = false;
				bYearEnabled = false;
			} break;

			default:
				bHourEnabled = true;
				bMinuteEnabled = true;
				bSecondEnabled = true;
				bMillisEnabled = true;
				bDayEnabled = true;
				bMonthEnabled = true;
				bYearEnabled = true;
			break;
		}

	}

    /**
     * Unmatched codes, including the unset -1, fall through to the BaseUnknown resource key.
     */
    public String getStrReference( ){
        switch(nRefAsObis){
            case -2113863424:
                return EAO_ResTexte.getStringMw( "EAO_Timestamp.STR.BaseUTC" );
            case -2113863168:
                return EAO_ResTexte.getStringMw( "EAO_Timestamp.STR.BaseMEZ" );
            case -2113862912:
                return EAO_ResTexte.getStringMw( "EAO_Timestamp.STR.BaseMESZ" );
            case -2113862656:
                return EAO_ResTexte.getStringMw( "EAO_Timestamp.STR.BaseLOCAL" );
            case -2113862400:
                return EAO_ResTexte.getStringMw( "EAO_Timestamp.STR.BaseLOCAL_PC" );
            case -2113862144:
                return EAO_ResTexte.getStringMw( "EAO_Timestamp.STR.BaseTLZ_SI" );
            default:
                return EAO_ResTexte.getStringMw( "EAO_Timestamp.STR.BaseUnknown" );
        }
    }

   
    public boolean isBDayEnabled( ){
        return bDayEnabled;
    }


   
    public void setBDayEnabled( boolean dayEnabled ){
        bDayEnabled = dayEnabled;
    }


  
    public boolean isBHourEnabled( ){
        return bHourEnabled;
    }


   
    public void setBHourEnabled( boolean hourEnabled ){
        bHourEnabled = hourEnabled;
    }


    
    public boolean isBMillisEnabled( ){
        return bMillisEnabled;
    }


   
    public void setBMillisEnabled( boolean millisEnabled ){
        bMillisEnabled = millisEnabled;
    }


    
    public boolean isBMinuteEnabled( ){
        return bMinuteEnabled;
    }


   
    public void setBMinuteEnabled( boolean minuteEnabled ){
        bMinuteEnabled = minuteEnabled;
    }


    
    public boolean isBMonthEnabled( ){
        return bMonthEnabled;
    }


    
    public void setBMonthEnabled( boolean monthEnabled ){
        bMonthEnabled = monthEnabled;
    }


    
    public boolean isBSecondEnabled( ){
        return bSecondEnabled;
    }


    
    public void setBSecondEnabled( boolean secondEnabled ){
        bSecondEnabled = secondEnabled;
    }


    
    public boolean isBYearEnabled( ){
        return bYearEnabled;
    }


    
    public void setBYearEnabled( boolean yearEnabled ){
        bYearEnabled = yearEnabled;
    }



    /**
     * Compares the raw timestamp, offset, reference and all seven flags, but not nType or
     * bEmptyAllowed, so (4600000, 3600000) and (1000000, 0) are not equal here. A
     * non-EAO_Timestamp argument throws ClassCastException on the cast, and the catch turns that
     * into false.
     */
    public boolean equals( Object objToComp ){   
        if ( objToComp == null ) return false;
        
        EAO_Timestamp eaoTsToComp;
        
        try{
            eaoTsToComp = ( EAO_Timestamp ) objToComp;
        }catch( Exception e ){ 
            return false;
        }    
        
        if ( getLTimestamp( ) != eaoTsToComp.getLTimestamp( ) )
            return false;
        
        if ( getLOffset( ) != eaoTsToComp.getLOffset( ) )
            return false;

        if ( getNRefAsObis( ) != eaoTsToComp.getNRefAsObis( ) )
            return false;
        
        if ( ( isBDayEnabled( ) == eaoTsToComp.isBDayEnabled( ) ) &&
             ( isBHourEnabled( ) == eaoTsToComp.isBHourEnabled( ) ) &&
             ( isBMillisEnabled( ) == eaoTsToComp.isBMillisEnabled( ) ) &&
             ( isBMinuteEnabled( ) == eaoTsToComp.isBMinuteEnabled( ) ) &&
             ( isBMonthEnabled( ) == eaoTsToComp.isBMonthEnabled( ) ) &&
             ( isBSecondEnabled( ) == eaoTsToComp.isBSecondEnabled( ) ) &&
             ( isBYearEnabled( ) == eaoTsToComp.isBYearEnabled( ) ) )            
            return true;
        return false;
    }



    /**
     * Built only from fields that equals also compares, so equal objects always get equal hashes.
     */
    public int hashCode( ){
        int nHash = (int) ( lTimestamp ^ ( lTimestamp >>> 32 ) );
        nHash = 31 * nHash + (int) ( lOffset ^ ( lOffset >>> 32 ) );
        nHash = 31 * nHash + nRefAsObis;
        return nHash;
    }



    /**
     * Only the offset-adjusted instants count, so (4600000, 3600000) matches (1000000, 0) whatever
     * the references or flags are; both sides must be valid.
     */
    public boolean isEqual( EAO_Timestamp eaoTsToCompare ){   
        if ( eaoTsToCompare == null ) return false;
        if ( !eaoTsToCompare.isValid( ) )             return false;
        if ( !isValid( ) )            return false;
        if ( ( lTimestamp - lOffset ) == ( eaoTsToCompare.lTimestamp - eaoTsToCompare.lOffset ) )
            return true;
        return false;
    }


    /**
     * A negative range returns false and a range of 0 falls back to the exact test. Otherwise the
     * absolute difference must not exceed the range, so 1000 against 1500 passes with 500 and
     * fails with 499. bUseAllAttributes additionally requires an equal reference and equal flags,
     * but not an equal offset or type.
     */
    public boolean isEqual( EAO_Timestamp eaoTsToCompare, long lRange, boolean bUseAllAttributes ){ 
        boolean bResult = false;  
        if ( eaoTsToCompare == null ) return false;
        if ( !eaoTsToCompare.isValid( ) )             return false;
        if ( !isValid( ) )            return false;
        if ( 0 > lRange ) return false;
        
        if ( 0 == lRange ){
            bResult = isEqual( eaoTsToCompare );
        }else{   
            long lHlp = ( lTimestamp-lOffset ) - ( eaoTsToCompare.lTimestamp-eaoTsToCompare.lOffset );
            if( 0 > lHlp ) lHlp = -lHlp;
            if ( lHlp  > lRange )   return false;
            bResult = true;
        }
        
        
        if ( bUseAllAttributes ){
            if ( ( getNRefAsObis( ) != eaoTsToCompare.getNRefAsObis( ) ) )
                return false;
            if ( ( ( isBDayEnabled( ) != eaoTsToCompare.isBDayEnabled( ) ) ||
                ( isBHourEnabled( ) != eaoTsToCompare.isBHourEnabled( ) ) ||
                ( isBMillisEnabled( ) != eaoTsToCompare.isBMillisEnabled( ) ) ||
                ( isBMinuteEnabled( ) != eaoTsToCompare.isBMinuteEnabled( ) ) ||
                ( isBMonthEnabled( ) != eaoTsToCompare.isBMonthEnabled( ) ) ||
                ( isBSecondEnabled( ) != eaoTsToCompare.isBSecondEnabled( ) ) ||
                ( isBYearEnabled( ) != eaoTsToCompare.isBYearEnabled( ) ) ) ) return false;
        }
        
        return bResult;
    }



    /**
     * True when this stamp's adjusted instant is the same as or earlier than the other's.
     */
    public boolean isEqualOrOlder( EAO_Timestamp eaoTsToCompare ){   
        if ( eaoTsToCompare == null ) return false;
        if ( !eaoTsToCompare.isValid( ) )             return false;
        if ( !isValid( ) )            return false;
        if ( ( lTimestamp - lOffset ) <= ( eaoTsToCompare.lTimestamp - eaoTsToCompare.lOffset ) )
            return true;
        return false;
    }
    

    
    /**
     * True when this stamp's adjusted instant is the same as or later than the other's.
     */
    public boolean isEqualOrNewer( EAO_Timestamp eaoTsToCompare ){   
        if ( eaoTsToCompare == null ) return false;
        if ( !eaoTsToCompare.isValid( ) )             return false;
        if ( !isValid( ) )            return false;
        if ( ( lTimestamp - lOffset ) >= ( eaoTsToCompare.lTimestamp - eaoTsToCompare.lOffset ) )
            return true;
        return false;
    }
     


    /**
     * Overwrites every field, so type, flags and bEmptyAllowed follow the source too.
     */
    public void set( EAO_Timestamp eaoTsSrc ){
        if ( eaoTsSrc == null ) return;
        bDayEnabled = eaoTsSrc.bDayEnabled;
        bHourEnabled = eaoTsSrc.bHourEnabled;
        bMillisEnabled = eaoTsSrc.bMillisEnabled;
        bMinuteEnabled = eaoTsSrc.bMinuteEnabled;
        bMonthEnabled = eaoTsSrc.bMonthEnabled;
        bSecondEnabled = eaoTsSrc.bSecondEnabled;
        bYearEnabled = eaoTsSrc.bYearEnabled;
        nRefAsObis = eaoTsSrc.nRefAsObis;
        nType = eaoTsSrc.nType;
        lOffset = eaoTsSrc.lOffset;
        lTimestamp = eaoTsSrc.lTimestamp;
        bEmptyAllowed = eaoTsSrc.bEmptyAllowed;
    }

    
    
    /**
     * Takes over the other stamp when it is strictly earlier or when this one is invalid, and
     * reports whether it did, so calling it over a series keeps the earliest valid stamp.
     */
    public boolean setIfOlder( EAO_Timestamp eaoTsToCompare ){
        if ( eaoTsToCompare == null ) return false;
        if ( !eaoTsToCompare.isValid( ) )             return false;
        if ( !isValid( ) ){
            set( eaoTsToCompare );
            return true;
        }
        if ( ( lTimestamp - lOffset ) <= ( eaoTsToCompare.lTimestamp - eaoTsToCompare.lOffset ) )
            return false;
        set( eaoTsToCompare );
        return true;            
    }
    

    
    /**
     * Mirrors setIfOlder, so repeated calls keep the latest valid stamp; an equal instant leaves
     * this stamp unchanged.
     */
    public boolean setIfNewer( EAO_Timestamp eaoTsToCompare ){
        if ( eaoTsToCompare == null ) return false;
        if ( !eaoTsToCompare.isValid( ) )             return false;
        if ( !isValid( ) ){
            set( eaoTsToCompare );
            return true;
        }
        if ( ( lTimestamp - lOffset ) >= ( eaoTsToCompare.lTimestamp - eaoTsToCompare.lOffset ) )
            return false;
        set( eaoTsToCompare );
        return true;            
    }





    /**
     * Stores the three values without checking them and leaves nType and the flags as they are.
     */
    public void setTimestamp( long lUtcTimestamp, long lUtcOffset, int nRefAsObis ){  
        lTimestamp = lUtcTimestamp;
        lOffset = lUtcOffset;
        this.nRefAsObis = nRefAsObis;
    }




    public String getStrTimestampFormatted( final boolean bShowMillis ){
    	
    	// This branch tests the reference code rather than nType: a second-index reference prints
    	// the value as 8-digit hex.
    	if( nRefAsObis == -2113862144 ){
            return EAO_String.toHexString( getLTimestamp( ), 8 );

    	}else if( nType == EAO_Finals.N_VALTYP_EDIS_D6 ||
    		    nType == EAO_Finals.N_VALTYP_EDIS_DS7 ||
    		    nType == EAO_Finals.N_VALTYP_EDIS_Z4 ||
    		    nType == EAO_Finals.N_VALTYP_EDIS_ZS5 ||
    		    nType == EAO_Finals.N_VALTYP_EDIS_Z6 ||
    		    nType == EAO_Finals.N_VALTYP_EDIS_ZS7 ||
    		    nType == EAO_Finals.N_VALTYP_EDIS_ZST10 ||
    		    nType == EAO_Finals.N_VALTYP_EDIS_ZSTS11 ||
    		    nType == EAO_Finals.N_VALTYP_EDIS_ZST12 ||
    		    nType == EAO_Finals.N_VALTYP_EDIS_ZSTS13       ){
    		
        	  // If the EDIS formatter throws, the trace is printed and control falls through to
        	  // the plain formatter below.
        	  try{ 
        	      	  return EAO_TimeHelper.getStrTimestampUsingEDIS( this );	
        	  }catch( Exception e ){
        		  e.printStackTrace( );
        	  }
    	}

        return EAO_TimeHelper.getStrTimestamp( this, bShowMillis );

    }



    public String getStrTimestampFormatted( ){
        return getStrTimestampFormatted( true );

    }


    public String toString( ){
        // Always includes milliseconds and skips the hex and EDIS branches of
        // getStrTimestampFormatted.
        return EAO_TimeHelper.getStrTimestamp( this, true );
    }


    
}
