/*
 * Abstract centred dialog where the user types a six-character invite code into a FillBlankView
 * and confirms it, with subclasses supplying the confirm, text and cancel callbacks. onCreate sets
 * the layout, looks up the views and then wires the listeners, so the view fields stay null until
 * the dialog is created. A text watcher keeps the confirm view disabled below six characters and
 * forwards the current text to clickSure after every edit. doInviteCodeTrue lets the owner mark a
 * rejected code.
 */
package com.zennolio.usee.module_work.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixderen.module.lib.dialog.MyBaseDialog;
import com.ixderen.module.lib.view.FillBlankView;
import com.zennolio.usee.module_work.R;

public abstract class InviteCodeDialog extends MyBaseDialog{
    private FillBlankView inputCodeEdit;
    private ImageView tvCancle;
    private TextView enterInviteCode;
    public InviteCodeDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_invite_code);
        // initView must run before initListener, because initListener dereferences the three view
        // fields that initView fills.
        initView();
        initListener();
    }

    private void initView()
    {
        inputCodeEdit=(FillBlankView)findViewById(R.id.input_code_edit);
        tvCancle=(ImageView)findViewById(R.id.tv_cancle);
        enterInviteCode    =(TextView)findViewById(R.id.enter_invite_code);
    }
/**
 * The owner calls this after checking a code, and only once the dialog exists, since inputCodeEdit
 * is set in onCreate. False recolours the blanks and the text with a fixed highlight colour. True
 * changes nothing, so a colour set by an earlier false call stays.
 */
public void doInviteCodeTrue(boolean inviteCodeTrue)
{
    if(!inviteCodeTrue)
    {
        inputCodeEdit.setBlankStrokeColor(Color.parseColor("#FFD110"));
        inputCodeEdit.setTextColor(Color.parseColor("#FFD110"));
    }
}
    private void initListener()
    {
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCancleClick();
            }
        });
        enterInviteCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onEneterClick();
            }
        });
        inputCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (inputCodeEdit.getText().length()<6){
                    enterInviteCode.setEnabled(false);
                }

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (inputCodeEdit.getText().length()<6){
                    enterInviteCode.setEnabled(false);
                }
            }

            @Override
            @SuppressLint("ResourceAsColor")
            public void afterTextChanged(Editable editable) {
                // Below six characters confirm is disabled and at exactly six it is enabled. A
                // longer text leaves the state as it was: 5 gives disabled, 6 gives enabled, and 7
                // after 6 stays enabled.
                if (inputCodeEdit.getText().length()<6){
                    enterInviteCode.setEnabled(false);
                }
                else {
                    if (inputCodeEdit.getText().length()==6){
                        enterInviteCode.setEnabled(true);
                    }
                }
                // Runs on every edit, complete or not, so clickSure receives partial codes such as
                // "12" as well as full ones.
                clickSure(inputCodeEdit.getText());
            }
        });
    }

    @Override
    public void init(@NonNull Context context) {
        // Centres the window, spans the full screen width and wraps its height, and clears the
        // decor padding so the content reaches the screen edges.
        Window dialogWindow=getWindow();
        dialogWindow.setWindowAnimations(R.style.BottomAnim);
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams lp=dialogWindow.getAttributes();
        lp.width=WindowManager.LayoutParams.MATCH_PARENT;
        lp.height=WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    /**
     * 确定
     */
    public abstract void onEneterClick();
    /**
     * 确定
     */
    public abstract void clickSure(CharSequence text);

    /**
     * 取消
     */
    public abstract void onCancleClick();
}
