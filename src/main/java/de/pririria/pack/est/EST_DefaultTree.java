/*
 * Holds one node of a mutable tree that carries an id, one typed payload and, through the
 * EAO_TreeElement base, a vector of child trees. The payload type code from EST_Finals decides
 * which getter may read the payload. Each typed setter stores a value and sets the matching code,
 * and the full constructor routes its Object argument to one of these setters. setPayloadAsListOf
 * makes the list payload and the base class's child vector the same Vector instance.
 * getPayloadAsPropEntry turns the payload back into an EAO_PropEntry, and the constructor taking
 * an EAO_PropEntry goes the other way.
 */
package de.pririria.pack.est;

import de.pririria.pack.eao.EAO_PropEntry;
import de.pririria.pack.eao.EAO_Tree;
import de.pririria.pack.eao.EAO_TreeElement;

import java.util.Vector;

/**
 * MUTABLE!<br>
 */
public class EST_DefaultTree
		extends EAO_TreeElement
		implements EST_Tree
{

	/**
	 * the identifier<br>
	 */
	private String strObjId = "";

	/**
	 * the payload<br>
	 */
	private Object objPayload = null;

	/**
	 * the type of payload (initially unknown)<br>
	 */
	private int nPayloadType = 0;

	/**
	 * true once the constructor has fixed the payload type; "clrPayload" keeps a
	 * fixed type<br>
	 */
	private boolean bTypeIsFixed = false;

	/**
	 * Leaves the id "", the type code 0 and the type not fixed.
	 */
	public EST_DefaultTree()
	{
		super();
	}

	/**
	 * Sets only the type code, without payload and without fixing it, so a later clrPayload resets
	 * the type to 0.
	 */
	public EST_DefaultTree( final int nTypeOfPayload )
	{
		this.nPayloadType = nTypeOfPayload;
	}

	/**
	 * Routes the payload to the typed setter for the given code and then fixes the type, so
	 * clrPayload keeps it afterwards; a null payload gives a node of that type without payload.
	 */
	public EST_DefaultTree(
		final String strObjId,
		final int nTypeOfPayload,
		Object objPayload )
	{
		// a null id leaves the tree without payload and type
		if( strObjId == null )
			return;
		// An exception from a cast below is only printed; the type code may then already be set
		// while the id stays "" and the type is not fixed.
		try
		{
			switch( nTypeOfPayload )
			{
				case EST_Finals.N_VALTYP_SML_BOOLEAN:
					this.nPayloadType = nTypeOfPayload;
					if( objPayload != null )
						setPayloadAsBoolean( ((Boolean) objPayload).booleanValue() );
					break;
				case EST_Finals.N_VALTYP_SML_INTEGER:
					// Only the exact classes Long and Integer are taken; another number class such
					// as Short leaves the payload null while the type code is still set.
					this.nPayloadType = nTypeOfPayload;
					// Note: accepted payload classes are:
					// - Long
					// - Integer
					if( objPayload != null )
					{
						if( Long.class == objPayload.getClass() )
							setPayloadAsInteger( ((Long) objPayload).longValue() );
					}
					if( objPayload != null )
					{
						if( Integer.class == objPayload.getClass() )
							setPayloadAsInteger( ((Integer) objPayload).longValue() );
					}
					break;
				case EST_Finals.N_VALTYP_SML_UNSIGNED:
					// As for signed integers, the value is stored as a Long, so an Integer 5
					// becomes Long 5.
					this.nPayloadType = nTypeOfPayload;
					// Note: accepted payload classes are:
					// - Long
					// - Integer
					if( objPayload != null )
					{
						if( Long.class == objPayload.getClass() )
							setPayloadAsUnsigned( ((Long) objPayload).longValue() );
					}
					if( objPayload != null )
					{
						if( Integer.class == objPayload.getClass() )
							setPayloadAsUnsigned( ((Integer) objPayload).longValue() );
					}
					break;
				case EST_Finals.N_VALTYP_SML_OCTET_STRING:
					this.nPayloadType = nTypeOfPayload;
					if( objPayload != null )
						setPayloadAsOctetStr( (byte[]) objPayload );
					break;
				case EST_Finals.N_VALTYP_SML_LIST_OF:
					this.nPayloadType = nTypeOfPayload;
					if( objPayload != null )
					{
						// convert the tree to its children vector (the same instance, no copy)
						if( Vector.class != objPayload.getClass() )
							objPayload = ((EST_Tree) objPayload).getTreeChildren();
					}
					// Checked again because the tree given instead of a vector may have no child
					// vector, which then leaves the payload unset.
					if( objPayload != null )
						setPayloadAsListOf( (Vector) objPayload );
					break;
				case EST_Finals.N_VALTYP_SML_TIME:
					this.nPayloadType = nTypeOfPayload;
					if( objPayload != null )
						setPayloadAsSmlTime( (EST_SmlTime) objPayload );
					break;
				case EST_Finals.N_VALTYP_SML_TREE:
					this.nPayloadType = nTypeOfPayload;
					if( objPayload != null )
						setPayloadAsSmlTree( (EST_SmlTree) objPayload );
					break;
				case EST_Finals.N_VALTYP_SML_PROCPARVAL:
					this.nPayloadType = nTypeOfPayload;
					if( objPayload != null )
						setPayloadAsSmlProcParValue( (EST_SmlProcParValue) objPayload );
					break;
				case EST_Finals.N_VALTYP_SML_PENTRY:
					this.nPayloadType = nTypeOfPayload;
					if( objPayload != null )
						setPayloadAsSmlPeriodEntry( (EST_SmlPeriodEntry) objPayload );
					break;
				case EST_Finals.N_VALTYP_SML_TENTRY:
					this.nPayloadType = nTypeOfPayload;
					if( objPayload != null )
						setPayloadAsSmlTupelEntry( (EST_SmlTupelEntry) objPayload );
					break;
				// An unknown code returns at once: the id stays "", the type 0, and the type is
				// not fixed.
				default:
					return;
			}
			// Reached only for a known code, so the id is set and the type fixed last.
			setStrObjId( strObjId );
			this.bTypeIsFixed = true;
		}
		catch( Exception exc )
		{
			// e.g. a payload not matching the given type
			exc.printStackTrace();
		}
	}

	public EST_DefaultTree(
		final int nTypeOfPayload,
		final Object objPayload )
	{
		this( "", nTypeOfPayload, objPayload );
	}

	public EST_DefaultTree(
		String strObjId,
		EAO_PropEntry eaoPeNew ) throws Exception
	{
		this( strObjId, eaoPeNew.getNType(), eaoPeNew.getObjValue() );
		// Checked after delegation because a null id makes the delegated constructor return early.
		// An unsupported type code leaves this tree's code at 0, so the comparison below throws
		// unless the entry's type was 0.
		if( strObjId == null )
			throw new NullPointerException();
		// only payload types supported by this tree are accepted
		if( eaoPeNew.getNType() != this.nPayloadType )
			throw new Exception( EST_ResTexte.getStringMw( "EST_DefaultTree.STR.ErrTypeUnsupported" ) );
	}

	/**
	 * obviously the ID (in this object tree code, never null)
	 * 
	 * @return obviously the id
	 */
	public String getStrObjId()
	{
		return this.strObjId;
	}

	/**
	 * A null id is replaced by an error text and resets payload, type and fixed flag, so the node
	 * is empty afterwards.
	 */
	public void setStrObjId( String strNewObjId ) throws Exception
	{
		int nIdxHexPrefix;
		int nIdxDelimiter;

		// a null ID resets the payload and uses an error text as ID
		if( strNewObjId == null )
		{
			strNewObjId = EST_ResTexte.getStringMw( "EST_DefaultTree.STR.ErrMissingId" );
			this.objPayload = null;
			this.nPayloadType = 0;
			this.bTypeIsFixed = false;
		}
		else
		{
			// cut off the path in the ID (e.g. "/0100060000FF.01")
			nIdxHexPrefix = strNewObjId.lastIndexOf( EST_SmlTools.STR_HEX_PREFIX );
			nIdxDelimiter = strNewObjId.lastIndexOf( EST_SmlTools.STR_ADDRPATH_DELIMITER );
			// Both markers must be found past position 0, and the hex prefix must come after the
			// last delimiter; the id then keeps the text from the prefix onward and drops the path
			// before it.
			if( (nIdxHexPrefix > 0) && (nIdxDelimiter > 0) )
			{
				if( nIdxHexPrefix > nIdxDelimiter )
					strNewObjId = strNewObjId.substring( nIdxHexPrefix );
			}
		}
		this.strObjId = strNewObjId;
	}

	/**
	 * the child nodes which are not leaves
	 * 
	 * @return the child nodes, or null if there are none
	 */
	public Vector getNodes()
	{
		return getNodesOrLeaves( false );
	}

	/**
	 * the child nodes which are leaves
	 * 
	 * @return the leaves, or null if there are none
	 */
	public Vector getLeaves()
	{
		return getNodesOrLeaves( true );
	}

	/**
	 * replaces the children; every element must be an EST_Tree, null removes
	 * all children
	 * */
	public synchronized void setTreeChildren( final Vector vNewNodesOrLeaves )
			throws Exception
	{
		if( vNewNodesOrLeaves != null )
		{
			// Every element is cast before anything changes, so a wrong class throws while the old
			// children are still in place.
			for( int n = 0; n < vNewNodesOrLeaves.size(); n++ )
			{
				try
				{
					final EST_Tree estTree = (EST_Tree) vNewNodesOrLeaves.elementAt( n );
				}
				catch( Exception exc )
				{
					throw new Exception( EST_ResTexte.getStringMw( "EST_DefaultTree.STR.ErrWrongClass" ) );
				}
			}
			// The two superclass calls with null run before the new elements are appended in
			// vector order.
			super.removeTreeChild( null );
			super.addTreeChild( null );
			for( int n = 0; n < vNewNodesOrLeaves.size(); n++ )
			{
				super.addTreeChild( (EAO_Tree) vNewNodesOrLeaves.elementAt( n ) );
			}
		}
		else
		{
			super.removeTreeChild( null );
		}
	}

	/**
	 * checks whether the given tree is a direct child
	 * */
	public boolean contains( final EST_Tree estTreeContained )
	{
		// Uses Vector.contains, so membership is decided by equals; a tree without a child vector
		// contains nothing.
		final Vector vList = super.getTreeChildren();

		if( vList != null )
			return vList.contains( estTreeContained );

		return false;
	}

	/**
	 * removes the given tree from the direct children
	 * */
	public synchronized boolean remove( final EST_Tree estTreeToRemove )
	{
		// Removes the first equal element directly from the base class's child vector; false when
		// it was absent or there is no child vector.
		final Vector vList = super.getTreeChildren();

		if( vList != null )
			return vList.remove( estTreeToRemove );

		return false;
	}

	public boolean isLeaf()
	{
		// Only a missing child vector counts as a leaf; an empty vector, for example from an empty
		// list payload, makes this node a non-leaf.
		if( super.getTreeChildren() == null )
			return true;

		return false;
	}

	public boolean isPayloadValid()
	{

		// Validity means only that a payload object is present; the type code is not looked at.
		if( this.objPayload == null )
			return false;

		return true;
	}

	public void clrPayload()
	{

		this.objPayload = null;
		// A fixed type survives clearing, so the node still tells what it is meant to hold;
		// otherwise the type returns to 0.
		if( !this.bTypeIsFixed )
			this.nPayloadType = 0;
	}

	public int getPayloadType()
	{

		return this.nPayloadType;
	}

	public EAO_PropEntry getPayloadAsPropEntry( final boolean bIsFinal )
	{
		EAO_PropEntry eaoPe;

		if( this.objPayload == null )
		{
			// Without payload, an entry with null bytes marked invalid is returned whatever the
			// type; bIsFinal is not passed on here.
			eaoPe = new EAO_PropEntry(
					this.strObjId,
					(byte[]) null );
			eaoPe.setBIsValid( false );
			return eaoPe;
		}

		switch( this.nPayloadType )
		{
			case EST_Finals.N_VALTYP_SML_BOOLEAN:
				eaoPe = new EAO_PropEntry(
						this.strObjId,
						((Boolean) this.objPayload).booleanValue(),
						bIsFinal );
				break;
			case EST_Finals.N_VALTYP_SML_INTEGER:
				eaoPe = new EAO_PropEntry(
						this.strObjId,
						((Long) this.objPayload).longValue(),
						bIsFinal );
				break;
			// Example: a stored -1 yields 0x7fffffffffffffff, which is Long.MAX_VALUE, while any
			// value from 0 up to that passes unchanged.
			case EST_Finals.N_VALTYP_SML_UNSIGNED:
				// mask out the sign bit
				eaoPe = new EAO_PropEntry(
						this.strObjId,
						((Long) this.objPayload).longValue() & 0x7fffffffffffffffL,
						bIsFinal );
				break;
			case EST_Finals.N_VALTYP_SML_OCTET_STRING:
				eaoPe = new EAO_PropEntry(
						this.strObjId,
						(byte[]) this.objPayload,
						bIsFinal );
				break;
			case EST_Finals.N_VALTYP_SML_LIST_OF:
				eaoPe = new EAO_PropEntry(
						this.strObjId,
						(Vector) this.objPayload,
						bIsFinal );
				break;
			case EST_Finals.N_VALTYP_SML_TIME:
				eaoPe = new EAO_PropEntry(
						this.strObjId,
						(EST_SmlTime) this.objPayload,
						bIsFinal );
				break;
			case EST_Finals.N_VALTYP_SML_TREE:
				eaoPe = new EAO_PropEntry(
						this.strObjId,
						(EST_SmlTree) this.objPayload,
						bIsFinal );
				break;
			case EST_Finals.N_VALTYP_SML_PROCPARVAL:
				eaoPe = new EAO_PropEntry(
						this.strObjId,
						(EST_SmlProcParValue) this.objPayload,
						bIsFinal );
				break;
			case EST_Finals.N_VALTYP_SML_PENTRY:
				eaoPe = new EAO_PropEntry(
						this.strObjId,
						(EST_SmlPeriodEntry) this.objPayload,
						bIsFinal );
				break;
			case EST_Finals.N_VALTYP_SML_TENTRY:
				eaoPe = new EAO_PropEntry(
						this.strObjId,
						(EST_SmlTupelEntry) this.objPayload,
						bIsFinal );
				break;
			// A payload with an unknown type code gives an entry holding the error text followed
			// by the code, for example the text then 0.
			default:
				eaoPe = new EAO_PropEntry(
						this.strObjId,
						EST_ResTexte.getStringMw( "EST_DefaultTree.STR.ErrUnsupportedType" ) + this.nPayloadType );
			break;
		}
		return eaoPe;
	}

	public boolean getPayloadAsBoolean() throws Exception
	{

		// Each getter checks for presence before type, so an empty node reports the missing
		// payload even when its type differs.
		if( this.objPayload == null )
			throw new Exception( EST_ResTexte.getStringMw( "EST_DefaultTree.STR.ErrNoPayload" ) );

		if( EST_Finals.N_VALTYP_SML_BOOLEAN != this.nPayloadType )
			throw new Exception( EST_ResTexte.getStringMw( "EST_DefaultTree.STR.ErrPayloadNotABoolean" ) );

		return ((Boolean) this.objPayload).booleanValue();
	}

	public void setPayloadAsBoolean( final boolean bNewPayload )
	{

		// The boolean and number setters box the value, never clear, and set the type code even
		// when a different type was fixed.
		this.objPayload = new Boolean( bNewPayload );
		this.nPayloadType = EST_Finals.N_VALTYP_SML_BOOLEAN;
	}

	public long getPayloadAsInteger() throws Exception
	{

		if( this.objPayload == null )
			throw new Exception( EST_ResTexte.getStringMw( "EST_DefaultTree.STR.ErrNoPayload" ) );

		if( EST_Finals.N_VALTYP_SML_INTEGER != this.nPayloadType )
			throw new Exception( EST_ResTexte.getStringMw( "EST_DefaultTree.STR.ErrPayloadNotAnInteger" ) );

		return ((Long) this.objPayload).longValue();
	}

	public void setPayloadAsInteger( final long lNewPayload )
	{

		this.objPayload = new Long( lNewPayload );
		this.nPayloadType = EST_Finals.N_VALTYP_SML_INTEGER;
	}

	public long getPayloadAsUnsigned() throws Exception
	{
		if( this.objPayload == null )
			throw new Exception( EST_ResTexte.getStringMw( "EST_DefaultTree.STR.ErrNoPayload" ) );

		if( EST_Finals.N_VALTYP_SML_UNSIGNED != this.nPayloadType )
			throw new Exception( EST_ResTexte.getStringMw( "EST_DefaultTree.STR.ErrPayloadNotAnUnsigned" ) );

		return ((Long) this.objPayload).longValue();
	}

	public void setPayloadAsUnsigned( final long lNewPayload )
	{

		this.objPayload = new Long( lNewPayload );
		this.nPayloadType = EST_Finals.N_VALTYP_SML_UNSIGNED;
	}

	public byte[] getPayloadAsOctetStr() throws Exception
	{

		if( this.objPayload == null )
			throw new Exception( EST_ResTexte.getStringMw( "EST_DefaultTree.STR.ErrNoPayload" ) );

		if( EST_Finals.N_VALTYP_SML_OCTET_STRING != this.nPayloadType )
			throw new Exception( EST_ResTexte.getStringMw( "EST_DefaultTree.STR.ErrPayloadNotAnOctstStr" ) );

		return (byte[]) this.objPayload;
	}

	public void setPayloadAsOctetStr( byte[] bytNewPayload )
	{

		// A null array clears the payload through clrPayload instead of storing null, so a fixed
		// type stays.
		if( bytNewPayload == null )
		{
			clrPayload();
			return;
		}
		this.objPayload = bytNewPayload;
		this.nPayloadType = EST_Finals.N_VALTYP_SML_OCTET_STRING;
	}

	public Vector getPayloadAsListOf() throws Exception
	{
		if( this.objPayload == null )
			throw new Exception( EST_ResTexte.getStringMw( "EST_DefaultTree.STR.ErrNoPayload" ) );

		if( EST_Finals.N_VALTYP_SML_LIST_OF != this.nPayloadType )
			throw new Exception( EST_ResTexte.getStringMw( "EST_DefaultTree.STR.ErrPayloadNotAListOf" ) );

		return (Vector) this.objPayload;
	}

	public void setPayloadAsListOf( Vector vNewPayload ) throws Exception
	{
		if( vNewPayload == null )
		{
			clrPayload();
			return;
		}

		// The same vector becomes the base class's child vector, so later changes through either
		// show in both.
		this.objPayload = vNewPayload;
		this.nPayloadType = EST_Finals.N_VALTYP_SML_LIST_OF;
		this.vChildren = vNewPayload;
	}

	public EST_SmlTime getPayloadAsSmlTime() throws Exception
	{

		if( this.objPayload == null )
			throw new Exception( EST_ResTexte.getStringMw( "EST_DefaultTree.STR.ErrNoPayload" ) );

		if( EST_Finals.N_VALTYP_SML_TIME != this.nPayloadType )
			throw new Exception( EST_ResTexte.getStringMw( "EST_DefaultTree.STR.ErrPayloadNotASmlTime" ) );

		return (EST_SmlTime) this.objPayload;
	}

	public void setPayloadAsSmlTime( final EST_SmlTime newSmlTime )
			throws Exception
	{

		if( newSmlTime == null )
		{
			clrPayload();
			return;
		}

		this.objPayload = newSmlTime;
		this.nPayloadType = EST_Finals.N_VALTYP_SML_TIME;
	}

	public EST_SmlTree getPayloadAsSmlTree() throws Exception
	{
		if( this.objPayload == null )
			throw new Exception( EST_ResTexte.getStringMw( "EST_DefaultTree.STR.ErrNoPayload" ) );

		if( EST_Finals.N_VALTYP_SML_TREE != this.nPayloadType )
			throw new Exception( EST_ResTexte.getStringMw( "EST_DefaultTree.STR.ErrPayloadNotASmlTree" ) );

		return (EST_SmlTree) this.objPayload;
	}

	public void setPayloadAsSmlTree( final EST_SmlTree newSmlTree )
			throws Exception
	{

		if( newSmlTree == null )
		{
			clrPayload();
			return;
		}

		this.objPayload = newSmlTree;
		this.nPayloadType = EST_Finals.N_VALTYP_SML_TREE;
	}

	public EST_SmlProcParValue getPayloadAsSmlProcParValue() throws Exception
	{
		if( this.objPayload == null )
			throw new Exception( EST_ResTexte.getStringMw( "EST_DefaultTree.STR.ErrNoPayload" ) );

		if( EST_Finals.N_VALTYP_SML_PROCPARVAL != this.nPayloadType )
			throw new Exception( EST_ResTexte.getStringMw( "EST_DefaultTree.STR.ErrPayloadNotASmlProcParValue" ) );

		return (EST_SmlProcParValue) this.objPayload;
	}

	public void setPayloadAsSmlProcParValue( EST_SmlProcParValue newProcParValue )
			throws Exception
	{
		if( newProcParValue == null )
		{
			clrPayload();
			return;
		}
		this.objPayload = newProcParValue;
		this.nPayloadType = EST_Finals.N_VALTYP_SML_PROCPARVAL;
	}

	public EST_SmlPeriodEntry getPayloadAsSmlPeriodEntry() throws Exception
	{
		if( this.objPayload == null )
			throw new Exception( EST_ResTexte.getStringMw( "EST_DefaultTree.STR.ErrNoPayload" ) );

		if( EST_Finals.N_VALTYP_SML_PENTRY != this.nPayloadType )
			throw new Exception( EST_ResTexte.getStringMw( "EST_DefaultTree.STR.ErrPayloadNotASmlPeriodEntry" ) );

		return (EST_SmlPeriodEntry) this.objPayload;
	}

	public void setPayloadAsSmlPeriodEntry( EST_SmlPeriodEntry newPeriodEntry )
			throws Exception
	{

		if( newPeriodEntry == null )
		{
			clrPayload();
			return;
		}
		this.objPayload = newPeriodEntry;
		this.nPayloadType = EST_Finals.N_VALTYP_SML_PENTRY;
	}

	public EST_SmlTupelEntry getPayloadAsSmlTupelEntry() throws Exception
	{
		if( this.objPayload == null )
			throw new Exception( EST_ResTexte.getStringMw( "EST_DefaultTree.STR.ErrNoPayload" ) );

		if( EST_Finals.N_VALTYP_SML_TENTRY != this.nPayloadType )
			throw new Exception( EST_ResTexte.getStringMw( "EST_DefaultTree.STR.ErrPayloadNotASmlTupelEntry" ) );

		return (EST_SmlTupelEntry) this.objPayload;
	}

	public void setPayloadAsSmlTupelEntry( EST_SmlTupelEntry newTupelEntry )
			throws Exception
	{

		if( newTupelEntry == null )
		{
			clrPayload();
			return;
		}
		this.objPayload = newTupelEntry;
		this.nPayloadType = EST_Finals.N_VALTYP_SML_TENTRY;
	}

	/**
	 * copies id, payload and payload type of the template
	 * 
	 * @param estTemplate
	 *            mandatory
	 * @throws Exception
	 *             in case of a null pointer
	 */
	public void copyFrom( final EST_DefaultTree estTemplate )
			throws Exception
	{
		// Copies references only: both trees then share the payload object, while the children of
		// this tree stay as they were.
		if( estTemplate == null )
			throw new NullPointerException();

		this.strObjId = estTemplate.strObjId;
		this.objPayload = estTemplate.objPayload;
		this.nPayloadType = estTemplate.nPayloadType;
		this.bTypeIsFixed = estTemplate.bTypeIsFixed;
	}

	/**
	 * collects the direct children which are (or are not) leaves
	 * 
	 * @param bLookForLeaves
	 *            true if we are looking for leaves
	 * @return vector of leaves or childnodes, null if there are none
	 */
	private Vector getNodesOrLeaves( final boolean bLookForLeaves )
	{
		// Example: children [leaf A, node B, leaf C] give [A, C] when looking for leaves and [B]
		// for nodes; a child that is not an EST_Tree throws ClassCastException.
		Vector vResult = new Vector();
		final Vector vChildren = super.getTreeChildren();
		if( vChildren == null )
			return null;

		for( int n = 0; n < vChildren.size(); n++ )
		{
			final EST_Tree estTree = (EST_Tree) vChildren.elementAt( n );
			if( bLookForLeaves == estTree.isLeaf() )
				vResult.add( estTree );
		}
		// An empty result becomes null, so callers see no match the same way as a missing child
		// vector.
		if( vResult.size() == 0 )
			vResult = null;
		return vResult;
	}

}
