// Stand-in for the activity library's minified activity (not served).
package androidx.fragment.app;

import android.app.Activity;

public class o0 extends Activity {
}
