package coroutines;

public final class SuspendedJobContinuation extends j4.c_2 {
    public Executable action;
    public Object result;
    public final SuspendedJobOwner owner;
    public JobAction handler;
    public SuspendedJobOwner job;
    public z4.t0_2 context;
    public int state;
    public Object value;

    public SuspendedJobContinuation(SuspendedJobOwner owner, j4.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks this call as a resumption
        this.state |= 0x80000000;
        // The result of invoke is discarded.
        this.owner.invoke(null, this);
        // The caller always sees suspension, so completion has to be delivered by resuming this
        // continuation, not by returning.
        return i4.a_2.COROUTINE_SUSPENDED;
    }
}
