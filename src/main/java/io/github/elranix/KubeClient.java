/*
 * Wraps a Kubernetes API client that authenticates with an access token, and exposes a core-API
 * handle for listing services. The constructor installs the client as the library's process-wide
 * default before creating the core API object, which picks up that default.
 */
package io.github.elranix;

import io.kubernetes.client.openapi.ApiClient;
import io.kubernetes.client.openapi.ApiException;
import io.kubernetes.client.openapi.Configuration;
import io.kubernetes.client.openapi.apis.CoreV1Api;
import io.kubernetes.client.openapi.models.V1ServiceList;
import io.kubernetes.client.util.ClientBuilder;
import io.kubernetes.client.util.credentials.AccessTokenAuthentication;

import java.io.IOException;

public class KubeClient {

    private ApiClient apiClient;
    private CoreV1Api api;

    /**
     * 创建客户端
     * @param basePath 服务器地址
     * @param apiKey token
     * @throws IOException e
     */
    public KubeClient(String basePath, String apiKey) throws IOException {
        if (this.apiClient == null) {
            this.apiClient= ClientBuilder.standard().setBasePath(basePath)
                    .setVerifyingSsl(true).setAuthentication(new AccessTokenAuthentication(apiKey)).build();
        }
        // Must come before the CoreV1Api construction below, because the no-argument constructor
        // reads this global default. It also changes the default for all other code in the
        // process.
        Configuration.setDefaultApiClient(apiClient);
        this.api = new CoreV1Api();
    }

    public V1ServiceList listServices(String namespace) {
        // Stays null if the request throws ApiException, so callers must check the result for
        // null.
        V1ServiceList serviceList = null;
        try {
            // all-namespaces 下的 service 列表
            serviceList = api.listServiceForAllNamespaces(null, null, null, null, null, null, null, null, null, null);
        } catch (ApiException e) {
            e.printStackTrace();
        }
        return serviceList;
    }

    public ApiClient getApiClient() {
        return apiClient;
    }

    public CoreV1Api getApi() {
        return api;
    }

    /**
     * Replacing the client does not rebuild api, which stays bound to the client it was created
     * with.
     */
    public void setApiClient(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    public void setApi(CoreV1Api api) {
        this.api = api;
    }
}
