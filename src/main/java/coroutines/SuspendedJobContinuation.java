package coroutines;

/**
 * Keeps the action, handler, job, collector job and value of owner.invoke across suspension.
 * Unlike its sibling continuations, invokeSuspend ignores what invoke returns and always reports
 * COROUTINE_SUSPENDED to the resume machinery, after storing the result and setting the sign bit
 * of state.
 */
public final class SuspendedJobContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Executable action;
    public Object result;
    public final SuspendedJobOwner owner;
    public JobAction handler;
    public SuspendedJobOwner job;
    public kotlinx.coroutines.Job collectorJob;
    public int state;
    public Object value;

    public SuspendedJobContinuation(SuspendedJobOwner owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks this call as a resumption
        this.state |= 0x80000000;
        this.owner.invoke(null, this);
        return kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
