/*
 * Helps a country picker sort, search and jump through a list of countries. Grouping letters come
 * from a pinyin conversion of a name or from a sort key, and anything outside A–Z goes under "#".
 * search filters a list by dialing number or by name and spellings. setupIndex walks an already
 * grouped list, numbers the items within each section and records where each letter's section
 * starts, and getPositionForSection later looks that position up. The letter map lives in the
 * singleton and is shared by all callers.
 */
package com.dradenix.media.utils.tools.manager;

import com.dradenix.media.ui.country.bean.CountryInfo;
import com.dradenix.media.utils.tools.CharacterParserUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class CountryManager {

    private static CountryManager countryManager = new CountryManager();
    /**
     * Maps a section letter to the list position of that section's first item. Entries are only
     * added or overwritten, never removed, so letters from an earlier list stay until replaced.
     */
    private HashMap<String, Integer> map_letter_pos = new HashMap<String, Integer>();

    CharacterParserUtil characterParser = CharacterParserUtil.getInstance();
    String chReg = "[\\u4E00-\\u9FA5]+"; // 匹配中文

    public static CountryManager getInstance() {
        return countryManager;
    }

    /**
     * Converts the text with the parser and keeps its first character in upper case: a result
     * starting with "b" gives "B", while one starting with a digit or symbol gives "#", as does
     * null input.
     */
    public String getSortLetter(String string) {
        // 默认为#
        String sortString = "#";
        if (null == string) {
            return sortString;
        }
        String pinyin = characterParser.getSelling(string);
        String sortLetter = pinyin.substring(0, 1).toUpperCase(Locale.CHINESE);
        // 正则表达式，判断首字母是否是英文字母
        if (sortLetter.matches("[A-Z]")) {
            sortString = sortLetter.toUpperCase(Locale.CHINESE);
        }
        return sortString;
    }

    /**
     * Unlike getSortLetter, this returns null rather than "#" for a null or blank key. Leading
     * spaces are trimmed, so " cn" gives "C" and "+86" gives "#".
     */
    public String getSortLetterBySortKey(String sortKey) {
        if (null == sortKey) {
            return null;
        }
        if ("".equals(sortKey.trim())) {
            return null;
        }
        String letter = "#";
        String sortString = sortKey.trim().substring(0, 1).toUpperCase(Locale.CHINESE);
        // 正则表达式，判断首字母是否是英文字母
        if (sortString.matches("[A-Z]")) {
            letter = sortString.toUpperCase(Locale.CHINESE);
        }
        return letter;
    }

    public List<CountryInfo> search(String text, List<CountryInfo> mCountryList) {
        List<CountryInfo> filterList = new ArrayList<CountryInfo>();
        // Text starting with a digit, '+' or '/' is treated as a dialing code; text must not be
        // null.
        if (text.matches("^([0-9]|[/+]).*")) {
            // Dashes and whitespace are dropped only for the number match, so "86-10" is matched
            // as "8610" while the name is still matched against the raw text.
            String number = text.replaceAll("\\-|\\s", "");
            for (CountryInfo countrySortModel : mCountryList) {
                // Both branches skip entries that lack a number or a name. The contains check
                // keeps each match once by CountryInfo equality, and results keep the input order.
                if (countrySortModel.getCountryNumber() != null && countrySortModel.getCountryName() != null) {
                    if (countrySortModel.getSimpleCountryNumber().contains(number)
                            || countrySortModel.getCountryName().contains(text)) {
                        if (!filterList.contains(countrySortModel)) {
                            filterList.add(countrySortModel);
                        }
                    }
                }
            }
        } else {
            // 筛选匹配 输入框变化的时候 根据输入框的内容匹配
            for (CountryInfo countrySortModel : mCountryList) {
                if (countrySortModel.getCountryNumber() != null && countrySortModel.getCountryName() != null) {
                    // Case-insensitive match against the name, the sort key with its spaces
                    // removed, and both spellings of the sort token. Spaces typed by the user are
                    // not removed.
                    if (countrySortModel.getCountryName().toLowerCase(Locale.CHINESE).contains(text.toLowerCase(Locale.CHINESE))
                            || countrySortModel.getCountrySortKey().toLowerCase(Locale.CHINESE).replace(" ", "")
                            .contains(text.toLowerCase(Locale.CHINESE)) || countrySortModel.getSortToken().simpleSpell.toLowerCase(Locale.CHINESE)
                            .contains(text.toLowerCase(Locale.CHINESE)) || countrySortModel.getSortToken().wholeSpell.toLowerCase(Locale.CHINESE)
                            .contains(text.toLowerCase(Locale.CHINESE))) {
                        if (!filterList.contains(countrySortModel)) {
                            filterList.add(countrySortModel);
                        }
                    }
                }
            }
        }
        return filterList;
    }


    /**
     * 对首字母分组后的数据，构建索引
     */
    public void setupIndex(List<CountryInfo> countrySortModelList) {
        // Starting at -1 makes the first item open a new section, unless its own section is -1.
        int section = -1;
        int pos = 0;
        // Items of one section must be contiguous. Sections [1,1,2] get indexes 0,1,0, and the
        // letter of section 2 maps to position 2. A section that reappears later restarts at 0 and
        // overwrites its letter's position.
        for (int i = 0; i < countrySortModelList.size(); i++) {
            CountryInfo item = countrySortModelList.get(i);
            if (item.getSection() != section) {
                //第一次发现“元素属性section”与“section”不等，即发现新section的第一个元素。
                item.setIndex(0);
                section = item.getSection();

                map_letter_pos.put(item.getSortLetter(), i);
                pos = 0;
            } else {
                pos++;
                item.setIndex(pos);
            }
        }

    }

    /**
     * Returns null when the letter was never indexed and 0 only for a null argument, so callers
     * must handle both.
     */
    public Integer getPositionForSection(String str) {
        if (null != map_letter_pos && null != str) {
            return map_letter_pos.get(str);
        }
        return 0;
    }

}
