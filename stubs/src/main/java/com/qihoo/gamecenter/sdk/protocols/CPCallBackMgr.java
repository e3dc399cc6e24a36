package com.qihoo.gamecenter.sdk.protocols;

import android.content.Context;

/** Stand-in for 360's callback holder. */
public class CPCallBackMgr {

	public interface MatrixCallBack {
		void execute(Context context, int functionCode, String functionParams);
	}
}
