/*
 * Holds a top-level hotspot list item with its texts, image URLs, colour code, unique id and a
 * list of ChildrenModel entries. It is Serializable, and ChildrenModel is Serializable too, so the
 * whole item can travel in a Bundle together with its children.
 */
package com.tornedex.test.model;

import java.io.Serializable;
import java.util.ArrayList;

public class HotspotListMainItemModel implements Serializable {

    String nid;

    String nodeTitle;

    String itemBodyText;

    String itemLandingImageUrl;

    String itemThumbnailImageUrl;
    String colorCode;
    String uniqueId;

    /**
     * This stays null if the caller passes null. The getter returns this same list object, so any
     * change made through it shows up in this model.
     */
    ArrayList<ChildrenModel> childrenModels = null;

    /**
     * In the parameter list, childrenModels comes before colorCode and uniqueId, unlike the order
     * in which the fields are declared.
     */
    public HotspotListMainItemModel(String nid, String nodeTitle, String itemBodyText, String itemLandingImageUrl, String itemThumbnailImageUrl, ArrayList<ChildrenModel> childrenModels, String colorCode, String uniqueId) {
        this.nid = nid;
        this.nodeTitle = nodeTitle;
        this.itemBodyText = itemBodyText;
        this.itemLandingImageUrl = itemLandingImageUrl;
        this.itemThumbnailImageUrl = itemThumbnailImageUrl;
        this.childrenModels=childrenModels;
        this.colorCode = colorCode;
        this.uniqueId = uniqueId;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public String getNid() {
        return nid;
    }

    public String getColorCode() {
        return colorCode;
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

    public String getItemThumbnailImageUrl() {
        return itemThumbnailImageUrl;
    }

    public ArrayList<ChildrenModel> getChildrenModels() {
        return childrenModels;
    }

    /**
     * Only the two image URLs have setters, so every other value is fixed by the constructor.
     */
    public void setItemLandingImageUrl(String itemLandingImageUrl) {
        this.itemLandingImageUrl = itemLandingImageUrl;
    }

    public void setItemThumbnailImageUrl(String itemThumbnailImageUrl) {
        this.itemThumbnailImageUrl = itemThumbnailImageUrl;
    }
}
