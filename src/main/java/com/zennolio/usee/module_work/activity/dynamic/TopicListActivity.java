/*
 * Lists topics page by page and either returns the chosen topic to the caller or opens
 * TopicDynamicActivity for it, depending on how it was started. refreshData fetches pages of 20
 * into topicList, and the adapter built by getAdapter wraps that list, so item positions index
 * into it directly. Taps are first gated by VIP status; when that gate blocks a tap, showVip
 * offers a route to the VIP page. In choose mode a user who is not an anchor never sees topics
 * with role 1.
 */
package com.zennolio.usee.module_work.activity.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.network.http.RequestParam;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_common.net.HttpSender;
import com.zennolio.usee.module_common.net.JsonCallback;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.BaseListActivity;
import com.zennolio.usee.module_work.adapter.TopicListAdapter;
import com.zennolio.usee.module_work.dialog.GoToChargeOrSendGiftsDialog;
import com.zennolio.usee.module_work.entity.BasePager;
import com.zennolio.usee.module_work.entity.BaseResult;
import com.zennolio.usee.module_work.entity.TopicBean;
import com.zennolio.usee.module_work.global.HttpAPI;
import com.zennolio.usee.module_work.utils.GotoWebViewUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TopicListActivity extends BaseListActivity {

    /**
     * Shared with the adapter from getAdapter; refreshData mutates it in place and then notifies
     * the adapter.
     */
    private List<TopicBean> topicList;
    private int type = 0;
    public static final String KEY_TYPE_TOPIC = "KEY_TYPE_TOPIC";
    public static final int TYPE_CHOOSE_TOPIC = 0;
    public static final int TYPE_CHANGE_TOPIC = 1;
    public static final String KEY_TOPIC_SELECT = "KEY_TOPIC_SELECT";

    /**
     * Choose mode: the picked topic comes back through onActivityResult under KEY_TOPIC_SELECT
     * with RESULT_OK.
     */
    public static void startActivityForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, TopicListActivity.class);
        intent.putExtra(KEY_TYPE_TOPIC, TYPE_CHOOSE_TOPIC);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Change mode: a tap opens the topic's dynamic page and closes this list.
     */
    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, TopicListActivity.class);
        intent.putExtra(KEY_TYPE_TOPIC, TYPE_CHANGE_TOPIC);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate because adapter is already usable right after that call,
        // and getAdapter wraps this list.
        topicList = new ArrayList<>();
        super.onCreate(savedInstanceState);
        // A missing extra means change mode.
        type = getIntent().getIntExtra(KEY_TYPE_TOPIC, TYPE_CHANGE_TOPIC);
        if (type == TYPE_CHOOSE_TOPIC) {
            setTitle(R.string.title_topic, false, true);
        } else {
            setTitle(R.string.title_topic_list, false, true);
        }
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TopicBean topicBean = topicList.get(position);
                // Blocks VIP topics for users who are neither VIP nor anchor in both modes,
                // showing the VIP dialog instead.
                if (topicBean.isVip()
                        && !AppStatus.ownUserInfo.isVip()
                        && !AppStatus.ownUserInfo.isAnchor()) {
                    showVip();
                    return;
                }
                if (type == TYPE_CHANGE_TOPIC) {
                    boolean isShow = true;
                    // Non-anchors opening a role-1 topic get the topic page without its add
                    // button.
                    if (!AppStatus.ownUserInfo.isAnchor() && topicBean.getRole() == 1) {
                        isShow = false;
                    }
                    TopicDynamicActivity.startActivity(TopicListActivity.this, topicBean.getTitle(), topicBean.getId(), isShow);
                    finish();
                } else {
                    Intent intent = new Intent();
                    // Placing a TopicBean in the intent relies on TopicBean being Serializable or
                    // Parcelable.
                    intent.putExtra(KEY_TOPIC_SELECT, topicBean);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    @Override
    public void refreshData() {
        RequestParam requestParam = new RequestParam(HttpAPI.getTopicList());
        requestParam.put("pageNum", pageNo);
        // With pages of 20, pageNo 3 asks for items 41 to 60 in the server's order.
        requestParam.put("pageSize", 20);
        HttpSender.enqueueGet(requestParam, new JsonCallback<BaseResult<BasePager<TopicBean>>>() {
            @Override
            public void onSuccess(BaseResult<BasePager<TopicBean>> respone) {
                List<TopicBean> addData = respone.getData().getPage().getResult();
                // A null result stops both the refresh and load-more indicators and leaves
                // topicList as it was.
                if (addData == null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    return;
                }
                // Page 1 replaces the list; later pages append to it.
                if (pageNo == 1){
                    topicList.clear();
                }
                // Role-1 topics are dropped from the page before it is added, so a page of 20
                // holding 3 such topics adds 17 rows. The shown rows and topicList therefore stay
                // index-aligned for onItemClick.
                if(type == TYPE_CHOOSE_TOPIC && !AppStatus.ownUserInfo.isAnchor()) {
                    for (Iterator<TopicBean> it = addData.iterator(); it.hasNext(); ) {
                        TopicBean topic = it.next();
                        if (topic.getRole() == 1) {
                            it.remove();
                        }
                    }
                }
                topicList.addAll(addData);
                adapter.notifyDataSetChanged();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
                // A failed load-more steps back, so the next one asks for the same page again.
                if (pageNo > PAGE_START_NO) {
                    pageNo--;
                }
                // Both indicators are stopped because the same callback serves pull-to-refresh and
                // load-more.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // Wraps topicList itself, so later changes to the list show after notifyDataSetChanged.
        return new TopicListAdapter(topicList);
    }

    /**
     * vip弹框
     */
    private void showVip() {
        GoToChargeOrSendGiftsDialog gotoVipOrWatchDialog = new GoToChargeOrSendGiftsDialog(this);
        // The dialog text differs by mode: the change-mode message or the choose-mode message.
        if (type == TYPE_CHANGE_TOPIC) {
            gotoVipOrWatchDialog.setContext(getString(R.string.tips_vip_topic));
        } else {
            gotoVipOrWatchDialog.setContext(getString(R.string.tips_vip_topic_choose));
        }
        gotoVipOrWatchDialog.show();
        // The listener is attached after show(); it only runs on a later button tap, and that tap
        // opens the VIP web page.
        gotoVipOrWatchDialog.setLookClickListener(new GoToChargeOrSendGiftsDialog.onLookClickListener() {
            @Override
            public void onBeToVipClick() {
                GotoWebViewUtil.goToVip(TopicListActivity.this);
            }
        });
    }
}
