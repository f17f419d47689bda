package com.brilatro.hrmovecarmarkeranimation.Utils;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

/**
 * Map math for HRMarkerAnimation: positions between two points, marker rotation and bearing.
 */
public class Utilities {

    public interface LatLngInterpolator {

        LatLng interpolate(float fraction, LatLng a, LatLng b);

        /**
         * Straight line in latitude and longitude that crosses the 180th meridian the short way
         * round.
         */
        class LinearFixed implements LatLngInterpolator {
            @Override
            public LatLng interpolate(float fraction, LatLng a, LatLng b) {
                double lat = (b.latitude - a.latitude) * fraction + a.latitude;
                double lngDelta = b.longitude - a.longitude;
                if (Math.abs(lngDelta) > 180) {
                    lngDelta -= Math.signum(lngDelta) * 360;
                }
                double lng = lngDelta * fraction + a.longitude;
                return new LatLng(lat, lng);
            }
        }
    }

    /**
     * The rotation the given fraction of the way from start to end, turning the short way, in
     * 0..360 degrees.
     */
    public static float computeRotation(float fraction, float start, float end) {
        float rotation = end - start;
        if (rotation > 180) {
            rotation -= 360;
        } else if (rotation < -180) {
            rotation += 360;
        }
        float result = fraction * rotation + start;
        return (result % 360 + 360) % 360;
    }

    /**
     * Initial great-circle bearing from one point to the other, in degrees clockwise from north,
     * 0..360.
     */
    public static double bearingBetweenLocations(LatLng from, LatLng to) {
        double lat1 = Math.toRadians(from.latitude);
        double lat2 = Math.toRadians(to.latitude);
        double dLng = Math.toRadians(to.longitude - from.longitude);
        double y = Math.sin(dLng) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLng);
        return (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
    }

    public static boolean isMarkerVisible(GoogleMap googleMap, LatLng position) {
        return googleMap.getProjection().getVisibleRegion().latLngBounds.contains(position);
    }
}
