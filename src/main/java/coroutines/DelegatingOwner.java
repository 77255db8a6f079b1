/*
 * Appends one value after an upstream flow: invoke first collects the upstream into the same
 * collector, then emits the stored value to it. The frame's state records the step: 0 for a fresh
 * call, 1 while the upstream runs, 2 while the final emission runs.
 */
package coroutines;

import static kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

// Collects the upstream into the collector, then emits its own value.
public final class DelegatingOwner implements Invocable {
    public final Invocable upstream;
    public final Object value;

    public DelegatingOwner(Invocable upstream, Object value) {
        this.upstream = upstream;
        this.value = value;
    }

    @Override  // coroutines.Invocable
    public final Object invoke(Executable collector, Continuation continuation) {
        DelegatingContinuation frame = continuation instanceof DelegatingContinuation resumed && resumed.state < 0 ? resumed : new DelegatingContinuation(this, continuation);
        frame.state &= 0x7FFFFFFF;
        if(frame.state == 0) {
            frame.action = collector;
            frame.value = this.value;
            frame.state = 1;
            if(this.upstream.invoke(collector, frame) == COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED;
            }
        }
        else {
            ResultKt.throwOnFailure(frame.result);
            // A resume in state 2 means the trailing value was already emitted, so it is not sent
            // twice.
            if(frame.state == 2) {
                return Unit.INSTANCE;
            }
        }
        frame.state = 2;
        return frame.action.execute(frame.value, frame);
    }
}
