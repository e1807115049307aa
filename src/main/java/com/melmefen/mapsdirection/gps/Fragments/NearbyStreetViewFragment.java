/*
 * Shows the four-column grid of place-type icons through NearbyStreetViewAdapter and checks
 * location services and network state whenever its view is created. It reuses the
 * fragment_nearby_places layout and its recycler_view1 grid, so only the adapter sets it apart
 * from a plain places grid. onCreateView stores the context, wires the grid, then calls
 * initialized and checkInternetConnection in turn. A missing or unconnected network leads to a
 * dialog that can open the system Wi-Fi settings. showPlacesOnMap turns text coordinates and a
 * search term into a geo: URI for Google Maps.
 */
package com.melmefen.mapsdirection.gps.Fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.InterstitialAd;
import com.melmefen.mapsdirection.gps.Adapters.NearbyStreetViewAdapter;
import com.melmefen.mapsdirection.gps.LocationManagerClassFAG;
import com.melmefen.mapsdirection.gps.R;

public class NearbyStreetViewFragment extends Fragment {


    /**
     * Icon ids passed to NearbyStreetViewAdapter in this order, so the grid positions follow the
     * order of this array.
     */
    Integer[] images = {R.drawable.atm, R.drawable.aquarium, R.drawable.artgallery, R.drawable.bank, R.drawable.bus_station
            , R.drawable.bakery, R.drawable.baeuty_saloon, R.drawable.bicycle_store, R.drawable.book_shop, R.drawable.bowling
            , R.drawable.car_parking, R.drawable.taxi_stop, R.drawable.coffee_shop, R.drawable.cafe, R.drawable.campground
            , R.drawable.car_dealer, R.drawable.car_rental, R.drawable.car_repairig, R.drawable.car_wash, R.drawable.casino, R.drawable.cementry
            , R.drawable.clothing_store, R.drawable.court, R.drawable.doctor, R.drawable.fast_food
            , R.drawable.gym, R.drawable.hospital, R.drawable.jogging, R.drawable.jewllery, R.drawable.loundary
            , R.drawable.lawyer, R.drawable.library, R.drawable.liquor, R.drawable.lock, R.drawable.lodging, R.drawable.motorway
            , R.drawable.movie, R.drawable.movie_theater, R.drawable.mosque, R.drawable.night_club, R.drawable.petrol_pump
            , R.drawable.pet_shop, R.drawable.painter, R.drawable.park, R.drawable.pharmacy
            , R.drawable.plumber, R.drawable.resturnt, R.drawable.subway, R.drawable.taxi_stand, R.drawable.university};

    private String[] mThumbNames = {
            "Airport", "Atm", "Aquarium", "Art_Gallery", "Bakery", "Bank", "Beauty Salon", "Bus Station", "Bicycle Store", "Book Store", "Bowling Alley", "Cafe", "Car Parking", "Campground", "Car Dealer", "Car Rental",
            "Car Repair", "Car Wash", "Casino", "Cemetery", "Church", "Clothing Store", "Coffee Shop", "Courthouse", "Dentist", "Doctor",
            "Fast Food", "Fire Station", "Gym", "Hospital", "Jogging", "Jewelery Shop", "Laundry",
            "Lawyer", "Library", "Liquor Store",
            "Locksmith", "Lodging", "Motorway", "Movie Rental", "Movie Theater", "Mosque", "Night Club", "Park", "Painter", "Pharmacy", "Petrol Pump",
            "Pet Shop", "Plumber", "Police Station", "Post Office", "Restaurants", "School", "Shoe Store", "Shopping Mall", "Subway Station", "Taxi Stand", "University"};


    /**
     * Request code attached to the Wi-Fi settings intent started from the no-internet dialog, to
     * recognise that result if it comes back.
     */
    private static final int WIFI_ENABLE_REQUEST = 0x1006;
    GridLayoutManager recyclerViewLayoutManager;
    RecyclerView recyclerView;
    RecyclerView.Adapter recyclerView_Adapter;

    /**
     * Created anew by initialized each time the view is built, bound to that view's context.
     */
    private LocationManagerClassFAG mLocation;
    /**
     * Set from the inflated view before the grid, the location helper or any dialog is made, since
     * all three read it.
     */
    Context mContext;
    /**
     * Remembers the shown no-internet dialog so a later call can tell it is still visible and skip
     * creating another.
     */
    private AlertDialog mInternetDialog;

    AlertDialog alert;
    AlertDialog.Builder localBuilder;
    InterstitialAd mInterstitialAd_Admob;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_nearby_places, container, false);
        mContext = rootView.getContext();

        recyclerView = rootView.findViewById(R.id.recycler_view1);
        // Four columns per row; with 50 icons that is 12 full rows plus a last row of 2.
        recyclerViewLayoutManager = new GridLayoutManager(mContext, 4);
        recyclerView.setLayoutManager(recyclerViewLayoutManager);
        recyclerView_Adapter = new NearbyStreetViewAdapter(mContext, images);
        recyclerView.setAdapter(recyclerView_Adapter);

        // The location prompt and the network check both run on every view creation, so each
        // return to this fragment can bring both dialogs up again.
        initialized();
        checkInternetConnection();
        return rootView;
    }

    private void initialized() {
        mLocation = new LocationManagerClassFAG(mContext);
        mLocation.setBlurRadius(5000);

        // If location services are off, the static alertbox raises its prompt; view setup
        // continues right away without waiting for an answer.
        if (!mLocation.hasLocationEnabled()) {
            LocationManagerClassFAG.alertbox(mContext);
        }
    }

    /**
     * Reached only when there is no connected network. It shows nothing if a network turns out
     * to be connected by now.
     */
    private void showNoInternetDialog() {
        // getActivity() is safe to dereference here only because this runs from onCreateView,
        // while the fragment is attached.
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean network_enabled = false;

        // Any exception from the network query leaves network_enabled false, so the dialog still
        // appears.
        try {
            // getActiveNetworkInfo() returns null when no network is active, so isConnected()
            // throws a NullPointerException and the catch takes over.
            network_enabled = connectivityManager.getActiveNetworkInfo()
                    .isConnected();
        } catch (Exception ex) {
        }
        if (!network_enabled) {
            // Leaves early when the earlier dialog is still on screen, so repeated calls never
            // pile dialogs up.
            if (mInternetDialog != null && mInternetDialog.isShowing()) {
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle("Internet Disabled!");

            // Set the message
            builder.setMessage("No active Internet connection found.");
            // Set the alert dialog yes button click listener
            builder.setPositiveButton("Turn On", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Starts the system Wi-Fi settings page with WIFI_ENABLE_REQUEST; pressing the
                    // button also closes the dialog.
                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    startActivityForResult(intent, WIFI_ENABLE_REQUEST);
                }
            });
            // Set the alert dialog no button click listener
            builder.setNegativeButton("No, Just Exit", new DialogInterface.OnClickListener() {
                // Only closes the dialog; nothing else happens and the screen stays open.
                public void onClick(DialogInterface dialog, int which) {
                    // Do nothing
                }
            });

            mInternetDialog = builder.create();
            mInternetDialog.show();
        }

    }

    private void checkInternetConnection() {
        // Checks getState() for CONNECTED, so both a null network and one in a state such as
        // CONNECTING trigger the dialog.
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();

        if (activeNetwork == null || activeNetwork.getState() != NetworkInfo.State.CONNECTED) {
            // Internet is not Available Show Dialog that Internet is not Available
            showNoInternetDialog();
        }
    }

    private void showPlacesOnMap(String Lat, String Lng, String Category) {
        // Example: Lat "51.5", Lng "-0.12" and Category "Park" yield "geo:51.5,-0.12?z=10&q=Park",
        // a search for Park at zoom 10 around that point.
        String uri = "geo:" + Lat + "," + Lng + "?z=10&q=" + Category;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Restricting the intent to the Google Maps package makes startActivity throw
        // ActivityNotFoundException when that app is absent.
        intent.setPackage("com.google.android.apps.maps");
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                }
                return;
            }
        }
    }

}
