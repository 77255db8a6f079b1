package coroutines;

/**
 * Callback taking a value and the caller's continuation, the compiled shape of a one-argument
 * suspending function.
 */
public interface Executable {
    Object execute(Object value, kotlin.coroutines.Continuation continuation);
}
