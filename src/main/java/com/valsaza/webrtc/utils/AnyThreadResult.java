/*
 * Wraps a method-channel result so a posted task can deliver a value through the static success
 * helper.
 */
package com.valsaza.webrtc.utils;

import io.flutter.plugin.common.MethodChannel;

public final class AnyThreadResult {
    public final MethodChannel.Result result;

    public AnyThreadResult(MethodChannel.Result result) {
        this.result = result;
    }

    public static void success(AnyThreadResult wrapper, Object value) {
        wrapper.result.success(value);
    }
}
