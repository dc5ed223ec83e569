/*
 * Holds the views of one station row in a RecyclerView list. newInstance finds the text, card,
 * icon, arrow and more-button views by id inside the row view and passes them to the constructor,
 * which also registers the holder as the row's click handler. Clicks on the row are forwarded,
 * with the adapter position, to the ClickListener set through setClickListener. Getters expose the
 * icon, arrow, card and more button so the adapter can bind them.
 */
package com.free.radiofm.live.viewHolder;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.free.radiofm.live.R;

public class RecyclerViewItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
    private final TextView textView;
    private final CardView cardview;
    private final ImageView list_item_station_icon;
    private final ImageButton list_item_more_button;
    private final ImageView ivArrowRight;
    ClickListener clickListener;

    public RecyclerViewItemViewHolder(View itemView, TextView textView, CardView cardview, ImageView list_item_station_icon, ImageView arrowImageView, ImageButton list_item_more_button) {
        super(itemView);
        // Registering here routes a tap anywhere on the row to onClick below. setClickListener
        // must therefore be called before the row is shown.
        itemView.setOnClickListener(this);
        this.textView = textView;
        this.cardview = cardview;
        this.ivArrowRight = arrowImageView;
        this.list_item_more_button = list_item_more_button;
        this.list_item_station_icon = list_item_station_icon;
    }

    public static RecyclerViewItemViewHolder newInstance(View parent) {
        TextView textView = parent.findViewById(R.id.itemTextView);
        CardView cardview = parent.findViewById(R.id.cardview);

        ImageView list_item_station_icon = parent.findViewById(R.id.list_item_station_icon);
        ImageButton list_item_more_button = parent.findViewById(R.id.list_item_more_button);

        ImageView ivArrowRight = parent.findViewById(R.id.ivArrowRight);
        return new RecyclerViewItemViewHolder(parent, textView,cardview,list_item_station_icon,ivArrowRight,list_item_more_button);
    }

    @Override
    public void onClick(View v) {
        // getAdapterPosition gives the row's current position in the adapter; it can be
        // NO_POSITION while a layout update is pending.
        clickListener.onClick(v,getAdapterPosition());
    }

    public interface ClickListener {
        void onClick(View view, int position);
        /**
         * This holder registers no long-click listener, so only onClick is ever invoked from here.
         */
        void onLongClick(View v, int position);
    }
    public void setTextView(CharSequence text){
        textView.setText(text);
    }
    public CardView getCardView(){
        return  cardview;
    }
    public void  setClickListener(ClickListener clickListener){
        this.clickListener = clickListener;
    }
    public ImageView getItemStationIcon(){
        return  this.list_item_station_icon;
    }
    public ImageView getItemArrow(){
        return  this.ivArrowRight;
    }

    public ImageButton getItemMoreButton() {
        return list_item_more_button;
    }
}
