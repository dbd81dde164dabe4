// Stand-in for the Agora RTC SDK 2.x (io.agora.rtc:full-sdk is not served here): only the EGL
// context handle type that texture sources and renderers pass around. No EGL is created.
package io.agora.rtc.gl;

public abstract class EglBase {
    public interface Context {
    }
}
