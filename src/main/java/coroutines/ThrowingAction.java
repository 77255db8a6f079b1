package coroutines;

/**
 * Executable whose every execution throws the stored throwable, checked or not, through a generic
 * cast that the compiler erases; sneakyThrow never actually returns, and its declared return type
 * only lets callers write throw in front of it.
 */
public final class ThrowingAction implements Executable {
    public final Throwable throwable;

    public ThrowingAction(Throwable throwable) {
        this.throwable = throwable;
    }

    @Override  // coroutines.Executable
    public final Object execute(Object value, kotlin.coroutines.Continuation continuation) {
        throw sneakyThrow(this.throwable);
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
