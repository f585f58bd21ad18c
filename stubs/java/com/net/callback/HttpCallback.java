// Stand-in for the HTTP library's callback (com.net): onResponse for an answer, onResponseUpdated for a failure.
package com.net.callback;

import com.net.HttpResponse;

public interface HttpCallback {
    void onResponse(HttpResponse r);

    void onResponseUpdated(HttpResponse r);
}
