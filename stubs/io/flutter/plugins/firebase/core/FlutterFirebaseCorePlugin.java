// Stand-in for the Firebase core plugin (not served): completes a task with the app's name.
package io.flutter.plugins.firebase.core;

import o2.i_2;

public class FlutterFirebaseCorePlugin {
    public static void d(String appName, i_2 task) {
        task.setResult(appName);
    }
}
