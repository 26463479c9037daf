package h9;

import com.evmero.kidsecure.model.GetTimeTable_Response_Model;
import com.evmero.kidsecure.retrofit.RetrofitCalls;

/**
 * TimeTableCallback — Retrofit callback for fetching time-table data.
 * Passes the response body, or null on failure, to its listener.
 */
public final class TimeTableCallback implements kb.d<GetTimeTable_Response_Model> {

    public final RetrofitCalls calls;

    public TimeTableCallback(RetrofitCalls calls) {
        this.calls = calls;
    }

    @Override
    public void e(kb.b_2<GetTimeTable_Response_Model> call,
                  kb.f0_2<GetTimeTable_Response_Model> response) {
        // The time table goes to the device listener; the body may be null.
        calls.deviceListener.onTimeTableResponse(response.b);
    }

    @Override
    public void l(kb.b_2<GetTimeTable_Response_Model> call, Throwable t) {
        t.getMessage();
        // Failure reaches the device listener as null.
        calls.deviceListener.onTimeTableResponse(null);
    }
}
