/*
 * Receives either the loaded emoji metadata or the error that stopped loading.
 */
package app.util;

import app.emoji.EmojiMetadata;

public interface LoadCallback {
    void onLoaded(EmojiMetadata metadata);

    void onFailed(Throwable error);
}
