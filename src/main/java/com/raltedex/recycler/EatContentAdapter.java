/*
 * RecyclerView adapter for GoodsModel items in eat_item_layout rows, each with an icon loaded
 * through SDViewBinder, a name, a fixed rating, the current price, a buy count and a distance. add
 * and remove edit the caller's list in place and notify the RecyclerView of the one slot that
 * changed. A click listener set before binding is attached once per row view and reports the
 * position the row has when clicked.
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
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.model.GoodsModel;

import java.util.List;

/**
 * 内容RecyclerView的通用适配器
 */
public class EatContentAdapter extends RecyclerView.Adapter<EatContentAdapter.ItemViewHolder> {

    private LayoutInflater mInflater;
    private List<GoodsModel> mDatas;
    private OnItemClickListener mOnItemClickListener;

    /**
     * pos is taken from the holder when the click happens, so it stays right after rows move.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

    public EatContentAdapter(Context context, List<GoodsModel> mDatas) {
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
        // Reads the shared list's size directly, so edits made to it elsewhere need their own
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
        GoodsModel eatModel = mDatas.get(position);
        SDViewBinder.setImageView(eatModel.getIcon(),itemViewHolder.iv_shop_dish_image);
        itemViewHolder.tv_shop_dish_name.setText(eatModel.getName());
        // Every row gets the same progress of 10; the model's data is not used for the rating.
        itemViewHolder.sd_shop_start.setProgress(10);
        itemViewHolder.tv_shop_price_person.setText(eatModel.getCurrent_price_format());
        // The view named for a type shows the buy count, and the one named for a shop name shows
        // the distance, so these ids do not match what they hold here.
        itemViewHolder.tv_shop_type.setText(eatModel.getBuy_countFormat());
        itemViewHolder.tv_shop_name.setText(eatModel.getDistanceFormat());

        //设置item的点击事件
        if (mOnItemClickListener != null) {
            // The handler is attached only when a listener is set at bind time and the row view
            // has none. It reads the position on click, so a recycled view's handler stays right.
            if (!itemViewHolder.itemView.hasOnClickListeners()) {
                // Logs once per row view that is wired with a handler, not on every bind.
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
        // One layout is used for every row; viewType is not used.
        ItemViewHolder holder = new ItemViewHolder(mInflater.inflate(R.layout.eat_item_layout,null,false));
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
    public void add(int position, GoodsModel value) {
        // Positions are clamped into 0..size. On a list of 2, add(5, x) appends at index 2 and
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
    public GoodsModel remove(int position) {
        GoodsModel model = null;
        // Positions past the last index return null with no change. For example, on a list of 3,
        // remove(4) returns null and nothing is notified.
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
        // Only rows bound after this call pick up the listener.
        this.mOnItemClickListener = onItemClickListener;
    }

}
