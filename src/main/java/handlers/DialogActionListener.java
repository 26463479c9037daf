package handlers;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import com.evmero.kidsecure.fragments.FragmentTimeTable;
import com.evmero.kidsecure.retrofit.ApiClient;
import com.evmero.kidsecure.retrofit.RetrofitCalls;

import app.util.PreferenceStore;
import h9.KidSecureApi;
import h9.TimeTableFragmentCallback;

/**
 * Click listener for a confirmation dialog's yes button; kind selects the action and target must be
 * the type that action casts to.
 */
public final class DialogActionListener implements View.OnClickListener {

    public final int kind;
    public final Object target;
    public final Dialog dialog;

    public DialogActionListener(int kind, Object target, Dialog dialog) {
        this.kind = kind;
        this.target = target;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        switch (kind) {
            case 1:
                // Kind 1: deletes the selected timetables on the server; the reply rewrites the
                // local table and the list through FragmentTimeTable.refreshTimeTableList.
                FragmentTimeTable fragment = (FragmentTimeTable) target;
                RetrofitCalls calls = new RetrofitCalls();
                calls.fragmentTimeTable = fragment;
                try {
                    KidSecureApi api = ApiClient.kidTimeBasedApi().create(KidSecureApi.class);
                    api.removeTimeTable(PreferenceStore.getString("parentauthtoken"), TextUtils.join(",", fragment.selectedIds),
                                    String.valueOf(PreferenceStore.getLong("kidid")), String.valueOf(PreferenceStore.getLong("parentid")), "android")
                            .enqueue(new TimeTableFragmentCallback(calls));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default:
                return;
        }
    }
}
