package urls;

/**
 * Joins a base URL and a path with exactly one slash between them.
 */
public class UrlJoiner {
    public static String join(String base, String path) {
        return base.replaceAll("/+$", "") + "/" + path.replaceAll("^/+", "");
    }
}
