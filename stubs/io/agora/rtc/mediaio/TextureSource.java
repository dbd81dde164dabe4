// Stand-in for the Agora RTC SDK 2.x (io.agora.rtc:full-sdk is not served here): base of a video
// source that captures into a texture. It keeps the consumer the engine hands over and maps the
// engine's calls to the onCapturer* hooks; it creates no EGL context or texture.
package io.agora.rtc.mediaio;

import java.lang.ref.WeakReference;

import io.agora.rtc.gl.EglBase;

public abstract class TextureSource implements IVideoSource {
    protected WeakReference<IVideoFrameConsumer> mConsumer;
    protected int mWidth;
    protected int mHeight;
    protected int mPixelFormat = MediaIO.PixelFormat.TEXTURE_OES.intValue();

    private final EglBase.Context mEglContext;

    public TextureSource(EglBase.Context sharedContext, int width, int height) {
        mWidth = width;
        mHeight = height;
        mEglContext = sharedContext != null ? sharedContext : new EglBase.Context() {
        };
    }

    /** The context renderers share with this source. */
    public EglBase.Context getEglContext() {
        return mEglContext;
    }

    @Override
    public boolean onInitialize(IVideoFrameConsumer consumer) {
        mConsumer = new WeakReference<>(consumer);
        return onCapturerOpened();
    }

    @Override
    public boolean onStart() {
        return onCapturerStarted();
    }

    @Override
    public void onStop() {
        onCapturerStopped();
    }

    @Override
    public void onDispose() {
        mConsumer = null;
        onCapturerClosed();
    }

    @Override
    public int getBufferType() {
        return MediaIO.BufferType.TEXTURE.intValue();
    }

    protected abstract boolean onCapturerOpened();

    protected abstract boolean onCapturerStarted();

    protected abstract void onCapturerStopped();

    protected abstract void onCapturerClosed();
}
