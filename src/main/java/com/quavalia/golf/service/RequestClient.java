/*
 * Rewrites the query string of every request made through newCall into a single msg parameter
 * holding a brace-wrapped list of key:"value" pairs. It then logs the new URL and hands the
 * request to the normal OkHttpClient call path, keeping the method and body.
 */
package com.quavalia.golf.service;

import com.quavalia.golf.utils.MyLogger;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class RequestClient extends OkHttpClient {

    @Override
    public Call newCall(Request request) {
        Request newRequest;
        // 重写调用方法，把查询参数改写为 msg={...} 形式
        if (request.url().encodedQuery() != null) {
            String query = request.url().encodedQuery();
            StringBuilder content = new StringBuilder();
            //把查询参数拼接成json串
            if (query.contains("&")){//两个参数以上
                String[] params = query.split("&");
                for (int i = 0; i < params.length; i++){
                    if (i == 0)
                        content.append("{");
                    if (query.contains("=")) {
                        String[] param = params[i].split("=",-1);
                        // A value equal to "-1" is sent as an empty string, and every pair keeps
                        // its trailing comma, so a=1&b=-1 becomes {a:"1",b:"",}.
                        content.append(param[0]).append(":").append("\"").append(("-1".equals(param[1]))? "":param[1]).append("\"").append(",");
                    }
                    if (i == params.length - 1)
                        content.append("}");
                }
            }else {//一个参数
                // A lone pair such as a=5 becomes {a:"5"}, with no trailing comma and no "-1"
                // substitution.
                if (query.contains("="))
                    content.append("{").append(query.split("=", -1)[0]).append(":").append("\"" + query.split("=", -1)[1]).append("\"").append("}");
            }
            String newUrl = request.url().toString().split("\\?")[0] + "?msg=" + content.toString();
            newRequest = request.newBuilder().method(request.method(), request.body()).url(newUrl).build();
        } else {
            // A request without a query still gets msg={} appended.
            newRequest = request.newBuilder().method(request.method(), request.body()).url(request.url().toString() + "?msg={}").build();
        }
        MyLogger.e(newRequest.url().toString());
        return super.newCall(newRequest);
    }

}
