package cn.uc.paysdk.face.commons;

/** Stand-in for UC's pay callback. */
public interface SDKCallbackListener {
	void onErrorResponse(SDKError error);

	void onSuccessful(int code, Response response);
}
