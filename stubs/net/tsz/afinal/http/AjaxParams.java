// Stand-in for afinal's AjaxParams (net.tsz.afinal.http), written from the app's callers only.
package net.tsz.afinal.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Request parameters for {@link net.tsz.afinal.FinalHttp}: text fields, and file parts given as
 * streams. A GET sends the text fields as the query; a POST sends them as a form, or as a
 * multipart form when a file part is present.
 */
public class AjaxParams {
    private final Map<String, String> urlParams = new LinkedHashMap<>();
    private final Map<String, FilePart> fileParams = new LinkedHashMap<>();

    public AjaxParams() {
    }

    public void put(String key, String value) {
        if (key != null && value != null) {
            urlParams.put(key, value);
        }
    }

    /** A file part read from {@code stream} when the request is sent. */
    public void put(String key, InputStream stream, String fileName, String contentType) {
        if (key != null && stream != null) {
            fileParams.put(key, new FilePart(stream, fileName, contentType));
        }
    }

    /** The text fields as a URL query ({@code a=1&b=2}, UTF-8 encoded). */
    public String getParamString() {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> entry : urlParams.entrySet()) {
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
        }
        return query.toString();
    }

    /** The POST body: a multipart form when a file part is present, else a URL-encoded form. */
    public RequestBody getRequestBody() throws IOException {
        if (fileParams.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> entry : urlParams.entrySet()) {
                form.add(entry.getKey(), entry.getValue());
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : urlParams.entrySet()) {
            multipart.addFormDataPart(entry.getKey(), entry.getValue());
        }
        for (Map.Entry<String, FilePart> entry : fileParams.entrySet()) {
            FilePart part = entry.getValue();
            MediaType type = MediaType.parse(part.contentType != null ? part.contentType : "application/octet-stream");
            String fileName = part.fileName != null ? part.fileName : entry.getKey();
            multipart.addFormDataPart(entry.getKey(), fileName, RequestBody.create(type, part.readAll()));
        }
        return multipart.build();
    }

    @Override
    public String toString() {
        return getParamString();
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final class FilePart {
        final InputStream stream;
        final String fileName;
        final String contentType;
        byte[] bytes;

        FilePart(InputStream stream, String fileName, String contentType) {
            this.stream = stream;
            this.fileName = fileName;
            this.contentType = contentType;
        }

        synchronized byte[] readAll() throws IOException {
            if (bytes == null) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = stream.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                stream.close();
                bytes = out.toByteArray();
            }
            return bytes;
        }
    }
}
