/*
 * Passes a time-table response to the fragment's refreshed handler, or null when the call fails;
 * TimeTableRetryCallback does exactly the same, so a change to one may be needed in the other.
 */
package h9;

import com.evmero.kidsecure.model.Save_TimeTable_Response_Model;
import com.evmero.kidsecure.retrofit.RetrofitCalls;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class TimeTableRefreshCallback implements Callback<Save_TimeTable_Response_Model> {

    public final RetrofitCalls calls;

    public TimeTableRefreshCallback(RetrofitCalls calls) {
        this.calls = calls;
    }

    @Override
    public final void onResponse(Call<Save_TimeTable_Response_Model> call, Response<Save_TimeTable_Response_Model> response) {
        calls.timeTableFragment.onTimeTableRefreshed(response.body());
    }

    @Override
    public final void onFailure(Call<Save_TimeTable_Response_Model> call, Throwable t) {
        // Only the null argument marks the failure; the message is read and dropped.
        t.getMessage();
        calls.timeTableFragment.onTimeTableRefreshed(null);
    }
}
