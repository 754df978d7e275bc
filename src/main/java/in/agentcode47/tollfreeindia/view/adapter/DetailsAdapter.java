/*
 * Shows the rows of a database cursor as entries with a name, a number and a round letter icon,
 * and dials the number when a row is tapped. initCursorIndex looks up the column indexes once per
 * cursor, and onBindViewHolder uses them after moving the cursor to each position. changeCursor
 * closes the old cursor, stores the new one, reloads the indexes and refreshes the list. A second
 * holder kind wraps a native ad view and loads an ad when it is bound.
 */
package in.agentcode47.tollfreeindia.view.adapter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

import in.agentcode47.tollfreeindia.R;
import in.agentcode47.tollfreeindia.view.customeview.ViewHolder;

public class DetailsAdapter extends CustomCursorAdapter<ViewHolder> {

    private static int VIEW_TYPE_CONTENT = 0;
    private static int VIEW_TYPE_ADDS = 1;
    /**
     * This field hides the base class cursor: the constructor's cursor is stored in the base
     * class, while binding and counting here read this field, which changeCursor sets.
     */
    Cursor mCursor;
    private ColorGenerator mColorGenerator = ColorGenerator.MATERIAL;
    protected int INDEX_NAME = -1;
    protected int INDEX_NUMBER = -1;
    protected int INDEX_CATEGORY_ID = -1;
    private Context mContext;
    private LayoutInflater inflater;

    public DetailsAdapter(Context context, Cursor cursor) {
        super(context, cursor);
        this.mContext = context;
        this.inflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder;
        // The holder kind follows getItemViewType; the ad layout is inflated only for
        // VIEW_TYPE_ADDS.
        if (viewType == VIEW_TYPE_ADDS) {
            final View view = inflater.inflate(R.layout.row_ads, parent, false);
            holder = new ADDViewHolder(view);
        } else {
            // create a new view
            final View view = inflater.inflate(R.layout.item_number, parent, false);
            holder = new MyViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        if (holder instanceof MyViewHolder) {
            // All rows share one cursor, so it is positioned before every read.
            mCursor.moveToPosition(position);
            final MyViewHolder mHolder = (MyViewHolder) holder;
            mHolder.mTitle.setText(mCursor.getString(INDEX_NAME));
            mHolder.mNumber.setText(mCursor.getString(INDEX_NUMBER));

            // The icon letter is the first character of the trimmed name, drawn on a palette color
            // chosen by position modulo 14, so position 15 uses entry 1.
            TextDrawable drawableCircle = TextDrawable.builder()
                    .buildRound(mCursor.getString(INDEX_NAME).trim().substring(0, 1), getColor(position));
            mHolder.mIcon.setImageDrawable(drawableCircle);


            mHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Later binds may have moved the cursor, so it is moved back to this row's
                    // captured position before the number is read.
                    mCursor.moveToPosition(position);
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mCursor.getString(INDEX_NUMBER).trim()));
                    // Without the CALL_PHONE permission the tap does nothing, and no permission
                    // request is made here.
                    if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        mContext.startActivity(intent);
                    }
                }
            });
        } else if (holder instanceof ADDViewHolder) {
            final ADDViewHolder mHolder = (ADDViewHolder) holder;
            // Each bind sends a fresh ad request.
            mHolder.adView.loadAd(new AdRequest.Builder().build());
        }
    }

    private int getColor(int position) {
        int[] androidColors = mContext.getResources().getIntArray(R.array.category_colors);
        return androidColors[position % 14];
    }

    @Override
    public int getItemCount() {
        // Counts only this class's cursor and ignores the base class enabled flag; a null cursor
        // gives an empty list.
        return mCursor != null ? mCursor.getCount() : 0;
    }

    /**
     * Class contains the binder for the underlying item layout
     */
    class MyViewHolder extends ViewHolder {
        TextView mTitle, mNumber;
        ImageView mIcon;

        public MyViewHolder(View itemView) {
            super(itemView);
            mTitle = (TextView) itemView.findViewById(R.id.textName);
            mNumber = (TextView) itemView.findViewById(R.id.textNumber);
            mIcon = (ImageView) itemView.findViewById(R.id.imgIcon);
        }
    }

    /**
     * Class contains the binder for the ad item layout
     */
    class ADDViewHolder extends ViewHolder {
        NativeExpressAdView adView;

        /**
         * Constructor
         */
        public ADDViewHolder(View itemView) {
            super(itemView);
            adView = (NativeExpressAdView) itemView.findViewById(R.id.adView);
        }
    }


    @Override
    protected void initCursorIndex(Cursor cursor) {
        // A null or closed cursor leaves the indexes unchanged; getColumnIndexOrThrow throws
        // IllegalArgumentException if a column is missing.
        if (cursor != null && !cursor.isClosed()) {
            INDEX_NAME = cursor.getColumnIndexOrThrow("name");
            INDEX_NUMBER = cursor.getColumnIndexOrThrow("number");
            INDEX_CATEGORY_ID = cursor.getColumnIndexOrThrow("category");
        }
    }

    @Override
    public void changeCursor(Cursor cursor) {
        // Passing the cursor already held does nothing; any other cursor, null included, closes
        // the current one before replacing it.
        boolean isDataChanged = mCursor != null ? !mCursor.equals(cursor) : true;

        if (mCursor != null && isDataChanged) {
            mCursor.close();
        }

        if (isDataChanged) {
            mCursor = cursor;
            initCursorIndex(mCursor);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the content type.
        return (VIEW_TYPE_CONTENT);
    }

    /**
     * Also used by CategoryAdapter; it wraps every 16 positions, so the color array needs at least
     * 16 entries.
     */
    public static int getColor(Context context, int position) {
        int[] androidColors = context.getResources().getIntArray(R.array.category_colors);
        return androidColors[position % 16];
    }


}
