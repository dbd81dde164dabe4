/*
 * Lets the user pick one appointment type and hands it back to SubmitAppointmentActivity.
 * startActivity packs any types the caller already holds into the intent. onCreate binds the
 * adapter to the list field, then either shows those types or, when none came in, fetches them
 * with a GET request. Both paths end in showTypes, which refills the list the adapter was built
 * with and notifies it. clickRight later scans that same list for a checked entry.
 */
package com.zennolio.usee.module_work.activity.secret;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.ixderen.module.lib.utils.ToastUtil;
import com.network.http.RequestParam;
import com.zennolio.usee.module_common.entity.ActivityResultType;
import com.zennolio.usee.module_common.net.HttpSender;
import com.zennolio.usee.module_common.net.JsonCallback;
import com.zennolio.usee.module_work.GsonEntity.AppointmentTypeListEntity;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.BranchBaseActivity;
import com.zennolio.usee.module_work.adapter.AppointmentTyeAdapter;
import com.zennolio.usee.module_work.utils.RecyclerViewNoBugLinearLayoutManager;
import com.zennolio.usee.module_work.global.HttpAPI;

import java.util.ArrayList;
import java.util.List;

/**
 * Single choice of an appointment type for SubmitAppointmentActivity. The types it already loaded
 * are passed in (they are loaded here when it had none yet); the title bar's right button returns
 * the chosen one through SubmitAppointmentActivity.setResult.
 */
public class AppointmentTypeActivity extends BranchBaseActivity {

    /**
     * Intent extra key for the preloaded types; startActivity writes it and onCreate reads it.
     */
    private static final String KEY_TYPE_LIST = "KEY_TYPE_LIST";

    /**
     * Final, so the adapter created in onCreate, showTypes and clickRight all work on one list
     * object.
     */
    private final List<AppointmentTypeListEntity.DataBean> list = new ArrayList<>();
    private AppointmentTyeAdapter adapter;

    /**
     * Started for a result (ActivityResultType.TYPE) when context is an Activity.
     *
     * @param data the types already loaded, or null
     */
    public static void startActivity(Context context, List<AppointmentTypeListEntity.DataBean> data) {
        Intent intent = new Intent(context, AppointmentTypeActivity.class);
        if (data != null) {
            // Copied into an ArrayList because putExtra needs a Serializable and List is not one.
            // Changes the caller makes to its own list after this call do not reach the copy.
            intent.putExtra(KEY_TYPE_LIST, new ArrayList<>(data));
        }
        // Only an Activity can receive a result. From any other context the screen starts in a new
        // task with no result, because a non-activity start requires FLAG_ACTIVITY_NEW_TASK.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, ActivityResultType.TYPE);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_type);
        setTitle(R.string.title_appointment_type, R.string.ok, false);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.appointment_type_list);
        recyclerView.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(this));
        adapter = new AppointmentTyeAdapter(list);
        adapter.bindToRecyclerView(recyclerView);
        // The cast is unchecked, hence the SuppressWarnings. The extra is null when startActivity
        // was given null.
        List<AppointmentTypeListEntity.DataBean> data =
                (List<AppointmentTypeListEntity.DataBean>) getIntent().getSerializableExtra(KEY_TYPE_LIST);
        // An empty list counts as no data, so a caller that passes [] still causes a network load.
        if (data != null && !data.isEmpty()) {
            showTypes(data);
        } else {
            loadTypes();
        }
    }

    private void loadTypes() {
        RequestParam requestParam = new RequestParam(HttpAPI.getAppointmentTypeList());
        HttpSender.enqueueGet(requestParam, new JsonCallback<AppointmentTypeListEntity>() {
            @Override
            public void onSuccess(AppointmentTypeListEntity respone) {
                // The response can arrive after the user has left. Skipping it then avoids
                // touching a finishing activity. A non-200 code or null data leaves the list as it
                // was, with no message.
                if (isFinishing()) return;
                if (respone.getCode() == 200 && respone.getData() != null) {
                    showTypes(respone.getData());
                }
            }
        });
    }

    private void showTypes(List<AppointmentTypeListEntity.DataBean> data) {
        list.clear();
        list.addAll(data);
        adapter.notifyDataSetChanged();
    }

    /**
     * Confirms the checked type; without one the user is asked to choose.
     */
    @Override
    public void clickRight() {
        // Stops at the first checked entry, so if several are checked the later ones are ignored.
        // With nothing checked, including while the list is still empty during loading, the toast
        // asks the user to choose.
        for (AppointmentTypeListEntity.DataBean bean : list) {
            if (bean.isChecked()) {
                SubmitAppointmentActivity.setResult(this, bean);
                return;
            }
        }
        ToastUtil.showToast(R.string.txt_appointment_type_choose);
    }
}
