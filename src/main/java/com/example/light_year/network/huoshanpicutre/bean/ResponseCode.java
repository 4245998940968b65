/*
 * Integer result codes that HuoShanHttpUtil stores in HuoShanResultBean; OK and OK2 both mark
 * success.
 */
package com.example.light_year.network.huoshanpicutre.bean;

public interface ResponseCode {

    // 正常处理
    int OK = 0;
    // 返回自定义业务码返回“10000”的情况
    int OK2 = 10000;
    // 服务器出错
    int SERVER_ERROR = 1;
    // 表示图片服务出错
    int IMAGE_SERVICE_ERROR = 2;
    // 表示抛出异常
    int THROW_EXCEPTION = 3;
    //表示未检测到人脸
    int NO_FACE_DETECTED = 4;
    //表示图像处理超时
    int SOCKET_TIMEOUT_EXCEPTION = 5;
}
