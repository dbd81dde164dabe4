/*
 * Lets the user pick a report reason and submit it for a dynamic or a comment. startActivity packs
 * the id and a type into the intent, and onCreate reads them, binds the views, attaches an adapter
 * over an empty list and requests the reason list, which fills that list on success. Clicking the
 * report button takes the first checked reason and posts it. On success the screen shows a toast
 * and closes, and a dynamic report also posts a DynamicOperateEvent on the default EventBus.
 */
package com.zennolio.usee.module_work.activity.dynamic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixderen.module.lib.utils.ToastUtil;
import com.network.http.RequestParam;
import com.zennolio.usee.module_common.net.HttpSender;
import com.zennolio.usee.module_common.net.JsonCallback;
import com.zennolio.usee.module_work.Event.DynamicOperateEvent;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.BranchBaseActivity;
import com.zennolio.usee.module_work.adapter.ReportAdapter;
import com.zennolio.usee.module_work.entity.BaseResult;
import com.zennolio.usee.module_work.entity.BaseStringResult;
import com.zennolio.usee.module_work.entity.ReportBean;
import com.zennolio.usee.module_work.global.HttpAPI;
import com.zennolio.usee.module_work.utils.RecyclerViewNoBugLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ReportActivity extends BranchBaseActivity {
    /**
     * Values for the type extra; report sends TYPE_DYNAMIC to reportDynamic and every other value
     * to reportComment.
     */
    public static final int TYPE_DYNAMIC = 0;
    public static final int TYPE_COMMENT = 1;

    public static final String KEY_DYNAMIC_ID = "KEY_DYNAMIC_ID";
    public static final String KEY_TYPE = "KEY_TYPE";

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.btn_report)
    Button btnReport;

    private List<ReportBean> list;
    private ReportAdapter adapter;
    private int dynamic;
    private int type;

    public static void startActivity(Context context, int dynamicId, int type) {
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra(KEY_DYNAMIC_ID, dynamicId);
        intent.putExtra(KEY_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        ButterKnife.bind(this);
        // A missing id yields -1, which is later sent as momentId unchanged.
        dynamic = getIntent().getIntExtra(KEY_DYNAMIC_ID, -1);
        // A missing type yields 0, the same value as TYPE_DYNAMIC.
        type = getIntent().getIntExtra(KEY_TYPE, 0);
        setTitle(getString(R.string.text_dynamic_report), false);

        list = new ArrayList<>();
        // The adapter shares this list, so adding to it and notifying refreshes the rows.
        adapter = new ReportAdapter(list);
        recyclerview.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(this));
        recyclerview.setAdapter(adapter);
        getData();
    }

    private void getData() {
        RequestParam requestParam = new RequestParam(HttpAPI.reportTypeList());
        HttpSender.enqueueGet(requestParam, new JsonCallback<BaseResult<List<ReportBean>>>() {
            @Override
            public void onSuccess(BaseResult<List<ReportBean>> respone) {
                // Items are appended, not replaced; getData runs once, from onCreate.
                list.addAll(respone.getData());
                adapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick(R.id.btn_report)
    void report() {
        // Only the first checked item counts; if none is checked, content stays empty and the
        // request is still sent.
        String content = "";
        if (list != null) {
            for (ReportBean reportBean : list) {
                if (reportBean.isChecked()) {
                    content = reportBean.getContent();
                    break;
                }
            }
        }
        // For example, type 1 (TYPE_COMMENT) or any other non-zero value goes to reportComment.
        if (type == TYPE_DYNAMIC) {
            reportDynamic(content);
        } else {
            reportComment(content);
        }
    }

    private void reportDynamic(String content) {
        RequestParam requestParam = new RequestParam(HttpAPI.reportMoment());
        requestParam.put("content", content);
        // The id from the intent, or -1 if none was given.
        requestParam.put("momentId", dynamic);
        HttpSender.enqueuePost(requestParam, new JsonCallback<BaseStringResult>() {
            @Override
            public void onSuccess(BaseStringResult respone) {
                ToastUtil.showToast(R.string.tips_dynamic_report_success);
                // Carries 0 and the reported id so that subscribers can react; it is posted before
                // the screen finishes.
                EventBus.getDefault().post(new DynamicOperateEvent(0, dynamic));
                finish();
            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
            }
        });

    }

    private void reportComment(String content) {
        // Uses the same endpoint and fields as reportDynamic; on success it posts no event.
        RequestParam requestParam = new RequestParam(HttpAPI.reportMoment());
        requestParam.put("content", content);
        requestParam.put("momentId", dynamic);
        HttpSender.enqueuePost(requestParam, new JsonCallback<BaseStringResult>() {
            @Override
            public void onSuccess(BaseStringResult respone) {
                ToastUtil.showToast(R.string.tips_dynamic_report_success);
                finish();
            }

            @Override
            public void onFailure(String error) {
                // Failure only defers to JsonCallback's own handling, and the screen stays open.
                super.onFailure(error);
            }
        });
    }
}
