package strings;

import urls.UrlJoiner;

public class Urls {
    /**
     * Appends the joined URL to whatever sb already holds and returns all of it. With sb holding
     * "x", the result starts with "x".
     */
    public static String build(StringBuilder sb, String base, String path) {
        return sb.append(UrlJoiner.join(base, path)).toString();
    }
}
