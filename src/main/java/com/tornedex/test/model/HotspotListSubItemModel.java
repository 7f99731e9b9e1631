/*
 * Holds one sub-item of the hotspot list as strings: id, title, body text, landing and thumbnail
 * image URLs, colour code and unique id. Unlike HotspotChildrenModel, it has no parent id or
 * level. It does not implement Serializable, so it cannot be put into an Intent as a Serializable
 * extra.
 */
package com.tornedex.test.model;

public class HotspotListSubItemModel {

    String nid;
    String nodeTitle;
    String itemBodyText;
    String itemLandingImageUrl;
    String itemThumbImageUrl;
    String colorCode;
    String uniqueId;

    public HotspotListSubItemModel(String nid, String nodeTitle, String itemBodyText, String itemLandingImageUrl, String itemThumbImageUrl, String colorCode, String uniqueId) {
        this.nid = nid;
        this.nodeTitle = nodeTitle;
        this.itemBodyText = itemBodyText;
        this.itemLandingImageUrl = itemLandingImageUrl;
        this.itemThumbImageUrl = itemThumbImageUrl;
        this.colorCode = colorCode;
        this.uniqueId = uniqueId;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public String getItemThumbImageUrl() {
        return itemThumbImageUrl;
    }

    public String getColorCode() {
        return colorCode;
    }

    public String getNid() {
        return nid;
    }

    public String getNodeTitle() {
        return nodeTitle;
    }

    public String getItemBodyText() {
        return itemBodyText;
    }

    public String getItemLandingImageUrl() {
        return itemLandingImageUrl;
    }

    /**
     * The landing image URL is the only value with a setter.
     */
    public void setItemLandingImageUrl(String itemLandingImageUrl) {
        this.itemLandingImageUrl = itemLandingImageUrl;
    }
}
