/*
 * Loads the native audio_stack library on first use and exposes its entry points.
 */
package com.mycompany.audio;

public final class AudioStack {

    static {
        System.loadLibrary("audio_stack");
    }

    public static native int init();

    public static native int encode(String pcmFilePath, String amrFilePath);
}
