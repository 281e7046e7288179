/*
 * Shows circle posts in a RecyclerView. Each row inflates the community layout, caches its views
 * in a holder, and is filled from the post at its position. The list is kept by reference, so
 * later changes by the caller appear only after it notifies the adapter.
 */
package com.yy.tool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.miriria.base_self_innovate.entity.TotalCircleEntity;
import com.yy.tool.R;

import java.util.ArrayList;

public class CommunityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<TotalCircleEntity> data;

    public CommunityAdapter(Context context, ArrayList<TotalCircleEntity> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflater_community, parent, false);
        return new ItemHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemHolder item = (ItemHolder) holder;
        // Each post must carry a user and at least one resource: the avatar comes from the user,
        // and the content image comes from the first resource, which is read without a check.
        Glide.with(context).load(data.get(position).getUserVo().getFace())
                .circleCrop()
                .into(item.imgHead);
        Glide.with(context).load(data.get(position).getCircleResourceVos().get(0).getUrl())
                .centerCrop()
                .into(item.imgContent);
        // Sex 1 picks the male label; any other value, such as 0 or 2, picks the female one.
        Glide.with(context).load(data.get(position).getUserVo().getSex() == 1 ? R.mipmap.label_sex_male : R.mipmap.label_female)
                .into(item.imgSex);

        item.tvName.setText(data.get(position).getUserVo().getNick());
        item.tvConstellation.setText(data.get(position).getUserVo().getConstellation());
        // The sign line shows the post's own text, not a field of the user.
        item.tvSign.setText(data.get(position).getCircleVo().getContent());

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        ImageView imgContent;
        ImageView imgHead;
        TextView tvName;
        ImageView imgSex;
        TextView tvConstellation;
        TextView tvSign;

        /**
         * Views are looked up once per inflated row here, so binding only puts data into the
         * cached views.
         */
        public ItemHolder(View itemView) {
            super(itemView);
            imgContent = itemView.findViewById(R.id.img_content);
            imgHead = itemView.findViewById(R.id.img_head);
            tvName = itemView.findViewById(R.id.tv_name);
            imgSex = itemView.findViewById(R.id.img_sex);
            tvConstellation = itemView.findViewById(R.id.tv_constellation);
            tvSign = itemView.findViewById(R.id.tv_sign);

        }
    }
}
