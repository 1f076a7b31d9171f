/*
 * Splits a raw byte line into consecutive data sets, validates each one, and builds one combined
 * result for the line. validate walks the buffer with ETC_Frm1107DataSet.getBytNextDataSet and
 * stores this object itself as data set 0. Every later set is validated by the format at the same
 * index in vDataSetsFormat, whose entry 0 is also this object. Any byte other than '(' after a set
 * ends the line. getBytNextDataLine cuts a line out of a larger buffer by the same rule, and copy
 * and getFrmDataLine duplicate the format list so that another line can be validated against it.
 */
package de.pririria.pack.etc;

import de.pririria.pack.eao.EAO_String;

import java.util.Vector;

public class ETC_Frm1107DataLine extends ETC_Frm1107DataSet
{
  // Sonderzeichen
    public static final byte BYT_1107_CR  = (byte)0x0D;
    public static final byte BYT_1107_LF  = (byte)0x0A;
    /**
     * 0x21 is the ASCII '!'. validate already stops at any byte other than '(', so these constants
     * mostly matter to getBytNextDataLine, which appends trailing runs of CR, LF and '!' to the
     * line it cuts.
     */
    public static final byte BYT_1107_EM  = (byte)0x21;
    public static final byte BYT_1107_ETX = (byte)0x03;


  //Komponenten
    private Vector vDataSets = null;
    /**
     * Holds one format per data set position, with index n checked against the n-th set. Entry 0
     * is this line, so positions line up with vDataSets. Missing entries fall back to a default
     * set in getFrmDataSet.
     */
    private Vector vDataSetsFormat = new Vector();

  //Konstruktoren
    public ETC_Frm1107DataLine()
    {
        // Puts this object at index 0 so that the first data set is handled by the line itself.
        this.vDataSetsFormat.add(this);

        this.strDefaultMsgOk = ETC_ResTexte.getStringMw("ETC_Frm1107DataLine.STR.ValidateOk");
    }

    public ETC_Frm1107DataLine(ETC_Frm1107DataLine objRef)
    {
        super(objRef);
        if (objRef == null) return;

        // The raw byte array is shared by reference, not cloned.
        this.bytRawData = objRef.bytRawData;

        this.vDataSets = null;
        if (objRef.vDataSets != null)
        {
            this.vDataSets = new Vector(objRef.vDataSets);
            for(int n = 0; n < this.vDataSets.size(); n++)
              this.vDataSets.set(n, new ETC_Frm1107DataSet((ETC_Frm1107DataSet)(this.vDataSets.elementAt(n))) );
        }

        // Each entry of both lists becomes a new ETC_Frm1107DataSet. Entry 0 of the copied format
        // list is therefore a set built from the source line, not this new object.
        this.vDataSetsFormat = null;
        if (objRef.vDataSetsFormat != null)
        {
            this.vDataSetsFormat = new Vector(objRef.vDataSetsFormat);
            for(int n = 0; n < this.vDataSetsFormat.size(); n++)
              this.vDataSetsFormat.set(n, new ETC_Frm1107DataSet((ETC_Frm1107DataSet)(this.vDataSetsFormat.elementAt(n))) );
        }

        this.strDefaultMsgOk = ETC_ResTexte.getStringMw("ETC_Frm1107DataLine.STR.ValidateOk");
    }

  //Methoden
    public ETC_Frm1107DataSet getDataSet(int nIndex) throws Exception
    {
        try
        {
          // Any failure, such as vDataSets still null before validate or an index out of range, is
          // rethrown as a plain Exception with the index appended.
          return (ETC_Frm1107DataSet)(this.vDataSets.elementAt(nIndex));
        }
        catch(Exception e)
        {
          throw new Exception( ETC_ResTexte.getStringMw("ETC_Frm1107DataLine.STR.ErrDataSetNotAvailable") + nIndex );
        }
    }

    public int getDataSetSize()
    {
      if (this.vDataSets == null) return 0;
      return this.vDataSets.size();
    }

    public ETC_Frm1107DataSet getDataSetFormat(int nIndex) throws Exception
    {
      try
      {
        return (ETC_Frm1107DataSet)(this.vDataSetsFormat.elementAt(nIndex));
      }
      catch(Exception e)
      {
        throw new Exception( ETC_ResTexte.getStringMw("ETC_Frm1107DataLine.STR.ErrDataSetNotAvailable") + nIndex );
      }
    }

    public int getDataSetFormatSize()
    {
      if (this.vDataSetsFormat == null) return 0;
      return this.vDataSetsFormat.size();
    }

    public Vector getVDataSetFormat()
    {
      // Returns the live Vector, so changes made by the caller affect the next validate.
      return this.vDataSetsFormat;
    }

    public void addVDataSetsFormat(ETC_Frm1107DataSet dataSetToAdd)
    {
        if (dataSetToAdd == null) throw new NullPointerException();
        // The new format takes the position equal to the list size before the call. With the
        // default list, the first call sets the format of the second data set.
        this.vDataSetsFormat.add(dataSetToAdd);
        super.invalidate();
    }

    public void clrVStdDataFormat()
    {
        // Restores the default state, a list holding only this line.
        this.vDataSetsFormat = new Vector();
        this.vDataSetsFormat.add(this);
        super.invalidate();
    }

    public ETC_FrmRoot getCopy()
    {
        return copy(this, null);
    }

    public static ETC_Frm1107DataLine copy(ETC_Frm1107DataLine etcSrc, ETC_Frm1107DataLine etcDst)
    {
      if (etcSrc == null) return null;

      ETC_Frm1107DataLine etcCopy = etcDst;
      if (etcCopy == null) etcCopy = new ETC_Frm1107DataLine();

      // Copies the base data set fields first. The lists are handled below by appending, so a
      // given etcDst keeps any entries it already had.
      ETC_Frm1107DataSet.copy(etcSrc, etcCopy);

      if (etcSrc.vDataSets != null)
      {
        if (etcCopy.vDataSets == null) etcCopy.vDataSets = new Vector();
        for(int n=0; n < etcSrc.vDataSets.size(); n++)
        {
            ETC_Frm1107DataSet etcDs = (ETC_Frm1107DataSet)(etcSrc.vDataSets.elementAt(n));
            etcCopy.vDataSets.add(ETC_Frm1107DataSet.copy(etcDs, null));
        }
      }

      if (etcSrc.vDataSetsFormat != null)
      {
        // Starts at 1 because the copy's own list already holds its entry 0. For example, source
        // formats [src, A, B] copied into a new line give [copy, A', B'].
        for(int n=1; n < etcSrc.vDataSetsFormat.size(); n++)
        {
          ETC_Frm1107DataSet etcDs = (ETC_Frm1107DataSet)(etcSrc.vDataSetsFormat.elementAt(n));
          etcCopy.vDataSetsFormat.add(ETC_Frm1107DataSet.copy(etcDs, null));
        }
      }
      return etcCopy;
    }


    public void validate(Object objToValidate) throws Exception
    {
      // Clears the old result first, so a thrown exception leaves no stale result behind. Early
      // exits below set code 4 and return instead of throwing.
      super.setEtcResult(null);
      if (objToValidate == null) throw new NullPointerException();

      try
      {
          // Only a byte[] is accepted. A failed cast is reported with the rejected object
          // appended.
          this.bytRawData = (byte[])objToValidate;
      }
      catch(Exception e1)
      {
          throw new Exception(ETC_ResTexte.getStringMw("ETC_Frm1107DataLine.STR.ErrValidateNotAllowedFor") + objToValidate);
      }

      int nActIndex = 0;
      int nRawLength = this.bytRawData.length;
      boolean bEndOfLine = false;

      this.vDataSets = new Vector();
      while(nActIndex < nRawLength && !bEndOfLine)
      {
        byte[] bytDataSet;
        try
        {
          bytDataSet = ETC_Frm1107DataSet.getBytNextDataSet(this.bytRawData, nActIndex);
          ETC_Frm1107DataSet etcDataSet = new ETC_Frm1107DataSet();
          etcDataSet.setBytRawData(bytDataSet);
          ETC_Result etcResult;

        //erster Datensatz traegt die OBIS-Adresse
          if (this.vDataSets.size() == 0)
          {
            String strObis = ETC_Frm1107DataSet.getStrAdressFromRaw(bytDataSet);
            // An option of 0 requires an address on the first set, and 1 forbids one. Any other
            // value accepts either.
            if ((strObis == null) && (super.getNObisOption() == 0))
            {
                    //Buffer im Zeilenformat <-> keine Adresse
              etcResult = new ETC_Result();
              etcResult.setNResult(4);
              etcResult.setStrResult(ETC_ResTexte.getStringMw("ETC_Frm1107DataLine.STR.ErrValidateMissingObis") + nActIndex + " / " + this.vDataSets.size());
              super.setEtcResult(etcResult);
              return;
            }

            if ((strObis != null) && (1 == super.getNObisOption()))
            {
                  //Buffer im Pointformat <-> Adresse
              etcResult = new ETC_Result();
              etcResult.setNResult(4);
              etcResult.setStrResult(ETC_ResTexte.getStringMw("ETC_Frm1107DataLine.STR.ErrValidateObisNotAllowed") + nActIndex + " / " + this.vDataSets.size() + " / " + strObis);
              super.setEtcResult(etcResult);
              return;
            }

            // The base check sees only the first set's bytes. bytRawData is then set back to the
            // whole line, and this object is stored as data set 0.
            super.validate(bytDataSet);
            this.bytRawData = (byte[])objToValidate;
            etcDataSet = this;
          }
          else
          {
              // Only the first set may carry an address, so an address in any later set fails the
              // line.
              String strHlp = ETC_Frm1107DataSet.getStrAdressFromRaw(bytDataSet);
              if (strHlp != null)
              {
                etcResult = new ETC_Result();
                etcResult.setNResult(4);
                etcResult.setStrResult(ETC_ResTexte.getStringMw("ETC_Frm1107DataLine.STR.ErrValidateObisBetween") + nActIndex + " / " + this.vDataSets.size() + " / " + strHlp);
                super.setEtcResult(etcResult);
                return;
              }

             // The format object itself is validated and stored, not a copy. Its result therefore
             // reflects this run only, until it is validated again.
             etcDataSet = getFrmDataSet(this.vDataSets.size(), this.vDataSetsFormat);
             etcDataSet.validate(bytDataSet);
          }

          this.vDataSets.add(etcDataSet);
        }
        catch(Exception e)
        {
            ETC_Result etcResult = new ETC_Result();
            etcResult.setNResult(4);
            // Any parse or validate failure is reported with the current offset and the number of
            // sets already accepted.
            etcResult.setStrResult(ETC_ResTexte.getStringMw("ETC_Frm1107DataLine.STR.ErrValidateGetNextDataSet") + nActIndex + " / " + this.vDataSets.size() + " / " + e.getMessage() );
            super.setEtcResult(etcResult);
            return;
        }

        nActIndex += bytDataSet.length;
        // For example, if a set ends at offset 10, a '(' at offset 10 continues the line and any
        // other byte ends it. Reaching the end of the buffer ends the loop as well.
        if (nActIndex < nRawLength)
          if (   (BYT_1107_CR == this.bytRawData[nActIndex])  // CR = <CR>
              || (BYT_1107_LF == this.bytRawData[nActIndex])  // LF = <LF>
              || (BYT_1107_EM == this.bytRawData[nActIndex])  // EM = ! = <EOT>
              || (40 != this.bytRawData[nActIndex]) // kein '(' beendet die Zeile
              || (BYT_1107_ETX == this.bytRawData[nActIndex]) ) // ETX = <ETX>
          bEndOfLine = true;
      }

        // Code 2 counts as success in the loop below. The line result starts from it and gets the
        // OBIS address appended when one was found.
        ETC_Result etcResult = addError(null, 2, null);
        String strHlp = etcResult.getStrResult();
        if (getStrObisFound() != null)
        {
          strHlp += ETC_ResTexte.getStringMw("ETC_Frm1107DataLine.STR.ResultObisIntro") + getStrObisFound();
          etcResult.setStrResult(strHlp);
        }

        for(int n = 0; n < this.vDataSets.size(); n++)
        {
          ETC_Frm1107DataSet etcDataSet = (ETC_Frm1107DataSet)(this.vDataSets.elementAt(n));
          ETC_Result etcResHlp = etcDataSet.getEtcResult();

          etcResult.addTreeChild(etcResHlp);
          strHlp = etcResHlp.getStrResult();
          // Prefixes each set's text with its 1-based position at width 2, so n = 2 gives 3.
          strHlp = ETC_ResTexte.getStringMw("ETC_Frm1107DataLine.STR.ResultSetIntro") + EAO_String.toDezString(n+1, 2) + ": " + strHlp;
          etcResHlp.setStrResult(strHlp);

          int nErr = etcResHlp.getNResult();
          // A set with any code other than 2 adds a failure entry with that code, merged into the
          // line result through takeBadOne.
          if (2 != nErr)
          {
            etcResHlp = new ETC_Result();
            etcResHlp.setNResult(nErr);
            strHlp = ETC_ResTexte.getStringMw("ETC_Frm1107DataLine.STR.ValidateFail");
            if (getStrObisFound() != null)
              strHlp = strHlp + ETC_ResTexte.getStringMw("ETC_Frm1107DataLine.STR.ResultObisIntro") + getStrObisFound();
            etcResHlp.setStrResult(strHlp);
            ETC_Result.takeBadOne(etcResult, etcResHlp);
          }
        }
        super.setEtcResult(etcResult);
    }


    public static byte[] getBytNextDataLine(byte[] bytIn, int nOfs) throws Exception
    {
      byte[] bytDataLine = new byte[0];
      boolean bEndOfLine = false;

      if (bytIn == null) throw new NullPointerException();
      // The offset must lie inside the buffer, so an empty buffer always throws.
      if (nOfs < 0 || nOfs >= bytIn.length) throw new ArrayIndexOutOfBoundsException();

      int nActIndex   = nOfs;
      int nRawLength = bytIn.length;

      while(nActIndex < nRawLength && !bEndOfLine)
      {
        byte[] bytDataSet = ETC_Frm1107DataSet.getBytNextDataSet(bytIn, nActIndex);

        // Grows the result by one array copy per data set, keeping the sets contiguous and in
        // order.
        byte[] bytHlp = new byte[bytDataLine.length + bytDataSet.length];
        System.arraycopy(bytDataLine, 0, bytHlp, 0, bytDataLine.length);
        System.arraycopy(bytDataSet, 0, bytHlp, bytDataLine.length, bytDataSet.length);
        bytDataLine = bytHlp;

        nActIndex += bytDataSet.length;
        if (nActIndex < nRawLength)
          if (   (BYT_1107_CR == bytIn[nActIndex])  // CR
              || (BYT_1107_LF == bytIn[nActIndex])  // LF
              || (BYT_1107_EM == bytIn[nActIndex])  // EM = ! = <EOT>
             || (40 != bytIn[nActIndex]) // kein '(' beendet die Zeile
              || (BYT_1107_ETX == bytIn[nActIndex])  ) //ETX = <ETX>
          {
            bEndOfLine = true;
            // Interpretation von Sonderzeichen, die in einzelne Zeileninformationen gesplittet werden
            while(nActIndex < nRawLength &&
                   ( (BYT_1107_CR == bytIn[nActIndex]) // CR
                   ||(BYT_1107_LF == bytIn[nActIndex]) // LF
                   ||(BYT_1107_EM == bytIn[nActIndex]) ) // EM = ! = <EOT>
           )
            {
              // Bytes appended here count toward the returned length, so a caller that advances
              // its offset by that length skips them. ETX is not appended.
              bytHlp = new byte[bytDataLine.length + 1];
              System.arraycopy(bytDataLine, 0, bytHlp, 0, bytDataLine.length);
              bytHlp[bytDataLine.length] = bytIn[nActIndex++];
              bytDataLine = bytHlp;
            }
          }
      }
      return bytDataLine;
    }

    public static ETC_Frm1107DataLine getFrmDataLine(byte[] bytRaw, ETC_Frm1107DataLine etcFormat)
    {
      if (bytRaw == null || etcFormat == null) throw new NullPointerException();

      // Builds a new line from the format's copied lists and sets the raw bytes without validating
      // them.
      ETC_Frm1107DataLine etcFrmResult = new ETC_Frm1107DataLine(etcFormat);
      etcFrmResult.setBytRawData(bytRaw);

      return etcFrmResult;
    }

    public static ETC_Frm1107DataSet getFrmDataSet(int nIndex, Vector vFormatList)
    {
        ETC_Frm1107DataSet etcFrmResult = null;

        if (nIndex < 0) throw new ArrayIndexOutOfBoundsException();

        if ((vFormatList != null) && (nIndex < vFormatList.size()))
            etcFrmResult = (ETC_Frm1107DataSet)(vFormatList.elementAt(nIndex));

        if (etcFrmResult == null)
        {
          etcFrmResult = new ETC_Frm1107DataSet();
        }
        return etcFrmResult;
    }

    public String toStringDebug()
    {
        // Data set 0 is this line itself, so its address, value and unit appear again in the first
        // bracketed entry.
        String strResult = getStrObisFound() + " ( " + super.getStrValueFound() + " * " + super.getStrUnitFound() + " ) ";
        if (this.vDataSets != null){
        for(int n = 0; n < this.vDataSets.size(); n++)
        {
            ETC_Frm1107DataSet etcDataSet = (ETC_Frm1107DataSet)(this.vDataSets.elementAt(n));
            strResult +=  " [ " + etcDataSet.getStrObisFound() + " ] " + " ( " + etcDataSet.getStrValueFound() + " * " + etcDataSet.getStrUnitFound() + " ) ";
        }
        }
        return strResult;
    }
}
