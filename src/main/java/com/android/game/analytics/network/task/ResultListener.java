/*
 * Callbacks a RequestTask reports to, each carrying the id given to the task's constructor.
 */
package com.android.game.analytics.network.task;

import com.android.game.analytics.network.request.BaseRequest;

public abstract interface ResultListener {
	public abstract void onFailure(int requestId);

	public abstract void onSuccess(int requestId, BaseRequest request);

	public abstract void onCancel(int requestId);
}
