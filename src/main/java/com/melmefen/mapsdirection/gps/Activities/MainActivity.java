/*
 * Shows the launcher menu and one fragment below it at a time. The three buttons share onClick,
 * which swaps the fragment in fragment_container through show, and the first launch puts Nearby
 * Places there. Location permission is requested during onCreate when fine location is missing,
 * and the fragment is committed without waiting for the answer.
 */
package com.melmefen.mapsdirection.gps.Activities;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.GridView;

import com.melmefen.mapsdirection.gps.Adapters.NavigationAdapter;
import com.melmefen.mapsdirection.gps.Fragments.NearbyPlacesFragment;
import com.melmefen.mapsdirection.gps.Fragments.NearbyStreetViewFragment;
import com.melmefen.mapsdirection.gps.Fragments.StreetViewFragment;
import com.melmefen.mapsdirection.gps.R;

/**
 * The launcher: the menu grid, and three buttons that show the Nearby Places, Nearby Street View
 * and Street View screens below it, Nearby Places at start.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        GridView menu = findViewById(R.id.menu_grid);
        menu.setAdapter(new NavigationAdapter(this));
        findViewById(R.id.nearby_places).setOnClickListener(this);
        findViewById(R.id.nearby_street_view).setOnClickListener(this);
        findViewById(R.id.street_view).setOnClickListener(this);

        // Only fine location is checked, yet both fine and coarse are asked for. The answer
        // arrives later, so the fragment below is shown before the user replies.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
        }
        // After recreation the fragment manager restores the fragment that was showing, so adding
        // Nearby Places again would replace the user's choice. StreetViewTest checks that Street
        // View survives a recreate.
        if (savedInstanceState == null) {
            show(new NearbyPlacesFragment());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nearby_street_view:
                show(new NearbyStreetViewFragment());
                break;
            case R.id.street_view:
                show(new StreetViewFragment());
                break;
            // The nearby_places button lands here, as does any other view registered with this
            // listener.
            default:
                show(new NearbyPlacesFragment());
        }
    }

    /**
     * replace drops whatever fragment the container held. commit runs later on the main thread,
     * which is why the tests idle the main looper after a click.
     */
    private void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }
}
