package com.google.android.gms.location.places;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;

/**
 * Stand-in for the Places SDK's GeoDataClient, a working replacement: it asks the Places web
 * service at the app's string resources places_api and places_api_key for a place's photo list
 * (place details) and for a photo, off the main thread.
 */
public class GeoDataClient {
    private final String mBaseUrl;
    private final String mKey;

    GeoDataClient(Context context) {
        Resources resources = context.getResources();
        // The base address and key come from the app's string resources, looked up by name, unlike
        // the Places SDK, which takes its key from the manifest. A missing resource throws
        // Resources.NotFoundException here.
        mBaseUrl = resources.getString(resources.getIdentifier("places_api", "string", context.getPackageName()));
        mKey = resources.getString(resources.getIdentifier("places_api_key", "string", context.getPackageName()));
    }

    public Task<PlacePhotoMetadataResponse> getPlacePhotos(final String placeId) {
        // Runs a web request on the AsyncTask pool rather than going through Google Play services.
        return Tasks.call(AsyncTask.THREAD_POOL_EXECUTOR, new Callable<PlacePhotoMetadataResponse>() {
            @Override
            public PlacePhotoMetadataResponse call() throws Exception {
                String json;
                try (Scanner scanner = new Scanner(open("details/json?fields=photos&place_id=", placeId), "UTF-8")) {
                    json = scanner.useDelimiter("\\A").next();
                }
                JSONArray photos = new JSONObject(json).getJSONObject("result").getJSONArray("photos");
                List<PlacePhotoMetadata> list = new ArrayList<>();
                for (int i = 0; i < photos.length(); i++) {
                    JSONObject photo = photos.getJSONObject(i);
                    list.add(new PlacePhotoMetadata(photo.getString("photo_reference"),
                            photo.getJSONArray("html_attributions").optString(0)));
                }
                return new PlacePhotoMetadataResponse(new PlacePhotoMetadataBuffer(list));
            }
        });
    }

    public Task<PlacePhotoResponse> getPhoto(final PlacePhotoMetadata metadata) {
        return Tasks.call(AsyncTask.THREAD_POOL_EXECUTOR, new Callable<PlacePhotoResponse>() {
            @Override
            public PlacePhotoResponse call() throws Exception {
                try (InputStream in = open("photo?photoreference=", metadata.reference)) {
                    return new PlacePhotoResponse(BitmapFactory.decodeStream(in));
                }
            }
        });
    }

    /**
     * Opens the web service's answer to request, which ends in the name of its last parameter,
     * given value.
     */
    private InputStream open(String request, String value) throws Exception {
        return new URL(mBaseUrl + request + URLEncoder.encode(value, "UTF-8")
                + "&key=" + URLEncoder.encode(mKey, "UTF-8")).openStream();
    }
}
