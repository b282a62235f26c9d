/*
 * Holds one package name read from a server answer, plus a selected flag that has only a setter
 * here.
 */
package com.android.game.analytics.common;

/**
 * One package named in a ua_game_class answer.
 */
public final class PackageEntry {
    private String name = null;
    private boolean selected = false;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
