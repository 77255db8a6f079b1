// Stand-in for Flutter's EventChannel (not served): only its sink type.
package io.flutter.plugin.common;

public final class EventChannel {
    public interface EventSink {
        void success(Object event);
    }
}
