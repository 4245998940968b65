package com.example.light_year.network.huoshanpicutre.process.huoshan;

import android.content.Context;
import android.util.Base64;

import com.example.light_year.R;
import com.example.light_year.manager.ProcessManager;
import com.example.light_year.network.huoshanpicutre.bean.HuoShanResultBean;
import com.example.light_year.network.huoshanpicutre.bean.ResponseCode;
import com.example.light_year.utils.Loger;

import java.io.File;
import java.net.URLEncoder;
import java.nio.file.Files;

/**
 * Rates a photo through the image service: face, meaningless, quality and sharpness scores
 * (0-1). It blocks and must run off the main thread.
 */
public class PhotoRating {

    private static final String TAG = "PhotoRating";

    /**
     * The rating is an AI-interface request: it is parsed like path 2 (handleAI), which also
     * reports a photo without a face (60102) as NO_FACE_DETECTED. A rating comes back with OK2.
     */
    private static final int RATING_PATH = 2;

    /**
     * The rating, or a result with THROW_EXCEPTION when the photo can't be read or sent. A code of
     * OK or OK2 means the scores are in getData().
     */
    public static HuoShanResultBean processPhoto(Context context, String path) {
        try {
            String image = Base64.encodeToString(Files.readAllBytes(new File(path).toPath()), Base64.NO_WRAP);
            String body = "image_base64=" + URLEncoder.encode(image, "UTF-8");
            return ProcessManager.request(context, context.getString(R.string.image_service_url) + "rating", body, RATING_PATH);
        } catch (Exception e) {
            Loger.e(TAG, e.getMessage());
            HuoShanResultBean result = new HuoShanResultBean();
            result.setCode(ResponseCode.THROW_EXCEPTION);
            result.setMessage(String.valueOf(e.getMessage()));
            return result;
        }
    }
}
