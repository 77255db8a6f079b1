package coroutines;

/**
 * Saved state for owner.execute. The select and value fields hold locals kept across suspension.
 */
public final class SelectContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int state;
    public final SelectOwner owner;
    public SelectOwner select;
    public Object value;

    public SelectContinuation(SelectOwner owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks this call as a resumption
        this.state |= 0x80000000;
        // Passes null because resumption reads its state back from this object's fields.
        return this.owner.execute(null, this);
    }
}
