package com.example.light_year.network.alipicture;

import com.example.light_year.R;
import com.example.light_year.apps.MyApp;
import com.example.light_year.network.NetUtil;
import com.example.light_year.utils.Loger;

import org.json.JSONObject;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads a result video to the storage behind the backend (its upload route keeps the file and
 * serves it back) and returns the file's public address, which WeChat Moments shares as a link.
 */
public class UploadHelper {

    private static final String TAG = "UploadHelper";

    /**
     * The video's address, or null when the file is missing or the upload fails. The caller waits
     * for the answer; the request itself runs on a worker thread, as Android allows no network
     * on the main thread.
     */
    public static String uploadVideo(String localPath) {
        File file = new File(localPath);
        if (!file.isFile()) {
            return null;
        }
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            return executor.submit(() -> upload(file)).get(60, TimeUnit.SECONDS);
        } catch (Exception e) {
            Loger.e(TAG, e.getMessage());
            return null;
        } finally {
            executor.shutdown();
        }
    }

    private static String upload(File file) throws Exception {
        HttpUrl url = HttpUrl.parse(MyApp.getContext().getString(R.string.base_url) + "api/v1/upload/video")
                .newBuilder().addQueryParameter("name", file.getName()).build();
        Request request = new Request.Builder()
                .url(url)
                .post(RequestBody.create(MediaType.parse("video/mp4"), file))
                .build();
        try (Response response = NetUtil.getClient().newCall(request).execute()) {
            JSONObject answer = new JSONObject(response.body().string());
            JSONObject result = answer.optJSONObject("result");
            if (answer.optInt("code") != 200 || result == null) {
                Loger.e(TAG, "upload refused: " + answer.optString("message"));
                return null;
            }
            return result.getString("url");
        }
    }
}
