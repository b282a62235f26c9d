// Stand-in for umeng's update SDK, which no registry serves (see README): only what the app calls.
package com.umeng.update;

/**
 * Told the outcome of an update check: 1 no update (already newest), 2 no network.
 */
public interface UmengUpdateListener {
    void onUpdateReturned(int status, UpdateResponse response);
}
