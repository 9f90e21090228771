package com.lanlatro.epark.parking.helper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 后台任务的线程池(如识别相册图片中的二维码)
 */
public class MyThreadPool {
    /**
     * With one worker, tasks run one at a time in the order they are submitted. Nothing here shuts
     * the executor down.
     */
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();

    /**
     * The single worker thread starts with the first task.
     */
    public Future<?> submit(Runnable task) {
        return mExecutor.submit(task);
    }
}
