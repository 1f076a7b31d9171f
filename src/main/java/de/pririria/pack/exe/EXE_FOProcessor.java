/*
 * Renders XSL-FO input into a document, PDF unless another MIME type is set, using Apache FOP. An
 * identity JAXP Transformer copies the FO source into the SAX handler of a Fop that writes into a
 * byte buffer. Only the byte-producing direction works, since convToVec always throws. The
 * FopFactory is created on first use and shared by all instances.
 */
package de.pririria.pack.exe;

import de.pririria.pack.eao.EAO_Abort;
import de.pririria.pack.eao.EAO_Exchange;
import de.pririria.pack.eao.EAO_ResTexte;
import de.pririria.pack.eao.EAO_String;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Vector;

import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.fop.apps.Fop;
import org.apache.fop.apps.FopFactory;
import org.apache.fop.apps.MimeConstants;


 
public class EXE_FOProcessor
	implements EAO_Exchange
{

	private static FopFactory fopFactory = null;


	private	String	strMimeConstant = MimeConstants.MIME_PDF;


	private	boolean		bAbort = false, bDone = false ;



	public String getStrMimeConstant()
	{
		return strMimeConstant;
	}


	public void setStrMimeConstant( String strNewMimeConstant )
	{
		// Null falls back to PDF, so the field never holds null.
		if(strNewMimeConstant == null)
			strNewMimeConstant = MimeConstants.MIME_PDF;
			
		strMimeConstant = strNewMimeConstant;
	}


	 	
	public Vector convToVec ( byte[] bytInput, EAO_Abort objToInform )
		throws Exception
	{
		throw new Exception( EXE_ResTexte.getStringMw("EXE_FOProcessor.STR.ErrConvNotImplemented"));
		
	}


	 
	public byte[] convToByt ( Vector vInput, EAO_Abort objToInform )
		throws Exception
	{
		byte[] bytResult = null;
		ByteArrayOutputStream bytOstream = null;
		ByteArrayInputStream bytIstream = null;
		Source isSrc = null;
		Exception eResult = null;
		
		try
		{
			bDone = false;
			bAbort = false;
			
			if(fopFactory == null)
				fopFactory = FopFactory.newInstance();
				
			bytOstream = new ByteArrayOutputStream();
			

			// first element as raw bytes
			try
			{
				// This fails, and the fallback below is used, when the vector is null or empty, or
				// when its first element is null or not a byte array.
				bytIstream = new ByteArrayInputStream((byte[])vInput.elementAt(0));
				isSrc = new StreamSource(bytIstream);
			}
			catch (Exception ee)
				{}
				

			// otherwise the whole vector as text lines
			try
			{
				if(isSrc == null)
				{
					bytIstream = new ByteArrayInputStream(EAO_String.toBytArray(vInput));
					isSrc = new StreamSource(bytIstream);
				}
			}
			catch (Exception ee)
			{}
				

			// Reached only when both input forms failed; this exception, like any other here, is
			// caught below and rethrown with the ErrConvToBytDetails prefix.
			if (isSrc == null)
				throw new Exception( EXE_ResTexte.getStringMw("EXE_FOProcessor.STR.ErrNoInput"));


			Fop fop = fopFactory.newFop(strMimeConstant, bytOstream);
	
	
			// A transformer without a stylesheet copies the source unchanged, so the input must
			// already be XSL-FO.
			Transformer foToPdfTrafo = TransformerFactory.newInstance().newTransformer();
	
	
			javax.xml.transform.Result pdfResult =
				new SAXResult(fop.getDefaultHandler());
	
			foToPdfTrafo.transform(isSrc, pdfResult);
		
		
			bytResult = bytOstream.toByteArray();
		}
		catch(Exception exep)
		{
			exep.printStackTrace();
			
			eResult = exep;
		}
		finally
		{
			// bDone is set on success and failure alike; setAbort returns it.
			bDone = true;
			if(bytOstream != null)
				bytOstream.close();
			if(bytIstream != null)
				bytIstream.close();
		}
		
		if(eResult != null)
			throw new Exception(EXE_ResTexte.getStringMw("EXE_FOProcessor.STR.ErrConvToBytDetails")+eResult.getMessage());
		
		return bytResult;
	}

	 
	public String getStrConvModeHelp()
	{
		return EAO_ResTexte.getStringMw("EXE_FOProcessor.STR.MsgConvModePDF");
	}

	 
	public String getStrConvModeName()
	{
		return EAO_ResTexte.getStringMw("EXE_FOProcessor.STR.MsgConvModePDF");
	}


	public int
	
	getNConvMode()
	{
		return -2113928185;
	}
	

	 
	public boolean isBIndeterminate()
	{
		return true;
	}
	

	 
	public boolean getAbort(Object objKtxt, long lPercentDone, String strJustDoing)
	{
		return false;
	}

	 
	public boolean setAbort(boolean bWait)
	{
		bAbort = true;

		return bDone;
	}

}
