/*
 * Bridges a flow through a channel inside a coroutine scope: forward starts a producer that
 * collects the upstream through SecondaryScopeOwner, then hands the channel to
 * FlowHelpers.forwardAll, which emits each element to the collector and cancels the channel at the
 * end.
 */
package coroutines;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ProduceKt;
import kotlinx.coroutines.channels.ReceiveChannel;

// Run inside a coroutine scope: produces the upstream's values into a channel, forwarded to the collector.
public final class ScopeOwner implements Function2 {
    public final Invocable upstream;
    public final Executable collector;

    public ScopeOwner(Invocable upstream, Executable collector) {
        this.upstream = upstream;
        this.collector = collector;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return forward((CoroutineScope)scope, (Continuation)continuation);
    }

    public final Object forward(CoroutineScope scope, Continuation continuation) {
        ScopedContinuation frame = continuation instanceof ScopedContinuation resumed && resumed.state < 0 ? resumed : new ScopedContinuation(this, continuation);
        frame.state &= 0x7FFFFFFF;
        if(frame.state == 0) {
            frame.scope = scope;
            frame.state = 1;
            // A rendezvous channel makes each send wait until forwardAll takes the element, so the
            // producer never runs ahead of the collector.
            ReceiveChannel channel = ProduceKt.produce(scope, EmptyCoroutineContext.INSTANCE, Channel.RENDEZVOUS, new SecondaryScopeOwner(this.upstream)::process);
            return FlowHelpers.forwardAll(this.collector, channel, true, frame);
        }
        // On resume the frame result is forwardAll's outcome, rethrown here if it failed.
        ResultKt.throwOnFailure(frame.result);
        return frame.result;
    }
}
