/*
 * Apache HttpClient request that reports GET as its method while, through its entity-enclosing
 * base class, it can still carry a request body.
 */
package com.valbetro.xqj.okhttp;

import java.net.URI;

import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;

/**
 *  可携带消息体的httpGet方式
 */
public class HttpGetWithEntity extends HttpEntityEnclosingRequestBase {
    public HttpGetWithEntity() {
        super();
    }

    public HttpGetWithEntity(final URI uri) {
        super();
        setURI(uri);
    }

    /**
     * @throws IllegalArgumentException if the uri is invalid.
     */
    public HttpGetWithEntity(final String uri) {
        super();
        setURI(URI.create(uri));
    }

    @Override
    public String getMethod() {
        // The base class builds the request line from this value, so the body travels under the
        // GET verb.
        return METHOD_NAME;
    }

    public final static String METHOD_NAME = "GET";
}
