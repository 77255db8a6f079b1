/*
 * Provides one static method that always fails when called.
 */
package a4;

public final class a_2 {
    public static void c() {
        // Thrown unconditionally, with no message.
        throw new IllegalStateException();
    }
}
