package app.ui;

import com.zenlelia.baselibrary.utils.LogUtils;

import java.lang.reflect.Field;
import java.util.TimerTask;

import strings.StringDecoder;

public abstract class ReschedulableTimerTask extends TimerTask {


    public long period = 200;


    /**
     * @param period new period in ms
     */
    public void setPeriod(long period) {
        if (this.period == period) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            int logLevel = LogUtils.level;
            return;
        }
        this.period = period;
        StringDecoder.decode(new byte[]{}, new byte[]{});
        int logLevel = LogUtils.level;
        //the code below just is used to rescheduled
        String key = StringDecoder.decode(new byte[]{}, new byte[]{});
        Class<?> timerTaskClass = TimerTask.class;
        try {
            // write the period field of TimerTask by reflection
            Field declaredField = timerTaskClass.getDeclaredField(key);
            declaredField.setAccessible(true);
            declaredField.set(this, period);
        } catch (Exception e) {
            // pass the exception
        }
    }
}
