/*
 * Shows place categories as icons with labels and opens MapsNearbyPlaces with the tapped
 * category's key. The key travels on the icon's tag: onBindViewHolder writes it from mThumbNames,
 * and the click handler reads it back into the "place" extra. An interstitial ad sits between tap
 * and navigation. If one is loaded it is shown and the activity starts when it closes; otherwise
 * the activity starts at once. A new interstitial is created and loaded whenever a view holder is
 * created.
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

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.melmefen.mapsdirection.gps.Activities.MapsNearbyPlaces;
import com.melmefen.mapsdirection.gps.LocationManagerClassFAG;
import com.melmefen.mapsdirection.gps.R;

public class NearbyPlacesAdapter extends RecyclerView.Adapter<NearbyPlacesAdapter.ViewHolder> {
    Context mContext;
    /**
     * These caller-supplied icon resources set the item count. Binding indexes mThumbNames and
     * mTextsIds at the same position, so this array must not be longer than their 50 entries.
     */
    private Integer[] images;
    private LocationManagerClassFAG mLocation;
    InterstitialAd mInterstitialAd;
    /**
     * These are the keys sent as the "place" extra, parallel to mTextsIds: entry 4 is
     * "transit_station", which the row labels "Bus Station".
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
    /**
     * These are the labels shown under each icon; mTextsIds[i] names the key at mThumbNames[i].
     */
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

    public NearbyPlacesAdapter(Context context, Integer[] images) {
        this.images = images;
        mContext = context;
    }


    /**
     * Each call replaces mInterstitialAd with a new ad for the Interstitial unit and starts
     * loading it, so every row uses the most recently created ad. MobileAds.initialize also runs
     * on every call.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        View view = LayoutInflater.from(mContext).inflate(R.layout.recycler_view_items, parent, false);

        MobileAds.initialize(mContext,
                mContext.getString(R.string.Interstitial));

        mInterstitialAd = new InterstitialAd(mContext);
        mInterstitialAd.setAdUnitId(
                mContext.getString(R.string.Interstitial));

        requestNewAd();


        return new ViewHolder(view);
    }

    /**
     * Loads a fresh request into whatever mInterstitialAd holds now, so onCreateViewHolder must
     * have run at least once before this is called.
     */
    void requestNewAd() {
        AdRequest adRequest =
                new AdRequest.Builder().build();

        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    public void onBindViewHolder(final ViewHolder Vholder, final int position) {


        Vholder.icon_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // If the ad has not finished loading, the tap navigates straight away and no ad is
                // shown.
                if (mInterstitialAd.isLoaded()) {

                    mInterstitialAd.show();

                } else {

                    Intent intent = new Intent(mContext, MapsNearbyPlaces.class);
                    intent.putExtra("place", Vholder.icon_image.getTag().toString());
                    mContext.startActivity(intent);
                }


                // This listener is attached after show() and replaced on every tap. When the ad
                // closes, it requests the next ad and then opens the category of the most recent
                // tap.
                mInterstitialAd.setAdListener(new AdListener() {

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        requestNewAd();
                        Intent intent = new Intent(mContext, MapsNearbyPlaces.class);
                        intent.putExtra("place", Vholder.icon_image.getTag().toString());
                        mContext.startActivity(intent);
                    }
                });

            }
        });

        Vholder.itemView.setBackgroundColor(Color.TRANSPARENT);
        Vholder.icon_image.setVisibility(View.VISIBLE);
        // The tag is rewritten on every bind, so a recycled holder's click handler reads the key
        // of the row it now shows; position 0 gets "atm".
        Vholder.icon_image.setTag(mThumbNames[position]);
        Vholder.tv.setVisibility(View.VISIBLE);
        Vholder.icon_image.setImageResource(images[position]);
        Vholder.tv.setText(mTextsIds[position]);
        // isHeader is true only for position 0, and this return comes after all binding, so row 0
        // is filled like the others.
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
     * Looks up the icon, label and container views once, when the row is inflated.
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
