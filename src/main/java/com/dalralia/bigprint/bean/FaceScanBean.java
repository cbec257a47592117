/*
 * Immutable face-scan entry from the home data; its id is the value the photo page receives.
 */
package com.dalralia.bigprint.bean;

public class FaceScanBean {
    private final String id;
    private final String name;

    public FaceScanBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
