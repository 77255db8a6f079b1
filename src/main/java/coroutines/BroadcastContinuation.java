package coroutines;

/**
 * Saved state for owner.c. The job field holds a MergeOwner kept across suspension.
 */
public final class BroadcastContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int state;
    public final b1.a_2 owner;
    public MergeOwner job;

    public BroadcastContinuation(b1.a_2 owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks this call as a resumption
        this.state |= 0x80000000;
        // Passes null because resumption reads its state back from this object's fields.
        return this.owner.c(null, this);
    }
}
