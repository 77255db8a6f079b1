/*
 * Defers many different calls behind one Runnable type: the constructor stores a kind code, a
 * target and an argument, and run casts both by kind and makes one call on the target. Six
 * branches answer a Flutter method result or event sink, directly or through a wrapper or holder.
 * Kind 0 selects an audio device, kind 5 passes an event payload to a callback, and the rest call
 * into Android activity, Firebase and job scheduler code. Running the same task again repeats its
 * call.
 */
package com.valsaza.webrtc.audio;

import android.app.job.JobParameters;
import android.content.Intent;

import androidx.fragment.app.o0;

import com.valsaza.webrtc.utils.AnyThreadResult;
import com.valsaza.webrtc.utils.AnyThreadSink;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import d.c0_2;
import d.p_2;

import d4.i_2;
import d4.j;

import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.firebase.core.FlutterFirebaseCorePlugin;
import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.concurrent.CountDownLatch;

/**
 * One Runnable serves several posted tasks. The kind decides how target and argument are cast, so
 * a mismatched pair throws ClassCastException in run.
 */
public final class PostedTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * The target comes first and the kind second, unlike the field order; callers pass (target,
     * kind, argument).
     */
    public PostedTask(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Any kind outside 0 to 10 takes the default branch.
        switch(this.kind) {
            case 0: {
                // The argument is a Class, not a device; the first listed device that is an
                // instance of it becomes selected.
                AudioSwitchManager.selectDevice(((AudioSwitchManager)this.target), ((Class)this.argument));
                return;
            }
            case 1: {
                AnyThreadResult.success(((AnyThreadResult)this.target), this.argument);
                return;
            }
            case 2: {
                AnyThreadSink.success(((AnyThreadSink)this.target), this.argument);
                return;
            }
            case 3: {
                p_2._access$addObserverForBackInvoker(((o0)this.target), ((c0_2)this.argument));
                return;
            }
            case 4: {
                ((EventChannel.EventSink)this.target).success(((LinkedHashMap)this.argument));
                return;
            }
            case 5: {
                i_2 event = ((i_2)this.argument);
                // The callback is read when run executes, not when the task is built, so one set
                // after posting is still used.
                u3.d_2 callback = ((j)this.target).callback;
                // The event is dropped if no callback is set when this runs.
                if(callback != null) {
                    callback.onEvent(event.payload);
                }
                return;
            }
            case 6: {
                ((MethodChannel.Result)this.target).error("stopLocalRecording", ((Throwable)this.argument).getMessage(), null);
                return;
            }
            case 7: {
                FlutterFirebaseCorePlugin.d(((String)this.target), ((o2.i_2)this.argument));
                return;
            }
            case 8: {
                FlutterFirebaseMessagingBackgroundService.a(((Intent)this.target), ((CountDownLatch)this.argument));
                return;
            }
            case 9: {
                // Passing false tells JobScheduler not to reschedule this job.
                ((JobInfoSchedulerService)this.target).jobFinished((JobParameters)this.argument, false);
                return;
            }
            case 10: {
                ((r3.b_2)this.target).result.success(this.argument);
                return;
            }
            default: {
                ((y3.b_2)this.target).sink.success(((ArrayList)this.argument));
            }
        }
    }
}
