/*
 * Wires a NetResourceFragment's fields to the views of its inflated layout and sends clicks on
 * seven of those views to the fragment's single onViewClicked(View) handler. The constructor looks
 * up each view by id in source, casts it to the field's declared type and stores it on the
 * fragment. For each clickable view it also keeps its own reference, so that unbind can later
 * detach that view's listener. unbind is the required counterpart and may run once. After it runs,
 * the fragment's view fields are null and none of the bound views holds a listener that points
 * back at the fragment.
 */
package com.dradenix.media.ui.net_resource;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradenix.media.R;
import com.dradenix.media.utils.views.CustomDrawerLayout;
import com.dradenix.media.utils.views.tablayout.TabLayout;

public class NetResourceFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private NetResourceFragment target;

  /**
   * Holds the show-tab view apart from the fragment's field because unbind clears that field
   * before it removes this view's listener; the six View fields below serve the same role for the
   * other clickable views.
   */
  private View netResourceShowTabView;

  private View netResourceSearchView;

  private View netResourceTabMovieView;

  private View netResourceTabTvView;

  private View netResourceTabMovieAndTvView;

  private View netResourceRlView;

  private View netResourceSortView;

  public NetResourceFragment_ViewBinding(final NetResourceFragment target, View source) {
    this.target = target;

    // Each required lookup throws an IllegalStateException naming the quoted field if the id is
    // absent from source or the view has the wrong type, so a layout that lacks any of these views
    // fails at bind time rather than later with a null field.
    target.netResourceTitle = Utils.findRequiredViewAsType(source, R.id.net_resoure_title, "field 'netResourceTitle'", LinearLayout.class);
    target.netResourceViewPage = Utils.findRequiredViewAsType(source, R.id.net_resource_viewPage, "field 'netResourceViewPage'", ViewPager.class);
    target.netResourceTabLayout = Utils.findRequiredViewAsType(source, R.id.net_resource_tabLayout, "field 'netResourceTabLayout'", TabLayout.class);
    // Clickable views are first fetched as plain View, so the same instance can be cast into the
    // fragment's field and also kept in netResourceShowTabView for unbinding.
    View view = Utils.findRequiredView(source, R.id.net_resource_show_tab, "field 'netResourceShowTab' and method 'onViewClicked'");
    target.netResourceShowTab = Utils.castView(view, R.id.net_resource_show_tab, "field 'netResourceShowTab'", ImageView.class);
    netResourceShowTabView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier debounced click has
    // not yet been re-enabled on the main thread, so a rapid double tap reaches onViewClicked
    // once; the clicked view is passed on so the handler can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.netResourceTabName = Utils.findRequiredViewAsType(source, R.id.net_resource_tab_name, "field 'netResourceTabName'", TextView.class);
    // The local view variable is reused for each clickable view; every one gets its own listener
    // instance, but all of them forward to the same onViewClicked method.
    view = Utils.findRequiredView(source, R.id.net_resource_search, "field 'netResourceSearch' and method 'onViewClicked'");
    target.netResourceSearch = Utils.castView(view, R.id.net_resource_search, "field 'netResourceSearch'", ImageView.class);
    netResourceSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.net_resource_tab_movie, "field 'netResourceTabMovie' and method 'onViewClicked'");
    target.netResourceTabMovie = Utils.castView(view, R.id.net_resource_tab_movie, "field 'netResourceTabMovie'", TextView.class);
    netResourceTabMovieView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.net_resource_tab_tv, "field 'netResourceTabTv' and method 'onViewClicked'");
    target.netResourceTabTv = Utils.castView(view, R.id.net_resource_tab_tv, "field 'netResourceTabTv'", TextView.class);
    netResourceTabTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.net_resource_tab_movieandtv, "field 'netResourceTabMovieAndTv' and method 'onViewClicked'");
    target.netResourceTabMovieAndTv = Utils.castView(view, R.id.net_resource_tab_movieandtv, "field 'netResourceTabMovieAndTv'", TextView.class);
    netResourceTabMovieAndTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.net_resource_tab_layout = Utils.findRequiredViewAsType(source, R.id.net_resource_tab_layout, "field 'net_resource_tab_layout'", LinearLayout.class);
    target.netResourceDrawerLayout = Utils.findRequiredViewAsType(source, R.id.net_resource_drawerLayout, "field 'netResourceDrawerLayout'", CustomDrawerLayout.class);
    // The quoted description names the field exactly as the fragment declares it; these strings
    // only appear in the exception message when a lookup or cast fails.
    view = Utils.findRequiredView(source, R.id.net_resource_rl, "field 'NetRousourceRl' and method 'onViewClicked'");
    target.NetRousourceRl = Utils.castView(view, R.id.net_resource_rl, "field 'NetRousourceRl'", RelativeLayout.class);
    netResourceRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.netResourceRecommend = Utils.findRequiredViewAsType(source, R.id.net_resource_recommend, "field 'netResourceRecommend'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.net_resource_sort, "field 'netResourceSort' and method 'onViewClicked'");
    target.netResourceSort = Utils.castView(view, R.id.net_resource_sort, "field 'netResourceSort'", LinearLayout.class);
    netResourceSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.netResourceSortTv = Utils.findRequiredViewAsType(source, R.id.net_resource_sort_tv, "field 'netResourceSortTv'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying target into a local lets the method null this.target straight away and still clear
    // the fragment's fields through the copy.
    NetResourceFragment target = this.target;
    // A repeated unbind finds target already null and throws instead of doing nothing.
    if (null == target) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling these fields releases the fragment's references into the view hierarchy, so the
    // views can be collected even while the fragment object itself stays alive.
    target.netResourceTitle = null;
    target.netResourceViewPage = null;
    target.netResourceTabLayout = null;
    target.netResourceShowTab = null;
    target.netResourceTabName = null;
    target.netResourceSearch = null;
    target.netResourceTabMovie = null;
    target.netResourceTabTv = null;
    target.netResourceTabMovieAndTv = null;
    target.net_resource_tab_layout = null;
    target.netResourceDrawerLayout = null;
    target.NetRousourceRl = null;
    target.netResourceRecommend = null;
    target.netResourceSort = null;
    target.netResourceSortTv = null;

    // Each anonymous listener captures target, so removing it stops the view from keeping the
    // fragment reachable; each View field is then nulled in turn.
    netResourceShowTabView.setOnClickListener(null);
    netResourceShowTabView = null;
    netResourceSearchView.setOnClickListener(null);
    netResourceSearchView = null;
    netResourceTabMovieView.setOnClickListener(null);
    netResourceTabMovieView = null;
    netResourceTabTvView.setOnClickListener(null);
    netResourceTabTvView = null;
    netResourceTabMovieAndTvView.setOnClickListener(null);
    netResourceTabMovieAndTvView = null;
    netResourceRlView.setOnClickListener(null);
    netResourceRlView = null;
    netResourceSortView.setOnClickListener(null);
    netResourceSortView = null;
  }
}
