/*
 * Shows a welcome message built from the vip_end text passed at construction, with that text
 * colored inside the formatted string. onCreate finds the views, registers this dialog as its own
 * key listener and runs initview. initview builds the highlighted message and the handlers:
 * touches on the content box are swallowed, while touches elsewhere on the root close the dialog.
 */
package com.dradenix.media.utils.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradenix.media.R;
import com.dradenix.media.utils.tools.LogUtil;

/**
 * 欢迎文字弹窗
 */
public class WelcomeVipDialog extends Dialog implements DialogInterface.OnKeyListener {

    private TextView bt_copy_invite_code;
    private View rl_main_dialog;
    private View ll_child_dialog;
    private Context ctx;
    /**
     * Stored by the constructor and read once in initview, so changing it after creation has no
     * effect.
     */
    private String vip_end;


    private TextView tv_vip_permissions;

    public WelcomeVipDialog(Context context, String vip_end) {
        this(context, R.style.TransparentDialog, vip_end);
    }

    public WelcomeVipDialog(Context context, int themeResId, String vip_end) {
        super(context, themeResId);
        this.vip_end = vip_end;
        ctx = context;
    }

    /**
     * 初始化dialog布局，并设置数据
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(1);//Removed the title of the dialog

        setContentView(R.layout.welcome_vip_dialog);
        tv_vip_permissions = findViewById(R.id.tv_vip_permissions);
        rl_main_dialog = findViewById(R.id.rl_main_dialog);
        ll_child_dialog = findViewById(R.id.ll_child_dialog);
        bt_copy_invite_code = findViewById(R.id.bt_copy_invite_code);

        setOnKeyListener(this);
        initview();


    }

    private void initview() {


        String condition_content = this.vip_end;


        // highlight the VIP end date inside the message
        String res = ctx.getResources().getString(R.string.vip_2020_4_1,condition_content);
        SpannableString ss = new SpannableString(res);
        // Only the first occurrence is colored. If vip_end has 10 characters and first appears at
        // index 8 of res, the span covers 8 to 18, exclusive at both edges.
        int start = res.indexOf(condition_content);
        int end = start + condition_content.length();
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#4dc892")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_vip_permissions.setText(ss);

        // Consuming touches on the content box keeps them from reaching the root's dismiss
        // listener, so only taps outside the box close the dialog.
        ll_child_dialog.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        rl_main_dialog.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isShowing()) {
                    dismiss();
                }
                return true;
            }
        });
        bt_copy_invite_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });


    }

    @Override
    protected void onStart() {
        super.onStart();
        // Only the window size is set here; the cancel behaviour stays at the Dialog defaults.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }


    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Every key event is logged before it is handled, both the press and the release.
        LogUtil.e("RayTest","onkey:"+event);



        if (keyCode == KeyEvent.KEYCODE_BACK) {//按了返回键，关闭dialog
            // cancel also fires any cancel listener. Returning true stops the default back
            // handling, while other keys return false and go through normal handling.
            dialog.cancel();
            return true;
        } else {
            return false;
        }
    }
}
