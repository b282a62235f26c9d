/*
 * Handles the detail page's play/install button. For an installed game it starts ProcessManager's
 * cleanup, shows the rocket animation with the app's icon and reports a launch. For any other game
 * it reports an install and opens the market page for the package, showing a toast when no app can
 * handle the market link.
 */
package com.android.gamespeedup.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.android.gamespeedup.image.EventReporter;
import com.android.gamespeedup.image.ProcessManager;

final class GameDetailPlayListener implements View.OnClickListener
{
    final GameDetailActivity gameDetailActivity;

    GameDetailPlayListener(GameDetailActivity activity) {
        gameDetailActivity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (gameDetailActivity.installed) {
            ProcessManager.startCleanup(gameDetailActivity);
            Drawable icon = gameDetailActivity.getAppIcon();
            // The rocketView receives Integer 0 rather than the AppInfo.
            gameDetailActivity.rocketView.showResult(icon, Integer.valueOf(0));
            EventReporter
                    .reportLaunch(gameDetailActivity.getApplicationContext(), "detail_page", gameDetailActivity.gameDetail.getAppInfo().getPackageName());
        } else {
            // The install event is reported before the market is opened, so it is counted even
            // when no market app exists.
            EventReporter
                    .reportInstall(gameDetailActivity.getApplicationContext(), "detail_page", gameDetailActivity.gameDetail.getAppInfo().getPackageName());
            try {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse((new StringBuilder("market://details?id=")).append(
                        gameDetailActivity.gameDetail.getAppInfo().getPackageName()).toString()));
                gameDetailActivity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(gameDetailActivity, "\u60A8\u672A\u5B89\u88C5\u4EFB\u4F55\u8F6F\u4EF6\u5E02\u573A\uFF0C\u65E0\u6CD5\u5B89\u88C5\u8BE5\u6E38\u620F", 0).show();
            }
        }
    }
}
