/*
 * Runs every request type against a local MockWebServer and checks what reached it (method, path
 * with query, headers, Content-Type and body) and what exec() returns. Each test makes one call
 * that consumes the response queued in start(); takeRequest() then gives the request as the server
 * recorded it. The last test points calls at a server answering 500 and at one that is shut down,
 * and checks that both give null and log an error.
 */
package me.phelps.toolbox.http;

import android.util.Log;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.net.InetAddress;
import java.util.Collections;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HttpTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void start() throws Exception {
        // Port 0 asks for any free port on the loopback address, so tests never collide on a fixed
        // port; url() reads the chosen one.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        // One queued response, consumed by the single call each test makes against this server.
        server.enqueue(new MockResponse().setBody("answer"));
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private String url() {
        return server.url("/path").toString();
    }

    @Test
    public void getPutsTheParamsInTheQuery() throws Exception {
        Object result = Http.get().url(url()).addHeader("X-One", "1").addParam("q", "a b")
                .addParams(Collections.singletonMap("p", "2")).exec();
        assertEquals("answer", result);
        RecordedRequest request = server.takeRequest();
        assertEquals("GET", request.getMethod());
        // Params keep the order they were added across addParam and addParams, and the space in "a
        // b" is encoded as %20.
        assertEquals("/path?q=a%20b&p=2", request.getPath());
        assertEquals("1", request.getHeader("X-One"));
    }

    @Test
    public void postSendsAForm() throws Exception {
        Object result = Http.post().url(url()).addHeaders(Collections.singletonMap("X-Two", "2"))
                .addParam("a", "1").addParam("b", "x y").exec();
        assertEquals("answer", result);
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("/path", request.getPath());
        assertEquals("2", request.getHeader("X-Two"));
        // startsWith, because a charset may follow the media type.
        assertTrue(request.getHeader("Content-Type").startsWith("application/x-www-form-urlencoded"));
        assertEquals("a=1&b=x%20y", request.getBody().readUtf8());
    }

    @Test
    public void postJsonSendsOneObjectAndTheProcessorShapesTheAnswer() throws Exception {
        // The processor replaces the default, so exec() returns its Integer: "answer" has 6
        // characters.
        Object result = Http.postJson().url(url()).addHeader("X-Three", "3").addParam("a", "1")
                .setResultProcessor(new HttpResultProcessor<Integer>() {
                    @Override
                    public Integer process(String result) {
                        return result.length();
                    }
                }).exec();
        // 6 is boxed to Integer and compared with equals, so this holds only for an Integer
        // result, not a Long.
        assertEquals(6, result);
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("3", request.getHeader("X-Three"));
        assertTrue(request.getHeader("Content-Type").startsWith("application/json"));
        // The body is parsed rather than compared as text, so spacing does not matter.
        assertEquals("1", new JSONObject(request.getBody().readUtf8()).getString("a"));
    }

    @Test
    public void postMultipartSendsFormDataParts() throws Exception {
        Object result = Http.postMultipart().url(url()).addHeader("X-Four", "4").addParam("a", "1").exec();
        assertEquals("answer", result);
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("4", request.getHeader("X-Four"));
        assertTrue(request.getHeader("Content-Type").startsWith("multipart/form-data"));
        String body = request.getBody().readUtf8();
        // Each part carries its own headers and a CRLF before and after the value; the body is
        // passed as the failure message.
        assertTrue(body, body.contains("Content-Disposition: form-data; name=\"a\"\r\nContent-Length: 1\r\n\r\n1\r\n"));
    }

    @Test
    public void aFailedCallIsLoggedAndGivesNull() throws Exception {
        // A separate server whose only response is a 500; the shared server's queued response goes
        // unused in this test.
        MockWebServer failing = new MockWebServer();
        failing.start(InetAddress.getByName("127.0.0.1"), 0);
        failing.enqueue(new MockResponse().setResponseCode(500).setBody("broken"));
        assertNull(Http.get().url(failing.url("/").toString()).exec());
        // Once shut down, the port refuses connections, so the second call fails with an
        // IOException instead of a status.
        failing.shutdown();
        assertNull(Http.post().url(failing.url("/").toString()).addParam("a", "1").exec());

        // Logs go under each request's simple class name, one per failed call, so two in all.
        assertEquals(2, ShadowLog.getLogsForTag("GetRequest").size() + ShadowLog.getLogsForTag("PostFormRequest").size());
        assertEquals(Log.ERROR, ShadowLog.getLogsForTag("GetRequest").get(0).type);
        assertEquals(Log.ERROR, ShadowLog.getLogsForTag("PostFormRequest").get(0).type);
    }
}
