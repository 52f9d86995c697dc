/*
 * Delivers a plug-in's success or failure result to a host Callback on the main thread. Each
 * dispatch method ignores a null callback, then goes through runOnMainThread, which works in one
 * of two ways described there.
 */
package com.lanvotec.plugin;

import android.os.Handler;
import android.os.Looper;

/**
 * Hands a plug-in's results to the host's callback on the main thread.
 */
public class KTPluginExecutor {
	public interface Callback {
		void onExecutionSuccess(Object result);

		void onExecutionFailure(KTPluginError error);
	}

	public static void dispatchExecutionSuccess(final Callback callback, final Object result) {
		if (callback != null) {
			runOnMainThread(new Runnable() {
				@Override
				public void run() {
					callback.onExecutionSuccess(result);
				}
			});
		}
	}

	public static void dispatchExecutionFailure(final Callback callback, final KTPluginError error) {
		if (callback != null) {
			runOnMainThread(new Runnable() {
				@Override
				public void run() {
					callback.onExecutionFailure(error);
				}
			});
		}
	}

	private static void runOnMainThread(Runnable runnable) {
		// On the main thread the callback runs at once, before dispatch returns. From any other
		// thread it is posted and runs later.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			runnable.run();
		} else {
			new Handler(Looper.getMainLooper()).post(runnable);
		}
	}
}
