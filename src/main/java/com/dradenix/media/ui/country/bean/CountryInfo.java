/*
 * Holds one country row parsed from a "name*number" string. It derives a sort key through
 * CharacterParserUtil and a sort letter through CountryManager, and it carries an index that
 * others set with setIndex. It implements Parcelable so a chosen entry can travel in an Intent.
 * The parcel constructor and writeToParcel must read and write fields in the same order.
 */
package com.dradenix.media.ui.country.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dradenix.media.utils.tools.CharacterParserUtil;
import com.dradenix.media.utils.tools.manager.CountryManager;

public class CountryInfo implements Parcelable {

    private final String countryName ;
    private final String countryNumber;
    private final String countrySortKey;
    private final String sortLetter;
    private String simpleCountryNumber;
    private CountrySortToken sortToken;
    /**
     * -1 marks an entry not yet indexed; the list adapter shows a section header only for index 0.
     */
    private int index = -1;
    private final char section;

    public CountryInfo(String carrierInfo) {
        // Splits on a literal '*': "X*1-242" gives name "X" and number "1-242". Input without '*'
        // throws ArrayIndexOutOfBoundsException at split[1], and any parts after the second are
        // ignored.
        String[] split = carrierInfo.split("\\*");
        this.countryName = split[0];
        this.countryNumber = split[1];
        this.countrySortKey = CharacterParserUtil.getInstance().getSelling(countryName);
        this.sortLetter = CountryManager.getInstance().getSortLetterBySortKey(countrySortKey);
        if (countryNumber != null) {
            // Strips hyphens and whitespace, so "1-242" becomes "1242".
            simpleCountryNumber = countryNumber.replaceAll("\\-|\\s", "");
        }
        sortToken = new CountrySortToken();

        // sortLetter must be non-empty here, or charAt(0) throws.
        this.section = sortLetter.charAt(0);
    }

    public String getCountryName() {
        return countryName;
    }

    public String getCountryNumber() {
        return countryNumber;
    }

    public String getCountrySortKey() {
        return countrySortKey;
    }

    public String getSortLetter() {
        return sortLetter;
    }

    public String getSimpleCountryNumber() {
        return simpleCountryNumber;
    }

    public void setSimpleCountryNumber(String simpleCountryNumber) {
        this.simpleCountryNumber = simpleCountryNumber;
    }

    public CountrySortToken getSortToken() {
        return sortToken;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public char getSection() {
        return section;
    }

    /**
     * Inner, non-static class, so each token is tied to its CountryInfo; its fields start as empty
     * strings.
     */
    public class CountrySortToken {
        public String simpleSpell = "";
        public String wholeSpell = "";
        public String chName = "";
    }

    /**
     * sortToken is not part of the parcel, so an unparcelled entry has a null sortToken.
     */
    protected CountryInfo(Parcel in) {
        this.countryName = in.readString();
        this.countryNumber = in.readString();
        this.countrySortKey = in.readString();
        this.sortLetter = in.readString();
        // section is written as an int and cast back to char, which is why it sits between the
        // sortLetter and simpleCountryNumber strings in both methods.
        this.section = (char) in.readInt();
        this.simpleCountryNumber = in.readString();
        this.index = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.countryName);
        dest.writeString(this.countryNumber);
        dest.writeString(this.countrySortKey);
        dest.writeString(this.sortLetter);
        dest.writeInt(this.section);
        dest.writeString(this.simpleCountryNumber);
        dest.writeInt(this.index);
    }

    public static final Parcelable.Creator<CountryInfo> CREATOR = new Parcelable.Creator<CountryInfo>() {
        @Override
        public CountryInfo createFromParcel(Parcel source) {
            return new CountryInfo(source);
        }

        @Override
        public CountryInfo[] newArray(int size) {
            return new CountryInfo[size];
        }
    };
}
