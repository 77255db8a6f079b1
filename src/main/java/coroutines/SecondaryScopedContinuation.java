package coroutines;

/**
 * Saved state for a suspending call of owner.process, which invokeSuspend re-enters with this
 * continuation.
 */
public final class SecondaryScopedContinuation extends j4.c_2 {
    public Object result;
    public int state;
    public b5.q_2 job;
    public final SecondaryScopeOwner owner;

    public SecondaryScopedContinuation(SecondaryScopeOwner owner, j4.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks this call as a resumption
        this.state |= 0x80000000;
        // Passes null because resumption reads its state back from this object's fields.
        return this.owner.process(null, this);
    }
}
