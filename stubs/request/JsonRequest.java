// Stand-in for the error-log SDK's JSON request type: its response listener.
package request;

public class JsonRequest {
    public interface JsonResponseListener {
        void onResponse(JsonResponse response);
    }
}
