/*
 * RecyclerView adapter for HomeBeautyModel items, each shown as one beauty_item_layout row with
 * image, name, star rating, per-person price, type and shop name. add and remove edit the caller's
 * own list in place and then notify the RecyclerView of the single slot that changed. An item
 * click listener, if set before binding, is attached once to each row view and reports the row's
 * position at click time.
 */
package com.raltedex.recycler;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
public class BeautyContentAdapter extends RecyclerView.Adapter<BeautyContentAdapter.ItemViewHolder> {

    private LayoutInflater mInflater;
    private List<HomeBeautyModel> mDatas;
    private OnItemClickListener mOnItemClickListener;

    /**
     * pos comes from the holder at the moment of the click, so it reflects any inserts or removals
     * made since binding.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

    public BeautyContentAdapter(Context context, List<HomeBeautyModel> mDatas) {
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
        // Counts the shared list directly, so outside edits to that list must be followed by a
        // notify call.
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
        HomeBeautyModel beautyModel = mDatas.get(position);
        itemViewHolder.iv_shop_dish_image.setImageResource(beautyModel.getImage());
        itemViewHolder.tv_shop_dish_name.setText(beautyModel.getShopDishName());
        // Progress is twice the model's star value; a star value of 3 shows as progress 6.
        itemViewHolder.sd_shop_start.setProgress(beautyModel.getStar()*2);
        itemViewHolder.tv_shop_price_person.setText(beautyModel.getShopPricePerson());
        itemViewHolder.tv_shop_type.setText(beautyModel.getShopType());
        itemViewHolder.tv_shop_name.setText(beautyModel.getShopName());

        //设置item的点击事件
        if (mOnItemClickListener != null) {
            // The handler is attached only when a listener exists at bind time and the row view
            // has none yet, so recycled rows keep their first handler. That handler reads the
            // holder's current position on click, so it stays right after reuse.
            if (!itemViewHolder.itemView.hasOnClickListeners()) {
                // Logs once per row view that gets a handler, which shows how many distinct views
                // were wired up rather than how many binds took place.
                Log.e("ListAdapter", "setOnClickListener");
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
        // A single layout serves every row; viewType is not used.
        ItemViewHolder holder = new ItemViewHolder(mInflater.inflate(R.layout.beauty_item_layout,null,false));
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
    public void add(int position, HomeBeautyModel value) {
        // Positions are clamped into 0..size. On a list of 5, add(9, x) appends at index 5 and
        // add(-1, x) inserts at index 0.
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
    public HomeBeautyModel remove(int position) {
        HomeBeautyModel model = null;
        // Positions past the last index return null with no change. For example, on a list of 2,
        // remove(2) returns null and nothing is notified.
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
        // This takes effect only for rows bound afterwards.
        this.mOnItemClickListener = onItemClickListener;
    }

}
