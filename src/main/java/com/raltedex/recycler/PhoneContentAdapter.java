/*
 * Binds a list of HomePhoneModel items into RecyclerView rows, each showing an image, a name, a
 * current price with a currency-sign prefix and a struck-through original price. The adapter keeps
 * the list the caller passed in by reference, so add and remove edit that same list and then send
 * the matching insert or remove notification to keep the RecyclerView in step. Row clicks go to an
 * optional OnItemClickListener, which receives the row's position at the moment of the click.
 */
package com.raltedex.recycler;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baichuan.o2o.R;

import java.util.List;

public class PhoneContentAdapter extends RecyclerView.Adapter<PhoneContentAdapter.ItemViewHolder> {
	private List<HomePhoneModel> mDatas;
	private LayoutInflater mInflater;
	private OnItemClickListener mOnItemClickListener;

	public PhoneContentAdapter(Context context, List<HomePhoneModel> mDatas) {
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
		final HomePhoneModel phoneModel = mDatas.get(position);
		itemViewHolder.iv_shop_cloth_image.setImageResource(phoneModel.getImage());
		itemViewHolder.tv_shop_cloth_name.setText(phoneModel.getShopClothName());
		itemViewHolder.tv_shop_now_price.setText("￥"+phoneModel.getShopNowPrice());
		itemViewHolder.tv_shop_old_price.setText("原价:  "+phoneModel.getShopOldPrice());

		// A click listener is attached only if one was registered before this bind, and only once
		// per row view, so recycled holders keep the listener they already have. Holders bound
		// while no listener was registered get one on their next bind.
		if (mOnItemClickListener != null) {
			if (!itemViewHolder.itemView.hasOnClickListeners()) {
				itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The position is read when the click happens rather than taken from the
						// bind argument, so a row shifted by add or remove reports its current
						// index.
						int pos = itemViewHolder.getPosition();
						mOnItemClickListener.onItemClick(v, pos);
					}
				});
			}
		}
	}

	@Override
	public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		ItemViewHolder holder = new ItemViewHolder(mInflater.inflate(R.layout.phone_item_layout, null, false));
		return holder;
	}

	class ItemViewHolder extends RecyclerView.ViewHolder {

		private ImageView iv_shop_cloth_image;
		private TextView tv_shop_cloth_name;
		private TextView tv_shop_now_price;
		private TextView tv_shop_old_price;

		/**
		 * Views are looked up once per created holder. The strike-through paint flag set here
		 * stays on the view when the holder is recycled, so binding never sets it again.
		 */
		public ItemViewHolder(View itemView) {
			super(itemView);
			iv_shop_cloth_image = (ImageView) itemView.findViewById(R.id.iv_shop_cloth_image);
			tv_shop_cloth_name = (TextView) itemView.findViewById(R.id.tv_shop_cloth_name);
			tv_shop_now_price = (TextView) itemView.findViewById(R.id.tv_shop_now_price);
			tv_shop_old_price = (TextView) itemView.findViewById(R.id.tv_shop_old_price);
			//给tv_shop_old_price设置中划线
			tv_shop_old_price.setPaintFlags(tv_shop_old_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		}

	}

	/**
	 * Out-of-range positions are clamped rather than rejected. With 3 items, add(10, x) inserts at
	 * index 3 and add(-2, x) inserts at index 0, and the notification uses the clamped index.
	 */
	public void add(int position, HomePhoneModel value) {
		if (position > mDatas.size())
			position = mDatas.size();
		if (position < 0)
			position = 0;
		mDatas.add(position, value);
		notifyItemInserted(position);
	}

	/**
	 * Returns the removed model. If position is past the last index (for example 3 with 3 items),
	 * it returns null and leaves the list unchanged. A negative position is not checked here and
	 * is passed straight to List.remove.
	 */
	public HomePhoneModel remove(int position) {
		HomePhoneModel model = null;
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
