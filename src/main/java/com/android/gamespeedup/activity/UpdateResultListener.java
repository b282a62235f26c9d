/*
 * Reports the outcome of an update check with a short toast. It then detaches itself from the
 * update agent, so it handles a single result.
 */
package com.android.gamespeedup.activity;

import android.widget.Toast;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

final class UpdateResultListener implements UmengUpdateListener {
    final HomePageActivity activity;

    UpdateResultListener(HomePageActivity activity) {
        this.activity = activity;
    }

    public final void onUpdateReturned(int tag, UpdateResponse response) {
        // Going by the toasts, 1 means the app is already the latest version, 2 a network failure
        // and 3 a timeout; any other tag shows nothing.
        switch(tag) {
            case 1:
                Toast.makeText(this.activity, "您当前已经是最新版本", Toast.LENGTH_SHORT).show();
                break;
            case 2:
                Toast.makeText(this.activity, "网络连接失败", Toast.LENGTH_SHORT).show();
                break;
            case 3:
                Toast.makeText(this.activity, "连接超时", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }

        UmengUpdateAgent.setUpdateListener((UmengUpdateListener)null);
    }
}
