package de.pririria.pack.eso;

import de.pririria.pack.eao.EAO_Tree;

import java.util.Vector;

import javax.swing.SwingUtilities;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * ESO_TreeModel is a JTree-compatible ESO-Wrapper around an EAO_Tree object
 * for display in a 'professional' ESO_Tree.
 * In der aktuellen Ausfuehrung nur fuer kleine Baeume geeignet,
 * da die gesamte Structur vollstaendig geladen werden muss.
 */
public class ESO_TreeModel implements	ESO_Finals,	
																			TreeModel	{

/**
 * Same object as this, passed as the changed value in setObjPayload.
 */
private ESO_TreeModel thisObj = this;

// Beziehungen
private ESO_TreeModel esoTreeParent = null;
/**
 * null marks a leaf, while an empty Vector marks a node without children. Appending a child
 * creates the Vector.
 */
private Vector vChildren = null;
private long lUniqueId = ESO_TreeModel.getLNextUniqueId();

// Payload
private Object objPayload = null;

// Markierungen und Darstellungsbeeinflussung
private static long lNextUniqueId = 1;

// Darstellung
private String strName = null;

// Listener
private Vector vTmListener = new Vector();

/**
 * Number of listener notifications queued with invokeLater that have not run yet. It is raised on
 * the calling thread and lowered in the event dispatch thread.
 */
private int nInternalWaitingTasks = 0;

//*************************************************************************
/**
 * Gruendet ein neues ESO_TreeModel-Objekt.
 */
public ESO_TreeModel() {
	
}

//*************************************************************************
/**
 * Gruendet ein neues ESO_TreeModel-Objekt mit einem EAO_Tree als Payload.<br><br>
 *
 * ACHTUNG:<br>
 * Es wird hier der gesamte Baum unmittelbar aufgebaut!<br>
 * Daher nur fuer kleine bis mittlere Baeume geeignet.<br><br>
 *
 * CAVEAT: A large tree should be build from an intermediate helper instance
 * constructed by a background task. After completion, this should be assigned
 * to the target JTree.
 * But only as its final action, because otherwise
 * frequent fireTreeStructureChanged() may kill the gui-performance and
 * interfer the tasks of the user.
 */
public ESO_TreeModel( EAO_Tree eaoTree ) {
	// A null tree leaves an empty leaf without payload.
	if ( eaoTree == null )
		return;
	
	this.setObjPayload(eaoTree);
	// A subtree with a null child list stays a leaf. With an empty list the loop below does not
	// run, so it also stays a leaf.
	if ( eaoTree.getTreeChildren() == null )
		return;
	
	Vector vHlp = eaoTree.getTreeChildren();
	for ( int n = 0; n < vHlp.size(); n++ ) {
		
		// Recursion builds the full subtree now. Each node's setObjPayload queues a change
		// notification, so a large tree fills the event queue.
		ESO_TreeModel esoTm = new ESO_TreeModel( (EAO_Tree) vHlp.elementAt(n) );
		esoTm.setEsoTreeParent(this);
		// insOrRepChild makes this node the new child's parent and appends it to vChildren.
		this.addChild( this, esoTm );
	}
}

//*************************************************************************
/**
 * Gibt zurueck, ob das Objekt ein Wurzelnode darstellt.
 */
public boolean isRoot() {
	if ( this.esoTreeParent == null )
		return true;
	return false;
}

//*************************************************************************
/**
 * Gibt zurueck, ob das Objekt ein Knoten (also kein Blatt) ist.
 */
public boolean isNode() {
	// A node with an empty children Vector still counts as a node, not a leaf.
	if ( this.vChildren != null )
		return true;
	return false;
}

//*************************************************************************
/**
 * Gibt zurueck, ob das Objekt ein Blatt (also kein Knoten) ist.
 */
public boolean isLeaf() {
	return !this.isNode();
}

//*************************************************************************
/**
 * Gibt zurueck, ob keine internen Benachrichtigungen mehr ausstehen.
 */
public synchronized boolean isReady() {
	// Becomes true once every notification queued by this node has been delivered.
	if ( this.nInternalWaitingTasks == 0 )
		return true;
	return false;
}

/**
 * Aendert den Zaehler der ausstehenden Benachrichtigungen um nDelta.
 */
private synchronized void addWaitingTasks( int nDelta ) {
	this.nInternalWaitingTasks += nDelta;
}

//*************************************************************************
/**
 * Gibt das ESO_TreeModel des Parent-Knotens zurueck.
 */
public ESO_TreeModel getEsoTreeParent() {
	return this.esoTreeParent;
}
/**
 * Set das ESO_TreeModel des Parent-Knotens.
 */
public void setEsoTreeParent( ESO_TreeModel esoTreeParent ) {
	this.esoTreeParent = esoTreeParent;
}

//*************************************************************************
/**
 * Gibt einen Vector mit den Children-ESO_TreeModel-Objekten zurueck.<br><br>
 * Notgedrungener Missbrauch des Vectors: Wird null zurueckgegeben, dann ist das Objekt
 * ein Blatt, andernfalls ein Node (auch wenn der vVector leer ist).
 */
public Vector getVChildren() {
	return this.vChildren;
}
public void setVChildren( Vector children ) {
	this.vChildren = children;
	// Queues a structure-changed event. Passing null turns this node into a leaf.
	this.fireTreeStructureChanged(this);
}

//*************************************************************************
/**
 * Gibt einen expandierten Vector mit den Children-ESO_TreeModel-Objekten zurueck.<br><br>
 * Die Child-Nodes und deren Parent-Nodes sind also nicht mehr differenzierbar.<br><br>
 * Es handelt sich um einen separaten Vector. Das Hinzufuegen von ESO_TreeModel-Objekten
 * mittels add(...) ergibt daher kein Update im Baum.
 */
public synchronized Vector getVChildrenExpanded() {
	Vector vResult = null;
	
	if ( this.vChildren == null )
		return vResult;
	
	vResult = new Vector();
	for( int n = 0; n < this.vChildren.size(); n++ ) {
		
		ESO_TreeModel esoTm = (ESO_TreeModel) this.vChildren.elementAt(n);
		vResult.add( esoTm );
		if ( esoTm.getVChildren() == null )
			continue;
		
		// Depth-first pre-order, where each child is followed by its whole subtree. For example,
		// children A (with A1, A2) and B give A, A1, A2, B.
		vResult.addAll( esoTm.getVChildrenExpanded() );
	}
	return vResult;
}

//*************************************************************************
/**
 * Gibt den Payload-Inhalt des ESO_TreeModel-Objekts zurueck.
 */
public Object getObjPayload() {
	return this.objPayload;
}
/**
 * Set den Payload-Inhalt des ESO_TreeModel-Objekts.
 */
public void setObjPayload( Object objPayload ) {
	this.objPayload = objPayload;
	
	try {
		// Payloads that are not ESO_PropsMeta, and null, end in the catch. The name then stays as
		// before and no notification is queued.
		ESO_PropsMeta ePm = (ESO_PropsMeta) objPayload;
		this.strName = ePm.getPropsName();
		// Queues a nodes-changed event to the root's listeners.
		this.valueForPathChanged( this.getTreePath(), thisObj );
	}
	catch ( Exception e ) {
	}
}

//*************************************************************************
/**
 * Gibt die UniqueId des ESO_TreeModel-Objekts zurueck.
 */
public long getLUniqueId() {
	return this.lUniqueId;
}

//*************************************************************************
/**
 * Gibt statisch die naechste bei Instantiierung eines neuen 'ESO_TreeModel-Objekts' freie UniqueId zurueck
 * und inkrementiert NextUniqueId.
 */
public static synchronized long getLNextUniqueId() {
	// Post-increment, so the first call returns 1 and the next 2.
	return ESO_TreeModel.lNextUniqueId++;
}

//*************************************************************************
/**
 * Gibt den TreePath des ESO_TreeModel-Objekts zurueck.
 */
public synchronized TreePath getTreePath() {
	
	// Collects this node up to the root, then reverses, so the path starts at the root. For
	// example, root R, child C and grandchild G give [R, C, G].
	Vector vHlp = new Vector();
	ESO_TreeModel esoTm = null;
	
	esoTm = this;
	do {
		vHlp.add( esoTm );
		esoTm = esoTm.getEsoTreeParent();
	} while ( esoTm != null );
	
	Object[] objHlp = new Object[vHlp.size()];
	for ( int n = 0; n < vHlp.size(); n++ )
		objHlp[n] = vHlp.elementAt( vHlp.size()-1-n );
	
	return new TreePath(objHlp);
}

//*************************************************************************
/**
 * Gibt alle am ESO_TreeModel-Objekt registrierten TreeModelListener zurueck.
 */
public Vector getVTmListener() {
	return this.vTmListener;
}

//*************************************************************************
/**
 * Gibt den fuer den Baum relevanten Namen des ESO_TreeModel-Objekts zurueck.
 * @see super.toString();
 */
public String toString() {
	
	if ( this.strName != null )
		return this.strName;
	return super.toString();
}

//*************************************************************************
/**
 * ES WIRD FireTreeNodesInserted(...) ERZEUGT UND DAS
 * evtl. notwendige InsertItem(...) ist unter Bezug hierauf
 * unbedingt aufrufen (Achtung: Kann ueh auf anderer Ebene als newChild
 * vorgesehen worden sein, deshalb dieses Item ermitteln lassen!).
 */
public synchronized void addChild(	Object objGenerating,
																		ESO_TreeModel newChild )
{
	this.insertChild( objGenerating, newChild, null );
}

//*************************************************************************
/**
 * ES WIRD FireTreeNodesInserted(...) ERZEUGT UND DAS
 * evtl. notwendige InsertItem(...) ist unter Bezug hierauf
 * unbedingt aufrufen (Achtung: Kann ueh auf anderer Ebene als newChild
 * vorgesehen worden sein, deshalb dieses Item ermitteln lassen!).<br>
 * Es wird ein neues ESO_TreeModel-Objekt gegruendet, mit objPayload als Payload bestueckt,
 * unter dem ESO_TreeModel-Objekt als Child eingebunden und als Funktionswert zurueckgegeben.
 */
public ESO_TreeModel addChild( Object objGenerating,
																Object objPayload ) {

	ESO_TreeModel esoNewChild = new ESO_TreeModel();
	esoNewChild.setObjPayload(objPayload);
	this.addChild( objGenerating, esoNewChild );
	return esoNewChild;
}

//*************************************************************************
/**
 * ES WIRD FireTreeNodesInserted(...) ERZEUGT UND DAS
 * evtl. notwendige InsertItem(...) ist unter Bezug hierauf
 * unbedingt aufrufen (Achtung: Kann ueh auf anderer Ebene als newChild
 * vorgesehen worden sein, deshalb dieses Item ermitteln lassen!)
 */
public void insertChild(	Object objGenerating,
																										ESO_TreeModel newChild,
																										TreePath tPinsertPos )
{
	this.insOrRepChild( objGenerating, null, newChild, tPinsertPos );
}

//*************************************************************************
/**
 * ES WIRD FireTreeNodesInserted(...) ERZEUGT UND DAS
 * evtl. notwendige InsertItem(...) ist unter Bezug hierauf
 * unbedingt aufrufen (Achtung: Kann ueh auf anderer Ebene als newChild
 * vorgesehen worden sein, deshalb dieses Item ermitteln lassen!).<br>
 * Es wird ein neues ESO_TreeModel-Objekt gegruendet, mit objPayload als Payload bestueckt,
 * unter dem ESO_TreeModel-Objekt als Child eingebunden und als Funktionswert zurueckgegeben.
 */
public ESO_TreeModel insertChild(	Object objGenerating,
																													Object objChild,
																													TreePath tPinsertPos )
{
	ESO_TreeModel esoNewChild = new ESO_TreeModel();
	esoNewChild.setObjPayload(objChild);
	this.insertChild( objGenerating, esoNewChild, tPinsertPos );
	return esoNewChild;
}

//*************************************************************************
/**
 * ES WIRD FireTreeNodesRemoved(...) ERZEUGT UND DAS
 * evtl. notwendige RemoveItem(...) ist unter Bezug hierauf
 * unbedingt aufrufen.
 */
public void removeChild(	Object objGenerating,
																										ESO_TreeModel oldChild )
{
	// All events go to the listeners registered at the root. Listeners added to inner nodes are
	// never informed.
	Vector vTmLroot = ( (ESO_TreeModel)( this.getRoot() ) ).getVTmListener();
	// This node must have a children Vector, because on a leaf this line throws. An object that is
	// not a child is ignored.
	int nN = this.vChildren.indexOf(oldChild);
	if ( nN < 0 )
		return;
	
	this.vChildren.remove(oldChild);
	
	// On the event dispatch thread, listeners get a removal event with only the root path,
	// followed by a queued structure change at the root. Otherwise one queued event carries this
	// node's path, the old index and the removed child.
	if ( SwingUtilities.isEventDispatchThread() ) {
		
		for ( int n = 0; n < vTmLroot.size(); n++ ) {
			
			try {
				TreeModelListener tmL = (TreeModelListener) vTmLroot.elementAt(n);
				tmL.treeNodesRemoved( new TreeModelEvent(	objGenerating,
																									( (ESO_TreeModel)( this.getRoot() ) ).getTreePath() ) );
			}
			catch ( Exception e ) {
				e.printStackTrace();
			}
		}
		( (ESO_TreeModel)( this.getRoot() ) ).fireTreeStructureChanged(this);
	}
	else { // ausserhalb des Event-Dispatch-Threads: Listener spaeter im EDT benachrichtigen
		
		this.addWaitingTasks(1);
		
		final Vector finVecTmL = vTmLroot;
		final Object finObjGen = objGenerating;
		final ESO_TreeModel finOldChild = oldChild;
		// The index was taken before removal, so the event names the child's former position.
		final int finNn = nN;
		
		SwingUtilities.invokeLater( new Runnable()	{
			public void run()	{
				remove();
				
				ESO_TreeModel.this.addWaitingTasks(-1);
			}
			
				private synchronized void remove()	{
					for ( int nn = 0; nn < finVecTmL.size(); nn++ ) {
						
						try {
							TreeModelListener tML = (TreeModelListener) finVecTmL.elementAt(nn);
							
							tML.treeNodesRemoved( new TreeModelEvent(	finObjGen,
																												ESO_TreeModel.this.getTreePath(),
																												new int[]		{ finNn },
																												new Object[]	{ finOldChild }										 ) );
						}
						catch ( Exception e ) {
							e.printStackTrace();
						}
					}
				}
		} );
	}
}

//*************************************************************************
/**
 * ES WIRD FireTreeNodesRemoved(...) ERZEUGT UND DAS
 * evtl. notwendige RemoveItem(...) ist unter Bezug hierauf
 * unbedingt aufrufen.
 */
public void removeAllChildren( Object objGenerating ) {
	
	if ( this.vChildren == null )
		return;
	
	// Runs backwards because removeChild shrinks the Vector. A forward loop would skip every
	// second child.
	for ( int n = this.vChildren.size() - 1; n >= 0 ; n-- ) {
		
		this.removeChild( objGenerating, (ESO_TreeModel) this.vChildren.elementAt(n) );
	}
}

//*************************************************************************
/**
 * ES WIRD FireTreeNodesRemoved(...) ERZEUGT UND DAS
 * evtl. notwendige RemoveItem(...) ist unter Bezug hierauf
 * unbedingt aufrufen.
 */
public void removeChildAt(	Object objGenerating,
																											TreePath tPdeletePos )
{
	// Only a direct child of this node is removed. Any other last path component is ignored.
	this.removeChild( objGenerating, (ESO_TreeModel) tPdeletePos.getLastPathComponent() );
}

//*************************************************************************
/**
 * ES WIRD FireTreeStructureChanged(...) ERZEUGT UND DAS
 * evtl. notwendige ReplaceItem(...) ist unter Bezug hierauf
 * unbedingt aufrufen. Ersetzt oldChild durch newChild.
 * @return TreePath des ersetzten bzw. neu eingefuegten Items. 
 */
public TreePath replaceChild(	Object objGenerating,
																								ESO_TreeModel eTmChildToDelete,
																								ESO_TreeModel eTmChildToInsert )
{
	return this.insOrRepChild( objGenerating, eTmChildToDelete, eTmChildToInsert, null );
}

//*************************************************************************
public void fireTreeStructureChanged( Object objGenerating ) {

	// The path is computed when the Runnable runs, so it reflects the tree at delivery time, not
	// at call time.
	final Vector vTmLroot = ( (ESO_TreeModel)( this.getRoot() ) ).getVTmListener();
	
	// Raised before queuing and lowered after delivery, so isReady stays false until then.
	this.addWaitingTasks(1);
	
	final Vector finVecTmL = vTmLroot;
	final Object finObjGen = objGenerating;

	SwingUtilities.invokeLater( new Runnable()	{
		public void run()	{
			inform();
			
			ESO_TreeModel.this.addWaitingTasks(-1);
		}
		private synchronized void inform()	{
			for ( int n = 0; n < finVecTmL.size(); n++ ) {
				
				try {
					TreeModelListener tmL = (TreeModelListener) finVecTmL.elementAt(n);
					tmL.treeStructureChanged( new TreeModelEvent(	finObjGen,
																													ESO_TreeModel.this.getTreePath() ) );
				}
				catch ( Exception e ) {
					e.printStackTrace();
				}
			}
		}
	} );
}

//*************************************************************************
/**
 * Feuert den existierenden Knoten als geaendert an die Listener.
 */
public void fireTreeNodesChanged( Object objGenerating ) {

	final Vector vTmLroot = ( (ESO_TreeModel)( this.getRoot() ) ).getVTmListener();

	this.addWaitingTasks(1);
	
	final Vector finVecTmL = vTmLroot;
	final Object finObjGen = objGenerating;
	SwingUtilities.invokeLater( new Runnable()	{
		public void run()	{
			inform();
			ESO_TreeModel.this.addWaitingTasks(-1);
		}
		private synchronized void inform()	{
			for ( int n = 0; n < finVecTmL.size(); n++ ) {
				
				try {
					TreeModelListener tmL = (TreeModelListener) finVecTmL.elementAt(n);
					tmL.treeNodesChanged( new TreeModelEvent(	finObjGen,
																										ESO_TreeModel.this.getTreePath() ) );
				}
				catch ( Exception e ) {
					e.printStackTrace();
				}
			}
		}
	} );
}

//**************************************************************************
/**
 * Registriert einen TreeModelListener beim ESO_TreeModel-Objekt.
 * @see TreeModel.addTreeModelListener(l).
 */
public void addTreeModelListener( TreeModelListener tmListener ) {
	
	this.vTmListener.add(tmListener);
}

//*************************************************************************
/**
 * Deregistriert einen TreeModelListener beim ESO_TreeModel-Objekt.<br>
 * Ist tmListener == null, werden alle TreeModelListener entfernt.
 */
public void removeTreeModelListener( TreeModelListener tmListener ) {
	
	// A null argument removes all listeners.
	if ( tmListener == null )
		this.vTmListener.removeAllElements();
	else
		this.vTmListener.remove(tmListener);
}

//*************************************************************************
/** 
	* Gibt das nIndex-te Child des Parent-Elements zurueck.
	* @see javax.swing.tree.TreeModel.getChild(Object parent, int index)
	*/
public Object getChild(Object objParent, int nIndex) {
	
	if ( objParent == null )
		return null;
	
	if ( nIndex < 0 )
		return null;
	
	try {
		Vector vHlp = ((ESO_TreeModel)objParent).getVChildren();
		// A leaf or an index beyond the last child throws here and yields null.
		return vHlp.elementAt(nIndex);
	}
	catch (Exception e) {
		return null;
	}
}

//*************************************************************************
/**
	* Gibt die Anzahl der Children des Parent-Elements zurueck.
	* @see javax.swing.tree.TreeModel.getChildCount(Object parent)
	*/
public int getChildCount(Object objParent) {
	
	if ( objParent == null )
		return 0;
	
	try {
		Vector vHlp = ((ESO_TreeModel)objParent).getVChildren();
		// A leaf has no Vector, so the exception path returns 0.
		return vHlp.size();
	}
	catch (Exception e) {
		return 0;
	}
}

//*************************************************************************
/**
	* Gibt den Index des Childs innerhalb des Parent zurueck.
	* @see javax.swing.tree.TreeModel.getIndexOfChild(Object parent, Object child)
	*/
public int getIndexOfChild(Object objParent, Object objChild) {
	
	if ( ( objParent == null ) || ( objChild == null ) )
		return -1;
	
	try {
		Vector vHlp = ((ESO_TreeModel)objParent).getVChildren();

		if ( vHlp == null ) // Blatt: keine Children vorhanden
			return -1;
		
		for ( int n = 0; n < vHlp.size(); n++ )
			if (objChild == vHlp.elementAt(n))
				return n;
		
		return -1;
	}
	catch (Exception e) {
		return -1;
	}
}

//*************************************************************************
/**
	* Gibt das Wurzelelement zurueck.
	* @see javax.swing.tree.TreeModel.getRoot()
	*/
public Object getRoot() {
	
	// Every node resolves to the same root by walking parent links.
	if ( this.esoTreeParent != null )

		return esoTreeParent.getRoot();
	
	return this;
}

//*************************************************************************
/**
	* Gibt zurueck, ob obj ein Blatt ist.
	* @see javax.swing.tree.TreeModel.isLeaf(Object obj)
	*/
public boolean isLeaf(Object obj) {
	
	// null and objects that are not ESO_TreeModel count as non-leaves.
	if ( obj == null )
		return false;
	
	if ( this == obj )
		return this.isLeaf();

	
	try {
		
		return ((ESO_TreeModel) obj).isLeaf();
	}
	catch (Exception e) {
	}
	
	return false;
}

//*************************************************************************
/**
 * ES WIRD FireTreeNodesChanged(...) ERZEUGT UND DAS
 * evtl. notwendige SetItem(...) ist unter Bezug hierauf
 * unbedingt aufrufen.
 * @see javax.swing.tree.TreeModel.valueForPathChanged(TreePath path, Object dataset)
 */
public void valueForPathChanged(	TreePath treePath, 
																										Object objNew )
{
	final Vector vTmLroot = ( (ESO_TreeModel)( this.getRoot() ) ).getVTmListener();
	
	this.addWaitingTasks(1);
	
	SwingUtilities.invokeLater( new Runnable()	{
		public void run()	{
			inform();
			
			ESO_TreeModel.this.addWaitingTasks(-1);
		}
		private synchronized void inform()	{
			for ( int n = 0; n < vTmLroot.size(); n++ ) {
				
				try {
					TreeModelListener tmL = (TreeModelListener) vTmLroot.elementAt(n);
					
					// A null objNew sends no event, but the counter is still lowered.
					if (	objNew != null
								&& vTmLroot != null
								&& vTmLroot.size() > 0 )
					{
						TreePath tPparent = treePath.getParentPath();
						Object objNode = treePath.getLastPathComponent();
						if ( tPparent == null )
							tmL.treeNodesChanged( new TreeModelEvent(	this, treePath ) );
						else
							tmL.treeNodesChanged( new TreeModelEvent(	this, 
																												tPparent,
																												new int[] { getIndexOfChild( tPparent.getLastPathComponent(), objNode ) },
																												new Object[] { objNode } ) );
					}
				}
				catch ( Exception e ) {
					e.printStackTrace();
				}
			}
		}
	} );
}
	
//*************************************************************************
//*************************************************************************
//* HILFSROUTINEN * HILFSROUTINEN * HILFSROUTINEN * HILFSROUTINEN * 
/**
 * ES WIRD EIN FireTreeNodesInserted(...) ERZEUGT UND DAS
 * evtl. notwendige InsertItem(...) ist unter Bezug hierauf
 * unbedingt aufrufen!<br>
 * 		<b>ins.:</b> newChild wird vor tPinsertPos eingefuegt bzw. hinten angehaengt.<br>
 * 		<b>rep.:</b> oldChild muss ein Child sein und wird durch newChild ersetzt.
 * @return TreePath des ersetzten bzw. neu eingefuegten Items. 
 */
public synchronized TreePath insOrRepChild(	Object objGenerating,
																		ESO_TreeModel oldChild,
																		ESO_TreeModel newChild,
																		TreePath tPinsertPos )
{
	// A null newChild changes nothing and returns null.
	if ( newChild == null )
		return null;

	ESO_TreeModel esoTmNode;
	Vector vNodesChildren;
	int nAddedChildIdx;
	boolean bReplace;

	// Replacing works in oldChild's own parent, whatever node this method is called on. oldChild
	// must have a parent that lists it, or null is returned.
	if ( oldChild != null ) { // Irgendein vorhandene Element ersetzen durch newChild?

		esoTmNode = oldChild.getEsoTreeParent();
		if ( esoTmNode == null )
			return null;

		vNodesChildren = esoTmNode.getVChildren();
		nAddedChildIdx = vNodesChildren.indexOf(oldChild);
		if ( nAddedChildIdx < 0 )
			return null;

		bReplace = true;
	}
	else { // Einfuegung von newChild am angegebenen Punkt oder hinten anhaengen?
		
		bReplace = false;
		
		if ( tPinsertPos != null ) { // Einfuegung von newChild am angegebenen Punkt.
			
			ESO_TreeModel esoTmInsertPos = (ESO_TreeModel) tPinsertPos.getLastPathComponent();
			esoTmNode = esoTmInsertPos.getEsoTreeParent();
			// An insert position without a parent is treated as lying under the root.
			if ( esoTmNode == null )
				esoTmNode = (ESO_TreeModel) this.getRoot();

			vNodesChildren = esoTmNode.getVChildren();
			nAddedChildIdx = vNodesChildren.indexOf(esoTmInsertPos);
			// A position not found among the siblings inserts at the front.
			if ( nAddedChildIdx < 0 )
				nAddedChildIdx = 0;
		}
		else // Anhaengen?
		{
			ESO_TreeModel esoTmInsertPos = this;
			vNodesChildren = this.vChildren;
			esoTmNode = esoTmInsertPos;
			if ( esoTmNode == null )
				esoTmNode = (ESO_TreeModel) this.getRoot();

			// Appending to a leaf turns it into a node.
			if ( vNodesChildren == null )
				vNodesChildren = new Vector();
			this.vChildren = vNodesChildren;
			nAddedChildIdx = vNodesChildren.size();
		}
	}

	// Eintraege vornehmen
	
	Vector vTmLroot = ( (ESO_TreeModel)( this.getRoot() ) ).getVTmListener();

	// The parent must be set before newChild.getTreePath() below, or the child path would not lead
	// to the root.
	newChild.setEsoTreeParent(esoTmNode);

	if ( bReplace == false )
		vNodesChildren.insertElementAt( newChild, nAddedChildIdx );
	else
		vNodesChildren.setElementAt( newChild, nAddedChildIdx );
	
	TreePath tP = esoTmNode.getTreePath();
	
	TreePath tPChild = newChild.getTreePath();
	
	final Object[] objListOfAddedObj = { newChild };
	final int[] nIdxListOfAddedObj = { nAddedChildIdx };
	
	// Event-Erzeugung

	if ( SwingUtilities.isEventDispatchThread() ) {

		for ( int n = 0; n < vTmLroot.size(); n++ ) {
			
			try {
				TreeModelListener tmL = (TreeModelListener) vTmLroot.elementAt(n);

				if ( bReplace )
					tmL.treeStructureChanged( new TreeModelEvent(	objGenerating,
																												tP,
																												nIdxListOfAddedObj,
																												objListOfAddedObj ) );
				else
					tmL.treeNodesInserted( new TreeModelEvent(	objGenerating,
																										tP,
																										nIdxListOfAddedObj,
																										objListOfAddedObj ) );
				
				// Only ESO_TreeModelListener implementations get showNode. For other listeners the
				// cast fails and is ignored.
				try {
					ESO_TreeModelListener testTmL = (ESO_TreeModelListener) tmL;
					testTmL.showNode(tPChild);
				}
				catch (Exception e) {
				}
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		// On the event dispatch thread all listeners are informed before returning. Otherwise they
		// are informed later, and only the counter shows that this is pending.
		return tPChild;
	}

	this.addWaitingTasks(1);
	
	// Final copies so the queued Runnable can read them.
	final Vector finVecTmL = vTmLroot;
	final Object finObjGen = objGenerating;
	final int[] finIdxList = nIdxListOfAddedObj;
	final Object[] finObjList = objListOfAddedObj;
	final TreePath finTp = tP;
	final TreePath finTpChild = tPChild;
	final boolean finBReplace = bReplace;

	try {
		SwingUtilities.invokeLater( new Runnable()	{
			public void run()	{
				add();
				
				ESO_TreeModel.this.addWaitingTasks(-1);
			}
			private synchronized void add()	{
				for ( int nN = 0; nN < finVecTmL.size(); nN++ ) {
					
					try {
						TreeModelListener tML = (TreeModelListener) finVecTmL.elementAt(nN);
						
						if ( finBReplace )
							tML.treeStructureChanged( new TreeModelEvent(	finObjGen,
																														finTp,
																														finIdxList,
																														finObjList ) );
						else
							tML.treeNodesInserted( new TreeModelEvent(	finObjGen,
																												finTp,
																												finIdxList,
																												finObjList ) );
						
						try {
							ESO_TreeModelListener testTmL = (ESO_TreeModelListener) tML;
							testTmL.showNode(finTpChild);
						}
						catch (Exception e) {
						}
					}
					catch ( Exception e ) {
						e.printStackTrace();
					}
				}
			}
		} );
	}
	catch ( Exception e1 ) {
		e1.printStackTrace();
	}
	
	return tPChild;
}
}
