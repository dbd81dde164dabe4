// Stand-in for FaceUnity's FURenderer beauty filter (its native engine libnama and the nama
// library are not served here). It tracks no faces and applies no effect: onDrawFrame hands the
// texture back and copies the camera image into the read-back buffer unchanged.
package com.faceunity;

import android.content.Context;

public class FURenderer {

    public interface OnFUDebugListener {
        void onFpsChange(double fps, double renderTime);
    }

    public interface OnTrackingStatusChangedListener {
        void onTrackingStatusChanged(int status);
    }

    private final Context mContext;
    private final int mMaxFaces;
    private final boolean mCreateEGLContext;
    private final boolean mNeedReadBackImage;
    private final int mInputTextureType;
    private final OnFUDebugListener mOnFUDebugListener;
    private final OnTrackingStatusChangedListener mOnTrackingStatusChangedListener;

    private int mCameraType;
    private int mCameraOrientation;

    private FURenderer(Builder builder) {
        mContext = builder.context;
        mMaxFaces = builder.maxFaces;
        mCreateEGLContext = builder.createEGLContext;
        mNeedReadBackImage = builder.needReadBackImage;
        mInputTextureType = builder.inputTextureType;
        mOnFUDebugListener = builder.onFUDebugListener;
        mOnTrackingStatusChangedListener = builder.onTrackingStatusChangedListener;
    }

    /** Would load the beauty engine on the GL thread; nothing to load here. */
    public void onSurfaceCreated() {
    }

    public void onSurfaceDestroyed() {
    }

    /**
     * Returns the input texture, and copies img into readBackImg (as much as fits), since the
     * frame passes through unchanged.
     */
    public int onDrawFrame(byte[] img, int tex, int w, int h, byte[] readBackImg, int readBackW, int readBackH) {
        if (img != null && readBackImg != null) {
            System.arraycopy(img, 0, readBackImg, 0, Math.min(img.length, readBackImg.length));
        }
        return tex;
    }

    public void onCameraChange(int currentCameraType, int cameraOrientation) {
        mCameraType = currentCameraType;
        mCameraOrientation = cameraOrientation;
    }

    public static class Builder {
        private final Context context;
        private int maxFaces = 1;
        private boolean createEGLContext = false;
        private boolean needReadBackImage = false;
        private int inputTextureType = 0;
        private OnFUDebugListener onFUDebugListener;
        private OnTrackingStatusChangedListener onTrackingStatusChangedListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder maxFaces(int maxFaces) {
            this.maxFaces = maxFaces;
            return this;
        }

        public Builder createEGLContext(boolean createEGLContext) {
            this.createEGLContext = createEGLContext;
            return this;
        }

        public Builder needReadBackImage(boolean needReadBackImage) {
            this.needReadBackImage = needReadBackImage;
            return this;
        }

        public Builder setOnFUDebugListener(OnFUDebugListener listener) {
            this.onFUDebugListener = listener;
            return this;
        }

        public Builder setOnTrackingStatusChangedListener(OnTrackingStatusChangedListener listener) {
            this.onTrackingStatusChangedListener = listener;
            return this;
        }

        public Builder inputTextureType(int inputTextureType) {
            this.inputTextureType = inputTextureType;
            return this;
        }

        public FURenderer build() {
            return new FURenderer(this);
        }
    }
}
