/*
 * Shows a list of tracks and keeps one row marked as selected, highlighted in the primary colour.
 * Tapping a different row moves the check flag from the old item to the new one and refreshes the
 * list. It then reports the track id and index through AdapterListen. Further taps are refused
 * until the host calls setChangeTracking(false).
 */
package com.dradenix.media.ui.video_info.adpater;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradenix.media.R;
import com.dradenix.media.base.ui.BaseRVListAdapter;
import com.dradenix.media.utils.tools.ClickTooQucik;
import com.dradenix.media.utils.tools.ToastUtil;

import java.util.List;

public class TrackAdapter extends BaseRVListAdapter<AdapterTrackBean> implements View.OnClickListener {
  
  
  private AdapterListen adapterListen;
  /**
   * clickIndex is the selected row. oldClickIndex is the row whose item currently has its check
   * flag set, and is used to clear that flag on the next change.
   */
  private int clickIndex;
  private int oldClickIndex;
  /**
   * Set true right after a track switch is requested. While true, onClick shows a toast and
   * ignores taps.
   */
  private boolean isChangeTracking =false;
  
  public TrackAdapter(List<AdapterTrackBean> datas,
                      AdapterListen adapterListen, int checkIndex) {
    super(datas);
    setNoBottomView(true);
    this.adapterListen = adapterListen;
    this.clickIndex = checkIndex;
    oldClickIndex=checkIndex;
  }
  
  /**
   * Moves both indexes without touching any item's check flag or refreshing the list, so the
   * caller must keep the data's flags in step.
   */
  public void setClickIndex(int clickIndex){
    this.clickIndex=clickIndex;
    oldClickIndex=clickIndex;
  }
  
  public void setChangeTracking(boolean changeTracking) {
    isChangeTracking = changeTracking;
  }
  
  public interface AdapterListen {
    void itemTrackClick(int trackId, int index);
  }
  
  public int getClickIndex() {
    return clickIndex;
  }
  
  /**
   * For example, with old index 0 and a new position of 2, item 0 is unchecked, item 2 checked,
   * both indexes become 2, and the whole list redraws. The same position does nothing. Unlike a
   * tap, this neither calls the listener nor sets isChangeTracking.
   */
  public void setCheckPositon(int checkPositon) {
    this.clickIndex = checkPositon;
    if(clickIndex!=oldClickIndex) {
      getDatas().get(oldClickIndex).setCheck(false);
      getDatas().get(clickIndex).setCheck(true);
      oldClickIndex=clickIndex;
      notifyDataSetChanged();
    }
  }
  
  @Override
  public int getMyItemViewType(int position) {
    return 0;
  }
  
  @Override
  public int onAddTopItemCount() {
    return 0;
  }
  
  @Override
  public int onAddBottomItemCount() {
    return 0;
  }
  
  @Override
  public RecyclerView.ViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_track, parent,
            false);
    return new MyHolder(view);
  }
  
  static class MyHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.item_track_name)
    TextView itemTrackName;
  
    public MyHolder(@NonNull View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
    /**
     * The row index and track id are stored as view tags so the shared onClick can recover them
     * without a holder reference.
     */
    public void setData(int index,AdapterTrackBean adapterTrackBean){
      itemTrackName.setText(adapterTrackBean.getName());
      itemTrackName.setTag(R.id.tag_id1,index);
      itemTrackName.setTag(R.id.tag_id2,adapterTrackBean.getTrackId());
      if(adapterTrackBean.isCheck()) {
        itemTrackName.setTextColor(ContextCompat.getColor(itemTrackName.getContext(), R.color.colorPrimary));
      }else{
        itemTrackName.setTextColor(ContextCompat.getColor(itemTrackName.getContext(), R.color.white));
      }
    }
  }
  
  @Override
  public void onMyBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    MyHolder myHolder=(MyHolder)holder;
    myHolder.setData(position,getDatas().get(position));
    myHolder.itemTrackName.setOnClickListener(this);
  }
  
  
  @Override
  public void onClick(View v) {
    // Fast repeat taps, a missing listener and a pending track switch all drop the click. Only the
    // pending switch explains itself with a toast.
    if(ClickTooQucik.isFastClick() || adapterListen==null||isChangeTracking){
      if(isChangeTracking){
        ToastUtil.showToastLong("正在切换音轨，请稍后..");
      }
      return;
    }
    int checkPositon= (int) v.getTag(R.id.tag_id1);
    // Re-tapping the selected row is ignored, so no duplicate switch request is sent.
    if(checkPositon!=oldClickIndex) {
      clickIndex=checkPositon;
      getDatas().get(oldClickIndex).setCheck(false);
      getDatas().get(clickIndex).setCheck(true);
      oldClickIndex=clickIndex;
      notifyDataSetChanged();
      adapterListen.itemTrackClick((int) v.getTag(R.id.tag_id2),checkPositon);
      // The flag is raised after the callback. The host must reset it through
      // setChangeTracking(false) once the switch ends, or every later tap is refused.
      isChangeTracking=true;
    }
  }
}
