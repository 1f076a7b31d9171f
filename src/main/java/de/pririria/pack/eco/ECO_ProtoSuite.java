package de.pririria.pack.eco;

import java.io.Serializable;

/**
 * Interface for the proto-suite, which is the communication-depot between
 * environment and ECO.Beans.<br>
 */
public interface ECO_ProtoSuite extends Serializable{

  long getLUniqueId();

  boolean getBAskForPropsLL();

  void setBAskForPropsLL(boolean bAskForPropsLL);

  boolean getBAskForPropsTL();

  void setBAskForPropsTL(boolean bAskForPropsTL);

  boolean getBAskForPropsAL();

  void setBAskForPropsAL(boolean bAskForPropsAL);

  boolean getBKeepLL();

  void setBKeepLL(boolean bKeepLL);

  boolean getBKeepTL();

  void setBKeepTL(boolean bKeepTL);

  /**
   * Each prop type returned here implements ECO_Prop, which extends Serializable, so a suite can
   * be serialized together with its props.
   */
  ECO_PropSerial getPropsSerial();

  void setPropsSerial(ECO_PropSerial propsSerial);

  ECO_PropIP getPropsIp();

  void setPropsIp(ECO_PropIP propsIp);

  /**
   * There are two separate ECO_PropIPT slots, M and S, so each can carry its own settings and
   * scramble key.
   */
  ECO_PropIPT getPropsIptM();

  void setPropsIptM(ECO_PropIPT propsIptM);

  ECO_PropIPT getPropsIptS();

  void setPropsIptS(ECO_PropIPT propsIptS);

  ECO_PropEther getPropsEther();

  void setPropsEther(ECO_PropEther propsEther);

  ECO_Prop1107 getProps1107();

  void setProps1107(ECO_Prop1107 props1107);

  ECO_PropEhzSml getPropsEhzSml();

  void setPropsEhzSml(ECO_PropEhzSml propsEhzSml);

  ECO_PropSML getPropsSml();

  void setPropsSml(ECO_PropSML propsSml);

  /**
   * Liefert die SML-Properties als Objekt.
   *
   * @return Die SML-Properties
   */
  Object getPropsSmlAsObj() throws Exception;

  /**
   * Setzt die SML-Properties als Objekt.
   *
   * @param propsSmlAsObj Die SML-Properties
   */
  void setPropsSmlAsObj(Object propsSmlAsObj) throws Exception;
}
