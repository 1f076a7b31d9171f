package de.pririria.pack.eao;

/**
 * <p>
 * An EAO_ByteArray carrying an additional ID.
 * </p>
 */
public class EAO_ByteArrayNamed extends EAO_ByteArray
{
  private String strId = null;

  public EAO_ByteArrayNamed( byte[] bytNewPayload )
  {
    super( bytNewPayload );
  }

  public EAO_ByteArrayNamed( byte[] bytNewPayload, boolean bSetTimeToInvalid )
  {
    super( bytNewPayload, bSetTimeToInvalid );
  }

  /**
   * Creates an object of this class initializing a member
   * variable with a certain time in millis.
   *
   * @param bytNewPayload byte[] inherited by EAO_ByteArray.
   * @param lTime long inherited by EAO_ByteArray.
   */
  public EAO_ByteArrayNamed( byte[] bytNewPayload, long lTime )
  {
    super( bytNewPayload, lTime );
  }

  /**
   * Creates an object of this class initializing an internal
   * member variable with its name.
   *
   * @param bytNewPayload byte[] inherited by EAO_ByteArray.
   * @param strNewId String ID of this instance.
   */
  public EAO_ByteArrayNamed( byte[] bytNewPayload, String strNewId )
  {
    super( bytNewPayload );
    this.strId = strNewId;
  }

  public EAO_ByteArrayNamed( EAO_ByteArray eaoBA, String strNewId )
  {
    super( eaoBA.getBytPayload(), eaoBA.getEaoTimestamp().getLTimestamp() );
    this.strId = strNewId;
  }

  /**
   * Returns the ID of this instance.
   *
   * @return A String representing the ID of the instance.
   */
  public String getStrId()
  {
    return this.strId;
  }

  /**
   * Setter method sets the internal member variable strId in the class to
   * <I>strNewId</I>.
   *
   * @param strNewId pure String to be set into the internal member variable
   * <I>this.strId</I>.
   */
  public void setStrId( String strNewId )
  {
    this.strId = strNewId;
  }
}
