/*
 * Empty class; KindFunction kind 5 returns its first argument cast to it.
 */
package e5;

public class w_2 {
}
