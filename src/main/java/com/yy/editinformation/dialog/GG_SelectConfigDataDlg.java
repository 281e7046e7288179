/*
 * A full-width dialog at the bottom of the screen that shows the given SelectModel list in a
 * 4-column grid and lets the user pick up to five details. The title shows a category label and
 * the current count. Item taps toggle a detail string in the adapter's selection list, refresh the
 * title and redraw the grid. Finish passes type and that selection list to the listener and
 * dismisses; cancel only dismisses. Views are bound by ButterKnife in onCreate, so init runs after
 * the bind and after the inherited mLayoutParams are set.
 */
package com.yy.editinformation.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miriria.base_self_innovate.model.SelectModel;
import com.yy.editinformation.R;
import com.yy.editinformation.R2;
import com.yy.editinformation.adapter.ChoseConfigDataAdapter;

import java.util.List;

public class GG_SelectConfigDataDlg extends GG_BaseDlg {

    @BindView(R2.id.title)
    TextView title;
    @BindView(R2.id.config_select_rcv)
    RecyclerView configSelectRcv;
    private Context context;


    private List<SelectModel> selectModels;
    private ChoseConfigDataAdapter mAdapter;

    /**
     * Picks the title label, 9 giving the first label and any other value the second, and is
     * passed back unchanged to the listener.
     */
    private int type;

    private OnSelectFinishListener listener;


    public GG_SelectConfigDataDlg(@NonNull Context context, int type, List<SelectModel> data) {
        super(context);
        this.context = context;
        this.selectModels = data;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_config_data);
        ButterKnife.bind(this);
        mLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mLayoutParams.gravity = Gravity.BOTTOM;
        init();
    }

    private void init() {
        // The title starts with a count of 0 and is refreshed after each toggle.
        setTitle(type, 0);
        mAdapter = new ChoseConfigDataAdapter(R.layout.rcv_select_config_item, selectModels);
        configSelectRcv.setLayoutManager(new GridLayoutManager(context, 4));
        configSelectRcv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Adding is refused once five details are chosen, but tapping one already chosen
                // still passes so it can be removed. Example: with 5 picked, tapping a sixth shows
                // a toast, while tapping one of the five drops the count to 4.
                if (mAdapter.getSelectData().size() >= 5 && !mAdapter.getSelectData().contains(selectModels.get(position).getDetail())) {
                    Toast.makeText(context, "最多选择五个哦", Toast.LENGTH_SHORT).show();
                    return;
                }


                // Selection is keyed by the detail string, so two models with the same detail are
                // toggled together.
                if (mAdapter.getSelectData().contains(selectModels.get(position).getDetail())) {
                    mAdapter.getSelectData().remove(selectModels.get(position).getDetail());
                    setTitle(type, mAdapter.getSelectData().size());
                    // Redraws every cell after the selection list changes.
                    adapter.notifyDataSetChanged();
                } else {
                    mAdapter.getSelectData().add(selectModels.get(position).getDetail());
                    setTitle(type, mAdapter.getSelectData().size());
                    adapter.notifyDataSetChanged();
                }

            }
        });
    }

    /**
     * Fills the title format with the label chosen by type and the given count.
     */
    private void setTitle(int type, int size) {
        title.setText(context.getResources().getString(R.string.config_select_dialog_title,
                type == 9 ? "兴趣" : "个人标签", size));

    }


    @OnClick({R2.id.tv_cancel, R2.id.tv_finish})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_cancel) {
            dismiss();
        } else if (id == R.id.tv_finish) {
            // Finishing with nothing picked shows a toast and keeps the dialog open.
            if (mAdapter.getSelectData().size() == 0) {
                Toast.makeText(context, "您还没有进行选择哦", Toast.LENGTH_SHORT).show();
                return;
            }

            // Passes type unchanged together with the adapter's selection list, then closes the
            // dialog.
            listener.selectFinish(type, mAdapter.getSelectData());
            dismiss();
        }
    }


    public void setOnSelectFinishListener(OnSelectFinishListener listener) {
        this.listener = listener;

    }


    public interface OnSelectFinishListener {

        void selectFinish(int type, List<String> data);
    }
}
