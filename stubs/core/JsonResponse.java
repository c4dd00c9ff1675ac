// Stand-in for the report SDK's JSON response: the error, or the parsed answer.
package core;

import org.json.JSONObject;

public class JsonResponse {
    public final Exception error;
    public final JSONObject body;

    public JsonResponse(Exception error, JSONObject body) {
        this.error = error;
        this.body = body;
    }
}
