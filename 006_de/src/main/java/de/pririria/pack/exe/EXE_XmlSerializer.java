/*
 * Converts an object to bytes and back by first turning it into an EXE_FieldContainer. That
 * container is then written with Java serialization or XMLEncoder, optionally wrapped in GZIP or a
 * single-entry ZIP. getObjFromStream does not need to know the format: it buffers the input, tries
 * each compression and encoding in turn, and rebuilds the object from the first container that
 * decodes. convToVec and convToByt are the byte-array entry points, and bDone tells setAbort
 * whether the last conversion finished.
 */
package de.pririria.pack.exe;

import de.pririria.pack.eao.EAO_Abort;
import de.pririria.pack.eao.EAO_Exchange;
import de.pririria.pack.eao.EAO_PluginSerializer;
import de.pririria.pack.eao.EAO_ResTexte;

import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FilterInputStream;
import java.io.InputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.Vector;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;


 
public class EXE_XmlSerializer
	implements EAO_PluginSerializer, EAO_Exchange
{

	/**
	 * Selects XMLEncoder/XMLDecoder instead of object streams; getObjFromStream switches it per
	 * attempt and restores it before returning or throwing.
	 */
	private boolean bUseXml     = false;

	private boolean bUseZipper  = true;
	private boolean bUseGnuZip  = true;
	/**
	 * Name of the single entry written in ZIP mode, read from the resource texts when the instance
	 * is created.
	 */
	private	String	strZipEntryName  = EXE_ResTexte.getStringMw("EXE_XmlSerializer.STR.ZipFileEntryName");


	private	boolean		bAbort = false, bDone = false ;


	 
	public void exportObj ( Object obj, OutputStream os )
		throws Exception
	{
		if (obj == null || os == null)
			throw new NullPointerException();


		// Both encoders are closed here, which also closes os, so nothing more can be written to
		// it after this call.
		if (bUseXml)
		{
			XMLEncoder xmlEncoder = new XMLEncoder(os);

			xmlEncoder.writeObject(obj);
			xmlEncoder.close();
		}
		else
		{
			ObjectOutputStream objEncoder = new ObjectOutputStream(os);
		
			objEncoder.writeObject(obj);
			objEncoder.close();
		}
	}

	 
	public Object importObj ( InputStream is )
		throws Exception
	{
		Object objResult = null;


		if (is == null)
			throw new NullPointerException();


		if (bUseXml)
		{
			XMLDecoder xmlDecoder = new XMLDecoder(is);

			objResult = xmlDecoder.readObject();
			xmlDecoder.close();
		}
		else
		{
			// The filter admits only classes matching the listed package patterns and rejects all
			// others through the final !*, so such a class makes readObject fail with
			// InvalidClassException.
			ObjectInputStream objDecoder = new ObjectInputStream(is);
			// nur Klassen aus Standard-Datenpaketen und dem eigenen Paketbaum zulassen
			objDecoder.setObjectInputFilter(ObjectInputFilter.Config.createFilter(
				"java.lang.*;java.util.*;java.math.*;java.sql.*;de.pririria.**;de.aldavel.**;!*"));

			objResult = objDecoder.readObject();
			objDecoder.close();
		}


		return objResult;
	}


	 
	/**
	 * Returns a wrapper whose close does nothing, so closing a GZIP or ZIP stream after an attempt
	 * leaves the buffered input open for reset and the next attempt.
	 */
	private static InputStream keepOpen(final InputStream is)
	{
		return new FilterInputStream(is)
		{
			public void close()
			{
			}
		};
	}

	public Object getObjFromStream (InputStream is)
		throws Exception
	{
		BufferedInputStream bufIs = null;
		// Entry value of the XML flag; each attempt sets bUseXml to its own mode and puts this
		// value back on success.
		boolean bXmlUsed = bUseXml;
		
		Object objResult = null;
		
		EXE_FieldContainer fc = null;
		
		GZIPInputStream gzis = null;
		ZipInputStream zis   = null;
		
		Throwable tGZIP=null, tZIP=null, tPur = null;

		String strHlp = null;
		

		if (is == null)
			throw new NullPointerException();


		try
		{
			
			bufIs = new BufferedInputStream(is);
			
			// Marks the start so that each later attempt can rewind with reset.
			bufIs.mark(0);

		
			fc     = null;
			
			// try GZIP, ZIP and uncompressed in turn, each as binary and (in XML mode only) as XML
			try
			{
				
				bUseXml    = false;
				
				gzis = new GZIPInputStream(keepOpen(bufIs));
				// A decoded object that is not an EXE_FieldContainer fails the cast and counts as
				// a failed attempt like a decode error, so the next format is tried.
				fc   = (EXE_FieldContainer)importObj(gzis);
				gzis.close(); gzis = null;
				// Closing the buffered stream also closes the caller's stream; bufIs is nulled so
				// the outer catch does not close it again.
				bufIs.close(); bufIs = null;

				bUseXml    = bXmlUsed;
			}
			catch(Throwable t)
			{
				tGZIP = t;
				if(gzis != null)
				{
					gzis.close();
					gzis = null;
				}
			}
			
			// The XML variants run only when the instance was in XML mode on entry, so in binary
			// mode at most three attempts are made: GZIP, ZIP, uncompressed.
			if(fc == null && bXmlUsed)
			{
				try
				{
				
					bUseXml    = true;
					
					bufIs.reset();
					
					gzis = new GZIPInputStream(keepOpen(bufIs));
					fc   = (EXE_FieldContainer)importObj(gzis);
					gzis.close(); gzis = null;
					bufIs.close(); bufIs = null;

					bUseXml    = bXmlUsed;
				}
				catch(Throwable t)
				{
					// A failure here replaces the binary GZIP error, so the final message holds
					// only the last failure of each compression kind.
					tGZIP = t;
					if(gzis != null)
					{
						gzis.close();
						gzis = null;
					}
				}
			}
			
			if (fc == null)
			{
				try
				{

					bUseXml    = false;
					bufIs.reset();

					zis  = new ZipInputStream(keepOpen(bufIs));
					// Positions the stream at the first entry; only that entry is decoded.
					zis.getNextEntry();
					fc = (EXE_FieldContainer)importObj(zis);
					zis.close(); zis = null;
					bufIs.close(); bufIs = null;

					bUseXml    = bXmlUsed;
				}
				catch(Throwable t)
				{
					tZIP = t;
					if(zis != null)
					{
						zis.close();
						zis = null;
					}
				}
			}
			
			if (fc == null && bXmlUsed)
			{

				try
				{
					bUseXml    = true;

					bufIs.reset();

					zis  = new ZipInputStream(keepOpen(bufIs));
					zis.getNextEntry();
					fc = (EXE_FieldContainer)importObj(zis);
					zis.close(); zis = null;
					bufIs.close(); bufIs = null;

					bUseXml    = bXmlUsed;
				}
				catch(Throwable t)
				{
					tZIP = t;
					if(zis != null)
					{
						zis.close();
						zis = null;
					}
				}
			}
			
			if (fc == null)
			{

				try
				{
					bUseXml    = false;

					bufIs.reset();

					fc = (EXE_FieldContainer)importObj(bufIs);

					bufIs.close(); bufIs = null;
					// Unlike the compressed paths, the uncompressed attempt also closes the
					// caller's stream explicitly after success.
					is.close();

					bUseXml = bXmlUsed;
				}
				catch(Throwable t)
				{
					tPur = t;
				}
			}
			
			if (fc == null && bXmlUsed)
			{
				
				try
				{
					bUseXml    = true;

					bufIs.reset();

					fc = (EXE_FieldContainer)importObj(bufIs);

					bufIs.close(); bufIs = null;
					is.close();

					bUseXml = bXmlUsed;
				}
				catch(Throwable t)
				{
					tPur = t;
				}
			}
			
		
			// Every attempt failed: the message appends the recorded error for each compression
			// kind that was tried.
			if (fc == null)
			{
				
				strHlp = EXE_ResTexte.getStringMw("EXE_XmlSerializer.STR.ErrFileReader");

				if(tGZIP != null)
					strHlp += EXE_ResTexte.getStringMw("EXE_XmlSerializer.STR.ErrReaderTryingGZIP")+ tGZIP;
				if(tZIP != null)
					strHlp += EXE_ResTexte.getStringMw("EXE_XmlSerializer.STR.ErrReaderTryingZIP")+ tZIP;
				if(tPur != null)
					strHlp += EXE_ResTexte.getStringMw("EXE_XmlSerializer.STR.ErrReaderTryingPUR")+ tPur;
					
				throw new Exception(strHlp);
			}


			try
			{
				// Turns the decoded container back into the original object; a failure is reported
				// with the ErrConvToObj text plus the exception message or, when that is empty,
				// its toString.
				objResult = new EXE_FieldContainer().createObjFromFields(fc);
			
				return objResult;
			}
			catch(Exception exep)
			{
				strHlp = EXE_ResTexte.getStringMw("EXE_XmlSerializer.STR.ErrConvToObj");
			
				if(exep.getMessage() != null && exep.getMessage().length() > 0)
				{
					strHlp += exep.getMessage();
				}
				else
				{
					strHlp += exep.toString();
				}
				
				throw new Exception(strHlp);
			}
		}
		catch(Throwable t)
		{
			// Also catches the exceptions thrown above, so every error leaves this method with the
			// ErrStreamToObj text in front of the inner message; open streams are closed and the
			// XML flag restored first.
			fc = null;
			bUseXml =  bXmlUsed;
			
			if(zis != null)
			{
				zis.close();
				zis = null;
			}
			
			if(gzis != null)
			{
				gzis.close();
				gzis = null;
			}
			
			if(bufIs != null)
			{
				bufIs.close();
				bufIs        = null;
			}
			
			System.gc();

			if(t.getMessage() != null && t.getMessage().length() > 0)
				throw new Exception(EXE_ResTexte.getStringMw("EXE_XmlSerializer.STR.ErrStreamToObj")
													+t.getMessage());
			else
				throw new Exception(EXE_ResTexte.getStringMw("EXE_XmlSerializer.STR.ErrStreamToObj")
													+t.toString());
		}
	}
	

	 
	public void setObjToStream(Object obj, OutputStream os)
		throws Exception
	{
		EXE_FieldContainer fc = null;
		GZIPOutputStream   gzos = null;
		ZipOutputStream    zos = null;

		if (os == null)
			throw new NullPointerException();


		try
		{
			// GZIP is used when both zip flags are set, a single ZIP entry named strZipEntryName
			// when only bUseZipper is set, and no compression otherwise; every branch closes os at
			// the end.
			if (bUseZipper)
			{
				if(bUseGnuZip)
				{
					gzos        = new GZIPOutputStream(os);

					// The cast requires obj to be Serializable; otherwise the ClassCastException
					// goes through the catch below like any other failure.
					fc = new EXE_FieldContainer().createFieldsFromObj((Serializable)obj);
					exportObj(fc,gzos);

					gzos.close();
				}
				else
				{
					zos = new ZipOutputStream(os);

					zos.putNextEntry(new ZipEntry(strZipEntryName));

					fc = new EXE_FieldContainer().createFieldsFromObj((Serializable)obj);
					exportObj(fc,zos);

					zos.close();
				}
			}
			else
			{
				fc = new EXE_FieldContainer().createFieldsFromObj((Serializable)obj);

				exportObj(fc,os);

				os.close();
			}
		}
		catch (Throwable t)
		{
			fc = null;

			if(zos != null)
			{
				zos.close();
				zos        = null;
			}
			
			if(gzos != null)
			{
				gzos.close();
				gzos        = null;
			}
			
			System.gc();

			if(t.getMessage() != null && t.getMessage().length() > 0)
				throw new Exception(EXE_ResTexte.getStringMw("EXE_XmlSerializer.STR.ErrObjToStream")
													+t.getMessage());
			else
				throw new Exception(EXE_ResTexte.getStringMw("EXE_XmlSerializer.STR.ErrObjToStream")
													+t.toString());
		}
	}


	 
	public boolean getBUseZipper()
	{
		return bUseZipper;
	}
	

	 
	public void setBUseZipper(boolean useZipper)
	{
		bUseZipper = useZipper;
	}


	 
	public String getStrZipEntryName()
	{
		return strZipEntryName;
	}
	

	 
	public void setStrZipEntryName(String strZipEntryName)
	{
		this.strZipEntryName = strZipEntryName;
	}


	 
	public Vector convToVec ( byte[] bytInput, EAO_Abort objToInform )
		throws Exception
	{
		Vector vResult = null;
		
		try
		{
			// Clears the completion flag so setAbort returns false while the conversion runs; it
			// is set again on both success and failure.
			bDone = false;
			bAbort = false;
			
			ByteArrayInputStream bytIstream = new ByteArrayInputStream(bytInput);

			// The decoded object must be a Vector; any other type fails the cast and is reported
			// with the ErrConvToVecDetails text.
			vResult = (Vector)getObjFromStream(bytIstream);

			bDone = true;
			return vResult;
		}
		catch(Exception exep)
		{
			bDone = true;
			
			if(exep.getMessage() != null)
			{
				throw new Exception( EXE_ResTexte.getStringMw("EXE_XmlSerializer.STR.ErrConvToVecDetails")
															+exep.getMessage());
			}
			else
			{
				exep.printStackTrace();
				
				throw new Exception( EXE_ResTexte.getStringMw("EXE_XmlSerializer.STR.ErrConvToVecDetails")
															+exep.toString());
			}
		}
	}

	 	
	public byte[] convToByt ( Vector vInput, EAO_Abort objToInform )
		throws Exception
	{
		byte[] bytResult = null;
		
		try
		{
			bDone = false;
			bAbort = false;
			
			ByteArrayOutputStream bytOstream = new ByteArrayOutputStream();
	
			// setObjToStream closes the byte stream, which has no effect on a
			// ByteArrayOutputStream, so its bytes can still be read afterwards.
			setObjToStream(vInput, bytOstream);
			
			bytResult = bytOstream.toByteArray();
			
			bDone = true;
			return bytResult;
		}
		catch(Exception exep)
		{
			bDone = true;
			
			if(exep.getMessage() != null)
			{
				throw new Exception( EXE_ResTexte.getStringMw("EXE_XmlSerializer.STR.ErrConvToBytDetails")
															+exep.getMessage());
			}
			else
			{
				exep.printStackTrace();
				
				throw new Exception( EXE_ResTexte.getStringMw("EXE_XmlSerializer.STR.ErrConvToBytDetails")
															+exep.toString());
			}
		}
	}

	 
	/**
	 * The help text, the name and the mode code below all depend only on bUseZipper.
	 */
	public String getStrConvModeHelp()
	{
		if(bUseZipper)
			return EAO_ResTexte.getStringMw("EXE_XmlSerializer.STR.MsgConvModeHelp_ZIP");
		
		return EAO_ResTexte.getStringMw("EXE_XmlSerializer.STR.MsgConvModeHelp");
	}

	 
	public String getStrConvModeName()
	{
		if(bUseZipper)
			return EAO_ResTexte.getStringMw("EXE_XmlSerializer.STR.MsgConvModeName_ZIP");
			
		return EAO_ResTexte.getStringMw("EXE_XmlSerializer.STR.MsgConvModeName");
	}


	/**
	 * Returns one of two fixed codes, telling zipped from unzipped output apart.
	 */
	public int getNConvMode()
	{
		if(bUseZipper)
			return -2113928190;

		return -2113928191;
	}


	 
	public boolean isBIndeterminate()
	{
		return true;
	}
	

	 
	public boolean getAbort(Object objKtxt, long lPercentDone, String strJustDoing)
	{
		return false;
	}

	 
	/**
	 * Sets the abort flag and returns whether the last conversion has finished, which is false
	 * while one is running.
	 */
	public boolean setAbort(boolean bWait)
	{
		bAbort = true;

		return bDone;
	}

}
