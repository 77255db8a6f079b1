// Stand-in for the Firebase messaging plugin (not served): logs the message, counts the latch down.
package io.flutter.plugins.firebase.messaging;

import android.content.Intent;
import android.util.Log;

import java.util.concurrent.CountDownLatch;

public class FlutterFirebaseMessagingBackgroundService {
    public static void a(Intent intent, CountDownLatch latch) {
        Log.i("FLTFireMsgService", "Background message: " + intent);
        latch.countDown();
    }
}
