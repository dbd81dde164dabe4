/*
 * Shows one community post with its author block, media, a strip of gift senders and a comment
 * list, and lets the viewer like, comment, reply, send gifts and unlock paid media. onCreate
 * builds the list adapter with three header views, then fires three independent requests (detail,
 * comments, gift ranking) whose callbacks fill those parts in whatever order they return. The
 * handlers share reply state (commentId, replyUserId, replyName) and the loaded post in
 * dynamicDetailBean. EventBus events keep like, comment and coin counts in step with other
 * screens. Paid media goes through a balance check, then a coin charge, then setCostSuccess.
 */
package com.zennolio.usee.module_work.activity.dynamic;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixderen.module.lib.utils.AESUtil;
import com.ixderen.module.lib.utils.DebugLog;
import com.ixderen.module.lib.utils.FrescoUtil;
import com.ixderen.module.lib.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.network.http.RequestParam;
import com.zennolio.usee.module_common.OTOMsgProto;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_common.entity.LiveConfig;
import com.zennolio.usee.module_common.entity.LiveConfigStatus;
import com.zennolio.usee.module_common.net.HttpSender;
import com.zennolio.usee.module_common.net.JsonCallback;
import com.zennolio.usee.module_work.Event.CommentOperateEvent;
import com.zennolio.usee.module_work.Event.DynamicOperateEvent;
import com.zennolio.usee.module_work.Event.ZanOperateEvent;
import com.zennolio.usee.module_work.GsonEntity.CoinResidueEntity;
import com.zennolio.usee.module_work.GsonEntity.CostCoinEntity;
import com.zennolio.usee.module_work.GsonEntity.Gift;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.BranchBaseActivity;
import com.zennolio.usee.module_work.activity.WebViewActivity;
import com.zennolio.usee.module_work.activity.chat.ChatActivity;
import com.zennolio.usee.module_work.activity.profile.RechargeActivity;
import com.zennolio.usee.module_work.activity.userhomepage.UserPersonalInfoActivity;
import com.zennolio.usee.module_work.activity.viewPic.ViewPicActivity;
import com.zennolio.usee.module_work.activity.viewPic.ViewVideoPlayActivity;
import com.zennolio.usee.module_work.adapter.DynamicDetailAdapter;
import com.zennolio.usee.module_work.adapter.DynamicDetailVisitorAdapter;
import com.zennolio.usee.module_work.adapter.DynamicImageAdapter;
import com.zennolio.usee.module_work.base.ChatApplication;
import com.zennolio.usee.module_work.dialog.CommentOperateDialog;
import com.zennolio.usee.module_work.dialog.DynamicOperateDialog;
import com.zennolio.usee.module_work.dialog.GoToChargeDialog;
import com.zennolio.usee.module_work.dialog.GotoVipOrWatchDialog;
import com.zennolio.usee.module_work.dialog.TipsDialog;
import com.zennolio.usee.module_work.entity.BasePager;
import com.zennolio.usee.module_work.entity.BaseResult;
import com.zennolio.usee.module_work.entity.ContactBean;
import com.zennolio.usee.module_work.entity.DynamicBean;
import com.zennolio.usee.module_work.entity.DynamicCommentBean;
import com.zennolio.usee.module_work.entity.DynamicCommentResult;
import com.zennolio.usee.module_work.entity.DynamicDetailBean;
import com.zennolio.usee.module_work.entity.DynamicGiftInfo;
import com.zennolio.usee.module_work.entity.DynamicSonCommentBean;
import com.zennolio.usee.module_work.entity.DynamicZanBean;
import com.zennolio.usee.module_work.entity.SimpleUserInfo;
import com.zennolio.usee.module_work.global.HttpAPI;
import com.zennolio.usee.module_work.utils.DynamicUtils;
import com.zennolio.usee.module_work.utils.GotoWebViewUtil;
import com.zennolio.usee.module_work.utils.RecyclerViewNoBugGridLayoutManager;
import com.zennolio.usee.module_work.utils.RecyclerViewNoBugLinearLayoutManager;
import com.zennolio.usee.module_work.utils.Utility;
import com.zennolio.usee.module_work.utils.audio.AudioHelper;
import com.zennolio.usee.module_work.view.GiftControlLayout;
import com.zennolio.usee.module_work.view.GiftPanelView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description:社区详情
 **/
public class DynamicDetailActivity extends BranchBaseActivity {
    /**
     * Intent extra holding the post id; onCreate reads it into dynamicId, and every request on
     * this screen sends it as momentId.
     */
    public static final String KEY_DYNAMIC_ID = "KEY_DYNAMIC_ID";
    public static final String KEY_DYNAMIC_TITLE = "KEY_DYNAMIC_TITLE";
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.tv_to_comment)
    TextView tvToComment;
    @BindView(R.id.gccl_user_gift)
    GiftControlLayout rlGiftContainer;
    private String title;
    private GotoVipOrWatchDialog gotoVipOrWatchDialog;
    private GiftPanelView giftPanelView;

    /**
     * Backing list shared with the adapter, so code edits it and then notifies the adapter. It
     * holds top-level DynamicCommentBean rows and, once expanded, their DynamicSonCommentBean
     * children. Adapter positions are these indices plus the three header views.
     */
    List<MultiItemEntity> list;
    DynamicDetailAdapter adapter;
    private String dynamicId;
    /**
     * First header, the post body. It starts as the plain text layout and is replaced by a layout
     * for the post's type each time initDetail runs.
     */
    private View head1;
    private DynamicDetailVisitorAdapter dynamicDetailVisitorAdapter;
    /**
     * Data for the horizontal gift strip. Index 0 is a placeholder entry that opens the gift
     * ranking page; real senders start at index 1, which is why the click handler treats position
     * 0 separately.
     */
    private List<DynamicGiftInfo> giftList;
    private RequestParam requestParam;
    private TextView head3;
    private RecyclerView head2;
    /**
     * -1 means the next submit creates a top-level comment. Any other value is the id of the
     * top-level comment a reply is attached to. resetComment and the comment button restore -1.
     */
    private int commentId = -1;
    private int replyUserId;
    private String replyName;
    /**
     * This stays null until getDetail succeeds. The long-press and gift handlers check it for null;
     * the operate event handlers read it directly.
     */
    DynamicDetailBean dynamicDetailBean;

    /**
     * Only the post id travels in the Intent; the screen loads everything else itself.
     */
    public static void startActivity(Context context, String dynamicId) {
        Intent intent = new Intent(context, DynamicDetailActivity.class);
        intent.putExtra(KEY_DYNAMIC_ID, dynamicId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_detail);
        ButterKnife.bind(this);
        dynamicId = getIntent().getStringExtra(KEY_DYNAMIC_ID);
        setTitle(getString(R.string.title_dynamic_detail), false);
        this.list = new ArrayList();
        adapter = new DynamicDetailAdapter(list);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // BaseQuickAdapter reports the data position here, with headers not counted, so it
                // indexes list directly.
                MultiItemEntity multiItemEntity = list.get(position);
                if (multiItemEntity instanceof DynamicCommentBean) {
                    DynamicCommentBean data = (DynamicCommentBean) list.get(position);
                    // Tapping your own comment does nothing, so a user never enters reply mode
                    // against themselves.
                    if (AppStatus.ownUserInfo.getUserId() == data.getUserId()) {
                        return;
                    }

                        // These three fields switch the next submit in toComment into reply mode
                        // for this comment.
                        replyName = data.getUserName();
                        replyUserId = data.getUserId();
                        commentId = data.getId();
                        etComment.setHint(getString(R.string.text_dynamic_comment_reply) + ":" + replyName);
                }
            }
        });
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // A long press on a top-level comment opens the comment operation dialog with the
                // post's current comment count. It is ignored until the detail has loaded.
                // Returning false leaves the long press unconsumed.
                MultiItemEntity entity = (MultiItemEntity) adapter.getItem(position);
                if (entity instanceof DynamicCommentBean && dynamicDetailBean != null) {
                    DynamicCommentBean data = (DynamicCommentBean) entity;
                    showCommentOperate(data.getUserId(), 1, dynamicDetailBean.getId()
                            , data.getId(), dynamicDetailBean.getComments());
                }
                if (entity instanceof DynamicSonCommentBean) {

                }
                return false;
            }
        });
        // Tapping a name inside a reply targets that user, but the commentId passed in belongs to
        // the parent comment, so replies always attach to a top-level comment.
        adapter.setListener(new DynamicDetailAdapter.onSonCommentClickListener() {
            @Override
            public void onUserClick(int position, String userName, int userId, int commentId) {
                replyName = userName;
                replyUserId = userId;
                DynamicDetailActivity.this.commentId = commentId;
                etComment.setHint(getString(R.string.text_dynamic_comment_reply) + ":" + replyName);
            }


        });
        recyclerview.setAdapter(adapter);
        recyclerview.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(this));
        // Any drag or fling hides the keyboard; the idle state is left alone so that settling
        // after a scroll does not close it again.
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    hideSoftInput();
                }
            }
        });

        head1 = LayoutInflater.from(this).inflate(R.layout.item_dynamic_text, null);
        head2 = (RecyclerView) LayoutInflater.from(this).inflate(R.layout.head_dynamic_detail_visitor, null);
        giftList = new ArrayList<>();
        // Seeds the placeholder entry so the strip shows its ranking button before getGift
        // returns.
        giftList.add(new DynamicGiftInfo(1));
        dynamicDetailVisitorAdapter = new DynamicDetailVisitorAdapter(giftList);
        head2.setAdapter(dynamicDetailVisitorAdapter);
        head2.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(this, RecyclerViewNoBugLinearLayoutManager.HORIZONTAL, false));


        dynamicDetailVisitorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The ranking page URL comes from the live config map with the post id appended as
                // a momentId query. Nothing happens if that config entry is missing or the detail
                // has not loaded yet.
                if (position == 0) {
                    LiveConfig.DataBean dataBean = AppStatus.configMap.get(LiveConfigStatus.giftReward);
                    if (dataBean != null && dynamicDetailBean != null) {
                        String url = dataBean.getData() + "?momentId=" + dynamicDetailBean.getId();
                        WebViewActivity.startActivity(DynamicDetailActivity.this, url, true);
                    }
                } else {
                    UserPersonalInfoActivity.startActivity(DynamicDetailActivity.this,
                            giftList.get(position).getUserId());
                }
            }
        });

        head3 = (TextView) LayoutInflater.from(this).inflate(R.layout.head_dynamic_detail_comment_title, null);
        // Header order is body, gift strip, comment title. getHeaderLayoutCount() then returns 3,
        // the offset used whenever a data index is turned into an adapter position.
        adapter.addHeaderView(head1);
        adapter.addHeaderView(head2);
        adapter.addHeaderView(head3);

        // While the gift panel is open, the first touch on the page only closes it; returning true
        // keeps that touch from reaching anything else.
        llLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN && giftPanelView != null
                        && giftPanelView.isShowing()) {
                    giftPanelView.hide();
                    return true;
                }
                return false;
            }
        });
        // The three requests are independent and may complete in any order. Each callback updates
        // only its own header or the list.
        getDetail();
        getComment();
        getGift();
    }

    @OnClick(R.id.tv_to_comment)
    void toComment() {
        // Only an exactly empty field is rejected; text made of spaces is still sent.
        final String content = etComment.getText().toString();
        if ("".equals(content)) {
            ToastUtil.showToast(R.string.submit_dynamic_comment_empty);
            return;
        }
        // The reply state decides the endpoint: issueComment with the post id, or issueSubComment
        // with the parent comment id and target user.
        if (commentId == -1) {
            RequestParam requestParam = new RequestParam(HttpAPI.issueComment());
            requestParam.put("momentId", dynamicId);
            requestParam.put("content", content);
            HttpSender.enqueuePost(requestParam, new JsonCallback<BaseResult<DynamicCommentResult>>() {
                @Override
                public void onSuccess(BaseResult<DynamicCommentResult> respone) {
                    if (respone != null && respone.getCode() == 200) {
                        // The new comment is built locally from the viewer's own profile plus the
                        // id returned by the server, instead of reloading the list. It goes to the
                        // top of the list, which is adapter position 0 + 3 headers = 3.
                        DynamicCommentBean comment = new DynamicCommentBean();
                        comment.setContent(content);
                        comment.setGender(AppStatus.ownUserInfo.getUserSex());
                        comment.setId(respone.getData().getCommentId());
                        comment.setShowTime(getString(R.string.text_dynamic_comment_time));
                        comment.setUserName(AppStatus.ownUserInfo.getNickName());
                        comment.setUserId(AppStatus.ownUserInfo.getUserId());
                        comment.setPic(AppStatus.ownUserInfo.getUserBgImage());
                        list.add(0, comment);
                        adapter.notifyItemInserted(0 + adapter.getHeaderLayoutCount());
                        TextView tvcomment = ((TextView) head1.findViewById(R.id.tv_comment));
                        // The header count is derived from the text currently shown. For example,
                        // "5" becomes "6", and the title line is rebuilt from that same text.
                        tvcomment.setText(String.valueOf(DynamicUtils.string2int(tvcomment.getText().toString()) + 1));
                        head3.setText(getString(R.string.text_newest_comment, tvcomment.getText().toString()));
                        //更新详情评论数
                        if (dynamicDetailBean != null) {
                            dynamicDetailBean.setComments(DynamicUtils.string2int(tvcomment.getText().toString()));
                            // Posts type 2 so other screens can update their counts. This screen's
                            // own CommentOperateEvent handler only acts on type 1, so it ignores
                            // this event.
                            EventBus.getDefault().post(new CommentOperateEvent(dynamicDetailBean.getId()
                                    , comment.getId(), dynamicDetailBean.getComments(), 2));
                        }
                        resetComment();
                    } else if (respone != null && respone.getCode() == 608) {
                        ToastUtil.showToast(R.string.tips_dynamic_comment_not_pass);
                    } else {
                        ToastUtil.showToast(respone.getMsg());
                    }
                }

                @Override
                public void onFailure(String error) {
                    super.onFailure(error);
                }
            });
        } else {
            RequestParam requestParam = new RequestParam(HttpAPI.issueSubComment());
            requestParam.put("commentId", commentId);
            requestParam.put("toUserId", replyUserId);
            requestParam.put("content", content);

            HttpSender.enqueuePost(requestParam, new JsonCallback<BaseResult<DynamicCommentResult>>() {
                @Override
                public void onSuccess(BaseResult<DynamicCommentResult> respone) {
                    if (respone != null && respone.getCode() == 200) {
                        // Scans for the parent comment by id. On a match, the new reply is added
                        // to the parent's sub list, and the parent is collapsed and expanded again
                        // so the adapter re-inserts its child rows, now including the new one.
                        for (int i = 0; i < adapter.getData().size(); i++) {
                            MultiItemEntity multiItemEntity = adapter.getData().get(i);
                            if (multiItemEntity instanceof DynamicCommentBean) {
                                DynamicCommentBean comment = (DynamicCommentBean) multiItemEntity;
                                if (commentId == comment.getId()) {
                                    DynamicSonCommentBean dynamicSonCommentBean = new DynamicSonCommentBean();
                                    dynamicSonCommentBean.setContent(content);
                                    dynamicSonCommentBean.setToUserId(replyUserId);
                                    dynamicSonCommentBean.setToUserName(replyName);
                                    dynamicSonCommentBean.setId(respone.getData().getSubCommentId());
                                    dynamicSonCommentBean.setCommentId(commentId);
                                    dynamicSonCommentBean.setUserId(AppStatus.ownUserInfo.getUserId());
                                    dynamicSonCommentBean.setUserName(AppStatus.ownUserInfo.getNickName());
                                    comment.addSubComment(dynamicSonCommentBean);
                                    // Both positions add the header count to the data index i,
                                    // because collapse and expand take adapter positions.
                                    adapter.collapse(adapter.getHeaderLayoutCount() + i);
                                    adapter.expand(adapter.getHeaderLayoutCount() + i);
                                }
                            }
                        }
                        // Clears the text and returns to top-level mode, so the next submit does
                        // not reply to the same comment again.
                        resetComment();
                    } else if (respone != null && respone.getCode() == 608) {
                        ToastUtil.showToast(R.string.tips_dynamic_comment_not_pass);
                    } else {
                        ToastUtil.showToast(respone.getMsg());
                    }
                }

                @Override
                public void onFailure(String error) {
                    super.onFailure(error);
                }
            });
        }
    }

    /**
     * 获取动态详情
     */
    private void getDetail() {
        // Besides the post id, the viewer's stored longitude and latitude are sent with the
        // request.
        RequestParam requestParam = new RequestParam(HttpAPI.getDynamicDetail());
        requestParam.put("momentId", dynamicId);
        requestParam.put("longitude", AppStatus.ownUserInfo.getLongitude());
        requestParam.put("latitude", AppStatus.ownUserInfo.getLatitude());
        HttpSender.enqueueGet(requestParam, new JsonCallback<BaseResult<DynamicDetailBean>>() {
            @Override
            public void onSuccess(BaseResult<DynamicDetailBean> respone) {
                // Any non-200 code or empty data is treated as a deleted post. The tips dialog's
                // button closes the screen. A network failure only reaches the base callback, and
                // the page stays as it is.
                if (respone != null && respone.getData() != null && respone.getCode() == 200) {
                    initDetail(respone.getData());
                } else {
                    TipsDialog tipsDialog = new TipsDialog(DynamicDetailActivity.this,
                            getString(R.string.tips_dynamic_had_deleted));
                    tipsDialog.show();
                    tipsDialog.setLookClickListener(new TipsDialog.onLookClickListener() {
                        @Override
                        public void onBeToVipClick() {
                            finish();
                        }
                    });
                }
            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
            }
        });
    }

    /**
     * Loads the first 30 gift senders. It runs on start and again after a gift to this post is
     * confirmed.
     */
    private void getGift() {
        RequestParam requestParam = new RequestParam(HttpAPI.getGiftRank());
        requestParam.put("momentId", dynamicId);
        requestParam.put("pageNum", 1);
        requestParam.put("pageSize", 30);
        HttpSender.enqueueGet(requestParam, new JsonCallback<BaseResult<BasePager<DynamicGiftInfo>>>() {
            @Override
            public void onSuccess(BaseResult<BasePager<DynamicGiftInfo>> respone) {
                // An empty result leaves the current list untouched, placeholder included.
                // Otherwise the list is rebuilt with a fresh placeholder at index 0, followed by
                // the returned senders.
                if (respone != null && respone.getCode() == 200 && respone.getData().getPage().getResult().size() > 0) {
                    giftList.clear();
                    giftList.add(new DynamicGiftInfo());
                    giftList.addAll(respone.getData().getPage().getResult());
                    dynamicDetailVisitorAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
            }
        });
    }

    /**
     * Loads one page of at most 30 comments; this class never requests further pages.
     */
    private void getComment() {
        RequestParam requestParam = new RequestParam(HttpAPI.getCommentList());
        requestParam.put("momentId", dynamicId);
        requestParam.put("pageNum", 1);
        requestParam.put("pageSize", 30);
        HttpSender.enqueueGet(requestParam, new JsonCallback<BaseResult<BasePager<DynamicCommentBean>>>() {
            @Override
            public void onSuccess(BaseResult<BasePager<DynamicCommentBean>> respone) {
                if (respone != null && respone.getCode() == 200) {
                    List<DynamicCommentBean> data = respone.getData().getPage().getResult();
                    // The title count is the size of this page. For example, a post with 45
                    // comments shows 30 here until initDetail or a new comment rewrites it from
                    // the body's counter.
                    head3.setText(String.format(getString(R.string.text_newest_comment), "" + data.size()));
                    for (DynamicCommentBean bean : data) {
                        // Each comment prepares its sub-comment list before being added, so that
                        // expandAll can flatten the replies into list right after the notify.
                        bean.initSubList();
                    }
                    list.addAll(data);
                    adapter.notifyDataSetChanged();
                    adapter.expandAll();
                }
            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
            }
        });
    }

    /**
     * Runs when the detail arrives and again after a gift to this post is confirmed. Each run
     * inflates a fresh body view and rebinds every listener, so state kept in the old view is
     * discarded.
     */
    private void initDetail(final DynamicDetailBean item) {
        this.dynamicDetailBean = item;

        // The old body is removed and the new one inserted at header index 0, so it stays above
        // the gift strip and the comment title.
        adapter.removeHeaderView(this.head1);
        // Type 0 is text, 1 images, 3 audio and 2 video. Any other value falls back to the text
        // layout.
        if (item.getType() == 0) {
            head1 = LayoutInflater.from(this).inflate(R.layout.item_dynamic_text, null);
        } else if (item.getType() == 1) {
            head1 = LayoutInflater.from(this).inflate(R.layout.item_dynamic_image, null);
        } else if (item.getType() == 3) {
            head1 = LayoutInflater.from(this).inflate(R.layout.item_dynamic_audio, null);
        } else if (item.getType() == 2) {
            head1 = LayoutInflater.from(this).inflate(R.layout.item_dynamic_video, null);
        } else {
            head1 = LayoutInflater.from(this).inflate(R.layout.item_dynamic_text, null);
        }
        adapter.addHeaderView(head1, 0);

        SimpleDraweeView head = (SimpleDraweeView) head1.findViewById(R.id.img_head);
        FrescoUtil.loadUrl(item.getPic(), head);
        TextView tvName = (TextView) head1.findViewById(R.id.tv_name);
        tvName.setText(item.getUserName());
        TextView tvTime = (TextView) head1.findViewById(R.id.tv_time);
        tvTime.setText(item.getShowTime());
        ImageView img_sex = (ImageView) head1.findViewById(R.id.img_sex);
        head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserPersonalInfoActivity.startActivity(DynamicDetailActivity.this,
                        item.getUserId());
            }
        });
        // Gender 1 selects ic_dynamic_nan; every other value, including unknown ones, selects
        // ic_dynamic_nv.
        if (item.getGender() == 1) {
            img_sex.setImageResource(R.drawable.ic_dynamic_nan);
        } else {
            img_sex.setImageResource(R.drawable.ic_dynamic_nv);
        }
        TextView expandTextView = (TextView) head1.findViewById(R.id.tv_content);
        expandTextView.setText(item.getContent());

        final CheckBox tvZan = (CheckBox) head1.findViewById(R.id.tv_zan);
        TextView tvComment = (TextView) head1.findViewById(R.id.tv_comment);
        TextView tvGift = (TextView) head1.findViewById(R.id.tv_gift);
        // These first assignments are replaced by the checks below, which show the label text
        // instead of a number whenever a count is zero or less.
        tvZan.setText(DynamicUtils.getNumStr(item.getLikes()));
        tvComment.setText(DynamicUtils.getNumStr(item.getComments()));
        tvGift.setText(DynamicUtils.getNumStr(item.getCoins()));
        if (item.getLikes() > 0) {
            tvZan.setText(DynamicUtils.getNumStr(item.getLikes()));
        } else {
            tvZan.setText(getString(R.string.cbx_dynamic_zan));
        }
        if (item.getComments() > 0) {
            tvComment.setText(DynamicUtils.getNumStr(item.getComments()));
        } else {
            tvComment.setText(getString(R.string.cbx_dynamic_comment));
        }
        if (item.getCoins() > 0) {
            tvGift.setText(DynamicUtils.getNumStr(item.getCoins()));
        } else {
            tvGift.setText(getString(R.string.cbx_dynamic_gift));
        }
        TextView tvLocation = (TextView) head1.findViewById(R.id.tv_location);
        // The line is filled even for an empty location, but it is then hidden, so a null value
        // never shows.
        tvLocation.setText(item.getLocate() + "      -");
        if (item.getLocate() == null || "".equals(item.getLocate())) {
            tvLocation.setVisibility(View.GONE);
        } else {
            tvLocation.setVisibility(View.VISIBLE);
        }
        // The listener is removed before setChecked so that restoring the server's like state does
        // not fire a like request.
        tvZan.setOnCheckedChangeListener(null);
        tvZan.setChecked(item.isLikeFlag());
        tvZan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The toggle request is sent without waiting for its result, and the count is
                // changed optimistically from the displayed text. For example, "7" checked becomes
                // 8, and "1" unchecked becomes 0, which then shows the like label.
                zan(item.getId() + "");
                int zanNum = DynamicUtils.string2int(buttonView.getText().toString());
                if (isChecked) {
                    zanNum = zanNum + 1;
                    buttonView.setText(zanNum + "");
                } else {
                    zanNum = zanNum - 1;
                    buttonView.setText(zanNum + "");
                }
                dynamicDetailBean.setLikes(zanNum);
                if (zanNum == 0) {
                    buttonView.setText(getString(R.string.cbx_dynamic_zan));
                }
                // Lets list screens mirror the new like state and count for this post id.
                EventBus.getDefault().post(new ZanOperateEvent(isChecked, item.getId(), zanNum));
            }
        });

        tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves reply mode and focuses the field, but keeps any typed text, unlike
                // resetComment.
                commentId = -1;
                etComment.requestFocus();
                etComment.setHint("");
            }
        });
        head1.findViewById(R.id.tv_gift).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user cannot send gifts to their own post.
                if (item.getUserId() == AppStatus.ownUserInfo.getUserId()) {
                    return;
                }
                showSendGiftsView(dynamicDetailBean.getUserId(), dynamicDetailBean.getUserName()
                        , dynamicDetailBean.getId());

            }
        });
        head1.findViewById(R.id.img_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOpreate(item.getUserId(), item.getId());
            }
        });
        // The chat button shows only on someone else's post when either the viewer or the author
        // is an anchor. INVISIBLE keeps its space in the layout.
        if (item.getUserId() != AppStatus.ownUserInfo.getUserId() &&
                (AppStatus.ownUserInfo.isAnchor() || item.isAnchor())) {
            head1.findViewById(R.id.img_hi).setVisibility(View.VISIBLE);
        } else {
            head1.findViewById(R.id.img_hi).setVisibility(View.INVISIBLE);
        }
        head1.findViewById(R.id.img_hi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a chat with the post's author, with voice enabled and the viewer set as
                // the friend id.
                ContactBean contactBean = new ContactBean(String.valueOf(item.getUserId()), item.getUserName(), item.getPic(), item.isAnchor());
                contactBean.setIsOpenVoice(true);
                contactBean.setFriendId(String.valueOf(AppStatus.ownUserInfo.getUserId()));
                ChatActivity.startThisActivity(DynamicDetailActivity.this, contactBean);
            }
        });
        // Text posts need nothing beyond the common fields already bound above.
        if (item.getType() == 0) {

        } else if (item.getType() == 1) {
            initImageHolder(item);
        } else if (item.getType() == 2) {
            initVideoHolder(item);
        } else if (item.getType() == 3) {
            initAudioHolder(item);
        }
    }

    /**
     * Image addresses arrive as one comma-separated string. For example, "a.jpg,b.jpg" gives two
     * cells, and a null or empty string leaves the grid without an adapter.
     */
    private void initImageHolder(final DynamicDetailBean item) {
        RecyclerView recyclerView = (RecyclerView) head1.findViewById(R.id.rv_image);
        String urls = item.getUrls();
        if (urls == null || "".equals(urls)) {
            return;
        } else {

            final List<String> imgList = Arrays.asList(urls.split(","));
            final DynamicImageAdapter adapter = new DynamicImageAdapter(imgList, item.isPayFlag(),
                    item.getUserId(), item.getCost());
            recyclerView.setAdapter(adapter);
            // Three columns; the item decoration below depends on this count.
            GridLayoutManager layoutManager = new RecyclerViewNoBugGridLayoutManager(this, 3);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    String imgUrl = (String) adapter.getData().get(position);
                    // Access rule shared with audio and video: the author, a VIP user or a free
                    // post (cost 0 or less) can always view. Others can view once the post is paid
                    // for; otherwise the unlock dialog opens.
                    if (AppStatus.ownUserInfo.getUserId() == Integer.valueOf(item.getUserId())
                            || AppStatus.ownUserInfo.isVip() || item.getCost() <= 0) {
                        ViewPicActivity.previewList(DynamicDetailActivity.this, imgUrl, adapter.getData(), position);
                    } else {
                        if (item.isPayFlag()) {
                            ViewPicActivity.previewList(DynamicDetailActivity.this, imgUrl, adapter.getData(), position);
                        } else {
                            isOrNotshowDialog(item, "LOOK_SECRET_PHOTO");

                        }
                    }
                }
            });
            recyclerView.setLayoutManager(layoutManager);
            // Keeps at most one spacing decoration on the grid, so repeated setup does not add
            // extra gaps.
            if (recyclerView.getItemDecorationCount() > 0)
                recyclerView.removeItemDecoration(recyclerView.getItemDecorationAt(0));
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // With three columns, layout positions 3 and above belong to the second row or
                    // later, so only those get a 5dp top gap. Every cell gets a 5dp right gap.
                    int index = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
                    if (index >= 3) {
                        outRect.top = (Utility.dip2px(DynamicDetailActivity.this, 5));
                    }
                    outRect.right = (Utility.dip2px(DynamicDetailActivity.this, 5));
                }
            });
        }
    }

    /**
     * The length label shows the raw duration followed by a double-prime mark, and the playback
     * callbacks reset it the same way.
     */
    private void initAudioHolder(final DynamicDetailBean item) {
        final SimpleDraweeView audio = (SimpleDraweeView) head1.findViewById(R.id.img_audio_play);
        ((TextView) head1.findViewById(R.id.tv_during)).setText(item.getDuration() + "\u2033");
        head1.findViewById(R.id.ll_record_show).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppStatus.ownUserInfo.getUserId() == Integer.valueOf(item.getUserId())
                        || AppStatus.ownUserInfo.isVip() || item.getCost() <= 0) {
                    playAudio(item);
                } else {
                    if (item.isPayFlag()) {
                        playAudio(item);
                    } else {
                        isOrNotshowDialog(item, "VOICE");
                    }
                }


                // The playback callback is registered on each tap, after the play request. It
                // switches the icon between playing and idle, and writes elapsed or total time
                // into the length label.
                AudioHelper.getInstance().addFinishCallback(new AudioHelper.AudioFinishCallback() {
                    @Override
                    public void onStart() {
                        FrescoUtil.loadUrl("res:///" + R.drawable.ic_dynamic_audio_long_playing, audio);
                    }

                    @Override
                    public void onFinish(boolean isStop) {
                        if (!isStop) {
                            FrescoUtil.loadUrl("res:///" + R.drawable.ic_dynamic_audio_long, audio);
                        }
                        ((TextView) head1.findViewById(R.id.tv_during)).setText(item.getDuration() + "\u2033");
                    }

                    @Override
                    public void onPlayError(String msg) {
                        FrescoUtil.loadUrl("res:///" + R.drawable.ic_dynamic_audio_long, audio);
                        ((TextView) head1.findViewById(R.id.tv_during)).setText(DynamicUtils.getAudioLen(item.getDuration()));
                        ToastUtil.showToast(msg);
                    }

                    @Override
                    public void onProgress(final int curPosition, int total) {
                        // The progress text is posted to the UI thread before the view is touched.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ((TextView) head1.findViewById(R.id.tv_during)).setText(DynamicUtils.getAudioLen(curPosition));
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * For audio posts the urls field holds the audio address, which AudioHelper streams.
     */
    private void playAudio(DynamicDetailBean item) {
        AudioHelper.getInstance().playAudioformNet(this, item.getUrls(), true);
    }

    /**
     * The video cover is used as-is when it starts with "http"; otherwise it is passed through
     * AESUtil decryption first.
     */
    private void initVideoHolder(final DynamicDetailBean item) {
        final SimpleDraweeView video = (SimpleDraweeView) head1.findViewById(R.id.sim_video);
        head1.findViewById(R.id.img_play).setVisibility(View.VISIBLE);
        ((TextView) head1.findViewById(R.id.tv_during)).setText(DynamicUtils.getVideoLen(item.getDuration()));
        String imgAddress;
        if (item.getCover().startsWith("http")) {
            imgAddress = item.getCover();
        } else {
            imgAddress = AESUtil.decryptString(item.getCover(), "AES_KEY_16_BYTES");
        }
        // Free, own or VIP access shows the cover with no lock icon. A paid post shows the cover
        // with the lock icon visible. An unpaid one shows a blurred cover.
        if (AppStatus.ownUserInfo.getUserId() == Integer.valueOf(item.getUserId())
                || AppStatus.ownUserInfo.isVip() || item.getCost() <= 0) {
            FrescoUtil.loadUrl(imgAddress, video);
            head1.findViewById(R.id.img_lock).setVisibility(View.INVISIBLE);
        } else {
            if (item.isPayFlag()) {
                FrescoUtil.loadUrl(imgAddress, video);
                head1.findViewById(R.id.img_lock).setVisibility(View.VISIBLE);
            } else {
                FrescoUtil.showUrlBlur(video, imgAddress, 10, 10);
                head1.findViewById(R.id.img_lock).setVisibility(View.INVISIBLE);
            }
        }
        // A transparent overlay takes the taps and applies the same access rule as images before
        // opening the player.
        head1.findViewById(R.id.sim_transparent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String imgUrl = item.getUrls();
                if (AppStatus.ownUserInfo.getUserId() == Integer.valueOf(item.getUserId())
                        || item.getCost() <= 0 || AppStatus.ownUserInfo.isVip()) {
                    ViewVideoPlayActivity.previewList(DynamicDetailActivity.this, imgUrl);
                } else {
                    if (item.isPayFlag()) {
                        ViewVideoPlayActivity.previewList(DynamicDetailActivity.this, imgUrl);
                    } else {
                        isOrNotshowDialog(item, "WATCH_VIDEO");

                    }
                }

            }
        });
    }

    public interface ExtraClickListener {
        void onSendGift(DynamicBean item);
    }

    public ExtraClickListener listener;

    public void setListener(ExtraClickListener listener) {
        this.listener = listener;
    }

    /**
     * The type string picks the message, filled with the post's cost. The watch button checks the
     * coin balance and then charges; the VIP button opens the VIP web page. requestParam is shared
     * with costCoin.
     */
    private void isOrNotshowDialog(final DynamicDetailBean item, final String type) {
        gotoVipOrWatchDialog = new GotoVipOrWatchDialog(this);
        if (type == "LOOK_SECRET_PHOTO") {
            gotoVipOrWatchDialog.setContext(String.format(getResources().getString(R.string.dynamic_coins_picture_to_vip), "" + item.getCost()));
        } else if (type == "WATCH_VIDEO") {
            gotoVipOrWatchDialog.setContext(String.format(getResources().getString(R.string.dynamic_coins_video_to_vip), "" + item.getCost()));
        } else if (type == "VOICE") {
            gotoVipOrWatchDialog.setContext(String.format(getResources().getString(R.string.dynamic_coins_voice_to_vip), "" + item.getCost()));
        }
        gotoVipOrWatchDialog.show();
        gotoVipOrWatchDialog.setLookClickListener(new GotoVipOrWatchDialog.onLookClickListener() {
            @Override
            public void onGotoWatchClick() {
                requestParam = new RequestParam(HttpAPI.getcoinResidue());
                HttpSender.enqueueGet(requestParam, new JsonCallback<CoinResidueEntity>() {
                    @Override
                    public void onSuccess(CoinResidueEntity respone) {
                        // Only code 200 is handled. The balance must be strictly greater than the
                        // cost: with cost 10, a balance of 10 goes to the recharge dialog and 11
                        // goes on to costCoin.
                        if (respone.getCode() == 200) {
                            CoinResidueEntity.DataBean data = respone.getData();
                            int coin = data.getCoin();
                            if (coin > item.getCost()) {
                                costCoin(item, type);
                            } else {
                                if (gotoVipOrWatchDialog != null) {
                                    gotoVipOrWatchDialog.dismiss();
                                }
                                showGoToRechargeDialog();
                            }
                        }
                    }
                });
            }

            @Override
            public void onBeVipClick() {
                GotoWebViewUtil.goToVip(DynamicDetailActivity.this);
            }
        });
    }

    /**
     * 扣费接口
     */
    private void costCoin(final DynamicDetailBean item, final String type) {
        // Every media type is charged with the same consumeType, using the author as anchorId and
        // the post id as sourceId.
        requestParam = new RequestParam(HttpAPI.getCostCoin());
        requestParam.put("anchorId", item.getUserId());
        requestParam.put("coin", item.getCost());
        requestParam.put("consumeType", "COMMUNITY_COMMENT");
        requestParam.put("sourceId", item.getId());
        HttpSender.enqueuePost(requestParam, new JsonCallback<CostCoinEntity>() {
            @Override
            public void onSuccess(CostCoinEntity respone) {
                // Code 200 unlocks the media and subtracts the cost from the locally cached cash.
                // Code 316 also unlocks it but leaves the cached balance unchanged and only logs
                // the message. Any other code closes the dialog and shows the server message.
                if (respone.getCode() == 200) {
                    setCostSuccess(item, type);
                    AppStatus.ownUserInfo.setUserCash(AppStatus.ownUserInfo.userCash - item.getCost());
                } else if (respone.getCode() == 316) {
                    setCostSuccess(item, type);
                    DebugLog.e("TAG", "316:" + respone.getMsg());
                } else {
                    gotoVipOrWatchDialog.dismiss();
                    ToastUtil.showToast(respone.getMsg());
                }
            }
        });
    }

    /**
     * Marks the post as paid and then finishes the action the user asked for: refresh the image
     * grid, open the video or play the audio.
     */
    private void setCostSuccess(DynamicDetailBean item, String type) {
        item.setPayFlag(true);
        if (type.equals("LOOK_SECRET_PHOTO")) {
            RecyclerView recyclerView = (RecyclerView) head1.findViewById(R.id.rv_image);
            recyclerView.getAdapter().notifyDataSetChanged();

        } else if (type.equals("WATCH_VIDEO")) {
            ViewVideoPlayActivity.previewList(DynamicDetailActivity.this, item.getUrls());
        } else if (type.equals("VOICE")) {
            playAudio(item);
        }
    }


    /**
     * The argument is sent as momentId. The same call is used for both like and unlike, and the
     * response is not inspected.
     */
    private void zan(final String commentId) {
        RequestParam requestParam = new RequestParam(HttpAPI.likeDynamic());
        requestParam.put("momentId", commentId);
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

    /**
     * Parses a whole number and returns 0 on any failure; for example, "12" gives 12 and "abc" or
     * null gives 0.
     */
    private int String2int(String text) {
        try {
            return Integer.parseInt(text);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Acts only on a successful gift tied to a post. If it is this post, the coin total grows by
     * the gift's total price (for example, 20 + 5 = 25, truncated to int), the header is rebuilt
     * and the sender list reloaded. Gifts of type 1 are also played in the gift layout, and the
     * panel's balance is refreshed from the response.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OTOMsgProto.SendGiftResp resp) {
        if (resp.getErr().getCode() == 0
                && resp.getMomentId() > 0) {
            if (dynamicDetailBean != null && dynamicDetailBean.getId() == resp.getMomentId()) {
                dynamicDetailBean.setCoins((int) (dynamicDetailBean.getCoins() + resp.getTotalPrice()));
                initDetail(dynamicDetailBean);
                getGift();
            }
            Gift gift = giftManager.getGiftWithId(resp.getGiftId());
            if (gift.getType() == 1) {
                gift.setFormUser(resp.getSrcUser());
                gift.setToUser(resp.getDestUser());
                gift.setCount(resp.getQuantity());
                giftControlLayout.addGift(gift);
            }
            if (giftPanelView != null) {
                giftPanelView.updateCash(resp.getCoin());
            }
        }

    }

    /**
     * The panel is created on first use. The target carries the post id, so the gift sent from it
     * is tied to this post.
     */
    private void showSendGiftsView(long userId, String nickName, long momentId) {
        if (giftPanelView == null) {
            initGiftPaneView();
        }

        SimpleUserInfo anchorInfo = new SimpleUserInfo();
        anchorInfo.nickname = nickName;
        anchorInfo.uid = userId;
        anchorInfo.userCash = AppStatus.ownUserInfo.userCash;
        anchorInfo.momentId = momentId;

        giftPanelView.updateSendUser(anchorInfo);
        giftPanelView.show();
    }

    private void initGiftPaneView() {
        // A ViewStub can be inflated only once, which is why showSendGiftsView calls this only
        // while giftPanelView is still null.
        ViewStub vsGiftPanel = (ViewStub) findViewById(R.id.vs_gift_panel);
        GiftPanelView giftPanelView = (GiftPanelView) vsGiftPanel.inflate();
        giftPanelView.setOnGiftListener(new GiftPanelView.OnGiftActionListener() {
            @Override
            public void showChargeActivity() {
                RechargeActivity.startActivity(DynamicDetailActivity.this);
            }

            @Override
            public void sendGift(Gift g, SimpleUserInfo toUser) {
                sendGiftMessage(g, toUser);
            }

            @Override
            public void onGiftPanelViewHide(Gift gift) {

            }
        });
        this.giftPanelView = giftPanelView;
    }

    private void sendGiftMessage(Gift g, SimpleUserInfo toUser) {
        // Total cost is unit price times count, for example 10 × 3 = 30, checked against the
        // cached cash; an equal amount is allowed. The send goes out through ChatApplication, and
        // the confirmation arrives later as a SendGiftResp event.
        int price = g.getPrice() * g.getCount();
        if (price > AppStatus.ownUserInfo.userCash) {
            showGoToRechargeDialog();
            return;
        }
        ChatApplication.getInstance().sendGiftMessage(toUser.uid, g.getId(),
                g.getCount(), toUser.momentId);
    }

    /**
     * The dialog's button opens the recharge screen and closes itself.
     */
    private void showGoToRechargeDialog() {
        final GoToChargeDialog goToChargeDialog = new GoToChargeDialog(this);
        goToChargeDialog.setContext(getResources().getString(R.string.go_to_charge));
        goToChargeDialog.show();
        goToChargeDialog.setLookClickListener(new GoToChargeDialog.onLookClickListener() {
            @Override
            public void onLookClick() {
                RechargeActivity.startActivity(DynamicDetailActivity.this);
                if (goToChargeDialog != null) {
                    goToChargeDialog.dismiss();
                }
            }
        });
    }

    /**
     * 显示更多操作
     *
     * @param userId
     * @param dynamicId
     */
    private void showOpreate(int userId, int dynamicId) {
        // The own flag tells the operation dialog whether the viewer authored the post.
        boolean isOwn = false;
        if (AppStatus.ownUserInfo.getUserId() == userId) {
            isOwn = true;
        }
        DynamicOperateDialog dialog = new DynamicOperateDialog(this, dynamicId, isOwn);
        dialog.show();
    }

    /**
     * The viewer may manage a comment if they wrote it or they wrote the post. Type 1 is the only
     * value passed here.
     */
    private void showCommentOperate(int userId, int type, int dynamicId
            , int commentId, int commentCount) {
        boolean isOwn = false;//删除动态权限
        //个人评论删除权限
        if (AppStatus.ownUserInfo.getUserId() == userId
                || AppStatus.ownUserInfo.getUserId() == dynamicDetailBean.getUserId()) {
            isOwn = true;
        }
        new CommentOperateDialog(this, dynamicId, commentId, isOwn, type, commentCount).show();
    }

    /**
     * Closes this screen when an operation event arrives for the same post id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DynamicOperateEvent event) {
        if (event.getDynamicId() == dynamicDetailBean.getId()) {
            finish();
        }
    }

    /**
     * Only type 1 events (sent for deletions) are handled; the type 2 event this screen posts
     * after commenting is skipped. The counter text and title come from the event's count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommentOperateEvent event) {
        if (list == null) return;
        if (event.getDynamicId() != dynamicDetailBean.getId()) return;
        if (event.getType() != 1) return;
        TextView tvcomment = ((TextView) head1.findViewById(R.id.tv_comment));
        tvcomment.setText(event.getCommentCount() + "");
        head3.setText(getString(R.string.text_newest_comment, tvcomment.getText().toString()));
        for (MultiItemEntity multiItemEntity : list) {
            if (multiItemEntity instanceof DynamicCommentBean) {
                DynamicCommentBean data = (DynamicCommentBean) multiItemEntity;
                if (data.getId() == event.getCommentId()) {
                    // Collapsing first removes the comment's reply rows, so the parent's data
                    // index is still correct for the remove that follows. collapse takes an
                    // adapter position; remove takes a data index.
                    adapter.collapse(list.indexOf(data) + adapter.getHeaderLayoutCount());
                    adapter.remove(list.indexOf(data));
                    // the list was modified, so the iteration cannot continue
                    break;
                }
            }
            if (multiItemEntity instanceof DynamicSonCommentBean) {
                DynamicSonCommentBean data = (DynamicSonCommentBean) multiItemEntity;
                if (data.getId() == event.getCommentId()) {
                    adapter.remove(list.indexOf(data));
                    break;
                }
            }
        }
    }

    /**
     * The audio player is shared, so playback started here is stopped when the screen is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (AudioHelper.getInstance().isPlaying()) {
            AudioHelper.getInstance().stopPlayer();
        }
    }

    /**
     * Clears every piece of reply state and the typed text, so the next submit is a top-level
     * comment with the default hint.
     */
    private void resetComment() {
        replyUserId = -1;
        replyName = "";
        commentId = -1;
        etComment.setHint(R.string.hint_dynamic_comment);
        etComment.setText("");
    }

    /**
     * peekDecorView returns null when no decor view exists yet; in that case there is no keyboard
     * to hide.
     */
    private void hideSoftInput() {
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
