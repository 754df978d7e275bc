/*
 * A plain holder base that lets one adapter return different holder kinds under a single type.
 */
package in.agentcode47.tollfreeindia.view.customeview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ViewHolder extends RecyclerView.ViewHolder {


    /**
     * Constructor
     **/
    public ViewHolder(View itemView) {
        super(itemView);
    }

}
