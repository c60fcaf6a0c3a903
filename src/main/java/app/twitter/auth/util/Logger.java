package app.twitter.auth.util;

import android.util.Log;

/**
 * Writes the authorization library's debug messages to the Android log.
 */
public final class Logger
{
	public static void log(String message)
	{
		Log.d("TwitterAuth", message);
	}
}
