/*
 * Shows the anchor-side end-of-call summary: call duration, combined and split revenue with a
 * voice or video icon, and an OK button that closes the dialog and notifies the listener. initData
 * must run before the first show, since onCreate binds the views and init reads the stored fields
 * at that point. There are no rating tags and no network call here.
 */
package com.zennolio.usee.module_work.activity.chat;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixderen.module.lib.utils.ApplicationUtils;
import com.zennolio.usee.module_work.R;

import java.text.DecimalFormat;

public class AppraiseDialogforAnchor extends Dialog {
    TextView tvTime;
    TextView tvFee;
    ImageView imgLogo;
    TextView tvOk;
    TextView tvGiftRevenue;
    TextView tvVideoRevenue;
    private String duration;
    private long giftRevenue;
    private long videoRevenue;
    private boolean isVoice;
    private OnComplateListener listener;

    public AppraiseDialogforAnchor(@NonNull Context context) {
        super(context, R.style.ShareDialogLibCommon);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_appraise2);
        ButterKnife.bind(this);
        // Back and outside touches are ignored, so OK is the way to close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvFee = (TextView) findViewById(R.id.tv_fee);
        tvOk = (TextView) findViewById(R.id.tv_ok);
        imgLogo = (ImageView) findViewById(R.id.img_logo);
        tvGiftRevenue = (TextView) findViewById(R.id.tv_gift_revenue);
        tvVideoRevenue = (TextView) findViewById(R.id.tv_video_revenue);
        setTranslucentStatus(getWindow());
        init();

    }

    /**
     * API 23 and up draws under a transparent status bar; 19 to 22 uses a translucent bar; older
     * versions are left unchanged.
     */
    protected void setTranslucentStatus(Window window) {
        if (window == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = window.getDecorView();
            int option = decorView.getSystemUiVisibility();
            option |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            option |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;

            decorView.setSystemUiVisibility(option);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    private void init() {
        // For example, video 3000 and gift 500 total 3500, which stays below the K tier and shows
        // as "+3500".
        String fees = handMoney(videoRevenue + giftRevenue) + "  " + ApplicationUtils.getString(R.string.text_coins);

        String videoRevenues = handMoney(videoRevenue);
        String giftRevenues = handMoney(giftRevenue);
        tvFee.setText(fees);
        tvTime.setText(duration);
        // The voice flag chooses both the revenue label and the icon; otherwise the video label
        // and icon are used.
        if (isVoice) {
            tvVideoRevenue.setText(ApplicationUtils.getString(R.string.voice_call) + ": " + videoRevenues);
            imgLogo.setImageResource(R.drawable.ic_chat_voice_gray);


        } else {
            tvVideoRevenue.setText(ApplicationUtils.getString(R.string.text_video_call_revenue) + ": " + videoRevenues);
            imgLogo.setImageResource(R.drawable.ic_chat_video_right_gray);

        }
        tvGiftRevenue.setText(ApplicationUtils.getString(R.string.text_gift_revenue) + ": " + giftRevenues);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs; a listener that was never set
                // makes this call throw after the dialog has closed.
                dismiss();
                listener.onOkClick();
            }
        });


    }

    /**
     * Same formatting as the rating dialog: under 10000 the raw number is printed, 10000 to
     * 1000000 uses K, above 1000000 uses M, above 1000000000 uses B, and positive values get a
     * leading plus; 2500000 gives "+2.50M".
     */
    private String handMoney(long money) {
        String incomMoney;
        DecimalFormat df = new DecimalFormat("#.00");
        if (Math.abs(money) > 1000000000) {
            incomMoney = df.format((float) money / 1000000000) + "B";
        } else if (Math.abs(money) > 1000000) {
            incomMoney = df.format((float) money / 1000000) + "M";
        } else if (Math.abs(money) >= 10000) {
            incomMoney = df.format((float) money / 1000) + "K";
        } else {
            incomMoney = money + "";
        }
        if (money > 0) {
            incomMoney = "+" + incomMoney;
        }
        if (money < 0) {
            incomMoney = "" + incomMoney;
        }
        return incomMoney;
    }

    /**
     * Only stores values for init; it has to precede the first show for them to appear.
     */
    public void initData(String duration, long videoRevenue, long giftRevenue, boolean isVoice, OnComplateListener listener) {
        this.duration = duration;
        this.giftRevenue = giftRevenue;
        this.videoRevenue = videoRevenue;
        this.isVoice = isVoice;
        this.listener = listener;
    }

    public interface OnComplateListener {
        void onOkClick();


    }

    @Override
    public void show() {
        super.show();
    }

}
