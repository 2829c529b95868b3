/*
 * Binds block entries to rows that show a title and a date range, an on/off switch, an edit link
 * and a remove link. Flipping the switch sends a state update for that block. Edit opens
 * EditBlockActivity with the block as an extra. Remove asks for confirmation, then deletes the
 * block on the server and, once the server confirms, drops it from the local list. getItemCount
 * also switches between the empty-state view and the block layout, so the screen follows the list
 * size after each removal.
 */
package com.mivorix.jameelasp.Adapter;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.mivorix.jameelasp.Activity.EditBlockActivity;
import com.mivorix.jameelasp.Networks.ApiClient;
import com.mivorix.jameelasp.Networks.BlockListingNetwork.BlcokUpdate.UpdateBlockResponse;
import com.mivorix.jameelasp.Networks.BlockListingNetwork.BlcokUpdate.UpdateSwitchBody;
import com.mivorix.jameelasp.Networks.BlockListingNetwork.BlockInterface;
import com.mivorix.jameelasp.Networks.BlockListingNetwork.BlockModel;
import com.mivorix.jameelasp.Networks.BlockListingNetwork.BlockResponse;
import com.mivorix.jameelasp.Networks.BlockListingNetwork.RemoveBlockBody;
import com.mivorix.jameelasp.R;
import com.mivorix.jameelasp.Utils.SharedPrefUtils.SharedPreferenceUtil;

import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BlockOffAdapter extends RecyclerView.Adapter<BlockOffAdapter.CustomViewHolder> {

    private Context context;
    /**
     * The same list object the caller passed in, so removeBlock's removals also change the
     * caller's list.
     */
    private List<BlockModel> blockModels;
    private OnItemClickListener onItemClickListener;
    /**
     * Views owned by the host screen; getItemCount toggles them but the adapter never inflates
     * them.
     */
    private LinearLayout llNoData, blockLayout;

    public BlockOffAdapter(Context context, List<BlockModel> blockModels, LinearLayout llNoData, LinearLayout blockLayout) {
        this.context = context;
        this.blockModels = blockModels;
        this.llNoData = llNoData;

        this.blockLayout = blockLayout;

    }

    /**
     * The full refresh rebinds the visible rows, so holders bound before a listener existed get it
     * through setClick.
     */
    public void setOnItemClickListener(final OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_block_off, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomViewHolder holder, int position) {

        BlockModel blockModel = blockModels.get(position);

        holder.dayName.setText(blockModel.getTitle());

        // For example, a from date of A and a to date of B give the text "From A to B".
        holder.fromToText.setText("From " + blockModel.getFromDate() + " to " + blockModel.getToDate());

        // Detach the listener of a recycled holder so setting the state doesn't send an update
        holder.blockSwitch.setOnCheckedChangeListener(null);
        // The switch is on when the status is "N" in any letter case; every other value, including
        // "Y", turns it off.
        holder.blockSwitch.setChecked(blockModel.getStatus().equalsIgnoreCase("N"));

        // The lambda keeps this bind's blockModel, so the update goes to the block this row was
        // last bound to.
        holder.blockSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> {

            updateBlock(blockModel.getBlockId(), isChecked);
            System.out.println();
        });
        holder.editBlock.setOnClickListener(v -> {
            editBlock(blockModel);
        });
        // When no listener is set the holder is left as it is, so it keeps any click listener it
        // had from an earlier bind.
        if (onItemClickListener != null) {
            holder.setClick(onItemClickListener);
        }
        holder.removeBlock.setOnClickListener(v -> {
            // The dialog is built from the adapter's context, so that context must be one that can
            // show an AppCompat dialog, such as the hosting Activity.
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(context.getString(R.string.basket_delete_message));
            builder.setPositiveButton(context.getString(R.string.yes),
                    (dialog, which) -> removeBlock(blockModel));
            builder.setNegativeButton(context.getString(R.string.no),
                    (dialog, which) -> dialog.dismiss());
            builder.show();

        });

    }

    private void editBlock(BlockModel blockModel) {
        Intent editBlockIntent = new Intent(context, EditBlockActivity.class);
        editBlockIntent.putExtra("blockObject", blockModel);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, which is
        // not set here.
        context.startActivity(editBlockIntent);
    }

    /**
     * Sends one block's new state to the server; the update is reported only by a toast.
     */
    private void updateBlock(String blockId, boolean isChecked) {

        BlockInterface blockInterface = ApiClient.getAuthorizedClient(SharedPreferenceUtil.getToken(context)).create(BlockInterface.class);
        UpdateSwitchBody updateSwitchBody = new UpdateSwitchBody();
        updateSwitchBody.setBlockId(blockId);
        // This is the reverse of the mapping in onBindViewHolder: turning the switch on sends "N"
        // and turning it off sends "Y".
        updateSwitchBody.setStatus(isChecked ? "N" : "Y");

        blockInterface.updateBlockState(updateSwitchBody).enqueue(new Callback<UpdateBlockResponse>() {
            @Override
            public void onResponse(Call<UpdateBlockResponse> call, Response<UpdateBlockResponse> response) {

                if (response.isSuccessful()) {

                    UpdateBlockResponse updateBlockResponse = response.body();

                    // A null body or a false status shows the failure toast, but the switch stays
                    // where the user left it.
                    if (updateBlockResponse != null && updateBlockResponse.getStatus()) {
                        Toast.makeText(context, "Block Updated", Toast.LENGTH_SHORT).show();
                    } else
                        Toast.makeText(context, "Block Not Updated", Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<UpdateBlockResponse> call, Throwable t) {
                // A network failure also leaves the switch in its new position.
                System.out.println(t.getMessage());
                Toast.makeText(context, "Block Not Updated", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Deletes the block on the server by id; the confirmed removal from the local list happens in
     * the callback.
     */
    private void removeBlock(BlockModel blockModel) {

        BlockInterface blockInterface = ApiClient.getAuthorizedClient(SharedPreferenceUtil.getToken(context)).create(BlockInterface.class);
        RemoveBlockBody removeBlockBody = new RemoveBlockBody();
        removeBlockBody.setBlockId(blockModel.getBlockId());

        blockInterface.removeBlock(removeBlockBody).enqueue(new Callback<BlockResponse>() {
            @Override
            public void onResponse(Call<BlockResponse> call, Response<BlockResponse> response) {
                if (response.isSuccessful()) {
                    BlockResponse blockResponse = response.body();
                    // The row leaves the local list only after the server confirms, at the place
                    // the block has then, as other removals may have answered first.
                    // notifyItemRemoved then triggers getItemCount, which shows the no-data view
                    // once the list is empty.
                    if (blockResponse != null && blockResponse.getStatus()) {
                        Toast.makeText(context, "Block Removed successfully", Toast.LENGTH_SHORT).show();

                        // The block is looked up again by object, so a block already removed gives
                        // -1 and nothing is removed twice.
                        int adapterPosition = blockModels.indexOf(blockModel);
                        if (adapterPosition != -1) {
                            blockModels.remove(adapterPosition);
                            notifyItemRemoved(adapterPosition);
                        }

                    } else
                        Toast.makeText(context, "Block Remove failed", Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<BlockResponse> call, Throwable t) {
                System.out.println(t.getMessage());
                Toast.makeText(context, "Block Remove failed", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Opens a 24-hour time picker that starts at the current time and writes the chosen time into
     * the given view.
     */
    private void showTimePicker(TextView startTime) {
        Calendar calendar = Calendar.getInstance();
        int selectedHour = calendar.get(Calendar.HOUR_OF_DAY);
        int selectedMinute = calendar.get(Calendar.MINUTE);

        TimePickerDialog timePickerDialog = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hour, int minute) {

                // Parts are not zero-padded: hour 9 and minute 5 give "9:5".
                startTime.setText(hour + ":" + minute);
            }
        }, selectedHour, selectedMinute, true);
        timePickerDialog.setTitle("Select Time");
        timePickerDialog.show();
    }

    /**
     * This has a side effect. Every time RecyclerView asks for the count, it swaps the visibility
     * of llNoData and blockLayout, so the empty state always follows the list size.
     */
    @Override
    public int getItemCount() {
        // A null list counts as zero, so it shows the empty state instead of throwing.
        int count = blockModels == null ? 0 : blockModels.size();
        if (count == 0) {
            llNoData.setVisibility(View.VISIBLE);
            blockLayout.setVisibility(View.GONE);
        } else {
            blockLayout.setVisibility(View.VISIBLE);
            llNoData.setVisibility(View.GONE);

        }
        return count;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Holds the row's views; blockOffName is looked up here but onBindViewHolder never sets it.
     */
    class CustomViewHolder extends RecyclerView.ViewHolder {

        TextView dayName, blockOffName, fromToText, editBlock, removeBlock;
        Switch blockSwitch;

        CustomViewHolder(@NonNull View itemView) {
            super(itemView);

            dayName = itemView.findViewById(R.id.dayName);
            blockOffName = itemView.findViewById(R.id.blockOffNames);
            fromToText = itemView.findViewById(R.id.fromToText);
            editBlock = itemView.findViewById(R.id.editBlock);
            removeBlock = itemView.findViewById(R.id.removeBlock);
            blockSwitch = itemView.findViewById(R.id.blockSwitch);


        }

        void setClick(OnItemClickListener listener) {
            // The position is read at click time, so it is RecyclerView.NO_POSITION (-1) for a row
            // that is being removed.
            itemView.setOnClickListener(v -> listener.onItemClick(getAdapterPosition()));
        }
    }
}
