package coroutines;

/**
 * Saved state for a suspending call of owner.forward, which invokeSuspend re-enters with this
 * continuation.
 */
public final class ScopedContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int state;
    public final ScopeOwner owner;
    public kotlinx.coroutines.CoroutineScope scope;

    public ScopedContinuation(ScopeOwner owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks this call as a resumption
        this.state |= 0x80000000;
        // The first argument is passed as null on resumption, so the saved fields in this object
        // carry the state.
        return this.owner.forward(null, this);
    }
}
