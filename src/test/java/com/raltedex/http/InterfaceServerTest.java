/*
 * Runs the JDK's HttpServer on a free loopback port at the API path and points
 * ApkConstant.SERVER_PORT at it before each test. Every request gets the same JSON answer, and its
 * URL-decoded body is kept in lastBody. The tests check the callback order for a parsed model, the
 * raw body given to a String callback, and that a failed request still reaches onFinish.
 */
package com.raltedex.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.lidroid.xutils.http.ResponseInfo;
import com.raltedex.TestUtil;
import com.raltedex.constant.ApkConstant;
import com.raltedex.model.BaseActModel;
import com.raltedex.model.RequestModel;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InterfaceServerTest {

    private HttpServer server;
    private String lastBody;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext(ApkConstant.SERVER_API_PATH, exchange -> {
            // Decoding the body lets the test compare plain text, including Chinese values, with
            // what was sent.
            lastBody = URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "UTF-8");
            byte[] answer = "{\"status\":1,\"info\":\"好\"}".getBytes(StandardCharsets.UTF_8);
            // The length is a byte count, not a character count, because 好 takes three bytes in
            // UTF-8.
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        // Every request the client builds after this goes to this test's server.
        ApkConstant.SERVER_PORT = server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void parsesTheModelBeforeOnSuccessAndFinishesAfter() throws Exception {
        final List<String> calls = new ArrayList<>();
        RequestModel model = new RequestModel();
        model.putCtl("user");
        // A parameter set to null is left out of the body, as the assertion on lastBody shows.
        model.put("keyword", null);
        model.put("name", "商城");
        InterfaceServer.getInstance().requestInterface(model, new SDRequestCallBack<BaseActModel>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                calls.add("success " + actModel.getStatus() + actModel.getInfo());
            }

            @Override
            public void onFinish() {
                calls.add("finish");
            }
        });
        TestUtil.waitFor(() -> calls.size() == 2);
        // actModel is already filled from the answer inside onSuccess, and onFinish comes after
        // it.
        assertEquals("[success 1好, finish]", calls.toString());
        // Only ctl and name are sent, in the order they were put.
        assertEquals("ctl=user&name=商城", lastBody);
    }

    @Test
    public void stringCallbackGetsTheRawBody() throws Exception {
        final List<String> bodies = new ArrayList<>();
        // With String as the type, onSuccess(String) gets the answer body unparsed.
        InterfaceServer.getInstance().requestInterface(new RequestModel(), new SDRequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                bodies.add(data);
            }
        });
        TestUtil.waitFor(() -> bodies.size() == 1);
        assertEquals("{\"status\":1,\"info\":\"好\"}", bodies.get(0));
    }

    @Test
    public void failureStillFinishesWithAnEmptyModel() throws Exception {
        // The server is stopped before the request, so the connection fails.
        server.stop(0);
        final List<BaseActModel> finished = new ArrayList<>();
        final boolean[] failed = new boolean[1];
        InterfaceServer.getInstance().requestInterface(new RequestModel(), new SDRequestCallBack<BaseActModel>() {
            @Override
            public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
                failed[0] = true;
            }

            @Override
            public void onFinish() {
                finished.add(actModel);
            }
        });
        TestUtil.waitFor(() -> finished.size() == 1);
        assertTrue(failed[0]);
        assertNotNull(finished.get(0));
        // After a failure, onFinish still gets a non-null model whose status is 0.
        assertEquals(0, finished.get(0).getStatus());
    }
}
