/*
 * Runs as the body of a producer coroutine, turning the upstream flow's emissions into channel
 * sends; ScopeOwner starts it and drains the channel.
 */
package coroutines;

import static kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.channels.ProducerScope;

// Collects the upstream inside a producer, sending each value into its channel.
public final class SecondaryScopeOwner {
    public final Invocable upstream;

    public SecondaryScopeOwner(Invocable upstream) {
        this.upstream = upstream;
    }

    public final Object process(ProducerScope scope, Continuation continuation) {
        SecondaryScopedContinuation frame = continuation instanceof SecondaryScopedContinuation resumed && resumed.state < 0 ? resumed : new SecondaryScopedContinuation(this, continuation);
        frame.state &= 0x7FFFFFFF;
        if(frame.state == 0) {
            frame.scope = scope;
            frame.state = 1;
            // The collector is the scope's send, so under ScopeOwner's rendezvous channel each
            // emission waits for a receiver; the producer finishes once the upstream returns.
            if(this.upstream.invoke(scope::send, frame) == COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED;
            }
        }
        else {
            ResultKt.throwOnFailure(frame.result);
        }
        return Unit.INSTANCE;
    }
}
