/*
 * Lists place names as plain text rows and passes the tapped name to AdsInterface.AdCallBack.
 * Building the adapter also creates a location manager with a 5000 blur radius and shows the
 * location alert if location is off. A new interstitial ad is created and loaded each time a view
 * holder is created.
 */
package com.melmefen.mapsdirection.gps.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.melmefen.mapsdirection.gps.LocationManagerClassFAG;
import com.melmefen.mapsdirection.gps.NearbyPlacesFragments.AdsInterface;
import com.melmefen.mapsdirection.gps.R;

public class PlacesAdapter extends RecyclerView.Adapter<PlacesAdapter.ViewHolder> {
    Context mContext;
    /**
     * The field is static, so each new PlacesAdapter replaces the instance for all of them.
     */
    private static LocationManagerClassFAG mLocation;
    InterstitialAd mInterstitialAd;
    AdsInterface ml;
    private String[] places;

    public PlacesAdapter(Context context, String[] places, AdsInterface ml) {
        this.ml = ml;
        this.places = places;
        mContext = context;
        // This runs in the constructor, so the location check and any alert happen when the
        // adapter is built, before any row is bound.
        initialized();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        View view = LayoutInflater.from(mContext).inflate(R.layout.places_items, parent, false);

        MobileAds.initialize(mContext, mContext.getString(R.string.Interstitial));
        mInterstitialAd = new InterstitialAd(mContext);
        mInterstitialAd.setAdUnitId(mContext.getString(R.string.Interstitial));
        requestNewAd();

        return new ViewHolder(view);
    }

    void requestNewAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    public void onBindViewHolder(final ViewHolder Vholder, final int position) {
        Vholder.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the tag that onBindViewHolder set to places[position], which is also the
                // row's visible text.
                ml.AdCallBack(Vholder.tv.getTag().toString());
            }
        });

        Vholder.itemView.setBackgroundColor(Color.TRANSPARENT);

        Vholder.tv.setTag(places[position]);
        Vholder.tv.setText(places[position]);
        if (isHeader(position)) {
            return;
        }
    }

    @Override
    public int getItemCount() {
        return places.length;
    }

    /**
     * Calls the static alertbox with the adapter's context only when hasLocationEnabled returns
     * false.
     */
    private void initialized() {
        mLocation = new LocationManagerClassFAG(mContext);
        mLocation.setBlurRadius(5000);
        if (!mLocation.hasLocationEnabled()) {
            LocationManagerClassFAG.alertbox(mContext);
        }
    }

    /**
     * True only for position 0; onBindViewHolder returns after binding is already complete, so
     * that row is filled normally.
     */
    public boolean isHeader(int position) {
        return position == 0;
    }

    public interface OnItemClickListner {
        void OnItemClick(String lnk);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv;
        RelativeLayout container;

        public ViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            tv = itemView.findViewById(R.id.tv);
        }
    }
}
