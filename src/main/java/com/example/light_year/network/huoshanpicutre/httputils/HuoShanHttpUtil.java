/*
 * Sends one blocking OkHttp POST to an image-processing service and turns the outcome into a
 * HuoShanResultBean. HTTP errors, service statuses, JSON failures and I/O exceptions each become a
 * ResponseCode value or a code passed through from the service. post uses its path argument to
 * choose the request content type and one of four private handlers. handleTenXun and
 * handleBlackWhite then make a second request to download an image from a returned URL and return
 * it as a string from BitmapUtils.bitmapToBase64. Everything runs on the calling thread, so on
 * Android it must stay off the main thread. getTimestamp, getNonce and genCertSign are helpers
 * that post does not call.
 */
package com.example.light_year.network.huoshanpicutre.httputils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.example.light_year.model.bean.BlackImgBean;
import com.example.light_year.network.NetUtil;
import com.example.light_year.network.huoshanpicutre.bean.HuoShanResultBean;
import com.example.light_year.network.huoshanpicutre.bean.ResponseBean;
import com.example.light_year.network.huoshanpicutre.bean.ResponseCode;
import com.example.light_year.utils.BitmapUtils;
import com.example.light_year.utils.GsonUtils;
import com.example.light_year.utils.Loger;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Map;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class HuoShanHttpUtil {

    private static final String TAG = "HuoShanHttpUtil";

    /**
     * 处理火山api请求
     *
     * @param url     请求地址
     * @param header  请求头
     * @param bodyStr 请求体
     * @param path    功能类型，决定请求体格式和结果的解析方式
     * @return 处理结果
     */
    public static HuoShanResultBean post(String url, Map<String, String> header, String bodyStr, int path) {

        // Only path 29 sends JSON; every other path is sent form-encoded. bodyStr is used as
        // given, so the caller must already have written it in the matching format.
        MediaType mediaType;
        if (path == 29) {
            mediaType = MediaType.parse("application/json;charset=utf-8");
        } else {
            mediaType = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
        }
        // The charset in the media type makes OkHttp encode bodyStr as UTF-8.
        final RequestBody body = RequestBody.create(mediaType, bodyStr);
        final Request.Builder builder = new Request.Builder();
        builder.url(url);
        // A null or empty map sends no custom headers. A null name or value inside the map makes
        // Headers.of throw, and that exception is not among those caught below, so it reaches the
        // caller.
        if (header != null && header.size() > 0) {
            builder.headers(Headers.of(header));
        }
        builder.post(body);
        final Request request = builder.build();
        // The main call uses the client from NetUtil. The image downloads in handleTenXun and
        // handleBlackWhite build their own OkHttpClient, so settings on that shared client do not
        // apply to them.
        Call call = NetUtil.getClient().newCall(request);

        // Starts empty and is filled by whichever branch runs. The handlers for paths other than 2
        // and 3 fill and return this same instance.
        HuoShanResultBean huoShanResultBean = new HuoShanResultBean();

        try {
            // Blocks until the reply arrives; a connection failure or timeout throws IOException
            // and goes to the catch below.
            Response response = call.execute();
            ResponseBody resBody = response.body();
            // string() reads the whole body and closes it, so the body is consumed here and later
            // steps see only the String.
            String responseBody = resBody == null ? null : resBody.string();
            // Paths 2 and 3 go to handleAI on success. On an HTTP error their body is still read,
            // so that a JSON code of 60102 becomes NO_FACE_DETECTED instead of a plain network
            // error.
            if (path == 2 || path == 3) {
                if (response.isSuccessful()) {
                    return handleAI(huoShanResultBean, responseBody);
                } else {
                    // An error reply with no body has nothing to inspect, so it becomes
                    // IMAGE_SERVICE_ERROR with the HTTP status in the message.
                    if (responseBody == null || responseBody.length() <= 0) {
                        Loger.e(TAG, "net code error code : " + response.code());
                        huoShanResultBean.setCode(ResponseCode.IMAGE_SERVICE_ERROR);
                        huoShanResultBean.setMessage("\u7f51\u7edc\u5f02\u5e38\uff1a" + response.code());
                        return huoShanResultBean;
                    }
                    // A body that is not JSON, or has no integer code, throws JSONException here
                    // and ends as THROW_EXCEPTION in the catch.
                    JSONObject jsonObject = new JSONObject(responseBody);
                    // For example, a 400 reply with body {"code":60102} gives NO_FACE_DETECTED
                    // (4). The same status with {"code":1} gives IMAGE_SERVICE_ERROR (2), with 400
                    // in the message.
                    if (jsonObject.getInt("code") == 60102) {
                        Loger.e(TAG, "no face detected");
                        huoShanResultBean.setCode(ResponseCode.NO_FACE_DETECTED);
                        huoShanResultBean.setMessage("\u672a\u68c0\u6d4b\u5230\u4eba\u8138");
                        return huoShanResultBean;
                    } else {
                        Loger.e(TAG, "net code error code : " + response.code());
                        huoShanResultBean.setCode(ResponseCode.IMAGE_SERVICE_ERROR);
                        huoShanResultBean.setMessage("\u7f51\u7edc\u5f02\u5e38\uff1a" + response.code());
                        return huoShanResultBean;
                    }
                }
            } else {
                // For every other path, only a 2xx reply with a non-empty body is parsed. Path 17
                // goes to handleBlackWhite, 29 and 30 go to handleTenXun, and any other value,
                // unknown ones included, goes to handleHuoShan.
                if (response.isSuccessful()) {
                    if (responseBody != null && responseBody.length() > 0) {
                        if (path == 17) {
                            return handleBlackWhite(huoShanResultBean, responseBody);
                        } else if (path == 29 || path == 30) {
                            return handleTenXun(huoShanResultBean, responseBody);
                        } else {
                            return handleHuoShan(huoShanResultBean, responseBody);
                        }
                    } else {
                        // A 2xx reply whose body is empty or missing still fails, as
                        // IMAGE_SERVICE_ERROR.
                        Loger.e(TAG, "responseBody is null");
                        huoShanResultBean.setCode(ResponseCode.IMAGE_SERVICE_ERROR);
                        huoShanResultBean.setMessage("\u56fe\u7247\u5904\u7406\u5f02\u5e38\uff1aresponseBody is null");
                        return huoShanResultBean;
                    }
                } else {
                    // Unlike paths 2 and 3, a non-2xx body here is not read for a service code.
                    Loger.e(TAG, "net code error code : " + response.code());
                    huoShanResultBean.setCode(ResponseCode.IMAGE_SERVICE_ERROR);
                    huoShanResultBean.setMessage("\u7f51\u7edc\u5f02\u5e38\uff1a" + response.code());
                    return huoShanResultBean;
                }
            }
        } catch (IOException | JSONException e) {
            // Exceptions thrown inside the handlers also land here, such as JSONException from a
            // missing key and IOException from an image download.
            e.printStackTrace();
            Loger.e(TAG, e.getMessage());
            huoShanResultBean.setCode(ResponseCode.THROW_EXCEPTION);
            huoShanResultBean.setMessage("\u5f02\u5e38\uff1a" + e.getMessage());
            // SocketTimeoutException is a subclass of IOException, so this clause catches it. The
            // code set above is overwritten here, so a timeout reports SOCKET_TIMEOUT_EXCEPTION
            // (5) instead of THROW_EXCEPTION (3).
            if (e instanceof SocketTimeoutException) {
                huoShanResultBean.setCode(ResponseCode.SOCKET_TIMEOUT_EXCEPTION);
            }
            return huoShanResultBean;
        }
    }

    /**
     * 处理火山api请求结果
     *
     * @param huoShanResultBean 待填充的结果
     * @param responseBody      响应内容
     * @throws JSONException 响应不是合法的JSON
     */
    private static HuoShanResultBean handleHuoShan(HuoShanResultBean huoShanResultBean, String responseBody) throws JSONException {
        // Expects top-level status, message and data. If any is missing, JSONException is thrown
        // and post turns it into THROW_EXCEPTION.
        Loger.e(TAG, "handleHuoShan");
        // 解析需要的数据
        JSONObject resultJson = new JSONObject(responseBody);
        ResponseBean responseBean = new ResponseBean();
        responseBean.setStatus(resultJson.getInt("status"));
        responseBean.setMessage(resultJson.getString("message"));
        // getString turns a non-string value into text, so data may be a plain string or a nested
        // object, which arrives here as its JSON text.
        responseBean.setData(resultJson.getString("data"));
        Loger.e(TAG, "status : " + responseBean.getStatus());
        // Status 0 uses data itself as the returned image text, and status 10000 parses it as
        // HuoShanResultBean.Data. Both report OK (0), whereas handleAI reports OK2 for a top-level
        // status 10000.
        if (responseBean.getStatus() == 0) {
            huoShanResultBean.setCode(ResponseCode.OK);
            HuoShanResultBean.Data data = new HuoShanResultBean.Data();
            data.setReturnImg(responseBean.getData());
            huoShanResultBean.setData(data);
            return huoShanResultBean;
        } else if (responseBean.getStatus() == 10000) {
            huoShanResultBean.setCode(ResponseCode.OK);
            huoShanResultBean.setData(GsonUtils.fromJson(responseBean.getData(), HuoShanResultBean.Data.class));
            return huoShanResultBean;
        } else {
            // Any other status, for example 3, gives SERVER_ERROR with that status appended to the
            // message.
            Loger.e(TAG, "server status not 0");
            huoShanResultBean.setCode(ResponseCode.SERVER_ERROR);
            huoShanResultBean.setMessage("\u670d\u52a1\u5668\u5f02\u5e38\uff1a" + responseBean.getStatus());
            return huoShanResultBean;
        }
    }

    private static HuoShanResultBean handleTenXun(HuoShanResultBean huoShanResultBean, String responseBody) throws JSONException, IOException {
        // Reads code, result and message from the reply. Only code 200 counts, and result must be
        // an image URL, which is then downloaded in a second blocking request.
        Loger.e(TAG, "handleTenXun");
        // 解析需要的数据
        JSONObject resultJson = new JSONObject(responseBody);
        if (resultJson.getInt("code") == 200) {
            // OK is set before the download, so the failure branches below only need to overwrite
            // it.
            huoShanResultBean.setCode(ResponseCode.OK);
            String url = resultJson.getString("result");
            huoShanResultBean.setMessage(resultJson.getString("message"));
            Loger.e(TAG, "status : " + huoShanResultBean.getStatus());

            // A result that is not a valid http or https URL makes url() throw
            // IllegalArgumentException, which post's catch does not handle.
            Request request = new Request.Builder()
                    .url(url)
                    .build();

            OkHttpClient client = new OkHttpClient();
            // An IOException from this download, a timeout included, propagates to post and is
            // reported there like a failure of the main request.
            Response download = client.newCall(request).execute();
            ResponseBody body = download.body();
            if (body == null) {
                Loger.e(TAG, "ResponseBody is null");
                huoShanResultBean.setCode(ResponseCode.IMAGE_SERVICE_ERROR);
                huoShanResultBean.setMessage("\u56fe\u7247\u83b7\u53d6\u5f02\u5e38\uff1a\u54cd\u5e94\u4e3a\u7a7a");
                return huoShanResultBean;
            }
            // An error status or a body that is no image (an expired link) gives no bitmap.
            Bitmap bitmap = download.isSuccessful() ? BitmapFactory.decodeStream(body.byteStream()) : null;
            // The body must be closed only after decodeStream has read it. It is not read through
            // string(), so this explicit close is what releases it.
            body.close();
            if (bitmap == null) {
                Loger.e(TAG, "no image at the result url : " + download.code());
                huoShanResultBean.setCode(ResponseCode.IMAGE_SERVICE_ERROR);
                huoShanResultBean.setMessage("\u56fe\u7247\u83b7\u53d6\u5f02\u5e38\uff1a" + download.code());
                return huoShanResultBean;
            }
            // The caller gets the decoded bitmap re-encoded by BitmapUtils.bitmapToBase64 as the
            // Data's returnImg, not the downloaded bytes.
            String base64 = BitmapUtils.bitmapToBase64(bitmap);

            if (huoShanResultBean.getCode() == ResponseCode.OK) {
                huoShanResultBean.setCode(ResponseCode.OK);
                HuoShanResultBean.Data data = new HuoShanResultBean.Data();
                data.setReturnImg(base64);
                huoShanResultBean.setData(data);
            } else {
                Loger.e(TAG, "server status not 0");
                huoShanResultBean.setCode(ResponseCode.SERVER_ERROR);
                huoShanResultBean.setMessage("\u670d\u52a1\u5668\u5f02\u5e38\uff1a" + huoShanResultBean.getStatus());
            }
        } else {
            // Any code other than 200 ends here as SERVER_ERROR without result being read.
            huoShanResultBean.setCode(ResponseCode.SERVER_ERROR);
            huoShanResultBean.setMessage("\u670d\u52a1\u5668\u8bf7\u6c42\u8fd4\u56de500");
        }

        return huoShanResultBean;
    }


    /**
     * 处理人工智能接口请求结果
     *
     * @param huoShanResultBean 待填充的结果
     * @param responseBody      响应内容
     * @throws JSONException 响应不是合法的JSON
     */
    private static HuoShanResultBean handleAI(HuoShanResultBean huoShanResultBean, String responseBody) throws JSONException {
        // data must be a JSON object here, not a string, or getJSONObject throws JSONException.
        // The top-level status then picks one of three branches.
        Loger.e(TAG, "handleAI");
        // 解析需要的数据
        JSONObject resultJson = new JSONObject(responseBody);
        ResponseBean responseBean = new ResponseBean();
        responseBean.setStatus(resultJson.getInt("status"));
        responseBean.setMessage(resultJson.getString("message"));
        JSONObject dataJson = resultJson.getJSONObject("data");
        responseBean.setData(dataJson.toString());
        Loger.e(TAG, "status : " + responseBean.getStatus());
        if (responseBean.getStatus() == 0) {
            // An error under data.ResponseMetadata.Error decides the result. The bean code becomes
            // CodeN itself and the message is Code followed by CodeN. For example, Code "Err" with
            // CodeN 123 gives code 123 and message "Err123", a code outside the ResponseCode
            // values.
            if (dataJson.has("ResponseMetadata")) {
                JSONObject responseMetadata = dataJson.getJSONObject("ResponseMetadata");
                JSONObject error = responseMetadata.getJSONObject("Error");
                Loger.e(TAG, responseMetadata.toString());
                String code = error.getString("Code");
                int codeN = error.getInt("CodeN");
                huoShanResultBean.setCode(codeN);
                huoShanResultBean.setMessage(code + codeN);
                return huoShanResultBean;
            }
            // Otherwise data is parsed as a whole HuoShanResultBean, and this branch returns that
            // new object, not the one passed in.
            HuoShanResultBean tempHuoShanResultBean = GsonUtils.fromJson(responseBean.getData(), HuoShanResultBean.class);
            // Only the service code 10000 (OK2) passes through unchanged; 60102 becomes
            // NO_FACE_DETECTED and every other code becomes IMAGE_SERVICE_ERROR.
            if (tempHuoShanResultBean.getCode() == ResponseCode.OK2) {
                Loger.e(TAG, "image service code 10000");
                return tempHuoShanResultBean;
            } else {
                if (tempHuoShanResultBean.getCode() == 60102) {
                    Loger.e(TAG, "no face detected");
                    tempHuoShanResultBean.setCode(ResponseCode.NO_FACE_DETECTED);
                    tempHuoShanResultBean.setMessage("\u672a\u68c0\u6d4b\u5230\u4eba\u8138");
                } else {
                    Loger.e(TAG, "image service code not 10000");
                    // 先记录服务返回的原始码，再覆盖为统一错误码
                    tempHuoShanResultBean.setMessage("\u56fe\u7247\u5904\u7406\u5f02\u5e38\uff1a" + tempHuoShanResultBean.getCode());
                    tempHuoShanResultBean.setCode(ResponseCode.IMAGE_SERVICE_ERROR);
                }
                return tempHuoShanResultBean;
            }
        } else if (responseBean.getStatus() == 10000) {
            Loger.e(TAG, "server status 10000");
            huoShanResultBean.setData(GsonUtils.fromJson(responseBean.getData(), HuoShanResultBean.Data.class));
            huoShanResultBean.setStatus(0);
            huoShanResultBean.setCode(ResponseCode.OK2);
            return huoShanResultBean;
        } else {
            // Other statuses give SERVER_ERROR with the status in the message.
            Loger.e(TAG, "server status not 0");
            huoShanResultBean.setCode(ResponseCode.SERVER_ERROR);
            huoShanResultBean.setMessage("\u670d\u52a1\u5668\u5f02\u5e38\uff1a" + responseBean.getStatus());
            return huoShanResultBean;
        }
    }

    /**
     * Parses the whole body as BlackImgBean, downloads the image at its output_url and returns it
     * encoded as in handleTenXun. Success here is reported as OK2 (10000), not OK, so callers of
     * path 17 must treat both codes as success.
     */
    private static HuoShanResultBean handleBlackWhite(HuoShanResultBean huoShanResultBean, String responseBody) throws IOException {
        Loger.e(TAG, "handleBlackWhite");
        BlackImgBean blackImgBean = GsonUtils.fromJson(responseBody, BlackImgBean.class);
        String url = blackImgBean.getOutput_url();
        // A service error payload carries no output URL.
        if (url == null) {
            Loger.e(TAG, "output_url is null");
            huoShanResultBean.setCode(ResponseCode.IMAGE_SERVICE_ERROR);
            huoShanResultBean.setMessage("\u56fe\u7247\u5904\u7406\u5f02\u5e38\uff1aoutput_url is null");
            return huoShanResultBean;
        }
        Request request = new Request.Builder()
                .url(url)
                .build();

        OkHttpClient client = new OkHttpClient();
        Response download = client.newCall(request).execute();
        ResponseBody body = download.body();
        if (body == null) {
            Loger.e(TAG, "ResponseBody is null");
            huoShanResultBean.setCode(ResponseCode.IMAGE_SERVICE_ERROR);
            huoShanResultBean.setMessage("\u56fe\u7247\u83b7\u53d6\u5f02\u5e38\uff1a\u54cd\u5e94\u4e3a\u7a7a");
            return huoShanResultBean;
        }
        // An error status or a body that is no image (an expired link) gives no bitmap.
        Bitmap bitmap = download.isSuccessful() ? BitmapFactory.decodeStream(body.byteStream()) : null;
        body.close();
        if (bitmap == null) {
            Loger.e(TAG, "no image at the output url : " + download.code());
            huoShanResultBean.setCode(ResponseCode.IMAGE_SERVICE_ERROR);
            huoShanResultBean.setMessage("\u56fe\u7247\u83b7\u53d6\u5f02\u5e38\uff1a" + download.code());
            return huoShanResultBean;
        }
        String base64 = BitmapUtils.bitmapToBase64(bitmap);

        huoShanResultBean.setCode(ResponseCode.OK2);
        HuoShanResultBean.Data data = new HuoShanResultBean.Data();
        data.setReturnImg(base64);
        huoShanResultBean.setData(data);

        return huoShanResultBean;
    }

    /**
     * 获取当前系统时间戳（秒）
     *
     * @return 时间戳字符串
     */
    public static String getTimestamp() {
        // Whole seconds since the epoch: integer division drops the milliseconds, so 1234567 ms
        // gives "1234".
        return Long.toString(System.currentTimeMillis() / 1000);
    }

    /**
     * A random int passed through Math.abs and printed in decimal with no padding, so its length
     * varies from call to call.
     */
    public static String getNonce() {
        return String.format("%d", Math.abs(new Random().nextInt()));
    }

    /**
     * Sorts the three strings before joining them, so the result does not depend on the order of
     * the arguments. For example, "b", "c" and "42" join as "42bc", because digits sort before
     * letters. The joined text is hashed with SHA-1 and returned as lowercase hex.
     */
    public static String genCertSign(String secretId, String secretKey, String requestTimestamp) throws Exception {
        String[] str = new String[]{secretId, secretKey, requestTimestamp};
        Arrays.sort(str);
        StringBuilder sb = new StringBuilder();
        for (String s : str) {
            sb.append(s);
        }
        String sortStr = sb.toString();
        MessageDigest md = MessageDigest.getInstance("SHA-1");
        md.update(sortStr.getBytes("UTF-8"), 0, sortStr.length());
        byte[] digest = md.digest();
        StringBuilder hexstr = new StringBuilder();
        String shaHex;
        for (byte b : digest) {
            // b & 0xFF maps the signed byte into 0 to 255, so -1 becomes 255 and "ff". A value
            // below 16, such as 10, gives the single digit "a", which is padded to "0a" below;
            // this keeps the result at 40 hex characters for the 20-byte digest.
            shaHex = Integer.toHexString(b & 0xFF);
            if (shaHex.length() < 2) {
                hexstr.append(0);
            }
            hexstr.append(shaHex);
        }
        return hexstr.toString();
    }
}
