// Stand-in for the error-log SDK's JSON response: the error, or the parsed answer.
package request;

import org.json.JSONObject;

public class JsonResponse {
    public final Exception error;
    public final JSONObject json;

    public JsonResponse(Exception error, JSONObject json) {
        this.error = error;
        this.json = json;
    }
}
