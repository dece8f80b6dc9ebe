/*
 * Builds the recommendation screen as a vertical stack of horizontal video rows under a banner. A
 * row can come from the user's chosen tags, the user's saved videos or a server-picked list. Tag
 * rows load one at a time: tagIndex walks tagIds, and each reply (getTagFilmsList or
 * getServiceHandTagShowBanner) asks the presenter for the next tag until tagIndex reaches
 * tagIds.size(). While userHandRefresh is true, replies build fresh rows instead of appending
 * pages. Cached ad JSON in SharedPreferences adds one random ad item to some rows, and ad items
 * are routed apart from videos on click and on "more".
 */
package com.dradenix.media.ui.net_resource.item_fragment.recommend_fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.stx.xhb.androidx.XBanner;
import com.dradenix.media.R;
import com.dradenix.media.application.GlideApp;
import com.dradenix.media.application.XGApplication;
import com.dradenix.media.base.ui.BaseFragment;
import com.dradenix.media.constant.XGConstant;
import com.dradenix.media.net.bean.GetRecommendTagRequest;
import com.dradenix.media.net.bean.GetUserSaveVideosRequest;
import com.dradenix.media.net.bean.GetUserSaveVideosResponse;
import com.dradenix.media.net.bean.LocalVideoInfo;
import com.dradenix.media.net.bean.NetResoutVideoInfo;
import com.dradenix.media.net.bean.NewAdResponse;
import com.dradenix.media.net.bean.NewAdResponseXbanner;
import com.dradenix.media.net.bean.SearchVideoInfoBean;
import com.dradenix.media.net.bean.UserSelctTabResponse;
import com.dradenix.media.ui.net_resource.item_fragment.recommend_fragment.recommend_more.RecommendMoreActivity;
import com.dradenix.media.ui.net_resource.item_fragment.recommend_fragment.scrolllisten.EndlessRecyclerOnScrollListener;
import com.dradenix.media.ui.video_info.VideoInfoActivity;
import com.dradenix.media.ui.video_info.web.WebVideoInfoActivity;
import com.dradenix.media.utils.tools.ClickTooQucik;
import com.dradenix.media.utils.tools.FileUtil;
import com.dradenix.media.utils.tools.GsonUtil;
import com.dradenix.media.utils.tools.ImageUrlUtil;
import com.dradenix.media.utils.tools.SharedPreferencesUtil;
import com.dradenix.media.utils.tools.ToastUtil;
import com.dradenix.media.utils.tools.XGUtil;
import com.dradenix.media.utils.tools.download.DownloadHelper;
import com.dradenix.media.utils.tools.manager.LoginInfoManager;
import com.dradenix.media.utils.views.RoundRelativeLayout;
import com.dradenix.media.utils.views.recyler_view_item.LinearLaySpacingItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Acts as the contract view for the presenter, the item click target for every row adapter, the
 * click handler for each tag row's "more" button and the swipe refresh handler.
 */
public class RecommendFragment extends BaseFragment implements RecommendContract.View,
        RecommendAdapter.AdapterListen, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.loading_lay)
    LinearLayout loadingLay;
    @BindView(R.id.recommend_fragment_empty_tip)
    TextView recommendFragmentEmptyTip;
    /**
     * Set only in setPresenter; onMyCreateView does not store the presenter it constructs.
     */
    private RecommendPresenter mPresenter;
    @BindView(R.id.net_resource_item_ad_banner)
    XBanner netResourceItemAdBanner;
    @BindView(R.id.recommend_fragment_layout)
    LinearLayout recommendFragmentLayout;
    @BindView(R.id.recommend_fragment_refresh)
    SwipeRefreshLayout recommendFragmentRefresh;

    @BindView(R.id.recommend_fragment_ns)
    NestedScrollView recommendFragmentNs;
    // 记录用户标签数据
    private SparseArray<GetRecommendTagRequest> tagRequests;
    /**
     * Row adapters keyed by tag id; a non-null entry outside a refresh means later replies for
     * that tag are appended pages. It stays null unless getUserSelectTag has run.
     */
    private SparseArray<RecommendAdapter> tagListAdapter;
    /**
     * Tag ids in the order received, used by tagIndex to request rows one after another.
     */
    private List<Integer> tagIds;
    /**
     * Non-null only when the fragment arguments carry a tab list; this selects tag-only mode for
     * refresh and for the banner layout.
     */
    private List<UserSelctTabResponse> selctTabResponses = null;
    // 记录刷新数据
    private RecommendAdapter userSaveVideosAdapter;
    /**
     * Built once in initView and reset to page 1 on refresh; also stored as the saved row's list
     * tag so load-more passes the same object back.
     */
    private GetUserSaveVideosRequest userSaveVideosRequest;
    /**
     * True from onRefresh until the last tag reply arrives; makes getTagFilmsList build new rows
     * even when an adapter already exists.
     */
    private boolean userHandRefresh = false;
    /**
     * Index of the next tag id to request; each request post-increments it.
     */
    private int tagIndex = 0;
    /**
     * Optional host callback for the page's vertical scroll offset.
     */
    private ScrollListen scrollListen;

    /**
     * mPresenter is only non-null here if the RecommendPresenter constructor calls setPresenter on
     * this view before start() runs.
     */
    @Override
    protected void onMyCreateView(View root, Bundle savedInstanceState) {
        new RecommendPresenter(this, this);
        mPresenter.start();
    }

    /**
     * Does nothing until a presenter is set. tagListAdapter is only filled in tag mode, so outside
     * it the first branch always applies and shows the spinner before reloading. Otherwise a
     * reload happens only when the saved list changed or the caller asks for tag updates.
     */
    public void refreshUserData(boolean upUserTags) {
        if (mPresenter != null) {
            if (tagListAdapter == null || tagListAdapter.size() == 0) {
                recommendFragmentRefresh.setRefreshing(true);
                onRefresh();
            } else if (XGConstant.hasChangeUserSave) {
                onRefresh();
            } else if (upUserTags) {
                onRefresh();
            }
        }
    }

    /**
     * Fills the banner, then continues the tag chain exactly as getTagFilmsList does, so a banner
     * reply also counts as a step in loading tag rows.
     */
    @Override
    public void getServiceHandTagShowBanner(List<NewAdResponseXbanner> newXbannerLt) {
        // With an empty list the banner is hidden and no adapter or click handler is set.
        if (newXbannerLt.size() > 0) {
            netResourceItemAdBanner.setBannerData(R.layout.item_recomment_xbanner, newXbannerLt);
            netResourceItemAdBanner.loadImage(new XBanner.XBannerAdapter() {
                @Override
                public void loadBanner(XBanner banner, Object model, View view, int position) {
                    // In tag mode each page is a rounded card with name, push time and score;
                    // otherwise only the name shows, in larger text.
                    if (selctTabResponses != null) {
                        RoundRelativeLayout lay = ((RoundRelativeLayout) view);
                        lay.setCorner(30);
                        TextView name = view.findViewById(R.id.item_recommend_xbanner_name);
                        NewAdResponseXbanner data = (NewAdResponseXbanner) model;
                        name.setText(data.getName());
                        TextView time = view.findViewById(R.id.item_recommend_xbanner_time);
                        time.setText(data.getPushTime());
                        TextView score = view.findViewById(R.id.item_recommend_xbanner_score);
                        score.setText(data.getScore());
                    } else {
                        TextView name = view.findViewById(R.id.item_recommend_xbanner_name);
                        NewAdResponseXbanner data = (NewAdResponseXbanner) model;
                        name.setText(data.getName());
                        name.setTextSize(26);
                    }
                    // The image path is passed through ImageUrlUtil before Glide loads it.
                    ImageView urlImgView = view.findViewById(R.id.item_recommend_xbanner_image);
                    GlideApp.with(urlImgView)
                            .load(ImageUrlUtil.getHeadImageUrl(((NewAdResponseXbanner) model).getPath()))
                            .into(urlImgView);
                }
            });
            netResourceItemAdBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
                @Override
                public void onItemClick(XBanner banner, Object model, View view, int position) {
                    // Clicks within 1500 ms of the previous one are dropped so the detail screen
                    // is not opened twice.
                    if (ClickTooQucik.isFastClick(1500)) {
                        return;
                    }
                    // Only the movie id is sent on; the detail screen gets a SearchVideoInfoBean
                    // with just that id.
                    NewAdResponseXbanner data = (NewAdResponseXbanner) model;
                    Bundle bundle = new Bundle();
                    SearchVideoInfoBean videoInfo = new SearchVideoInfoBean();
                    videoInfo.setId(data.getMoveId());
                    bundle.putSerializable(XGConstant.KEY_DATA, videoInfo);
                    // SysytemType 3 opens the web detail screen; any other value opens the native
                    // one.
                    if (XGConstant.SysytemType == 3) {
                        redirectActivity(WebVideoInfoActivity.class, bundle);
                    } else {
                        redirectActivity(VideoInfoActivity.class, bundle);
                    }
                }
            });
            netResourceItemAdBanner.setVisibility(View.VISIBLE);
        } else {
            netResourceItemAdBanner.setVisibility(View.GONE);
        }
        // If tagIds is already used up the refresh ends; otherwise the next tag's request is sent.
        if (tagIndex == tagIds.size()) {
            userHandRefresh = false;
        } else if (tagIndex < tagIds.size()) {
            mPresenter.getTagFilmsList(tagRequests.get(tagIds.get(tagIndex++)));
        }
    }


    //直接跳转播放列表
    @Override
    public void videoItemClickListen(NetResoutVideoInfo itemData) {
        // Ad items never open a detail screen. An ad without a path does nothing; with one, the
        // click is reported, then a path with ".apk" in any letter case is downloaded and any
        // other path is opened with ACTION_VIEW.
        if (itemData.isAd()) {
            if (!TextUtils.isEmpty(itemData.getPath())) {
                mPresenter.adClickToSercice(itemData.getId(), itemData.getTitle());
                String url = itemData.getPath();
                if (!url.toLowerCase().contains(".apk")) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } else {
                    ToastUtil.showToastShort(XGApplication.getStringByResId(R.string.download_ad_file));
                    // The file name is everything after the last slash, e.g. a path ending
                    // "/files/game.APK" saves as "game.APK" under FileUtil.AdCache.
                    String apkName = url.substring(url.lastIndexOf("/") + 1);
                    File apkFile = new File(FileUtil.AdCache, apkName);
                    DownloadHelper.getInstance().addTask(url, apkFile, "Download_Action")
                            .submit(getContext());
                }
                return;
            }
            return;

        }
        // Items marked done play straight away from the built LocalVideoInfo; the numeric id is
        // turned into a string for vod_id.
        if (itemData.isDone()) {
            //离线数据，直接跳转播放列表
            LocalVideoInfo localVideoInfo = new LocalVideoInfo();
            localVideoInfo.setUrl(itemData.getUrl());
            localVideoInfo.setTitle(itemData.getTitle());
            localVideoInfo.setVod_id(itemData.getId() + "");
            localVideoInfo.setDone(itemData.isDone());
            localVideoInfo.setTid(itemData.getTid());
            // The cast requires the fragment's context to be an Activity.
            XGUtil.playXG(localVideoInfo, (Activity) context);
        } else {
            Bundle bundle = new Bundle();
            SearchVideoInfoBean videoInfo = new SearchVideoInfoBean();
            videoInfo.setId(itemData.getId());
            bundle.putSerializable(XGConstant.KEY_DATA, videoInfo);
            if (XGConstant.SysytemType == 3) {
                redirectActivity(WebVideoInfoActivity.class, bundle);
            } else {
                redirectActivity(VideoInfoActivity.class, bundle);
            }
        }
    }

    /**
     * Restarts banner autoplay and reloads when the saved list was flagged as changed while away.
     */
    @Override
    public void onResume() {
        super.onResume();
        netResourceItemAdBanner.startAutoPlay();
        if (XGConstant.hasChangeUserSave) {
            onRefresh();
        }
    }

    /**
     * Stops the banner timer while the fragment is not shown.
     */
    @Override
    public void onStop() {
        super.onStop();
        netResourceItemAdBanner.stopAutoPlay();
    }

    /**
     * Inflates one tag row and appends it below the existing rows. The first row to arrive stops
     * the refresh spinner, and the row's list is tagged with its request so load-more can resend
     * it.
     */
    private void addNewTagView(GetRecommendTagRequest request, RecommendAdapter adapter) {
        if (recommendFragmentRefresh.isRefreshing()) {
            recommendFragmentRefresh.setRefreshing(false);
        }
        View layout = LayoutInflater.from(context)
                .inflate(R.layout.item_fragment_recommend, recommendFragmentLayout, false);
        TextView title = layout.findViewById(R.id.item_recommend_fragment_title);
        TextView more = layout.findViewById(R.id.item_recommend_fragment_more);
        RecyclerView rv = layout.findViewById(R.id.item_recommend_fragment_rv);
        rv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        rv.addItemDecoration(new LinearLaySpacingItemDecoration(context,
                RecyclerView.HORIZONTAL, 16, R.color.transparent2));
        title.setText(request.getName());
        // onClick reads this tag as the title for the "more" screen.
        more.setTag(request.getName());
        more.setOnClickListener(this);
        // An ad goes in only when the row has more than two items and recommendHasAd is set, and
        // before the adapter is attached.
        if (adapter.getDatas().size() > 2 && XGConstant.recommendHasAd) {
            showAd(request, adapter);
        }
        rv.setAdapter(adapter);
        rv.setTag(request);
        // Load-more is skipped while a page is loading or no more data is left. The reply lands in
        // getTagFilmsList, which appends it and clears the loading flag when no refresh is
        // running.
        rv.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                RecommendAdapter adapter = (RecommendAdapter) rv.getAdapter();
                if (adapter == null || adapter.isNoMoreData() || adapter.isRefreshing()) {
                    return;
                }
                adapter.setRefreshing(true);
                mPresenter.getTagFilmsList((GetRecommendTagRequest) rv.getTag());
            }
        });
        recommendFragmentLayout.addView(layout);
    }

    /**
     * Picks one ad from the cached list at random and inserts it at a random position of the row.
     * Nothing happens if the cache is empty or parses to an empty list.
     */
    private void showAd(GetRecommendTagRequest request, RecommendAdapter adapter) {
        // 先走本地保存的广告
        String adCacheJson = SharedPreferencesUtil.getInstance()
                .getString("KEY_Recommend_Ad_List", "");
        if (!TextUtils.isEmpty(adCacheJson)) {
            java.lang.reflect.Type type = new TypeToken<List<NewAdResponse.Info>>() {
            }.getType();
            List<NewAdResponse.Info> infoLt =
                    (List<NewAdResponse.Info>) GsonUtil.toClass(adCacheJson, type);
            if (infoLt != null && infoLt.size() > 0) {
                int adSize = infoLt.size();
                // 随机显示其中的1个广告
                int nextIndex = 0;
                if (adSize > 1) {
                    nextIndex = new Random().nextInt(adSize);
                }
                NetResoutVideoInfo infoOne = new NetResoutVideoInfo();
                NewAdResponse.Info newInfo = infoLt.get(nextIndex);
                NetResoutVideoInfo.Images images = new NetResoutVideoInfo.Images();
                images.setPoster(newInfo.getPath());
                infoOne.setImages(images);
                infoOne.setTitle(newInfo.getName());
                infoOne.setId(newInfo.getAd_id());
                infoOne.setPath(newInfo.getHome());
                // The ad gets an empty score and the ad flag, so clicks take the ad branch and
                // onClick leaves it out of the "more" list.
                infoOne.setScore("");
                infoOne.setAd(true);
                // 随机位置添加广告
                Random random = new Random();
                int itemSize = adapter.getItemCount();
                // The bound is the item count capped at 10 and the result is raised to at least 2.
                // With 5 items the position is 2, 3 or 4; with 20 it is 2 to 9.
                int nextInt = random.nextInt(itemSize > 9 ? 10 : itemSize);
                if (nextInt < 2) {
                    nextInt = 2;
                }
                adapter.add(nextInt, infoOne);
            }
        }
    }

    /**
     * The host receives each vertical scroll offset of the page.
     */
    public void setScrollListen(ScrollListen scrollListen) {
        this.scrollListen = scrollListen;
    }

    /**
     * Sets up refresh and scroll forwarding, then builds both row requests at page 1 with their
     * titles. The saved-videos request takes the identifier code read at this moment.
     */
    @Override
    public void initView() {
        recommendFragmentRefresh.setColorSchemeResources(R.color.colorPrimaryDark);
        recommendFragmentRefresh.setOnRefreshListener(this);
        recommendFragmentNs.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollListen != null)
                    scrollListen.onScrollY(scrollY);
            }
        });
        userSaveVideosRequest = new GetUserSaveVideosRequest();
        userSaveVideosRequest.setCode(SharedPreferencesUtil.getInstance().getIdentifierCode());
        userSaveVideosRequest.setPage(1);
        userSaveVideosRequest.setTagName(getStringByRes(R.string.user_recomment_user_save_title));
        serviceHandTagVideosRequest = new GetUserSaveVideosRequest();
        serviceHandTagVideosRequest.setPage(1);
        serviceHandTagVideosRequest.setTagName(getStringByRes(R.string.service_hand_tag_title));
        if (getArguments() != null) {
            selctTabResponses = (List<UserSelctTabResponse>) getArguments().getSerializable(XGConstant.KEY_DATA);
        }
        // Tag mode makes the banner 600 px tall with 25 px side margins, then loads the tag rows.
        if (selctTabResponses != null) {
            RelativeLayout.LayoutParams lp =
                    (RelativeLayout.LayoutParams) netResourceItemAdBanner.getLayoutParams();
            lp.height = 600;
            lp.setMargins(25, 0, 25, 0);
            getUserSelectTag(selctTabResponses);
        } else {
            // Without an identifier code it waits 2000 ms before checking login; logged-in users
            // get the saved row, others the server row.
            if (TextUtils.isEmpty(SharedPreferencesUtil.getInstance().getIdentifierCode())) {
                recommendFragmentRefresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (LoginInfoManager.getInstance().isLogin()) {
                            mPresenter.getUserSave(userSaveVideosRequest);
                        } else {
                            mPresenter.getServiceHandTag();
                        }
                    }
                }, 2000);
            } else if (LoginInfoManager.getInstance().isLogin()) {
                mPresenter.getUserSave(userSaveVideosRequest);
            } else {
                mPresenter.getServiceHandTag();
            }
        }
    }


    // 刷新
    @Override
    public void onRefresh() {
        // Resets paging and the tag chain and removes every row. Clearing userSaveVideosAdapter
        // makes the next getUserSave reply rebuild the saved row instead of appending.
        userHandRefresh = true;
        tagIndex = 0;
        userSaveVideosAdapter = null;
        userSaveVideosRequest.setPage(1);
        serviceHandTagVideosRequest.setPage(1);
        if (recommendFragmentLayout.getChildCount() > 0) {
            recommendFragmentLayout.removeAllViews();
        }
        // Logged-in users load tags or the saved row, and getUserSave clears hasChangeUserSave
        // later; guests load tags or the server row and the flag is cleared here.
        if (LoginInfoManager.getInstance().isLogin()) {
            //判断是否是首页自定义数据
            if (selctTabResponses != null) {
                getUserSelectTag(selctTabResponses);
            } else {
                mPresenter.getUserSave(userSaveVideosRequest);
            }
        } else {
            userSaveVideosAdapter = null;
            //判断是否是首页自定义数据
            if (selctTabResponses != null) {
                getUserSelectTag(selctTabResponses);
            } else {
                mPresenter.getServiceHandTag();
            }
            XGConstant.hasChangeUserSave = false;
        }
    }

    @Override
    public void onClick(View v) {
        // The "more" view's grandparent is the row layout, so the row's list is found from there;
        // only non-ad items are passed to RecommendMoreActivity.
        RecyclerView rv = ((View) v.getParent().getParent()).findViewById(R.id.item_recommend_fragment_rv);
        ArrayList<NetResoutVideoInfo> videos = new ArrayList<>();
        for (NetResoutVideoInfo info : ((RecommendAdapter) rv.getAdapter()).getDatas()) {
            if (!info.isAd()) {
                videos.add(info);
            }
        }
        Bundle bundle = new Bundle();
        bundle.putString(XGConstant.Key_Title_Name, (String) v.getTag());
        bundle.putSerializable(XGConstant.KEY_LIST_DATA, videos);
        redirectActivity(RecommendMoreActivity.class, bundle);
    }


    @Override
    public void setPresenter(RecommendContract.Presenter presenter) {
        // The cast needs the presenter to be a RecommendPresenter.
        mPresenter = (RecommendPresenter) presenter;
    }

    @Override
    public boolean isActive() {
        // Reports the visibility flag kept by the base fragment.
        return isVisible;
    }

    // 用户选择的标签
    @Override
    public void getUserSelectTag(List<UserSelctTabResponse> data) {
        if (data.size() > 0) {
            recommendFragmentEmptyTip.setVisibility(View.GONE);
        } else {
            recommendFragmentEmptyTip.setVisibility(View.VISIBLE);
        }
        loadingLay.setVisibility(View.GONE);
        tagIndex = 0;
        tagRequests = new SparseArray<>();
        tagListAdapter = new SparseArray<>();
        tagIds = new ArrayList<>();
        for (UserSelctTabResponse s : data) {
            tagIds.add(s.getId());
            tagRequests.put(s.getId(), new GetRecommendTagRequest(s.getId(), s.getName()));
        }
        // An empty list leaves the empty tip showing and sends no request.
        if (tagRequests.size() > 0) {
            if (tagIndex < tagIds.size()) {
                mPresenter.getTagFilmsList(tagRequests.get(tagIds.get(tagIndex++)));
            }
        }
    }

    // 标签数据
    @Override
    public void getTagFilmsList(List<NetResoutVideoInfo> data, GetRecommendTagRequest request) {
        int tagId = request.getTag();
        if (tagListAdapter == null) {
            return;
        }
        // For an existing row outside a refresh this is a load-more page. With tags [3, 7], the
        // reply for 3 builds a row and requests 7 (tagIndex 2); the reply for 7 builds a row,
        // finds 2 == 2 and ends the refresh.
        if (tagListAdapter.get(tagId) != null && !userHandRefresh) {
            tagListAdapter.get(tagId).addDatas(data);
            tagListAdapter.get(tagId).setRefreshing(false);
        } else {
            // A null reply builds no row but still moves the chain on, so one failed tag does not
            // stop later ones.
            if (data != null) {
                RecommendAdapter adapter = new RecommendAdapter(data, this);
                tagListAdapter.put(tagId, adapter);
                addNewTagView(request, adapter);
            }
            if (tagIndex == tagIds.size()) {
                userHandRefresh = false;
            } else if (tagIndex < tagIds.size()) {
                mPresenter.getTagFilmsList(tagRequests.get(tagIds.get(tagIndex++)));
            }
        }
    }

    // 用户保存记录
    @Override
    public void getUserSave(List<GetUserSaveVideosResponse> data) {
        if (userSaveVideosAdapter == null && recommendFragmentLayout.getChildCount() > 0) {
            recommendFragmentLayout.removeAllViews();
        }
        if (data != null && data.size() > 0) {
            List<NetResoutVideoInfo> viewData = new ArrayList<>();
            for (GetUserSaveVideosResponse s : data) {
                NetResoutVideoInfo res = new NetResoutVideoInfo();
                res.setId(s.getId());
                res.setTitle(s.getTitle());
                res.setFinished(s.getFinished());
                res.setIs_look(s.getIs_look());
                res.setScore(s.getScore());
                res.setUrl(s.getUrl());
                res.setStandbytime(s.getStandbytime());
                res.setShared(s.getShared());
                NetResoutVideoInfo.Images images = new NetResoutVideoInfo.Images();
                images.setPoster(s.getPath());
                res.setImages(images);
                viewData.add(res);
            }
            // The first page builds the saved row with load-more and then asks for the server row,
            // so that row appears beneath it. Fewer than 15 items means a single page, so no
            // bottom view is shown.
            if (userSaveVideosAdapter == null) {
                userSaveVideosAdapter = new RecommendAdapter(viewData, this);
                if (data.size() < 15) {
                    userSaveVideosAdapter.setNoBottomView(true);
                }
                View layout = LayoutInflater.from(context)
                        .inflate(R.layout.item_fragment_recommend, recommendFragmentLayout, false);
                TextView title = layout.findViewById(R.id.item_recommend_fragment_title);
                RecyclerView rv = layout.findViewById(R.id.item_recommend_fragment_rv);
                rv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                rv.addItemDecoration(new LinearLaySpacingItemDecoration(context,
                        RecyclerView.HORIZONTAL, 16, R.color.transparent));
                title.setText(userSaveVideosRequest.getTagName());
                rv.setAdapter(userSaveVideosAdapter);
                rv.setTag(userSaveVideosRequest);
                rv.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
                    @Override
                    public void onLoadMore() {
                        RecommendAdapter adapter = (RecommendAdapter) rv.getAdapter();
                        if (adapter == null || adapter.isNoMoreData() || adapter.isRefreshing()) {
                            return;
                        }
                        adapter.setRefreshing(true);
                        mPresenter.getUserSave((GetUserSaveVideosRequest) rv.getTag());
                    }
                });
                recommendFragmentLayout.addView(layout);
                mPresenter.getServiceHandTag();
            } else if (XGConstant.hasChangeUserSave) {
                userSaveVideosAdapter.setDatas(viewData);
            } else {
                userSaveVideosAdapter.addDatas(viewData);
            }
        } else {
            if (tagRequests == null) {
                mPresenter.getServiceHandTag();
            } else {
                if (userHandRefresh) {
                    mPresenter.getServiceHandTag();
                }
                recommendFragmentRefresh.setRefreshing(false);
            }
        }
        // Cleared on every reply, including empty ones.
        XGConstant.hasChangeUserSave = false;
    }

    /**
     * Rebuilt on each getServiceHandTag reply; its row has no load-more listener.
     */
    private RecommendAdapter serviceHandTagVideosAdapter;
    private GetUserSaveVideosRequest serviceHandTagVideosRequest;

    // 服务端推荐标签数据
    @Override
    public void getServiceHandTag(List<NetResoutVideoInfo> data) {
        // 先走本地保存的广告
        String adCacheJson = SharedPreferencesUtil.getInstance()
                .getString("KEY_Recommend_Ad_List", "");
        if (!TextUtils.isEmpty(adCacheJson)) {
            java.lang.reflect.Type type = new TypeToken<List<NewAdResponse.Info>>() {
            }.getType();
            List<NewAdResponse.Info> infoLt =
                    (List<NewAdResponse.Info>) GsonUtil.toClass(adCacheJson, type);
            if (infoLt != null && infoLt.size() > 0) {
                int adSize = infoLt.size();
                // 随机显示其中的1个广告
                int nextIndex = 0;
                if (adSize > 1) {
                    nextIndex = new Random().nextInt(adSize);
                }
                NetResoutVideoInfo infoOne = new NetResoutVideoInfo();
                NewAdResponse.Info newInfo = infoLt.get(nextIndex);
                NetResoutVideoInfo.Images images = new NetResoutVideoInfo.Images();
                images.setPoster(newInfo.getPath());
                infoOne.setImages(images);
                infoOne.setTitle(newInfo.getName());
                infoOne.setId(newInfo.getAd_id());
                infoOne.setPath(newInfo.getHome());
                infoOne.setScore("");
                infoOne.setAd(true);
                data.add(0, infoOne);
            }
        }
        serviceHandTagVideosAdapter = new RecommendAdapter(data, this);
        // Under 15 items the row hides its bottom view, as the saved row does.
        if (data.size() < 15) {
            serviceHandTagVideosAdapter.setNoBottomView(true);
        }
        View layout = LayoutInflater.from(context)
                .inflate(R.layout.item_fragment_recommend, recommendFragmentLayout, false);
        TextView title = layout.findViewById(R.id.item_recommend_fragment_title);
        RecyclerView rv = layout.findViewById(R.id.item_recommend_fragment_rv);
        rv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        rv.addItemDecoration(new LinearLaySpacingItemDecoration(context,
                RecyclerView.HORIZONTAL, 16, R.color.transparent));
        title.setText(serviceHandTagVideosRequest.getTagName());
        rv.setAdapter(serviceHandTagVideosAdapter);
        rv.setTag(serviceHandTagVideosRequest);
        recommendFragmentLayout.addView(layout);
        recommendFragmentRefresh.setRefreshing(false);
    }

    /**
     * Layout inflated by the base fragment.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommend;
    }


    /**
     * Implemented by the host to follow the page's vertical scroll, for example to react to
     * scrollY.
     */
    public interface ScrollListen {
        void onScrollY(int oY);
    }
}
