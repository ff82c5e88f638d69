/*
 * Counts down from a start value in one-second steps on an Android Handler and reports each new
 * count to a listener. startTimer posts timerRun after INTERVAL. timerRun sends a message, and
 * handleMessage lowers totalTime, posts the next step while the count was above zero, and calls
 * the listener. The handler belongs to the Looper of the thread that builds the object.
 */
package cn.elvenia.secondhandcar.Tools;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class TimerHandler {
	/**
	 * Defaults to 60 when the constructor gets zero or less. The count goes down in place and is
	 * never reset, so startTimer after stopTimer goes on from the remaining value.
	 */
	private int totalTime = 60;		//重发时间
	private long INTERVAL = 1000; 	//秒定时器
	private Handler handler = null;
	private boolean isStop = false;
	/**
	 * 初始化
	 * @param totalTime	重发时间
	 */
	public TimerHandler(int totalTime,OnUpdateTimeListener listener) {
		// The listener is set before init, and the Handler built there calls it on each tick.
		this.listener = listener;
		if(totalTime > 0)
			this.totalTime = totalTime;
		init();
	}
	
	//开始定时器
	public void startTimer() {
		isStop = false;
		sendToNext();
	}
	
	//结束定时器
	public void stopTimer() {
		isStop = true;
		handler.removeCallbacks(timerRun);
	}
	
    /**
     * 判断是否主线程
     * 主线程会自动prepare而工作线程不会
     */
    public boolean isMainThread(){

        return Looper.getMainLooper().getThread() == Thread.currentThread();

    }
    
    private OnUpdateTimeListener listener;
    private void init() {
        try {
            // A Handler built without a Looper argument binds to the current thread's Looper, so
            // one is prepared first off the main thread. prepare throws when the thread already
            // has a Looper, and the catch logs that.
            if(!isMainThread()){

                Looper.prepare();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Trace with a start of 3: ticks report 2, 1 and 0. The tick that reaches 0 still
				// posts once more, and that last tick finds the count at 0, posts nothing and
				// reports 0.
				if(totalTime > 0){
					totalTime--;
					sendToNext();
				}
				if(listener != null)
					listener.onUpdate(totalTime);
			}
		};
	}
	
	private void sendToNext() {
		handler.postDelayed(timerRun, INTERVAL);
	}
	
	/**
	 * Field initializers run before the constructor body, but handler is read only when the
	 * runnable runs, by which time init has set it.
	 */
	private Runnable timerRun = new Runnable() {
		@Override
		public void run() {
			handler.sendEmptyMessage(1);
		}
	};
	
	public interface OnUpdateTimeListener {
		public void onUpdate(int time);
	}
}
