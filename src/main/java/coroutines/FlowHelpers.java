/*
 * Provides two suspending helpers written as resumable state machines, each keeping its progress
 * in a continuation frame whose state starts at 0 and whose result holds the value a suspended
 * call resumed with. handleFailure lets an action react to a flow error, and forwardAll drains a
 * receive channel into a collector; ScopeOwner calls it with cancel set.
 */
package coroutines;

import static kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.channels.ChannelsKt;
import kotlinx.coroutines.channels.ReceiveChannel;

public final class FlowHelpers {
    // Runs action(collector, error); another throwable from it carries error as suppressed.
    public static Object handleFailure(Executable collector, Function3 action, Throwable error, Continuation continuation) {
        FailureContinuation frame = continuation instanceof FailureContinuation resumed && resumed.state < 0 ? resumed : new FailureContinuation(continuation);
        frame.state &= 0x7FFFFFFF;
        try {
            if(frame.state == 0) {
                frame.error = error;
                frame.state = 1;
                if(action.invoke(collector, error, frame) == COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED;
                }
            }
            else {
                // On resume the error is read back from the frame, so the suppression check below
                // compares against the first error.
                error = frame.error;
                ResultKt.throwOnFailure(frame.result);
            }
        }
        catch(Throwable thrown) {
            // The same throwable is rethrown as is, since adding a throwable as suppressed to
            // itself throws IllegalArgumentException.
            if(thrown != error) {
                thrown.addSuppressed(error);
            }
            throw thrown;
        }
        return Unit.INSTANCE;
    }

    // Emits each element of channel into collector until it closes; with cancel, cancels it then.
    public static Object forwardAll(Executable collector, ReceiveChannel channel, boolean cancel, Continuation continuation) {
        FlowCollectContinuation frame = continuation instanceof FlowCollectContinuation resumed && resumed.state < 0 ? resumed : new FlowCollectContinuation(continuation);
        frame.state &= 0x7FFFFFFF;
        // On a resume after hasNext suspended, this holds its answer; throwOnFailure below
        // rethrows a failed resume.
        Object hasNext = frame.result;
        try {
            if(frame.state == 0) {
                frame.collector = collector;
                frame.channel = channel;
                frame.cancelled = cancel;
                frame.iterator = channel.iterator();
            }
            ResultKt.throwOnFailure(hasNext);
            while(true) {
                // State 1 resumes with the answer of hasNext; the others ask for it.
                if(frame.state != 1) {
                    frame.state = 1;
                    hasNext = frame.iterator.hasNext(frame);
                    if(hasNext == COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED;
                    }
                }
                if(!((Boolean)hasNext)) {
                    break;
                }
                // State 2 marks a pending emission, so a resume after the collector suspends loops
                // back to ask hasNext again.
                frame.state = 2;
                if(frame.collector.execute(frame.iterator.next(), frame) == COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED;
                }
            }
        }
        catch(Throwable thrown) {
            // Cancels the channel with the failure as cause so its producer stops as well.
            if(frame.cancelled) {
                ChannelsKt.cancelConsumed(frame.channel, thrown);
            }
            throw thrown;
        }
        if(frame.cancelled) {
            ChannelsKt.cancelConsumed(frame.channel, null);
        }
        return Unit.INSTANCE;
    }
}
