package coroutines;

/**
 * Saved state for FlowHelpers.forwardAll. Resumption re-enters it with null arguments, so the
 * collector and flags must already be stored here.
 */
public final class FlowCollectContinuation extends j4.c_2 {
    public Executable collector;
    public Object result;
    public int state;
    public boolean cancelled;
    public b5.g_2 handler;
    public b5.b_2 job;

    public FlowCollectContinuation(h4.c_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks this call as a resumption
        this.state |= 0x80000000;
        return FlowHelpers.forwardAll(null, null, false, this);
    }
}
