/*
 * Shows a short toast from its own thread, using the context held by the CrashHandler it is given.
 */
package app.ble;

import android.os.Looper;
import android.widget.Toast;

import com.zenlelia.baselibrary.utils.CrashHandler;

/**
 * 在新线程中弹出程序即将退出的提示
 */
public class ExitNoticeThread extends Thread {

    public final CrashHandler contextHolder;

    public ExitNoticeThread(CrashHandler crashHandler) {
        super();
        this.contextHolder = crashHandler;
    }

    @Override
    public void run() {
        // Toast needs a Looper on the calling thread; prepare creates one, and loop then blocks
        // this thread while it handles the toast's messages.
        Looper.prepare();
        Toast.makeText(contextHolder.context, "程序出问题了，即将退出", Toast.LENGTH_SHORT).show();
        Looper.loop();
    }
}
