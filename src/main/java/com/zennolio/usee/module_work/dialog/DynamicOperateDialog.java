/*
 * Bottom-sheet action menu for one moment, identified by dynamicId, whose rows change with isOwn.
 * For the owner only the second row is shown, labelled as delete. Tapping it posts a
 * DynamicOperateEvent with code 1 on the default EventBus and then sends the remove request. For
 * anyone else, the first row opens ReportActivity and the second posts code 2 and shows a toast.
 * Each option dismisses the sheet before doing its work.
 */
package com.zennolio.usee.module_work.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixderen.module.lib.dialog.MyBaseDialog;
import com.ixderen.module.lib.utils.ToastUtil;
import com.network.http.RequestParam;
import com.zennolio.usee.module_common.net.HttpSender;
import com.zennolio.usee.module_common.net.JsonCallback;
import com.zennolio.usee.module_work.Event.DynamicOperateEvent;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.dynamic.ReportActivity;
import com.zennolio.usee.module_work.entity.BaseStringResult;
import com.zennolio.usee.module_work.global.HttpAPI;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的动态 - 评论/动态操作弹窗
 */
public class DynamicOperateDialog extends MyBaseDialog {

    public static final int TYPE_COMMENT = 1;
    public static final int TYPE_SON_COMMENT = 2;
    public static final int TYPE_DYNAMIC = 3;


    TextView tvCancel;
    TextView tv1, tv2;
    View line;

    /**
     * Sent as momentId in the remove request, passed to ReportActivity and carried in every
     * DynamicOperateEvent this dialog posts.
     */
    private int dynamicId;
    private boolean isOwn;//动态/评论是否是自己的，自己的显示删除，非自己的显示举报和不感兴趣

    public DynamicOperateDialog(@NonNull Context context, int dynamicId, boolean isOwn) {
        super(context);
        this.dynamicId = dynamicId;
        this.isOwn = isOwn;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_dynamic_operate);
        initView();
        initListener();
    }

    @Override
    public void init(@NonNull Context context) {
        Window windows = getWindow();
        windows.setWindowAnimations(R.style.BottomAnim);
        windows.setGravity(Gravity.BOTTOM);
        windows.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = windows.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        windows.setAttributes(lp);
    }

    private void initView() {
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tv1 = (TextView) findViewById(R.id.tv_del_comment);
        tv2 = (TextView) findViewById(R.id.tv_report);
        line = findViewById(R.id.line);
        // Example: with isOwn true, tv1 and the divider are hidden, leaving tv2 as the single
        // delete row. With isOwn false, tv1 reads report and tv2 reads not interested.
        if (isOwn) {
            tv1.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            tv2.setText(R.string.text_dynamic_del_comment);
        } else {
            tv1.setText(R.string.text_dynamic_report);
            tv2.setText(R.string.text_dynamic_uninterested);
        }
    }

    private void initListener() {
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Opens the report screen for this dynamicId. It is reachable only when isOwn is
                // false, because tv1 is hidden for the owner.
                ReportActivity.startActivity(getContext(), dynamicId, 0);
            }
        });
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (isOwn) {
                    // The event is posted before the request is queued and whatever its outcome,
                    // so subscribers can drop the item at once without waiting for the server.
                    EventBus.getDefault().post(new DynamicOperateEvent(1, dynamicId));
                    delDynamic();
                } else {
                    EventBus.getDefault().post(new DynamicOperateEvent(2, dynamicId));
                    ToastUtil.showToast(R.string.tips_dynamic_uninterested);
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void delDynamic() {
        RequestParam requestParam = new RequestParam();
        requestParam = new RequestParam(HttpAPI.removeMoment());
        // The id travels as the momentId parameter to the removeMoment endpoint, queued through
        // HttpSender.enqueueDeleteUrl.
        requestParam.put("momentId", dynamicId);
        HttpSender.enqueueDeleteUrl(requestParam, new JsonCallback<BaseStringResult>() {
            // Success needs no work here because subscribers were already told through the event.
            // Failure is passed on to JsonCallback's own onFailure.
            @Override
            public void onSuccess(BaseStringResult respone) {
            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
            }

        });
    }

    @Override
    public boolean isCancelAble() {
        return true;
    }
}
