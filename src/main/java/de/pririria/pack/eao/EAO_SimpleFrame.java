package de.pririria.pack.eao;

/**
 * The very general interface to a simple frame around byte data.
 *
 * Most methods are simply testing for a start and an end sequence of the frame.
 * Any content in between is ignored by this interface.
 * The number of bytes to test for, and their content is to be defined by any implementation of this interface.
 *
 *
 */
public interface EAO_SimpleFrame {

/**
 * General check if the passed byte array has a valid frame.
 *
 * @param   bytData the byte array with the to test data.
 *
 * @return  true, if the byte array has a valid frame
 */
    public boolean hasValidFrame (byte[] bytData);

/**
 * Test of the given array of bytes, if it starts with a valid start sequence.
 *
 * This is not a check for having a valid frame, but only if the data coming in contains the start of it, or not.
 *
 * @param   bytData the byte array with the to test data.
 *
 * @return  true, if the start sequence is found.
 *
 * @see #hasValidFrame(byte[])
 */
    public boolean hasValidBeg (byte[] bytData);

/**
 * Test of the given array of bytes, if it ends with a valid end sequence.
 *
 * This is not a check for having a valid frame, but only if the data coming in contains the end of it, or not.
 *
 * @param   bytData the byte array with the to test data.
 *
 * @return  true, if the end sequence is found.
 *
 * @see #hasValidFrame(byte[])
 */
    public boolean hasValidEnd (byte[] bytData);

    /**
     * Find the start within the given byte array.
     *
     * If found, then the index of the first byte is returned.
     *
     * @param bytData   the to test byte array.
     *
     * @return the index
     */
    public int indexOfValidBeg (byte[] bytData);

/**
 * Find the start sequence within the given array, looking from the given index on.
 *
 * @param   bytData     the complete content to check.
 * @param   nFrom       the index from which byte the start sequence is tested for.
 *
 * @return  the index of the last byte of the start sequence.
 */
    public int indexOfValidBegLastByte (byte[] bytData, int nFrom);


/**
 * Allow this container to test if the given array ends with a valid frame termination sequence.
 *
 * @param   bytData     the complete content to check.
 * @param   nFrom       the index from which byte the termination sequence tested for.
 *
 * @return  the index of the end sequence.
 */
    public int indexOfValidEnd (byte[] bytData, int nFrom);

/**
 * Allow this container to test if the given array ends with a valid frame termination sequence.
 *
 * @param   bytData     the complete content to check.
 * @param   nFrom       the index from which byte the termination sequence tested for.
 *
 * @return  the index of the last character <b>of</b> the end sequence.
 */
    public int indexOfValidEndLastByte (byte[] bytData, int nFrom);

/**
 * Return the fixed size of the start part of the frame.
 *
 * @return  the fixed size of the header.
 */
    public int getFixSizeOfBeg ();

/**
 * Return the fixed size of the end part of the frame.
 *
 * @return  The size of the end of the frame.
 */
    public int getFixSizeOfEnd ();

} // interface EAO_SimpleFrame
