/*
 * Binds a list of station objects into RecyclerView rows, each showing the station title and a
 * circular icon loaded by Glide. The favourite flag given at construction decides which of two row
 * controls appears: the more button, which opens a StationContextMenu for that station, or the
 * arrow. Row clicks go to the one ClickListener handed to every view holder. setFilter swaps in a
 * fresh copy of a given list and redraws all rows.
 */
package com.free.radiofm.live.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.free.radiofm.live.R;
import com.free.radiofm.live.helpers.CircleTransform;
import com.free.radiofm.live.helpers.StationContextMenu;
import com.free.radiofm.live.models.StationModel;
import com.free.radiofm.live.viewHolder.RecyclerViewItemViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RecyclerAdapter extends RecyclerView.Adapter {

    /**
     * Held as Object, but each entry is cast to StationModel when bound, so any other type in this
     * list fails at binding time.
     */
    private List<Object> stations;
    /**
     * Cast to Activity when the context menu opens, so the adapter must be built with an Activity
     * context.
     */
    private Context mContext;
    private RecyclerViewItemViewHolder.ClickListener clickListener;
    private boolean isFavourite;

    public RecyclerAdapter(List<Object> stationList, RecyclerViewItemViewHolder.ClickListener clickListener,Context context, boolean isFavourite) {
        stations = stationList;
        mContext = context;
        this.clickListener=clickListener;
        this.isFavourite=isFavourite;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_recycler_item, parent, false);
        return RecyclerViewItemViewHolder.newInstance(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final RecyclerViewItemViewHolder viewHolder = (RecyclerViewItemViewHolder) holder;
        final StationModel itemStation = (StationModel) stations.get(position);
        viewHolder.setTextView(itemStation.getTitle());
        // Favourite lists show the more button for the context menu, while other lists show the
        // arrow instead.
        if(isFavourite){
            viewHolder.getItemMoreButton().setVisibility(View.VISIBLE);
            viewHolder.getItemArrow().setVisibility(View.GONE);
        }else{
            viewHolder.getItemMoreButton().setVisibility(View.GONE);
            viewHolder.getItemArrow().setVisibility(View.VISIBLE);
        }
        viewHolder.setClickListener(clickListener);
        Glide.with(mContext)
                .load(itemStation.getUrl_image())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(AppCompatResources.getDrawable(mContext,R.drawable.ic_music_video_black_36dp))
                .transform(new CircleTransform(mContext))
                .into(viewHolder.getItemStationIcon());
        viewHolder.getItemMoreButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StationContextMenu stationContextMenu= new StationContextMenu();
                stationContextMenu.initialize(v, (Activity) mContext,itemStation);
                stationContextMenu.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of failing.
        return (stations == null) ? 0 : stations.size();
    }

    public void setFilter(List<Object> stationList) {
        // A new list is built, so later changes to the caller's list do not reach the adapter
        // until setFilter is called again.
        stations = new ArrayList<>();
        stations.addAll(stationList);
        notifyDataSetChanged();
    }
}
