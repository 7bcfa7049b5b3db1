package app.welmero.coroutine;

public final class ValueParser {
    // only the last argument is parsed
    public static int parseNumber(byte[] data, byte[] key, String text, String number) {
        return Integer.parseInt(number);
    }
}
