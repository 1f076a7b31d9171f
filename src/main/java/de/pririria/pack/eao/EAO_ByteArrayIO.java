package de.pririria.pack.eao;

/**
 * <p>This interface defines a new method <B>writeBytes</B> to
 * write a <B>byte[] (byte array)</B> to a source. It also specifies a method
 * <B>readBytes</B> that reads a <B>byte[] (byte array)</B> from a
 * source. Finally, it provides a method to ask a number of available bytes.</p>
 * 
 */
public interface EAO_ByteArrayIO
{

  /**
   * <p>This method returns the number of available bytes of the source.</p>
   *
   * @return available number of bytes. 
   * @throws Exception
   */
  public int getNAvail() throws Exception;

  /**
   * <p>This method reads in a <b>byte[] (byte array)</b> from a source.</p>
   *
   * @return A <b>byte[] (byte array)</b> that was readed in from the source.
   * @throws Exception
   */
  public EAO_ByteArray readBytes() throws Exception;

  /**
   * <p>This method writes <b>byte[] (byte array)</b> <I>bytToWrite</I> to a source.</p>
   * 
   * @param bytToWrite
   * @throws Exception
   */
  public void writeBytes( EAO_ByteArray bytToWrite ) throws Exception;
}
