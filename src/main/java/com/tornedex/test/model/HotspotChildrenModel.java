/*
 * Holds one child item of a hotspot: its ids, title, body text, image URLs, colour code, level and
 * a parentId. Only the landing image URL can be changed after construction, through its setter.
 */
package com.tornedex.test.model;

public class HotspotChildrenModel {

    String nid;
    String nodeTitle;
    String itemBodyText;
    String parentId;
    String itemLandingImageUrl;
    String itemThumbImageUrl;
    String colorCode;
    String child_level;
    String uniqueId;

    /**
     * All nine parameters are Strings in a fixed order, so swapped arguments still compile; check
     * the order against this signature whenever you add a call.
     */
    public HotspotChildrenModel(String nid, String nodeTitle, String itemBodyText, String parentId, String itemLandingImageUrl, String itemThumbImageUrl, String colorCode, String child_level, String uniqueId) {
        this.nid = nid;
        this.nodeTitle = nodeTitle;
        this.itemBodyText = itemBodyText;
        this.parentId = parentId;
        this.itemLandingImageUrl = itemLandingImageUrl;
        this.itemThumbImageUrl = itemThumbImageUrl;
        this.colorCode = colorCode;
        this.child_level = child_level;
        this.uniqueId = uniqueId;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public String getColorCode() {
        return colorCode;
    }

    public String getItemThumbImageUrl() {
        return itemThumbImageUrl;
    }

    public String getChild_level() {
        return child_level;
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
     * This is the only setter, so the landing image URL is the one value that can be replaced
     * after the model is built.
     */
    public void setItemLandingImageUrl(String itemLandingImageUrl) {
        this.itemLandingImageUrl = itemLandingImageUrl;
    }

    public String getNid() {
        return nid;
    }

    public String getParentId() {
        return parentId;
    }
}
