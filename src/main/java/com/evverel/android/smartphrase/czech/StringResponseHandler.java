/*
 * Turns any HTTP response body into a String using the platform default charset, without checking
 * the status code, so error bodies also come back as text.
 */
package com.evverel.android.smartphrase.czech;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;
import org.apache.http.util.EntityUtils;

final class StringResponseHandler implements ResponseHandler {
    @Override
    public final Object handleResponse(final HttpResponse response) throws IOException {
        return new String(EntityUtils.toByteArray(response.getEntity()));
    }
}
