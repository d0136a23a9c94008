/*
 * Counts elapsed time upward and shows it on a CountdownView. Each loop in doInBackground sleeps
 * one second, adds 1000 ms and publishes the total, so three loops give 3000, until the task is
 * cancelled. onProgressUpdate passes each total to updateShow.
 */
package com.brimetra.impl;

import android.os.AsyncTask;

import cn.iwgang.countdownview.CountdownView;

/**
 * 异步任务每秒累加计时，并刷新计时控件
 */
public class TimeAsyncTask extends AsyncTask<Void,Long, Void> {

    private CountdownView timeDownView;

    public TimeAsyncTask(final CountdownView timeDownView){
        this.timeDownView=timeDownView;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        long mills=0;
        while (true) {
            if(isCancelled()) break;
            try {
                Thread.sleep(1000);
                mills+=1000;
                publishProgress(mills);//通知onProgressUpdate刷新显示
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(Long... aLong) {
        super.onProgressUpdate(aLong);

        if(isCancelled()) {
            return;
        }
        timeDownView.updateShow(aLong[0]);
    }

}
