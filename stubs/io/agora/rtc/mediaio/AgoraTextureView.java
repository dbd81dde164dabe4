// Stand-in for the Agora RTC SDK 2.x (io.agora.rtc:full-sdk is not served here): a TextureView
// that renders a remote user's video. The engine stand-in carries no media, so it stays blank.
package io.agora.rtc.mediaio;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

import io.agora.rtc.gl.EglBase;

public class AgoraTextureView extends TextureView implements IVideoSink {
    private EglBase.Context mSharedContext;
    private int mBufferType = MediaIO.BufferType.BYTE_ARRAY.intValue();
    private int mPixelFormat = MediaIO.PixelFormat.I420.intValue();

    public AgoraTextureView(Context context) {
        super(context);
    }

    public AgoraTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(EglBase.Context sharedContext) {
        mSharedContext = sharedContext;
    }

    public void setBufferType(MediaIO.BufferType bufferType) {
        mBufferType = bufferType.intValue();
    }

    public void setPixelFormat(MediaIO.PixelFormat pixelFormat) {
        mPixelFormat = pixelFormat.intValue();
    }

    @Override
    public boolean onInitialize() {
        return true;
    }

    @Override
    public boolean onStart() {
        return true;
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDispose() {
    }

    @Override
    public int getBufferType() {
        return mBufferType;
    }

    @Override
    public int getPixelFormat() {
        return mPixelFormat;
    }
}
