/*
 * Wraps an event sink so a posted task can push one value through the static success helper.
 */
package com.valsaza.webrtc.utils;

import io.flutter.plugin.common.EventChannel;

public final class AnyThreadSink {
    public final EventChannel.EventSink sink;

    public AnyThreadSink(EventChannel.EventSink sink) {
        this.sink = sink;
    }

    public static void success(AnyThreadSink wrapper, Object value) {
        wrapper.sink.success(value);
    }
}
