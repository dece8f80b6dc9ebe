/*
 * Shows a full-screen share dialog with a message text, a rule button and an optional poster
 * button. Each button closes the dialog before calling its own listener. ishaibao and content are
 * read only once, when onCreate runs initview, so they must be set before the dialog is first
 * shown. The listeners are looked up at click time and can be set at any point.
 */
package com.dradenix.media.utils.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradenix.media.R;

public class ShareInfoDialog extends Dialog {

    private View btn_vip_rule;
    private View btn_vip_haibao;
    private View rl_main_dialog;
    private View ll_child_dialog;
    private Context ctx;
    private String content;

    private TextView share_info_dialog_txt;

    boolean ishaibao = false;

    /**
     * Delegates to the themed constructor with the transparent style, then stores the flag that
     * initview reads to decide whether the poster button is visible.
     */
    public ShareInfoDialog(Context context, boolean ishaibao) {
        this(context, R.style.TransparentDialog);
        this.ishaibao = ishaibao;

    }

    private TextView tv_vip_permissions;

    public ShareInfoDialog(Context context, int themeResId) {
        super(context, themeResId);
        ctx = context;
    }

    /**
     * 初始化dialog布局，并设置数据
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(1);// Removed the title of the dialog

        setContentView(R.layout.dialog_share_info_msg);

        rl_main_dialog = findViewById(R.id.rl_main_dialog);

        btn_vip_rule = findViewById(R.id.btn_vip_rule);
        btn_vip_haibao = findViewById(R.id.btn_vip_haibao);
        share_info_dialog_txt = findViewById(R.id.share_info_dialog_txt);

        initview();


    }

    /**
     * Calling this on a dialog that was already created has no effect, because the text is applied
     * only inside initview.
     */
    public void setContent(String msg) {
        this.content = msg;
    }

    private void initview() {

        btn_vip_haibao.setVisibility(View.GONE);
        if (ishaibao) {
            btn_vip_haibao.setVisibility(View.VISIBLE);
        }






        // A null or empty content leaves whatever text the layout declares.
        if (!TextUtils.isEmpty(content)) {
            share_info_dialog_txt.setText(content);
        }


        // Any touch that reaches the root view, meaning no child consumed it, dismisses the dialog
        // and is consumed here.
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
         * 邀请好友分享规则
         */
        btn_vip_rule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // dismiss runs first, so the listener is called while the dialog is already
                // closing; with no listener set, the click only closes it.
                if (mListener != null) {
                    mListener.onClick(view);
                }
            }
        });

        /**
         * 海报
         */
        btn_vip_haibao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (mListenerHaibao != null) {
                    mListenerHaibao.onClick(view);
                }
            }
        });

    }


    @Override
    protected void onStart() {
        super.onStart();
        // The window is sized to fill the screen on every start, so the root view covers the whole
        // display for the touch-to-dismiss handling.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    private View.OnClickListener mListener;

    public void setOnClickListener(View.OnClickListener l) {
        this.mListener = l;
    }

    private View.OnClickListener mListenerHaibao;

    public void setOnClickListenerHaibao(View.OnClickListener l) {
        this.mListenerHaibao = l;
    }
}
