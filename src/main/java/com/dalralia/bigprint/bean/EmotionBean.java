/*
 * Immutable emotion entry from the home data: an id, plus the category that EmotionRepository
 * filters on.
 */
package com.dalralia.bigprint.bean;

public class EmotionBean {
    private final String id;
    private final int category;

    public EmotionBean(String id, int category) {
        this.id = id;
        this.category = category;
    }

    public String getId() {
        return id;
    }

    public int getCategory() {
        return category;
    }
}
