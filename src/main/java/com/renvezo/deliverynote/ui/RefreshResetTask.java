/*
 * Stops the Delivery screen's swipe-refresh spinner when its Timer fires, switching to the UI
 * thread first to touch the view.
 */
package com.renvezo.deliverynote.ui;

import java.util.TimerTask;

class RefreshResetTask extends TimerTask {
  private final Delivery delivery;

    RefreshResetTask(Delivery delivery) {
        this.delivery = delivery;
    }

    @Override
    public void run() {
        delivery.runOnUiThread(() -> delivery.refreshClientList.setRefreshing(false));
    }

}
