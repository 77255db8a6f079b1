/*
 * Sends each MethodCall through the engine's binary messenger on the installer channel, with an
 * Answers object as reply, and returns the first entry it recorded. The start test uses this for
 * each comma-separated name, defaulting to getAppVersion.
 */
package com.selbenex.selbenex_app;

import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The start: launches MainActivity and plays the Dart side, printing the answer to each call of -Dcalls.
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    // Keeps each answer; an error as "error CODE: MESSAGE".
    public static final class Answers extends ArrayList<Object> implements MethodChannel.Result, EventChannel.EventSink {
        public void success(Object result) {
            add(result);
        }

        public void error(String errorCode, String errorMessage, Object errorDetails) {
            add("error " + errorCode + ": " + errorMessage);
        }

        public void notImplemented() {
            add("not implemented");
        }
    }

    static Object call(MainActivity activity, String method, Object arguments) {
        Answers answers = new Answers();
        activity.getFlutterEngine().getDartExecutor().getBinaryMessenger()
                .send("com.selbenex.app/installer", new MethodCall(method, arguments), answers);
        // The reply must already be recorded when send returns; with none, get(0) throws
        // IndexOutOfBoundsException.
        return answers.get(0);
    }

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // For example, -Dcalls=getCacheDir,getAppVersion prints two lines, one per name.
        for(String method : System.getProperty("calls", "getAppVersion").split(",")) {
            System.out.println(method + " -> " + call(activity, method, null));
        }
    }
}
