package coroutines;

public interface Invocable {
    /**
     * Implementations receive the caller's continuation so that they can suspend.
     */
    Object invoke(Executable collector, j4.c_2 continuation);
}
