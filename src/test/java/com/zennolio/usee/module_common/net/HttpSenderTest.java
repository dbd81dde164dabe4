package com.zennolio.usee.module_common.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.network.http.RequestParam;
import com.zennolio.usee.module_common.application.BaseHttpInterface;
import com.zennolio.usee.module_work.GsonEntity.LoginInfo;
import com.zennolio.usee.module_work.entity.BaseStringResult;
import com.zennolio.usee.module_work.global.HttpAPI;

import localserver.LocalServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

/** A request through HttpSender and JsonCallback to the backend stand-in, and its failures. */
@RunWith(RobolectricTestRunner.class)
public class HttpSenderTest {

    /**
     * Static and shared, so a route one test adds stays in place for the tests that run after it.
     */
    private static LocalServer server;
    private static String base;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new LocalServer();
        base = server.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * The callback, keeping what reached it on the main thread. Made as an anonymous subclass
     * ({@code new Result<LoginInfo>() {}}), from which JsonCallback reads the type to parse.
     */
    abstract static class Result<T> extends JsonCallback<T> {
        T value;
        String error;
        /**
         * Set by both callbacks, so await stops on either outcome; a successful answer leaves
         * error null, and a failure leaves value null.
         */
        boolean done;

        @Override
        public void onSuccess(T answer) {
            value = answer;
            done = true;
        }

        @Override
        public void onFailure(String failure) {
            error = failure;
            done = true;
        }
    }

    private static <T> void await(Result<T> result) throws InterruptedException {
        // At most 500 rounds of 10 ms, about five seconds of wall time; each round also runs what
        // is queued on the main looper, where the callbacks land.
        for (int i = 0; i < 500 && !result.done; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test only when neither onSuccess nor onFailure ran within the rounds.
        assertTrue("no answer", result.done);
    }

    private static Result<LoginInfo> post(String url, String id, String pass) throws Exception {
        // The login path is appended to this value: the route at /bad/api/auth/login is reached by
        // posting with base + "/bad".
        BaseHttpInterface.BASEURL = url;
        RequestParam param = new RequestParam(HttpAPI.loginByUser());
        param.put("id", id);
        param.put("pass", pass);
        Result<LoginInfo> result = new Result<LoginInfo>() {
        };
        HttpSender.enqueuePost(param, result);
        await(result);
        return result;
    }

    @Test
    public void loginAnswerIsParsedIntoItsEntity() throws Exception {
        Result<LoginInfo> result = post(base, "2001", "123456");
        assertNull(result.error);
        assertEquals(200, result.value.getCode());
        assertNotNull(result.value.getData().getToken());
        assertEquals(2001, result.value.getData().getUserInfo().getId());
    }

    @Test
    public void refusedLoginStillReachesOnSuccessWithItsCode() throws Exception {
        // A wrong password still gets a parsed answer: a non-200 code and no data, delivered
        // through onSuccess, not onFailure.
        Result<LoginInfo> result = post(base, "2001", "wrong");
        assertNull(result.error);
        assertTrue(result.value.getCode() != 200);
        assertNull(result.value.getData());
    }

    @Test
    public void unknownPathUnreachableServerAndBadJsonReachOnFailure() throws Exception {
        Result<LoginInfo> notFound = post(base + "/nothing", "2001", "123456");
        assertNull(notFound.value);
        assertTrue(notFound.error, notFound.error.contains("404"));

        int port;
        // The port of a socket that is closed again right away, so nothing should be listening
        // there when the request is sent.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        Result<LoginInfo> unreachable = post("http://127.0.0.1:" + port, "2001", "123456");
        assertNull(unreachable.value);
        assertNotNull(unreachable.error);

        // The answer is a bare JSON string instead of an object, so it cannot be parsed into
        // LoginInfo.
        server.route("/bad/api/auth/login", (req, store) -> new com.google.gson.JsonPrimitive("not an object"));
        Result<LoginInfo> badJson = post(base + "/bad", "2001", "123456");
        assertNull(badJson.value);
        assertTrue(badJson.error, badJson.error.contains("bad JSON"));
    }

    /** A value sent on the link (enqueueDeleteUrl) reaches the server whole, spaces and signs included. */
    @Test
    public void linkParameterArrivesWhole() throws Exception {
        // Echoes the content parameter as the server decoded it, wrapped as a successful answer,
        // so it comes back as BaseStringResult's data.
        server.route("/echo", (req, store) -> localserver.Envelope.ok(new com.google.gson.JsonPrimitive(req.param("content", ""))));
        RequestParam param = new RequestParam(base + "/echo");
        // Spaces, &, =, % and # each change a query string's meaning unless encoded, so the value
        // arrives whole only if every one of them is encoded.
        param.put("content", "Tom & Lily = 100% #1");
        Result<BaseStringResult> result = new Result<BaseStringResult>() {
        };
        HttpSender.enqueueDeleteUrl(param, result);
        await(result);
        assertEquals("Tom & Lily = 100% #1", result.value.getData());
    }
}
