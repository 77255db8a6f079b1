/*
 * Drives the owner classes and FlowHelpers by calling their suspending entry points straight from
 * Java with hand-built continuations. No coroutine runs except in the channel test, which uses
 * runBlocking. A call that returns COROUTINE_SUSPENDED is continued by resuming the continuation
 * it stored. The final outcome is read from caller.result. JUnit builds a new instance per test,
 * so each test starts with a fresh Caller and Collector.
 */
package coroutines;

import static org.junit.Assert.*;

import java.util.*;
import java.util.concurrent.CancellationException;

import kotlin.*;
import kotlin.coroutines.*;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.*;
import kotlinx.coroutines.channels.*;

import org.junit.Test;

public class CoroutineOwnersTest {
    /**
     * Kotlin's marker for a call that will finish later; each assertSame against it checks that a
     * call did not complete synchronously.
     */
    private static final Object SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;

    // The caller of a suspending call: keeps what it is resumed with.
    static final class Caller implements Continuation<Object> {
        CoroutineContext context = EmptyCoroutineContext.INSTANCE;
        /**
         * Stays null until resumed; a failure arrives as a Result.Failure, which the tests cast to
         * read its exception.
         */
        Object result;

        public CoroutineContext getContext() {
            return context;
        }

        public void resumeWith(Object result) {
            this.result = result;
        }
    }

    // A collector that suspends on every value until the test resumes it.
    static final class Collector extends ArrayList<Object> implements Executable {
        /**
         * Only the latest continuation is kept, so resume() continues the most recent emission;
         * calling it before any execute throws NullPointerException.
         */
        Continuation pending;

        public Object execute(Object value, Continuation continuation) {
            add(value);
            pending = continuation;
            return SUSPENDED;
        }

        void resume() {
            pending.resumeWith(Unit.INSTANCE);
        }
    }

    private final Caller caller = new Caller();
    private final Collector collector = new Collector();

    // Emits the values in order: each DelegatingOwner emits its own after its upstream.
    private static Invocable flowOf(Object... values) {
        Invocable flow = (collector, continuation) -> Unit.INSTANCE;
        for(Object value : values) {
            // For flowOf(1, 2) this builds DelegatingOwner(DelegatingOwner(empty, 1), 2), so the
            // last value wraps all earlier ones.
            flow = new DelegatingOwner(flow, value);
        }
        return flow;
    }

    @Test
    public void selectOwnerHandsOnOnlyAcceptedValues() {
        List<Continuation> asked = new ArrayList<>();
        // Rejects 1 at once, and suspends for the others.
        SelectOwner select = new SelectOwner(collector, (value, continuation) -> {
            asked.add((Continuation)continuation);
            return value.equals(1) ? false : SUSPENDED;
        });
        assertSame(SUSPENDED, flowOf(1, 2, 3).invoke(select, caller));
        // Entry 0 belongs to value 1, which was rejected synchronously. Resuming value 2's check
        // with false drops it and asks about value 3, which creates entry 2.
        asked.get(1).resumeWith(false);
        // Accepting 3 hands it to the collector, which suspends in turn, so the caller gets Unit
        // only after collector.resume().
        asked.get(2).resumeWith(true);
        assertEquals(List.of(3), collector);
        collector.resume();
        assertSame(Unit.INSTANCE, caller.result);
    }

    @Test
    public void mergeOwnerCountsWhatTheDelegatingOwnersEmit() {
        assertSame(SUSPENDED, new CollectOwner(0, flowOf("a", "b")).collect(collector, caller));
        assertEquals(List.of("a"), collector);
        collector.resume();
        assertEquals(List.of("a", "b"), collector);
        // After the last value the owner is still waiting on the collector, so nothing has reached
        // the caller yet.
        assertNull(caller.result);
        collector.resume();
        // Two values were emitted, so the caller is resumed with the count 2.
        assertEquals(2, caller.result);
    }

    // The consumer waits on the empty rendezvous channel until the producer sends, then until it closes.
    @Test
    public void channelKindForwardsEveryValueInOrder() throws Exception {
        List<Object> values = new ArrayList<>();
        Executable yielding = (value, continuation) -> {
            values.add(value);
            return YieldKt.yield(continuation);
        };
        // Yielding after each value lets the producer and consumer take turns on runBlocking's
        // single thread.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> new CollectOwner(1, flowOf(1, 2, 3)).collect(yielding, (Continuation)continuation));
        assertEquals(List.of(1, 2, 3), values);
    }

    @Test
    public void suspendedJobOwnerEndsOnlyByCancellation() {
        Job job = JobKt.Job(null);
        caller.context = job;
        assertSame(SUSPENDED, new SuspendedJobOwner("value").invoke(collector, caller));
        collector.resume();
        assertEquals(List.of("value"), collector);
        // The emission has finished, but the owner stays suspended.
        assertNull(caller.result);
        CancellationException cause = new CancellationException("stop");
        job.cancel(cause);
        // The caller receives the very exception passed to cancel, not a copy.
        assertSame(cause, ((Result.Failure)caller.result).exception);
    }

    @Test
    public void handleFailureAddsTheErrorToAnotherThrowable() {
        Throwable error = new IllegalStateException("error");
        Throwable other = new IllegalArgumentException("other");
        // The error itself is rethrown as it is; a different throwable carries it as suppressed.
        for(Throwable thrown : new Throwable[]{error, other}) {
            // The null collector and continuation are never touched, because the action throws
            // before suspending.
            assertSame(thrown, assertThrows(RuntimeException.class, () -> FlowHelpers.handleFailure(null, (c, e, k) -> {
                throw (RuntimeException)thrown;
            }, error, null)));
        }
        // A throwable cannot suppress itself, so rethrowing the error leaves its list empty.
        assertEquals(0, error.getSuppressed().length);
        assertSame(error, other.getSuppressed()[0]);
        // The action emits the error, suspends, and fails when it resumes.
        assertSame(SUSPENDED, FlowHelpers.handleFailure(collector, (c, e, k) -> collector.execute(e, (Continuation)k), error, caller));
        Throwable later = new IllegalArgumentException("later");
        // Resuming with a failure stands for the action failing after it suspended.
        collector.pending.resumeWith(ResultKt.createFailure(later));
        assertSame(later, ((Result.Failure)caller.result).exception);
        assertSame(error, later.getSuppressed()[0]);
    }

    @Test
    public void forwardAllCancelsTheChannelWhenTheCollectorFails() {
        // With an unlimited buffer, send completes at once, so "a" is already queued before
        // forwardAll starts.
        Channel channel = ChannelKt.Channel(Channel.UNLIMITED, BufferOverflow.SUSPEND, null);
        channel.send("a", caller);
        Throwable failure = new IllegalStateException("collector failed");
        assertSame(failure, assertThrows(IllegalStateException.class,
                () -> FlowHelpers.forwardAll(new ThrowingAction(failure), channel, true, caller)));
        assertTrue(channel.isClosedForReceive());
    }
}
