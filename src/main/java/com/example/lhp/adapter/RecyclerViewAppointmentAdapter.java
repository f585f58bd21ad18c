/*
 * Shows the user's bookable services, each with its service and card names. The rows come from a
 * list the adapter owns and changes only through clear and addAll.
 */
package com.example.lhp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.lhp.R;
import com.example.lhp.bean.ClientUserServiceState12;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约 tab: one row per bookable service (service name, card name).
 */
public class RecyclerViewAppointmentAdapter extends RecyclerView.Adapter<RecyclerViewAppointmentAdapter.ViewHolder> {
    private Context context;
    /**
     * Owned here and starts empty, so the adapter can be attached before any data arrives.
     */
    private ArrayList<ClientUserServiceState12.ServiceData> items = new ArrayList<>();

    public RecyclerViewAppointmentAdapter(Context context) {
        this.context = context;
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends rather than replaces: to show a fresh answer, call clear first or the rows repeat. A
     * null list throws.
     */
    public void addAll(List<ClientUserServiceState12.ServiceData> list) {
        items.addAll(list);
        // Each call redraws the whole list, so clear followed by addAll triggers two full
        // refreshes.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_appointment_service, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Both texts are read straight from the bean at the bound position.
        holder.nameView.setText(items.get(position).serviceName);
        holder.setmealView.setText(items.get(position).setmealName);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView setmealView;

        ViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_appointment_service_name);
            setmealView = (TextView) itemView.findViewById(R.id.tv_appointment_setmeal_name);
        }
    }
}
