/*
 * Holds the views of the match screen: two tabs with their indicators, twelve constellation cells,
 * three user slots, a quick list and an AnimatedRandomLayout. The constructor looks up every field
 * by id once. setMatchHandler later sends the clicks of nineteen views to one MatchHandler, which
 * receives the clicked view, so the handler is set after construction.
 */
package com.yy.tool.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.yy.tool.R;
import com.yy.tool.fragment.MatchFragment;
import com.yy.tool.randomlayout.AnimatedRandomLayout;

/** The binding of fragment_match.xml: its views that the callers use, and its click handler. */
public class FragmentMatchBinding extends ViewDataBinding {
    /**
     * These are the top containers; the clicks for the two tabs go to ll_constellation_match and
     * ll_quick_match, which are other views.
     */
    public final LinearLayout llParent;
    public final LinearLayout llMatch;
    public final LinearLayout llQuick;
    public final TextView tvConstellation;
    public final TextView tvQuickMatch;
    public final View indicatorConstellation;
    public final View indicatorQuick;
    /**
     * imgRefresh is both a field and one of the click targets in setMatchHandler.
     */
    public final ImageView imgRefresh;
    public final RecyclerView rlvQuick;
    /**
     * Shows users a few at a time at random cells of a grid, and replaces the oldest every few
     * seconds.
     */
    public final AnimatedRandomLayout randomLayout;
    /**
     * These are twelve image and text pairs, numbered 1 to 12 to match ll_constellation1 to
     * ll_constellation12. Their clicks go to those containers, which are not kept as fields.
     */
    public final ImageView imgConstellation1;
    public final TextView tvConstellation1;
    public final ImageView imgConstellation2;
    public final TextView tvConstellation2;
    public final ImageView imgConstellation3;
    public final TextView tvConstellation3;
    public final ImageView imgConstellation4;
    public final TextView tvConstellation4;
    public final ImageView imgConstellation5;
    public final TextView tvConstellation5;
    public final ImageView imgConstellation6;
    public final TextView tvConstellation6;
    public final ImageView imgConstellation7;
    public final TextView tvConstellation7;
    public final ImageView imgConstellation8;
    public final TextView tvConstellation8;
    public final ImageView imgConstellation9;
    public final TextView tvConstellation9;
    public final ImageView imgConstellation10;
    public final TextView tvConstellation10;
    public final ImageView imgConstellation11;
    public final TextView tvConstellation11;
    public final ImageView imgConstellation12;
    public final TextView tvConstellation12;
    /**
     * These are three user slots, each with a head image, name, sex image, city and time. Clicks
     * on a slot go to rl_user1 to rl_user3, which are not kept as fields.
     */
    public final ImageView imgHead1;
    public final TextView tvName1;
    public final ImageView imgSex1;
    public final TextView tvCity1;
    public final TextView tvTime1;
    public final ImageView imgHead2;
    public final TextView tvName2;
    public final ImageView imgSex2;
    public final TextView tvCity2;
    public final TextView tvTime2;
    public final ImageView imgHead3;
    public final TextView tvName3;
    public final ImageView imgSex3;
    public final TextView tvCity3;
    public final TextView tvTime3;
    /**
     * Stored but never read again in this class; each listener holds the handler through its own
     * method reference.
     */
    private MatchFragment.MatchHandler mMatchHandler;

    /**
     * A field whose id the layout lacks stays null, and its first use throws.
     */
    public FragmentMatchBinding(View root) {
        super(root);
        llParent = root.findViewById(R.id.ll_parent);
        llMatch = root.findViewById(R.id.ll_match);
        llQuick = root.findViewById(R.id.ll_quick);
        tvConstellation = root.findViewById(R.id.tv_constellation);
        tvQuickMatch = root.findViewById(R.id.tv_quick_match);
        indicatorConstellation = root.findViewById(R.id.indicator_constellation);
        indicatorQuick = root.findViewById(R.id.indicator_quick);
        imgRefresh = root.findViewById(R.id.img_refresh);
        rlvQuick = root.findViewById(R.id.rlv_quick);
        randomLayout = root.findViewById(R.id.random_layout);
        imgConstellation1 = root.findViewById(R.id.img_constellation1);
        tvConstellation1 = root.findViewById(R.id.tv_constellation1);
        imgConstellation2 = root.findViewById(R.id.img_constellation2);
        tvConstellation2 = root.findViewById(R.id.tv_constellation2);
        imgConstellation3 = root.findViewById(R.id.img_constellation3);
        tvConstellation3 = root.findViewById(R.id.tv_constellation3);
        imgConstellation4 = root.findViewById(R.id.img_constellation4);
        tvConstellation4 = root.findViewById(R.id.tv_constellation4);
        imgConstellation5 = root.findViewById(R.id.img_constellation5);
        tvConstellation5 = root.findViewById(R.id.tv_constellation5);
        imgConstellation6 = root.findViewById(R.id.img_constellation6);
        tvConstellation6 = root.findViewById(R.id.tv_constellation6);
        imgConstellation7 = root.findViewById(R.id.img_constellation7);
        tvConstellation7 = root.findViewById(R.id.tv_constellation7);
        imgConstellation8 = root.findViewById(R.id.img_constellation8);
        tvConstellation8 = root.findViewById(R.id.tv_constellation8);
        imgConstellation9 = root.findViewById(R.id.img_constellation9);
        tvConstellation9 = root.findViewById(R.id.tv_constellation9);
        imgConstellation10 = root.findViewById(R.id.img_constellation10);
        tvConstellation10 = root.findViewById(R.id.tv_constellation10);
        imgConstellation11 = root.findViewById(R.id.img_constellation11);
        tvConstellation11 = root.findViewById(R.id.tv_constellation11);
        imgConstellation12 = root.findViewById(R.id.img_constellation12);
        tvConstellation12 = root.findViewById(R.id.tv_constellation12);
        // The user slot fields follow the same order for slots 1, 2 and 3: head, name, sex, city
        // and time.
        imgHead1 = root.findViewById(R.id.img_head1);
        tvName1 = root.findViewById(R.id.tv_name1);
        imgSex1 = root.findViewById(R.id.img_sex1);
        tvCity1 = root.findViewById(R.id.tv_city1);
        tvTime1 = root.findViewById(R.id.tv_time1);
        imgHead2 = root.findViewById(R.id.img_head2);
        tvName2 = root.findViewById(R.id.tv_name2);
        imgSex2 = root.findViewById(R.id.img_sex2);
        tvCity2 = root.findViewById(R.id.tv_city2);
        tvTime2 = root.findViewById(R.id.tv_time2);
        imgHead3 = root.findViewById(R.id.img_head3);
        tvName3 = root.findViewById(R.id.tv_name3);
        imgSex3 = root.findViewById(R.id.img_sex3);
        tvCity3 = root.findViewById(R.id.tv_city3);
        tvTime3 = root.findViewById(R.id.tv_time3);
    }

    /**
     * Nineteen ids: the two tabs, twelve constellation containers, three user slots, the refresh
     * image and tv_release_topic.
     */
    public void setMatchHandler(MatchFragment.MatchHandler handler) {
        mMatchHandler = handler;
        int[] ids = {R.id.ll_constellation_match, R.id.ll_quick_match,
                R.id.ll_constellation1, R.id.ll_constellation2, R.id.ll_constellation3, R.id.ll_constellation4, R.id.ll_constellation5, R.id.ll_constellation6,
                R.id.ll_constellation7, R.id.ll_constellation8, R.id.ll_constellation9, R.id.ll_constellation10, R.id.ll_constellation11, R.id.ll_constellation12,
                R.id.rl_user1, R.id.rl_user2, R.id.rl_user3, R.id.img_refresh, R.id.tv_release_topic};
        // Every id must be in the layout, because findViewById returns null for a missing one and
        // setOnClickListener then throws, which leaves the later ids without listeners. Calling
        // this method again replaces each listener with one bound to the new handler.
        for (int id : ids) {
            getRoot().findViewById(id).setOnClickListener(handler::onClick);
        }
    }
}
