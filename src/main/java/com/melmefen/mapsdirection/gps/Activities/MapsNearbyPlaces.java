/*
 * Starts a nearby search from onCreate and fills the list once NearbySearch calls onPlaces on the
 * main thread. Subclasses pick the query parameter through searchParameter, or change how results
 * are shown by overriding onPlaces.
 */
package com.melmefen.mapsdirection.gps.Activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.melmefen.mapsdirection.gps.Adapters.PlacesListAdapter;
import com.melmefen.mapsdirection.gps.NearbySearch;
import com.melmefen.mapsdirection.gps.R;

import java.util.HashMap;
import java.util.List;

/**
 * Lists the places near the device whose type is the "place" extra.
 */
public class MapsNearbyPlaces extends AppCompatActivity implements NearbySearch.Listener {
    /**
     * Has no adapter until results arrive. It never gets one when the location is unknown, since
     * NearbySearch then never calls back.
     */
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_nearby_places);
        recyclerView = findViewById(R.id.recycler_view1);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        NearbySearch.search(this, searchParameter(), getIntent().getStringExtra("place"), this);
    }

    /**
     * The search parameter that the "place" extra is sent as.
     */
    protected String searchParameter() {
        return "type";
    }

    @Override
    public void onPlaces(List<HashMap<String, String>> places) {
        recyclerView.setAdapter(new PlacesListAdapter(this, places));
    }
}
