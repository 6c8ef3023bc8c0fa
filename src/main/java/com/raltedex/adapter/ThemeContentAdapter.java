/*
 * Shows theme offers as RecyclerView cells with a drawable resource image, shop name, new price
 * and old price. Each holder wires its views once at creation, including the strike-through and
 * the click handler. onBindViewHolder only swaps in content. Taps go to an optional listener with
 * the position current at tap time.
 */
package com.raltedex.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baichuan.o2o.R;
import com.raltedex.model.ThemeModel;

import java.util.List;

/**
 * The offers of a home theme section: picture, name, price and struck-through old price.
 */
public class ThemeContentAdapter extends RecyclerView.Adapter<ThemeContentAdapter.ItemViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private LayoutInflater mInflater;
    private List<ThemeModel> mDatas;
    /**
     * May stay null, in which case taps are ignored.
     */
    private OnItemClickListener mOnItemClickListener;

    public ThemeContentAdapter(Context context, List<ThemeModel> datas) {
        mInflater = LayoutInflater.from(context);
        mDatas = datas;
    }

    /**
     * The row is the same for every type the sections pass.
     */
    public void setType(int type) {
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(mInflater.inflate(R.layout.item_theme_content, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        ThemeModel model = mDatas.get(position);
        // getImage is used as a drawable resource id, not as an image URL.
        holder.iv_image.setImageResource(model.getImage());
        holder.tv_name.setText(model.getShopName());
        holder.tv_new_price.setText(model.getNewPrice());
        holder.tv_old_price.setText(model.getOldPrice());
    }

    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView iv_image;
        private TextView tv_name;
        private TextView tv_new_price;
        private TextView tv_old_price;

        ItemViewHolder(View itemView) {
            super(itemView);
            iv_image = (ImageView) itemView.findViewById(R.id.iv_image);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_new_price = (TextView) itemView.findViewById(R.id.tv_new_price);
            tv_old_price = (TextView) itemView.findViewById(R.id.tv_old_price);
            // Done once per holder rather than per bind, because the flag stays on the reused
            // TextView; OR-ing keeps the view's other paint flags.
            tv_old_price.setPaintFlags(tv_old_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the item was removed
                // and the layout has not yet caught up.
                mOnItemClickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}
