/*
 * Schedules one delayed Handler task per upcoming live moment, so that five seconds after each
 * moment's start time a timer-finished event is posted. post walks the list given to setDataList
 * and skips moments whose start plus five seconds has passed. For the rest, it keeps, replaces or
 * creates the task for each moment_live_id. Each task calls taskFinish when it runs, which drops
 * it from the tasks list.
 */
package com.galnera.module.moment.controller;

import android.os.Handler;

import com.galnera.module.moment.info.Moment;
import com.galnera.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class LoopLiveStartTimeController implements ITaskEndListener {

    private final String TAG = "LoopLiveStartTimeController";
    private long mTimeInterval = 1000;
    /**
     * Runnables currently posted on handler; entries are added in createTask and taken out in
     * removeTask.
     */
    private List<Runnable> tasks = new ArrayList<>();
    private List<Moment> dataList = new ArrayList<>();
    /**
     * Bound to the Looper of the thread that constructs the controller, so the tasks run on that
     * thread.
     */
    private Handler handler = new Handler();

    public void setDataList(List<Moment> dataList) {
        this.dataList = dataList;
    }

    public void post() {
        try {
            postTask();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i(TAG, "不知道发生了啥，创建任务出错啦 ~");
        }
    }

    /**
     * 任务开始
     */
    private void postTask() {
        List<Moment> dataList = this.dataList;
        for (int i = 0; i < dataList.size(); i++) {
            Moment moment = dataList.get(i);
            //检查是否已存在 - 创建的任务、创建、修改、销毁，更新 任务
            if (checkTaskExist(moment)) {
                LogUtil.i(TAG, "已存在的任务，不再创建：" + moment.title);
                continue;
            }
            // start_time is in seconds, and multiplying by 1000 gives milliseconds to compare with
            // currentTimeMillis.
            long timeDiff = moment.start_time * 1000L;
            if (timeDiff + 5 * 1000 <= System.currentTimeMillis()) {
                //正在直播的数据
                LogUtil.i(TAG, "已经直播开始的任务？》》" + moment.title);
                continue;
            }
            LogUtil.i(TAG, "创建了新的任务：" + moment.title);
            createTask(moment);
        }
        LogUtil.i(TAG, "当前任务栈有：" + tasks.size() + " 条任务");
    }

    /**
     * 检查任务是否存在，再次更新任务
     */
    private boolean checkTaskExist(Moment moment) {
        boolean exist = false;
        for (int i = 0; i < tasks.size(); i++) {
            Runnable task = tasks.get(i);
            if (task instanceof LoopLiveStartTimeTask) {
                LoopLiveStartTimeTask liveStartTimeTask = (LoopLiveStartTimeTask) task;
                Moment currentMoment = liveStartTimeTask.getMoment();
                if (currentMoment == null) {
                    continue;
                }
                //只处理同一场直播的任务
                if (currentMoment.moment_live_id != moment.moment_live_id) {
                    continue;
                }
                long timeDiff = moment.start_time * 1000L;
                if (timeDiff + 5 * 1000 <= System.currentTimeMillis()) {
                    //正在直播的数据
                    LogUtil.i(TAG, "已经直播开始的任务？》》" + moment.title);
                    continue;
                }
                // Marking exist stops postTask from creating a second task for this live ID.
                exist = true;
                //判断开始时间是否不同，不同则替换任务
                if (currentMoment.start_time != moment.start_time) {
                    if (removeTask(task)) {
                        LogUtil.i(TAG, "删除了任务：" + moment.title);
                    }
                    LogUtil.i(TAG, "重新创建了任务：" + moment.title);
                    createTask(moment);
                }
            }
        }
        return exist;
    }

    private boolean removeTask(Runnable task) {
        if (handler != null && tasks != null) {
            handler.removeCallbacks(task);
            tasks.remove(task);
            return true;
        }
        return false;
    }

    private void createTask(Moment moment) {
        //创建Runnable
        long postDelayedTime = getPostDelayedTime(moment);
        LoopLiveStartTimeTask task = new LoopLiveStartTimeTask(moment, this);
        //创建定时
        handler.postDelayed(task, postDelayedTime);
        //添加任务
        tasks.add(task);
    }

    /**
     * 根据moment数据结构，算出直播开始倒计时时间
     *
     * @return 距直播开始5秒后的毫秒数，可能为负
     */
    private long getPostDelayedTime(Moment moment) {
        long timeDiff = moment.start_time * 1000L;
        // Example: a start_time of 1,000,000 s gives 1,000,000,000 ms, and adding 5,000 gives
        // 1,000,005,000; with now at 1,000,000,000, the delay is 5,000 ms.
        timeDiff += 5 * 1000; //5秒后执行
        return timeDiff - System.currentTimeMillis();
    }


    @Override
    public void taskFinish(Runnable task) {
        // Called by the task itself as it runs, so the finished Runnable is no longer counted as
        // pending.
        removeTask(task);
    }
}
