/*
 * Lists the services of one card and reports button taps to an OnCardActionListener. Each report
 * carries the action type, row position, effective month, card id and card type. The caller has to
 * call setCardList before rows bind and set a listener before any tap; the value from
 * setEffectiveMonth is read at tap time.
 */
package com.example.lhp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.example.lhp.R;
import com.example.lhp.bean.HomeBeautyMyCardBean.SetmealListBean;
import com.example.lhp.bean.HomeBeautyMyCardBean.SetmealListBean.ServiceListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The services of the current card. Each row's button activates the card (type 1) while it is
 * not active, and books the service (type 2) once it is.
 */
public class FragmentBeautyNewRecyclerAdapter extends RecyclerView.Adapter<FragmentBeautyNewRecyclerAdapter.ViewHolder> {
    private Context context;
    /**
     * The caller's own list, not a copy: clearItems empties it for the caller too.
     */
    private ArrayList<ServiceListBean> items;
    private List<SetmealListBean> cardList;
    /**
     * Index into cardList of the card whose services are shown; every row reads that one card.
     */
    private int currentPosition;
    private int effectiveMonth;
    private OnCardActionListener listener;

    public interface OnCardActionListener {
        void onCardAction(int type, int position, String effMonth, String setmealId, String cardType);
    }

    public FragmentBeautyNewRecyclerAdapter(Context context, ArrayList<ServiceListBean> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnCardActionListener(OnCardActionListener listener) {
        this.listener = listener;
    }

    /**
     * Does not notify the adapter, so call notifyDataSetChanged afterwards for already bound rows
     * to pick up the new card.
     */
    public void setCardList(List<SetmealListBean> cardList, int currentPosition) {
        this.cardList = cardList;
        this.currentPosition = currentPosition;
    }

    public void setEffectiveMonth(int effectiveMonth) {
        this.effectiveMonth = effectiveMonth;
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_card_service, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final ServiceListBean service = items.get(position);
        final SetmealListBean card = cardList.get(currentPosition);
        // Example: useable 0 gives type 1 and "激活"; any other value, such as 1, gives type 2 and
        // "预约".
        final int type = card.getUseable() == 0 ? 1 : 2;//未激活:激活, 已激活:预约
        holder.nameView.setText(service.getServiceName());
        holder.actionButton.setText(type == 1 ? "激活" : "预约");
        holder.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is taken at tap time so it stays right after moves, and it is -1 if
                // the row was removed in the meantime. The ints go out as strings, e.g. setmealId
                // 12 as "12".
                listener.onCardAction(type, holder.getAdapterPosition(), effectiveMonth + "",
                        card.getSetmealId() + "", service.getCardType());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        Button actionButton;

        ViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_card_service_name);
            actionButton = (Button) itemView.findViewById(R.id.btn_card_service_action);
        }
    }
}
