/*
 * Two-way result callback; both methods take untyped data the caller must cast.
 */
package live.face.beauty.interfaces;

/**
 * Result callback of the background tasks: the loaded or saved data, or a failure.
 */
public interface HandleResult {

    void onSuccessful(Object data);

    void onFail(Object message);
}
