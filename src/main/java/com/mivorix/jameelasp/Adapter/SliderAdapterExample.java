/*
 * Feeds booking summaries into an auto image slider. Each page shows the name, the id with the
 * payment method, a day and month split from the booking date, and a coloured payment status.
 * Tapping a page opens BookingDetailsActivity for that booking. The single-argument constructor
 * leaves the list null, which getCount reports as zero pages.
 */
package com.mivorix.jameelasp.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivorix.jameelasp.Activity.BookingDetailsActivity;
import com.mivorix.jameelasp.Networks.HomeSliderNetwork.SliderModel;
import com.mivorix.jameelasp.R;
import com.smarteist.autoimageslider.SliderViewAdapter;

import java.util.List;

public class SliderAdapterExample extends SliderViewAdapter<SliderAdapterExample.CustomViewHolder> {

	private Context context;
	private List<SliderModel> sliderModels;

	public SliderAdapterExample(Context context, List<SliderModel> sliderModels) {
		this.context = context;
		this.sliderModels = sliderModels;
	}

	public SliderAdapterExample(Context context) {
		this.context = context;
	}

	@Override
	public CustomViewHolder onCreateViewHolder(ViewGroup parent) {

		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_booking, null);
		return new CustomViewHolder(view);
	}


	@Override
	public void onBindViewHolder(CustomViewHolder viewHolder, int position) {

		SliderModel sliderModel = sliderModels.get(position);

		viewHolder.salonName.setText(sliderModel.getName());
		// Yields "ID #" + id + ", " + payment method, e.g. id "12" and method "Cash" give "ID #12,
		// Cash".
		viewHolder.servicesList.setText("ID #".concat(sliderModel.getId().concat(", " + sliderModel.getPaymentMethod())));

		// The date is split on dashes; the third part goes to the day field and the second, as is,
		// to the month field, and a date with fewer than three parts throws
		// ArrayIndexOutOfBoundsException.
		String[] dateParts = sliderModel.getBookingDate().split("-");
		viewHolder.day_number.setText(dateParts[2]);
		viewHolder.month_name.setText(dateParts[1]);
		viewHolder.bookingStatus.setText(sliderModel.getPaymentStatus());


		// The three failure statuses match case-insensitively and get the first colour; any other
		// status, including an unknown one, gets the second.
		if (sliderModel.getPaymentStatus().equalsIgnoreCase("CANCELLED") || sliderModel.getPaymentStatus().equalsIgnoreCase("rejected")
				|| sliderModel.getPaymentStatus().equalsIgnoreCase("Failed")) {

			viewHolder.bookingStatus.setTextColor(Color.parseColor("#FD6257"));

		} else viewHolder.bookingStatus.setTextColor(Color.parseColor("#59449E"));


		viewHolder.itemView.setOnClickListener(v -> {

			Intent intent = new Intent(context, BookingDetailsActivity.class);
			// The list is read again at click time with the position captured at bind, and the id
			// is passed under the key "order_id".
			intent.putExtra("order_id", sliderModels.get(position).getId());
			context.startActivity(intent);

		});

	}

	@Override
	public int getCount() {
		return sliderModels == null ? 0 : sliderModels.size();
	}

	class CustomViewHolder extends ViewHolder {
		TextView month_name, day_number, salonName, servicesList, bookingStatus;
		ImageView home_icon;
		/**
		 * Holds the root view passed to the constructor; onBindViewHolder sets the page's click
		 * listener through it.
		 */
		View itemView;


		CustomViewHolder(View itemView) {
			super(itemView);
			month_name = itemView.findViewById(R.id.month_name);
			home_icon = itemView.findViewById(R.id.home_icon);
			day_number = itemView.findViewById(R.id.day_number);
			salonName = itemView.findViewById(R.id.salonName);
			servicesList = itemView.findViewById(R.id.servicesList);
			bookingStatus = itemView.findViewById(R.id.bookingStatus);

			this.itemView = itemView;
		}
	}
}
