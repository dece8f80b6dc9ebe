/*
 * Shows the VIP rules as a full-screen transparent dialog. It closes when a touch reaches its root
 * view or when the rule button is pressed. onCreate finds the views, and onStart resizes the
 * window and makes the dialog cancelable each time it starts.
 */
package com.dradenix.media.utils.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradenix.media.R;

/**
 * Vip规则
 */
public class VipRuleDialog extends Dialog {

    private View btn_vip_rule;
    private View rl_main_dialog;
    private View ll_child_dialog;
    private Context ctx;

    private TextView tv_vip_permissions;

    public VipRuleDialog(Context context) {
        // Uses the same transparent style as the other dialogs in this package.
        this(context, R.style.TransparentDialog);
    }

    public VipRuleDialog(Context context, int themeResId) {
        super(context, themeResId);
        ctx = context;
    }

    /**
     * 初始化dialog布局
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(1);//Removed the title of the dialog

        setContentView(R.layout.dialog_vip_rule_msg);
        rl_main_dialog = findViewById(R.id.rl_main_dialog);
        btn_vip_rule = findViewById(R.id.btn_vip_rule);

        initview();


    }

    private void initview() {
        // Returning true consumes the touch even when the dialog is not showing. Touches that a
        // child consumes never reach this listener.
        rl_main_dialog.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (isShowing()) {
                    dismiss();
                }
                return true;
            }
        });
        /**
         * 点击关闭dialog
         */

        btn_vip_rule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }


    @Override
    protected void onStart() {
        super.onStart();
        // Matching the parent lets the root view cover the screen, so a touch anywhere that no
        // child takes can dismiss the dialog.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

    }
}
