/*
 * Holds the icon and name views for one row of the exit screen's app list, looked up once per row
 * so binding does not search the view tree again.
 */
package ads.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylezo.playallvideos.cylezo.R;

public class AppViewHolder extends RecyclerView.ViewHolder {
    public ImageView icon;
    public TextView name;


    public AppViewHolder(View itemView) {
        super(itemView);
        icon = itemView.findViewById(R.id.appicon);
        name = itemView.findViewById(R.id.appname);
        RelativeLayout ll = itemView.findViewById(R.id.ll_adl);
    }
}
