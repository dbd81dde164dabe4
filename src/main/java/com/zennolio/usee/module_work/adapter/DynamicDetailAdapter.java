/*
 * Binds a two-level list of comments under a post. TYPE_LEVEL1 rows are DynamicCommentBean items
 * showing avatar, name, text, time and a like checkbox; every other row is a DynamicSonCommentBean
 * reply drawn as one styled line whose user names are tappable spans. Toggling the like box calls
 * zan, which sends a PUT form request for that comment, then updates both the count on the box and
 * the bean. Taps on reply names go to the onSonCommentClickListener set through setListener. The
 * context field is refreshed on every bind and read by the spans when they are clicked.
 */
package com.zennolio.usee.module_work.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ixderen.module.lib.utils.ApplicationUtils;
import com.ixderen.module.lib.utils.FrescoUtil;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.network.http.RequestParam;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_common.net.HttpSender;
import com.zennolio.usee.module_common.net.JsonCallback;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.userhomepage.UserPersonalInfoActivity;
import com.zennolio.usee.module_work.entity.DynamicCommentBean;
import com.zennolio.usee.module_work.entity.DynamicSonCommentBean;
import com.zennolio.usee.module_work.entity.DynamicZanBean;
import com.zennolio.usee.module_work.global.HttpAPI;
import com.zennolio.usee.module_work.utils.DynamicUtils;

import java.util.List;

/**
 * 动态详情下的评论适配器
 */

public class DynamicDetailAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity,BaseViewHolder> {

    /**
     * View types registered in the constructor, each with its own layout; convert relies on the
     * same values to choose which bean to cast to.
     */
    public static final int TYPE_LEVEL1 = 0;
    public static final int TYPE_LEVEL2 = 1;


    private Context context;

    private onSonCommentClickListener listener;
    public DynamicDetailAdapter(List<MultiItemEntity> data) {
        super(data);

        addItemType(TYPE_LEVEL1 ,R.layout.item_dynamic_detail_comment);
        addItemType(TYPE_LEVEL2 , R.layout.item_dynamic_son_comment);

    }

    @Override
    protected void convert(final BaseViewHolder helper,MultiItemEntity item) {

        // The holder's view type decides the cast: TYPE_LEVEL1 items must be DynamicCommentBean,
        // and any other type is treated as DynamicSonCommentBean.
        final int viewtype  = helper.getItemViewType();

        context = helper.itemView.getContext();
        if (viewtype == TYPE_LEVEL1){

            final CheckBox cbx = ((CheckBox) helper.getView(R.id.img_zan));

            final  DynamicCommentBean data = (DynamicCommentBean) item;

            SimpleDraweeView simpleDraweeView = helper.getView(R.id.img_head);

            helper.setText(R.id.tv_name,data.getUserName());

            helper.setText(R.id.tv_content,data.getContent());

            helper.setText(R.id.tv_time,data.getShowTime());

            // The like count is the text of the checkbox itself; the toggle handler below parses
            // this text to compute the new count.
            helper.setText(R.id.img_zan,""+((DynamicCommentBean) item).getLikes());

            FrescoUtil.loadUrl(data.getPic(),simpleDraweeView);

            simpleDraweeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the avatar opens the commenter's profile using the user id captured
                    // for this bind.
                    UserPersonalInfoActivity.startActivity(helper.itemView.getContext(), data.getUserId());
                }
            });

            // 复用的视图上可能还挂着上一条评论的监听，先去掉再设置状态
            cbx.setOnCheckedChangeListener(null);

            /**
             * 是否点赞了
             */
            cbx.setChecked(data.isLikeFlag());

            /**
             * 点赞逻辑
             */
            cbx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    // The same request is sent whether the box was checked or unchecked; it
                    // carries only the comment id, with no on/off value.
                    zan(data.getId()+"");

                    if (isChecked){
                        // The new count comes from the text currently on the box, for example "12"
                        // becomes "13" when checked and "11" when unchecked.
                        buttonView.setText(DynamicUtils.string2int(buttonView.getText().toString())+1+"");
                    }else{
                        buttonView.setText(DynamicUtils.string2int(buttonView.getText().toString())-1+"");
                    }
                    // The comment keeps the new state and count, so a rebound row shows them.
                    data.setLikeFlag(isChecked);
                    // The count stored here is parsed back from the text just written, so bean and
                    // label stay equal.
                    data.setLikes(DynamicUtils.string2int(buttonView.getText().toString()));
                }
            });
        }

        else {
            // Any exception while building the reply line is caught and printed, so the row keeps
            // its previous text instead of crashing the list.
            try{
                final DynamicSonCommentBean data = (DynamicSonCommentBean) item;
                if (data == null)
                    return;

                TextView comment = helper.getView(R.id.tv_comment);

                //回复
                if (data.getToUserName() != null && data.getToUserId() != 0){
                    // Text is laid out as author name, the reply string resource, target name, a
                    // colon, then the content; the span offsets below depend on this exact order.
                    SpannableStringBuilder spannable = new SpannableStringBuilder(data.getUserName() + ApplicationUtils.getString(R.string.text_dynamic_comment_reply)+data.getToUserName() + ":"+data.getContent());
                    // Colour and click spans share the range 0 to the author name's length, so
                    // only the author's name is styled and tappable.
                    spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FFDC63FF")),0,data.getUserName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannable.setSpan(new UserClick(data, comment),0,data.getUserName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    int start =
                            data.getUserName().length()+ ApplicationUtils.getString(R.string.text_dynamic_comment_reply).length();
                    // End adds one past the target name so the colon is included; with a
                    // 3-character author, a 4-character reply string and target "Bo", start is 7
                    // and end is 10.
                    int end =  data.getUserName().length()+ ApplicationUtils.getString(R.string.text_dynamic_comment_reply).length()+ data.getToUserName().length()+1;
                    spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FFDC63FF")),start,end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannable.setSpan(new ToUserClick(data,comment),start,end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // LinkMovementMethod is what routes taps on the TextView to its
                    // ClickableSpans; without it neither name reacts.
                    comment.setMovementMethod(LinkMovementMethod.getInstance());
                    comment.setText(spannable);

                }
                //仅仅评论
                else {
                    // Plain comments show "name:content" with only the author name coloured and
                    // tappable.
                    SpannableStringBuilder spannable = new SpannableStringBuilder(data.getUserName() + ":"+data.getContent());
                    spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FFDC63FF")),0,data.getUserName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannable.setSpan(new UserClick(data, comment),0,data.getUserName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    comment.setMovementMethod(LinkMovementMethod.getInstance());
                    comment.setText(spannable);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

    }

    /**
     * Receives taps on reply names; with no listener set, those taps do nothing.
     */
    public void setListener(onSonCommentClickListener listener) {
        this.listener = listener;
    }

    public interface onSonCommentClickListener {
        /**
         * Arguments are the position from getParentPosition, the tapped user's name and id, and
         * the reply's comment id.
         */
        void onUserClick(int position, String name, int userId,int comment);
    }

    /**
     * 点击回复的人
     */
    private class ToUserClick extends ClickableSpan {

        /**
         * Reply bean and TextView captured when the span is created; ToUserClick handles taps on
         * the reply target's name.
         */
        DynamicSonCommentBean data;
        TextView comment;

        public ToUserClick(DynamicSonCommentBean data, TextView comment) {
            this.data = data;
            this.comment = comment;
        }

        @Override
        public void onClick(@NonNull View view) {
            comment.setHighlightColor(context.getResources().getColor(android.R.color.transparent));//点击后再背景标出一点颜色，这里不要
            // Forwards only when the target is not the signed-in user, has a non-zero id and a
            // name, and a listener is set; AppStatus.ownUserInfo must be non-null here.
            if (data.getToUserId() != AppStatus.ownUserInfo.getUserId()
                    && data.getToUserId() != 0
                    && data.getToUserName() != null
                    && listener != null){
                listener.onUserClick(getParentPosition(data),data.getToUserName(),data.getToUserId(),data.getCommentId());
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Removes the default underline and shadow of a link; the colour still comes from the
            // ForegroundColorSpan on the same range.
            ds.setUnderlineText(false);
            ds.clearShadowLayer();
        }


    }

    /**
     * 点击发布的人
     */
    private class UserClick extends ClickableSpan{

        /**
         * Same captured state as ToUserClick, but UserClick serves taps on the reply's author
         * name.
         */
        DynamicSonCommentBean data;
        TextView comment;

        public UserClick(DynamicSonCommentBean data, TextView comment) {
            this.data = data;
            this.comment = comment;
        }

        @Override
        public void onClick(@NonNull View view) {


            comment.setHighlightColor(context.getResources().getColor(android.R.color.transparent));//点击后再背景标出一点颜色，这里不要
            // Only the own-user check and listener check apply here; there is no zero-id or
            // null-name test as in ToUserClick.
            if (data.getUserId() != AppStatus.ownUserInfo.getUserId()  && listener != null){
                listener.onUserClick(getParentPosition(data),data.getUserName(),data.getUserId(),data.getCommentId());
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
            ds.clearShadowLayer();
        }
    }

    /**
     * Sends the like toggle for one comment as a PUT form with a commentId field; a successful
     * response is ignored and failures go to the base callback.
     */
    private void zan(String commentId){
        RequestParam requestParam = new RequestParam(HttpAPI.likeComment());
        requestParam.put("commentId",commentId);
        HttpSender.enqueuePutForm(requestParam, new JsonCallback<DynamicZanBean>() {
            @Override
            public void onSuccess(DynamicZanBean respone) {
            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
            }
        });
    }
}
