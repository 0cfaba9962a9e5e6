package com.evverel.android.smartphrase.czech;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;
import org.apache.http.util.EntityUtils;

final class StringResponseHandler implements ResponseHandler {
    @Override
    public final Object handleResponse(final HttpResponse response) throws IOException {
        final HttpEntity r_entity = response.getEntity();
        final StringBuffer sb = new StringBuffer();
        final byte[] bytes = EntityUtils.toByteArray(r_entity);
        sb.append(new String(bytes, 0, bytes.length));
        return sb.toString();
    }
}
