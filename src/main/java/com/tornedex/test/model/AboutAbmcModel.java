/*
 * Holds one content node's id, title, body text, landing image URL and unique id. There are no
 * setters, but the fields are package-private, so other classes in this package can still assign
 * them directly.
 */
package com.tornedex.test.model;

public class AboutAbmcModel {

    String nid;

    String nodeTitle;

    String nodeBodyText;

    String landingImageUrl;
    String uniqueId;

    public AboutAbmcModel(String nid, String nodeTitle, String nodeBodyText, String landingImageUrl, String uniqueId) {
        this.nid = nid;
        this.nodeTitle = nodeTitle;
        this.nodeBodyText = nodeBodyText;
        this.landingImageUrl = landingImageUrl;
        this.uniqueId = uniqueId;
    }

    public String getNid() {
        return nid;
    }

    public String getNodeTitle() {
        return nodeTitle;
    }

    public String getNodeBodyText() {
        return nodeBodyText;
    }

    public String getLandingImageUrl() {
        return landingImageUrl;
    }

    public String getUniqueId() {
        return uniqueId;
    }
}
