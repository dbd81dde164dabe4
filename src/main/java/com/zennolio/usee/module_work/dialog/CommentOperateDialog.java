/*
 * Shows a bottom sheet of actions for one comment on a dynamic. It offers delete for the user's
 * own comment, report otherwise, and cancel. The caller passes the ids, the ownership flag, the
 * comment type and the current count. initView picks the visible row from isOwn, and initListener
 * wires the rows. Deleting dismisses the dialog, posts a CommentOperateEvent on the default
 * EventBus with the adjusted count, and then sends the removal request, whose reply is not used.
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
import com.network.http.RequestParam;
import com.zennolio.usee.module_common.net.HttpSender;
import com.zennolio.usee.module_common.net.JsonCallback;
import com.zennolio.usee.module_work.Event.CommentOperateEvent;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.dynamic.ReportActivity;
import com.zennolio.usee.module_work.entity.BaseStringResult;
import com.zennolio.usee.module_work.global.HttpAPI;

import org.greenrobot.eventbus.EventBus;

public class CommentOperateDialog extends MyBaseDialog {
    /**
     * Values for type: TYPE_COMMENT lowers the count on delete, and TYPE_SON_COMMENT leaves it
     * unchanged.
     */
    public static final int TYPE_COMMENT = 1;
    public static final int TYPE_SON_COMMENT = 2;
    private int dynamicId;
    private int commentId;
    private boolean isOwn;
    /**
     * The count the caller passes in. It is lowered by one when a TYPE_COMMENT is deleted, before
     * being sent in the event.
     */
    private int commentCount;
    private int type;
    TextView tvCancel;
    TextView tvReport;
    TextView tvDelete;
    View line;

    public CommentOperateDialog(@NonNull Context context, int dynamicId, int commentId, boolean isOwn, int type, int commentCount)
    {
        super(context);
        this.dynamicId = dynamicId;
        this.commentId = commentId;
        this.isOwn = isOwn;
        this.commentCount = commentCount;
        this.type = type;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_dynamic_operate);
        initView();
        initListener();
    }

    @Override public void init(@NonNull Context context) {
        Window window = getWindow();
        window.setWindowAnimations(R.style.BottomAnim);
        window.setGravity(Gravity.BOTTOM);
        // 设置弹窗内容填充父布局
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    private void initView() {
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        // tvReport is bound to tv_del_comment and tvDelete to tv_report. The visibility and text
        // set below decide what each row shows, so these bindings and that block must change
        // together.
        tvReport = (TextView) findViewById(R.id.tv_del_comment);
        tvDelete = (TextView) findViewById(R.id.tv_report);
        line = findViewById(R.id.line);
        // Only one row shows at a time: tvDelete for own comments, tvReport otherwise. The
        // divider is always hidden.
        if(isOwn)
        {
            tvDelete.setVisibility(View.VISIBLE);
            line.setVisibility(View.GONE);
            tvReport.setVisibility(View.GONE);
            // The hidden tvReport still receives the report text, while tvDelete receives the
            // delete-comment text.
            tvReport.setText(R.string.text_dynamic_report);
            tvDelete.setText(R.string.text_dynamic_del_comment);
        }else{
            tvDelete.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            tvReport.setVisibility(View.VISIBLE);
            tvReport.setText(R.string.text_dynamic_report);
        }
    }

    private void initListener() {
        tvReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Opens the report screen with dynamicId and the literal 1.
                ReportActivity.startActivity(getContext(), dynamicId, 1);
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(type == TYPE_COMMENT)
                {
                    // Example: a count of 5 on a top-level comment is sent as 4, while a child
                    // comment keeps 5.
                    commentCount--;
                }
                // The event is posted before the network request, so subscribers receive it
                // whatever the server replies.
                EventBus.getDefault().post(new CommentOperateEvent(
                        dynamicId,commentId,commentCount,1));
                delComment();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**删除评论*/
    private void delComment() {
        RequestParam requestParam = new RequestParam();
        // Only the instance built from the removeComment URL is used. commentId is its one
        // parameter, and it is sent through HttpSender.enqueueDeleteUrl.
        requestParam = new RequestParam(HttpAPI.removeComment());
        requestParam.put("commentId",commentId);
        // Both callbacks do nothing beyond the base onFailure, so the dialog takes no action on
        // the reply.
        HttpSender.enqueueDeleteUrl(requestParam, new JsonCallback<BaseStringResult>() {
            @Override
            public void onSuccess(BaseStringResult respone) {

            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
            }
        });
    }

    @Override public boolean isCancelAble() {
        return true;
    }


}
