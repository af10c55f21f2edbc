/*
 * Hands out loggers that defer creating the real LoggerFactory logger until the first log or
 * isEnabled call, then forward every call to it.
 */
package net.valmedex;

public class LazyLoggerFactory {

    public static Logger getLogger(String tag) {
        return new LazyLogger(tag);
    }

    static class LazyLogger implements Logger {

        private final String tag;

        private Logger delegate;

        private LazyLogger(String tag) {
            this.tag = tag;
        }

        /**
         * Every public method calls this first, so the delegate is created once and reused
         * afterwards.
         */
        private void ensureDelegate() {
            if (delegate == null) {
                delegate = LoggerFactory.getLogger(tag);
            }
        }

        @Override
        public void log(String message) {
            ensureDelegate();
            delegate.log(message);
        }

        @Override
        public boolean isEnabled() {
            ensureDelegate();
            return delegate.isEnabled();
        }
    }
}
