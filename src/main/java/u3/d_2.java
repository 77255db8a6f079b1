/*
 * Single-method callback, so a method reference such as a list's add fits it.
 */
package u3;

public interface d_2 {
    void onEvent(Object payload);
}
