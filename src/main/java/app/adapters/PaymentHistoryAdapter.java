/*
 * Shows payment history rows, each with the creation date in the local time zone, the plan name
 * and the amount with a leading dollar sign. The rows come from the data list of the response
 * handed to the constructor.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evmero.kidsecure.R;
import com.evmero.kidsecure.model.PaymentHistoryResponse;

import app.util.PreferenceStore;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public final class PaymentHistoryAdapter extends RecyclerView.Adapter {

    /**
     * Replaced in the constructor by the response's data list, which is used directly and not
     * copied.
     */
    public List<? extends PaymentHistoryResponse.Data> payments = new ArrayList<>();
    public LayoutInflater inflater;

    public PaymentHistoryAdapter(Context context, PaymentHistoryResponse paymentHistoryResponse) {
        // The inflater comes from the system service for the given context and is reused in every
        // onCreateViewHolder.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        payments = paymentHistoryResponse.getData();

        PreferenceStore.getInstance(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.payment_history_list_item, parent, false);
        return new PaymentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PaymentViewHolder viewHolder = (PaymentViewHolder) holder;
        // Abbreviated month name, day and year, then a 24-hour clock, in the device's default
        // zone.
        final String myFormat = "MMM dd, yyyy HH:mm";
        final SimpleDateFormat sdf = new SimpleDateFormat(myFormat);
        final TimeZone tz = Calendar.getInstance().getTimeZone();
        sdf.setTimeZone(tz);
        viewHolder.date.setText(sdf.format(new Date(payments.get(position).getCreatedDate())));
        // String.valueOf turns the plan name into text even when it is not already a String.
        viewHolder.plan.setText(String.valueOf(payments.get(position).getPlanName()));
        // The amount is appended as is after "$", with no rounding and no currency formatting.
        viewHolder.cost.setText(new StringBuilder("$").append(String.valueOf(payments.get(position).getPlanAmount())).toString());
    }

    @Override
    public int getItemCount() {
        return payments.size();
    }

    public final class PaymentViewHolder extends RecyclerView.ViewHolder {

        public TextView date, plan, cost;

        public PaymentViewHolder(View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.textTimeDate);
            plan = itemView.findViewById(R.id.tvKidSecurePlans);
            cost = itemView.findViewById(R.id.costOfPlan);
        }
    }
}
