/*
 * Lists categories from a list of string arrays, each row showing the name at index 0 on a
 * background color chosen by its position. Tapping a row opens DetailsActivity with a bundle
 * holding the category id parsed from index 1, the name and that color. On Lollipop and later the
 * colored layout is passed as a shared element for a scene transition. On that path the context is
 * cast to Activity, so it must be one.
 */
package in.agentcode47.tollfreeindia.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.agentcode47.tollfreeindia.R;
import in.agentcode47.tollfreeindia.view.activity.DetailsActivity;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.MyViewHolder> {

    int lastPosition = -1;
    Context mContext;
    private ArrayList<String[]> mCategories;

    /**
     * The list is kept by reference, so later changes to it show only after the adapter is
     * notified.
     */
    public CategoryAdapter(Context mContext, ArrayList<String[]> mCategories) {
        this.mContext = mContext;
        this.mCategories = mCategories;
    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.title.setText(mCategories.get(position)[0]);
        // The color comes from the shared palette by position modulo 16, so position 17 uses entry
        // 1 and colors repeat every 16 rows. The same value is sent on so the details screen can
        // match the row.
        final int color = DetailsAdapter.getColor(mContext, position);

        holder.bgLayout.setBackgroundColor(color);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Intent transitionIntent = new Intent(mContext, DetailsActivity.class);
                    Bundle b = new Bundle();
                    // Index 1 must hold a decimal integer, or parseInt throws
                    // NumberFormatException when the row is tapped.
                    b.putInt("catId", Integer.parseInt(mCategories.get(position)[1]));
                    b.putString("catName", mCategories.get(position)[0]);
                    b.putInt("color", color);
                    transitionIntent.putExtra("values", b);

                    // The colored layout is shared under the name "item"; the target screen needs
                    // a view with the same transition name for the animation to link the two.
                    Pair<View, String> imagePair = Pair.create((View) holder.bgLayout, "item");

                    ActivityOptionsCompat options = ActivityOptionsCompat
                            .makeSceneTransitionAnimation((Activity) mContext, imagePair);
                    ActivityCompat.startActivity((Activity) mContext, transitionIntent, options.toBundle());


                } else {
                    // Older platforms start DetailsActivity with the same bundle but without the
                    // transition.
                    Intent i = new Intent(mContext, DetailsActivity.class);
                    Bundle b = new Bundle();
                    b.putInt("catId", Integer.parseInt(mCategories.get(position)[1]));
                    b.putString("catName", mCategories.get(position)[0]);
                    b.putInt("color", color);
                    i.putExtra("values", b);
                    mContext.startActivity(i);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mCategories.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        LinearLayout bgLayout;


        public MyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.textName);
            bgLayout = (LinearLayout) view.findViewById(R.id.bgLayout);


        }

    }


}
