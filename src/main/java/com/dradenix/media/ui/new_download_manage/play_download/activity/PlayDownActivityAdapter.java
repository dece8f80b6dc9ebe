/*
 * Drives a RecyclerView list of downloaded and downloading videos. Each row shows a title, a size,
 * a progress bar on a 0 to 1000 scale, a status label and a thumbnail. Taps on the row, thumbnail,
 * menu icon or delete icon all arrive in one onClick, which reads back the item, position and
 * status label that binding stored as view tags. In edit mode that handler only toggles a
 * selection checkbox; otherwise it starts, pauses, deletes or plays the item. Start, pause and
 * delete call the p2p engine from XGApplication with the item URL as GBK bytes, update and persist
 * the shared downTaskPositionList through XGUtil, and report the adapter list back through
 * AdapterListen.
 */
package com.dradenix.media.ui.new_download_manage.play_download.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradenix.media.R;
import com.dradenix.media.application.GlideApp;
import com.dradenix.media.application.GlideRequest;
import com.dradenix.media.application.XGApplication;
import com.dradenix.media.base.ui.BaseRVListAdapter;
import com.dradenix.media.constant.XGConstant;
import com.dradenix.media.net.bean.LocalVideoInfo;
import com.dradenix.media.utils.tools.FileUtil;
import com.dradenix.media.utils.tools.NetworkUtils;
import com.dradenix.media.utils.tools.StringUtils;
import com.dradenix.media.utils.tools.ToastUtil;
import com.dradenix.media.utils.tools.XGUtil;
import com.dradenix.media.utils.views.MessageButtonDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * The adapter is both the click listener and the checked-change listener for every row, and tells
 * views apart by their id and tags.
 */
public class PlayDownActivityAdapter extends BaseRVListAdapter<LocalVideoInfo> implements View.OnClickListener, CheckBox.OnCheckedChangeListener {
    /**
     * When true, rows show their checkbox, and a tap on the row layout only toggles the selection.
     */
    private boolean isEditMoudle = false;
    /**
     * Holds the last value passed to selectAllItem or setClickSelectAll; the adapter only stores
     * it for callers to read.
     */
    private boolean clickSelectAll = false;
    /**
     * Read in onClick right after AdapterListen.checkPermission runs; while it is false, every tap
     * ends with the permission toast.
     */
    private boolean hasPermission = false;
    private AdapterListen adapterListen;
    //记录选中的Item
    private List<String> checkPosition;

    /**
     * The last view passed to onClick, recorded before the listener, permission and edit-mode
     * checks.
     */
    View clickedView;

    /**
     * Sets the empty-list image and message and turns off the base adapter's bottom view. With a
     * null listener, onClick ignores every tap.
     */
    public PlayDownActivityAdapter(List<LocalVideoInfo> adapterDatas, AdapterListen adapterListen) {
        super(adapterDatas);
        setEmptyResImage(R.mipmap.icon_downloadvideo_56);
        setNoBottomView(true);
        setEmptyMsg(XGApplication.getStringByResId(R.string.download_manage_offline_empty));
        this.adapterListen = adapterListen;
    }

    /**
     * Every call, whether entering or leaving edit mode, starts a fresh empty selection and
     * rebinds all rows so the checkboxes show or hide.
     */
    public void setEditMoudle(boolean isEditMoudle) {
        checkPosition = new ArrayList<>();
        this.isEditMoudle = isEditMoudle;
        notifyDataSetChanged();
    }

    public boolean isEditMoudle() {
        return isEditMoudle;
    }

    /**
     * 编辑模式的时候点击全选之后
     */
    public void selectAllItem(boolean isSelectAll) {
        // Created lazily so that select-all also works before setEditMoudle has ever been called.
        if (checkPosition == null) {
            checkPosition = new ArrayList<>();
        }
        clickSelectAll = isSelectAll;
        //如果点击全选,checkPosition里面为list的所有元素下标。
        if (!isSelectAll) {
            checkPosition.clear();
        } else {
            // Select-all records every index as text, so three items give "0", "1" and "2",
            // matching the string tags put on the checkboxes.
            int sizeCount = getDatas().size();
            checkPosition.clear();
            for (int i = 0; i < sizeCount; i++) {
                checkPosition.add("" + i);
            }
        }
        notifyDataSetChanged();
    }

    public void setHasPermission(boolean hasPermission) {
        this.hasPermission = hasPermission;
    }

    public boolean isClickSelectAll() {
        return clickSelectAll;
    }

    public void setClickSelectAll(boolean clickSelectAll) {
        this.clickSelectAll = clickSelectAll;
    }

    /**
     * Returns the live list, so changes by the caller alter the adapter's selection. It is null
     * until setEditMoudle or selectAllItem first runs.
     */
    public List<String> getCheckPosition() {
        return checkPosition;
    }

    /**
     * 回调函数
     */
    public interface AdapterListen {
        /**
         * Called with the row position when the menu icon is tapped.
         */
        void showMenu(int position);

        /**
         * Called after a confirmed delete, with the vod id parsed by StringUtils.toInt and the
         * item URL.
         */
        void deleteVideo(int vodId, String url);

        /**
         * Receives the whole adapter list after an item's state changes or an item is removed.
         */
        void upDataVideoInfo(List<LocalVideoInfo> videoInfos);

        /**
         * Invoked at the start of each tap. onClick then reads hasPermission, so any update
         * through setHasPermission has to happen before this returns for the tap to go through.
         */
        void checkPermission();
    }

    @Override
    public RecyclerView.ViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_downloading_for_tv_item,
                parent, false);
        return new MyHolder(itemView);
    }

    @Override
    public void onMyBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyHolder viewHolder = (MyHolder) holder;
        LocalVideoInfo mapData = getDatas().get(position);
        // A null entry leaves the recycled row showing whatever it held before, with no listeners
        // rebound.
        if (mapData == null) {
            return;
        }
        viewHolder.setData(mapData, position);
        //显示item菜单
        viewHolder.itemOfflineMenu.setTag(R.id.tag_id1, mapData);
        viewHolder.itemOfflineMenu.setTag(R.id.tag_id2, position);
        viewHolder.itemOfflineMenu.setOnClickListener(this);
        //点击item
        viewHolder.itemView.setTag(R.id.tag_id1, mapData);
        viewHolder.itemView.setTag(R.id.tag_id2, position);
        viewHolder.itemView.setTag(R.id.tag_id3, viewHolder.itemOfflineSpeed);
        viewHolder.itemView.setTag(R.id.tag_id4, viewHolder);
        viewHolder.itemView.setOnClickListener(this);
        //删除item
        viewHolder.itemOfflineDelete.setTag(R.id.tag_id1, mapData);
        viewHolder.itemOfflineDelete.setTag(R.id.tag_id2, position);
        viewHolder.itemOfflineDelete.setOnClickListener(this);
        //播放
        viewHolder.itemOfflineImageLayout.setTag(R.id.tag_id1, mapData);
        viewHolder.itemOfflineImageLayout.setTag(R.id.tag_id2, position);
        viewHolder.itemOfflineImageLayout.setTag(R.id.tag_id3, viewHolder.itemOfflineSpeed);
        viewHolder.itemOfflineImageLayout.setOnClickListener(this);
        //编辑模式下的checkbox
        if (isEditMoudle) {
            // The tag is set and the listener attached before setChecked, because setChecked can
            // fire onCheckedChanged, which reads the tag as the position. The checked state copies
            // checkPosition, so that callback neither adds nor removes anything.
            viewHolder.itemOfflineCheck.setTag("" + position);
            viewHolder.itemOfflineCheck.setOnCheckedChangeListener(this);
            viewHolder.itemOfflineCheck.setVisibility(View.VISIBLE);
            // The untagged slot of the row holds the checkbox, so onClick can toggle it when the
            // row layout is tapped.
            viewHolder.itemView.setTag(viewHolder.itemOfflineCheck);
            if (checkPosition.contains("" + position)) {
                viewHolder.itemOfflineCheck.setChecked(true);
            } else {
                viewHolder.itemOfflineCheck.setChecked(false);
            }

        } else {
            viewHolder.itemOfflineCheck.setVisibility(View.GONE);
        }
    }

    /**
     * There is a single row type and no extra header or footer rows, so adapter positions equal
     * list indices.
     */
    @Override
    public int getMyItemViewType(int position) {
        return 0;
    }

    @Override
    public int onAddBottomItemCount() {
        return 0;
    }

    @Override
    public int onAddTopItemCount() {
        return 0;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        //获得按钮上的tag，这个值是item的下标，可以更加准确的获取点击的对象
        String pos = (String) buttonView.getTag();
        //判断按钮是否选中，如果选中则判断checkPosition包含不包含pos，不包含就添加
        if (isChecked && !checkPosition.contains(pos)) {
            checkPosition.add(pos);
            //判断按钮如果取消选中，并且包含pos则删除
        } else if (!isChecked && checkPosition.contains(pos)) {
            // pos is a String, so this calls List.remove(Object) and removes the matching text,
            // not the element at the index it spells.
            checkPosition.remove(pos);
        }
    }

    @Override
    public void onClick(final View v) {
        this.clickedView = v;
        // Without a listener nothing happens, not even the permission check.
        if (adapterListen == null) return;
        //权限
        adapterListen.checkPermission();
        if (!hasPermission) {
            ToastUtil.showToastShort(XGApplication.getStringByResId(R.string.permission_sd));
            return;
        }
        //编辑模式，选中和取消的状态
        if (isEditMoudle) {
            // In edit mode, only a tap on the row layout has an effect: performClick on the
            // checkbox held in the plain tag toggles it and reaches onCheckedChanged. Menu, delete
            // and thumbnail taps are ignored.
            if (v.getId() == R.id.item_offline_for_tv_item_layout) {
                CheckBox itemOfflineCheck = (CheckBox) v.getTag();
                itemOfflineCheck.performClick();
            }
            return;
        }
        final LocalVideoInfo mapData = (LocalVideoInfo) v.getTag(R.id.tag_id1);
        final int position = (int) v.getTag(R.id.tag_id2);
        if (mapData == null) {
            return;
        }
        switch (v.getId()) {
            //删除一个视频
            case R.id.item_offline_for_tv_item_delete:
                deleteVedio(mapData, position, v.getContext());
                break;
            //显示菜单
            case R.id.item_offline_for_tv_item_menu:
                adapterListen.showMenu(position);
                break;
            //重连，暂停，开始
            case R.id.item_offline_for_tv_item_layout:
                TextView speed = (TextView) v.getTag(R.id.tag_id3);
                starOrStopDownLoad(mapData, position, speed);
                break;
            case R.id.item_offline_for_tv_item_image_layout:
                if (!isEditMoudle) {
                    TextView speed2 = (TextView) v.getTag(R.id.tag_id3);
                    // The label text currently shown is passed on, so that playView can store it
                    // on the item as its speed_info.
                    playView(mapData, position, speed2.getText().toString(), v.getContext());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Row holder whose fields are assigned by the generated binding during ButterKnife.bind in the
     * constructor.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_offline_for_tv_item_image)
        ImageView itemOfflineImage;
        @BindView(R.id.item_offline_for_tv_item_layout)
        LinearLayout itemOfflineLayout;
        @BindView(R.id.item_offline_for_tv_item_check)
        CheckBox itemOfflineCheck;
        @BindView(R.id.item_offline_for_tv_item_image_layout)
        CardView itemOfflineImageLayout;
        @BindView(R.id.item_offline_for_tv_item_name)
        TextView itemOfflineName;
        @BindView(R.id.item_offline_for_tv_item_progress)
        ProgressBar itemOfflineProgress;
        @BindView(R.id.item_offline_for_tv_item_speed)
        TextView itemOfflineSpeed;
        @BindView(R.id.item_offline_for_tv_item_free)
        TextView itemOfflineFree;
        @BindView(R.id.item_offline_for_tv_item_menu)
        ImageView itemOfflineMenu;
        @BindView(R.id.item_offline_for_tv_item_delete)
        ImageView itemOfflineDelete;


        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Fills the row from the item and also writes back to it. A finished item gets percent
         * "1000", running "finished" and the finished label, so the rest of the adapter sees it in
         * a consistent state.
         */
        private void setData(LocalVideoInfo mapData, @SuppressWarnings("unused") int position) {
            itemOfflineName.setText(mapData.getTitle());
            // When no size text is stored, or the text is exactly "0.0 KB", the size is queried
            // from the p2p engine by tid. The tid must parse as an int here, or parseInt throws.
            if (TextUtils.isEmpty(mapData.getInfo()) || mapData.getInfo().equals("0.0 KB")) {
                long downLoadSize = XGApplication.getp2p().P2Pgetfilesize(Integer.parseInt(mapData.getTid()));
                itemOfflineFree.setText(FileUtil.getSize(downLoadSize));
            } else {
                itemOfflineFree.setText(mapData.getInfo());
            }
            if (mapData.isDone()) {
                mapData.setPercent("1000");
                mapData.setRunning("finished");
                mapData.setSpeed_info(XGApplication.getStringByResId(R.string.download_over));
                itemOfflineProgress.setProgress(1000);
            } else {
                // Progress runs from 0 to 1000, so a percent of "250" draws a quarter-full bar.
                // Percent must be numeric text, or Integer.valueOf throws.
                itemOfflineProgress.setProgress(Integer.valueOf(mapData.getPercent()));
            }
            // A stopped item shows its stored label only when that label contains the literal
            // checked here; any other stopped item shows the generic stopped label.
            if (mapData.getRunning().equals("stopped")) {
                if (mapData.getSpeed_info().contains("失败")) {
                    itemOfflineSpeed.setText(mapData.getSpeed_info());
                } else {
                    itemOfflineSpeed.setText(XGApplication.getStringByResId(R.string.download_manage_stop));
                }
            } else {
                itemOfflineSpeed.setText(mapData.getSpeed_info());
            }
            String videoImage = mapData.getVideoImage();
            GlideRequest<Drawable> glideRequest;
            // Items without an image URL fall back to the drawable from getVideoImageByResour.
            if (TextUtils.isEmpty(videoImage)) {
                glideRequest = GlideApp.with(itemOfflineImage.getContext()).load(mapData.getVideoImageByResour());
            } else {
                glideRequest = GlideApp.with(itemOfflineImage.getContext()).load(videoImage);
            }
            // The thumbnail is loaded at 300 by 200 with a placeholder shown meanwhile.
            glideRequest.placeholder(R.mipmap.bg_video_plact_horizontal).override(300, 200).into(itemOfflineImage);
        }

    }


    /**
     * 开始暂停现在的下载
     *
     * @param position 下载的位置
     */
    private void starOrStopDownLoad(final LocalVideoInfo mapData, final int position, final TextView speed) {
        // The item state and the current label text together choose the action. A started item is
        // paused unless the label already shows the pausing text. A stopped item is started unless
        // the label shows the connecting text, so repeat taps during either operation do nothing.
        // Any other state is ignored.
        String running = mapData.getRunning();
        //正在下载。有开始按钮或者刚刚开始下载
        if (running.equals("started") && !"正在暂停中...".equals(speed.getText().toString())) {
            //正在暂停中
            speed.setText("正在暂停中...");
            //暂停下载
            Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                    try {
                        // URLs go to the engine as GBK bytes; start and delete use the same
                        // encoding.
                        XGApplication.getp2p().P2Pdoxpause(mapData.getUrl().getBytes("GBK"));
                        emitter.onNext("stop");
                    } catch (Exception e) {
                        e.printStackTrace();
                        emitter.onNext("error");
                    }
                }
            }).subscribe(new Observer<String>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(String s) {
                    //暂停失败
                    if (s.equals("error")) {
                        ToastUtil.showToastShort("暂停失败");
                        // Rebinding the row replaces the pausing text with the label stored on the
                        // item.
                        notifyItemChanged(position);
                        return;
                    }
                    //移除任务
                    for (LocalVideoInfo info : XGApplication.downTaskPositionList) {
                        if (info.getUrl().equals(mapData.getUrl())) {
                            XGApplication.downTaskPositionList.remove(info);
                            XGUtil.saveDownList(XGApplication.downTaskPositionList);
                            // Both the download list and the service list are saved here, while
                            // the start path saves only the download list.
                            XGUtil.saveServiceDownList(XGApplication.downTaskPositionList);
                            break;
                        }
                    }
                    //获取tid并且获取下载的大小等信息
                    int tid = Integer.valueOf(mapData.getTid());
                    //下载的大小
                    long downLoadSize = XGApplication.getp2p().P2Pgetdownsize(tid);
                    //总大小
                    long downFileSize = XGApplication.getp2p().P2Pgetfilesize(tid);
                    //更新进度条进度
                    int percent = 0;
                    //记录位置
                    LocalVideoInfo mapData1 = getDatas().get(position);
                    mapData1.setRunning("stopped");
                    //设置状态为暂停
                    mapData1.setSpeed_info(XGApplication.getStringByResId(R.string.download_manage_stop));
                    if (downFileSize == 0) {
                        mapData1.setPercent("0");
                    } else {
                        // Percent is in tenths of a percent: 300 of 1200 bytes gives 1000 × 300 /
                        // 1200 = 250. The 1000L keeps the product in long range, and the zero
                        // check above avoids a division by zero.
                        percent = (int) ((1000L * downLoadSize) / downFileSize);
                        mapData1.setPercent(percent + "");
                    }
                    adapterListen.upDataVideoInfo(getDatas());
                    notifyItemChanged(position);
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
        } else if (running.equals("stopped") && !"正在连接中...".equals(speed.getText().toString())) {
            //停止中，有开始按钮或者暂停中
            //获取当前网络状态
            int connectionType = NetworkUtils.getConnectionType();
            //根据网络状态提示
            switch (connectionType) {
                case 0:
                    ToastUtil.showToastShort("当前暂无网络~");
                    return;
                case 1:
                    ToastUtil.showToastShort("请注意，当前使用手机网络~");
                    break;
                default:
                    break;
            }
            //正在下载中的视频大于限制则不处理
            if (XGApplication.downTaskPositionList.size() >= XGApplication.downLoadingMax) {
                ToastUtil.showToastShort("最多同时下载" + XGApplication.downLoadingMax + "个哦");
                speed.setText(XGApplication.getStringByResId(R.string.download_manage_stop));
                return;
            }
            //正在连接中
            speed.setText("正在连接中...");
            //异步进行下载
            Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                    try {
                        //开始下载
                        int tid = XGApplication.getp2p().P2Pdoxdownload(mapData.getUrl().getBytes("GBK"));
                        mapData.setTid(tid + "");
                        emitter.onNext("star");
                    } catch (Exception e) {
                        e.printStackTrace();
                        emitter.onNext("error");
                    }
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(String s) {
                    if (s.equals("error")) {
                        ToastUtil.showToastShort("连接失败");
                        notifyDataSetChanged();
                        return;
                    }
                    //如果点击后该条已移除则返回，只刷新列表
                    int current = getDatas().indexOf(mapData);
                    if (current < 0) {
                        notifyDataSetChanged();
                        return;
                    }
                    // contains relies on the item's equals, so the same item is not queued twice.
                    if (!XGApplication.downTaskPositionList.contains(mapData)) {
                        //添加任务
                        XGApplication.downTaskPositionList.add(mapData);
                        XGUtil.saveDownList(XGApplication.downTaskPositionList);
                    }
                    //更新视图
                    LocalVideoInfo mapData1 = getDatas().get(current);
                    //设置状态为正在下载
                    mapData1.setRunning("started");
                    mapData1.setSpeed_info("正在连接中...");
                    //更新完毕集合内容
                    adapterListen.upDataVideoInfo(getDatas());
                    //通知本条发生改变
                    notifyItemChanged(current);
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    /**
     * 删除单个视频
     *
     * @param pos 下载的位置
     */
    private void deleteVedio(final LocalVideoInfo mapData, final int pos, final Context context) {
        // A delete only happens after confirmation, with the item title filling the message format
        // string; the cancel button does nothing.
        final MessageButtonDialog<Boolean> confirmDialog = new MessageButtonDialog<>(context, context.getString(R
                .string.message_dialog_title), String.format(context.getString(R.string.message_dialog_delete_video),
                mapData.getTitle()), false, new MessageButtonDialog.MyDialogOnClick() {
            @Override
            public void btnOk(MessageButtonDialog dialog) {
                //先暂停后删除视频
                Observable.create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                        try {
                            //暂停
                            XGApplication.getp2p().P2Pdoxpause(mapData.getUrl().getBytes("GBK"));
                            //删除
                            XGApplication.getp2p().P2Pdoxdel(mapData.getUrl().getBytes("GBK"));
                            emitter.onNext(true);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                            //不成功
                            emitter.onNext(false);
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public synchronized void onNext(Boolean s) {
                        //从下载任务中移除
                        for (LocalVideoInfo info : XGApplication.downTaskPositionList) {
                            if (info.getUrl().equals(mapData.getUrl())) {
                                XGApplication.downTaskPositionList.remove(info);
                                XGUtil.saveDownList(XGApplication.downTaskPositionList);
                                break;
                            }
                        }
                        //不管是否成功，都在界面上移除
                        for (LocalVideoInfo dataBean : getDatas()) {
                            // Rows are matched by URL, and only the first matching row is removed
                            // before the loop breaks.
                            if (dataBean.getUrl().equals(mapData.getUrl())) {
                                getDatas().remove(dataBean);
                                break;
                            }
                        }
                        adapterListen.upDataVideoInfo(getDatas());
                        //刷新界面
                        notifyDataSetChanged();
                        //通知删除
                        if (adapterListen != null) {
                            adapterListen.deleteVideo(StringUtils.toInt(mapData.getVod_id()), mapData.getUrl());
                        }
                        // A static flag in XGConstant, raised after each delete made from this
                        // list.
                        XGConstant.showSDSizeByUserClear = true;
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });
            }

            @Override
            public void btnNo(MessageButtonDialog dialog) {


            }
        });
        confirmDialog.show();
    }

    /**
     * 播放函数
     *
     * @param pos 视频位置
     */
    private void playView(LocalVideoInfo mapData, int pos, String speed, Context context) {
        //除播放的视频外，所有任务的状态修改为stop
        int sizeCount = getDatas().size();
        // Marks the tapped item started and every other item stopped. For example, tapping
        // position 1 of three items leaves items 0 and 2 stopped.
        for (int i = 0; i < sizeCount; i++) {
            LocalVideoInfo localVideoInfo = getDatas().get(i);
            if (i != pos) {
                localVideoInfo.setRunning("stopped");
            } else {
                localVideoInfo.setRunning("started");
            }
        }
        mapData.setSpeed_info(speed);
        // The context is cast straight to Activity, so it must be one or the cast throws.
        XGUtil.playXG(mapData, (Activity) context);
        //记录当前正在播放的视频，其余的清除。只允许一个任务存在
        XGApplication.downTaskPositionList.clear();
        XGApplication.downTaskPositionList.add(mapData);
        XGUtil.saveDownList(XGApplication.downTaskPositionList);
        //发生改变
        notifyDataSetChanged();
    }

}
