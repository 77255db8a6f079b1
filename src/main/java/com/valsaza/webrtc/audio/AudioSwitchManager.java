/*
 * Keeps a list of audio devices and the current choice: selectDevice scans the list in order so
 * the earliest instance of a class wins, and onDevicesChanged only logs the list and choice.
 */
package com.valsaza.webrtc.audio;

import android.util.Log;

import java.util.List;

import kotlin.Unit;

import u3.i_2;

public final class AudioSwitchManager {
    public final List<i_2> availableDevices;
    public i_2 selectedDevice;

    public AudioSwitchManager(List<i_2> availableDevices) {
        this.availableDevices = availableDevices;
    }

    // Selects the first available device of the class, if any.
    public static void selectDevice(AudioSwitchManager manager, Class deviceClass) {
        for(i_2 device : manager.availableDevices) {
            if(deviceClass.isInstance(device)) {
                manager.selectedDevice = device;
                // With no match the loop ends and selectedDevice keeps its previous value, which
                // is null before any selection.
                return;
            }
        }
    }

    public static Object onDevicesChanged(List devices, i_2 selectedDevice) {
        Log.d("AudioSwitchManager", "Audio devices: " + devices + ", selected: " + selectedDevice);
        return Unit.INSTANCE;
    }
}
