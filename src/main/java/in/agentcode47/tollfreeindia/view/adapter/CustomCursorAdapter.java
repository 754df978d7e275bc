package in.agentcode47.tollfreeindia.view.adapter;

import android.content.Context;
import android.database.Cursor;

import in.agentcode47.tollfreeindia.view.customeview.ViewHolder;

/**
 * Adapter for Cursor
 */
public abstract class CustomCursorAdapter<T extends
        ViewHolder>
        extends RecyclerAdapter<T> {


    Context mContext;
    Cursor mCursor;


    /**
     * Constructor
     **/
    protected CustomCursorAdapter(Context context, Cursor cursor) {
        // A cursor adapter starts enabled, so rows show as soon as a cursor with data is set.
        super(context, true);
        mContext = context;
        mCursor = cursor;

        initCursorIndex(cursor);
    }

    @Override
    public int getItemCount() {
        // A disabled adapter, a null cursor and a closed cursor all report zero rows.
        return (mEnabled && mCursor != null && !mCursor.isClosed() ?
                mCursor.getCount() :
                0);
    }



    /**
     * Set the given cursor
     * @param cursor new cursor
     * @return the previous cursor if it was replaced, otherwise null
     */
    public Cursor swapCursor(Cursor cursor) {
        Cursor old = null;
        // A null current cursor always counts as a change. Passing the same cursor again is a
        // no-op and returns null.
        boolean isDataChanged = mCursor != null? !mCursor.equals(cursor): true;

        if (isDataChanged) {
            // The old cursor is handed back open, and the caller owns it from then on.
            old = mCursor;
            mCursor = cursor;
            initCursorIndex(mCursor);
            notifyDataSetChanged();
        }
        return old;
    }

    /**
     * Replace the cursor, closing the previous one
     **/
    public void changeCursor(Cursor cursor) {
        boolean isDataChanged = mCursor != null? !mCursor.equals(cursor): true;

        // Unlike swapCursor, this closes the replaced cursor, so callers must not keep using it.
        if (mCursor != null && isDataChanged) {
            mCursor.close();
        }

        if (isDataChanged) {
            mCursor = cursor;
            initCursorIndex(mCursor);
            notifyDataSetChanged();
        }
    }

    /**
     * This method should be used to initialize the column indexes of the cursor
     * @param cursor
     */
    protected abstract void initCursorIndex(Cursor cursor);


    /**
     * Get the backing cursor
     */
    protected Cursor getCursor() {
        return mCursor;
    }

    /**
     * Get the backing cursor moved to the given position
     * @param position position for the cursor to moved
     */
    protected Cursor getCursor(int position) {
        // This moves the one shared cursor, so the result is only valid until the next move.
        // mCursor must be non-null.
        mCursor.moveToPosition(position);
        return mCursor;
    }

    @Override
    public long getItemId(int position) {
        // The id equals the adapter position.
        return position;
    }

}
