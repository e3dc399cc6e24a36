package com.gardatro.utils;

import android.content.Context;

public class ResUtil {

	/**
	 * The string resource called name, or "" when there is none.
	 */
	public static String getResStr(Context context, String name) {
		int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
		return id == 0 ? "" : context.getString(id);
	}
}
