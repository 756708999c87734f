/*
 * parse turns a JSON array of strings into a list backed by the parsed array. The list has a fixed
 * size, so add or remove on it throws.
 */
package bean;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

/**
 * Search suggestions: the backend answers a JSON array of words.
 */
public class Suggest {
    public static List<String> parse(String json) {
        return Arrays.asList(new Gson().fromJson(json, String[].class));
    }
}
