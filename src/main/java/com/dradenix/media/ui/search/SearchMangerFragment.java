/*
 * Runs a video search screen: a text box with live title suggestions, a tappable list of up to
 * eight past search words, and a two-column result grid that loads further pages when scrolled to
 * the bottom. Creating a SearchPresenter registers it back into mPresenter, and its start() calls
 * initView, so the presenter must exist before any widget work. Typed text goes to
 * quicklysearchFragment for suggestions, while a submit, tag tap or suggestion tap goes to
 * searchFragment. Results come back through the SearchContract.View callbacks. The fields oldWord,
 * loadingMore, isRefreshing and the presenter's seachPage together decide whether a response
 * replaces or extends the grid.
 */
package com.dradenix.media.ui.search;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wind.me.xskinloader.SkinManager;
import com.dradenix.media.R;
import com.dradenix.media.application.XGApplication;
import com.dradenix.media.base.ui.BaseFragment;
import com.dradenix.media.constant.XGConstant;
import com.dradenix.media.net.bean.SearchVideoInfoBean;
import com.dradenix.media.ui.search.adapter.SearchAdapter;
import com.dradenix.media.ui.search.adapter.SearchQuicklyWordAdapter;
import com.dradenix.media.ui.video_info.VideoInfoActivity;
import com.dradenix.media.ui.video_info.web.WebVideoInfoActivity;
import com.dradenix.media.utils.tools.ClickTooQucik;
import com.dradenix.media.utils.tools.GsonUtil;
import com.dradenix.media.utils.tools.SharedPreferencesUtil;
import com.dradenix.media.utils.tools.ToastUtil;
import com.dradenix.media.utils.views.flowlayout.FlowLayout;
import com.dradenix.media.utils.views.recyler_view_item.GridSpacingItemDecoration;
import com.dradenix.media.utils.views.recyler_view_item.LinearLaySpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchMangerFragment extends BaseFragment implements SearchContract.View, SearchAdapter.AdapterListen, FlowLayout.OnTagClickListener, SearchQuicklyWordAdapter.AdapterListen {
    @BindView(R.id.search_ed)
    EditText searchEd;
    @BindView(R.id.search_ed_clear)
    ImageView searchEdClear;
    @BindView(R.id.search_cancle)
    TextView searchCancle;
    @BindView(R.id.search_search)
    TextView searchSearch;
    @BindView(R.id.search_history_clear)
    TextView searchHistoryClear;
    @BindView(R.id.search_layout)
    LinearLayout searchLayout;
    @BindView(R.id.search_history_flowLayout)
    FlowLayout searchHistoryFlowLayout;
    @BindView(R.id.search_tuijian_layout)
    LinearLayout searchTuijianLayout;
    @BindView(R.id.search_result_rv)
    RecyclerView searchResultRv;
    @BindView(R.id.search_quickly_word_rv)
    RecyclerView searchQuicklyWordRv;
    @BindView(R.id.search_ed_layout)
    LinearLayout search_ed_layout;

    /**
     * Past search words, newest first, capped at eight; read from preferences in initView and
     * written back as JSON in onDestroy.
     */
    private List<String> historySearch;
    public SearchPresenter mPresenter;
    /**
     * True while a page request is in flight, so the scroll listener does not send a second
     * request; reset in searchFragment when any response or error arrives.
     */
    private boolean isRefreshing;
    /**
     * When true the next searchFragment result is appended to the grid; when false it replaces the
     * grid contents.
     */
    private boolean loadingMore;

    public SearchMangerFragment() {
    }

    /**
     * Last word actually sent for a full search; a repeat of it only shows the existing results
     * instead of sending a new request.
     */
    private String oldWord = "";
    private SearchQuicklyWordAdapter quicklyWordAdapter;
    private SearchAdapter searchAdapter;

    @Override
    protected void onMyCreateView(View view, Bundle savedInstanceState) {
        // The constructor calls setPresenter on this fragment, which is how mPresenter gets
        // assigned even though the new object is not stored here.
        new SearchPresenter(this, this);
        SkinManager.get().setViewBackground(search_ed_layout, R.drawable.bg_select_radius_360);
        // start() calls back into initView, so all view setup below runs from here.
        mPresenter.start();
        isVisible = true;
    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_search;
    }


    @Override
    public void setPresenter(SearchContract.Presenter presenter) {
        this.mPresenter = (SearchPresenter) presenter;
    }

    @Override
    public boolean isActive() {
        return false;
    }


    @Override
    public void initView() {

        searchCancle.setVisibility(View.GONE);
        // The text watcher is attached only while the box has focus, so text set from code while
        // unfocused does not start a suggestion request.
        searchEd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    searchEd.addTextChangedListener(textWatcher);
                } else {
                    searchEd.removeTextChangedListener(textWatcher);
                }
            }
        });
        searchEd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search key hides suggestions and reuses the search button's click
                // path, including its empty-word and same-word checks.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchQuicklyWordRv.setVisibility(View.GONE);
                    searchSearch.performClick();
                    return true;
                }
                return false;
            }
        });
        searchEd.setText("");
        searchQuicklyWordRv.setLayoutManager(new LinearLayoutManager(getContext()));
        searchQuicklyWordRv.addItemDecoration(new LinearLaySpacingItemDecoration(getContext(), 1, 1, R.color.transparent_30_white));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        searchResultRv.setLayoutManager(gridLayoutManager);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The position one past the last data item, which is index 10 when there are 10
                // items, spans both columns; every other cell takes one of the two.
                if (searchAdapter != null && position == searchAdapter.getDatas().size()) {
                    return 2;  //占据两份
                }
                return 1;
            }
        });
        searchResultRv.addItemDecoration(new GridSpacingItemDecoration(2, 20, true));
        searchResultRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Extent plus offset reaching the range means the list is scrolled to the end. A
                // further page of oldWord is requested only if no request is pending and the
                // adapter does not report that there is no more data.
                if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange() && isRefreshing == false && searchAdapter != null && searchAdapter.isNoMoreData() == false) {
                    isRefreshing = true;
                    loadingMore = true;
                    mPresenter.searchFragment(oldWord);
                }
            }

        });
        String sd = SharedPreferencesUtil.getInstance().getString("KEY_SEARCH_HISTORY", "");

        if (!TextUtils.isEmpty(sd)) {
            // Stored history is a JSON array of strings; if it parses to an empty list, the
            // history panel stays hidden.
            historySearch = (List<String>) GsonUtil.toClass(sd, new TypeToken<List<String>>() {
            }.getType());
            if (historySearch != null && historySearch.size() > 0) {

                searchHistoryFlowLayout.addButtons(historySearch);
                searchHistoryFlowLayout.setOnTagClickListener(this);
                searchTuijianLayout.setVisibility(View.VISIBLE);
            } else {
                searchTuijianLayout.setVisibility(View.GONE);
            }
        } else {
            historySearch = new ArrayList<>();
            searchTuijianLayout.setVisibility(View.GONE);
        }

        //限制表情输入 判断输入内容块中是否有表情字符 如果有替换为"" 输入板不做响应
        InputFilter filter = new InputFilter() {
            // Any character other than ASCII letters and digits, the CJK range given, underscore,
            // the listed punctuation and whitespace counts as a match.
            Pattern emoji = Pattern.compile(
                    "[^a-zA-Z0-9\\u4E00-\\u9FA5_:：，,.。·?？!！\\s]");

            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                Matcher emojiMatcher = emoji.matcher(source);
                // One disallowed character rejects the whole inserted chunk. Returning an empty
                // string drops it, and returning null keeps the input unchanged.
                if (emojiMatcher.find()) {
                    ToastUtil.showToastShort(XGApplication.getStringByResId(R.string.input_only_1));
                    return "";
                }
                return null;
            }
        };
        // The character filter runs first, then input is capped at 20 characters.
        searchEd.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(20)});
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (historySearch != null) {
            // Saving here keeps history changes made during the session, including a cleared list,
            // which is saved as an empty JSON array.
            SharedPreferencesUtil.getInstance().putString("KEY_SEARCH_HISTORY", new Gson().toJson(historySearch));
        }
    }

    // 监听
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Any non-empty text shows the clear button and the suggestion list and asks for up to
            // five matching titles; clearing the text only hides the clear button.
            if (editable.length() > 0) {
                searchEdClear.setVisibility(View.VISIBLE);
                searchQuicklyWordRv.setVisibility(View.VISIBLE);
                mPresenter.quicklysearchFragment(editable.toString());
            } else if (editable.length() == 0) {
                searchEdClear.setVisibility(View.INVISIBLE);
            } else {
                // 快速检索列表中过滤
                if (quicklyWordAdapter != null && quicklyWordAdapter.getDatas().size() > 0) {
                    List<String> filterWords = new ArrayList<>();
                    for (String word : quicklyWordAdapter.getDatas()) {
                        if (word.contains(editable.toString())) {
                            filterWords.add(word);
                        }
                    }
                    quicklyWordAdapter.setDatas(filterWords);
                }
            }


        }
    };

    @OnClick({R.id.search_search, R.id.search_history_clear, R.id.search_ed_clear})
    public void onViewClicked(View view) {
        // Ignores taps that ClickTooQucik treats as too close to the previous one.
        if (ClickTooQucik.isFastClick()) return;
        switch (view.getId()) {
            case R.id.search_ed_clear:
                searchEd.setText("");
                searchEdClear.setVisibility(View.INVISIBLE);
                break;
            case R.id.search_history_clear:
                // Empties both the saved list and the chips; the clear button stays hidden until
                // addSearchHistory adds a word again.
                historySearch.clear();
                searchHistoryFlowLayout.removeAllViews();
                searchHistoryClear.setVisibility(View.GONE);
                break;
            case R.id.search_search:
                String searchWord = searchEd.getText().toString();
                if (TextUtils.isEmpty(searchWord)) {
                    ToastUtil.showToastShort(XGApplication.getStringByResId(R.string.search_word_empty));
                    return;
                }
                // The keyboard is hidden only while the button is attached to a window, since the
                // window token is needed.
                if (searchSearch.getWindowToken() != null) {
                    InputMethodManager imm = (InputMethodManager) XGApplication.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(searchSearch.getWindowToken(), 0);
                }
                // A new word resets paging to page 1 and turns off append mode, so the first
                // response replaces the old grid contents.
                if (!oldWord.equals(searchWord)) {
                    oldWord = searchWord;
                    loadingMore = false;
                    mPresenter.seachPage=1;
                    addSearchHistory(searchWord);
                    mPresenter.searchFragment(searchWord);
                } else {
                    searchResultRv.setVisibility(View.VISIBLE);
                    searchTuijianLayout.setVisibility(View.GONE);
                }
                XGConstant.AddYOuMengs(XGConstant.Search_Word);
                break;

        }
    }

    /**
     * 添加搜索历史
     *
     * @param seachWord
     */
    public void addSearchHistory(String seachWord) {
        searchResultRv.setVisibility(View.VISIBLE);
        searchTuijianLayout.setVisibility(View.GONE);
        if (historySearch == null) {
            historySearch = new ArrayList<>();
        }
        // A word already in the list is neither duplicated nor moved. A new word goes first in
        // both the list and the chip row.
        if (!historySearch.contains(seachWord)) {
            historySearch.add(0, seachWord);
            searchHistoryFlowLayout.addButton(seachWord, 0);
            // On a ninth entry the last word is removed, leaving eight, and the chip at index 8,
            // which is now the ninth view, is removed so the chips stay in step with the list.
            if (historySearch.size() > 8) {
                historySearch.remove(historySearch.size() - 1);
                searchHistoryFlowLayout.removeViewAt(historySearch.size());
            }
        }
        if (historySearch.size() > 0) {
            searchHistoryClear.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getHotWords(List<String> hotWords) {

    }


    @Override
    public void search(List<SearchVideoInfoBean> videoInfoBeans) {

    }

    @Override
    public void searchFragment(List<SearchVideoInfoBean> videoInfoBeans) {
        // Clearing isRefreshing here re-enables scroll paging after both success and error,
        // because the presenter sends an empty list on error.
        isRefreshing = false;
        if (searchAdapter == null) {
            // The adapter is created on the first result and reused after that; setPageSize(30) is
            // what the adapter has to work with for its no-more-data state.
            searchAdapter = new SearchAdapter(videoInfoBeans, this);
            searchAdapter.setPageSize(30);
            searchResultRv.setAdapter(searchAdapter);
        } else {
            if (loadingMore) {
                searchAdapter.addDatas(videoInfoBeans);
            } else {
                searchAdapter.setDatas(videoInfoBeans);
            }
        }
        // Suggestions are hidden once full results arrive.
        searchQuicklyWordRv.setVisibility(View.GONE);
    }

    @Override
    public void videoItemClickListen(SearchVideoInfoBean videoInfoBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(XGConstant.KEY_DATA, videoInfoBean);
        // SysytemType 3 opens the web detail screen and any other value opens the native one; both
        // receive the item under KEY_DATA.
        if (XGConstant.SysytemType == 3) {
            redirectActivity(WebVideoInfoActivity.class, bundle);
        } else {
            redirectActivity(VideoInfoActivity.class, bundle);
        }

    }

    @Override
    public void TagClick(View view) {
        // Each history chip carries its word as a view tag under R.id.tag_id1.
        String item = (String) view.getTag(R.id.tag_id1);
        searchEd.setText(item);
        if (!oldWord.equals(item)) {
            oldWord = item;
            loadingMore = false;
            mPresenter.seachPage=1;
            mPresenter.searchFragment(item);
            if (searchAdapter != null) {
                // Old results are cleared right away for a new word, so the grid does not show
                // stale items while the request is pending.
                searchAdapter.clearData();
            }
        }
        searchResultRv.setVisibility(View.VISIBLE);
        searchTuijianLayout.setVisibility(View.GONE);
    }

    @Override
    public void quicklysearch(List<SearchVideoInfoBean> videoInfoBeans) {

    }

    @Override
    public void quicklysearchFragment(List<SearchVideoInfoBean> videoInfoBeans) {
        // A null or empty response leaves the previous suggestions in place. Otherwise each
        // result's title becomes one suggestion row.
        if (videoInfoBeans != null && videoInfoBeans.size() != 0) {
            List<String> words = new ArrayList<>();
            for (SearchVideoInfoBean bean : videoInfoBeans) {
                words.add(bean.getTitle());
            }
            if (quicklyWordAdapter == null) {
                quicklyWordAdapter = new SearchQuicklyWordAdapter(words, this);
                searchQuicklyWordRv.setAdapter(quicklyWordAdapter);
            } else {
                quicklyWordAdapter.setDatas(words);
            }
        }
    }

    @Override
    public void itemQuickWordClick(String words) {
        if (searchSearch.getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) XGApplication.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchSearch.getWindowToken(), 0);
        }
        if (!oldWord.equals(words)) {
            oldWord = words;
            addSearchHistory(words);
            // The watcher is detached while the box is filled in, so setting the chosen word does
            // not start another suggestion request. It is reattached only if the box still has
            // focus, matching the focus listener's rule.
            searchEd.removeTextChangedListener(textWatcher);
            searchEd.setText(words);
            loadingMore = false;
            mPresenter.seachPage=1;
            mPresenter.searchFragment(words);
            if (searchEd.hasFocus()) {
                searchEd.addTextChangedListener(textWatcher);
            }
        } else {
            searchResultRv.setVisibility(View.VISIBLE);
            searchTuijianLayout.setVisibility(View.GONE);
        }
        searchQuicklyWordRv.setVisibility(View.GONE);
        XGConstant.AddYOuMengs(XGConstant.Search_Word);
    }
}
