/*
 * Base adapter that holds a context and an enabled flag and turns on stable item ids. Subclasses
 * supply the holders and counts. setEnabled refreshes the list only when the flag actually
 * changes.
 */
package in.agentcode47.tollfreeindia.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import in.agentcode47.tollfreeindia.interfaces.IDestroyer;
import in.agentcode47.tollfreeindia.interfaces.IEnabler;

/**
 * Base RecyclerView adapter class
 */
public abstract class RecyclerAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T>
                                                                implements IEnabler,
                                                                           IDestroyer {
    protected boolean mEnabled = false;
    protected Context mContext;

    /**
     * Constructor
     **/
    public RecyclerAdapter(Context context, boolean enabled) {
        mContext = context;
        mEnabled = enabled;
        // Item ids are stable
        setHasStableIds(true);
    }

    @Override
    public T onCreateViewHolder(ViewGroup parent, int viewType) {
        // Returns null; concrete adapters must override this to create their holders.
        return null;
    }

    /**
     * Enable method to enable the adapter
     */
    @Override
    public void setEnabled(boolean enable) {

        // Setting the same value again skips notifyDataSetChanged, so no needless rebind occurs.
        if (enable != mEnabled) {
            mEnabled = enable;
            notifyDataSetChanged();
        }
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    @Override
    public void destroy() {
    }

}
