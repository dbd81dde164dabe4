/*
 * Shows a borderless popup above the screen centre with a formatted gift message, dismisses it
 * after showTime milliseconds and plays queued messages one after another. AddBigGifInfo either
 * shows a message at once or appends it to listInfoBean, and each dismiss pops the next entry.
 * setIsBackground pauses this chain through isStop and resumes it, unless ShowBackground is set.
 */
package com.zennolio.usee.module_work.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixderen.module.lib.base.BaseActivity;
import com.ixderen.module.lib.utils.DeviceUtil;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_work.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 大动画弹窗
 */
public class BigGifPopView extends PopupWindow {
    private View mRootView;
    private LayoutInflater inflater;
    /**
     * Delay in milliseconds between showing a message and the posted dismiss, so each message
     * stays four seconds unless it is dismissed earlier.
     */
    static final int showTime = 4000;//大动画时间
    TextView vMoveContent;
    int offsetX;
    int offsetY;
    /**
     * First-in first-out queue of messages that wait while one is visible or while stopped;
     * entries are always taken from index 0.
     */
    List<BigGifInfoBean> listInfoBean = new ArrayList<>();
    private boolean ShowBackground = false;//在后台时是否接收弹窗：送礼提示
    private boolean isBackground = false;//在后台
    /**
     * While true, a dismiss does not pull the next queued message, and AddBigGifInfo only appends
     * to the queue.
     */
    private boolean isStop = false;
    Context context;
    private Handler handler;
    private final Runnable runnable = new Runnable() {
        public void run() {
            dismiss();
        }
    };

    public void setShowBackground(boolean ShowBackground) {
        this.ShowBackground = ShowBackground;
    }

    /**
     * activity是否在后台
     *
     * @param isBackground
     */
    public void setIsBackground(boolean isBackground) {
        this.isBackground = isBackground;
        // Coming to the foreground clears isStop first, so the dismiss listener and AddBigGifInfo
        // can show again; the first queued message is then shown unless ShowBackground is set.
        if (!isBackground) {
            isStop = false;
            if (ShowBackground) {//显示送礼提示
                return;
            }
            if (listInfoBean.size() > 0) {
                showGifInfo(listInfoBean.remove(0));
            }
        } else {//在后台
            if (ShowBackground) {//显示送礼提示
                return;
            }
            // isStop must be set before dismiss(), otherwise the dismiss listener would at once
            // pop and show the next queued message.
            isStop = true;
            dismiss();
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void init() {
        offsetX = 0;
        // A quarter of the screen height, passed negated to showAtLocation so the popup sits that
        // far above centre, e.g. 480 px above centre on a 1920 px tall screen.
        offsetY = DeviceUtil.getHeight(AppStatus.getIns()) / 4;
        mRootView = inflater.inflate(R.layout.popwindow_biggif, null);
        vMoveContent = mRootView.findViewById(R.id.giftcontent);
        this.setContentView(mRootView);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setClippingEnabled(false);
        this.setOutsideTouchable(false);
        ColorDrawable dw = new ColorDrawable(0);
        this.setBackgroundDrawable(dw);
        // The overlay window type attaches the popup as an application overlay;
        // setWindowLayoutType needs API 23, hence the RequiresApi annotation.
        this.setWindowLayoutType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);

        this.setAnimationStyle(R.style.movegift_popwindow_anim_style);
        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                // Runs on both the timed and any explicit dismissal, which chains the queue: each
                // closing message brings up the next one.
                if (isStop) {//不接收弹窗
                    return;
                }
                if (listInfoBean.size() > 0) {
                    showGifInfo(listInfoBean.remove(0));
                }
            }
        });
    }

    public BigGifPopView(Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(AppStatus.getIns());
        init();
    }


    private void close() {
        // Created on first use, so it binds to the looper of the thread that first shows a
        // message.
        if (handler == null) {
            handler = new Handler();
        }
        // Removing the earlier callback leaves a single pending dismiss and restarts the
        // four-second timer for each shown message.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, showTime);
    }

    @SuppressLint("StringFormatMatches")
    private void showGifInfo(BigGifInfoBean showGifInfo) {
        // The string resource is used as a format filled with the sender, receiver and gift names,
        // and the result is parsed as HTML.
        vMoveContent.setText(Html.fromHtml(String.format(context.getResources().getString(R.string.biggif_popwindow_msg), showGifInfo.formName,
                showGifInfo.toName, showGifInfo.gifName)));
        // The context given to the constructor must be a BaseActivity, because its decor view
        // anchors the popup.
        showAtLocation(((BaseActivity) context).getWindow().getDecorView(), Gravity.CENTER, offsetX, -offsetY);
        close();
    }

    public void AddBigGifInfo(BigGifInfoBean showGifInfo) {
        // While stopped, every message is queued and only appears after setIsBackground(false).
        if (isStop) {
            listInfoBean.add(showGifInfo);
            return;
        }
        // A visible popup means the dismiss listener will show this message later.
        if (isShowing()) {
            listInfoBean.add(showGifInfo);
        } else {
            showGifInfo(showGifInfo);
        }
    }

    public static class BigGifInfoBean {
        private String formName;
        private String toName;
        private String gifName;
        private int gifNum;

        public BigGifInfoBean(String formName, String toName, String gifName, int gifNum) {
            this.formName = formName;
            this.toName = toName;
            this.gifName = gifName;
            this.gifNum = gifNum;
        }

    }
}
