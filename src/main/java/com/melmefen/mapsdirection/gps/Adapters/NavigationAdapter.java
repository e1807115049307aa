/*
 * Supplies four grid cells, each an icon with a label, from three parallel arrays indexed by
 * position. getCount uses only the icon array, so the other two must be at least as long. No data
 * object or id is exposed: getItem returns null and getItemId returns 0 for every position.
 */
package com.melmefen.mapsdirection.gps.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melmefen.mapsdirection.gps.R;

public class NavigationAdapter extends BaseAdapter {
    private Context mContext;
    private Integer[] mThumbIds = {
            R.drawable.current_loc,
            R.drawable.route_finder,
            R.drawable.compass,
            R.drawable.microphone
    };
    private String[] mTextsIds = {
            "My Searched Places",
            "Route Finder",
            "Compass",
            "Voice Navigation"

    };
    private String[] mThumbNames = {
            "My Searched Places",
            "Route Finder",
            "Compass",
            "Voice Navigation"

    };



    public NavigationAdapter(Context c) {
        mContext = c;

    }

    public int getCount() {
        return mThumbIds.length;
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    /**
     * Each call inflates a new grid_item1 view with no parent and fills it; convertView is not
     * used. For position 1, the icon is route_finder and both the label and the image tag are
     * "Route Finder".
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View gridView;

        gridView = inflater.inflate(R.layout.grid_item1, null);

        ImageView imageView = gridView.findViewById(R.id.icon_image);
        TextView textView = gridView.findViewById(R.id.icon_text);
        imageView.setPadding(8, 8, 8, 8);

        imageView.setTag(mThumbNames[position]);



        imageView.setImageResource(mThumbIds[position]);
        textView.setText(mTextsIds[position]);

        return gridView;
    }
}
