/*
 * Lists the booked services of one order, each row showing the staff, service title, time span and
 * price. The order currency is passed once to the constructor and put before every row's rate,
 * while a string resource supplies the label before the staff name.
 */
package com.mivorix.jameelasp.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivorix.jameelasp.Networks.OrderDetailsNetwork.BookingDatum;
import com.mivorix.jameelasp.R;

import java.util.List;

public class OrderDetailsBasketAdapter extends RecyclerView.Adapter<OrderDetailsBasketAdapter.ViewHolder> {

    private List<BookingDatum> list;
    private Context context;
    private String currency;

    public OrderDetailsBasketAdapter(Context context, List<BookingDatum> list, String currency) {
        this.context = context;
        this.list = list;
        this.currency = currency;
    }

    @NonNull
    @Override
    public OrderDetailsBasketAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_basket_item, parent, false);
        return new OrderDetailsBasketAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderDetailsBasketAdapter.ViewHolder holder, int position) {



        BookingDatum datum = list.get(position);

        // Builds the label, a space and the staff name; String.concat throws a
        // NullPointerException on a null argument or receiver, so staff, both times and the rate
        // must be non-null.
        holder.userName.setText(context.getString(R.string.with).concat(" ".concat(datum.getStaff())));
        holder.itemTitle.setText(datum.getServiceTitle());
        // Joins start and end with a spaced dash, e.g. "10:00" and "11:00" give "10:00 - 11:00".
        holder.timePeriod.setText(datum.getBookingStartTime().concat(" - ").concat(datum.getBookingEndTime()));
        // For currency "USD" and rate "50" the price reads "USD 50".
        holder.itemPrice.setText(currency.concat(" ").concat(datum.getServiceRate()));


    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView itemTitle, itemPrice, userName, timePeriod;

        ViewHolder(View itemView) {
            super(itemView);
            itemTitle = itemView.findViewById(R.id.item_title);
            itemPrice = itemView.findViewById(R.id.item_price);
            userName = itemView.findViewById(R.id.user_name);
            timePeriod = itemView.findViewById(R.id.time_period);
        }
    }

}
