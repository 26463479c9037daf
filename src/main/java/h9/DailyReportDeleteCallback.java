/*
 * Deletes one locally stored daily report row once the server confirms it, using the
 * DatabaseHelper and row id captured at construction. The row stays in place when the call fails
 * or the reported status is anything other than 200.
 */
package h9;

import android.database.sqlite.SQLiteDatabase;

import com.evmero.kidsecure.database.DatabaseHelper;
import com.evmero.kidsecure.model.ServerResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DailyReportDeleteCallback implements Callback<ServerResponse> {

    public final DatabaseHelper databaseHelper;

    public final int reportId;

    public DailyReportDeleteCallback(DatabaseHelper databaseHelper, int reportId) {
        this.databaseHelper = databaseHelper;
        this.reportId = reportId;
    }

    @Override
    public final void onResponse(Call<ServerResponse> call, Response<ServerResponse> response) {
        try {
            ServerResponse server = response.body();
            // This checks the status code inside the parsed body, not the HTTP code. A null body
            // throws here, and the catch then leaves the row untouched.
            if (server.getStatusCode() == 200) {
                // Report was synced, remove the local copy
                SQLiteDatabase writableDatabase = databaseHelper.getWritableDatabase();
                writableDatabase.execSQL("DELETE FROM dailyreport WHERE id='" + reportId + "'");
                writableDatabase.close();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onFailure(Call<ServerResponse> call, Throwable throwable) {
    }
}
