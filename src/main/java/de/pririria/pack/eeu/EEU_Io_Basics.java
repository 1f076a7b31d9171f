package de.pririria.pack.eeu;

import de.pririria.pack.eao.EAO_Abort;
import de.pririria.pack.eao.EAO_ByteArray;
import de.pririria.pack.eco.ECO_PropEhzSml;
import de.pririria.pack.est.EST_Io_Driver;
import de.pririria.pack.est.EST_SmlTools;

import java.util.Vector;

/**
 * Basics of link hardware interfaces for application tools.  
 * <p> 
 * Extends <i>de.pririria.pack.est.EST_Io_Driver</i> by sending and receiving
 * SML frames, returning their user data.</p>
 *
 */
public class EEU_Io_Basics extends EST_Io_Driver {

	// extra member variables
	private ECO_PropEhzSml ecoPropEhzSml = null;

	
	/**
	 * constructor without extra features and without requirement for further parameters (commonly used callback).
	 * <br>Relation EEU_Io_Basics to its self.
	 */
	public EEU_Io_Basics(){
		super();
		// The inherited I/O reference points back at this object.
		eaoBytArrIO = this;  // relation EEU_Io_Basics to its self
	}

	
	/**
	 * Constructor without requirement for further parameters (only used callback object for abort request info).
	 * 
	 * @param eaoAbort_
	 */
	public EEU_Io_Basics(
			EAO_Abort eaoAbort_
	){
		super();
		eaoBytArrIO = this;  // reference to its self
		
		eaoCbAbort = eaoAbort_;
	}

	
	/**
	 * getting internal link I/O properties for SML-driver based communication task
	 * 
	 * @return  internal link I/O properties for SML-driver based communication task
	 */
	public ECO_PropEhzSml getIoPropsEhzSml() {
		return ecoPropEhzSml;
	}

	/**
	 * setting of internal link I/O properties for SML-driver based communication task 
	 * 
	 * @param newPropEhzSml I/O port properties.  Notes: 
	 * newPropEhzSml must not be null, otherwise NullPointerException is thrown  
	 * @throws Exception 
	 */
	public void setIoPropsEhzSml(ECO_PropEhzSml newPropEhzSml) throws Exception{
		// Failing here keeps a missing properties object from surfacing later, when sendAndRecvEDL
		// reads nReqWindow.
		if(null == newPropEhzSml){
			throw (new NullPointerException());
		}
		this.ecoPropEhzSml = newPropEhzSml;
	}
	

	/**  
	 * sending bytToSend, receiving their responses.
	 * The responses are returned as  <br>Vector containing merely USER data of SML-frame, 
	 * which means w/o transport-layer (TL)! 
	 *  
	 * @param bAbort abort!
	 * @param bytToSend send this bytes, if bytToSend set void, use nMaxToRecv>0 instead
	 * @param bSendOnly true: send only; false: send, wait for response(s)
	 * @param nMaxToRecv maximum number of responses requested
	 * @param bKeepLink true: keep connection
	 * @return Vector containing merely USER data of SML-frames (means w/o transport-layer)
	 * or null if there is nothing to send or to receive
	 * @throws Exception 
	 */
	@SuppressWarnings("unchecked")
	public Vector sendAndRecvEDL(boolean [] bAbort, byte [] bytToSend, boolean bSendOnly, int nMaxToRecv, boolean bKeepLink)
		throws Exception
	{
		Vector vResult = null;
		
		// Every early return still closes the link, or keeps it if bKeepLink is set.
		if(		null == bytToSend && bSendOnly
				){
			super.closeLink(bKeepLink);
			return null;   // SEND only, but nothing to send
		}
		if(		null == bytToSend
				&& 0 >= nMaxToRecv
				){
			super.closeLink(bKeepLink);
			return null;   // RECV only, but no number via nMaxToRecv(!)
		}
		
		EAO_ByteArray eaoBaToSend;
		if(null != bytToSend){
			// compose TL by means of user data
			bytToSend = EST_SmlTools.createTLFromLoad(bytToSend);

			eaoBaToSend = new EAO_ByteArray(bytToSend);
		} else {
			eaoBaToSend = null;
		}
		
		// The result vector exists only for nMaxToRecv > 0. Otherwise null is returned even when
		// frames arrive.
		if(0 < nMaxToRecv){
			vResult = new Vector();
		}
		
		// A missing or empty abort flag becomes a local false, so only a caller's array can stop
		// the receive loop.
		boolean bLocalAbort = false;
		if(		null == bAbort
				|| 0 >= bAbort.length
				){
			bAbort = new boolean[1];
			bAbort[0] = false;
			bLocalAbort = true;
		}

		// receive until end of pending data
		super.recvUntilEnd(this, getLToutInterChr());

		// Note: USER data shall be stripped out dropping TL from smartmeter response
		EAO_ByteArray eaoBaRecvd = super.sendAndRecv(null, false, this, true);
		
		byte [] bytRecvd;
		if(null != eaoBaRecvd){
			// fetch TL, strip out user data from response
			bytRecvd = eaoBaRecvd.getBytPayload();
			
			int nBegIndex = eaoBaRecvd.getNBegIndex();
			int nEndIndex = eaoBaRecvd.getNEndIndex();

			// anyway: stripped out TL of response
			if(	nBegIndex >= 0 && nBegIndex < nEndIndex){
				byte [] bytHlp = bytRecvd;
				// The length is end minus begin plus the fixed frame-end size. Begin 8 and end 40
				// copy 32 bytes plus that size. With invalid indices the whole payload is kept.
				bytRecvd = new byte [nEndIndex - nBegIndex + EST_SmlTools.getFixSizeOfSmlFrameEnd()];
				System.arraycopy(bytHlp, nBegIndex, bytRecvd, 0, bytRecvd.length);
			}
		} else
			bytRecvd = null;
		
		if(null != bytRecvd) --nMaxToRecv;
		
		// anyway, keep at least the FIRST received SML frame to return at top!
		if(		null != vResult
				&& null != bytRecvd ){
			//add response to Vector
			vResult.add(bytRecvd);
		}

		// With a request, exactly one response is read after sending. Any remaining nMaxToRecv is
		// ignored.
		if(null != eaoBaToSend){ // special case: send request and take a single response

			// wait for the request window before sending
			Thread.sleep(ecoPropEhzSml.nReqWindow);
			eaoBaRecvd = super.sendAndRecv(eaoBaToSend, false, this, true);
			
			bytRecvd = null;
			if(null != eaoBaRecvd){
				// fetch TL, strip out user data from response
				bytRecvd = eaoBaRecvd.getBytPayload();
				
				int nBegIndex = eaoBaRecvd.getNBegIndex();
				int nEndIndex = eaoBaRecvd.getNEndIndex();
	
				// anyway: stripped out TL of response
				if(	nBegIndex >= 0 && nBegIndex < nEndIndex){
					byte [] bytHlp = bytRecvd;
					bytRecvd = new byte [nEndIndex - nBegIndex + EST_SmlTools.getFixSizeOfSmlFrameEnd()];
					System.arraycopy(bytHlp, nBegIndex, bytRecvd, 0, bytRecvd.length);
				}
			}
			
			if(null != bytRecvd) --nMaxToRecv;

			if(		null != vResult
					&& null != bytRecvd ){
				//add response to Vector
				vResult.add(bytRecvd);
			}
			// close link unless it shall be kept
			super.closeLink(bKeepLink);
			return vResult;
		}
		
		// receive further responses until enough received or aborted
		while( nMaxToRecv > 0
				&& !bAbort[0]
				){
			eaoBaRecvd = super.sendAndRecv(null, false, this, true);

			bytRecvd = null;
			if(null != eaoBaRecvd){
				// fetch TL, strip out user data from response
				bytRecvd = eaoBaRecvd.getBytPayload();

				int nBegIndex = eaoBaRecvd.getNBegIndex();
				int nEndIndex = eaoBaRecvd.getNEndIndex();

				// anyway: stripped out TL of response
				if(	nBegIndex >= 0 && nBegIndex < nEndIndex){
					byte [] bytHlp = bytRecvd;
					bytRecvd = new byte [nEndIndex - nBegIndex + EST_SmlTools.getFixSizeOfSmlFrameEnd()];
					System.arraycopy(bytHlp, nBegIndex, bytRecvd, 0, bytRecvd.length);
				}
			}
			
			if(null != bytRecvd) --nMaxToRecv;
			else if(bLocalAbort) break;   // no caller abort flag: stop when nothing more arrives

			if(		null != vResult
					&& null != bytRecvd ){
				//add response to Vector
				vResult.add(bytRecvd);
			}
		}

		// close link unless it shall be kept
		super.closeLink(bKeepLink);

		return vResult;
	}

	
}
