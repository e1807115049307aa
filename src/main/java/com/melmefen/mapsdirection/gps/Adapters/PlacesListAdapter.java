/*
 * Shows nearby places from a list of string maps, one row per map, with name, address, open
 * status, rating and a photo. Tapping the name opens NearbyPlacesList with that name. Rows read
 * the keys place_name, vicinity, open_now, rating and place_id. Photos load through the
 * GeoDataClient made in the constructor, as two chained tasks per bind. A loaded interstitial is
 * shown before navigation, and the activity then starts when the ad closes.
 */
package com.melmefen.mapsdirection.gps.Adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.annotation.NonNull;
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
import com.google.android.gms.location.places.GeoDataClient;
import com.google.android.gms.location.places.PlacePhotoMetadata;
import com.google.android.gms.location.places.PlacePhotoMetadataBuffer;
import com.google.android.gms.location.places.PlacePhotoMetadataResponse;
import com.google.android.gms.location.places.PlacePhotoResponse;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.melmefen.mapsdirection.gps.Activities.NearbyPlacesList;
import com.melmefen.mapsdirection.gps.LocationManagerClassFAG;
import com.melmefen.mapsdirection.gps.R;

import java.util.HashMap;
import java.util.List;

public class PlacesListAdapter extends RecyclerView.Adapter<PlacesListAdapter.ViewHolder> {
    Context mContext;
    GeoDataClient mGeoDataClient;
    /**
     * Each map describes one place; the list is used as given, so row count and order come from
     * the caller.
     */
    private List<HashMap<String, String>> places;
    private LocationManagerClassFAG mLocation;

    InterstitialAd mInterstitialAd;

    public PlacesListAdapter(Context context, List<HashMap<String, String>> places) {
        this.places = places;
        mContext = context;
        // One GeoDataClient serves every getPhotos call from this adapter; null is passed for the
        // PlacesOptions argument.
        mGeoDataClient = Places.getGeoDataClient(mContext, null);
    }

    /**
     * Each call replaces mInterstitialAd with a newly created ad and starts loading it, so taps
     * use whichever ad was created most recently.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        View view = LayoutInflater.from(mContext).inflate(R.layout.places_list_items, parent, false);

        MobileAds.initialize(mContext, mContext.getString(R.string.Interstitial));

        mInterstitialAd = new InterstitialAd(mContext);
        mInterstitialAd.setAdUnitId(mContext.getString(R.string.Interstitial));

        requestNewAd();

        return new ViewHolder(view);
    }

    /**
     * Loads into the current mInterstitialAd, which exists only after onCreateViewHolder has run
     * once.
     */
    void requestNewAd() {
        AdRequest adRequest =
                new AdRequest.Builder().build();

        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    public void onBindViewHolder(final ViewHolder Vholder, final int position) {

        Vholder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // When no ad is ready yet, navigation happens immediately with the tapped place
                // name.
                if (mInterstitialAd.isLoaded()) {

                    mInterstitialAd.show();

                } else {

                    Intent intent = new Intent(mContext, NearbyPlacesList.class);
                    intent.putExtra("place", Vholder.name.getTag().toString());
                    mContext.startActivity(intent);
                }


                // This listener is attached after show() and replaced on each tap. When the ad
                // closes, it loads another ad and opens the most recently tapped place.
                mInterstitialAd.setAdListener(new AdListener() {

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        requestNewAd();
                        Intent intent = new Intent(mContext, NearbyPlacesList.class);
                        intent.putExtra("place", Vholder.name.getTag().toString());
                        mContext.startActivity(intent);
                    }
                });

            }
        });

        Vholder.itemView.setBackgroundColor(Color.TRANSPARENT);
        Vholder.name.setText(places.get(position).get("place_name"));
        // The tap handler sends the tag as the "place" extra.
        Vholder.name.setTag(places.get(position).get("place_name"));
        // vicinity is the address line shown under the name.
        Vholder.address.setText(places.get(position).get("vicinity"));
        // Any open_now text containing "true" shows "Open" in green, and every other value, such
        // as "false", shows "Close" in red.
        if (places.get(position).get("open_now").contains("true")) {
            Vholder.status.setText("Open");
            Vholder.status.setTextColor(Color.parseColor("#17840d"));
        } else {
            Vholder.status.setText("Close");
            Vholder.status.setTextColor(Color.parseColor("#FFFF000D"));
        }

        // The rating string is shown exactly as stored, with no number formatting.
        Vholder.rating.setText(places.get(position).get("rating"));

        // Starts an asynchronous photo fetch on every bind. The image is cleared and tagged with
        // the place_id, so only this place's fetch fills it.
        Vholder.place_image.setImageDrawable(null);
        Vholder.place_image.setTag(places.get(position).get("place_id"));
        getPhotos(places.get(position).get("place_id"), Vholder.place_image);

        if (isHeader(position)) {
            return;
        }
    }

    @Override
    public int getItemCount() {
        // The item count follows the size of the caller's list.
        return places.size();
    }

    /**
     * Fetches in two steps: first the photo metadata for placeId, then a full-size bitmap of the
     * first photo. If either step fails, or the image was bound to another place meanwhile, it
     * returns without touching the image.
     */
    private void getPhotos(final String placeId, final ImageView image) {
        // First task: request the photo metadata list for placeId.
        @SuppressWarnings("MissingPermission") final Task<PlacePhotoMetadataResponse> photoMetadataResponse = mGeoDataClient.getPlacePhotos(placeId);
        photoMetadataResponse.addOnCompleteListener(new OnCompleteListener<PlacePhotoMetadataResponse>() {
                                                        @Override
                                                        public void onComplete(@NonNull Task<PlacePhotoMetadataResponse> task) {
                                                            if (!task.isSuccessful()) {
                                                                return;
                                                            }
                                                            PlacePhotoMetadataResponse photo = task.getResult();
                                                            PlacePhotoMetadataBuffer photoMetadataBuffer = photo.getPhotoMetadata();
                                                            // Places without photos keep the cleared image.
                                                            if (photoMetadataBuffer.getCount() == 0) {
                                                                photoMetadataBuffer.release();
                                                                return;
                                                            }
                                                            PlacePhotoMetadata photoMetadata = photoMetadataBuffer.get(0);
// Get the attribution text.
                                                            CharSequence attribution = photoMetadata.getAttributions();
// Get a full-size bitmap for the photo.
                                                            Task<PlacePhotoResponse> photoResponse = mGeoDataClient.getPhoto(photoMetadata);
                                                            // The buffer is released only after getPhoto has
                                                            // been given photoMetadata, because that entry is
                                                            // read from this buffer.
                                                            photoMetadataBuffer.release();
                                                            // Second task: fetch the bitmap; its listener runs
                                                            // after the metadata buffer has already been
                                                            // released.
                                                            photoResponse.addOnCompleteListener(new OnCompleteListener<PlacePhotoResponse>() {
                                                                @Override
                                                                public void onComplete(@NonNull Task<PlacePhotoResponse> task) {
                                                                    if (!task.isSuccessful()) {
                                                                        return;
                                                                    }
                                                                    // The bitmap goes into the ImageView captured
                                                                    // when the fetch started, if it still shows
                                                                    // this place.
                                                                    PlacePhotoResponse photo = task.getResult();
                                                                    Bitmap bitmap = photo.getBitmap();
                                                                    // The stored tag is an Object compared with equals,
                                                                    // so a null tag or another place_id leaves the image
                                                                    // untouched.
                                                                    if (placeId.equals(image.getTag())) {
                                                                        image.setImageBitmap(bitmap);
                                                                    }
                                                                }
                                                            });
                                                        }
                                                    }
        );
    }

    /**
     * True only for position 0; the return in onBindViewHolder comes after every field is bound.
     */
    public boolean isHeader(int position) {
        return position == 0;
    }

    public interface OnItemClickListner {
        void OnItemClick(String lnk);
    }

    /**
     * Holds the views of one places_list_items row, found once at inflation and reused on every
     * bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView name, address, status, rating;
        RelativeLayout container;
        ImageView place_image;


        public ViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            name = itemView.findViewById(R.id.name);
            address = itemView.findViewById(R.id.address);
            status = itemView.findViewById(R.id.status);
            rating = itemView.findViewById(R.id.rating);
            place_image = itemView.findViewById(R.id.place_image);
        }
    }
}
