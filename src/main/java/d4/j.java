/*
 * Holds an optional callback; PostedTask kind 5 skips delivery while null.
 */
package d4;

public final class j {
    public u3.d_2 callback;
}
