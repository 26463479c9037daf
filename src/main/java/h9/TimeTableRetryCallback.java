/*
 * Sends a time-table reply to the fragment's refreshed handler, the same target that
 * TimeTableRefreshCallback uses, so the fragment cannot tell which of the two produced a result.
 */
package h9;

import com.evmero.kidsecure.model.Save_TimeTable_Response_Model;
import com.evmero.kidsecure.retrofit.RetrofitCalls;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class TimeTableRetryCallback implements Callback<Save_TimeTable_Response_Model> {

    public final RetrofitCalls calls;

    public TimeTableRetryCallback(RetrofitCalls calls) {
        this.calls = calls;
    }

    @Override
    public final void onResponse(Call<Save_TimeTable_Response_Model> call, Response<Save_TimeTable_Response_Model> response) {
        // Retrofit gives a null body for a non-2xx reply, so such a reply reaches the handler
        // looking like a failure.
        calls.timeTableFragment.onTimeTableRefreshed(response.body());
    }

    @Override
    public final void onFailure(Call<Save_TimeTable_Response_Model> call, Throwable t) {
        t.getMessage();
        calls.timeTableFragment.onTimeTableRefreshed(null);
    }
}
