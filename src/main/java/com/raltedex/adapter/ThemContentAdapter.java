/*
 * Supplies a list view with one row per content model, showing the goods name, info, price, shop
 * name, sale count, comment count and distance. getView inflates a row only when no recycled view
 * is offered, keeps the row's child views in a ViewHolder stored as the view's tag, and then
 * writes the model's values into them. The constructor keeps the caller's list reference, so
 * getCount and getView read whatever that list holds at the moment they are called.
 */
package com.raltedex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baichuan.o2o.R;
import com.raltedex.model.ThemContentInfoModel;

import java.util.List;

public class ThemContentAdapter extends BaseAdapter {

    private Context context;
    private List<ThemContentInfoModel> datas;

    public ThemContentAdapter(Context context, List<ThemContentInfoModel> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so callers cannot use the item id to tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The row is inflated with no parent, so layout params on the layout's root element
            // are not applied against the list.
            convertView = View.inflate(context, R.layout.them_content_layout, null);
            holder = new ViewHolder();
            holder.iv_goods_image = (ImageView) convertView.findViewById(R.id.iv_goods_image);
            holder.tv_shop_goods = (TextView) convertView.findViewById(R.id.tv_shop_goods);
            holder.tv_shop_info = (TextView) convertView.findViewById(R.id.tv_shop_info);
            holder.tv_shop_price = (TextView) convertView.findViewById(R.id.tv_shop_price);
            holder.tv_shop_name = (TextView) convertView.findViewById(R.id.tv_shop_name);
            holder.tv_shop_sell = (TextView) convertView.findViewById(R.id.tv_shop_sell);
            holder.tv_shop_conmen = (TextView) convertView.findViewById(R.id.tv_shop_conmen);
            holder.tv_shop_distance = (TextView) convertView.findViewById(R.id.tv_shop_distance);
            // Storing the holder as the tag lets a recycled row skip the findViewById calls. The
            // else branch relies on every view it receives having been built and tagged here.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every text field is set again on each call, because a recycled row still shows the
        // previous item's values until it is overwritten.
        ThemContentInfoModel model = datas.get(position);
        holder.tv_shop_goods.setText(model.getGoodsname());
        holder.tv_shop_info.setText(model.getInfo());
        holder.tv_shop_price.setText(model.getPrice());
        holder.tv_shop_name.setText(model.getShopName());
        holder.tv_shop_sell.setText(model.getSellCount());
        holder.tv_shop_conmen.setText(model.getCommentCount());
        holder.tv_shop_distance.setText(model.getDistance());
        return convertView;
    }

    /**
     * Holds one row's child views, so lookups happen once per inflated row instead of on every
     * bind.
     */
    static class ViewHolder {
        ImageView iv_goods_image;
        TextView tv_shop_goods;
        TextView tv_shop_info;
        TextView tv_shop_price;
        TextView tv_shop_name;
        TextView tv_shop_sell;
        TextView tv_shop_conmen;
        TextView tv_shop_distance;
    }

}
