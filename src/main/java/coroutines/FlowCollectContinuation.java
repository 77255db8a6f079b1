package coroutines;

/**
 * Keeps the channel, its iterator, the collector and the cancelled flag of FlowHelpers.forwardAll
 * across suspension. On resumption it stores the result, sets the sign bit of state and re-enters
 * forwardAll with null and false arguments, so the method reads its real inputs from these fields.
 */
public final class FlowCollectContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Executable collector;
    public Object result;
    public int state;
    public boolean cancelled;
    public kotlinx.coroutines.channels.ChannelIterator iterator;
    public kotlinx.coroutines.channels.ReceiveChannel channel;

    public FlowCollectContinuation(kotlin.coroutines.Continuation continuation) {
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
