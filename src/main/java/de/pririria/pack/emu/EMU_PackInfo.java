package de.pririria.pack.emu;

import java.io.Serializable;

/**
 * Contains name, copyright, last built and other static data to be displayed.<br>
 * Method {@link #getJavaName} returns String that is needed to load the package by Java.<br>
 */
public class EMU_PackInfo implements Serializable {

  //
  // Member variables
  //

  /**
   * Name of the package.<br>
   */
  private String strName = null;

  /**
   * Copyright details.<br>
   */
  private String strCopyright = null;

  /**
   * last built date.<br>
   */
  private String strLastbuilt = null;

  /**
   * Load path details.<br>
   */
  private String strLoadPath = null;

  /**
   * Java name of package.<br>
   */
  private String strJavaName = null;

  /**
   * Indicated if specified package is secured/sealed.<br>
   */
  private boolean bIsSealed = false;

  /**
   * Object to indicate that package is licensed.<br>
   */
  private Object objLicense = null;


  /**
   * Java name, load path and license stay null and the sealed flag stays false.
   */
  public EMU_PackInfo( String strName_asR,
                       String strCopyright_asR,
                       String strLastbuilt_asR){

    this.strName      = strName_asR;
    this.strCopyright = strCopyright_asR;
    this.strLastbuilt = strLastbuilt_asR;
  }


  public EMU_PackInfo( String strName_asR,
                       String strCopyright_asR,
                       String strLastbuilt_asR,
                       String strJavaName_asR,
                       String strLoadPath_asR,
                       boolean   bIsSealed_asV) {

   this( strName_asR, strCopyright_asR, strLastbuilt_asR );

   this.strJavaName = strJavaName_asR;
   this.strLoadPath = strLoadPath_asR;
   this.bIsSealed   = bIsSealed_asV;
  }


  /**
   * Same as the six-argument form, but also records a license object.
   */
  public EMU_PackInfo( String strName_asR,
                       String strCopyright_asR,
                       String strLastbuilt_asR,
                       String strJavaName_asR,
                       String strLoadPath_asR,
                       boolean   bIsSealed_asV,
                       Object    objLicense_asR ) {

   this( strName_asR, strCopyright_asR, strLastbuilt_asR );

   this.strJavaName = strJavaName_asR;
   this.strLoadPath = strLoadPath_asR;
   this.bIsSealed   = bIsSealed_asV;
   // Serializing this info also serializes the license object; if that object is not Serializable,
   // writing fails with NotSerializableException.
   this.objLicense  = objLicense_asR;
  }


  /**
   *
   * @return Name of the package.
   */
  public String getName() {

    return this.strName;
  }


  /**
   *
   * @return Copyright details.
   */
  public String getCopyright() {

    return this.strCopyright;
  }


  /**
   *
   * @return   date of last build.
   */
  public String getLastbuilt() {

    return this.strLastbuilt;
  }


  /**
   *
   * @return Java name of package.
   */
  public String getJavaName() {

    // Null when the three-argument constructor was used.
    return this.strJavaName;
  }


  /**
   *
   * @return name of load path.
   */
  public String getLoadPath() {

    return this.strLoadPath;
  }


  /**
   *
   * @return true when the package is sealed.
   */
  public boolean isSealed() {

    return this.bIsSealed;
  }


  /**
   * Returns the license given to the seven-argument constructor; null for the other constructors.
   */
  public Object getLicense() {

    return this.objLicense;
  }

}
