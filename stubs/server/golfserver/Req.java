package golfserver;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A request: the endpoint key and its parameters. The app's RequestClient sends them as
 * {@code ?msg={key:"value",...}} (keys unquoted, values URL-encoded, a trailing comma after two or
 * more); keys are kept exactly as sent, trailing spaces included. A plain query, a form body and
 * the text parts of a multipart body add their parameters too; file parts go to {@link #file}.
 */
public final class Req {

    /** A file part of a multipart body. */
    public static final class Upload {
        public final String fileName;
        public final byte[] bytes;

        Upload(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    public final String key;
    public final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, Upload> files = new LinkedHashMap<>();

    Req(String key, String rawQuery, String contentType, byte[] body) {
        this.key = key;
        if (rawQuery != null) {
            if (rawQuery.startsWith("msg=")) {
                parseMsg(rawQuery.substring(4));
            } else {
                parseForm(rawQuery);
            }
        }
        String type = contentType == null ? "" : contentType.toLowerCase();
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8));
        } else if (type.startsWith("multipart/form-data")) {
            parseMultipart(contentType, body);
        }
    }

    /** The parameter as sent (null when absent). */
    public String get(String key) {
        return params.get(key);
    }

    /** The parameter as a number; 0 when absent or not a number. */
    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int otherwise) {
        try {
            return Integer.parseInt(get(key).trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    /** The user the request is made for: "appUserId", else "userId" (null when neither). */
    public String userId() {
        String id = get("appUserId");
        return id != null ? id : get("userId");
    }

    public Upload file(String name) {
        return files.get(name);
    }

    /**
     * The page of rows asked for by "offset" (page number from 1) and "numPerPage" (default 10), in the
     * shape of JsonDataList: {"datalist":[...]}; a page past the end is an empty list.
     */
    public <T> Map<String, Object> page(List<T> rows) {
        int page = Math.max(1, getInt("offset", 1));
        int per = Math.max(1, getInt("numPerPage", 10));
        int from = (int) Math.min((long) (page - 1) * per, rows.size());
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("datalist", new ArrayList<>(rows.subList(from, Math.min(from + per, rows.size()))));
        return m;
    }

    // ---- parsing

    /** msg={k1:"v1",k2:"v2",}: a value ends at a quote followed by ',' or '}' (commas inside are escaped). */
    private void parseMsg(String s) {
        if (s.regionMatches(true, 0, "%7B", 0, 3)) {
            s = "{" + s.substring(3);
        }
        if (s.regionMatches(true, s.length() - 3, "%7D", 0, 3)) {
            s = s.substring(0, s.length() - 3) + "}";
        }
        int i = s.startsWith("{") ? 1 : 0;
        while (i < s.length()) {
            char c = s.charAt(i);
            if (c == ',' || c == '}') {
                i++;
                continue;
            }
            int colon = s.indexOf(':', i);
            if (colon < 0) {
                break;
            }
            String k = decode(s.substring(i, colon), false);
            i = colon + 1;
            int q = quote(s, i);
            String v;
            if (q > 0) {
                int start = i + q;
                int end = start;
                while (end < s.length() && !(quote(s, end) > 0 && endsValue(s, end + quote(s, end)))) {
                    end++;
                }
                v = s.substring(start, Math.min(end, s.length()));
                i = end + Math.max(quote(s, end), 0);
            } else {
                int end = i;
                while (end < s.length() && s.charAt(end) != ',' && s.charAt(end) != '}') {
                    end++;
                }
                v = s.substring(i, end);
                i = end;
            }
            params.put(k, decode(v, false));
        }
    }

    /** Length of a quote (" or %22) at i, else 0. */
    private static int quote(String s, int i) {
        if (i < s.length() && s.charAt(i) == '"') {
            return 1;
        }
        return s.regionMatches(true, i, "%22", 0, 3) ? 3 : 0;
    }

    private static boolean endsValue(String s, int i) {
        return i >= s.length() || s.charAt(i) == ',' || s.charAt(i) == '}';
    }

    private void parseForm(String s) {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            params.put(decode(k, true), eq < 0 ? "" : decode(pair.substring(eq + 1), true));
        }
    }

    private void parseMultipart(String contentType, byte[] body) {
        String boundary = null;
        for (String part : contentType.split(";")) {
            part = part.trim();
            if (part.toLowerCase().startsWith("boundary=")) {
                boundary = part.substring(9).replace("\"", "");
            }
        }
        if (boundary == null) {
            return;
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = new byte[Math.max(0, next - 2 - (headEnd + 4))];
            System.arraycopy(body, headEnd + 4, content, 0, content.length);
            String name = attribute(head, "name");
            String fileName = attribute(head, "filename");
            if (name != null) {
                if (fileName != null) {
                    files.put(name, new Upload(fileName, content));
                } else {
                    params.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String attribute(String head, String name) {
        for (String line : head.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition")) {
                continue;
            }
            for (String part : line.split(";")) {
                part = part.trim();
                if (part.startsWith(name + "=")) {
                    return part.substring(name.length() + 1).replaceAll("^\"|\"$", "");
                }
            }
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** Percent-decoding in UTF-8; '+' is a space only in forms. A '%' not followed by two hex digits stays. */
    static String decode(String s, boolean plusIsSpace) {
        if (plusIsSpace) {
            try {
                return URLDecoder.decode(s.replaceAll("%(?![0-9a-fA-F]{2})", "%25"), "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                return s;
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); ) {
            if (s.charAt(i) == '%' && i + 2 < s.length()
                    && Character.digit(s.charAt(i + 1), 16) >= 0 && Character.digit(s.charAt(i + 2), 16) >= 0) {
                out.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
                i += 3;
            } else {
                int cp = s.codePointAt(i);
                byte[] b = new String(Character.toChars(cp)).getBytes(StandardCharsets.UTF_8);
                out.write(b, 0, b.length);
                i += Character.charCount(cp);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
