// Stand-in for the report SDK's JSON request type: its response listener.
package core;

public class JsonRequest {
    public interface JsonResponseListener {
        void onResponse(JsonResponse response);
    }
}
