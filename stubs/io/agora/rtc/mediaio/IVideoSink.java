// Stand-in for the Agora RTC SDK 2.x (io.agora.rtc:full-sdk is not served here): a custom renderer
// of a remote user's video. The engine stand-in starts and stops it but sends it no frames.
package io.agora.rtc.mediaio;

public interface IVideoSink {
    boolean onInitialize();

    boolean onStart();

    void onStop();

    void onDispose();

    int getBufferType();

    int getPixelFormat();
}
