package de.pririria.pack.eet;

import java.util.Vector;

public class EET_JpcTools {

    public Vector getEthInterfaces()
        throws Exception
    {
        throw( new Exception("***> Hallo Tom: Hier kommst Du!"));
    }

}
