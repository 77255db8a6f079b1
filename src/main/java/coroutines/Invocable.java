package coroutines;

/**
 * Source that pushes its values into the given collector, suspending through the continuation.
 */
public interface Invocable {
    Object invoke(Executable collector, kotlin.coroutines.Continuation continuation);
}
