/*
 * Holds a serializable user name and password as byte arrays; only the crypt method N_CRYPT_OFF is
 * accepted, and a password is checked by comparing bytes.
 */
package de.pririria.pack.eao;

import java.io.Serializable;
import java.util.Arrays;


public class EAO_UsrPass
             implements Serializable
{

  public final static int N_CRYPT_OFF = 0;

  private int nCrpytMethod = EAO_UsrPass.N_CRYPT_OFF;

  private byte[] bytUsr = new byte[0];

  private byte[] bytPass = new byte[0];


   public int getNCryptMethod()
    { return nCrpytMethod; }


   public void setNCryptMethod( int nNewMethod ) throws Exception
   {
     // Any other method throws with a localized message and leaves the current one in place.
     if( nNewMethod != N_CRYPT_OFF )
       throw new Exception( EAO_ResTexte.getStringMw( "EAO_UsrPass.STR.ErrCryptMethodNotSupported" ) );

      nCrpytMethod = nNewMethod;
   }


   public byte[] getBytUsr()
    { return bytUsr; }


   public void setBytUsr( byte[] bytNewUsr )
   {
     // Null becomes an empty array, so the getters never return null.
     if( bytNewUsr == null ) bytNewUsr = new byte[0];
     bytUsr = bytNewUsr;
   }


   public byte[] getBytPass()
   { return bytPass; }


   public void setBytPass( byte[] bytNewPass ) throws Exception
   {
     if( bytNewPass == null ) bytNewPass = new byte[0];
     bytPass = bytNewPass;
   }


   public boolean isPassAvail()
   {
     if( bytPass.length <= 0 ) return false;
     return true;
   }


   public boolean isPassOkay( byte[] bytPassToCheck )
   {
     if( bytPassToCheck == null ) return false;

     // A match needs the same length and the same bytes, so an empty stored password matches an
     // empty array.
     return Arrays.equals( bytPass, bytPassToCheck );
   }

}
