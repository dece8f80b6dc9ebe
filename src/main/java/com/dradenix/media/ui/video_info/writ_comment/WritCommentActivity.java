/*
 * Lets the user write and send a comment on a video. createdViewByBase sets up the toolbar with a
 * close icon and a commit text button and reads an AddVideoCommentRequest from the launch bundle.
 * Tapping commit runs a chain of checks (click throttle, missing request, empty text, then a
 * six-character alphanumeric run or either keyword), and only text that passes is put into the
 * request and posted. A successful reply clears the box, sets result code 10010 and leaves the
 * screen.
 */
package com.dradenix.media.ui.video_info.writ_comment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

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
import com.dradenix.media.net.bean.AddVideoCommentRequest;
import com.dradenix.media.utils.tools.ClickTooQucik;
import com.dradenix.media.utils.tools.ToastUtil;
import com.dradenix.media.utils.tools.TxtSpannableUtil;

import java.util.regex.Pattern;

public class WritCommentActivity extends BaseActivity {
    @BindView(R.id.toolbar_right_tv)
    TextView toolbarRightTv;
    @BindView(R.id.write_comment_ed)
    EditText writeCommentEd;
    @BindView(R.id.write_comment_tip)
    TextView writeCommentTip;

    /**
     * Comes from the launch bundle; addComment writes the content into it and sends it, so it must
     * be non-null first, which onViewClicked checks before calling addComment.
     */
    private AddVideoCommentRequest request;
    /**
     * Passed to setResult after a successful post.
     */
    public static final int AddCommentSuccessCode = 10010;

    @Override
    public void createdViewByBase(@Nullable Bundle savedInstanceState) {
        initToolBar("",getStringByResId(R.string.comment));
        setToolBarLeftView(R.mipmap.icon_close);
        toolbarRightTv.setTextColor(XGApplication.getColorByResId(R.color.colorPrimaryDark));
        toolbarRightTv.setTextSize(16f);
        toolbarRightTv.setText(getStringByResId(R.string.commit));
        findViewById(R.id.toolbar_split_line).setVisibility(View.GONE);
        request = (AddVideoCommentRequest) getBundle().getSerializable(XGConstant.KEY_DATA);
        // A missing request only shows a toast here; the screen stays open and onViewClicked
        // refuses to submit later.
        if (request==null){
            ToastUtil.showToastShort("当前视频，暂时不能评论");
        }
        // The keyword tip is shown only when SysytemType is not 1, while the checks in
        // onViewClicked run whatever this value is.
        if (XGConstant.SysytemType!=1) {
            TxtSpannableUtil tipTxt=new TxtSpannableUtil("提示：为营造良好的评论环境; 请不要在评论内容中输入如:\n" +
                    "官方 / 邀请码 / 或 6位连续的字母或者数字的混合内容；\n" +
                    "谢谢你的理解。");
            writeCommentTip.setText(tipTxt.bulid());

        }
    }

    @Override
    protected void onClickTitleBack() {
        goBackByQuick();
    }

    @Override
    public int getContentViewByBase(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_write_comment;
    }

    @OnClick(R.id.toolbar_right_tv)
    public void onViewClicked() {
        // When ClickTooQucik.isFastClick(1500) returns true the handler ends with nothing sent, on
        // top of the binding's own debouncing.
        if (ClickTooQucik.isFastClick(1500)){
            return;
        }
        if (request==null){
            ToastUtil.showToastShort("当前视频，暂时不能评论");
            return;
        }
        // Leading and trailing spaces are trimmed first, so text made only of spaces counts as
        // empty.
        String content=writeCommentEd.getText().toString().trim();
        if (TextUtils.isEmpty(content)){
            ToastUtil.showToastShort("您还没写评论哦");
            return;
        }
        if (content.length()<1){
            ToastUtil.showToastShort("字数不能少于1个哦");
            return;
        }
        // 判断用户输入的邀请码，避免用户留下邀请码
        Pattern p = Pattern.compile("[a-zA-Z0-9]{6}");
        // find() searches anywhere in the content, so the pattern rejects any comment containing
        // six consecutive ASCII letters or digits, e.g. "ab12cd". The two keyword checks match
        // anywhere in the text.
        if (p.matcher(content).find()||content.contains("官方")||content.contains("邀请码")){
            ToastUtil.showToastShort("该评论含有关键词不能发布此评论");
            return;
        }
        addComment(content);

    }

    private void addComment(String commentText) {
        request.setContent(commentText);
        // Tied to the STOP lifecycle event: if the activity stops before the reply arrives,
        // RxLifecycle disposes the call and onNext never runs, so neither the result code nor the
        // close happens.
        ApiImp.getInstance().addComment(request, bindUntilEvent(ActivityEvent.STOP), this, new IApiSubscriberCallBack<BaseApiResultData<String>>() {
            @Override
            public void onError(ErrorResponse error) {
                ToastUtil.showToastShort(error.getMessage());
            }

            @Override
            public void onNext(BaseApiResultData<String> baseApiResultData) {
                ToastUtil.showToastShort(baseApiResultData.getMessage());
                writeCommentEd.setText("");
                // The result code is set before goBackBySlowly, since an activity's result must be
                // set before it finishes.
                setResult(AddCommentSuccessCode);
                goBackBySlowly();
            }

            @Override
            public void onCompleted() {

            }
        });

    }
}
