package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maps SDK's Street View fragment. Its view is a text view that the panorama
 * writes its state into; each callback gets the panorama once the view exists.
 */
public class SupportStreetViewPanoramaFragment extends Fragment {
    private final List<OnStreetViewPanoramaReadyCallback> mCallbacks = new ArrayList<>();
    private StreetViewPanorama mPanorama;

    public static SupportStreetViewPanoramaFragment newInstance() {
        return new SupportStreetViewPanoramaFragment();
    }

    public void getStreetViewPanoramaAsync(OnStreetViewPanoramaReadyCallback callback) {
        mCallbacks.add(callback);
        deliver();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        mPanorama = new StreetViewPanorama(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        deliver();
    }

    private void deliver() {
        while (mPanorama != null && !mCallbacks.isEmpty()) {
            mCallbacks.remove(0).onStreetViewPanoramaReady(mPanorama);
        }
    }
}
