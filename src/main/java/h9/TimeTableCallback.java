package h9;

import com.evmero.kidsecure.model.Save_TimeTable_Response_Model;
import com.evmero.kidsecure.retrofit.RetrofitCalls;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * TimeTableCallback — Retrofit callback for fetching time-table data.
 * Passes the response body, or null on failure, to its listener.
 */
public final class TimeTableCallback implements Callback<Save_TimeTable_Response_Model> {

    public final RetrofitCalls calls;

    public TimeTableCallback(RetrofitCalls calls) {
        this.calls = calls;
    }

    @Override
    public void onResponse(Call<Save_TimeTable_Response_Model> call,
                  Response<Save_TimeTable_Response_Model> response) {
        // The time table goes to the device listener; the body may be null.
        calls.timeTableListener.onTimeTableResponse(response.body());
    }

    @Override
    public void onFailure(Call<Save_TimeTable_Response_Model> call, Throwable t) {
        t.getMessage();
        // Failure reaches the device listener as null.
        calls.timeTableListener.onTimeTableResponse(null);
    }
}
