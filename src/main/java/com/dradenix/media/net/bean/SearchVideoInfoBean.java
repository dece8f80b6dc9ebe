/*
 * Models a video detail as flat text fields plus nested types. year and areas each wrap one title
 * in a Title, types is a list of Type names, and three lists hold Torrents entries for different
 * kinds of source. The id is stored as a String but set from an int. description, directors and
 * actors have getters only, so they stay null unless the object is filled from a response. Each
 * Torrents also carries two on-screen flags that change only through its setters.
 */
package com.dradenix.media.net.bean;

import com.dradenix.media.base.net.BaseResponse;

import java.util.List;

/**
 * A video detail (search result, detail page).
 */
public class SearchVideoInfoBean extends BaseResponse {
    private String title;
    private String original_name;
    private String thumbnail;
    private String path;
    private String score;
    private String mask;
    private String doubanscore;
    private String imdbscore;
    private int finished;
    private int is_look;
    /**
     * Kept as a long, unlike the int fields around it, so values beyond the int range still fit.
     */
    private long standbytime;
    private int shared;
    /**
     * The year arrives as an object with a title, so read it as getYear().getTitle(); a missing
     * object leaves this null and that call would then fail.
     */
    private Title year;
    /**
     * Like year, the area is a single Title wrapper, not a list, and is null when absent.
     */
    private Title areas;
    /**
     * A list of named types; null when the key is missing, so a null check is needed before
     * iterating.
     */
    private List<Type> types;
    /**
     * Three lists of the same Torrents type, one per kind of source; each may be null on its own,
     * so each needs its own null check.
     */
    private List<Torrents> jump_downlist;
    private List<Torrents> m3u8_downlist;
    private List<Torrents> you_get_url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOriginal_name() {
        return original_name;
    }

    public void setOriginal_name(String original_name) {
        this.original_name = original_name;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getMask() {
        return mask;
    }

    public void setMask(String mask) {
        this.mask = mask;
    }

    public String getDoubanscore() {
        return doubanscore;
    }

    public void setDoubanscore(String doubanscore) {
        this.doubanscore = doubanscore;
    }

    public String getImdbscore() {
        return imdbscore;
    }

    public void setImdbscore(String imdbscore) {
        this.imdbscore = imdbscore;
    }

    public int getFinished() {
        return finished;
    }

    public void setFinished(int finished) {
        this.finished = finished;
    }

    public int getIs_look() {
        return is_look;
    }

    public void setIs_look(int is_look) {
        this.is_look = is_look;
    }

    public long getStandbytime() {
        return standbytime;
    }

    public void setStandbytime(long standbytime) {
        this.standbytime = standbytime;
    }

    public int getShared() {
        return shared;
    }

    public void setShared(int shared) {
        this.shared = shared;
    }

    public Title getYear() {
        return year;
    }

    public void setYear(Title year) {
        this.year = year;
    }

    public Title getAreas() {
        return areas;
    }

    public void setAreas(Title areas) {
        this.areas = areas;
    }

    public List<Type> getTypes() {
        return types;
    }

    public void setTypes(List<Type> types) {
        this.types = types;
    }

    public List<Torrents> getJump_downlist() {
        return jump_downlist;
    }

    public void setJump_downlist(List<Torrents> jump_downlist) {
        this.jump_downlist = jump_downlist;
    }

    public List<Torrents> getM3u8_downlist() {
        return m3u8_downlist;
    }

    public void setM3u8_downlist(List<Torrents> m3u8_downlist) {
        this.m3u8_downlist = m3u8_downlist;
    }

    public List<Torrents> getYou_get_url() {
        return you_get_url;
    }

    public void setYou_get_url(List<Torrents> you_get_url) {
        this.you_get_url = you_get_url;
    }

    /**
     * These three have getters but no setters, so outside filling from a response they stay null.
     */
    private String description;
    private String directors;
    private String actors;

    public String getDescription() {
        return description;
    }

    public String getDirectors() {
        return directors;
    }

    public String getActors() {
        return actors;
    }

    /**
     * Stored as a String even though setId takes an int, so getId returns "42" after setId(42).
     */
    private String id;

    public String getId() {
        return id;
    }

    /**
     * Converts through String.valueOf, so setId(42) stores "42" and setId(-1) stores "-1"; there
     * is no setter that takes a String.
     */
    public void setId(int id) {
        this.id = String.valueOf(id);
    }

    /**
     * Wraps a single title so that year and areas match the nested object shape of the response.
     */
    public static class Title extends BaseResponse {
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * One entry of types, with only a name.
     */
    public static class Type extends BaseResponse {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * An episode / source link. check and download are list states on screen.
     */
    public static class Torrents extends BaseResponse {
        private String id;
        private String title;
        private String url;
        /**
         * check and download both start false on each parsed entry, and toggling them changes only
         * this object, not the server data.
         */
        private boolean check;
        private boolean download;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public boolean isDownload() {
            return download;
        }

        public void setDownload(boolean download) {
            this.download = download;
        }
    }
}
