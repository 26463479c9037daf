/*
 * Feeds a time-table response into the list refresh of the time-table fragment: the body on any
 * HTTP response, or null when the call fails.
 */
package h9;

import com.evmero.kidsecure.fragments.FragmentTimeTable;
import com.evmero.kidsecure.model.Save_TimeTable_Response_Model;
import com.evmero.kidsecure.retrofit.RetrofitCalls;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * TimeTableFragmentCallback — Retrofit callback for fetching
 * time-table data, updating the {@link FragmentTimeTable} list.
 */
public final class TimeTableFragmentCallback implements Callback<Save_TimeTable_Response_Model> {

    public final RetrofitCalls calls;

    public TimeTableFragmentCallback(RetrofitCalls calls) {
        this.calls = calls;
    }

    @Override
    public void onResponse(Call<Save_TimeTable_Response_Model> call,
                  Response<Save_TimeTable_Response_Model> response) {
        // The fragment reference is read only when the reply arrives, so it must still be set
        // then; a non-2xx reply passes a null body here.
        calls.fragmentTimeTable.refreshTimeTableList(response.body());
    }

    @Override
    public void onFailure(Call<Save_TimeTable_Response_Model> call, Throwable t) {
        t.getMessage();
        calls.fragmentTimeTable.refreshTimeTableList(null);
    }
}
