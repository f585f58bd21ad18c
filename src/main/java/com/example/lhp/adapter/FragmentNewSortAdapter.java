/*
 * Shows a grid cell with each project's name and reports taps as adapter positions to an
 * OnSortItemClickListener. The listener maps them back to the list it shares with this adapter.
 */
package com.example.lhp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.lhp.R;
import com.example.lhp.bean.BeautyNewEightBean;
import com.example.lhp.listener.OnSortItemClickListener;

import java.util.ArrayList;

/**
 * 首页项目分类: one grid cell per project name.
 */
public class FragmentNewSortAdapter extends RecyclerView.Adapter<FragmentNewSortAdapter.ViewHolder> {
    private Context context;
    /**
     * The same list object as the caller's, so changes made there need a notify call before they
     * show.
     */
    private ArrayList<BeautyNewEightBean.ProjectPathsBean> items;
    private OnSortItemClickListener listener;

    public FragmentNewSortAdapter(Context context, ArrayList<BeautyNewEightBean.ProjectPathsBean> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(OnSortItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sort_project, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.nameView.setText(items.get(position).getProjectName());
        // The listener is set again on every bind, replacing the one from the holder's previous
        // row.
        holder.nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time and is -1 if the row was removed; a listener
                // has to be set before the first tap.
                listener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        ViewHolder(View itemView) {
            super(itemView);
            // The item layout's root has to be a TextView itself, or this cast fails.
            nameView = (TextView) itemView;
        }
    }
}
