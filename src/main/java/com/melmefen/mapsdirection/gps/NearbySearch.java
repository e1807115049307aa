/*
 * search must be called on the main thread, because the no-location toast is made on the calling
 * thread. It reads the position through LocationManagerClassFAG, builds the request URL, fetches
 * and parses the JSON on the AsyncTask thread pool, then posts the list back with runOnUiThread.
 * Apart from the unknown-location case, the listener is called once, also after a network or JSON
 * failure.
 */
package com.melmefen.mapsdirection.gps;

import android.app.Activity;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Scanner;

/**
 * Searches the Places web service, at the address in the string resource places_api, for places
 * within 5000 m of the device's last known location.
 */
public class NearbySearch {

    public interface Listener {
        void onPlaces(List<HashMap<String, String>> places);
    }

    /**
     * Searches off the main thread with parameter ("type" or "keyword") = value, then hands the
     * results to listener on the main thread. Each result holds place_name, vicinity, open_now
     * ("" when the result has none), rating, place_id, lat and lng. A toast tells when there is no
     * location, and then nothing is searched, or no result.
     */
    public static void search(final Activity activity, String parameter, String value, final Listener listener) {
        Location location = new LocationManagerClassFAG(activity).getLastKnownLocation();
        if (location == null) {
            Toast.makeText(activity, "Your location is not known yet.", Toast.LENGTH_LONG).show();
            return;
        }
        // Example: with base B and the Times Square position this gives
        // B/nearbysearch/json?location=40.758952%2C-73.985174&radius=5000&type=atm&key=K.
        // appendQueryParameter percent-encodes the comma, while appendEncodedPath keeps the slash
        // in nearbysearch/json.
        final String url = Uri.parse(activity.getString(R.string.places_api)).buildUpon()
                .appendEncodedPath("nearbysearch/json")
                .appendQueryParameter("location", location.getLatitude() + "," + location.getLongitude())
                .appendQueryParameter("radius", "5000")
                .appendQueryParameter(parameter, value)
                .appendQueryParameter("key", activity.getString(R.string.places_api_key))
                .build().toString();
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final List<HashMap<String, String>> places = new ArrayList<>();
                try (Scanner scanner = new Scanner(new URL(url).openStream(), "UTF-8")) {
                    // The \A delimiter matches only the start of input, so next() returns the
                    // whole body as one token.
                    JSONArray results = new JSONObject(scanner.useDelimiter("\\A").next()).getJSONArray("results");
                    for (int i = 0; i < results.length(); i++) {
                        JSONObject result = results.getJSONObject(i);
                        JSONObject openingHours = result.optJSONObject("opening_hours");
                        // name, place_id and geometry.location are required. A result without one
                        // throws JSONException, which ends the loop; the places added so far are
                        // kept and still delivered.
                        JSONObject latLng = result.getJSONObject("geometry").getJSONObject("location");
                        HashMap<String, String> place = new HashMap<>();
                        place.put("place_name", result.getString("name"));
                        place.put("vicinity", result.optString("vicinity"));
                        // optString turns a JSON boolean into "true" or "false", and a missing
                        // vicinity, rating or open_now gives "". getString coerces numbers, so a
                        // lat of 40.7605 becomes "40.7605".
                        place.put("open_now", openingHours == null ? "" : openingHours.optString("open_now"));
                        place.put("rating", result.optString("rating"));
                        place.put("place_id", result.getString("place_id"));
                        place.put("lat", latLng.getString("lat"));
                        place.put("lng", latLng.getString("lng"));
                        places.add(place);
                    }
                } catch (IOException | JSONException e) {
                    Log.e("NearbySearch", "Search failed: " + url, e);
                }
                // Runs on the main thread so listeners can touch views. An empty list, including
                // one left by a failed request, also gets the toast.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (places.isEmpty()) {
                            Toast.makeText(activity, "No places found nearby.", Toast.LENGTH_LONG).show();
                        }
                        listener.onPlaces(places);
                    }
                });
            }
        });
    }
}
