/*
 * Serves canned JSON answers from a local JDK HttpServer and checks that HuoShanHttpUtil.post
 * reports ResponseCode.IMAGE_SERVICE_ERROR in three cases: a result address that answers 404, a
 * service answer carrying an error code, and a result address that answers HTML. The last argument
 * of post is the service type, and types 17 and 30 read different answer shapes, output_url and
 * result. NATIVE graphics mode decodes fetched bodies for real, so an HTML page yields no bitmap.
 */
package com.example.light_year.network.huoshanpicutre.httputils;

import static org.junit.Assert.assertEquals;

import com.example.light_year.network.huoshanpicutre.bean.ResponseCode;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** The image services that answer with an address of their result, which is then fetched. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HuoShanHttpUtilTest {

    @Test
    public void aResultAddressWithoutAnImageOrAnAnswerWithoutOneIsAnError() throws Exception {
        // Port 0 asks the system for a free port; create already binds, so getAddress gives the
        // real port before start.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        String host = "http://localhost:" + server.getAddress().getPort();
        // An expired link answers 404; another answers a page that is no image.
        String[][] answers = {
                {"/17", "{\"output_url\":\"" + host + "/gone.jpg\"}"},
                {"/17/error", "{\"error_code\":50000,\"error_msg\":\"internal error\"}"},
                {"/30", "{\"code\":200,\"message\":\"success\",\"result\":\"" + host + "/expired.jpg\"}"},
                {"/expired.jpg", "<html>link expired</html>"}};
        for (String[] answer : answers) {
            // A context also receives longer paths under its prefix, so the handler answers 200
            // only on an exact path match and 404 with the same body otherwise; paths without any
            // context, such as gone.jpg, get the server's own 404.
            server.createContext(answer[0], exchange -> {
                byte[] body = answer[1].getBytes(StandardCharsets.UTF_8);
                // The body length is sent in the headers, so the response has a fixed length and
                // close ends it.
                exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals(answer[0]) ? 200 : 404, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            });
        }
        server.start();
        try {
            // output_url points at gone.jpg, which has no context, so fetching the result fails
            // with 404.
            assertEquals(ResponseCode.IMAGE_SERVICE_ERROR, HuoShanHttpUtil.post(host + "/17", null, "a=1", 17).getCode());
            assertEquals(ResponseCode.IMAGE_SERVICE_ERROR, HuoShanHttpUtil.post(host + "/17/error", null, "a=1", 17).getCode());
            // The result address answers 200 with an HTML body, so only decoding can reject it.
            assertEquals(ResponseCode.IMAGE_SERVICE_ERROR, HuoShanHttpUtil.post(host + "/30", null, "a=1", 30).getCode());
        } finally {
            server.stop(0);
        }
    }
}
