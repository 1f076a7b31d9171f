package de.pririria.pack.est;

import de.pririria.pack.eao.EAO_PropEntry;
import de.pririria.pack.eao.EAO_Tree;

import java.util.Vector;

/**
 * This interface describes a tree, which is built by nodes.
 * <P>There may be a parent and children objects, which also extend
 * EST_Tree.
 * <P>Object contains the name of the node, a loadable paramater,
 * and childs, which are built recursively as before.
 * The payload can be a <CODE>Vector</CODE> of other Trees.
 */
public interface EST_Tree extends EST_Finals, EAO_Tree {

    /**
     * @return the node name
     */
    public String getStrObjId();
 
    /**
     * Sets the node name
     * @param  strObjId node name
     */
    public void setStrObjId(String strObjId) throws java.lang.Exception;

    /**
     * @return all nodes of this tree
     */
    public Vector getNodes();
    
    /**
     * @return all leaves of this tree
     */
    public Vector getLeaves();
    
    /**
     * Sets the node children
     * @param  vTreeChildren null or Vector
     */
    public void setTreeChildren(Vector vTreeChildren)  throws java.lang.Exception;

    /**
     * Tests if <CODE>etToFind</CODE> is contained in this tree.
     * @return true if found
     */
    public boolean contains(EST_Tree etToFind);

    /**
     * @return true if tree is a leaf
     */
    public boolean isLeaf();
    
    /**
     * @return true if payload is valid
     */
    public boolean isPayloadValid();

    /**
     * Clears the payload.
     */
    public void clrPayload();
    
    /**
     * @return the payload type
     */
    public int getPayloadType();
    
    /**
     * @return the payload
     * @param  bWithValue true if value of payload should also be included
     */
    public EAO_PropEntry getPayloadAsPropEntry(boolean bWithValue);
    
    /**
     * @return the payload as a boolean value
     * @throws java.lang.Exception if payload is no boolean
     */
    public boolean getPayloadAsBoolean() throws java.lang.Exception;

    /**
     * Sets the payload as a boolean value
     * @param bNewPayload new boolean
     */
    public void setPayloadAsBoolean(boolean bNewPayload);

    /**
     * @return the payload as a long integer value
     * @throws java.lang.Exception if payload is no long integer
     */
    public long getPayloadAsInteger() throws java.lang.Exception;

    /**
     * Sets the payload as a long integer value
     * @param lNewPayload new long integer
     */
    public void setPayloadAsInteger(long lNewPayload);

    /**
     * @return the payload as a unsigned long integer value
     * @throws java.lang.Exception if payload is no long integer
     */
    public long getPayloadAsUnsigned() throws java.lang.Exception;

    /**
     * Sets the payload as a unsigned long integer value
     * @param lNewPayload new unsigned long integer
     */
    public void setPayloadAsUnsigned(long lNewPayload);

    /**
     * @return the payload as an OCTETSTRING
     * @throws java.lang.Exception if payload is no OCTETSTRING
     */
    public byte[] getPayloadAsOctetStr() throws java.lang.Exception;

    /**
     * Sets the payload as an OCTETSTRING
     * @param bytNewPayload new OCTETSTRING
     */
    public void setPayloadAsOctetStr(byte[] bytNewPayload);

    /**
     * @return the payload as a Vector or an exception is thrown
     * @throws java.lang.Exception if payload is no Vector
     */
    public Vector getPayloadAsListOf() throws java.lang.Exception;

    /**
     * Sets the payload as a Vector
     * @param vNewPayload new Vector
     */
    public void setPayloadAsListOf(Vector vNewPayload) throws java.lang.Exception;
    
    /**
     * @return the payload as a <CODE>EST_SmlTime</CODE>
     * @throws java.lang.Exception if payload is no <CODE>EST_SmlTime</CODE>
     */
    public EST_SmlTime getPayloadAsSmlTime() throws java.lang.Exception;
    
    /**
     * Sets the payload as a <CODE>EST_SmlTime</CODE>
     * @param estNewPayload new <CODE>EST_SmlTime</CODE>
     */
    public void setPayloadAsSmlTime(EST_SmlTime estNewPayload) throws java.lang.Exception;
    
    /**
     * @return the payload as a <CODE>EST_SmlTree</CODE>
     * @throws java.lang.Exception if payload is no <CODE>EST_SmlTree</CODE>
     */
    public EST_SmlTree getPayloadAsSmlTree() throws java.lang.Exception;
    
    /**
     * Sets the payload as a <CODE>EST_SmlTree</CODE>
     * @param estNewPayload the new <CODE>EST_SmlTree</CODE>
     */
    public void setPayloadAsSmlTree(EST_SmlTree estNewPayload) throws java.lang.Exception;
    
    /**
     * @return the payload as an <CODE>EST_SmlProcParValue</CODE> or an exception is thrown
     * @throws java.lang.Exception if payload is no <CODE>EST_SmlProcParValue</CODE>
     */
    public EST_SmlProcParValue getPayloadAsSmlProcParValue() throws java.lang.Exception;

    /**
     * Sets the payload as an <CODE>EST_SmlProcParValue</CODE>
     * @param smlProcParVal <CODE>EST_SmlProcParValue</CODE>
     */
    public void setPayloadAsSmlProcParValue(EST_SmlProcParValue smlProcParVal) throws java.lang.Exception;

    /**
     * @return the payload as an <CODE>EST_SmlPeriodEntry</CODE> or an exception is thrown
     * @throws java.lang.Exception if payload is no <CODE>EST_SmlPeriodEntry</CODE>
     */
    public EST_SmlPeriodEntry getPayloadAsSmlPeriodEntry() throws java.lang.Exception;

    /**
     * Sets the payload as an <CODE>EST_SmlPeriodEntry</CODE>
     * @param estNewPayload new <CODE>EST_SmlPeriodEntry</CODE>
     */
    public void setPayloadAsSmlPeriodEntry(EST_SmlPeriodEntry estNewPayload) throws java.lang.Exception;
    
    /**
     * @return the payload as an <CODE>EST_SmlTupelEntry</CODE> or an exception is thrown
     * @throws java.lang.Exception if payload is no <CODE>EST_SmlTupelEntry</CODE>
     */
    public EST_SmlTupelEntry getPayloadAsSmlTupelEntry() throws java.lang.Exception;

    /**
     * Sets the payload as an <CODE>EST_SmlTupelEntry</CODE>
     * @param estNewPayload new <CODE>EST_SmlTupelEntry</CODE>
     */
    public void setPayloadAsSmlTupelEntry(EST_SmlTupelEntry estNewPayload) throws java.lang.Exception;

}
