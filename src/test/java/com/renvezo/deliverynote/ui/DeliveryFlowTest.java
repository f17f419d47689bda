package com.renvezo.deliverynote.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renvezo.deliverynote.R;
import com.renvezo.deliverynote.TestServer;
import com.renvezo.deliverynote.adapter.InvoiceViewHolder;
import com.renvezo.deliverynote.adapter.OrderViewHolder;
import com.renvezo.deliverynote.adapter.OtpViewHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/**
 * The deliveries, a route, an invoice and its checkout through the real screens against the
 * server stand-in, on the default phone screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DeliveryFlowTest {

    @Before
    public void setUp() throws Exception {
        // start also clears AppPrefs's kept preferences and any answer left by an earlier test, so
        // the signIn that follows is the only stored session.
        TestServer.start();
        TestServer.signIn(1, "Amina Otieno", 10);
        // gpsAt also grants the fine-location permission, so route and checkout calls have a
        // position unless a test denies it again.
        TestServer.gpsAt(-1.29, 36.82);
    }

    /** The list's row at the position, once the list is scrolled to it as the driver does. */
    private RecyclerView.ViewHolder scrolledTo(RecyclerView list, int position) throws Exception {
        list.scrollToPosition(position);
        // scrollToPosition only requests a layout; the holder exists only after the main looper
        // has run it, so the test waits for that.
        TestServer.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** The row of the list that shows the given customer. */
    private View row(RecyclerView list, String customer) throws Exception {
        // Waits for the first rows, which appear once the deliveries have been loaded, before
        // reading the adapter's count.
        TestServer.idleUntil(() -> list.getChildCount() > 0);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each position is scrolled into view before its customer name is read, so rows below
            // the screen are bound and found as well.
            View row = scrolledTo(list, i).itemView;
            if (customer.equals(((TextView) row.findViewById(R.id.customerNametxt)).getText().toString())) {
                return row;
            }
        }
        // Reaching this means no adapter position showed the customer, for example when the list
        // loaded other data.
        throw new AssertionError("no row for " + customer);
    }

    private Invoice invoice(int id, String name) {
        // These extras are what Invoice reads from its intent; the invoice number is derived from
        // the id, so 100 becomes "INV-100".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Invoice.class)
                .putExtra("id", id).putExtra("name", name).putExtra("phone", "0722000100")
                .putExtra("address", "Moi Avenue 12, Nairobi").putExtra("invoice", "INV-" + id);
        // setup runs create, start and resume, so the screen starts loading at once.
        return Robolectric.buildActivity(Invoice.class, intent).setup().get();
    }

    /** Opens Checkout from the invoice's button, as the driver does, and waits for its rows. */
    private Checkout checkout(int id, String name) throws Exception {
        Invoice invoice = invoice(id, name);
        // The click is the only path into Checkout, so the intent built below carries exactly what
        // Invoice hands on.
        invoice.findViewById(R.id.btnCheckout).performClick();
        Intent next = shadowOf(invoice).getNextStartedActivity();
        assertEquals(Checkout.class.getName(), next.getComponent().getClassName());
        Checkout checkout = Robolectric.buildActivity(Checkout.class, next).setup().get();
        // Both the item rows and the OTP rows come from the server, so both lists must show a row
        // before the test goes on.
        TestServer.idleUntil(() -> checkout.recyclerView.getChildCount() > 0 && checkout.otprecyclerview.getChildCount() > 0);
        // The customer's name has to reach Checkout through the intent, or this assertion fails.
        assertEquals(name, ((TextView) checkout.findViewById(R.id.cName)).getText().toString());
        return checkout;
    }

    /**
     * Fills the OTP rows in order with the given codes, sets a receiver name, then taps the
     * checkout button.
     */
    private void submit(Checkout checkout, String... codes) throws Exception {
        for (int i = 0; i < codes.length; i++) {
            ((OtpViewHolder) scrolledTo(checkout.otprecyclerview, i)).code.setText(codes[i]);
        }
        checkout.customerName.setText("Grace Wanjiru");
        checkout.btnCheckOut.performClick();
    }

    @Test
    public void deliveriesAreListedWithTheirState() throws Exception {
        Delivery delivery = Robolectric.buildActivity(Delivery.class).setup().get();
        RecyclerView list = delivery.findViewById(R.id.recylerView);
        // Both rows are looked up first, and the count is checked only after that, because row
        // waits for the list to load.
        Button open = row(list, "Lakeview Hotel").findViewById(R.id.btnStartTrip);
        Button done = row(list, "Corner Shop").findViewById(R.id.btnStartTrip);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Start Route", open.getText().toString());
        // A finished delivery shows "Done" and is disabled, so its route cannot be started again.
        assertEquals("Done", done.getText().toString());
        assertFalse(done.isEnabled());
        assertEquals(View.GONE, delivery.findViewById(R.id.noInternet).getVisibility());
    }

    @Test
    public void aRefreshReplacesAFailedLoadAndRowsKeepNoOldInvoiceNumber() throws Exception {
        // Dispatch 11 is used so that dropping its list request leaves the other tests' data
        // untouched.
        TestServer.signIn(1, "Amina Otieno", 11);
        // A null body makes the server close the connection without an answer, which the screen
        // reports with its no-internet view.
        TestServer.answer("/dispatchlist/11", 0, null);
        Delivery delivery = Robolectric.buildActivity(Delivery.class).setup().get();
        TestServer.idleUntil(() -> delivery.noInternet.getVisibility() == View.VISIBLE);
        TestServer.restore();
        // SwipeRefreshLayout keeps its listener in a private field; calling it directly runs the
        // same refresh a pull gesture would, without simulating the gesture.
        Field swipe = SwipeRefreshLayout.class.getDeclaredField("mListener");
        swipe.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) swipe.get(delivery.refreshClientList)).onRefresh();
        View hilltop = row(delivery.recyclerView, "Hilltop School");
        // A good load has to hide the no-internet view that the failed load showed.
        assertEquals(View.GONE, delivery.noInternet.getVisibility());

        TextView number = hilltop.findViewById(R.id.erpOrdertxt);
        assertEquals("INV-110", number.getText().toString());
        // Rebinding the Hilltop holder with position 1, a delivery that has no invoice number,
        // must clear the old "INV-110" text. A recycled row would otherwise show another
        // delivery's number.
        delivery.adapter.onBindViewHolder((OrderViewHolder) delivery.recyclerView.getChildViewHolder(hilltop), 1);
        assertEquals("a reused row shows the kiosk's missing number", "", number.getText().toString());
    }

    @Test
    public void aDispatchWithoutDeliveriesShowsTheEmptyView() throws Exception {
        // Dispatch 12 has no deliveries, so the alternative layout replaces the list.
        TestServer.signIn(1, "Amina Otieno", 12);
        Delivery delivery = Robolectric.buildActivity(Delivery.class).setup().get();
        TestServer.idleUntil(() -> delivery.findViewById(R.id.alternativelay).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, delivery.findViewById(R.id.recylerView).getVisibility());
    }

    @Test
    public void startRouteSendsTheSignedInDispatch() throws Exception {
        Delivery delivery = Robolectric.buildActivity(Delivery.class).setup().get();
        View start = row(delivery.findViewById(R.id.recylerView), "Lakeview Hotel").findViewById(R.id.btnStartTrip);
        // The tap opens the main screen at once, while the start request runs in the background;
        // its toast confirms that the signed-in dispatch was accepted.
        start.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(delivery).getNextStartedActivity().getComponent().getClassName());
        TestServer.idleUntil(() -> "Route started".equals(ShadowToast.getTextOfLatestToast()));

        // With the permission denied there is no position, so the second tap has to be refused
        // with a toast shown at once instead of reusing the first tap's position.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        start.performClick();
        assertEquals("Start Route Again", ShadowToast.getTextOfLatestToast());
        // Drains every activity the second tap started; none may be the main screen, so no route
        // start went out.
        for (Intent next; (next = shadowOf(delivery).getNextStartedActivity()) != null; ) {
            assertEquals("the last tap's position is not sent", Delivery.class.getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void aFailedRouteStartIsShown() throws Exception {
        Delivery delivery = Robolectric.buildActivity(Delivery.class).setup().get();
        View start = row(delivery.findViewById(R.id.recylerView), "Green Grocers").findViewById(R.id.btnStartTrip);
        // A 422 rejection and, below, a dropped connection give two distinct toasts, so the driver
        // can tell a refused start from a network failure.
        TestServer.answer("/dispatchstart/", 422, "{\"error\":\"The latitude must be a number.\"}");
        start.performClick();
        TestServer.idleUntil(() -> "The trip has not been initiated".equals(ShadowToast.getTextOfLatestToast()));
        TestServer.answer("/dispatchstart/", 0, null);
        start.performClick();
        TestServer.idleUntil(() -> "No Internet Connection".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void invoiceShowsItemsAndContacts() throws Exception {
        Invoice invoice = invoice(100, "Green Grocers");
        // Invoice 100 has two items and two contacts, and the wait holds until both lists show
        // them.
        TestServer.idleUntil(() -> invoice.recyclerView.getChildCount() == 2 && invoice.contactsRecycler.getChildCount() == 2);
        View item = invoice.recyclerView.getChildAt(0);
        assertEquals("Maize flour 2kg", ((TextView) item.findViewById(R.id.itemnametxt)).getText().toString());
        // The quantity is shown with its unit, here 5.0 and "pcs".
        assertEquals("5.0 pcs", ((TextView) item.findViewById(R.id.todevquan)).getText().toString());
        View contact = invoice.contactsRecycler.getChildAt(1);
        assertEquals("Peter Kamau", ((TextView) contact.findViewById(R.id.clientName)).getText().toString());
        contact.findViewById(R.id.callPhone).performClick();
        Intent dial = shadowOf(invoice).getNextStartedActivity();
        // Tapping the phone icon opens the dialer with the number filled in instead of placing the
        // call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0733000101", dial.getDataString());
    }

    @Test
    public void checkoutIsAcceptedAndTheDeliveryShowsDone() throws Exception {
        // Invoice 110 belongs to dispatch 11, and its checkout marks the delivery done on the
        // shared server, which no other test reads.
        TestServer.signIn(1, "Amina Otieno", 11);
        Checkout checkout = checkout(110, "Hilltop School");
        // Checkout lays out all seven item rows at once, so every row can be read when the form is
        // sent.
        assertEquals("Checkout sends the rows laid out: all of them", 7, checkout.recyclerView.getChildCount());
        InvoiceViewHolder last = (InvoiceViewHolder) scrolledTo(checkout.recyclerView, 6);
        // The whole text is replaced so that MInMax judges "8" alone, within the row's range,
        // instead of a longer combined number.
        last.accepted_quantity.getText().replace(0, last.accepted_quantity.length(), "8");
        last.feedback.setText("two trays cracked");
        // This invoice needs three OTP codes, one per OTP row, filled in order.
        submit(checkout, "5555", "6161", "7272");
        TestServer.idleUntil(() -> "Invoice checked out".equals(ShadowToast.getTextOfLatestToast()));
        // On success Checkout finishes and opens the main screen.
        assertTrue(checkout.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(checkout).getNextStartedActivity().getComponent().getClassName());

        Delivery delivery = Robolectric.buildActivity(Delivery.class).setup().get();
        // A fresh list loaded from the server shows the checkout's effect, not a value held in the
        // earlier screen.
        assertEquals("Done", ((Button) row(delivery.findViewById(R.id.recylerView), "Hilltop School").findViewById(R.id.btnStartTrip)).getText().toString());
    }

    @Test
    public void wrongOtpIsRefused() throws Exception {
        Checkout checkout = checkout(101, "Lakeview Hotel");
        // The second code is wrong, so the server refuses the OTP check.
        submit(checkout, "1357", "0000");
        TestServer.idleUntil(() -> "Wrong OTP code".equals(ShadowToast.getTextOfLatestToast()));
        // After a refusal the button comes back and the screen stays open, so the codes can be
        // fixed and sent again.
        assertEquals("the button comes back", View.VISIBLE, checkout.btnCheckOut.getVisibility());
        assertFalse(checkout.isFinishing());
    }

    @Test
    public void aRejectedOrCutOffCheckoutCanBeTriedAgain() throws Exception {
        Checkout checkout = checkout(101, "Lakeview Hotel");
        // The server's own error text is shown to the driver as the toast.
        TestServer.answer("/processCheckout", 422, "{\"error\":\"The receivedby field is required.\"}");
        submit(checkout, "1357", "2468");
        TestServer.idleUntil(() -> "The receivedby field is required.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, checkout.btnCheckOut.getVisibility());
        // The retry uses the same screen and codes; a dropped connection gives the network toast
        // and leaves the button usable for another try.
        TestServer.answer("/processCheckout", 0, null);
        checkout.btnCheckOut.performClick();
        TestServer.idleUntil(() -> "Check your internet connection".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(checkout.btnCheckOut.isEnabled());
        assertEquals(View.VISIBLE, checkout.btnCheckOut.getVisibility());
    }

    @Test
    public void checkoutWithoutAPositionWaitsForOne() throws Exception {
        // The permission is denied before the screen opens, so there is no position when checkout
        // is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Checkout checkout = checkout(100, "Green Grocers");
        submit(checkout, "4821");
        // The toast is read without idling: the refusal happens at tap time and nothing is sent.
        assertEquals("Turn on Gps", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, checkout.btnCheckOut.getVisibility());
        // Restoring the permission and a fix is enough for the same screen to check out on the
        // next tap.
        TestServer.gpsAt(-1.29, 36.82);
        checkout.btnCheckOut.performClick();
        TestServer.idleUntil(() -> "Invoice checked out".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void excessOrEmptyQuantityIsRefusedBeforeSending() throws Exception {
        Checkout checkout = checkout(101, "Lakeview Hotel");
        InvoiceViewHolder row = (InvoiceViewHolder) scrolledTo(checkout.recyclerView, 0);
        // Removing the row's filters lets "11" be typed past MInMax, so the screen's own check
        // before sending is what gets tested.
        row.accepted_quantity.setFilters(new InputFilter[0]);
        row.accepted_quantity.setText("11");
        submit(checkout, "1357", "2468");
        // The quantity check runs before anything is sent, so the toast is already there without
        // idling.
        assertEquals("Please enter the correct accepted quantity", ShadowToast.getTextOfLatestToast());
        assertTrue(checkout.btnCheckOut.isEnabled());
        assertFalse(checkout.isFinishing());

        row.accepted_quantity.setText("");
        checkout.btnCheckOut.performClick();
        // Both refusals show the same text, so only the toast count proves that the empty quantity
        // produced a second toast.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Please enter the correct accepted quantity", ShadowToast.getTextOfLatestToast());
        assertTrue(checkout.btnCheckOut.isEnabled());
    }
}
