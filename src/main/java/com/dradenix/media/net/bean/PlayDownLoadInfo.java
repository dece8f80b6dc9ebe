/*
 * Groups the download tasks of one video: its id, name and image, whether it is a series, and the
 * LocalVideoInfo items, one per episode for a series. The two counts are stored fields set by the
 * caller and are not computed from itemVideos. They change only through their setters, so a change
 * to the list leaves them as they were.
 */
package com.dradenix.media.net.bean;

import com.dradenix.media.base.net.BaseResponse;

import java.util.List;

/**
 * The downloads of one video (its episodes for a series), with counts of running and finished ones.
 */
public class PlayDownLoadInfo extends BaseResponse {
    private int videoId;
    private String videoName;
    private String videoImage;
    /**
     * True for a series, whose itemVideos hold one LocalVideoInfo per downloaded episode.
     */
    private boolean tvVideo;
    private List<LocalVideoInfo> itemVideos;
    /**
     * Stored rather than derived: after adding or removing items, callers must reset it to match,
     * for example 3 running tasks give 3.
     */
    private int downLoadingCount;
    private int downloadDoneCount;

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getVideoImage() {
        return videoImage;
    }

    public void setVideoImage(String videoImage) {
        this.videoImage = videoImage;
    }

    public boolean isTvVideo() {
        return tvVideo;
    }

    public void setTvVideo(boolean tvVideo) {
        this.tvVideo = tvVideo;
    }

    public List<LocalVideoInfo> getItemVideos() {
        return itemVideos;
    }

    public void setItemVideos(List<LocalVideoInfo> itemVideos) {
        this.itemVideos = itemVideos;
    }

    public int getDownLoadingCount() {
        return downLoadingCount;
    }

    public void setDownLoadingCount(int downLoadingCount) {
        this.downLoadingCount = downLoadingCount;
    }

    public int getDownloadDoneCount() {
        return downloadDoneCount;
    }

    public void setDownloadDoneCount(int downloadDoneCount) {
        this.downloadDoneCount = downloadDoneCount;
    }
}
