/*
 * Shows the local camera preview through OpenGL ES 2.0 and passes each camera frame to a listener,
 * which may return a processed texture to show instead. The main thread owns the Camera:
 * openCamera sets it up with two NV21 callback buffers, and onPreviewFrame copies each frame into
 * mLatestFrame under mFrameLock and asks for a redraw. The GL thread owns the texture and
 * programs: onSurfaceCreated makes the OES texture and its SurfaceTexture, then posts the camera
 * open to the main thread. onDrawFrame latches the texture, copies the frame out under the lock,
 * calls the listener and draws the result with one of two TextureProgram instances. Values cross
 * threads through the lock, volatile fields, queueEvent and the main Handler.
 */
package com.zennolio.usee.module_agora.renderer;

import android.app.Activity;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Renderer of the local camera preview. The camera (front first) previews into an OES texture
 * and hands NV21 frames to the listener's onDrawFrame together with that texture; the texture id
 * the listener returns is drawn to fill the view (centre-cropped, rotated upright, mirrored for
 * the front camera). The view is redrawn for each camera frame, so it suits RENDERMODE_WHEN_DIRTY.
 * Lifecycle: onCreate then onResume when shown, onPause when hidden, onDestroy at the end (more
 * than once is fine); they drive the GLSurfaceView's onResume/onPause too. Without a camera, or
 * when it cannot be opened (no permission, in use), the view stays black and no frames are
 * delivered.
 */
public class CameraRenderer implements GLSurfaceView.Renderer, Camera.PreviewCallback,
        SurfaceTexture.OnFrameAvailableListener {
    private static final String TAG = "CameraRenderer";

    /**
     * Target preview size; choosePreviewSize takes it exactly if the camera offers it, else the
     * offered size nearest in pixel count.
     */
    private static final int PREVIEW_WIDTH = 640;
    private static final int PREVIEW_HEIGHT = 480;

    /**
     * Calls on the GL thread, except where noted.
     */
    public interface OnRendererStatusListener {
        void onSurfaceCreated(GL10 gl, EGLConfig config);

        void onSurfaceChanged(GL10 gl, int width, int height);

        /**
         * @param cameraNV21Byte  the camera frame, cameraWidth x cameraHeight, NV21
         * @param cameraTextureId the OES texture the same frame is in
         * @param mtx             transform of the texture coordinates of cameraTextureId
         * @return the texture to show: cameraTextureId, or a GL_TEXTURE_2D of the same size
         */
        int onDrawFrame(byte[] cameraNV21Byte, int cameraTextureId, int cameraWidth, int cameraHeight,
                float[] mtx, long timeStamp);

        /** GL resources are about to go (pause or destroy). */
        void onSurfaceDestroy();

        /**
         * A camera was opened.
         *
         * @param currentCameraType Camera.CameraInfo.CAMERA_FACING_FRONT or _BACK
         * @param cameraOrientation the camera's rotation to upright, in degrees
         */
        void onCameraChange(int currentCameraType, int cameraOrientation);
    }

    /**
     * Used only to read the display rotation when a camera opens.
     */
    private final Activity mActivity;
    private final GLSurfaceView mGLSurfaceView;
    private final OnRendererStatusListener mListener;
    /**
     * Carries camera work from the GL thread back to the main thread, where the Camera is opened
     * and closed.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    // Main thread.
    private Camera mCamera;
    /**
     * The facing asked for; openCamera replaces it with the facing of the camera actually opened,
     * which differs when no camera has the asked-for facing.
     */
    private int mCameraType = Camera.CameraInfo.CAMERA_FACING_FRONT;
    private boolean mResumed;
    /**
     * Volatile because onDrawFrame reads it on the GL thread; onCreate clears it again so the
     * renderer can be resumed after a destroy.
     */
    private volatile boolean mDestroyed;

    // Latest camera frame, written on the main thread, read on the GL thread.
    private final Object mFrameLock = new Object();
    private byte[] mLatestFrame;
    private int mFrameWidth;
    private int mFrameHeight;
    /**
     * Cleared whenever a camera opens or closes, so no frame from an earlier camera is paired with
     * the new mFrameWidth and mFrameHeight.
     */
    private boolean mHasFrame;

    // GL thread (the SurfaceTexture is also read on the main thread to start the preview).
    private volatile SurfaceTexture mSurfaceTexture;
    private int mCameraTextureId;
    /**
     * True between onSurfaceCreated and the queued release in releaseGl; it gates drawing and
     * makes a second release do nothing.
     */
    private boolean mGlReady;
    /**
     * GL-side copy handed to the listener, so the main thread can overwrite mLatestFrame while the
     * listener works; reused while the frame length stays the same.
     */
    private byte[] mDrawFrame;
    private int mViewWidth;
    private int mViewHeight;
    /**
     * GL-thread copies of the facing and rotation, set through queueEvent in openCamera so
     * updateMvpMatrix never reads the main thread's fields.
     */
    private int mGlCameraType = Camera.CameraInfo.CAMERA_FACING_FRONT;
    /** Clockwise degrees that turn the camera image upright on the screen (before mirroring). */
    private int mGlDisplayRotation;
    /**
     * Filled each frame from SurfaceTexture.getTransformMatrix; only the OES draw uses it, and a
     * 2D texture from the listener is sampled with mIdentityMatrix.
     */
    private final float[] mTexMatrix = new float[16];
    private final float[] mIdentityMatrix = new float[16];
    private final float[] mMvpMatrix = new float[16];
    private TextureProgram mOesProgram;
    private TextureProgram m2dProgram;

    public CameraRenderer(Activity activity, GLSurfaceView glSurfaceView, OnRendererStatusListener listener) {
        mActivity = activity;
        mGLSurfaceView = glSurfaceView;
        mListener = listener;
        Matrix.setIdentityM(mIdentityMatrix, 0);
    }

    // ---- lifecycle (main thread) ----

    public void onCreate() {
        mDestroyed = false;
    }

    public void onResume() {
        if (mDestroyed) {
            return;
        }
        // Must be set before openCamera, which returns early while not resumed.
        mResumed = true;
        mGLSurfaceView.onResume();
        // Normally the texture is made again in onSurfaceCreated, which then opens the camera.
        openCamera();
    }

    public void onPause() {
        mResumed = false;
        // The camera is closed before the GL resources go, so it stops previewing into a
        // SurfaceTexture about to be released; releaseGl only queues its work for the GL thread.
        closeCamera();
        releaseGl();
        mGLSurfaceView.onPause();
    }

    public void onDestroy() {
        mDestroyed = true;
        mResumed = false;
        // If onPause already ran, the queued release finds mGlReady false and does nothing.
        closeCamera();
        releaseGl();
    }

    /**
     * Switches between the front and the back camera; nothing happens with fewer than two.
     */
    public void changeCamera() {
        // Beyond this check, openCamera still needs the renderer resumed with a surface; otherwise
        // the camera stays closed until the next onResume or onSurfaceCreated, which then opens
        // the newly chosen facing.
        if (mDestroyed || Camera.getNumberOfCameras() < 2) {
            return;
        }
        mCameraType = mCameraType == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        closeCamera();
        openCamera();
    }

    // ---- camera (main thread) ----

    private final Runnable mOpenCameraRunnable = new Runnable() {
        // One shared instance, so closeCamera can cancel a pending open with removeCallbacks.
        @Override
        public void run() {
            openCamera();
        }
    };

    private void openCamera() {
        SurfaceTexture surfaceTexture = mSurfaceTexture;
        // Returns unless resumed, not destroyed, no camera already open and the GL thread has made
        // the SurfaceTexture; reading the volatile field once keeps the check and the later use on
        // the same object.
        if (!mResumed || mDestroyed || mCamera != null || surfaceTexture == null) {
            return;
        }
        try {
            int count = Camera.getNumberOfCameras();
            if (count <= 0) {
                Log.i(TAG, "no camera");
                return;
            }
            Camera.CameraInfo info = new Camera.CameraInfo();
            // Defaults to camera 0 when no camera has the wanted facing; the loop takes the first
            // match.
            int cameraId = 0;
            for (int i = 0; i < count; i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == mCameraType) {
                    cameraId = i;
                    break;
                }
            }
            // Refills info for the chosen id, since after a loop without a match it holds the last
            // camera's data.
            Camera.getCameraInfo(cameraId, info);
            Camera camera = Camera.open(cameraId);
            if (camera == null) {
                Log.w(TAG, "camera " + cameraId + " did not open");
                return;
            }
            mCamera = camera;
            mCameraType = info.facing;
            final int cameraType = info.facing;
            final int orientation = info.orientation;
            int screenDegrees = getScreenDegrees();
            // Example: a front camera with orientation 270 on a screen at rotation 0 gives (270 +
            // 0) % 360 = 270; a back camera with orientation 90 on a screen at 90 gives (90 - 90 +
            // 360) % 360 = 0. The + 360 keeps the back-camera result from going negative.
            final int displayRotation = cameraType == Camera.CameraInfo.CAMERA_FACING_FRONT
                    ? (orientation + screenDegrees) % 360 : (orientation - screenDegrees + 360) % 360;

            Camera.Parameters parameters = camera.getParameters();
            Camera.Size size = choosePreviewSize(parameters.getSupportedPreviewSizes());
            if (size != null) {
                parameters.setPreviewSize(size.width, size.height);
            }
            // Set explicitly because the listener is promised NV21 frames.
            parameters.setPreviewFormat(ImageFormat.NV21);
            List<String> focusModes = parameters.getSupportedFocusModes();
            // Continuous video focus only when offered; otherwise the camera's current focus mode
            // is left as is.
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            }
            camera.setParameters(parameters);
            // Reads the size back after setParameters, so frame size and buffer size follow what
            // the camera accepted rather than what was asked.
            Camera.Size previewSize = camera.getParameters().getPreviewSize();
            // mHasFrame is cleared together with the new size so onDrawFrame waits for a frame of
            // that size.
            synchronized (mFrameLock) {
                mFrameWidth = previewSize.width;
                mFrameHeight = previewSize.height;
                mHasFrame = false;
            }
            // NV21 uses 12 bits per pixel: for 640x480 this is 640 * 480 * 12 / 8 = 460800 bytes.
            int bufferSize = previewSize.width * previewSize.height
                    * ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8;
            // Two buffers let the camera fill one while the other is in onPreviewFrame; each must
            // be returned there with addCallbackBuffer, or delivery stops once both are used.
            camera.addCallbackBuffer(new byte[bufferSize]);
            camera.addCallbackBuffer(new byte[bufferSize]);
            camera.setPreviewCallbackWithBuffer(this);
            camera.setPreviewTexture(surfaceTexture);
            camera.startPreview();

            // Facing and rotation cross to the GL thread here, so onCameraChange arrives on the GL
            // thread like the other listener calls.
            mGLSurfaceView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    mGlCameraType = cameraType;
                    mGlDisplayRotation = displayRotation;
                    mListener.onCameraChange(cameraType, orientation);
                }
            });
        } catch (Exception e) {
            Log.w(TAG, "cannot open the camera", e);
            // Releases a camera that opened but failed later, so the next openCamera is not
            // blocked by mCamera being non-null.
            closeCamera();
        }
    }

    /** How far the screen is turned from its natural orientation, in degrees. */
    private int getScreenDegrees() {
        // Read only when a camera opens; a later turn of the screen is not picked up until the
        // camera is opened again.
        switch (mActivity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    /** 640x480 when offered, else the offered size nearest to it in area. */
    private static Camera.Size choosePreviewSize(List<Camera.Size> sizes) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        // Example: offered 1280x720, 800x600 and 320x240, the distances from 307200 pixels are
        // 614400, 172800 and 230400, so 800x600 is chosen; on a tie the earlier size stays, as the
        // test is strict.
        Camera.Size best = sizes.get(0);
        int target = PREVIEW_WIDTH * PREVIEW_HEIGHT;
        for (Camera.Size size : sizes) {
            if (size.width == PREVIEW_WIDTH && size.height == PREVIEW_HEIGHT) {
                return size;
            }
            if (Math.abs(size.width * size.height - target) < Math.abs(best.width * best.height - target)) {
                best = size;
            }
        }
        return best;
    }

    private void closeCamera() {
        // Cancels an open still waiting in the main queue, so a camera closed here is not reopened
        // by a post made before the close.
        mMainHandler.removeCallbacks(mOpenCameraRunnable);
        if (mCamera != null) {
            try {
                // The callback is cleared before stopping so no more frames arrive for a camera
                // being released; a stopPreview failure is only logged so release still runs.
                mCamera.setPreviewCallbackWithBuffer(null);
                mCamera.stopPreview();
            } catch (RuntimeException e) {
                Log.w(TAG, "stopPreview", e);
            }
            mCamera.release();
            mCamera = null;
        }
        // Stops onDrawFrame from handing on the last frame of the closed camera.
        synchronized (mFrameLock) {
            mHasFrame = false;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (data == null) {
            return;
        }
        // Copied under the lock because data goes straight back to the camera and will be
        // overwritten by a later frame; the copy array is reallocated only when the frame length
        // changes.
        synchronized (mFrameLock) {
            if (mLatestFrame == null || mLatestFrame.length != data.length) {
                mLatestFrame = new byte[data.length];
            }
            System.arraycopy(data, 0, mLatestFrame, 0, data.length);
            mHasFrame = true;
        }
        camera.addCallbackBuffer(data);
        // Redraw from the byte path too, since onDrawFrame draws nothing until both the texture
        // and a byte frame are there.
        mGLSurfaceView.requestRender();
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        mGLSurfaceView.requestRender();
    }

    // ---- GL thread ----

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Runs for each new EGL context, so the texture, SurfaceTexture and programs are made anew
        // here every time.
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        mCameraTextureId = textures[0];
        // External OES textures allow only clamp-to-edge wrapping and linear or nearest filtering,
        // which these settings meet.
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, mCameraTextureId);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        // A SurfaceTexture left from an earlier context is detached and released before the new
        // one replaces it.
        SurfaceTexture oldSurfaceTexture = mSurfaceTexture;
        if (oldSurfaceTexture != null) {
            oldSurfaceTexture.setOnFrameAvailableListener(null);
            oldSurfaceTexture.release();
        }
        SurfaceTexture surfaceTexture = new SurfaceTexture(mCameraTextureId);
        surfaceTexture.setOnFrameAvailableListener(this);
        mOesProgram = new TextureProgram(true);
        m2dProgram = new TextureProgram(false);
        // Both are set before the camera open is posted, so openCamera on the main thread finds a
        // SurfaceTexture.
        mGlReady = true;
        mSurfaceTexture = surfaceTexture;
        mListener.onSurfaceCreated(gl, config);
        if (oldSurfaceTexture != null) {
            // A camera may still preview into the old texture: reopen it on the new one.
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    closeCamera();
                    openCamera();
                }
            });
        } else {
            // First surface: open through the shared runnable, which closeCamera can cancel.
            mMainHandler.post(mOpenCameraRunnable);
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // The view size feeds the aspect ratio in updateMvpMatrix; until it is set, onDrawFrame
        // calls the listener but draws nothing.
        GLES20.glViewport(0, 0, width, height);
        mViewWidth = width;
        mViewHeight = height;
        mListener.onSurfaceChanged(gl, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // Cleared first, so every early return below leaves a black frame.
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        SurfaceTexture surfaceTexture = mSurfaceTexture;
        if (!mGlReady || surfaceTexture == null || mDestroyed) {
            return;
        }
        try {
            // Latches the newest camera image into the OES texture, which must happen on this
            // thread with the context current; on failure the frame is skipped.
            surfaceTexture.updateTexImage();
        } catch (RuntimeException e) {
            Log.w(TAG, "updateTexImage", e);
            return;
        }
        int width;
        int height;
        // Only the copy is done under the lock, so the listener's work never holds up
        // onPreviewFrame.
        synchronized (mFrameLock) {
            if (!mHasFrame || mLatestFrame == null) {
                return;
            }
            if (mDrawFrame == null || mDrawFrame.length != mLatestFrame.length) {
                mDrawFrame = new byte[mLatestFrame.length];
            }
            System.arraycopy(mLatestFrame, 0, mDrawFrame, 0, mLatestFrame.length);
            width = mFrameWidth;
            height = mFrameHeight;
        }
        surfaceTexture.getTransformMatrix(mTexMatrix);
        // The timestamp comes from the SurfaceTexture image just latched, which is updated apart
        // from the byte frame.
        int texId = mListener.onDrawFrame(mDrawFrame, mCameraTextureId, width, height, mTexMatrix,
                surfaceTexture.getTimestamp());
        // A zero or negative id from the listener means nothing is drawn this frame.
        if (texId <= 0 || mViewWidth <= 0 || mViewHeight <= 0) {
            return;
        }
        updateMvpMatrix(width, height);
        // Chosen by id: the camera texture needs the OES sampler and its transform, any other id
        // is sampled as 2D with the identity transform.
        if (texId == mCameraTextureId) {
            mOesProgram.draw(texId, mMvpMatrix, mTexMatrix);
        } else {
            m2dProgram.draw(texId, mMvpMatrix, mIdentityMatrix);
        }
    }

    /**
     * Rotates the frame upright (mirrored for the front camera) and scales it to cover the view.
     */
    private void updateMvpMatrix(int frameWidth, int frameHeight) {
        // Example: 640x480 frame, rotation 90, view 1080x1920: frameAspect = 480/640 = 0.75 and
        // viewAspect = 0.5625, so x is scaled by 0.75/0.5625 ≈ 1.33 and a third more than the
        // view's width is drawn, cut off equally on both sides.
        boolean swap = mGlDisplayRotation % 180 != 0;
        float frameAspect = swap ? (float) frameHeight / frameWidth : (float) frameWidth / frameHeight;
        float viewAspect = (float) mViewWidth / mViewHeight;
        // Matrices compose right to left on the vertex: the quad is rotated first, then mirrored,
        // then scaled, so the cover scaling acts on the upright image.
        Matrix.setIdentityM(mMvpMatrix, 0);
        if (frameAspect > viewAspect) {
            Matrix.scaleM(mMvpMatrix, 0, frameAspect / viewAspect, 1f, 1f);
        } else {
            Matrix.scaleM(mMvpMatrix, 0, 1f, viewAspect / frameAspect, 1f);
        }
        // Mirroring makes the front preview act like a mirror; it comes after the rotation, so it
        // flips left and right of the upright image.
        if (mGlCameraType == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            Matrix.scaleM(mMvpMatrix, 0, -1f, 1f, 1f);
        }
        Matrix.rotateM(mMvpMatrix, 0, -mGlDisplayRotation, 0f, 0f, 1f);
    }

    /**
     * Frees the texture and programs on the GL thread, after telling the listener.
     */
    private void releaseGl() {
        // Queued because GL objects can be freed only on the GL thread with its context current.
        mGLSurfaceView.queueEvent(new Runnable() {
            @Override
            public void run() {
                // A second call, such as onDestroy after onPause, finds the flag cleared and
                // returns.
                if (!mGlReady) {
                    return;
                }
                mGlReady = false;
                // The listener hears this first, while the camera texture still exists.
                mListener.onSurfaceDestroy();
                SurfaceTexture surfaceTexture = mSurfaceTexture;
                mSurfaceTexture = null;
                if (surfaceTexture != null) {
                    surfaceTexture.setOnFrameAvailableListener(null);
                    surfaceTexture.release();
                }
                GLES20.glDeleteTextures(1, new int[]{mCameraTextureId}, 0);
                mCameraTextureId = 0;
                mOesProgram.release();
                m2dProgram.release();
                mOesProgram = null;
                m2dProgram = null;
            }
        });
    }

    /**
     * Draws a texture over the whole viewport.
     */
    private static class TextureProgram {
        /**
         * aTextureCoord goes through uTexMatrix so the same vertex shader serves the OES texture,
         * with the SurfaceTexture transform, and 2D textures, with the identity.
         */
        private static final String VERTEX_SHADER = ""
                + "uniform mat4 uMVPMatrix;\n"
                + "uniform mat4 uTexMatrix;\n"
                + "attribute vec4 aPosition;\n"
                + "attribute vec4 aTextureCoord;\n"
                + "varying vec2 vTextureCoord;\n"
                + "void main() {\n"
                + "    gl_Position = uMVPMatrix * aPosition;\n"
                + "    vTextureCoord = (uTexMatrix * aTextureCoord).xy;\n"
                + "}\n";
        private static final String FRAGMENT_SHADER_OES = ""
                + "#extension GL_OES_EGL_image_external : require\n"
                + "precision mediump float;\n"
                + "varying vec2 vTextureCoord;\n"
                + "uniform samplerExternalOES sTexture;\n"
                + "void main() {\n"
                + "    gl_FragColor = texture2D(sTexture, vTextureCoord);\n"
                + "}\n";
        private static final String FRAGMENT_SHADER_2D = ""
                + "precision mediump float;\n"
                + "varying vec2 vTextureCoord;\n"
                + "uniform sampler2D sTexture;\n"
                + "void main() {\n"
                + "    gl_FragColor = texture2D(sTexture, vTextureCoord);\n"
                + "}\n";
        /**
         * Four corners of the full viewport as a triangle strip, bottom-left, bottom-right,
         * top-left, top-right, each matched with the same corner of the texture.
         */
        private static final float[] POSITIONS = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
        private static final float[] TEXTURE_COORDS = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

        private final int mTarget;
        private final int mProgram;
        private final int mPositionLoc;
        private final int mTextureCoordLoc;
        private final int mMvpMatrixLoc;
        private final int mTexMatrixLoc;
        private final FloatBuffer mPositions = floatBuffer(POSITIONS);
        private final FloatBuffer mTextureCoords = floatBuffer(TEXTURE_COORDS);

        TextureProgram(boolean oes) {
            mTarget = oes ? GLES11Ext.GL_TEXTURE_EXTERNAL_OES : GLES20.GL_TEXTURE_2D;
            mProgram = createProgram(VERTEX_SHADER, oes ? FRAGMENT_SHADER_OES : FRAGMENT_SHADER_2D);
            mPositionLoc = GLES20.glGetAttribLocation(mProgram, "aPosition");
            mTextureCoordLoc = GLES20.glGetAttribLocation(mProgram, "aTextureCoord");
            mMvpMatrixLoc = GLES20.glGetUniformLocation(mProgram, "uMVPMatrix");
            mTexMatrixLoc = GLES20.glGetUniformLocation(mProgram, "uTexMatrix");
        }

        void draw(int textureId, float[] mvpMatrix, float[] texMatrix) {
            // A program that failed to build draws nothing instead of raising GL errors.
            if (mProgram == 0) {
                return;
            }
            GLES20.glUseProgram(mProgram);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(mTarget, textureId);
            GLES20.glUniformMatrix4fv(mMvpMatrixLoc, 1, false, mvpMatrix, 0);
            GLES20.glUniformMatrix4fv(mTexMatrixLoc, 1, false, texMatrix, 0);
            GLES20.glEnableVertexAttribArray(mPositionLoc);
            GLES20.glVertexAttribPointer(mPositionLoc, 2, GLES20.GL_FLOAT, false, 0, mPositions);
            GLES20.glEnableVertexAttribArray(mTextureCoordLoc);
            GLES20.glVertexAttribPointer(mTextureCoordLoc, 2, GLES20.GL_FLOAT, false, 0, mTextureCoords);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
            GLES20.glDisableVertexAttribArray(mPositionLoc);
            GLES20.glDisableVertexAttribArray(mTextureCoordLoc);
            // Unbinds afterwards so no texture or program stays bound for the listener's GL work.
            GLES20.glBindTexture(mTarget, 0);
            GLES20.glUseProgram(0);
        }

        void release() {
            if (mProgram != 0) {
                GLES20.glDeleteProgram(mProgram);
            }
        }

        private static FloatBuffer floatBuffer(float[] values) {
            // Four bytes per float in native byte order, as GL reads the buffer directly; position
            // 0 so reading starts at the first value.
            FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4)
                    .order(ByteOrder.nativeOrder()).asFloatBuffer();
            buffer.put(values).position(0);
            return buffer;
        }

        /** 0 when a shader does not compile or the program does not link. */
        private static int createProgram(String vertexSource, String fragmentSource) {
            int vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
            int fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
            if (vertexShader == 0 || fragmentShader == 0) {
                return 0;
            }
            int program = GLES20.glCreateProgram();
            GLES20.glAttachShader(program, vertexShader);
            GLES20.glAttachShader(program, fragmentShader);
            GLES20.glLinkProgram(program);
            // Shaders are only flagged for deletion here; GL frees them when the program that
            // holds them is deleted.
            GLES20.glDeleteShader(vertexShader);
            GLES20.glDeleteShader(fragmentShader);
            int[] status = new int[1];
            GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
            if (status[0] != GLES20.GL_TRUE) {
                Log.w(TAG, "link: " + GLES20.glGetProgramInfoLog(program));
                GLES20.glDeleteProgram(program);
                return 0;
            }
            return program;
        }

        private static int loadShader(int type, String source) {
            int shader = GLES20.glCreateShader(type);
            GLES20.glShaderSource(shader, source);
            GLES20.glCompileShader(shader);
            int[] status = new int[1];
            GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
            if (status[0] == 0) {
                Log.w(TAG, "compile: " + GLES20.glGetShaderInfoLog(shader));
                GLES20.glDeleteShader(shader);
                return 0;
            }
            return shader;
        }
    }
}
