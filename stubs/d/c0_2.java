// Stand-in for the activity library's minified back dispatcher (not served).
package d;

import android.window.OnBackInvokedDispatcher;

public class c0_2 {
    public OnBackInvokedDispatcher invoker;
}
