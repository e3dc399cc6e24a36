package stub;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in helper shared by the vendor billing stand-ins in stubs/: no payment service is rebuilt.
 * Every stand-in answers unpaid (its vendor's fail or cancel result) unless a test sets paid, and
 * answers later on the main thread, as a vendor SDK does after its own screen.
 */
public final class Billing {

	/** Set only by a test's own call: the stand-ins then answer paid. */
	public static volatile boolean paid;

	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	private Billing() {
	}

	/** Runs answer on the main thread after the current call has returned. */
	public static void later(Runnable answer) {
		MAIN.post(answer);
	}
}
