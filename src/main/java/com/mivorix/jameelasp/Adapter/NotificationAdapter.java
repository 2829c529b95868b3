/*
 * Shows a list of notification models in a RecyclerView, one row per entry, with the message and
 * creation time of each. getItemViewType picks the row type, onCreateViewHolder inflates the
 * layout that matches it, and onBindViewHolder dispatches on the holder class to fill the row. The
 * list is held by reference and read on each bind, so changes to it appear only after the caller
 * notifies the adapter.
 */
package com.mivorix.jameelasp.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivorix.jameelasp.Networks.NotificationNetwork.NotificationModel;
import com.mivorix.jameelasp.R;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private final Context context;
	/**
	 * Read by position in populateItemRows; a null list gives a count of zero, so no row is ever
	 * bound against it.
	 */
	private List<NotificationModel> notifications;
	private final int VIEW_TYPE_ITEM = 0;
	private final int VIEW_TYPE_LOADING = 1;

	public NotificationAdapter(Context context, List<NotificationModel> notifications) {
		this.context = context;
		this.notifications = notifications;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		if (viewType == VIEW_TYPE_ITEM) {

			View view = LayoutInflater.from(context).inflate(R.layout.recycler_notification,
					parent, false);
			return new CustomViewHolder(view);

		}
		else {

			View v = LayoutInflater.from(context)
					.inflate(R.layout.item_loading, parent, false);
			return new LoadingViewHolder(v);

		}
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

		// Dispatches on the holder's runtime class rather than on the view type, so each holder
		// gets the fill method that matches the layout it was built with.
		if (holder instanceof CustomViewHolder) {

			populateItemRows((CustomViewHolder) holder, position);

		}
		else if (holder instanceof LoadingViewHolder) {

			showLoadingView((LoadingViewHolder) holder, position);

		}


	}

	@Override
	public int getItemCount() {
		return notifications == null ? 0 : notifications.size();
	}



	private void showLoadingView(LoadingViewHolder viewHolder, int position) {
		//ProgressBar would be displayed

		viewHolder.progressBar.setVisibility(View.VISIBLE);
	}

	private void populateItemRows(CustomViewHolder viewHolder, int position) {

		// The position comes from RecyclerView and stays below getItemCount, so no bounds check is
		// needed here.
		NotificationModel notification = notifications.get(position);
		viewHolder.notification_body.setText(notification.getMessage());
		viewHolder.notification_time.setText(notification.getCreatedAt());

	}


	private class LoadingViewHolder extends RecyclerView.ViewHolder {
		public AVLoadingIndicatorView progressBar;

		public LoadingViewHolder(View itemView) {
			super(itemView);
			progressBar = itemView.findViewById(R.id.progressBar);
		}
	}


	@Override
	public int getItemViewType(int position) {

		// Returns the item type for every position, whatever the list holds.
		return VIEW_TYPE_ITEM;

	}

	public class CustomViewHolder extends RecyclerView.ViewHolder {

		TextView  notification_time, notification_body;

		CustomViewHolder(@NonNull View itemView) {
			super(itemView);
			notification_time = itemView.findViewById(R.id.notification_time);
			notification_body = itemView.findViewById(R.id.notification_body);

		}


	}

}
