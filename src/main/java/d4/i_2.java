/*
 * Carries one payload that PostedTask kind 5 hands to a callback.
 */
package d4;

public final class i_2 {
    public Object payload;
}
