/*
 * Shows a full-width, non-focusable popup with the app icon, a system-message title and a given
 * text, and closes itself two seconds after construction. A touch on the message area that moves
 * more than 100 pixels on either axis between down and up dismisses the popup. A shorter touch
 * calls the RobotClickListener set through setRobotListener.
 */
package com.zennolio.usee.module_work.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixderen.module.lib.utils.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zennolio.usee.module_work.R;

public class SystemMessagePopWindow<T> extends PopupWindow {

    private SimpleDraweeView simpleDraweeView;
    private TextView tv_name, tv_content;
    private View mRootView;
    private String message;
    private LayoutInflater inflater;
    private LinearLayout ll_robot_message;
    private RobotClickListener listener;

    public SystemMessagePopWindow(Context context, String message) {
        super(context);
        this.message = message;
        inflater = LayoutInflater.from(context);
        init();
    }
    @SuppressLint("ClickableViewAccessibility")
    private void init() {
        mRootView = inflater.inflate(R.layout.robot_message_brief, null);
        setContentView(mRootView);
        setOutsideTouchable(false);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(false);
        // Color 0 is fully transparent, so only the inflated layout is visible.
        setBackgroundDrawable(new ColorDrawable(0));
        simpleDraweeView = (SimpleDraweeView) mRootView.findViewById(R.id.iv_head_image);
        tv_name = (TextView) mRootView.findViewById(R.id.tv_name);
        tv_content = (TextView) mRootView.findViewById(R.id.tv_content);
        ll_robot_message = (LinearLayout) mRootView.findViewById(R.id.ll_robot_message);
        tv_name.setText(inflater.getContext().getString(R.string.txt_system_message));
        FrescoUtil.loadUrl("res:///" + R.drawable.ic_launcher, simpleDraweeView);
        tv_content.setText(message);
        // The timer starts at construction, not at showing. If the popup is shown later, it stays
        // up only for what remains of the two seconds.
        close();
        ll_robot_message.setOnTouchListener(new View.OnTouchListener() {
            // These coordinates are relative to the touched view and are kept from the down event
            // to the up event.
            private float downx, downy, upx, upy;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downx = motionEvent.getX();
                        downy = motionEvent.getY();
                        break;

                    case MotionEvent.ACTION_UP:
                        upx = motionEvent.getX();
                        upy = motionEvent.getY();
                        // For example, down at (10,10) and up at (10,150) moves 140 vertically,
                        // which is over 100, so the popup dismisses. An up at (60,90) moves 50 and
                        // 80, so it counts as a tap.
                        if (Math.abs(downy - upy) > 100 || Math.abs(downx - upx) > 100) {
                            dismiss();
                        } else {
                            listener.onClickListener();
                        }
                }
                // Returning true consumes every event, so the matching up event also arrives here.
                return true;
            }
        });
    }

    private void close() {
        // The Handler binds to the looper of the constructing thread, so the popup must be built
        // on a thread that has one, such as the main thread.
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            public void run() {
                dismiss();
            }
        };
        handler.postDelayed(runnable, 2000);
    }

    public interface RobotClickListener {
        void onClickListener();
    }

    public void setRobotListener(RobotClickListener listener) {
        this.listener = listener;
    }

}
