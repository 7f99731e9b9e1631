/*
 * Links a parent id to one child id, along with the child's title and level. The child id is set
 * only by the constructor, while parent id, title and level each have a setter, so an existing
 * relation can be pointed at another parent or retitled without creating a new object.
 */
package com.tornedex.test.model;

public class ParentChildRelationshipModel {

    String parentId;

    String childId;
    String childTitle;
    String childLevel;


    public ParentChildRelationshipModel(String parentId, String childId, String childTitle, String childLevel) {
        this.parentId = parentId;
        this.childId = childId;
        this.childTitle = childTitle;
        this.childLevel = childLevel;
    }

    public String getParentId() {
        return parentId;
    }

    public String getChildId() {
        return childId;
    }

    public String getChildTitle() {
        return childTitle;
    }

    public void setChildTitle(String childTitle) {
        this.childTitle = childTitle;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getChildLevel() {
        return childLevel;
    }

    public void setChildLevel(String childLevel) {
        this.childLevel = childLevel;
    }
}
