/*
 * Binds the views of a video detail screen to fields on a VideoInfoActivity, sends clicks on many
 * of those views to one handler, and undoes all of this on unbind. The constructor looks up each
 * view by resource id under a root view, casts it to the field's declared type and stores it on
 * the target. For every clickable view it also keeps its own reference in a private field, so the
 * listener can be detached later. All 23 click listeners call target.onViewClicked(View), so that
 * handler must tell the sources apart. unbind may run only once, after construction.
 */
package com.dradenix.media.ui.video_info;

import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.liteav.demo.play.SuperPlayerView;
import com.dradenix.media.R;
import com.dradenix.media.utils.views.AdView;

/**
 * Implements ButterKnife's Unbinder. Between construction and unbind, every bound field on the
 * target is non-null, because each lookup here is a required one.
 */
public class VideoInfoActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. Only unbind sets it to null, and that null marks the binding as cleared.
   */
  private VideoInfoActivity target;

  /**
   * This field and the 22 like it each hold one clickable view. They exist only so unbind can
   * remove that view's listener. Each is assigned once in the constructor and set to null in
   * unbind.
   */
  private View view7f0904e2;

  private View view7f0904eb;

  private View view7f0904ec;

  private View view7f0904f7;

  private View view7f0904f8;

  private View view7f0904de;

  private View view7f090502;

  private View view7f090500;

  private View view7f0902bc;

  private View view7f0902bd;

  private View view7f0902be;

  private View view7f09050d;

  private View view7f090507;

  private View view7f0904ef;

  private View view7f0904e9;

  private View view7f09050b;

  private View view7f090505;

  private View view7f0904e6;

  private View view7f0902ba;

  private View view7f0902bf;

  private View view7f09032c;

  private View view7f0902b9;

  private View view7f0904e5;

  /**
   * Uses the window's decor view as the search root. The activity's layout must already be in the
   * window, or the first required lookup throws.
   */
  public VideoInfoActivity_ViewBinding(VideoInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view. A missing id or a view of the wrong type throws
   * IllegalStateException, with the quoted field description in the message. Fields are set in
   * order, so a failure partway leaves the earlier fields on the target already assigned.
   */
  public VideoInfoActivity_ViewBinding(final VideoInfoActivity target, View source) {
    this.target = target;

    // A scratch local reused for each view that needs both a field and a listener. It is
    // overwritten before every use.
    View view;
    // This single call does the lookup and the type cast. It is used for views that get a field
    // but no listener.
    target.videoInfoName = Utils.findRequiredViewAsType(source, R.id.video_info_name, "field 'videoInfoName'", TextView.class);
    target.videoInfoNameNew = Utils.findRequiredViewAsType(source, R.id.video_info_name_new, "field 'videoInfoNameNew'", TextView.class);
    target.videoInfoNameNewRead = Utils.findRequiredViewAsType(source, R.id.video_info_name_new_read, "field 'videoInfoNameNewRead'", TextView.class);
    target.videoInfoSimpleScore = Utils.findRequiredViewAsType(source, R.id.video_info_simple_score, "field 'videoInfoSimpleScore'", TextView.class);
    target.videoInfoSimpleScoreIMDb = Utils.findRequiredViewAsType(source, R.id.video_info_simple_score_imdb, "field 'videoInfoSimpleScoreIMDb'", TextView.class);
    target.videoInfoRatingBar = Utils.findRequiredViewAsType(source, R.id.video_info_ratingbar, "field 'videoInfoRatingBar'", RatingBar.class);
    target.videoInfoRatingBarIMDb = Utils.findRequiredViewAsType(source, R.id.video_info_ratingbar_imdb, "field 'videoInfoRatingBarIMDb'", RatingBar.class);
    target.videoInfoSimple = Utils.findRequiredViewAsType(source, R.id.video_info_simple, "field 'videoInfoSimple'", TextView.class);
    target.videoInfoBlurd = Utils.findRequiredViewAsType(source, R.id.video_info_blurd, "field 'videoInfoBlurd'", TextView.class);
    // Clickable views take two steps: findRequiredView, then castView for the field. The
    // description names both the field and onViewClicked, so an error message points at either
    // binding.
    view = Utils.findRequiredView(source, R.id.video_info_check_more_inof, "field 'videoInfoCheckMoreInof' and method 'onViewClicked'");
    target.videoInfoCheckMoreInof = Utils.castView(view, R.id.video_info_check_more_inof, "field 'videoInfoCheckMoreInof'", TextView.class);
    // The uncast view is kept here before its listener is set. unbind then always has a reference
    // to clear, whatever the field's type.
    view7f0904e2 = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances and
    // re-enables it on a main-thread post. A second click on any of these views that comes before
    // that post runs is dropped, not queued.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes through the clicked view unchanged. The handler gets no other hint about which of
        // the 23 views fired, so it must branch on the view itself, for example its id.
        target.onViewClicked(p0);
      }
    });
    // Info text views bound here carry no listener, so clicks on them never reach onViewClicked.
    target.videoInfoMsg = Utils.findRequiredViewAsType(source, R.id.video_info_msg, "field 'videoInfoMsg'", TextView.class);
    target.videoInfoDirectors = Utils.findRequiredViewAsType(source, R.id.video_info_directors, "field 'videoInfoDirectors'", TextView.class);
    target.videoInfoActors = Utils.findRequiredViewAsType(source, R.id.video_info_actors, "field 'videoInfoActors'", TextView.class);
    target.videoInfoManyResousLayout = Utils.findRequiredViewAsType(source, R.id.video_info_many_resous_layout, "field 'videoInfoManyResousLayout'", LinearLayout.class);
    // Same pattern as above. The field is typed TextView, so the layout element with this id must
    // be a TextView or a subclass.
    view = Utils.findRequiredView(source, R.id.video_info_download, "field 'videoInfoDownload' and method 'onViewClicked'");
    target.videoInfoDownload = Utils.castView(view, R.id.video_info_download, "field 'videoInfoDownload'", TextView.class);
    view7f0904eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A RecyclerView bound with no adapter or layout manager. Setting those up is left to the
    // target.
    target.videoInfoResoursTabAddRecy = Utils.findRequiredViewAsType(source, R.id.video_info_resours_tab_add_recy, "field 'videoInfoResoursTabAddRecy'", RecyclerView.class);
    // The field video_info_img_ad takes the view with id video_info_img_share. Field and id names
    // differ here, so search by id when matching this binding to the layout.
    view = Utils.findRequiredView(source, R.id.video_info_img_share, "field 'video_info_img_ad' and method 'onViewClicked'");
    target.video_info_img_ad = Utils.castView(view, R.id.video_info_img_share, "field 'video_info_img_ad'", ImageView.class);
    view7f0904ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same mismatch: video_info_img_ad_sdk takes id video_info_img_share_sdk, cast to FrameLayout,
    // with no listener.
    target.video_info_img_ad_sdk = Utils.findRequiredViewAsType(source, R.id.video_info_img_share_sdk, "field 'video_info_img_ad_sdk'", FrameLayout.class);
    target.videoInfoResoursRv = Utils.findRequiredViewAsType(source, R.id.video_info_resours_rv, "field 'videoInfoResoursRv'", RecyclerView.class);
    target.VideoInfoResoursLL = Utils.findRequiredViewAsType(source, R.id.video_info_resours_ll, "field 'VideoInfoResoursLL'", LinearLayout.class);
    target.cardLay = Utils.findRequiredViewAsType(source, R.id.card_lay, "field 'cardLay'", LinearLayout.class);
    // The clickable view here is a whole LinearLayout, so a tap anywhere inside it reaches the
    // handler.
    view = Utils.findRequiredView(source, R.id.video_info_new_close, "field 'VideoInfoCloseNew' and method 'onViewClicked'");
    target.VideoInfoCloseNew = Utils.castView(view, R.id.video_info_new_close, "field 'VideoInfoCloseNew'", LinearLayout.class);
    view7f0904f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.VideoInfoResoursRead = Utils.findRequiredViewAsType(source, R.id.video_info_resours_read, "field 'VideoInfoResoursRead'", LinearLayout.class);
    target.VideoInfoResoursTextRead = Utils.findRequiredViewAsType(source, R.id.video_info_resours_text_read, "field 'VideoInfoResoursTextRead'", TextView.class);
    // A second close control with its own id. It goes to the same handler as the one above, so the
    // handler must use the id to tell them apart.
    view = Utils.findRequiredView(source, R.id.video_info_new_close_read, "field 'VideoInfoCloseRead' and method 'onViewClicked'");
    target.VideoInfoCloseRead = Utils.castView(view, R.id.video_info_new_close_read, "field 'VideoInfoCloseRead'", LinearLayout.class);
    view7f0904f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as RelativeLayout. Changing the element's type in the layout XML means changing this
    // class argument too, or castView throws at bind time.
    target.videoInfoResoursTabNewReasoursRl = Utils.findRequiredViewAsType(source, R.id.video_info_resours_rl, "field 'videoInfoResoursTabNewReasoursRl'", RelativeLayout.class);
    // The about tab and the two resource tabs below are three separate clickable TextViews, all
    // sent to the same handler.
    view = Utils.findRequiredView(source, R.id.video_info_about_tab, "field 'videoInfoAboutTab' and method 'onViewClicked'");
    target.videoInfoAboutTab = Utils.castView(view, R.id.video_info_about_tab, "field 'videoInfoAboutTab'", TextView.class);
    view7f0904de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_info_resours_tab_addnew, "field 'videoInfoResoursTabAddNew' and method 'onViewClicked'");
    target.videoInfoResoursTabAddNew = Utils.castView(view, R.id.video_info_resours_tab_addnew, "field 'videoInfoResoursTabAddNew'", TextView.class);
    view7f090502 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_info_resours_tab, "field 'videoInfoResoursTab' and method 'onViewClicked'");
    target.videoInfoResoursTab = Utils.castView(view, R.id.video_info_resours_tab, "field 'videoInfoResoursTab'", TextView.class);
    view7f090500 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The player view is cast to SuperPlayerView, so the layout must declare that class or a
    // subclass at this id.
    target.mView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mView'", SuperPlayerView.class);
    target.bufferInfo = Utils.findRequiredViewAsType(source, R.id.player_view_buffer_info, "field 'bufferInfo'", TextView.class);
    target.bufferInfoLayout = Utils.findRequiredViewAsType(source, R.id.player_view_buffer_info_layout, "field 'bufferInfoLayout'", RelativeLayout.class);
    target.bufferInfoAd = Utils.findRequiredViewAsType(source, R.id.player_view_buffer_ad, "field 'bufferInfoAd'", ImageView.class);
    // Bound as a ViewStub. Once the stub is inflated, Android removes it from the hierarchy, so
    // this field still points at the detached stub, not at the inflated content.
    target.toupingVs = Utils.findRequiredViewAsType(source, R.id.touping_vs, "field 'toupingVs'", ViewStub.class);
    // The scrollable info area, bound from AndroidX as NestedScrollView.
    target.infoLayout = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'infoLayout'", NestedScrollView.class);
    target.playerViewErrorImage = Utils.findRequiredViewAsType(source, R.id.player_view_error_image, "field 'playerViewErrorImage'", ImageView.class);
    target.playerViewErrorLayout = Utils.findRequiredViewAsType(source, R.id.player_view_error_layout, "field 'playerViewErrorLayout'", RelativeLayout.class);
    target.moreResoursImage = Utils.findRequiredViewAsType(source, R.id.more_resours_image, "field 'moreResoursImage'", ImageView.class);
    // Like the other clickable views, this RelativeLayout is cast and also kept in its own private
    // field for unbind.
    view = Utils.findRequiredView(source, R.id.more_resours_layout, "field 'moreResoursLayout' and method 'onViewClicked'");
    target.moreResoursLayout = Utils.castView(view, R.id.more_resours_layout, "field 'moreResoursLayout'", RelativeLayout.class);
    view7f0902bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.moreCheckShareFrame = Utils.findRequiredViewAsType(source, R.id.more_frame_check_share, "field 'moreCheckShareFrame'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.more_resours_play, "field 'moreResoursPlay' and method 'onViewClicked'");
    target.moreResoursPlay = Utils.castView(view, R.id.more_resours_play, "field 'moreResoursPlay'", ImageView.class);
    view7f0902bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // moreCheckShare is bound without a listener. The nearby more_share_show and
    // more_resours_back_share ids get listeners only, further down.
    target.moreCheckShare = Utils.findRequiredViewAsType(source, R.id.more_check_share, "field 'moreCheckShare'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.more_resours_play_position, "field 'moreResoursPlayPosition' and method 'onViewClicked'");
    target.moreResoursPlayPosition = Utils.castView(view, R.id.more_resours_play_position, "field 'moreResoursPlayPosition'", TextView.class);
    view7f0902be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The tracks title is plain text. Only the tracks "more" view below is clickable.
    target.videoInfoTracksTitle = Utils.findRequiredViewAsType(source, R.id.video_info_tracks_title, "field 'videoInfoTracksTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.video_info_tracks_more, "field 'videoInfoTracksMore' and method 'onViewClicked'");
    target.videoInfoTracksMore = Utils.castView(view, R.id.video_info_tracks_more, "field 'videoInfoTracksMore'", TextView.class);
    view7f09050d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.videoInfoTracksRecyler = Utils.findRequiredViewAsType(source, R.id.video_info_tracks_recyler, "field 'videoInfoTracksRecyler'", RecyclerView.class);
    target.videoInfoTracksLayout = Utils.findRequiredViewAsType(source, R.id.video_info_tracks_layout, "field 'videoInfoTracksLayout'", RelativeLayout.class);
    target.VideoLikeAndDown = Utils.findRequiredViewAsType(source, R.id.video_info_likeanddown, "field 'VideoLikeAndDown'", LinearLayout.class);
    // Share, like and download each get a clickable LinearLayout. The like and download icons and
    // texts bound after them are separate fields with no listener.
    view = Utils.findRequiredView(source, R.id.video_info_share_new, "field 'VideoShareNew' and method 'onViewClicked'");
    target.VideoShareNew = Utils.castView(view, R.id.video_info_share_new, "field 'VideoShareNew'", LinearLayout.class);
    view7f090507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_info_like_new, "field 'VideoLikeNew' and method 'onViewClicked'");
    target.VideoLikeNew = Utils.castView(view, R.id.video_info_like_new, "field 'VideoLikeNew'", LinearLayout.class);
    view7f0904ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_info_down_new, "field 'VideoDownNew' and method 'onViewClicked'");
    target.VideoDownNew = Utils.castView(view, R.id.video_info_down_new, "field 'VideoDownNew'", LinearLayout.class);
    view7f0904e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These image and text fields sit inside the clickable layouts above. Any click that reaches
    // them is not routed to onViewClicked by this class.
    target.VideoLikeImg = Utils.findRequiredViewAsType(source, R.id.video_info_like_img, "field 'VideoLikeImg'", ImageView.class);
    target.VideoNewDownImg = Utils.findRequiredViewAsType(source, R.id.video_info_newdown_img, "field 'VideoNewDownImg'", ImageView.class);
    target.videoInfoDownTxt = Utils.findRequiredViewAsType(source, R.id.video_info_down_txt, "field 'videoInfoDownTxt'", TextView.class);
    target.videoInfoMylikeTxt = Utils.findRequiredViewAsType(source, R.id.video_info_mylike_txt, "field 'videoInfoMylikeTxt'", TextView.class);
    // An ImageView used as a clickable control. It goes through the same cast-then-listen steps as
    // the layouts.
    view = Utils.findRequiredView(source, R.id.video_info_star_send_comment, "field 'videoInfoStarSendComment' and method 'onViewClicked'");
    target.videoInfoStarSendComment = Utils.castView(view, R.id.video_info_star_send_comment, "field 'videoInfoStarSendComment'", ImageView.class);
    view7f09050b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A text field and the comment list, bound as plain references.
    target.video_info_video_comment_count = Utils.findRequiredViewAsType(source, R.id.video_info_video_comment_count, "field 'video_info_video_comment_count'", TextView.class);
    target.videoCommentRv = Utils.findRequiredViewAsType(source, R.id.vlc_play_video_comment_rv, "field 'videoCommentRv'", RecyclerView.class);
    // A share view with id video_info_share, separate from video_info_share_new above. Both go to
    // the same handler.
    view = Utils.findRequiredView(source, R.id.video_info_share, "field 'videoInfoShare' and method 'onViewClicked'");
    target.videoInfoShare = Utils.castView(view, R.id.video_info_share, "field 'videoInfoShare'", LinearLayout.class);
    view7f090505 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkshareOrfirstSeeTxt = Utils.findRequiredViewAsType(source, R.id.video_check_shareorvip_look_showtxt, "field 'checkshareOrfirstSeeTxt'", TextView.class);
    // Cast to the app's own AdView class, under the same type rule as the other casts.
    target.videoInfoAd = Utils.findRequiredViewAsType(source, R.id.video_info_ad, "field 'videoInfoAd'", AdView.class);
    target.video_info_sdk_ad_layout = Utils.findRequiredViewAsType(source, R.id.video_info_sdk_ad_layout, "field 'video_info_sdk_ad_layout'", FrameLayout.class);
    // EditText bound with no listener. Input from it is read elsewhere, for example when the send
    // button below is clicked.
    target.videoInfoDanmuEd = Utils.findRequiredViewAsType(source, R.id.video_info_danmu_ed, "field 'videoInfoDanmuEd'", EditText.class);
    target.videoInfoDanmuLayout = Utils.findRequiredViewAsType(source, R.id.video_info_danmu_layout, "field 'videoInfoDanmuLayout'", LinearLayout.class);
    // The switch is an ImageView that acts as a clickable control.
    view = Utils.findRequiredView(source, R.id.video_info_danmu_switch, "field 'videoInfoDanmuSwitch' and method 'onViewClicked'");
    target.videoInfoDanmuSwitch = Utils.castView(view, R.id.video_info_danmu_switch, "field 'videoInfoDanmuSwitch'", ImageView.class);
    view7f0904e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, views are bound only for clicks and get no field on the target. The private
    // field is their sole reference, and the description names only the method.
    view = Utils.findRequiredView(source, R.id.more_resours_back_share, "method 'onViewClicked'");
    view7f0902ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_share_show, "method 'onViewClicked'");
    view7f0902bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The error layout's back control also goes to the shared handler, so onViewClicked runs for
    // error-state clicks too.
    view = Utils.findRequiredView(source, R.id.player_view_error_back, "method 'onViewClicked'");
    view7f09032c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_resours_back, "method 'onViewClicked'");
    view7f0902b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last listener bound. The constructor finishes only after all 23 listeners are attached.
    view = Utils.findRequiredView(source, R.id.video_info_danmu_send_btn, "method 'onViewClicked'");
    view7f0904e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the target's fields first, then detaches and drops each listener reference. Every step
   * assumes the constructor finished.
   */
  @Override
  public void unbind() {
    VideoInfoActivity target = this.target;
    // Reads through a local so the check and the clearing use one value. A second call finds null
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work, so this binding never refers to the activity again, even if a
    // later step throws.
    this.target = null;

    // These are exactly the fields assigned in the constructor. Adding a binding there without a
    // matching line here leaves the target holding that view after unbind.
    target.videoInfoName = null;
    target.videoInfoNameNew = null;
    target.videoInfoNameNewRead = null;
    target.videoInfoSimpleScore = null;
    target.videoInfoSimpleScoreIMDb = null;
    target.videoInfoRatingBar = null;
    target.videoInfoRatingBarIMDb = null;
    target.videoInfoSimple = null;
    target.videoInfoBlurd = null;
    target.videoInfoCheckMoreInof = null;
    target.videoInfoMsg = null;
    target.videoInfoDirectors = null;
    target.videoInfoActors = null;
    target.videoInfoManyResousLayout = null;
    target.videoInfoDownload = null;
    target.videoInfoResoursTabAddRecy = null;
    target.video_info_img_ad = null;
    target.video_info_img_ad_sdk = null;
    target.videoInfoResoursRv = null;
    target.VideoInfoResoursLL = null;
    target.cardLay = null;
    target.VideoInfoCloseNew = null;
    target.VideoInfoResoursRead = null;
    target.VideoInfoResoursTextRead = null;
    target.VideoInfoCloseRead = null;
    target.videoInfoResoursTabNewReasoursRl = null;
    target.videoInfoAboutTab = null;
    target.videoInfoResoursTabAddNew = null;
    target.videoInfoResoursTab = null;
    // Only the reference to the player view is dropped. No method is called on the player here.
    target.mView = null;
    target.bufferInfo = null;
    target.bufferInfoLayout = null;
    target.bufferInfoAd = null;
    // Clearing the stub field does not affect any view already inflated from the stub.
    target.toupingVs = null;
    target.infoLayout = null;
    target.playerViewErrorImage = null;
    target.playerViewErrorLayout = null;
    target.moreResoursImage = null;
    target.moreResoursLayout = null;
    target.moreCheckShareFrame = null;
    target.moreResoursPlay = null;
    target.moreCheckShare = null;
    target.moreResoursPlayPosition = null;
    target.videoInfoTracksTitle = null;
    target.videoInfoTracksMore = null;
    target.videoInfoTracksRecyler = null;
    target.videoInfoTracksLayout = null;
    target.VideoLikeAndDown = null;
    target.VideoShareNew = null;
    target.VideoLikeNew = null;
    target.VideoDownNew = null;
    target.VideoLikeImg = null;
    target.VideoNewDownImg = null;
    target.videoInfoDownTxt = null;
    target.videoInfoMylikeTxt = null;
    target.videoInfoStarSendComment = null;
    target.video_info_video_comment_count = null;
    target.videoCommentRv = null;
    target.videoInfoShare = null;
    target.checkshareOrfirstSeeTxt = null;
    target.videoInfoAd = null;
    target.video_info_sdk_ad_layout = null;
    target.videoInfoDanmuEd = null;
    target.videoInfoDanmuLayout = null;
    target.videoInfoDanmuSwitch = null;

    // Each listener is an anonymous class that captures target. Setting it to null breaks the link
    // from the view back to the activity before the reference is dropped.
    view7f0904e2.setOnClickListener(null);
    view7f0904e2 = null;
    view7f0904eb.setOnClickListener(null);
    view7f0904eb = null;
    view7f0904ec.setOnClickListener(null);
    view7f0904ec = null;
    view7f0904f7.setOnClickListener(null);
    view7f0904f7 = null;
    view7f0904f8.setOnClickListener(null);
    view7f0904f8 = null;
    view7f0904de.setOnClickListener(null);
    view7f0904de = null;
    view7f090502.setOnClickListener(null);
    view7f090502 = null;
    view7f090500.setOnClickListener(null);
    view7f090500 = null;
    // The same detach-then-drop step, repeated for each private view field in the same order the
    // constructor set them.
    view7f0902bc.setOnClickListener(null);
    view7f0902bc = null;
    view7f0902bd.setOnClickListener(null);
    view7f0902bd = null;
    view7f0902be.setOnClickListener(null);
    view7f0902be = null;
    view7f09050d.setOnClickListener(null);
    view7f09050d = null;
    view7f090507.setOnClickListener(null);
    view7f090507 = null;
    view7f0904ef.setOnClickListener(null);
    view7f0904ef = null;
    view7f0904e9.setOnClickListener(null);
    view7f0904e9 = null;
    view7f09050b.setOnClickListener(null);
    view7f09050b = null;
    view7f090505.setOnClickListener(null);
    view7f090505 = null;
    view7f0904e6.setOnClickListener(null);
    view7f0904e6 = null;
    // These are the views that had no target field. Their listeners are reachable only through
    // these private fields, so this is the only place they are removed.
    view7f0902ba.setOnClickListener(null);
    view7f0902ba = null;
    view7f0902bf.setOnClickListener(null);
    view7f0902bf = null;
    view7f09032c.setOnClickListener(null);
    view7f09032c = null;
    view7f0902b9.setOnClickListener(null);
    view7f0902b9 = null;
    // Last listener removed. After this, all 23 private view fields and target are null.
    view7f0904e5.setOnClickListener(null);
    view7f0904e5 = null;
  }
}
