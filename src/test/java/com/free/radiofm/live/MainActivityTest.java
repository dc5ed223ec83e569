/*
 * Robolectric tests that drive MainActivity only through its views. Each test starts the activity,
 * lays the lists out at a fixed size so that rows exist, and reads their texts and visibility. It
 * then types into the search box and taps rows and popup items. The expected counts rest on the
 * bundled data holding five stations, one of them "Classic Opera FM".
 */
package com.free.radiofm.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.free.radiofm.live.database.DatabaseHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling the main looper runs any work still queued on the main thread before the views
        // are checked.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static RecyclerView list(MainActivity activity, int id) {
        RecyclerView view = activity.findViewById(id);
        // RecyclerView creates child rows only after a measure and layout. A fixed 480×2000 area
        // gives getChildCount a definite set of rows to count.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 2000);
        return view;
    }

    private static String name(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.itemTextView)).getText().toString();
    }

    @Test
    public void startLoadsListsAndFiltersTheStations() {
        MainActivity activity = start();
        RecyclerView stations = list(activity, R.id.rvStations);
        assertEquals(5, stations.getChildCount());
        assertEquals("Blue Note Jazz FM", name(stations, 0));
        // A stations row shows the arrow and hides the more button; a favourites row shows the
        // reverse.
        assertEquals(View.VISIBLE, stations.getChildAt(0).findViewById(R.id.ivArrowRight).getVisibility());
        assertEquals(View.GONE, stations.getChildAt(0).findViewById(R.id.list_item_more_button).getVisibility());
        assertNotNull(((ImageView) stations.getChildAt(0).findViewById(R.id.list_item_station_icon)).getDrawable());

        // A second start must not load the data again: the table still has five rows, and a new
        // activity still shows five.
        assertEquals(5, new DatabaseHandler(activity).getAllChannels().size());
        assertEquals(5, list(start(), R.id.rvStations).getChildCount());

        EditText search = activity.findViewById(R.id.etSearch);
        search.setText("RADIO");
        stations = list(activity, R.id.rvStations);
        // The upper-case "RADIO" matches two names, which shows that matching ignores case.
        assertEquals(2, stations.getChildCount());
        assertEquals("Hit Parade Radio", name(stations, 1));
        search.setText("");
        // Empty text matches every name, so the full list comes back.
        assertEquals(5, list(activity, R.id.rvStations).getChildCount());
    }

    @Test
    public void tapAndMenuToggleTheFavourites() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        ((EditText) activity.findViewById(R.id.etSearch)).setText("opera");
        list(activity, R.id.rvStations).getChildAt(0).performClick();

        RecyclerView favourites = list(activity, R.id.rvFavourites);
        assertEquals(1, favourites.getChildCount());
        assertEquals("Classic Opera FM", name(favourites, 0));
        assertEquals(View.VISIBLE, favourites.getChildAt(0).findViewById(R.id.list_item_more_button).getVisibility());
        assertEquals(View.GONE, favourites.getChildAt(0).findViewById(R.id.ivArrowRight).getVisibility());

        favourites.getChildAt(0).findViewById(R.id.list_item_more_button).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertEquals("Remove from favourites", menu.getMenu().getItem(0).getTitle().toString());
        // Calling the listener directly runs the remove item, which recreates the activity. After
        // idling, the activity is read again from the controller.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        shadowOf(Looper.getMainLooper()).idle();
        activity = controller.get();
        assertEquals(0, list(activity, R.id.rvFavourites).getChildCount());

        // Three taps on the same stations row turn the flag on, off and on. A tap on the
        // favourites row then turns it off, so both lists toggle the same stored flag.
        list(activity, R.id.rvStations).getChildAt(0).performClick();
        assertEquals(1, list(activity, R.id.rvFavourites).getChildCount());
        list(activity, R.id.rvStations).getChildAt(0).performClick();
        assertEquals(0, list(activity, R.id.rvFavourites).getChildCount());
        list(activity, R.id.rvStations).getChildAt(0).performClick();
        list(activity, R.id.rvFavourites).getChildAt(0).performClick();
        assertEquals(0, list(activity, R.id.rvFavourites).getChildCount());
    }
}
