/*
 * Runs PostedTask and KindFunction kinds directly under Robolectric, each task synchronously on
 * the test thread. One StartApp.Answers object serves as result, event sink and callback, so the
 * order of its entries shows which calls reached it. Other tests check device selection, Android
 * and Firebase targets, and how KindFunction adds an element to a coroutine context.
 */
package com.valsaza.webrtc.audio;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobParameters;
import android.content.Intent;

import androidx.fragment.app.o0;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.selbenex.selbenex_app.StartApp;
import com.valsaza.webrtc.utils.AnyThreadResult;
import com.valsaza.webrtc.utils.AnyThreadSink;

import java.util.*;
import java.util.concurrent.CountDownLatch;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class AudioTasksTest {
    /**
     * Two empty device subclasses give selectDevice distinct classes to match.
     */
    static class Earpiece extends u3.i_2 {
    }

    static class Speaker extends u3.i_2 {
    }

    private static void run(Object target, int kind, Object argument) {
        new PostedTask(target, kind, argument).run();
    }

    @Test
    public void audioSwitchManagerSelectsTheFirstDeviceOfTheClass() {
        Speaker speaker = new Speaker();
        // The plain device is skipped, and of two Speakers the earlier one must win.
        AudioSwitchManager manager = new AudioSwitchManager(List.of(new u3.i_2(), speaker, new Speaker()));
        run(manager, 0, Speaker.class);
        assertSame(speaker, manager.selectedDevice);
        // No Earpiece is listed, so the earlier selection has to survive.
        run(manager, 0, Earpiece.class);
        assertSame(speaker, manager.selectedDevice);
        assertSame(Unit.INSTANCE, new KindFunction(0).invoke(manager.availableDevices, speaker));
    }

    @Test
    public void valuesReachTheirResultsSinksAndCallbacks() {
        StartApp.Answers target = new StartApp.Answers();
        run(new AnyThreadResult(target), 1, "result");
        run(new AnyThreadSink(target), 2, "event");
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        run(target, 4, map);
        d4.i_2 event = new d4.i_2();
        event.payload = "payload";
        d4.j callbackHolder = new d4.j();
        // No callback is set yet, so this payload is dropped and appears only once, from the
        // second run.
        run(callbackHolder, 5, event);
        callbackHolder.callback = target::add;
        run(callbackHolder, 5, event);
        run(target, 6, new IllegalStateException("no recorder"));
        r3.b_2 resultHolder = new r3.b_2();
        resultHolder.result = target;
        run(resultHolder, 10, 10);
        y3.b_2 sinkHolder = new y3.b_2();
        sinkHolder.sink = target;
        ArrayList<Object> list = new ArrayList<>();
        // Kind 11 falls to the default branch, which sends the list to the holder's sink.
        run(sinkHolder, 11, list);
        assertEquals(List.of("result", "event", map, "payload", "error stopLocalRecording: no recorder", 10, list), target);
    }

    @Test
    public void androidAndFirebaseTargetsAreReached() {
        o0 activity = Robolectric.buildActivity(o0.class).setup().get();
        d.c0_2 dispatcher = new d.c0_2();
        run(activity, 3, dispatcher);
        assertSame(activity.getOnBackInvokedDispatcher(), dispatcher.invoker);
        o2.i_2 task = new o2.i_2();
        run("[DEFAULT]", 7, task);
        // The test expects the passed name to end up in the task's result.
        assertEquals("[DEFAULT]", task.result);
        CountDownLatch latch = new CountDownLatch(1);
        run(new Intent(), 8, latch);
        // A count of 0 shows the latch was counted down once.
        assertEquals(0, latch.getCount());
        JobInfoSchedulerService service = Robolectric.setupService(JobInfoSchedulerService.class);
        run(service, 9, new JobParameters(null, "", 1, null, null, null, 0, false, false, false, null, null, null));
        assertTrue(shadowOf(service).getIsJobFinished());
        // Finished without reschedule matches the false passed in kind 9.
        assertFalse(shadowOf(service).getIsRescheduleNeeded());
    }

    @Test
    public void functionsAnswerByKind() {
        assertSame(Unit.INSTANCE, new KindFunction(1).invoke(null, null));
        assertEquals(5, new KindFunction(2).invoke(4, null));
        Object first = new Object();
        assertSame(first, new KindFunction(3).invoke(first, null));
        assertNull(new KindFunction(4).invoke(null, null));
        // Kind 4 returns null for a null argument but must throw IllegalStateException for a
        // non-null one.
        assertThrows(IllegalStateException.class, () -> new KindFunction(4).invoke(first, null));
        e5.w_2 value = new e5.w_2();
        assertSame(value, new KindFunction(5).invoke(value, null));
        assertEquals(true, new KindFunction(8).invoke(true, null));
        Object joined = new KindFunction(6).invoke("", new CoroutineName("A"));
        assertEquals("CoroutineName(A), CoroutineName(B)", new KindFunction(6).invoke(joined, new CoroutineName("B")));
    }

    @Test
    public void addingAnElementReplacesItsKeyAndKeepsTheInterceptorLast() {
        KindFunction add = new KindFunction(7);
        CoroutineName named = new CoroutineName("B");
        // When the context is only an element with the same key, minusKey leaves the empty
        // context, so the new element is returned alone.
        assertSame(named, add.invoke(new CoroutineName("A"), named));
        Job job = JobKt.Job(null);
        // Without an interceptor the remaining elements come first and the new one is appended.
        assertEquals("[" + job + ", CoroutineName(B)]", add.invoke(job.plus(new CoroutineName("A")), named).toString());
        CoroutineContext dispatched = new CoroutineName("A").plus(Dispatchers.getUnconfined());
        // With Unconfined as interceptor, the new element goes before it and the interceptor stays
        // last.
        assertEquals("[CoroutineName(B), Dispatchers.Unconfined]", add.invoke(dispatched, named).toString());
        assertEquals("[" + job + ", CoroutineName(B), Dispatchers.Unconfined]", add.invoke(job.plus(dispatched), named).toString());
        // Kind 9 delegates to plus, matching the context built directly with plus.
        assertEquals(dispatched, new KindFunction(9).invoke(new CoroutineName("A"), Dispatchers.getUnconfined()));
    }
}
