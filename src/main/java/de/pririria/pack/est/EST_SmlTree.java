package de.pririria.pack.est;

import de.pririria.pack.eao.EAO_LogEntry;
import de.pririria.pack.eao.EAO_LogEntryHelper;
import de.pririria.pack.eao.EAO_ObisHelper;
import de.pririria.pack.eao.EAO_PropEntry;
import de.pririria.pack.eao.EAO_String;

import java.util.Vector;

/**
 * This class describes an SML node with
 * <OL>
 * <LI>the parameter name (type: OCTETSTRING, held as <CODE>0x'hex_string'</CODE>)</LI>
 * <LI>the parameter <CODE>procParValue</CODE> as load, which may be missing</LI>
 * <LI>the child nodes, which are also of class <CODE>EST_SmlTree</CODE></LI>
 * </OL>
 * 
 * Each <CODE>procParValue</CODE> contains a single value
 * &gt; Boolean, &gt; Integer, &gt; unsigned Integer, &gt; SmlTime or &gt; any <CODE>OCTETSTRING</CODE>.
 * <P>Instances extend class <CODE>EST_DefaultTree</CODE>
 * @see        de.pririria.pack.est.EST_DefaultTree
 */
public class EST_SmlTree extends EST_DefaultTree {

    /**
     * Index of node parameter name
     */
    public static final int N_IDX_NAME = 0;
    
    /**
     * Index of node parameter load
     */
    public static final int N_IDX_LOAD = 1;
    
    /**
     * Index of node children
     */
    public static final int N_IDX_CHILDREN = 2;
    
    /**
     * Number of root elements of a node
     */
    public static final int N_SIZE_OF_ELEMENTS = 3;
    
    /**
     * Creates a new instance of EST_SmlTree without name and payload.
     * This empty tree must be initialized later.
     */
    public EST_SmlTree() {}
    
    /**
     * Creates a new instance of EST_SmlTree with the given name and load.
     * <BR>Generates an exception if object is not 
     * castable to any neccessary object.
     * @param  strObjId the node name
     * @param  objLoad  <CODE>OCTETSTRING</CODE> in class <CODE>byte[]</CODE> or
     *                  class <CODE>String</CODE> or class <CODE>Boolean</CODE> or
     *                  class <CODE>Long</CODE> or class <CODE>EST_SmlProcParValue</CODE> or
     *                  class <CODE>Integer</CODE> for <CODE>Long</CODE> or
     *                  null for only a leaf
     * @see    de.pririria.pack.est.EST_SmlTree#EST_SmlTree(java.lang.String, java.lang.Object, int)
     */
    public EST_SmlTree(String strObjId, Object objLoad) throws java.lang.Exception {
        
        if (strObjId == null)
            throw new java.lang.NullPointerException();
        
        setStrParaName(strObjId);
        
        // only a leaf
        if (objLoad == null) {
            setPayloadAsOctetStr(null); // no Smlprocparvalue
            return;
        }
        
        try {
            // The load type is found by trying each cast in turn: byte[], String, Boolean, Long,
            // Integer, then EST_SmlProcParValue. A ClassCastException moves on to the next try.
            // EST_SmlTime is not tried here; the constructor taking a type code accepts it with
            // 1001.
            setPayloadAsOctetStr((byte[]) objLoad);
            return;
        }
        catch (Exception excHlp) {}
        
        try {
            // getBytes() encodes with the platform default charset, so the stored octets depend on
            // the platform.
            setPayloadAsOctetStr(((String) objLoad).getBytes());
            return;
        }
        catch (Exception excHlp) {}
        
        try {
            setPayloadAsBoolean((Boolean) objLoad);
            return;
        }
        catch (Exception excHlp) {}
        
        try {
            setPayloadAsInteger((Long) objLoad);
            return;
        }
        catch (Exception excHlp) {}
        
        try {
            setPayloadAsInteger(((Integer) objLoad).longValue());
            return;
        }
        catch (Exception excHlp) {}
        
        try {
            setPayloadAsSmlProcParValue((EST_SmlProcParValue) objLoad);
            return;
        }
        catch (Exception excHlp) {}
        
        // This is reached only when no cast above matched. The message appends the class name of
        // the rejected load.
        throw new java.lang.Exception(EST_ResTexte.getStringMw("EST_SmlTree.STR.ErrUnsupportedType") + objLoad.getClass().getName());
    }
    
    /**
     * Creates a new instance of EST_SmlTree with the given name and load.
     * <BR>Generates an exception if object is not 
     * castable to any neccessary object.
     * @param  bytObjId the node name as <CODE>OCTETSTRING</CODE> in class <CODE>byte[]</CODE>
     * @param  objLoad  <CODE>OCTETSTRING</CODE> in class <CODE>byte[]</CODE> or
     *                  class <CODE>String</CODE> or class <CODE>Boolean</CODE> or
     *                  class <CODE>Long</CODE> or class <CODE>EST_SmlProcParValue</CODE> or
     *                  class <CODE>Integer</CODE> for <CODE>Long</CODE> or
     *                  null for only a leaf
     * @see    de.pririria.pack.est.EST_SmlTree#EST_SmlTree(java.lang.String, java.lang.Object)
     */
    public EST_SmlTree(byte[] bytObjId, Object objLoad) throws java.lang.Exception {
        
        // A null bytObjId throws NullPointerException while the String is built. The decoded name
        // is only temporary, because this() must come first; line 133 replaces it with the "0x"
        // hex form.
        this(new String(bytObjId), objLoad);
        
        setBytParaName(bytObjId);
    }
    
    /**
     * Creates a new instance of EST_SmlTree with the given name and a load
     * of the given type.
     * <BR>Generates an exception if object is not 
     * castable to any neccessary object.
     * @param  strObjId the node name
     * @param  objLoad  <CODE>OCTETSTRING</CODE> in class <CODE>byte[]</CODE> or
     *                  class <CODE>String</CODE> or class <CODE>Boolean</CODE> or
     *                  class <CODE>Long</CODE> or class <CODE>EST_SmlTime</CODE> or
     *                  class <CODE>EST_SmlProcParValue</CODE> or
     *                  class <CODE>Integer</CODE> for <CODE>Long</CODE>
     * @param  nSmlType the type of object to be created, e.g. <CODE>SMLBOOLEAN = 4</CODE>
     * @see    de.pririria.pack.est.EST_SmlTree#setPayloadAsOctetStr(byte[])
     * @see    de.pririria.pack.est.EST_SmlTree#setPayloadAsUnsigned(long)
     * @see    de.pririria.pack.est.EST_SmlTree#setPayloadAsInteger(long)
     * @see    de.pririria.pack.est.EST_SmlTree#setPayloadAsBoolean(boolean)
     * @see    de.pririria.pack.est.EST_SmlTree#setPayloadAsSmlTime(de.pririria.pack.est.EST_SmlTime)
     */
    public EST_SmlTree(String strObjId, Object objLoad, int nSmlType) throws java.lang.Exception {
       
        if (strObjId == null)
            throw new java.lang.NullPointerException();

        setStrParaName(strObjId);
        
        // Each case calls the setter that fits its code: 4 boolean, 26 octet string, 2 signed, 29
        // unsigned, 1001 SmlTime, 1003 EST_SmlProcParValue. Any other code throws, with the code
        // appended to the message.
        switch (nSmlType) {
            case EST_Finals.N_VALTYP_SML_BOOLEAN:
                // A null load throws NullPointerException when the Boolean is unboxed.
                setPayloadAsBoolean((Boolean) objLoad);
                return;
            case EST_Finals.N_VALTYP_SML_OCTET_STRING:
                try {
                    // A null load passes the byte[] cast and clears the payload. Any type other
                    // than byte[] or String throws ClassCastException from the fallback cast out
                    // of the constructor.
                    setPayloadAsOctetStr((byte[]) objLoad);
                }
                catch (Exception excHlp) {
                    setPayloadAsOctetStr(((String) objLoad).getBytes());
                }
                return;
            case EST_Finals.N_VALTYP_SML_INTEGER:
                try {
                    // Integer is tried first and Long second. A null load or any other type
                    // escapes from the second cast.
                    setPayloadAsInteger(((Integer) objLoad).longValue());
                }
                catch (Exception excHlp) {
                    setPayloadAsInteger((Long) objLoad);
                }
                return;
            case EST_Finals.N_VALTYP_SML_UNSIGNED:
                try {
                    // This follows the same Integer-then-Long rule as case 2, but stores the value
                    // as unsigned.
                    setPayloadAsUnsigned(((Integer) objLoad).longValue());
                }
                catch (Exception excHlp) {
                    setPayloadAsUnsigned((Long) objLoad);
                }
                return;
            case EST_Finals.N_VALTYP_SML_TIME:
                setPayloadAsSmlTime((EST_SmlTime) objLoad);
                return;
            case EST_Finals.N_VALTYP_SML_PROCPARVAL:
                setPayloadAsSmlProcParValue((EST_SmlProcParValue) objLoad);
                return;
            default:
                throw new java.lang.Exception(EST_ResTexte.getStringMw("EST_SmlTree.STR.ErrUnsupportedType") + " " + nSmlType);
        }
    }
    
    /**
     * Creates a new instance of EST_SmlTree with the given name and a load
     * of the given type.
     * <BR>Generates an exception if object is not 
     * castable to any neccessary object.
     * @param  bytObjId the node name as <CODE>OCTETSTRING</CODE> in class <CODE>byte[]</CODE>
     * @param  objLoad  <CODE>OCTETSTRING</CODE> in class <CODE>byte[]</CODE> or
     *                  class <CODE>String</CODE> or class <CODE>Boolean</CODE> or
     *                  class <CODE>Long</CODE> or class <CODE>EST_SmlTime</CODE> or
     *                  class <CODE>EST_SmlProcParValue</CODE> or
     *                  class <CODE>Integer</CODE> for <CODE>Long</CODE>
     * @param  nSmlType the type of object to be created, e.g. <CODE>SMLBOOLEAN = 4</CODE>
     * @see    de.pririria.pack.est.EST_SmlTree#EST_SmlTree(java.lang.String, java.lang.Object, int)
     */
    public EST_SmlTree(byte[] bytObjId, Object objLoad, int nSmlType) throws java.lang.Exception {
        
        // The temporary name follows the same rule as the two-argument byte[] constructor and is
        // overwritten by line 218.
        this(new String(bytObjId), objLoad, nSmlType);
        
        setBytParaName(bytObjId);
    }
    
    /**
     * Creates a new instance of EST_SmlTree built of a tree.
     * <BR>Generates an exception if object is not 
     * castable to SmlTree, as specified.
     * @param  etSrc the object to convert
     */
    public EST_SmlTree(EST_Tree etSrc) throws java.lang.Exception {
        
        // A null source leaves an empty node with no name, load or children, and does not throw.
        if (etSrc == null)
            return;
        
        Vector vRootEle = etSrc.getTreeChildren();
        // The source must have exactly three root elements, in N_IDX_NAME, N_IDX_LOAD and
        // N_IDX_CHILDREN order.
        if ((vRootEle == null) || (N_SIZE_OF_ELEMENTS != vRootEle.size()))
            throw new java.lang.Exception(EST_ResTexte.getStringMw("EST_SmlTree.STR.ErrSizeOfRootElements"));
    
        // Tag
        try {
            EST_Tree etEle = (EST_Tree) vRootEle.elementAt(N_IDX_NAME);
            // The name is read as an octet string and stored in "0x" hex form.
            setBytParaName(etEle.getPayloadAsOctetStr());
        }
        catch (java.lang.Exception excHlp) {
            excHlp.printStackTrace();
            // The original exception is only printed. Callers receive just this message and no
            // chained cause.
            throw new java.lang.Exception(EST_ResTexte.getStringMw("EST_SmlTree.STR.ErrParameterName"));
        }
    
        // procParValue
        EST_Tree etEle;
        try {
            etEle = (EST_Tree) vRootEle.elementAt(N_IDX_LOAD);
            // A missing load, or a load without children, gives a node without payload and is not
            // an error. The choice tag is read from index 0 and the body from index 1.
            if (etEle.isPayloadValid()) {
                Vector vHlp = etEle.getTreeChildren();
                if (vHlp != null) {
                    EST_Tree etChoiceTag  = (EST_Tree) vHlp.elementAt(N_IDX_NAME);
                    EST_Tree etChoiceBody = (EST_Tree) vHlp.elementAt(N_IDX_LOAD);
                    EST_SmlProcParValue smlProcParValue = new EST_SmlProcParValue(etChoiceTag, etChoiceBody);
                    
                    super.setPayloadAsSmlProcParValue(smlProcParValue);
                }
            }
        }
        catch (java.lang.Exception excHlp) {
            excHlp.printStackTrace();
            throw new java.lang.Exception(EST_ResTexte.getStringMw("EST_SmlTree.STR.ErrParameterValue"));
        }

        // children
        try {
            etEle = (EST_Tree) vRootEle.elementAt(N_IDX_CHILDREN);
            if (etEle.isPayloadValid()) {
                // Children come from the list payload of the third element. Each one is converted
                // recursively, so a failure at any depth is rethrown as ErrChildList for the whole
                // tree.
                Vector vHlp = etEle.getPayloadAsListOf();
                if (vHlp != null)
                    for (int n = 0; n < vHlp.size(); n++) {
                        etEle = (EST_Tree) vHlp.elementAt(n);
                        etEle = new EST_SmlTree(etEle);
                        addTreeChild(etEle);
                    } // end of for
            }
        }
        catch (java.lang.Exception excHlp) {
            excHlp.printStackTrace();
            throw new java.lang.Exception(EST_ResTexte.getStringMw("EST_SmlTree.STR.ErrChildList"));
        }
    }
    
    /**
     * 
     * @return the name as byte array, converted from the hex string
     */
    public byte[] getBytParaName() throws java.lang.Exception {
 
        // This expects the name in the hex form written by setBytParaName. A plain-text name set
        // through a String constructor may fail to convert and then throws.
        return EAO_String.toBytArray(super.getStrObjId(), true);
    }
    
    /**
     * Sets the name as hex string with prefix "0x"
     * @param  bytNewParaName the name as byte array
     */
    public void setBytParaName(byte[] bytNewParaName) throws java.lang.Exception {
        
        if (bytNewParaName == null)
            throw new java.lang.NullPointerException();
        
        setStrParaName("0x" + EAO_String.toHexString(bytNewParaName));
    }
    
    /**
     * 
     * @return the name as string
     */
    public String getStrParaName() {
        
        return super.getStrObjId();
    }
    
    /**
     * 
     * @param  strParName node name to find
     * @return null or the (sub-)node with the name
     */
    public EST_SmlTree getChildByName(String strParName) throws java.lang.Exception {
        
        if (strParName == null)  throw new java.lang.NullPointerException();
        
        // The match is case-insensitive, so hex names differing only in letter case match. The
        // node itself is checked before its children. The OBIS comparison applies at every level,
        // because each child repeats this method.
        if (strParName.equalsIgnoreCase(getStrParaName()))
            return this;
        if (EAO_ObisHelper.isEqualNoWc(strParName, getStrParaName()))
            return this;
        
        Vector vChilds = getTreeChildren();
        if (vChilds == null)
            return null;
        
        // The search is depth-first in child order and returns the first match. A child that
        // throws, for example one that is not an EST_SmlTree, is skipped silently.
        for (int n = 0; n < vChilds.size(); n++) {
            try {
                EST_SmlTree estSmlTree = (EST_SmlTree) vChilds.elementAt(n);
                if (estSmlTree == null)
                    continue; // next
                
                if (strParName.equalsIgnoreCase(estSmlTree.getStrParaName()))
                    return estSmlTree;
                
                estSmlTree = estSmlTree.getChildByName(strParName);
                if (estSmlTree == null)
                    continue; // next
                return estSmlTree;
            }
            catch (java.lang.Exception excHlp) {}
        }
        return null;
    }
    
    /**
     * @return the load's boolean value
     */
    public boolean getPayloadAsBoolean() throws java.lang.Exception {
        
        // This throws only when the payload is missing. What happens on a payload of another type
        // is left to EST_SmlProcParValue.
        if (!super.isPayloadValid())
        	throw new java.lang.Exception(EST_ResTexte.getStringMw("EST_SmlTree.STR.ErrNoPayload"));
    
        return super.getPayloadAsSmlProcParValue().getBodyAsBoolean();
    }
    
    /**
     * Sets the node's load to a boolean value
     * @param bNewPayload the new value to set
     */
    public void setPayloadAsBoolean(boolean bNewPayload) {
        
        // An exception from the base setter is printed and swallowed, so the call never fails. The
        // same holds for the other setters below.
        EST_SmlProcParValue smlProcParVal = new EST_SmlProcParValue(bNewPayload);
        try {
            super.setPayloadAsSmlProcParValue(smlProcParVal);
        }
        catch (java.lang.Exception excHlp) {
            excHlp.printStackTrace();
        }
    }
    
    /**
     * @return the load's signed long integer value
     */
    public long getPayloadAsInteger() throws java.lang.Exception {
        
        if (!super.isPayloadValid())
        	throw new java.lang.Exception(EST_ResTexte.getStringMw("EST_SmlTree.STR.ErrNoPayload"));
    
        return super.getPayloadAsSmlProcParValue().getBodyAsInteger();
    }
    
    /**
     * Sets the node's load to a signed long integer value
     * @param lNewPayload the new value to set
     */
    public void setPayloadAsInteger(long lNewPayload) {
 
        // false marks the value as signed. setPayloadAsUnsigned passes true.
        EST_SmlProcParValue smlProcParVal = new EST_SmlProcParValue(lNewPayload, false);
        try {
            super.setPayloadAsSmlProcParValue(smlProcParVal);
        }
        catch (java.lang.Exception excHlp) {
            excHlp.printStackTrace();
        }
    }
  
    /**
     * @return the load's unsigned long integer value
     */
    public long getPayloadAsUnsigned() throws java.lang.Exception {
        
        if (!super.isPayloadValid())
        	throw new java.lang.Exception(EST_ResTexte.getStringMw("EST_SmlTree.STR.ErrNoPayload"));
    
        return super.getPayloadAsSmlProcParValue().getBodyAsUnsigned();
    }
    
    /**
     * Sets the node's load to a unsigned long integer value
     * @param lNewPayload the new value to set
     */
    public void setPayloadAsUnsigned(long lNewPayload) {
 
        EST_SmlProcParValue smlProcParVal = new EST_SmlProcParValue(lNewPayload, true);
        try {
            super.setPayloadAsSmlProcParValue(smlProcParVal);
        }
        catch (java.lang.Exception excHlp) {
            excHlp.printStackTrace();
        }
    }

    /**
     * @return the load's OCTETSTRING value
     */
    public byte[] getPayloadAsOctetStr() throws java.lang.Exception {

        if (!super.isPayloadValid())
            throw new java.lang.Exception(EST_ResTexte.getStringMw("EST_SmlTree.STR.ErrNoPayload"));
        
        return super.getPayloadAsSmlProcParValue().getBodyAsOctetStr();
    }

    /**
     * Sets the node's load to an OCTETSTRING value, or clears the load for null
     * @param bytNewPayload the new value to set
     */
    public void setPayloadAsOctetStr(byte[] bytNewPayload) {

        // null clears the payload instead of storing an empty octet string. The two-argument
        // constructors use this to make a leaf.
        if (bytNewPayload == null) {
            super.clrPayload();
            return;
        }
        
        EST_SmlProcParValue smlProcParVal = new EST_SmlProcParValue(bytNewPayload);
        try {
            super.setPayloadAsSmlProcParValue(smlProcParVal);
        }
        catch (java.lang.Exception excHlp) {
            excHlp.printStackTrace();
        }
    }
    
    /**
     * @return the load's SmlTime value
     */
    public EST_SmlTime getPayloadAsSmlTime() throws java.lang.Exception {

        if (!super.isPayloadValid())
        	throw new java.lang.Exception(EST_ResTexte.getStringMw("EST_SmlTree.STR.ErrNoPayload"));
    
        return super.getPayloadAsSmlProcParValue().getBodyAsSmlTime();
    }
    
    /**
     * Sets the node's load to an SmlTime value
     * @param estNewPayload the new value to set
     */
    public void setPayloadAsSmlTime(EST_SmlTime estNewPayload) {
 
        EST_SmlProcParValue smlProcParVal = new EST_SmlProcParValue(estNewPayload);
        try {
            super.setPayloadAsSmlProcParValue(smlProcParVal);
        }
        catch (java.lang.Exception excHlp) {
            excHlp.printStackTrace();
        }
    }
    
    /**
     * Generates a formatted tree for export in a structured textfile.
     * @see    de.pririria.pack.est.EST_SmlProcParValue#getExportTree()
     */
    public EST_Tree getExportTree() throws java.lang.Exception {
        
        // root
        EST_Tree estRes =
                new EST_DefaultTree(
                EST_ResTexte.getStringMw("EST_Obis.STR.SmlTreeExportRoot"), 
                EST_Finals.N_VALTYP_SML_LIST_OF, 
                null);
        
        // name
        EST_Tree estHlp =
                new EST_DefaultTree(
                EST_ResTexte.getStringMw("EST_Obis.STR.SmlTreeExportName"), 
                EST_Finals.N_VALTYP_SML_OCTET_STRING, 
                getBytParaName());
        // The export root always has exactly three children in this order: name, load, children.
        estRes.addTreeChild(estHlp);
        
        // load
        if (super.isPayloadValid()) {
            estHlp = super.getPayloadAsSmlProcParValue().getExportTree();
        }
        else {
            estHlp =
                new EST_DefaultTree(
                EST_ResTexte.getStringMw("EST_Obis.STR.SmlTreeExportLoad"), 
                EST_Finals.N_VALTYP_SML_OCTET_STRING, 
                null);
        }
        estRes.addTreeChild(estHlp);
        
        // children
        Vector vHlp = super.getTreeChildren();
        // A null child vector exports as a placeholder octet-string node. An empty but non-null
        // vector exports as an empty list node.
        if (vHlp != null) {
            estHlp =
                new EST_DefaultTree(
                    EST_ResTexte.getStringMw("EST_Obis.STR.SmlTreeAsExport"), 
                    EST_Finals.N_VALTYP_SML_LIST_OF, 
                    null);
            for (int n = 0; n < vHlp.size(); n++)
                estHlp.addTreeChild(((EST_SmlTree) vHlp.elementAt(n)).getExportTree());
        }
        else {
            estHlp =
                new EST_DefaultTree(
                EST_ResTexte.getStringMw("EST_Obis.STR.SmlTreeExportChildren"), 
                EST_Finals.N_VALTYP_SML_OCTET_STRING, 
                null);
        }
        estRes.addTreeChild(estHlp);
        
        return estRes;
    }
    
    /**
     * Compares against test node to see if they are the same, including children
     * nodes. If both payloads are missing, the check of the children is omitted.
     * @param estSmlTreeToComp node to compare with
     * @return true if object is equals, false otherwise
     * @see    de.pririria.pack.est.EST_SmlTree#equalsIgnoreChildren(de.pririria.pack.est.EST_SmlTree)
     */
    public boolean equals(EST_SmlTree estSmlTreeToComp) {
        
        // This overloads Object.equals rather than overriding it. It is chosen only when the
        // static argument type is EST_SmlTree, and collections that call equals(Object) never
        // reach it.
        return equals(estSmlTreeToComp, false);
    }

    /**
     * Compares a node to test node to see if they are the same.
     * Only this single node will be checked.
     * @param estSmlTreeToComp node to compare with
     * @return true if object is equals, false otherwise
     * @see    de.pririria.pack.est.EST_SmlTree#equals(de.pririria.pack.est.EST_SmlTree)
     */
    public boolean equalsIgnoreChildren(EST_SmlTree estSmlTreeToComp) {
 
        return equals(estSmlTreeToComp, true);
    }
    
    /**
     * Generates a content for logging or IO test purpose
     * @see    de.pririria.pack.est.EST_SmlProcParValue#getContent()
     */
    public EAO_LogEntry getContent() {
 
        EAO_LogEntry eaoLeRes;
        EAO_LogEntry eaoLeHlp;

        String strHlp;
        int    nResType;

        try {
            // substring(2) assumes the "0x" prefix. A name shorter than two characters, or one
            // that does not convert, ends in the catch and produces an ErrParameterName entry with
            // type 4 instead of 2.
            strHlp = "0x" + EAO_String.toHexString(getBytParaName()) + " <'" + getStrParaName().substring(2) + "'>";
            strHlp = EST_ResTexte.getStringMw("EST_SmlTree.STR.ParameterName") + strHlp;
            nResType = 2;
        }
        catch (Exception excHlp) {
            strHlp   = EST_ResTexte.getStringMw("EST_SmlTree.STR.ErrParameterName");
            nResType = 4;
        }
        eaoLeRes = new EAO_LogEntryHelper(strHlp);
        eaoLeRes.setLogEntryType(nResType);

        try {
            // A node without payload gets a NoParameterValue entry instead of failing.
            eaoLeHlp = getPayloadAsSmlProcParValue().getContent();
        }
        catch (Exception excHlp) {
            strHlp   = EST_ResTexte.getStringMw("EST_SmlTree.STR.NoParameterValue");
            nResType = 2;
            eaoLeHlp = new EAO_LogEntryHelper(strHlp);
            eaoLeHlp.setLogEntryType(nResType);
        }
        eaoLeRes.addTreeChild(eaoLeHlp);
        
        // This reads vChildren directly. A null vector, or a child that is not an EST_SmlTree,
        // ends in the catch. Entries already added for earlier children stay, and a NoChildList
        // entry is appended after them.
        try {
            // visibility inside package !!!
            Vector vHlp = vChildren;
            for (int n = 0; n < vHlp.size(); n++) {
                EST_SmlTree etEle = (EST_SmlTree) vHlp.elementAt(n);
                eaoLeHlp = etEle.getContent();
                eaoLeRes.addTreeChild(eaoLeHlp);
            }
        }
        catch (Exception excHlp) {
            strHlp   = EST_ResTexte.getStringMw("EST_SmlTree.STR.NoChildList");
            nResType = 2;
            eaoLeHlp = new EAO_LogEntryHelper(strHlp);
            eaoLeHlp.setLogEntryType(nResType);
            eaoLeRes.addTreeChild(eaoLeHlp);
        }

        return eaoLeRes;
    }
    
    /**
     * Compares against test node to see if they are the same, including children
     * nodes depending on flag.
     * If both payloads are missing, the check of the children is omitted.
     * @param estSmlTreeToComp node to compare
     * @param bIgnoreChildren true if children should not be compared
     * @return true if object is equals
     */
    private boolean equals(EST_SmlTree estSmlTreeToComp, boolean bIgnoreChildren) {
 
        if (estSmlTreeToComp == null)
            return false;
        
        // compare properties
        EAO_PropEntry eaoPeIntern = getPayloadAsPropEntry(true);
        EAO_PropEntry eaoPeToComp = estSmlTreeToComp.getPayloadAsPropEntry(true);
 
        // If both payloads are absent, this returns true and the children are never compared.
        if (eaoPeIntern != null) {
            if (!eaoPeIntern.equals(eaoPeToComp))
                return false;
        }
        else if (eaoPeToComp != null)
            return false;
        else
            return true;
        
        // check the children (if ignored, then true)
        if (!bIgnoreChildren) {
        	
            Vector vIntern = getTreeChildren();
            Vector vToComp = estSmlTreeToComp.getTreeChildren();
            
            // A null child vector and an empty one are not equal.
            if (vIntern == null && vToComp == null) // same: no children
                return true;
            else if (vIntern == null || vToComp == null) // different
                return false;
            else if (vIntern.size() != vToComp.size()) // list count
                    return false;
            // check the single children
            for (int n = 0; n < vIntern.size(); n++) {
                // Children are compared by position, so the same children in a different order are
                // not equal. A null child equals only a null child.
                EST_SmlTree etChildIntern = (EST_SmlTree) vIntern.elementAt(n);
                EST_SmlTree etChildToComp = (EST_SmlTree) vToComp.elementAt(n);
                if (etChildIntern != null) {
                    if (!etChildIntern.equals(etChildToComp, bIgnoreChildren))
                        return false;
                }
                else if (etChildToComp != null)
                    return false;
            }
        }
        
        // all OK
        return true;
    }
    
    /**
     * Sets node name and checks for <CODE>null</CODE>
     * @param  strParaName node name
     */
    private void setStrParaName(String strParaName) throws java.lang.Exception {
 
        if (strParaName == null)
            throw new java.lang.NullPointerException();
        
        super.setStrObjId(strParaName);
    }
}
