/*
 * Tests the block-off screens against the seeded backend, signed in before each test. They cover
 * the list and its switch, and removal behind a confirm dialog down to the empty view. They also
 * cover adding a block with its field checks, and editing a block handed over as a serializable
 * extra. Each proves storage by opening a fresh list afterwards. The assertions expect the seed to
 * hold two blocks: the first active, the second off with id 5.
 */
package com.mivorix.jameelasp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Switch;

import com.google.android.material.textfield.TextInputLayout;
import com.mivorix.jameelasp.Activity.AddBlockActivity;
import com.mivorix.jameelasp.Activity.BlockOffActivity;
import com.mivorix.jameelasp.Activity.EditBlockActivity;
import com.mivorix.jameelasp.Networks.BlockListingNetwork.BlockModel;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

public class BlockOffTest extends AppTestCase {

    @Before
    public void signIn() throws Exception {
        logIn();
    }

    /**
     * Each call opens a new list screen, so callers use it to reread what the backend now stores.
     */
    private BlockOffActivity blocks() {
        BlockOffActivity screen = start(BlockOffActivity.class);
        waitUntil(() -> !shown(screen.findViewById(R.id.progress_bar)));
        return screen;
    }

    /**
     * Months are zero-based in DatePickerDialog.updateDate, so (2027, 2, 7) picks 7 March and the
     * field then shows 2027-3-7.
     */
    private static void pickDate(View field, int year, int month, int day) {
        field.performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(year, month, day);
        press(DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void theListShowsTheBlocksAndTheSwitchStoresTheState() {
        BlockOffActivity screen = blocks();
        assertEquals(2, rows(screen, R.id.blocksRecycler));
        View first = row(screen, R.id.blocksRecycler, 0);
        assertEquals("National day", text(first, R.id.dayName));
        assertEquals("From 2026-12-16 to 2026-12-17", text(first, R.id.fromToText));
        Switch active = first.findViewById(R.id.blockSwitch);
        assertTrue(active.isChecked());
        assertFalse(((Switch) row(screen, R.id.blocksRecycler, 1).findViewById(R.id.blockSwitch)).isChecked());

        active.performClick();
        waitUntil(() -> "Block Updated".equals(toast()));
        // The state is read from a freshly opened list, so it must come from the backend and not
        // from the switch's own toggle.
        assertFalse(((Switch) row(blocks(), R.id.blocksRecycler, 0).findViewById(R.id.blockSwitch)).isChecked());
    }

    @Test
    public void removingAfterYesDeletesTheBlockUntilTheEmptyViewShows() {
        BlockOffActivity screen = blocks();
        row(screen, R.id.blocksRecycler, 0).findViewById(R.id.removeBlock).performClick();
        // The negative button declines the removal, so both rows remain.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, rows(screen, R.id.blocksRecycler));
        // Both removals are confirmed before the backend answers either; it answers the first first.
        synchronized (backend) {
            // While the test holds the backend's monitor, each removal request blocks on entering
            // it, and aRequestWaitsForTheBackend detects that. No reply has arrived yet, so
            // position 1 still points at the second block when it is tapped.
            for (int position = 0; position < 2; position++) {
                row(screen, R.id.blocksRecycler, position).findViewById(R.id.removeBlock).performClick();
                press(DialogInterface.BUTTON_POSITIVE);
                waitUntil(BlockOffTest::aRequestWaitsForTheBackend);
            }
        }
        waitUntil(() -> rows(screen, R.id.blocksRecycler) == 0);
        // With no rows left, the empty view replaces the block layout.
        assertTrue(shown(screen.findViewById(R.id.llNoData)));
        assertFalse(shown(screen.findViewById(R.id.blockLayout)));

        // The controller is kept, not just the activity, so the screen can later be paused and
        // resumed to reload.
        ActivityController<BlockOffActivity> reopened = Robolectric.buildActivity(BlockOffActivity.class).setup();
        waitUntil(() -> shown(reopened.get().findViewById(R.id.llNoData)));
        // On the empty view, changeStatus is the control that opens the add screen.
        AddBlockActivity add = (AddBlockActivity) follow(clicked(reopened.get(), R.id.changeStatus));
        ((TextInputLayout) add.findViewById(R.id.blockName)).getEditText().setText("Eid holiday");
        pickDate(add.findViewById(R.id.startTime), 2027, 2, 7);
        pickDate(add.findViewById(R.id.endTime), 2027, 2, 9);
        add.findViewById(R.id.addBlock).performClick();
        waitUntil(add::isFinishing);
        // Pausing and resuming makes the reopened list fetch again and pick up the block just
        // added.
        reopened.pause().resume();
        waitUntil(() -> rows(reopened.get(), R.id.blocksRecycler) == 1);
        assertTrue(shown(reopened.get().findViewById(R.id.blocksRecycler)));
        assertEquals("Eid holiday", text(row(reopened.get(), R.id.blocksRecycler, 0), R.id.dayName));
    }

    private static boolean aRequestWaitsForTheBackend() {
        // True while some thread is BLOCKED with a BackendServer frame on top, which is how a
        // request stuck on the held monitor looks.
        return Thread.getAllStackTraces().entrySet().stream().anyMatch(thread -> thread.getKey().getState() == Thread.State.BLOCKED
                && thread.getValue().length > 0 && thread.getValue()[0].getClassName().equals(BackendServer.class.getName()));
    }

    @Test
    public void anAddedBlockIsCheckedStoredAndListed() {
        BlockOffActivity list = blocks();
        AddBlockActivity screen = (AddBlockActivity) follow(clicked(list, R.id.addBlock));
        TextInputLayout title = screen.findViewById(R.id.blockName);
        // Checks run in the order title, start date, end date, and each tap's toast names the
        // first field still missing.
        screen.findViewById(R.id.addBlock).performClick();
        assertEquals("Please add a block off title.", toast());
        title.getEditText().setText("Eid holiday");
        screen.findViewById(R.id.addBlock).performClick();
        assertEquals("Please select the start date.", toast());
        pickDate(screen.findViewById(R.id.startTime), 2027, 2, 7);
        assertEquals("2027-3-7", text(screen, R.id.startTime));
        screen.findViewById(R.id.addBlock).performClick();
        assertEquals("Please select the end date.", toast());
        pickDate(screen.findViewById(R.id.endTime), 2027, 2, 9);
        screen.findViewById(R.id.addBlock).performClick();
        waitUntil(screen::isFinishing);
        assertEquals("Block Added successfully", toast());

        BlockOffActivity after = blocks();
        // The new block is appended last, after the two seeded ones.
        assertEquals(3, rows(after, R.id.blocksRecycler));
        View added = row(after, R.id.blocksRecycler, 2);
        assertEquals("Eid holiday", text(added, R.id.dayName));
        assertEquals("From 2027-3-7 to 2027-3-9", text(added, R.id.fromToText));
    }

    /**
     * Taps the control and returns the same screen, so follow can pick up the activity the tap
     * started.
     */
    private static BlockOffActivity clicked(BlockOffActivity screen, int id) {
        screen.findViewById(id).performClick();
        return screen;
    }

    @Test
    public void anEditedBlockIsPrefilledCheckedAndStoredUnderItsId() {
        BlockOffActivity list = blocks();
        row(list, R.id.blocksRecycler, 1).findViewById(R.id.editBlock).performClick();
        Intent edit = shadowOf(list).getNextStartedActivity();
        // The edit screen receives the whole BlockModel under blockObject; the second seeded block
        // has id 5.
        assertEquals("5", ((BlockModel) edit.getSerializableExtra("blockObject")).getBlockId());
        EditBlockActivity screen = start(EditBlockActivity.class, edit);
        TextInputLayout title = screen.findViewById(R.id.blockName);
        assertEquals("Staff training", title.getEditText().getText().toString());
        assertEquals("2027-1-10", text(screen, R.id.startTime));
        assertEquals("2027-1-11", text(screen, R.id.endTime));

        // An emptied title is rejected with the general message, and the screen stays open.
        title.getEditText().setText("");
        screen.findViewById(R.id.updateBlock).performClick();
        assertEquals("Please Validate all Inputs", toast());
        assertFalse(screen.isFinishing());
        title.getEditText().setText("Team training");
        // Month 0 is January, so this moves the end date to 2027-1-12.
        pickDate(screen.findViewById(R.id.endTime), 2027, 0, 12);
        screen.findViewById(R.id.updateBlock).performClick();
        waitUntil(screen::isFinishing);

        BlockOffActivity after = blocks();
        // Still two rows, so block 5 was updated in place rather than added again.
        assertEquals(2, rows(after, R.id.blocksRecycler));
        View edited = row(after, R.id.blocksRecycler, 1);
        assertEquals("Team training", text(edited, R.id.dayName));
        assertEquals("From 2027-1-10 to 2027-1-12", text(edited, R.id.fromToText));

        // Opened without a block, the filled form is stored as a new block
        EditBlockActivity blank = start(EditBlockActivity.class);
        ((TextInputLayout) blank.findViewById(R.id.blockName)).getEditText().setText("Inventory");
        pickDate(blank.findViewById(R.id.startTime), 2027, 3, 1);
        pickDate(blank.findViewById(R.id.endTime), 2027, 3, 2);
        blank.findViewById(R.id.updateBlock).performClick();
        waitUntil(blank::isFinishing);
        // The new block lands as the third row, after the two kept blocks.
        assertEquals("Inventory", text(row(blocks(), R.id.blocksRecycler, 2), R.id.dayName));
    }
}
