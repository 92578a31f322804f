package app.net;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;

/**
 * Form fields and file parts of one request, each name keeping its values in the order added.
 */
public class RequestParams {
    public final Map<String, List<String>> fields = new LinkedHashMap<>();
    public final Map<String, List<FilePart>> files = new LinkedHashMap<>();

    public RequestParams() {
    }

    public RequestParams(String key, String value) {
        fields.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
    }

    /**
     * Appends every field value and file part of other to this one.
     */
    public void add(RequestParams other) {
        for (Map.Entry<String, List<String>> entry : other.fields.entrySet()) {
            fields.computeIfAbsent(entry.getKey(), k -> new ArrayList<>()).addAll(entry.getValue());
        }
        for (Map.Entry<String, List<FilePart>> entry : other.files.entrySet()) {
            files.computeIfAbsent(entry.getKey(), k -> new ArrayList<>()).addAll(entry.getValue());
        }
    }

    public static class FilePart {
        public MediaType contentType;
        public byte[] content;
        public String fileName;
    }
}
