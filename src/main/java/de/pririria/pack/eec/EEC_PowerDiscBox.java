/*
 * Maps the fields of a power-disc exchange to and from SML files, on top of the state this class
 * inherits (session id, statuses, ids, credentials, parsed raw files). setReqFile and setResFile
 * validate a parsed request or response and copy the required child values into fields, returning
 * an error text or null. The static getReqFile and getResFile do the reverse and build a tree
 * under the root OBIS from those fields. initialize gives the four period entries zero-valued
 * defaults, and every constructor runs it. The getReqFile override either returns the imported raw
 * request or rebuilds one from the fields.
 */
package de.pririria.pack.eec;

import de.pririria.pack.eao.EAO_LogEntry;
import de.pririria.pack.eao.EAO_ObisHelper;
import de.pririria.pack.eao.EAO_PropEntry;
import de.pririria.pack.eao.EAO_String;
import de.pririria.pack.eco.ECO_PropSML;
import de.pririria.pack.est.EST_Finals;
import de.pririria.pack.est.EST_MetaBox;
import de.pririria.pack.est.EST_SmlAttention;
import de.pririria.pack.est.EST_SmlFile;
import de.pririria.pack.est.EST_SmlMsg;
import de.pririria.pack.est.EST_SmlPeriodEntry;
import de.pririria.pack.est.EST_SmlProcParValue;
import de.pririria.pack.est.EST_SmlProcParameterSet;
import de.pririria.pack.est.EST_SmlTools;
import de.pririria.pack.est.EST_SmlTree;

import java.io.ByteArrayOutputStream;
import java.util.Vector;

public class EEC_PowerDiscBox extends EEC_MetaBox    {
    
    /**
     * Default end time copied into lEndTime at construction; a box that never parses a request
     * sends this value in the end-time child.
     */
    public static final long L_END_TIME = 0;    
    
    /**
     * Boxed end time written as the unsigned end-time child of built requests; setReqFile replaces
     * it with the value read from a request.
     */
    public Long lEndTime = new Long(L_END_TIME);
    /**
     * Contract id, public key and signature start from the inherited BYT_CONTRACT_* defaults;
     * setReqFile replaces id and key from a parsed request, and the signature is added to built
     * requests as their last child.
     */
    public byte[] bytContractId = BYT_CONTRACT_ID;
    public byte[] bytContractPk = BYT_CONTRACT_PK;
    public byte[] bytContractSig = BYT_CONTRACT_SIG;
    /**
     * Optional provider name: null leaves the provider child out of built files, and each parse
     * sets it to null when the child is absent.
     */
    public String strEnergyProvider = null;

    /**
     * Request-side period entries for energy and maximum power; initialize fills them with
     * zero-valued defaults, and setReqFile replaces them with the objects read from a request.
     */
    public EST_SmlPeriodEntry estPeEnergy = null;
    public EST_SmlPeriodEntry estPeMaxPower = null;
    /**
     * Response-side period entries for nominal voltage and maximum current, defaulted by
     * initialize and replaced by setResFile.
     */
    public EST_SmlPeriodEntry estPeNomVoltage = null;
    public EST_SmlPeriodEntry estPeMaxCurrent = null;
    /**
     * Optional currency bytes and tariff-model subtree; getResFile adds each one as a child only
     * when it is non-null.
     */
    public byte[] bytCurrency = null;
    public EST_SmlTree etTariffModel = null;     

    /**
     * Runs initialize so the four period entries hold defaults even before any file is parsed.
     */
    public EEC_PowerDiscBox()    {
        this.initialize();
    }
    
    /**
     * Initialisiert die Box mit den Daten des übergebenen Parameters.
     * @param estMetaBox 
     */
    public EEC_PowerDiscBox(EST_MetaBox estMetaBox)   {
        // Java runs this class's field initializers only after super returns, so these fields
        // start from their declared defaults and initialize's values, not from anything set during
        // the super call.
        super(estMetaBox);
        this.initialize();
    }

    /**
     * Initialisiert die Box mit den SML-Parametern aus paOrg.
     * @param paOrg 
     */
    public EEC_PowerDiscBox(ECO_PropSML paOrg)    {
        // The same ordering applies here: paOrg goes to the super constructor, and then this
        // class's defaults are laid over its own fields.
        super(paOrg);
        this.initialize();
    }
    
    @Override
    public void importReqFile(byte[] bytReqFile) throws Exception   {
        // Lets the parent parse the raw bytes, then re-reads the parsed file through setReqFile so
        // this class's fields match it; the returned error text is dropped here but stays in
        // strErrReqFile.
        super.importReqFile(bytReqFile);
        this.setReqFile(super.getReqFile());
    }
    
    @Override
    public void importResFile(byte[] bytResFile) throws Exception   {
        // Same pattern for responses: the parent parses, then setResFile fills the response
        // fields, and any error stays in strErrResFile.
        super.importResFile(bytResFile);
        this.setResFile(super.getResFile());
    }
    
    /**
     * Gets the SML-Requestmessage assembled from the object's properties.
     * @return 
     */
    @Override
    public EST_SmlFile getReqFile() throws Exception   {
        // Once raw request bytes exist (for example after importReqFile), the parsed file is
        // returned as it is rather than rebuilt from the fields.
        if (this.bytRawRequest != null)   {
            return super.getReqFile();
        }
        // Otherwise the static overload rebuilds the request from the current fields and stores it
        // before returning, so each call reflects field changes made since the previous call.
        super.setReqOrResFile(this.getReqFile(this));
        return super.getReqFile();
    }
    
    /**
     * In this class: to set the Values directly from an SML-Requestmessage.
     * @param estRequestFile
     * @return errormesage or null
     */
    public String setReqFile(EST_SmlFile estRequestFile) throws Exception   {
        
        // Required number of elements in the tree path of the ProcParameterSet message.
        int N_PATH_SIZE = 1;  
        EST_SmlMsg estSmlMsg = null;
        EST_SmlProcParameterSet estSmlSet = null;
        
        try   {
            // The parent parses and stores the file first; its exception message becomes the
            // error, and success clears any earlier error.
            super.setReqOrResFile(estRequestFile);
            this.strErrReqFile = null;
        } catch (Exception exe)  {
            this.strErrReqFile = exe.getMessage();
        }
        // A null file is accepted: the error is cleared and null is returned, and no field of this
        // class is touched.
        if (estRequestFile == null)   {
            this.strErrReqFile = null;
            return null;
        }
        if (this.strErrReqFile != null)   {
            //parseErrors in requestFile not accepted!!!
            return this.strErrReqFile;
        }
        //1. baue alles aus der Anfrage zusammen (plus Check auf Konsistenz):
        //1a. Requestfile hat 3 Elemente
        //1b. 2 sei eine Message ProcParSet mit nur einem treePathElem
        //1c. die Root-obis muss bekannt sein als STR_OBIS_POWER_DISC_ROOT
        Vector vMessages = estRequestFile.getMsgList();
        // A count other than three sets the error but does not return; the null check below then
        // skips all reading and the error is returned at the end. Example: a file with 4 messages
        // yields the size text followed by "3 / 4".
        if (3 != vMessages.size())   {
            this.strErrReqFile = EEC_ResTexte.getStringMw("EEC_PowerDiscBox.STR.chkReqFile_ErrSize") + 3 + " / " + vMessages.size();
        }
        if (this.strErrReqFile == null)   {
            // The second message must be exactly EST_SmlProcParameterSet; the class comparison
            // rejects subclasses as well.
            estSmlMsg = (EST_SmlMsg) vMessages.elementAt(1);
            if (EST_SmlProcParameterSet.class != estSmlMsg.getClass())   {
                this.strErrReqFile = EEC_ResTexte.getStringMw("EEC_PowerDiscBox.STR.chkReqFile_ErrNotProcParSet");
            } else   {
                estSmlSet = (EST_SmlProcParameterSet) estSmlMsg;
                String[] strAddrPath = estSmlSet.getStrTreePath();
                // The path must have exactly one element and it must be non-null; a two-entry path
                // fails here even if its first entry matches the root.
                if (strAddrPath == null || N_PATH_SIZE != strAddrPath.length || strAddrPath[0] == null)   {
                    this.strErrReqFile = EEC_ResTexte.getStringMw("EEC_PowerDiscBox.STR.chkReqFile_ErrAddrPath");
                    return this.strErrReqFile;
                }
                String strObis = strAddrPath[0];
                if (!EAO_ObisHelper.isEqualNoWc(EEC_PowerDiscBox.STR_OBIS_POWER_DISC_ROOT, strObis))   {
                    this.strErrReqFile = EEC_ResTexte.getStringMw("EEC_PowerDiscBox.STR.chkReqFile_ErrRootObis") + EAO_ObisHelper.getStrObisDisplay(strObis, false, false);
                    return this.strErrReqFile;
                }                
                EST_SmlTree etLoad = estSmlSet.getSmlTree();
                if (etLoad == null)   {
                    this.strErrReqFile = EEC_ResTexte.getStringMw("EEC_PowerDiscBox.STR.chkReqFile_ErrNoLoad");
                    return this.strErrReqFile;
                }
                // Required children are read in a fixed order, and the first missing or unreadable
                // one returns at once; fields read before that failure keep their new values, so a
                // failed parse can leave the box partly updated.
                EAO_PropEntry eaoPe = estSmlSet.getParByName(EEC_PowerDiscBox.STR_OBIS_POWER_DISC_ROOT);
                if (eaoPe == null)   {
                    this.strErrReqFile = EEC_ResTexte.getStringMw("EEC_PowerDiscBox.STR.chkReqFile_ErrNoRootElement");
                    return this.strErrReqFile;
                }
                eaoPe = estSmlSet.getParByName(EEC_PowerDiscBox.STR_OBIS_PD_CHILD_SESSION_ID);
                if (eaoPe == null)   {
                    this.strErrReqFile = EEC_ResTexte.getStringMw("EEC_PowerDiscBox.STR.chkReqFile_ErrNoSessionId");
                    return this.strErrReqFile;
                }
                try   {
                    this.bytSessionId = eaoPe.getByteArrayValue();
                } catch (Exception exe)   {
                    this.strErrReqFile = EAO_String.getStrErrorMsg(EEC_ResTexte.getStringMw("EEC_PowerDiscBox.STR.chkReqFile_ErrFetchingSessionId"), exe);
                    return this.strErrReqFile;
                }
                eaoPe = estSmlSet.getParByName(EEC_PowerDiscBox.STR_OBIS_PD_CHILD_ENDTIME);
                if (eaoPe == null)   {
                    this.strErrReqFile = EEC_ResTexte.getStringMw("EEC_PowerDiscBox.STR.chkReqFile_ErrNoEndTime");
                    return this.strErrReqFile;
                }
                try   {
                    // The end time is read as a long and boxed; an exception from getLongValue is
                    // wrapped with the fetching-error text.
                    this.lEndTime = new Long(eaoPe.getLongValue());
                } catch (Exception exe)   {
                    this.strErrReqFile = EAO_String.getStrErrorMsg(EEC_ResTexte.getStringMw("EEC_PowerDiscBox.STR.chkReqFile_ErrFetchingEndTime"), exe);
                    return this.strErrReqFile;
                }
                eaoPe = estSmlSet.getParByName(EEC_PowerDiscBox.STR_OBIS_PD_CHILD_ENERGY);
                if (eaoPe == null)   {
                    this.strErrReqFile = EEC_ResTexte.getStringMw("EEC_PowerDiscBox.STR.chkReqFile_ErrNoEnergy");
                    return this.strErrReqFile;
                }
                try   {
                    // The cast to EST_SmlPeriodEntry sits inside the try, so a value of another
                    // type is reported through the same fetching-error text.
                    this.estPeEnergy = (EST_SmlPeriodEntry) eaoPe.getObjValue();
                } catch (Exception exe)   {
                    this.strErrReqFile = EAO_String.getStrErrorMsg(EEC_ResTexte.getStringMw("EEC_PowerDiscBox.STR.chkReqFile_ErrFetchingEnergy"), exe);
                    return this.strErrReqFile;
                }
                eaoPe = estSmlSet.getParByName(EEC_PowerDiscBox.STR_OBIS_PD_CHILD_POWER);
                if (eaoPe == null)   {
                    this.strErrReqFile = EEC_ResTexte.getStringMw("EEC_PowerDiscBox.STR.chkReqFile_ErrNoPower");
                    return this.strErrReqFile;
                }
                try   {
                    this.estPeMaxPower = (EST_SmlPeriodEntry) eaoPe.getObjValue();
                } catch (Exception exe)   {
                    this.strErrReqFile = EAO_String.getStrErrorMsg(EEC_ResTexte.getStringMw("EEC_PowerDiscBox.STR.chkReqFile_ErrFetchingPower"), exe);
                    return this.strErrReqFile;
                }
                eaoPe = estSmlSet.getParByName(EEC_PowerDiscBox.STR_OBIS_PD_CHILD_CONTRACT_ID);
                if (eaoPe == null)   {
                    this.strErrReqFile = EEC_ResTexte.getStringMw("EEC_PowerDiscBox.STR.chkReqFile_ErrNoContractId");
                    return this.strErrReqFile;
                }
                try   {
                    this.bytContractId = eaoPe.getByteArrayValue();
                } catch (Exception exe)   {
                    this.strErrReqFile = EAO_String.getStrErrorMsg(EEC_ResTexte.getStringMw("EEC_PowerDiscBox.STR.chkReqFile_ErrFetchingContractId"), exe);
                    return this.strErrReqFile;
                }
                eaoPe = estSmlSet.getParByName(EEC_PowerDiscBox.STR_OBIS_PD_CHILD_CONTRACT_PK);
                if (eaoPe == null)   {
                    this.strErrReqFile = EEC_ResTexte.getStringMw("EEC_PowerDiscBox.STR.chkReqFile_ErrNoContractPk");
                    return this.strErrReqFile;
                }
                try   {
                    this.bytContractPk = eaoPe.getByteArrayValue();
                } catch (Exception exe)   {
                    this.strErrReqFile = EAO_String.getStrErrorMsg(EEC_ResTexte.getStringMw("EEC_PowerDiscBox.STR.chkReqFile_ErrFetchingContractPk"), exe);
                    return this.strErrReqFile;
                }
                //optional:
                eaoPe = estSmlSet.getParByName(EEC_PowerDiscBox.STR_OBIS_PD_CHILD_PROVIDER);
                // The provider is optional: when it is absent, strEnergyProvider is reset to null
                // so a value from an earlier parse does not survive, but an unreadable value is
                // still an error.
                if (eaoPe != null)   {
                    try   {
                        this.strEnergyProvider = eaoPe.getStrValue();
                    } catch (Exception exe)   {
                        this.strErrReqFile = EAO_String.getStrErrorMsg(EEC_ResTexte.getStringMw("EEC_PowerDiscBox.STR.chkReqFile_ErrFetchingProvider"), exe);
                        return this.strErrReqFile;
                    }
                } else   {
                    this.strEnergyProvider = null;
                }
            }
        }        
        // This point is reached without an earlier return only on success (null) or after the size
        // or message-class error.
        return this.strErrReqFile;
    }

    /**
     * Sets the values directly from an SML-Responsemessage.
     * @return errormessage or null
     */
    @Override
    public String setResFile(EST_SmlFile estResponseFile) throws Exception   {
        EST_SmlMsg estSmlMsg = null;
        EST_SmlAttention estSmlAtt = null;
        String strErr = null;
        
        // The checks below read strErrResFile as the parent call leaves it; unlike setReqFile, an
        // exception from this call is not caught and goes to the caller.
        super.setResFile(estResponseFile);
        // For a null file, whatever error the parent left in strErrResFile is returned without
        // touching the response fields.
        if (estResponseFile == null)   {
            return this.strErrResFile;
        }
        if (this.strErrResFile != null)   {
            //parseErrors in responseFile not accepted!!!
            return this.strErrResFile;
        }
        Vector vMessages = estResponseFile.getMsgList();
        // A size other than three falls through to the final return, as in setReqFile.
        if (3 != vMessages.size())   {
            this.strErrResFile = EEC_ResTexte.getStringMw("EEC_PowerDisc.STR.chkResFile_ErrSize") + 3 + " / " + vMessages.size();
        }
        if (this.strErrResFile == null)   {
            estSmlMsg = (EST_SmlMsg) vMessages.elementAt(1);
            if (EST_SmlAttention.class != estSmlMsg.getClass())   {
                this.strErrResFile = EEC_ResTexte.getStringMw("EEC_PowerDiscBox.STR.chkResFile_ErrResNotAnAtt");
            } else   {
                estSmlAtt = (EST_SmlAttention) estSmlMsg;
                // chkSmlAttention checks the attention against BYT_OBIS_ATT_OK; a non-null result
                // is its error text and ends the parse before any field is read.
                strErr = EST_SmlTools.chkSmlAttention(estSmlAtt, EST_SmlTools.BYT_OBIS_ATT_OK);
                if (strErr != null)   {
                    this.strErrResFile = strErr;
                    return this.strErrResFile;
                }
                EST_SmlTree etLoad = estSmlAtt.getTreeDetails();
                if (etLoad == null)   {
                    this.strErrResFile = EEC_ResTexte.getStringMw("EEC_PowerDiscBox.STR.chkResFile_ErrNoLoad");
                    return this.strErrResFile;
                }
                // No tree-path check is made here. The root and session id are required and the
                // provider is optional; nominal voltage and maximum current are required next,
                // each read in this order with an early return on the first failure.
                EAO_PropEntry eaoPe = estSmlAtt.getParByName(EEC_PowerDiscBox.STR_OBIS_POWER_DISC_ROOT);
                if (eaoPe == null)   {
                    this.strErrResFile = EEC_ResTexte.getStringMw("EEC_PowerDiscBox.STR.chkResFile_ErrNoRootElement");
                    return this.strErrResFile;
                }
                eaoPe = estSmlAtt.getParByName(EEC_PowerDiscBox.STR_OBIS_PD_CHILD_SESSION_ID);
                if (eaoPe == null)   {
                    this.strErrResFile = EEC_ResTexte.getStringMw("EEC_PowerDiscBox.STR.chkResFile_ErrNoSessionId");
                    return this.strErrResFile;
                }
                try   {
                    this.bytSessionId = eaoPe.getByteArrayValue();
                } catch (Exception exe)   {
                    this.strErrResFile = EAO_String.getStrErrorMsg(EEC_ResTexte.getStringMw("EEC_PowerDiscBox.STR.chkResFile_ErrFetchingSessionId"), exe);
                    return this.strErrResFile;
                }
                //optional:
                eaoPe = estSmlAtt.getParByName(EEC_PowerDiscBox.STR_OBIS_PD_CHILD_PROVIDER);
                if (eaoPe != null)   {
                    try   {
                        this.strEnergyProvider = eaoPe.getStrValue();
                    } catch (Exception exe)   {
                        this.strErrResFile = EAO_String.getStrErrorMsg(EEC_ResTexte.getStringMw("EEC_PowerDiscBox.STR.chsReqFile_ErrFetchingProvider"), exe);
                        return this.strErrResFile;
                    }
                } else   {
                    this.strEnergyProvider = null;
                }
                eaoPe = estSmlAtt.getParByName(EEC_PowerDiscBox.STR_OBIS_PD_CHILD_VOLTAGE);
                if (eaoPe == null)   {
                    this.strErrResFile = EEC_ResTexte.getStringMw("EEC_PowerDiscBox.STR.chkResFile_ErrNoNomVoltage");
                    return this.strErrResFile;
                }
                try   {
                    this.estPeNomVoltage = (EST_SmlPeriodEntry) eaoPe.getObjValue();
                } catch (Exception exe)   {
                    this.strErrResFile = EAO_String.getStrErrorMsg(EEC_ResTexte.getStringMw("EEC_PowerDiscBox.STR.chkResFile_ErrFetchingNomVoltage"), exe);
                    return this.strErrResFile;
                }
                eaoPe = estSmlAtt.getParByName(EEC_PowerDiscBox.STR_OBIS_PD_CHILD_CURRENT);
                if (eaoPe == null)   {
                    this.strErrResFile = EEC_ResTexte.getStringMw("EEC_PowerDiscBox.STR.chkResFile_ErrNoMaxCurrent");
                    return this.strErrResFile;
                }
                try   {
                    this.estPeMaxCurrent = (EST_SmlPeriodEntry) eaoPe.getObjValue();
                } catch (Exception exe)   {
                    this.strErrResFile = EAO_String.getStrErrorMsg(EEC_ResTexte.getStringMw("EEC_PowerDiscBox.STR.chkResFile_ErrFetchingMaxCurrent"), exe);
                    return this.strErrResFile;
                }
            }
        }        
        return this.strErrResFile;        
    }
    
    /**
     * Stellt den SML-Request basierend auf den Objekt-Properties her.
     * @param eecPdBox
     * @return
     * @throws Exception 
     */
    public static EST_SmlFile getReqFile(EEC_PowerDiscBox eecPdBox) throws Exception   {
        
        // A null box is rejected with NullPointerException before any tree is built.
        if (eecPdBox == null)   {
            throw new NullPointerException();
        }        
        // Single-element address path holding the root OBIS, the same shape that setReqFile
        // demands of incoming requests.
        String[] strAddrPath = new String[1];
        strAddrPath[0] = STR_OBIS_POWER_DISC_ROOT;
        // The root node carries no value; the values hang below it as children in the order they
        // are added.
        EST_SmlTree etLoad = new EST_SmlTree(STR_OBIS_POWER_DISC_ROOT, null);
        EST_SmlTree etHlp = new EST_SmlTree(STR_OBIS_PD_CHILD_SESSION_ID, eecPdBox.bytSessionId);
        etLoad.addTreeChild(etHlp);
        // Vehicle status and end time are given the SML unsigned value type explicitly, while the
        // byte-array and string children use constructors without a type argument.
        etHlp = new EST_SmlTree(STR_OBIS_PD_CHILD_VEHICLE_ST, eecPdBox.lVehicleStatus, EST_Finals.N_VALTYP_SML_UNSIGNED);
        etLoad.addTreeChild(etHlp);
        etHlp = new EST_SmlTree(STR_OBIS_PD_CHILD_ENDTIME, eecPdBox.lEndTime, EST_Finals.N_VALTYP_SML_UNSIGNED);
        etLoad.addTreeChild(etHlp);
        // Period entries are wrapped in EST_SmlProcParValue before they become tree values.
        EST_SmlProcParValue estSmlPpValue = new EST_SmlProcParValue(eecPdBox.estPeEnergy);
        etHlp = new EST_SmlTree(STR_OBIS_PD_CHILD_ENERGY, estSmlPpValue);
        etLoad.addTreeChild(etHlp);
        estSmlPpValue = new EST_SmlProcParValue(eecPdBox.estPeMaxPower);
        etHlp = new EST_SmlTree(STR_OBIS_PD_CHILD_POWER, estSmlPpValue);        
        etLoad.addTreeChild(etHlp);        
        etHlp = new EST_SmlTree(STR_OBIS_PD_CHILD_CONTRACT_ID, eecPdBox.bytContractId);
        etLoad.addTreeChild(etHlp);        
        etHlp = new EST_SmlTree(STR_OBIS_PD_CHILD_CONTRACT_PK, eecPdBox.bytContractPk);
        etLoad.addTreeChild(etHlp);        
        // The provider child is added only when it is set, so a null provider yields a request
        // without it, which setReqFile accepts because the child is optional.
        if (eecPdBox.strEnergyProvider != null)   {
            etHlp = new EST_SmlTree(STR_OBIS_PD_CHILD_PROVIDER, eecPdBox.strEnergyProvider);
            etLoad.addTreeChild(etHlp);        
        }
        //contract signature
        etHlp = new EST_SmlTree(STR_OBIS_PD_CHILD_CONTRACT_SIG, eecPdBox.bytContractSig);
        etLoad.addTreeChild(etHlp);        
        // EST_SmlTools assembles the file from the file id, the open and command identifiers and
        // credentials, the address path and the tree.
        EST_SmlFile estSmlFile = EST_SmlTools.getReqFile_SetProcPar(
                eecPdBox.strReqFileId, eecPdBox.strOpenClnId, eecPdBox.strOpenSrvId, 
                eecPdBox.strOpenUser, eecPdBox.strOpenPass, eecPdBox.strCmdSrvId, 
                eecPdBox.strCmdUser, eecPdBox.strCmdPass, strAddrPath, etLoad);
        return estSmlFile;
    }
    
    /**
     * Stellt den SML-Response basierend auf den Objekt-Properties her.
     * @param eecPdBox
     * @return
     * @throws Exception 
     */
    public static EST_SmlFile getResFile(EEC_PowerDiscBox eecPdBox) throws Exception   {
        if (eecPdBox == null)   {
            throw new NullPointerException();
        }        
        // Response tree order: session id and station status, the optional provider, nominal
        // voltage and maximum current, then the optional currency and tariff model.
        EST_SmlTree etLoad = new EST_SmlTree(STR_OBIS_POWER_DISC_ROOT, null);
        EST_SmlTree etHlp = new EST_SmlTree(STR_OBIS_PD_CHILD_SESSION_ID, eecPdBox.bytSessionId);
        etLoad.addTreeChild(etHlp);
        etHlp = new EST_SmlTree(STR_OBIS_PD_CHILD_STATION_ST, eecPdBox.lStationStatus, EST_Finals.N_VALTYP_SML_UNSIGNED);
        etLoad.addTreeChild(etHlp);
        if (eecPdBox.strEnergyProvider != null)   {
            etHlp = new EST_SmlTree(STR_OBIS_PD_CHILD_PROVIDER, eecPdBox.strEnergyProvider);
            etLoad.addTreeChild(etHlp);        
        }        
        EST_SmlProcParValue estSmlPpValue = new EST_SmlProcParValue(eecPdBox.estPeNomVoltage);
        etHlp = new EST_SmlTree(STR_OBIS_PD_CHILD_VOLTAGE, estSmlPpValue);        
        etLoad.addTreeChild(etHlp);        
        estSmlPpValue = new EST_SmlProcParValue(eecPdBox.estPeMaxCurrent);
        etHlp = new EST_SmlTree(STR_OBIS_PD_CHILD_CURRENT, estSmlPpValue);
        etLoad.addTreeChild(etHlp);        
        if (eecPdBox.bytCurrency != null)   {
            etHlp = new EST_SmlTree(STR_OBIS_PD_CHILD_CURRENCY, eecPdBox.bytCurrency);
            etLoad.addTreeChild(etHlp);
        }
        if (eecPdBox.etTariffModel != null)   {
            etHlp = new EST_SmlTree(STR_OBIS_PD_CHILD_TM_ROOT, eecPdBox.etTariffModel);
            etLoad.addTreeChild(etHlp);
        }        
        // The attention marks the body as a response, carries the OK attention number that
        // setResFile checks for, and takes its server and transaction ids from the command fields.
        EST_SmlAttention estSmlAtt = new EST_SmlAttention();
        estSmlAtt.setCoder(EST_SmlTools.getEstSmlCoder());
        estSmlAtt.setBRequest(false);
        estSmlAtt.setBytServerId(EAO_String.toBytArray(eecPdBox.strCmdSrvId, true));
        estSmlAtt.setBytAttentionNo(EST_SmlTools.BYT_OBIS_ATT_OK);
        estSmlAtt.setTreeDetails(etLoad);
        estSmlAtt.setBytTransactionId(EAO_String.toBytArray(eecPdBox.strCmdTransId, true));
        // EST_SmlTools wraps the single attention into a response file, using byte forms of the
        // open and close transaction ids, the client and server ids, the credentials and the file
        // id.
        EST_SmlFile estSmlFile = 
                EST_SmlTools.getSmlResFileWithOneMsg(estSmlAtt, EAO_String.toBytArray(eecPdBox.strOpenClnId, true), 
                        EAO_String.toBytArray(eecPdBox.strOpenSrvId, true), EAO_String.toBytArray(eecPdBox.strOpenUser, true), 
                            EAO_String.toBytArray(eecPdBox.strOpenPass, true), EAO_String.toBytArray(eecPdBox.strOpenTransId, true), 
                                EAO_String.toBytArray(eecPdBox.strCloseTransId, true), EAO_String.toBytArray(eecPdBox.strReqFileId, true));
        // The file is exported into an in-memory stream before it is returned, so any exception
        // from exportRes reaches the caller of getResFile.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        estSmlFile.exportRes(bos);
        return estSmlFile;        
    }

    /**
     * Erzeugt Default-Properties.
     */
    private void initialize()   {
        
        // Scaler values: N_SCALER_KILO (3) for energy and power, N_SCALER_NOM (0) for voltage and
        // current.
        int N_SCALER_KILO = 3;
        int N_SCALER_NOM = 0;
        
        // Each default entry pairs a non-final, zero-valued property named by its OBIS code with a
        // scaler, a unit code and the same OBIS code as object-name bytes.
        EAO_PropEntry eaoPe = new EAO_PropEntry(EEC_PowerDiscBox.STR_OBIS_ACTIVE_ENERGY, 0L);
        eaoPe.setBIsFinal(false);
        this.estPeEnergy = new EST_SmlPeriodEntry();
        this.estPeEnergy.setEaoPeValue(eaoPe);
        this.estPeEnergy.setNScaler(new Integer(N_SCALER_KILO));
        this.estPeEnergy.setNUnit(new Integer(30));
        this.estPeEnergy.setBytObjName(EAO_ObisHelper.toBytArray(EEC_PowerDiscBox.STR_OBIS_ACTIVE_ENERGY));

        eaoPe = new EAO_PropEntry(EEC_PowerDiscBox.STR_OBIS_ACTIVE_MAXPOWER, 0L);
        eaoPe.setBIsFinal(false);
        this.estPeMaxPower = new EST_SmlPeriodEntry();
        this.estPeMaxPower.setEaoPeValue(eaoPe);
        this.estPeMaxPower.setNScaler(new Integer(N_SCALER_KILO));
        this.estPeMaxPower.setNUnit(new Integer(27));
        this.estPeMaxPower.setBytObjName(EAO_ObisHelper.toBytArray(EEC_PowerDiscBox.STR_OBIS_ACTIVE_MAXPOWER));
        
        eaoPe = new EAO_PropEntry(EEC_PowerDiscBox.STR_OBIS_NOM_VOLTAGE, 0L);
        eaoPe.setBIsFinal(false);
        this.estPeNomVoltage = new EST_SmlPeriodEntry();
        this.estPeNomVoltage.setEaoPeValue(eaoPe);
        this.estPeNomVoltage.setNScaler(new Integer(N_SCALER_NOM));
        this.estPeNomVoltage.setNUnit(new Integer(35));
        this.estPeNomVoltage.setBytObjName(EAO_ObisHelper.toBytArray(EEC_PowerDiscBox.STR_OBIS_NOM_VOLTAGE));
        
        eaoPe = new EAO_PropEntry(EEC_PowerDiscBox.STR_OBIS_MAX_CURRENT, 0L);
        eaoPe.setBIsFinal(false);
        this.estPeMaxCurrent = new EST_SmlPeriodEntry();
        this.estPeMaxCurrent.setEaoPeValue(eaoPe);
        this.estPeMaxCurrent.setNScaler(new Integer(N_SCALER_NOM));
        this.estPeMaxCurrent.setNUnit(new Integer(33));
        this.estPeMaxCurrent.setBytObjName(EAO_ObisHelper.toBytArray(EEC_PowerDiscBox.STR_OBIS_MAX_CURRENT));        
    }

    @Override
    protected EAO_LogEntry getContent(EST_SmlMsg estSmlMsg, int n, Vector vMsgs, boolean bIsRequest, Vector vReqMsgs, EAO_LogEntry eaoLeByMetaBox) {
        // eaoLeByMetaBox is returned unchanged whichever way the condition on n falls, so messages
        // between the first and last get the same log entry as all the others.
        if (estSmlMsg != null && eaoLeByMetaBox != null && vMsgs != null && n != 0 && n < vMsgs.size() - 1)   {
            return eaoLeByMetaBox;
        }
        return eaoLeByMetaBox;
    }
}
