/*
 * Shows a four-column grid of place-type icons and, each time the view is built, checks that
 * location services and a network connection are available. onCreateView sets the shared context,
 * attaches NearbyPlacesAdapter with the icon array, then runs initialized and
 * checkInternetConnection in that order. Each check can raise its own dialog. A missing or
 * not-yet-connected network leads to showNoInternetDialog, which offers the system Wi-Fi settings.
 * showPlacesOnMap builds a geo: URI from text coordinates and a search term and hands it to Google
 * Maps.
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
import com.melmefen.mapsdirection.gps.Adapters.NearbyPlacesAdapter;
import com.melmefen.mapsdirection.gps.LocationManagerClassFAG;
import com.melmefen.mapsdirection.gps.R;

public class NearbyPlacesFragment extends Fragment {

    /**
     * Request code sent with the Wi-Fi settings intent, so a result returning to this fragment can
     * be told apart from other requests.
     */
    private static final int WIFI_ENABLE_REQUEST = 0x1006;

    /**
     * Drawable ids handed to NearbyPlacesAdapter in this exact order; the adapter builds the grid
     * from this array.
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


    GridLayoutManager recyclerViewLayoutManager;
    RecyclerView recyclerView;
    RecyclerView.Adapter recyclerView_Adapter;

    /**
     * Rebuilt by initialized on every onCreateView, so each new view gets a fresh helper bound to
     * the current context.
     */
    private LocationManagerClassFAG mLocation;
    /**
     * Taken from the inflated view and used later for the grid, the location helper and both
     * dialog builders; it must be set before those run.
     */
    Context mContext;
    /**
     * Holds the last no-internet dialog so showNoInternetDialog can see that one is still on
     * screen and not open a second.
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
        // Span count 4 places four icons on each row; a 50-item array gives 13 rows, the last one
        // holding 2.
        recyclerViewLayoutManager = new GridLayoutManager(mContext, 4);
        recyclerView.setLayoutManager(recyclerViewLayoutManager);
        recyclerView_Adapter = new NearbyPlacesAdapter(mContext, images);


        recyclerView.setAdapter(recyclerView_Adapter);

        // Both checks run on every view creation, so coming back to this fragment can show the
        // location prompt and the network dialog again, one after the other.
        initialized();
        checkInternetConnection();
        return rootView;
    }

    private void initialized() {
        mLocation = new LocationManagerClassFAG(mContext);
        mLocation.setBlurRadius(5000);

        // When location is off, the static alertbox shows its prompt with the same context; this
        // method does not wait for it and view creation goes on.
        if (!mLocation.hasLocationEnabled()) {
            LocationManagerClassFAG.alertbox(mContext);
        }
    }

    /**
     * The caller only gets here with no connected network. The dialog is shown unless a network
     * turns out to be connected by now.
     */
    private void showNoInternetDialog() {
        // getActivity() is non-null here only because the call chain starts in onCreateView while
        // the fragment is attached.
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean network_enabled = false;

        // If the network query throws, network_enabled stays false and the dialog is shown.
        try {
            // With no default network getActiveNetworkInfo() returns null and isConnected() throws
            // a NullPointerException, the usual way control reaches the catch below.
            network_enabled = connectivityManager.getActiveNetworkInfo()
                    .isConnected();
        } catch (Exception ex) {
        }
        if (!network_enabled) {
            // Stops a second dialog from stacking on top when this method runs again while the
            // first is still visible.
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
                    // Opens the system Wi-Fi settings screen; the tapped button also closes the
                    // dialog, so returning from settings shows no dialog until the check runs
                    // again.
                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    startActivityForResult(intent, WIFI_ENABLE_REQUEST);
                }
            });
            // Set the alert dialog no button click listener
            builder.setNegativeButton("No, Just Exit", new DialogInterface.OnClickListener() {
                // The tap only closes the dialog; the fragment and its activity stay open.
                public void onClick(DialogInterface dialog, int which) {
                    // Do nothing
                }
            });

            mInternetDialog = builder.create();
            mInternetDialog.show();
        }

    }

    private void checkInternetConnection() {
        // Uses getState() rather than isConnected(), so a network that is still CONNECTING is also
        // treated as absent and goes to the dialog.
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();

        if (activeNetwork == null || activeNetwork.getState() != NetworkInfo.State.CONNECTED) {
            // Internet is not Available Show Dialog that Internet is not Available
            showNoInternetDialog();
        }
    }

    private void showPlacesOnMap(String Lat, String Lng, String Category) {
        // Example: Lat "40.75", Lng "-73.98" and Category "Bank" give
        // "geo:40.75,-73.98?z=10&q=Bank", zoom level 10 around that point and a search for Bank.
        String uri = "geo:" + Lat + "," + Lng + "?z=10&q=" + Category;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Limiting the intent to the Google Maps package means startActivity throws
        // ActivityNotFoundException on a device without that app.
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
