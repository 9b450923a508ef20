package org.dortedor.struct;

import org.dortedor.object.I_Object;

/**
 * The value of a method. An attachment result has already run the call's block and stream itself.
 */
public class Result_Obj {

	public final I_Object	obj;
	public final boolean	is_Attachment_Exec;


	public Result_Obj(final I_Object obj, final boolean is_Attachment_Exec) {
		this.obj = obj;
		this.is_Attachment_Exec = is_Attachment_Exec;
	}

}
