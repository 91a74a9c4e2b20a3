/*
 * Holds a session's duration, start and last-update times in milliseconds as public mutable
 * fields.
 */
package app.ui;

 public final class Session{
        public long durationMillis;
        public long lastUpdateMillis;
        public long startMillis;

        public Session(long durationMillis) {
            this.durationMillis = durationMillis;
        }

        public Session() {
        }
    }
