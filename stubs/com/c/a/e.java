// Stand-in for the analytics agent (obfuscated as com.c.a.e), which no registry here serves:
// start and end of a session and named events, logged locally and sent nowhere.
package com.c.a;

import android.content.Context;
import android.util.Log;

public final class e {

	/** Starts a session for the given API key. */
	public static void a(Context context, String apiKey) {
		Log.d("analytics", "session start: " + context.getClass().getSimpleName());
	}

	/** Ends the session. */
	public static void a(Context context) {
		Log.d("analytics", "session end: " + context.getClass().getSimpleName());
	}

	/** Logs a named event. */
	public static void a(String event) {
		Log.d("analytics", "event: " + event);
	}
}
