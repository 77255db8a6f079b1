/*
 * Holds a method-channel result that PostedTask kind 10 answers.
 */
package r3;

import io.flutter.plugin.common.MethodChannel;

public final class b_2 {
    public MethodChannel.Result result;
}
