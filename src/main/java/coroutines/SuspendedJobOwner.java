/*
 * Emits one value and then never completes normally: it registers a JobAction on the collecting
 * coroutine's job and returns COROUTINE_SUSPENDED, so only that job's cancellation, resuming the
 * frame with a failure, ends it.
 */
package coroutines;

import static kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Job;

// Emits its value, then waits until the collector's job is cancelled, and fails with the cause.
public final class SuspendedJobOwner implements Invocable {
    public final Object value;

    public SuspendedJobOwner(Object value) {
        this.value = value;
    }

    @Override  // coroutines.Invocable
    public final Object invoke(Executable collector, Continuation continuation) {
        SuspendedJobContinuation frame = continuation instanceof SuspendedJobContinuation resumed && resumed.state < 0 ? resumed : new SuspendedJobContinuation(this, continuation);
        frame.state &= 0x7FFFFFFF;
        // A failed resume, such as the cancellation cause JobAction delivers, is thrown here
        // before any step runs.
        ResultKt.throwOnFailure(frame.result);
        if(frame.state == 0) {
            frame.action = collector;
            frame.job = this;
            frame.value = this.value;
            frame.state = 1;
            if(collector.execute(this.value, frame) == COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED;
            }
        }
        if(frame.state == 1) {
            frame.collectorJob = (Job)frame.getContext().get(Job.Key);
            frame.handler = new JobAction(frame);
            frame.state = 2;
            // The first true runs the handler as soon as the job starts cancelling, the second
            // runs it at once if that already happened.
            frame.collectorJob.invokeOnCompletion(true, true, frame.handler);
        }
        return COROUTINE_SUSPENDED;
    }
}
