/*
 * Collects three body measurements as text and returns them to the caller as one comma-separated
 * string through AlterInfoActivity.setResult. The static startActivity opens the screen for a
 * result with request code 8. onCreate inflates the layout, binds the view fields with
 * ButterKnife, sets the title, then attaches the save listener, which checks that no field is
 * empty before returning the result.
 */
package com.zennolio.usee.module_work.activity.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixderen.module.lib.utils.ToastUtil;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.R2;
import com.zennolio.usee.module_work.activity.BranchBaseActivity;

public class ThreeCirclesActivity extends BranchBaseActivity {

    @BindView(R2.id.bust_edit)
    EditText bustEdit;
    @BindView(R2.id.the_waist_edit)
    EditText theWaistEdit;
    @BindView(R2.id.hipline_edit)
    EditText hiplineEdit;
    @BindView(R2.id.save_button)
    TextView saveButton;

    //跳转
    public static void startActivity(Context context) {
        // The context is cast to Activity because startActivityForResult needs one, so a
        // non-Activity context throws ClassCastException; the caller uses request code 8 to tell
        // this result apart.
        Intent intent = new Intent(context, ThreeCirclesActivity.class);
        ((Activity) context).startActivityForResult(intent, 8);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_three_circles);
        // Binding must run before initListener, because saveButton stays null until it does and
        // setting its listener would throw.
        ButterKnife.bind(this);
        initView();
        initListener();
    }

    ////初始化控件
    private void initView() {
        setTitle(R.string.san_wei, false, true);
    }

    /**
     * 初始化事件监听
     */
    private void initListener() {
        //点击保存
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String bustStr = bustEdit.getText().toString();
                String theWaistStr = theWaistEdit.getText().toString();
                String hiplineStr = hiplineEdit.getText().toString();

                // The fields are checked in order, and the first empty one shows its own toast and
                // stops the save; only emptiness is tested, so non-numeric text passes.
                if (TextUtils.isEmpty(bustStr)) {
                    ToastUtil.showToast(getResources().getString(R.string.please_bustEdit));
                    return;
                }
                if (TextUtils.isEmpty(theWaistStr)) {
                    ToastUtil.showToast(getResources().getString(R.string.please_theWaistEdit));
                    return;
                }
                if (TextUtils.isEmpty(hiplineStr)) {
                    ToastUtil.showToast(getResources().getString(R.string.please_hiplineEdit));
                    return;
                }

                // Values are joined in bust, waist, hip order, e.g. "90", "60", "88" gives
                // "90,60,88".
                AlterInfoActivity.setResult(ThreeCirclesActivity.this, bustStr + "," + theWaistStr + "," + hiplineStr);
            }
        });
    }
}
