/*
 * Runs a video search screen. While the search field has focus, typing sends quick-suggestion
 * requests to SearchPresenter. A query can be submitted from the field, a history tag, a
 * suggestion or a hot word, and each one runs a paged search whose results fill a two-column grid.
 * The fields oldWord, loadingMore and isRefreshing are shared by every entry point and by the
 * scroll listener: each new query resets the presenter page to 1 and clears loadingMore, while
 * reaching the grid's bottom sets both flags and repeats oldWord. Up to eight recent queries are
 * kept newest first, shown as tags and saved as JSON in shared preferences on destroy, and hot
 * words are cached in the static XGConstant.hotWords so a later visit can reuse them.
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
import com.dradenix.media.base.ui.BaseActivity;
import com.dradenix.media.constant.XGConstant;
import com.dradenix.media.net.bean.SearchVideoInfoBean;
import com.dradenix.media.ui.search.adapter.HotWordAdapter;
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

public class SearchActivty extends BaseActivity implements SearchContract.View,
        SearchAdapter.AdapterListen, FlowLayout.OnTagClickListener,
        SearchQuicklyWordAdapter.AdapterListen, HotWordAdapter.AdapterListen {

    public SearchPresenter mPresenter;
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
    @BindView(R.id.search_hot_word_rv)
    RecyclerView search_hot_word_rv;
    @BindView(R.id.search_hot_word_lay)
    LinearLayout search_hot_word_lay;
    @BindView(R.id.search_ed_layout)
    LinearLayout search_ed_layout;
    /**
     * Recent queries, newest at index 0, capped at eight by addSearchHistory and kept in step with
     * the tags in searchHistoryFlowLayout.
     */
    private List<String> historySearch;
    private SearchAdapter searchAdapter;
    private SearchQuicklyWordAdapter quicklyWordAdapter;
    /**
     * True from a load-more request until search() delivers results; the scroll listener checks it
     * so repeated bottom scroll events don't send more requests while one is pending.
     */
    private boolean isRefreshing;
    /**
     * Tells search() whether to append the delivered list as a further page or replace the grid
     * contents for a new query.
     */
    private boolean loadingMore;
    /**
     * Last query sent. It starts empty, so the first real query always differs, and the scroll
     * listener repeats it to fetch further pages. Submitting a query equal to it only reveals the
     * existing results instead of searching again.
     */
    private String oldWord = "";

    @Override
    public int getContentViewByBase(Bundle savedInstanceState) {
        return R.layout.activity_search;
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {
        // The instance isn't stored here: mPresenter is assigned only in setPresenter, so the
        // constructor has to call it before start() runs two lines below.
        new SearchPresenter(this, this);
        SkinManager.get().setViewBackground(search_ed_layout, R.drawable.bg_select_radius_360);
        mPresenter.start();
    }

    @Override
    protected void onClickTitleBack() {
        goBackByQuick();
    }

    @Override
    public void setPresenter(SearchContract.Presenter presenter) {
        mPresenter = (SearchPresenter) presenter;
    }

    @Override
    public void initView() {
        // The watcher is attached only while the field has focus, so text set from code while
        // unfocused doesn't trigger suggestion requests.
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
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Needs at least two characters, the same minimum onViewClicked enforces;
                    // clicking the search button hands validation and the request to that handler.
                    if (v.getText().length() > 1) {
                        searchQuicklyWordRv.setVisibility(View.GONE);
                        search_hot_word_lay.setVisibility(View.GONE);
                        searchSearch.performClick();
                    } else {
                        ToastUtil.showToastShort(getStringByResId(R.string.search_word_min));
                    }
                    // The search action is consumed even when the query is too short, so only the
                    // toast results from it.
                    return true;
                }
                return false;
            }
        });
        searchEd.setText("");
        search_hot_word_rv.setLayoutManager(new LinearLayoutManager(searchQuicklyWordRv.getContext()));
        search_hot_word_rv.addItemDecoration(new LinearLaySpacingItemDecoration(searchQuicklyWordRv.getContext(), 1, 1, R.color.transparent_30_white));

        searchQuicklyWordRv.setLayoutManager(new LinearLayoutManager(searchQuicklyWordRv.getContext()));
        searchQuicklyWordRv.addItemDecoration(new LinearLaySpacingItemDecoration(searchQuicklyWordRv.getContext(), 1, 1, R.color.transparent_30_white));

        GridLayoutManager manager = new GridLayoutManager(searchQuicklyWordRv.getContext(), 2);
        searchResultRv.setLayoutManager(manager);
        // The item whose position equals the result count, one past the last result, takes both
        // columns. With 6 results, positions 0 to 5 take one column each and position 6 spans the
        // full row. Before the adapter exists every item takes one column.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (searchAdapter == null) return 1;
                int SpanSize;
                if (position == searchAdapter.getDatas().size()) {//位置
                    SpanSize = 2;//占整行
                } else {
                    SpanSize = 1;//占一小格
                }
                return SpanSize;
            }
        });
        searchResultRv.addItemDecoration(new GridSpacingItemDecoration(2, 10, false));
        searchResultRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The bottom is reached when visible height plus scrolled distance covers the
                // whole content, e.g. extent 800 + offset 1200 >= range 2000. This check runs on
                // every scroll state change, so isRefreshing blocks a second request until
                // search() clears it.
                if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                        >= recyclerView.computeVerticalScrollRange()) {// 到达底部或者超过底部
                    if (!isRefreshing) {// 如果没有正在刷新
                        // No request is made before the first result set exists or once the
                        // adapter reports no more data. Setting loadingMore makes search() append
                        // the next page instead of replacing the list.
                        if (searchAdapter != null && !searchAdapter.isNoMoreData()) {
                            isRefreshing = true;
                            loadingMore = true;
                            mPresenter.search(oldWord);
                        }
                    }
                }
            }
        });
        // History is stored as a JSON array of strings; an absent or empty value starts an empty
        // list and hides the history section.
        String sessionInfo = SharedPreferencesUtil.getInstance().getString("KEY_SEARCH_HISTORY", "");
        if (!TextUtils.isEmpty(sessionInfo)) {
            historySearch = GsonUtil.toClass(sessionInfo, new TypeToken<List<String>>() {
            }.getType());
            // A stored list that parses to no entries also hides the history section.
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
        // Set again outside the branches so tag clicks work in every case, including tags added
        // later to an initially empty history.
        searchHistoryFlowLayout.setOnTagClickListener(this);

        // Rejects a whole inserted chunk if any character falls outside ASCII letters and digits,
        // the CJK range U+4E00 to U+9FA5, underscore, whitespace and the listed punctuation.
        // Returning an empty string drops the insert, and returning null keeps it unchanged. For
        // example, pasting "abc#" inserts nothing because '#' is not allowed.
        InputFilter emojiFilter = new InputFilter() {

            Pattern emoji = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_:：，,.。·?？!！\\s]");

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Matcher emojiMatcher = emoji.matcher(source);
                if (emojiMatcher.find()) {
                    ToastUtil.showToastShort(getStringByResId(R.string.input_only_1));
                    return "";
                }
                return null;
            }
        };
        // Filters run in order, so a chunk that passes the character check is then cut so the
        // field holds at most 20 characters.
        searchEd.setFilters(new InputFilter[]{emojiFilter, new InputFilter.LengthFilter(20)});

        // Hot words fetched earlier are reused from the static cache; otherwise the presenter is
        // asked and the list arrives in getHotWords.
        if (XGConstant.hotWords != null && XGConstant.hotWords.size() > 0) {
            getHotWords(XGConstant.hotWords);
        } else {
            mPresenter.getHotWords();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (historySearch != null) {
            // stored as JSON so words containing spaces or commas load back intact
            SharedPreferencesUtil.getInstance().putString("KEY_SEARCH_HISTORY", new Gson().toJson(historySearch));
        }
    }

    @OnClick({R.id.search_ed_clear, R.id.search_cancle, R.id.search_search, R.id.search_history_clear})
    public void onViewClicked(View view) {
        // Clicks arriving too soon after the previous one are ignored for all four buttons.
        if (ClickTooQucik.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.search_ed_clear:
                searchEd.setText("");
                searchEdClear.setVisibility(View.INVISIBLE);
                break;
            case R.id.search_cancle:
                goBackByQuick();
                break;
            case R.id.search_search:
                String searchWord = searchEd.getText().toString();
                // Empty and single-character input get different messages, and both stop before
                // any request.
                if (TextUtils.isEmpty(searchWord)) {
                    ToastUtil.showToastShort(getStringByResId(R.string.search_word_empty));
                    return;
                }
                if (searchWord.length() < 2) {
                    ToastUtil.showToastShort(getStringByResId(R.string.search_word_min));
                    return;
                }
                // The keyboard is hidden only when the button is attached to a window, since
                // hiding needs its window token.
                if (searchSearch.getWindowToken() != null) {
                    ((InputMethodManager) XGApplication.getContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE)).
                            hideSoftInputFromWindow(
                                    searchSearch.getWindowToken(), 0);
                }
                // A new query resets paging so search() replaces the grid, and oldWord is set
                // first so later load-more requests repeat this query. Resubmitting the same query
                // only shows the results already loaded.
                if (!oldWord.equals(searchWord)) {
                    oldWord = searchWord;
                    loadingMore = false;
                    mPresenter.seachPage = 1;
                    addSearchHistory(searchWord);
                    mPresenter.search(searchWord);
                } else {
                    searchResultRv.setVisibility(View.VISIBLE);
                    searchTuijianLayout.setVisibility(View.GONE);
                }
                XGConstant.AddYOuMengs(XGConstant.Search_Word);
                break;
            case R.id.search_history_clear:
                // Only the in-memory list and the tags are cleared; onDestroy then writes the
                // empty list to preferences.
                historySearch.clear();
                searchHistoryFlowLayout.removeAllViews();
                searchHistoryClear.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Also switches the screen from the history section to the results grid. A query already in
     * the history is neither added again nor moved to the front. A ninth entry pushes out the
     * oldest from both the list and the tag layout: with 8 entries, "new" goes to index 0, and the
     * entry now at index 8 is removed along with the last tag.
     */
    public void addSearchHistory(String content) {
        searchResultRv.setVisibility(View.VISIBLE);
        searchTuijianLayout.setVisibility(View.GONE);
        if (historySearch == null) {
            historySearch = new ArrayList<>();
        }
        if (!historySearch.contains(content)) {
            historySearch.add(0, content);
            searchHistoryFlowLayout.addButton(content, 0);
            if (historySearch.size() > 8) {
                historySearch.remove(historySearch.size() - 1);
                searchHistoryFlowLayout.removeViewAt(searchHistoryFlowLayout.getChildCount() - 1);
            }
        }
        // Shows the clear button again after clearing history hid it.
        if (historySearch.size() > 0) {
            searchHistoryClear.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Receives each page of results and clears isRefreshing so the scroll listener may request
     * again. The first delivery creates the adapter; later ones append when loadingMore is set and
     * replace otherwise. Suggestion and hot-word lists are hidden so the grid can be seen.
     */
    @Override
    public void search(List<SearchVideoInfoBean> videoInfos) {
        this.isRefreshing = false;
        if (searchAdapter == null) {
            searchAdapter = new SearchAdapter(videoInfos, this);
            searchResultRv.setAdapter(searchAdapter);
        } else {
            if (loadingMore) {
                searchAdapter.addDatas(videoInfos);
            } else {
                searchAdapter.setDatas(videoInfos);
            }
        }
        searchQuicklyWordRv.setVisibility(View.GONE);
        search_hot_word_lay.setVisibility(View.GONE);
    }

    /**
     * Empty or missing results leave the previous suggestions in place; otherwise the hot words
     * are hidden and suggestion rows show only each result's title.
     */
    @Override
    public void quicklysearch(List<SearchVideoInfoBean> videoInfos) {
        if (videoInfos == null || videoInfos.size() == 0) return;
        search_hot_word_lay.setVisibility(View.GONE);
        List<String> mdata = new ArrayList<>();
        for (SearchVideoInfoBean videoInfo : videoInfos) {
            mdata.add(videoInfo.getTitle());
        }
        if (quicklyWordAdapter == null) {
            quicklyWordAdapter = new SearchQuicklyWordAdapter(mdata, this);
            searchQuicklyWordRv.setAdapter(quicklyWordAdapter);
        } else {
            quicklyWordAdapter.setDatas(mdata);
        }
    }

    /**
     * When XGConstant.SysytemType is 3 the item opens in WebVideoInfoActivity, otherwise in
     * VideoInfoActivity, passed in the bundle under XGConstant.KEY_DATA.
     */
    @Override
    public void videoItemClickListen(SearchVideoInfoBean item) {
        Bundle bl = new Bundle();
        bl.putSerializable(XGConstant.KEY_DATA, item);
        if (XGConstant.SysytemType == 3) {
            redirectActivity(WebVideoInfoActivity.class, bl);
        } else {
            redirectActivity(VideoInfoActivity.class, bl);
        }
    }

    /**
     * The tag's text is read from its R.id.tag_id1 tag. A different word resets paging, starts the
     * search and clears the current results at once, so the previous query's items aren't shown
     * while the new page loads. The history is not updated here.
     */
    @Override
    public void TagClick(View view) {
        String s1 = (String) view.getTag(R.id.tag_id1);
        searchEd.setText(s1);
        if (!oldWord.equals(s1)) {
            oldWord = s1;
            loadingMore = false;
            mPresenter.seachPage = 1;
            mPresenter.search(s1);
            if (searchAdapter != null) {
                searchAdapter.clearData();
            }
        }

        searchResultRv.setVisibility(View.VISIBLE);
        searchTuijianLayout.setVisibility(View.GONE);
    }

    /**
     * With two or more characters it asks the presenter for fresh suggestions. At one character it
     * narrows the current suggestions locally by substring, e.g. ["abc","bcd"] with "a" keeps
     * ["abc"]. An empty field only hides the clear button. Because setDatas replaces the adapter's
     * list, each local narrowing starts from what the previous one left.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() > 1) {
                searchEdClear.setVisibility(View.VISIBLE);
                searchQuicklyWordRv.setVisibility(View.VISIBLE);
                mPresenter.quicklysearch(s.toString());
            } else if (s.length() == 0) {
                searchEdClear.setVisibility(View.INVISIBLE);
            } else {
                if (quicklyWordAdapter != null && quicklyWordAdapter.getDatas().size() > 0) {
                    List<String> searchLimit = new ArrayList<>();
                    List<String> dataList = quicklyWordAdapter.getDatas();
                    for (String titel : dataList) {
                        if (titel.contains(s.toString())) {
                            searchLimit.add(titel);
                        }
                    }
                    quicklyWordAdapter.setDatas(searchLimit);
                }
            }
        }
    };

    /**
     * Hiding the keyboard needs the button's window token, so it is skipped when the button isn't
     * attached.
     */
    @Override
    public void itemQuickWordClick(String word) {
        if (searchSearch.getWindowToken() != null) {
            ((InputMethodManager) XGApplication.getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE)).
                    hideSoftInputFromWindow(
                            searchSearch.getWindowToken(), 0);
        }
        // The watcher is removed before setText so filling in the chosen word doesn't fire another
        // suggestion request and reopen the list. It is re-added only while focused, keeping the
        // focus listener's rule that it is attached only while the field has focus.
        if (!oldWord.equals(word)) {
            oldWord = word;
            addSearchHistory(word);
            searchEd.removeTextChangedListener(textWatcher);
            searchEd.setText(word);
            loadingMore = false;
            mPresenter.seachPage = 1;
            mPresenter.search(word);
            if (searchEd.hasFocus()) {
                searchEd.addTextChangedListener(textWatcher);
            }
        } else {
            // Same word as the last query: the results already loaded are just shown again.
            searchResultRv.setVisibility(View.VISIBLE);
            searchTuijianLayout.setVisibility(View.GONE);
        }
        searchQuicklyWordRv.setVisibility(View.GONE);
        search_hot_word_lay.setVisibility(View.GONE);
        XGConstant.AddYOuMengs(XGConstant.Search_Word);
    }

    /**
     * Caches the list in XGConstant.hotWords even when it isn't shown. It is displayed only if
     * non-empty and neither suggestions nor results are visible, so it doesn't cover them. A new
     * adapter is created on each call.
     */
    @Override
    public void getHotWords(List<String> words) {
        XGConstant.hotWords = words;
        if (words == null || words.size() <= 0
                || searchQuicklyWordRv.getVisibility() == View.VISIBLE
                || searchResultRv.getVisibility() == View.VISIBLE
        ) return;

        search_hot_word_lay.setVisibility(View.VISIBLE);
        HotWordAdapter hotWordAdapter = new HotWordAdapter(words, this);
        search_hot_word_rv.setAdapter(hotWordAdapter);
    }

    /**
     * For a new word this works like itemQuickWordClick but doesn't hide the keyboard. Repeating
     * the last query only hides the suggestion and hot-word lists.
     */
    @Override
    public void itemHotWordClick(String word) {
        if (!oldWord.equals(word)) {
            oldWord = word;
            addSearchHistory(word);
            searchEd.removeTextChangedListener(textWatcher);
            searchEd.setText(word);
            loadingMore = false;
            mPresenter.seachPage = 1;
            mPresenter.search(word);
            if (searchEd.hasFocus()) {
                searchEd.addTextChangedListener(textWatcher);
            }
        }
        searchQuicklyWordRv.setVisibility(View.GONE);
        search_hot_word_lay.setVisibility(View.GONE);
        XGConstant.AddYOuMengs(XGConstant.Search_Word);
    }

    @Override
    public void searchFragment(List<SearchVideoInfoBean> videoInfos) {

    }

    @Override
    public void quicklysearchFragment(List<SearchVideoInfoBean> videoInfos) {

    }
}
