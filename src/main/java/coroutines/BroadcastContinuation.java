package coroutines;

/**
 * Saved state for owner.collect. The merge field holds a MergeOwner kept across suspension.
 */
public final class BroadcastContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int state;
    public final CollectOwner owner;
    public MergeOwner merge;

    public BroadcastContinuation(CollectOwner owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks this call as a resumption
        this.state |= 0x80000000;
        // Passes null because resumption reads its state back from this object's fields.
        return this.owner.collect(null, this);
    }
}
