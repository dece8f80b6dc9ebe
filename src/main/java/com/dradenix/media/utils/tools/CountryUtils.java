/*
 * Reads the full and the sticky country code string arrays from resources through the application
 * context. When that context is null, each method returns an empty ArrayList instead.
 */
package com.dradenix.media.utils.tools;

import android.content.Context;

import com.dradenix.media.R;
import com.dradenix.media.application.XGApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CountryUtils {

    public static List<String> getCountryList() {
        Context context = XGApplication.getContext();
        if (context == null) {
            return new ArrayList<>();
        }
        // Arrays.asList gives a fixed-size list backed by the array, so add or remove throws
        // UnsupportedOperationException, unlike the empty ArrayList above.
        return Arrays.asList(context.getResources().getStringArray(R.array.country_code_list_ch));
    }

    public static List<String> getCountrySticky() {
        Context context = XGApplication.getContext();
        if (context == null) {
            return new ArrayList<>();
        }
        return Arrays.asList(context.getResources().getStringArray(R.array.country_code_list_sticky_ch));
    }
}
