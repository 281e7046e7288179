/*
 * Shows a horizontally scrolling list of videos that snaps to one item at a time. It fetches the
 * videos page by page through GetVideoPresenter, which answers through the GetVideoView callbacks
 * this fragment implements. onCreateView wires up the list and the add button and makes the first
 * request, and onResume then builds an adapter over videoListData. The first successful result
 * fills videoListData and rebuilds the adapter, while later load-more results are appended to the
 * adapter. The isRefresh flag, shared by the request path and the result path, tells which of the
 * two cases a response belongs to.
 */
package com.belnorex.video_module.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnorex.video_module.R;
import com.belnorex.video_module.activity.ReleaseVideoActivity;
import com.belnorex.video_module.adapter.VideoAdapter;
import com.belnorex.video_module.mvp.video.GetVideoPresenter;
import com.belnorex.video_module.mvp.video.GetVideoView;
import com.belnorex.video_module.utils.SpacesItemDecoration;
import com.belnorex.video_module.vo.VideoListResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class VideoFragment extends Fragment implements GetVideoView {
    private View view;

    private RecyclerView videoRcv;
    private VideoAdapter videoAdapter;
    /**
     * Holds the items of the first successful load; initVideoRCV hands this list to each new
     * adapter it builds.
     */
    private List<VideoListResponse> videoListData = new ArrayList<>();
    private GetVideoPresenter getVideoPresenter;
    //页数
    private int page = 4;
    //是否刷新
    private boolean isRefresh = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_video, container, false);
        initView();
        return view;
    }

    protected void initView() {
        // The presenter must exist before init() runs, because getVideoList calls it straight
        // away.
        getVideoPresenter = new GetVideoPresenter(this);
        videoRcv = view.findViewById(R.id.videoRCV);
        // The inner ViewPagerLayoutManager pairs a horizontal linear layout with a snap helper, so
        // each scroll settles on a single item.
        videoRcv.setLayoutManager(new ViewPagerLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        //子条目之间的间距
        videoRcv.addItemDecoration(new SpacesItemDecoration(10, 10));
        // The add button opens ReleaseVideoActivity with a plain startActivity; nothing here waits
        // for a result or reloads when it returns.
        view.findViewById(R.id.img_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), ReleaseVideoActivity.class));
            }
        });
        init();
    }

    private void init() {
        getVideoList();
    }

    private void getVideoList() {

        Random random = new Random();
        // The first load takes a random page in 1..9 (nextInt(9) returns 0..8), so the initial 4 is
        // never used. After a load-more request has set isRefresh, each request takes the page
        // after the last one asked for, so no page is shown twice.
        if (isRefresh) {
            page++;
        } else {
            page = random.nextInt(9) + 1;
        }
        // Passes 10 and the chosen page to the presenter; the answer arrives later in
        // getVideoSuccess or getVideoFailed.
        getVideoPresenter.getVideo(10, page);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh adapter over videoListData is built on every resume and replaces whatever
        // adapter the list held before.
        initVideoRCV();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // When the view is torn down, the player is handed a back press so it can leave a
        // full-screen state it may hold.
        JzvdStd.backPress();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Every player is stopped and released when the fragment leaves the foreground; onResume
        // later rebuilds the adapter and its item views.
        Jzvd.releaseAllVideos();
    }

    private void initVideoRCV() {
        if (videoListData == null) {
            return;
        }
        // Each call replaces the adapter and its load-more listener; it runs from onResume and
        // again after the first successful load.
        videoAdapter = new VideoAdapter(R.layout.bb_recyclerview_video_item, videoListData);
        videoAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // From now on, every response is treated as a load-more result, and getVideoList
                // steps to the next page instead of picking a random one; nothing ever clears the
                // flag.
                isRefresh = true;
                getVideoList();
            }
        }, videoRcv);//加载更多

        videoRcv.setAdapter(videoAdapter);
    }


    @Override
    public void getVideoFailed(String msg) {
        // The failure is shown and load-more is ended, so reaching the last row asks again.
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        videoAdapter.loadMoreComplete();
    }

    @Override
    public void getVideoSuccess(List<VideoListResponse> list) {
        // A null list is treated as a parse error, and load-more is ended so no further pages are
        // requested.
        if (list == null) {
            Toast.makeText(getActivity(), "数据解析错误", Toast.LENGTH_SHORT).show();
            videoAdapter.loadMoreEnd();
            return;
        }
        // For a load-more result, an empty page ends paging for good, while a non-empty one is
        // appended and load-more is re-armed for the next page.
        if (isRefresh) {
            if (list.size() == 0) {
                Toast.makeText(getActivity(), "没有更多了", Toast.LENGTH_SHORT).show();
                videoAdapter.loadMoreEnd();
                return;
            }
            videoAdapter.addData(list);
            videoAdapter.loadMoreComplete();
            return;
        }
        // For the first load, the items go into videoListData and the adapter is rebuilt over
        // them; for example, a first response of 10 items leaves the list at 10 and a new adapter
        // showing those 10.
        videoListData.addAll(list);
        initVideoRCV();

    }


    @Override
    public void onBegin() {

    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onMessageShow(String msg) {
    }


    /**
     * Linear layout manager joined to a PagerSnapHelper so each scroll ends on one item, and it
     * pauses the current player when scrolling comes to rest. It also keeps the last scroll delta
     * in mDrift.
     */
    public class ViewPagerLayoutManager extends LinearLayoutManager {
        private static final String TAG = "ViewPagerLayoutManager";
        private RecyclerView mRecyclerView;
        private PagerSnapHelper mPagerSnapHelper;
        /**
         * Last dx or dy passed to the scroll methods; a negative value means the last step moved
         * back toward the start of the list.
         */
        private int mDrift;//位移

        public ViewPagerLayoutManager(Context context, int orientation) {
            super(context, orientation, false);
            init();
        }

        public ViewPagerLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
            init();
        }

        private void init() {
            mPagerSnapHelper = new PagerSnapHelper();
        }

        @Override
        public void onAttachedToWindow(RecyclerView view) {
            super.onAttachedToWindow(view);
            // The snap helper is attached here rather than in the constructor because it needs the
            // RecyclerView, which the manager only receives on attach.
            mPagerSnapHelper.attachToRecyclerView(view);
            mRecyclerView = view;
            mRecyclerView.addOnChildAttachStateChangeListener(mChildAttachStateChangeListener);
        }

        @Override
        public void onScrollStateChanged(int state) {
            switch (state) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    getPosition(mPagerSnapHelper.findSnapView(this));
                    // When scrolling stops, JzvdStd.goOnPlayOnPause pauses the video that is
                    // currently playing.
                    JzvdStd.goOnPlayOnPause();
                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    getPosition(mPagerSnapHelper.findSnapView(this));
                    break;
                case RecyclerView.SCROLL_STATE_SETTLING:
                    getPosition(mPagerSnapHelper.findSnapView(this));
                    break;
            }
        }

        @Override
        public void onLayoutCompleted(RecyclerView.State state) {
            super.onLayoutCompleted(state);
        }

        @Override
        public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
            // Each scroll step records its delta before the default scrolling runs; the value
            // returned is the distance actually scrolled.
            mDrift = dy;
            return super.scrollVerticallyBy(dy, recycler, state);
        }

        @Override
        public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
            mDrift = dx;
            return super.scrollHorizontallyBy(dx, recycler, state);
        }

        private RecyclerView.OnChildAttachStateChangeListener mChildAttachStateChangeListener = new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                if (mDrift >= 0) {
                } else {
                }
            }
        };
    }
}
