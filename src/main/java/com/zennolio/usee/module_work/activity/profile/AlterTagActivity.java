/*
 * Fetches the impression tags from the server and shows them in a selectable flow layout. Tags the
 * caller passed in are preselected, and taps are capped at MAX_SELECT_COUNT. On save, the chosen
 * entries go back through AlterInfoActivity.setResult. dataBeanList holds the fetched tags, and
 * integerList holds positions into it in the order they were selected; both the tap handler and
 * the save click depend on those positions. onCreate looks up the views and reads the intent
 * before sending the request, because the response callback builds the adapter from both.
 */
package com.zennolio.usee.module_work.activity.profile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.network.http.RequestParam;
import com.zennolio.usee.module_common.entity.UserInformation;
import com.zennolio.usee.module_common.net.HttpSender;
import com.zennolio.usee.module_common.net.JsonCallback;
import com.zennolio.usee.module_work.GsonEntity.ImpressTagEntity;
import com.zennolio.usee.module_work.GsonEntity.TmpressTagEntity;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.BranchBaseActivity;
import com.zennolio.usee.module_work.adapter.TextTagAdapter;
import com.zennolio.usee.module_work.global.HttpAPI;
import com.zennolio.usee.module_work.view.flow.TagFlowLayout;
import com.zennolio.usee.module_work.view.flow.TaoFlowLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AlterTagActivity extends BranchBaseActivity {
    /**
     * Because of this cap, tapping a third tag drops the one selected first.
     */
    private static final int MAX_SELECT_COUNT = 2;
    private TagFlowLayout id_flowlayout;
    private TextTagAdapter adapter;
    private TextView save_button;
    List<UserInformation.AnchorTagsBean> anchorTags = new ArrayList<>();
    /**
     * Stays empty until a response with code 200 arrives, so a save before then returns an empty
     * list.
     */
    private List<ImpressTagEntity> dataBeanList = new ArrayList<>();

    @SuppressLint("NewApi")
    private List<Integer> integerList = new ArrayList<>();
    private List<ImpressTagEntity> resultList = new ArrayList<>();
    public static void startActivity(Context context, List<UserInformation.AnchorTagsBean> anchorTags) {
        Intent intent = new Intent(context, AlterTagActivity.class);
        // The cast requires the caller's list to be Serializable, as an ArrayList is; the result
        // comes back under request code 5.
        intent.putExtra("anchorTags", (Serializable) anchorTags);
        ((Activity)context).startActivityForResult(intent, 5);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alter_tag);
        initView();
        getIntentData();
        getImpressTag();
        initListener();
    }

    private void getIntentData() {
        // Null if the extra is missing; initAdapter checks for null before matching.
        anchorTags = (List<UserInformation.AnchorTagsBean>) getIntent().getSerializableExtra("anchorTags");
    }

    private void initView() {
        setTitle(R.string.tag, false, true);
        id_flowlayout = (TagFlowLayout) findViewById(R.id.id_flowlayout);
        save_button = (TextView) findViewById(R.id.save_button);
    }

    private void initListener() {
       save_button.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // Cleared first so repeated save taps do not pile up earlier picks.
               resultList.clear();
               for (int i = 0; i < integerList.size(); i++) {
                   resultList.add(dataBeanList.get(integerList.get(i)));
               }
               AlterInfoActivity.setResult(AlterTagActivity.this, resultList);
           }
       });
    }

    private void getImpressTag() {
        RequestParam param = new RequestParam(HttpAPI.getImpressTag());
        param.put("favorite", "FAVORITE_ENUM");
        HttpSender.enqueueGet(param, new JsonCallback<TmpressTagEntity>() {
            @Override
            public void onSuccess(TmpressTagEntity respone) {
                // The response can arrive after the user has left; returning here keeps the
                // callback from building an adapter on a closing activity.
                if (isFinishing()) return;
                // Any other code leaves the list empty and sets no adapter, so no tags are shown
                // to pick.
                if (respone.getCode() == 200) {
                    dataBeanList = respone.getData();
                    initAdapter();
                }
            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
            }
        });
    }
    private void initAdapter() {
        adapter = new TextTagAdapter(this, dataBeanList);
        if (anchorTags != null) {
            // Matches tags by id: each fetched tag whose id equals a caller tag's id is marked
            // selected and its position recorded. The MAX_SELECT_COUNT cap is applied only in the
            // tap handler, not here.
            for (int i = 0; i < dataBeanList.size(); i++) {
                for (int j = 0; j < anchorTags.size(); j++) {
                    if (anchorTags.get(j).getId() == dataBeanList.get(i).getId()) {
                        dataBeanList.get(i).setSelector(true);
                        integerList.add(i);
                    }
                }
            }
        }
        id_flowlayout.setAdapter(adapter);
        id_flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, TaoFlowLayout parent) {
                ImpressTagEntity impressTagEntity = dataBeanList.get(position);
                // Toggles the tag, then updates integerList to match its new state.
                impressTagEntity.setSelector(!impressTagEntity.isSelector());
                if (impressTagEntity.isSelector()) {
                    integerList.add(position);
                } else {
                    // Integer.valueOf makes this remove the stored position value rather than the
                    // element at that index.
                    integerList.remove(Integer.valueOf(position));
                }
                // Drop the oldest selection once the limit is exceeded
                if (integerList.size() > MAX_SELECT_COUNT) {
                    // Example: with selections [3, 5], a tap on 7 gives [3, 5, 7]; the size 3
                    // exceeds 2, so tag 3 is unselected and the list becomes [5, 7].
                    int curPosition = integerList.get(0);
                    dataBeanList.get(curPosition).setSelector(false);
                    integerList.remove(0);
                }
                // Redraws the tags so the selector flags changed above, including a dropped oldest
                // one, appear on screen.
                adapter.notifyDataChanged();
                // Returning true reports the tap as handled.
                return true;
            }
        });
    }

}
