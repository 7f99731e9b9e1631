/*
 * Describes one media-room video: content id, title, description, landing and thumbnail image
 * URLs, a unique id and, optionally, a video file name. The two constructors differ only in
 * whether the file name is supplied, and the image URLs can be replaced afterwards through
 * setters.
 */
package com.tornedex.test.model;

public class MediaRoomElementModel {

    private String videoContentId;

    private String nodeTitle;

    private String videoLandingImageUrl;

    private String videoThumbnailImageUrl;

    private String videoDescriptionText;

    private String uniqueId;

    /**
     * This is null when the six-argument constructor is used, so callers of getVideoFileName must
     * handle null.
     */
    private String videoFileName;


    /**
     * The parameter order puts the description before the two image URLs, which differs from the
     * order of the field declarations; arguments must follow the parameter order.
     */
    public MediaRoomElementModel(String videoContentId, String nodeTitle, String videoDescriptionText, String videoLandingImageUrl, String videoThumbnailImageUrl, String uniqueId) {
        this.videoContentId = videoContentId;
        this.nodeTitle = nodeTitle;
        this.videoLandingImageUrl = videoLandingImageUrl;
        this.videoThumbnailImageUrl = videoThumbnailImageUrl;
        this.videoDescriptionText = videoDescriptionText;
        this.uniqueId = uniqueId;
    }

    /**
     * Same as the six-argument constructor, with videoFileName inserted just before uniqueId.
     */
    public MediaRoomElementModel(String videoContentId, String nodeTitle, String videoDescriptionText, String videoLandingImageUrl, String videoThumbnailImageUrl, String videoFileName, String uniqueId) {
        this.videoContentId = videoContentId;
        this.nodeTitle = nodeTitle;
        this.videoLandingImageUrl = videoLandingImageUrl;
        this.videoThumbnailImageUrl = videoThumbnailImageUrl;
        this.videoDescriptionText = videoDescriptionText;
        this.uniqueId = uniqueId;
        this.videoFileName = videoFileName;
    }

    public String getVideoContentId() {
        return videoContentId;
    }

    public String getNodeTitle() {
        return nodeTitle;
    }

    public String getVideoLandingImageUrl() {
        return videoLandingImageUrl;
    }

    public String getVideoThumbnailImageUrl() {
        return videoThumbnailImageUrl;
    }

    public String getVideoDescriptionText() {
        return videoDescriptionText;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setVideoLandingImageUrl(String videoLandingImageUrl) {
        this.videoLandingImageUrl = videoLandingImageUrl;
    }

    public void setVideoThumbnailImageUrl(String videoThumbnailImageUrl) {
        this.videoThumbnailImageUrl = videoThumbnailImageUrl;
    }

    public String getVideoFileName() {
        return videoFileName;
    }
}
