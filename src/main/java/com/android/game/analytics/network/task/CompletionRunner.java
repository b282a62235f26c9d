/*
 * Runs on the handler's thread once a RequestTask ends, clears running and sends the listener one
 * outcome: cancel first, then result 0 as success, -1 as failure.
 */
package com.android.game.analytics.network.task;

final class CompletionRunner implements Runnable {
	final RequestTask task;

	CompletionRunner(RequestTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		task.running = false;
		if (task.listener != null) {
			if (task.cancelled) {
				task.listener.onCancel(task.requestId);
			} else if (task.result == 0) {
				task.listener.onSuccess(task.requestId, task.request);
			} else if (task.result == -1) {
				task.listener.onFailure(task.requestId);
			}
		}
	}
}
