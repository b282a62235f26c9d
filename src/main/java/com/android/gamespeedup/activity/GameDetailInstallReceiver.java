/*
 * Keeps the game detail screen's run button in step with install and removal broadcasts for the
 * game it shows. An add broadcast sets the activity's installed flag and relabels the button to
 * open the game. A remove broadcast clears the flag and relabels the button to install, adding the
 * APK size once the detail has loaded.
 */
package com.android.gamespeedup.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import com.android.gamespeedup.R;

final class GameDetailInstallReceiver extends BroadcastReceiver{
	final GameDetailActivity activity;

	private GameDetailInstallReceiver(GameDetailActivity activity) {
		this.activity = activity;
	}

	GameDetailInstallReceiver(GameDetailActivity activity, byte unused) {
		this(activity);
	}


	public final void onReceive(Context context, Intent data) {
		if (data != null) {
			String action = data.getAction();
			String pkgName = data.getStringExtra("package_name");
			// Broadcasts for other packages, or with no package extra, leave the screen unchanged.
			if ((pkgName != null) && (pkgName.length() != 0) 
					&& (pkgName.equals(this.activity.gameInfo.getPackageName()))) {
				Button installBtn = (Button)this.activity.findViewById(R.id.game_detail_run_app);
				if ("com.android.game.analytics.ACTION_ADD_APP".equals(action)) {
					this.activity.installed = true;
                    installBtn.setText("加速打开");
				} else if ("com.android.game.analytics.ACTION_REMOVED_APP".equals(action)) {
					this.activity.installed = false;
	    			if (this.activity.gameDetail != null)
	    				installBtn.setText("安装(" + this.activity.gameDetail.getApkSize() + ")");
					else {
						installBtn.setText("安装");
					}
				} 
			}
		}
	}
}
