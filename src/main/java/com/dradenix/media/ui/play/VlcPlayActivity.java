/*
 * Opens a player screen for one video in a SuperPlayerView. createdViewByBase builds the presenter
 * and starts it; initView turns the bundle's LocalVideoInfo into a playable uri and hands it to
 * the player. Resume, pause and destroy are forwarded to the player view, and a back press goes to
 * the player first.
 */
package com.dradenix.media.ui.play;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerView;
import com.dradenix.media.R;
import com.dradenix.media.base.ui.BaseActivity;
import com.dradenix.media.constant.XGConstant;
import com.dradenix.media.net.bean.LocalVideoInfo;
import com.dradenix.media.utils.tools.FileUtil;
import com.dradenix.media.utils.tools.ToastUtil;

import java.io.File;

/**
 * Plays a local file or a download (KEY_DATA, a LocalVideoInfo, sent by XGUtil.playXG). Local files
 * come as file:// urls; a download plays from the P2P engine's copy on disk when it is there, else
 * from its http(s) source.
 */
public class VlcPlayActivity extends BaseActivity implements VlcPlayContract.View {

    SuperPlayerView mView;
    TextView bufferInfo;
    RelativeLayout bufferInfoLayout;
    ViewStub toupingVs;

    private VlcPlayContract.Presenter mPresenter;

    @Override
    public int getContentViewByBase(Bundle savedInstanceState) {
        return R.layout.activity_vlc_play;
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        // mPresenter is assigned only in setPresenter, so the presenter's constructor has to call
        // it before start() runs on the next line.
        new VlcPlayPresenter(this, this);
        mPresenter.start();
    }

    @Override
    public void setPresenter(VlcPlayContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void initView() {
        LocalVideoInfo info = (LocalVideoInfo) getBundle().getSerializable(XGConstant.KEY_DATA);
        // A missing bundle entry and an empty url both end the screen with a toast before anything
        // is played.
        String url = info == null ? null : info.getUrl();
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showToastShort("视频地址无效");
            finish();
            return;
        }
        Uri uri = Uri.parse(url.startsWith("/") ? "file://" + url : url);
        File downloaded = downloadedFile(uri);
        // isFile is false both for a missing copy and for a directory, so in those cases the uri
        // stays as it was.
        if (downloaded.isFile()) {
            uri = Uri.fromFile(downloaded);
        }
        String scheme = uri.getScheme();
        // The scheme is checked after the cached-copy swap; anything other than file, http or
        // https, including a string with no scheme at all, closes the screen.
        if (!"file".equals(scheme) && !"http".equals(scheme) && !"https".equals(scheme)) {
            ToastUtil.showToastShort("暂不支持播放该资源");
            finish();
            return;
        }
        SuperPlayerModel model = new SuperPlayerModel();
        model.url = uri.toString();
        // With no title on the item, the last path segment of the uri is used, e.g. the file name.
        model.title = TextUtils.isEmpty(info.getTitle()) ? uri.getLastPathSegment() : info.getTitle();
        mView.playWithModel(model);
    }

    /**
     * Where the P2P engine keeps a download of this url: FileUtil.P2pDownPathCache/<hex of the url's
     * hashCode>/<last path segment>.
     */
    private static File downloadedFile(Uri uri) {
        String name = uri.getLastPathSegment();
        // The folder is the hex of String.hashCode of the whole url, so the same path with another
        // query string maps to another folder; a negative hash prints as eight hex digits, e.g. -1
        // gives ffffffff. A url with no last segment maps to a file named index.
        return new File(new File(FileUtil.P2pDownPathCache, Integer.toHexString(uri.toString().hashCode())),
                TextUtils.isEmpty(name) ? "index" : name);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mView.onPause();
    }

    @Override
    public void onBackPressed() {
        // The player's own view gets the back press first; the activity handles it only when the
        // player returns false.
        if (!mView.getmVLCVideoView().onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onClickTitleBack() {
        goBackByQuick();
    }

    @Override
    protected void onDestroy() {
        // The player view is torn down before the base class's own destroy work.
        mView.onDestory();
        super.onDestroy();
    }
}
