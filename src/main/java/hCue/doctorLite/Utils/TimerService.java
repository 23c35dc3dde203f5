package hCue.doctorLite.Utils;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

/**
 * Bound service that times a consultation: once started it tells its client the elapsed time,
 * formatted "mm : ss", every second on the main thread, until maxconsulttime has passed.
 */
public class TimerService extends Service {

    /**
     * The longest consultation that is timed: 3 hours, in ms. The screens' own CounterClass timers
     * count down from this value too.
     */
    public static final long maxconsulttime = 3 * 60 * 60 * 1000L;

    private static final long TICK_INTERVAL = 1000L;

    private final IBinder mBinder = new LocalBinder();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TimerCallback timerCallback;
    private long startTime;
    private boolean isRunning;

    /**
     * Posts the elapsed time to the client and schedules the next tick.
     */
    private final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            long elapsed = SystemClock.elapsedRealtime() - startTime;
            if (elapsed >= maxconsulttime) {
                elapsed = maxconsulttime;
                isRunning = false;
            }
            if (timerCallback != null) {
                timerCallback.updateTime(formatElapsedTime(elapsed));
            }
            if (isRunning) {
                handler.postDelayed(this, TICK_INTERVAL);
            }
        }
    };

    public class LocalBinder extends Binder {
        public TimerService getServiceInstance() {
            return TimerService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * The client that receives the time; a later client replaces the earlier one.
     */
    public void registerClient(TimerCallback timerCallback) {
        this.timerCallback = timerCallback;
    }

    /**
     * Starts timing from now; a timer already running starts again from zero.
     */
    public void startTimer() {
        handler.removeCallbacks(tickRunnable);
        startTime = SystemClock.elapsedRealtime();
        isRunning = true;
        handler.post(tickRunnable);
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(tickRunnable);
        isRunning = false;
        timerCallback = null;
        super.onDestroy();
    }

    /**
     * Minutes do not wrap at 60: 3,725,000 ms is "62 : 05".
     */
    private static String formatElapsedTime(long elapsed) {
        long minutes = TimeUnit.MILLISECONDS.toMinutes(elapsed);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(elapsed) - TimeUnit.MINUTES.toSeconds(minutes);
        return String.format("%02d : %02d", minutes, seconds);
    }
}
