/*
 * Runs one BaseRequest on a worker thread. If the device is offline, run first brings up a
 * connection through NetworkConnector; it then loads the request and stores 0 or -1 in result.
 * Finally it posts CompletionRunner to a Handler, so the listener hears back on that handler's
 * thread. The package-private fields are read there. cancel may come from another thread, and it
 * stops both the request and any connect in progress.
 */
package com.android.game.analytics.network.task;

import android.content.Context;
import android.os.Handler;

import com.android.game.analytics.common.NetworkUtils;
import com.android.game.analytics.network.request.BaseRequest;

public final class RequestTask implements Runnable {

    BaseRequest request = null;

    int requestId = 0;

    private Context context = null;

    int result = -1;

    ResultListener listener = null;

    boolean cancelled = false;

    private NetworkConnector connector = null;

    boolean running = false;

    /**
     * new Handler() binds to the looper of the thread that first loads this class, which is where
     * every completion is delivered.
     */
    private static Handler handler = new Handler();

    private Runnable finishTask = new CompletionRunner(this);

    public RequestTask(Context context, BaseRequest request, int requestId){
    	this.context = context;
        this.request = request;
        this.requestId = requestId;
    }

    public final void cancel() {
    	cancelled = true;
        request.cancel();
        // Read once: the worker thread may clear the field meanwhile.
        NetworkConnector current = connector;
        if (current != null) {
            current.stop();
        }
    }

    public final void setListener(ResultListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        running = true;
        // when offline, try to bring up a connection first
        if (!NetworkUtils.isConnected(context)) {
            connector = NetworkConnector.getInstance();
            // A failed connect reports failure without calling load.
            if (!connector.connect(context)) {
                result = -1;
                connector = null;
                handler.post(finishTask);
                return;
            }
            connector = null;
        }
        cancelled = false;
        // load's boolean maps to result 0 on success and -1 otherwise, the two codes
        // CompletionRunner handles.
        if (request.load(context)) {
            result = 0;
        } else {
            result = -1;
        }
        handler.post(finishTask);
    }

}
