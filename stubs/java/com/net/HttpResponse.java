// Stand-in for the HTTP library's response (com.net): the request url, a copy of its params and the answer text.
package com.net;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class HttpResponse {
    private final String url;
    private final HashMap<String, String> params;
    private final String result;

    public HttpResponse(String url, Map<String, String> params, String result) {
        this.url = url;
        this.params = new HashMap<String, String>(params);
        this.result = result;
    }

    public String getUrl() {
        return url;
    }

    public HashMap<String, String> getParams() {
        return params;
    }

    /** The raw response text, or the error text of a failed request. */
    public String getResult() {
        return result;
    }

    public <T> T parse(Class<T> cls) {
        return new Gson().fromJson(result, cls);
    }
}
