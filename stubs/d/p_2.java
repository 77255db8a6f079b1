// Stand-in for the activity library's minified back-dispatch hook (not served).
package d;

import androidx.fragment.app.o0;

public final class p_2 {
    public static void _access$addObserverForBackInvoker(o0 activity, c0_2 dispatcher) {
        dispatcher.invoker = activity.getOnBackInvokedDispatcher();
    }
}
