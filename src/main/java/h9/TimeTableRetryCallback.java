package h9;

import com.evmero.kidsecure.model.GetTimeTable_Response_Model;
import com.evmero.kidsecure.retrofit.RetrofitCalls;

public final class TimeTableRetryCallback implements kb.d<GetTimeTable_Response_Model> {

    public final RetrofitCalls calls;

    public TimeTableRetryCallback(RetrofitCalls calls) {
        this.calls = calls;
    }

    @Override // kb.d
    public final void e(kb.b_2<GetTimeTable_Response_Model> call, kb.f0_2<GetTimeTable_Response_Model> response) {
        // Same handler as the refresh callback; a null body is passed on as is.
        calls.timeTableFragment.onTimeTableRefreshed(response.b);
    }

    @Override // kb.d
    public final void l(kb.b_2<GetTimeTable_Response_Model> call, Throwable t) {
        t.getMessage();
        // Failure reaches the same handler as null.
        calls.timeTableFragment.onTimeTableRefreshed(null);
    }
}
