package com.brilatro.hrmovecarmarkeranimation.CallBacks;

import android.location.Location;

/**
 * Told the destination of a running marker animation on each frame.
 */
public interface UpdateLocationCallBack {

    void onUpdatedLocation(Location updatedLocation);
}
