/*
 * Holds one search history row, filled from the cursor by the DAO: the keyword, when it was
 * searched and its pinyin form.
 */
package com.android.gamespeedup.searchhistory;

public final class SearchHistoryItem {
    private String keyword  = null;
    /**
     * Milliseconds since the epoch, as written by the DAO from System.currentTimeMillis.
     */
    private long   datetime = 0;
    private String pinyin   = null;


    public SearchHistoryItem() {
        super();
    }

    public final String getKeyword() {
        return this.keyword;
    }

    public final void setDatetime(long timestamp) {
        this.datetime = timestamp;
    }

    public final void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public final String getPinyin() {
        return this.pinyin;
    }

    public final void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }
}
