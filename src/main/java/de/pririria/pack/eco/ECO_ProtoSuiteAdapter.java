/*
 * Holds one protocol-suite configuration as plain mutable state: five boolean flags and a set of
 * property objects, one slot per kind. Each slot is read and written through a matching getter and
 * setter pair. No method checks or derives anything: each setter overwrites its field, null
 * included, and each getter returns the stored reference as is. Fields start as false or null, so
 * a getter returns null until its setter has been called.
 */
package de.pririria.pack.eco;

import de.pririria.pack.eao.EAO_Toolkit;

/**
 * Logic Class to make life easier. See interface for more information.
 */
public class ECO_ProtoSuiteAdapter implements ECO_ProtoSuite {

    // Unique id of this instance.
    protected long                  lUniqueId               = EAO_Toolkit.createUniqueId(this);

    /**
     * The flags below all default to false and are independent of each other; no setter here
     * changes any flag but its own.
     */
    private boolean                 bAskForPropsLL          = false;

    private boolean                 bAskForPropsTL          = false;

    private boolean                 bAskForPropsAL          = false;

    /**
     * The keep flags are set through setters whose parameters are named keepLinkLayer and
     * keepTransportLayer; this class only stores them.
     */
    private boolean                 bKeepLL                 = false;

    private boolean                 bKeepTL                 = false;

    /**
     * The property slots below default to null, and nothing in this class requires any of them to
     * be set before another.
     */
    private ECO_PropSerial          objPropsSerial          = null;

    private ECO_PropIP              objPropsIp              = null;

    /**
     * IptM and IptS hold the same type but are separate slots; setting one leaves the other
     * untouched.
     */
    private ECO_PropIPT             objPropsIptM            = null;

    private ECO_PropIPT             objPropsIptS            = null;

    private ECO_PropEther           objPropsEther           = null;

    private ECO_Prop1107            objProps1107            = null;

    private ECO_PropEhzSml          objPropsEhzSml          = null;

    /**
     * This typed slot is independent of objPropsSml below, so writing one does not update the
     * other and the two can hold different values.
     */
    private ECO_PropSML             ecoPropsSml             = null;

    /**
     * This untyped slot is reached only through getPropsSmlAsObj and setPropsSmlAsObj, and it
     * accepts any object without a type check.
     */
    private Object                  objPropsSml             = null;

    /**
     * Constructor.
     */
    public ECO_ProtoSuiteAdapter() {
    }

    /*
     * (non-Javadoc)
     * @see de.pririria.pack.eco.ECO_ProtoSuite#getLUniqueId()
     */
    @Override
    public long getLUniqueId() {
        // The value comes from the field initializer when the instance is built, and no method in
        // this class reassigns it.
        return lUniqueId;
    }

    /*
     * (non-Javadoc)
     * @see de.pririria.pack.eco.ECO_ProtoSuite#getBAskForPropsLL()
     */
    @Override
    public boolean getBAskForPropsLL() {
        return bAskForPropsLL;
    }

    /*
     * (non-Javadoc)
     * @see de.pririria.pack.eco.ECO_ProtoSuite#setBAskForPropsLL(boolean)
     */
    @Override
    public void setBAskForPropsLL(boolean askForProps) {
        bAskForPropsLL = askForProps;
    }

    /*
     * (non-Javadoc)
     * @see de.pririria.pack.eco.ECO_ProtoSuite#getBAskForPropsTL()
     */
    @Override
    public boolean getBAskForPropsTL() {
        return bAskForPropsTL;
    }

    /*
     * (non-Javadoc)
     * @see de.pririria.pack.eco.ECO_ProtoSuite#setBAskForPropsTL(boolean)
     */
    @Override
    public void setBAskForPropsTL(boolean askForProps) {
        bAskForPropsTL = askForProps;
    }

    /*
     * (non-Javadoc)
     * @see de.pririria.pack.eco.ECO_ProtoSuite#getBAskForPropsAL()
     */
    @Override
    public boolean getBAskForPropsAL() {
        return bAskForPropsAL;
    }

    /*
     * (non-Javadoc)
     * @see de.pririria.pack.eco.ECO_ProtoSuite#setBAskForPropsAL(boolean)
     */
    @Override
    public void setBAskForPropsAL(boolean askForProps) {
        bAskForPropsAL = askForProps;
    }

    /*
     * (non-Javadoc)
     * @see de.pririria.pack.eco.ECO_ProtoSuite#getBKeepLL()
     */
    @Override
    public boolean getBKeepLL() {
        return bKeepLL;
    }

    /*
     * (non-Javadoc)
     * @see de.pririria.pack.eco.ECO_ProtoSuite#setBKeepLL(boolean)
     */
    @Override
    public void setBKeepLL(boolean keepLinkLayer) {
        bKeepLL = keepLinkLayer;
    }

    /*
     * (non-Javadoc)
     * @see de.pririria.pack.eco.ECO_ProtoSuite#getBKeepTL()
     */
    @Override
    public boolean getBKeepTL() {
        return bKeepTL;
    }

    /*
     * (non-Javadoc)
     * @see de.pririria.pack.eco.ECO_ProtoSuite#setBKeepTL(boolean)
     */
    @Override
    public void setBKeepTL(boolean keepTransportLayer) {
        bKeepTL = keepTransportLayer;
    }

    /*
     * (non-Javadoc)
     * @see de.pririria.pack.eco.ECO_ProtoSuite#getPropsSerial()
     */
    @Override
    public ECO_PropSerial getPropsSerial() {
        return objPropsSerial;
    }

    /*
     * (non-Javadoc)
     * @see de.pririria.pack.eco.ECO_ProtoSuite#setPropsSerial(de.pririria.pack.eco.ECO_PropSerial)
     */
    @Override
    public void setPropsSerial(ECO_PropSerial objNewProps) {
        // Stores the given reference itself, null included, so later changes to that object are
        // visible through getPropsSerial.
        objPropsSerial = objNewProps;
    }

    /*
     * (non-Javadoc)
     * @see de.pririria.pack.eco.ECO_ProtoSuite#getPropsIp()
     */
    @Override
    public ECO_PropIP getPropsIp() {
        return objPropsIp;
    }

    /*
     * (non-Javadoc)
     * @see de.pririria.pack.eco.ECO_ProtoSuite#setPropsIp(de.pririria.pack.eco.ECO_PropIP)
     */
    @Override
    public void setPropsIp(ECO_PropIP objNewProps) {
        objPropsIp = objNewProps;
    }

    /*
     * (non-Javadoc)
     * @see de.pririria.pack.eco.ECO_ProtoSuite#getPropsIptM()
     */
    @Override
    public ECO_PropIPT getPropsIptM() {
        return objPropsIptM;
    }

    /*
     * (non-Javadoc)
     * @see de.pririria.pack.eco.ECO_ProtoSuite#setPropsIptM(de.pririria.pack.eco.ECO_PropIPT)
     */
    @Override
    public void setPropsIptM(ECO_PropIPT objNewProps) {
        // Stores into the IptM slot only; getPropsIptS keeps returning whatever was last passed to
        // setPropsIptS.
        objPropsIptM = objNewProps;
    }

    /*
     * (non-Javadoc)
     * @see de.pririria.pack.eco.ECO_ProtoSuite#getPropsIptS()
     */
    @Override
    public ECO_PropIPT getPropsIptS() {
        return objPropsIptS;
    }

    /*
     * (non-Javadoc)
     * @see de.pririria.pack.eco.ECO_ProtoSuite#setPropsIptS(de.pririria.pack.eco.ECO_PropIPT)
     */
    @Override
    public void setPropsIptS(ECO_PropIPT objNewProps) {
        objPropsIptS = objNewProps;
    }

    /*
     * (non-Javadoc)
     * @see de.pririria.pack.eco.ECO_ProtoSuite#getPropsEther()
     */
    @Override
    public ECO_PropEther getPropsEther() {
        return objPropsEther;
    }

    /*
     * (non-Javadoc)
     * @see de.pririria.pack.eco.ECO_ProtoSuite#setPropsEther(de.pririria.pack.eco.ECO_PropEther)
     */
    @Override
    public void setPropsEther(ECO_PropEther objNewProps) {
        objPropsEther = objNewProps;
    }

    /*
     * (non-Javadoc)
     * @see de.pririria.pack.eco.ECO_ProtoSuite#getProps1107()
     */
    @Override
    public ECO_Prop1107 getProps1107() {
        return objProps1107;
    }

    /*
     * (non-Javadoc)
     * @see de.pririria.pack.eco.ECO_ProtoSuite#setProps1107(de.pririria.pack.eco.ECO_Prop1107)
     */
    @Override
    public void setProps1107(ECO_Prop1107 objNewProps) {
        objProps1107 = objNewProps;
    }

    @Override
    public ECO_PropEhzSml getPropsEhzSml() {
        return objPropsEhzSml;
    }

    @Override
    public void setPropsEhzSml(ECO_PropEhzSml objNewProps) {
        objPropsEhzSml = objNewProps;
    }

    /**
     * Returns only the typed slot, so a value stored through setPropsSmlAsObj is not seen here.
     */
    public ECO_PropSML getPropsSml() {
        return ecoPropsSml;
    }

    /**
     * Replaces only the typed slot and leaves the value behind getPropsSmlAsObj as it was.
     */
    public void setPropsSml(ECO_PropSML objNewProps) {
        ecoPropsSml = objNewProps;
    }

    /**
     * Declared to throw Exception although the body only returns the field, so callers must still
     * catch or declare it.
     */
    public Object getPropsSmlAsObj() throws Exception {
        return objPropsSml;
    }

    /**
     * Stores any object as given, null included, without checking its type; like the getter, it is
     * declared to throw Exception.
     */
    public void setPropsSmlAsObj(Object objNewProps) throws Exception {
        objPropsSml = objNewProps;
    }
}
