/*
 * Runs a floating, semi-transparent control panel over other apps for as long as the service
 * lives. onCreate inflates the panel and adds it to the window manager, with the service itself as
 * click listener for the image and the three buttons; onDestroy removes it again. onClick routes
 * each click by view id: the image shows or hides the button row, and the pause button flips
 * isPlaying and starts or cancels an endless rotation of the image. The window manager is fetched
 * once and cached, so adding and removing the view use the same instance.
 */
package com.zennolio.usee.module_work.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennolio.usee.module_work.R;

import java.util.List;

public class MusicPlayService extends Service implements View.OnClickListener {

    private static final String TAG = "MusicPlayService";
    /**
     * Filled lazily by getWindowManager and stays null until it is first requested.
     */
    WindowManager mWindowManager;

    private ImageView imgMusic;

    private LinearLayout llOperation;

    private TextView btnPre;

    private TextView btnNext;

    private TextView btnPause;


    private View defaultMusicView;

    private List playList;


    /**
     * The last rotation started on the image, kept so it can be cancelled later; each new start
     * replaces it.
     */
    RotateAnimation animation;

    /**
     * Starts false and is flipped by every click on the pause button.
     */
    private boolean isPlaying = false;

    public MusicPlayService() {
        super();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service is only used in started mode.
        return null;
    }

    public final static String KEY_PLAY_LIST = "KEY_PLAY_LIST";
    public static Intent getThisIntent(Context ctx, List list){
        Intent intent = new Intent(ctx,MusicPlayService.class);
        return intent;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The start intent is not read here; the panel is built in onCreate, which runs once per
        // instance, so repeated starts add no extra views.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        createDefaultMusicView();
    }

    private void createDefaultMusicView() {

        WindowManager windowManager = getWindowManager(getApplicationContext());

        // This guard keeps a single overlay view per service instance.
        if (defaultMusicView == null) {
            // The parent is null because the window manager, not a view group, becomes the host of
            // this view.
            defaultMusicView = LayoutInflater.from(this).inflate(R.layout.windows_layout_music_play_default, null);
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams
                    .WRAP_CONTENT, WindowManager.LayoutParams
                    .WRAP_CONTENT);
            // This window type draws over other apps and needs the overlay permission; without it
            // addView throws.
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            // At 0.8 the whole panel is 80 percent opaque.
            layoutParams.alpha = 0.8f;
            windowManager.addView(defaultMusicView, layoutParams);

            imgMusic = defaultMusicView.findViewById(R.id.img_music);
            llOperation = defaultMusicView.findViewById(R.id.ll_operation);
            btnPre = defaultMusicView.findViewById(R.id.btn_pre);
            btnPause = defaultMusicView.findViewById(R.id.btn_pause);
            btnNext = defaultMusicView.findViewById(R.id.btn_next);

            imgMusic.setOnClickListener(this);
            btnPause.setOnClickListener(this);
            btnNext.setOnClickListener(this);
            btnPre.setOnClickListener(this);

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (defaultMusicView != null) {
            // Without this call the overlay would stay on screen after the service stops.
            getWindowManager(getApplicationContext()).removeView(defaultMusicView);
        }
    }

    private void rotateMusicImage() {
        if (imgMusic == null)
            return;
        // The pivot is at half the view's own width and height, so the image spins about its
        // centre: one 360 degree turn every 3000 ms, restarting from 0 forever.
        animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(3000);
        animation.setRepeatMode(Animation.RESTART);
        animation.setRepeatCount(Animation.INFINITE);
        imgMusic.startAnimation(animation);
    }

    private void removeRotateMusicImage() {
        // Cancel stops the running rotation; the field is null until a rotation has been started
        // once.
        if (animation != null)
            animation.cancel();
    }

    private void preMusic() {
        Log.d(TAG, "preMusic: ");

    }

    private void pauseMusic() {
        Log.d(TAG, "pauseMusic: ");
        if (isPlaying){
            isPlaying = false;
            rotateMusicImage();
        }else {
            isPlaying = true;
            removeRotateMusicImage();
        }

    }

    private void nextMusic() {
        Log.d(TAG, "nextMusic: ");

    }

    /**
     * @return 获取windows manager
     */
    private WindowManager getWindowManager(Context context) {
        // The manager is cached after the first call, so later calls ignore the context argument.
        if (mWindowManager == null)
            mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return mWindowManager;
    }

    @Override
    public void onClick(View v) {
        // Clicks are dispatched by view id; clicks from views with any other id do nothing.
        if (v.getId() == R.id.btn_pre) {
            preMusic();
        } else if (v.getId() == R.id.btn_next) {
            nextMusic();
        } else if (v.getId() == R.id.btn_pause) {
            pauseMusic();
        } else if (v.getId() == R.id.img_music) {
            // Any state other than VISIBLE, INVISIBLE included, becomes VISIBLE; GONE takes the
            // row out of the layout, so the wrap-content window can shrink to the image.
            if (llOperation.getVisibility() == View.VISIBLE){
                llOperation.setVisibility(View.GONE);
            }else {
                llOperation.setVisibility(View.VISIBLE);
            }
        }
    }

}
