/*
 * Shows an update prompt with a version label, the update notes split into a numbered list, and
 * one button that reports to an onUpdateClickListener. onCreate sets the layout and then runs
 * initView, initData and initListener in that order, because the later two use views that initView
 * looks up. The isFORCIBLY flag, fixed in the constructor, controls the whole dialog. It decides
 * whether Back or an outside touch can cancel it, whether the button closes it, and whether Back
 * also finishes the host activity.
 */
package com.zennolio.usee.module_work.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ixderen.module.lib.base.BaseActivity;
import com.ixderen.module.lib.dialog.MyBaseDialog;
import com.zennolio.usee.module_work.R;

import java.util.Arrays;
import java.util.List;

public class UpdateDialog extends MyBaseDialog {

    private TextView tvVersion,content;
    private Button ok;
    /**
     * Must be set through setOnUpdateClickListener before the button is pressed, since the click
     * handler calls it without a null check.
     */
    private onUpdateClickListener onUpdateClickListener;
    private String update_msg =  "";
    private String versionCode = "";
    private ListView listView;
    private boolean isFORCIBLY;
    /**
     * Kept so the adapter can inflate rows and so the back handlers can cast it to BaseActivity
     * and finish it.
     */
    private Context activity;

    public UpdateDialog(@NonNull Context context,String update_msg,String versionCode,boolean isFORCIBLY) {
        super(context);
        this.update_msg = update_msg;
        this.versionCode = versionCode;
        this.isFORCIBLY = isFORCIBLY;
        this.activity = context;
    }

    public void setOnUpdateClickListener(UpdateDialog.onUpdateClickListener onUpdateClickListener) {
        this.onUpdateClickListener = onUpdateClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.umeng_update_dialog);
        initView();
        initData();
        initListener();
    }

    /**
     * Runs after setContentView; findViewById would return null before the layout is set.
     */
    private void initView() {
        tvVersion = (TextView) findViewById(R.id.tv_version_code);
        ok = (Button) findViewById(R.id.umeng_update_id_ok);
        listView = (ListView) findViewById(R.id.list_update);
        if (isFORCIBLY){
            setCancelable(false);//设置不能用Back键取消
            setCanceledOnTouchOutside(false);//点击其他区域不能取消
        }else {
            setCanceledOnTouchOutside(true);//点击其他区域能取消
            setCancelable(true);//设置能用Back键取消
        }
    }

    private void initData() {

        // When the message is empty no adapter is set, so the list stays blank while the version
        // text is still shown.
        if (!TextUtils.isEmpty(update_msg)&&update_msg!=null){
            // Each block separated by "\r\n\n" becomes one row, so "Fix A\r\n\nFix B" yields the
            // two rows "Fix A" and "Fix B".
            listView.setAdapter(new UpdateContentAdapter(activity,Arrays.asList(update_msg.split("\r\n\n"))));
        }
        tvVersion.setText(versionCode);
    }

    private void initListener() {
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is notified first; only a non-forced dialog then closes, so a
                // forced prompt stays on screen after the press.
                onUpdateClickListener.onUpdate();
                if (!isFORCIBLY){
                    dismiss();
                }
            }
        });
    }

    public interface onUpdateClickListener {
        void onUpdate();
    }

    @Override
    public void init(@NonNull Context context) {
        Window window = getWindow();
        window.setWindowAnimations(R.style.BottomAnim);
        window.setGravity(Gravity.CENTER);
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    @Override
    public boolean isCancelAble() {
        // Reports false to MyBaseDialog regardless of isFORCIBLY, whose cancel behaviour is set
        // separately in initView.
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, @NonNull KeyEvent event) {
        // Acts only on a Back release that was tracked from its press and not cancelled, so a
        // stray key-up does not close the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.isTracking() && !event.isCanceled()) {
            dismiss();
            // In forced mode, leaving the dialog also finishes the host; the cast requires the
            // context to be a BaseActivity.
            if (isFORCIBLY){
                if (activity !=null){
                    ((BaseActivity)activity).finish();
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        if (isFORCIBLY){
            if (activity !=null){
                ((BaseActivity)activity).finish();
            }
        }
    }

    /**
     * Row adapter over the split update notes, each row showing a number label and one note.
     */
    private class UpdateContentAdapter extends BaseAdapter {

        private List<String> list;
        private Context ctx;

        public UpdateContentAdapter(Context ctx, List<String> list) {
            this.list = list;
            this.ctx = ctx;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public String getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // Rows are recycled: a new row is inflated only when none is passed in, and its
            // ViewHolder is kept in the tag for reuse.
            if (view == null) {
                view = LayoutInflater.from(ctx).inflate(R.layout.item_list_update, viewGroup, false);
                viewHolder = new ViewHolder();
                viewHolder.umengUpdateContent = (TextView) view.findViewById(R.id.umeng_update_content);
                viewHolder.tvNumber = (TextView)view.findViewById(R.id.tv_number);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            // The first row hides its number, while later rows show position plus one, so index 1
            // shows "2.".
            if (i == 0){
                viewHolder.tvNumber.setVisibility(View.GONE);
            }else {
                viewHolder.tvNumber.setVisibility(View.VISIBLE);
            }
            viewHolder.tvNumber.setText((i+1)+".");
            viewHolder.umengUpdateContent.setText(list.get(i));
            return view;
        }

        class ViewHolder {
            TextView umengUpdateContent,tvNumber;

        }
    }
}
