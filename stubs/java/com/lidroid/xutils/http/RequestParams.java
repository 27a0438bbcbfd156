// Stand-in for xUtils 2's RequestParams: the body parameters of an upload; with a file among them the
// body is multipart/form-data, else a form.
package com.lidroid.xutils.http;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Holds only body parameters, where xUtils 2's RequestParams also carries query-string parameters
 * and headers, which this stub cannot add.
 */
public class RequestParams {

    private final List<Object[]> params = new ArrayList<Object[]>();

    public void addBodyParameter(String name, String value) {
        params.add(new Object[]{name, value});
    }

    public void addBodyParameter(String name, File file) {
        params.add(new Object[]{name, file});
    }

    /** The body that carries the parameters. */
    public RequestBody getEntity() {
        boolean multipart = false;
        for (Object[] p : params) {
            multipart |= p[1] instanceof File;
        }
        if (!multipart) {
            FormBody.Builder form = new FormBody.Builder();
            for (Object[] p : params) {
                form.add((String) p[0], p[1] == null ? "" : (String) p[1]);
            }
            return form.build();
        }
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Object[] p : params) {
            if (p[1] instanceof File) {
                File f = (File) p[1];
                body.addFormDataPart((String) p[0], f.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), f));
            } else {
                body.addFormDataPart((String) p[0], p[1] == null ? "" : (String) p[1]);
            }
        }
        return body.build();
    }
}
