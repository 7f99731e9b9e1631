/*
 * Holds a child entry's id, name and level as strings. It is Serializable and has only String
 * fields, so instances can travel as Bundle or Intent extras, including inside the child list of
 * HotspotListMainItemModel.
 */
package com.tornedex.test.model;

import java.io.Serializable;

public class ChildrenModel implements Serializable {

    String childrenId;
    String childrenName;
    String childLevel;

    public ChildrenModel(String childrenId, String childrenName, String childLevel) {
        this.childrenId = childrenId;
        this.childrenName = childrenName;
        this.childLevel = childLevel;
    }

    public String getChildrenId() {
        return childrenId;
    }

    public String getChildrenName() {
        return childrenName;
    }

    public String getChildLevel() {
        return childLevel;
    }
}
