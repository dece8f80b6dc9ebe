/*
 * Drives the download screen's list of offline videos, where each row is either one video or a
 * group of episodes under one entry. Taps start, pause, play and delete downloads through the P2P
 * engine from XGApplication.getp2p(). Binding stores each row's data and position as view tags,
 * and the adapter itself is the click and check listener, so onClick reads everything back from
 * the tapped view. Engine calls run inside RxJava observables. Their results update the shared
 * XGApplication.downTaskPositionList and the row data, and XGUtil saves both before the list is
 * refreshed. In edit mode, rows show check boxes, and the checked positions collect in
 * checkPosition.
 */
package com.dradenix.media.ui.new_download_manage.play_download;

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
import com.dradenix.media.net.bean.PlayDownLoadInfo;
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
import java.util.Iterator;
import java.util.List;

/**
 * Rows come from getDatas(), a list of PlayDownLoadInfo whose getItemVideos() holds that entry's
 * videos; single-video rows always use the first one.
 */
public class PlayDownAdapter extends BaseRVListAdapter<PlayDownLoadInfo> implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * True while rows show selection check boxes instead of their tap actions; it changes only
     * through setEditMoudle.
     */
    private boolean isEditMoudle = false;
    /**
     * Positions of checked rows, kept as decimal strings such as "3" to match the check box tags.
     * It is null until setEditMoudle or selectAllItem first runs, and edit-mode binding and
     * onCheckedChanged rely on it being set by then.
     */
    private List<String> checkPosition;
    /**
     * Holds the last value passed to selectAllItem or setClickSelectAll; it is only reported back
     * through isClickSelectAll.
     */
    private boolean clickSelectAll = false;
    /**
     * Starts false, so onClick rejects every tap with a permission toast until
     * setHasPermission(true) is called.
     */
    private boolean hasPermission = false;
    private AdapterListen adapterListen;

    /**
     * Sets the base adapter's empty-list image and message, and keeps the listener that receives
     * menu, permission, delete and group callbacks.
     */
    public PlayDownAdapter(List<PlayDownLoadInfo> datas, AdapterListen adapterListen) {
        super(datas);
        setEmptyResImage(R.mipmap.icon_downloadvideo_56);
        setNoBottomView(true);
        setEmptyMsg(XGApplication.getStringByResId(R.string.download_manage_offline_empty));
        this.adapterListen = adapterListen;
    }

    /**
     * A fresh selection list is created on every switch, so entering or leaving edit mode drops
     * earlier checks. The full refresh rebinds each row so its check box is shown or hidden.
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
     * Replaces the selection with every position or with none. Example: with 4 rows, true leaves
     * "0","1","2","3"; false empties the list. The refresh makes the bound check boxes follow.
     */
    public void selectAllItem(boolean flag) {
        if (checkPosition == null) {
            checkPosition = new ArrayList<>();
        }
        clickSelectAll = flag;
        if (!flag) {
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
     * The live list is returned, so later selection changes show through it.
     */
    public List<String> getCheckPosition() {
        return checkPosition;
    }

    // 2：电视剧或多集视频，0：单个视频
    @Override
    public int getMyItemViewType(int position) {
        // Example: a row with three episodes yields 2 even if it is not flagged as TV; a plain
        // single-file row yields 0.
        if (getDatas().get(position).isTvVideo() || getDatas().get(position).getItemVideos().size() > 1) {
            return 2;
        } else {
            return 0;
        }
    }

    @Override
    public int onAddTopItemCount() {
        // No header or footer rows are added, and binding and clicks index getDatas() directly
        // with the adapter position.
        return 0;
    }

    @Override
    public int onAddBottomItemCount() {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onMyCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Type 2 gets the episode-group layout; any other type gets the single-video layout.
        if (viewType == 2) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_downloading_tv, viewGroup, false);
            return new MyTvHolder(view);
        } else {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_downloading, viewGroup, false);
            return new MyHolder(view);
        }
    }

    @Override
    public void onMyBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof MyHolder) {
            MyHolder myHolder = (MyHolder) viewHolder;
            // Single-video rows always show the first entry of their video list.
            LocalVideoInfo bean = getDatas().get(position).getItemVideos().get(0);
            // A null entry leaves the recycled row's old content and listeners in place.
            if (null == bean) {
                return;
            }
            myHolder.setData(bean, position);
            // Each clickable view carries the video in tag_id1 and the row position in tag_id2,
            // which onClick reads back. They are reset on every bind because holders are reused
            // for other positions.
            myHolder.itemOfflineMenu.setTag(R.id.tag_id1, bean);
            myHolder.itemOfflineMenu.setTag(R.id.tag_id2, position);
            myHolder.itemOfflineMenu.setOnClickListener(this);

            myHolder.itemView.setTag(R.id.tag_id1, bean);
            myHolder.itemView.setTag(R.id.tag_id2, position);
            // tag_id3 holds the speed TextView, so a click can read its current text;
            // starOrStopDownLoad and playView depend on it.
            myHolder.itemView.setTag(R.id.tag_id3, myHolder.itemOfflineSpeed);
            myHolder.itemView.setTag(R.id.tag_id4, myHolder);
            myHolder.itemView.setOnClickListener(this);

            myHolder.itemOfflineDelete.setTag(R.id.tag_id1, bean);
            myHolder.itemOfflineDelete.setTag(R.id.tag_id2, position);
            myHolder.itemOfflineDelete.setOnClickListener(this);

            myHolder.itemOfflineImageLayout.setTag(R.id.tag_id1, bean);
            myHolder.itemOfflineImageLayout.setTag(R.id.tag_id2, position);
            myHolder.itemOfflineImageLayout.setTag(R.id.tag_id3, myHolder.itemOfflineSpeed);
            myHolder.itemOfflineImageLayout.setOnClickListener(this);
            if (isEditMoudle) {
                // INVISIBLE keeps the delete icon's space, so the row layout does not shift in
                // edit mode.
                myHolder.itemOfflineDelete.setVisibility(View.INVISIBLE);
                // The tag and listener are set before setChecked, so the callback that setChecked
                // may fire reads this row's position. Because checkPosition already matches the
                // state being set, that callback leaves the list unchanged.
                myHolder.itemOfflineCheck.setTag(position + "");
                myHolder.itemOfflineCheck.setOnCheckedChangeListener(this);
                myHolder.itemOfflineCheck.setVisibility(View.VISIBLE);
                // The row's plain (unkeyed) tag is what onClick uses in edit mode to toggle this
                // check box.
                myHolder.itemView.setTag(myHolder.itemOfflineCheck);
                if (checkPosition.contains(position + "")) {
                    myHolder.itemOfflineCheck.setChecked(true);
                } else {
                    myHolder.itemOfflineCheck.setChecked(false);
                }

            } else {
                // Outside edit mode the check box takes no space in the row.
                myHolder.itemOfflineCheck.setVisibility(View.GONE);
            }
        } else if (viewHolder instanceof MyTvHolder) {
            MyTvHolder holder = (MyTvHolder) viewHolder;
            // Group rows tag the whole PlayDownLoadInfo rather than one video; only the delete
            // icon also carries the position.
            holder.setData(getDatas().get(position), position);
            holder.itemView.setTag(R.id.tag_id1, getDatas().get(position));
            holder.itemView.setOnClickListener(this);
            holder.itemOfflineTvDelete.setTag(R.id.tag_id1, getDatas().get(position));
            holder.itemOfflineTvDelete.setTag(R.id.tag_id2, position);
            holder.itemOfflineTvDelete.setOnClickListener(this);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The tag is the position string set during edit-mode binding. The contains checks keep
        // each position at most once and make repeated callbacks for the same state harmless.
        String tag = (String) buttonView.getTag();
        if (isChecked && !checkPosition.contains(tag)) {
            checkPosition.add(tag);
        } else if (!isChecked && checkPosition.contains(tag)) {
            checkPosition.remove(tag);
        }
    }

    /**
     * Most recently clicked view; it is assigned at the start of every onClick, before any early
     * return.
     */
    View clickedView;

    @Override
    public void onClick(View v) {
        clickedView = v;
        if (adapterListen == null)
            return;
        // hasPermission is read right after checkPermission, so any update the listener makes
        // through setHasPermission during that call applies to this tap.
        adapterListen.checkPermission();
        if (!hasPermission) {
            ToastUtil.showToastShort(XGApplication.getStringByResId(R.string.permission_sd));
            return;
        }
        // Group clicks are handled before the edit-mode check, so they still open or delete the
        // group while edit mode is on.
        if (v.getId() == R.id.item_offline_tv_layout) {
            adapterListen.clickTvItem((PlayDownLoadInfo) v.getTag(R.id.tag_id1));
            return;
        } else if (v.getId() == R.id.item_offline_tv_delete) {
            deleteTvVedios((PlayDownLoadInfo) v.getTag(R.id.tag_id1), (Integer) v.getTag(R.id.tag_id2), v.getContext());
            return;
        }
        // In edit mode a tap on the single-video row only toggles its check box; performClick
        // fires onCheckedChanged. Taps on the row's other views do nothing.
        if (isEditMoudle) {
            if (v.getId() == R.id.item_offline_layout) {
                ((CheckBox) v.getTag()).performClick();
            }
            return;
        }
        // Past this point the view is one of the single-video views tagged during binding; a null
        // video tag ends the click.
        final LocalVideoInfo info = (LocalVideoInfo) v.getTag(R.id.tag_id1);
        final int position = (int) v.getTag(R.id.tag_id2);
        if (info == null)
            return;
        switch (v.getId()) {
            case R.id.item_offline_delete://删除
                deleteVedio(info, position, v.getContext());
                break;
            case R.id.item_offline_image_layout://播放
                if (!isEditMoudle) {
                    playView(info, position, ((TextView) v.getTag(R.id.tag_id3)).getText().toString(), v.getContext());
                }
                break;
            case R.id.item_offline_layout://点击下载
                // The speed TextView itself is passed so placeholder text can be shown at once and
                // checked on later taps.
                starOrStopDownLoad(info, position, (TextView) v.getTag(R.id.tag_id3));
                break;
            case R.id.item_offline_menu://更多
                adapterListen.showMenu(position);
                break;
        }
    }

    /**
     * Toggles one download by its run-state string: "started" pauses it, "stopped" starts it, and
     * any other state, such as "finished", does nothing. The placeholder text in the speed view
     * doubles as a guard, so a second tap during a pending pause or connect sends no second
     * request.
     */
    private void starOrStopDownLoad(LocalVideoInfo mapData, final int position, final TextView speed) {
        String running = mapData.getRunning();
        if (running.equals("started") && !"正在暂停中...".equals(speed.getText().toString())) {
            speed.setText("正在暂停中...");
            final LocalVideoInfo finalMapData = mapData;
            // No scheduler is set on this chain, so the pause call and onNext run on the thread
            // that handled the click.
            Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                    try {
                        // The engine takes the URL as GBK bytes. Any exception becomes an "error"
                        // item rather than an RxJava error.
                        XGApplication.getp2p().P2Pdoxpause(finalMapData.getUrl().getBytes("GBK"));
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
                public void onNext(String o) {
                    // On failure the row is rebound, so the pausing text gives way to the stored
                    // state.
                    if (o.equals("error")) {
                        ToastUtil.showToastShort("暂停失败");
                        notifyItemChanged(position);
                        return;
                    }
                    // Removes the paused task from the shared active-task list by task id and
                    // saves the list. Breaking right after the remove keeps the for-each loop from
                    // moving on over the changed list.
                    for (LocalVideoInfo info : XGApplication.downTaskPositionList) {
                        if (info.getTid().equals(finalMapData.getTid())) {
                            XGApplication.downTaskPositionList.remove(info);
                            XGUtil.saveDownList(XGApplication.downTaskPositionList);
                            break;
                        }
                    }

                    // The stored tid string is parsed to query the engine; a non-numeric tid would
                    // throw here.
                    int downTid = Integer.valueOf(finalMapData.getTid());
                    long downSize = XGApplication.getp2p().P2Pgetdownsize(downTid);
                    long fileSize = XGApplication.getp2p().P2Pgetfilesize(downTid);
                    // The row is found by the position captured at tap time, and its first video
                    // is marked stopped.
                    LocalVideoInfo mData = getDatas().get(position).getItemVideos().get(0);
                    mData.setRunning("stopped");
                    mData.setSpeed_info(XGApplication.getStringByResId(R.string.download_manage_stop));
                    // 进度按千分比保存
                    if (fileSize == 0) {
                        mData.setPercent("0");
                    } else {
                        // Example: 250 MB downloaded of a 1000 MB file gives 250 * 1000 / 1000 =
                        // 250, the same scale as the 1000 used for finished rows in
                        // MyHolder.setData. The zero-size branch above avoids dividing by zero.
                        mData.setPercent((int) (downSize * 1000L / fileSize) + "");
                    }
                    // The list is saved before the refresh, so stored and shown state match.
                    XGUtil.savePlaydownList(getDatas());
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
            // Type 0 counts as no connection, and type 1 only warns about mobile data before
            // continuing; other values start without a message.
            int networkType = NetworkUtils.getConnectionType();
            if (networkType == 0) {
                ToastUtil.showToastShort("当前暂无网络~");
            } else {
                if (networkType == 1) {
                    ToastUtil.showToastShort("请注意，当前使用手机网络~");
                }
                // The size of the shared active-task list caps concurrent downloads. Example: with
                // a maximum of 3 and 3 active entries, 3 >= 3 refuses the tap and resets the speed
                // text to the stopped label.
                if (XGApplication.downTaskPositionList.size() >= XGApplication.downLoadingMax) {
                    ToastUtil.showToastShort("最多同时下载" + XGApplication.downLoadingMax + "个哦");
                    speed.setText(XGApplication.getStringByResId(R.string.download_manage_stop));
                    return;
                }
                speed.setText("正在连接中...");
                final LocalVideoInfo finalMapData = mapData;
                Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        try {
                            // The engine returns a task id, which is stored on the video as a
                            // string before the item is emitted. This runs on an io thread, while
                            // onNext is delivered on the main thread.
                            int tid = XGApplication.getp2p().P2Pdoxdownload(finalMapData.getUrl().getBytes("GBK"));
                            finalMapData.setTid(tid + "");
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
                    public void onNext(String o) {
                        // On failure the whole list is refreshed, so the connecting text gives way
                        // to the stored state.
                        if (o.equals("error")) {
                            ToastUtil.showToastShort("连接失败");
                            notifyDataSetChanged();
                            return;
                        }
                        // The row may have moved or been removed while the request was in flight,
                        // so it is looked up again; if gone, the list is only refreshed.
                        int current = -1;
                        for (int i = 0; i < getDatas().size(); i++) {
                            // Rows are matched with contains, so the match follows
                            // LocalVideoInfo.equals; with no break, the last matching row wins.
                            if (getDatas().get(i).getItemVideos().contains(finalMapData)) {
                                current = i;
                            }
                        }
                        if (current < 0) {
                            notifyDataSetChanged();
                            return;
                        }
                        // The contains check keeps a video from being listed twice as an active
                        // task.
                        if (!XGApplication.downTaskPositionList.contains(finalMapData)) {
                            XGApplication.downTaskPositionList.add(finalMapData);
                            XGUtil.saveDownList(XGApplication.downTaskPositionList);
                        }

                        // The matched row's first video gets the started state and the connecting
                        // text, and the list is saved before that row is rebound.
                        LocalVideoInfo mData = getDatas().get(current).getItemVideos().get(0);
                        mData.setRunning("started");
                        mData.setSpeed_info("正在连接中...");

                        XGUtil.savePlaydownList(getDatas());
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
    }

    /**
     * Asks for confirmation, then pauses and deletes one video in the engine. It then removes the
     * video from the active-task list and from its row, and drops the row if that left it empty.
     */
    private void deleteVedio(final LocalVideoInfo mapData, final int position, final Context context) {
        new MessageButtonDialog<Boolean>(context, context.getString(R.string.message_dialog_title), String.format(context.getString(R.string.message_dialog_delete_video), mapData.getTitle()), false, new MessageButtonDialog.MyDialogOnClick() {
            @Override
            public void btnOk(MessageButtonDialog dialog) {
                // Only observeOn is set, so the engine calls run on the thread that handles the OK
                // button, and the list updates come on the main thread.
                Observable.create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                        try {
                            XGApplication.getp2p().P2Pdoxpause(mapData.getUrl().getBytes("GBK"));
                            XGApplication.getp2p().P2Pdoxdel(mapData.getUrl().getBytes("GBK"));
                            emitter.onNext(true);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                            emitter.onNext(false);
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public synchronized void onNext(Boolean o) {
                        // Active tasks are matched by URL here, whereas the pause path matches by
                        // task id.
                        for (LocalVideoInfo info : XGApplication.downTaskPositionList) {
                            if (info.getUrl().equals(mapData.getUrl())) {
                                XGApplication.downTaskPositionList.remove(info);
                                XGUtil.saveServiceDownList(XGApplication.downTaskPositionList);
                                break;
                            }
                        }

                        // The row comes from the position captured when delete was tapped, and
                        // only the first video with the same URL is removed from it.
                        Iterator<LocalVideoInfo> iterator = getDatas().get(position).getItemVideos().iterator();
                        while (iterator.hasNext()) {
                            LocalVideoInfo bean = iterator.next();
                            if (bean.getUrl().equals(mapData.getUrl())) {
                                iterator.remove();
                                break;
                            }
                        }

                        // The first row left with no videos is removed; at most one row goes per
                        // delete, which matches the single video removed.
                        Iterator<PlayDownLoadInfo> p2pdownloadhistoryhashIterator = getDatas().iterator();
                        while (p2pdownloadhistoryhashIterator.hasNext()) {
                            PlayDownLoadInfo bean = p2pdownloadhistoryhashIterator.next();
                            if (bean.getItemVideos().size() == 0) {
                                p2pdownloadhistoryhashIterator.remove();
                                break;
                            }
                        }
                        XGUtil.savePlaydownList(getDatas());
                        // A full refresh is used because removing a row shifts the positions
                        // tagged on every later row.
                        notifyDataSetChanged();
                        if (adapterListen != null) {
                            adapterListen.checkDataSize();
                            // The listener gets the removed video's vod id, converted to an int by
                            // StringUtils.toInt.
                            adapterListen.deleteVideos(StringUtils.toInt(mapData.getVod_id()));
                        }
                        // Sets the shared flag after the list update; the group delete sets it
                        // too.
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
     * 删除电视剧或综艺下的所有剧集
     */
    private void deleteTvVedios(final PlayDownLoadInfo mapData, final int position, final Context context) {
        // The confirmation uses the same message resource as a single delete, filled with the
        // group's video name.
        new MessageButtonDialog<Boolean>(context, context.getString(R.string.message_dialog_title),  String.format(context.getString(R.string.message_dialog_delete_video), mapData.getVideoName()), false, new MessageButtonDialog.MyDialogOnClick() {
            @Override
            public void btnOk(MessageButtonDialog dialog) {
                Observable.create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                        // Each episode is paused and deleted in turn, and an encoding failure on
                        // one is logged while the loop moves on. True is emitted once every
                        // episode has been tried.
                        for (LocalVideoInfo info : mapData.getItemVideos()) {
                            try {
                                XGApplication.getp2p().P2Pdoxpause(info.getUrl().getBytes("GBK"));
                                XGApplication.getp2p().P2Pdoxdel(info.getUrl().getBytes("GBK"));

                                // Each episode is also removed from the active-task list by URL,
                                // and the list is saved after each removal.
                                for (LocalVideoInfo info2 : XGApplication.downTaskPositionList) {
                                    if (info2.getUrl().equals(info.getUrl())) {
                                        XGApplication.downTaskPositionList.remove(info2);
                                        XGUtil.saveServiceDownList(XGApplication.downTaskPositionList);
                                        break;
                                    }
                                }
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                        emitter.onNext(true);
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public synchronized void onNext(Boolean o) {
                        // Removes the first row whose video id equals the group's. The captured
                        // position is not used, so the group is found even if rows have moved.
                        Iterator<PlayDownLoadInfo> p2pdownloadhistoryhashIterator = getDatas().iterator();
                        while (p2pdownloadhistoryhashIterator.hasNext()) {
                            PlayDownLoadInfo bean = p2pdownloadhistoryhashIterator.next();
                            if (bean.getVideoId() == mapData.getVideoId()) {
                                p2pdownloadhistoryhashIterator.remove();
                                break;
                            }
                        }
                        XGUtil.savePlaydownList(getDatas());
                        notifyDataSetChanged();
                        if (adapterListen != null) {
                            adapterListen.checkDataSize();
                            adapterListen.deleteVideos(mapData.getVideoId());
                        }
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
     * Marks the tapped row's first video started and every other row's first video stopped, then
     * starts playback and makes this video the only active task. The context must be an Activity,
     * because it is cast for XGUtil.playXG.
     */
    private void playView(LocalVideoInfo mapData, int position, String speed, Context context) {
        int size = getDatas().size();
        for (int i = 0; i < size; i++) {
            LocalVideoInfo bean = getDatas().get(i).getItemVideos().get(0);
            if (i != position) {
                bean.setRunning("stopped");
            } else {
                bean.setRunning("started");
            }
        }
        // The speed text read at tap time is copied into the video, and ifDown is set before the
        // video is handed to the player.
        mapData.setSpeed_info(speed);
        mapData.setIfDown(true);
        XGUtil.playXG(mapData, (Activity) context);
        // Clearing before adding leaves exactly one entry in the shared active-task list, which is
        // then saved.
        XGApplication.downTaskPositionList.clear();
        XGApplication.downTaskPositionList.add(mapData);
        XGUtil.saveDownList(XGApplication.downTaskPositionList);
        notifyDataSetChanged();
    }

    /**
     * Views of a single-video row, bound by ButterKnife in the constructor; setData fills them
     * from one LocalVideoInfo.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_offline_check)
        CheckBox itemOfflineCheck;
        @BindView(R.id.item_offline_image)
        ImageView itemOfflineImage;
        @BindView(R.id.item_offline_image_layout)
        CardView itemOfflineImageLayout;
        @BindView(R.id.item_offline_name)
        TextView itemOfflineName;
        @BindView(R.id.item_offline_progress)
        ProgressBar itemOfflineProgress;
        @BindView(R.id.item_offline_speed)
        TextView itemOfflineSpeed;
        @BindView(R.id.item_offline_free)
        TextView itemOfflineFree;
        @BindView(R.id.item_offline_layout)
        LinearLayout itemOfflineLayout;
        @BindView(R.id.item_offline_delete)
        ImageView itemOfflineDelete;
        @BindView(R.id.item_offline_menu)
        ImageView itemOfflineMenu;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Binding also updates the model: a finished download is rewritten to percent "1000",
         * state "finished" and the completed label. Later taps therefore see it as neither started
         * nor stopped.
         */
        private void setData(LocalVideoInfo mapData, int position) {
            // 设置信息
            itemOfflineName.setText(mapData.getTitle());
            itemOfflineFree.setText(mapData.getInfo());
            if (mapData.isDone()) {
                mapData.setPercent("1000");
                mapData.setRunning("finished");
                mapData.setSpeed_info(XGApplication.getStringByResId(R.string.download_over));
                itemOfflineProgress.setProgress(1000);
            } else {
                // The stored per-mille string is parsed, so "425" sets progress 425; a non-numeric
                // value throws NumberFormatException.
                itemOfflineProgress.setProgress(Integer.valueOf(mapData.getPercent()));
            }
            // Stopped rows show the stored text only if it contains 失败, and otherwise the stop
            // label; their info text is cleared. Every other state, including finished, shows
            // speed_info as stored.
            if (mapData.getRunning().equals("stopped")) {
                if (mapData.getSpeed_info().contains("失败")) {
                    itemOfflineSpeed.setText(mapData.getSpeed_info());
                } else {
                    itemOfflineSpeed.setText(XGApplication.getStringByResId(R.string.download_manage_stop));
                }
                itemOfflineFree.setText("");
            } else
                itemOfflineSpeed.setText(mapData.getSpeed_info());

            String image = mapData.getVideoImage();
            GlideRequest<Drawable> linkImage;
            // An empty image URL falls back to getVideoImageByResour(). Either way a placeholder
            // shows while loading, and the image is requested at 300 by 200.
            if (TextUtils.isEmpty(image)) {
                linkImage = GlideApp.with(itemOfflineImage.getContext()).load(mapData.getVideoImageByResour());
            } else {
                linkImage = GlideApp.with(itemOfflineImage.getContext()).load(image);
            }
            linkImage.placeholder(R.mipmap.bg_video_plact_horizontal).override(300, 200).into(itemOfflineImage);
        }
    }

    /**
     * Callbacks to the screen that owns the list. checkPermission runs at the start of every tap,
     * showMenu and clickTvItem follow taps, and checkDataSize and deleteVideos follow each
     * completed delete.
     */
    public interface AdapterListen {
        void showMenu(int position);

        void checkPermission();

        void deleteVideos(int vodId);

        void checkDataSize();

        void clickTvItem(PlayDownLoadInfo playDownLoadInfo);
    }

    /**
     * 电视剧下载ViewHolder
     */
    public static class MyTvHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_offline_tv_check)
        CheckBox itemOfflineTvCheck;
        @BindView(R.id.item_offline_tv_image)
        ImageView itemOfflineTvImage;
        @BindView(R.id.item_offline_tv_image_layout)
        CardView itemOfflineTvImageLayout;
        @BindView(R.id.item_offline_tv_delete)
        ImageView itemOfflineTvDelete;
        @BindView(R.id.item_offline_tv_name)
        TextView itemOfflineTvName;
        @BindView(R.id.item_offline_tv_download_info)
        TextView itemOfflineTvDownloadInfo;
        @BindView(R.id.item_offline_tv_speed)
        TextView itemOfflineTvSpeed;
        @BindView(R.id.item_offline_tv_free)
        TextView itemOfflineTvFree;
        /**
         * Same field name as the single-video holder's row layout, but bound to
         * item_offline_tv_layout, the id onClick checks for group taps.
         */
        @BindView(R.id.item_offline_tv_layout)
        LinearLayout itemOfflineLayout;

        public MyTvHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The totals are recomputed from the engine on every bind and written back into the
         * PlayDownLoadInfo before they are shown.
         */
        private void setData(PlayDownLoadInfo mapData, int position) {
            itemOfflineTvName.setText(mapData.getVideoName());
            // 已下载大小及各状态数量
            long allVideoLen = 0;
            int downloadingCount = 0;
            int downloadDoneCount = 0;
            for (LocalVideoInfo info : mapData.getItemVideos()) {
                // Each episode's tid must parse as an int; the downloaded bytes the engine reports
                // for that task are added to allVideoLen.
                int downTid = Integer.parseInt(info.getTid());
                allVideoLen = allVideoLen + XGApplication.getp2p().P2Pgetdownsize(downTid);
                String running = info.getRunning();
                // Example: episodes in states started, finished and finished give downloadingCount
                // 1 and downloadDoneCount 2, which are formatted into download_tv_info.
                if ("started".equals(running)) {
                    ++downloadingCount;
                } else if ("finished".equals(running)) {
                    ++downloadDoneCount;
                }
            }
            itemOfflineTvFree.setText(FileUtil.getSize(allVideoLen));
            mapData.setDownLoadingCount(downloadingCount);
            mapData.setDownloadDoneCount(downloadDoneCount);
            String infoPrefix = XGApplication.getStringByResId(R.string.download_tv_info);
            itemOfflineTvDownloadInfo.setText(String.format(infoPrefix, mapData.getDownLoadingCount(), mapData.getDownloadDoneCount()));
            String freePrefix = XGApplication.getStringByResId(R.string.download_tv_free);
            // The speed view shows the number of episodes, for example 3 for a three-episode
            // group, through the download_tv_free format.
            itemOfflineTvSpeed.setText(String.format(freePrefix, mapData.getItemVideos().size()));
            String image = mapData.getVideoImage();
            GlideRequest<Drawable> linkImage;
            if (TextUtils.isEmpty(image)) {
                linkImage = GlideApp.with(itemOfflineTvImage.getContext()).load(mapData.getVideoImage());
            } else {
                linkImage =  GlideApp.with(itemOfflineTvImage.getContext()).load(image);
            }
            // As for single-video rows, the image is requested at 300 by 200 with the horizontal
            // placeholder.
            linkImage.placeholder(R.mipmap.bg_video_plact_horizontal).override(300, 200).into(itemOfflineTvImage);
        }
    }
}
