package cn.uc.gamesdk.sa.iface.open;

/** Stand-in for UC's game SDK callback. */
public interface UCCallbackListener<T> {
	void callback(int code, T data);
}
