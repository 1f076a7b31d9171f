package de.pririria.pack.eit;

import de.pririria.pack.eao.EAO_ByteArray;

import java.util.Vector;

public class EIT_T_DataTransfer 
{
    private Vector vSend = new Vector();
    private Vector vRecv = new Vector();
    
    /**
     * Methode fuer Client, um Man-To-Be-Transported
     * an den Server zu verschicken.
     */
    public void send(EAO_ByteArray eaoBytToSend)
    {
        if (null == eaoBytToSend) return;
        
        vSend.add(eaoBytToSend);
    }
    
    /**
     * Methode fuer Client, mit der nach empfangenen Man-To-Bes
     * geschaut werden kann.
     */
    public EAO_ByteArray recv()
    {
        if (0 >= vRecv.size()) return null;
        
        return (EAO_ByteArray)vRecv.remove(0);        
    }

    /**
     * Return the number of pending message (to-be-received)
     * @return number
     */
    public int getNAvailRecvd()
    {
        return vRecv.size();
    }
    
    /**
     * Return the number of pending message (to-be-send)
     * @return number
     */
    public int getNAvailToSend()
    {
        return vSend.size();
    }
    
    /**
     * Methode fuer Dienst, um empfangende Nachricht
     * aufzunehemn..
     */
    public void addToRecveiver(EAO_ByteArray eaoBytRecvd)
    {
        if (null == eaoBytRecvd) return;
               
        vRecv.add(eaoBytRecvd);
    }

    /**
     * Methode fuer Dienst, um gemerkte Nachricht
     * abzurufen.
     */
    public EAO_ByteArray getFromSender()
    {
        if (0 >= vSend.size()) return null;
        
        return (EAO_ByteArray)vSend.remove(0);        
    }
}
