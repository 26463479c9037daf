package h9;

import com.evmero.kidsecure.model.GetTimeTable_Response_Model;
import com.evmero.kidsecure.retrofit.RetrofitCalls;

public final class TimeTableByChildCallback implements kb.d<GetTimeTable_Response_Model> {

    public final RetrofitCalls calls;
    public final String childId;

    public TimeTableByChildCallback(RetrofitCalls calls, String childId) {
        this.calls = calls;
        // The child id is kept so the reply can be matched to the requested child.
        this.childId = childId;
    }

    @Override // kb.d
    public final void e(kb.b_2<GetTimeTable_Response_Model> call, kb.f0_2<GetTimeTable_Response_Model> response) {
        // The body may be null; the child id is always passed back.
        calls.planListener.onChildTimeTableResponse(response.b, childId);
    }

    @Override // kb.d
    public final void l(kb.b_2<GetTimeTable_Response_Model> call, Throwable t) {
        t.getMessage();
        // Failure still returns the child id with a null body.
        calls.planListener.onChildTimeTableResponse(null, childId);
    }
}
