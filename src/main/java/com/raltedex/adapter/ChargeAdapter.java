/*
 * Shows each top-up option as a RecyclerView cell stating how much is paid and how much is
 * received. Taps go to one registered listener with the cell's current adapter position. The list
 * is kept by reference, and its size is the item count.
 */
package com.raltedex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baichuan.o2o.R;
import com.raltedex.model.ChargeMoneyModel;

import java.util.List;

/**
 * The top-up amounts of a card, one cell each.
 */
public class ChargeAdapter extends RecyclerView.Adapter<ChargeAdapter.ItemViewHolder> {

    private final Context mContext;
    private final List<ChargeMoneyModel> mList;
    /**
     * Receives the taps; it must be set before any cell can be tapped, because the click handler
     * calls it directly.
     */
    private OnItemClickListener mListener;

    public ChargeAdapter(Context context, List<ChargeMoneyModel> list) {
        mContext = context;
        mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_charge, parent, false));
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        ChargeMoneyModel model = mList.get(position);
        // Two lines; pay 50 and had 55 give "充50元" over "得55元".
        holder.tv_charge.setText("充" + model.getPay_money() + "元\n得" + model.getHad_money() + "元");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at click time, so the index reflects inserts and
                // removals made after binding.
                mListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        private final TextView tv_charge;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tv_charge = (TextView) itemView.findViewById(R.id.tv_charge);
        }

        public TextView getTv_charge() {
            return tv_charge;
        }
    }
}
