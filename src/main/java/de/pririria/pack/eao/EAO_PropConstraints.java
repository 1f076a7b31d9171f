package de.pririria.pack.eao;

/**
 * Datacontainer for keeping addional contraints.
 *
 * This contains information like if the property is denoted a solely detailed property,
 * or a Formatter object associated with the property, to be used for formatting field contents,
 * e.g. dates, etc.
 */

public class EAO_PropConstraints
{
	/**
	 * All three start unset. The setters store the reference as given, with no check or copy. The
	 * formatter is typed Object, so any formatter kind can be held.
	 */
	private boolean	bIsDetail					= false;
	private	Object	objFormatter				= null;
	private	Object	objFormatterProps			= null;


	public boolean	isDetail ()											{ return bIsDetail;					}
	public void		setBIsDetail (boolean bNew)							{ bIsDetail        = bNew;			}
	public Object	getObjFormatter ()									{ return objFormatter;				}
	public void		setObjFormatter (Object objNew)						{ objFormatter     = objNew;		}
	public Object	getObjFormatterProps ()								{ return objFormatterProps;			}
	public void		setObjFormatterProps (Object objNew)				{ objFormatterProps  = objNew;		}

} // EAO_PropConstraints
