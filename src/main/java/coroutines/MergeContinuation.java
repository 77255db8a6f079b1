package coroutines;

/**
 * Saved state for owner.execute. The merge and value fields hold locals kept across suspension.
 */
public final class MergeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int state;
    public final MergeOwner owner;
    public MergeOwner merge;
    public Object value;

    public MergeContinuation(MergeOwner owner, kotlin.coroutines.Continuation continuation) {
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
