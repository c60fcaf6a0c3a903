/*
 * Stand-in for the startup initializer library (com.startup.init.AppInitializer) that the
 * application calls first in InceptioFreeApp.onCreate; the library is not available here.
 * It does nothing.
 */
package com.startup.init;

import android.content.Context;

public class AppInitializer {

	public static void initialize(Context context) {
	}
}
