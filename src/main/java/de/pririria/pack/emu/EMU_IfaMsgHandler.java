package de.pririria.pack.emu;

import de.pririria.pack.eao.EAO_SimpleMsgCb;

/**
 * Interface implemented by message handlers.
 */
public interface EMU_IfaMsgHandler extends EAO_SimpleMsgCb
{
}
/******************************* EOF ***********************************/
