/*
 * Checks rules in the app's core classes without any screen or server: VIP status derived from the
 * stored user's end date, the order CountryComparator gives country entries, and how stopAll trims
 * and saves the list of running downloads. Each test writes state through SharedPreferencesUtil or
 * XGApplication's static task list and reads it back through the app's own methods.
 */
package com.dradenix.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dradenix.media.application.XGApplication;
import com.dradenix.media.net.bean.LocalVideoInfo;
import com.dradenix.media.net.bean.UserInfo;
import com.dradenix.media.ui.country.CountryComparator;
import com.dradenix.media.ui.country.bean.CountryInfo;
import com.dradenix.media.utils.tools.SharedPreferencesUtil;
import com.dradenix.media.utils.tools.XGUtil;
import com.dradenix.media.utils.tools.manager.LoginInfoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/** Rules of the core layer that the jobs rest on, through the app's own classes. */
@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {

    /**
     * Today moved by offset whole days and formatted as yyyy-MM-dd; offset 2 gives the day after
     * tomorrow and -3 three days ago. The long literal keeps offset times the day length from
     * overflowing int.
     */
    private static String day(int offset) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + offset * 86400000L));
    }

    /**
     * The token makes the stored user count as logged in, which the isLogin check after the VIP
     * cases relies on.
     */
    private static boolean vipWithEnd(String vipEnd) {
        UserInfo user = new UserInfo();
        user.setToken("t");
        user.setVip_end(vipEnd);
        SharedPreferencesUtil.getInstance().setUserInfo(user);
        return LoginInfoManager.getInstance().isVip();
    }

    @Test
    public void vipLastsUntilTheDayBeforeItsEndDate() {
        assertFalse("nobody stored", LoginInfoManager.getInstance().isVip());
        assertTrue(vipWithEnd(day(2)));
        // An end date of today already counts as expired, while one two days ahead is still VIP.
        assertFalse("the end day itself is expired", vipWithEnd(day(0)));
        assertFalse(vipWithEnd(day(-3)));
        // An end date that is not a date is not VIP.
        assertFalse(vipWithEnd("never"));
        assertTrue(LoginInfoManager.getInstance().isLogin());
        LoginInfoManager.getInstance().clearUserInfo();
        assertFalse(LoginInfoManager.getInstance().isLogin());
        assertFalse(LoginInfoManager.getInstance().isVip());
    }

    @Test
    public void countriesSortByThePinyinOfTheirNames() {
        List<CountryInfo> list = new ArrayList<>();
        // Each entry is a name and a dialling code joined by "*"; the sort letter comes from the
        // name's pinyin, so the list ends A, A, M, R, Z with the Z entry last.
        for (String s : Arrays.asList("中国*+86", "美国*+1", "阿根廷*+54", "日本*+81", "澳大利亚*+61")) {
            list.add(new CountryInfo(s));
        }
        Collections.sort(list, new CountryComparator());
        StringBuilder letters = new StringBuilder();
        for (CountryInfo c : list) {
            letters.append(c.getSortLetter());
        }
        assertEquals("AAMRZ", letters.toString());
        assertEquals("+86", list.get(4).getSimpleCountryNumber());
        // Two names starting with a digit compare as equal, whatever follows.
        assertEquals(0, new CountryComparator().compare(new CountryInfo("1岛*+998"), new CountryInfo("2岛*+999")));
    }

    @Test
    public void stoppingAllDownloadsKeepsOnlyTheChosenTaskAndPersistsIt() {
        LocalVideoInfo keep = new LocalVideoInfo();
        keep.setUrl("http://127.0.0.1:1/a.mp4");
        LocalVideoInfo other = new LocalVideoInfo();
        other.setUrl("http://127.0.0.1:1/b.mp4");
        // The task list is static and shared across tests, so it is emptied first.
        XGApplication.downTaskPositionList.clear();
        XGApplication.downTaskPositionList.add(keep);
        XGApplication.downTaskPositionList.add(other);

        // With true, every task whose url differs from the given one is stopped and removed, and
        // the remaining list is saved, which loadSharePreListExo then reads back.
        XGUtil.stopAll(keep.getUrl(), true);

        assertEquals(Collections.singletonList(keep), new ArrayList<>(XGApplication.downTaskPositionList));
        assertEquals(Collections.singletonList(keep), XGUtil.loadSharePreListExo());
        // The cache list is saved and loaded with its order kept, so the second entry read back is
        // other.
        XGUtil.saveCacheList(Arrays.asList(keep, other));
        assertEquals(2, XGUtil.loadCacheList().size());
        assertEquals(other.getUrl(), XGUtil.loadCacheList().get(1).getUrl());
    }
}
