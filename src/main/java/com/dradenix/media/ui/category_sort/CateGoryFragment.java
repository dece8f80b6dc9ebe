/*
 * Shows a filterable three-column grid of video items, with five filter rows (category, area,
 * year, type, sort) above it and paged loading below. Each filter tap updates the matching id and
 * label fields, rebuilds the summary text, sets refreshOrder and reruns initView, whose lazyLoad
 * call resets the presenter to page 1 and requests the list again. Results come back through
 * getListData, which builds the adapter on the first response and afterwards replaces or appends
 * items; a first page may also get one cached ad entry inserted. Scrolling past the filter panel
 * reveals a compact bar showing the summary, and tapping that bar scrolls back up.
 */
package com.dradenix.media.ui.category_sort;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.wind.me.xskinloader.SkinManager;
import com.dradenix.media.R;
import com.dradenix.media.application.XGApplication;
import com.dradenix.media.base.ui.BaseFragment;
import com.dradenix.media.base.ui.BaseRVListAdapter;
import com.dradenix.media.constant.XGConstant;
import com.dradenix.media.net.bean.CateGoryItemBean;
import com.dradenix.media.net.bean.NewAdResponse;
import com.dradenix.media.net.bean.SearchVideoInfoBean;
import com.dradenix.media.ui.search.SearchActivty;
import com.dradenix.media.ui.video_info.VideoInfoActivity;
import com.dradenix.media.ui.video_info.web.WebVideoInfoActivity;
import com.dradenix.media.utils.tools.FileUtil;
import com.dradenix.media.utils.tools.GsonUtil;
import com.dradenix.media.utils.tools.LogUtil;
import com.dradenix.media.utils.tools.SharedPreferencesUtil;
import com.dradenix.media.utils.tools.ToastUtil;
import com.dradenix.media.utils.tools.download.DownloadHelper;
import com.dradenix.media.utils.views.CategoryView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class CateGoryFragment extends BaseFragment implements CateGoryContract.View, CateGoryItemAdapter.AdapterListen {
    private CateGoryPresenter mPresenter;
    @BindView(R.id.category_recy)
    RecyclerView netResourceItemRv;
    @BindView(R.id.smartRefreshLayout_cateGory)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.loading_lay)
    LinearLayout loadingLay;
    @BindView(R.id.category_all)
    LinearLayout categoryAll;
    @BindView(R.id.category_nestscroll)
    NestedScrollView categoryNestscroll;
    @BindView(R.id.category_textshow)
    TextView categoryTextshow;
    @BindView(R.id.category_show)
    LinearLayout categoryShow;
    @BindView(R.id.item_search_layout_top)
    LinearLayout item_search_layout_top;
    @BindView(R.id.category_id)
    CategoryView categoryId;
    @BindView(R.id.category_area)
    CategoryView categoryArea;
    @BindView(R.id.category_year)
    CategoryView categoryYear;
    @BindView(R.id.category_type)
    CategoryView categoryType;
    @BindView(R.id.category_sort)
    CategoryView categorySort;

    /**
     * Set while a load-more request is in flight, so the load-more listener does not start a
     * second one; it is cleared at the end of getListData.
     */
    private boolean isRefreshing = false;
    /**
     * Set when a filter changes. It tells lazyLoad to restart at page 1 and tells getListData to
     * replace the adapter's items instead of appending; it is cleared once that replacement
     * happens.
     */
    private boolean refreshOrder = false;

    private GridLayoutManager gridLayoutManager;
    private CateGoryItemAdapter netResouceItemAdapter;

    /**
     * Current filter values sent to the presenter. 0 for each id and "hot" for the sort stand for
     * the unfiltered choice at index 0 of each filter row.
     */
    private int defaultId = 0;
    private int defaultArea = 0;
    private int defaultYear = 0;
    private int defaultType = 0;
    private String defaultSort = "hot";

    /**
     * Pieces of the summary shown in the compact bar. An unselected filter contributes an empty or
     * single-space piece, which UpdatePresenter strips; a selected filter contributes its label
     * followed by a middle dot.
     */
    private String showText = "热门";
    private String showId = "";
    private String showArea = "";
    private String showYear = "";
    private String showType = "";
    private String showSort = "热门";

    /**
     * Labels and ids loaded in initDate as parallel arrays. The label at position i belongs to the
     * id at position i, and filter row index i+1 maps to both.
     */
    private String[] cateid;
    private int[] strId;
    private String[] catearea;
    private int[] strArea;
    private String[] cateyear;
    private int[] strYear;
    private String[] catetype;
    private int[] strType;
    /**
     * Sort ids are strings, unlike the integer ids of the other four rows.
     */
    private String[] catesort;
    private String[] strSort;

    boolean isCheckUpdate = false;

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    protected void onMyCreateView(android.view.View rootView, Bundle savedInstanceState) {
        // The new presenter is not kept here; mPresenter is only assigned in setPresenter, and
        // onActivityCreated relies on it being set before calling start.
        new CateGoryPresenter(this, this, true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isVisible = true;
        SkinManager.get().setViewBackground(item_search_layout_top, R.drawable.bg_select_radius_360);
        mPresenter.start();
        initDate();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_category;
    }

    // 初始化第一个布局的选择数据
    public void initDate() {
        // Each label array must match its id array in length and order, because the click
        // listeners index both with the same offset.
        cateid = getResources().getStringArray(R.array.category_movieandtv);
        catearea = getResources().getStringArray(R.array.category_citys);
        cateyear = getResources().getStringArray(R.array.category_years);
        catetype = getResources().getStringArray(R.array.category_smallcategory);
        catesort = getResources().getStringArray(R.array.category_sorts);
        // 获取id 数据
        strId = getResources().getIntArray(R.array.category_movieandtv_id);
        strArea = getResources().getIntArray(R.array.category_citys_id);
        strYear = getResources().getIntArray(R.array.category_years_id);
        strType = getResources().getIntArray(R.array.category_smallcategory_id);
        strSort = getResources().getStringArray(R.array.category_sorts_id);

        // The last argument is the all-option label each row shows at index 0. For sort it equals
        // the default summary label, so an untouched sort row reads the same as the summary.
        setInitDate(cateid, categoryId, "全部分类");
        setInitDate(catearea, categoryArea, "全部地区");
        setInitDate(cateyear, categoryYear, "全部年份");
        setInitDate(catetype, categoryType, "全部类型");
        setInitDate(catesort, categorySort, "热门");
        // Listeners are attached only after the arrays are loaded, since every click handler
        // indexes into them.
        onClickCateGory();
    }

    // 通过数据源显示
    private void setInitDate(String[] strName, CategoryView category, String alldefault) {
        category.clearFocus();
        // Copies the array into a List for CategoryView.add; alldefault is passed separately as
        // the all entry.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < strName.length; i++) {
            list.add(strName[i]);
        }
        category.add(list, alldefault);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // First load: there is no adapter yet, so the presenter's current page is used as is and
        // no loading dialog is shown; getListData hides loadingLay once the adapter exists.
        if (mPresenter != null && netResouceItemAdapter == null) {
            mPresenter.getListData(defaultId, defaultArea, defaultType, defaultYear, defaultSort);
        } else if (mPresenter != null && refreshOrder) {
            mPresenter.page = 1;
            showLoadingDialog(true);
            mPresenter.getListData(defaultId, defaultArea, defaultType, defaultYear, defaultSort);
        }
    }

    @Override
    public void initView() {
        // initView runs again after every filter change via UpdatePresenter, so every step here
        // repeats each time: a new GridLayoutManager, new listeners, the ad cache read and a
        // lazyLoad call.
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setEnableRefresh(false);
        // With nested scrolling off, the grid scrolls inside the outer NestedScrollView together
        // with the filter panel.
        netResourceItemRv.setNestedScrollingEnabled(false);
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setEnableScrollContentWhenRefreshed(true);
        gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        netResourceItemRv.setLayoutManager(gridLayoutManager);
        // The position one past the last data item spans all three columns; with 9 items, for
        // example, position 9 fills a full row. Every data item takes one column.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (netResouceItemAdapter != null && position == netResouceItemAdapter.getDatas().size()) {
                    return 3;
                }
                return 1;
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page is requested only when a list exists, no request is pending and
                // the adapter has not reported the end.
                if (netResouceItemAdapter != null && !isRefreshing && !netResouceItemAdapter.isNoMoreData()) {
                    isRefreshing = true;
                    mPresenter.getListData(defaultId, defaultArea, defaultType, defaultYear, defaultSort);
                    // Ends the load-more animation after 1000 ms, regardless of when the data
                    // arrives.
                    refreshLayout.finishLoadMore(1000);
                } else if (netResouceItemAdapter != null && netResouceItemAdapter.isNoMoreData()) {
                    refreshLayout.finishLoadMore(500);
                    // Once the adapter reports no more data, the footer switches to its
                    // no-more-data state; UpdatePresenter re-enables loading with
                    // setNoMoreData(false).
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
        getAds();
        lazyLoad();

        CheckIfVisibility();
    }

    private void getAds() {
        // XGConstant.SearchAd is filled only when search ads are enabled and a non-empty cached
        // JSON list exists under KEY_Search_Ad_List; otherwise SearchAd keeps whatever it held.
        if (XGConstant.SearchHasAd) {
            String data = SharedPreferencesUtil.getInstance().getString("KEY_Search_Ad_List", "");
            if (!TextUtils.isEmpty(data)) {
                List<NewAdResponse.Info> infoList = (List<NewAdResponse.Info>) GsonUtil.toClass(data, new TypeToken<List<NewAdResponse.Info>>() {
                }.getType());
                if (infoList != null && infoList.size() > 0) {
                    XGConstant.SearchHasAd = true;
                    XGConstant.SearchAd = infoList;
                }
            }
        }
    }

    @Override
    public void setPresenter(CateGoryContract.Presenter presenter) {
        // The cast requires the presenter to be a CateGoryPresenter, because lazyLoad and
        // getListData read its page and limit fields.
        this.mPresenter = (CateGoryPresenter) presenter;
    }

    @Override
    public void getListData(List<CateGoryItemBean> datas, boolean erroy, boolean display) {
        // Hides the dialog shown by lazyLoad or by the retry handler; a null result is treated as
        // an empty page.
        showLoadingDialog(false);
        if (datas == null) {
            datas = new ArrayList<>();
        }

        // An ad is mixed only into a first page with at least three items, which keeps showAd's
        // minimum insertion index of 2 within the list.
        if (datas.size() > 2 && mPresenter.page == 1) {
            showAd(datas);
        }
        if (netResouceItemAdapter == null) {
            LogUtil.e("ssss00getCateGoryList04", "isRefreshing=" + isRefreshing);
            netResouceItemAdapter = new CateGoryItemAdapter(datas, this);
            netResouceItemAdapter.setPageSize(mPresenter.limit);
            // On a failed first load, the empty view becomes a retry target that repeats the
            // request with the current filters.
            if (erroy) {
                netResouceItemAdapter.setEmptyClickListen(new BaseRVListAdapter.BaseRVListAdapterEmptyClickListen() {
                    @Override
                    public void emptyClickListen() {
                        showLoadingDialog(true);
                        mPresenter.getListData(defaultId, defaultArea, defaultType, defaultYear, defaultSort);
                    }
                });
                netResouceItemAdapter.setEmptyMsg("点击重新获取");
            }
            netResourceItemRv.setAdapter(netResouceItemAdapter);
            loadingLay.setVisibility(android.view.View.GONE);
        } else {
            LogUtil.e("ssss00getCateGoryList05", "isRefreshing=" + isRefreshing + "=refreshOrder=" + refreshOrder);
            // A filter change (refreshOrder) or a display request replaces the items; any other
            // reply is a load-more page and is appended. Clearing refreshOrder here makes later
            // pages append again.
            if (display || refreshOrder) {
                LogUtil.e("ccccccccc", "刷新数据====" + refreshOrder);
                refreshOrder = false;
                netResouceItemAdapter.setDatas(datas);
            } else {
                netResouceItemAdapter.addDatas(datas);
            }
        }
        // Reset after every reply, the first included, so the load-more listener can request
        // again.
        isRefreshing = false;
    }

    private void showAd(List<CateGoryItemBean> datas) {
        // Picks one cached ad at random (index 0 when only one exists) and wraps it as an item
        // flagged with setAd(true), so the click handler treats it as an ad.
        if (XGConstant.SearchAd != null && XGConstant.SearchAd.size() > 0) {

            int length = XGConstant.SearchAd.size();

            Random random = new Random();
            int index = 0;
            if (length > 1) {
                index = random.nextInt(length);
            }

            CateGoryItemBean item = new CateGoryItemBean();
            NewAdResponse.Info data = XGConstant.SearchAd.get(index);
            item.setPath(data.getPath());
            item.setTitle(data.getName());
            item.setId(data.getAd_id());
            item.setAdHome(data.getHome());
            item.setScore("");
            item.setAd(true);
            // With no category, area, type or year filter set, the ad goes first; the sort choice
            // is not checked.
            if (defaultId == 0 && defaultArea == 0 && defaultType == 0 && defaultYear == 0) {
                datas.add(0, item);
            } else {
                // Otherwise the position is random among the first ten and raised to at least 2.
                // With 5 items, nextInt(5) gives 0–4, and 0 or 1 become 2; with 12 items,
                // nextInt(10) gives 0–9.
                int size = datas.size();
                int showI = random.nextInt(size > 9 ? 10 : size);
                datas.add(showI < 2 ? 2 : showI, item);
            }
        }
    }


    @OnClick({R.id.search_category, R.id.category_show})
    public void onViewClicked(android.view.View view) {
        switch (view.getId()) {
            case R.id.search_category:
                redirectActivity(SearchActivty.class, new Bundle());
                break;
            case R.id.category_show:
                // These calls return the outer scroll view to near its top, so scrollY drops below
                // the filter panel height and the scroll listener hides this bar.
                categoryNestscroll.scrollTo(0, 1);
                categoryNestscroll.fling(1);
                categoryNestscroll.fullScroll(android.view.View.FOCUS_UP);
                categoryNestscroll.smoothScrollTo(0, 1);
                netResourceItemRv.smoothScrollBy(0, 1);
                break;
        }
    }

    @Override
    public void videoItemClickListen(CateGoryItemBean item) {
        // Ad items open their target instead of a detail page; nothing happens after the toast
        // when the ad has no home URL.
        if (item.isAd()) {
            ToastUtil.showToastShort("广告点击");
            if (!TextUtils.isEmpty(item.getAdHome())) {
                mPresenter.adClickToSercice(item.getId(), item.getTitle());
                String url = item.getAdHome();
                // The check ignores case: a URL ending in app.APK is downloaded, and any other URL
                // is handed to an ACTION_VIEW intent.
                if (!url.toLowerCase().contains(".apk")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    startActivity(intent);
                } else {
                    // The file name is everything after the last slash (…/files/app.apk gives
                    // app.apk) and is stored under FileUtil.AdCache; the download starts only if
                    // that name resolves to a file directly inside AdCache.
                    String fileName = url.substring(url.lastIndexOf("/") + 1);
                    File file = new File(FileUtil.AdCache, fileName);
                    if (isDirectChildOfParent(file)) {
                        ToastUtil.showToastShort(XGApplication.getStringByResId(R.string.download_ad_file));
                        DownloadHelper.getInstance().addTask(url, file, "Download_Action").submit(context);
                    }
                }
            }
        } else {
            Bundle bundle = new Bundle();
            SearchVideoInfoBean itemBean = new SearchVideoInfoBean();

            itemBean.setId(item.getId());
            bundle.putSerializable(XGConstant.KEY_DATA, itemBean);
            // SysytemType 3 selects the web detail page and every other value opens the native
            // one; only the id is passed in the bean.
            if (XGConstant.SysytemType == 3) {
                redirectActivity(WebVideoInfoActivity.class, bundle);
            } else {
                redirectActivity(VideoInfoActivity.class, bundle);
            }
        }
    }

    /**
     * Returns true when the canonical file's parent is the same directory as its declared parent,
     * so a name such as .. that resolves elsewhere gives false. A missing parent or an IOException
     * during resolution also gives false.
     */
    private static boolean isDirectChildOfParent(File file) {
        try {
            File parent = file.getParentFile();
            return parent != null
                    && parent.getCanonicalFile().equals(file.getCanonicalFile().getParentFile());
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void CheckIfVisibility() {
        // Registered again on each initView call, replacing the previous listener. The bar appears
        // once the scroll offset passes the measured height of the filter panel, and its text is
        // refreshed on every scroll event.
        categoryNestscroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int allLen = categoryAll.getMeasuredHeight();
                categoryTextshow.setText(showText);
                if (scrollY > allLen) {
                    categoryShow.setVisibility(android.view.View.VISIBLE);
                } else {
                    categoryShow.setVisibility(android.view.View.GONE);
                }
            }
        });
    }

    // 筛选选择点击
    public void onClickCateGory() {
        categoryId.setOnClickCategoryListener(new CategoryView.OnClickCategoryListener() {
            @Override
            public void click(RadioGroup group, int checkIndex) {
                // Index 0 is the all entry and maps to 0 and a single space; any other index i
                // uses array position i-1. For example, checkIndex 3 gives strId[2] and cateid[2]
                // plus a middle dot.
                defaultId = checkIndex == 0 ? 0 : strId[checkIndex - 1];
                showId = checkIndex == 0 ? " " : cateid[checkIndex - 1] + "·";
                UpdatePresenter();
            }
        });
        categoryArea.setOnClickCategoryListener(new CategoryView.OnClickCategoryListener() {
            @Override
            public void click(RadioGroup group, int checkIndex) {
                defaultArea = checkIndex == 0 ? 0 : strArea[checkIndex - 1];
                showArea = checkIndex == 0 ? " " : catearea[checkIndex - 1] + "·";
                UpdatePresenter();
            }
        });
        categoryYear.setOnClickCategoryListener(new CategoryView.OnClickCategoryListener() {
            @Override
            public void click(RadioGroup group, int checkIndex) {
                defaultYear = checkIndex == 0 ? 0 : strYear[checkIndex - 1];
                showYear = checkIndex == 0 ? " " : cateyear[checkIndex - 1] + "·";
                UpdatePresenter();
            }
        });
        categoryType.setOnClickCategoryListener(new CategoryView.OnClickCategoryListener() {
            @Override
            public void click(RadioGroup group, int checkIndex) {
                defaultType = checkIndex == 0 ? 0 : strType[checkIndex - 1];
                showType = checkIndex == 0 ? " " : catetype[checkIndex - 1] + "·";
                UpdatePresenter();
            }
        });
        categorySort.setOnClickCategoryListener(new CategoryView.OnClickCategoryListener() {
            @Override
            public void click(RadioGroup group, int checkIndex) {
                // Sort falls back to "hot" and the default label rather than 0, and its label gets
                // no trailing dot because it ends the summary.
                defaultSort = checkIndex == 0 ? "hot" : strSort[checkIndex - 1];
                showSort = checkIndex == 0 ? "热门" : catesort[checkIndex - 1];
                UpdatePresenter();
            }
        });
    }

    public void UpdatePresenter() {
        // If only an area is chosen, " " + "X·" + " " + " " + sort label becomes "X·" followed by
        // the sort label once spaces are removed; replaceAll also removes any spaces inside
        // labels.
        showText = showId + showArea + showYear + showType + showSort;
        showText = showText.replaceAll(" ", "");
        // refreshOrder makes the lazyLoad inside initView restart at page 1 and makes the reply
        // replace the list. setNoMoreData(false) undoes an earlier end-of-list state, so paging
        // works for the new filters.
        refreshOrder = true;
        isCheckUpdate = true;
        smartRefreshLayout.setNoMoreData(false);
        initView();
    }

}
