/*
 * Drives the rows of the offline download list and turns taps on them into pause, resume, play and
 * delete actions on the engine returned by XGApplication.getp2p(). onMyBindViewHolder stores each
 * row's item, position and speed label as view tags, and onClick reads them back to choose an
 * action. Each action calls the engine through an RxJava Observable. On success it updates the
 * shared XGApplication.downTaskPositionList, saves that list and the row list through XGUtil,
 * posts a Boolean on EventBus telling whether any task is still active, and refreshes the affected
 * rows. An edit mode swaps the delete icon for a checkbox, and checked rows are tracked as
 * position strings.
 */
package com.dradenix.media.ui.download_manage.down_new;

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
import com.dradenix.media.utils.tools.ClickTooQucik;
import com.dradenix.media.utils.tools.NetworkUtils;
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
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * One instance is the click and checkbox listener for every row. It tells the rows apart by view
 * id and by the tags set at bind time.
 */
public class NewDownAdapter extends BaseRVListAdapter<LocalVideoInfo> implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * When true, rows show checkboxes and taps only toggle selection instead of downloading,
     * deleting or playing.
     */
    private boolean isEditMoudle = false;

    /**
     * Stored by selectAllItem and the setter and returned by isClickSelectAll; no logic in this
     * class branches on it.
     */
    private boolean clickSelectAll = false;

    /**
     * Updated from outside through setHasPermission. onClick refuses every action while it is
     * false.
     */
    private boolean hasPermission = false;


    /**
     * Selected rows as decimal position strings such as "0" and "3". It stays null until
     * setEditMoudle or selectAllItem creates it, and binding in edit mode and onCheckedChanged
     * both expect it to exist.
     */
    private List<String> checkPosition;

    /**
     * Lets the owner refresh the permission state before each tap is handled.
     */
    public interface AdapterListen {
        void checkPermission();
    }

    private AdapterListen adapterListen;

    public NewDownAdapter(List<LocalVideoInfo> networkList, AdapterListen adapterListen) {
        super(networkList);
        setNoBottomView(true);
        setEmptyMsg(XGApplication.getStringByResId(R.string.download_manage_offline_empty));
        this.adapterListen = adapterListen;
    }

    /**
     * Starts a fresh, empty selection each time, whether entering or leaving edit mode. It then
     * rebinds every row so the checkboxes appear or hide.
     */
    public void setEditMoudle(boolean editMoudle) {
        checkPosition = new ArrayList<>();
        isEditMoudle = editMoudle;
        notifyDataSetChanged();
    }

    public boolean isEditMoudle() {
        return isEditMoudle;
    }

    /**
     * When true, fills the selection with every index from 0 to size-1; for example, three rows
     * give "0", "1" and "2". When false, empties it. The rebind then sets each checkbox from this
     * list.
     */
    public void selectAllItem(boolean isSelectAll) {
        if (checkPosition == null) {
            checkPosition = new ArrayList<>();
        }
        clickSelectAll = isSelectAll;
        if (!isSelectAll) {
            checkPosition.clear();
        } else {
            int size = getDatas().size();
            checkPosition.clear();
            for (int i = 0; i < size; i++) {
                checkPosition.add(i + "");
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
     * Returns the field itself, so a caller that changes the list changes the adapter's selection.
     */
    public List<String> getCheckPosition() {
        return checkPosition;
    }

    /**
     * Only one row layout exists, so every row reports type 0.
     */
    @Override
    public int getMyItemViewType(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_downnew_offline, parent, false);
        return new MyHolder(view);
    }

    @Override
    public int onAddTopItemCount() {
        return 0;
    }

    @Override
    public int onAddBottomItemCount() {
        return 0;
    }

    MyHolder mHolder;

    /**
     * The tags carry what a click needs: tag_id1 holds the item, tag_id2 its position and tag_id3
     * the speed label. onClick can then act without looking anything up in the list.
     */
    @Override
    public void onMyBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        mHolder = (MyHolder) holder;
        mHolder.setData(getDatas().get(position), position);
        //点击事件
        mHolder.itemView.setTag(R.id.tag_id1, getDatas().get(position));
        mHolder.itemView.setTag(R.id.tag_id2, position);
        mHolder.itemView.setTag(R.id.tag_id3, mHolder.itemOfflineSpeedNew);
        mHolder.itemView.setTag(R.id.tag_id4, mHolder);
        mHolder.itemView.setOnClickListener(this);

        mHolder.itemOfflineDeleteNew.setTag(R.id.tag_id1, getDatas().get(position));
        mHolder.itemOfflineDeleteNew.setTag(R.id.tag_id2, position);
        mHolder.itemOfflineDeleteNew.setOnClickListener(this);

        mHolder.itemOfflineImageLayoutNew.setTag(R.id.tag_id1, getDatas().get(position));
        mHolder.itemOfflineImageLayoutNew.setTag(R.id.tag_id2, position);
        mHolder.itemOfflineImageLayoutNew.setTag(R.id.tag_id3, mHolder.itemOfflineSpeedNew);
        mHolder.itemOfflineImageLayoutNew.setOnClickListener(this);

        // The checkbox listener is attached before setChecked. Restoring a checked state therefore
        // also passes through onCheckedChanged, whose contains checks leave the list unchanged.
        if (isEditMoudle) {
            mHolder.itemOfflineDeleteNew.setVisibility(View.INVISIBLE);
            // The checkbox tag is the position string that serves as the key in checkPosition.
            mHolder.itemOfflineCheckNew.setTag(position + "");
            mHolder.itemOfflineCheckNew.setOnCheckedChangeListener(this);
            mHolder.itemOfflineCheckNew.setVisibility(View.VISIBLE);
            // The row's untagged tag points at its checkbox, so an edit-mode tap on the row can
            // toggle it.
            mHolder.itemView.setTag(mHolder.itemOfflineCheckNew);
            if (checkPosition.contains(position + "")) {
                mHolder.itemOfflineCheckNew.setChecked(true);
            } else {
                mHolder.itemOfflineCheckNew.setChecked(false);
            }
        } else {
            mHolder.itemOfflineDeleteNew.setVisibility(View.VISIBLE);
            mHolder.itemOfflineCheckNew.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps checkPosition in step with the box, using the position string set at bind time. The
     * contains checks stop a position from being added twice, for example when a rebind re-checks
     * a selected row.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        String checkBoxTag = (String) buttonView.getTag();
        if (isChecked && !checkPosition.contains(checkBoxTag)) {
            checkPosition.add(checkBoxTag);
        } else if (!isChecked && checkPosition.contains(checkBoxTag)) {
            checkPosition.remove(checkBoxTag);
        }
    }

    View view1;

    /**
     * Checks run in order: the fast-click filter, a listener must be set, permission refresh and
     * check, then edit mode. hasPermission is read right after checkPermission returns, so the
     * listener only affects this click if it updates the flag before returning.
     */
    @Override
    public void onClick(View v) {
        view1 = v;
        if (ClickTooQucik.isFastClick()) {
            return;
        }
        if (adapterListen == null) {
            return;
        }
        adapterListen.checkPermission();
        if (!hasPermission) {
            ToastUtil.showToastShort(XGApplication.getStringByResId(R.string.permission_sd));
            return;
        }
        // In edit mode a tap on the row layout calls performClick on the checkbox stored in the
        // untagged tag, which fires onCheckedChanged. Taps on other views do nothing.
        if (isEditMoudle) {
            switch (v.getId()) {
                case R.id.item_offline_layout_new:
                    CheckBox checkBox = (CheckBox) v.getTag();
                    checkBox.performClick();
                    break;
            }
            return;
        }

        // Views that reach here carry tag_id1 and tag_id2 from onMyBindViewHolder. The position is
        // the one recorded at the last bind.
        LocalVideoInfo mapData = (LocalVideoInfo) v.getTag(R.id.tag_id1);
        int position = (int) v.getTag(R.id.tag_id2);
        if (mapData == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.item_offline_layout_new:
                TextView speed = (TextView) v.getTag(R.id.tag_id3);
                starOrStopDownLoad(mapData, position, speed);
                break;
            case R.id.item_offline_delete_new:
                deleteVedio(mapData, position, v.getContext());
                break;
            case R.id.item_offline_image_layout_new:
                if (!isEditMoudle) {
                    TextView speed_ = (TextView) v.getTag(R.id.tag_id3);
                    // The label's current text is passed on, and playView stores it as the item's
                    // speed info before starting playback.
                    playView(mapData, position, speed_.getText().toString(), v.getContext());
                }
                break;
        }
    }

    /**
     * 下载停止、开始
     *
     * @param mapData
     * @param position
     * @param speed
     */
    private void starOrStopDownLoad(LocalVideoInfo mapData, int position, TextView speed) {
        String running = mapData.getRunning();
        // Pause runs only from the started state, and not while the label already shows the
        // pausing text. A repeated tap during a pause therefore makes no second engine call.
        if (running.equals("started") && !"正在暂停中...".equals(speed.getText().toString())) {
            speed.setText("正在暂停中...");
            //下载中 执行暂停
            Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                    try {
                        // The engine takes the URL as GBK bytes. A failure is emitted as the value
                        // "error" rather than as an Observable error, so it is handled in onNext.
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
                public void onNext(String value) {
                    if (value.equals("error")) {
                        ToastUtil.showToastShort("暂停失败");
                    } else {
                        // Removes the first active-task entry with the same tid and saves the
                        // shortened list. The break leaves the for-each loop straight after the
                        // removal, so its iterator is not advanced over the changed list.
                        for (LocalVideoInfo mapData1 : XGApplication.downTaskPositionList) {
                            if (mapData1.getTid().equals(mapData.getTid())) {
                                XGApplication.downTaskPositionList.remove(mapData1);
                                //记录正在下载的任务
                                XGUtil.saveDownList(XGApplication.downTaskPositionList);
                                break;
                            }
                        }
                        // Subscribers receive true while any task is still active and false once
                        // none are.
                        if (XGApplication.downTaskPositionList.size() > 0) {
                            EventBus.getDefault().post(true);
                        } else {
                            EventBus.getDefault().post(false);
                        }
                        // Progress is kept in thousandths: 250 of 1000 bytes gives 250*1000/1000 =
                        // 250. Multiplying before dividing keeps precision in integer arithmetic,
                        // and a zero file size stores "0" instead of dividing.
                        int tid = Integer.valueOf(mapData.getTid());
                        long downsize = XGApplication.getp2p().P2Pgetdownsize(tid);
                        long filesize = XGApplication.getp2p().P2Pgetfilesize(tid);
                        LocalVideoInfo mapData2 = getDatas().get(position);
                        mapData2.setRunning("stopped");
                        mapData2.setSpeed_info(XGApplication.getStringByResId(R.string.download_manage_stop));
                        if (filesize == 0) {
                            mapData2.setPercent("0");
                        } else {
                            long a1000 = downsize * 1000;
                            long a = a1000 / filesize;
                            mapData2.setPercent((int) a + "");
                        }
                        XGUtil.saveList(getDatas());
                        notifyItemChanged(position);
                    }
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
        } else if (running.equals("stopped") && !"正在连接中...".equals(speed.getText().toString())) {
            // Type 0 stops here. Type 1 continues only when XGConstant.hasMobileNetDownload is
            // set, and shows a warning toast.
            int connectionType = NetworkUtils.getConnectionType();
            // 0: 无网络
            if (connectionType == 0) {
                ToastUtil.showToastShort("当前暂无网络~");
                return;
            }
            // 1: 手机流量网络
            if (connectionType == 1) {
                if (!XGConstant.hasMobileNetDownload) {
                    ToastUtil.showToastShort(XGApplication.getStringByResId(R.string.net_mobile_stop_download));
                    return;
                }
                ToastUtil.showToastShort("请注意，当前使用手机网络~");
            }
            // Limits concurrent tasks to XGApplication.downLoadingMax. For example, with a limit
            // of 3 and three active entries, the tap is refused and the label is reset to the
            // stopped text.
            if (XGApplication.downTaskPositionList.size() >= XGApplication.downLoadingMax) {
                ToastUtil.showToastShort("最多同时下载" + XGApplication.downLoadingMax + "个哦");
                speed.setText(XGApplication.getStringByResId(R.string.download_manage_stop));
                return;
            }
            // Posted only once the network and limit checks pass.
            EventBus.getDefault().post(true);
            speed.setText("正在连接中...");
            // The start call runs on an io thread, and the result comes back on the main thread,
            // where the list and the rows are updated.
            Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                    try {
                        XGApplication.getp2p().P2Pdoxdownload(mapData.getUrl().getBytes("GBK"));
                        emitter.onNext("star");
                    } catch (Exception e) {
                        e.printStackTrace();
                        emitter.onNext("error");
                    }
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(String value) {
                            if (value.equals("error")) {
                                ToastUtil.showToastShort("连接失败");
                            } else {
                                // The row may have moved or been removed while the call ran, so
                                // it is looked up again and skipped if gone.
                                int current = getDatas().indexOf(mapData);
                                if (current < 0) {
                                    return;
                                }
                                // The contains check avoids a duplicate entry when the same item
                                // is resumed twice. It relies on LocalVideoInfo equality, while
                                // the pause and delete paths match entries by tid.
                                if (!XGApplication.downTaskPositionList.contains(mapData)) {
                                    XGApplication.downTaskPositionList.add(mapData);
                                    //记录正在下载的任务
                                    XGUtil.saveDownList(XGApplication.downTaskPositionList);
                                }
                                LocalVideoInfo mapData2 = getDatas().get(current);
                                mapData2.setRunning("started");
                                mapData2.setSpeed_info("正在连接中...");
                                XGUtil.saveList(getDatas());
                                notifyItemChanged(current);
                            }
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
     * 播放视频
     *
     * @param mapData
     * @param position
     * @param speed
     */
    private void playView(LocalVideoInfo mapData, int position, String speed, Context context) {
        // Marks only the tapped row as started and every other row as stopped. It then makes the
        // tapped item the only active task, saves that list and rebinds all rows.
        int size = getDatas().size();
        for (int i = 0; i < size; i++) {
            LocalVideoInfo mapData2 = getDatas().get(i);
            if (i != position) {
                mapData2.setRunning("stopped");
            } else {
                mapData2.setRunning("started");

            }
        }
        mapData.setSpeed_info(speed);
        // The context is cast to Activity for playXG, so this path needs a row hosted in an
        // Activity.
        XGUtil.playXG(mapData, (Activity) context);
        XGApplication.downTaskPositionList.clear();
        XGApplication.downTaskPositionList.add(mapData);
        XGUtil.saveDownList(XGApplication.downTaskPositionList);
        notifyDataSetChanged();
    }

    /**
     * 删除列表中的视频
     *
     * @param context
     */
    private void deleteVedio(final LocalVideoInfo mapData, final int position, final Context context) {
        // Nothing happens until the user confirms. btnOk then pauses the task in the engine and
        // deletes it.
        new MessageButtonDialog<Boolean>(context, context.getString(R.string.message_dialog_title), String.format(context.getString(R.string.message_dialog_delete_video), mapData.getTitle()), false, new MessageButtonDialog.MyDialogOnClick() {
            @Override
            public void btnOk(MessageButtonDialog dialog) {
                Observable.create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                        try {
                            XGApplication.getp2p().P2Pdoxpause(mapData.getUrl().getBytes("GBK"));
                            // Only an encoding failure is turned into false here. Any other
                            // exception from the engine calls goes to onError, which does nothing.
                            XGApplication.getp2p().P2Pdoxdel(mapData.getUrl().getBytes("GBK"));
                            emitter.onNext(true);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                            emitter.onNext(false);
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public synchronized void onNext(Boolean value) {
                                //当前被删除的视频是否正在下载或暂停   删除
                                for (LocalVideoInfo mapData1 : XGApplication.downTaskPositionList) {
                                    if (mapData1.getTid().equals(mapData.getTid())) {
                                        XGApplication.downTaskPositionList.remove(mapData1);
                                        //记录正在下载的任务
                                        XGUtil.saveDownList(XGApplication.downTaskPositionList);
                                        break;
                                    }
                                }
                                if (XGApplication.downTaskPositionList.size() > 0) {
                                    EventBus.getDefault().post(true);
                                } else {
                                    EventBus.getDefault().post(false);
                                }

                                // Removes the first row with the same tid through the iterator, so
                                // the list can change while it is walked.
                                Iterator<LocalVideoInfo> iterator = getDatas().iterator();
                                while (iterator.hasNext()) {
                                    LocalVideoInfo mapData1 = iterator.next();
                                    if (mapData1.getTid().equals(mapData.getTid())) {
                                        iterator.remove();
                                        break;
                                    }
                                }
                                //存储修改的后的集合数据
                                XGUtil.saveList(getDatas());
                                notifyDataSetChanged();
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
        }).show();
    }


    /**
     * 开启默认下载和显示状态
     */
    public void starOrStopDownLoadDefault(LocalVideoInfo mapData) {
        int connectionType = NetworkUtils.getConnectionType();
        // 0: 无网络
        if (connectionType == 0) {
            ToastUtil.showToastShort("当前暂无网络~");
            return;
        }
        // 1: 手机流量网络
        if (connectionType == 1) {
            if (!XGConstant.hasMobileNetDownload) {//暂停下载
                ToastUtil.showToastShort(XGApplication.getStringByResId(R.string.net_mobile_stop_download));
                return;
            }
            //恢复下载
            ToastUtil.showToastShort("请注意，当前使用手机网络~");
        }
        // Posted only after the network checks pass.
        EventBus.getDefault().post(true);
        // As in the resume path, the engine call runs on an io thread and the result is handled on
        // the main thread.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                try {
                    XGApplication.getp2p().P2Pdoxdownload(mapData.getUrl().getBytes("GBK"));
                    XGApplication.downTaskDefaultUrl = mapData.getUrl();
                    emitter.onNext("star");
                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onNext("error");
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String value) {
                        if (value.equals("error")) {
                            ToastUtil.showToastShort("连接失败");
                        } else {
                            // No position is passed in, so the row is found by URL. A result of -1
                            // means the list no longer holds the item, and nothing is updated.
                            int current = findRowByUrl(mapData.getUrl());
                            if (current < 0) {
                                return;
                            }
                            if (!XGApplication.downTaskPositionList.contains(mapData)) {
                                XGApplication.downTaskPositionList.add(mapData);
                                //记录正在下载的任务
                                XGUtil.saveDownList(XGApplication.downTaskPositionList);
                            }
                            LocalVideoInfo mapData2 = getDatas().get(current);
                            mapData2.setRunning("started");
                            mapData2.setSpeed_info("正在连接中...");
                            XGUtil.saveList(getDatas());
                            notifyItemChanged(current);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    // Rows are matched by URL here, while the tap paths match tasks by tid. When several match,
    // the last one wins.
    private int findRowByUrl(String url) {
        // Scans the whole list and returns -1 when no row matches, for example when the list is
        // empty.
        int found = -1;
        for (int i = 0; i < getDatas().size(); i++) {
            if (getDatas().get(i).getUrl().equals(url)) {
                found = i;
            }
        }
        return found;
    }

    /**
     * Row holder whose annotated fields are filled by ButterKnife.bind from the row view, in the
     * constructor below.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_offline_check_new)
        CheckBox itemOfflineCheckNew;
        @BindView(R.id.item_offline_image_new)
        ImageView itemOfflineImageNew;
        @BindView(R.id.item_offline_image_layout_new)
        CardView itemOfflineImageLayoutNew;
        @BindView(R.id.item_offline_name_new)
        TextView itemOfflineNameNew;
        @BindView(R.id.item_offline_progress_new)
        ProgressBar itemOfflineProgressNew;
        @BindView(R.id.item_offline_speed_new)
        TextView itemOfflineSpeedNew;
        @BindView(R.id.item_offline_free_new)
        TextView itemOfflineFreeNew;
        @BindView(R.id.item_offline_layout_new)
        LinearLayout itemOfflineLayoutNew;
        @BindView(R.id.item_offline_delete_new)
        ImageView itemOfflineDeleteNew;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Rows whose isIfDown is false are hidden and given zero size instead of being removed.
         * Adapter positions therefore still match indexes in the data list.
         */
        private void setData(LocalVideoInfo mapData, int position) {

            ViewGroup.LayoutParams layoutParams = itemOfflineLayoutNew.getLayoutParams();
            boolean ifDown = mapData.isIfDown();
            if (ifDown) {
                itemOfflineLayoutNew.setVisibility(View.VISIBLE);
                //应该把该项的隐藏属性设置为false
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                itemOfflineNameNew.setText(mapData.getTitle());
                itemOfflineFreeNew.setText(mapData.getInfo());
                // getPercent must hold an integer string, such as the thousandths value written by
                // the pause path.
                itemOfflineProgressNew.setProgress(Integer.valueOf(mapData.getPercent()));
                String running = mapData.getRunning();
                // A stopped row keeps its own speed text only if that text contains "失败";
                // otherwise it shows the stopped string. Rows in any other state leave the label
                // as it was.
                if (running.equals("stopped")) {
                    if (mapData.getSpeed_info().contains("失败")) {
                        itemOfflineSpeedNew.setText(mapData.getSpeed_info());
                    } else {
                        itemOfflineSpeedNew.setText(XGApplication.getStringByResId(R.string.download_manage_stop));
                    }
                } else if (running.equals("started")) {
                    itemOfflineSpeedNew.setText(mapData.getSpeed_info());
                }


                String videoImage = mapData.getVideoImage();
                GlideRequest<Drawable> glideRequest;
                // Without an image URL, the item's resource id string is parsed and loaded
                // instead. Either way the placeholder and the 300 by 200 size are applied before
                // loading into the image view.
                if (TextUtils.isEmpty(videoImage)) {
                    glideRequest = GlideApp.with(itemOfflineImageNew.getContext()).load(Integer.valueOf(mapData.getVideoImageByResour()));
                } else {
                    glideRequest = GlideApp.with(itemOfflineImageNew.getContext()).load(videoImage);
                }
                glideRequest.placeholder(R.mipmap.bg_video_plact_horizontal).override(300, 200);
                glideRequest.into(itemOfflineImageNew);


            } else {
                itemOfflineLayoutNew.setVisibility(View.GONE);
                layoutParams.height = 0;
                layoutParams.width = 0;
            }
        }

    }
}
