/*
 * Looks up a resource id by type and name at run time through Resources.getIdentifier, which is
 * slower than a compile-time R constant.
 */
package com.lanrinex.tool;

import android.content.Context;

public class MResource {

	/**
	 * The id of the resource of type className (string, layout, drawable...) named name in the
	 * app's own package, or 0 when there is none.
	 */
	public static int getIdByName(Context context, String className, String name) {
		return context.getResources().getIdentifier(name, className, context.getPackageName());
	}
}
