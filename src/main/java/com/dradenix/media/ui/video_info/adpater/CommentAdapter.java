/*
 * Lists a video's comments in a RecyclerView and mixes in ad entries, which are picked per item by
 * isAd(). Each type gets its own row layout and holder. Both rows route clicks back to the one
 * adapter-level onClick. onClick tells a like tap from an ad tap by the clicked view's id and
 * forwards the item stored in the view tags to AdapterListen. The list's empty state uses a
 * no-comment image and message set in the constructor.
 */
package com.dradenix.media.ui.video_info.adpater;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradenix.media.R;
import com.dradenix.media.application.GlideApp;
import com.dradenix.media.application.XGApplication;
import com.dradenix.media.base.ui.BaseRVListAdapter;
import com.dradenix.media.constant.XGConstant;
import com.dradenix.media.net.bean.GetVideoCommentResponse;
import com.dradenix.media.utils.tools.DateUtils;
import com.dradenix.media.utils.tools.ImageUrlUtil;
import com.dradenix.media.utils.tools.SetTextViewDrawable;
import com.dradenix.media.utils.views.CircleImageView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class CommentAdapter extends BaseRVListAdapter<GetVideoCommentResponse> implements View.OnClickListener {
  
  
  /**
   * Can be null; onClick then ignores every click.
   */
  private AdapterListen mAdapterListen;
  
  public CommentAdapter(List<GetVideoCommentResponse> datas,
                        AdapterListen mAdapterListen) {
    super(datas, 24);
    setEmptyResImage(R.mipmap.icon_no_comment);
    this.mAdapterListen = mAdapterListen;
    setEmptyMsg(XGApplication.getStringByResId(R.string.video_detail_comment_list_empty));
  }
  
  
  @Override
  public int getMyItemViewType(int position) {
    // Ads use view type 2 and ordinary comments 0. onMyCreateViewHolder relies on exactly this
    // value to choose the ad layout.
    if (getDatas().get(position).isAd()) {
      return 2;
    } else {
      return 0;
    }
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
    // Any type other than 2 falls through to the comment layout, so only the ad type needs a match
    // here.
    if (viewType == 2) {
      View view = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.item_comment_ad, parent,
              false);
      return new AdHolder(view);
    } else {
      View view = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.item_comment, parent,
              false);
      return new MyHolder(view);
    }
  }
  
  static class AdHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.item_comment_ad_name)
    TextView itemCommentAdName;
    @BindView(R.id.item_comment_ad_image)
    ImageView itemCommentAdImage;
    
    public AdHolder(@NonNull View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
    
    /**
     * Fills the ad row from the same response bean as a comment: the nickname as title and the
     * avatar URL as image, with a placeholder until it loads.
     */
    private void setDate(GetVideoCommentResponse data) {
      itemCommentAdName.setText(data.getNickname());
      GlideApp.with(itemCommentAdImage.getContext()).load(ImageUrlUtil.getHeadImageUrl(data.getAvatar())).placeholder(R.mipmap.bg_welcome).into(itemCommentAdImage);
    }
  }
  
  static class MyHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.item_comment_img)
    CircleImageView itemCommentImg;
    @BindView(R.id.item_comment_name)
    TextView itemCommentName;
    @BindView(R.id.item_comment_time)
    TextView itemCommentTime;
    @BindView(R.id.item_comment_content)
    TextView itemCommentContent;
    @BindView(R.id.item_comment_zan)
    TextView itemCommentZan;
    /**
     * Held per holder, not shared, because SimpleDateFormat keeps mutable parse state. It is the
     * pattern the server time is expected to match in full.
     */
    private DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
        Locale.CHINA);
    
    public MyHolder(@NonNull View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
    
    
    /**
     * position is used both as the list index and as the key into the shared comment colour table,
     * so colours follow row order rather than the comment itself.
     */
    private void setData(GetVideoCommentResponse data, int position) {
      itemCommentName.setText(data.getNickname());
      try {
        // A full date-time string goes to DateUtils for a display text. When that comes back
        // empty, the text is re-parsed with only the date pattern and shown as a plain date. Any
        // ParseException falls back to the raw server string.
        String time = DateUtils.getTimeFormatText(df.parse(data.getTime()));
        if (TextUtils.isEmpty(time)) {
          DateFormat df0 = new SimpleDateFormat("yyyy-MM-dd",
              Locale.CHINA);
          time = df0.format(df0.parse(data.getTime()));
        }
        itemCommentTime.setText(time);
      } catch (ParseException e) {
        e.printStackTrace();
        itemCommentTime.setText(data.getTime());
      }
      // A null colour table or an empty entry for this row gives white text. Otherwise the stored
      // string is parsed with Color.parseColor.
      if (XGConstant.commentColor == null ||
          TextUtils.isEmpty(XGConstant.commentColor.get(position))) {
        itemCommentContent.setTextColor(XGApplication.getColorByResId(R.color.white));
      } else {
        itemCommentContent.setTextColor(Color.parseColor(XGConstant.commentColor.get(position)));
      }
      itemCommentContent.setText(data.getContent());
      // The int is turned into a String because TextView.setText(int) would treat the number as a
      // resource id.
      itemCommentZan.setText(data.getThumb_num() + "");
      
      if (data.isHave_thumbed()) {
        SetTextViewDrawable.setLeftView(itemCommentZan, R.mipmap.icon_good_green);
      } else {
        SetTextViewDrawable.setLeftView(itemCommentZan, R.mipmap.icon_good_white);
      }
      GlideApp.with(itemCommentImg.getContext()).load(ImageUrlUtil.getHeadImageUrl(data.getAvatar())).placeholder(R.mipmap.icon_default_photo_man).override(80, 80).into(itemCommentImg);
    }
  }
  
  @Override
  public void onMyBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof MyHolder) {
      MyHolder myHolder = (MyHolder) holder;
      myHolder.setData(getDatas().get(position), position);
      // Only rows not yet liked get the item and position tags plus the click listener. A liked
      // row's listener is cleared, so a recycled holder cannot fire a second like.
      if (!getDatas().get(position).isHave_thumbed()) {
        myHolder.itemCommentZan.setTag(R.id.tag_id1, getDatas().get(position));
        myHolder.itemCommentZan.setTag(R.id.tag_id2, position);
        myHolder.itemCommentZan.setOnClickListener(this);
      } else {
        myHolder.itemCommentZan.setOnClickListener(null);
      }
    } else if (holder instanceof AdHolder) {
      AdHolder adHolder = (AdHolder) holder;
      adHolder.setDate(getDatas().get(position));
      // The ad row is clickable as a whole. Its itemView carries only the item tag, with no
      // position tag, which is why onClick reads just tag_id1 on this path.
      adHolder.itemView.setTag(R.id.tag_id1, getDatas().get(position));
      adHolder.itemView.setOnClickListener(this);
    }
  }
  
  
  @Override
  public void onClick(View v) {
    if (mAdapterListen == null) {
      return;
    }
    // Any view other than the like counter can only be an ad itemView, since those are the only
    // two views given this listener.
    if (v.getId() == R.id.item_comment_zan) {
      mAdapterListen.commentZan((GetVideoCommentResponse) v.getTag(R.id.tag_id1), (int) v.getTag(R.id.tag_id2));
    } else {
      mAdapterListen.commentAdClick((GetVideoCommentResponse) v.getTag(R.id.tag_id1));
    }
  }
  
  /**
   * Callbacks for the host screen. commentZan gets the comment and its adapter position;
   * commentAdClick gets the ad entry.
   */
  public interface AdapterListen {
    void commentZan(GetVideoCommentResponse commentResponse, int index);
    
    void commentAdClick(GetVideoCommentResponse commentResponse);
  }
  
  
}
