/*
 * Moves a map marker from where it is now to a destination over a fixed time, turning it to face
 * the way it moves and keeping the camera on it. Each call ends the animator left by the previous
 * call, then starts a new 0-to-1 animator. On every frame the update listener sets the marker's
 * position and rotation, reports the destination to the callback, and centres the camera on the
 * new point.
 */
package com.brilatro.hrmovecarmarkeranimation.AnimationClass;

import android.animation.ValueAnimator;
import android.location.Location;
import android.view.animation.LinearInterpolator;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.brilatro.hrmovecarmarkeranimation.CallBacks.UpdateLocationCallBack;
import com.brilatro.hrmovecarmarkeranimation.Utils.Utilities;

public class HRMarkerAnimation {

   private UpdateLocationCallBack updateLocation;

    private GoogleMap googleMap;

    /**
     * Most recent animator, null until the first move, kept so the next call can end it before
     * starting another.
     */
    private ValueAnimator valueAnimator;

    /**
     * Length of each move in milliseconds, as passed to ValueAnimator.setDuration.
     */
    private long animationDuration;


    public HRMarkerAnimation(GoogleMap googleMap, long animationDuration, UpdateLocationCallBack updateLocation) {
        this.updateLocation = updateLocation;
        this.googleMap = googleMap;
        this.animationDuration = animationDuration;
    }


    /**
     * Does nothing when the marker is null; destination must be non-null because its coordinates
     * are read at once.
     */
    public void animateMarker(final Location destination, final Location startLocation, final Marker marker) {
        if (marker != null) {
            final LatLng startPosition = marker.getPosition();
            final LatLng endPosition = new LatLng(destination.getLatitude(), destination.getLongitude());

            // Ends the running move so two listeners never drive the same marker at once.
            if (valueAnimator != null)
                valueAnimator.end();

            // Created once per call and shared by every frame of this move.
            final Utilities.LatLngInterpolator latLngInterpolator = new Utilities.LatLngInterpolator.LinearFixed();

            valueAnimator = ValueAnimator.ofFloat(0, 1);
            valueAnimator.setDuration(animationDuration);
            // With a linear interpolator the fraction grows evenly with time: with a 1000 ms
            // duration, at 250 ms the fraction 0.25 goes to the position interpolator.
            valueAnimator.setInterpolator(new LinearInterpolator());
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {

                    // A failure in one frame is printed and the animation goes on with the next
                    // frame.
                    try {

                        float v = animation.getAnimatedFraction();
                        LatLng newPosition = latLngInterpolator.interpolate(v, startPosition, endPosition);
                        marker.setPosition(newPosition);
                        // The bearing runs from the fixed start point to the current point, and
                        // computeRotation combines it with the marker's present rotation using the
                        // same fraction.
                        float bearing = Utilities.computeRotation(v, marker.getRotation(), (float) Utilities.bearingBetweenLocations(startPosition, newPosition));

                        marker.setRotation(bearing);

                        // A centre anchor makes the icon turn about its middle, and a flat marker
                        // lies on the map so the rotation follows the map's heading.
                        marker.setAnchor(0.5f, 0.5f);
                        marker.setFlat(true);

                        // The callback gets the final destination on every frame, not the
                        // in-between point.
                        updateLocation.onUpdatedLocation(destination);

                        // Both branches recentre the camera on the new point at the current zoom;
                        // only the visible case also forces tilt to 0.
                        if (googleMap != null) {
                            if (!Utilities.isMarkerVisible(googleMap, newPosition)) {
                                googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(newPosition).zoom(googleMap.getCameraPosition().zoom).build()));
                            } else {
                                try {
                                    googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(newPosition).tilt(0).zoom(googleMap.getCameraPosition().zoom).build()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            valueAnimator.start();
        }
    }




}
