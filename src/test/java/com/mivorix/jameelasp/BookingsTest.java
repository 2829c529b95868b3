/*
 * Exercises the bookings screens against the test backend once signed in: the tabbed list of
 * upcoming and past orders with its search and pull-to-refresh, the details of one order, and
 * changing an order's status, including the round trip through the rejection-reason screen. The
 * page and details helpers bring a screen to the point where its content is laid out before any
 * assertion reads it. The order ids 1041, 1042 and 0987 and the names asserted come from the
 * backend's seeded data, so the expectations hold only for that seed.
 */
package com.mivorix.jameelasp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.mivorix.jameelasp.Activity.BookingDetailsActivity;
import com.mivorix.jameelasp.Activity.MyBookingActivity;
import com.mivorix.jameelasp.Activity.RejectionReasonActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

public class BookingsTest extends AppTestCase {

    /**
     * Runs before each test, so every screen opened below already has a session; logIn may throw,
     * hence the throws clause.
     */
    @Before
    public void signIn() throws Exception {
        logIn();
    }

    /**
     * Selects the tab at position and fetches the fragment that the pager's adapter serves for it.
     * It then waits until that fragment has a view and its search row is shown, so callers get a
     * page whose list can be read.
     */
    private static View page(MyBookingActivity screen, int position) {
        ViewPager pager = screen.findViewById(R.id.pagerBooking);
        ((TabLayout) screen.findViewById(R.id.sliding_tabs)).getTabAt(position).select();
        // The cast assumes the pager's adapter hands out fragments.
        Fragment fragment = (Fragment) pager.getAdapter().instantiateItem(pager, position);
        // The null check guards the findViewById call, and waiting on the search row means the
        // page is drawn before its rows are read.
        waitUntil(() -> fragment.getView() != null && shown(fragment.getView().findViewById(R.id.relativeLayoutSearch)));
        return fragment.getView();
    }

    /**
     * Reads the salonName field of a list row; in the bookings list that field carries the
     * customer's name, as the asserted values show.
     */
    private static String rowName(View page, int position) {
        return text(row(page, R.id.bookingList, position), R.id.salonName);
    }

    /**
     * Opens details through the order_id extra, the same key that list rows, home and
     * notifications put in their intents. It waits for the data layout so the fields are filled
     * before assertions run.
     */
    private BookingDetailsActivity details(String orderId) {
        BookingDetailsActivity screen = start(BookingDetailsActivity.class, new Intent(app, BookingDetailsActivity.class).putExtra("order_id", orderId));
        waitUntil(() -> shown(screen.findViewById(R.id.llData)));
        return screen;
    }

    @Test
    public void theTabsListUpcomingAndPastOrdersAndARowOpensItsDetails() {
        MyBookingActivity screen = start(MyBookingActivity.class);
        TabLayout tabs = screen.findViewById(R.id.sliding_tabs);
        assertEquals("Upcoming", tabs.getTabAt(0).getText().toString());
        assertEquals("Past", tabs.getTabAt(1).getText().toString());

        View upcoming = page(screen, 0);
        assertEquals("Mariam Saleh", rowName(upcoming, 0));
        assertEquals("Sara Khalil", rowName(upcoming, 1));
        View first = row(upcoming, R.id.bookingList, 0);
        // The services column joins the order id and the payment method, here as "ID #1041, Cash".
        assertEquals("ID #1041, Cash", text(first, R.id.servicesList));
        assertEquals("Pending", text(first, R.id.bookingStatus));

        View past = page(screen, 1);
        assertEquals("Reem Nasser", rowName(past, 0));
        assertEquals("Fatima Ali", rowName(past, 1));
        // Clicking the second past row, Fatima Ali, must start details with order_id 0987, so a
        // row passes on its own order id rather than its position.
        row(past, R.id.bookingList, 1).performClick();
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(BookingDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("0987", details.getStringExtra("order_id"));
    }

    @Test
    public void theSearchFiltersAsTypedShowsTheEmptyViewAndPullRefreshes() throws Exception {
        View upcoming = page(start(MyBookingActivity.class), 0);
        EditText search = upcoming.findViewById(R.id.searchBar);
        // The match ignores case: "KHAL" narrows the two upcoming rows down to Sara Khalil.
        search.setText("KHAL");
        RecyclerView list = upcoming.findViewById(R.id.bookingList);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Sara Khalil", rowName(upcoming, 0));

        // 0987 is the id of a past order, so the upcoming page finds nothing and shows llNoData in
        // place of llData.
        search.setText("0987");
        waitUntil(() -> shown(upcoming.findViewById(R.id.llNoData)));
        assertFalse(shown(upcoming.findViewById(R.id.llData)));

        // Clearing the text brings the full list back.
        search.setText("");
        waitUntil(() -> shown(upcoming.findViewById(R.id.llData)));
        SwipeRefreshLayout refresh = upcoming.findViewById(R.id.swipeToRefresh);
        refresh.setRefreshing(true);
        // SwipeRefreshLayout has no public way to fire its listener, so the private mListener
        // field is read by reflection and onRefresh is called as a pull would call it.
        // setRefreshing(true) beforehand sets the spinner state that a real pull leaves.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        // The screen itself must turn refreshing off once the reload ends.
        waitUntil(() -> !refresh.isRefreshing());

        // With the backend stopped, the same refresh must still clear the spinner and report the
        // failure in a toast.
        backend.stop();
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        waitUntil(() -> !refresh.isRefreshing());
        assertEquals("Something went wrong", toast());
    }

    @Test
    public void detailsShowTheOrderAndThePhoneDials() {
        BookingDetailsActivity screen = details("1041");
        assertEquals("ID #1041", text(screen, R.id.textHeader));
        assertEquals("1041", text(screen, R.id.orderId));
        assertEquals("Pending", text(screen, R.id.bookingStatus));
        // Only the trailing time is asserted; the date part is left unchecked.
        assertTrue(text(screen, R.id.happenOn).endsWith(" 10:00"));
        assertEquals("Cash", text(screen, R.id.paymentMethod));
        assertEquals("Mariam Saleh", text(screen, R.id.customerName));
        assertEquals("Flat 12, Building 4,\nRoad 7, Block 3,\nManama", text(screen, R.id.customerAddress));
        assertEquals("Please bring the gold palette", text(screen, R.id.extraInfoText));
        assertEquals("Coupon code (WELCOME10)", text(screen, R.id.couponCode));
        // The subtotal of BHD 25.00 less the coupon's 2.50 gives the total of 22.500. The coupon
        // and subtotal show two decimals while the total and basket prices show three, and each
        // format is pinned here.
        assertEquals("- BHD 2.50", text(screen, R.id.couponValue));
        assertEquals("BHD 25.00", text(screen, R.id.subTotalValue));
        assertEquals("BHD 22.500", text(screen, R.id.totalView));
        // The second basket line carries its own service, price, staff member and time slot.
        View line = row(screen, R.id.basket_recycler, 1);
        assertEquals("Hair styling", text(line, R.id.item_title));
        assertEquals("BHD 5.000", text(line, R.id.item_price));
        assertEquals("With Huda", text(line, R.id.user_name));
        assertEquals("11:30 - 12:00", text(line, R.id.time_period));

        // Tapping the phone number must dial the customer's number once the call permission is
        // granted.
        assertTapDialsOnceCallIsGranted(screen, R.id.customerPhoneNumber, "+97333001122");
    }

    @Test
    public void detailsThatCannotBeLoadedSaySo() {
        backend.stop();
        start(BookingDetailsActivity.class, new Intent(app, BookingDetailsActivity.class).putExtra("order_id", "1041"));
        // The toast is awaited rather than checked at once, because the failure is only reported
        // after the request ends.
        waitUntil(() -> "Something went wrong".equals(toast()));
    }

    /**
     * Order 1042 has no address, extra info, coupon or subtotal, and each of those rows is hidden
     * rather than shown empty. Its status can still be changed, while past order 0987 shows no
     * status button.
     */
    @Test
    public void detailsHideTheRowsAnOrderLacks() {
        BookingDetailsActivity plain = details("1042");
        assertFalse(shown(plain.findViewById(R.id.addressLayout)));
        assertFalse(shown(plain.findViewById(R.id.infoLayout)));
        assertFalse(shown(plain.findViewById(R.id.couponLayout)));
        assertFalse(shown(plain.findViewById(R.id.subTotalLayout)));
        assertTrue(shown(plain.findViewById(R.id.changeStatus)));
        assertFalse(shown(details("0987").findViewById(R.id.changeStatus)));
    }

    /**
     * Drives the status change in two steps. The first positive press answers the dialog that the
     * button opens; only then is the latest dialog the list picker. For both orders used here the
     * picker starts with position 1 checked and has Rejected at position 3; choice is clicked and
     * then confirmed.
     */
    private static void pickStatus(BookingDetailsActivity screen, int choice) {
        screen.findViewById(R.id.changeStatus).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(1, picker.getListView().getCheckedItemPosition());
        assertEquals("Rejected", picker.getListView().getAdapter().getItem(3));
        // With a null view, performItemClick takes both the position and the id from choice; 2
        // gives Completed and 3 gives Rejected in the tests below.
        picker.getListView().performItemClick(null, choice, choice);
        press(DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void aPickedStatusIsStoredShownAndTheButtonHides() {
        BookingDetailsActivity screen = details("1041");
        pickStatus(screen, 2);
        waitUntil(() -> "Completed".equals(text(screen, R.id.bookingStatus)));
        assertFalse(shown(screen.findViewById(R.id.changeStatus)));

        // Reopening the same order shows the status was stored by the backend, not only kept on
        // the open screen.
        BookingDetailsActivity again = details("1041");
        assertEquals("Completed", text(again, R.id.bookingStatus));
        assertFalse(shown(again.findViewById(R.id.changeStatus)));
    }

    @Test
    public void rejectingAsksForAReasonAndCancellingSendsNothing() {
        BookingDetailsActivity screen = details("1042");
        pickStatus(screen, 3);
        // Choosing Rejected sends nothing at once; it starts the reason screen, whose result
        // decides what happens next.
        Intent ask = shadowOf(screen).getNextStartedActivity();
        assertEquals(RejectionReasonActivity.class.getName(), ask.getComponent().getClassName());

        RejectionReasonActivity cancelled = start(RejectionReasonActivity.class, ask);
        cancelled.findViewById(R.id.cancel).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
        // Robolectric does not route the result back by itself, so the test hands the cancelled
        // result to details; a fresh load still shows 1042 as Confirmed.
        shadowOf(screen).receiveResult(ask, Activity.RESULT_CANCELED, null);
        assertEquals("Confirmed", text(details("1042"), R.id.bookingStatus));

        // The same request intent is reused for a second attempt.
        RejectionReasonActivity reason = start(RejectionReasonActivity.class, ask);
        TextInputLayout text = reason.findViewById(R.id.text);
        // Submitting with an empty comment sets the field error and keeps the screen open.
        reason.findViewById(R.id.submit).performClick();
        assertEquals("Please enter your comment", text.getError().toString());
        assertFalse(reason.isFinishing());
        text.getEditText().setText("Fully booked");
        reason.findViewById(R.id.submit).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(reason).getResultCode());
        Intent data = shadowOf(reason).getResultIntent();
        // The reason travels back under the rejectionReason extra.
        assertEquals("Fully booked", data.getStringExtra("rejectionReason"));

        // Passing the OK result makes details send the rejection, after which both the open screen
        // and a fresh load show Rejected.
        shadowOf(screen).receiveResult(ask, Activity.RESULT_OK, data);
        waitUntil(() -> "Rejected".equals(text(screen, R.id.bookingStatus)));
        assertEquals("Rejected", text(details("1042"), R.id.bookingStatus));
    }
}
