/*
 * Orders CountryInfo entries by sort letter: "@" comes before every other letter, "#" after every
 * other letter, and all other letters follow plain string order.
 */
package com.dradenix.media.ui.country;

import com.dradenix.media.ui.country.bean.CountryInfo;

import java.util.Comparator;

public class CountryComparator implements Comparator<CountryInfo> {

    @Override
    public int compare(CountryInfo o1, CountryInfo o2) {
        if (o1.getSortLetter().equals(o2.getSortLetter())) {
            return 0;
        } else if (o1.getSortLetter().equals("@")
                || o2.getSortLetter().equals("#")) {
            return -1;
        } else if (o1.getSortLetter().equals("#")
                || o2.getSortLetter().equals("@")) {
            return 1;
        } else {
            return o1.getSortLetter().compareTo(o2.getSortLetter());
        }
    }
}
