package results;

/**
 * The outcome of saving a picture: the saved file's Uri, or the exception that stopped the save.
 */
public class UriResult {
    /**
     * Either a Uri or the exception, so a reader checks the type before use.
     */
    public final Object uri;

    public UriResult(Object uri) {
        this.uri = uri;
    }
}
