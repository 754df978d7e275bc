package in.agentcode47.tollfreeindia.view.loaders;

import android.content.Context;
import android.database.ContentObserver;
import android.support.v4.content.AsyncTaskLoader;

/**
 * Base of the app's loaders. From its start until its reset it observes what the subclass
 * registers, and a change notified there reloads. It keeps the result it delivered and releases
 * one it drops with BaseResult.clear().
 */
public abstract class AsyncLoader<T extends BaseResult> extends AsyncTaskLoader<T> {
	protected Context mContext;
	private T mResult;
	private ContentObserver mObserver;

	public AsyncLoader(Context context) {
		super(context);
		mContext = context;
	}

	protected abstract void registerContentObserver(ContentObserver contentObserver);

	protected abstract void unRegisterContentObserver(ContentObserver contentObserver);

	@Override
	public void deliverResult(T result) {
		if (isReset()) {
			release(result);
			return;
		}
		T old = mResult;
		mResult = result;
		if (isStarted()) {
			super.deliverResult(result);
		}
		if (old != result) {
			release(old);
		}
	}

	@Override
	protected void onStartLoading() {
		if (mObserver == null) {
			mObserver = new ForceLoadContentObserver();
			registerContentObserver(mObserver);
		}
		if (mResult != null) {
			deliverResult(mResult);
		}
		if (takeContentChanged() || mResult == null) {
			forceLoad();
		}
	}

	@Override
	protected void onStopLoading() {
		cancelLoad();
	}

	@Override
	public void onCanceled(T result) {
		release(result);
	}

	@Override
	protected void onReset() {
		onStopLoading();
		if (mObserver != null) {
			unRegisterContentObserver(mObserver);
			mObserver = null;
		}
		release(mResult);
		mResult = null;
	}

	private void release(T result) {
		if (result != null) {
			result.clear();
		}
	}
}
