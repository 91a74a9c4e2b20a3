/*
 * Holds two shared constants: a marker Token and the default LoginCheck, which is the
 * LoginGateImpl singleton.
 */
package app.ui;

public final class DefaultLoginCheck {
    public static final Token marker = new Token((byte) 0);
    public static final LoginCheck loginGate = LoginGateImpl.instance;

    public static final class Token {
        private Token() {
        }

        /**
         * The flag byte is ignored, so every Token is built the same way.
         */
        public Token(byte flag) {
            this();
        }
    }
}
