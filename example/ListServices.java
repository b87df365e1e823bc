// Prints every service as namespace/name.
import io.github.elranix.KubeClient;
import io.kubernetes.client.openapi.models.V1ServiceList;

public class ListServices {

    public static void main(String[] args) throws Exception {
        // args[0] is the API server base URL and args[1] the bearer token, the same pair the test
        // passes to the constructor.
        V1ServiceList services = new KubeClient(args[0], args[1]).listServices(null);
        // A failed request, such as a 401, gives null, so the program exits with status 1 and
        // prints nothing.
        if (services == null) {
            System.exit(1);
        }
        services.getItems().forEach(s -> System.out.println(s.getMetadata().getNamespace() + "/" + s.getMetadata().getName()));
    }
}
