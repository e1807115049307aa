/*
 * Shows place categories as icons with labels and opens MapsNearbyStreetView for the tapped one,
 * with no ad step in between. Each row takes its icon from the caller's images array, and its
 * label and tag from two parallel arrays at the same position. The tag carries the category key
 * from bind to click. onBindViewHolder stores mThumbNames[position] on the icon, and the click
 * handler sends it as the "place" extra.
 */
package com.melmefen.mapsdirection.gps.Adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;
import com.melmefen.mapsdirection.gps.Activities.MapsNearbyStreetView;
import com.melmefen.mapsdirection.gps.LocationManagerClassFAG;
import com.melmefen.mapsdirection.gps.R;

public class NearbyStreetViewAdapter extends RecyclerView.Adapter<NearbyStreetViewAdapter.ViewHolder> {
    Context mContext;
    /**
     * Its length sets the item count. Binding indexes mThumbNames and mTextsIds at the same
     * position, so it must not hold more than their 50 entries.
     */
    private Integer[] images;
    private LocationManagerClassFAG mLocation;
    /**
     * These are the keys sent as the "place" extra; mTextsIds holds the label for each. For
     * example, entry 40, "gas_station", is shown as "Petrol Pump".
     */
    private String[] mThumbNames = {
            "atm",
            "aquarium",
            "art_gallery",
            "bank",
            "transit_station",
            "bakery",
            "beauty_salon",
            "bicycle_store",
            "book_store",
            "bowling_alley",
            "parking",
            "church",
            "coffee_shop",
            "cafe",
            "campground",
            "car_dealer",
            "car_rental",
            "car_repair",
            "car_wash",
            "casino",
            "cemetery",
            "clothing_store",
            "courthouse",
            "doctor",
            "fast_food",
            "gym",
            "hospital",
            "jogging",
            "jewelry_store",
            "laundry",
            "lawyer",
            "library",
            "liquor_store",
            "locksmith",
            "lodging",
            "motorway",
            "movie_rental",
            "movie_theater",
            "mosque",
            "night_club",
            "gas_station",
            "pet_store",
            "painter",
            "park",
            "pharmacy",
            "plumber",
            "restaurant",
            "train_station",
            "taxi_stand",
            "university"
    };
    private String[] mTextsIds = {
            "ATM",
            "Aquarium",
            "Art Gallery",
            "Bank",
            "Bus Station",
            "Bakery",
            "Beauty Salon",
            "Bicycle Store",
            "Book Store",
            "Bowling Alley",
            "Car Parking",
            "Church",
            "Coffee Shop",
            "Cafe",
            "Campground",
            "Car Dealer",
            "Car Rental",
            "Car Repair",
            "Car Wash",
            "Casino",
            "Cemetery",
            "Clothing Store",
            "Courthouse",
            "Doctor",
            "Fast Food",
            "Gym",
            "Hospital",
            "Jogging",
            "Jewelry Store",
            "Laundry",
            "Lawyer",
            "Library",
            "Liquor Store",
            "Locksmith",
            "Lodging",
            "Motorway",
            "Movie Rental",
            "Movie Theater",
            "Mosque",
            "Night Club",
            "Petrol Pump",
            "Pet Shop",
            "Painter",
            "Park",
            "Pharmacy",
            "Plumber",
            "Restaurants",
            "Subway",
            "Taxi Stand",
            "University"
    };
    public NearbyStreetViewAdapter(Context context, Integer[] images) {
        this.images = images;
        mContext = context;
    }


    /**
     * MobileAds.initialize runs with the Interstitial string each time a row view is inflated.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.recycler_view_items, parent, false);

        MobileAds.initialize(mContext,
                mContext.getString(R.string.Interstitial));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder Vholder, final int position) {


        // A new listener is attached on each bind. It reads the icon's tag at click time rather
        // than capturing position, so it follows the row the holder currently shows.
        Vholder.icon_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MapsNearbyStreetView.class);
                intent.putExtra("place", Vholder.icon_image.getTag().toString());
                mContext.startActivity(intent);
            }
        });

        Vholder.itemView.setBackgroundColor(Color.TRANSPARENT);
        Vholder.icon_image.setVisibility(View.VISIBLE);
        // For example, position 2 stores "art_gallery" as the tag and shows "Art Gallery" in tv.
        Vholder.icon_image.setTag(mThumbNames[position]);
        Vholder.tv.setVisibility(View.VISIBLE);
        Vholder.icon_image.setImageResource(images[position]);
        Vholder.tv.setText(mTextsIds[position]);
        // isHeader is true only for position 0; returning here skips nothing, because all binding
        // is already done.
        if (isHeader(position)) {
            return;
        }
    }

    @Override
    public int getItemCount() {
        return images.length;
    }

    public boolean isHeader(int position) {
        return position == 0;
    }

    public interface OnItemClickListner {
        void OnItemClick(String lnk);
    }

    /**
     * Finds the icon, label and container views once per inflated row, so binding does not repeat
     * the lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon_image;
        public TextView tv;
        RelativeLayout container;

        public ViewHolder(View itemView) {
            super(itemView);
            icon_image = itemView.findViewById(R.id.icon_image);
            container = itemView.findViewById(R.id.container);
            tv = itemView.findViewById(R.id.tv);
        }
    }
}
