/*
 * Binds orders to booking rows for a RecyclerView. Each row shows the customer's full name, a line
 * with the order id and payment method, the day and month from the booking date, and the payment
 * status in one of two colors. The item click listener is set later through
 * setOnItemClickListener, which rebinds the rows so the holders pick it up.
 */
package com.mivorix.jameelasp.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivorix.jameelasp.Networks.OrdersNetworks.OrderModel;
import com.mivorix.jameelasp.R;

import java.util.List;

public class MyBookingListAdapter extends RecyclerView.Adapter<MyBookingListAdapter.CustomViewHolder> {

    private final Context context;
    /**
     * Null when the one-argument constructor is used; getItemCount then reports zero rows.
     */
    private List<OrderModel> bookingListModels;
    private OnItemClickListener onItemClickListener;

    public MyBookingListAdapter(Context context, List<OrderModel> bookingListModels) {
        this.context = context;
        this.bookingListModels = bookingListModels;
    }

    /**
     * Leaves the list null, so no rows are shown and onBindViewHolder is never called.
     */
    public MyBookingListAdapter(Context context) {

        this.context = context;
    }

    public void setOnItemClickListener(final OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.cell_booking, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomViewHolder holder, int position) {

        OrderModel order = bookingListModels.get(position);

        holder.salonName.setText(order.getFirstname() + " " + order.getLastname());

        // For example, id "12" with payment method "Cash" gives "ID #12, Cash".
        holder.servicesList.setText("ID #".concat(order.getId().concat(", ".concat(order.getPaymentMethod()))));

        // Assumes a dash-separated date whose third part is the day and second part is the month.
        // A date like "a-b-c" shows day "c" and month "b". A date with fewer than three parts
        // throws ArrayIndexOutOfBoundsException.
        String[] dateSplits = order.getBookingDate().split("-");
        holder.day_number.setText(dateSplits[2]);
        holder.month_name.setText(dateSplits[1]);




        holder.bookingStatus.setText(order.getPaymentStatus());

        // A case-insensitive match on cancelled, rejected or failed picks the first color; every
        // other status, including null-free unknown values, gets the second.
        if(order.getPaymentStatus().equalsIgnoreCase("CANCELLED") || order.getPaymentStatus().equalsIgnoreCase("rejected") || order.getPaymentStatus().equalsIgnoreCase("Failed")){
            holder.bookingStatus.setTextColor(Color.parseColor("#FD6257"));
        }else {
            holder.bookingStatus.setTextColor(Color.parseColor("#59449E"));
        }
        holder.setClick(onItemClickListener);

    }

    @Override
    public int getItemCount() {
        // Null-safe, so an adapter built without a list stays empty.
        return bookingListModels == null ? 0 : bookingListModels.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    class CustomViewHolder extends RecyclerView.ViewHolder {

        TextView day_number, month_name;
        ImageView home_icon;
        TextView salonName, servicesList, bookingStatus;

        CustomViewHolder(@NonNull View itemView) {
            super(itemView);

            month_name = itemView.findViewById(R.id.month_name);
            home_icon = itemView.findViewById(R.id.home_icon);
            day_number = itemView.findViewById(R.id.day_number);
            salonName = itemView.findViewById(R.id.salonName);
            servicesList = itemView.findViewById(R.id.servicesList);
            bookingStatus = itemView.findViewById(R.id.bookingStatus);


        }

        /**
         * Reports the position at click time, which is RecyclerView.NO_POSITION (-1) if the row is
         * no longer in the adapter.
         */
        void setClick(OnItemClickListener listener) {
            itemView.setOnClickListener(v -> listener.onItemClick(getAdapterPosition()));
        }
    }
}
