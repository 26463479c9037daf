package androidx.activity;

import android.widget.Toast;

import androidx.appcompat.widget.f1;

import com.evmero.kidsecure.R;
import com.evmero.kidsecure.fragments.SecondaryListFragment;
import com.evmero.kidsecure.ui.ParentAccessPinActivity;

import java.util.ArrayDeque;
import java.util.concurrent.ThreadPoolExecutor;

import net.ConnectionPool;
import net.PooledConnection;

import sync.SyncState;

import tasks.IndexedRunnable;

import util.TimeUtils;

import work.WorkRunner;

/**
 * Runs one of several actions picked by m against the target n, cast to the type that action
 * needs. Any m not listed, including 2, runs the connection-pool cleanup loop.
 */
public final class b_2 implements Runnable {

    public final int m;

    public final Object n;

    public b_2(int i, Object obj) {
        this.m = i;
        this.n = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.m) {
            case 0:
                ((ComponentActivity) this.n).invalidateMenu();
                return;
            case 1:
                ((f1) this.n).b(false);
                return;
            case 3:
                ((androidx.emoji2.text.l_2.b_2) this.n).c();
                return;
            case 4:
                WorkRunner runner = (WorkRunner) this.n;
                runner.executor.execute(new IndexedRunnable(3, runner));
                return;
            case 5:
                SyncState state = (SyncState) this.n;
                Object lock = SyncState.LOCK;
                state.update(false);
                return;
            case 6:
                SecondaryListFragment secondaryListFragment = (SecondaryListFragment) this.n;
                secondaryListFragment.database.open();
                secondaryListFragment.database.getApps();
                secondaryListFragment.refreshList();
                return;
            case 7:
                ParentAccessPinActivity parentAccessPinActivity = (ParentAccessPinActivity) this.n;
                int defaultValue = ParentAccessPinActivity.DEFAULT_VALUE;
                parentAccessPinActivity.clearPin();
                Toast.makeText(parentAccessPinActivity.getApplicationContext(), parentAccessPinActivity.getResources().getString(R.string.incorrectpin), 0).show();
                return;
            default:
                ConnectionPool pool = (ConnectionPool) this.n;
                ThreadPoolExecutor executor = ConnectionPool.executor;
                // Evicts the longest idle connection, or waits until the next one may expire.
                while (true) {
                    long nanoTime = System.nanoTime();
                    long waitNanos;
                    schedule: {
                        PooledConnection longestIdle;
                        synchronized (pool) {
                            longestIdle = null;
                            long longestIdleNanos = Long.MIN_VALUE;
                            int idleCount = 0;
                            int inUseCount = 0;
                            for (PooledConnection connection : (ArrayDeque<PooledConnection>) pool.connections) {
                                // Connections still in use are counted but never evicted or timed.
                                if (pool.countActiveUses(connection, nanoTime) > 0) {
                                    inUseCount++;
                                    continue;
                                }
                                idleCount++;
                                long idleNanos = nanoTime - connection.idleAtNanos;
                                if (idleNanos > longestIdleNanos) {
                                    longestIdle = connection;
                                    longestIdleNanos = idleNanos;
                                }
                            }
                            waitNanos = pool.keepAliveNanos;
                            // The longest-idle connection is evicted once it has idled for
                            // keepAliveNanos, or when more idle connections exist than
                            // maxIdleConnections.
                            if (longestIdleNanos < waitNanos && idleCount <= pool.maxIdleConnections) {
                                if (idleCount > 0) {
                                    // Sleep only until the oldest idle connection would expire: a
                                    // 5-minute keep-alive with 3 minutes already idle gives 2
                                    // minutes.
                                    waitNanos -= longestIdleNanos;
                                    break schedule;
                                }
                                // With only busy connections, wait one full keep-alive period
                                // before scanning again.
                                if (inUseCount > 0) {
                                    break schedule;
                                }
                                // With an empty pool, clear cleanupRunning and return, so a later
                                // caller must start a new cleanup.
                                pool.cleanupRunning = false;
                                waitNanos = -1L;
                                break schedule;
                            }
                            pool.connections.remove(longestIdle);
                        }
                        // The socket is closed after the pool lock is released, so a slow close
                        // does not hold the pool monitor.
                        TimeUtils.closeQuietly(longestIdle.socket);
                        // A zero wait rescans at once, because more connections may also be due
                        // for eviction.
                        waitNanos = 0L;
                    }
                    if (waitNanos == -1L) {
                        return;
                    }
                    if (waitNanos > 0L) {
                        // Object.wait takes milliseconds plus 0..999999 extra nanoseconds:
                        // 2,500,000 ns becomes 2 ms and 500,000 ns.
                        long waitMillis = waitNanos / 1000000L;
                        long remainingNanos = waitNanos - (1000000L * waitMillis);
                        synchronized (pool) {
                            try {
                                // Waiting releases the pool monitor. A notify or an interrupt ends
                                // the wait early, and the loop then rescans.
                                pool.wait(waitMillis, (int) remainingNanos);
                            } catch (InterruptedException ignored) {
                            }
                        }
                    }
                }
        }
    }
}
