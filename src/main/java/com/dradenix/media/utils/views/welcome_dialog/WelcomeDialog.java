/*
 * Shows a full-screen dialog built from a WelcomeDialogResponse: a red heading, then one clickable
 * line per video title, then HTML content whose links open through an ACTION_VIEW intent. The
 * constructor only stores the response, and onCreate renders it once the views are bound. Tapping
 * a title reads the video id back from the view tag, opens a detail screen chosen by
 * XGConstant.SysytemType, and dismisses the dialog. The OK button dismisses the dialog and Back
 * cancels it.
 */
package com.dradenix.media.utils.views.welcome_dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradenix.media.R;
import com.dradenix.media.application.XGApplication;
import com.dradenix.media.constant.XGConstant;
import com.dradenix.media.net.bean.WelcomeDialogResponse;
import com.dradenix.media.ui.play.VlcVideoBean;
import com.dradenix.media.ui.video_info.VideoInfoActivity;
import com.dradenix.media.ui.video_info.web.WebVideoInfoActivity;
import com.dradenix.media.utils.tools.LogUtil;

import java.util.List;

public class WelcomeDialog extends Dialog implements DialogInterface.OnKeyListener {

    private TextView contne;
    private TextView bt_copy_invite_code;

    private Context ctx;
    private LinearLayout videosLayout;
    private WelcomeDialogResponse data;

    /**
     * Fixes the theme to R.style.TransparentDialog; data is held until onCreate renders it.
     */
    public WelcomeDialog(Context context, WelcomeDialogResponse data) {
        this(context, R.style.TransparentDialog, data);
    }

    private WelcomeDialog(Context context, int theme, WelcomeDialogResponse data) {
        super(context, theme);
        this.ctx = context;
        this.data = data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires requestWindowFeature before setContentView and throws if the content is
        // added first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.welcome_dialog);
        contne = findViewById(R.id.welcome_dialog_content);
        bt_copy_invite_code = findViewById(R.id.welcome_dialog_ok);
        videosLayout = findViewById(R.id.welcome_dialog_videos_layout);
        setOnKeyListener(this);
        setListen();
        // setData depends on contne and videosLayout found above, so calling it before onCreate
        // fails on null fields; calling it again appends a second heading and list, because views
        // are only ever added.
        setData(data);
    }

    public void setData(WelcomeDialogResponse data) {
        List<WelcomeDialogResponse.Item> videos = data.getVideo();
        // A null or empty video list skips the heading and titles and goes straight to the HTML
        // content.
        if (videos != null && videos.size() > 0) {
            VideoClickListen listen = new VideoClickListen();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                    .WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // These margins are in pixels, and the same params object is shared by the heading and
            // every title view.
            params.setMargins(0, 15, 0, 15);

            TextView temp = new TextView(getContext());
            temp.setLayoutParams(params);
            temp.setTextColor(XGApplication.getColorByResId(R.color.red_e24830));
            temp.setText("【每日精选】");
            videosLayout.addView(temp);
            for (WelcomeDialogResponse.Item item : videos) {

                TextView textView = new TextView(getContext());
                textView.setTextColor(XGApplication.getColorByResId(R.color.colorPrimaryDark));
                textView.setLayoutParams(params);
                // The id is stored as a String, for example 42 becomes "42", because
                // VideoClickListen casts the tag back to String.
                textView.setTag(item.getId() + "");

                textView.setText(item.getTitle());
                // A single listener serves every title and tells the titles apart only by their
                // tag.
                textView.setOnClickListener(listen);
                videosLayout.addView(textView);
            }

        }

        String content = data.getContent();
        contne.setText(Html.fromHtml(content));
        // LinkMovementMethod is needed for the spans in the TextView to receive clicks at all.
        contne.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = contne.getText();
        // Links are rewired only when the stored text is Spannable; otherwise the spans from
        // fromHtml stay as they are.
        if (text instanceof Spannable) {
            //<a>标签的点击事件
            int end = text.length();
            Spannable sp = (Spannable) contne.getText();
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            // clearSpans removes every span from the copy, not just the links, and only the URL
            // spans are put back, at their original start and end.
            style.clearSpans();//should clear old spans
            for (URLSpan url : urls) {
                CustomClickUrlSpan click = new CustomClickUrlSpan(url.getURL(), new CustomClickUrlSpan.OnLinkClickListener() {
                    @Override
                    public void onLinkClick(View view) {
                        // Each click span captures its own loop URL, so every link opens its own
                        // address.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.getURL()));
                        ctx.startActivity(intent);
                    }
                });
                style.setSpan(click, sp.getSpanStart(url), sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            contne.setText(style);
        }
    }

    private void setListen() {
        bt_copy_invite_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The isShowing check keeps a repeated tap from dismissing an already-closed
                // dialog.
                if (isShowing()) {
                    dismiss();
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (getWindow() != null) {
            // Called in onStart so the window exists; the layout overrides the theme size to fill
            // the screen.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            getWindow().setBackgroundDrawableResource(R.color.dkplayer_background_color);
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        LogUtil.e("DemoTest", "onkey:" + event);
        // Back is consumed here so the dialog cancels rather than taking default handling; other
        // keys return false and pass on.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.cancel();
            return true;
        }
        return false;
    }


    class VideoClickListen implements View.OnClickListener {

        @Override
        public void onClick(View arg0) {
            Intent intent;
            // A value of 3 selects the web detail screen, and every other value selects the native
            // one.
            if (XGConstant.SysytemType == 3) {
                intent = new Intent(getContext(), WebVideoInfoActivity.class);
            } else {
                intent = new Intent(getContext(), VideoInfoActivity.class);
            }

            Bundle bundle = new Bundle();
            // Only the video id is set on the bean, which reaches the detail screen as a
            // Serializable under KEY_DATA.
            VlcVideoBean data = new VlcVideoBean();
            String videoId = (String) arg0.getTag();
            data.setVideoId(videoId);
            bundle.putSerializable(XGConstant.KEY_DATA, data);
            intent.putExtras(bundle);
            getContext().startActivity(intent);
            WelcomeDialog.this.dismiss();
        }
    }
}
