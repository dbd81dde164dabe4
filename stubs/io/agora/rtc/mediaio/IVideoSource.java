// Stand-in for the Agora RTC SDK 2.x (io.agora.rtc:full-sdk is not served here): a custom video
// source. The engine initialises it when it is set, starts it while the engine is in a channel
// with video enabled, stops it after, and disposes it when replaced or destroyed.
package io.agora.rtc.mediaio;

public interface IVideoSource {
    boolean onInitialize(IVideoFrameConsumer consumer);

    boolean onStart();

    void onStop();

    void onDispose();

    /** One of MediaIO.BufferType's intValue()s. */
    int getBufferType();
}
