/*
 * Shows a paged history of official questions from HttpAPI.officeHistories(), 20 per page, with
 * pull-to-refresh and load-more. Both gestures set pagerNo and call getData, whose callback clears
 * or extends the list shared with OfficalSecretListAdapter and records hasNext to decide whether
 * later pages may be requested. Adapter callbacks open other screens or send a paid listen request
 * that plays the answer's audio. Any playing audio is stopped before each load and when the
 * activity is destroyed.
 */
package com.zennolio.usee.module_work.activity.secret;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixderen.module.lib.utils.FrescoUtil;
import com.ixderen.module.lib.utils.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.network.http.RequestParam;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_common.entity.PointIdStatus;
import com.zennolio.usee.module_common.net.HttpSender;
import com.zennolio.usee.module_common.net.JsonCallback;
import com.zennolio.usee.module_work.GsonEntity.OfficalHistorySecretBean;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.BranchBaseActivity;
import com.zennolio.usee.module_work.activity.privateEavesdropping.AskSheTheSecretActivity;
import com.zennolio.usee.module_work.activity.userhomepage.UserPersonalInfoActivity;
import com.zennolio.usee.module_work.adapter.OfficalSecretListAdapter;
import com.zennolio.usee.module_work.dialog.DialogDeletePhoto;
import com.zennolio.usee.module_work.entity.BasePager;
import com.zennolio.usee.module_work.entity.BaseResult;
import com.zennolio.usee.module_work.entity.ListenSecretResult;
import com.zennolio.usee.module_work.global.HttpAPI;
import com.zennolio.usee.module_work.utils.RecyclerViewNoBugLinearLayoutManager;
import com.zennolio.usee.module_work.utils.audio.AudioHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OfficalQuestionHistoriesActivity extends BranchBaseActivity {

    public static final String KEY_TYPE = "KEY_TYPE";


    private static final int PAGER_START = 1;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.loadmore)
    SimpleDraweeView loadmore;

    @BindView(R.id.refresh_loading)
    SimpleDraweeView refreshLoading;

    private boolean hasNext = true;

    @BindView(R.id.tv_nodata_tip)
    TextView tvNodataTip;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.rl_no_data)
    LinearLayout llNoData;

    /**
     * The same instance is passed to the adapter in initHotDynamic, so getData clears and extends
     * it in place and then notifies the adapter.
     */
    private List<OfficalHistorySecretBean> list;
    private OfficalSecretListAdapter adapter;
    LinearLayoutManager linearLayoutManager;
    /**
     * The page the next request asks for: refresh sets it to 1, load-more raises it first, and a
     * failed request lowers it again.
     */
    int pagerNo = 1;

    public static void startThisActivity(Context ctx) {
        // No extras are added; the screen needs nothing from its caller.
        Intent intent = new Intent(ctx, OfficalQuestionHistoriesActivity.class);
        ctx.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list = new ArrayList<>();
        setContentView(R.layout.activity_offical_question);
        // Binding must follow setContentView, since ButterKnife looks the views up in the content
        // view just set.
        ButterKnife.bind(this);

        setTitle(getString(R.string.titile_Official_question), false);

        //刷新控件监听
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            pagerNo = 1;
            FrescoUtil.loadUrl("res:///" + R.drawable.refresh_loading, refreshLoading);
            getData();
        });
        //加载更多控件监听
        refreshLayout.setOnLoadMoreListener(refreshLayout1 -> {
            // The page is raised before the request, so a refused load-more still leaves pagerNo
            // raised; a failed one lowers it again.
            pagerNo++;
            FrescoUtil.loadUrl("res:///" + R.drawable.refresh_loading, loadmore);
            getData();
        });
        // The adapter must exist before autoRefresh starts getData, because the response callback
        // calls adapter.notifyDataSetChanged.
        initHotDynamic();

        // Starts the refresh listener programmatically, so the first load takes the same path as a
        // pull.
        refreshLayout.autoRefresh();
    }

    private void initHotDynamic() {
        adapter = new OfficalSecretListAdapter(list);
        adapter.bindToRecyclerView(recyclerview);
        linearLayoutManager = new RecyclerViewNoBugLinearLayoutManager(this);
        recyclerview.setLayoutManager(linearLayoutManager);
        adapter.setListener(new OfficalSecretListAdapter.onListener() {
            @Override
            public void moreSecret(int questionId) {
                OfficalQuestionListActivity.startThisActivity(OfficalQuestionHistoriesActivity.this, questionId);
            }

            @Override
            public void submitSecret(int anchorId, String headUrl, String nickName,int sex) {
                AskSheTheSecretActivity.skSheTheSecretaActivity(OfficalQuestionHistoriesActivity.this, headUrl, nickName, anchorId,sex);
            }

            @Override
            public void heardSecret(int position, int answerId) {
                // Qualified with the activity, because an unqualified call here would resolve to
                // this listener method of the same name and call itself.
                OfficalQuestionHistoriesActivity.this.heardSecret(position, answerId);
            }

            @Override
            public void delSecret(int questionId) {
                DialogDeletePhoto delDialog = new DialogDeletePhoto(OfficalQuestionHistoriesActivity.this);
                delDialog.setPhotoClickListener(new DialogDeletePhoto.onDeletePhotoClickListener() {
                    @Override
                    public void onDelete() {
                    }
                });
            }

            @Override
            public void toUserInfo(int anchorId) {
                UserPersonalInfoActivity.startActivity(OfficalQuestionHistoriesActivity.this, anchorId);
            }
        });
    }

    private void heardSecret(int position, int answerId) {
        AppStatus.pointId = PointIdStatus.COINPRIVATEEAVESDROPPING;
        RequestParam requestParam = new RequestParam(HttpAPI.listenSecret(answerId));
        HttpSender.enqueuePost(requestParam, new JsonCallback<BaseResult<ListenSecretResult>>() {
            @Override
            public void onSuccess(BaseResult<ListenSecretResult> respone) {
                // Code 200 plays the audio at that row with the returned read count and stores the
                // returned coin value as the user's cash; any other code only shows the server
                // message.
                if (respone.getCode() == 200) {
                    adapter.playAudio(OfficalQuestionHistoriesActivity.this, position, respone.getData().getReadCount());
                    AppStatus.ownUserInfo.setUserCash(respone.getData().getCoin());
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

    //官方问题历史列表
    private void getData() {
        if (AudioHelper.getInstance().isPlaying()) {
            AudioHelper.getInstance().stopPlayer();
        }
        // Page 1 always passes; a higher page passes only while hasNext is true. For example,
        // after a page came back with hasNext false, a load-more for page 3 ends here with a
        // toast, while a refresh still reloads page 1.
        if (!hasNext && !(pagerNo == PAGER_START)) {
            ToastUtil.showToast(R.string.text_no_next_page);
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
            return;
        }
        RequestParam requestParam = new RequestParam(HttpAPI.officeHistories());
        requestParam.put("pageNum", pagerNo);
        requestParam.put("pageSize", 20);
        HttpSender.enqueueGet(requestParam, new JsonCallback<BaseResult<BasePager<OfficalHistorySecretBean>>>() {
            @Override
            public void onSuccess(BaseResult<BasePager<OfficalHistorySecretBean>> respone) {

                // Both indicators are finished whichever gesture started the request; the null
                // check covers a response arriving when the view is no longer there.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                // Page 1 replaces the rows, any later page appends to them.
                if (pagerNo == PAGER_START) {
                    list.clear();
                }
                // A null result leaves both the rows and hasNext as they were, so the next
                // load-more is judged by the previous page.
                if (respone.getData().getPage().getResult() != null) {
                    list.addAll(respone.getData().getPage().getResult());
                    hasNext = respone.getData().getPage().isHasNext();
                }
                adapter.notifyDataSetChanged();
                // The empty-state layout is shown only when no rows remain after this response.
                if (llNoData != null) {
                    if (list.size() > 0) {
                        llNoData.setVisibility(View.GONE);
                    } else {
                        llNoData.setVisibility(View.VISIBLE);
                    }


                }

            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
                // A failed load-more gives back its page: a failed request for page 3 leaves
                // pagerNo at 2, so the next load-more asks for page 3 again. Page 1 is never
                // lowered below PAGER_START.
                if (pagerNo > PAGER_START) {
                    pagerNo--;
                }
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops playback that would otherwise continue after the screen is gone.
        if (AudioHelper.getInstance().isPlaying()) {
            AudioHelper.getInstance().stopPlayer();
        }
    }


}
