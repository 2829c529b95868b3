/*
 * Shows one row per weekday schedule, with an on/off switch and tappable start and end times, and
 * sends each change to the server as it happens. Binding fills the row from the model, but every
 * later change is read back from the row's views. fireUpdateOnServer builds the request body from
 * the switch state and the two time texts, and updateSchedule sends it with the stored auth token
 * and reports the outcome in a toast. None of this code writes edits back to the models, so a row
 * rebound from its model shows the values it was created with.
 */
package com.mivorix.jameelasp.Adapter;

import android.app.TimePickerDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivorix.jameelasp.Activity.ScheduleActivity;
import com.mivorix.jameelasp.Networks.ApiClient;
import com.mivorix.jameelasp.Networks.ScheduleNetwork.ScheduleInterface;
import com.mivorix.jameelasp.Networks.ScheduleNetwork.ScheduleModel;
import com.mivorix.jameelasp.Networks.ScheduleNetwork.UpdateScheduleBody;
import com.mivorix.jameelasp.Networks.ScheduleNetwork.UpdateScheduleResponse;
import com.mivorix.jameelasp.R;
import com.mivorix.jameelasp.Utils.SharedPrefUtils.SharedPreferenceUtil;
import com.mivorix.jameelasp.Utils.Utils;

import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ScheduleAdapter extends RecyclerView.Adapter<ScheduleAdapter.CustomViewHolder> {

    private List<ScheduleModel> schedules;
    private Context context;

    /**
     * Takes a ScheduleActivity, which also serves as the Context for inflation, dialogs, toasts
     * and the token lookup.
     */
    public ScheduleAdapter(ScheduleActivity context, List<ScheduleModel> schedules) {
        this.context = context;
        this.schedules = schedules;
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(final OnItemClickListener itemClickListener) {
        this.onItemClickListener = itemClickListener;
        // Rebinds all rows so that each bound holder picks up the new listener in
        // onBindViewHolder.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.recycler_schedule, parent, false);

        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final CustomViewHolder holder, int position) {

        final ScheduleModel schedule = schedules.get(position);

        holder.startTime.setText(schedule.getFromTime());
        holder.endTime.setText(schedule.getToTime());

        // Detach the listener of a recycled holder so setting the state doesn't send an update
        holder.scheduleSwitch.setOnCheckedChangeListener(null);
        // A status of "N" shows as checked and anything else as unchecked; fireUpdateOnServer maps
        // back the same way, checked to "N" and unchecked to "Y".
        if (schedule.getStatus().equalsIgnoreCase("N")) {

            holder.scheduleSwitch.setChecked(true);
        } else holder.scheduleSwitch.setChecked(false);

        // The weekday id must be a numeric string; parseInt throws NumberFormatException for
        // anything else.
        String dayName = Utils.getDayName(Integer.parseInt(schedule.getWeekdayId()));
        holder.dayName.setText(dayName);

        // Attached only after the switch state is set, so only a user toggle sends an update; the
        // new state is read again from the switch in fireUpdateOnServer rather than taken from
        // isChecked.
        holder.scheduleSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> fireUpdateOnServer(schedule, holder));
        if (onItemClickListener != null) {
            holder.setClick(onItemClickListener);
        }


        // Both time fields share one picker routine; the tapped TextView is the one the chosen
        // time is written into.
        holder.startTime.setOnClickListener(v -> showTimePicker(holder.startTime, schedule, holder));
        holder.endTime.setOnClickListener(v -> showTimePicker(holder.endTime, schedule, holder));

    }

    private void updateSchedule(UpdateScheduleBody updateScheduleBody) {
        // Each call builds an authorized client from the token saved in shared preferences and
        // sends the update asynchronously; the row keeps the values the user chose whether or not
        // the server accepts them.
        ApiClient.getAuthorizedClient(SharedPreferenceUtil.getToken(context))
                .create(ScheduleInterface.class)
                .updateSchedule(updateScheduleBody)
                .enqueue(new Callback<UpdateScheduleResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<UpdateScheduleResponse> call, @NonNull Response<UpdateScheduleResponse> response) {
                        // Anything but a true status, failures included, tells the user that the
                        // schedule was not updated.
                        UpdateScheduleResponse updateScheduleResponse = response.body();
                        if (response.isSuccessful() && updateScheduleResponse != null && updateScheduleResponse.getStatus()) {

                            Toast.makeText(context, "Schedule Updated", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, "Schedule Not Updated", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<UpdateScheduleResponse> call, @NonNull Throwable t) {
                        System.out.println(t.getMessage());
                        Toast.makeText(context, "Schedule Not Updated", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void showTimePicker(TextView timeView, ScheduleModel schedule, CustomViewHolder holder) {
        // The picker opens on the current clock time, in 24-hour form, not on the time already
        // shown in the row.
        Calendar currentTime = Calendar.getInstance();
        int hour = currentTime.get(Calendar.HOUR_OF_DAY);
        int minute = currentTime.get(Calendar.MINUTE);
        TimePickerDialog timePickerDialog = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                // Hour and minute are joined without padding, e.g. 9 and 5 give "9:5", and this
                // text is exactly what fireUpdateOnServer sends.
                timeView.setText(selectedHour + ":" + selectedMinute);
                // The text is set first because fireUpdateOnServer reads the time from the view.
                fireUpdateOnServer(schedule, holder);
            }
        }, hour, minute, true);//Yes 24 hour time
        timePickerDialog.setTitle("Select Time");
        timePickerDialog.show();
    }


    @Override
    public int getItemCount() {
        return schedules == null ? 0 : schedules.size();
    }

    private void fireUpdateOnServer(ScheduleModel schedule, CustomViewHolder holder) {
        UpdateScheduleBody updateScheduleBody = new UpdateScheduleBody();
        updateScheduleBody.setWeekdayId(schedule.getWeekdayId());
        // The status comes from the live switch and the times from the current view texts, so a
        // pick or a toggle sends the whole row as shown.
        updateScheduleBody.setStatus(holder.scheduleSwitch.isChecked() ? "N" : "Y");
        updateScheduleBody.setFromTime(holder.startTime.getText().toString());
        updateScheduleBody.setToTime(holder.endTime.getText().toString());
        updateSchedule(updateScheduleBody);
    }

    class CustomViewHolder extends RecyclerView.ViewHolder {

        TextView dayName, startTime, endTime, firstCharInDayName;
        Switch scheduleSwitch;

        CustomViewHolder(@NonNull View itemView) {
            super(itemView);
            //         initializing all views here with  findViewById method
            dayName = itemView.findViewById(R.id.dayName);
            startTime = itemView.findViewById(R.id.startTime);
            endTime = itemView.findViewById(R.id.endTime);
            firstCharInDayName = itemView.findViewById(R.id.firstCharInDayName);
            scheduleSwitch = itemView.findViewById(R.id.scheduleSwitch);

        }

        void setClick(final OnItemClickListener listener) {
            //noinspection CodeBlock2Expr
            itemView.setOnClickListener(v -> {
                // getAdapterPosition is read at click time, so it reflects moves since binding and
                // is NO_POSITION (-1) while the row is being removed.
                listener.onItemClick(getAdapterPosition());
            });
        }

    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
