/*
 * Shows users as circle-cropped avatars in a RecyclerView and reports taps through its own
 * callback interface, passing the index of the tapped row. The caller supplies both the list and
 * the listener, and both are used as given.
 */
package com.yy.tool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.miriria.base_self_innovate.entity.UserEntity;
import com.yy.tool.R;

import java.util.ArrayList;

public class HeartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<UserEntity> data;
    private OnClickListener listener;

    public HeartAdapter(Context context, ArrayList<UserEntity> data, OnClickListener listener) {
        this.context = context;
        this.data = data;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflater_heart, parent, false);
        return new ItemHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemHolder item = (ItemHolder) holder;
        Glide.with(context)
                .load(data.get(position).getFace())
                .circleCrop()
                .into(item.imgHead);

        // Each bind sets a new listener, replacing the one left from the row's earlier item. It
        // hands over the position captured at bind time, and the listener must be non-null because
        // it is called without a check.
        item.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        private ImageView imgHead;
        public ItemHolder(View itemView) {
            super(itemView);
            imgHead = itemView.findViewById(R.id.img_head);
        }
    }

    /**
     * The host implements this to react to a tapped avatar, identified by its position in the data
     * list.
     */
    public interface OnClickListener{
        void onClick(int position);
    }
}
