/*
 * Holds an event sink that PostedTask's default branch sends a list to.
 */
package y3;

import io.flutter.plugin.common.EventChannel;

public final class b_2 {
    public EventChannel.EventSink sink;
}
