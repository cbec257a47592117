/*
 * Immutable home-list entry read from the home data. HomePresenter fills a missing type with 0, so
 * an entry with no type counts as a card.
 */
package com.dalralia.bigprint.bean;

/**
 * One card of the home list. Type 1 points at an emotion, type 0 at a card, by the same id.
 */
public class HomeMaterialBean {
    private final String id;
    private final int type;
    private final String title;

    public HomeMaterialBean(String id, int type, String title) {
        this.id = id;
        this.type = type;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }
}
