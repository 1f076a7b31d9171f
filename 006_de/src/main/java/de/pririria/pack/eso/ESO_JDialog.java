package de.pririria.pack.eso;

import java.awt.Component;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/**
 * Base "JDialog"<br>
 *
 */

public abstract class ESO_JDialog extends JDialog implements ESO_Ui_Globals, ESO_Finals{

//	static Attributes (DBG/Color/...)
	/*
	 * Size arguments for showAndLocate(int, int)
	 */
	public static final int	N_USE_OPT_SIZE = 0;
	/**
	 * Any non-positive size other than N_USE_OPT_SIZE acts like N_USE_MAX_SIZE.
	 */
	public static final int	N_USE_MAX_SIZE = -1;


//	external Attributes
	/**
	 * *P*arent-*C*omponent; neccessary to locate the dialog relative to the parent...
	 */
	protected Component	compParent = null;


//	internal Attributes
	/**
	 * Caching ass. with invokeLater():
	 */
	private boolean	bShowAndLocateLaterCalled = false;

	/**
	 * Poll interval in milliseconds for disposeLater's wait.
	 */
	private static final long L_SLEEP = 500L;


//	object-References
//		void

//	static initialization
//		void



//	constructors
	/**
	 * Base "JDialog"<br>
	 *
	 */

	public ESO_JDialog(){
		ESO_Ui_Controller.addEsoUiObj(this);
	}//eof ESO_JDialog


	/**
	 * Base "JDialog"<br>
	 *
	 *
	 * @param dlgParent Parameter formatted as <JDialog>
	 *
	 */

	public ESO_JDialog(JDialog dlgParent){
		super(dlgParent);
		compParent = dlgParent;
		ESO_Ui_Controller.addEsoUiObj(this);
	}//eof ESO_JDialog



	/**
	 * Base "JDialog"<br>
	 *
	 *
	 * @param frParent Parameter formatted as <Frame>
	 *
	 */

	public ESO_JDialog(Frame frParent){
		super(frParent);
		compParent = frParent;
		ESO_Ui_Controller.addEsoUiObj(this);
	}//eof ESO_JDialog





//	methods
	protected void finalize() throws Throwable{

		ESO_Ui_Controller.removeEsoUiObj(this);

		super.finalize();
	}//eof finalize




	public synchronized void disposeLater(){

		final ESO_JDialog	dlgToShow = this;

		// The wait for isShowing() happens only if showAndLocateLater ran before. Clearing the flag
		// here keeps later disposeLater calls from waiting.
		final boolean	bDeferred = bShowAndLocateLaterCalled;
		bShowAndLocateLaterCalled = false;

		SwingUtilities.invokeLater(new Runnable(){
			public void run(){

				// This loop sleeps on the event dispatch thread in 500 ms steps until the dialog
				// reports showing or its deferred show has run.
				while(bDeferred && bShowAndLocateLaterCalled && !dlgToShow.isShowing()){
					try{
						Thread.sleep(L_SLEEP);
					}catch(Exception e){
					}
				}
				dlgToShow.dispose();

			}
		});

	}//eof disposeLater



	public synchronized void showAndLocateLater(){
		final ESO_JDialog	dlgToShow = this;
		bShowAndLocateLaterCalled = true;
		SwingUtilities.invokeLater(new Runnable(){
			public void run(){
				dlgToShow.showAndLocate();
			}
		});
	}//eof showAndLocateLater



	public void showAndLocate(){
		bShowAndLocateLaterCalled = false;
		// With a null parent (default constructor), Swing centres the dialog on the screen.
		setLocationRelativeTo(compParent);
		if(isModal()){
			/*
			 * While modal, the dialog shared the i-parents...
			 */
			Component cpHlp = ESO_Ui_Controller.getCParent();
			// A modal show() blocks until the dialog closes. So ESO_Ui_Controller's CParent is
			// this dialog the whole time, and the previous value is restored afterwards.
			ESO_Ui_Controller.setCParent(this);
			super.show();
			ESO_Ui_Controller.setCParent(cpHlp);
		}else{
			super.show();
		}
	}//eof showAndLocate



	public void showAndLocate(int nWidth,
							 int nHeight){

		// Once either size is non-positive, both are recomputed from the maximum window bounds. 0
		// gives a third of the width or a fifth of the height. Any other value, including a
		// positive one on the other axis, gives the full bound. Example: bounds 1920x1040 with (0,
		// 0) gives 640x208.
		if(nWidth<=0 || nHeight<=0){
			if(nWidth == N_USE_OPT_SIZE){
				nWidth = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds().width;
				nWidth /= 3;
			}else{
				nWidth = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds().width;
			}
			if(nHeight == N_USE_OPT_SIZE){
				nHeight = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds().height;
				nHeight /= 5;
			}else{
				nHeight = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds().height;
			}//endif
		}//endif

		setSize(nWidth, nHeight);

		showAndLocate();

	}//eof showAndLocate






}//eoc ESO_JDialog
