package com.android.gamespeedup.scan;

import java.util.List;

/**
 * Told the outcome of a scan: code 1 with the AppEntry list of installed games, or code 2 with the
 * server's message (null when it gave none).
 */
public interface ScanListener {
    void onResult(int code, String message, List result);
}
