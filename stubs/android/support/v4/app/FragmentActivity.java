// Stand-in for the support library's FragmentActivity, which is served only as a chain of AARs that
// Maven puts on no class path. The app uses no fragment API, so a plain Activity is all it needs.
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
}
