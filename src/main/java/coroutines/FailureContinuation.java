package coroutines;

/**
 * Saved state for FlowHelpers.handleFailure. The error must be stored here, since resumption
 * passes null arguments.
 */
public final class FailureContinuation extends j4.c_2 {
    public Throwable error;
    public Object result;
    public int state;

    public FailureContinuation(h4.c_2 continuation) {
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
