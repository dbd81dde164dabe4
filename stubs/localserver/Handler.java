/*
 * Part of the stand-in for the app's backend (see LocalServer): one route's answer.
 */
package localserver;

import com.google.gson.JsonElement;

/**
 * Answers one route. It returns the whole JSON answer, normally built with Envelope. Handlers run
 * one at a time (the server holds the Store's lock around each call), so they may read and change
 * the Store freely. An exception becomes an HTTP 500 answer.
 */
public interface Handler {

    JsonElement handle(Req req, Store store) throws Exception;
}
