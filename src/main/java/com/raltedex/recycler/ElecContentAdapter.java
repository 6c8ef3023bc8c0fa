/*
 * Binds a list of HomeElecModel items to RecyclerView rows built from elec_item_layout, each row
 * showing an image, a name, a current price and a struck-through old price. RecyclerView drives
 * getItemCount, onCreateViewHolder and onBindViewHolder. add and remove edit the shared list and
 * send the matching notify call, so only the changed row animates. A listener given to
 * setOnItemClickListener is attached to each row view once and reports the row's position at click
 * time.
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

import java.util.List;

//家电适配器
public class ElecContentAdapter extends RecyclerView.Adapter<ElecContentAdapter.ItemViewHolder>{

    /**
     * Holds the caller's list itself, not a copy, so add and remove change that list, and any
     * change made elsewhere needs a notify call before the rows update.
     */
    private List<HomeElecModel> mDatas;
    //使用LayoutInflater填充布局
    private LayoutInflater mInflater;

    public ElecContentAdapter(Context context, List<HomeElecModel> datas)
    {
        mInflater = LayoutInflater.from(context);
        mDatas = datas;
    }

    //设置列表项个数
    @Override
    public int getItemCount()
    {
        return mDatas.size();
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(final ItemViewHolder itemViewHolder, int position)
    {
        // Every field is set again on each bind, because a recycled holder still shows the
        // previous row's values.
        HomeElecModel elecModel = mDatas.get(position);
        itemViewHolder.iv_shop_cloth_image.setImageResource(elecModel.getImage());
        itemViewHolder.tv_shop_cloth_name.setText(elecModel.getShopClothName());
        // Prices are kept as text, so a now price of "99" shows as "￥99" and the old price shows
        // as "原价:  " followed by its text.
        itemViewHolder.tv_shop_now_price.setText("￥" + elecModel.getShopNowPrice());
        itemViewHolder.tv_shop_old_price.setText("原价:  " + elecModel.getShopOldPrice());

        //设置列表项点击事件
        if (mOnItemClickListener != null && !itemViewHolder.itemView.hasOnClickListeners())
        {
            Log.e("ListAdapter", "setOnClickListener");
            // Recycled row views keep their listener, so hasOnClickListeners lets each view get
            // one only once; a view bound before any listener was set gets one on its next bind.
            itemViewHolder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The position is read when the click happens, not captured at bind time, so
                    // it stays right after inserts or removals shift the row; the field is also
                    // read then, so a listener replaced later is the one called.
                    int pos = itemViewHolder.getPosition();
                    mOnItemClickListener.onItemClick(v, pos);
                }
            });
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
    {
        // Inflated with no parent and not attached, so RecyclerView adds the returned view to the
        // list itself.
        ItemViewHolder itemViewHolder = new ItemViewHolder(mInflater.inflate(R.layout.elec_item_layout, null, false));
        return itemViewHolder;
    }

    public void add(int position, HomeElecModel value)
    {
        // Clamps the index into 0..size so List.add accepts it; with 3 items, position 7 becomes 3
        // (append) and -2 becomes 0 (prepend).
        if (position > mDatas.size())
        {
            position = mDatas.size();
        }
        if (position < 0)
        {
            position = 0;
        }
        mDatas.add(position, value);
        notifyItemInserted(position);
    }

    public HomeElecModel remove(int position)
    {
        // With 3 items, position 3 or more returns null and leaves both the list and the rows
        // unchanged.
        if (position > (mDatas.size() - 1))
        {
            return null;
        }
        HomeElecModel model = mDatas.remove(position);
        // Sent after the list change, so the count RecyclerView reads already matches the data.
        notifyItemRemoved(position);
        return model;
    }

    //自定义列表项点击事件
    public interface OnItemClickListener
    {
        void onItemClick(View view, int postion);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener)
    {
        this.mOnItemClickListener = onItemClickListener;
    }

    //定义文本显示区域
    class ItemViewHolder extends RecyclerView.ViewHolder
    {

        private ImageView iv_shop_cloth_image;
        private TextView tv_shop_cloth_name;
        private TextView tv_shop_now_price;
        private TextView tv_shop_old_price;


        public ItemViewHolder(View itemView)
        {
            super(itemView);
            iv_shop_cloth_image = (ImageView) itemView.findViewById(R.id.iv_shop_cloth_image);
            tv_shop_cloth_name = (TextView) itemView.findViewById(R.id.tv_shop_cloth_name);
            tv_shop_now_price = (TextView) itemView.findViewById(R.id.tv_shop_now_price);
            tv_shop_old_price = (TextView) itemView.findViewById(R.id.tv_shop_old_price);
            // ORs the strike-through bit into the flags already set, so the other paint flags
            // stay; this is done once here because the holder's view is reused.
            tv_shop_old_price.setPaintFlags(tv_shop_old_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }
}
