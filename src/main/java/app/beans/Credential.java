/*
 * Keeps a user, token, host and secret as a serializable bean, with getters for three of them and
 * a method that turns user into display text through StringResolver. toString covers the four
 * strings, each after a decoded prefix, then passes the builder to TextBuilderHelper.build.
 * version is not set by the constructor, so it stays 0 unless assigned directly, and it does not
 * appear in the text.
 */
package app.beans;

import android.content.Context;

import app.ui.StringResolver;

import java.io.Serializable;

import strings.StringDecoder;
import text.TextBuilderHelper;

public class Credential implements Serializable {

    public String user;
    public String token;
    public String host;
    public String secret;
    public int version;

    static {
        // Eighteen decode calls run once at class load, and each result is discarded.
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public Credential(String user, String token, String host, String secret) {
        this.user = user;
        this.token = token;
        this.host = host;
        this.secret = secret;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder()
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(user)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(token)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(host)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(secret);
        return TextBuilderHelper.build(new byte[]{114}, new byte[]{}, builder);
    }

    /**
     * The getters return the stored fields directly and may return null when the constructor was
     * given null.
     */
    public String getToken() {
        return token;
    }

    public String getSecret() {
        return secret;
    }

    public String getUser() {
        return user;
    }

    /**
     * user serves as the lookup key for StringResolver.getResourceString.
     */
    public String resolveName(Context context) {
        try {
            return StringResolver.getResourceString(context, user);
        } catch (Exception ex) {
            // Any exception thrown by the lookup yields an empty string, so callers cannot tell a
            // failed lookup from an empty one.
            return "";
        }
    }
}
