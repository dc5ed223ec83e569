/*
 * Sets up the start screen, which shows a searchable list of all stations and, below it, the
 * favourites. On the first start, when the database holds no channels, the bundled JSON data is
 * read into it. All channels and the favourites are then loaded into two lists, and each list is
 * shown by its own RecyclerAdapter. Typing in the search box rebuilds the list of shown stations
 * from the full list. A tap in either list flips that station's favourite flag in the database and
 * then reloads the favourites from it.
 */
package com.free.radiofm.live;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.free.radiofm.live.adapter.RecyclerAdapter;
import com.free.radiofm.live.database.DatabaseHandler;
import com.free.radiofm.live.models.StationModel;
import com.free.radiofm.live.util.JsonDataUtil;
import com.free.radiofm.live.viewHolder.RecyclerViewItemViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The start screen: loads the bundled stations on the first start, lists them under a search box,
 * and lists the favourites below. A tap on a station toggles its favourite flag.
 */
public class MainActivity extends Activity implements RecyclerViewItemViewHolder.ClickListener {
    private DatabaseHandler databaseHandler;
    /**
     * Holds the full list from the database and is never reassigned after onCreate; the search
     * filter only ever builds new lists from it.
     */
    private List<Object> stations;
    /**
     * Holds the list the stations view currently shows, so onClick can turn a tapped row's
     * position back into a station.
     */
    private List<Object> shownStations;
    private List<Object> favourites;
    private RecyclerAdapter stationsAdapter;
    private RecyclerAdapter favouritesAdapter;
    private RecyclerView favouritesView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        databaseHandler = new DatabaseHandler(this);
        // Loading only when the table is empty stops a second start from adding the same stations
        // again.
        if (!databaseHandler.hasChannels()) {
            new JsonDataUtil(this).readDataUtil();
        }
        stations = databaseHandler.getAllChannels();
        // Starts as the same list object as stations, so before any search a position indexes the
        // full list.
        shownStations = stations;
        favourites = databaseHandler.getChannelFavourite();

        stationsAdapter = new RecyclerAdapter(stations, this, this, false);
        RecyclerView stationsView = findViewById(R.id.rvStations);
        stationsView.setLayoutManager(new LinearLayoutManager(this));
        stationsView.setAdapter(stationsAdapter);

        favouritesAdapter = new RecyclerAdapter(favourites, this, this, true);
        favouritesView = findViewById(R.id.rvFavourites);
        favouritesView.setLayoutManager(new LinearLayoutManager(this));
        favouritesView.setAdapter(favouritesAdapter);

        EditText search = findViewById(R.id.etSearch);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both sides are lower-cased, so the match ignores case and "RADIO" matches "Hit
                // Parade Radio". An empty text is contained in every name, so clearing the box
                // shows every station again.
                String text = s.toString().toLowerCase();
                // A fresh list is built each time rather than cleared, so stations itself is never
                // changed.
                shownStations = new ArrayList<>();
                for (Object station : stations) {
                    if (((StationModel) station).getNom().toLowerCase().contains(text)) {
                        shownStations.add(station);
                    }
                }
                stationsAdapter.setFilter(shownStations);
            }
        });
    }

    @Override
    public void onClick(View view, int position) {
        // The tapped row's parent tells which list it came from. The position must be resolved
        // against the list that view shows, not against stations, or a filtered tap would pick the
        // wrong station.
        List<Object> list = view.getParent() == favouritesView ? favourites : shownStations;
        String id_interne = ((StationModel) list.get(position)).getId_interne();
        // Only "1" becomes "0". Anything else, including "0", the JSON default "-1" or null for an
        // unknown id, becomes "1".
        String status = "1".equals(databaseHandler.getStatusChannel(id_interne)) ? "0" : "1";
        databaseHandler.updateFavourite(status, id_interne);
        // The favourites are read back from the database rather than edited in place, so the view
        // always matches the stored flags.
        favourites = databaseHandler.getChannelFavourite();
        favouritesAdapter.setFilter(favourites);
    }

    @Override
    public void onLongClick(View v, int position) {
    }
}
