package coroutines;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;

// Resumes the waiting frame with the cause when the collector's job is cancelled.
public final class JobAction implements Function1 {
    public final SuspendedJobContinuation frame;

    public JobAction(SuspendedJobContinuation frame) {
        this.frame = frame;
    }

    @Override
    public final Object invoke(Object cause) {
        IntrinsicsKt.intercepted(this.frame).resumeWith(ResultKt.createFailure((Throwable)cause));
        return Unit.INSTANCE;
    }
}
