/*
 * Holds the community list and sends the clicks of three icons to a CommunityHandler.
 */
package com.yy.tool.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.yy.tool.R;
import com.yy.tool.fragment.CommunityFragment;

/** The binding of fragment_community.xml: its views that the callers use, and its click handler. */
public class FragmentCommunityBinding extends ViewDataBinding {
    public final RecyclerView rlv;
    private CommunityFragment.CommunityHandler mCommunityHandler;

    public FragmentCommunityBinding(View root) {
        super(root);
        rlv = root.findViewById(R.id.rlv);
    }

    /**
     * img_add, img_like and img_send_msg are not kept as fields and are found only to attach the
     * same onClick, so each must be in the layout or this call throws.
     */
    public void setCommunityHandler(CommunityFragment.CommunityHandler handler) {
        mCommunityHandler = handler;
        getRoot().findViewById(R.id.img_add).setOnClickListener(handler::onClick);
        getRoot().findViewById(R.id.img_like).setOnClickListener(handler::onClick);
        getRoot().findViewById(R.id.img_send_msg).setOnClickListener(handler::onClick);
    }
}
