/*
 * Shows history entries as cards with an image, time and title, and reports card taps through
 * OnItemClickListener. Each entry is a HashMap read by the keys "img", "time" and "name". The list
 * is held by reference, so the caller's later changes show up once the adapter is notified.
 */
package com.elvitro.wdmanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.elvitro.wdmanager.R;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.HashMap;

public class HistoryAdapter extends
        RecyclerView.Adapter<com.elvitro.wdmanager.adapter.HistoryAdapter.ViewHolder> {

    ArrayList<HashMap<String, Object>> items;
    Context context;

    public HistoryAdapter(Context context, ArrayList<HashMap<String, Object>> items) {
        this.items = items;
        this.context = context;
    }

    private void notifyItemClicked(int position, View view) {
        if (listener != null && position != RecyclerView.NO_POSITION) {
            listener.onItemClick(view, position);
        }
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        View v = holder.itemView;

        final MaterialCardView cardView = v.findViewById(R.id.card_view);
        final ImageView imageholder = v.findViewById(R.id.iv_history_img);
        TextView time = v.findViewById(R.id.time);
        TextView title = v.findViewById(R.id.tv_history_title);

        // Glide first shows a thumbnail at a tenth of the size, then the full image fitted inside
        // the view.
        Glide.with(context)
                .load(items.get(position).get("img"))
                .thumbnail(0.1f)
                .fitCenter()
                .priority(Priority.IMMEDIATE)
                .into(imageholder);


        // The time and name values are cast to CharSequence, so they must be strings, other
        // CharSequence values or null; anything else makes binding throw ClassCastException.
        time.setText((CharSequence) items.get(position).get("time"));
        title.setText((CharSequence) items.get(position).get("name"));

        // The position is the one bound here, not read at click time, so it is out of date if
        // items move without a rebind.
        cardView.setOnClickListener(v1 -> notifyItemClicked(position, v1));
    }

    @Override
    public HistoryAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent,
                                                        int viewType) {

        // Inflated with no parent, so the root's layout params from the layout file are dropped
        // and full width with wrapping height are set here instead.
        View mainGroup = (LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_history, null));
        mainGroup.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        return new com.elvitro.wdmanager.adapter.HistoryAdapter.ViewHolder(mainGroup);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

}
