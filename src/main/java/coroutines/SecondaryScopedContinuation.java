package coroutines;

/**
 * Keeps the producer scope of owner.process across suspension. On resumption invokeSuspend stores
 * the result, sets the sign bit of state to mark the call as resumed, and re-enters process with a
 * null argument and this continuation.
 */
public final class SecondaryScopedContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int state;
    public kotlinx.coroutines.channels.ProducerScope scope;
    public final SecondaryScopeOwner owner;

    public SecondaryScopedContinuation(SecondaryScopeOwner owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks this call as a resumption
        this.state |= 0x80000000;
        return this.owner.process(null, this);
    }
}
