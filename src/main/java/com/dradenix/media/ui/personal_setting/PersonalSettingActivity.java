/*
 * Shows the signed-in user's settings screen and handles the nickname, password, avatar and logout
 * actions. createdViewByBase sets up the toolbar, builds a PersonalSettingPresenter and starts it,
 * and onResume asks that presenter to refresh user info each time the screen comes back. Display
 * data is read from SharedPreferencesUtil: nickname and avatar come from the stored user info, and
 * the phone number comes from a JSON string under "userInfonew". Changing the avatar is a chain:
 * permission check, bottom-sheet choice, camera or gallery result, a crop in PreviewActivity, then
 * a saved file handed to the presenter for upload. Logout clears "userInfonew", re-inits
 * DomainManager, posts a login-check event and closes the screen with RESULT_OK.
 */
package com.dradenix.media.ui.personal_setting;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.dradenix.media.R;
import com.dradenix.media.application.GlideApp;
import com.dradenix.media.base.ui.BaseActivity;
import com.dradenix.media.constant.XGConstant;
import com.dradenix.media.evenbus.EvenBusEven;
import com.dradenix.media.net.bean.UserInfo;
import com.dradenix.media.ui.modify.ModifyNickNameActivity;
import com.dradenix.media.ui.modify_pw.ModifyPasswordActivity;
import com.dradenix.media.ui.personal_setting.contract.PersonalSettingContract;
import com.dradenix.media.ui.personal_setting.presenter.PersonalSettingPresenter;
import com.dradenix.media.utils.tools.GetPath;
import com.dradenix.media.utils.tools.GsonUtil;
import com.dradenix.media.utils.tools.RxPermissionsUtil;
import com.dradenix.media.utils.tools.SDCardUtils;
import com.dradenix.media.utils.tools.SharedPreferencesUtil;
import com.dradenix.media.utils.tools.ToastUtil;
import com.dradenix.media.utils.tools.manager.DomainManager;
import com.dradenix.media.utils.tools.media.MediaUtils;
import com.dradenix.media.utils.tools.media.PreviewActivity;
import com.dradenix.media.utils.views.RemindDialog;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人设置
 */
public class PersonalSettingActivity extends BaseActivity implements PersonalSettingContract.View {


    /**
     * Null until setPresenter runs; createdViewByBase calls start() on it right after constructing
     * the presenter, so that assignment must already have happened by then.
     */
    private PersonalSettingPresenter mPresenter;

    @BindView(R.id.tv_modify_nickname)
    TextView tv_modify_nickname;

    @BindView(R.id.iv_user_profile)
    ImageView iv_user_profile;

    @BindView(R.id.tv_bind_phone_number)
    TextView tv_bind_phone_number;

    /**
     * Avatar URL or path from the stored user info; stays null when no user info is stored, and
     * then initView shows the default avatar.
     */
    String avatar_path;

    @Override
    public int getContentViewByBase(Bundle savedInstanceState) {
        return R.layout.activity_personal_setting;
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        initToolBar("", this.getStringByResId(R.string.setting_ui), true,false);
        // 构造时通过setPresenter回传给mPresenter
        new PersonalSettingPresenter(this, this);
        mPresenter.start();
    }

    @Override
    protected void onClickTitleBack() {
        finish();
    }

    @Override
    protected void onResume() {
        // Runs on every return to the foreground, including the return from the nickname and
        // password screens, so the presenter is asked for user info again after edits made there.
        super.onResume();
        //刷新用户信息
        mPresenter.getUserInfo();
    }

    @Override
    public void initView() {
        setToolBarBottomLineVisibility(false);
        //设置默认的数据
        if (SharedPreferencesUtil.getInstance().getUserInfo() != null) {
            tv_modify_nickname.setText(SharedPreferencesUtil.getInstance().getUserInfo().getNickname());
            avatar_path = SharedPreferencesUtil.getInstance().getUserInfo().getAvatar();
        }
        // A null or empty path goes straight to the default image; a non-empty one that fails to
        // load also ends on R.mipmap.avatar through Glide's error fallback.
        if(!TextUtils.isEmpty(avatar_path)){
            GlideApp.with(this).load(avatar_path).error(R.mipmap.avatar).into(iv_user_profile);
        }else {
            iv_user_profile.setImageResource(R.mipmap.avatar);
        }

        //更新绑定手机号码的内容
        String userInfo=SharedPreferencesUtil.getInstance().getString("userInfonew", null);
        // The phone number comes from a separate JSON copy of UserInfo; when that key is missing,
        // as it is after logout removes it, a fixed label is shown instead of a number.
        if (userInfo != null) {
            UserInfo userInfonew= (UserInfo) GsonUtil.toClass(userInfo,UserInfo.class);
            tv_bind_phone_number.setText(userInfonew.getPhone());
        }else {
            tv_bind_phone_number.setText("已绑定");
        }

    }


    @Override
    public void setPresenter(PersonalSettingContract.Presenter presenter) {
        // The cast means only a PersonalSettingPresenter can be passed here; any other
        // Contract.Presenter implementation would throw ClassCastException.
        this.mPresenter = (PersonalSettingPresenter) presenter;
    }

    @OnClick({R.id.bt_personal_logout, R.id.tv_modify_nickname, R.id.v_modify_pw, R.id.btn_modify_avatar_icon})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_modify_nickname://修改昵称
                redirectActivity(ModifyNickNameActivity.class);
                break;
            case R.id.v_modify_pw://修改密码
                modify_pw();
                break;
            case R.id.bt_personal_logout://退出登录
                logout();
                break;
            // Before the avatar can change, storage and camera permissions are requested; the
            // picker sheet opens only if the callback reports true, and nothing happens otherwise.
            case R.id.btn_modify_avatar_icon:
                CheckPermissions(new RxPermissionsUtil.RxPermissionsBack() {
                    @Override
                    public void successBack(boolean aBoolean) {
                        if (aBoolean) {
                            showSelectPicMenu();
                        }
                    }
                });

                break;
        }
    }

    /*检测权限*/
    private void CheckPermissions(RxPermissionsUtil.RxPermissionsBack callback) {
        String[] permissions = {
                Manifest.permission.READ_EXTERNAL_STORAGE,//读取SD卡内容
                Manifest.permission.WRITE_EXTERNAL_STORAGE,//写入SD卡
                Manifest.permission.CAMERA//照相机权限
        };
        // All three permissions are requested together, and the single boolean handed to callback
        // decides whether the caller goes on.
        RxPermissionsUtil rxPermissionsUtil = new RxPermissionsUtil(this);
        rxPermissionsUtil.rxPermissionsBack(callback, permissions);
    }

    /**
     * 展示底部Bottom Sheet
     */
    private void showSelectPicMenu() {
        // Each option in the sheet repeats the permission check before launching its intent, and
        // the sheet is dismissed right after that check is requested, whatever its outcome.
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_bottom_select_avatar_sheet, null);
        ImageView iv_take_pic = view.findViewById(R.id.iv_take_pic);
        ImageView iv_photo_album = view.findViewById(R.id.iv_photo_album);
        ImageView iv_cancel = view.findViewById(R.id.iv_cancel);
        // 拍照
        iv_take_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckPermissions(new RxPermissionsUtil.RxPermissionsBack() {
                    @Override
                    public void successBack(boolean aBoolean) {
                        if (aBoolean) {
                            // The result returns to onActivityResult as TAKE_PICTURE, which reads
                            // the fixed temp.jpg file rather than the returned Intent.
                            startActivityForResult(MediaUtils.TakePictureIntent(), MediaUtils.TAKE_PICTURE);
                        }
                    }
                });

                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        //从相册中选取照片
        iv_photo_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckPermissions(new RxPermissionsUtil.RxPermissionsBack() {
                    @Override
                    public void successBack(boolean aBoolean) {
                        if (aBoolean) {
                            startActivityForResult(MediaUtils.ChoosePictureIntent(), MediaUtils.CHOOSE_PICTURE);
                        }
                    }
                });
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        //取消照片选择
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * 修改密码
     */
    private void modify_pw() {
        redirectActivity(ModifyPasswordActivity.class);
    }



    /**
     * 退出登录
     */
    private void logout() {
        final RemindDialog dialog = new RemindDialog(this);
        View view = View.inflate(this, R.layout.dialog_logout_check, null);
        TextView bt_ok = view.findViewById(R.id.bt_ok);
        TextView bt_cancel = view.findViewById(R.id.bt_cancel);

        // On confirm, the steps run in this order: clear the stored "userInfonew" JSON, re-init
        // DomainManager, flag the user change, notify subscribers over EventBus, then return
        // RESULT_OK to the caller and close.
        bt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                SharedPreferencesUtil.getInstance().remove("userInfonew");
                UpadateInit();
                //标记用户已变更，并发EventBus消息通知
                XGConstant.hasChangeUserSave = true;
                EventBus.getDefault().post(new EvenBusEven.CheckLoginDefault());
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        // Touching outside does not close the dialog, so the user has to press OK or cancel.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


    /**
     * 调用系统函数，返回已经选择的图片
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0 is Activity.RESULT_CANCELED; a cancelled camera, gallery or crop step shows a toast
        // and stops here for every request code.
        if (resultCode == 0) {
            ToastUtil.showToastShort(getResources().getString(R.string.cancel_request), Gravity.BOTTOM);
            return;
        }
        // 拍照后返回的图片
        if (requestCode == MediaUtils.TAKE_PICTURE) {
            // The camera result is read from temp.jpg under GetPath.getNormalSDCardPath() and sent
            // on to cropping.
            startPhotoZoom(Uri.fromFile(new File(GetPath.getNormalSDCardPath(), "temp.jpg")));
        // 从图库选择完成后的返回
        } else if (requestCode == MediaUtils.CHOOSE_PICTURE) {
            // The gallery returns the chosen image as the Intent's data Uri; a null Intent is
            // ignored.
            if (data != null) {
                startPhotoZoom(data.getData());
            }
        // 对图片进行裁剪后的返回
        } else if (requestCode == MediaUtils.CROP_SMALL_PICTURE) {
            // The crop screen's Intent carries the result as bitmap bytes, which updateAvatar
            // decodes.
            if (data != null) {
                updateAvatar(data);
            }
        }
    }
    public void UpadateInit(){
        // The lifecycle transformer ends DomainManager's work when this activity reaches STOP;
        // logout calls finish() right after, so that point comes soon. The completion callback
        // does nothing.
        DomainManager.getInstance().setLifecycleTransformer(bindUntilEvent(ActivityEvent.STOP),this, new DomainManager.Domaincallback() {
            @Override
            public void onCompleted() {
            }
        }).init();
    }
    /**
     * 保存裁剪后的图片并上传
     * intent data 图片
     */
    private void updateAvatar(Intent data) {
        Bitmap bitmap;
        // The crop result arrives as a byte array under the "bitmap" extra; if the bytes do not
        // decode, bitmap is null and nothing is saved or uploaded.
        byte[] bis = data.getByteArrayExtra("bitmap");
        bitmap = BitmapFactory.decodeByteArray(bis, 0, bis.length);
        // The file name is the stored identifier code plus .jpg; for example, code abc gives
        // abc.jpg, so every new avatar of one user reuses the same name.
        String avatarFileName = SharedPreferencesUtil.getInstance().getIdentifierCode() + ".jpg";
        if (bitmap != null) {
            String avatarFilePath = SDCardUtils.saveBitmap(bitmap, avatarFileName, 100, 100);
            // The upload starts only when saveBitmap returned a non-empty path.
            if (!TextUtils.isEmpty(avatarFilePath)) { //上传图片
                mPresenter.uploadAvatar(avatarFilePath);
            }
        }
    }

    /**
     * 裁剪图片
     */
    private void startPhotoZoom(Uri uri) {
        Intent intent = new Intent(this, PreviewActivity.class);
        intent.setDataAndType(uri, "image/*");
        startActivityForResult(intent, MediaUtils.CROP_SMALL_PICTURE);
    }



}
