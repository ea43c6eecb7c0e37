/*
 * Closes a stream or cursor so the caller need not handle errors: a null argument is ignored, an
 * IOException from close is swallowed, and a cursor is closed only if it is still open.
 */
package unnamed;

import android.database.Cursor;

import java.io.Closeable;
import java.io.IOException;

public class CloseUtils {
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static void closeCursor(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }
}
