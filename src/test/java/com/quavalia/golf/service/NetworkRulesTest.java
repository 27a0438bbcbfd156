/*
 * Checks how RequestClient rewrites a URL. The query string is replaced by a single msg parameter
 * that holds every pair as key:"value" inside braces, URL-encoded. sent creates a call and reads
 * back the request it holds, without executing it.
 */
package com.quavalia.golf.service;

import static org.junit.Assert.assertEquals;

import com.quavalia.golf.GolfTestBase;

import okhttp3.Request;

import org.junit.Test;

/**
 * The rule that every request rests on: how RequestClient writes msg (BaseTaskCall's outcomes are
 * tested in wallet.BaseTaskCallTest).
 */
public class NetworkRulesTest extends GolfTestBase {

    private static String sent(String url) {
        return new RequestClient().newCall(new Request.Builder().url(url).build()).request().url().toString();
    }

    @Test
    public void requestClientWritesTheQueryAsMsg() {
        // No query still gives msg with empty braces.
        assertEquals("http://h/a.do?msg={}", sent("http://h/a.do"));
        assertEquals("http://h/a.do?msg={phoneNum:%22138%22}", sent("http://h/a.do?phoneNum=138"));
        // b=-1 is written as empty quotes, and the encoded space in a key is kept. With several
        // pairs each is followed by a comma, while the single-pair cases carry none.
        assertEquals("http://h/a.do?msg={a:%221%22,b:%22%22,lon%20:%222.5%22,}", sent("http://h/a.do?a=1&b=-1&lon%20=2.5"));
    }

    @Test
    public void requestClientSendsASingleEmptyParameter() {
        // A single empty value gives empty quotes and no trailing comma.
        assertEquals("http://h/a.do?msg={keyWord:%22%22}", sent("http://h/a.do?keyWord="));
    }
}
