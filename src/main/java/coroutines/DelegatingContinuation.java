package coroutines;

/**
 * Holds the saved action and value of owner.invoke across suspension. On each resumption
 * invokeSuspend stores the result, sets the sign bit of state so invoke can tell a resumed call
 * apart, and re-enters invoke with a null argument.
 */
public final class DelegatingContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Executable action;
    public Object result;
    public int state;
    public final DelegatingOwner owner;
    public Object value;

    public DelegatingContinuation(DelegatingOwner owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks this call as a resumption
        this.state |= 0x80000000;
        return this.owner.invoke(null, this);
    }
}
