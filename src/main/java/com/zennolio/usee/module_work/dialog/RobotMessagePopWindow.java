/*
 * Non-focusable, full-width banner popup that previews the contact in a ShowRobotMessageEvent:
 * name, avatar and last message. When the event has a contact, the banner schedules its own
 * dismissal two seconds after construction. A touch is judged on release. A move of more than 100
 * pixels on either axis dismisses the banner as a swipe, and anything shorter counts as a tap that
 * passes the contact to the RobotClickListener.
 */
package com.zennolio.usee.module_work.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixderen.module.lib.utils.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zennolio.usee.module_work.Event.ShowRobotMessageEvent;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.entity.ContactBean;

public class RobotMessagePopWindow<T> extends PopupWindow {

    private View mRootView;

    private LayoutInflater inflater;

    private SimpleDraweeView simpleDraweeView;
    private TextView tv_name;
    private TextView tv_content;
    private ShowRobotMessageEvent message;

    private RobotClickListener listener;

    private LinearLayout ll_robot_message;


    public RobotMessagePopWindow(Context context, ShowRobotMessageEvent event) {
        super(context);

        this.message = event;
        inflater = LayoutInflater.from(context);

        init();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void init() {

        mRootView = inflater.inflate(R.layout.robot_message_brief, null);
        setContentView(mRootView);

        // Neither focusable nor outside-touchable, so keyboard focus stays with the window below.
        // The transparent background leaves the look to the layout.
        setOutsideTouchable(false);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);

        setFocusable(false);
        setBackgroundDrawable(new ColorDrawable(0));

        simpleDraweeView = (SimpleDraweeView) mRootView.findViewById(R.id.iv_head_image);
        tv_name = (TextView) mRootView.findViewById(R.id.tv_name);
        tv_content = (TextView) mRootView.findViewById(R.id.tv_content);
        ll_robot_message= (LinearLayout) mRootView.findViewById(R.id.ll_robot_message);

        if (message != null && message.getContactBean() != null) {
            tv_name.setText(message.getContactBean().getNickName());
            FrescoUtil.loadUrl(message.getContactBean().getHeadImg(), simpleDraweeView);
            tv_content.setText(message.getContactBean().getLastMessage());

            // The timer starts at construction, not when the popup is shown. An event without a
            // contact gets no timer.
            this.close();

        }
        ll_robot_message.setOnTouchListener(new View.OnTouchListener() {
            float downx, upx;
            float downy, upy;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // 记录按下时相对控件左上角的坐标
                        downx = event.getX();
                        downy = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_UP:
                        upx = event.getX();
                        upy = event.getY();
                        // Example: down at y=50 and up at y=180 differ by 130, which is above 100,
                        // so the banner is dismissed. A 40-pixel drift still counts as a tap.
                        if (Math.abs(downy - upy) > 100 || Math.abs(downx - upx) > 100) {
                            RobotMessagePopWindow.this.dismiss();
                        } else {
                            if (message != null && message.getContactBean() != null) {
                                // Called without a null check, so setRobotListener must run before
                                // the banner can be tapped. A tap does not dismiss.
                                listener.onClickListener(message.getContactBean());
                            }
                        }
                        break;
                }
                return true;
            }
        });


    }


    private void close() {
        // new Handler() binds to the constructing thread's looper, so the window must be built on
        // a looper thread, normally the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                RobotMessagePopWindow.this.dismiss();
            }
        }, 2000);
    }

    public void setRobotListener(RobotClickListener listener) {
        this.listener = listener;
    }

    public interface RobotClickListener {
        void onClickListener(ContactBean caller);
    }


}
