// Stand-in for the support library's FragmentActivity (obfuscated as android.support.v4.app.g), which
// no registry here serves. The app uses no fragment API, so a plain Activity is all it needs.
package android.support.v4.app;

import android.app.Activity;

public class g extends Activity {
}
