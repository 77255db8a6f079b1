/*
 * Counts the values a flow delivers while passing each one downstream; CollectOwner kind 0 creates
 * one per collection and returns its count.
 */
package coroutines;

import static kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

// Hands each value on to the downstream collector, then counts it.
public final class MergeOwner implements Executable {
    public final Executable downstream;
    public int count;

    public MergeOwner(Executable downstream) {
        this.downstream = downstream;
    }

    @Override  // coroutines.Executable
    public final Object execute(Object value, Continuation continuation) {
        MergeContinuation frame = continuation instanceof MergeContinuation resumed && resumed.state < 0 ? resumed : new MergeContinuation(this, continuation);
        frame.state &= 0x7FFFFFFF;
        if(frame.state == 0) {
            frame.merge = this;
            frame.value = value;
            frame.state = 1;
            if(this.downstream.execute(value, frame) == COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED;
            }
        }
        else {
            ResultKt.throwOnFailure(frame.result);
        }
        // Counts only after the downstream call returned or resumed without failure, so a value
        // whose emission throws is not counted.
        ++frame.merge.count;
        return Unit.INSTANCE;
    }
}
