/*
 * Binds HomeRihuaModel items into RecyclerView rows showing a dish image, a dish name, an
 * SDRatingBar, a per-person price, a type and a shop name. The list given to the constructor is
 * kept by reference and is the only data source. getItemCount, binding, add and remove all read or
 * edit that list, and the last two send the matching RecyclerView notification. An optional
 * OnItemClickListener receives the clicked view and the position that row holds at click time.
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

public class RihuaContentAdapter extends RecyclerView.Adapter<RihuaContentAdapter.ItemViewHolder> {
	private List<HomeRihuaModel> mDatas;
	private LayoutInflater mInflater;
	private OnItemClickListener mOnItemClickListener;

	public RihuaContentAdapter(Context context, List<HomeRihuaModel> mDatas) {
		mInflater = LayoutInflater.from(context);
		this.mDatas = mDatas;
	}

	@Override
	public int getItemCount() {
		return mDatas.size();
	}

	@SuppressLint("NewApi")
	@Override
	public void onBindViewHolder(final ItemViewHolder itemViewHolder, int position) {
		final HomeRihuaModel rihuaModel = mDatas.get(position);
		itemViewHolder.iv_shop_dish_image.setImageResource(rihuaModel.getImage());
		itemViewHolder.tv_shop_dish_name.setText(rihuaModel.getShopDishName());
		// The rating bar receives twice the model's star value, so a model with 3 stars sets
		// progress 6.
		itemViewHolder.sd_shop_start.setProgress(rihuaModel.getStar()*2);
		itemViewHolder.tv_shop_price_person.setText(rihuaModel.getShopPricePerson());
		itemViewHolder.tv_shop_type.setText(rihuaModel.getShopType());
		itemViewHolder.tv_shop_name.setText(rihuaModel.getShopName());

		if (mOnItemClickListener != null) {
			// The listener is attached lazily during binding and only to views that have none yet.
			// A reused holder therefore keeps its first listener, and views bound before
			// setOnItemClickListener was called get one when they are next bound.
			if (!itemViewHolder.itemView.hasOnClickListeners()) {
				itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The position is looked up at click time, so rows moved by later inserts
						// or removals still report their current index.
						int pos = itemViewHolder.getPosition();
						mOnItemClickListener.onItemClick(v, pos);
					}
				});
			}
		}
	}

	@Override
	public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		ItemViewHolder holder = new ItemViewHolder(mInflater.inflate(R.layout.rihua_item_layout, null, false));
		return holder;
	}

	class ItemViewHolder extends RecyclerView.ViewHolder {

		private ImageView iv_shop_dish_image;
		private TextView tv_shop_dish_name;
		private SDRatingBar sd_shop_start;
		private TextView tv_shop_price_person;
		private TextView tv_shop_type;
		private TextView tv_shop_name;

		/**
		 * All six child views are resolved once when the holder is created, and onBindViewHolder
		 * writes to them directly on every bind.
		 */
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
	 * The position is clamped to the range 0 through size before insertion. For example, with 5
	 * items a position of 9 appends at index 5 and a position of -1 prepends at index 0.
	 */
	public void add(int position, HomeRihuaModel value) {
		if (position > mDatas.size())
			position = mDatas.size();
		if (position < 0)
			position = 0;
		mDatas.add(position, value);
		notifyItemInserted(position);
	}

	/**
	 * Any position greater than size minus one returns null with no list change and no
	 * notification. With an empty list every non-negative position lands here. Negative values are
	 * not screened and reach List.remove.
	 */
	public HomeRihuaModel remove(int position) {
		HomeRihuaModel model = null;
		if (position > mDatas.size() - 1) {
		} else {
			model = mDatas.remove(position);
			notifyItemRemoved(position);
		}
		return model;
	}

	public static interface OnItemClickListener {
		public void onItemClick(View view, int position);
	}

	public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
		this.mOnItemClickListener = mOnItemClickListener;
	}
}
