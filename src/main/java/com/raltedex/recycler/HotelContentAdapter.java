/*
 * Shows a list of HomeHotelModel items in RecyclerView rows inflated from hotel_item_layout, each
 * row with an image, a name, an info line, a price and a type label. RecyclerView calls
 * getItemCount, onCreateViewHolder and onBindViewHolder. add and remove edit the shared list and
 * notify only the changed row. A listener from setOnItemClickListener is attached to each row view
 * once and is told the row's position when it is tapped.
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

import java.util.List;

//酒店适配器
public class HotelContentAdapter extends RecyclerView.Adapter<HotelContentAdapter.ItemViewHolder>{

    /**
     * The list passed in is kept by reference, so add and remove edit the caller's list, and
     * changes made elsewhere need a notify call before rows refresh.
     */
    private List<HomeHotelModel> mDatas;
    //使用LayoutInflater填充布局
    private LayoutInflater mInflater;

    public HotelContentAdapter(Context context, List<HomeHotelModel> datas)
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
        // Every view is set on each bind, since reused holders still show the earlier row.
        HomeHotelModel hotelModel = mDatas.get(position);
        itemViewHolder.iv_hotel_image.setImageResource(hotelModel.getImage());
        itemViewHolder.tv_hotel_name.setText(hotelModel.getHotelName());
        itemViewHolder.tv_hotel_info.setText(hotelModel.getHotelInfo());
        // Wraps the price with text on both sides, so a price of 199 shows as "￥ 199 起".
        itemViewHolder.tv_hotel_price.setText("￥ " + hotelModel.getHotelPrice() + " 起");
        itemViewHolder.tv_shop_type.setText(hotelModel.getHoteltype());

        //设置列表项点击事件
        if (mOnItemClickListener != null && !itemViewHolder.itemView.hasOnClickListeners())
        {
            Log.e("ListAdapter", "setOnClickListener");
            // A reused view keeps the listener it already has, so hasOnClickListeners stops a
            // second one being added; views bound while no listener was set get one on a later
            // bind.
            itemViewHolder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The position is fetched when tapped, so it stays correct after rows shift;
                    // the listener field is also read then, so a replaced listener is the one
                    // called.
                    int pos = itemViewHolder.getPosition();
                    mOnItemClickListener.onItemClick(v, pos);
                }
            });
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
    {
        // Inflated without a parent and not attached; RecyclerView attaches the view it gets back.
        ItemViewHolder itemViewHolder = new ItemViewHolder(mInflater.inflate(R.layout.hotel_item_layout, null, false));
        return itemViewHolder;
    }

    public void add(int position, HomeHotelModel value)
    {
        // Limits the index to 0..size for List.add; with 4 items, position 9 becomes 4 (append)
        // and -3 becomes 0 (prepend).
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

    public HomeHotelModel remove(int position)
    {
        // With 4 items, position 4 or higher returns null and changes nothing.
        if (position > (mDatas.size() - 1))
        {
            return null;
        }
        HomeHotelModel model = mDatas.remove(position);
        // Sent after the list edit, so the item count RecyclerView sees matches the data.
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

        private ImageView iv_hotel_image;
        private TextView tv_hotel_name;
        private TextView tv_hotel_info;
        private TextView tv_hotel_price;
        private TextView tv_shop_type;



        /**
         * Looks up the five child views once, so each bind reuses them instead of searching the
         * layout again.
         */
        public ItemViewHolder(View itemView)
        {
            super(itemView);
            iv_hotel_image = (ImageView) itemView.findViewById(R.id.iv_hotel_image);
            tv_hotel_name = (TextView) itemView.findViewById(R.id.tv_hotel_name);
            tv_hotel_info = (TextView) itemView.findViewById(R.id.tv_hotel_info);
            tv_hotel_price = (TextView) itemView.findViewById(R.id.tv_hotel_price);
            tv_shop_type = (TextView) itemView.findViewById(R.id.tv_shop_type);
        }
    }
}
