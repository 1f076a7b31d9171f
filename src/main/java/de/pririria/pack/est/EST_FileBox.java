/*
 * Supplies an SML request file either from the raw request bytes held by the EST_MetaBox base or,
 * failing those, from a binary file loaded on demand and cached. The filename setter drops the
 * cache and may load at once, and getReqFile builds the request file from the cached bytes and
 * nFrameToUse and hands it to the base.
 */
package de.pririria.pack.est;

import de.pririria.pack.eco.ECO_PropSML;
import de.pririria.pack.emu.EMU_BinFile;

public class EST_FileBox extends EST_MetaBox
{

  /**
   * the default filename for the binary file data<br>
   */
  public static final String STR_FILENAME = "SML_REQUEST.SML";

  /**
   * the frame number used when building the SML file from the binary data<br>
   */
  public int nFrameToUse = 0;

  /**
   * the name of the binary file<br>
   */
  private String strBinFilename = STR_FILENAME;

  /**
   * the cached file<br>
   */
  private byte[] bytBinFile = null;

  public EST_FileBox()
  {
    super();
  }

  public EST_FileBox( final EST_MetaBox estMetaBox )
  {
    super( estMetaBox );
  }

  public EST_FileBox( final ECO_PropSML ecoSmlPar )
  {
    super( ecoSmlPar );
  }

  public EST_SmlFile getReqFile() throws Exception
  {
    final String[] strError = new String[ 1 ];
    // Raw request bytes take precedence, and the file is then not read.
    if( null != this.bytRawRequest )
      return super.getReqFile();

    if( null == this.bytBinFile )
    {
      // Load errors come back through the one-element array.
      this.bytBinFile = EMU_BinFile.load( strError, this.strBinFilename );
      if( null != strError[ 0 ] )
        throw new Exception( EST_ResTexte.getStringMw( "EST_FileBox.STR.ErrLoadingFile" ) + strError[ 0 ] );
    }
    // A new file object is built on every call, so a changed nFrameToUse takes effect on the next
    // call.
    final EST_SmlFile estSmlFile = new EST_DefaultSmlFile(
      this.bytBinFile,
      this.nFrameToUse );
    super.setRequestFile( estSmlFile );
    return estSmlFile;
  }

  public String getStrBinFilename()
  {

    return this.strBinFilename;
  }


  public String setStrBinFilename(
    String strNewBinFilename,
    final boolean bLoadNow )
  {
    final String[] strError = new String[ 1 ];

    if( null == strNewBinFilename )
      strNewBinFilename = STR_FILENAME;

    this.strBinFilename = strNewBinFilename;
    // The cache is dropped even when no immediate load is asked for, and the returned text is then
    // null.
    this.bytBinFile = null;

    if( bLoadNow )
      this.bytBinFile = EMU_BinFile.load( strError, strNewBinFilename );

    return strError[ 0 ];
  }


  public byte[] getBytBinFile()
  {

    return this.bytBinFile;
  }

}
