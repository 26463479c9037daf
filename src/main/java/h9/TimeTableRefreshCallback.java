package h9;

import com.evmero.kidsecure.model.GetTimeTable_Response_Model;
import com.evmero.kidsecure.retrofit.RetrofitCalls;

public final class TimeTableRefreshCallback implements kb.d<GetTimeTable_Response_Model> {

    public final RetrofitCalls calls;

    public TimeTableRefreshCallback(RetrofitCalls calls) {
        this.calls = calls;
    }

    @Override // kb.d
    public final void e(kb.b_2<GetTimeTable_Response_Model> call, kb.f0_2<GetTimeTable_Response_Model> response) {
        // The body may be null; the refresh handler receives it unchanged.
        calls.timeTableFragment.onTimeTableRefreshed(response.b);
    }

    @Override // kb.d
    public final void l(kb.b_2<GetTimeTable_Response_Model> call, Throwable t) {
        t.getMessage();
        // Failure triggers the same refresh handler with null.
        calls.timeTableFragment.onTimeTableRefreshed(null);
    }
}
