/*
 * RecyclerView adapter that shows a list of HomeAmuseModel items, one amuse_item_layout row each,
 * with image, name, star rating, per-person price, type and shop name. It keeps a reference to the
 * caller's list rather than a copy, so add and remove change that same list and then tell the
 * RecyclerView which slot changed. A click listener set before binding is attached once per row
 * view and reports the row's position at the moment of the click.
 */
package com.raltedex.recycler;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baichuan.o2o.R;
import com.raltedex.library.customview.SDRatingBar;

import java.util.List;

/**
 * 内容RecyclerView的通用适配器
 */
public class AmuseContentAdapter extends RecyclerView.Adapter<AmuseContentAdapter.ItemViewHolder> {

    private LayoutInflater mInflater;
    private List<HomeAmuseModel> mDatas;
    private OnItemClickListener mOnItemClickListener;

    /**
     * pos is the holder's position when the click happens, not the position it had when it was
     * bound.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

    public AmuseContentAdapter(Context context, List<HomeAmuseModel> mDatas) {
        mInflater = LayoutInflater.from(context);
        this.mDatas = mDatas;
    }

    /**
     * 获得适配器中显示item的数量
     *
     * @return
     */
    @Override
    public int getItemCount() {
        // Reads the live list, so any change to it made outside add and remove needs its own
        // notify call, or the view falls out of step.
        return mDatas.size();
    }

    /**
     * 将RecyclerView与适配器绑定
     *
     * @param itemViewHolder
     * @param position
     */
    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(final ItemViewHolder itemViewHolder, final int position) {
        HomeAmuseModel amuseModel = mDatas.get(position);
        itemViewHolder.iv_shop_dish_image.setImageResource(amuseModel.getImage());
        itemViewHolder.tv_shop_dish_name.setText(amuseModel.getShopDishName());
        // The model's star value is doubled to give the bar's progress; for example, a star value
        // of 4 gives progress 8.
        itemViewHolder.sd_shop_start.setProgress(amuseModel.getStar()*2);
        itemViewHolder.tv_shop_price_person.setText(amuseModel.getShopPricePerson());
        itemViewHolder.tv_shop_type.setText(amuseModel.getShopType());
        itemViewHolder.tv_shop_name.setText(amuseModel.getShopName());

        //设置item的点击事件
        if (mOnItemClickListener != null) {
            if (!itemViewHolder.itemView.hasOnClickListeners()) {
                itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = itemViewHolder.getPosition();
                        mOnItemClickListener.onItemClick(v, pos);
                    }
                });
            }
        }

    }

    /**
     * 创建ViewHolder
     * @param viewGroup
     * @param viewType
     * @return
     */
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Every row uses the same layout; viewType is not used.
        ItemViewHolder holder = new ItemViewHolder(mInflater.inflate(R.layout.amuse_item_layout,null,false));
        return holder;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_shop_dish_image;
        private TextView tv_shop_dish_name;
        private SDRatingBar sd_shop_start;
        private TextView tv_shop_price_person;
        private TextView tv_shop_type;
        private TextView tv_shop_name;

        public ItemViewHolder(View itemView) {
            super(itemView);

            iv_shop_dish_image = (ImageView) itemView.findViewById(R.id.iv_shop_dish_image);
            tv_shop_dish_name = (TextView) itemView.findViewById(R.id.tv_shop_dish_name);
            sd_shop_start = (SDRatingBar) itemView.findViewById(R.id.sd_shop_start);
            tv_shop_price_person = (TextView) itemView.findViewById(R.id.tv_shop_price_person);
            tv_shop_type = (TextView) itemView.findViewById(R.id.tv_shop_type);
            tv_shop_name = (TextView) itemView.findViewById(R.id.tv_shop_name);
        }
    }

    /**
     * 向列表中添加一项
     *
     * @param position
     * @param value
     */
    public void add(int position, HomeAmuseModel value) {
        // Out-of-range positions are clamped instead of throwing. On a list of 3, add(7, x)
        // inserts at index 3 (the end) and add(-2, x) inserts at index 0.
        if (position > mDatas.size()) {
            position = mDatas.size();
        }
        if (position < 0) {
            position = 0;
        }
        mDatas.add(position, value);
        notifyItemInserted(position);
    }

    /**
     * 从列表中移除一项
     *
     * @param position
     * @return
     */
    public HomeAmuseModel remove(int position) {
        HomeAmuseModel model = null;
        // Too-large positions return null and change nothing. On a list of 3, remove(3) returns
        // null, and on an empty list remove(0) also returns null, since 0 > -1.
        if (position > mDatas.size() - 1) {
            return model;
        } else {
            model = mDatas.remove(position);
            notifyItemRemoved(position);
        }
        return model;

    }

    /**
     * 设置item的点击事件
     *
     * @param onItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // Only rows bound after this call pick up a listener.
        this.mOnItemClickListener = onItemClickListener;
    }

}
