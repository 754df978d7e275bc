package in.agentcode47;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

/**
 * The Application's current instance.
 */
public class App extends Application{
    Context mContext;
    /**
     * The worker thread is started in the static initializer, so one thread and its looper exist
     * per process before any App instance is created or any handler is used.
     */
    private static final HandlerThread sWorkerThread = new HandlerThread("lookup-worker");

    // Handler for running tasks on worker thread
    // and is immutable, so can be a static variable
    private static final Handler sWorkerHandler;
    static {
        sWorkerThread.start();
        sWorkerHandler = new Handler(sWorkerThread.getLooper());
    }

    /**
     * A no-argument Handler binds to the looper of the constructing thread, which for the
     * Application is the main thread, so posts land on the UI.
     */
    public final Handler mUIHandler = new Handler();
    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    public Handler getWorkHandler() {
        return sWorkerHandler;
    }

    public Handler getUIHandler() {
        return mUIHandler;
    }
}
