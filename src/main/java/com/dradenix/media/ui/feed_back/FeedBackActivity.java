/*
 * Shows a feedback form where the user picks one of four categories, writes content and an
 * optional contact, and submits it through ApiImp. Category clicks go to onViewClicked2, which
 * checks one radio button, swaps the content hint, records the category in typeInt and sets
 * checkIsChange. onViewClicked, fired by the toolbar's right text, will not send until the content
 * is non-empty and a category has been picked; it then posts a FeedBackRequest and restores the
 * button when the call completes. onViewClicked2 also opens a QQ chat with the service number and
 * moves to QiuPianActivity.
 */
package com.dradenix.media.ui.feed_back;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle3.android.ActivityEvent;
import com.dradenix.media.R;
import com.dradenix.media.application.XGApplication;
import com.dradenix.media.base.net.BaseApiResultData;
import com.dradenix.media.base.ui.BaseActivity;
import com.dradenix.media.constant.XGConstant;
import com.dradenix.media.net.ApiImp;
import com.dradenix.media.net.ErrorResponse;
import com.dradenix.media.net.IApiSubscriberCallBack;
import com.dradenix.media.net.bean.FeedBackRequest;
import com.dradenix.media.ui.feed_back.qiupian.QiuPianActivity;
import com.dradenix.media.utils.tools.ClickTooQucik;
import com.dradenix.media.utils.tools.PackageUtils;
import com.dradenix.media.utils.tools.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FeedBackActivity extends BaseActivity {
    @BindView(R.id.toolbar_right_tv)
    TextView toolbarRightTv;
    @BindView(R.id.feed_back_ed)
    EditText feedBackEd;
    @BindView(R.id.feed_back_title_ed)
    EditText feedBackTitleEd;
    /**
     * Shows the service QQ number, which createdViewByBase underlines and colors red; a click
     * opens a chat with that number.
     */
    @BindView(R.id.feed_back_qq)
    TextView feedBbackQQ;



    /**
     * 最大字符数量
     */
    public static final int MAX_NUM = 200;



    @BindView(R.id.topic_item_question)
    TextView topicItemQuestion;
    @BindView(R.id.feed_rb1)
    RadioButton feedRb1;
    @BindView(R.id.feedll_rb1)
    LinearLayout feedllRb1;
    @BindView(R.id.feed_rb2)
    RadioButton feedRb2;
    @BindView(R.id.feedll_rb2)
    LinearLayout feedllRb2;
    @BindView(R.id.feed_rb3)
    RadioButton feedRb3;
    @BindView(R.id.feedll_rb3)
    LinearLayout feedllRb3;
    @BindView(R.id.feed_rb4)
    RadioButton feedRb4;
    @BindView(R.id.feedll_rb4)
    LinearLayout feedllRb4;
    @BindView(R.id.feedback_edit)
    EditText feedbackEdit;
    @BindView(R.id.feedback_changetext)
    TextView feedbackChangetext;
    @BindView(R.id.feed_new_video)
    TextView feedNewVideo;
    /**
     * Category sent as the request type, 1 to 4. The initial 1 is never sent on its own, because
     * submitting requires checkIsChange and only a category click sets it.
     */
    int typeInt = 1;
    /**
     * Set by the first category click and not reset in the shown code, so later submissions reuse
     * whichever category was picked last.
     */
    boolean checkIsChange = false;

    /**
     * Each category has a radio button and a surrounding row with separate ids that share one
     * case, so tapping either selects it. For example, a tap on feedll_rb3 checks feedRb3, shows
     * the feed_qiupian_hint3 hint and sets typeInt to 3.
     */
    @OnClick({R.id.feed_back_qq, R.id.feed_rb1, R.id.feedll_rb1, R.id.feed_rb2, R.id.feedll_rb2, R.id.feed_rb3, R.id.feedll_rb3, R.id.feed_rb4, R.id.feedll_rb4, R.id.feed_new_video})
    public void onViewClicked2(View view) {
        switch (view.getId()) {
            case R.id.feed_back_qq:
                toQQ(XGConstant.Default_SERVICE_QQ);
                break;
            case R.id.feed_rb1:
            case R.id.feedll_rb1:
                DefaultCheckChange(feedRb1);
                feedBackEd.setHint(getString(R.string.feed_qiupian_hint1));
                typeInt = 1;
                checkIsChange = true;
                break;
            case R.id.feed_rb2:
            case R.id.feedll_rb2:
                DefaultCheckChange(feedRb2);
                feedBackEd.setHint(getString(R.string.feed_qiupian_hint));
                typeInt = 2;
                checkIsChange = true;
                break;
            case R.id.feed_rb3:
            case R.id.feedll_rb3:
                DefaultCheckChange(feedRb3);
                feedBackEd.setHint(getString(R.string.feed_qiupian_hint3));
                typeInt = 3;
                checkIsChange = true;
                break;
            case R.id.feed_rb4:
            case R.id.feedll_rb4:
                DefaultCheckChange(feedRb4);
                feedBackEd.setHint(getString(R.string.feed_back_hint));
                typeInt = 4;
                checkIsChange = true;
                break;
            case R.id.feed_new_video:
                redirectActivity(QiuPianActivity.class);
                break;
            default:
                typeInt = 4;
                break;
        }
    }

    /**
     * Unchecks all four and then checks the given one, so exactly one stays checked no matter
     * which was checked before.
     */
    public void DefaultCheckChange(RadioButton feedRb) {
        feedRb1.setChecked(false);
        feedRb2.setChecked(false);
        feedRb3.setChecked(false);
        feedRb4.setChecked(false);
        feedRb.setChecked(true);
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        initToolBar("", getStringByResId(R.string.feed_back_title));
        findByID(R.id.toolbar_split_line).setVisibility(View.GONE);

        // Rejects any input outside letters, digits, Chinese characters and common punctuation
        InputFilter emojiFilter = new InputFilter() {
            // Matches one character outside the allowed set: ASCII letters and digits, the CJK
            // range U+4E00 to U+9FA5, underscore, whitespace, and the listed ASCII and full-width
            // colon, comma, period, middle dot, question and exclamation marks.
            Pattern emoji = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_:：，,.。·?？!！\\s]");
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Only the inserted text is tested, and one disallowed character rejects all of
                // it: pasting "hi#" inserts nothing, while typing "hi!" passes. Returning an empty
                // string drops the insertion; returning null keeps it as typed.
                Matcher emojiMatcher = emoji.matcher(source);
                if (emojiMatcher.find()) {
                    ToastUtil.showToastShort("只能输入汉字,英文，数字");
                    return "";
                }
                return null;
            }
        };
        // setFilters replaces the whole filter array, so any filter set earlier on these fields
        // stops applying; both fields share this one filter instance.
        feedBackEd.setFilters(new InputFilter[]{emojiFilter});
        feedBackTitleEd.setFilters(new InputFilter[]{emojiFilter});

        toolbarRightTv.setTextColor(XGApplication.getColorByResId(R.color.colorPrimaryDark));
        toolbarRightTv.setText(getStringByResId(R.string.commit));
        toolbarRightTv.setTextSize(16);

        feedNewVideo.setText(Html.fromHtml("(<u>看最新求片</u>)"));
        feedBackEd.setHint(getString(R.string.feed_back_hint));
        feedBbackQQ.setText(XGConstant.Default_SERVICE_QQ);
        feedBbackQQ.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        feedBbackQQ.setTextColor(Color.RED);
    }

    @Override
    protected void onClickTitleBack() {
        goBackBySlowly();
    }

    @Override
    public int getContentViewByBase(Bundle savedInstanceState) {
        return R.layout.activity_feed_back;
    }

    @OnClick(R.id.toolbar_right_tv)
    public void onViewClicked() {
        if(ClickTooQucik.isFastClick()){
            return;
        }
        // trim removes outer whitespace and replaceAll then removes every remaining plain space,
        // so " a b " is sent as "ab" and blank input counts as empty. The contact is only trimmed.
        String commentStr = feedBackEd.getText().toString().trim().replaceAll(" ", "");
        String contact = feedBackTitleEd.getText().toString().trim();
        if (TextUtils.isEmpty(commentStr)) {
            ToastUtil.showToastShort(getStringByResId(R.string.feed_back_content_empty));
        } else if(!checkIsChange){
            ToastUtil.showToastShort(getStringByResId(R.string.feed_back_content_type));
        } else {

            // The submit text stays disabled and the loading dialog stays shown until onCompleted
            // runs.
            toolbarRightTv.setEnabled(false);
            showLoadingDialog(true);

            FeedBackRequest request = new FeedBackRequest();
            request.setContent(commentStr);
            // An empty contact is left unset on the request instead of being sent as an empty
            // string.
            if(!TextUtils.isEmpty(contact)){
                request.setContact(contact);
            }
            request.setType(typeInt);

            // bindUntilEvent(ActivityEvent.STOP) ties the request's subscription to the activity
            // and ends it when the activity stops.
            ApiImp.getInstance().feedBack(request, bindUntilEvent(ActivityEvent.STOP), this, new IApiSubscriberCallBack<BaseApiResultData<String>>() {
                @Override
                public void onCompleted() {
                    // The dialog and the submit text's enabled state are restored only here;
                    // onError and onNext leave them alone.
                    showLoadingDialog(false);
                    toolbarRightTv.setEnabled(true);
                }

                @Override
                public void onError(ErrorResponse errorResponse) {
                    ToastUtil.showToastShort(errorResponse.getMessage());
                }

                @Override
                public void onNext(BaseApiResultData<String> resp) {
                    ToastUtil.showToastShort(getStringByResId(R.string.feed_back_success));
                    // Both text fields are cleared after success, but the chosen radio button,
                    // typeInt and checkIsChange are kept.
                    feedBackEd.setText("");
                    feedBackTitleEd.setText("");
                }
            });
        }
    }

    /**
     * Opens a chat through the mqqwpa URI scheme with the given number. The client check comes
     * first because startActivity throws ActivityNotFoundException when no app handles the URI;
     * without a client, a toast asks the user to install it.
     */
    public void toQQ(String QQService) {
        if (PackageUtils.isQQClientAvailable(this)) {
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + QQService;
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } else
            Toast.makeText(this, "请安装QQ客户端", Toast.LENGTH_SHORT).show();
    }
}
