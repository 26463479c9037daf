/*
 * Returns a time-table response to the child time-table listener together with the child id given
 * at construction, so the listener can tell which child the result belongs to.
 */
package h9;

import com.evmero.kidsecure.model.Save_TimeTable_Response_Model;
import com.evmero.kidsecure.retrofit.RetrofitCalls;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class TimeTableByChildCallback implements Callback<Save_TimeTable_Response_Model> {

    public final RetrofitCalls calls;
    /**
     * Fixed for each request; both the success path and the failure path echo it back unchanged,
     * so pass the id of the child whose table was requested.
     */
    public final String childId;

    public TimeTableByChildCallback(RetrofitCalls calls, String childId) {
        this.calls = calls;
        this.childId = childId;
    }

    @Override
    public final void onResponse(Call<Save_TimeTable_Response_Model> call, Response<Save_TimeTable_Response_Model> response) {
        calls.childTimeTableListener.onChildTimeTableResponse(response.body(), childId);
    }

    @Override
    public final void onFailure(Call<Save_TimeTable_Response_Model> call, Throwable t) {
        t.getMessage();
        calls.childTimeTableListener.onChildTimeTableResponse(null, childId);
    }
}
