/*
 * Gson model of the video-list reply: four lists of Hotspotlist entries under the JSON keys in the
 * annotations, each null when its key is absent. The download service merges three of them and
 * leaves out the introduction videos.
 */
package com.lorrerio.helper.videodownloader;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoDownloaderResponse {

    @SerializedName("Hotspotlist")
    @Expose
    private List<Hotspotlist> hotspotlist = null;
    @SerializedName("HotspotChild")
    @Expose
    private List<Hotspotlist> hotspotChild = null;
    @SerializedName("MediaRoom")
    @Expose
    private List<Hotspotlist> mediaRoom = null;
    @SerializedName("IntroductionVideo")
    @Expose
    private List<Hotspotlist> introductionVideo = null;

    public List<Hotspotlist> getHotspotlist() {
        return hotspotlist;
    }

    public void setHotspotlist(List<Hotspotlist> hotspotlist) {
        this.hotspotlist = hotspotlist;
    }

    public List<Hotspotlist> getHotspotChild() {
        return hotspotChild;
    }

    public void setHotspotChild(List<Hotspotlist> hotspotChild) {
        this.hotspotChild = hotspotChild;
    }

    public List<Hotspotlist> getMediaRoom() {
        return mediaRoom;
    }

    public void setMediaRoom(List<Hotspotlist> mediaRoom) {
        this.mediaRoom = mediaRoom;
    }

    public List<Hotspotlist> getIntroductionVideo() {
        return introductionVideo;
    }

    public void setIntroductionVideo(List<Hotspotlist> introductionVideo) {
        this.introductionVideo = introductionVideo;
    }

    @Override
    public String toString() {
        // Calls toString on each list directly, so it needs all four lists to be non-null.
        return "VideoDownloaderResponse{" +
                "hotspotlist=" + hotspotlist.toString() +
                ", hotspotChild=" + hotspotChild.toString() +
                ", mediaRoom=" + mediaRoom.toString() +
                ", introductionVideo=" + introductionVideo.toString() +
                '}';
    }
}
