package coroutines;

/**
 * Keeps the error and state of FlowHelpers.handleFailure across suspension. On resumption it
 * stores the result, sets the sign bit of state and re-enters handleFailure with null arguments,
 * so that method reads everything else from this object.
 */
public final class FailureContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Throwable error;
    public Object result;
    public int state;

    public FailureContinuation(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks this call as a resumption
        this.state |= 0x80000000;
        return FlowHelpers.handleFailure(null, null, null, this);
    }
}
