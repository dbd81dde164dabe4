/*
 * Bottom-sheet gender picker with male, female and cancel options. Either gender option closes the
 * sheet and then calls the matching method on the listener; cancel only closes it. The layout is
 * set and the views wired in the constructor, not in onCreate, so the views exist as soon as the
 * dialog is built. init(Context) places the window at the bottom, full width and content height,
 * with the BottomAnim style.
 */
package com.zennolio.usee.module_work.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixderen.module.lib.dialog.MyBaseDialog;
import com.zennolio.usee.module_work.R;

public class GenderDialog extends MyBaseDialog {


    private TextView select_male;
    private TextView select_female;
    private TextView do_cancel;
    /**
     * Both gender handlers call this directly, so it must be set before the user can pick a
     * gender.
     */
    private onSelectClickListener onSelectClickListener;

    public void setOnSelectClickListener(GenderDialog.onSelectClickListener onSelectClickListener) {
        this.onSelectClickListener = onSelectClickListener;
    }



    public GenderDialog(Context context) {
        super(context);
        // The content view is set first so that findViewById in initView finds the views;
        // initListener then needs the fields that initView filled.
        setContentView(R.layout.dialog_gender_select);
        initView();
        initListener();
    }


    private void initView() {

        select_female = (TextView) findViewById(R.id.select_female);
        select_male = (TextView) findViewById(R.id.select_male);
        do_cancel = (TextView) findViewById(R.id.do_cancel);
    }

    private void initListener() {
        select_female.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing first means the caller handles the choice with the sheet already
                // gone.
                dismiss();
                onSelectClickListener.onSelectFemale();

            }
        });
        select_male.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              dismiss();
                onSelectClickListener.onSelectMale();

            }
        });
        do_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();

            }
        });

    }

    @Override
    public boolean isCancelAble() {
        return true;
    }

    @Override
    public void init(@NonNull Context context) {
        Window windows = getWindow();
        windows.setWindowAnimations(R.style.BottomAnim);
        windows.setGravity(Gravity.BOTTOM);
        windows.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = windows.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        windows.setAttributes(lp);
    }
    /**
     * Implemented by the caller; exactly one of the two methods runs per gender tap, and cancel
     * calls neither.
     */
    public  interface  onSelectClickListener{
        public void onSelectMale();
        public void onSelectFemale();

    }

}
