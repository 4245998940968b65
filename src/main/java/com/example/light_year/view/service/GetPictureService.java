/*
 * Starts image processing from intent extras on a background thread. onStartCommand unpacks type,
 * subType, fromPage, path, id, processId and isDailyTask and calls processImage. processImage logs
 * them, then on a new thread first sends HandleLogRequest.requestHandlerLog and then runs
 * ProcessManager.processImage with the same values.
 */
package com.example.light_year.view.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.example.light_year.manager.ProcessManager;
import com.example.light_year.utils.Loger;
import com.example.light_year.view.activity.HandleLogRequest;

public class GetPictureService extends Service {

    private static final String TAG = "GetPictureService";

    public GetPictureService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound, so returning null refuses any binding.
        return null;
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            int type = intent.getIntExtra("type", -1);
            int subType = intent.getIntExtra("subType", 0);
            int fromPage = intent.getIntExtra("fromPage", 0);
            String path = intent.getStringExtra("path");
            long id = intent.getLongExtra("id", -1);
            String processId = intent.getStringExtra("processId");
            boolean isDailyTask = intent.getBooleanExtra("isDailyTask", false);
            // A null intent or a missing type extra (which reads as -1) skips processing. Other
            // absent extras are passed on with their defaults.
            if (type != -1) {
                processImage(processId, type, subType, fromPage, path, id, isDailyTask);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    public void processImage(String processId, int type,int subType, int fromPage, String path, long id, boolean isDailyTask) {
        Loger.e(TAG, "processImageByCode " + "processId = " + processId + ", type = " + type + ", subType = " + subType + ", path = " + path + ", id = " + id);
        // Each start command creates its own thread, so overlapping requests run in parallel
        // rather than queued.
        new Thread(() -> {
            HandleLogRequest.requestHandlerLog(this, 0, "", "", type, processId);
            ProcessManager.processImage(this, processId, type, subType, fromPage, path, id,isDailyTask);
        }).start();
    }
}
