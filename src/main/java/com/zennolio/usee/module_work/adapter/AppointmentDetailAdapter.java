/*
 * Binds the comments under an appointment, each with an avatar and text. The comment text is shown
 * only when the viewing user wrote that comment or created the appointment; everyone else sees a
 * fixed hidden-comment string. Avatar taps are reported through onListener with no arguments.
 */
package com.zennolio.usee.module_work.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.ixderen.module.lib.utils.FrescoUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.entity.AppointmentDetailBean;

import java.util.List;

public class AppointmentDetailAdapter extends BaseQuickAdapter<AppointmentDetailBean.CommentListBean, BaseViewHolder> {

    /**
     * This holds the creator's user id and starts at 0. setAppointmentUserId changes it, but rows
     * already bound keep their text until they are bound again.
     */
    private int appointmentUserId = 0;

    public AppointmentDetailAdapter(@Nullable List<AppointmentDetailBean.CommentListBean> data, int appointmentUserId) {
        super(R.layout.item_appointment_comment, data);
        this.appointmentUserId = appointmentUserId;
    }

    @Override
    protected void convert(BaseViewHolder helper, AppointmentDetailBean.CommentListBean item) {

        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) helper.getView(R.id.img_head);
        TextView tvComment = helper.getView(R.id.tv_comment);
        // Example: if the viewer's id equals the comment's userId, or equals appointmentUserId,
        // the real content is shown; otherwise the placeholder is shown.
        if (item.getUserId() == AppStatus.ownUserInfo.getUserId() || appointmentUserId == AppStatus.ownUserInfo.getUserId()) {
            tvComment.setText(item.getContent());
        }else {
            tvComment.setText(helper.itemView.getContext().getString(R.string.txt_appointment_comment_no));
        }
        FrescoUtil.loadUrl(item.getSmallImage(), simpleDraweeView);
        simpleDraweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onHeadClick();
                }
            }
        });
    }

    private onListener listener;
    public void setListener(onListener listener) {
        this.listener = listener;
    }
    public interface onListener {
        void onHeadClick();
    }

    public void setAppointmentUserId(int appointmentUserId) {
        this.appointmentUserId = appointmentUserId;
    }
}
