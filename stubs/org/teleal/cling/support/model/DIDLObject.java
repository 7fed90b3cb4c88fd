// Stand-in for the Cling UPnP library (org.teleal.cling), which no registry serves: the common part of DIDL-Lite containers and items
// (Cling 1.x raw shapes: getProperties() is a List<Property>).
package org.teleal.cling.support.model;

import java.util.ArrayList;
import java.util.List;

public abstract class DIDLObject {

    public static class Property<V> {

        private final String descriptorName;
        private final V value;

        public Property(String descriptorName, V value) {
            this.descriptorName = descriptorName;
            this.value = value;
        }

        public String getDescriptorName() {
            return descriptorName;
        }

        public V getValue() {
            return value;
        }
    }

    public static class Class {

        private final String value;
        private final String friendlyName;

        public Class(String value) {
            this(value, null);
        }

        public Class(String value, String friendlyName) {
            this.value = value;
            this.friendlyName = friendlyName;
        }

        public String getValue() {
            return value;
        }

        public String getFriendlyName() {
            return friendlyName;
        }
    }

    protected String id;
    protected String parentID;
    protected String title;
    protected String creator;
    protected Class clazz;
    protected List<Property> properties = new ArrayList<Property>();

    protected DIDLObject() {
    }

    protected DIDLObject(String id, String parentID, String title, String creator, Class clazz) {
        this.id = id;
        this.parentID = parentID;
        this.title = title;
        this.creator = creator;
        this.clazz = clazz;
    }

    public String getId() {
        return id;
    }

    public String getParentID() {
        return parentID;
    }

    public String getTitle() {
        return title;
    }

    public String getCreator() {
        return creator;
    }

    public List<Property> getProperties() {
        return properties;
    }

}
