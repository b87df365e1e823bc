/*
 * Tests KubeClient against a local MockWebServer. Each test queues one canned response and points
 * a client with token t0 at the server's port. It then checks the parsed service list and the
 * request the client sent.
 */
package io.github.elranix;

import static org.junit.Assert.*;

import io.kubernetes.client.openapi.models.V1ServiceList;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.Rule;
import org.junit.Test;

public class KubeClientTest {

    /**
     * The rule starts the mock server before each test and shuts it down after, so every test
     * begins with an empty response queue.
     */
    @Rule
    public final MockWebServer server = new MockWebServer();

    private V1ServiceList list(int status, String body) throws Exception {
        server.enqueue(new MockResponse().setResponseCode(status).setBody(body));
        return new KubeClient("http://127.0.0.1:" + server.getPort(), "t0").listServices("ns");
    }

    @Test
    public void listsAllNamespacesWithToken() throws Exception {
        V1ServiceList list = list(200, "{\"items\":[{\"metadata\":{\"name\":\"a\"}},{\"metadata\":{\"name\":\"b\"}}]}");
        assertEquals("a", list.getItems().get(0).getMetadata().getName());
        assertEquals("b", list.getItems().get(1).getMetadata().getName());
        // This returns the request the client made, so the path and Authorization header can be
        // checked.
        RecordedRequest request = server.takeRequest();
        assertEquals("/api/v1/services", request.getPath());
        assertEquals("Bearer t0", request.getHeader("Authorization"));
    }

    @Test
    public void returnsNullOnError() throws Exception {
        // A 401 with an empty body must yield null rather than throw.
        assertNull(list(401, ""));
    }
}
