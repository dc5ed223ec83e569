package com.free.radiofm.live.helpers;

import android.app.Activity;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.free.radiofm.live.R;
import com.free.radiofm.live.database.DatabaseHandler;
import com.free.radiofm.live.models.StationModel;

/**
 * The popup of a favourite row's more button. Its one item takes the station out of the
 * favourites, and the activity is recreated so that its lists show the change.
 */
public class StationContextMenu implements PopupMenu.OnMenuItemClickListener {
    private PopupMenu popupMenu;
    private Activity activity;
    private StationModel station;

    public void initialize(View view, Activity activity, StationModel station) {
        this.activity = activity;
        this.station = station;
        popupMenu = new PopupMenu(activity, view);
        popupMenu.getMenu().add(R.string.str_remove_favourite);
        popupMenu.setOnMenuItemClickListener(this);
    }

    public void show() {
        popupMenu.show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        new DatabaseHandler(activity).updateFavourite("0", station.getId_interne());
        activity.recreate();
        return true;
    }
}
