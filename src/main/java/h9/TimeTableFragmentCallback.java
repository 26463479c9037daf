package h9;

import com.evmero.kidsecure.fragments.FragmentTimeTable;
import com.evmero.kidsecure.model.GetTimeTable_Response_Model;
import com.evmero.kidsecure.retrofit.RetrofitCalls;

/**
 * TimeTableFragmentCallback — Retrofit callback for fetching
 * time-table data, updating the {@link FragmentTimeTable} list.
 */
public final class TimeTableFragmentCallback implements kb.d<GetTimeTable_Response_Model> {

    public final RetrofitCalls calls;

    public TimeTableFragmentCallback(RetrofitCalls calls) {
        this.calls = calls;
    }

    @Override
    public void e(kb.b_2<GetTimeTable_Response_Model> call,
                  kb.f0_2<GetTimeTable_Response_Model> response) {
        // The list refresh gets the body directly, which may be null.
        calls.fragmentTimeTable.refreshTimeTableList(response.b);
    }

    @Override
    public void l(kb.b_2<GetTimeTable_Response_Model> call, Throwable t) {
        t.getMessage();
        // On failure the list is refreshed with null, so the fragment must accept it.
        calls.fragmentTimeTable.refreshTimeTableList(null);
    }
}
