/*
 * Runs a suspending collection of an upstream flow and resumes through a saved frame when the
 * upstream suspends. Kind 0 counts the values that pass and returns that count; the other kind
 * pipes the upstream through a produced channel inside coroutineScope and returns Unit.
 */
package coroutines;

import static kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScopeKt;

// Collects the upstream by kind: 0 through a MergeOwner, answering the count; 1 through a channel.
public final class CollectOwner {
    public final int kind;
    public final Invocable upstream;

    public CollectOwner(int kind, Invocable upstream) {
        this.kind = kind;
        this.upstream = upstream;
    }

    public final Object collect(Executable collector, Continuation continuation) {
        if(this.kind == 0) {
            // A frame of this type with its top bit set marks a resumption and is reused;
            // otherwise a new frame wraps the caller's continuation. Clearing the bit then leaves
            // the plain state number.
            BroadcastContinuation frame = continuation instanceof BroadcastContinuation resumed && resumed.state < 0 ? resumed : new BroadcastContinuation(this, continuation);
            frame.state &= 0x7FFFFFFF;
            if(frame.state == 0) {
                frame.merge = new MergeOwner(collector);
                frame.state = 1;
                if(this.upstream.invoke(frame.merge, frame) == COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED;
                }
            }
            else {
                ResultKt.throwOnFailure(frame.result);
            }
            return frame.merge.count;
        }
        ChannelContinuation frame = continuation instanceof ChannelContinuation resumed && resumed.state < 0 ? resumed : new ChannelContinuation(this, continuation);
        frame.state &= 0x7FFFFFFF;
        if(frame.state == 0) {
            frame.channel = this;
            frame.action = collector;
            frame.state = 1;
            if(CoroutineScopeKt.coroutineScope(new ScopeOwner(this.upstream, collector), frame) == COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED;
            }
        }
        else {
            ResultKt.throwOnFailure(frame.result);
        }
        return Unit.INSTANCE;
    }
}
