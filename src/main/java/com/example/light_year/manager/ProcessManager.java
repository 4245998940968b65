/*
 * Runs one image-service job synchronously and reports it through EventBus. processImage builds
 * the body with processBody and sends it signed through request. It then writes the result with
 * writeImage (a base64 picture) or downloadVideo (a URL, for video types), records it with saveRow
 * and counts the run in AdManager's daily limit. Every failure, thrown or returned, ends as a
 * status code in the single ProcessImageEvent, which also carries the row id.
 */
package com.example.light_year.manager;

import android.content.Context;
import android.util.Base64;

import com.example.light_year.R;
import com.example.light_year.eventbus.ProcessImageEvent;
import com.example.light_year.greendao.bean.User;
import com.example.light_year.greendao.util.DaoUtilsStore;
import com.example.light_year.greendao.util.UserDaoUtils;
import com.example.light_year.network.NetUtil;
import com.example.light_year.network.huoshanpicutre.bean.HuoShanResultBean;
import com.example.light_year.network.huoshanpicutre.bean.ResponseCode;
import com.example.light_year.network.huoshanpicutre.httputils.HuoShanHttpUtil;
import com.example.light_year.utils.BitmapUtils;
import com.example.light_year.utils.GsonUtils;
import com.example.light_year.utils.Loger;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The processing pipeline: sends a photo to the image service for a processing type, writes the
 * result file and its User row, and posts one ProcessImageEvent for every outcome. It blocks and
 * must run off the main thread.
 */
public class ProcessManager {

    private static final String TAG = "ProcessManager";

    /** ProcessImageEvent code of photo processing. */
    private static final int CODE_PROCESS = 1002;
    /**
     * Status values of ProcessImageEvent: success, any other failure, and the service reporting no
     * face.
     */
    private static final int STATUS_SUCCESS = 2001;
    private static final int STATUS_FAILED = 2002;
    private static final int STATUS_NO_FACE = 2003;

    /**
     * @param processId   the request's id, sent with it
     * @param type        processing type; it is also the service path that picks the body format
     *                    and the parser (29 JSON, every other form data)
     * @param subType     its variant (the age for 29)
     * @param fromPage    source page of the run (not part of the request)
     * @param path        the photo
     * @param id          the User row to update with the result, or -1 for a new row
     * @param isDailyTask a daily-task run: its result is unlocked (stored as resultPathTwo too)
     */
    public static void processImage(Context context, String processId, int type, int subType, int fromPage,
                                    String path, long id, boolean isDailyTask) {
        Loger.e(TAG, "processImage type = " + type + ", subType = " + subType + ", fromPage = " + fromPage);
        // Starts as failed, so any exception or unexpected code reports 2002; rowId stays the
        // passed id (-1 for a new row) unless a row was saved.
        int status = STATUS_FAILED;
        long rowId = id;
        try {
            // The URL ends in "process/" plus the type, and the type is also passed as path so
            // HuoShanHttpUtil picks the parser.
            HuoShanResultBean result = request(context, context.getString(R.string.image_service_url) + "process/" + type,
                    processBody(path, type, subType, processId), type);
            int code = result.getCode();
            // OK or OK2 alone is not success: a missing or empty returnImg also falls to the
            // failed branch.
            if ((code == ResponseCode.OK || code == ResponseCode.OK2) && result.getData() != null
                    && result.getData().getReturnImg() != null && !result.getData().getReturnImg().isEmpty()) {
                String resultPath = isVideoType(type)
                        ? downloadVideo(context, result.getData().getReturnImg(), processId)
                        : writeImage(context, result.getData().getReturnImg(), processId);
                // The run is counted only after the result file and row exist, so canProcessPhoto
                // limits successful runs.
                rowId = saveRow(id, path, resultPath, isDailyTask, type, subType);
                AdManager.addProcessCount(context, type);
                status = STATUS_SUCCESS;
            } else if (code == ResponseCode.NO_FACE_DETECTED) {
                status = STATUS_NO_FACE;
            } else {
                Loger.e(TAG, "process failed : " + code + " " + result.getMessage());
            }
        } catch (Exception e) {
            Loger.e(TAG, "process failed : " + e.getMessage());
        }
        // Posted on the calling background thread; each subscriber's thread mode decides where it
        // is handled.
        EventBus.getDefault().post(new ProcessImageEvent(CODE_PROCESS, status, rowId));
    }

    /**
     * Photo moves (23), photo flow (12) and Hitchcock (11) answer with a video.
     */
    private static boolean isVideoType(int type) {
        return type == 11 || type == 12 || type == 23;
    }

    /**
     * Posts a signed request to the image service through HuoShanHttpUtil: the timestamp, nonce
     * and the certificate signature over the secret id, secret key and timestamp go in headers.
     * PhotoRating sends its requests the same way.
     */
    public static HuoShanResultBean request(Context context, String url, String body, int path) throws Exception {
        String secretId = context.getString(R.string.image_service_secret_id);
        // The timestamp sent in X-Timestamp is the same one that is signed, so both come from this
        // single call.
        String timestamp = HuoShanHttpUtil.getTimestamp();
        Map<String, String> header = new HashMap<>();
        header.put("X-Secret-Id", secretId);
        header.put("X-Timestamp", timestamp);
        header.put("X-Nonce", HuoShanHttpUtil.getNonce());
        header.put("X-Signature", HuoShanHttpUtil.genCertSign(secretId,
                context.getString(R.string.image_service_secret_key), timestamp));
        // path is handed on to HuoShanHttpUtil.post, which uses it to parse the answer.
        return HuoShanHttpUtil.post(url, header, body, path);
    }

    /**
     * The photo as base64 with the request's fields: JSON for path 29, form data otherwise.
     */
    static String processBody(String path, int type, int subType, String processId) throws IOException {
        Map<String, String> fields = new LinkedHashMap<>();
        // NO_WRAP keeps the base64 on one line; the whole file is read into memory first.
        fields.put("image_base64", Base64.encodeToString(Files.readAllBytes(new File(path).toPath()), Base64.NO_WRAP));
        fields.put("type", String.valueOf(type));
        fields.put("sub_type", String.valueOf(subType));
        fields.put("process_id", processId == null ? "" : processId);
        // Type 29 goes as a JSON object of the four string fields, e.g.
        // {"image_base64":"…","type":"29","sub_type":"40","process_id":"p1"}.
        if (type == 29) {
            return GsonUtils.toJson(fields);
        }
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            // The LinkedHashMap keeps insertion order, giving
            // image_base64=…&type=5&sub_type=0&process_id=p1; URLEncoder escapes base64's '+', '/'
            // and '=' as %2B, %2F and %3D.
            form.append(field.getKey()).append('=').append(URLEncoder.encode(field.getValue(), "UTF-8"));
        }
        return form.toString();
    }

    private static File resultFile(Context context, String processId, String suffix) {
        // Results go to the app's private files/results directory; mkdirs returns false when it
        // already exists, and that result is not checked.
        File dir = new File(context.getFilesDir(), "results");
        dir.mkdirs();
        // A missing processId falls back to the current milliseconds; the same processId
        // overwrites its earlier result.
        String name = processId == null || processId.isEmpty() ? String.valueOf(System.currentTimeMillis()) : processId;
        return new File(dir, name + suffix);
    }

    private static String writeImage(Context context, String base64, String processId) throws IOException {
        File file = resultFile(context, processId, ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(Base64.decode(base64, Base64.DEFAULT));
        }
        // Decoding the written file checks that the bytes form a picture; if not, the IOException
        // makes processImage report failure.
        if (BitmapUtils.decodeBitmapFromFilePath(file.getAbsolutePath(), 0, 0) == null) {
            throw new IOException("the service returned no image");
        }
        return file.getAbsolutePath();
    }

    private static String downloadVideo(Context context, String url, String processId) throws IOException {
        File file = resultFile(context, processId, ".mp4");
        // A blocking OkHttp call, possible because processImage runs off the main thread; the try
        // closes both the response and the file stream.
        try (Response response = NetUtil.getClient().newCall(new Request.Builder().url(url).build()).execute();
             OutputStream out = new FileOutputStream(file)) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("no video at " + url);
            }
            InputStream in = body.byteStream();
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        return file.getAbsolutePath();
    }

    /**
     * Updates the given row with the new result, type and variant, or stores a new row; returns
     * the row's id.
     */
    private static long saveRow(long id, String path, String resultPath, boolean isDailyTask, int type, int subType) {
        UserDaoUtils users = DaoUtilsStore.getInstance().getUserDaoUtils();
        // Ids of 0 or below, such as -1, skip the lookup; an id whose row no longer exists also
        // leads to an insert.
        User user = id > 0 ? users.queryById(id) : null;
        if (user == null) {
            // A new row's resultPathTwo is the result only for a daily task, null otherwise; the
            // id returned is whatever insert gives.
            return users.insert(new User(null, path, resultPath, isDailyTask ? resultPath : null, type, subType));
        }
        user.setResultPath(resultPath);
        user.setType(type);
        user.setSubType(subType);
        if (isDailyTask) {
            // An ordinary run on an existing row leaves its resultPathTwo as it was.
            user.setResultPathTwo(resultPath);
        }
        users.update(user);
        return id;
    }
}
