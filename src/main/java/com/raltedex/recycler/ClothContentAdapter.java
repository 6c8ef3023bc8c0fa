/*
 * RecyclerView adapter for GoodsModel items in cloth_item_layout rows, each showing an icon loaded
 * through SDViewBinder, a name, the current price and a struck-through original price. add and
 * remove edit the caller's list in place and notify the RecyclerView of the one slot that changed.
 * An item click listener set before binding is attached once per row view and reports the position
 * at click time.
 */
package com.raltedex.recycler;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baichuan.o2o.R;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.model.GoodsModel;

import java.util.List;

/**
 * 内容RecyclerView的通用适配器
 */
public class ClothContentAdapter extends RecyclerView.Adapter<ClothContentAdapter.ItemViewHolder> {

    private LayoutInflater mInflater;
    private List<GoodsModel> mDatas;
    private OnItemClickListener mOnItemClickListener;

    /**
     * pos is read from the holder on click, so it tracks rows shifted by add or remove.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

    public ClothContentAdapter(Context context, List<GoodsModel> mDatas) {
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
        GoodsModel clothModel = mDatas.get(position);
        // Unlike the rating adapters, the image comes from the model's icon through SDViewBinder,
        // not from a resource id.
        SDViewBinder.setImageView(clothModel.getIcon(),itemViewHolder.iv_shop_cloth_image);
        itemViewHolder.tv_shop_cloth_name.setText(clothModel.getName());

        itemViewHolder.tv_shop_now_price.setText(clothModel.getCurrent_price_format());
        // The fixed label "原价:  " is put in front of the formatted original price. Both price
        // strings are shown as given, with no number formatting here.
        itemViewHolder.tv_shop_old_price.setText("原价:  "+clothModel.getOrigin_price_format());

        //设置item的点击事件
        if (mOnItemClickListener != null) {
            // The handler is added only if a listener exists at bind time and the row view has
            // none yet, so reused rows are not given a second one.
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
        // Logs each new holder, which shows how often the RecyclerView creates row views instead
        // of reusing them.
        Log.e("ListAdapter", "onCreateViewHolder");
        ItemViewHolder holder = new ItemViewHolder(mInflater.inflate(R.layout.cloth_item_layout,null,false));
        return holder;
    }

    /**
     * The strike-through flag is set once, when the holder is made, so it stays on that view
     * across every bind.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_shop_cloth_image;
        private TextView tv_shop_cloth_name;
        private TextView tv_shop_now_price;
        private TextView tv_shop_old_price;

        public ItemViewHolder(View itemView) {
            super(itemView);

            iv_shop_cloth_image = (ImageView) itemView.findViewById(R.id.iv_shop_cloth_image);
            tv_shop_cloth_name = (TextView) itemView.findViewById(R.id.tv_shop_cloth_name);

            tv_shop_now_price = (TextView) itemView.findViewById(R.id.tv_shop_now_price);
            tv_shop_old_price = (TextView) itemView.findViewById(R.id.tv_shop_old_price);
            // Adds strike-through to the paint's flags, once for each holder.
            tv_shop_old_price.setPaintFlags(tv_shop_old_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    /**
     * 向列表中添加一项
     *
     * @param position
     * @param value
     */
    public void add(int position, GoodsModel value) {
        // Positions are clamped into 0..size. On a list of 4, add(10, x) appends at index 4 and
        // add(-3, x) inserts at index 0.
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
        // Too-large positions return null and change nothing. On an empty list, remove(0) returns
        // null because 0 > -1.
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
        // Rows bound before this call get no click handler until they are bound again.
        this.mOnItemClickListener = onItemClickListener;
    }

}
