/*
 * Country code picker screen. It builds CountryInfo entries from CountryUtils strings, sorts them
 * with CountryComparator, lets CountryManager index them by letter, then puts fixed sticky entries
 * in front before giving the list to CountryListAdapter. The side bar scrolls to a letter's first
 * row, shifted past the sticky rows. Text typed in the search field filters the adapter's current
 * data, and clearing the field rebuilds the full list. Tapping a row finishes with RESULT_OK and
 * the entry as a Parcelable extra; the back button finishes with RESULT_CANCELED.
 */
package com.dradenix.media.ui.country;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dradenix.media.R;
import com.dradenix.media.base.ui.BaseActivity;
import com.dradenix.media.base.ui.BaseRVListAdapter;
import com.dradenix.media.ui.country.bean.CountryInfo;
import com.dradenix.media.utils.tools.CountryUtils;
import com.dradenix.media.utils.tools.manager.CountryManager;
import com.dradenix.media.utils.views.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CountrySelectActivity extends BaseActivity implements SideBar.OnTouchingLetterChangedListener, TextWatcher, CountryListAdapter.CountryItemListener{

    @BindView(R.id.country_list)
    RecyclerView countryList;
    @BindView(R.id.sort_letter_sidebar)
    SideBar sort_letter_sidebar;
    @BindView(R.id.tvdialog)
    TextView tv_sort_letter_text;
    @BindView(R.id.dialog_sort_display_view)
    CardView dialog_sort_display_view;
    @BindView(R.id.toolbar_split_line)
    View toolbar_split_line;
    @BindView(R.id.title_name)
    TextView tv_title_name;
    @BindView(R.id.et_search)
    EditText et_search;
    private CountryComparator pinyinComparator;
    /**
     * Number of unsorted rows placed before the sorted ones. Positions from CountryManager are
     * shifted by it, and it is set to 0 once search results replace the list.
     */
    private int stickyCount;
    public static final String KEY_SELECT_COUNTRY_INFO = "key_select_country";

    @Override
    public int getContentViewByBase(Bundle savedInstanceState) {
        return R.layout.activity_select_country;
    }

    @Override
    public void createdViewByBase(Bundle savedInstanceState) {

        // The adapter has to exist before the text listener is added, because OnSearchChange reads
        // it from the RecyclerView.
        initCountryList();
        initToolbar();

        et_search.addTextChangedListener(this);
        sort_letter_sidebar.setOnTouchingLetterChangedListener(this);
        sort_letter_sidebar.setDisplayView(dialog_sort_display_view);
    }

    private void initToolbar() {
        tv_title_name.setTextColor(Color.WHITE);
        toolbar_split_line.setVisibility(View.GONE);
        setToolBarLeftView(R.drawable.icon_back_white);
        initToolBar("", getResources().getString(R.string.title_country_code));
    }

    private void initCountryList() {
        List<CountryInfo> localCountryList = new ArrayList<>();
        pinyinComparator = new CountryComparator();

        List<String> countryList1 = CountryUtils.getCountryList();
        for (String s : countryList1) {
            localCountryList.add(new CountryInfo(s));
        }
        Collections.sort(localCountryList, pinyinComparator);
        // Indexing runs before the sticky rows are prepended, so the positions it reports leave
        // them out; onTouchingLetterChanged adds stickyCount back.
        CountryManager.getInstance().setupIndex(localCountryList);

        List<CountryInfo> fixedCountrySticky = new ArrayList<>();
        List<String> countryStickyList = CountryUtils.getCountrySticky();
        for (String s : countryStickyList) {
            fixedCountrySticky.add(new CountryInfo(s));
        }

        // Inserting at 0 keeps the sticky entries in their given order at the head of the list.
        localCountryList.addAll(0,fixedCountrySticky);
        stickyCount = fixedCountrySticky.size();

        // Each call makes a new adapter and layout manager, so clearing the search replaces the
        // list entirely.
        CountryListAdapter countryListAdapter = new CountryListAdapter(localCountryList, this);

        countryList.setAdapter(countryListAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(CountrySelectActivity.this);

        countryList.setLayoutManager(layoutManager);
    }

    @Override
    protected void onClickTitleBack() {
        // Hands back the launching intent unchanged, with no country attached.
        setResult(Activity.RESULT_CANCELED,getIntent());
        finish();
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        tv_sort_letter_text.setText(s);

        Integer position = CountryManager.getInstance().getPositionForSection(s);
        // A null or negative position means the letter has no rows, so nothing scrolls. For
        // example, a letter at position 3 with two sticky rows scrolls to row 5.
        if (position != null && position > -1) {
            countryList.getLayoutManager().scrollToPosition(position + stickyCount);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        OnSearchChange(s.toString());
    }

    private void OnSearchChange(String search) {
        // The search runs over whatever the adapter currently holds, not over the full country
        // list.
        List<CountryInfo> datas = ((BaseRVListAdapter<CountryInfo>) countryList.getAdapter()).getDatas();
        if (search == null || search.length() == 0) {
            // Empty text restores the complete sorted list together with its sticky rows.
            initCountryList();
            return;
        }
        if (datas != null) {
            List<CountryInfo> search1 = CountryManager.getInstance().search(search, datas);
            stickyCount = 0;
            // Results are re-sorted and re-indexed so that section headers and side-bar positions
            // match the filtered list, which has no sticky offset.
            Collections.sort(search1, pinyinComparator);
            CountryManager.getInstance().setupIndex(search1);
            ((BaseRVListAdapter<CountryInfo>) countryList.getAdapter()).setDatas(search1);
        }
    }

    @Override
    public void OnCountryHolderSelected(CountryInfo countryInfo) {
        // The result goes back in the launching intent, under KEY_SELECT_COUNTRY_INFO.
        Intent intent = getIntent();

        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_SELECT_COUNTRY_INFO, countryInfo);
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
