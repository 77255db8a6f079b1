/*
 * Filters a flow: each value is first passed to a suspending predicate, and only when it answers
 * true is the value handed to the downstream collector. State 1 waits on the predicate, state 2 on
 * the downstream call.
 */
package coroutines;

import static kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

// Hands on only the values that the suspending predicate accepts.
public final class SelectOwner implements Executable {
    public final Executable downstream;
    public final Function2 predicate;

    public SelectOwner(Executable downstream, Function2 predicate) {
        this.downstream = downstream;
        this.predicate = predicate;
    }

    @Override  // coroutines.Executable
    public final Object execute(Object value, Continuation continuation) {
        SelectContinuation frame = continuation instanceof SelectContinuation resumed && resumed.state < 0 ? resumed : new SelectContinuation(this, continuation);
        frame.state &= 0x7FFFFFFF;
        // On a resume from state 1 the frame result is the predicate's answer, so it is taken from
        // there.
        Object accepted = frame.result;
        if(frame.state == 0) {
            frame.select = this;
            frame.value = value;
            frame.state = 1;
            accepted = this.predicate.invoke(value, frame);
            if(accepted == COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED;
            }
        }
        else {
            ResultKt.throwOnFailure(accepted);
            if(frame.state == 2) {
                return Unit.INSTANCE;
            }
        }
        // A non-Boolean answer throws ClassCastException and a null one NullPointerException when
        // unboxed.
        if(!((Boolean)accepted)) {
            return Unit.INSTANCE;
        }
        frame.state = 2;
        return frame.select.downstream.execute(frame.value, frame);
    }
}
